/*
 * Wires EmailFragment's layout to its fields: the toolbar, the address field and the error text
 * are looked up by id, and the send-code button's click is routed to onSendCodeClick. unbind nulls
 * the fields and detaches the button's listener.
 */
package com.allelor.sprouter.view.auth.email;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Binds the e-mail step's views and its send click. unbind() may run only once per binding.
 */
public class EmailFragment_ViewBinding implements Unbinder {
    private EmailFragment target;

    /**
     * The button has no field in the fragment, so this reference is the only way unbind can reach
     * it to remove its listener.
     */
    private View viewBtnSendcode;

    public EmailFragment_ViewBinding(final EmailFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.errEmail = Utils.findRequiredViewAsType(source, R.id.err_email, "field 'errEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_sendcode, "method 'onSendCodeClick'");
        viewBtnSendcode = view;
        // Debounced, so a quick second tap does not start a second send with a fresh code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendCodeClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EmailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.etEmail = null;
        target.errEmail = null;

        viewBtnSendcode.setOnClickListener(null);
        viewBtnSendcode = null;
    }
}
