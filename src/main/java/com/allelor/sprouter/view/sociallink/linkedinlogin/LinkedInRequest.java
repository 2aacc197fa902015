/*
 * LinkedInAuthHelper calls setAccessToken on the UI thread once a token response parses.
 */
package com.allelor.sprouter.view.sociallink.linkedinlogin;

import java.util.Map;

public interface LinkedInRequest {

    void setAccessToken(String accessToken, String refresh, int expires);

    void requestAccessToken(String url, Map<String,String> params);

}
