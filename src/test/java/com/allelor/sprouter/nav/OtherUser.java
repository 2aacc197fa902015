package com.allelor.sprouter.nav;

import com.google.firebase.database.DatabaseReference;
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
 * Another user on another phone: signed in to the backend replacement, acting through the same REST paths and the
 * same chat database paths that the app uses, so that what they do reaches the user under test as from elsewhere.
 */
final class OtherUser {
    private static final OkHttpClient HTTP = new OkHttpClient();
    final String id;
    private final String token;

    OtherUser(String id, String login, String password) throws Exception {
        this.id = id;
        JsonObject body = new JsonObject();
        body.addProperty("email", login);
        body.addProperty("password", password);
        token = call(new Request.Builder().url(url("api/v2/login"))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))), null)
                .get("access_token").getAsString();
        // their app set up their chat account when they signed in
        JsonObject me = call(new Request.Builder().url(url("api/v2/users/me")), token).getAsJsonObject("data");
        Map<String, Object> chatUser = new HashMap<>();
        String name = me.get("firstName").getAsString() + " " + me.get("lastName").getAsString();
        chatUser.put("id", id);
        chatUser.put("imageURL", me.has("avatar") && !me.get("avatar").isJsonNull() ? me.get("avatar").getAsString() : null);
        chatUser.put("name", name);
        chatUser.put("search", name);
        chatUser.put("status", "online");
        chatUser.put("username", me.get("username").getAsString());
        FirebaseDatabase.getInstance().getReference("ChatUser").child(id).setValue(chatUser);
    }

    /** Follows (or asks to follow) the user with this id. */
    void follow(String userId) throws Exception {
        call(new Request.Builder().url(url("api/v2/follow")).post(new FormBody.Builder().add("user_id", userId).build()), token);
    }

    /** Writes a chat message to the user, as the chat screen does: both copies of the chat get it, unread. */
    void sendMessage(String to, String text) {
        Map<String, Object> chat = new HashMap<>();
        chat.put("sender", id);
        chat.put("receiver", to);
        chat.put("message", text);
        chat.put("timestamp", System.currentTimeMillis());
        chat.put("isseen", false);
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        String mine = id + "---" + to;
        String theirs = to + "---" + id;
        String key = root.child("ChatNew").child(mine).push().getKey();
        Map<String, Object> update = new HashMap<>();
        update.put("ChatNew/" + mine + "/" + key, chat);
        update.put("ChatNew/" + theirs + "/" + key, chat);
        update.put("Recent/" + mine, chat);
        update.put("Recent/" + theirs, chat);
        root.updateChildren(update);
    }

    /**
     * Sends the chat's push for a message to every device the user registered (Tokens/<id>/token in the chat
     * database), through the push service's send API as the chat screen does; the backend replacement stands in for
     * that service.
     */
    void pushMessage(String to, String name, String text, String[] tokens) throws Exception {
        JsonObject notification = new JsonObject();
        notification.addProperty("title", name);
        notification.addProperty("body", text);
        notification.addProperty("sound", "default");
        JsonObject data = new JsonObject();
        data.addProperty("moredataId", id);
        data.addProperty("moredataName", name);
        data.addProperty("body", text);
        data.addProperty("title", name);
        data.addProperty("sound", "default");
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        for (String token : tokens) {
            ids.add(token);
        }
        JsonObject body = new JsonObject();
        body.add("notification", notification);
        body.add("data", data);
        body.add("registration_ids", ids);
        call(new Request.Builder().url(url("outside/fcm.googleapis.com/fcm/send"))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))), null);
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
