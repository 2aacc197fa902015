/*
 * Looks up GlobalSearchFragment's views by id under a layout root and assigns them to the
 * fragment's fields. It also routes taps on tv_scanqr to onClick_qr. The constructor does all
 * binding. Each findRequired lookup throws if the id is absent or the view has the wrong type,
 * naming the field in the message. unbind reverses this by nulling every field and removing the
 * click listener.
 */
package com.allelor.sprouter.view.globalSearch.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.searchview.MMSearchView;
import com.allelor.sprouter.R;

public class GlobalSearchFragment_ViewBinding implements Unbinder {
  private GlobalSearchFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is already nulled.
   */
  private View tvScanqrView;

  public GlobalSearchFragment_ViewBinding(final GlobalSearchFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MMSearchView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // qrView is bound as a plain View, with no type check.
    target.qrView = Utils.findRequiredView(source, R.id.qr_view, "field 'qrView'");
    target.connectionsLayout = Utils.findRequiredViewAsType(source, R.id.connections_layout, "field 'connectionsLayout'", LinearLayout.class);
    target.ivqrcode = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivqrcode'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_scanqr, "field 'tv_scanqr' and method 'onClick_qr'");
    target.tv_scanqr = Utils.castView(view, R.id.tv_scanqr, "field 'tv_scanqr'", ImageView.class);
    tvScanqrView = view;
    // Butter Knife's debouncing listener drops repeat taps that arrive while one is still pending,
    // so onClick_qr is not called twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_qr();
      }
    });
    target.qr_layout = Utils.findRequiredViewAsType(source, R.id.qr_layout, "field 'qr_layout'", LinearLayout.class);
    target.cancel_button = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancel_button'", ImageView.class);
    target.ivImport = Utils.findRequiredViewAsType(source, R.id.iv_import, "field 'ivImport'", LinearLayout.class);
    target.linearQR = Utils.findRequiredViewAsType(source, R.id.linearQR, "field 'linearQR'", LinearLayout.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.loader = null;
    target.searchView = null;
    target.tvEmpty = null;
    target.qrView = null;
    target.connectionsLayout = null;
    target.ivqrcode = null;
    target.tv_scanqr = null;
    target.qr_layout = null;
    target.cancel_button = null;
    target.ivImport = null;
    target.linearQR = null;
    target.pullToRefresh = null;

    // Removing the listener releases the reference the anonymous listener holds to the fragment.
    tvScanqrView.setOnClickListener(null);
    tvScanqrView = null;

  }
}
