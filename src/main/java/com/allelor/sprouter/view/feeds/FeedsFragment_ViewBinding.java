/*
 * ButterKnife binder that fills FeedsFragment's four view fields from the inflated layout and
 * clears them again on unbind. The constructor runs inside ButterKnife.bind in onCreateView.
 * findRequiredViewAsType fails when an id is missing or has the wrong view type, and names the
 * field in its message.
 */
package com.allelor.sprouter.view.feeds;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.allelor.sprouter.R;

public class FeedsFragment_ViewBinding implements Unbinder {
  private FeedsFragment target;

  public FeedsFragment_ViewBinding(FeedsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.result_tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FeedsFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.pager = null;
    target.mRootLayout = null;
  }
}
