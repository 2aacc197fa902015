/*
 * Connects the offline fragment to its inflated layout. The constructor looks up the image and two
 * text views by id into the fragment's fields, and routes taps on the Retry button to onRetryClick
 * through a debouncing listener. unbind reverses this, clearing the fields and the listener.
 */
package com.allelor.sprouter.view.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Binds the offline screen's views and its Retry click. unbind() may run only once per binding.
 */
public class OfflineFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the check at the top of unbind relies on it.
     */
    private OfflineFragment target;

    /**
     * Kept only so unbind can detach the click listener from the Retry button.
     */
    private View viewBtnRetry;

    public OfflineFragment_ViewBinding(final OfflineFragment target, View source) {
        this.target = target;

        View view;
        target.ivOffline = Utils.findRequiredViewAsType(source, R.id.iv_offline, "field 'ivOffline'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        // A required lookup fails when the id is absent from the layout, and the description
        // string names the member in that error.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryClick'");
        viewBtnRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClick();
            }
        });
    }

    @Override
    public void unbind() {
        OfflineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second call stops at the exception above.
        this.target = null;

        target.ivOffline = null;
        target.tvTitle = null;
        target.tvMessage = null;

        viewBtnRetry.setOnClickListener(null);
        viewBtnRetry = null;
    }
}
