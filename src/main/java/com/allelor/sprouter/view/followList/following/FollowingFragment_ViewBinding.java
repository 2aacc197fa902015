/*
 * Fills the fragment's view fields from the inflated layout and routes taps on the cross image to
 * clearEditText. unbind undoes this: it nulls every field, detaches the click listener and drops
 * the target. A second unbind throws, because the target is already gone.
 */
package com.allelor.sprouter.view.followList.following;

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

public class FollowingFragment_ViewBinding implements Unbinder {
  private FollowingFragment target;

  private View imgCrossView;

  public FollowingFragment_ViewBinding(final FollowingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view has the wrong type. The
    // quoted text names the field in that failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvOtherUserEmpty = Utils.findRequiredViewAsType(source, R.id.tv_other_user_empty, "field 'tvOtherUserEmpty'", TextView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_cross, "field 'imgCross' and method 'clearEditText'");
    target.imgCross = Utils.castView(view, R.id.img_cross, "field 'imgCross'", ImageView.class);
    // Kept so unbind can remove the click listener from this view.
    imgCrossView = view;
    // A debouncing listener ignores rapid repeat taps on the cross.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEditText(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowingFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call fails at the
    // check above.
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

    imgCrossView.setOnClickListener(null);
    imgCrossView = null;
  }
}
