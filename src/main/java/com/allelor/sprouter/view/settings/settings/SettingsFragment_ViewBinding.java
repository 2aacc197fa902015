/*
 * Connects a SettingsFragment to its inflated layout: the constructor looks up each required view
 * in source, stores the toolbar, three switches and the account-type label on the fragment, and
 * routes switch changes and clicks to fragment methods. The seven view fields hold the views that
 * carry listeners so unbind can detach them later. Build one binder after the layout exists and
 * call unbind exactly once, because a second call throws.
 */
package com.allelor.sprouter.view.settings.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Receives the views and callbacks; it becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private SettingsFragment target;

  /**
   * Email switch, kept only so unbind can remove its checked-change listener; each other view
   * field does the same job for its own view.
   */
  private View view7f0904c7;

  private View view7f0904d0;

  private View view7f0904c5;

  private View view7f09054c;

  private View view7f09030b;

  private View view7f0902fb;

  private View view7f09054a;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change fails here instead of as a later
    // null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the listener, and the description names both uses so a
    // missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.sw_email, "field 'swEmail' and method 'onEmailChanged'");
    target.swEmail = Utils.castView(view, R.id.sw_email, "field 'swEmail'", Switch.class);
    view7f0904c7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Android raises this for setChecked calls that change the state as well as for taps, so
        // setting a switch from code also reaches onEmailChanged.
        target.onEmailChanged(isChecked
            );
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_phone_number, "field 'swPhone' and method 'onPhoneChanged'");
    target.swPhone = Utils.castView(view, R.id.sw_phone_number, "field 'swPhone'", Switch.class);
    view7f0904d0 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onPhoneChanged(isChecked
            );
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_connections, "field 'swConnections' and method 'onConnectionsChanged'");
    target.swConnections = Utils.castView(view, R.id.sw_connections, "field 'swConnections'", Switch.class);
    view7f0904c5 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onConnectionsChanged(isChecked
            );
      }
    });
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    // Change-password is only a click target, so no fragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_change_password, "method 'onPasswordClick'");
    view7f09054c = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the re-enable it posts after a click, so a quick double tap calls onPasswordClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_deactivate, "method 'onDeactivateClick'");
    view7f09030b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeactivateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_blockusers, "method 'onBlockUsersClick'");
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBlockUsersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_acc_type, "method 'onChangeAccTypeClick'");
    view7f09054a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangeAccTypeClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // The check comes before clearing so a second call fails with a clear message instead of
    // reaching null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it holding views of a layout that is being torn down.
    target.toolbar = null;
    target.swEmail = null;
    target.swPhone = null;
    target.swConnections = null;
    target.tvAccountType = null;

    ((CompoundButton) view7f0904c7).setOnCheckedChangeListener(null);
    view7f0904c7 = null;
    ((CompoundButton) view7f0904d0).setOnCheckedChangeListener(null);
    view7f0904d0 = null;
    ((CompoundButton) view7f0904c5).setOnCheckedChangeListener(null);
    view7f0904c5 = null;
    // Each listener is detached before its reference is dropped, since the anonymous listeners
    // capture the fragment and would keep it reachable from the views.
    view7f09054c.setOnClickListener(null);
    view7f09054c = null;
    view7f09030b.setOnClickListener(null);
    view7f09030b = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f09054a.setOnClickListener(null);
    view7f09054a = null;
  }
}
