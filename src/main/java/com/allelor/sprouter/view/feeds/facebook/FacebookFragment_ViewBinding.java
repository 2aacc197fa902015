/*
 * Binds FacebookFragment's views from an inflated layout and routes clicks on two of its text
 * views to the fragment. The constructor looks up each required view in source by id, casts it to
 * the field's type and stores it on the fragment, keeping the two clickable views in its own
 * fields. unbind is called once the view is gone: it clears the fragment's fields and detaches
 * those listeners, and a second call throws.
 */
package com.allelor.sprouter.view.feeds.facebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class FacebookFragment_ViewBinding implements Unbinder {
  private FacebookFragment target;

  private View verifyView;
  private View searchFollowView;

  /**
   * Each lookup throws if the id is absent from source or the view has another type, so the layout
   * must contain all seven bound views.
   */
  public FacebookFragment_ViewBinding(final FacebookFragment target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerView_facebook, "field 'recycler_view'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onVerifyClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    // Kept here so unbind can still reach the view to remove its listener after it has nulled the
    // fragment's field.
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_follow, "field 'tvSearchFollow' and method 'onSearchFollowClick'");
    target.tvSearchFollow = Utils.castView(view, R.id.tv_search_follow, "field 'tvSearchFollow'", TextView.class);
    searchFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchFollowClick();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
  }

  @Override
  public void unbind() {
    FacebookFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.pullToRefresh = null;
    target.tvVerify = null;
    target.tvEmpty = null;
    target.tvSearchFollow = null;
    target.loader = null;
    target.progressLoader = null;

    verifyView.setOnClickListener(null);
    verifyView = null;
    searchFollowView.setOnClickListener(null);
    searchFollowView = null;
  }
}
