/*
 * Binds the links fragment's list view into its recyclerView field when the binding is made, and
 * nulls it on unbind; a binding can be unbound only once.
 */
package com.allelor.sprouter.view.profile.networks.customLink;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Connects the fragment's view field to the list in its layout. unbind clears it again.
 */
public class LinksFragment_ViewBinding implements Unbinder {
  private LinksFragment target;

  public LinksFragment_ViewBinding(LinksFragment target, View source) {
    this.target = target;

    // Fails here, with the field named in the error, if the layout has no recycler_view or that
    // view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LinksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
