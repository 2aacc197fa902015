/*
 * Implementers receive a URL and its parameter map for an access-token request.
 */
package com.allelor.sprouter.view.sociallink.instagramlogin;

import java.util.Map;

public interface InstagramRequest {

    void requestAccessToken(String url, Map<String, String> params);

}
