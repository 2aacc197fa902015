/*
 * Connects BusinessFragment's annotated fields and click handlers to views in the inflated layout.
 * The constructor looks up each required view by id, casts it to the field's type, keeps the views
 * that get click listeners in private fields, and reads the social_circle dimension into
 * socialSize. Each listener is a DebouncingOnClickListener that forwards to the matching fragment
 * method. unbind undoes all of this once: it nulls the fragment's view fields, detaches every
 * listener and drops the kept views, and a second call throws IllegalStateException.
 */
package com.allelor.sprouter.view.auth.business;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.allelor.sprouter.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to tell that the bindings were
   * already cleared.
   */
  private BusinessFragment target;

  /**
   * Each view with a click listener is kept so unbind can detach the listener later.
   */
  private View view2131296461;

  private View view2131296827;

  private View view2131296826;

  private View view2131296476;

  private View view2131297698;

  private View view2131297761;

  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, and the description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivProfileImage'", ImageView.class);
    target.mrlAddBtnRipple = Utils.findRequiredViewAsType(source, R.id.add_btn_holder, "field 'mrlAddBtnRipple'", MaterialRippleLayout.class);
    // Looked up once with findRequiredView and then cast, because this view serves both as a field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.btn_add_profile_image, "field 'buttonAddProfileImage' and method 'onProfileImageClick'");
    target.buttonAddProfileImage = Utils.castView(view, R.id.btn_add_profile_image, "field 'buttonAddProfileImage'", Button.class);
    view2131296461 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs onProfileImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClick();
      }
    });
    target.cbTermsConditions = Utils.findRequiredViewAsType(source, R.id.cb_terms_conditions, "field 'cbTermsConditions'", CheckBox.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirm'", EditText.class);
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.errBusiness_name = Utils.findRequiredViewAsType(source, R.id.err_business_name, "field 'errBusiness_name'", TextView.class);
    target.errUsername = Utils.findRequiredViewAsType(source, R.id.err_username, "field 'errUsername'", TextView.class);
    target.errEmail = Utils.findRequiredViewAsType(source, R.id.err_email, "field 'errEmail'", TextView.class);
    target.errPassword = Utils.findRequiredViewAsType(source, R.id.err_password, "field 'errPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_show_pass_btn, "field 'ImgShowPassBtn' and method 'ShowHidePass'");
    target.ImgShowPassBtn = Utils.castView(view, R.id.img_show_pass_btn, "field 'ImgShowPassBtn'", ImageView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because ShowHidePass checks its id and casts it to
        // ImageView.
        target.ShowHidePass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show_connfirmpass_btn, "field 'ImgShowConfirmPassBtn' and method 'ShowHideConfirmPass'");
    target.ImgShowConfirmPassBtn = Utils.castView(view, R.id.img_show_connfirmpass_btn, "field 'ImgShowConfirmPassBtn'", ImageView.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ShowHideConfirmPass(p0);
      }
    });
    // The enter button has no field in the fragment; it is found only to attach the onEnterClick
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onEnterClick'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onLoginClick'");
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_conditions, "method 'onTermsConditionsClick'");
    view2131297761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsConditionsClick(p0);
      }
    });

    Context context = source.getContext();
    // getDimensionPixelSize rounds the dimension to whole pixels and gives at least 1 for any
    // non-zero size.
    target.socialSize = context.getResources().getDimensionPixelSize(R.dimen.social_circle);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.ivProfileImage = null;
    target.mrlAddBtnRipple = null;
    target.buttonAddProfileImage = null;
    target.cbTermsConditions = null;
    target.etEmail = null;
    target.etPassword = null;
    target.etConfirm = null;
    target.etBusinessName = null;
    target.etUsername = null;
    target.errBusiness_name = null;
    target.errUsername = null;
    target.errEmail = null;
    target.errPassword = null;
    target.ImgShowPassBtn = null;
    target.ImgShowConfirmPassBtn = null;

    // Removing each listener drops the listener's reference to the fragment before the kept view
    // reference is cleared.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297761.setOnClickListener(null);
    view2131297761 = null;
  }
}
