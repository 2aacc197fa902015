/*
 * Connects a NetworkView to its layout: the constructor finds the icon, the toggle switch and the
 * label by id and stores them in the target's fields. It also routes clicks on the switch to
 * onNetworkToggleClick. unbind reverses all of this and may run only once per binding.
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

public class NetworkView_ViewBinding implements Unbinder {
  private NetworkView target;

  /**
   * Kept apart from target.mrlDelete so unbind can still detach the click listener after the
   * target's fields are nulled.
   */
  private View mrlDeleteView;

  public NetworkView_ViewBinding(NetworkView target) {
    // A view binds its own children, so it is both the target and the root searched for ids.
    this(target, target);
  }

  public NetworkView_ViewBinding(final NetworkView target, View source) {
    this.target = target;

    View view;
    target.ivNetwork = Utils.findRequiredViewAsType(source, R.id.iv_network, "field 'ivNetwork'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mrl_delete, "field 'mrlDelete' and method 'onNetworkToggleClick'");
    target.mrlDelete = Utils.castView(view, R.id.mrl_delete, "field 'mrlDelete'", Switch.class);
    mrlDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNetworkToggleClick(clicked);
      }
    });
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
  }

  @Override
  public void unbind() {
    NetworkView target = this.target;
    // A second unbind finds target already null and fails here rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNetwork = null;
    target.mrlDelete = null;
    target.tvNetwork = null;

    mrlDeleteView.setOnClickListener(null);
    mrlDeleteView = null;
  }
}
