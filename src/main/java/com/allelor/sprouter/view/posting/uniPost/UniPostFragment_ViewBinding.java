/*
 * Connects UniPostFragment's view fields to the views with matching ids under a root view and
 * sends their events to the fragment's handler methods. The constructor finds and casts each view,
 * stores it on the target and, for interactive ones, keeps the view in a private field and
 * attaches listeners. unbind clears every target field and removes each listener; it may run only
 * once, as a second call throws. The Butterknife Utils calls throw when an id is missing or a view
 * has the wrong type, and the quoted field and method names only fill that error message.
 */
package com.allelor.sprouter.view.posting.uniPost;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;
import com.viewpagerindicator.CirclePageIndicator;

public class UniPostFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the record that unbinding has already happened.
   */
  private UniPostFragment target;

  /**
   * Views carrying listeners are held here so unbind can still reach them and remove the listeners
   * after the target's own fields have been nulled.
   */
  private View facebookSpinnerView;
  private View pinterestSpinnerView;
  private View facebookSwitchView;
  private View instagramSwitchView;
  private View linkedInSwitchView;
  private View twitterSwitchView;
  private View pinterestSwitchView;
  private View scheduleSwitchView;
  private View scheduledDateView;
  private View addPhotoView;
  private View locationView;
  private View locationPickSwitchView;
  private View customizeView;

  /**
   * source is the root searched for every id, and target receives both the views and the events,
   * so its fields and handler methods must exist with the types used below.
   */
  public UniPostFragment_ViewBinding(final UniPostFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etStatus = Utils.findRequiredViewAsType(source, R.id.et_status, "field 'etStatus'", MultiAutoCompleteTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.tvPostLength = Utils.findRequiredViewAsType(source, R.id.tv_textlength, "field 'tvPostLength'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.spinner_facebook, "field 'spinnerFacebook' and method 'onItemSelected'");
    target.spinnerFacebook = Utils.castView(view, R.id.spinner_facebook, "field 'spinnerFacebook'", Spinner.class);
    // Casting to AdapterView is needed because the item-selected listener is defined there, not on
    // View.
    facebookSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position p2 reaches the fragment; the row view and row id are dropped.
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_pinterest, "field 'spinnerPinterest' and method 'onFbPinterestSelected'");
    target.spinnerPinterest = Utils.castView(view, R.id.spinner_pinterest, "field 'spinnerPinterest'", Spinner.class);
    pinterestSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Same pattern as the Facebook spinner, forwarding only the chosen position to
        // onFbPinterestSelected.
        target.onFbPinterestSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_facebook, "field 'swFacebok', method 'onFacebookClick', and method 'facebookSwitchStatus'");
    target.swFacebok = Utils.castView(view, R.id.sw_facebook, "field 'swFacebok'", Switch.class);
    facebookSwitchView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable it posts after a click, so a fast double tap reaches onFacebookClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    // Touch events reach facebookSwitchStatus before any click; returning true consumes the touch,
    // so the switch does not toggle itself and the click listener above never fires, while false
    // lets both happen.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // castParam casts the touched view to Switch, throwing with both method names in the
        // message if it is not one.
        return target.facebookSwitchStatus(Utils.castParam(p0, "onTouch", 0, "facebookSwitchStatus", 0, Switch.class), p1);
      }
    });
    // The Instagram, LinkedIn, Twitter and Pinterest switches below repeat the Facebook pairing: a
    // debounced click handler plus a touch handler whose return value decides whether the click
    // and toggle still happen.
    view = Utils.findRequiredView(source, R.id.sw_instagram, "field 'swInstagram', method 'onInstagramClick', and method 'instagramSwitchStatus'");
    target.swInstagram = Utils.castView(view, R.id.sw_instagram, "field 'swInstagram'", Switch.class);
    instagramSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.instagramSwitchStatus(Utils.castParam(p0, "onTouch", 0, "instagramSwitchStatus", 0, Switch.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_linkedin, "field 'swLnkedIn', method 'onLinkedInClick', and method 'linkedInSwitchStatus'");
    target.swLnkedIn = Utils.castView(view, R.id.sw_linkedin, "field 'swLnkedIn'", Switch.class);
    linkedInSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkedInClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.linkedInSwitchStatus(Utils.castParam(p0, "onTouch", 0, "linkedInSwitchStatus", 0, Switch.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_twitter, "field 'swTwitter', method 'onTwitterClick', and method 'twitterSwitchStatus'");
    target.swTwitter = Utils.castView(view, R.id.sw_twitter, "field 'swTwitter'", Switch.class);
    twitterSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.twitterSwitchStatus(Utils.castParam(p0, "onTouch", 0, "twitterSwitchStatus", 0, Switch.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_pinterest, "field 'swPinterest', method 'onPinterestClick', and method 'pinterestSwitchStatus'");
    target.swPinterest = Utils.castView(view, R.id.sw_pinterest, "field 'swPinterest'", Switch.class);
    pinterestSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinterestClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.pinterestSwitchStatus(Utils.castParam(p0, "onTouch", 0, "pinterestSwitchStatus", 0, Switch.class), p1);
      }
    });
    // These containers and icons have no listeners, so they are only stored here and nulled in
    // unbind.
    target.layoutFb = Utils.findRequiredViewAsType(source, R.id.layout_fb, "field 'layoutFb'", LinearLayout.class);
    target.layoutPinterest = Utils.findRequiredViewAsType(source, R.id.layout_pinterest, "field 'layoutPinterest'", LinearLayout.class);
    target.constLayoutInsta = Utils.findRequiredViewAsType(source, R.id.constlayout_insta, "field 'constLayoutInsta'", ConstraintLayout.class);
    target.constlayout_linkedin = Utils.findRequiredViewAsType(source, R.id.constlayout_linkedin, "field 'constlayout_linkedin'", ConstraintLayout.class);
    target.constLayoutPinterest = Utils.findRequiredViewAsType(source, R.id.constlayout_pinterest, "field 'constLayoutPinterest'", ConstraintLayout.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
    target.ivLinkedin = Utils.findRequiredViewAsType(source, R.id.iv_linkedin, "field 'ivLinkedin'", ImageView.class);
    target.ivInstagram = Utils.findRequiredViewAsType(source, R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
    target.ivPinterest = Utils.findRequiredViewAsType(source, R.id.iv_pinterest, "field 'ivPinterest'", ImageView.class);
    // The schedule switch uses the same click and touch pairing, so scheduleSwitchStatus can block
    // the toggle before onScheduleClick runs.
    view = Utils.findRequiredView(source, R.id.sw_datetimepicker, "field 'sw_datetimepicker', method 'onScheduleClick', and method 'scheduleSwitchStatus'");
    target.sw_datetimepicker = Utils.castView(view, R.id.sw_datetimepicker, "field 'sw_datetimepicker'", Switch.class);
    scheduleSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScheduleClick();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.scheduleSwitchStatus(Utils.castParam(p0, "onTouch", 0, "scheduleSwitchStatus", 0, Switch.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scheduled_date, "field 'tv_scheduled_date' and method 'onDateViewClick'");
    target.tv_scheduled_date = Utils.castView(view, R.id.tv_scheduled_date, "field 'tv_scheduled_date'", TextView.class);
    scheduledDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the switch handlers, onDateViewClick receives the clicked view itself.
        target.onDateViewClick(p0);
      }
    });
    target.layoutMediaSelection = Utils.findRequiredViewAsType(source, R.id.layout_media_selection, "field 'layoutMediaSelection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'tvAddPhoto' and method 'addImageClick'");
    target.tvAddPhoto = Utils.castView(view, R.id.tv_add_photo, "field 'tvAddPhoto'", TextView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addImageClick also receives the clicked view.
        target.addImageClick(p0);
      }
    });
    target.ImgAddPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'ImgAddPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'locationText' and method 'onLocationClick'");
    target.locationText = Utils.castView(view, R.id.location, "field 'locationText'", TextView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    // This switch gets a touch listener but no click listener, so locationSwitchStatus alone
    // decides what a touch does.
    view = Utils.findRequiredView(source, R.id.sw_location_pick, "field 'locationTagSwitch' and method 'locationSwitchStatus'");
    target.locationTagSwitch = Utils.castView(view, R.id.sw_location_pick, "field 'locationTagSwitch'", Switch.class);
    locationPickSwitchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.locationSwitchStatus(Utils.castParam(p0, "onTouch", 0, "locationSwitchStatus", 0, Switch.class), p1);
      }
    });
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'locationLayout'", ConstraintLayout.class);
    target.warning = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'warning'", TextView.class);
    target.tvUnipost = Utils.findRequiredViewAsType(source, R.id.tv_unipost, "field 'tvUnipost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customize, "field 'tvCustomize' and method 'onCustomizeClick'");
    target.tvCustomize = Utils.castView(view, R.id.tv_customize, "field 'tvCustomize'", TextView.class);
    customizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Last binding; any id added to the fragment after this must also be cleared in unbind.
        target.onCustomizeClick();
      }
    });
  }

  @Override
  public void unbind() {
    UniPostFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding is marked as spent even if a later step
    // throws.
    this.target = null;

    // Nulling these stops the fragment from holding the layout's views once unbound.
    target.toolbar = null;
    target.etStatus = null;
    target.viewPager = null;
    target.indicator = null;
    target.tvPostLength = null;
    target.scrollview = null;
    target.spinnerFacebook = null;
    target.spinnerPinterest = null;
    target.swFacebok = null;
    target.swInstagram = null;
    target.swLnkedIn = null;
    target.swTwitter = null;
    target.swPinterest = null;
    target.layoutFb = null;
    target.layoutPinterest = null;
    target.constLayoutInsta = null;
    target.constlayout_linkedin = null;
    target.constLayoutPinterest = null;
    target.ivFacebook = null;
    target.ivTwitter = null;
    target.ivLinkedin = null;
    target.ivInstagram = null;
    target.ivPinterest = null;
    target.sw_datetimepicker = null;
    target.tv_scheduled_date = null;
    target.layoutMediaSelection = null;
    target.tvAddPhoto = null;
    target.ImgAddPhoto = null;
    target.locationText = null;
    target.locationTagSwitch = null;
    target.locationLayout = null;
    target.warning = null;
    target.tvUnipost = null;
    target.tvCustomize = null;

    ((AdapterView<?>) facebookSpinnerView).setOnItemSelectedListener(null);
    facebookSpinnerView = null;
    ((AdapterView<?>) pinterestSpinnerView).setOnItemSelectedListener(null);
    pinterestSpinnerView = null;
    // Switches carry both a click and a touch listener, so both are removed.
    facebookSwitchView.setOnClickListener(null);
    facebookSwitchView.setOnTouchListener(null);
    facebookSwitchView = null;
    instagramSwitchView.setOnClickListener(null);
    instagramSwitchView.setOnTouchListener(null);
    instagramSwitchView = null;
    linkedInSwitchView.setOnClickListener(null);
    linkedInSwitchView.setOnTouchListener(null);
    linkedInSwitchView = null;
    twitterSwitchView.setOnClickListener(null);
    twitterSwitchView.setOnTouchListener(null);
    twitterSwitchView = null;
    pinterestSwitchView.setOnClickListener(null);
    pinterestSwitchView.setOnTouchListener(null);
    pinterestSwitchView = null;
    scheduleSwitchView.setOnClickListener(null);
    scheduleSwitchView.setOnTouchListener(null);
    scheduleSwitchView = null;
    // The date, photo and location views have only click listeners to remove.
    scheduledDateView.setOnClickListener(null);
    scheduledDateView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    // Only a touch listener was attached here, so only that one is removed.
    locationPickSwitchView.setOnTouchListener(null);
    locationPickSwitchView = null;
    // Every interactive view is now detached and forgotten, leaving this object holding no views.
    customizeView.setOnClickListener(null);
    customizeView = null;
  }
}
