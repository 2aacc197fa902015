/*
 * Connects the fragment's annotated view fields to the inflated layout and disconnects them again.
 * ButterKnife.bind in onCreateView creates this object, and the fragment keeps the returned
 * Unbinder through setUnbinder. unbind later sets every field that the constructor assigned back
 * to null.
 */
package com.allelor.sprouter.view.chat.newChatList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.searchview.MMSearchView;
import com.allelor.sprouter.R;

public class NewChatListFragment_ViewBinding implements Unbinder {
  private NewChatListFragment target;

  public NewChatListFragment_ViewBinding(NewChatListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MMSearchView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewChatListFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.pullToRefresh = null;
    target.searchView = null;
    target.tvEmpty = null;
    target.loader = null;
    target.progressLoader = null;
  }
}
