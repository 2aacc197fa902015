/*
 * Connects PreferenceFragment to its inflated layout. The constructor looks up each required view,
 * fills the toolbar and social media fields, and attaches a debounced click listener to each of
 * the eight clickable rows, which calls the matching fragment method. It keeps its own reference
 * to each clickable view, so unbind can later detach the listeners and clear the fragment's view
 * fields. unbind may run only once, and a second call throws.
 */
package com.allelor.sprouter.view.settings.preferences;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class PreferenceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as already cleared.
   */
  private PreferenceFragment target;

  private View viewSocialMediaInfo;
  private View viewSettings;
  private View viewContact;
  private View viewTermsConditions;
  private View viewHelp;
  private View viewWebProfile;
  private View viewRateUs;
  private View viewAppIcon;

  public PreferenceFragment_ViewBinding(PreferenceFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once with an exception naming the field or method when the id is
    // missing from the layout or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This row is both a field and a click target, so it is found once, cast to ConstraintLayout
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.layout_social_media_info, "field 'layoutSocialMediaInfo' and method 'onClickSocialMediaInfo'");
    target.layoutSocialMediaInfo = Utils.castView(view, R.id.layout_social_media_info, "field 'layoutSocialMediaInfo'", ConstraintLayout.class);
    viewSocialMediaInfo = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps don't open a destination twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSocialMediaInfo();
      }
    });
    // Rows bound only as click targets get no fragment field; the view is kept here only so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_settings, "method 'onSettingsClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contact_us, "method 'onContactClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_terms_conditions, "method 'onTerms_ConditionsClick'");
    viewTermsConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTerms_ConditionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help, "method 'onHelpClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_your_web_profile, "method 'onClickYourWebProfile'");
    viewWebProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYourWebProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rate_us, "method 'onClickRateUs'");
    viewRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRateUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_app_icon, "method 'onClickAppIcon'");
    viewAppIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppIcon();
      }
    });
  }

  @Override
  public void unbind() {
    PreferenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind call fail the check above.
    this.target = null;

    // The fragment's view fields are nulled so it keeps no reference to the layout's views.
    target.toolbar = null;
    target.layoutSocialMediaInfo = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the fragment.
    viewSocialMediaInfo.setOnClickListener(null);
    viewSocialMediaInfo = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewTermsConditions.setOnClickListener(null);
    viewTermsConditions = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewWebProfile.setOnClickListener(null);
    viewWebProfile = null;
    viewRateUs.setOnClickListener(null);
    viewRateUs = null;
    viewAppIcon.setOnClickListener(null);
    viewAppIcon = null;
  }
}
