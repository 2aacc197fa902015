/*
 * Binds the fragment's view fields by id from the inflated layout, and sends debounced clicks on
 * the search-follow text to onSearchFollowClick. unbind reverses this by clearing the fields and
 * the listener.
 */
package com.allelor.sprouter.view.feeds.youtube;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class YoutubeFragment_ViewBinding implements Unbinder {
  private YoutubeFragment target;

  /**
   * Holds the clickable view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view7f0905d2;

  @UiThread
  public YoutubeFragment_ViewBinding(final YoutubeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerView_youtube, "field 'recycler_view'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_follow, "field 'tvSearchFollow' and method 'onSearchFollowClick'");
    target.tvSearchFollow = Utils.castView(view, R.id.tv_search_follow, "field 'tvSearchFollow'", TextView.class);
    view7f0905d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchFollowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.pullToRefresh = null;
    target.loader = null;
    target.progressLoader = null;
    target.tvEmpty = null;
    target.tvSearchFollow = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
  }
}
