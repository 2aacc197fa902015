package com.allelor.sprouter.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A plain message dialog with one OK button.
 */
public final class Alert {

    private Alert() {
    }

    /**
     * Shows message over activity; does nothing when the activity is gone or finishing.
     */
    public static void showAlert(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
