/*
 * Connects the views of an edit-profile layout to fields of an EditProfileFragment, sends its
 * clicks and switch toggles to the fragment's handler methods, and undoes all of it in unbind. The
 * constructor looks up each required view in the source view and casts it to the field's type. For
 * each view that gets a listener, it also keeps a reference in one of the private view fields so
 * the listener can be removed later. It then reads one dimension into the fragment. unbind must
 * follow construction exactly once: a second call throws IllegalStateException.
 */
package com.allelor.sprouter.view.settings.editprofile;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.allelor.sprouter.R;

/**
 * EditProfileFragment binding
 *
 */

public class EditProfileFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. The constructor sets it and unbind clears it, which is how
     * unbind detects a repeated call.
     */
    private EditProfileFragment target;

    /**
     * Each view that has a listener is held here. Several of them, from the profile-image layout
     * down to the edit-email row, get no field on the fragment, so this is their only reference
     * for detaching the listener.
     */
    private View view7f0900cd;
    private View view7f0904c7;
    private View view7f0904d0;
    private View view7f090570;
    private View view7f09053c;
    private View view7f09027b;
    private View view7f09033b;
    private View view7f090357;
    private View view7f090571;
    private View view7f09046a;
    private View view7f09046c;
    private View view7f090572;
    private View view7f09056d;
    private View view7f09056f;
    private View view7f09056e;

    /**
     * The source must contain every looked-up id. A required lookup fails with the quoted
     * description in its message if an id is absent, so the description text only matters for
     * errors.
     */
    public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivProfileImage'", ImageView.class);
        target.mrlAddBtnRipple = Utils.findRequiredViewAsType(source, R.id.add_btn_holder, "field 'mrlAddBtnRipple'", MaterialRippleLayout.class);
        // The view is found once and then cast, so the same object both fills the fragment field
        // and receives the click listener. The description names both for that reason.
        view = Utils.findRequiredView(source, R.id.btn_add_profile_image, "field 'buttonAddProfileImage' and method 'onProfileImageClick'");
        target.buttonAddProfileImage = Utils.castView(view, R.id.btn_add_profile_image, "field 'buttonAddProfileImage'", Button.class);
        view7f0900cd = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled and re-enabled on the main thread. Rapid double taps therefore reach the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileImageClick();
            }
        });
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
        target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tvLastName'", TextView.class);
        target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
        target.tvBio = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'tvBio'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        // The switch gets a check-change listener rather than a click listener. Android calls it
        // whenever the checked state actually changes, including when code calls setChecked.
        // Filling the switch from loaded profile data will therefore also run onEmailChanged.
        view = Utils.findRequiredView(source, R.id.sw_email, "field 'swEmail' and method 'onEmailChanged'");
        target.swEmail = Utils.castView(view, R.id.sw_email, "field 'swEmail'", Switch.class);
        view7f0904c7 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Passes the new state, so checked true means the switch was just turned on.
                target.onEmailChanged(checked);
            }
        });
        // Same wiring as the email switch: onPhoneChanged also runs on programmatic state changes.
        view = Utils.findRequiredView(source, R.id.sw_phone_number, "field 'swPhoneNumber' and method 'onPhoneChanged'");
        target.swPhoneNumber = Utils.castView(view, R.id.sw_phone_number, "field 'swPhoneNumber'", Switch.class);
        view7f0904d0 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onPhoneChanged(checked);
            }
        });
        // The field name keeps its underscores because the fragment declares it that way. The
        // description string must match it.
        view = Utils.findRequiredView(source, R.id.tv_edit_social_network, "field 'tv_edit_social_network' and method 'onEditNetworksClick'");
        target.tv_edit_social_network = Utils.castView(view, R.id.tv_edit_social_network, "field 'tv_edit_social_network'", TextView.class);
        view7f090570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditNetworksClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activate_email, "field 'tvActivateEmail' and method 'onEmailActivateClick'");
        target.tvActivateEmail = Utils.castView(view, R.id.tv_activate_email, "field 'tvActivateEmail'", TextView.class);
        view7f09053c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmailActivateClick();
            }
        });
        // Only the text view is kept here. The banner image below is the one that handles the
        // web-background click.
        target.tvWebBackground = Utils.findRequiredViewAsType(source, R.id.tv_webbackground, "field 'tvWebBackground'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onWebBackgroundDisplayClick'");
        target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        view7f09027b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWebBackgroundDisplayClick();
            }
        });
        target.tvTitleFirstName = Utils.findRequiredViewAsType(source, R.id.tv_title_first_name, "field 'tvTitleFirstName'", TextView.class);
        target.layoutLastName = Utils.findRequiredViewAsType(source, R.id.layout_last_name, "field 'layoutLastName'", LinearLayout.class);
        // This view is stored as a plain View with no cast, so any view type under that id is
        // accepted.
        target.viewLastName = Utils.findRequiredView(source, R.id.view_last_name, "field 'viewLastName'");
        // From here on, views get only a handler and no fragment field, so their description
        // strings name just the method.
        view = Utils.findRequiredView(source, R.id.layout_profile_image, "method 'onProfileClick'");
        view7f09033b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfileClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_web_theme, "method 'onWebThemeClick'");
        view7f090357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWebThemeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_username, "method 'onUsernameClick'");
        view7f090571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUsernameClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_first_name, "method 'onFirstnameClick'");
        view7f09046a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstnameClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.row_last_name, "method 'onLastnameClick'");
        view7f09046c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLastnameClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_website, "method 'onWebsiteClick'");
        view7f090572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWebsiteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_bio, "method 'onBioClick'");
        view7f09056d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBioClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_phone_number, "method 'onPhoneNumberClick'");
        view7f09056f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhoneNumberClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_email, "method 'onEmailClick'");
        view7f09056e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmailClick();
            }
        });

        // The context comes from the source view because the fragment itself is not used for
        // resources here.
        Context context = source.getContext();
        // getDimensionPixelSize converts to whole pixels. For example, a 40dp dimension on a
        // density-2.0 screen would give 80.
        target.socialSize = context.getResources().getDimensionPixelSize(R.dimen.social_circle);

    }

    @Override
    public void unbind() {
        EditProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields stops the fragment from keeping the old view tree
        // alive after its layout is destroyed.
        target.toolbar = null;
        target.ivProfileImage = null;
        target.mrlAddBtnRipple = null;
        target.buttonAddProfileImage = null;
        target.tvUsername = null;
        target.tvFirstName = null;
        target.tvLastName = null;
        target.tvWebsite = null;
        target.tvBio = null;
        target.tvPhoneNumber = null;
        target.tvEmail = null;
        target.swEmail = null;
        target.swPhoneNumber = null;
        target.tv_edit_social_network = null;
        target.tvActivateEmail = null;
        target.tvWebBackground = null;
        target.ivBanner = null;
        target.tvTitleFirstName = null;
        target.layoutLastName = null;
        target.viewLastName = null;

        // Each listener captures the fragment, so detaching it and dropping the held view releases
        // that reference. The two switches are cast again because their listener was set through
        // CompoundButton.
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        ((CompoundButton) view7f0904c7).setOnCheckedChangeListener(null);
        view7f0904c7 = null;
        ((CompoundButton) view7f0904d0).setOnCheckedChangeListener(null);
        view7f0904d0 = null;
        view7f090570.setOnClickListener(null);
        view7f090570 = null;
        view7f09053c.setOnClickListener(null);
        view7f09053c = null;
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
        view7f09033b.setOnClickListener(null);
        view7f09033b = null;
        view7f090357.setOnClickListener(null);
        view7f090357 = null;
        view7f090571.setOnClickListener(null);
        view7f090571 = null;
        view7f09046a.setOnClickListener(null);
        view7f09046a = null;
        view7f09046c.setOnClickListener(null);
        view7f09046c = null;
        view7f090572.setOnClickListener(null);
        view7f090572 = null;
        view7f09056d.setOnClickListener(null);
        view7f09056d = null;
        view7f09056f.setOnClickListener(null);
        view7f09056f = null;
        view7f09056e.setOnClickListener(null);
        view7f09056e = null;
    }
}
