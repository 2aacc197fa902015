/*
 * Binds the live-broadcast fragment's fields to the views in its layout and wires click and touch
 * handlers to its methods. The constructor looks each view up by id and casts it, and it fails at
 * once if a required view is missing. The view fields keep references to every view that has a
 * listener, so unbind can detach the listeners and clear the fragment's fields. unbind can run
 * only once.
 */
package com.allelor.sprouter.view.goLive.live;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private LiveFragment target;

  /**
   * This and the other view fields hold the views that carry listeners, so unbind can remove them.
   */
  private View view2131362335;

  private View view2131362338;

  private View view2131362319;

  private View view2131362321;

  private View view2131363304;

  private View view2131363303;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted field description when
    // the id is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPostLength = Utils.findRequiredViewAsType(source, R.id.tv_textlength, "field 'tvPostLength'", TextView.class);
    target.recyclerview_facebook = Utils.findRequiredViewAsType(source, R.id.recyclerview_facebook, "field 'recyclerview_facebook'", RecyclerView.class);
    // The view is looked up once and then used both for the field and for two listeners; the
    // description string names all three for error messages.
    view = Utils.findRequiredView(source, R.id.sw_network_FB, "field 'sw_network_FB', method 'onFacebookClick', and method 'facebookSwitchStatus'");
    target.sw_network_FB = Utils.castView(view, R.id.sw_network_FB, "field 'sw_network_FB'", Switch.class);
    view2131362335 = view;
    // DebouncingOnClickListener ignores a second click that arrives before its reset runs, so a
    // double tap calls onFacebookClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    // When facebookSwitchStatus returns true, the touch is consumed and Android does not go on to
    // perform the click, so onFacebookClick may not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // castParam checks that the touched view is a Switch before passing it on.
        return target.facebookSwitchStatus(Utils.castParam(p0, "onTouch", 0, "facebookSwitchStatus", 0, Switch.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_network_YT, "field 'sw_network_YT', method 'onYoutubeClick', and method 'youtubeSwitchStatus'");
    target.sw_network_YT = Utils.castView(view, R.id.sw_network_YT, "field 'sw_network_YT'", Switch.class);
    view2131362338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.youtubeSwitchStatus(Utils.castParam(p0, "onTouch", 0, "youtubeSwitchStatus", 0, Switch.class), p1);
      }
    });
    target.layout_fb = Utils.findRequiredViewAsType(source, R.id.layout_fb, "field 'layout_fb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'tv_terms' and method 'onTermsConditions'");
    target.tv_terms = Utils.castView(view, R.id.tv_terms, "field 'tv_terms'", TextView.class);
    view2131362319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsConditions();
      }
    });
    // The terms switch gets only a touch handler; its result decides whether the touch reaches the
    // switch's own toggling.
    view = Utils.findRequiredView(source, R.id.sw_terms, "field 'sw_terms' and method 'terms_conditionsSwitchStatus'");
    target.sw_terms = Utils.castView(view, R.id.sw_terms, "field 'sw_terms'", Switch.class);
    view2131362321 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.terms_conditionsSwitchStatus(Utils.castParam(p0, "onTouch", 0, "terms_conditionsSwitchStatus", 0, Switch.class), p1);
      }
    });
    target.et_broadcasttitle = Utils.findRequiredViewAsType(source, R.id.et_broadcast_title, "field 'et_broadcasttitle'", EditText.class);
    target.et_broadcastdesp = Utils.findRequiredViewAsType(source, R.id.et_broadcast_desp, "field 'et_broadcastdesp'", EditText.class);
    // The private and public options are CheckBox views, and each has its own click handler.
    view = Utils.findRequiredView(source, R.id.rdbtn_private, "field 'rdbtn_private' and method 'onRadioPrivateClick'");
    target.rdbtn_private = Utils.castView(view, R.id.rdbtn_private, "field 'rdbtn_private'", CheckBox.class);
    view2131363304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioPrivateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rdbtn_public, "field 'rdbtn_public' and method 'onRadioPublicClick'");
    target.rdbtn_public = Utils.castView(view, R.id.rdbtn_public, "field 'rdbtn_public'", CheckBox.class);
    view2131363303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioPublicClick();
      }
    });
    target.tv_pages = Utils.findRequiredViewAsType(source, R.id.tv_pages, "field 'tv_pages'", TextView.class);
    // divider_page is bound as a plain View with no cast.
    target.divider_page = Utils.findRequiredView(source, R.id.divider_page, "field 'divider_page'");
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.iv_network_FB = Utils.findRequiredViewAsType(source, R.id.iv_network_FB, "field 'iv_network_FB'", ImageView.class);
    target.iv_network_YT = Utils.findRequiredViewAsType(source, R.id.iv_network_YT, "field 'iv_network_YT'", ImageView.class);
    target.tv_desplength = Utils.findRequiredViewAsType(source, R.id.tv_desplength, "field 'tv_desplength'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPostLength = null;
    target.recyclerview_facebook = null;
    target.sw_network_FB = null;
    target.sw_network_YT = null;
    target.layout_fb = null;
    target.tv_terms = null;
    target.sw_terms = null;
    target.et_broadcasttitle = null;
    target.et_broadcastdesp = null;
    target.rdbtn_private = null;
    target.rdbtn_public = null;
    target.tv_pages = null;
    target.divider_page = null;
    target.scrollview = null;
    target.iv_network_FB = null;
    target.iv_network_YT = null;
    target.tv_desplength = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // handlers that refer to target.
    view2131362335.setOnClickListener(null);
    view2131362335.setOnTouchListener(null);
    view2131362335 = null;
    view2131362338.setOnClickListener(null);
    view2131362338.setOnTouchListener(null);
    view2131362338 = null;
    view2131362319.setOnClickListener(null);
    view2131362319 = null;
    view2131362321.setOnTouchListener(null);
    view2131362321 = null;
    view2131363304.setOnClickListener(null);
    view2131363304 = null;
    view2131363303.setOnClickListener(null);
    view2131363303 = null;
  }
}
