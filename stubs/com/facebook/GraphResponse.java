// Stand-in for the Facebook SDK's com.facebook.GraphResponse (the SDK's login and Graph API are replaced here): the
// answer of a Graph request, as JSON text, as an object, or the error.
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphResponse {
    private final GraphRequest request;
    private final String rawResponse;
    private final JSONObject graphObject;
    private final FacebookRequestError error;

    GraphResponse(GraphRequest request, JSONObject graphObject) {
        this.request = request;
        this.graphObject = graphObject;
        this.rawResponse = graphObject.toString();
        this.error = null;
    }

    GraphResponse(GraphRequest request, FacebookRequestError error) {
        this.request = request;
        this.error = error;
        JSONObject body = new JSONObject();
        try {
            JSONObject detail = new JSONObject();
            detail.put("message", error.getErrorMessage());
            detail.put("code", error.getErrorCode());
            body.put("error", detail);
        } catch (JSONException ignored) {
            // a fixed shape
        }
        this.rawResponse = body.toString();
        this.graphObject = null;
    }

    public GraphRequest getRequest() {
        return request;
    }

    /** The answer object; null when the request failed. */
    public JSONObject getJSONObject() {
        return graphObject;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
