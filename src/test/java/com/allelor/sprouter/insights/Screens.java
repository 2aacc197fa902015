package com.allelor.sprouter.insights;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.nav.MainScreen;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.Backend;

/** What the insights and go-live tests share: signing in on this phone, the page shown, and others' phones. */
final class Screens {
    static final String PASSWORD = MainScreen.PASSWORD;

    private Screens() {
    }

    /** The page in the main screen's content frame. */
    static Fragment page(AppDriver app) {
        app.idle(50);
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** From the launcher through sign-in to the main screen, its first-run tips tapped away. */
    static void signIn(AppDriver app, String username) throws Exception {
        new MainScreen(app).signIn(username);
    }

    // Another user's phone: the same REST paths the app uses.
    static final OkHttpClient HTTP = new OkHttpClient();

    static String login(String email) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", PASSWORD);
        return call(new Request.Builder().url(url("api/v2/login"))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))), null)
                .get("access_token").getAsString();
    }

    static String url(String path) {
        return "http://127.0.0.1:" + Backend.PORT + "/" + path;
    }

    static JsonObject call(Request.Builder request, String token) throws Exception {
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new AssertionError(response.code() + " " + text);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
