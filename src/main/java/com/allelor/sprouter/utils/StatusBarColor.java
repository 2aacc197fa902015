package com.allelor.sprouter.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.allelor.sprouter.R;

/**
 * Colour for the status bar of full-screen pages.
 */
public final class StatusBarColor {

    private StatusBarColor() {
    }

    /**
     * The activity theme's colorPrimaryDark (the theme's own status bar colour when it sets
     * none, black when neither is set). The caller applies it to the window.
     */
    public static int setStatusBarColor(Activity activity) {
        if (activity == null) return Color.BLACK;
        // obtainStyledAttributes needs the ids in ascending order: framework ids come first.
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.statusBarColor, R.attr.colorPrimaryDark});
        try {
            if (a.hasValue(1)) return a.getColor(1, Color.BLACK);
            return a.getColor(0, Color.BLACK);
        } finally {
            a.recycle();
        }
    }
}
