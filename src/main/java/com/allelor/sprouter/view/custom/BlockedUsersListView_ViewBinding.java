/*
 * Connects a BlockedUsersListView to its layout. The constructor looks up the three required child
 * views by id, casts the row container to LinearLayout, and attaches a debouncing click listener
 * that forwards each accepted tap to createClickListener. unbind undoes this once, clearing the
 * fields and the listener; a second call throws IllegalStateException.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class BlockedUsersListView_ViewBinding implements Unbinder {
  private BlockedUsersListView target;

  private View blockedUserTileView;

  public BlockedUsersListView_ViewBinding(BlockedUsersListView target) {
    // The row itself is the source, since its layout was inflated into it.
    this(target, target);
  }

  public BlockedUsersListView_ViewBinding(final BlockedUsersListView target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.ivFollower = Utils.findRequiredViewAsType(source, R.id.iv_follower, "field 'ivFollower'", ImageView.class);
    // One lookup serves both the field and the click handler, and the view is kept in
    // blockedUserTileView so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.ll_blocked_users, "field 'blockedUserTile' and method 'createClickListener'");
    target.blockedUserTile = Utils.castView(view, R.id.ll_blocked_users, "field 'blockedUserTile'", LinearLayout.class);
    blockedUserTileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BlockedUsersListView target = this.target;
    // target doubles as the bound flag: it is nulled before clearing, so a repeated unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.userName = null;
    target.ivFollower = null;
    target.blockedUserTile = null;

    blockedUserTileView.setOnClickListener(null);
    blockedUserTileView = null;
  }
}
