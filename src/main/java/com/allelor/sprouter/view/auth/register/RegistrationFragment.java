/*
 * Collects the individual sign-up fields and hands them, with the phone data from its arguments,
 * to RegistrationPresenter.submit. It then shows what the presenter reports back through the
 * IRegistrationView calls: per-field error labels, toasts, an alert, or a move to VerifyFragment
 * when an e-mail code was sent. onCreate reads the arguments once into fields that onEnterClick
 * and startVerify read later. The avatar takes the path bottom sheet, crop activity,
 * onActivityResult, presenter.updateImage, and removing it passes null instead. clearErrors runs
 * before each button action, so only the latest reply's errors stay visible.
 */
package com.allelor.sprouter.view.auth.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.allelor.module_commons.utils.IntentFactory;
import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.auth.otp_verify.VerifyFragment;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The last step of an individual sign-up: name, username, e-mail, password, avatar and the terms.
 * It is opened by the code check with the verified phone (arguments CountryCode with its "+",
 * CountryName, PhoneNumber) and, when the e-mail was the verified one, Email and EmailVerified;
 * without arguments the form starts empty.
 */
public class RegistrationFragment extends BaseFragment implements IRegistrationView {

    /**
     * Supplied through the RegistrationModule that getModules builds on this fragment, and paused
     * and resumed together with it.
     */
    @Inject
    RegistrationPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_profile_image)
    ImageView ivProfileImage;

    @BindView(R.id.add_btn_holder)
    MaterialRippleLayout mrlAddBtnRipple;

    @BindView(R.id.btn_add_profile_image)
    Button buttonAddProfileImage;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_confirm_password)
    EditText etConfirm;

    @BindView(R.id.et_first_name)
    EditText etFirstName;

    @BindView(R.id.et_last_name)
    EditText etLastName;

    @BindView(R.id.et_username)
    EditText etUsername;

    @BindView(R.id.tv_create_new_Acc)
    TextView tvCreateNewAcc;

    @BindView(R.id.tv_login)
    TextView tvLlogin;

    @BindView(R.id.tv_terms_conditions)
    TextView tvTermsConditions;

    @BindView(R.id.cb_terms_conditions)
    CheckBox cbTermsConditions;

    @BindView(R.id.img_show_pass_btn)
    ImageView ImgShowPassBtn;

    @BindView(R.id.img_show_connfirmpass_btn)
    ImageView ImgShowConfirmPassBtn;

    /* Errors If Any. */

    @BindView(R.id.err_first_name)
    TextView errFirst_name;

    @BindView(R.id.err_last_name)
    TextView errLast_name;

    @BindView(R.id.err_username)
    TextView errUsername;

    @BindView(R.id.err_email)
    TextView errEmail;

    @BindView(R.id.err_password)
    TextView errPassword;

    /**
     * The smallest side, in pixels, that openGallery lets the crop result have.
     */
    @BindDimen(R.dimen.social_circle)
    int socialSize;

    /**
     * The phone strings start as "" rather than null, so onEnterClick and startVerify can test and
     * trim them without null checks even when the fragment was opened with no arguments.
     * verifiedEmail keeps null when absent, which is why its use tests isEmpty.
     */
    private String countryCode = "", phoneNumber = "", countryName = "", verifiedEmail;
    /**
     * True only when the step before checked the e-mail's code; it locks the e-mail field, marks
     * the phone unverified and is sent to submit.
     */
    private boolean emailVerified;

    /**
     * Replaced by each openAvatarUploadBottomSheet call; the sheet's listeners dismiss whichever
     * dialog is stored here at that moment.
     */
    Dialog mBottomSheetDialog;
    /**
     * Set only when a crop produced a file path and cleared by the remove option; it decides
     * whether the sheet offers removal.
     */
    private boolean isAvatarSelected = false;

    public RegistrationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read once here, before onCreateView, which already needs emailVerified
        // and verifiedEmail to lock the e-mail field.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            countryCode = valueOrEmpty(args.getString("CountryCode"));
            countryName = valueOrEmpty(args.getString("CountryName"));
            phoneNumber = valueOrEmpty(args.getString("PhoneNumber"));
            emailVerified = args.getBoolean("EmailVerified", false);
            verifiedEmail = args.getString("Email");
        }
        // Sent once per fragment creation, not on every resume.
        sendPageHit("Registration");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        // The binder is passed to the base fragment; every @BindView field is null until this
        // call.
        setUnbinder(ButterKnife.bind(this, view));

        // The ripple around the add-avatar button is made visible here whatever the layout's
        // default is.
        mrlAddBtnRipple.setVisibility(View.VISIBLE);
        Typeface typeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        tvCreateNewAcc.setTypeface(typeFaceTitle);

        setupToolbar();

        // A verified address is the account's address: it is shown but not edited.
        if (emailVerified && !TextUtils.isEmpty(verifiedEmail)) {
            etEmail.setText(verifiedEmail);
            etEmail.setEnabled(false);
        }

        /*------------show the password toggles only while their field has text----------*/
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the toggle again when the field is cleared, so an empty field never shows
                // an eye button; after a rotation of text length 3 to 0 the icon goes.
                ImgShowPassBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the password field, for the confirmation's own toggle.
                ImgShowConfirmPassBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    private void setupToolbar() {
        toolbar.setTitle("Register");
        // getColor(int) resolves the color against the current theme-less resources.
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is resumed after the fragment, and paused in onPause before it, so it only
        // runs while the fragment is in the resumed state.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @OnClick(R.id.btn_enter)
    void onEnterClick(View view) {
        // Errors are hidden before submitting, so a field that is now valid loses the label from
        // the previous try.
        hideKeyboard(view);
        clearErrors();

        // The phone counts as verified only when its code was the one checked in the step before;
        // after the e-mail's code, a number typed earlier is kept unverified.
        String phoneVerified = TextUtils.isEmpty(phoneNumber) || emailVerified ? "0" : "1";

        presenter.submit(getActivity(), etEmail.getText().toString().trim(), etPassword.getText().toString().trim(),
                etConfirm.getText().toString().trim(), etFirstName.getText().toString().trim(),
                etLastName.getText().toString().trim(), etUsername.getText().toString().trim(),
                phoneNumber, countryCode, countryName, "A", phoneVerified, emailVerified, false,
                true, true, true, cbTermsConditions.isChecked(), 0);
    }

    @OnClick(R.id.tv_login)
    void onLoginClick(View view) {
        hideKeyboard(view);
        clearErrors();
        // Navigation to the sign-in screen is left to the presenter.
        presenter.login();
    }

    @OnClick(R.id.tv_terms_conditions)
    void onTermsConditionsClick(View view) {
        hideKeyboard(view);
        clearErrors();

        sendAnalyticsEvent("terms", "link_selected");
        // Opens the terms page in a custom tab tinted with the charcoal color; the event is sent
        // before the page opens.
        IntentFactory.launchWebsiteInChromeTab(getActivity(), "https://www.greenapp.example/terms-conditions/", R.color.charcoal, true);
    }

    /**
     * Clears focus from all six fields and hides the five error labels; the confirmation field has
     * no label of its own.
     */
    private void clearErrors() {
        etFirstName.clearFocus();
        etLastName.clearFocus();
        etUsername.clearFocus();
        etEmail.clearFocus();
        etPassword.clearFocus();
        etConfirm.clearFocus();

        errFirst_name.setVisibility(View.GONE);
        errLast_name.setVisibility(View.GONE);
        errUsername.setVisibility(View.GONE);
        errEmail.setVisibility(View.GONE);
        errPassword.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_add_profile_image)
    void onProfileImageClick() {
        openAvatarUploadBottomSheet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop activity's result is handled here; any other request code goes to the base
        // class.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // A cancelled crop is neither OK nor the error code, so it changes nothing.
            if (resultCode == Activity.RESULT_OK && result != null) {
                String filePath = result.getUriFilePath(getContext(), true);
                // Without a file path the preview, icon and isAvatarSelected stay as they were.
                if (filePath != null) {
                    // The preview is loaded from the content URI, not the file path, and drawn as
                    // a circle.
                    Picasso.get().load(result.getUriContent())
                            .transform(new CircleTransform())
                            .into(ivProfileImage);
                    buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_dark_blue_camera));
                    isAvatarSelected = true;
                }
                Timber.i("Selected File Path: %s", filePath);
                // The presenter receives the path even when it is null.
                presenter.updateImage(filePath);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE && result != null) {
                // Shows the crop library's error text in a long toast.
                Toast.makeText(app, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected List<Object> getModules() {
        // The list holds one module, built on this fragment so it can provide this view.
        return Arrays.asList(
                new RegistrationModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void success(String message, boolean isToast) {
        // isToast true opens an alert dialog; false gives a short toast.
        if (isToast) {
            Alert.showAlert(getActivity(), message);
        } else {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void emailError(String message) {
        // Each error method focuses its field before showing the label, so when several errors
        // arrive the field reported last ends up focused.
        etEmail.requestFocus();
        errEmail.setText(message);
        errEmail.setVisibility(View.VISIBLE);
    }

    @Override
    public void passwordError(String message) {
        etPassword.requestFocus();
        errPassword.setText(message);
        errPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public void firstNameError(String message) {
        etFirstName.requestFocus();
        errFirst_name.setText(message);
        errFirst_name.setVisibility(View.VISIBLE);
    }

    @Override
    public void lastNameError(String message) {
        etLastName.requestFocus();
        errLast_name.setText(message);
        errLast_name.setVisibility(View.VISIBLE);
    }

    @Override
    public void usernameError(String message) {
        etUsername.requestFocus();
        errUsername.setText(message);
        errUsername.setVisibility(View.VISIBLE);
    }

    @Override
    public void phoneError(String message) {
        // The phone is not typed here but comes from the verification step.
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successOtpSent(String message, boolean isToast, String email, String emailOtp) {
        // isToast true leaves the form for the code screen with the address and the code; false
        // only shows the message.
        if (isToast) {
            startVerify(email, emailOtp);
        } else {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkboxStatus(String message) {
        // The terms checkbox state itself goes to the presenter in submit; this only shows the
        // presenter's message.
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The code sent to the address is checked on the code screen, which comes back here with the
     * address verified; the phone arguments travel along.
     */
    private void startVerify(String email, String emailOtp) {
        VerifyFragment verifyFragment = new VerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EmailVerified", true);
        bundle.putString("EmailOtp", emailOtp);
        bundle.putString("Email", email);
        // CountryCode arrives with its "+", but is forwarded without it: "+44" becomes "44", while
        // "44" is passed unchanged.
        bundle.putString("CountryCode", countryCode.startsWith("+") ? countryCode.substring(1) : countryCode);
        bundle.putString("CountryName", countryName);
        bundle.putString("PhoneNumber", phoneNumber);
        verifyFragment.setArguments(bundle);

        // The transaction is added to the back stack, so going back from the code screen returns
        // to this form.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, verifyFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @OnClick(R.id.img_show_pass_btn)
    public void ShowHidePass(View view) {
        // The click listener's view is the toggle icon itself, so its image can be swapped.
        togglePassword(etPassword, (ImageView) view);
    }

    @OnClick(R.id.img_show_connfirmpass_btn)
    public void ShowHideConfirmPass(View view) {
        togglePassword(etConfirm, (ImageView) view);
    }

    private void togglePassword(EditText field, ImageView toggle) {
        // A hidden field is shown as plain text with the show icon; any other transformation is
        // switched back to hidden text.
        if (field.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
            toggle.setImageResource(R.drawable.ic_show_password);
            //Show Password
            field.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            toggle.setImageResource(R.drawable.ic_hide_password);
            //Hide Password
            field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation redraws the text, so the cursor is put back after the last
        // character.
        field.setSelection(field.length());
    }

    private void openAvatarUploadBottomSheet() {
        // Runs from a click on this fragment's layout, so getView() is set at that point.
        final Context context = this.getView().getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.bottomsheet_avatar_upload, null);

        TextView uploadAvatarView = view.findViewById(R.id.tv_upload_avatar);
        TextView removeAvatarView = view.findViewById(R.id.tv_remove_avatar);
        TextView cancelView = view.findViewById(R.id.tv_cancel);

        mBottomSheetDialog = new Dialog(context, R.style.AppBottomSheetDialogTheme);
        // Removal is offered only after a crop set an avatar.
        removeAvatarView.setVisibility(isAvatarSelected ? View.VISIBLE : View.GONE);

        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // The dialog spans the full width at its content's height and is pinned to the bottom,
        // which makes it look like a bottom sheet.
        mBottomSheetDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        uploadAvatarView.setOnClickListener(v -> {
            // The crop picker is started before the sheet is dismissed; its result comes back to
            // onActivityResult.
            openGallery();
            mBottomSheetDialog.dismiss();
        });

        removeAvatarView.setOnClickListener(v -> {
            isAvatarSelected = false;
            // Null tells the presenter there is no avatar any more; the preview and camera icon go
            // back to their empty look.
            presenter.updateImage(null);
            ivProfileImage.setImageResource(R.drawable.placeholder_blue);
            buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_blue_camera));
            mBottomSheetDialog.dismiss();
        });

        cancelView.setOnClickListener(v -> mBottomSheetDialog.dismiss());
    }

    private void openGallery() {
        // start picker to get image for cropping and then use the image in cropping activity
        CropImage.activity(null)
                .setAutoZoomEnabled(false)
                .setAspectRatio(1, 1)
                .setMinCropResultSize(socialSize, socialSize)
                .setOutputCompressQuality(70)
                .setRequestedSize(640, 480)
                .setCropShape(CropImageView.CropShape.OVAL)
                .start(getContext(), this);
    }

    private static String valueOrEmpty(String value) {
        // Turns a missing argument into "", so an absent key and an empty value behave the same.
        return value == null ? "" : value;
    }
}
