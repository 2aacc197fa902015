// Stand-in for the Facebook SDK's com.facebook.GraphRequest (Facebook's Graph API cannot be reached here): requests
// are answered on the device from the signed-in local Facebook account (see LocalFacebookAccount); the answer is
// delivered on the main thread, as executeAsync does.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers each request on the device from LocalFacebookAccount rather than over the network,
 * unlike the SDK's GraphRequest. executeAsync runs the whole lookup on the main thread and returns
 * nothing, where the SDK runs it on a background thread and returns a GraphRequestAsyncTask.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final Callback callback;
    private Bundle parameters;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
        this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, response -> {
            if (callback != null) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : new Bundle(parameters);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public String getGraphPath() {
        return graphPath;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = execute();
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private GraphResponse execute() {
        if (accessToken == null) {
            return new GraphResponse(this, new FacebookRequestError(104, "An access token is required to request this resource."));
        }
        try {
            JSONObject answer = LocalFacebookAccount.answer(accessToken, httpMethod, graphPath, parameters);
            if (answer == null) {
                return new GraphResponse(this, new FacebookRequestError(100,
                        "(#100) Unsupported " + httpMethod + " request for " + graphPath + " (Facebook is not reachable here)"));
            }
            return new GraphResponse(this, answer);
        } catch (JSONException e) {
            return new GraphResponse(this, new FacebookRequestError(1, e.getMessage()));
        }
    }
}
