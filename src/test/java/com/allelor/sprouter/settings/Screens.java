package com.allelor.sprouter.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.user.ProfileFragment;
import com.allelor.sprouter.view.settings.editprofile.EditProfileFragment;
import com.allelor.sprouter.view.settings.preferences.PreferenceFragment;
import com.allelor.sprouter.view.settings.settings.SettingsFragment;
import com.allelor.sprouter.view.slidemenu.SlideMenuFragment;
import com.canhub.cropper.CropImageActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The way a user walks to the settings screens from the app's start, and what they see on the way. */
final class Screens {
    static final String PASSWORD = "Secret#123";

    private final AppDriver app;

    Screens(AppDriver app) {
        this.app = app;
        // A device's shared storage has its Android/data folder (the app keeps offline copies of pictures under it,
        // on a file system that ignores case); the host's new storage folder has none
        new File(Environment.getExternalStorageDirectory(), "android/data").mkdirs();
    }

    /** Signs in from the launcher and taps away the main screen's first-run tooltips. */
    NavActivity signIn(String login, String password) throws Exception {
        app.launch();
        app.idle(1000);
        if (!forward(5000)) {
            throw new AssertionError("the splash opened nothing");
        }
        if (app.current.findViewById(R.id.tv_skip) != null) {
            app.click(R.id.tv_skip);
            forward(3000);
        }
        app.type(R.id.et_username, login);
        app.type(R.id.et_password, password);
        app.click(R.id.btn_enter);
        if (!forward(30000)) {
            throw new AssertionError("sign-in did not open the main screen");
        }
        app.idle(1000);
        app.dismissTooltips();
        return (NavActivity) app.current;
    }

    /**
     * Opens the activity that the current one starts within maxMs, as the system does: the current one pauses, the
     * new one comes up, the one underneath stops (and, when it finished itself, goes), so that it no longer takes
     * the app's events. Returns whether one was started.
     */
    boolean forward(long maxMs) throws Exception {
        Activity below = app.current;
        if (!app.waitFor(() -> nextActivity(below) != null, maxMs)) {
            return false;
        }
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(below);
        app.follow();
        system.callActivityOnStop(below);
        if (below.isFinishing()) {
            system.callActivityOnDestroy(below);
        }
        below.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        app.idle(300);
        // Robolectric keeps every start of the app in one list, newest last: what is left there was started
        // before this one and would be taken for the next
        while (shadowOf(app.current).getNextStartedActivity() != null) {
            // dropped
        }
        return true;
    }

    /** The profile tab of the main screen, which the user's own profile fills. */
    ProfileFragment openProfile() {
        View tab = app.view(R.id.bottom_nav).findViewById(R.id.navigation_profile);
        tab.performClick();
        ProfileFragment profile = await(ProfileFragment.class);
        // the first time, the profile asks for the storage and camera permissions: the user allows them
        if (app.waitFor(() -> shadowOf(app.current).getLastRequestedPermission() != null, 2000)) {
            app.answerPermissions(true);
        }
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
        return profile;
    }

    /** Profile tab, then the menu icon on its toolbar: the slide menu. */
    void openSlideMenu() {
        openProfile();
        app.waitFor(() -> app.current.findViewById(R.id.toolbar_menu_my_profile) != null
                && app.current.findViewById(R.id.toolbar_menu_my_profile).isShown(), 5000);
        app.click(R.id.toolbar_menu_my_profile);
        await(SlideMenuFragment.class);
    }

    /** Profile tab, then "Edit profile". */
    EditProfileFragment openEditProfile() {
        openProfile();
        app.waitFor(() -> app.current.findViewById(R.id.btn_edit_profile) != null
                && app.current.findViewById(R.id.btn_edit_profile).isShown(), 5000);
        app.click(R.id.btn_edit_profile);
        return await(EditProfileFragment.class);
    }

    /** Slide menu, then "Preferences". */
    PreferenceFragment openPreferences() {
        openSlideMenu();
        app.click(R.id.layout_preference);
        return await(PreferenceFragment.class);
    }

    /** Preferences, then "Settings". */
    SettingsFragment openSettings() {
        openPreferences();
        app.click(R.id.layout_settings);
        return await(SettingsFragment.class);
    }

    /**
     * The current activity has finished itself: as the system does, it pauses, the one underneath gets its result
     * (when it asked for one) and comes back, then the finished one stops and goes.
     */
    void back(Activity previous) {
        Activity closing = app.current;
        assertTrue(closing + " has not finished", closing.isFinishing());
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(closing);
        ShadowActivity shadow = shadowOf(closing);
        try {
            shadowOf(previous).receiveResult(closing.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        } catch (IllegalStateException notForResult) {
            // started without asking for a result: nothing goes back
        }
        app.current = previous;
        previous.getWindow().getDecorView().setVisibility(View.VISIBLE);
        system.callActivityOnRestart(previous);
        system.callActivityOnStart(previous);
        system.callActivityOnResume(previous);
        // the fragments resume after the activity, in onPostResume
        ReflectionHelpers.callInstanceMethod(Activity.class, previous, "onPostResume");
        system.callActivityOnStop(closing);
        system.callActivityOnDestroy(closing);
        closing.getWindow().getDecorView().setVisibility(View.GONE);
        app.idle(300);
    }

    /**
     * The next activity that this one started, leaving out Android's permission requests (which a test answers
     * with AppDriver.answerPermissions).
     */
    private static Intent nextActivity(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Intent next;
        while ((next = shadow.peekNextStartedActivity()) != null && next.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            shadow.getNextStartedActivity();
        }
        return next;
    }

    /**
     * In the cropper that the current activity opened, the user picks a picture from the gallery (another app,
     * answered here with an image file of the given size); the cropper crops it and closes, and the activity that
     * opened it gets the cropped picture.
     */
    void pickPicture(int width, int height, int color) throws Exception {
        Activity opener = app.current;
        if (!forward(5000) || !(app.current instanceof CropImageActivity)) {
            throw new AssertionError("the cropper did not open: " + app.current);
        }
        ShadowActivity.IntentForResult picker = shadowOf(app.current).getNextStartedActivityForResult();
        assertTrue("the cropper asked for no picture", picker != null
                && Intent.ACTION_CHOOSER.equals(picker.intent.getAction()));
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File file = new File(app.current.getCacheDir(), "gallery_" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app.current).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        app.idle(300);
        back(opener);
    }

    /** Scrolls the screen so that the view with this id shows, as the user's finger would. */
    void scrollTo(int id) {
        View view = app.view(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        app.idle(100);
    }

    /** The page shown in the main screen's content frame. */
    Fragment page() {
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Waits until the content frame shows a page of this type; fails when it does not come. */
    <F extends Fragment> F await(Class<F> type) {
        if (!app.waitFor(() -> type.isInstance(page()), 8000)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but the frame shows " + page());
        }
        app.idle(300);
        return type.cast(page());
    }

    /** The dialog or sheet opened last over the current activity that still shows; else null. */
    Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && activityOf(dialog.getContext()) == app.current) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Whether a progress dialog shows over the current activity (a request is under way). */
    boolean busy() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof MaterialDialog && ((MaterialDialog) dialog).getProgressBar() != null
                    && activityOf(dialog.getContext()) == app.current) {
                return true;
            }
        }
        return false;
    }

    /** Waits until the request under way has been answered and its progress dialog is gone. */
    void settle() {
        app.idle(200);
        if (!app.waitFor(() -> !busy(), 10000)) {
            throw new AssertionError("the progress dialog still shows");
        }
        app.idle(200);
    }

    String dialogText() {
        Dialog dialog = dialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Every text shown in the activity's window (not in dialogs), joined by newlines. */
    String windowText() {
        return texts(app.current.getWindow().getDecorView());
    }

    /** Draws the activity's window with the dialog that shows over it into target/screens/NAME.png. */
    File shot(String name) throws Exception {
        View decor = app.current.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            canvas.drawColor(Color.argb(120, 0, 0, 0));
            View top = dialog.getWindow().getDecorView();
            if (top.getWidth() == 0 || top.getHeight() == 0) {
                top.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
                top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            }
            boolean bottom = (dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
            canvas.save();
            canvas.translate((width - top.getWidth()) / 2f, bottom ? height - top.getHeight() : (height - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/screens", name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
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
