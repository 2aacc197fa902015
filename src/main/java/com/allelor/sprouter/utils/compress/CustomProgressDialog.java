/*
 * Builds its whole look in code: a centred indeterminate spinner on a transparent window with no
 * title.
 */
package com.allelor.sprouter.utils.compress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Undismissable spinner shown while media is being downloaded or processed; the caller closes
 * it with dismiss().
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither Back nor a tap outside closes it, so only dismiss() does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        FrameLayout container = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        container.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setContentView(container);

        Window window = getWindow();
        if (window != null) {
            // Replaces the dialog's own background so just the spinner shows over the page.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
