/*
 * Binds the views of the edit-draft layout to the fragment's fields, and routes clicks, touches
 * and spinner selections to the fragment's handler methods. The constructor looks up every id
 * under the given root view. Each view that gets a listener is also kept in a numbered field, so
 * `unbind` can later detach exactly the listeners that were set. Create one instance per inflated
 * view and call `unbind` once. A second call throws.
 */
package com.allelor.sprouter.view.posting.editDraft;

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
 * Holds the fragment only until `unbind`. A null `target` marks the bindings as already cleared.
 */
public class EditDraftFragment_ViewBinding implements Unbinder {
    private EditDraftFragment target;

    /**
     * Each numbered field holds one view that received listeners. They are read only in `unbind`,
     * to remove those listeners.
     */
    private View view2131361926;
    private View view2131362534;
    private View view2131361967;
    private View view2131362544;
    private View view2131362001;
    private View view2131362020;
    private View view2131361970;
    private View view2131361989;
    private View view2131361859;
    private View view2131362117;
    private View view2131361919;
    private View view2131361977;
    private View view2131362687;

    /**
     * Every lookup here is required. A missing id or a wrong view type throws, which stops binding
     * partway through, with the earlier fields already assigned.
     */
    public EditDraftFragment_ViewBinding(final EditDraftFragment target, View source) {
        this.target = target;

        // Reused for each view that needs a listener. That view is found untyped, cast to the
        // field type, stored for `unbind`, then wired.
        View view;
        // Views without listeners are found and cast in one step. The quoted text names the field
        // in the error message if the lookup fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etStatus = Utils.findRequiredViewAsType(source, R.id.et_status, "field 'etStatus'", MultiAutoCompleteTextView.class);
        target.tvPostLength = Utils.findRequiredViewAsType(source, R.id.tv_textlength, "field 'tvPostLength'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
        // The description names both the field and the handler, so a failed lookup identifies each
        // of them.
        view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'tvAddPhoto' and method 'addImageClick'");
        target.tvAddPhoto = Utils.castView(view, R.id.tv_add_photo, "field 'tvAddPhoto'", TextView.class);
        view2131361926 = view;
        // The debouncing listener filters out repeated clicks in quick succession before it calls
        // `doClick`, so rapid taps don't run `addImageClick` several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addImageClick(p0);
            }
        });
        target.ImgAddPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'ImgAddPhoto'", ImageView.class);
        target.constLayoutInsta = Utils.findRequiredViewAsType(source, R.id.constlayout_insta, "field 'constLayoutInsta'", ConstraintLayout.class);
        target.layoutPinterest = Utils.findRequiredViewAsType(source, R.id.layout_pinterest, "field 'layoutPinterest'", LinearLayout.class);
        target.constlayoutLinkedin = Utils.findRequiredViewAsType(source, R.id.constlayout_linkedin, "field 'constlayoutLinkedin'", ConstraintLayout.class);
        target.constLayoutPinterest = Utils.findRequiredViewAsType(source, R.id.constlayout_pinterest, "field 'constLayoutPinterest'", ConstraintLayout.class);
        target.constLayoutTwitter = Utils.findRequiredViewAsType(source, R.id.constlayout_twitter, "field 'constLayoutTwitter'", ConstraintLayout.class);
        target.constLayoutFacebook = Utils.findRequiredViewAsType(source, R.id.constlayout_facebook, "field 'constLayoutFacebook'", ConstraintLayout.class);
        target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
        target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
        target.ivLinkedin = Utils.findRequiredViewAsType(source, R.id.iv_linkedin, "field 'ivLinkedin'", ImageView.class);
        target.ivInstagram = Utils.findRequiredViewAsType(source, R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
        target.ivPinterest = Utils.findRequiredViewAsType(source, R.id.iv_pinterest, "field 'ivPinterest'", ImageView.class);
        // Each social switch gets both a click and a touch listener. Android calls the touch
        // listener first. If `facebookSwitchStatus` returns true, the event is consumed and the
        // switch's own handling, including its click and toggle, does not run. If it returns
        // false, `onFacebookClick` can still follow.
        view = Utils.findRequiredView(source, R.id.sw_facebook, "field 'swFacebook', method 'onFacebookClick', and method 'facebookSwitchStatus'");
        target.swFacebook = Utils.castView(view, R.id.sw_facebook, "field 'swFacebook'", Switch.class);
        view2131362534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebookClick();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // `castParam` casts the touched view to `Switch`. The method names and indices it
                // receives only label the error if the cast fails.
                return target.facebookSwitchStatus(Utils.castParam(p0, "onTouch", 0, "facebookSwitchStatus", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_linkedin, "field 'swLnkedIn', method 'onLinkedInClick', and method 'linkedInSwitchStatus'");
        target.swLnkedIn = Utils.castView(view, R.id.sw_linkedin, "field 'swLnkedIn'", Switch.class);
        view2131362544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinkedInClick();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // Same rule as Facebook: a true return from `linkedInSwitchStatus` blocks
                // `onLinkedInClick` and the toggle.
                return target.linkedInSwitchStatus(Utils.castParam(p0, "onTouch", 0, "linkedInSwitchStatus", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_twitter, "field 'swTwitter', method 'onTwitterClick', and method 'twitterSwitchStatus'");
        target.swTwitter = Utils.castView(view, R.id.sw_twitter, "field 'swTwitter'", Switch.class);
        view2131362001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTwitterClick();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // A true return here blocks `onTwitterClick` for that touch.
                return target.twitterSwitchStatus(Utils.castParam(p0, "onTouch", 0, "twitterSwitchStatus", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_pinterest, "field 'swPinterest', method 'onPinterestClick', and method 'pinterestSwitchStatus'");
        target.swPinterest = Utils.castView(view, R.id.sw_pinterest, "field 'swPinterest'", Switch.class);
        view2131362020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPinterestClick();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // A true return here blocks `onPinterestClick` for that touch.
                return target.pinterestSwitchStatus(Utils.castParam(p0, "onTouch", 0, "pinterestSwitchStatus", 0, Switch.class), p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_instagram, "field 'swInstagram', method 'onInstagramClick', and method 'instagramSwitchStatus'");
        target.swInstagram = Utils.castView(view, R.id.sw_instagram, "field 'swInstagram'", Switch.class);
        view2131361970 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInstagramClick();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                // A true return here blocks `onInstagramClick` for that touch.
                return target.instagramSwitchStatus(Utils.castParam(p0, "onTouch", 0, "instagramSwitchStatus", 0, Switch.class), p1);
            }
        });
        target.layoutFb = Utils.findRequiredViewAsType(source, R.id.layout_fb, "field 'layoutFb'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.spinner_facebook, "field 'spinnerFacebook' and method 'onItemSelected'");
        target.spinnerFacebook = Utils.castView(view, R.id.spinner_facebook, "field 'spinnerFacebook'", Spinner.class);
        view2131361989 = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Only the selected position is forwarded. The view and row id are dropped, so the
            // handler works from the index alone, for example 0 for the first entry.
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemSelected(p2);
            }

            // Left empty, so losing the selection calls nothing on the fragment.
            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        view = Utils.findRequiredView(source, R.id.spinner_pinterest, "field 'spinnerPinterest' and method 'onFbPinterestSelected'");
        target.spinnerPinterest = Utils.castView(view, R.id.spinner_pinterest, "field 'spinnerPinterest'", Spinner.class);
        view2131361967 = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
                // The Pinterest spinner forwards its position to `onFbPinterestSelected`, not to
                // `onItemSelected`.
                target.onFbPinterestSelected(p2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> p0) {
            }
        });
        // The schedule switch follows the same click-plus-touch pattern as the social switches.
        // `scheduleSwitchStatus` decides whether `onScheduleClick` and the toggle happen.
        view = Utils.findRequiredView(source, R.id.sw_datetimepicker, "field 'sw_datetimepicker', method 'onScheduleClick', and method 'scheduleSwitchStatus'");
        target.sw_datetimepicker = Utils.castView(view, R.id.sw_datetimepicker, "field 'sw_datetimepicker'", Switch.class);
        view2131362117 = view;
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
        view2131362687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so the handler receives the date `TextView`
                // itself.
                target.onDateViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.location, "field 'locationText' and method 'onLocationClick'");
        target.locationText = Utils.castView(view, R.id.location, "field 'locationText'", TextView.class);
        view2131361977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationClick();
            }
        });
        // This switch gets only a touch listener and no click handler. A false return from
        // `locationSwitchStatus` lets the switch toggle normally, and a true return stops it.
        view = Utils.findRequiredView(source, R.id.sw_location_pick, "field 'locationTagSwitch' and method 'locationSwitchStatus'");
        target.locationTagSwitch = Utils.castView(view, R.id.sw_location_pick, "field 'locationTagSwitch'", Switch.class);
        view2131361919 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.locationSwitchStatus(Utils.castParam(p0, "onTouch", 0, "locationSwitchStatus", 0, Switch.class), p1);
            }
        });
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.cl_location, "field 'locationLayout'", ConstraintLayout.class);
        target.warning = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'warning'", TextView.class);
        // The delete view has no fragment field. It is kept only in its numbered field so `unbind`
        // can clear its click listener.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onDeleteClick'");
        view2131361859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick(p0);
            }
        });
    }

    /**
     * Copies `target` to a local and nulls the field before anything else. A second call therefore
     * throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        EditDraftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field set in the constructor is nulled, so the fragment no longer references
        // the old views.
        target.toolbar = null;
        target.etStatus = null;
        target.tvPostLength = null;
        target.viewPager = null;
        target.indicator = null;
        target.tvAddPhoto = null;
        target.ImgAddPhoto = null;
        target.constLayoutInsta = null;
        target.layoutPinterest = null;
        target.constlayoutLinkedin = null;
        target.constLayoutPinterest = null;
        target.constLayoutTwitter = null;
        target.constLayoutFacebook = null;
        target.ivFacebook = null;
        target.ivTwitter = null;
        target.ivLinkedin = null;
        target.ivInstagram = null;
        target.ivPinterest = null;
        target.swFacebook = null;
        target.swLnkedIn = null;
        target.swTwitter = null;
        target.swPinterest = null;
        target.swInstagram = null;
        target.layoutFb = null;
        target.spinnerFacebook = null;
        target.spinnerPinterest = null;
        target.sw_datetimepicker = null;
        target.tv_scheduled_date = null;
        target.locationText = null;
        target.locationTagSwitch = null;
        target.locationLayout = null;
        target.warning = null;

        // Each view loses exactly the listener kinds it was given: click and touch for the
        // switches with both, touch only for the location switch, item-selection for the two
        // spinners.
        view2131361926.setOnClickListener(null);
        view2131361926 = null;
        view2131362534.setOnClickListener(null);
        view2131362534.setOnTouchListener(null);
        view2131362534 = null;
        view2131362544.setOnClickListener(null);
        view2131362544.setOnTouchListener(null);
        view2131362544 = null;
        view2131362001.setOnClickListener(null);
        view2131362001.setOnTouchListener(null);
        view2131362001 = null;
        view2131362020.setOnClickListener(null);
        view2131362020.setOnTouchListener(null);
        view2131362020 = null;
        view2131361970.setOnClickListener(null);
        view2131361970.setOnTouchListener(null);
        view2131361970 = null;
        ((AdapterView<?>) view2131361989).setOnItemSelectedListener(null);
        view2131361989 = null;
        ((AdapterView<?>) view2131361967).setOnItemSelectedListener(null);
        view2131361967 = null;
        view2131362117.setOnClickListener(null);
        view2131362117.setOnTouchListener(null);
        view2131362117 = null;
        view2131362687.setOnClickListener(null);
        view2131362687 = null;
        view2131361977.setOnClickListener(null);
        view2131361977 = null;
        view2131361919.setOnTouchListener(null);
        view2131361919 = null;
        view2131361859.setOnClickListener(null);
        view2131361859 = null;
    }
}
