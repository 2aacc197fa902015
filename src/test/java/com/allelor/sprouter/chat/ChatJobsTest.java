/*
 * Drives whole chat journeys through the real screens with AppDriver and ChatScreens, from signing
 * in to sending, reading, searching, deleting and opening a chat from a push. Every test starts
 * from a fresh driver made in setUp with ann and bob already created, and stops it in tearDown.
 * Each then walks the screens in the order a user would and checks both what is shown and what the
 * backend store holds. Store paths name a chat as "<owner id>---<partner id>", so each user has an
 * own copy of every chat and of its last message. Tests only read or write that store through
 * ChatScreens helpers, apart from the push list.
 */
package com.allelor.sprouter.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.notification.services.NotificationService;
import com.allelor.sprouter.view.chat.MessageActivity;
import com.allelor.sprouter.view.chat.privte.PrivateChatFragment;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ChatRoutes;

/**
 * The chat jobs, each from the app's start: ann and bob use this phone in turn (each signs in, which makes their
 * chat profile, and signs out again), ann follows bob from the Connect tab, and they chat through the chat database
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatJobsTest {
    /**
     * The driver of the app under test; a new one per test, and the current activity, views and
     * backend store are all reached through it.
     */
    private AppDriver app;
    /**
     * Screen helpers bound to the same driver, so they act on whatever activity the driver has
     * open.
     */
    private ChatScreens screens;
    /**
     * The store ids of the two users made in setUp, used to build the "owner---partner" paths that
     * the asserts read.
     */
    private String ann;
    private String bob;

    /**
     * Creating both users before every test lets each test build store paths before anyone signs
     * in.
     */
    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        screens = new ChatScreens(app);
        ann = ChatScreens.id(screens.user("ann"));
        bob = ChatScreens.id(screens.user("bob"));
    }

    /**
     * Stops the driver so no activity or listener carries over into the next test.
     */
    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    /** bob has used the chat on this phone once; ann signs in, follows him and opens a new chat with him. */
    private void annOpensAChatWithBob() throws Exception {
        screens.signInAndOut("bob");
        screens.signInHere("ann");
        screens.follow("bob");
        screens.newChatWith("Bob Tester");
    }

    /**
     * One message each way, traced through both copies of the chat: ann sends, bob reads and
     * replies, and ann sees her message marked seen.
     */
    @Test
    public void twoUsersChatWithTypingOnlineAndSeenMarks() throws Exception {
        annOpensAChatWithBob();
        assertEquals("Bob Tester", screens.shownText(R.id.username));
        // Status text stays empty while the partner is neither online nor typing.
        assertEquals("bob is not on the app now", "", screens.shownText(R.id.status));

        app.type(R.id.text_send, "Hi Bob");
        // The typing mark sits under the typist's id first, so ann typing to bob writes to
        // "ann---bob".
        assertEquals("ann's typing mark", "true", screens.stored("Status/" + ann + "---" + bob + "/IsTyping"));
        app.click(R.id.btn_send);
        assertEquals(1, screens.bubbles().size());
        assertTrue(screens.bubbles().get(0), screens.bubbles().get(0).startsWith("Hi Bob | "));
        assertEquals("", screens.shownText(R.id.text_send));
        // Sending clears the field, and the cleared field is what turns the mark back to "false".
        assertEquals("an empty field ends the typing mark", "false", screens.stored("Status/" + ann + "---" + bob + "/IsTyping"));
        // messages(owner, partner) reads the owner's copy, so this is bob's copy, still unseen
        // because bob has not opened it.
        assertEquals("Hi Bob", screens.messages(bob, ann).get(0).get("message"));
        assertEquals(false, screens.messages(bob, ann).get(0).get("isseen"));
        app.screenshot("chat_01_ann_sent");

        app.click(R.id.iv_back);
        screens.closed();
        screens.signOut();
        screens.signInHere("bob");
        BottomNavigationView bar = app.view(R.id.bottom_nav);
        // The badge is checked before the chat tab opens, since opening the tab or the chat may
        // clear it.
        assertNotNull("the chat tab shows an unread badge", bar.getBadge(R.id.navigation_chat));
        screens.chatTab();
        List<String> rows = screens.rows(R.id.recycler_view);
        assertEquals(1, rows.size());
        // A history row reads "name (unread count) | last message · time", here one unread message
        // from ann.
        assertTrue(rows.get(0), rows.get(0).startsWith("Ann Tester (1) | Hi Bob · "));

        app.clickText("Ann Tester (1)");
        screens.openedChat();
        assertEquals("Ann Tester", screens.shownText(R.id.username));
        assertTrue(screens.bubbles().get(0).startsWith("Hi Bob | "));
        // Opening the chat marks the message seen in the sender's copy and in her last-message
        // entry.
        assertEquals("bob opened it: seen in ann's copy", true, screens.messages(ann, bob).get(0).get("isseen"));
        assertEquals(true, screens.stored("Recent/" + ann + "---" + bob + "/isseen"));

        // ann comes online on her phone and types
        screens.onPartnersPhone("ChatUser/" + ann + "/status", "online");
        assertEquals("online", screens.shownText(R.id.status));
        assertTrue(app.current.findViewById(R.id.img_on).isShown());
        screens.onPartnersPhone("Status/" + ann + "---" + bob + "/IsTyping", "true");
        assertEquals("typing...", screens.shownText(R.id.status));
        app.screenshot("chat_02_bob_sees_ann_typing");
        screens.onPartnersPhone("Status/" + ann + "---" + bob + "/IsTyping", "false");
        assertEquals("online", screens.shownText(R.id.status));

        screens.send("Hi Ann");
        assertEquals(2, screens.bubbles().size());
        assertTrue(screens.bubbles().get(1).startsWith("Hi Ann | "));
        app.click(R.id.iv_back);
        screens.closed();
        screens.signOut();

        screens.signInHere("ann");
        screens.chatTab();
        assertTrue(screens.rows(R.id.recycler_view).get(0).startsWith("Bob Tester (1) | Hi Ann · "));
        app.clickText("Bob Tester (1)");
        screens.openedChat();
        List<String> bubbles = screens.bubbles();
        // Only own messages that the partner has opened end with " | Seen"; bob's reply is unread,
        // so it has no mark.
        assertTrue("ann sees bob saw her message: " + bubbles, bubbles.get(0).startsWith("Hi Bob | ") && bubbles.get(0).endsWith(" | Seen"));
        assertTrue(bubbles.get(1), bubbles.get(1).startsWith("Hi Ann | ") && !bubbles.get(1).endsWith("Seen"));
        // Index 1 is bob's reply in his own copy, now seen because ann opened the chat.
        assertEquals(true, screens.messages(bob, ann).get(1).get("isseen"));
        app.screenshot("chat_03_ann_sees_seen");
    }

    /**
     * Builds two chats, narrows the history list by a search, then deletes one chat for ann alone.
     */
    @Test
    public void historyIsSearchedAndAChatDeleted() throws Exception {
        // carl is created here and then signed in once, so that he has a chat profile and can
        // appear in ann's new-message list.
        screens.user("carl");
        screens.signInAndOut("bob");
        screens.signInHere("carl");
        screens.signOut();
        screens.signInHere("ann");
        screens.follow("bob");
        screens.follow("carl");
        screens.newChatWith("Bob Tester");
        screens.send("Hi Bob");
        app.click(R.id.iv_back);
        screens.closed();
        app.back();
        screens.newChatWith("Carl Tester");
        screens.send("Hi Carl");
        app.click(R.id.iv_back);
        screens.closed();
        app.back();

        assertEquals(2, screens.rows(R.id.recycler_view).size());
        // The newest chat is listed first, and a last message of ann's own is shown with a "You: "
        // prefix.
        assertTrue("newest first", screens.rows(R.id.recycler_view).get(0).startsWith("Carl Tester | You: Hi Carl · "));
        app.tap(R.id.action_search);
        // The search matches part of a name, so "bo" keeps only Bob Tester.
        screens.search("bo");
        assertEquals(1, screens.rows(R.id.recycler_view).size());
        assertTrue(screens.rows(R.id.recycler_view).get(0).startsWith("Bob Tester | You: Hi Bob · "));
        screens.search("zed");
        assertEquals(0, screens.rows(R.id.recycler_view).size());
        assertEquals("No history found", screens.shownText(R.id.tv_empty));
        app.screenshot("chat_04_history_search");
        app.back();
        // Closing the search brings back the full list; the wait lets it reload before the rows
        // are counted.
        app.idle(500);
        assertEquals(2, screens.rows(R.id.recycler_view).size());

        // A long press on the row is what asks whether to delete the chat.
        screens.hold(R.id.recycler_view, "Bob Tester");
        assertTrue(app.shows("Do you want to delete chat ?"));
        app.screenshotWindows("chat_05_delete_chat");
        app.clickText("Yes");
        app.idle(500);
        List<String> rows = screens.rows(R.id.recycler_view);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("Carl Tester"));
        // Deleting removes ann's copy and her last-message entry only; bob's copy of the same chat
        // remains.
        assertNull("ann's copy is gone", screens.stored("ChatNew/" + ann + "---" + bob));
        assertNull(screens.stored("Recent/" + ann + "---" + bob));
        assertEquals("bob keeps his", "Hi Bob", screens.messages(bob, ann).get(0).get("message"));

        app.clickText("Carl Tester");
        screens.openedChat();
        assertEquals("Carl Tester", screens.shownText(R.id.username));
        assertTrue(screens.bubbles().get(0).startsWith("Hi Carl | "));
    }

    /**
     * The new-message list loads the people ann follows 100 at a time, newest follow first, and a
     * pull to refresh starts again from page one.
     */
    @Test
    public void newChatFromThePeopleIFollowPagesAndRefreshes() throws Exception {
        screens.signInAndOut("bob");
        JsonObject carl = screens.user("carl");
        OtherPhones others = new OtherPhones();
        // 100 more people use the chat on their phones
        String[] many = new String[100];
        for (int i = 0; i < many.length; i++) {
            JsonObject user = screens.user(String.format("user%03d", i));
            many[i] = ChatScreens.id(user);
            // Gives each user a chat profile from another phone, without signing in on this one.
            others.madeChatProfile(user);
        }
        others.madeChatProfile(carl);
        screens.signInHere("ann");
        screens.follow("bob");
        // ann follows the 100 from her computer, after bob
        OtherPhones.Session annElsewhere = others.signIn("ann", ChatScreens.PASSWORD);
        for (String id : many) {
            annElsewhere.follow(id);
        }

        screens.newMessage();
        RecyclerView list = app.view(R.id.recycler_view);
        assertEquals("the first page: the 100 followed last", 100, list.getAdapter().getItemCount());
        assertFalse(app.shows("Bob Tester"));
        // Scrolling far past the end asks for the next page, which adds only bob and gives 101
        // rows.
        list.scrollBy(0, 100000);
        app.waitFor(() -> list.getAdapter().getItemCount() == 101, 3000);
        assertEquals(101, list.getAdapter().getItemCount());
        // the list is in first-name order
        list.scrollToPosition(0);
        app.idle(300);
        assertTrue(screens.rows(R.id.recycler_view).get(0), screens.rows(R.id.recycler_view).get(0).startsWith("Bob Tester | bob"));
        app.screenshot("chat_06_new_chat_second_page");

        // carl becomes the newest follow, so after the refresh he is inside the first 100 and bob
        // falls off again.
        annElsewhere.follow(ChatScreens.id(carl));
        pullToRefresh();
        assertTrue(app.waitFor(() -> app.shows("Carl Tester"), 3000));
        assertEquals("a refresh starts again from the first page", 100, list.getAdapter().getItemCount());
        app.screenshot("chat_07_new_chat_refreshed");

        app.clickText("Carl Tester");
        screens.openedChat();
        assertEquals("Carl Tester", screens.shownText(R.id.username));
    }

    /**
     * Pulls the list down from its top, as a finger does, and lets go. The spinner then runs an animation whose end
     * tells the screen to refresh; nothing draws frames here, so its end is played by hand.
     */
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout pull = app.view(R.id.swipeRefreshLayout);
        // The finger goes down near the top at y = 10, moves down in 20-pixel steps to y = 800
        // over 800 ms, and lifts at 820 ms, which is far enough to trigger the refresh.
        int x = pull.getWidth() / 2;
        long now = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 800; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now + 820, MotionEvent.ACTION_UP, x, 800, 0));
        assertTrue("the pull shows the spinner", pull.isRefreshing());
        // The refresh listener is a private field of SwipeRefreshLayout read by reflection, so
        // renaming that field in the library breaks this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // Gives the refresh time to reload the list before the caller checks it.
        app.idle(500);
    }

    /**
     * Copies one message, deletes another for ann only, then removes the first for both, and
     * checks each copy of the chat and ann's last message.
     */
    @Test
    public void aMessageIsCopiedAndDeletedForMeAndForBoth() throws Exception {
        annOpensAChatWithBob();
        screens.send("Hi Bob");
        screens.send("Second");
        assertEquals(2, screens.bubbles().size());

        screens.hold(R.id.recycler_view, "Hi Bob");
        app.screenshotWindows("chat_08_message_held");
        // The action bar items are found by their content description, not by their text.
        screens.tapDescribed("Copy");
        ClipboardManager clipboard = (ClipboardManager) app.current.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hi Bob", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message copied", app.lastToast());

        screens.hold(R.id.recycler_view, "Second");
        screens.tapDescribed("Delete");
        assertTrue(app.shows("Delete for me"));
        assertTrue("her own message of a moment ago", app.shows("Delete for everyone"));
        app.screenshotWindows("chat_09_delete_message");
        app.clickText("Delete for me");
        app.idle(500);
        assertEquals(1, screens.bubbles().size());
        // Delete for me touches only ann's copy; bob's copy below still has both messages.
        assertEquals(Collections.singletonList("Hi Bob"), messageTexts(ann, bob));
        assertEquals("bob keeps it", Arrays.asList("Hi Bob", "Second"), messageTexts(bob, ann));
        assertEquals("ann's last message is the one before", "Hi Bob", screens.stored("Recent/" + ann + "---" + bob + "/message"));

        screens.hold(R.id.recycler_view, "Hi Bob");
        screens.tapDescribed("Delete");
        app.clickText("Delete for everyone");
        app.idle(500);
        // Delete for everyone keeps the message but swaps its text in both copies for a marker
        // string, one for the sender and another for the receiver; ann's bubble shows the marker
        // as a sentence.
        assertTrue(screens.bubbles().get(0), screens.bubbles().get(0).startsWith("This message was removed by you | "));
        assertEquals(Collections.singletonList("00_DM_Del_Msg_S"), messageTexts(ann, bob));
        assertEquals(Arrays.asList("11_DM_Del_Msg_R", "Second"), messageTexts(bob, ann));
        // The last-message entry takes the sender's marker as well, which is why the history row
        // below shows the removed text.
        assertEquals("00_DM_Del_Msg_S", screens.stored("Recent/" + ann + "---" + bob + "/message"));
        app.screenshot("chat_10_message_removed");

        app.click(R.id.iv_back);
        screens.closed();
        app.back();
        assertTrue(screens.rows(R.id.recycler_view).get(0).startsWith("Bob Tester | This message was removed by you · "));
    }

    /**
     * Collects the "message" field of each message in the owner's copy, in the order
     * screens.messages returns them; an empty chat gives an empty list.
     */
    private List<Object> messageTexts(String owner, String partner) {
        List<Object> texts = new java.util.ArrayList<>();
        for (Map<String, Object> message : screens.messages(owner, partner)) {
            texts.add(message.get("message"));
        }
        return texts;
    }

    /**
     * Tapping the partner's header in the chat opens his profile.
     */
    @Test
    public void thePartnersProfileOpensFromTheChat() throws Exception {
        annOpensAChatWithBob();
        app.click(R.id.profile_relative_layout);
        // Waits up to 3 s for the started activity to become the current one.
        assertTrue(screens.next(3000));
        assertEquals(ProfileActivity.class, app.current.getClass());
        assertTrue(app.waitFor(() -> app.shows("Bob Tester"), 5000));
        assertTrue(app.shows("bob"));
        app.screenshot("chat_11_partner_profile");
    }

    /**
     * Sends a message, checks the push the backend asked for, feeds it to the messaging service,
     * and taps the notification to reopen the chat.
     */
    @Test
    public void aChatPushOpensTheChat() throws Exception {
        annOpensAChatWithBob();
        screens.send("Are you there?");
        app.click(R.id.iv_back);
        screens.closed();
        screens.signOut();
        screens.signInHere("bob");

        // what the push service got to send: to bob's phones, from ann
        List<JsonObject> pushes = ChatRoutes.sentPushes(app.backend.store);
        assertEquals(1, pushes.size());
        JsonObject push = pushes.get(0);
        // Turns the JSON id array into the text form of the stored token list, e.g. ["t1","t2"]
        // becomes [t1, t2].
        assertEquals(screens.stored("Tokens/" + bob + "/token").toString(), push.get("registration_ids").toString()
                .replace("\"", "").replace(",", ", "));
        JsonObject data = push.getAsJsonObject("data");
        assertEquals(ann, data.get("moredataId").getAsString());
        assertEquals("Ann Tester", data.get("title").getAsString());
        assertEquals("Are you there?", data.get("body").getAsString());

        // the push service hands it to this phone's messaging service
        Map<String, String> payload = new HashMap<>();
        // RemoteMessage data is a map of strings, so every JSON value is taken as a string.
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            payload.put(e.getKey(), e.getValue().getAsString());
        }
        // The service is built by Robolectric and called directly, as the push service would call
        // it.
        Robolectric.setupService(NotificationService.class)
                .onMessageReceived(new RemoteMessage.Builder("phone").setData(payload).build());
        NotificationManager manager = (NotificationManager) app.current.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Ann Tester", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Are you there?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sends the notification's pending intent as a tap on it would.
        screens.tapNotification(notification.contentIntent);
        screens.openedChat();
        assertEquals(MessageActivity.class, app.current.getClass());
        assertTrue(screens.page() instanceof PrivateChatFragment);
        assertEquals("Ann Tester", screens.shownText(R.id.username));
        assertTrue(screens.bubbles().get(0).startsWith("Are you there? | "));
        // Opening the chat must have cancelled the notification it came from.
        assertEquals("opening the chat cleared the notification", 0, shadowOf(manager).getAllNotifications().size());
        app.screenshot("chat_12_opened_from_push");
        View send = app.view(R.id.btn_send);
        // The send button is checked last, so a chat opened from a push can still send.
        assertTrue(send.isClickable());
    }
}
