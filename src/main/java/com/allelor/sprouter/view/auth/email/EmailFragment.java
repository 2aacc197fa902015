/*
 * Collects the address for the e-mail step of a sign-up and opens the code screen once the backend
 * has mailed the code. Arguments from the phone step are read in onCreate. A send click makes the
 * code and hands the address and code to EmailPresenter, which validates and sends. The presenter
 * answers through emailError or successOtpSent. Only a success builds VerifyFragment's arguments
 * and replaces this screen, which stays on the back stack.
 */
package com.allelor.sprouter.view.auth.email;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.auth.otp_verify.VerifyFragment;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Verifying the sign-up by e-mail instead of by phone code: the address gets a four-digit code
 * made here, and the code screen opens with EmailVerified, EmailOtp and Email; the phone
 * arguments it came with (CountryCode, CountryName, PhoneNumber) travel along.
 */
public class EmailFragment extends BaseFragment implements IEmailView {

    @Inject
    EmailPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.err_email)
    TextView errEmail;

    /**
     * Read from the arguments in onCreate and passed on unchanged to the code screen; they stay
     * null when the fragment was created without arguments.
     */
    private String countryCode, countryName, phoneNumber;

    public EmailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            countryCode = args.getString("CountryCode");
            countryName = args.getString("CountryName");
            phoneNumber = args.getString("PhoneNumber");
        }
        sendPageHit("Sign Up Email");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email, container, false);
        setUnbinder(ButterKnife.bind(this, view));

        toolbar.setTitle("Sign Up");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the presenter follows this screen's lifecycle; onPause reaches the
        // presenter before super.onPause, the reverse of this order.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @OnClick(R.id.btn_sendcode)
    void onSendCodeClick(View view) {
        hideKeyboard(view);
        // Hides any earlier error so only the result of this attempt is shown.
        errEmail.setVisibility(View.GONE);
        // nextInt(9000) gives 0 to 8999, so adding 1000 always yields four digits: 0 becomes
        // "1000" and 8999 becomes "9999". Each click makes a new code.
        String otp = String.valueOf(new SecureRandom().nextInt(9000) + 1000);
        // The address is trimmed here; the presenter validates it and reports a bad one back
        // through emailError.
        presenter.sendEmail(etEmail.getText().toString().trim(), otp);
    }

    @Override
    public void emailError(String error) {
        // Focus moves back to the field so the user can correct the address right away.
        etEmail.requestFocus();
        errEmail.setText(error);
        errEmail.setVisibility(View.VISIBLE);
    }

    @Override
    public void successOtpSent(String msg, boolean show, String email, String otp) {
        if (show) {
            startVerify(email, otp);
        } else {
            // A refused send that comes with no message from the backend still shows a fallback
            // line under the field.
            emailError(TextUtils.isEmpty(msg) ? "The code could not be sent to this address." : msg);
        }
    }

    private void startVerify(String email, String otp) {
        VerifyFragment verifyFragment = new VerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EmailVerified", true);
        bundle.putString("EmailOtp", otp);
        bundle.putString("Email", email);
        bundle.putBoolean("msg91", false);
        bundle.putString("CountryCode", countryCode);
        bundle.putString("CountryName", countryName);
        bundle.putString("PhoneNumber", phoneNumber);
        verifyFragment.setArguments(bundle);

        // Replaces the step inside frame_container of the parent fragment manager; addToBackStack
        // lets back return to this e-mail screen.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, verifyFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected List<Object> getModules() {
        // EmailModule binds this fragment as the IEmailView that the presenter is built with.
        return Arrays.asList(
                new EmailModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }
}
