package com.allelor.sprouter.search;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Backend;

/**
 * Another user's phone: that user signs in to the backend replacement and acts through the same REST paths the app
 * calls, so that what they do reaches the signed-in user as it would from another device.
 */
final class OtherDevice {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final String token;

    OtherDevice(String login, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", login);
        body.addProperty("password", password);
        JsonObject answer = call(new Request.Builder().url(url("api/v2/login")).post(json(body)), null);
        token = answer.get("access_token").getAsString();
    }

    /** Follows (or asks to follow) the user with this id. */
    void follow(String userId) throws Exception {
        call(new Request.Builder().url(url("api/v2/follow")).post(new FormBody.Builder().add("user_id", userId).build()), token);
    }

    /** Stops following the user with this id, or takes back the request sent to them. */
    void unfollow(String userId) throws Exception {
        call(new Request.Builder().url(url("api/v2/unfollow/" + userId)).delete(), token);
    }

    /** Blocks the user with this id. */
    void block(String userId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("uuid", userId);
        call(new Request.Builder().url(url("api/v2/blockuser")).post(json(body)), token);
    }

    /** Opens the profile of the user with this id from a search (the server remembers it as a recent search). */
    void openFromSearch(String userId) throws Exception {
        call(new Request.Builder().url(url("api/v2/search_user/" + userId)), token);
    }

    /** The usernames of this user's recent searches, as the server keeps them. */
    java.util.List<String> recentSearches() throws Exception {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement row : call(new Request.Builder().url(url("api/v2/recentSearch")), token).getAsJsonArray("data")) {
            names.add(row.getAsJsonObject().get("username").getAsString());
        }
        return names;
    }

    private static okhttp3.RequestBody json(JsonObject body) {
        return okhttp3.RequestBody.create(body.toString(), okhttp3.MediaType.get("application/json"));
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + Backend.PORT + "/" + path;
    }

    private static JsonObject call(Request.Builder request, String token) throws Exception {
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new AssertionError(response.code() + " " + text);
            }
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
