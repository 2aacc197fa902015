package com.allelor.sprouter.utils;

import android.view.View;

/**
 * Guards against a second tap starting the same action twice.
 */
public final class DoubleTap {

    static final long CLICK_BLOCK_MILLIS = 1000;

    private DoubleTap() {
    }

    /**
     * Disables view for a second, so taps that follow the first one are ignored.
     */
    public static void handleMultipleClick(final View view) {
        if (view == null) return;
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), CLICK_BLOCK_MILLIS);
    }
}
