package com.allelor.sprouter.view.sociallink;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

import im.delight.android.webview.AdvancedWebView;

/**
 * Do NOT edit this class! It is generated.
 */
public class WebFragment_ViewBinding implements Unbinder {
  private com.allelor.sprouter.view.sociallink.WebFragment target;

  public WebFragment_ViewBinding(com.allelor.sprouter.view.sociallink.WebFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    com.allelor.sprouter.view.sociallink.WebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
  }
}
