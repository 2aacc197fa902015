/*
 * Binds a RegistrationFragment's widget fields to views found by resource id inside a source view,
 * and routes clicks on six of those views to the fragment's handler methods. The constructor does
 * all the lookup and wiring at once, and reads one pixel dimension into the fragment. unbind
 * reverses the work: it nulls every widget field on the fragment, detaches each click listener it
 * attached, and drops its own references. The private view fields exist only so unbind can find
 * the views whose listeners it set. unbind can run once per instance, because a second call finds
 * target already null and throws.
 */
package com.allelor.sprouter.view.auth.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.allelor.sprouter.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It stays non-null until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    private RegistrationFragment target;

    /**
     * Kept only so that unbind can remove this view's click listener. The other view fields below
     * serve the same purpose for their own views.
     */
    private View view7f0900cd;

    private View view7f0905a2;

    private View view7f0905e1;

    private View view7f09023b;

    private View view7f09023a;

    private View view7f0900dc;

    /**
     * Every id looked up here must exist in source. The quoted description strings name the field
     * or method so that a missing or wrongly typed view fails with a message pointing at it.
     */
    public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivProfileImage'", ImageView.class);
        target.mrlAddBtnRipple = Utils.findRequiredViewAsType(source, R.id.add_btn_holder, "field 'mrlAddBtnRipple'", MaterialRippleLayout.class);
        // The view is looked up and cast in separate steps because the same instance is needed
        // twice: stored on the fragment and also kept here as the listener host.
        view = Utils.findRequiredView(source, R.id.btn_add_profile_image, "field 'buttonAddProfileImage' and method 'onProfileImageClick'");
        target.buttonAddProfileImage = Utils.castView(view, R.id.btn_add_profile_image, "field 'buttonAddProfileImage'", Button.class);
        view7f0900cd = view;
        // The anonymous listener captures the final target parameter, so it keeps the fragment
        // reachable for as long as the listener stays attached to the view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onProfileImageClick takes no argument, so the clicked view v is not passed on,
                // unlike the other handlers.
                target.onProfileImageClick();
            }
        });
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etConfirm = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirm'", EditText.class);
        target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
        target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.tvCreateNewAcc = Utils.findRequiredViewAsType(source, R.id.tv_create_new_Acc, "field 'tvCreateNewAcc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLlogin' and method 'onLoginClick'");
        target.tvLlogin = Utils.castView(view, R.id.tv_login, "field 'tvLlogin'", TextView.class);
        view7f0905a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_terms_conditions, "field 'tvTermsConditions' and method 'onTermsConditionsClick'");
        target.tvTermsConditions = Utils.castView(view, R.id.tv_terms_conditions, "field 'tvTermsConditions'", TextView.class);
        view7f0905e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTermsConditionsClick(v);
            }
        });
        target.cbTermsConditions = Utils.findRequiredViewAsType(source, R.id.cb_terms_conditions, "field 'cbTermsConditions'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.img_show_pass_btn, "field 'ImgShowPassBtn' and method 'ShowHidePass'");
        target.ImgShowPassBtn = Utils.castView(view, R.id.img_show_pass_btn, "field 'ImgShowPassBtn'", ImageView.class);
        view7f09023b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShowHidePass(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_show_connfirmpass_btn, "field 'ImgShowConfirmPassBtn' and method 'ShowHideConfirmPass'");
        target.ImgShowConfirmPassBtn = Utils.castView(view, R.id.img_show_connfirmpass_btn, "field 'ImgShowConfirmPassBtn'", ImageView.class);
        view7f09023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShowHideConfirmPass(v);
            }
        });
        target.errFirst_name = Utils.findRequiredViewAsType(source, R.id.err_first_name, "field 'errFirst_name'", TextView.class);
        target.errLast_name = Utils.findRequiredViewAsType(source, R.id.err_last_name, "field 'errLast_name'", TextView.class);
        target.errUsername = Utils.findRequiredViewAsType(source, R.id.err_username, "field 'errUsername'", TextView.class);
        target.errEmail = Utils.findRequiredViewAsType(source, R.id.err_email, "field 'errEmail'", TextView.class);
        target.errPassword = Utils.findRequiredViewAsType(source, R.id.err_password, "field 'errPassword'", TextView.class);
        // btn_enter has a click handler but no field on the fragment, so it is only found and
        // never cast or assigned to target.
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onEnterClick'");
        view7f0900dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnterClick(v);
            }
        });

        // socialSize is a pixel value taken from a dimension resource through source's context
        // rather than a view. For that reason unbind leaves it untouched.
        target.socialSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.social_circle);
    }

    /**
     * Nulls the fragment's view fields and removes the listeners so neither side keeps the other
     * reachable after the views are gone.
     */
    @Override
    public void unbind() {
        RegistrationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any other work, so a repeated call hits the check above instead
        // of clearing the fields a second time.
        this.target = null;

        target.toolbar = null;
        target.ivProfileImage = null;
        target.mrlAddBtnRipple = null;
        target.buttonAddProfileImage = null;
        target.etEmail = null;
        target.etPassword = null;
        target.etConfirm = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etUsername = null;
        target.tvCreateNewAcc = null;
        target.tvLlogin = null;
        target.tvTermsConditions = null;
        target.cbTermsConditions = null;
        target.ImgShowPassBtn = null;
        target.ImgShowConfirmPassBtn = null;
        target.errFirst_name = null;
        target.errLast_name = null;
        target.errUsername = null;
        target.errEmail = null;
        target.errPassword = null;

        // Each listener is detached before its reference is dropped, because the anonymous
        // listeners hold the fragment and would otherwise leave it reachable from the still-living
        // views.
        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        view7f0905a2.setOnClickListener(null);
        view7f0905a2 = null;
        view7f0905e1.setOnClickListener(null);
        view7f0905e1 = null;
        view7f09023b.setOnClickListener(null);
        view7f09023b = null;
        view7f09023a.setOnClickListener(null);
        view7f09023a = null;
        view7f0900dc.setOnClickListener(null);
        view7f0900dc = null;
    }
}
