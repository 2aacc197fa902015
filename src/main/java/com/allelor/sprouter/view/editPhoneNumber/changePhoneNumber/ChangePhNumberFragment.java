/*
 * Lets the user enter a new phone number with a country picker, asks the presenter whether the
 * number is free, then starts an OTP check and moves to VerifyFragment. The presenter answers
 * through success, otpSuccess, serviceFail and setDialogError. For country code 91 the fragment
 * generates a four-digit code itself and sends it with the SendOtpVerification library; for other
 * codes it asks the presenter to start verification. Both routes store their data in the shared
 * args Bundle, which startVerifyFragment completes with the country and number before replacing
 * the fragment and adding it to the back stack.
 */
package com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hbb20.CountryCodePicker;
import com.msg91.sendotpandroid.library.SendOtpVerification;
import com.msg91.sendotpandroid.library.Verification;
import com.msg91.sendotpandroid.library.VerificationListener;
import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.editPhoneNumber.otpVerfiy.VerifyFragment;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ChangePhNumberFragment extends BaseFragment implements IChangePhNumberView, VerificationListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ccp)
    CountryCodePicker countryCodePicker;
    @BindView(R.id.et_phonenum)
    EditText et_phonenum;

    @Inject
    ChangePhNumberPresenter presenter;

    /**
     * Identifier returned by the availability check; it is passed back to the presenter when
     * verification starts.
     */
    String sid;
    private String countryCode;
    private MaterialDialog currentDialog;
    private Verification mVerification;
    /**
     * One Bundle reused across attempts; each path overwrites the keys it sets, and the Bundle
     * becomes VerifyFragment's arguments.
     */
    Bundle args = new Bundle();

    private int randomOtp;

    private String randomOtpString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter is paused before the fragment's own pause and resumed after its resume, so
        // the presenter's active span sits inside the fragment's.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_phnumber, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        // Linking the field lets the picker judge isValidFullNumber and build the formatted number
        // from the typed digits.
        countryCodePicker.registerCarrierNumberEditText(et_phonenum);

        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        // A window's setStatusBarColor exists only from Lollipop, so older devices keep their
        // default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }
        setupToolbar();
        return view;
    }

    private void setupToolbar() {
        toolbar.setTitle("Phone Number");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_white);
        toolbar.setNavigationOnClickListener((View v) -> {
            getActivity().onBackPressed();
        });

    }

    @Override
    protected List<Object> getModules() {
        return Arrays.asList(
                new ChangePhNumberModule(this)
        );
    }

    @OnClick(R.id.tv_cancel)
    void OnclickCancel(View view) {
        getActivity().onBackPressed();
    }

    private void hideKeypad() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // getView must be non-null here, which holds inside a click handler on this fragment's
        // views.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    @OnClick(R.id.btn_sendcode)
    void OnPhoneNumber(View view) {
        hideKeypad();
        // Stored before validation because checkForIndianNumber and startVerifyFragment read it
        // later, after the presenter replies.
        countryCode = countryCodePicker.getSelectedCountryCode();
        if (!et_phonenum.getText().toString().isEmpty()) {
            if (countryCodePicker.isValidFullNumber()) {
                // Non-digits are removed before sending, so "98-76 54" becomes "987654".
                presenter.sendPhoneNumber(countryCode, et_phonenum.getText().toString().replaceAll("\\D", "").trim());
            } else
                Alert.showAlert(getActivity(), "Invalid phone number");
        } else {
            Alert.showAlert(getActivity(), "Mobile number field cannot be left blank");
        }
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setError(String message) {
        et_phonenum.setError(message);
        et_phonenum.requestFocus();
    }

    @Override
    public void success(String message, boolean available, String sid) {
        // Progress is hidden only when the number is free; a taken number shows a dialog instead.
        if (available) {
            hideProgress();
            this.sid = sid;
            checkForIndianNumber();
        } else {
            setDialogError("Mobile number already exist.");
        }
    }

    @Override
    public void otpSuccess(Boolean success, String sid) {
        if (success) {
            args.putString("SID", sid);
            args.putBoolean("msg91", false);
            startVerifyFragment();
        } else {
            serviceFail();
        }
    }

    @Override
    public void serviceFail() {
        // autoDismiss is off, so the Ok handler dismisses the dialog itself and then retries the
        // verification step with the stored country code and sid.
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Something went wrong, please try again.")
                .positiveText("Ok")
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        currentDialog.dismiss();
                        checkForIndianNumber();

                    }
                })
                .dismissListener((dialog) -> {
                    // Cleared on any dismissal so that currentDialog refers only to a dialog that
                    // is still showing.
                    currentDialog = null;
                })
                .show();
    }

    @Override
    public void setDialogError(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title(message)
                .positiveText("Ok")
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        currentDialog.dismiss();


                    }
                })
                .dismissListener((dialog) -> {
                    currentDialog = null;
                })
                .show();

        // The field error is set only if the dialog is still open and has an input box; a
        // title-only dialog skips it.
        if (currentDialog != null && currentDialog.isShowing() && currentDialog.getInputEditText() != null) {
            currentDialog.getInputEditText().setError(message);
        }
    }

    // Indian numbers get a locally generated OTP sent through MSG91; others go through the presenter
    private void checkForIndianNumber() {
        if (countryCode.equals("91")) {
            initiateVerification();
        } else {
            // The formatted full number and the sid go to the presenter, and a progress indicator
            // shows while it works.
            presenter.startVerification(countryCodePicker.getFormattedFullNumber(), sid);
            showProgress();
        }


    }

    void initiateVerification() {
        // nextInt(9000) gives 0 to 8999, so the code lies between 1000 and 9999 and always has
        // four digits: 0 becomes 1000 and 8999 becomes 9999.
        randomOtp = new SecureRandom().nextInt(9000) + 1000;
        randomOtpString = String.valueOf(randomOtp);

        mVerification = SendOtpVerification.createSmsVerification(
                SendOtpVerification.config(getE164Number())
                        .context(getContext())
                        .autoVerification(true)
                        .senderId("SPROTR")
                        .otp(randomOtpString)
                        .build(), this);

        mVerification.initiate();
        // The generated code and a true msg91 flag go to VerifyFragment; the presenter path writes
        // SID and a false flag instead.
        args.putString("msg91OTP", randomOtpString);
        args.putBoolean("msg91", true);
        startVerifyFragment();
    }

    private void startVerifyFragment() {
        VerifyFragment verifyFragment = new VerifyFragment();
        args.putString("CountryCode", countryCode);
        args.putString("CountryName", countryCodePicker.getSelectedCountryNameCode());
        args.putString("PhoneNumber", countryCodePicker.getFormattedFullNumber());
        verifyFragment.setArguments(args);
        // Replacing inside frame_container and adding to the back stack lets back return to this
        // number entry screen.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, verifyFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    private String getE164Number() {
        // Keeps only the digits of the formatted number with its country code, so "+1 555-0100"
        // becomes "15550100".
        return countryCodePicker.getFormattedFullNumber().replaceAll("\\D", "").trim();
    }

    @Override
    public void onInitiated(String s) {

    }

    @Override
    public void onInitiationFailed(Exception e) {

    }

    @Override
    public void onVerified(String s) {

    }

    @Override
    public void onVerificationFailed(Exception e) {

    }
}
