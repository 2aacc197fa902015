/*
 * Runs the phone step of the sign-up. OnPhoneNumber validates the typed number and has the
 * presenter ask the backend. success() then either offers the sign-in dialog or routes by country
 * code: "91" makes a four-digit code here and starts SendOTP, while other codes ask the presenter
 * to start the verification service and wait for otpSuccess. Both paths write into the shared args
 * bundle and end in startVerifyFragment, which hands a copy to the code screen. countryCode and
 * sid are set by earlier steps and read by later ones, so OnPhoneNumber must precede success(),
 * and success() must precede any retry from serviceFail.
 */
package com.allelor.sprouter.view.auth.phone;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.allelor.sprouter.view.auth.otp_verify.VerifyFragment;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The phone step of an individual sign-up (the same flow as changing the number in the profile):
 * the number is checked with the backend, a code is sent to it (Indian numbers: a code made here,
 * sent by SMS through SendOTP; other numbers: through the verification service) and the code
 * screen opens with CountryCode (without "+"), CountryName, PhoneNumber and msg91/msg91OTP or SID.
 */
public class PhoneFragment extends BaseFragment implements IPhoneView, VerificationListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ccp)
    CountryCodePicker countryCodePicker;
    @BindView(R.id.et_phonenum)
    EditText et_phonenum;

    @Inject
    PhonePresenter presenter;

    /**
     * The verification service named in the backend's answer; it is saved only when the number is
     * available and read by checkForIndianNumber.
     */
    String sid;
    /**
     * The picker's code without "+", for example "91" or "44", captured at each send tap and
     * compared with "91" once the backend answers.
     */
    private String countryCode;
    /**
     * The dialog on screen; its button callbacks dismiss it through this field, and its dismiss
     * listener resets the field to null.
     */
    private MaterialDialog currentDialog;
    /**
     * Holds the SendOTP verification started by initiateVerification, with this fragment as its
     * listener.
     */
    private Verification mVerification;
    /**
     * Collects the code screen's arguments across steps; keys written by an earlier attempt stay
     * here until they are overwritten.
     */
    Bundle args = new Bundle();

    public PhoneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Sign Up Phone");
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone, container, false);
        // Views must be bound before registerCarrierNumberEditText, which uses both
        // countryCodePicker and et_phonenum.
        setUnbinder(ButterKnife.bind(this, view));
        // Linking the picker to the field lets isValidFullNumber and getFormattedFullNumber read
        // the typed digits together with the chosen country.
        countryCodePicker.registerCarrierNumberEditText(et_phonenum);

        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }
        setupToolbar();
        return view;
    }

    private void setupToolbar() {
        toolbar.setTitle("Sign Up");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((View v) -> getActivity().onBackPressed());
    }

    /**
     * The module hands this fragment to the graph as IPhoneView, so the injected presenter reports
     * back to this instance.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.asList(
                new PhoneModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @OnClick(R.id.tv_cancel)
    void OnclickCancel(View view) {
        getActivity().onBackPressed();
    }

    private void hideKeypad() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    @OnClick(R.id.btn_sendcode)
    void OnPhoneNumber(View view) {
        hideKeypad();
        // Saved before the request because the backend answers later, and checkForIndianNumber
        // reads this field rather than the picker.
        countryCode = countryCodePicker.getSelectedCountryCode();
        if (!et_phonenum.getText().toString().isEmpty()) {
            if (countryCodePicker.isValidFullNumber()) {
                // Only digits are sent, so "98765 43210" goes to the presenter as "9876543210".
                presenter.sendPhoneNumber(countryCode, et_phonenum.getText().toString().replaceAll("\\D", "").trim());
            } else {
                Alert.showAlert(getActivity(), "Invalid phone number");
            }
        } else {
            Alert.showAlert(getActivity(), "Mobile number field cannot be left blank");
        }
    }

    @Override
    public void setError(String message) {
        et_phonenum.setError(message);
        et_phonenum.requestFocus();
    }

    @Override
    public void success(String message, boolean available, String sid) {
        // When available is false the stored sid stays unchanged and the user is offered the
        // sign-in instead.
        if (available) {
            this.sid = sid;
            checkForIndianNumber();
        } else {
            setDialogError("Mobile number already exist.");
        }
    }

    @Override
    public void otpSuccess(Boolean success, String sid) {
        // On success, SID plus msg91 false tell the code screen to check the code through the
        // service rather than against a code made here.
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
        // autoDismiss(false) stops the button from closing the dialog by itself, so onPositive
        // dismisses it and then retries with the stored countryCode and sid, without asking the
        // backend again.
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
                    currentDialog = null;
                })
                .show();
    }

    /**
     * The number belongs to an account already: the user may go to the sign-in instead.
     */
    @Override
    public void setDialogError(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title(message)
                .negativeText("Cancel")
                .positiveText("Login")
                .autoDismiss(false)
                .onNegative((negativeDialog, action) -> negativeDialog.dismiss())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        currentDialog.dismiss();
                        presenter.login();
                    }
                })
                .dismissListener((dialog) -> {
                    currentDialog = null;
                })
                .show();
    }

    // Indian numbers get a code made here and sent through SendOTP; others go through the presenter
    private void checkForIndianNumber() {
        // With "91" the number is sent through SendOTP, so +91 numbers take that path and +44
        // numbers take the service path.
        if (countryCode.equals("91")) {
            initiateVerification();
        } else {
            // showProgress can follow the call because the client posts its answer to the main
            // thread, so the answer runs only after this method returns.
            presenter.startVerification(countryCodePicker.getFormattedFullNumber(), sid);
            showProgress();
        }
    }

    void initiateVerification() {
        // nextInt(9000) yields 0 to 8999, and adding 1000 gives 1000 to 9999, so the code is
        // always four digits: 0 becomes "1000" and 8999 becomes "9999".
        String randomOtpString = String.valueOf(new SecureRandom().nextInt(9000) + 1000);

        // getE164Number strips every non-digit, so "+91 98765 43210" is passed as "919876543210",
        // with no "+".
        mVerification = SendOtpVerification.createSmsVerification(
                SendOtpVerification.config(getE164Number())
                        .context(getContext())
                        .autoVerification(true)
                        .senderId("SPROTR")
                        .otp(randomOtpString)
                        .build(), this);

        // The code screen opens without waiting for onInitiated, so a failed send shows up only
        // through onInitiationFailed once the screen is already open.
        mVerification.initiate();
        args.putString("msg91OTP", randomOtpString);
        args.putBoolean("msg91", true);
        startVerifyFragment();
    }

    private void startVerifyFragment() {
        VerifyFragment verifyFragment = new VerifyFragment();
        // These keys are written at the moment of opening, so they reflect the picker as it is
        // then; EmailVerified is always false on this path.
        args.putString("CountryCode", countryCode);
        args.putString("CountryName", countryCodePicker.getSelectedCountryNameCode());
        args.putString("PhoneNumber", countryCodePicker.getFormattedFullNumber());
        args.putBoolean("EmailVerified", false);
        // The screen gets a copy of args, so later writes to args, for instance from a retry, do
        // not change the arguments of a screen already opened.
        verifyFragment.setArguments(new Bundle(args));
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, verifyFragment);
        // Putting the transaction on the back stack lets back return to this phone step from the
        // code screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private String getE164Number() {
        return countryCodePicker.getFormattedFullNumber().replaceAll("\\D", "").trim();
    }

    /**
     * SendOTP's callbacks only log or stay empty here; the code screen checks the typed code
     * against msg91OTP.
     */
    @Override
    public void onInitiated(String s) {
        Timber.d("SendOTP request %s", s);
    }

    @Override
    public void onInitiationFailed(Exception e) {
        // The code screen is already up; the user learns that no SMS is coming.
        Timber.e(e, "SendOTP failed");
        Toast.makeText(app, "The verification code could not be sent. Please try again.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVerified(String s) {
    }

    @Override
    public void onVerificationFailed(Exception e) {
    }
}
