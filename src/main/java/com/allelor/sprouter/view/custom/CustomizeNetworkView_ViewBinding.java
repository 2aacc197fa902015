/*
 * Connects a CustomizeNetworkView to the views in its inflated layout: fills ivNetwork, mrlDelete
 * and tvNetwork by id, routes clicks on the switch to onNetworkToggleClick, and unbind reverses
 * both steps.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class CustomizeNetworkView_ViewBinding implements Unbinder {
  private CustomizeNetworkView target;

  private View mrlDeleteView;

  public CustomizeNetworkView_ViewBinding(CustomizeNetworkView target) {
    // Uses the view itself as the source in which child ids are looked up.
    this(target, target);
  }

  public CustomizeNetworkView_ViewBinding(CustomizeNetworkView target, View source) {
    this.target = target;

    target.ivNetwork = Utils.findRequiredViewAsType(source, R.id.iv_network, "field 'ivNetwork'", ImageView.class);
    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the quoted text names the
    // field and method in that message.
    view = Utils.findRequiredView(source, R.id.mrl_delete, "field 'mrlDelete' and method 'onNetworkToggleClick'");
    target.mrlDelete = Utils.castView(view, R.id.mrl_delete, "field 'mrlDelete'", Switch.class);
    // Kept apart from target.mrlDelete so unbind can still clear the listener after the target's
    // fields are nulled.
    mrlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNetworkToggleClick(p0);
      }
    });
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomizeNetworkView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNetwork = null;
    target.mrlDelete = null;
    target.tvNetwork = null;

    mrlDeleteView.setOnClickListener(null);
    mrlDeleteView = null;
  }
}
