/*
 * Wires the splash fragment's two image views from its inflated layout and releases them on
 * unbind.
 */
package com.allelor.sprouter.view.splash.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not an ImageView; the quoted text
    // names the field in that error.
    target.mIvSplashLogo = Utils.findRequiredViewAsType(source, R.id.xIvSplashLogo, "field 'mIvSplashLogo'", ImageView.class);
    target.ivLoader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'ivLoader'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSplashLogo = null;
    target.ivLoader = null;
  }
}
