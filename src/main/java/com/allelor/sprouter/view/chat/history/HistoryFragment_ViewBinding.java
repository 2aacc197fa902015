/*
 * Connects HistoryFragment's fields to the views in its inflated layout and routes floating-button
 * clicks to onFab. The constructor looks up each required view and assigns it, and unbind releases
 * them all. unbind must be called once, after the fragment is done with its views.
 */
package com.allelor.sprouter.view.chat.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.allelor.searchview.MMSearchView;
import com.allelor.sprouter.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  private View fabView;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type, so a layout change that drops a view fails here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MMSearchView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The floating button view is kept so that unbind can remove its click listener.
    fabView = view;
    // The debouncing listener ignores clicks that arrive immediately after one it has just
    // handled, so a double tap runs onFab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFab(p0);
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mRootLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycler_view = null;
    target.tvEmpty = null;
    target.searchView = null;
    target.fab = null;
    target.loader = null;
    target.mRootLayout = null;

    // Clearing the listener stops later clicks from reaching a fragment whose views are gone.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
