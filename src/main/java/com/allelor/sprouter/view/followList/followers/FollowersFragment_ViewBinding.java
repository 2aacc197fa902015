/*
 * Connects FollowersFragment's view fields to views in an inflated layout, and routes clicks on
 * the clear-search image to clearEditText. The constructor looks up each view by id and fails when
 * one is missing or has another type. unbind drops all those references and the click listener,
 * and it may run only once.
 */
package com.allelor.sprouter.view.followList.followers;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class FollowersFragment_ViewBinding implements Unbinder {
  private FollowersFragment target;

  private View imgCrossView;

  public FollowersFragment_ViewBinding(final FollowersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvOtherUserEmpty = Utils.findRequiredViewAsType(source, R.id.tv_other_user_empty, "field 'tvOtherUserEmpty'", TextView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This view is kept in imgCrossView as well as in the field, so unbind can remove its listener
    // after the field is nulled.
    View view = Utils.findRequiredView(source, R.id.img_cross, "field 'imgCross' and method 'clearEditText'");
    target.imgCross = Utils.castView(view, R.id.img_cross, "field 'imgCross'", ImageView.class);
    imgCrossView = view;
    // The debouncing listener ignores a click that follows another too closely, so a rapid double
    // tap runs clearEditText once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearEditText(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FollowersFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLoader = null;
    target.pullToRefresh = null;
    target.loader = null;
    target.tvEmpty = null;
    target.tvOtherUserEmpty = null;
    target.layoutSearch = null;
    target.etSearch = null;
    target.imgCross = null;

    // Removing the listener ends its hold on the fragment through the captured target.
    imgCrossView.setOnClickListener(null);
    imgCrossView = null;
  }
}
