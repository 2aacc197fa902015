package com.allelor.sprouter.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the user sees on top of AppDriver's screen: the shown page, dialogs and sheets, toasts. */
final class Screen {
    private final AppDriver app;
    /** Every activity of this run that is not destroyed yet, with whether it is started and resumed. */
    private final Map<Activity, boolean[]> alive = new LinkedHashMap<>();

    /** Call before the app is launched. */
    Screen(AppDriver app) {
        this.app = app;
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                alive.put(activity, new boolean[2]);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                state(activity)[0] = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                state(activity)[1] = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                state(activity)[1] = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                state(activity)[0] = false;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                alive.remove(activity);
            }
        });
    }

    private boolean[] state(Activity activity) {
        return alive.computeIfAbsent(activity, a -> new boolean[2]);
    }

    /**
     * The run ends as the process would: every activity still there goes (Robolectric keeps one test's activities
     * subscribed to the process-wide event bus, where the next test's events would reach them).
     */
    void closeAll() {
        // what the gone screens had started but nobody opened yet goes with them
        if (app.current != null) {
            while (shadowOf(app.current).getNextStartedActivity() != null) {
                // drained
            }
            while (shadowOf(app.current).getNextStartedActivityForResult() != null) {
                // drained
            }
        }
        for (Activity activity : new ArrayList<>(alive.keySet())) {
            activity.finish();
            closeIfFinished(activity);
        }
    }

    private static ActivityController<?> controller(Activity activity) {
        try {
            Field field = ShadowActivity.class.getDeclaredField("controller");
            field.setAccessible(true);
            return (ActivityController<?>) field.get(shadowOf(activity));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * As AppDriver.follow(), and the screen left behind, when it finished, goes through onPause, onStop and onDestroy
     * as on a device (Robolectric leaves a finished activity started, still subscribed to the event bus).
     */
    boolean next() throws Exception {
        Activity previous = app.current;
        boolean started = app.follow();
        closeIfFinished(previous);
        return started;
    }

    /** A finished activity goes through what it has left of onPause, onStop and onDestroy. */
    void closeIfFinished(Activity activity) {
        boolean[] state = activity == null ? null : alive.get(activity);
        ActivityController<?> controller = state == null || !activity.isFinishing() ? null : controller(activity);
        if (controller == null) {
            return;
        }
        if (state[1]) {
            controller.pause();
        }
        if (state[0]) {
            controller.stop();
        }
        controller.destroy();
    }

    /**
     * Moves the clock on in small steps until the condition holds (the backend answers on its own threads, so a
     * loaded machine needs more steps), at most maxMs of the app's time; returns whether it holds.
     */
    boolean await(BooleanSupplier condition, long maxMs) {
        for (long t = 0; t < maxMs; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            app.idle(100);
        }
        return condition.getAsBoolean();
    }

    /** Waits up to 5 s of the app's time for the current activity to start another, then opens that one (next()). */
    boolean awaitNext() throws Exception {
        await(() -> shadowOf(app.current).peekNextStartedActivity() != null, 5000);
        return next();
    }

    /** Waits up to 5 s of the app's time for a dialog or sheet that shows the text. */
    boolean awaitDialogWith(String text) {
        return await(() -> dialogText().contains(text), 5000);
    }

    /** Waits up to 5 s of the app's time for the page of the given type to show; returns it. */
    <F extends Fragment> F awaitPage(Class<F> type) {
        await(() -> type.isInstance(page()), 5000);
        Fragment page = page();
        if (!type.isInstance(page)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but the page is " + page);
        }
        return type.cast(page);
    }

    /** The page shown in the activity's content frame. */
    Fragment page() {
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The dialog or sheet opened last, if it is still showing; else null. */
    Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Every text the latest showing dialog shows, joined by newlines ("" when there is none). */
    String dialogText() {
        Dialog dialog = dialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Taps a MaterialDialog's button, e.g. DialogAction.POSITIVE. */
    void press(DialogAction which) {
        ((MaterialDialog) dialog()).getActionButton(which).performClick();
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

    /** Taps the back arrow of the page's toolbar (R.id.toolbar). */
    void toolbarBack() {
        Toolbar toolbar = app.view(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                app.idle(300);
                return;
            }
        }
        throw new AssertionError("the toolbar has no back arrow");
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text of the current window, joined by newlines. */
    String windowText() {
        return texts(app.current.getWindow().getDecorView());
    }

    /**
     * Runs the screen the current activity started for a result (a sign-in chooser) and hands its answer back.
     */
    void answerForResult() {
        answerForResult(null);
    }

    /**
     * Runs the image picker the current activity started for a result (the cropper, which asks the gallery for a
     * picture), the gallery answering with the picture at uri, and hands the cropped picture back.
     */
    void pickImage(Uri uri) {
        answerForResult(uri);
    }

    private void answerForResult(Uri galleryAnswer) {
        ShadowActivity.IntentForResult request = shadowOf(app.current).getNextStartedActivityForResult();
        if (request == null) {
            throw new AssertionError("nothing was started for a result");
        }
        Activity chooser;
        try {
            chooser = Robolectric.buildActivity(Class.forName(request.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), request.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ShadowActivity shadow = shadowOf(chooser);
        if (galleryAnswer != null) {
            ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
            if (gallery == null) {
                throw new AssertionError(chooser + " asked for no picture");
            }
            shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(galleryAnswer));
            app.idle(300);
        }
        Intent data = shadow.getResultIntent();
        // the start is listed among the plain starts as well
        Intent plain = shadowOf(app.current).peekNextStartedActivity();
        if (plain != null && plain.filterEquals(request.intent)) {
            shadowOf(app.current).getNextStartedActivity();
        }
        shadowOf(app.current).receiveResult(request.intent, shadow.getResultCode(), data);
        closeIfFinished(chooser);
        app.idle(300);
    }

    /**
     * Draws the current window into target/screens/NAME.png, with the dialog or sheet that shows over it (dimmed
     * behind, placed as its window's gravity says).
     */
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
