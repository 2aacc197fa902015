/*
 * Finds VerifyFragment's @BindView views in the inflated layout, stores them in its fields, and
 * gives the OK button and the resend label click listeners that call onOKbutton and onResendClick.
 * ButterKnife.bind in onCreateView runs the constructor, and the Unbinder it returns is handed to
 * setUnbinder. unbind undoes every field and listener.
 */
package com.allelor.sprouter.view.editPhoneNumber.otpVerfiy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class VerifyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  private VerifyFragment target;

  /**
   * The two clicked views are kept so that unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View btnOkView;

  private View tvResendTimerView;

  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    this.target = target;

    // A missing id throws, and the description string names the field in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onOKbutton'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // on OK runs onOKbutton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOKbutton(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend_timer, "field 'tv_resend_timer' and method 'onResendClick'");
    target.tv_resend_timer = Utils.castView(view, R.id.tv_resend_timer, "field 'tv_resend_timer'", TextView.class);
    tvResendTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResendClick(clicked);
      }
    });
    target.tv_emailotp = Utils.findRequiredViewAsType(source, R.id.tv_emailotp, "field 'tv_emailotp'", TextView.class);
    target.et_inputCode1 = Utils.findRequiredViewAsType(source, R.id.et_inputCode1, "field 'et_inputCode1'", EditText.class);
    target.et_inputCode2 = Utils.findRequiredViewAsType(source, R.id.et_inputCode2, "field 'et_inputCode2'", EditText.class);
    target.et_inputCode3 = Utils.findRequiredViewAsType(source, R.id.et_inputCode3, "field 'et_inputCode3'", EditText.class);
    target.et_inputCode4 = Utils.findRequiredViewAsType(source, R.id.et_inputCode4, "field 'et_inputCode4'", EditText.class);
  }

  @Override
  public void unbind() {
    VerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btn_ok = null;
    target.tv_resend_timer = null;
    target.tv_emailotp = null;
    target.et_inputCode1 = null;
    target.et_inputCode2 = null;
    target.et_inputCode3 = null;
    target.et_inputCode4 = null;

    // Removing the listeners stops the views from calling back into the fragment.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvResendTimerView.setOnClickListener(null);
    tvResendTimerView = null;
  }
}
