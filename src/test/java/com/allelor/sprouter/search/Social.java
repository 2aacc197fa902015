package com.allelor.sprouter.search;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/** The steps of a user on the Connect tab and the screens it leads to. */
final class Social {
    static final String PASSWORD = "secret123";

    private Social() {
    }

    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    /**
     * Signs in from the launcher and opens the Connect tab past its first-run tooltips. The camera and the photos were
     * allowed before (the main screen's posting part asks for them on its first start).
     */
    static void toConnect(AppDriver app, String login) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.toMainScreen(login, PASSWORD);
        app.settle();
        app.dismissTooltips();
        // what the sign-in screens started besides the main screen (they are gone now)
        while (shadowOf(app.current).getNextStartedActivity() != null) {
            // dropped
        }
        BottomNavigationView nav = app.view(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.navigation_search);
        app.waitFor(() -> app.shown(R.id.action_search) != null, 3000);
    }

    /** Opens the search bar of the Connect tab (once) and types the text; waits for what the list shows. */
    static void search(AppDriver app, String text) {
        if (app.shown(R.id.et_mm_search) == null) {
            app.tap(R.id.action_search);
        }
        app.typeShown(R.id.et_mm_search, text);
        app.idle(400);
        app.waitFor(() -> app.shown(R.id.iv_loader) == null, 5000);
        app.idle(200);
    }

    /** The row of a shown list that shows this text. */
    static View row(AppDriver app, String text) {
        View view = app.viewWithText(text);
        if (view == null) {
            throw new AssertionError("no row shows \"" + text + "\"");
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the view with this id in the row that shows the text; waits for the answer. */
    static void tapInRow(AppDriver app, String text, int id) {
        View target = row(app, text).findViewById(id);
        if (target == null || !target.isShown()) {
            throw new AssertionError("the row of \"" + text + "\" shows no " + app.current.getResources().getResourceEntryName(id));
        }
        target.performClick();
        app.idle(1500);
    }

    /** Taps a tab of the follow lists' tab bar. */
    static void tab(AppDriver app, String title) {
        TabLayout tabs = find(app.current.getWindow().getDecorView(), TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
                app.idle(1500);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Waits for the activity the current one started and opens it over it (see AppDriver.open). */
    static Activity openNext(AppDriver app) throws Exception {
        app.waitFor(() -> shadowOf(app.current).peekNextStartedActivity() != null, 5000);
        Activity below = app.open();
        if (below == null) {
            throw new AssertionError("nothing was opened from " + app.current);
        }
        app.idle(1000);
        return below;
    }

    /** The activity the current one started last, taken off the list of started ones. */
    static Intent started(AppDriver app) {
        app.waitFor(() -> shadowOf(app.current).peekNextStartedActivity() != null, 5000);
        return shadowOf(app.current).getNextStartedActivity();
    }

    /** Pulls the list down from its top and lets go, as a user refreshes it. */
    static void pullDown(AppDriver app, View layout) {
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = 5;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x, y + 400, 0));
        // The spinner moves into place as the screen is drawn, then the list is told to refresh; no frames are drawn
        // here, so its move ends at once.
        View spinner = org.robolectric.util.ReflectionHelpers.getField(layout, "mCircleView");
        if (spinner.getAnimation() != null) {
            org.robolectric.util.ReflectionHelpers.callInstanceMethod(View.class, spinner, "onAnimationEnd");
        }
        app.idle(1000);
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
