package com.allelor.sprouter.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** What the profile tests read off the screen and do on it, over AppDriver. */
final class Screens {
    private final AppDriver app;

    Screens(AppDriver app) {
        this.app = app;
    }

    /**
     * A driver with the backend replacement started. Its address is fixed (the app's setting names it) and other runs
     * on this machine may hold it for a while: wait for it.
     */
    static AppDriver driver() throws Exception {
        for (int attempt = 0; ; attempt++) {
            try {
                return new AppDriver();
            } catch (java.net.BindException busy) {
                if (attempt >= 600) {
                    throw busy;
                }
                Thread.sleep(500);
            }
        }
    }

    /** A network linked to user as the platform screen leaves it (an unverified username). */
    static JsonObject link(JsonObject user, int id, String slug, String username) {
        JsonObject network = new JsonObject();
        network.addProperty("id", id);
        network.addProperty("slug", slug);
        network.addProperty("username", username);
        network.addProperty("is_verified", false);
        synchronized (user) {
            user.getAsJsonArray("networks").add(network);
        }
        return network;
    }

    /**
     * Signs in from the launcher and leaves the main screen ready: the first-run walkthrough on the Connect tab is
     * read through (each tip tapped), which frees the bottom bar.
     */
    void signIn(String login, String password) throws Exception {
        // The phone's shared storage has its Android/data folder, as every phone's has (case-insensitive there).
        new File(android.os.Environment.getExternalStorageDirectory(), "android/data").mkdirs();
        app.launch();
        if (!app.followWithin(10000)) {
            throw new AssertionError("the splash opened nothing");
        }
        app.click(R.id.tv_skip);
        if (!app.followWithin(5000)) {
            throw new AssertionError("onboarding did not open the sign-in screen");
        }
        app.type(R.id.et_username, login);
        app.type(R.id.et_password, password);
        app.click(R.id.btn_enter);
        if (!app.followWithin(30000)) {
            throw new AssertionError("sign-in did not open the main screen");
        }
        app.idle(1000);
        // The screens before the main one are stopped (or gone) as on a phone.
        app.settle();
        app.dismissTooltips();
    }

    /**
     * Another user acting on their own phone: a request to the backend with their session, e.g. ("POST",
     * "api/v2/follow", "user_id=..."), a form body. Returns the answer's code.
     */
    int as(JsonObject user, String method, String path, String form) throws Exception {
        String token = app.backend.store.issueToken(user);
        okhttp3.RequestBody body = form == null ? null
                : okhttp3.RequestBody.create(form, okhttp3.MediaType.parse("application/x-www-form-urlencoded"));
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + stubserver.Backend.PORT + "/" + path)
                .header("Authorization", "Bearer " + token)
                .header("Accept", "application/json")
                .method(method, body)
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    /** As as(), with a JSON body. */
    int asJson(JsonObject user, String method, String path, String json) throws Exception {
        String token = app.backend.store.issueToken(user);
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://127.0.0.1:" + stubserver.Backend.PORT + "/" + path)
                .header("Authorization", "Bearer " + token)
                .header("Accept", "application/json")
                .method(method, okhttp3.RequestBody.create(json, okhttp3.MediaType.parse("application/json")))
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    /** The id of a user the backend holds. */
    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /** From the Connect tab's search, the profile of the user with this full name (another screen). */
    Activity openProfileOf(String query, String fullName) throws Exception {
        tab(R.id.navigation_search);
        app.tap(R.id.action_search);
        app.typeShown(R.id.et_mm_search, query);
        if (!app.waitFor(() -> app.shows(fullName), 5000)) {
            throw new AssertionError("the search did not find " + fullName);
        }
        app.clickText(fullName);
        Activity from = open();
        // The profile asks for the storage (offline pictures) on its first showing: allowed.
        if (shadowOf(app.current).getLastRequestedPermission() != null) {
            app.answerPermissions(true);
        }
        while (shadowOf(app.current).getNextStartedActivity() != null) {
            // the permission screen's start
        }
        app.waitFor(() -> app.shows(fullName), 5000);
        System.out.println("OPENED " + app.current + " page=" + page() + ": " + windowText().replace("\n", " | "));
        return from;
    }

    /** A file in the phone's storage, as a picker hands it over. */
    android.net.Uri file(String name, byte[] content) throws Exception {
        File file = new File(app.current.getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return android.net.Uri.fromFile(file);
    }

    /** A picture in the phone's storage. */
    android.net.Uri picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(40, 120, 200));
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return file(name, png.toByteArray());
    }

    /** The picker the current activity started for a result (a chooser of another app) answers with uri. */
    void pickFor(android.net.Uri uri) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(app.current).getNextStartedActivityForResult();
        if (request == null) {
            throw new AssertionError("nothing was started for a result");
        }
        shadowOf(app.current).receiveResult(request.intent, Activity.RESULT_OK, new android.content.Intent().setData(uri));
        app.idle(300);
    }

    /**
     * The cropper the current activity started for a result: it asks the gallery for a picture (answered with uri),
     * crops it and hands the cropped picture back.
     */
    void cropFromGallery(android.net.Uri uri) throws Exception {
        runForResult(uri);
    }

    /**
     * Runs the screen the current activity started for a result (a sign-in chooser, the cropper) and hands its answer
     * back; when galleryAnswer is given, that screen first asks the gallery for a picture and gets this one.
     */
    void runForResult(android.net.Uri galleryAnswer) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(app.current).getNextStartedActivityForResult();
        if (request == null) {
            throw new AssertionError("nothing was started for a result");
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = org.robolectric.Robolectric
                .buildActivity(Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class),
                        request.intent).setup();
        Activity other = controller.get();
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(other);
        if (galleryAnswer != null) {
            org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
            if (gallery == null) {
                throw new AssertionError(other + " asked for no picture");
            }
            shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new android.content.Intent().setData(galleryAnswer));
            app.idle(300);
        }
        // the start is listed among the plain starts as well
        android.content.Intent plain = shadowOf(app.current).peekNextStartedActivity();
        if (plain != null && plain.filterEquals(request.intent)) {
            shadowOf(app.current).getNextStartedActivity();
        }
        shadowOf(app.current).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        // It finished itself: it goes, with its window.
        View window = other.getWindow().getDecorView();
        controller.pause().stop().destroy();
        if (window.isAttachedToWindow()) {
            other.getWindowManager().removeViewImmediate(window);
        }
        app.idle(300);
    }

    /** Taps a tab of the bottom bar. */
    void tab(int itemId) {
        BottomNavigationView nav = app.view(R.id.bottom_nav);
        nav.setSelectedItemId(itemId);
        app.idle(1500);
    }

    /** The page shown in the activity's content frame. */
    Fragment page() {
        app.idle(50);
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The dialog or sheet opened last, if it is still showing; else null. */
    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && activityOf(dialog.getContext()) == app.current ? dialog : null;
    }

    private static Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Every text of the dialogs and sheets showing over the current activity, the newest last ("" when none). */
    String dialogText() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == app.current) {
                out.add(texts(dialog.getWindow().getDecorView()));
            }
        }
        return String.join("\n", out);
    }

    /** Closes the dialogs showing over the current activity, as their OK would. */
    void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == app.current) {
                dialog.dismiss();
            }
        }
        app.idle(100);
    }

    /** Taps a MaterialDialog's button. */
    void press(DialogAction which) {
        ((MaterialDialog) dialog()).getActionButton(which).performClick();
        app.idle(300);
    }

    /** Taps a button of an AlertDialog (the platform's or AppCompat's), e.g. DialogInterface.BUTTON_POSITIVE. */
    void dialogButton(int which) {
        Dialog dialog = dialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        app.idle(300);
    }

    <V extends View> V inDialog(int id) {
        V view = dialog().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + app.current.getResources().getResourceEntryName(id) + " in the dialog");
        }
        return view;
    }

    void clickInDialog(int id) {
        inDialog(id).performClick();
        app.idle(300);
    }

    /** Every text of the current activity's window. */
    String windowText() {
        return texts(app.current.getWindow().getDecorView());
    }

    /** Opens the activity the current one started (e.g. a profile) and returns the one it left. */
    Activity open() throws Exception {
        Activity from = app.open();
        if (from == null) {
            throw new AssertionError("nothing was started from " + app.current);
        }
        app.idle(1200);
        return from;
    }

    /** Draws the current window with the dialogs, sheets and popups over it into target/screens/NAME.png. */
    File shot(String name) throws Exception {
        return app.screenshotWindows(name);
    }

    static String texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join("\n", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
