/*
 * Fills PlatformConnectFragment's view fields from the inflated layout and routes taps on back,
 * delete, save and verify to the fragment's handlers. The constructor needs a view tree that
 * already holds every listed id, because each lookup is required and fails on a missing view or a
 * wrong type. unbind then nulls every field and removes the four listeners, and the null target
 * marks the binding as used up. After unbind the fragment must not touch these fields, since all
 * of them are null again.
 */
package com.allelor.sprouter.view.profile.networks.platformConnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Copies views from the fragment's layout into PlatformConnectFragment fields and attaches its
 * click handlers. unbind() undoes this once.
 */
public class PlatformConnectFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between the constructor and unbind; a null here means unbind already ran.
   */
  private PlatformConnectFragment target;

  /**
   * The four clickable views are kept apart from the fragment's fields so unbind can still reach
   * them after it nulls those fields.
   */
  private View boundIvBack;
  private View boundBtnDelete;
  private View boundBtnSave;
  private View boundBtnVerify;

  public PlatformConnectFragment_ViewBinding(final PlatformConnectFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and its click listener; the description string names both
    // in any lookup error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    boundIvBack = view;
    // The anonymous listener captures the final constructor parameter rather than this.target, so
    // it would keep calling the fragment after unbind unless the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.ivSocial = Utils.findRequiredViewAsType(source, R.id.iv_social, "field 'ivSocial'", ImageView.class);
    target.tvSocialName = Utils.findRequiredViewAsType(source, R.id.tv_social_name, "field 'tvSocialName'", TextView.class);
    // Delete follows the same pattern as back: find once, cast into the field, remember the view
    // for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    boundBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    boundBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivVerify = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerify'", ImageView.class);
    target.layoutVerify = Utils.findRequiredViewAsType(source, R.id.layout_verify, "field 'layoutVerify'", LinearLayout.class);
    // Verify is bound last among the clickable views; its listener calls onClickVerify on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onClickVerify'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", TextView.class);
    boundBtnVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerify();
      }
    });
    target.tvVerifyInfo = Utils.findRequiredViewAsType(source, R.id.tv_verify_info, "field 'tvVerifyInfo'", TextView.class);
    target.layoutVerifyButton = Utils.findRequiredViewAsType(source, R.id.layout_verify_button, "field 'layoutVerifyButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, and a second call
    // throws instead of clearing twice.
    PlatformConnectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etUsername = null;
    target.ivSocial = null;
    target.tvSocialName = null;
    target.btnDelete = null;
    target.btnSave = null;
    target.tvInfo = null;
    target.ivVerify = null;
    target.layoutVerify = null;
    target.btnVerify = null;
    target.tvVerifyInfo = null;
    target.layoutVerifyButton = null;

    // Each remembered view is non-null here because the constructor set all four, so the listeners
    // and their captured fragment are released.
    boundIvBack.setOnClickListener(null);
    boundIvBack = null;
    boundBtnDelete.setOnClickListener(null);
    boundBtnDelete = null;
    boundBtnSave.setOnClickListener(null);
    boundBtnSave = null;
    boundBtnVerify.setOnClickListener(null);
    boundBtnVerify = null;
  }
}
