package com.allelor.sprouter.insights;

import static com.allelor.sprouter.insights.Screens.PASSWORD;
import static com.allelor.sprouter.insights.Screens.call;
import static com.allelor.sprouter.insights.Screens.login;
import static com.allelor.sprouter.insights.Screens.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.goLive.live.LiveFragment;
import com.allelor.sprouter.view.goLive.streamLive.StreamLiveFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.LiveRoutes;

/**
 * Go live from the post tab: on a Facebook page and on YouTube (broadcast prepared, streamed with the timer, camera
 * switched, stopped), leaving while it prepares, and the checks before it starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() throws Exception {
        if (app.current != null) app.leave(app.current);
        app.stop();
    }

    @Test
    public void goesLiveOnAFacebookPageAndStops() throws Exception {
        app.addUser("ann", "ann@example.com", PASSWORD);
        Screens.signIn(app, "ann");
        openLive();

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
        // the app goes to the background before Facebook answers the end of the video, and comes back
        Activity main = app.current;
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        app.viewWithText("OK").performClick();
        system.callActivityOnPause(main);
        system.callActivityOnSaveInstanceState(main, new Bundle());
        system.callActivityOnStop(main);
        app.idle(1500);
        system.callActivityOnRestart(main);
        system.callActivityOnStart(main);
        system.callActivityOnResume(main);
        assertTrue(app.waitFor(() -> page() instanceof LiveFragment, 5000));
    }

    @Test
    public void goesLiveOnYouTubeSwitchesCameraAndStops() throws Exception {
        app.addUser("ann", "ann@example.com", PASSWORD);
        // ann linked her YouTube channel on her other phone; its access token has expired since
        linkYoutube(login("ann@example.com"), "1//refresh-ann");
        cameras(true);
        Screens.signIn(app, "ann");
        openLive();

        // the switch refreshes the expired token and selects YouTube
        app.click(R.id.sw_network_YT);
        assertTrue(app.waitFor(() -> app.shows("Successfully linked Youtube!"), 8000));
        app.clickText("OK");
        app.type(R.id.et_broadcast_title, "Garden tour");
        app.type(R.id.et_broadcast_desp, "Tomatoes and beans");
        app.click(R.id.sw_terms);
        app.clickText("Start");
        assertTrue(app.waitFor(() -> page() instanceof StreamLiveFragment, 5000));
        // broadcast, stream and binding; the stream goes to the ingest, then testing, then live
        assertTrue("the broadcast did not go live", app.waitFor(() -> "live".equals(broadcastState()), 40000));
        JsonObject broadcast = broadcasts().get(0).getAsJsonObject();
        assertEquals("Garden tour", broadcast.getAsJsonObject("snippet").get("title").getAsString());
        assertEquals("Tomatoes and beans", broadcast.getAsJsonObject("snippet").get("description").getAsString());
        assertTrue(app.waitFor(() -> app.view(R.id.tv_stream_time).isShown(), 3000));
        app.idle(2000);
        String time = ((TextView) app.current.findViewById(R.id.tv_stream_time)).getText().toString();
        assertTrue("timer shows " + time, time.matches("live 00 : 0[1-9]"));
        assertFalse("the cancel button shows while live", app.view(R.id.tv_cancel).isShown());
        app.screenshot("live_youtube_streaming");

        // the front camera, with no error shown
        String before = app.lastToast();
        app.click(R.id.switch_camera);
        assertEquals(before, app.lastToast());

        app.click(R.id.tv_stop);
        app.clickText("OK");
        assertTrue(app.waitFor(() -> page() instanceof LiveFragment, 5000));
        assertEquals("complete", broadcastState());
        assertEquals("inactive", streamState());
    }

    @Test
    public void cancelWhilePreparingLeavesAndDeletesTheBroadcast() throws Exception {
        app.addUser("ann", "ann@example.com", PASSWORD);
        linkYoutube(login("ann@example.com"), "1//refresh-ann");
        cameras(false);
        Screens.signIn(app, "ann");
        openLive();
        app.click(R.id.sw_network_YT);
        assertTrue(app.waitFor(() -> app.shows("Successfully linked Youtube!"), 8000));
        app.clickText("OK");
        // no title or description: the defaults go out
        app.click(R.id.sw_terms);
        app.clickText("Start");
        assertTrue(app.waitFor(() -> page() instanceof StreamLiveFragment, 5000));
        assertTrue(app.waitFor(() -> "ready".equals(broadcastState()) && "active".equals(streamState()), 10000));
        JsonObject snippet = broadcasts().get(0).getAsJsonObject().getAsJsonObject("snippet");
        assertEquals("Sprouter livestream", snippet.get("title").getAsString());
        assertEquals("Checkout streaming from Sprouter", snippet.get("description").getAsString());
        assertTrue(app.view(R.id.tv_cancel).isShown());
        // a phone with a back camera only: the switch says so
        app.click(R.id.switch_camera);
        assertEquals("There is no front camera on this device", app.lastToast());

        app.click(R.id.tv_cancel);
        assertTrue(app.waitFor(() -> page() instanceof LiveFragment, 3000));
        // the next status check finds the screen left and deletes the broadcast, which never went live
        assertTrue(app.waitFor(() -> broadcasts().size() == 0, 10000));
    }

    @Test
    public void goLiveChecksTermsNetworksAndTheYouTubeToken() throws Exception {
        app.addUser("ann", "ann@example.com", PASSWORD);
        // a YouTube link without a refresh token: Google refuses to refresh it
        linkYoutube(login("ann@example.com"), "");
        Screens.signIn(app, "ann");
        openLive();

        app.clickText("Start");
        assertEquals("Please agree to the terms and conditions by clicking on the T&C", app.lastToast());
        app.click(R.id.sw_terms);
        app.clickText("Start");
        assertTrue(app.shows("Please select social media to go live"));
        app.clickText("OK");

        // Facebook on, but neither a page nor the wall chosen
        app.click(R.id.sw_network_FB);
        assertTrue(app.waitFor(() -> app.shows("Successfully linked Facebook!"), 8000));
        app.clickText("OK");
        app.click(R.id.sw_network_FB);
        assertTrue(app.waitFor(() -> app.viewWithText("Local Facebook Page") != null, 5000));
        app.clickText("Start");
        assertTrue(app.shows("Please select anyone, Page or Wall to GoLive."));
        app.clickText("OK");
        assertTrue(page() instanceof LiveFragment);

        // the refused refresh asks to reconnect and leaves YouTube off
        app.click(R.id.sw_network_YT);
        assertTrue(app.waitFor(() -> app.shows("Please reconnect Youtube"), 8000));
        app.screenshotWindows("live_reconnect_youtube");
        assertFalse(((Switch) app.view(R.id.sw_network_YT)).isChecked());
    }

    private void openLive() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        app.current.findViewById(R.id.bottom_nav).findViewById(R.id.navigation_unipost).performClick();
        app.idle(1500);
        app.click(R.id.tv_go_live);
        assertTrue(app.waitFor(() -> page() instanceof LiveFragment, 3000));
    }

    /** The device's cameras: a back one, and a front one when asked. */
    private static void cameras(boolean front) {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        if (front) {
            android.hardware.Camera.CameraInfo other = new android.hardware.Camera.CameraInfo();
            other.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
            org.robolectric.shadows.ShadowCamera.addCameraInfo(1, other);
        }
    }

    /** Links the YouTube channel as the app does after Google's sign-in, with a token that expired. */
    private static void linkYoutube(String token, String refreshToken) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("slug", "youtube");
        body.addProperty("token", "ya29.expired");
        body.addProperty("refresh_token", refreshToken);
        body.addProperty("expires_at", "2020-01-01 00:00:00");
        body.addProperty("name", LiveRoutes.CHANNEL_TITLE);
        body.addProperty("username", LiveRoutes.CHANNEL_TITLE);
        body.addProperty("provider_id", LiveRoutes.CHANNEL_ID);
        body.addProperty("is_verified", true);
        call(new Request.Builder().url(url("api/v2/users/me/networks"))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))), token);
    }

    /** The channel's broadcasts, as YouTube's API lists them. */
    private static JsonArray broadcasts() {
        try {
            return call(new Request.Builder().url(url("outside/www.googleapis.com/youtube/v3/liveBroadcasts?part=snippet,status,contentDetails")),
                    "any").getAsJsonArray("items");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The life cycle of the one broadcast, or null when there is none. */
    private static String broadcastState() {
        JsonArray items = broadcasts();
        return items.size() == 0 ? null
                : items.get(0).getAsJsonObject().getAsJsonObject("status").get("lifeCycleStatus").getAsString();
    }

    /** The status of the stream bound to the one broadcast, or null. */
    private static String streamState() {
        try {
            JsonArray items = call(new Request.Builder().url(url("outside/www.googleapis.com/youtube/v3/liveStreams?part=status")),
                    "any").getAsJsonArray("items");
            return items.size() == 0 ? null
                    : items.get(0).getAsJsonObject().getAsJsonObject("status").get("streamStatus").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private Fragment page() {
        return Screens.page(app);
    }
}
