/*
 * Checks the rules behind the chat screens one at a time: empty or offline sends, a partner who is
 * deactivated or blocked, who may remove a message for everyone, when messages are marked seen,
 * when typing ends, and who the new-message list shows. Each test gets a fresh driver with ann and
 * bob created, changes the connection or the store the way another phone would, then reads both
 * the screens and the store. bobsPhoneSends is the only place that writes a whole message itself;
 * it writes the same shape the app writes.
 */
package com.allelor.sprouter.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Toast;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.profile.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules the chat jobs rest on: what a message needs before it goes, what a chat does when the partner is gone or
 * blocked, who may delete a message for everyone, when messages count as seen and typing stops, and who the
 * new-message list offers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatRulesTest {
    /**
     * The text both a failed send and a failed chat delete show while the phone has no connection.
     */
    private static final String OFFLINE = "You are offline. Check your internet connection.";

    private AppDriver app;
    private ChatScreens screens;
    private String ann;
    private String bob;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        screens = new ChatScreens(app);
        ann = ChatScreens.id(screens.user("ann"));
        bob = ChatScreens.id(screens.user("bob"));
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    private void annOpensAChatWithBob() throws Exception {
        screens.signInAndOut("bob");
        screens.signInHere("ann");
        screens.follow("bob");
        screens.newChatWith("Bob Tester");
    }

    /** The phone loses (false) or gets back (true) its connection. */
    private void online(boolean connected) {
        // A null network info is what makes the app see no connection; the other branch reports a
        // connected Wi-Fi network.
        ConnectivityManager manager = (ConnectivityManager) app.current.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** The text of the last toast, whether plain or the app's own offline card. */
    private String toast() {
        // Null when no toast has been shown yet.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view is the offline card, so its texts are joined with line breaks;
        // a plain toast gives its text.
        return toast.getView() != null ? ChatScreens.texts(toast.getView(), "\n") : ShadowToast.getTextOfLatestToast();
    }

    /** bob's phone sends ann a message, as the app writes one: into both copies of the chat and both last messages. */
    private void bobsPhoneSends(String text, long timestamp) {
        Map<String, Object> message = new HashMap<>();
        message.put("sender", bob);
        message.put("receiver", ann);
        message.put("message", text);
        message.put("timestamp", timestamp);
        message.put("isseen", false);
        // The key comes from the database client, and the same key goes into both copies, so the
        // message has one id in each.
        String key = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().push().getKey();
        Map<String, Object> update = new HashMap<>();
        update.put("ChatNew/" + bob + "---" + ann + "/" + key, message);
        update.put("ChatNew/" + ann + "---" + bob + "/" + key, message);
        update.put("Recent/" + bob + "---" + ann, message);
        update.put("Recent/" + ann + "---" + bob, message);
        // A single multi-path update writes all four entries together, and the wait lets the open
        // chat's listeners see them.
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference().updateChildren(update);
        app.idle(500);
    }

    /**
     * describedView fails an assertion when no view has that description, which this turns into
     * false.
     */
    private boolean describedShown(String text) {
        try {
            screens.describedView(text);
            return true;
        } catch (AssertionError none) {
            return false;
        }
    }

    /**
     * Empty or blank text is refused with a toast, an offline send leaves the text in place, and
     * an online send turns line breaks into HTML.
     */
    @Test
    public void aMessageNeedsTextAndAConnection() throws Exception {
        annOpensAChatWithBob();
        app.click(R.id.btn_send);
        assertEquals("You can't send empty message", toast());
        // Spaces alone count as empty.
        screens.send("   ");
        assertEquals("You can't send empty message", toast());
        assertTrue(screens.messages(ann, bob).isEmpty());

        online(false);
        screens.send("Are you there?");
        assertEquals(OFFLINE, toast());
        assertTrue(screens.messages(ann, bob).isEmpty());
        assertEquals("the text stays for a later try", "Are you there?", ((EditText) app.view(R.id.text_send)).getText().toString());

        online(true);
        screens.send("Line one\nline two");
        // The store holds the break as "<br />", while the bubble shows a real line break.
        assertEquals("lines go as HTML breaks", "Line one<br />line two", screens.messages(bob, ann).get(0).get("message"));
        List<String> bubbles = screens.bubbles();
        assertEquals(1, bubbles.size());
        assertTrue(bubbles.get(0), bubbles.get(0).startsWith("Line one\nline two | "));
        app.screenshot("rules_01_two_lines");

        // a chat is deleted only with a connection
        app.click(R.id.iv_back);
        screens.closed();
        app.back();
        online(false);
        // The delete is confirmed while offline, so the toast and the unchanged row and copy prove
        // nothing was deleted.
        screens.hold(R.id.recycler_view, "Bob Tester");
        app.clickText("Yes");
        assertEquals(OFFLINE, toast());
        assertEquals(1, screens.rows(R.id.recycler_view).size());
        assertEquals(1, screens.messages(ann, bob).size());
    }

    /**
     * Both a deactivated partner and a blocked one disable the message field and give it the same
     * hint.
     */
    @Test
    public void aChatClosesWhenThePartnerLeavesOrIsBlocked() throws Exception {
        annOpensAChatWithBob();
        EditText field = app.view(R.id.text_send);
        assertTrue(field.isEnabled());

        // bob deactivates his account on his phone
        screens.onPartnersPhone("UserStatus/" + bob + "/IsActivated", false);
        assertFalse(field.isEnabled());
        assertEquals("This User is no longer available.", field.getHint().toString());
        app.click(R.id.profile_relative_layout);
        assertTrue(app.shows("User is Deactivated"));
        // Tapping the header only shows the dialog; no activity is started.
        assertEquals("no profile opens", null, screens.startedNext());
        app.screenshotWindows("rules_02_partner_deactivated");
        app.clickText("OK");

        // he comes back; ann blocks him from his profile
        screens.onPartnersPhone("UserStatus/" + bob + "/IsActivated", true);
        assertTrue(field.isEnabled());
        app.click(R.id.profile_relative_layout);
        assertTrue(screens.next(3000));
        assertEquals(ProfileActivity.class, app.current.getClass());
        assertTrue(app.waitFor(() -> app.shown(R.id.toolbar_menu_other_profile) != null, 5000));
        app.tap(R.id.toolbar_menu_other_profile);
        app.tap(R.id.tv_block);
        assertTrue(app.shows("Block User"));
        app.tap(R.id.btn_block_user_yes);
        // Blocking writes "false" to the connection mark in both directions, checked here once the
        // first one appears within 5 s.
        assertTrue(app.waitFor(() -> "false".equals(screens.stored("Status/" + ann + "---" + bob + "/IsConnected")), 5000));
        assertEquals("false", screens.stored("Status/" + bob + "---" + ann + "/IsConnected"));
        app.back();
        screens.closed();
        // The field is fetched again once the chat is back in front, instead of reusing the
        // earlier reference.
        field = app.view(R.id.text_send);
        assertFalse(field.isEnabled());
        assertEquals("This User is no longer available.", field.getHint().toString());
        app.screenshot("rules_03_partner_blocked");
    }

    /**
     * Delete for everyone is offered only for ann's own messages that are not removed yet, and a
     * removed message can't be copied.
     */
    @Test
    public void onlyOwnMessagesAreRemovedForEveryoneAndOnlyOnce() throws Exception {
        annOpensAChatWithBob();
        bobsPhoneSends("From Bob", System.currentTimeMillis());
        screens.hold(R.id.recycler_view, "From Bob");
        screens.tapDescribed("Delete");
        assertTrue(app.shows("Delete for me"));
        // bob's message offers only Delete for me.
        assertFalse("not ann's message", app.shows("Delete for everyone"));
        app.clickText("Cancel");

        screens.send("Mine");
        screens.hold(R.id.recycler_view, "Mine");
        screens.tapDescribed("Delete");
        app.clickText("Delete for everyone");
        app.idle(500);
        screens.hold(R.id.recycler_view, "This message was removed by you");
        // Copy is checked both as a shown text and as a described action item.
        assertFalse("a removed message is not copied", app.shows("Copy") || describedShown("Copy"));
        screens.tapDescribed("Delete");
        assertFalse("nor removed again for everyone", app.shows("Delete for everyone"));
        app.clickText("Delete for me");
        app.idle(500);

        screens.hold(R.id.recycler_view, "From Bob");
        screens.tapDescribed("Delete");
        app.clickText("Delete for me");
        app.idle(500);
        assertTrue(screens.messages(ann, bob).isEmpty());
        // bob's copy still has "From Bob" and the removed "Mine", since ann only ever deleted for
        // herself.
        assertEquals("bob keeps his copy", 2, screens.messages(bob, ann).size());
        // Once ann's copy is empty her last-message entry is gone too.
        assertEquals("ann's chat has no last message left", null, screens.stored("Recent/" + ann + "---" + bob));

        // a message that arrives while ann is asking closes the selection; Cancel still closes the question
        screens.send("Once more");
        screens.hold(R.id.recycler_view, "Once more");
        screens.tapDescribed("Delete");
        // The new message arrives while the delete question is open.
        bobsPhoneSends("Still there?", System.currentTimeMillis());
        app.clickText("Cancel");
        assertFalse(app.shows("Delete for me"));
    }

    /**
     * A message that arrives while the chat is open is seen at once, and the typing mark ends by
     * itself after three seconds without a key.
     */
    @Test
    public void messagesAreSeenWhileTheChatIsOpenAndTypingEndsByItself() throws Exception {
        annOpensAChatWithBob();
        screens.send("Hi Bob");
        assertEquals("her own message is not seen by her opening the chat", false,
                screens.messages(bob, ann).get(0).get("isseen"));

        bobsPhoneSends("Hi Ann", System.currentTimeMillis());
        // Index 1 is bob's message, after ann's "Hi Bob", and it is marked seen in both copies and
        // in bob's last-message entry.
        assertEquals("it came while the chat was open: seen at once", true, screens.messages(bob, ann).get(1).get("isseen"));
        assertEquals(true, screens.messages(ann, bob).get(1).get("isseen"));
        assertEquals(true, screens.stored("Recent/" + bob + "---" + ann + "/isseen"));

        app.type(R.id.text_send, "I am typ");
        assertEquals("true", screens.stored("Status/" + ann + "---" + bob + "/IsTyping"));
        // the check that ends it reads the wall clock, which the app's clock here outruns
        Thread.sleep(2600);
        // The extra idle then runs the app's delayed check after the real time has passed.
        app.idle(3000);
        assertEquals("three seconds without a key end it", "false", screens.stored("Status/" + ann + "---" + bob + "/IsTyping"));

        app.click(R.id.iv_back);
        screens.closed();
        app.back();
        List<String> rows = screens.rows(R.id.recycler_view);
        // Without "(1)" after the name, the row shows no unread messages.
        assertTrue("no unread mark: " + rows, rows.get(0).startsWith("Bob Tester | Hi Ann · "));
    }

    /**
     * The list offers only people ann follows who have a chat profile, and a search with no match
     * shows its own empty text.
     */
    @Test
    public void theNewMessageListOffersOnlyFollowedPeopleWhoChat() throws Exception {
        screens.user("carl");
        screens.signInAndOut("bob");
        screens.signInHere("ann");
        screens.newMessage();
        // With no one followed, the list shows this empty text.
        assertEquals("You have no Sprouter Following users, \nto chat", screens.shownText(R.id.tv_empty));
        app.screenshot("rules_04_no_one_to_chat_with");
        app.back();

        // carl never used the chat
        screens.follow("carl");
        screens.follow("bob");
        screens.newMessage();
        List<String> rows = screens.rows(R.id.recycler_view);
        assertEquals(1, rows.size());
        // A row here reads "name | user name".
        assertEquals("Bob Tester | bob", rows.get(0));

        app.tap(R.id.action_search);
        screens.search("zed");
        assertEquals(0, screens.rows(R.id.recycler_view).size());
        // The empty text differs from the one shown when ann follows no one.
        assertEquals("No Following users found", screens.shownText(R.id.tv_empty));
        screens.search("bo");
        assertEquals(1, screens.rows(R.id.recycler_view).size());
    }
}
