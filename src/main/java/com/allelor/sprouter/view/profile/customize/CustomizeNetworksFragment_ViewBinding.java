/*
 * Binds the fragment's toolbar, list and done button to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.allelor.sprouter.view.profile.customize;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class CustomizeNetworksFragment_ViewBinding implements Unbinder {
  private CustomizeNetworksFragment target;

  public CustomizeNetworksFragment_ViewBinding(CustomizeNetworksFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.buttonDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'buttonDone'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomizeNetworksFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.buttonDone = null;
  }
}
