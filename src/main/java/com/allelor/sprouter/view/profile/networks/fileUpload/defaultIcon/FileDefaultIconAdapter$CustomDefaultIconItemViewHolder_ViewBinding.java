/*
 * Binding that sends debounced clicks on a holder's root view to the holder's onClick, and undoes
 * that in unbind. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class FileDefaultIconAdapter$CustomDefaultIconItemViewHolder_ViewBinding implements Unbinder {
  private FileDefaultIconAdapter.CustomDefaultIconItemViewHolder target;

  private View viewSource;

  public FileDefaultIconAdapter$CustomDefaultIconItemViewHolder_ViewBinding(FileDefaultIconAdapter.CustomDefaultIconItemViewHolder target,
      View source) {
    this.target = target;

    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener stops the root view from forwarding clicks to a holder that is no
    // longer bound.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
