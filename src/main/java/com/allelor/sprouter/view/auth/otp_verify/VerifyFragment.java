/*
 * Shows a four-box screen for a verification code and picks one of three checks. On the SMS path
 * the code is compared with one already held in the arguments. On the server path the code and a
 * session id go to the presenter. On the email path the code is compared with an email code from
 * the arguments. onCreateView reads every argument that onOKbutton, checkVerify and
 * startRegisterFragment rely on, so it must run first. A matching code replaces this screen with
 * the registration screen in R.id.frame_container, and a wrong code shows a failure dialog that
 * clears the boxes. currentDialog holds the dialog opened last, and most dialogs reset it to null
 * through a dismiss listener.
 */
package com.allelor.sprouter.view.auth.otp_verify;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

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
import com.allelor.sprouter.view.auth.email.EmailFragment;
import com.allelor.sprouter.view.auth.phone.PhoneFragment;
import com.allelor.sprouter.view.auth.register.RegistrationFragment;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class VerifyFragment extends BaseFragment implements IVerifyView, View.OnKeyListener, VerificationListener {


    /**
     * Filled by the injection adapter and handed out through getPresenter; onOKbutton and
     * setDialogError call it directly.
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
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.et_inputCode1)
    EditText et_inputCode1;
    @BindView(R.id.et_inputCode2)
    EditText et_inputCode2;
    @BindView(R.id.et_inputCode3)
    EditText et_inputCode3;
    @BindView(R.id.et_inputCode4)
    EditText et_inputCode4;
    @BindView(R.id._linearlayout_verifycode)
    LinearLayout verifycode_layout;
    @BindView(R.id._linearlayout_otp)
    LinearLayout otpcode_layout;

    /**
     * Set only by ResendCode, which creates a new verification object on every call.
     */
    private Verification mVerification;
    /**
     * Private and never assigned, so it keeps its default false; enableInputField reads it to
     * decide whether the resend text can be tapped.
     */
    private boolean isTimerFinished;

    private MaterialDialog currentDialog;

    /**
     * Read from the SID argument when the SMS flag is off, and replaced whenever otpSuccess
     * delivers a new one; it is passed with the code to presenter.verificationCheck.
     */
    private String sid;
    /**
     * Kept without a plus sign: startRegisterFragment adds one, while onClickEmailOtp passes it on
     * as read.
     */
    private String CountryCode;
    private String Phonenumber;
    private String CountryName;
    /**
     * Read with getBoolean, which gives false when the key is absent. True selects the email path,
     * where the code is compared with emailOTP and the email goes on to registration.
     */
    private Boolean email_verified;
    private String Email;
    private String otp_code;
    /**
     * Both expected codes are compared as whole strings with otp_code, so "1234" matches only when
     * the boxes hold 1, 2, 3 and 4 in that order.
     */
    private String emailOTP;
    private String msgOTP;
    private Boolean isMSG;
    /**
     * Set true in onDestroyView; while it is false, enableInputField updates whether the resend
     * text is clickable.
     */
    private boolean isVerified=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit(" ");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify, container, false);
        // ButterKnife fills the @BindView fields and wires the click handlers here, so every view
        // access below depends on this line running first.
        setUnbinder(ButterKnife.bind(this,view));
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
        // default status bar while the color is still computed.
        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(color);
        }
        setupToolbar();
        changelistner();
        // getArguments() must return a Bundle; without one these reads throw NullPointerException,
        // and missing keys give null strings.
        CountryCode=getArguments().getString("CountryCode");
        Phonenumber=getArguments().getString("PhoneNumber");
        CountryName = getArguments().getString("CountryName");
        isMSG = getArguments().getBoolean("msg91");

        // Only one of msgOTP and sid is read: with the flag on the code is checked locally against
        // msgOTP, and with it off sid is sent to the server check.
        if(isMSG){
            msgOTP = getArguments().getString("msg91OTP");
        }else {
            sid=getArguments().getString("SID");
        }
        email_verified = getArguments().getBoolean("EmailVerified");
        // The key listeners handle backspace and move focus back, while the text watchers set up
        // in changelistner move it forward.
        et_inputCode1.setOnKeyListener(this);
        et_inputCode2.setOnKeyListener(this);
        et_inputCode3.setOnKeyListener(this);
        et_inputCode4.setOnKeyListener(this);
        // The phone path only focuses the first box. The email path hides the resend timer and the
        // extra text, and makes the email prompt unclickable so taps no longer switch to the email
        // screen.
        if(!email_verified){

            enableInputField(true);

        }else{
            emailOTP=getArguments().getString("EmailOtp");
            Email=getArguments().getString("Email");
            tv_resend_timer.setVisibility(View.GONE);
            textview.setVisibility(View.GONE);
            tv_emailotp.setText("Check your email");
            tv_emailotp.setClickable(false);
        }
        return view;
    }

    /**
     * The toolbar's back arrow goes through goBack's confirmation dialog instead of leaving the
     * screen at once.
     */
    private void setupToolbar() {
        toolbar.setTitle("Sign Up");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(view -> {
            goBack();
        });
    }

    /**
     * Each watcher keeps a reference to its own box so afterTextChanged knows which box to focus
     * next.
     */
    private void changelistner() {
        et_inputCode1.addTextChangedListener(new GenericTextWatcher(et_inputCode1));
        et_inputCode2.addTextChangedListener(new GenericTextWatcher(et_inputCode2));
        et_inputCode3.addTextChangedListener(new GenericTextWatcher(et_inputCode3));
        et_inputCode4.addTextChangedListener(new GenericTextWatcher(et_inputCode4));
    }



    /**
     * Because of autoDismiss(false), each button callback must dismiss the dialog itself. Yes
     * replaces this screen with a new PhoneFragment, which drops everything entered here.
     */
    private void goBack() {
        currentDialog=new MaterialDialog.Builder(getActivity())
                .title("Do You Want Exit From Verification ?")
                .negativeText("No")
                .positiveText("Yes")
                .autoDismiss(false)
                .onNegative((negativeDialog, action) -> {
                    negativeDialog.dismiss();
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        currentDialog.dismiss();
                        PhoneFragment fragment = new PhoneFragment();
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.frame_container, fragment);
                        transaction.commit();
                    }
                })
                .dismissListener(dialogInterface -> {
                    currentDialog = null;
                }).show();
    }

    /**
     * The module wraps this fragment, so any IVerifyView injected in this graph is this instance.
     */
    @Override
    protected List<Object> getModules() {

        return Arrays.asList(new VerifyModule(this));

    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setError(String msg) {

    }

    /**
     * Shows msg as the dialog title with two buttons: Login calls presenter.login() and then
     * dismisses, and Cancel only dismisses.
     */
    @Override
    public void setDialogError(String msg) {
        currentDialog=new MaterialDialog.Builder(getActivity())
                .title(msg)
                .negativeText("Cancel")
                .positiveText("Login")
                .autoDismiss(false)
                .onNegative((negativeDialog, action) -> {
                    negativeDialog.dismiss();
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        presenter.login();
                        currentDialog.dismiss();
                    }
                })
                .dismissListener(dialogInterface -> {
                    currentDialog = null;
                }).show();
        // The dialog has no input field unless one was configured
        if (currentDialog != null && currentDialog.isShowing() && currentDialog.getInputEditText() != null) {
            currentDialog.getInputEditText().setError(msg);
        }
    }

    /**
     * Builds the registration arguments with a plus sign before the country code, so "91" becomes
     * "+91". Email and EmailVerified are added only on the email path, so on the phone path
     * EmailVerified is absent rather than false.
     */
    private void startRegisterFragment(Boolean email_verified) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CountryCode","+"+CountryCode);
        bundle.putString("CountryName",CountryName);
        bundle.putString("PhoneNumber",Phonenumber);
        if(email_verified) {
            bundle.putString("Email",Email);
            bundle.putBoolean("EmailVerified",email_verified);
        }
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();
    }


    /**
     * Clearing fires afterTextChanged with length 0, which moves no focus; enableInputField(true)
     * then puts focus back on the first box.
     */
    private void clear_editfield() {
        et_inputCode1.getText().clear();
        et_inputCode2.getText().clear();
        et_inputCode3.getText().clear();
        et_inputCode4.getText().clear();
        enableInputField(true);
    }

    /**
     * enableInputField(false) refreshes the resend clickability without moving focus. OK clears
     * the boxes, hides the progress dialog that the server path shows, and closes this dialog.
     */
    public void verifiedFailed() {
        enableInputField(false);
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Verification Failed !")
                .content("Verification code was incorrect")
                .negativeText("")
                .positiveText("OK")
                .onPositive((negativeDialog, action) -> {
                    clear_editfield();
                    hideProgress();
                    currentDialog.dismiss();
                }).show();

    }

    /**
     * Builds an SMS verification for the digits-only number, with msgOTP as the code and this
     * fragment as listener, then requests a resend over the "voice" channel.
     */
    public void ResendCode() {
            mVerification =SendOtpVerification.createSmsVerification
                (SendOtpVerification.config(getE164Number())
                        .context(getContext()).autoVerification(true)
                        .senderId("SPROTR")
                        .otp(msgOTP)
                        .build(), this);
        mVerification.resend("voice");
    }






    /**
     * Joins the boxes in order, so 1, 2, 3, 4 gives "1234". The blank check comes first, so an
     * empty box shows a toast instead of a comparison with a short code.
     */
    @OnClick(R.id.btn_ok)
    void onOKbutton(View view) {
        hideKeypad();
        otp_code=et_inputCode1.getText().toString()+et_inputCode2.getText().toString()+et_inputCode3.getText().toString()+et_inputCode4.getText().toString();

        if(!validate(et_inputCode1.getText().toString(),et_inputCode2.getText().toString(),et_inputCode3.getText().toString(),et_inputCode4.getText().toString())){
            Toast.makeText(getContext(),"Verification code cannot be left blank",Toast.LENGTH_SHORT).show();
        }else{
            if(!email_verified) {
                if(isMSG){
                    if(otp_code.equals(msgOTP)){
                        startRegisterFragment(email_verified);
                    }else if(!otp_code.equals(msgOTP)){
                        verifiedFailed();
                    }
                }else {
                    // The progress dialog shown here is hidden by the OK buttons of verifiedFailed
                    // and serviceFail.
                    presenter.verificationCheck(sid, Phonenumber, otp_code);
                    showProgress("Verifying...");
                }
            }else{
                if(otp_code.equals(emailOTP)){
                    startRegisterFragment(email_verified);
                }else if(!otp_code.equals(emailOTP)){
                    verifiedFailed();
                }
            }
        }
    }


    /**
     * True moves on to registration with the current email_verified value; false shows the failure
     * dialog.
     */
    @Override
    public void checkVerify(Boolean status) {
        if(status){
            startRegisterFragment(email_verified);
        }else{
            verifiedFailed();
        }
    }

    /**
     * A generic error dialog whose OK also hides any progress dialog left by the server path.
     */
    @Override
    public void serviceFail() {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Something went wrong, please try again.")
                .positiveText("Ok")
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        hideProgress();
                        currentDialog.dismiss();
                    }
                })
                .dismissListener(dialogInterface -> {
                    currentDialog = null;
                }).show();
    }



    /**
     * Stores only the new sid, so the next server check uses it; status is not read.
     */
    @Override
    public void otpSuccess(Boolean status, String sid) {
            this.sid=sid;
    }

    /**
     * Checks emptiness only; TextUtils.isEmpty treats null and "" the same, and what each box
     * holds is not otherwise checked.
     */
    private boolean validate(String cod1,String cod2,String cod3,String cod4){
        boolean valid=true;
        if(TextUtils.isEmpty(cod1))
            valid=false;
        if(TextUtils.isEmpty(cod2))
            valid=false;
        if(TextUtils.isEmpty(cod3))
            valid=false;
        if(TextUtils.isEmpty(cod4))
            valid=false;
        return valid;
    }

     /**
      * enable only decides whether focus goes to the first box; the resend text's clickability
      * follows isTimerFinished as long as isVerified is false.
      */
     void enableInputField(boolean enable) {
        if (enable) {
            et_inputCode1.requestFocus();
        }
        if(!isVerified){
            if(isTimerFinished){
                tv_resend_timer.setClickable(true);
            }else{
                tv_resend_timer.setClickable(false);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Removes every non-digit, so "98765 43210" becomes "9876543210"; no country code is added.
     */
    private String getE164Number() {
        return Phonenumber.replaceAll("\\D", "").trim();
    }

    /**
     * Moves focus forward, box 1 to 2 to 3 to 4, only when a box holds exactly one character;
     * clearing to length 0 or typing a second character leaves focus in place.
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
            String text = editable.toString();
            switch (view.getId()) {
                case R.id.et_inputCode1:
                    if (text.length() == 1)
                        et_inputCode2.requestFocus();
                    break;
                case R.id.et_inputCode2:
                    if (text.length() == 1)
                        et_inputCode3.requestFocus();
                    break;
                case R.id.et_inputCode3:
                    if (text.length() == 1)
                        et_inputCode4.requestFocus();
                    break;
                case R.id.et_inputCode4:
                    if (text.length() == 1);
                    break;
            }
        }
    }

    /**
     * Needs getView() to be non-null, so it works only while the fragment's view exists.
     */
    private void hideKeypad() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * After the view is torn down, later enableInputField calls no longer touch tv_resend_timer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isVerified=true;
    }

    /**
     * Delete pressed in box N, for N above 1, clears box N-1 and focuses it; for example, delete
     * in box 3 empties box 2. Returning false lets the EditText also apply the key to its own
     * text.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.et_inputCode1:
                    et_inputCode1.requestFocus();
                    break;
                case R.id.et_inputCode2:
                    et_inputCode1.setText("");
                    et_inputCode1.requestFocus();
                    break;
                case R.id.et_inputCode3:
                    et_inputCode2.setText("");
                    et_inputCode2.requestFocus();
                    break;
                case R.id.et_inputCode4:
                    et_inputCode3.setText("");
                    et_inputCode3.requestFocus();
                    break;

            }
        }
        return false;
    }

    /**
     * The library callbacks are empty; on the SMS path the result is decided by comparing with
     * msgOTP in onOKbutton.
     */
    @Override
    public void onInitiated(String s) {

    }

    @Override
    public void onInitiationFailed(Exception e) {

    }

    /**
     * Replaces this screen with the email screen and passes on the country and phone values read
     * in onCreateView.
     */
    @OnClick(R.id.tv_emailotp)
    void onClickEmailOtp(View view){
        EmailFragment fragment = new EmailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CountryCode",CountryCode);
        bundle.putString("CountryName",CountryName);
        bundle.putString("PhoneNumber",Phonenumber);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        transaction.commit();

    }

    @Override
    public void onVerified(String s) {

    }

    @Override
    public void onVerificationFailed(Exception e) {

    }
}
