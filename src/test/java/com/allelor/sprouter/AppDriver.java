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
     * Closes the current activity (as its own code finished it, or as back would) and returns to the one that opened
     * it, handing that one the result when it asked for one.
     */
    public Activity finishTo(Activity previous) {
        Activity closing = current;
        if (!closing.isFinishing()) {
            closing.finish();
        }
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(closing);
        current = previous;
        try {
            shadowOf(previous).receiveResult(closing.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        } catch (RuntimeException notForResult) {
            // the activity was not started for a result
        }
        idle(300);
        return previous;
    }

    /** The last toast shown, or null. */
    public String lastToast() {
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
