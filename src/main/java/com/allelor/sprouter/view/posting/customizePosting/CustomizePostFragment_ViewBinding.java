/*
 * Wires the views of a CustomizePostFragment layout into that fragment's fields and routes their
 * clicks to its handler methods, then undoes both on request. The constructor finds each view by
 * resource id under the given root and casts it. It stores most of them on the target, and for
 * each clickable view it keeps a private reference here and installs a debouncing listener that
 * calls the matching fragment method. unbind may run only once after construction: it nulls every
 * field it set on the fragment, detaches every listener it installed and drops its own references,
 * so neither side keeps the views afterwards.
 */
package com.allelor.sprouter.view.posting.customizePosting;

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

public class CustomizePostFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set in the constructor and cleared first in unbind, so a null
   * here means the bindings are already released.
   */
  private CustomizePostFragment target;

  /**
   * Each of these sixteen fields holds one view that got a click listener in the constructor;
   * unbind needs them to remove those listeners, including for the four add-photo views that are
   * never stored on the fragment.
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

  private View view7f0905a0;

  private View view7f0905a1;

  private View view7f09053f;

  private View view7f090540;

  private View view7f090542;

  private View view7f090541;

  /**
   * source is the root to search, and every lookup here is required: Utils throws
   * IllegalStateException, naming the field or method from the description string, if an id is
   * absent, and castView throws if the view is not of the expected class, so a layout missing any
   * of these ids fails at bind time instead of leaving a null field.
   */
  public CustomizePostFragment_ViewBinding(final CustomizePostFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same found instance is both cast
    // into the fragment field and given the listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found once as a plain View and then cast separately, because the listener needs the View and
    // the fragment field needs an ImageView; the description names both the field and the method,
    // so a lookup failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.iv_facebook_customize, "field 'ivFacebookCustomize' and method 'onFacebookCustomizeClick'");
    target.ivFacebookCustomize = Utils.castView(view, R.id.iv_facebook_customize, "field 'ivFacebookCustomize'", ImageView.class);
    view7f090296 = view;
    // DebouncingOnClickListener ignores a click that arrives while it is disabled after a previous
    // click and re-enables itself on a later main-thread post, so a double tap runs
    // onFacebookCustomizeClick once; its disabled state is static in the library, so it also
    // blocks clicks on the other views bound here until then.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so the handler receives this same ImageView.
        target.onFacebookCustomizeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_instagram_customize, "field 'ivInstagramCustomize' and method 'onInstagramCustomizeClick'");
    target.ivInstagramCustomize = Utils.castView(view, R.id.iv_instagram_customize, "field 'ivInstagramCustomize'", ImageView.class);
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInstagramCustomizeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter_customize, "field 'ivTwitterCustomize' and method 'onTwitterCustomizeClick'");
    target.ivTwitterCustomize = Utils.castView(view, R.id.iv_twitter_customize, "field 'ivTwitterCustomize'", ImageView.class);
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTwitterCustomizeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_linkedin_customize, "field 'ivLinkedinCustomize' and method 'onLinkedInCustomizeClick'");
    target.ivLinkedinCustomize = Utils.castView(view, R.id.iv_linkedin_customize, "field 'ivLinkedinCustomize'", ImageView.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLinkedInCustomizeClick(clicked);
      }
    });
    // Card containers get no listeners, so they are only stored on the fragment and are not
    // tracked here.
    target.layoutFacebook = Utils.findRequiredViewAsType(source, R.id.layout_facebook, "field 'layoutFacebook'", CardView.class);
    target.layoutInstagram = Utils.findRequiredViewAsType(source, R.id.layout_instagram, "field 'layoutInstagram'", CardView.class);
    target.layoutTwitter = Utils.findRequiredViewAsType(source, R.id.layout_twitter, "field 'layoutTwitter'", CardView.class);
    target.layoutLinkedin = Utils.findRequiredViewAsType(source, R.id.layout_linkedin, "field 'layoutLinkedin'", CardView.class);
    // Schedule labels and the schedule buttons below are both typed as TextView, and each gets its
    // own handler; Instagram has neither a label nor a button here, unlike the other three
    // networks.
    view = Utils.findRequiredView(source, R.id.tv_schedule_fb, "field 'tvScheduleFb' and method 'onClickFacebookScheduleTV'");
    target.tvScheduleFb = Utils.castView(view, R.id.tv_schedule_fb, "field 'tvScheduleFb'", TextView.class);
    view7f0905cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFacebookScheduleTV(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_twitter, "field 'tvScheduleTwitter' and method 'onClickTwitterScheduleTV'");
    target.tvScheduleTwitter = Utils.castView(view, R.id.tv_schedule_twitter, "field 'tvScheduleTwitter'", TextView.class);
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTwitterScheduleTV(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_linkedin, "field 'tvScheduleLinkedin' and method 'onClickLinkedinScheduleTV'");
    target.tvScheduleLinkedin = Utils.castView(view, R.id.tv_schedule_linkedin, "field 'tvScheduleLinkedin'", TextView.class);
    view7f0905cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLinkedinScheduleTV(clicked);
      }
    });
    // Buttons are bound in Facebook, LinkedIn, Twitter order, which differs from the labels above;
    // each listener is independent, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.btn_schedule_fb, "field 'btnScheduleFb' and method 'onClickFacebookSchedule'");
    target.btnScheduleFb = Utils.castView(view, R.id.btn_schedule_fb, "field 'btnScheduleFb'", TextView.class);
    view7f0900f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFacebookSchedule(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule_linkedin, "field 'btnScheduleLinkedin' and method 'onClickLinkedInSchedule'");
    target.btnScheduleLinkedin = Utils.castView(view, R.id.btn_schedule_linkedin, "field 'btnScheduleLinkedin'", TextView.class);
    view7f0900f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLinkedInSchedule(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule_twitter, "field 'btnScheduleTwitter' and method 'onClickTwitterSchedule'");
    target.btnScheduleTwitter = Utils.castView(view, R.id.btn_schedule_twitter, "field 'btnScheduleTwitter'", TextView.class);
    view7f0900f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTwitterSchedule(clicked);
      }
    });
    // Display-only views from here on get no listener in this class, so any behaviour for
    // usernames, editors, counters, pagers, indicators and switches comes from the fragment
    // itself.
    target.tvUsernameFacebook = Utils.findRequiredViewAsType(source, R.id.tv_username_facebook, "field 'tvUsernameFacebook'", TextView.class);
    target.tvFacebookPage = Utils.findRequiredViewAsType(source, R.id.tv_facebook_page, "field 'tvFacebookPage'", TextView.class);
    target.tvUsernameInstagram = Utils.findRequiredViewAsType(source, R.id.tv_username_instagram, "field 'tvUsernameInstagram'", TextView.class);
    target.tvUsernameLinkedin = Utils.findRequiredViewAsType(source, R.id.tv_username_linkedin, "field 'tvUsernameLinkedin'", TextView.class);
    target.tvUsernameTwitter = Utils.findRequiredViewAsType(source, R.id.tv_username_twitter, "field 'tvUsernameTwitter'", TextView.class);
    // Status editors are MultiAutoCompleteTextView; a text-length view is bound only for LinkedIn
    // and Twitter, not for Facebook or Instagram.
    target.etStatusFacebook = Utils.findRequiredViewAsType(source, R.id.et_status_facebook, "field 'etStatusFacebook'", MultiAutoCompleteTextView.class);
    target.etStatusInstagram = Utils.findRequiredViewAsType(source, R.id.et_status_instagram, "field 'etStatusInstagram'", MultiAutoCompleteTextView.class);
    target.etStatusLinkedin = Utils.findRequiredViewAsType(source, R.id.et_status_linkedin, "field 'etStatusLinkedin'", MultiAutoCompleteTextView.class);
    target.tvTextlengthLinkedin = Utils.findRequiredViewAsType(source, R.id.tv_textlength_linkedin, "field 'tvTextlengthLinkedin'", TextView.class);
    target.etStatusTwitter = Utils.findRequiredViewAsType(source, R.id.et_status_twitter, "field 'etStatusTwitter'", MultiAutoCompleteTextView.class);
    target.tvTextlengthTwitter = Utils.findRequiredViewAsType(source, R.id.tv_textlength_twitter, "field 'tvTextlengthTwitter'", TextView.class);
    target.viewPagerFacebook = Utils.findRequiredViewAsType(source, R.id.viewPager_facebook, "field 'viewPagerFacebook'", ViewPager.class);
    target.viewPagerInstagram = Utils.findRequiredViewAsType(source, R.id.viewPager_instagram, "field 'viewPagerInstagram'", ViewPager.class);
    target.viewPagerLinkedin = Utils.findRequiredViewAsType(source, R.id.viewPager_linkedin, "field 'viewPagerLinkedin'", ViewPager.class);
    target.viewPagerTwitter = Utils.findRequiredViewAsType(source, R.id.viewPager_twitter, "field 'viewPagerTwitter'", ViewPager.class);
    // These four use the fragment's underscore field names as they stand; the description string
    // appears only in a lookup-failure message.
    target.indicator_facebook = Utils.findRequiredViewAsType(source, R.id.indicator_facebook, "field 'indicator_facebook'", CirclePageIndicator.class);
    target.indicator_instagram = Utils.findRequiredViewAsType(source, R.id.indicator_instagram, "field 'indicator_instagram'", CirclePageIndicator.class);
    target.indicator_linkedin = Utils.findRequiredViewAsType(source, R.id.indicator_linkedin, "field 'indicator_linkedin'", CirclePageIndicator.class);
    target.indicator_twitter = Utils.findRequiredViewAsType(source, R.id.indicator_twitter, "field 'indicator_twitter'", CirclePageIndicator.class);
    // Only Facebook and Twitter have a location switch and a location label; the label clicks are
    // wired just below.
    target.swLocationFacebook = Utils.findRequiredViewAsType(source, R.id.sw_location_pick_facebook, "field 'swLocationFacebook'", Switch.class);
    target.swLocationTwitter = Utils.findRequiredViewAsType(source, R.id.sw_location_pick_twitter, "field 'swLocationTwitter'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_location_facebook, "field 'tvLocationFacebook' and method 'onLocationFacebookClick'");
    target.tvLocationFacebook = Utils.castView(view, R.id.tv_location_facebook, "field 'tvLocationFacebook'", TextView.class);
    view7f0905a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // This handler takes no argument, so the clicked view is dropped here, unlike the other
        // handlers, which receive it.
        target.onLocationFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_twitter, "field 'tvLocationTwitter' and method 'onLocationTwitterClick'");
    target.tvLocationTwitter = Utils.castView(view, R.id.tv_location_twitter, "field 'tvLocationTwitter'", TextView.class);
    view7f0905a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLocationTwitterClick();
      }
    });
    target.layoutLocationFb = Utils.findRequiredViewAsType(source, R.id.layout_location_fb, "field 'layoutLocationFb'", ConstraintLayout.class);
    // findRequiredView is called without a type, so the fragment field gets a plain View and no
    // cast is checked.
    target.viewlineLocationFb = Utils.findRequiredView(source, R.id.viewline_location_fb, "field 'viewlineLocationFb'");
    target.tvWarningFb = Utils.findRequiredViewAsType(source, R.id.tv_warning_fb, "field 'tvWarningFb'", TextView.class);
    target.tvWarningTwitter = Utils.findRequiredViewAsType(source, R.id.tv_warning_twitter, "field 'tvWarningTwitter'", TextView.class);
    target.tvWarningLinkedin = Utils.findRequiredViewAsType(source, R.id.tv_warning_linkedin, "field 'tvWarningLinkedin'", TextView.class);
    target.tvWarningInsta = Utils.findRequiredViewAsType(source, R.id.tv_warning_insta, "field 'tvWarningInsta'", TextView.class);
    // Add-photo views are needed only for their click, so the description names just the method
    // and nothing is stored on the fragment; the private field is the only reference kept, and it
    // is what lets unbind detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_add_photo_facebook, "method 'onClickAddPhotoFacebook'");
    view7f09053f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddPhotoFacebook(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_photo_instagram, "method 'onClickAddPhotoInstagram'");
    view7f090540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddPhotoInstagram(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_photo_twitter, "method 'onClickAddPhotoTwitter'");
    view7f090542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddPhotoTwitter(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_photo_linkedin, "method 'onClickAddPhotoLinkedIn'");
    view7f090541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickAddPhotoLinkedIn(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set up; a second call throws IllegalStateException instead
   * of running again.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first, putting this object in its released
    // state while the target stays reachable for the clearing below.
    CustomizePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each fragment field assigned in the constructor, so the fragment no longer references
    // views from the bound layout and must not use these fields after this call.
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

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would otherwise keep the fragment reachable from any view that
    // outlives this call.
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
    view7f0905a0.setOnClickListener(null);
    view7f0905a0 = null;
    view7f0905a1.setOnClickListener(null);
    view7f0905a1 = null;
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
