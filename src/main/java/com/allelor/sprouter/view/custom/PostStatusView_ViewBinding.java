/*
 * Looks up btn_post in the source view, stores it in PostStatusView.btnPost, and clears it again
 * on unbind.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class PostStatusView_ViewBinding implements Unbinder {
  private PostStatusView target;

  @UiThread
  public PostStatusView_ViewBinding(PostStatusView target) {
    this(target, target);
  }

  @UiThread
  public PostStatusView_ViewBinding(PostStatusView target, View source) {
    this.target = target;

    // Throws an IllegalStateException if view_post_status has no btn_post or it is not a Button.
    target.btnPost = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'btnPost'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostStatusView target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPost = null;
  }
}
