package com.allelor.sprouter.chat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.chat.MessageActivity;
import com.allelor.sprouter.view.chat.history.HistoryFragment;
import com.allelor.sprouter.view.chat.newChatList.NewChatListFragment;
import com.allelor.sprouter.view.chat.privte.PrivateChatFragment;
import com.allelor.sprouter.view.profile.user.ProfileFragment;
import com.allelor.sprouter.view.slidemenu.SlideMenuFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * What a chat user does and sees on this phone: signing in and out, the bottom bar, following someone from the
 * Connect tab, the chat screens' lists, dialogs and toasts; and what the chat database replacement holds.
 */
final class ChatScreens {
    static final String PASSWORD = "secret123";

    private final AppDriver app;
    /** The activities under the current one, the nearest first. */
    private final Deque<Activity> below = new ArrayDeque<>();

    ChatScreens(AppDriver app) {
        this.app = app;
    }

    /** A user the backend holds: username, "Username Tester". */
    JsonObject user(String username) {
        return app.addUser(username, username + "@example.com", PASSWORD);
    }

    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    // ------------------------------------------------------------------ signing in and out

    /** From the launcher (first run: splash, onboarding) through sign-in to the main screen, tooltips tapped away. */
    void signIn(String username) throws Exception {
        // The user allows storage when the feeds or the profile ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.launch();
        app.idle(1000);
        if (!next(5000)) {
            throw new AssertionError("the splash opened nothing");
        }
        if (app.current.findViewById(R.id.tv_skip) != null) {
            app.click(R.id.tv_skip);
            next(3000);
        }
        signInHere(username);
    }

    /** Signs in on the sign-in screen that shows now. */
    void signInHere(String username) throws Exception {
        app.type(R.id.et_username, username);
        app.type(R.id.et_password, PASSWORD);
        app.click(R.id.btn_enter);
        if (!next(30000)) {
            throw new AssertionError("sign-in did not open the main screen");
        }
        app.idle(500);
        app.dismissTooltips();
    }

    /** Profile tab, its menu, "Log out": back on the sign-in screen. */
    void signOut() throws Exception {
        tab(R.id.navigation_profile);
        if (!app.waitFor(() -> page() instanceof ProfileFragment && app.shown(R.id.toolbar_menu_my_profile) != null, 5000)) {
            throw new AssertionError("the profile tab did not open: " + page());
        }
        app.tap(R.id.toolbar_menu_my_profile);
        if (!app.waitFor(() -> page() instanceof SlideMenuFragment && app.shown(R.id.tv_logout) != null, 3000)) {
            throw new AssertionError("the menu did not open: " + page() + " " + app.windows() + " " + texts(app.current.getWindow().getDecorView(), "|")
                    + " logout " + app.current.findViewById(R.id.tv_logout));
        }
        app.tap(R.id.tv_logout);
        if (!next(10000)) {
            throw new AssertionError("log out did not open the sign-in screen");
        }
    }

    /** The user signs in on this phone once (which makes their chat profile) and signs out again. */
    void signInAndOut(String username) throws Exception {
        signIn(username);
        signOut();
    }

    // ------------------------------------------------------------------ activities

    /**
     * Waits up to maxMs for the current activity to start another one, then opens it as the system does: the current
     * one pauses, the new one comes up (the last one started, when several were), and the one underneath stops, or
     * ends when it finished itself. Returns whether one was started.
     */
    boolean next(long maxMs) throws Exception {
        Activity under = app.current;
        if (!app.waitFor(() -> shadowOf(under).peekNextStartedActivity() != null, maxMs)) {
            return false;
        }
        Intent intent = null;
        for (Intent started; (started = shadowOf(under).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                intent = started;
            }
        }
        if (intent == null) {
            return false;
        }
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(under);
        app.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        system.callActivityOnStop(under);
        if (under.isFinishing()) {
            end(under);
        } else {
            under.getWindow().getDecorView().setVisibility(View.INVISIBLE);
            below.push(under);
        }
        app.idle(300);
        return true;
    }

    /** An activity that finished and stopped goes, with its windows. */
    private void end(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
        for (View root : app.windows()) {
            Context context = root.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (root == activity.getWindow().getDecorView() || context == activity) {
                activity.getWindowManager().removeViewImmediate(root);
            }
        }
    }

    /** The class of the activity the current one started and that is not open yet; null when none. */
    String startedNext() {
        Intent next = shadowOf(app.current).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** After the current activity finished itself (or the user left it with back): the one underneath comes back. */
    void closed() {
        app.finishTo(below.pop());
    }

    /**
     * The user taps a notification: its activity starts as the system starts it for a tap (CLEAR_TOP ends the
     * activities of the app that show, the one it names included, and opens it anew).
     */
    void tapNotification(android.app.PendingIntent tapped) throws Exception {
        Intent intent = shadowOf(tapped).getSavedIntent();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        List<Activity> open = new ArrayList<>(below);
        open.add(0, app.current);
        for (Activity activity : open) {
            activity.finish();
            if (activity == app.current) {
                system.callActivityOnPause(activity);
            }
            system.callActivityOnStop(activity);
            end(activity);
        }
        below.clear();
        app.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        app.idle(300);
    }

    // ------------------------------------------------------------------ main screen

    /** Taps a tab of the bottom bar, as the finger does. */
    void tab(int itemId) {
        app.view(R.id.bottom_nav).findViewById(itemId).performClick();
        app.idle(1000);
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
    }

    /** The chat tab, once its history has loaded, with its first-run tooltip tapped away. */
    void chatTab() {
        tab(R.id.navigation_chat);
        if (!app.waitFor(() -> page() instanceof HistoryFragment && !app.current.findViewById(R.id.iv_loader).isShown(), 5000)) {
            throw new AssertionError("the chat tab did not load: " + page());
        }
        app.dismissTooltips();
    }

    /** Connect tab, search for query, "Follow" on the one user found. */
    void follow(String query) {
        tab(R.id.navigation_search);
        app.tap(R.id.action_search);
        search(query);
        if (!app.waitFor(() -> app.shows("Follow"), 5000)) {
            throw new AssertionError("no one to follow for \"" + query + "\"");
        }
        app.clickText("Follow");
        if (!app.waitFor(() -> app.shows("Following"), 5000)) {
            throw new AssertionError("the follow did not go through: " + app.lastToast());
        }
    }

    /** Chat tab, the new-message button: the people I follow who chat, once loaded. */
    void newMessage() {
        chatTab();
        app.click(R.id.fab);
        if (!app.waitFor(() -> page() instanceof NewChatListFragment && !app.current.findViewById(R.id.iv_loader).isShown(), 5000)) {
            throw new AssertionError("the new-message list did not load: " + page());
        }
    }

    /** New message, then the row of name: the chat with them, once its messages have loaded. */
    void newChatWith(String name) throws Exception {
        newMessage();
        app.clickText(name);
        openedChat();
    }

    /** The chat the current screen started, once its messages have loaded. */
    void openedChat() throws Exception {
        if (!next(5000) || !(app.current instanceof MessageActivity)) {
            throw new AssertionError("no chat opened: " + app.current);
        }
        if (!app.waitFor(() -> page() instanceof PrivateChatFragment && app.shown(R.id.text_send) != null, 3000)) {
            throw new AssertionError("the chat did not show: " + page());
        }
        app.idle(300);
    }

    /** Types into the open search bar; the bar waits for a pause in typing before it searches. */
    void search(String text) {
        app.typeShown(R.id.et_mm_search, text);
        app.idle(400);
    }

    /** Types text into the chat's field and taps send. */
    void send(String text) {
        app.type(R.id.text_send, text);
        app.click(R.id.btn_send);
        app.idle(300);
    }

    /** The page shown in the current activity's content frame. */
    Fragment page() {
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    // ------------------------------------------------------------------ what shows

    /** The texts of the rows the list (by id) shows now, each row's texts joined by " | ". */
    List<String> rows(int listId) {
        RecyclerView list = app.view(listId);
        app.waitFor(() -> !list.isLayoutRequested(), 1000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i), " | "));
        }
        return rows;
    }

    /** The messages of the open chat as shown, each "text | time" (plus " | Seen" where it shows), oldest first. */
    List<String> bubbles() {
        List<String> out = new ArrayList<>();
        RecyclerView list = app.view(R.id.recycler_view);
        app.waitFor(() -> !list.isLayoutRequested(), 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder bubble = new StringBuilder(text(row, R.id.textview_message).trim()).append(" | ")
                    .append(text(row, R.id.textview_time));
            if (row.findViewById(R.id.textview_seen).getVisibility() == View.VISIBLE) {
                bubble.append(" | Seen");
            }
            out.add(bubble.toString());
        }
        return out;
    }

    /** The shown row of the list (by id) that shows this text. */
    View row(int listId, String text) {
        RecyclerView list = app.view(listId);
        app.waitFor(() -> !list.isLayoutRequested(), 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), "\n").contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows \"" + text + "\" in " + rows(listId));
    }

    /** Long-presses the row that shows text, as a held finger does. */
    void hold(int listId, String text) {
        row(listId, text).performLongClick();
        app.idle(300);
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? "" : view.getText().toString().replace('\u00a0', ' ');
    }

    /** The text of the view with this id on the current screen, "" when it does not show. */
    String shownText(int id) {
        View view = app.current.findViewById(id);
        return view != null && view.isShown() ? ((TextView) view).getText().toString() : "";
    }

    /** Taps the shown view (in any window) whose content description is text, as icon-only menu items are tapped. */
    void tapDescribed(String text) {
        describedView(text).performClick();
        app.idle(300);
    }

    /** The shown view (in any window, the newest first) whose content description is text. */
    View describedView(String text) {
        List<View> roots = app.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = described(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no shown view is described as \"" + text + "\"");
    }

    private static View described(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = described(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog opened last over the current activity, if it still shows; else null. */
    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == app.current ? dialog : null;
    }

    /** Every text the view shows, joined by separator. */
    static String texts(View root, String separator) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(separator, out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().replace('\u00a0', ' ').trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    // ------------------------------------------------------------------ the chat database

    /** What the chat database replacement holds at path ("Recent/a---b"), in its plain Java form; null for nothing. */
    Object stored(String path) {
        final Object[] value = new Object[1];
        final boolean[] answered = new boolean[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                answered[0] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
                answered[0] = true;
            }
        });
        if (!app.waitFor(() -> answered[0], 2000)) {
            throw new AssertionError("the chat database did not answer for " + path);
        }
        return value[0];
    }

    /** The messages of one copy of a chat ("ChatNew/owner---partner"), oldest first, each as stored. */
    @SuppressWarnings("unchecked")
    List<java.util.Map<String, Object>> messages(String owner, String partner) {
        Object copy = stored("ChatNew/" + owner + "---" + partner);
        List<java.util.Map<String, Object>> out = new ArrayList<>();
        if (copy instanceof java.util.Map) {
            for (Object message : ((java.util.Map<String, Object>) copy).values()) {
                out.add((java.util.Map<String, Object>) message);
            }
        }
        return out;
    }

    /**
     * Writes value at path as the partner's own phone does (the partner's app is not on this phone while this user
     * is signed in).
     */
    void onPartnersPhone(String path, Object value) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child(path);
        reference.setValue(value);
        app.idle(300);
    }
}
