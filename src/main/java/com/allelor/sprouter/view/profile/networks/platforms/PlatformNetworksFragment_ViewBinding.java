/*
 * Puts the RecyclerView from the fragment's layout into its recyclerView field; unbind nulls that
 * field and marks the binding as used, so a second unbind throws.
 */
package com.allelor.sprouter.view.profile.networks.platforms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Connects the fragment's view field to the list in its layout. unbind clears it again.
 */
public class PlatformNetworksFragment_ViewBinding implements Unbinder {
  private PlatformNetworksFragment target;

  public PlatformNetworksFragment_ViewBinding(PlatformNetworksFragment target, View source) {
    this.target = target;

    // The lookup fails if recycler_view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlatformNetworksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
