/*
 * Wires the edit-scheduled-post fragment to its inflated layout. The constructor looks up each
 * required view by id under source, casts it to the field's type and stores it on the target
 * fragment. It also attaches click, touch or item-selected listeners that forward to the
 * fragment's handler methods. Views that carry listeners are kept in private fields as well, so
 * that unbind can detach those listeners after it clears the target's fields. The constructor runs
 * once per view hierarchy and unbind at most once afterwards, since a second unbind throws.
 */
package com.allelor.sprouter.view.posting.editScheduledPost;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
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

/**
 * Implements Butter Knife's Unbinder, so the fragment holds one handle whose unbind releases
 * everything set up in the constructor.
 */
public class EditSchedulePostFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null also marks the bindings as
     * already cleared.
     */
    private EditSchedulePostFragment target;

    /**
     * Each of these holds a view that received a listener and exists only so unbind can remove it;
     * views bound without listeners, such as the toolbar, images and layouts, are not stored here.
     */
    private View tvDeleteView;
    private View swFacebookView;
    private View swLinkedInView;
    private View swTwitterView;
    private View swPinterestView;
    private View spinnerFacebookView;
    private View spinnerPinterestView;
    private View swScheduleView;
    private View tvScheduledDateView;
    private View tvAddPhotoView;
    private View locationTextView;
    private View swLocationPickView;

    /**
     * Every id below must exist under source, or findRequiredView throws an IllegalStateException
     * whose message uses the description string naming the field and handler.
     */
    public EditSchedulePostFragment_ViewBinding(final EditSchedulePostFragment target, View source) {
        this.target = target;

        // Scratch reference for views that need both a typed field and a listener: each is found
        // once as a plain View, cast for the field, then reused for setting listeners.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description names both the field and the handler, so a failed lookup points at
        // everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onDeleteClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread's next
        // pass after the previous one, so a quick double tap does not run onDeleteClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeleteClick(clicked);
            }
        });
        target.etStatus = Utils.findRequiredViewAsType(source, R.id.et_status, "field 'etStatus'", MultiAutoCompleteTextView.class);
        target.tvPostLength = Utils.findRequiredViewAsType(source, R.id.tv_textlength, "field 'tvPostLength'", TextView.class);
        target.constLayoutInsta = Utils.findRequiredViewAsType(source, R.id.constlayout_insta, "field 'constLayoutInsta'", ConstraintLayout.class);
        target.layoutPinterest = Utils.findRequiredViewAsType(source, R.id.layout_pinterest, "field 'layoutPinterest'", LinearLayout.class);
        target.constlayoutLinkedin = Utils.findRequiredViewAsType(source, R.id.constlayout_linkedin, "field 'constlayoutLinkedin'", ConstraintLayout.class);
        target.constLayoutPinterest = Utils.findRequiredViewAsType(source, R.id.constlayout_pinterest, "field 'constLayoutPinterest'", ConstraintLayout.class);
        target.constLayoutTwitter = Utils.findRequiredViewAsType(source, R.id.constlayout_twitter, "field 'constLayoutTwitter'", ConstraintLayout.class);
        target.constLayoutFacebook = Utils.findRequiredViewAsType(source, R.id.constlayout_facebook, "field 'constLayoutFacebook'", ConstraintLayout.class);
        target.layoutFb = Utils.findRequiredViewAsType(source, R.id.layout_fb, "field 'layoutFb'", LinearLayout.class);
        // Each network switch gets two listeners; the click handler takes no arguments, so the
        // fragment can only learn the switch state from its swFacebook field.
        view = Utils.findRequiredView(source, R.id.sw_facebook, "field 'swFacebook', method 'onFacebookClick', and method 'facebookSwitchStatus'");
        target.swFacebook = Utils.castView(view, R.id.sw_facebook, "field 'swFacebook'", Switch.class);
        swFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFacebookClick();
            }
        });
        // Touch listeners run before the view's own touch handling. If facebookSwitchStatus
        // returns true, the event is consumed and the switch neither toggles nor fires the click
        // listener above for that gesture. If it returns false, both happen: touch first, then
        // onFacebookClick.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                // castParam checks that the touched view is a Switch and throws, naming onTouch
                // and facebookSwitchStatus, if it is not.
                return target.facebookSwitchStatus(Utils.castParam(touched, "onTouch", 0, "facebookSwitchStatus", 0, Switch.class), event);
            }
        });
        // Same click-plus-touch pairing as the Facebook switch, stored in the fragment's swLnkedIn
        // field; the Twitter and Pinterest switches below repeat it with their own handlers.
        view = Utils.findRequiredView(source, R.id.sw_linkedin, "field 'swLnkedIn', method 'onLinkedInClick', and method 'linkedInSwitchStatus'");
        target.swLnkedIn = Utils.castView(view, R.id.sw_linkedin, "field 'swLnkedIn'", Switch.class);
        swLinkedInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLinkedInClick();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                return target.linkedInSwitchStatus(Utils.castParam(touched, "onTouch", 0, "linkedInSwitchStatus", 0, Switch.class), event);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_twitter, "field 'swTwitter', method 'onTwitterClick', and method 'twitterSwitchStatus'");
        target.swTwitter = Utils.castView(view, R.id.sw_twitter, "field 'swTwitter'", Switch.class);
        swTwitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTwitterClick();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                return target.twitterSwitchStatus(Utils.castParam(touched, "onTouch", 0, "twitterSwitchStatus", 0, Switch.class), event);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_pinterest, "field 'swPinterest', method 'onPinterestClick', and method 'pinterestSwitchStatus'");
        target.swPinterest = Utils.castView(view, R.id.sw_pinterest, "field 'swPinterest'", Switch.class);
        swPinterestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPinterestClick();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                return target.pinterestSwitchStatus(Utils.castParam(touched, "onTouch", 0, "pinterestSwitchStatus", 0, Switch.class), event);
            }
        });
        // These views get fields only and no listeners, so unbind just nulls them and keeps no
        // extra reference.
        target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
        target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
        target.ivLinkedin = Utils.findRequiredViewAsType(source, R.id.iv_linkedin, "field 'ivLinkedin'", ImageView.class);
        target.ivInstagram = Utils.findRequiredViewAsType(source, R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
        target.ivPinterest = Utils.findRequiredViewAsType(source, R.id.iv_pinterest, "field 'ivPinterest'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        // The spinner handler receives only the position; the parent, item view and row id are
        // dropped, so any lookup by index happens in the fragment. Android spinners also report
        // their initial selection once laid out, so onFbitemnSelected can run without user action.
        view = Utils.findRequiredView(source, R.id.spinner_facebook, "field 'spinnerFacebook' and method 'onFbitemnSelected'");
        target.spinnerFacebook = Utils.castView(view, R.id.spinner_facebook, "field 'spinnerFacebook'", Spinner.class);
        spinnerFacebookView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onFbitemnSelected(position);
            }

            // Clearing the selection is not forwarded, so the fragment only ever learns of
            // positions, never of an empty selection.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Mirrors the Facebook spinner, including the empty onNothingSelected, but forwards the
        // position to onFbPinterestSelected.
        view = Utils.findRequiredView(source, R.id.spinner_pinterest, "field 'spinnerPinterest' and method 'onFbPinterestSelected'");
        target.spinnerPinterest = Utils.castView(view, R.id.spinner_pinterest, "field 'spinnerPinterest'", Spinner.class);
        spinnerPinterestView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                target.onFbPinterestSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Same click-plus-touch pairing as the network switches: scheduleSwitchStatus can block
        // both the toggle and onScheduleClick by returning true.
        view = Utils.findRequiredView(source, R.id.sw_datetimepicker, "field 'sw_datetimepicker', method 'onScheduleClick', and method 'scheduleSwitchStatus'");
        target.sw_datetimepicker = Utils.castView(view, R.id.sw_datetimepicker, "field 'sw_datetimepicker'", Switch.class);
        swScheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onScheduleClick();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                return target.scheduleSwitchStatus(Utils.castParam(touched, "onTouch", 0, "scheduleSwitchStatus", 0, Switch.class), event);
            }
        });
        // This binding does not check the schedule switch, so any gating of the date picker
        // happens inside onDateViewClick, which receives the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_scheduled_date, "field 'tv_scheduled_date' and method 'onDateViewClick'");
        target.tv_scheduled_date = Utils.castView(view, R.id.tv_scheduled_date, "field 'tv_scheduled_date'", TextView.class);
        tvScheduledDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDateViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'tvAddPhoto' and method 'addImageClick'");
        target.tvAddPhoto = Utils.castView(view, R.id.tv_add_photo, "field 'tvAddPhoto'", TextView.class);
        tvAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addImageClick(clicked);
            }
        });
        // The photo image has no listener; only the tvAddPhoto text above triggers addImageClick.
        target.ImgAddPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'ImgAddPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.location, "field 'locationText' and method 'onLocationClick'");
        target.locationText = Utils.castView(view, R.id.location, "field 'locationText'", TextView.class);
        locationTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLocationClick();
            }
        });
        // Unlike the other switches, the location switch gets only a touch listener, so no click
        // handler runs. loactionSwitchStatus is the one fragment method it reaches, and its return
        // value decides whether the switch still toggles.
        view = Utils.findRequiredView(source, R.id.sw_location_pick, "field 'locationTagSwitch' and method 'loactionSwitchStatus'");
        target.locationTagSwitch = Utils.castView(view, R.id.sw_location_pick, "field 'locationTagSwitch'", Switch.class);
        swLocationPickView = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touched, MotionEvent event) {
                return target.loactionSwitchStatus(Utils.castParam(touched, "onTouch", 0, "loactionSwitchStatus", 0, Switch.class), event);
            }
        });
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'locationLayout'", ConstraintLayout.class);
        target.warning = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'warning'", TextView.class);
    }

    /**
     * Releases the bindings in two phases: first the fragment's view fields, then the listeners on
     * the stored views.
     */
    @Override
    public void unbind() {
        EditSchedulePostFragment target = this.target;
        // A second call fails here with a clear message, instead of reaching the stored view
        // fields, which the first call already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding drops its fragment reference at once; the remaining steps
        // work on the local copy.
        this.target = null;

        // Nulling each field lets the fragment outlive its view hierarchy without holding on to
        // those views.
        target.toolbar = null;
        target.tvDelete = null;
        target.etStatus = null;
        target.tvPostLength = null;
        target.constLayoutInsta = null;
        target.layoutPinterest = null;
        target.constlayoutLinkedin = null;
        target.constLayoutPinterest = null;
        target.constLayoutTwitter = null;
        target.constLayoutFacebook = null;
        target.layoutFb = null;
        target.swFacebook = null;
        target.swLnkedIn = null;
        target.swTwitter = null;
        target.swPinterest = null;
        target.ivFacebook = null;
        target.ivTwitter = null;
        target.ivLinkedin = null;
        target.ivInstagram = null;
        target.ivPinterest = null;
        target.viewPager = null;
        target.indicator = null;
        target.spinnerFacebook = null;
        target.spinnerPinterest = null;
        target.sw_datetimepicker = null;
        target.tv_scheduled_date = null;
        target.tvAddPhoto = null;
        target.ImgAddPhoto = null;
        target.locationText = null;
        target.locationTagSwitch = null;
        target.locationLayout = null;
        target.warning = null;

        // The listeners are anonymous classes that capture target, so detaching them stops the
        // views from keeping the fragment reachable; each stored view is then nulled as well.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        swFacebookView.setOnClickListener(null);
        swFacebookView.setOnTouchListener(null);
        swFacebookView = null;
        swLinkedInView.setOnClickListener(null);
        swLinkedInView.setOnTouchListener(null);
        swLinkedInView = null;
        swTwitterView.setOnClickListener(null);
        swTwitterView.setOnTouchListener(null);
        swTwitterView = null;
        swPinterestView.setOnClickListener(null);
        swPinterestView.setOnTouchListener(null);
        swPinterestView = null;
        ((AdapterView<?>) spinnerFacebookView).setOnItemSelectedListener(null);
        spinnerFacebookView = null;
        ((AdapterView<?>) spinnerPinterestView).setOnItemSelectedListener(null);
        spinnerPinterestView = null;
        swScheduleView.setOnClickListener(null);
        swScheduleView.setOnTouchListener(null);
        swScheduleView = null;
        tvScheduledDateView.setOnClickListener(null);
        tvScheduledDateView = null;
        tvAddPhotoView.setOnClickListener(null);
        tvAddPhotoView = null;
        locationTextView.setOnClickListener(null);
        locationTextView = null;
        // Only a touch listener is removed here, matching the single listener attached to the
        // location switch.
        swLocationPickView.setOnTouchListener(null);
        swLocationPickView = null;
    }
}
