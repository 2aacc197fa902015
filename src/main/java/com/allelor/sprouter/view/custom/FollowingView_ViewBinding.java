/*
 * Connects a FollowingView to the views of its inflated layout. Each required view is looked up by
 * id, cast to its field type and stored in the target. Six clickable views get listeners that
 * forward to the matching handler methods. The one-argument constructor searches inside the target
 * itself. unbind reverses all of this once: it clears the target's fields, detaches every listener
 * and drops its own references, and a second call throws.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class FollowingView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FollowingView target;

  /**
   * Each of these fields keeps one view that carries a click listener, so unbind can detach it.
   * This one holds ll_following, which has no field in the target.
   */
  private View view2131297148;

  private View view2131297671;

  private View view2131297672;

  private View view2131297676;

  private View view2131297732;

  private View view2131297734;

  public FollowingView_ViewBinding(FollowingView target) {
    this(target, target);
  }

  public FollowingView_ViewBinding(final FollowingView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type. The string
    // names the field in that failure.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
    target.ivFollowing = Utils.findRequiredViewAsType(source, R.id.iv_following, "field 'ivFollowing'", ImageView.class);
    // A view that is both a field and a click source is looked up once and then cast, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_follow_back, "field 'tvFollow_back' and method 'OnClickFollowBack'");
    target.tvFollow_back = Utils.castView(view, R.id.tv_follow_back, "field 'tvFollow_back'", TextView.class);
    view2131297672 = view;
    // ButterKnife's DebouncingOnClickListener calls doClick, which forwards the tapped view to the
    // target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFollowBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_following, "field 'tvFollowing' and method 'OnClickFollowing'");
    target.tvFollowing = Utils.castView(view, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFollowing(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'OnFollowClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view2131297671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFollowClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_requested, "field 'tvRequested' and method 'OnRequestedClick'");
    target.tvRequested = Utils.castView(view, R.id.tv_requested, "field 'tvRequested'", TextView.class);
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRequestedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_respond, "field 'tvRespond' and method 'OnRespondClick'");
    target.tvRespond = Utils.castView(view, R.id.tv_respond, "field 'tvRespond'", TextView.class);
    view2131297734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnRespondClick(p0);
      }
    });
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
    // The row container has a listener but no target field, so only the listener is set and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_following, "method 'createClickListener'");
    view2131297148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowingView target = this.target;
    // Reading target and then nulling it makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.userName = null;
    target.ivFollowing = null;
    target.tvFollow_back = null;
    target.tvFollowing = null;
    target.tvFollow = null;
    target.tvRequested = null;
    target.tvRespond = null;
    target.ivVerified = null;

    // Listeners are detached so the views no longer call into the target after unbinding.
    view2131297672.setOnClickListener(null);
    view2131297672 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131297734.setOnClickListener(null);
    view2131297734 = null;
    view2131297148.setOnClickListener(null);
    view2131297148 = null;
  }
}
