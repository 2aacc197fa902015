package com.allelor.sprouter.chat;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.Backend;

/**
 * Other users' phones (and ann's computer): what they do reaches this phone through the backend replacement's REST
 * paths and the chat database replacement, as it would from other devices.
 */
final class OtherPhones {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * The user signed in to the app on their own phone once: the app wrote their chat profile and marked their
     * account active, as the sign-in screen does.
     */
    void madeChatProfile(JsonObject user) {
        String id = user.get("id").getAsString();
        String name = user.get("firstName").getAsString() + " " + user.get("lastName").getAsString();
        Map<String, String> profile = new HashMap<>();
        profile.put("id", id);
        profile.put("imageURL", "");
        profile.put("name", name);
        profile.put("search", name);
        profile.put("status", "offline");
        profile.put("username", user.get("username").getAsString());
        FirebaseDatabase.getInstance().getReference("ChatUser").child(id).setValue(profile);
        FirebaseDatabase.getInstance().getReference("UserStatus").child(id).child("IsActivated").setValue(true);
    }

    /** Signs in to the backend as the user, on another device. */
    Session signIn(String login, String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", login);
        body.addProperty("password", password);
        JsonObject answer = call(new Request.Builder().url(url("api/v2/login"))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))), null);
        return new Session(answer.get("access_token").getAsString());
    }

    final class Session {
        private final String token;

        private Session(String token) {
            this.token = token;
        }

        /** Follows (or asks to follow) the user with this id. */
        void follow(String userId) throws Exception {
            call(new Request.Builder().url(url("api/v2/follow")).post(new FormBody.Builder().add("user_id", userId).build()), token);
        }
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
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
