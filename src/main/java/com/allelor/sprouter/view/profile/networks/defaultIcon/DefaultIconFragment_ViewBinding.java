/*
 * ButterKnife binding that looks up the fragment's toolbar, grid and loader views in the inflated
 * layout and clears them again on unbind.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class DefaultIconFragment_ViewBinding implements Unbinder {
  private DefaultIconFragment target;

  public DefaultIconFragment_ViewBinding(DefaultIconFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'loader'", ImageView.class);
  }

  @Override
  public void unbind() {
    DefaultIconFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.loader = null;
  }
}
