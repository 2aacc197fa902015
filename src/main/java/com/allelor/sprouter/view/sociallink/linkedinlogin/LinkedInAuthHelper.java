/*
 * Builds the authorization URL, extracts the code from the redirect and exchanges it for tokens
 * with a form POST. The dialog calls getRedirectOAuthUrl to start, parserCodeByUrl on each URL,
 * and requestAccessToken when a code appears. The exchange runs on an OkHttp worker thread; the
 * parsed result is posted to the activity's UI thread, where the stored LinkedInRequest receives
 * it. With no LinkedInRequest set, no request is sent at all.
 */
package com.allelor.sprouter.view.sociallink.linkedinlogin;

import android.app.Activity;
import android.text.TextUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkedInAuthHelper {



    public static final String URL_OAUTH = "https://www.linkedin.com/oauth/v2/authorization";
    public static final String URL_ACCESS_TOKEN = "https://www.linkedin.com/oauth/v2/accessToken";

    /**
     *  Permissions requested from the user's profile
     */
    public static final String SCOPE = "r_emailaddress,r_liteprofile,w_member_social,r_basicprofile";
    private String mClientId;
    private String mClientSecret;
    private String mRedirectUri;
    private LinkedInRequest mLinkedInRequest;
    /**
     * Latest access token parsed from a response, written only on the UI thread.
     */
    private String mToken;
    /**
     * Used only to move response handling onto the UI thread.
     */
    private Activity mActivity;

    public LinkedInAuthHelper(String clientId, String clientSecret, String redirectUri,  Activity activity) {
        mClientId = clientId;
        mClientSecret = clientSecret;
        mRedirectUri = redirectUri;
        mActivity = activity;
    }

    /**
     * Handling auth code return from linkedIn Auth
     */
    public void requestAccessToken(String authCode) {
        // Nothing is sent when there is no listener to take the result.
        if(mLinkedInRequest != null) {
            fetchAccessToken(URL_ACCESS_TOKEN, buildAccessTokenParams(authCode));
        }
    }

    private void fetchAccessToken(String url, Map<String, String> params) {
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        // Each map entry becomes one url-encoded form field of the POST body.
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : entrySet) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();
        // A new client is built per call; enqueue returns at once and the callbacks run on an
        // OkHttp worker thread.
        new OkHttpClient.Builder().build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread because string() does blocking I/O;
                // only the finished text is handed to the UI thread.
                final String json = response.body().string();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // mToken is assigned before refresh_token and expires_in are read. If
                            // expires_in is missing, mToken still changes, but JSONException
                            // skips setAccessToken. A missing refresh_token is read as "".
                            JSONObject object = new JSONObject(json);
                            mToken = object.getString("access_token");
                            String refreshToken = object.optString("refresh_token");
                            int expiresIn = object.getInt("expires_in");
                            if(mLinkedInRequest != null) {
                                mLinkedInRequest.setAccessToken(mToken, refreshToken, expiresIn);
                            }

                        }catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });
    }

    public void setLinkedInRequest(LinkedInRequest linkedInRequest) {
        mLinkedInRequest = linkedInRequest;
    }

    public String getRedirectOAuthUrl() {
        // Values are placed as given with no URL encoding, so the client id and redirect URI are
        // sent exactly as stored.
        return String.format("%s?client_id=%s&redirect_uri=%s&response_type=code&scope=%s", URL_OAUTH, mClientId, mRedirectUri, SCOPE);
    }


    /**
     * 返回接受到 授权信息的url， 将 参数中含有 code关键字 的code解析出来
     * @param url
     * @return
     * @throws MalformedURLException
     */
    public String parserCodeByUrl(String url) throws MalformedURLException {
        // Only URLs beginning with the redirect URI are parsed; any other URL yields an empty
        // string, and a redirect without a code parameter yields null from the map.
        if(!TextUtils.isEmpty(url) && url.startsWith(mRedirectUri)) {
            URL mURL = new URL(url);
            Map<String, String> map = queryString2Params(mURL.getQuery());
            return map.get("code");
        }
        return "";
    }

    /**
     * Parser Oauth URL，req token need Parameter
     */
    public Map<String, String> buildAccessTokenParams(String authCode) {
        // The five fields of an authorization_code grant; under OAuth the redirect URI has to
        // match the one sent in the authorization URL.
        Map<String, String> map = new HashMap<>();
        map.put("client_id", mClientId);
        map.put("client_secret", mClientSecret);
        map.put("grant_type","authorization_code");
        map.put("redirect_uri",mRedirectUri);
        map.put("code",authCode);
        return map;
    }

    /**
     * Splits on "&" and then "=", keeping the text between the first and second "=". Example:
     * "code=AB&&flag" gives {code=AB, flag=""}, since the empty pair is skipped and flag has no
     * value. Values are not URL-decoded, and a repeated key keeps its last value.
     */
    public static Map<String, String> queryString2Params(String queryString) {
        Map<String, String> map = new HashMap<>();
        String [] pairs = queryString.split("&");
        for (String pair : pairs) {
            String[] items = pair.split("=");
            // A pair that is only "=" splits to an empty array, and a pair like "=x" has an empty
            // key; both are dropped.
            if (items.length > 0) {
                if (items[0].trim().isEmpty()) {
                    continue;
                }
                map.put(items[0], items.length > 1 ? items[1] : "");
            }
        }
        return map;
    }

}
