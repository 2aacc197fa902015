/*
 * Binds the fragment's view fields from the inflated layout and wires the week, month and year
 * tabs to its click handlers; unbind undoes both. Every lookup is required: a missing id or a view
 * of the wrong type throws during binding, with a message that names the field. The clicks go
 * through ButterKnife's debouncing listener, which drops a click that comes right after another
 * one. The three tab views are kept in fields so that unbind can detach their listeners.
 */
package com.allelor.sprouter.view.analytics.followersAnalytics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.allelor.sprouter.R;

public class FollowersAnalyticsFragment_ViewBinding implements Unbinder {
  private FollowersAnalyticsFragment target;

  private View tvWeekView;
  private View tvMonthView;
  private View tvYearView;

  @UiThread
  public FollowersAnalyticsFragment_ViewBinding(final FollowersAnalyticsFragment target,
      View source) {
    this.target = target;

    // Each tab view is looked up once, cast into its field, kept for unbinding, and given its
    // click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chart_line = Utils.findRequiredViewAsType(source, R.id.chart_line, "field 'chart_line'", LineChart.class);
    target.tv_TotalFollowers = Utils.findRequiredViewAsType(source, R.id.tv_total_followers, "field 'tv_TotalFollowers'", TextView.class);
    target.tvFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_followers_count, "field 'tvFollowersCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'OnClickWeek'");
    target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickWeek();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'OnClickMonth'");
    target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'OnClickYear'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickYear();
      }
    });
    target.tvSinceYesterday = Utils.findRequiredViewAsType(source, R.id.tv_since_yesterday, "field 'tvSinceYesterday'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowersAnalyticsFragment target = this.target;
    // Binding can be cleared only once; a second call throws, because the target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds the destroyed views; later view
    // access in the fragment then meets null.
    target.toolbar = null;
    target.chart_line = null;
    target.tv_TotalFollowers = null;
    target.tvFollowersCount = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;
    target.tvSinceYesterday = null;
    target.layoutMain = null;
    target.loader = null;
    target.pullToRefresh = null;

    // Removes the click listeners so the views stop referring to the fragment.
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    tvYearView.setOnClickListener(null);
    tvYearView = null;
  }
}
