/*
 * Connects NotificationView's annotated fields and handlers to the views in its inflated layout,
 * and can later undo that link. The constructor looks up each id in source and assigns the typed
 * views to target. It puts click listeners on accept, reject and the row, and a long-click
 * listener on the row. unbind nulls those fields, detaches the listeners and may run only once.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class NotificationView_ViewBinding implements Unbinder {
  private NotificationView target;

  /**
   * These keep the three clickable views so unbind can still remove their listeners after the
   * target fields are cleared.
   */
  private View view7f09053a;

  private View view7f0905c1;

  private View view7f0903df;

  @UiThread
  public NotificationView_ViewBinding(NotificationView target) {
    // Uses the target itself as the view to search, which suits a custom view that inflates its
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public NotificationView_ViewBinding(final NotificationView target, View source) {
    this.target = target;

    View view;
    // The lookup throws an IllegalStateException naming the field when the id is absent or the
    // view has a different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.tv_text_message, "field 'textMessage'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.tv_text_date, "field 'textDate'", TextView.class);
    target.ivNotification = Utils.findRequiredViewAsType(source, R.id.iv_notification, "field 'ivNotification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tvaccept' and method 'onAcceptClicked'");
    target.tvaccept = Utils.castView(view, R.id.tv_accept, "field 'tvaccept'", TextView.class);
    view7f09053a = view;
    // DebouncingOnClickListener lets one click through and drops others that arrive before the
    // main thread's next pass, so a double tap cannot send two accept requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvreject' and method 'onRejectClicked'");
    target.tvreject = Utils.castView(view, R.id.tv_reject, "field 'tvreject'", TextView.class);
    view7f0905c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectClicked(p0);
      }
    });
    target.linearlayoutacceptreject = Utils.findRequiredViewAsType(source, R.id.linearlayout_acceptreject, "field 'linearlayoutacceptreject'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.notification_layout, "field 'notification_layout', method 'onNotificationlayout', and method 'deleteNotification'");
    target.notification_layout = Utils.castView(view, R.id.notification_layout, "field 'notification_layout'", ConstraintLayout.class);
    view7f0903df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationlayout(p0);
      }
    });
    // Returns deleteNotification's result unchanged, so its true marks the long press as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.deleteNotification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationView target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.textMessage = null;
    target.textDate = null;
    target.ivNotification = null;
    target.tvaccept = null;
    target.tvreject = null;
    target.linearlayoutacceptreject = null;
    target.notification_layout = null;

    // Removing the listeners stops the views from referencing NotificationView through the
    // anonymous handlers.
    view7f09053a.setOnClickListener(null);
    view7f09053a = null;
    view7f0905c1.setOnClickListener(null);
    view7f0905c1 = null;
    view7f0903df.setOnClickListener(null);
    view7f0903df.setOnLongClickListener(null);
    view7f0903df = null;
  }
}
