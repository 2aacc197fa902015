/*
 * Ties a ContactFragment to its inflated layout: the constructor fills four view fields and sends
 * taps on the send text to onSendClick, and unbind later empties them. The binding keeps the
 * fragment and the send view so that unbind can reach both, and it can be unbound only once.
 */
package com.allelor.sprouter.view.settings.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Finds each view by id, stores it in the fragment's fields, and wires the send click. unbind
 * reverses all of it.
 */
public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Held so that unbind can take the click listener off the same view it was set on.
   */
  private View viewSend;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", EditText.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    // Looked up once as a plain View, since it serves both as the tvSend field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onSendClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewSend = view;
    // Debouncing keeps a double tap from sending the message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above instead of running again.
    this.target = null;

    target.toolbar = null;
    target.etSubject = null;
    target.etMessage = null;
    target.tvSend = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
