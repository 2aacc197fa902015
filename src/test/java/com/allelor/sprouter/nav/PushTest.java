/*
 * Checks how a push that reaches the phone is shown and where a tap on it leads. setUp creates two
 * users and signs the first in. Some tests first let the second user act through OtherUser, so the
 * screen the push opens has something to show. Others close the app with exit(), so the tap has to
 * start it. screen.push shows a notification from a data map plus a title and body and returns it
 * for tap. The message test builds its map from the push the backend recorded, so the tap uses
 * exactly the fields sent on the chat path.
 */
package com.allelor.sprouter.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.view.chat.MessageActivity;
import com.allelor.sprouter.view.chat.privte.PrivateChatFragment;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragment;
import com.allelor.sprouter.view.notifications.NotificationActivity;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ChatRoutes;

/** Pushes that reach the phone: each shows a notification, and a tap on it opens its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest {
    private AppDriver app;
    private MainScreen screen;
    private String annId;
    private String bobId;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        annId = app.addUser("ann", "ann@example.com", MainScreen.PASSWORD).get("id").getAsString();
        bobId = app.addUser("bob", "bob@example.com", MainScreen.PASSWORD).get("id").getAsString();
        screen = new MainScreen(app);
        screen.signIn("ann");
    }

    @After
    public void tearDown() throws Exception {
        screen.stop();
    }

    @Test
    public void aFollowPushOpensTheNotifications() throws Exception {
        // The follow happens before the push so the notifications screen has the new follower to
        // list once the push is tapped.
        new OtherUser(bobId, "bob", MainScreen.PASSWORD).follow(annId);
        // the backend's push for a new follower
        Map<String, String> data = new HashMap<>();
        // The id value picks the target: follow opens the notifications, token the networks page,
        // and a push with no id the main screen, as the tests below show.
        data.put("id", "follow");
        data.put("title", "New follower");
        data.put("body", "Bob Tester started following you");
        Notification shown = screen.push(data, "New follower", "Bob Tester started following you");
        assertEquals("New follower", shown.extras.getString(Notification.EXTRA_TITLE));

        screen.tap(shown);
        // main is the activity left behind, returned to with finishTo at the end.
        Activity main = app.open();
        assertEquals(NotificationActivity.class, app.current.getClass());
        assertTrue(app.waitFor(() -> screen.windowText().contains("Bob Tester"), 3000));
        app.finishTo(main);
    }

    @Test
    public void aMessagePushOpensTheChatWithTheSender() throws Exception {
        OtherUser bob = new OtherUser(bobId, "bob", MainScreen.PASSWORD);
        bob.sendMessage(annId, "Hi Ann");
        // Reads the device tokens the app registered under Tokens/<id>/token in the chat database;
        // the value is cast to a List, so it has to be stored as a list of token strings.
        Object tokens = screen.chatData("Tokens/" + annId + "/token");
        bob.pushMessage(annId, "Bob Tester", "Hi Ann", ((List<?>) tokens).toArray(new String[0]));
        List<JsonObject> pushes = ChatRoutes.pushesTo(app.backend.store, annId);
        // Exactly one push is recorded for the user: the one pushMessage sent.
        assertEquals(1, pushes.size());

        Map<String, String> data = new HashMap<>();
        // screen.push takes a map of strings, so each JSON value of the recorded data is turned
        // into its string.
        for (Map.Entry<String, JsonElement> e : pushes.get(0).getAsJsonObject("data").entrySet()) {
            data.put(e.getKey(), e.getValue().getAsString());
        }
        Notification shown = screen.push(data, "Bob Tester", "Hi Ann");
        assertEquals("Hi Ann", shown.extras.getString(Notification.EXTRA_TEXT));

        screen.tap(shown);
        app.open();
        assertEquals(MessageActivity.class, app.current.getClass());
        // The chat page opens with the sender, and the message written by sendMessage shows in it.
        assertTrue(screen.waitForPage(PrivateChatFragment.class, 3000));
        assertTrue(app.waitFor(() -> screen.windowText().contains("Hi Ann"), 3000));
        screen.shot("nav_push_message");
    }

    @Test
    public void aTokenExpiryPushOpensTheNetworksToRenewWhenTheAppIsClosed() throws Exception {
        // exit() closes the app first, so the tap has to start it and find its way to the networks
        // page.
        screen.exit();
        Map<String, String> data = new HashMap<>();
        data.put("id", "token");
        data.put("title", "Reconnect Instagram");
        data.put("body", "Your Instagram access has expired");
        Notification shown = screen.push(data, "Reconnect Instagram", "Your Instagram access has expired");

        screen.tap(shown);
        assertTrue(screen.waitForPage(YourSocialsFragment.class, 3000));
        app.idle(1000);
        screen.shot("nav_push_token_expiry");
    }

    @Test
    public void aPushNamingNoScreenOpensTheMainScreen() throws Exception {
        screen.exit();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Weekly digest");
        data.put("body", "See what your friends posted");
        Notification shown = screen.push(data, "Weekly digest", "See what your friends posted");

        screen.tap(shown);
        // A push with no id lands on the main screen's first page; started() being null shows that
        // no other activity was asked for.
        assertTrue(screen.waitForPage(GlobalSearchFragment.class, 3000));
        app.idle(1000);
        assertTrue(screen.page() instanceof GlobalSearchFragment);
        assertNull(screen.started());
    }
}
