/*
 * Binds the views of the drafts layout into DraftFragment's fields and routes taps on the
 * go-to-post text to goToPostScreen. The constructor must run on the inflated layout before the
 * fragment touches those fields. unbind then clears the fields and detaches the click listener,
 * and may be called once only.
 */
package com.allelor.sprouter.view.posting.draftList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class DraftFragment_ViewBinding implements Unbinder {
  private DraftFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after that field
   * is nulled.
   */
  private View tvGoToPostView;

  @UiThread
  public DraftFragment_ViewBinding(final DraftFragment target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the given field name, if the layout lacks the id or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerView_schedule, "field 'recycler_view'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_to_post, "field 'tvGoToPost' and method 'goToPostScreen'");
    target.tvGoToPost = Utils.castView(view, R.id.tv_go_to_post, "field 'tvGoToPost'", TextView.class);
    tvGoToPostView = view;
    // The debouncing listener ignores taps that arrive immediately after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPostScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind hits the check above instead of clearing
    // anything twice.
    this.target = null;

    target.toolbar = null;
    target.recycler_view = null;
    target.pullToRefresh = null;
    target.tvEmpty = null;
    target.loader = null;
    target.progressLoader = null;
    target.tvGoToPost = null;

    tvGoToPostView.setOnClickListener(null);
    tvGoToPostView = null;
  }
}
