/*
 * Connects PostsAnalyticsFragment's fields to views in an inflated layout and wires the three
 * period tabs to its click handlers; unbind reverses both. The constructor looks up each view by
 * id and fails if a required view is missing or has the wrong type, so the layout must contain
 * every id listed. unbind may run only once, and afterwards the fragment's view fields are null.
 */
package com.allelor.sprouter.view.analytics.postsAnalytics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.allelor.sprouter.R;

public class PostsAnalyticsFragment_ViewBinding implements Unbinder {
    private PostsAnalyticsFragment target;

    /**
     * The tab views are kept so unbind can detach their click listeners.
     */
    private View tvWeekView;
    private View tvMonthView;
    private View tvYearView;

    public PostsAnalyticsFragment_ViewBinding(final PostsAnalyticsFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.chart_bar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chart_bar'", BarChart.class);

        target.tv_TotalPosts = Utils.findRequiredViewAsType(source, R.id.tv_total_posts, "field 'tv_TotalPosts'", TextView.class);

        target.tv_PostCount= Utils.findRequiredViewAsType(source, R.id.tv_post_count, "field 'tv_PostCount'", TextView.class);

        View view;
        // One lookup serves both the tvWeek field and the OnClickWeek handler; the description
        // names both in any failure message.
        view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'OnClickWeek'");
        target.tvWeek = Utils.castView(view, R.id.tv_week, "field 'tvWeek'", TextView.class);
        tvWeekView = view;
        // A debounced listener forwards clicks to the fragment's week handler; the month and year
        // tabs follow the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.OnClickWeek();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'OnClickMonth'");
        target.tvMonth = Utils.castView(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        tvMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.OnClickMonth();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'OnClickYear'");
        target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
        tvYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.OnClickYear();
            }
        });

        target.tvSinceYesterday = Utils.findRequiredViewAsType(source, R.id.tv_since_yesterday, "field 'tvSinceYesterday'", TextView.class);

        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);

        target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);

        target.pullToRefresh= Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);

    }

    @Override
    public void unbind() {
        PostsAnalyticsFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the view hierarchy; code that
        // reads them afterwards sees null.
        target.toolbar = null;
        target.chart_bar = null;
        target.tv_TotalPosts = null;
        target.tv_PostCount = null;
        target.tvWeek = null;
        target.tvMonth = null;
        target.tvYear = null;
        target.tvSinceYesterday = null;
        target.layoutMain = null;
        target.loader = null;
        target.pullToRefresh = null;


        // Removing the listeners stops the tab views from calling back into the fragment.
        tvWeekView.setOnClickListener(null);
        tvWeekView = null;
        tvMonthView.setOnClickListener(null);
        tvMonthView = null;
        tvYearView.setOnClickListener(null);
        tvYearView = null;

    }
}
