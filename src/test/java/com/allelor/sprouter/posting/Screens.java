package com.allelor.sprouter.posting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.posting.customizeDraft.adapters.ViewPagerAdapterDraftFacebook;
import com.allelor.sprouter.view.posting.customizeDraft.adapters.ViewPagerAdapterDraftInstagram;
import com.allelor.sprouter.view.posting.customizeDraft.adapters.ViewPagerAdapterDraftLinkedIn;
import com.allelor.sprouter.view.posting.customizeDraft.adapters.ViewPagerAdapterDraftTwitter;
import com.allelor.sprouter.view.posting.customizePosting.adapters.ViewPagerAdapterFacebook;
import com.allelor.sprouter.view.posting.customizePosting.adapters.ViewPagerAdapterInstagram;
import com.allelor.sprouter.view.posting.customizePosting.adapters.ViewPagerAdapterLinkedIn;
import com.allelor.sprouter.view.posting.customizePosting.adapters.ViewPagerAdapterTwitter;
import com.allelor.sprouter.view.posting.postingSelection.PostSelectFragment;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.Backend;

/** What the posting tests read off the screen and do on it, over AppDriver. */
final class Screens {
    private final AppDriver app;

    Screens(AppDriver app) {
        this.app = app;
    }

    /** A network linked to the user as linking it from the profile leaves it (verified, token valid for a month). */
    static void link(JsonObject user, String slug) {
        JsonObject network = new JsonObject();
        network.addProperty("id", Math.abs(slug.hashCode() % 10000));
        network.addProperty("slug", slug);
        network.addProperty("username", user.get("username").getAsString() + "_" + slug);
        network.addProperty("name", user.get("firstName").getAsString());
        network.addProperty("token", "token-" + slug);
        network.addProperty("is_verified", true);
        network.addProperty("expires_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        if (slug.equals("pinterest")) {
            JsonArray boards = new JsonArray();
            JsonObject board = new JsonObject();
            board.addProperty("board", "Garden");
            boards.add(board);
            network.add("boards", boards);
        }
        synchronized (user) {
            user.getAsJsonArray("networks").add(network);
        }
    }

    /** The fragment shown in the main screen's frame. */
    Fragment fragment() {
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Opens the Post tab as NavActivity's tab listener does (a new PostSelectFragment replacing the frame), without
     * going through the bottom navigation's item selection.
     */
    void openPostTab() {
        ((FragmentActivity) app.current).getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new PostSelectFragment()).commit();
        app.idle(1000);
    }

    /**
     * From the launcher to the main screen, signed in. On a device each screen that the next one covers is stopped
     * (and with it leaves the event bus); AppDriver.follow() starts the next screen without doing so, so the covered
     * ones are stopped here, else they would answer the main screen's navigation events too.
     */
    void signIn(String login, String password) throws Exception {
        app.toMainScreen(login, password);
        stopCovered();
    }

    /** Opens the screen that the shown one started (AppDriver.follow()), stopping the one it covers. */
    void follow() throws Exception {
        if (!app.follow()) throw new AssertionError("no screen was started from " + app.current);
        stopCovered();
    }

    private void stopCovered() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity covered : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))) {
            if (covered != app.current) {
                instrumentation.callActivityOnPause(covered);
                instrumentation.callActivityOnStop(covered);
            }
        }
        app.idle(200);
    }

    /**
     * Closes every screen still open, as leaving the app does: each is paused, stopped and destroyed, and with that its
     * screens and presenters leave the event bus, which outlives a test (it is static) and would otherwise hand the next
     * test's events to them.
     */
    void closeAll() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        for (Activity a : new ArrayList<>(monitor.getActivitiesInStage(Stage.RESUMED))) {
            instrumentation.callActivityOnPause(a);
        }
        for (Stage stage : new Stage[]{Stage.PAUSED, Stage.STARTED, Stage.RESTARTED}) {
            for (Activity a : new ArrayList<>(monitor.getActivitiesInStage(stage))) {
                instrumentation.callActivityOnStop(a);
            }
        }
        for (Stage stage : new Stage[]{Stage.STOPPED, Stage.CREATED}) {
            for (Activity a : new ArrayList<>(monitor.getActivitiesInStage(stage))) {
                instrumentation.callActivityOnDestroy(a);
            }
        }
    }

    /** Opens a tab's screen as NavActivity's tab listener does (the fragment replacing the frame). */
    void openTab(Fragment tab) {
        ((FragmentActivity) app.current).getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, tab).commit();
        app.idle(1500);
    }

    /** Scrolls the list to its end, as a user's fling does. */
    void scrollToEnd(int listId) {
        RecyclerView list = app.view(listId);
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, 400);
            app.idle(100);
        }
        app.idle(1000);
    }

    /**
     * Pulls the list down by a finger drag from its top until the refresh spinner lets go, as a user refreshes it.
     */
    void pullToRefresh(int layoutId) throws Exception {
        View layout = app.view(layoutId);
        int[] at = new int[2];
        layout.getLocationOnScreen(at);
        float x = at[0] + layout.getWidth() / 2f;
        float y = at[1] + 10;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE,
                    x, y + i * 30, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 600, 0));
        // The spinner now slides to its place (200 ms); at the end of that view animation the window's drawing calls
        // the spinner's onAnimationEnd, which starts the refresh. Robolectric plays view animations without calling
        // it, so it is called here once the slide is over.
        app.idle(300);
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            View child = ((ViewGroup) layout).getChildAt(i);
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            }
        }
        app.idle(1000);
    }

    /** Taps a toolbar menu item of the shown screen. */
    void menu(int itemId) {
        Toolbar toolbar = app.view(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        app.idle(300);
    }

    void back() {
        app.current.onBackPressed();
        app.idle(300);
    }

    /** The title and content of the dialog on top ("" when none is showing). */
    String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        if (dialog instanceof MaterialDialog) {
            MaterialDialog md = (MaterialDialog) dialog;
            String title = md.getTitleView() == null ? "" : md.getTitleView().getText().toString();
            String content = md.getContentView() == null ? "" : md.getContentView().getText().toString();
            return (title + " " + content).trim();
        }
        return String.join(" ", texts(dialog.getWindow().getDecorView()));
    }

    /** Answers the dialog on top: POSITIVE or NEGATIVE. */
    void answer(DialogAction action) {
        MaterialDialog md = (MaterialDialog) ShadowDialog.getLatestDialog();
        md.getActionButton(action).performClick();
        app.idle(300);
    }

    /** Every text shown under the view, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A photo file as the gallery gives it (a small JPEG in the app's files). */
    File image(String name) throws Exception {
        File file = new File(app.current.getExternalFilesDir(null), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(90, 160, 70));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A video file as the gallery gives it (a few bytes are enough: the app sends it as it is). */
    File video(String name) throws Exception {
        File file = new File(app.current.getExternalFilesDir(null), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file;
    }

    /** Answers the gallery that the screen opened (PictureSelector, request 188) with the files picked. */
    void pickMedia(File... files) {
        ShadowActivity.IntentForResult opened = shadowOf(app.current).getNextStartedActivityForResult();
        if (opened == null) throw new AssertionError("no gallery was opened");
        List<LocalMedia> picks = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setRealPath(file.getAbsolutePath());
            media.setMimeType(file.getName().endsWith(".mp4") ? "video/mp4" : "image/jpeg");
            picks.add(media);
        }
        shadowOf(app.current).receiveResult(opened.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picks));
        app.idle(500);
    }

    /** Answers the place search that the screen opened (request 200) with a place. */
    void pickPlace(String name, double latitude, double longitude) {
        ShadowActivity.IntentForResult opened = shadowOf(app.current).getNextStartedActivityForResult();
        if (opened == null || !Autocomplete.ACTION_AUTOCOMPLETE.equals(opened.intent.getAction())) {
            throw new AssertionError("no place search was opened");
        }
        Intent place = new Intent().putExtra(Autocomplete.EXTRA_PLACE_NAME, name)
                .putExtra(Autocomplete.EXTRA_PLACE_LATITUDE, latitude)
                .putExtra(Autocomplete.EXTRA_PLACE_LONGITUDE, longitude);
        shadowOf(app.current).receiveResult(opened.intent, Activity.RESULT_OK, place);
        app.idle(300);
    }

    /** Picks the day and then the time in the date and time pickers that the schedule switch opens. */
    void pickTime(Calendar when) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle(200);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle(200);
    }

    /** Tomorrow at the given hour, as the pickers set it (whole minutes). */
    static Calendar tomorrowAt(int hour, int minute) {
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, minute);
        when.set(Calendar.SECOND, 0);
        return when;
    }

    static String format(Calendar when) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(when.getTime());
    }

    /** What the backend answers the signed-in user on a GET of the path: its "data" (or the whole body). */
    JsonElement get(String path) throws Exception {
        String token = null;
        for (Map.Entry<String, String> e : app.backend.store.tokens.entrySet()) {
            if (e.getValue().equals(userId)) token = e.getKey();
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + Backend.PORT + "/" + path)
                .header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonElement body = JsonParser.parseString(response.body().string());
            return body.isJsonObject() && body.getAsJsonObject().has("data") ? body.getAsJsonObject().get("data") : body;
        }
    }

    /** The user the API calls of get() are made as. */
    String userId;

    /** The view with the id in the row at the position of the list. */
    View rowView(int listId, int position, int viewId) {
        RecyclerView list = app.view(listId);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) throw new AssertionError("no row " + position + " shown in the list");
        return row.itemView.findViewById(viewId);
    }

    int rows(int listId) {
        RecyclerView list = app.view(listId);
        return list.getAdapter().getItemCount();
    }

    /** Taps the view with the id in the dialog. */
    void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        app.idle(300);
    }

    /**
     * The media pagers keep their lists in static fields, which live as long as the process; on a device each run starts
     * a new process, so each test starts with them empty.
     */
    static void clearMediaLists() {
        com.allelor.sprouter.view.posting.uniPost.ViewPagerAdapter.getList().clear();
        com.allelor.sprouter.view.posting.editDraft.ViewPagerAdapter.getList().clear();
        com.allelor.sprouter.view.posting.editScheduledPost.ViewPagerAdapter.getList().clear();
        ViewPagerAdapterFacebook.listFacebook = null;
        ViewPagerAdapterTwitter.listTwitter = null;
        ViewPagerAdapterLinkedIn.listLinkedIn = null;
        ViewPagerAdapterInstagram.listInsta = null;
        ViewPagerAdapterDraftFacebook.listFacebook = null;
        ViewPagerAdapterDraftTwitter.listTwitter = null;
        ViewPagerAdapterDraftLinkedIn.listLinkedIn = null;
        ViewPagerAdapterDraftInstagram.listInsta = null;
    }

    /** Taps the shown view whose text is the given one (or the nearest tappable view around it). */
    void clickText(String text) {
        View found = find(app.current.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no \"" + text + "\" shown among " + screenTexts());
        View target = found;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        app.idle(300);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Types into the field at its cursor, a key at a time, as the keyboard does. */
    void typeKeys(int id, String text) {
        EditText field = app.view(id);
        field.requestFocus();
        for (char c : text.toCharArray()) {
            int at = Math.max(field.getSelectionEnd(), 0);
            field.getText().insert(at, String.valueOf(c));
            app.idle(50);
        }
    }

    /** The texts of the shown screen. */
    List<String> screenTexts() {
        return texts(app.current.getWindow().getDecorView());
    }
}
