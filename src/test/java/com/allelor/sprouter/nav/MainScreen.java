package com.allelor.sprouter.nav;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.notification.services.NotificationService;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.user.ProfileFragment;
import com.allelor.sprouter.view.slidemenu.SlideMenuFragment;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the user sees and does on the main screen: the page in the content frame, the bottom bar, dialogs, toasts. */
public final class MainScreen {
    public static final String PASSWORD = "secret123";

    private final AppDriver app;

    public MainScreen(AppDriver app) {
        this.app = app;
    }

    /** Ends the run: the shown activity is stopped as when the app goes away, then the backend. */
    void stop() throws Exception {
        app.leave(app.current);
        app.stop();
    }

    /** Signs in from the launcher as the given user, and taps away the first-run tooltips of the main screen. */
    public NavActivity signIn(String username) throws Exception {
        NavActivity main = signInToWalkthrough(username);
        app.dismissTooltips();
        return main;
    }

    /** Signs in from the launcher as the given user; the main screen's first-run tooltips stay up. */
    NavActivity signInToWalkthrough(String username) throws Exception {
        allowStorage();
        app.launch();
        app.idle(1000);
        if (!app.followWithin(5000)) {
            throw new AssertionError("the splash opened nothing");
        }
        if (app.current.findViewById(R.id.tv_skip) != null) {
            app.click(R.id.tv_skip);
            app.followWithin(3000);
        }
        app.type(R.id.et_username, username);
        app.type(R.id.et_password, PASSWORD);
        app.click(R.id.btn_enter);
        if (!app.followWithin(30000)) {
            throw new AssertionError("sign-in did not open the main screen");
        }
        app.idle(1500);
        // Sign-in starts the main screen twice (LoginPresenter's updateToken and the chat sign-in after it both end in
        // moveToNextActivity): the second start is left unopened here.
        app.idle(500);
        while (shadowOf(app.current).getNextStartedActivity() != null) {
            app.idle(10);
        }
        return (NavActivity) app.current;
    }

    /** The user allows storage when the feeds or a shared picture ask for it. */
    void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    NavActivity nav() {
        return (NavActivity) app.current;
    }

    BottomNavigationView bar() {
        return app.view(R.id.bottom_nav);
    }

    /** Taps a tab of the bottom bar, as the finger does (a disabled tab does nothing). */
    void tab(int itemId) {
        View item = bar().findViewById(itemId);
        if (item == null) {
            throw new AssertionError("no tab " + app.current.getResources().getResourceEntryName(itemId));
        }
        // a touch, not performClick: a disabled tab takes no taps
        long now = android.os.SystemClock.uptimeMillis();
        float x = item.getWidth() / 2f;
        float y = item.getHeight() / 2f;
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        item.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        app.idle(1500);
    }

    /** From the profile tab's menu icon to the slide menu. */
    void openSlideMenu() {
        tab(R.id.navigation_profile);
        app.waitFor(() -> page() instanceof ProfileFragment && app.current.findViewById(R.id.toolbar_menu_my_profile) != null
                && app.current.findViewById(R.id.toolbar_menu_my_profile).isShown(), 5000);
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
        app.click(R.id.toolbar_menu_my_profile);
        if (!waitForPage(SlideMenuFragment.class, 3000)) {
            throw new AssertionError("the menu did not open: " + page());
        }
    }

    /** The activity the current one started last (not opened), or null. */
    Intent started() {
        return shadowOf(app.current).getNextStartedActivity();
    }

    /** Whether the tab shows its red dot. */
    boolean badge(int itemId) {
        BadgeDrawable badge = bar().getBadge(itemId);
        return badge != null && badge.isVisible();
    }

    /**
     * Hands an intent to the main screen that is already running, as Android does for its singleTask activity (a
     * tapped notification, a link opened elsewhere, something shared to the app).
     */
    void deliver(Intent intent) {
        ComponentName target = intent.getComponent() != null ? intent.getComponent()
                : intent.resolveActivity(app.current.getPackageManager());
        if (target == null || !target.getClassName().equals(NavActivity.class.getName()) || !(app.current instanceof NavActivity)) {
            throw new AssertionError("the running main screen does not take " + intent);
        }
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(app.current, intent);
        app.idle(500);
    }

    /** Leaves the app from the main screen: back twice, as the toast asks. */
    void exit() {
        back();
        back();
        if (!app.current.isFinishing()) {
            throw new AssertionError("back twice did not leave the app");
        }
        app.leave(app.current);
    }

    /**
     * Shares something to the app from another app (the gallery's share sheet): the intent goes to the activity that
     * the manifest's filters name, started anew as the main screen is not running.
     */
    void shareToApp(Intent intent) throws Exception {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            throw new AssertionError("no activity of the app takes " + intent);
        }
        app.leave(app.current);
        // An activity that finishes in onCreate goes no further (Android neither starts nor resumes it).
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        app.current = controller.get();
        app.idle(500);
    }

    /**
     * A push as the messaging service hands it to the app (data part, and a notification part when title is given):
     * the app's messaging service shows it; returns the notification it posted.
     */
    Notification push(Map<String, String> data, String title, String body) {
        Bundle message = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) {
            message.putString(e.getKey(), e.getValue());
        }
        if (title != null) {
            message.putString("gcm.notification.title", title);
            message.putString("gcm.notification.body", body);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(manager).size();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onMessageReceived(new RemoteMessage(message));
        app.idle(100);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        if (all.size() <= before) {
            throw new AssertionError("the push showed no notification");
        }
        return all.get(all.size() - 1);
    }

    /** Taps a notification: what it opens comes up (in the running main screen, or a new one). */
    void tap(Notification notification) throws Exception {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        if (app.current instanceof NavActivity && !app.current.isFinishing()) {
            deliver(intent);
        } else {
            shareToApp(intent);
        }
    }

    /** The value at a path of the chat database (as the chat's servers hold it), or null. */
    Object chatData(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        app.idle(100);
        return value[0];
    }

    /** The text of the tooltip shown over the screen ("" when none shows). */
    String tooltipText() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? texts(popup.getContentView()) : "";
    }

    /** Taps a text of the tooltip shown over the screen (its "Skip"). */
    void tapTooltipText(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = popup != null && popup.isShowing() ? find(popup.getContentView(), text) : null;
        if (view == null) {
            throw new AssertionError("no tooltip shows \"" + text + "\"");
        }
        view.performClick();
        app.idle(500);
    }

    /** The page shown in the content frame. */
    Fragment page() {
        app.idle(50);
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    boolean waitForPage(Class<?> type, long maxMs) {
        return app.waitFor(() -> type.isInstance(page()), maxMs);
    }

    /** The dialog or sheet opened last over the current activity, if it still shows; else null. */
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

    String dialogText() {
        Dialog dialog = dialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown in the current window (not in dialogs), joined by newlines. */
    String windowText() {
        return texts(app.current.getWindow().getDecorView());
    }

    /** Presses the device's back key. */
    void back() {
        app.current.onBackPressed();
        app.idle(500);
    }

    /** The visible view that shows exactly this text, for a tap. */
    View withText(String text) {
        View found = find(app.current.getWindow().getDecorView(), text);
        if (found == null && dialog() != null) {
            found = find(dialog().getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        return found;
    }

    void tapText(String text) {
        View view = withText(text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.idle(500);
    }

    /** Draws the current window, with a dialog or tooltip that shows over it, into target/screens/NAME.png. */
    File shot(String name) throws Exception {
        View decor = app.current.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView().getWidth() > 0) {
            popup.getContentView().draw(canvas);
        }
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

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
