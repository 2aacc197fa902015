/*
 * Links ViewAnalyticsFragment's fields to views in its inflated layout and routes taps on the two
 * tab views to the fragment's handlers. The constructor finds each required view by id, casts it
 * to the field's type and stores it on the target. unbind reverses this: it nulls every field and
 * removes both click listeners. A binding can be cleared only once.
 */
package com.allelor.sprouter.view.analytics.viewAnalytics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class ViewAnalyticsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ViewAnalyticsFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tvWebView;

  private View tvQrView;

  @UiThread
  public ViewAnalyticsFragment_ViewBinding(final ViewAnalyticsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has a different type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycler_view'", RecyclerView.class);
    target.tv_WebviewCount = Utils.findRequiredViewAsType(source, R.id.tv_webview_count, "field 'tv_WebviewCount'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardviewTopUsers = Utils.findRequiredViewAsType(source, R.id.cardview_topusers, "field 'cardviewTopUsers'", CardView.class);
    // One lookup serves both the field and the click method, so the description names both for any
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_web, "field 'tvWeb' and method 'onClickWebCount'");
    target.tvWeb = Utils.castView(view, R.id.tv_web, "field 'tvWeb'", TextView.class);
    this.tvWebView = view;
    // DebouncingOnClickListener forwards to onClickWebCount and ignores clicks that follow one
    // another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWebCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr, "field 'tvQr' and method 'onClickQRScan'");
    target.tvQr = Utils.castView(view, R.id.tv_qr, "field 'tvQr'", TextView.class);
    this.tvQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQRScan();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopfiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_topfive_title, "field 'tvTopfiveTitle'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAnalyticsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_WebviewCount = null;
    target.toolbar = null;
    target.cardviewTopUsers = null;
    target.tvWeb = null;
    target.tvQr = null;
    target.tvTitle = null;
    target.tvTopfiveTitle = null;
    target.layoutMain = null;
    target.loader = null;
    target.pullToRefresh = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    tvWebView.setOnClickListener(null);
    tvWebView = null;
    tvQrView.setOnClickListener(null);
    tvQrView = null;
  }
}
