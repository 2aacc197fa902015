package com.allelor.sprouter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import stubserver.Backend;

/**
 * Runs the app as its host does: the backend replacement on the address the settings name, the activity that the
 * manifest's launcher entry names, then whatever each screen starts; the clock moves in small steps while the
 * backend answers on its own threads.
 */
public class AppDriver {
    public final Backend backend;
    public Activity current;

    public AppDriver() throws Exception {
        backend = Backend.start();
    }

    /** A user that the backend holds, as sign-up would leave it. */
    public JsonObject addUser(String username, String email, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        user.addProperty("email", email);
        user.addProperty("firstName", Character.toUpperCase(username.charAt(0)) + username.substring(1));
        user.addProperty("lastName", "Tester");
        user.addProperty("phone", "5550100");
        user.addProperty("phone_verified", "1");
        user.addProperty("email_verified", true);
        return backend.store.addUser(user, password);
    }

    /** Starts the launcher entry of the manifest, as the home screen would. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String name = entries.get(0).activityInfo.targetActivity != null
                ? entries.get(0).activityInfo.targetActivity : entries.get(0).activityInfo.name;
        return start(Class.forName(name).asSubclass(Activity.class), main);
    }

    /** From the launcher through onboarding and sign-in to the main screen, as a user who has an account. */
    public Activity toMainScreen(String login, String password) throws Exception {
        launch();
        idle(1000);
        follow();
        click(R.id.tv_skip);
        follow();
        type(R.id.et_username, login);
        type(R.id.et_password, password);
        click(R.id.btn_enter);
        idle(3000);
        if (!follow()) {
            throw new AssertionError("sign-in did not open the main screen");
        }
        idle(1000);
        return current;
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        idle(200);
        return controller.get();
    }

    /** Moves the clock on by ms, letting the backend's answers arrive. */
    public void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the activity the current one started, if any; returns whether there was one. */
    public boolean follow() throws Exception {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            return false;
        }
        start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        return true;
    }

    public <V extends View> V view(int id) {
        V view = current.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + current.getResources().getResourceEntryName(id) + " on " + current);
        }
        return view;
    }

    public void click(int id) {
        view(id).performClick();
        idle(300);
    }

    public void type(int id, String text) {
        EditText field = view(id);
        field.setText(text);
        idle(50);
    }

    /** Draws the current window into target/screens/NAME.png. */
    public File screenshot(String name) throws Exception {
        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens", name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    public void stop() throws Exception {
        backend.shutdown();
        AppStatics.reset();
    }

    /** The root views of every window now showing (the activity's, dialogs', popups'), the newest last. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new java.util.ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view whose text is exactly text, in the newest window that has one; null when none shows it. */
    public View viewWithText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = withText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean shows(String text) {
        return viewWithText(text) != null;
    }

    /** Taps the shown view with this text (or the nearest clickable view holding it). */
    public void clickText(String text) {
        View view = viewWithText(text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(300);
    }

    /** The shown view with this id in the newest window that has one (dialogs and popups included), or null. */
    public <V extends View> V shown(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            V found = shownWithId(roots.get(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V shownWithId(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return (V) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = shownWithId(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with this id (see shown). */
    public void tap(int id) {
        View view = shown(id);
        if (view == null) {
            throw new AssertionError("no shown view " + current.getResources().getResourceEntryName(id));
        }
        view.performClick();
        idle(300);
    }

    /** Types into the shown field with this id (see shown). */
    public void typeShown(int id, String text) {
        View view = shown(id);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no shown field " + current.getResources().getResourceEntryName(id));
        }
        ((EditText) view).setText(text);
        idle(50);
    }

    /** Presses the back key on the current activity. */
    public void back() {
        current.onBackPressed();
        idle(300);
    }

    /**
     * Opens the activity the current one started, as the system does: the current one pauses, the new one comes up,
     * then the one underneath stops and its window is hidden. Returns the one underneath, or null when none was started.
     */
    public Activity open() throws Exception {
        Activity below = current;
        if (shadowOf(below).peekNextStartedActivity() == null) {
            return null;
        }
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(below);
        follow();
        system.callActivityOnStop(below);
        below.getWindow().getDecorView().setVisibility(View.INVISIBLE);
        idle(300);
        return below;
    }

    /**
     * Closes the current activity (as its own code finished it, or as back would) and returns to the one underneath it
     * (see open): the closing one pauses, stops and goes with its windows; the one underneath gets the result when it
     * asked for one, then restarts and resumes if open or settle had stopped it.
     */
    public Activity finishTo(Activity previous) {
        Activity closing = current;
        boolean stopped = previous.getWindow().getDecorView().getVisibility() != View.VISIBLE;
        if (!closing.isFinishing()) {
            closing.finish();
        }
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(closing);
        system.callActivityOnStop(closing);
        system.callActivityOnDestroy(closing);
        for (View root : windows()) {
            if ((root == closing.getWindow().getDecorView() || windowActivity(root) == closing) && root.isAttachedToWindow()) {
                closing.getWindowManager().removeViewImmediate(root);
            }
        }
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(closing);
        current = previous;
        try {
            shadowOf(previous).receiveResult(closing.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        } catch (RuntimeException notForResult) {
            // the activity was not started for a result
        }
        // one that open or settle stopped comes back; one that never stopped (opened with follow) stays as it is
        if (stopped) {
            previous.getWindow().getDecorView().setVisibility(View.VISIBLE);
            system.callActivityOnRestart(previous);
            system.callActivityOnStart(previous);
            system.callActivityOnResume(previous);
            // the fragments resume after the activity, in onPostResume
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, previous, "onPostResume");
        }
        idle(300);
        return previous;
    }

    /**
     * Brings the activities under the current one to where the system would have them (start and follow only bring up
     * the new one): one that finished itself is paused, stopped and destroyed and its windows go; the others are
     * paused and stopped and their windows hidden. Returns how many it changed.
     */
    public int settle() {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        int changed = 0;
        for (View root : windows()) {
            Activity activity = windowActivity(root);
            if (activity == null || activity == current || root.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (activity.isFinishing()) {
                if (!activity.isDestroyed()) {
                    system.callActivityOnPause(activity);
                    system.callActivityOnStop(activity);
                    system.callActivityOnDestroy(activity);
                }
                if (root.isAttachedToWindow()) {
                    activity.getWindowManager().removeViewImmediate(root);
                }
            } else {
                system.callActivityOnPause(activity);
                system.callActivityOnStop(activity);
                root.setVisibility(View.INVISIBLE);
            }
            changed++;
        }
        idle(100);
        return changed;
    }

    /** The activity whose window this root view is (its decor view, or a dialog or popup it shows), or null. */
    private static Activity windowActivity(View root) {
        if ("DecorView".equals(root.getClass().getSimpleName())) {
            Object window = org.robolectric.util.ReflectionHelpers.getField(root, "mWindow");
            if (window instanceof android.view.Window) {
                return activityOf(((android.view.Window) window).getContext());
            }
        }
        return activityOf(root.getContext());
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

    /** The last toast shown, or null. */
    public String lastToast() {
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /**
     * Answers the runtime-permission request the current activity made last, as the user would in Android's dialog:
     * grant marks the permissions granted, a refusal leaves them to be asked again with a rationale; either way the
     * result comes back as Android sends it, which also ends the activity's request in progress.
     */
    public void answerPermissions(boolean grant) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission request on " + current);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        for (String permission : request.requestedPermissions) {
            if (grant) {
                shadowOf(current.getApplication()).grantPermissions(permission);
            } else {
                shadowOf(current.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
        }
        Intent answer = new Intent();
        answer.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions);
        answer.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, current, "dispatchActivityResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "@android:requestPermissions:"),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, answer),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "permissions"));
        idle(300);
    }

    /**
     * Waits, moving the clock on in small steps, until the condition holds or maxMs of the app's time have passed
     * (answers of the backend come on their own threads, so a loaded machine needs more steps); returns whether it
     * holds.
     */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long maxMs) {
        for (long t = 0; t < maxMs; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** Waits up to maxMs for the current activity to start another one, then opens it; returns whether it did. */
    public boolean followWithin(long maxMs) throws Exception {
        final org.robolectric.shadows.ShadowActivity shadow = shadowOf(current);
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null, maxMs);
        if (next[0] == null) {
            return false;
        }
        leave(current);
        start(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        return true;
    }

    /**
     * What Android does to an activity when another one comes over it: pause and stop it (so it stops taking
     * events: BaseActivity unregisters from the event bus in onStop), and destroy it if it has finished. Without
     * this, every earlier activity stays resumed and also opens the screens that a StartFragmentEvent asks for.
     */
    public void leave(Activity activity) {
        if (activity == null || !left.add(activity)) {
            return;
        }
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        if (activity.isFinishing()) {
            instrumentation.callActivityOnDestroy(activity);
        }
        idle(50);
    }

    private final java.util.Set<Activity> left = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * Taps away the tooltips shown over the screen (PopupWindows, such as the main screen's first-run walkthrough,
     * which keeps the bottom bar disabled until its last tooltip is gone), as a user taps the screen; returns how
     * many were tapped away.
     */
    public int dismissTooltips() {
        int count = 0;
        android.widget.PopupWindow popup;
        while (count < 10 && (popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup.isShowing()) {
            View content = popup.getContentView();
            long now = android.os.SystemClock.uptimeMillis();
            android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0);
            android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0);
            content.dispatchTouchEvent(down);
            content.dispatchTouchEvent(up);
            down.recycle();
            up.recycle();
            count++;
            idle(300);
        }
        return count;
    }

    /**
     * Draws the current activity's window and every shown window over it (dialogs, bottom sheets, popups), each at its
     * place on the screen, into target/screens/NAME.png.
     */
    public File screenshotWindows(String name) throws Exception {
        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = windows();
        for (int i = roots.indexOf(decor) + 1; i < roots.size(); i++) {
            View root = roots.get(i);
            if (!root.isShown() || root.getWidth() == 0) {
                continue;
            }
            android.view.ViewGroup.LayoutParams params = root.getLayoutParams();
            if (params instanceof android.view.WindowManager.LayoutParams
                    && (((android.view.WindowManager.LayoutParams) params).flags
                    & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(android.graphics.Color.argb(
                        Math.round(255 * ((android.view.WindowManager.LayoutParams) params).dimAmount), 0, 0, 0));
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/screens", name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /**
     * Opens the page the web view was last asked to load, as its browser engine would (Robolectric's web view loads
     * nothing): fetches it over HTTP and follows each redirect by offering the new address to the web view's client
     * first, which may take it over (as a sign-in dialog does with its redirect address). Returns the address where
     * the browsing stopped: the one the client took, or the last page loaded.
     */
    public String browse(android.webkit.WebView webView) throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        if (url == null) {
            throw new AssertionError("the web view was asked to load nothing");
        }
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient.Builder().followRedirects(false).build();
        for (int hops = 0; hops < 10; hops++) {
            String location;
            try (okhttp3.Response response = http.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                location = response.isRedirect() ? response.header("Location") : null;
                if (location != null) {
                    location = response.request().url().resolve(location).toString();
                }
            }
            if (location == null) {
                return url;
            }
            url = location;
            android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();
            if (client != null && client.shouldOverrideUrlLoading(webView, url)) {
                idle(300);
                return url;
            }
        }
        throw new AssertionError("too many redirects from " + url);
    }
}
