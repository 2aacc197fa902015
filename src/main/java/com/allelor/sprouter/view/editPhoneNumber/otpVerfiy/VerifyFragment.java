/*
 * Drives the four-box code entry and sends the joined code to one of two checks. onCreateView
 * reads the arguments, wires GenericTextWatcher (focus forward) and onKey (focus back), and starts
 * the resend countdown. onOKbutton either compares the code with msgOTP on the spot or hands it to
 * VerifyPresenter, whose answers come back through checkVerify, otpSuccess, phoneSaved,
 * serviceFail and setDialogError. Both paths end in presenter.savePhone, and phoneSaved finishes
 * the activity. isTimerFinished and the clickability of tv_resend_timer are set only by
 * startResendTimer and its onFinish, and together they gate onResendClick.
 */
package com.allelor.sprouter.view.editPhoneNumber.otpVerfiy;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.msg91.sendotpandroid.library.SendOtpVerification;
import com.msg91.sendotpandroid.library.Verification;
import com.msg91.sendotpandroid.library.VerificationListener;
import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The code screen of "change phone number". Indian numbers (msg91 = true) get a code made on the
 * phone and sent through MSG91, and the typed code is compared with it here; other numbers get
 * their code from the verification service that SID names, which checks it. A right code saves
 * the number on the account and closes ChangePhoneNumberActivity (whose result is already
 * RESULT_OK, so Edit profile shows the new number).
 *
 * Arguments (from ChangePhNumberFragment): PhoneNumber (formatted full number), msg91, and
 * msg91OTP or SID (CountryCode and CountryName come along too; the number already holds both).
 */
public class VerifyFragment extends BaseFragment implements IVerifyView, View.OnKeyListener, VerificationListener {

    /**
     * How long the user waits before a new code can be asked for.
     */
    private static final long RESEND_WAIT_MS = 30000;

    /**
     * VerifyModule, returned from getModules, binds this fragment as the IVerifyView that
     * VerifyPresenter's constructor takes.
     */
    @Inject
    VerifyPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_resend_timer)
    TextView tv_resend_timer;
    @BindView(R.id.tv_emailotp)
    TextView tv_emailotp;
    /**
     * The four boxes are read in order 1 to 4; onOKbutton joins them, so boxes holding 4, 7, 0, 2
     * give "4702".
     */
    @BindView(R.id.et_inputCode1)
    EditText et_inputCode1;
    @BindView(R.id.et_inputCode2)
    EditText et_inputCode2;
    @BindView(R.id.et_inputCode3)
    EditText et_inputCode3;
    @BindView(R.id.et_inputCode4)
    EditText et_inputCode4;

    /**
     * Set only by onResendClick on the msg91 path; each resend replaces it with a new
     * Verification.
     */
    private Verification mVerification;
    /**
     * The dialog last shown by verifiedFailed, serviceFail or setDialogError; each dialog's
     * dismiss listener resets it to null.
     */
    private MaterialDialog currentDialog;
    /**
     * The running resend countdown. startResendTimer cancels the previous one before making a new
     * one, and onDestroyView cancels it.
     */
    private CountDownTimer resendTimer;
    /**
     * False from startResendTimer until the countdown's onFinish; onResendClick does nothing while
     * it is false.
     */
    private boolean isTimerFinished;

    /**
     * Read from the SID argument only when msg91 is false, and replaced by the sid that otpSuccess
     * reports after a resend.
     */
    private String sid;
    /**
     * The formatted number from the PhoneNumber argument. It goes as is to the verification
     * service and to savePhone, and getE164Number reduces it to digits for the resend path.
     */
    private String Phonenumber;
    /**
     * Read only when msg91 is true; onOKbutton compares the typed code with it, and a resend sends
     * it again.
     */
    private String msgOTP;
    private boolean isMSG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Verify Phone Number");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        // The colour goes on the status bar only from Lollipop on, the first level where
        // Window.setStatusBarColor exists.
        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(color);
        }
        setupToolbar();
        changelistner();

        // Needs the argument bundle, since getArguments is read without a null check.
        Phonenumber = getArguments().getString("PhoneNumber");
        // getBoolean gives false when msg91 is missing, which selects the verification service
        // path.
        isMSG = getArguments().getBoolean("msg91");
        // Only the field for the chosen path is filled; the other one stays null.
        if (isMSG) {
            msgOTP = getArguments().getString("msg91OTP");
        } else {
            sid = getArguments().getString("SID");
        }

        // One listener serves all four boxes; onKey tells them apart by comparing the view with
        // each field.
        et_inputCode1.setOnKeyListener(this);
        et_inputCode2.setOnKeyListener(this);
        et_inputCode3.setOnKeyListener(this);
        et_inputCode4.setOnKeyListener(this);
        // A new number is verified by SMS only: the sign-up's e-mail route has no place here.
        tv_emailotp.setVisibility(View.GONE);
        et_inputCode1.requestFocus();
        // The resend link starts locked for RESEND_WAIT_MS, counted from when the screen opens.
        startResendTimer();
        return view;
    }

    private void setupToolbar() {
        toolbar.setTitle("Phone Number");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.drawable.back);
        // Back to the number screen (this screen is on the back stack), e.g. to fix the number.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
    }

    /**
     * Each box gets its own watcher holding that box, so afterTextChanged knows which box changed.
     */
    private void changelistner() {
        et_inputCode1.addTextChangedListener(new GenericTextWatcher(et_inputCode1));
        et_inputCode2.addTextChangedListener(new GenericTextWatcher(et_inputCode2));
        et_inputCode3.addTextChangedListener(new GenericTextWatcher(et_inputCode3));
        et_inputCode4.addTextChangedListener(new GenericTextWatcher(et_inputCode4));
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new VerifyModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes after the fragment and pauses before it (see onPause), so the
        // presenter's active span lies inside the fragment's.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super.onDestroyView so no onTick or onFinish writes to tv_resend_timer
        // after the view is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_ok)
    void onOKbutton(View view) {
        hideKeypad();
        String otp_code = et_inputCode1.getText().toString() + et_inputCode2.getText().toString()
                + et_inputCode3.getText().toString() + et_inputCode4.getText().toString();

        // If any box is empty, only the toast shows; nothing is checked or saved.
        if (!validate(et_inputCode1.getText().toString(), et_inputCode2.getText().toString(),
                et_inputCode3.getText().toString(), et_inputCode4.getText().toString())) {
            Toast.makeText(getContext(), "Verification code cannot be left blank", Toast.LENGTH_SHORT).show();
        } else if (isMSG) {
            // A local match saves the number at once; savePhone shows its own progress.
            if (otp_code.equals(msgOTP)) {
                presenter.savePhone(Phonenumber);
            } else {
                verifiedFailed();
            }
        } else {
            // The progress stays until VerifyPresenter's listener hides it and calls checkVerify
            // or serviceFail.
            showProgress("Verifying...");
            presenter.verificationCheck(sid, Phonenumber, otp_code);
        }
    }

    /**
     * Asks for a new code once the wait is over: MSG91 sends the same code again by a call, the
     * verification service sends a new one.
     */
    @OnClick(R.id.tv_resend_timer)
    void onResendClick(View view) {
        // Taps during the countdown are dropped here as well as by the view being unclickable.
        if (!isTimerFinished) {
            return;
        }
        if (isMSG) {
            // Builds a Verification for the digits-only number with the existing msgOTP, with this
            // fragment as its listener.
            mVerification = SendOtpVerification.createSmsVerification(
                    SendOtpVerification.config(getE164Number())
                            .context(getContext())
                            .autoVerification(true)
                            .senderId("SPROTR")
                            .otp(msgOTP)
                            .build(), this);
            mVerification.resend("voice");
            Toast.makeText(getContext(), "You will get a call with the code", Toast.LENGTH_SHORT).show();
            // This path gets no callback from the presenter, so the countdown restarts right away;
            // the service path restarts it in otpSuccess.
            startResendTimer();
        } else {
            // otpSuccess hides this progress, because VerifyPresenter.resendCode ends in
            // otpSuccess on both success and failure.
            showProgress("Sending code...");
            presenter.resendCode(sid, Phonenumber);
        }
    }

    private void startResendTimer() {
        isTimerFinished = false;
        // The link is locked before the timer is built, so no tap gets in between.
        tv_resend_timer.setClickable(false);
        // Cancelling the old timer keeps two countdowns from both writing the label, and keeps an
        // old one from setting isTimerFinished early.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new CountDownTimer(RESEND_WAIT_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the time left up to whole seconds. For 29001 ms, (29001 + 999) / 1000 =
                // 30, shown as "0:30"; for 1 ms it shows "0:01". The "0:" prefix fits only while
                // RESEND_WAIT_MS stays under a minute.
                tv_resend_timer.setText(String.format("Resend code in 0:%02d", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                isTimerFinished = true;
                tv_resend_timer.setText("Resend code");
                tv_resend_timer.setClickable(true);
            }
        }.start();
    }

    @Override
    public void checkVerify(Boolean status) {
        // status is unboxed here; VerifyPresenter passes it from a primitive boolean.
        if (status) {
            // A right code from the service is saved the same way as a local match in onOKbutton.
            presenter.savePhone(Phonenumber);
        } else {
            verifiedFailed();
        }
    }

    @Override
    public void otpSuccess(Boolean status, String sid) {
        hideProgress();
        if (status) {
            // The new sid replaces the old one, so the next check goes to the service that sent
            // the latest code.
            this.sid = sid;
            Toast.makeText(getContext(), "A new code has been sent", Toast.LENGTH_SHORT).show();
            // Clears the boxes so a code typed from the earlier message is not sent again.
            clear_editfield();
            startResendTimer();
        } else {
            // A failed resend shows the service-error dialog and does not restart the timer, so
            // the link stays clickable for another try.
            serviceFail();
        }
    }

    @Override
    public void phoneSaved() {
        Toast.makeText(getContext(), "Phone number updated", Toast.LENGTH_SHORT).show();
        // Finishing the activity ends the whole change-number flow, not just this fragment.
        getActivity().finish();
    }

    public void verifiedFailed() {
        hideProgress();
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Verification Failed !")
                .content("Verification code was incorrect")
                .positiveText("OK")
                .onPositive((dialog, action) -> {
                    // Only OK clears the boxes and puts focus back on box 1; closing the dialog
                    // any other way keeps the typed digits.
                    clear_editfield();
                    dialog.dismiss();
                })
                .dismissListener(dialogInterface -> {
                    currentDialog = null;
                }).show();
    }

    @Override
    public void serviceFail() {
        hideProgress();
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Something went wrong, please try again.")
                .positiveText("Ok")
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .dismissListener(dialogInterface -> {
                    currentDialog = null;
                }).show();
    }

    @Override
    public void setDialogError(String message) {
        // Shows the server's validation message as the title, after the presenter has already
        // hidden the progress.
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title(message)
                .positiveText("Ok")
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .dismissListener(dialogInterface -> {
                    currentDialog = null;
                }).show();
    }

    private void clear_editfield() {
        et_inputCode1.getText().clear();
        et_inputCode2.getText().clear();
        et_inputCode3.getText().clear();
        et_inputCode4.getText().clear();
        // Clearing fires afterTextChanged with length 0, which moves no focus, so focus is set
        // back on box 1 here.
        et_inputCode1.requestFocus();
    }

    private boolean validate(String cod1, String cod2, String cod3, String cod4) {
        // True only when every box holds text; "1", "", "3", "4" gives false.
        return !TextUtils.isEmpty(cod1) && !TextUtils.isEmpty(cod2) && !TextUtils.isEmpty(cod3) && !TextUtils.isEmpty(cod4);
    }

    private String getE164Number() {
        // Keeps only the digits, so "+1 201-555-0123" becomes "12015550123", without the plus
        // sign.
        return Phonenumber.replaceAll("\\D", "").trim();
    }

    private void hideKeypad() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the fragment's view window token; the OK tap that calls this happens only while
        // that view exists.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Each box has one instance, which holds the box it watches; only afterTextChanged acts.
     */
    public class GenericTextWatcher implements TextWatcher {
        private View view;

        public GenericTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
            // Each filled box moves the focus on to the next one.
            if (editable.length() == 1) {
                // A filled box 4 moves nothing, so focus stays there for OK. Pasting several
                // characters gives a length above 1, and then focus does not move.
                if (view == et_inputCode1) {
                    et_inputCode2.requestFocus();
                } else if (view == et_inputCode2) {
                    et_inputCode3.requestFocus();
                } else if (view == et_inputCode3) {
                    et_inputCode4.requestFocus();
                }
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Delete in an empty box clears the box before it and moves back there.
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && ((EditText) view).getText().length() == 0) {
            // Box 1 has no box before it, so Delete in an empty box 1 does nothing more.
            if (view == et_inputCode2) {
                et_inputCode1.setText("");
                et_inputCode1.requestFocus();
            } else if (view == et_inputCode3) {
                et_inputCode2.setText("");
                et_inputCode2.requestFocus();
            } else if (view == et_inputCode4) {
                et_inputCode3.setText("");
                et_inputCode3.requestFocus();
            }
        }
        // Returning false also lets the box handle the key itself.
        return false;
    }

    /**
     * These receive the outcome of the Verification built in onResendClick. None of them changes
     * the screen, and the code is still checked against msgOTP in onOKbutton.
     */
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
