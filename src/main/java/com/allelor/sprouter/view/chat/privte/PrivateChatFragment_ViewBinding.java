/*
 * Connects PrivateChatFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields, and gives the send button, profile header and back
 * arrow click listeners that call sendMessage, openUserProfile and backPressed on the fragment.
 * The three clicked views are also kept in this object, so unbind can still reach them after it
 * has nulled the fragment's fields. The constructor must finish before the fragment touches any
 * bound field.
 */
package com.allelor.sprouter.view.chat.privte;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.allelor.sprouter.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Finds each bound view and wires the send, header and back clicks; unbind may run only once per
 * binding.
 */
public class PrivateChatFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is what its guard checks.
   */
  private PrivateChatFragment target;

  /**
   * The three clicked views are held here because unbind nulls the fragment's matching fields
   * before it detaches the listeners.
   */
  private View btnSendView;

  private View profileRelativeLayoutView;

  private View ivBackView;

  @UiThread
  public PrivateChatFragment_ViewBinding(final PrivateChatFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not the given type; the quoted text names the
    // field in that error.
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.text_send = Utils.findRequiredViewAsType(source, R.id.text_send, "field 'text_send'", EditText.class);
    // The view is looked up once and then cast, so the same object fills the field and receives
    // the listener. The description names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'sendMessage'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", ImageButton.class);
    btnSendView = view;
    // The debouncing listener drops a second click arriving before the first is handled, so one
    // tap sends one message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target parameter, not this.target. Setting
        // this.target to null therefore does not release the fragment; only removing the listener
        // in unbind does.
        target.sendMessage();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img_off = Utils.findRequiredViewAsType(source, R.id.img_off, "field 'img_off'", CircleImageView.class);
    target.img_on = Utils.findRequiredViewAsType(source, R.id.img_on, "field 'img_on'", CircleImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_relative_layout, "field 'profile_relative_layout' and method 'openUserProfile'");
    target.profile_relative_layout = Utils.castView(view, R.id.profile_relative_layout, "field 'profile_relative_layout'", RelativeLayout.class);
    profileRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUserProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'backPressed'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    // The field name imgTest differs from the layout id temp_img; the error text uses the field
    // name.
    target.imgTest = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'imgTest'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrivateChatFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call fails at the guard even if this one throws
    // partway.
    this.target = null;

    target.profile_image = null;
    target.username = null;
    target.recycler_view = null;
    target.text_send = null;
    target.btn_send = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.img_off = null;
    target.img_on = null;
    target.status = null;
    target.profile_relative_layout = null;
    target.iv_back = null;
    target.imgTest = null;

    // Clearing the listeners stops the clicked views keeping the fragment reachable.
    btnSendView.setOnClickListener(null);
    // Nulled only after its listener is detached, because the listener call needs the reference.
    btnSendView = null;
    profileRelativeLayoutView.setOnClickListener(null);
    profileRelativeLayoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
