/*
 * Binds the fragment's views from the inflated layout and wires two click handlers; unbind undoes
 * this. The constructor looks up each required view by id and assigns it to the fragment field.
 * For tv_search_follow and tv_verify it also keeps the view so unbind can detach its listener.
 * unbind may run only once: it clears target first, so a second call throws IllegalStateException,
 * and then it nulls every field.
 */
package com.allelor.sprouter.view.feeds.pinterest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class PinterestFragment_ViewBinding implements Unbinder {
  private PinterestFragment target;

  private View view2131297746;

  private View view2131297786;

  public PinterestFragment_ViewBinding(final PinterestFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerView_pinterest, "field 'recycler_view'", RecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search_follow, "field 'tvSearchFollow' and method 'onSearchFollowClick'");
    target.tvSearchFollow = Utils.castView(view, R.id.tv_search_follow, "field 'tvSearchFollow'", TextView.class);
    view2131297746 = view;
    // DebouncingOnClickListener drops a click that comes right after an earlier one, so a double
    // tap calls onSearchFollowClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onVerifyClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    view2131297786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClick();
      }
    });
  }

  @Override
  public void unbind() {
    PinterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.pullToRefresh = null;
    target.loader = null;
    target.progressLoader = null;
    target.tvEmpty = null;
    target.tvSearchFollow = null;
    target.tvVerify = null;

    // Listeners are removed so the views no longer call into the fragment after unbind.
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
    view2131297786.setOnClickListener(null);
    view2131297786 = null;
  }
}
