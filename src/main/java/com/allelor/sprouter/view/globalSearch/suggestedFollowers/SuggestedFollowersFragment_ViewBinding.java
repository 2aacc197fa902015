/*
 * Sets the fragment's five view fields from views found by id in the inflated layout, and clears
 * them again. The constructor throws if any id is missing or has the wrong view type. unbind nulls
 * every field and forgets the target, so a second call throws IllegalStateException. Fragment
 * methods that touch these views after unbind see null fields.
 */
package com.allelor.sprouter.view.globalSearch.suggestedFollowers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class SuggestedFollowersFragment_ViewBinding implements Unbinder {
  private SuggestedFollowersFragment target;

  public SuggestedFollowersFragment_ViewBinding(SuggestedFollowersFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycler_view'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    SuggestedFollowersFragment target = this.target;
    // A cleared target means unbind already ran; a second call is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.loader = null;
    target.tvEmpty = null;
  }
}
