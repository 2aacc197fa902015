/*
 * Fills the three display fields of a FirebaseNewChatView by id and installs a debouncing click
 * listener on the ll_followers container that calls createClickListener; unbind clears the fields
 * and removes that listener.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class FirebaseNewChatView_ViewBinding implements Unbinder {
  private FirebaseNewChatView target;

  private View llFollowersView;

  public FirebaseNewChatView_ViewBinding(FirebaseNewChatView target) {
    this(target, target);
  }

  public FirebaseNewChatView_ViewBinding(FirebaseNewChatView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.ivConnection = Utils.findRequiredViewAsType(source, R.id.iv_connection, "field 'ivConnection'", ImageView.class);
    View view;
    // The container has no field in the view, so only its View is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_followers, "method 'createClickListener'");
    llFollowersView = view;
    // DebouncingOnClickListener ignores clicks that come before it is re-enabled on the main
    // thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirebaseNewChatView target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvUserName = null;
    target.ivConnection = null;

    llFollowersView.setOnClickListener(null);
    llFollowersView = null;
  }
}
