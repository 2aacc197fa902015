/*
 * Connects the fragment's toolbar and five TextViews to views in the inflated layout, then clears
 * them again. The constructor looks up each view by id and casts it to the expected type.
 * ButterKnife's Utils throws if a required view is missing.
 */
package com.allelor.sprouter.view.settings.socialMediaInfo;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class SocialMediaInfoFragment_ViewBinding implements Unbinder {
  private SocialMediaInfoFragment target;

  public SocialMediaInfoFragment_ViewBinding(SocialMediaInfoFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_fbUsername = Utils.findRequiredViewAsType(source, R.id.tv_fb_username, "field 'tv_fbUsername'", TextView.class);
    target.tv_fbDob = Utils.findRequiredViewAsType(source, R.id.tv_fb_dob, "field 'tv_fbDob'", TextView.class);
    target.tv_fbHometown = Utils.findRequiredViewAsType(source, R.id.tv_fb_hometown, "field 'tv_fbHometown'", TextView.class);
    target.tv_fbLocation = Utils.findRequiredViewAsType(source, R.id.tv_fb_location, "field 'tv_fbLocation'", TextView.class);
    target.tv_fbGender = Utils.findRequiredViewAsType(source, R.id.tv_fb_gender, "field 'tv_fbGender'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialMediaInfoFragment target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_fbUsername = null;
    target.tv_fbDob = null;
    target.tv_fbHometown = null;
    target.tv_fbLocation = null;
    target.tv_fbGender = null;
  }
}
