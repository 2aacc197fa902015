/*
 * Connects a NewNetworkView to its inflated row: the constructor finds six views by id and stores
 * them in the target's fields. It attaches debounced click listeners that call onEditClick,
 * onNetWorkInfoClick and onDeleteClick on the target. unbind nulls those fields, detaches the
 * listeners and may run only once.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class NewNetworkView_ViewBinding implements Unbinder {
  private NewNetworkView target;

  /**
   * The three clickable views are held here so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View etUsernameView;

  private View ivInfoView;

  private View ivDeleteView;

  public NewNetworkView_ViewBinding(NewNetworkView target) {
    this(target, target);
  }

  /**
   * A lookup for a missing id fails at once with the quoted field description, so the layout must
   * contain all six ids.
   */
  public NewNetworkView_ViewBinding(final NewNetworkView target, View source) {
    this.target = target;

    View view;
    target.ivNetwork = Utils.findRequiredViewAsType(source, R.id.iv_network, "field 'ivNetwork'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_username, "field 'etUsername' and method 'onEditClick'");
    target.etUsername = Utils.castView(view, R.id.et_username, "field 'etUsername'", EditText.class);
    etUsernameView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dropdown, "field 'ivInfo' and method 'onNetWorkInfoClick'");
    target.ivInfo = Utils.castView(view, R.id.iv_dropdown, "field 'ivInfo'", ImageView.class);
    ivInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNetWorkInfoClick(clicked);
      }
    });
    target.layoutUserlink = Utils.findRequiredViewAsType(source, R.id.layout_userlink, "field 'layoutUserlink'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onDeleteClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteClick(clicked);
      }
    });
    // Bound as a plain View because redraw only changes its background.
    target.viewLine = Utils.findRequiredView(source, R.id.view, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    NewNetworkView target = this.target;
    // A second call fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNetwork = null;
    target.etUsername = null;
    target.ivInfo = null;
    target.layoutUserlink = null;
    target.ivDelete = null;
    target.viewLine = null;

    // Listeners are removed so the views no longer call into the released target.
    etUsernameView.setOnClickListener(null);
    etUsernameView = null;
    ivInfoView.setOnClickListener(null);
    ivInfoView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
