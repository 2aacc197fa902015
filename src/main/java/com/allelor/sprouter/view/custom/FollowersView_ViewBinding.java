/*
 * Wires FollowersView to its inflated layout: it looks up nine child views by id, assigns them to
 * the view's fields, and installs debouncing click listeners on the five relationship buttons and
 * on the ll_followers container, each calling the matching handler. Each clickable view is also
 * kept in its own field here, so unbind can remove its listener after the target's fields are
 * cleared.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class FollowersView_ViewBinding implements Unbinder {
  private FollowersView target;

  private View tvFollow_backView;

  private View tvFollowingView;

  private View tvFollowView;

  private View tvRequestedView;

  private View tvRespondView;

  private View llFollowersView;

  public FollowersView_ViewBinding(FollowersView target) {
    // Uses the view itself as the source in which child ids are looked up.
    this(target, target);
  }

  public FollowersView_ViewBinding(FollowersView target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.ivFollower = Utils.findRequiredViewAsType(source, R.id.iv_follower, "field 'ivFollower'", ImageView.class);
    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and castView throws if
    // the view is not a TextView; the quoted text names the field and method in those messages.
    view = Utils.findRequiredView(source, R.id.tv_follow_back, "field 'tvFollow_back' and method 'OnClickFollowBack'");
    target.tvFollow_back = Utils.castView(view, R.id.tv_follow_back, "field 'tvFollow_back'", TextView.class);
    tvFollow_backView = view;
    // Each listener here is a DebouncingOnClickListener, which ignores clicks that come before it
    // is re-enabled on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFollowBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_following, "field 'tvFollowing' and method 'OnClickFollowing'");
    target.tvFollowing = Utils.castView(view, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    tvFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFollowing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'OnFollowClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFollowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_requested, "field 'tvRequested' and method 'OnRequestedClick'");
    target.tvRequested = Utils.castView(view, R.id.tv_requested, "field 'tvRequested'", TextView.class);
    tvRequestedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRequestedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_respond, "field 'tvRespond' and method 'OnRespondClick'");
    target.tvRespond = Utils.castView(view, R.id.tv_respond, "field 'tvRespond'", TextView.class);
    tvRespondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRespondClick(p0);
      }
    });
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
    // The container has no field in the view; only its View is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_followers, "method 'createClickListener'");
    llFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowersView target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view's references to its children.
    target.tvName = null;
    target.userName = null;
    target.ivFollower = null;
    target.tvFollow_back = null;
    target.tvFollowing = null;
    target.tvFollow = null;
    target.tvRequested = null;
    target.tvRespond = null;
    target.ivVerified = null;

    // Removing each listener breaks the link from the child views back to the target through the
    // anonymous listeners.
    tvFollow_backView.setOnClickListener(null);
    tvFollow_backView = null;
    tvFollowingView.setOnClickListener(null);
    tvFollowingView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvRequestedView.setOnClickListener(null);
    tvRequestedView = null;
    tvRespondView.setOnClickListener(null);
    tvRespondView = null;
    llFollowersView.setOnClickListener(null);
    llFollowersView = null;
  }
}
