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
}
