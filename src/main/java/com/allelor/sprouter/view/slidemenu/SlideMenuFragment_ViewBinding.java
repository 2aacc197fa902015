/*
 * Connects a SlideMenuFragment to its inflated layout: the constructor looks up every required
 * view, stores most of them in the fragment's fields, and attaches a click listener that forwards
 * to the matching @OnClick handler. It keeps its own reference to each clickable view, so unbind
 * can later clear the fragment's fields and remove every listener. The fragment receives this
 * object as the Unbinder from ButterKnife.bind, and unbind may run only once.
 */
package com.allelor.sprouter.view.slidemenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class SlideMenuFragment_ViewBinding implements Unbinder {
  private SlideMenuFragment target;

  /**
   * References to the clickable views, kept here so that unbind can detach their listeners even
   * for the two views that have no fragment field.
   */
  private View layoutProfileLinkView;
  private View layoutShareLinkView;
  private View layoutSaveQrcodeView;
  private View layoutShareQrcodeView;
  private View layoutCopyLinkView;
  private View ivInstagramView;
  private View ivFacebookView;
  private View ivTwitterView;
  private View tvLogoutView;
  private View layoutPreferenceView;
  private View layoutInsightsView;

  /**
   * Each lookup fails at once with an exception naming the field or method in its description
   * string if the layout lacks that id, so a renamed id shows up when the view is bound rather
   * than on a later tap.
   */
  public SlideMenuFragment_ViewBinding(final SlideMenuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup with a checked cast to the declared widget type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_profile_link, "field 'layout_profile_link' and method 'onProfileLinkClick'");
    // For views that are both fields and click targets, the view is found once and then cast, so
    // the field and the listener share the same instance.
    target.layout_profile_link = Utils.castView(view, R.id.layout_profile_link, "field 'layout_profile_link'", ConstraintLayout.class);
    layoutProfileLinkView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before it calls doClick, which
    // forwards the tap to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileLinkClick();
      }
    });
    // The dropdown container and its arrow icon are bound without listeners; onProfileLinkClick
    // changes their visibility and image.
    target.layout_profile_dropdown = Utils.findRequiredViewAsType(source, R.id.layout_profile_dropdown, "field 'layout_profile_dropdown'", LinearLayout.class);
    target.iv_profile_dropdown = Utils.findRequiredViewAsType(source, R.id.iv_profile_dropdown, "field 'iv_profile_dropdown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_share_link, "field 'layout_share_link' and method 'onShareProfileClick'");
    target.layout_share_link = Utils.castView(view, R.id.layout_share_link, "field 'layout_share_link'", ConstraintLayout.class);
    layoutShareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_save_qrcode, "field 'layout_save_qrcode' and method 'onSaveqrcodeClick'");
    target.layout_save_qrcode = Utils.castView(view, R.id.layout_save_qrcode, "field 'layout_save_qrcode'", ConstraintLayout.class);
    layoutSaveQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveqrcodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_qrcode, "field 'layout_share_qrcode' and method 'onSharQrcodeClick'");
    target.layout_share_qrcode = Utils.castView(view, R.id.layout_share_qrcode, "field 'layout_share_qrcode'", ConstraintLayout.class);
    layoutShareQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSharQrcodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_copy_link, "field 'layout_copy_link' and method 'onCopyLink'");
    target.layout_copy_link = Utils.castView(view, R.id.layout_copy_link, "field 'layout_copy_link'", ConstraintLayout.class);
    layoutCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_instagram, "field 'iv_instagram' and method 'onInstagramClick'");
    target.iv_instagram = Utils.castView(view, R.id.iv_instagram, "field 'iv_instagram'", ImageView.class);
    ivInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'iv_facebook' and method 'onFacebookClick'");
    target.iv_facebook = Utils.castView(view, R.id.iv_facebook, "field 'iv_facebook'", ImageView.class);
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "field 'iv_twitter' and method 'onTwitterClick'");
    target.iv_twitter = Utils.castView(view, R.id.iv_twitter, "field 'iv_twitter'", ImageView.class);
    ivTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onLogOutClick'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogOutClick();
      }
    });
    // The preference and insights rows have click handlers but no fragment fields, so only the
    // listener reference is kept.
    view = Utils.findRequiredView(source, R.id.layout_preference, "method 'onClickPreference'");
    layoutPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreference();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_insights, "method 'onAnalyticsClick'");
    layoutInsightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnalyticsClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the field be cleared first, so a second unbind sees null
    // and throws instead of clearing everything twice.
    SlideMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view hierarchy after the
    // view is gone.
    target.toolbar = null;
    target.layout_profile_link = null;
    target.layout_profile_dropdown = null;
    target.iv_profile_dropdown = null;
    target.layout_share_link = null;
    target.layout_save_qrcode = null;
    target.layout_share_qrcode = null;
    target.layout_copy_link = null;
    target.iv_instagram = null;
    target.iv_facebook = null;
    target.iv_twitter = null;
    target.tv_logout = null;

    // Each listener is an anonymous class holding the final target, so removing it breaks that
    // reference from the views back to the fragment.
    layoutProfileLinkView.setOnClickListener(null);
    layoutProfileLinkView = null;
    layoutShareLinkView.setOnClickListener(null);
    layoutShareLinkView = null;
    layoutSaveQrcodeView.setOnClickListener(null);
    layoutSaveQrcodeView = null;
    layoutShareQrcodeView.setOnClickListener(null);
    layoutShareQrcodeView = null;
    layoutCopyLinkView.setOnClickListener(null);
    layoutCopyLinkView = null;
    ivInstagramView.setOnClickListener(null);
    ivInstagramView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    ivTwitterView.setOnClickListener(null);
    ivTwitterView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    layoutPreferenceView.setOnClickListener(null);
    layoutPreferenceView = null;
    layoutInsightsView.setOnClickListener(null);
    layoutInsightsView = null;
  }
}
