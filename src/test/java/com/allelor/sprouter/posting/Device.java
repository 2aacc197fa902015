package com.allelor.sprouter.posting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.Backend;

/**
 * A user's other phone: it signs in to the backend replacement and posts through the same REST paths the app calls,
 * so what it does is there when the app asks.
 */
final class Device {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final String token;

    Device(String login, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", login);
        body.addProperty("password", password);
        JsonObject answer = call(new Request.Builder().url(url("api/v2/login"))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json")))).getAsJsonObject();
        token = answer.get("access_token").getAsString();
    }

    /** Sends a text post to the networks now (posted at postTime, "yyyy-MM-dd HH:mm:ss"). */
    void post(String message, String networks, String postTime) throws Exception {
        call(new Request.Builder().url(url("api/v2/posts")).post(form(message, networks, postTime).build()));
    }

    /** Schedules a text post to the networks at scheduledAt. */
    void schedule(String message, String networks, String scheduledAt) throws Exception {
        call(new Request.Builder().url(url("api/v2/schedulepost"))
                .post(form(message, networks, now()).addFormDataPart("scheduled_at", scheduledAt).build()));
    }

    /** Posts the scheduled post now. */
    void postNow(int postId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("post_id", postId);
        body.addProperty("post_time", now());
        call(new Request.Builder().url(url("api/v2/postnow"))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))));
    }

    /** Deletes the draft. */
    void deleteDraft(int draftId) throws Exception {
        call(new Request.Builder().url(url("api/v2/deletedraftpost/" + draftId)).delete());
    }

    /** What the backend answers this user on a GET of the path: its "data". */
    JsonElement get(String path) throws Exception {
        JsonElement body = call(new Request.Builder().url(url(path)).get());
        return body.isJsonObject() && body.getAsJsonObject().has("data") ? body.getAsJsonObject().get("data") : body;
    }

    private static MultipartBody.Builder form(String message, String networks, String postTime) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("boards", "")
                .addFormDataPart("message", message)
                .addFormDataPart("networks", networks)
                .addFormDataPart("post_time", postTime)
                .addFormDataPart("latitude", "")
                .addFormDataPart("longitude", "")
                .addFormDataPart("address", "")
                .addFormDataPart("page_id", "");
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + Backend.PORT + "/" + path;
    }

    private JsonElement call(Request.Builder request) throws Exception {
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new AssertionError(response.code() + " " + text);
            }
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }
    }

    /** Now, as the app writes times. */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
