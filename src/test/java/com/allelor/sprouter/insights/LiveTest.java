package com.allelor.sprouter.insights;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.goLive.live.LiveFragment;
import com.allelor.sprouter.view.goLive.streamLive.StreamLiveFragment;
import com.allelor.sprouter.view.profile.user.ProfileFragment;
import com.allelor.sprouter.view.slidemenu.SlideMenuFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.Backend;

/** Go live from the post tab: Facebook page chosen, title and description, the stream screen with its timer, stop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTest {
    private static final String PASSWORD = "secret123";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        freshEventBus();
        app = new AppDriver();
    }

    @After
    public void tearDown() throws Exception {
        if (app.current != null) app.leave(app.current);
        app.stop();
        freshEventBus();
    }

    @Test
    public void goesLiveOnAFacebookPageAndStops() throws Exception {
        app.addUser("ann", "ann@example.com", PASSWORD);
        signIn("ann");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        app.current.findViewById(R.id.bottom_nav).findViewById(R.id.navigation_unipost).performClick();
        app.idle(1500);
        app.click(R.id.tv_go_live);
        assertTrue(app.waitFor(() -> page() instanceof LiveFragment, 3000));

        // the first tap links the Facebook account (the switch stays off); the next shows its pages
        app.click(R.id.sw_network_FB);
        boolean linked = app.waitFor(() -> app.shows("Successfully linked Facebook!"), 8000);
        app.screenshotWindows("live_linked");
        assertTrue("linking Facebook showed nothing", linked);
        app.clickText("OK");
        app.click(R.id.sw_network_FB);
        boolean pages = app.waitFor(() -> app.viewWithText("Local Facebook Page") != null, 5000);
        app.screenshotWindows("live_pages");
        assertTrue("the page list did not show", pages);
        app.click(R.id.checkbox_fb);
        app.type(R.id.et_broadcast_title, "Morning show");
        app.type(R.id.et_broadcast_desp, "Live from the garden");
        app.click(R.id.sw_terms);
        app.idle(300);
        app.screenshot("live_prepare");
        app.clickText("Start");
        assertTrue(app.waitFor(() -> page() instanceof StreamLiveFragment, 5000));
        app.idle(3000);
        app.screenshot("live_streaming");
        String time = ((TextView) app.current.findViewById(R.id.tv_stream_time)).getText().toString();
        assertTrue("timer shows " + time, time.matches("live 00 : 0[1-9]"));
        app.click(R.id.tv_stop);
        app.clickText("OK");
        app.idle(1500);
        assertTrue(app.waitFor(() -> page() instanceof LiveFragment, 5000));
    }

    private Fragment page() {
        app.idle(50);
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private void signIn(String username) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.launch();
        app.idle(1000);
        assertTrue("the splash opened nothing", app.followWithin(5000));
        if (app.current.findViewById(R.id.tv_skip) != null) {
            app.click(R.id.tv_skip);
            app.followWithin(3000);
        }
        app.type(R.id.et_username, username);
        app.type(R.id.et_password, PASSWORD);
        app.click(R.id.btn_enter);
        assertTrue("sign-in did not open the main screen", app.followWithin(30000));
        app.idle(1000);
        while (shadowOf(app.current).getNextStartedActivity() != null) {
            app.idle(10);
        }
        app.dismissTooltips();
    }

    private void openSlideMenu() {
        app.current.findViewById(R.id.bottom_nav).findViewById(R.id.navigation_profile).performClick();
        app.idle(1500);
        app.waitFor(() -> page() instanceof ProfileFragment && app.current.findViewById(R.id.toolbar_menu_my_profile) != null
                && app.current.findViewById(R.id.toolbar_menu_my_profile).isShown(), 5000);
        app.click(R.id.toolbar_menu_my_profile);
        assertTrue("the menu did not open", app.waitFor(() -> page() instanceof SlideMenuFragment, 3000));
    }

    static void freshEventBus() {
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // Another user's phone: the same REST paths the app uses.
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static String login(String email) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", PASSWORD);
        return call(new Request.Builder().url(url("api/v2/login"))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))), null)
                .get("access_token").getAsString();
    }

    private static void follow(String token, String userId) throws Exception {
        call(new Request.Builder().url(url("api/v2/follow")).post(new FormBody.Builder().add("user_id", userId).build()), token);
    }

    private static String url(String path) {
        return "http://127.0.0.1:" + Backend.PORT + "/" + path;
    }

    private static JsonObject call(Request.Builder request, String token) throws Exception {
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) throw new AssertionError(response.code() + " " + text);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
