/*
 * Wires the sign-in fragment to its layout. The constructor looks up each required view in source,
 * stores it in the fragment's field, and attaches a debouncing click listener that forwards to the
 * fragment's handler. It keeps its own reference to every clicked view so unbind() can detach the
 * listeners later. unbind() clears its target first, then nulls the fragment's fields and removes
 * every listener. A second call finds target null and throws. The description strings passed to
 * Utils name the field and method a lookup serves.
 */
package com.allelor.sprouter.view.auth.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Binds the sign-in fragment's views to its fields and click handlers. unbind() reverses this and
 * may run only once per binding.
 */
public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until the first unbind() clears it; the null check in unbind() relies on
     * this to reject a second call.
     */
    private LoginFragment target;

    /**
     * These six references exist because btn_enter and tv_forget_password have no fragment field,
     * and unbind() still has to reach every view that got a listener.
     */
    private View viewImgShowPassBtn;

    private View viewBtnFb;

    private View viewBtnGp;

    private View viewTvRegister;

    private View viewBtnEnter;

    private View viewTvForgetPassword;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        View view;
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        // Lookup and cast are split because the same view is needed both as a typed fragment field
        // and as a plain View that receives the listener.
        view = Utils.findRequiredView(source, R.id.img_show_pass_btn, "field 'ImgShowPassBtn' and method 'ShowHidePass'");
        target.ImgShowPassBtn = Utils.castView(view, R.id.img_show_pass_btn, "field 'ImgShowPassBtn'", ImageView.class);
        viewImgShowPassBtn = view;
        // ButterKnife's debouncing listener drops a click that arrives while another debounced
        // click is still being handled, so a quick double tap runs ShowHidePass once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ShowHidePass(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fb, "field 'fbLogin' and method 'onFbLogin'");
        target.fbLogin = Utils.castView(view, R.id.btn_fb, "field 'fbLogin'", LinearLayout.class);
        viewBtnFb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFbLogin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gp, "field 'gpLogin' and method 'onGpLogin'");
        target.gpLogin = Utils.castView(view, R.id.btn_gp, "field 'gpLogin'", LinearLayout.class);
        viewBtnGp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGpLogin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onRegisterClick'");
        target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegisterClick(v);
            }
        });
        target.tv_title_signin = Utils.findRequiredViewAsType(source, R.id.tv_title_signin, "field 'tv_title_signin'", TextView.class);
        // Bound only for their click handlers; the fragment keeps no field for these views.
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onEnterClick'");
        viewBtnEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnterClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onForgotPasswordClick'");
        viewTvForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onForgotPasswordClick takes no argument, so the clicked view is dropped here.
                target.onForgotPasswordClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is cleared before any teardown step, so a repeated unbind() throws instead of
        // calling setOnClickListener on view references that are already null.
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etUsername = null;
        target.etPassword = null;
        target.ImgShowPassBtn = null;
        target.fbLogin = null;
        target.gpLogin = null;
        target.tv_register = null;
        target.tv_title_signin = null;

        // Listeners are removed as well as fields nulled because each anonymous listener captures
        // the fragment, and a view still holding one would keep the fragment reachable.
        viewImgShowPassBtn.setOnClickListener(null);
        viewImgShowPassBtn = null;
        viewBtnFb.setOnClickListener(null);
        viewBtnFb = null;
        viewBtnGp.setOnClickListener(null);
        viewBtnGp = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewBtnEnter.setOnClickListener(null);
        viewBtnEnter = null;
        viewTvForgetPassword.setOnClickListener(null);
        viewTvForgetPassword = null;
    }
}
