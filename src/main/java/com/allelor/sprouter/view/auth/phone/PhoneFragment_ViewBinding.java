/*
 * Binds the toolbar, cancel text, country picker and number field to PhoneFragment's fields, and
 * forwards clicks on the cancel text and the send-code button to the fragment's handlers. unbind()
 * nulls those fields, removes both listeners, and throws if it is called a second time.
 */
package com.allelor.sprouter.view.auth.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.allelor.sprouter.R;

public class PhoneFragment_ViewBinding implements Unbinder {
  private PhoneFragment target;

  /**
   * Kept so unbind() can remove the listeners; the send-code button has no fragment field, so this
   * is its only reference.
   */
  private View tvCancelView;

  private View sendCodeView;

  public PhoneFragment_ViewBinding(final PhoneFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'OnclickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickCancel(p0);
      }
    });
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    target.et_phonenum = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'et_phonenum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sendcode, "method 'OnPhoneNumber'");
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnPhoneNumber(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneFragment target = this.target;
    // Clearing target first makes a repeated call throw here instead of failing on the view
    // references nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCancel = null;
    target.countryCodePicker = null;
    target.et_phonenum = null;

    // Each listener captures the fragment, so removing them stops the views from keeping it
    // reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
  }
}
