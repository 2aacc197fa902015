/*
 * Registration screen for a business account. It inflates and binds the form, and the enter button
 * passes the trimmed field values plus fixed arguments to the injected BusinessPresenter. The
 * presenter answers through the IBusinessView callbacks, which show field errors, toasts or
 * alerts, or move on to the verify screen. onResume and onPause tie the presenter to the
 * fragment's lifecycle, and getModules supplies the module used for injection. The avatar is
 * chosen from a bottom sheet that starts a cropping activity; onActivityResult shows the result in
 * the round preview and hands its file path to the presenter, while isAvatarSelected decides
 * whether the sheet offers removal.
 */
package com.allelor.sprouter.view.auth.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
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
import androidx.fragment.app.FragmentManager;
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
import com.allelor.sprouter.view.auth.login.LoginFragment;
import com.allelor.sprouter.view.auth.otp_verify.VerifyFragment;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BusinessFragment extends BaseFragment implements IBusinessView {

    /**
     * Set by the injection binding's injectMembers rather than by ButterKnife; every click handler
     * and view callback below goes through it.
     */
    @Inject
    BusinessPresenter presenter;

    @BindView(R.id.add_btn_holder)
    MaterialRippleLayout mrlAddBtnRipple;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_business_name)
    EditText etBusinessName;

    @BindView(R.id.et_username)
    EditText etUsername;

    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.et_confirm_password)
    EditText etConfirm;

    @BindView(R.id.iv_profile_image)
    ImageView ivProfileImage;

    @BindView(R.id.btn_add_profile_image)
    Button buttonAddProfileImage;

    @BindView(R.id.cb_terms_conditions)
    CheckBox cbTermsConditions;

    /* Errors If Any. */

    @BindView(R.id.err_business_name)
    TextView errBusiness_name;

    @BindView(R.id.err_username)
    TextView errUsername;

    @BindView(R.id.err_email)
    TextView errEmail;

    @BindView(R.id.err_password)
    TextView errPassword;

    @BindView(R.id.img_show_pass_btn)
    ImageView ImgShowPassBtn;

    @BindView(R.id.img_show_connfirmpass_btn)
    ImageView ImgShowConfirmPassBtn;

    /**
     * Pixel size read from R.dimen.social_circle when the views are bound; used as the minimum
     * width and height of a crop result.
     */
    @BindDimen(R.dimen.social_circle)
    int socialSize;

    /**
     * Never reassigned in this class, so submit receives empty strings for Phonenumber and
     * CountryCode; the local CountryCode in getCountryCode shadows the field.
     */
    private String CountryCode="", Phonenumber="", CountryName="";

    /**
     * Not set anywhere in this class, so submit gets its default false.
     */
    private boolean isPhoneRequired;
    private Boolean email_verified = true;
    /**
     * Passed unchanged to submit as the phone-verified argument.
     */
    private String phone_verified = "1";

    /**
     * Kept in a field so the anonymous listeners can dismiss the dialog they belong to; each
     * opening of the sheet replaces it with a new Dialog.
     */
    Dialog mBottomSheetDialog;
    /**
     * Becomes true after a successful crop and false after removal; the bottom sheet shows its
     * remove option only while it is true.
     */
    private boolean isAvatarSelected=false;
    Typeface fontTypeFaceTitle, fontTypeFaceDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        // Binding must happen before any @BindView field is touched, including the ripple and
        // toolbar setup just below; the returned Unbinder is handed to setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));

        mrlAddBtnRipple.setVisibility(View.VISIBLE);
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");

        setupToolbar();

        /*------------show the password toggle only while the field has text----------*/
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the toggle only while there is text; deleting the last character gives
                // length 0 and hides it again.
                if(s.length() > 0) {

                    ImgShowPassBtn.setVisibility(View.VISIBLE);

                } else {
                    ImgShowPassBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same visibility rule for the confirm field's own toggle.
        etConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(s.length() > 0) {

                    ImgShowConfirmPassBtn.setVisibility(View.VISIBLE);

                } else {
                    ImgShowConfirmPassBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    private void setupToolbar() {

        toolbar.setTitle("Register");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));

    }


    @OnClick(R.id.btn_enter)
    void onEnterClick(View view) {
        // Hides the keyboard and clears earlier errors first, so only the errors the presenter
        // reports for this submission end up visible.
        hideKeyboard(view);
        clearErrors();

        boolean isTermsConditionsChecked = cbTermsConditions.isChecked();

        // Each field is trimmed before sending, so " abc " is submitted as "abc"; the literal
        // flags, the "A" code and the trailing 1 are passed as they stand, and only the checkbox
        // state and the network country code vary per click.
        presenter.submit(getActivity(), etEmail.getText().toString().trim(), etPassword.getText().toString().trim(),  etConfirm.getText().toString().trim(), etBusinessName.getText().toString().trim(), "", etUsername.getText().toString().trim(), Phonenumber, CountryCode ,getCountryCode() ,"A",phone_verified, false, isPhoneRequired, true, true, true, isTermsConditionsChecked, 1);

    }

    /**
     * Reads the ISO country code of the current network from TelephonyManager; any exception, such
     * as getContext() returning null once the fragment is detached, makes it return an empty
     * string.
     */
    public String getCountryCode(){

        String CountryCode = "";
        try{
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.getCallState();
            CountryCode = tm.getNetworkCountryIso();

        }

        catch(Exception ex){
            CountryCode = "";
        }

        return CountryCode;
    }

    @OnClick(R.id.tv_login)
    void onLoginClick(View view) {
        hideKeyboard(view);
        clearErrors();

        LoginFragment loginFragment = new LoginFragment();

        FragmentManager manager = getParentFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry. The replace that
        // follows is not added to the back stack, so Back from the login screen does not return to
        // registration.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame_container, loginFragment);
        transaction.commit();

    }

    @OnClick(R.id.tv_terms_conditions)
    void onTermsConditionsClick(View view) {
        hideKeyboard(view);
        clearErrors();

        // Logs the analytics event before opening the terms page in a Chrome custom tab tinted
        // with the charcoal colour.
        sendAnalyticsEvent("terms", "link_selected");
        IntentFactory.launchWebsiteInChromeTab(getActivity(), "https://www.greenapp.example/terms-conditions/", R.color.charcoal, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // super runs first here and last in onPause, so the presenter is only active while the
        // fragment itself is resumed.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    /**
     * Removes focus from all five inputs and hides the four error labels; the confirm field has no
     * label of its own.
     */
    private void clearErrors() {
        etBusinessName.clearFocus();
        etUsername.clearFocus();
        etEmail.clearFocus();
        etPassword.clearFocus();
        etConfirm.clearFocus();

        errBusiness_name.setVisibility(View.GONE);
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
        // Only the crop request is handled here; any other request code goes to super unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if(resultCode == Activity.RESULT_OK) {
                // Now we can get the file path and the Uri
                String filePath = result.getUriFilePath(getContext(), true);
                // The preview is loaded only when a path was resolved, but the presenter call, the
                // icon change and the selected flag below run on every RESULT_OK.
                if (filePath != null) {
                    // Loads the cropped content Uri through CircleTransform so the preview is
                    // drawn as a circle.
                    Picasso.get().load(result.getUriContent())
                            .transform(new CircleTransform())
                            .into(ivProfileImage);
                }
                Timber.i("Selected File Path: %s", filePath);
                presenter.updateImage(filePath);
                // The darker camera icon marks that an avatar is set; removal in the bottom sheet
                // restores ic_blue_camera.
                buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_dark_blue_camera));
                isAvatarSelected=true;
            }
            else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE){
                Toast.makeText(app, "Cropping failed: " + result.getError(),Toast.LENGTH_LONG).show();
            }
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Supplies one BusinessModule, built with this fragment, as the modules used for injection.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.asList(
                new BusinessModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void success(String message, boolean isToast) {
        // isToast true shows an Alert dialog and false shows a short toast; the flag is acted on
        // exactly as written.
        if(isToast) {
            Alert.showAlert(getActivity(), message);
        }
        else {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each error callback focuses its field, sets the message and shows the label; clearErrors
     * hides them again on the next submit or navigation click.
     */
    @Override
    public void emailError(String message) {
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

    /**
     * Reported as a first-name error but shown against the business name field.
     */
    @Override
    public void firstNameError(String message) {
        etBusinessName.requestFocus();
        errBusiness_name.setText(message);
        errBusiness_name.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty because this form has no last-name field.
     */
    @Override
    public void lastNameError(String message) {

    }

    @Override
    public void usernameError(String message) {
        etUsername.requestFocus();
        errUsername.setText(message);
        errUsername.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty because this form has no phone field.
     */
    @Override
    public void phoneError(String message) {

    }

    @Override
    public void successOtpSent(String message, boolean isToast, String email, String emailOtp) {
        // isToast true moves on to the verify screen with the email and OTP; false only shows the
        // message as a toast.
        if(isToast) {
            startVerify(emailOtp,email);
        }
        else {
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void checkboxStatus(String message) {
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes EmailVerified as true along with the OTP and email in the arguments bundle; the
     * replace is not added to the back stack.
     */
    public void startVerify(String emailOtp,String email) {

        VerifyFragment verifyFragment = new VerifyFragment();
        Bundle bundle = new Bundle();

        bundle.putBoolean("EmailVerified", true);
        bundle.putString("EmailOtp", emailOtp);
        bundle.putString("Email", email);
        verifyFragment.setArguments(bundle);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, verifyFragment);
        transaction.commit();
    }


    @OnClick(R.id.img_show_pass_btn)
    public void ShowHidePass(View view) {

        // Acts only for the password toggle, since the view is then cast to ImageView.
        if (view.getId() == R.id.img_show_pass_btn) {

            // Masked text uses the shared PasswordTransformationMethod instance, so equality with
            // it means the password is hidden; the branch shows it and switches the icon, the else
            // branch hides it again.
            if (etPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {

                ((ImageView) (view)).setImageResource(R.drawable.ic_show_password);

                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Moves the cursor back to the end of the text after the transformation is
                // swapped.
                etPassword.setSelection(etPassword.length());

            } else {

                ((ImageView) (view)).setImageResource(R.drawable.ic_hide_password);

                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.length());

            }
        }
    }

    @OnClick(R.id.img_show_connfirmpass_btn)
    public void ShowHideConfirmPass(View view) {

        // Same show/hide toggle as ShowHidePass, applied to the confirm field and its own icon.
        if (view.getId() == R.id.img_show_connfirmpass_btn) {

            if (etConfirm.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {

                ((ImageView) (view)).setImageResource(R.drawable.ic_show_password);

                //Show Password
                etConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etConfirm.setSelection(etConfirm.length());

            } else {
                ((ImageView) (view)).setImageResource(R.drawable.ic_hide_password);

                //Hide Password
                etConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etConfirm.setSelection(etConfirm.length());

            }
        }
    }

    /**
     * Builds a new dialog each time it is called, laid out full width and pinned to the bottom of
     * the window so it behaves as a bottom sheet.
     */
    private void openAvatarUploadBottomSheet() {

        // Uses getView(), so this must only run while the fragment's view exists, which holds for
        // the click that calls it.
        final Context context = this.getView().getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog's window becomes its parent through
        // setContentView.
        View view = layoutInflater.inflate(R.layout.bottomsheet_avatar_upload, null);

        /*Init views*/
        TextView uploadAvatarView = (TextView) view.findViewById(R.id.tv_upload_avatar);
        TextView removeAvatarView = (TextView) view.findViewById(R.id.tv_remove_avatar);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_cancel);

        mBottomSheetDialog = new Dialog(context, R.style.AppBottomSheetDialogTheme);

        // Offers "remove" only once an avatar has been cropped.
        if(!isAvatarSelected){
            removeAvatarView.setVisibility(View.GONE);
        }
        else{
            removeAvatarView.setVisibility(View.VISIBLE);
        }

        mBottomSheetDialog.setContentView(view);
        // Cancelable, so the Back key dismisses the sheet without any option being chosen.
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();


        /*Listener*/
        uploadAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the crop picker, and the sheet is dismissed straight away; the result
                // comes back later through onActivityResult.
                openGallery();
                mBottomSheetDialog.dismiss();
            }
        });

        removeAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets the selection, tells the presenter there is no image, and restores the
                // placeholder and the lighter camera icon.
                isAvatarSelected=false;
                presenter.updateImage(null);
                ivProfileImage.setImageResource(R.drawable.placeholder_blue);
                buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_blue_camera));
                mBottomSheetDialog.dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

    }

    /**
     * A null source Uri lets the library ask the user for an image. The crop is square with an
     * oval overlay and at least socialSize pixels each way, compressed at quality 70 with a
     * requested size of 640 by 480. Starting it with this fragment sends the result to this
     * fragment's onActivityResult.
     */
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

}
