/*
 * Wires the fragment's annotated fields to views in the inflated layout and attaches debounced
 * click listeners that call onContinueClick, onDeleteClick and onCancelClick. Each lookup is
 * "required", so a missing id or a wrong view type throws, and the quoted field description
 * appears in that error. The three clickable views are also kept here so that unbind can detach
 * their listeners. unbind nulls every bound field and can succeed only once.
 */
package com.allelor.sprouter.view.settings.delete_account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class DeleteAccountFragment_ViewBinding implements Unbinder {
  private DeleteAccountFragment target;

  private View view7f090554;

  private View view7f090548;

  private View view7f090567;

  public DeleteAccountFragment_ViewBinding(final DeleteAccountFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutFirst = Utils.findRequiredViewAsType(source, R.id.layout_first, "field 'layoutFirst'", ConstraintLayout.class);
    target.layoutSecond = Utils.findRequiredViewAsType(source, R.id.layout_second, "field 'layoutSecond'", ConstraintLayout.class);
    // One lookup serves both the field and the listener, which is why the description names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onContinueClick'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    view7f090554 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deleteaccount, "field 'tvDeleteaccount' and method 'onDeleteClick'");
    target.tvDeleteaccount = Utils.castView(view, R.id.tv_deleteaccount, "field 'tvDeleteaccount'", TextView.class);
    view7f090567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    target.tv_layoutfirst_desp = Utils.findRequiredViewAsType(source, R.id.tv_layoutfirst_desp, "field 'tv_layoutfirst_desp'", TextView.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
  }

  @Override
  public void unbind() {
    DeleteAccountFragment target = this.target;
    // A second unbind, or an unbind after clearing, fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutFirst = null;
    target.layoutSecond = null;
    target.tvContinue = null;
    target.tvDeleteaccount = null;
    target.tvCancel = null;
    target.tv_layoutfirst_desp = null;
    target.et_confirm_password = null;

    // Removing the listeners drops the anonymous listeners' references back to the fragment, so
    // the views no longer keep it reachable.
    view7f090554.setOnClickListener(null);
    view7f090554 = null;
    view7f090567.setOnClickListener(null);
    view7f090567 = null;
    view7f090548.setOnClickListener(null);
    view7f090548 = null;
  }
}
