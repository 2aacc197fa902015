/*
 * Connects a CustomizeDraftFragment to the views of its layout and later undoes that link. The
 * constructor looks up each required view in the given root and stores it in a fragment field. It
 * attaches click or touch listeners that pass events on to the fragment's handler methods. Views
 * that got a listener are also kept in this object's own fields, so unbind can detach those
 * listeners after the fragment's fields are cleared. The constructor must run on a root that
 * already contains every id, and unbind may be called only once, since a second call throws.
 */
package com.allelor.sprouter.view.posting.customizeDraft;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Holds the fragment until unbind, plus one reference per view that had a listener attached. Views
 * bound only as fields are not kept here, because unbind clears those through the fragment itself.
 */
public class CustomizeDraftFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; unbind treats null as a sign that it was
   * already called.
   */
  private CustomizeDraftFragment target;

  /**
   * Each view field like this keeps a view that received a listener in the constructor, so unbind
   * can remove that listener even after the fragment's matching field is cleared.
   */
  private View view7f090296;

  private View view7f0902a5;

  private View view7f0902e0;

  private View view7f0902a9;

  private View view7f0905cd;

  private View view7f0905d0;

  private View view7f0905cf;

  private View view7f0900f1;

  private View view7f0900f3;

  private View view7f0900f4;

  private View view7f0904cc;

  private View view7f0904cd;

  private View view7f0905a0;

  private View view7f0905a1;

  private View view7f09057b;

  private View view7f0905ef;

  private View view7f09059d;

  private View view7f090598;

  private View view7f09053f;

  private View view7f090540;

  private View view7f090542;

  private View view7f090541;

  /**
   * source must contain every referenced id. A missing id or a view of the wrong class makes the
   * Utils lookups throw IllegalStateException, and the fragment stays partly bound, because fields
   * assigned before the failure keep their values.
   */
  public CustomizeDraftFragment_ViewBinding(final CustomizeDraftFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the view is found once and
    // then cast, stored and given its listener without a second lookup.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text is used only in the
    // exception message when the view is absent or of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the handler, so a failure message points at every
    // use of this id.
    view = Utils.findRequiredView(source, R.id.iv_facebook_customize, "field 'ivFacebookCustomize' and method 'onFacebookCustomizeClick'");
    target.ivFacebookCustomize = Utils.castView(view, R.id.iv_facebook_customize, "field 'ivFacebookCustomize'", ImageView.class);
    // Kept here because unbind nulls the fragment's field separately and still needs this view
    // afterward to remove its listener.
    view7f090296 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookCustomizeClick(p0);
      }
    });
    // Same pattern as the Facebook icon: a required ImageView stored in the fragment, kept here,
    // and forwarding debounced clicks.
    view = Utils.findRequiredView(source, R.id.iv_instagram_customize, "field 'ivInstagramCustomize' and method 'onInstagramCustomizeClick'");
    target.ivInstagramCustomize = Utils.castView(view, R.id.iv_instagram_customize, "field 'ivInstagramCustomize'", ImageView.class);
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramCustomizeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter_customize, "field 'ivTwitterCustomize' and method 'onTwitterCustomizeClick'");
    target.ivTwitterCustomize = Utils.castView(view, R.id.iv_twitter_customize, "field 'ivTwitterCustomize'", ImageView.class);
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterCustomizeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_linkedin_customize, "field 'ivLinkedinCustomize' and method 'onLinkedInCustomizeClick'");
    target.ivLinkedinCustomize = Utils.castView(view, R.id.iv_linkedin_customize, "field 'ivLinkedinCustomize'", ImageView.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkedInCustomizeClick(p0);
      }
    });
    // The four platform cards get no listeners, so this object does not keep them and unbind only
    // clears the fragment's fields.
    target.layoutFacebook = Utils.findRequiredViewAsType(source, R.id.layout_facebook, "field 'layoutFacebook'", CardView.class);
    target.layoutInstagram = Utils.findRequiredViewAsType(source, R.id.layout_instagram, "field 'layoutInstagram'", CardView.class);
    target.layoutTwitter = Utils.findRequiredViewAsType(source, R.id.layout_twitter, "field 'layoutTwitter'", CardView.class);
    target.layoutLinkedin = Utils.findRequiredViewAsType(source, R.id.layout_linkedin, "field 'layoutLinkedin'", CardView.class);
    // Schedule labels are bound for Facebook, Twitter and LinkedIn only, and each forwards clicks
    // to its own handler with the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_schedule_fb, "field 'tvScheduleFb' and method 'onClickFacebookScheduleTV'");
    target.tvScheduleFb = Utils.castView(view, R.id.tv_schedule_fb, "field 'tvScheduleFb'", TextView.class);
    view7f0905cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebookScheduleTV(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_twitter, "field 'tvScheduleTwitter' and method 'onClickTwitterScheduleTV'");
    target.tvScheduleTwitter = Utils.castView(view, R.id.tv_schedule_twitter, "field 'tvScheduleTwitter'", TextView.class);
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwitterScheduleTV(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_linkedin, "field 'tvScheduleLinkedin' and method 'onClickLinkedinScheduleTV'");
    target.tvScheduleLinkedin = Utils.castView(view, R.id.tv_schedule_linkedin, "field 'tvScheduleLinkedin'", TextView.class);
    view7f0905cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinkedinScheduleTV(p0);
      }
    });
    // castView only requires a TextView or a subclass such as Button, so the schedule buttons pass
    // the check either way.
    view = Utils.findRequiredView(source, R.id.btn_schedule_fb, "field 'btnScheduleFb' and method 'onClickFacebookSchedule'");
    target.btnScheduleFb = Utils.castView(view, R.id.btn_schedule_fb, "field 'btnScheduleFb'", TextView.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebookSchedule(p0);
      }
    });
    // Bound in LinkedIn-then-Twitter order, unlike the labels above; the order only changes which
    // missing view is reported first.
    view = Utils.findRequiredView(source, R.id.btn_schedule_linkedin, "field 'btnScheduleLinkedin' and method 'onClickLinkedInSchedule'");
    target.btnScheduleLinkedin = Utils.castView(view, R.id.btn_schedule_linkedin, "field 'btnScheduleLinkedin'", TextView.class);
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinkedInSchedule(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule_twitter, "field 'btnScheduleTwitter' and method 'onClickTwitterSchedule'");
    target.btnScheduleTwitter = Utils.castView(view, R.id.btn_schedule_twitter, "field 'btnScheduleTwitter'", TextView.class);
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwitterSchedule(p0);
      }
    });
    // Plain fields with no listeners: per-platform account labels, plus a page label for Facebook
    // only.
    target.tvUsernameFacebook = Utils.findRequiredViewAsType(source, R.id.tv_username_facebook, "field 'tvUsernameFacebook'", TextView.class);
    target.tvFacebookPage = Utils.findRequiredViewAsType(source, R.id.tv_facebook_page, "field 'tvFacebookPage'", TextView.class);
    target.tvUsernameInstagram = Utils.findRequiredViewAsType(source, R.id.tv_username_instagram, "field 'tvUsernameInstagram'", TextView.class);
    target.tvUsernameLinkedin = Utils.findRequiredViewAsType(source, R.id.tv_username_linkedin, "field 'tvUsernameLinkedin'", TextView.class);
    target.tvUsernameTwitter = Utils.findRequiredViewAsType(source, R.id.tv_username_twitter, "field 'tvUsernameTwitter'", TextView.class);
    // The status editors are MultiAutoCompleteTextViews. Text-length counters are bound for
    // LinkedIn and Twitter only, so code touching a counter for Facebook or Instagram has no field
    // to use.
    target.etStatusFacebook = Utils.findRequiredViewAsType(source, R.id.et_status_facebook, "field 'etStatusFacebook'", MultiAutoCompleteTextView.class);
    target.etStatusInstagram = Utils.findRequiredViewAsType(source, R.id.et_status_instagram, "field 'etStatusInstagram'", MultiAutoCompleteTextView.class);
    target.etStatusLinkedin = Utils.findRequiredViewAsType(source, R.id.et_status_linkedin, "field 'etStatusLinkedin'", MultiAutoCompleteTextView.class);
    target.tvTextlengthLinkedin = Utils.findRequiredViewAsType(source, R.id.tv_textlength_linkedin, "field 'tvTextlengthLinkedin'", TextView.class);
    target.etStatusTwitter = Utils.findRequiredViewAsType(source, R.id.et_status_twitter, "field 'etStatusTwitter'", MultiAutoCompleteTextView.class);
    target.tvTextlengthTwitter = Utils.findRequiredViewAsType(source, R.id.tv_textlength_twitter, "field 'tvTextlengthTwitter'", TextView.class);
    // Per-platform pagers and their CirclePageIndicator partners are only looked up here; pairing
    // each indicator with its pager is left to the fragment.
    target.viewPagerFacebook = Utils.findRequiredViewAsType(source, R.id.viewPager_facebook, "field 'viewPagerFacebook'", ViewPager.class);
    target.viewPagerInstagram = Utils.findRequiredViewAsType(source, R.id.viewPager_instagram, "field 'viewPagerInstagram'", ViewPager.class);
    target.viewPagerLinkedin = Utils.findRequiredViewAsType(source, R.id.viewPager_linkedin, "field 'viewPagerLinkedin'", ViewPager.class);
    target.viewPagerTwitter = Utils.findRequiredViewAsType(source, R.id.viewPager_twitter, "field 'viewPagerTwitter'", ViewPager.class);
    target.indicator_facebook = Utils.findRequiredViewAsType(source, R.id.indicator_facebook, "field 'indicator_facebook'", CirclePageIndicator.class);
    target.indicator_instagram = Utils.findRequiredViewAsType(source, R.id.indicator_instagram, "field 'indicator_instagram'", CirclePageIndicator.class);
    target.indicator_linkedin = Utils.findRequiredViewAsType(source, R.id.indicator_linkedin, "field 'indicator_linkedin'", CirclePageIndicator.class);
    target.indicator_twitter = Utils.findRequiredViewAsType(source, R.id.indicator_twitter, "field 'indicator_twitter'", CirclePageIndicator.class);
    // The two location switches are the only views given both a click and a touch listener, so
    // their description lists the field and both handlers.
    view = Utils.findRequiredView(source, R.id.sw_location_pick_facebook, "field 'swLocationFacebook', method 'onLocationClickFacebook', and method 'facebookLocationSwitchStatus'");
    target.swLocationFacebook = Utils.castView(view, R.id.sw_location_pick_facebook, "field 'swLocationFacebook'", Switch.class);
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClickFacebook(p0);
      }
    });
    // If facebookLocationSwitchStatus returns true, the touch is consumed and Android skips the
    // view's own touch handling, so neither the toggle nor the click listener above runs. If it
    // returns false, the normal toggle and the debounced onLocationClickFacebook go ahead.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // castParam casts the touched view to Switch. If the view is of another class, it throws
        // IllegalStateException naming the listener method, the handler and the argument
        // positions.
        return target.facebookLocationSwitchStatus(Utils.castParam(p0, "onTouch", 0, "facebookLocationSwitchStatus", 0, Switch.class), p1);
      }
    });
    // Twitter counterpart of the Facebook switch, with the same rule: a true return from
    // twitterLocationSwitchStatus suppresses the toggle and the click.
    view = Utils.findRequiredView(source, R.id.sw_location_pick_twitter, "field 'swLocationTwitter', method 'onLocationClickTwitter', and method 'twitterLocationSwitchStatus'");
    target.swLocationTwitter = Utils.castView(view, R.id.sw_location_pick_twitter, "field 'swLocationTwitter'", Switch.class);
    view7f0904cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClickTwitter(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.twitterLocationSwitchStatus(Utils.castParam(p0, "onTouch", 0, "twitterLocationSwitchStatus", 0, Switch.class), p1);
      }
    });
    // The location text views call handlers that take no arguments, so the clicked view is
    // discarded.
    view = Utils.findRequiredView(source, R.id.tv_location_facebook, "field 'tvLocationFacebook' and method 'onLocationFacebookClick'");
    target.tvLocationFacebook = Utils.castView(view, R.id.tv_location_facebook, "field 'tvLocationFacebook'", TextView.class);
    view7f0905a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_twitter, "field 'tvLocationTwitter' and method 'onLocationTwitterClick'");
    target.tvLocationTwitter = Utils.castView(view, R.id.tv_location_twitter, "field 'tvLocationTwitter'", TextView.class);
    view7f0905a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationTwitterClick();
      }
    });
    // Only the Facebook location row and its divider are bound. viewlineLocationFb is found
    // without a cast, so any View class is accepted there.
    target.layoutLocationFb = Utils.findRequiredViewAsType(source, R.id.layout_location_fb, "field 'layoutLocationFb'", ConstraintLayout.class);
    target.viewlineLocationFb = Utils.findRequiredView(source, R.id.viewline_location_fb, "field 'viewlineLocationFb'");
    // Warning labels for all four platforms, bound as fields only.
    target.tvWarningFb = Utils.findRequiredViewAsType(source, R.id.tv_warning_fb, "field 'tvWarningFb'", TextView.class);
    target.tvWarningTwitter = Utils.findRequiredViewAsType(source, R.id.tv_warning_twitter, "field 'tvWarningTwitter'", TextView.class);
    target.tvWarningLinkedin = Utils.findRequiredViewAsType(source, R.id.tv_warning_linkedin, "field 'tvWarningLinkedin'", TextView.class);
    target.tvWarningInsta = Utils.findRequiredViewAsType(source, R.id.tv_warning_insta, "field 'tvWarningInsta'", TextView.class);
    // The connect-warning views, one per platform, forward clicks to their reconnect handlers with
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_facebook_connect_warning, "field 'tvFacebookConnectWarning' and method 'onClickReconnectFacebook'");
    target.tvFacebookConnectWarning = Utils.castView(view, R.id.tv_facebook_connect_warning, "field 'tvFacebookConnectWarning'", TextView.class);
    view7f09057b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReconnectFacebook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twitter_connect_warning, "field 'tvTwitterConnectWarning' and method 'onClickReconnectTwitter'");
    target.tvTwitterConnectWarning = Utils.castView(view, R.id.tv_twitter_connect_warning, "field 'tvTwitterConnectWarning'", TextView.class);
    view7f0905ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReconnectTwitter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_linkedin_connect_warning, "field 'tvLinkedinConnectWarning' and method 'onClickReconnectLinkedin'");
    target.tvLinkedinConnectWarning = Utils.castView(view, R.id.tv_linkedin_connect_warning, "field 'tvLinkedinConnectWarning'", TextView.class);
    view7f09059d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReconnectLinkedin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_instagram_connect_warning, "field 'tvInstagramConnectWarning' and method 'onClickReconnectInstagram'");
    target.tvInstagramConnectWarning = Utils.castView(view, R.id.tv_instagram_connect_warning, "field 'tvInstagramConnectWarning'", TextView.class);
    view7f090598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReconnectInstagram(p0);
      }
    });
    // The add-photo views get only a click listener and no fragment field, so the description
    // names just the method. This object's field is the only reference unbind can use to detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_photo_facebook, "method 'onClickAddPhotoFacebook'");
    view7f09053f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhotoFacebook(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_photo_instagram, "method 'onClickAddPhotoInstagram'");
    view7f090540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhotoInstagram(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_photo_twitter, "method 'onClickAddPhotoTwitter'");
    view7f090542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhotoTwitter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_photo_linkedin, "method 'onClickAddPhotoLinkedIn'");
    view7f090541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhotoLinkedIn(p0);
      }
    });
  }

  /**
   * Clears every fragment field bound above and removes each listener. Each listener captures the
   * fragment, so after removal the views no longer reach it through them.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the fragment's fields are cleared; a
    // second call then finds null and throws.
    CustomizeDraftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments only drop the fragment's references; the views themselves are left
    // unchanged.
    target.toolbar = null;
    target.ivFacebookCustomize = null;
    target.ivInstagramCustomize = null;
    target.ivTwitterCustomize = null;
    target.ivLinkedinCustomize = null;
    target.layoutFacebook = null;
    target.layoutInstagram = null;
    target.layoutTwitter = null;
    target.layoutLinkedin = null;
    target.tvScheduleFb = null;
    target.tvScheduleTwitter = null;
    target.tvScheduleLinkedin = null;
    target.btnScheduleFb = null;
    target.btnScheduleLinkedin = null;
    target.btnScheduleTwitter = null;
    target.tvUsernameFacebook = null;
    target.tvFacebookPage = null;
    target.tvUsernameInstagram = null;
    target.tvUsernameLinkedin = null;
    target.tvUsernameTwitter = null;
    target.etStatusFacebook = null;
    target.etStatusInstagram = null;
    target.etStatusLinkedin = null;
    target.tvTextlengthLinkedin = null;
    target.etStatusTwitter = null;
    target.tvTextlengthTwitter = null;
    target.viewPagerFacebook = null;
    target.viewPagerInstagram = null;
    target.viewPagerLinkedin = null;
    target.viewPagerTwitter = null;
    target.indicator_facebook = null;
    target.indicator_instagram = null;
    target.indicator_linkedin = null;
    target.indicator_twitter = null;
    target.swLocationFacebook = null;
    target.swLocationTwitter = null;
    target.tvLocationFacebook = null;
    target.tvLocationTwitter = null;
    target.layoutLocationFb = null;
    target.viewlineLocationFb = null;
    target.tvWarningFb = null;
    target.tvWarningTwitter = null;
    target.tvWarningLinkedin = null;
    target.tvWarningInsta = null;
    target.tvFacebookConnectWarning = null;
    target.tvTwitterConnectWarning = null;
    target.tvLinkedinConnectWarning = null;
    target.tvInstagramConnectWarning = null;

    // Passing null removes the debounced listener that holds the fragment; the field is then
    // nulled so this object no longer references the view.
    view7f090296.setOnClickListener(null);
    view7f090296 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f0905cd.setOnClickListener(null);
    view7f0905cd = null;
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
    view7f0905cf.setOnClickListener(null);
    view7f0905cf = null;
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f0900f3.setOnClickListener(null);
    view7f0900f3 = null;
    view7f0900f4.setOnClickListener(null);
    view7f0900f4 = null;
    view7f0904cc.setOnClickListener(null);
    // The switches also had a touch listener, which must be removed separately, since
    // setOnClickListener(null) leaves it in place.
    view7f0904cc.setOnTouchListener(null);
    view7f0904cc = null;
    view7f0904cd.setOnClickListener(null);
    view7f0904cd.setOnTouchListener(null);
    view7f0904cd = null;
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
    view7f09057b.setOnClickListener(null);
    view7f09057b = null;
    view7f0905ef.setOnClickListener(null);
    view7f0905ef = null;
    view7f09059d.setOnClickListener(null);
    view7f09059d = null;
    view7f090598.setOnClickListener(null);
    view7f090598 = null;
    // The add-photo views are reachable only through these fields, since no fragment field refers
    // to them.
    view7f09053f.setOnClickListener(null);
    view7f09053f = null;
    view7f090540.setOnClickListener(null);
    view7f090540 = null;
    view7f090542.setOnClickListener(null);
    view7f090542 = null;
    view7f090541.setOnClickListener(null);
    view7f090541 = null;
  }
}
