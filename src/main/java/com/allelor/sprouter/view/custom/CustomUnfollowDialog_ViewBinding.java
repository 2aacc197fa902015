/*
 * Connects CustomUnfollowDialog's annotated view fields to real views and later releases them. The
 * two-argument constructor looks up each id inside the given source view, checks the view's type,
 * and assigns it directly to the dialog's package-private field. unbind clears every one of those
 * fields and marks the binding as spent, so it can run only once.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class CustomUnfollowDialog_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CustomUnfollowDialog target;

  public CustomUnfollowDialog_ViewBinding(CustomUnfollowDialog target) {
    // Searches the dialog's own view tree. The bind call in init supplies the inflated layout as
    // the source instead, which matches the two-argument form.
    this(target, target);
  }

  public CustomUnfollowDialog_ViewBinding(CustomUnfollowDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is absent from
    // source or the view is not of the given class. A layout missing any of these ids therefore
    // fails during init.
    target.unfollowLayout = Utils.findRequiredViewAsType(source, R.id.ll_unfollow_layout, "field 'unfollowLayout'", LinearLayout.class);
    target.cancelRequestButtons = Utils.findRequiredViewAsType(source, R.id.ll_cancel_request_buttons, "field 'cancelRequestButtons'", LinearLayout.class);
    target.removeFollowerButtons = Utils.findRequiredViewAsType(source, R.id.ll_remove_follower_buttons, "field 'removeFollowerButtons'", LinearLayout.class);
    target.requestButtons = Utils.findRequiredViewAsType(source, R.id.ll_request_buttons, "field 'requestButtons'", LinearLayout.class);
    target.blockUserButtons = Utils.findRequiredViewAsType(source, R.id.ll_block_user_buttons, "field 'blockUserButtons'", LinearLayout.class);
    target.unblockUserButtons = Utils.findRequiredViewAsType(source, R.id.ll_unblock_user_buttons, "field 'unblockUserButtons'", LinearLayout.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.tv_alert_message, "field 'textMessage'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_alert_title, "field 'textTitle'", TextView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'profileImage'", ImageView.class);
    target.unfollowYes = Utils.findRequiredViewAsType(source, R.id.btn_unfollow_yes, "field 'unfollowYes'", TextView.class);
    target.unfollowNo = Utils.findRequiredViewAsType(source, R.id.btn_unfollow_no, "field 'unfollowNo'", TextView.class);
    target.caancelRequestYes = Utils.findRequiredViewAsType(source, R.id.btn_cancel_request_yes, "field 'caancelRequestYes'", TextView.class);
    target.caancelRequestNo = Utils.findRequiredViewAsType(source, R.id.btn_cancel_request_no, "field 'caancelRequestNo'", TextView.class);
    target.removeFollowerYes = Utils.findRequiredViewAsType(source, R.id.btn_remove_follower_yes, "field 'removeFollowerYes'", TextView.class);
    target.removeFolloweNo = Utils.findRequiredViewAsType(source, R.id.btn_remove_follower_no, "field 'removeFolloweNo'", TextView.class);
    target.confirmRequest = Utils.findRequiredViewAsType(source, R.id.btn_request_confirm, "field 'confirmRequest'", TextView.class);
    target.rejectRequest = Utils.findRequiredViewAsType(source, R.id.btn_request_reject, "field 'rejectRequest'", TextView.class);
    target.blockUserYes = Utils.findRequiredViewAsType(source, R.id.btn_block_user_yes, "field 'blockUserYes'", TextView.class);
    target.blockUserNo = Utils.findRequiredViewAsType(source, R.id.btn_block_user_no, "field 'blockUserNo'", TextView.class);
    target.unblockUserYes = Utils.findRequiredViewAsType(source, R.id.btn_unblock_user_yes, "field 'unblockUserYes'", TextView.class);
    target.unblockUserNo = Utils.findRequiredViewAsType(source, R.id.btn_unblock_user_no, "field 'unblockUserNo'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomUnfollowDialog target = this.target;
    // A second unbind throws rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are cleared; the presenters, models and dialog window are left as
    // they are.
    target.unfollowLayout = null;
    target.cancelRequestButtons = null;
    target.removeFollowerButtons = null;
    target.requestButtons = null;
    target.blockUserButtons = null;
    target.unblockUserButtons = null;
    target.textMessage = null;
    target.textTitle = null;
    target.profileImage = null;
    target.unfollowYes = null;
    target.unfollowNo = null;
    target.caancelRequestYes = null;
    target.caancelRequestNo = null;
    target.removeFollowerYes = null;
    target.removeFolloweNo = null;
    target.confirmRequest = null;
    target.rejectRequest = null;
    target.blockUserYes = null;
    target.blockUserNo = null;
    target.unblockUserYes = null;
    target.unblockUserNo = null;
  }
}
