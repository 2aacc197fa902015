/*
 * Butter Knife binding that sends clicks on a view holder's root view to the holder's onClick,
 * through a debouncing listener that drops rapid repeat clicks. unbind removes the listener and
 * clears both references, so a second unbind throws IllegalStateException.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class DefaultIconAdapter$CustomDefaultIconItemViewHolder_ViewBinding implements Unbinder {
  private DefaultIconAdapter.CustomDefaultIconItemViewHolder target;

  private View viewSource;

  public DefaultIconAdapter$CustomDefaultIconItemViewHolder_ViewBinding(final DefaultIconAdapter.CustomDefaultIconItemViewHolder target, View source) {
    this.target = target;

    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
