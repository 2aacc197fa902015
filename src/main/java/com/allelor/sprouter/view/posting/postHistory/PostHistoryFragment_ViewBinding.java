/*
 * Fills and clears PostHistoryFragment's seven view fields. The constructor looks up each id in
 * the given root view and casts the view to the field's type, and unbind sets the same fields back
 * to null.
 */
package com.allelor.sprouter.view.posting.postHistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class PostHistoryFragment_ViewBinding implements Unbinder {
  private PostHistoryFragment target;

  @UiThread
  public PostHistoryFragment_ViewBinding(PostHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.tvPrivateAccount = Utils.findRequiredViewAsType(source, R.id.tv_private_account, "field 'tvPrivateAccount'", TextView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PostHistoryFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefresh = null;
    target.recycler_view = null;
    target.tvEmpty = null;
    target.loader = null;
    target.tvPrivateAccount = null;
    target.progressLoader = null;
    target.toolbar = null;
  }
}
