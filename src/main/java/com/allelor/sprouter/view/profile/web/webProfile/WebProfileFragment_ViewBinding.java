/*
 * Binds the fragment's fields to views in its inflated layout and routes three clicks to its
 * handlers, then undoes all of it in unbind. The constructor fills every field the fragment reads.
 * unbind clears those fields and the listeners so the fragment no longer holds the views, and it
 * may be called only once.
 */
package com.allelor.sprouter.view.profile.web.webProfile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.allelor.sprouter.R;

public class WebProfileFragment_ViewBinding implements Unbinder {
  private WebProfileFragment target;

  /**
   * Kept so that unbind can remove the click listeners set on these views.
   */
  private View backClickView;
  private View closeClickView;
  private View saveClickView;

  /**
   * Each required lookup throws if its ID is missing from source or the view has the wrong type,
   * so the layout must contain all eleven views.
   */
  public WebProfileFragment_ViewBinding(final WebProfileFragment target, View source) {
    this.target = target;

    View view;
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.flNetworks = Utils.findRequiredViewAsType(source, R.id.fl_networks, "field 'flNetworks'", FlexboxLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onBackClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    target.ivWebBackground = Utils.findRequiredViewAsType(source, R.id.iv_web_background, "field 'ivWebBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onSaveClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClick();
      }
    });
    target.tvNoSocialConnected = Utils.findRequiredViewAsType(source, R.id.tv_no_social_connected, "field 'tvNoSocialConnected'", TextView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebProfileFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfile = null;
    target.tv_name = null;
    target.tv_username = null;
    target.flNetworks = null;
    target.scrollView = null;
    target.ivBack = null;
    target.ivClose = null;
    target.ivWebBackground = null;
    target.tvSave = null;
    target.tvNoSocialConnected = null;
    target.ivVerified = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
