/*
 * Binds the views of a TwitterFragment's layout into its fields and routes clicks on the
 * search-follow and verify texts to the fragment's handlers. The constructor looks up each view in
 * the given source view and wires the listeners. unbind undoes that once, clearing the fragment's
 * fields and both listeners so the layout is no longer held.
 */
package com.allelor.sprouter.view.feeds.twitter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class TwitterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TwitterFragment target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners.
   */
  private View searchFollowView;
  private View verifyView;

  public TwitterFragment_ViewBinding(final TwitterFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, when the id is absent from source,
    // so a missing view shows up at bind time.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerView_twitter, "field 'recycler_view'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_follow, "field 'tvSearchFollow' and method 'onSearchFollowClick'");
    target.tvSearchFollow = Utils.castView(view, R.id.tv_search_follow, "field 'tvSearchFollow'", TextView.class);
    searchFollowView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onVerifyClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
  }

  @Override
  public void unbind() {
    TwitterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.pullToRefresh = null;
    target.loader = null;
    target.progressLoader = null;
    target.tvEmpty = null;
    target.tvSearchFollow = null;
    target.tvVerify = null;

    searchFollowView.setOnClickListener(null);
    searchFollowView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
