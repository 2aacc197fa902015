/*
 * Wires ProfilePagerFragment's view fields and its container click handler from the inflated
 * layout, and clears them again on unbind.
 */
package com.allelor.sprouter.view.profile.pager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class ProfilePagerFragment_ViewBinding implements Unbinder {
  private ProfilePagerFragment target;

  private View enlargedImageContainerView;

  public ProfilePagerFragment_ViewBinding(final ProfilePagerFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change surfaces here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivEnlarged = Utils.findRequiredViewAsType(source, R.id.iv_enlarged_profile, "field 'ivEnlarged'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.enlarged_image_container, "field 'enlargedImageContainer' and method 'onEnlargedImageContainerClick'");
    target.enlargedImageContainer = Utils.castView(view, R.id.enlarged_image_container, "field 'enlargedImageContainer'", FrameLayout.class);
    enlargedImageContainerView = view;
    // The debouncing listener drops clicks that follow another too closely, so rapid repeated taps
    // reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEnlargedImageContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfilePagerFragment target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.ivEnlarged = null;
    target.enlargedImageContainer = null;

    // The listener is detached so the container view no longer holds a reference back to the
    // fragment.
    enlargedImageContainerView.setOnClickListener(null);
    enlargedImageContainerView = null;
  }
}
