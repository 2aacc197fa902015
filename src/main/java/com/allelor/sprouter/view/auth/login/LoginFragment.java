/*
 * Drives the sign-in screen. It offers three paths: a username and password login handed to the
 * presenter, a forgot-password dialog, and Google or Facebook sign-in. The social path gathers
 * profile fields into this fragment's state and then asks the presenter to check the email. When
 * the check marks the email as existing, the registration request is sent at once. Otherwise an
 * account-type sheet and then a username sheet run first, and after that getApiData builds the
 * request. The presenter answers through the ILoginView callbacks, and moveToNextActivity uses
 * isLoggingIn and isEmailExist to choose between network setup and the navigation activity.
 */
package com.allelor.sprouter.view.auth.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.FbPermissions;
import com.allelor.sprouter.data.model.SocialMediaInfoModel;
import com.allelor.sprouter.data.model.SocialMediaRegisterRequest;
import com.allelor.sprouter.data.model.event.SocialMediaSignUpEvent;
import com.allelor.sprouter.data.model.response.CheckEmailResponse;
import com.allelor.sprouter.modules.names.RememberMe;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.offline.OfflineFragment;
import com.allelor.sprouter.view.services.FirebaseStatusService;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class LoginFragment extends BaseFragment implements ILoginView {
    @Inject
    LoginPresenter presenter;

    @Inject
    @RememberMe
    BooleanPreference rememberMe;

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.img_show_pass_btn)
    ImageView ImgShowPassBtn;
    @BindView(R.id.btn_fb)
    LinearLayout fbLogin;
    @BindView(R.id.btn_gp)
    LinearLayout gpLogin;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_title_signin)
    TextView tv_title_signin;

    /**
     * Captured in onCreateView and used later to build the Google sign-in client.
     */
    Context ctx;
    private GoogleSignInOptions gso;
    private GoogleSignInClient mGoogleSignInClient;
    Typeface fontTypeFaceTitle;
    /**
     * Holds the notify_fcm extra of the launching activity. When it is non-null, toNavActivity
     * adds a notify extra to the navigation intent.
     */
    private String notifyIntent;
    Typeface fontTypeFaceDesc;
    AlertDialog dialogBuilder;
    /* fb */
    private FirebaseAuth mAuth;
    private DatabaseReference mDatabase;
    /**
     * Set once a Facebook login succeeds. While it is true, onActivityResult stops forwarding
     * Facebook results. checkedEmailExists, isCallbackUpdate or an empty profile response clear it
     * again.
     */
    Boolean isCallback = false;
    /**
     * Holds either "facebook" or "youtube". It picks the icon in the account-type sheet, becomes
     * the slug of the registration request and decides in getApiData which network data is sent.
     */
    private String grantType;
    /**
     * Profile data from the latest social sign-in. The Facebook profile callback resets most of
     * these to empty before parsing, so values from an earlier attempt do not carry over into
     * getNetworkInfo.
     */
    String email = "", name = "", profilePicUrl = "", username, token, token_secret,
            gender, dob, age_range, location, hometown, expires_at, expires_in,
            refresh_token, nickname, provider_id;
    /**
     * Read permissions asked for at Facebook login. The profile fields that need them are
     * requested through the fields parameter of the me request.
     */
    List<String> permissionNeeds = Arrays.asList("email", "public_profile", "user_link", "user_hometown", "user_gender",
            "user_birthday", "user_age_range", "user_location");
    List<String> publishPermissions = Arrays.asList("publish_video", "manage_pages", "publish_pages");
    /**
     * Pages the Facebook user manages. The accounts request refills this list, and it is replaced
     * by an empty list unless every checked page permission is granted.
     */
    List<FbPageModel> pageModel = new ArrayList<>();
    private CallbackManager callbackManager;
    /**
     * Given name, family name and account id from Google sign-in. getApiData sends the two names
     * for an individual account.
     */
    private String firstName = "", lastName = "", mediaId = "";

    /* end fb */

    private boolean isEmailExist = false;
    /**
     * True only after the password Enter button. The register and social paths set it false, so
     * moveToNextActivity takes the sign-up branch for them.
     */
    private boolean isLoggingIn = false;
    boolean isFacebookCancelled = false;
    /**
     * Set while a Google or Facebook sign-in is running, during which the social buttons only show
     * a wait toast. It is cleared by failures, by cancelling, and by opening either sign-up sheet.
     */
    boolean isSocialSignUpCicked = false;
    int account_type = 0; // 0- individual , 1-business
    Dialog mBottomSheetDialogUsername, mBottomSheetDialogInBusi;

    TextView tvErrorMessageUsername, tvErrorMessageBusiness;
    String businessName;
    /**
     * Reset each time the account-type sheet opens. Next does nothing until one of the two cards
     * has been tapped.
     */
    boolean isAccountTypeClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes files under the app's external data folder and possibly the local database
        // tables, before the view is built.
        clearLocalData();
        sendPageHit("Login");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The bound views below are usable only after this bind; the unbinder is handed to
        // BaseFragment.
        setUnbinder(ButterKnife.bind(this, view));
        ctx = getContext();

        // The helper returns the colour to apply. Window.setStatusBarColor exists only from
        // Lollipop, hence the version check.
        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }

        Typeface typeFaceDescription = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Bd.ttf");
        tv_title_signin.setTypeface(typeFaceDescription);
        tv_register.setTypeface(typeFaceDescription);

        getCountryCode();

        /* FB */
        setAuthInstance();
        // Together with setAuthInstance just above, this fills mAuth and mDatabase. moveOn passes
        // them to firebaseSignIn, and onPause passes them to removeListener.
        setDatabaseInstance();

        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");
        // The show-password icon is visible only while the password field holds text. Typing one
        // character shows it and deleting the last one hides it.
        etPassword.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int textlength = s.length();

                if (textlength > 0) {
                    ImgShowPassBtn.setVisibility(View.VISIBLE);
                } else {
                    ImgShowPassBtn.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // getExtras is null when the activity started without extras. The catch then leaves
            // notifyIntent null, as it does for any other failure.
            notifyIntent = getActivity().getIntent().getExtras().getString("notify_fcm");
        } catch (Exception ex) {

        }
        // Field injection has happened by this point, so the presenter can be started with the
        // hosting activity.
        presenter.start(getActivity());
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
        // The Firebase references are assigned in onCreateView. The check keeps removeListener
        // from being called with null references.
        if (mAuth != null && mDatabase != null) {
            presenter.removeListener(mAuth, mDatabase);
        }
    }

    @Override
    protected final List<Object> getModules() {
        // LoginModule is built with this fragment as its argument.
        return Arrays.asList(
                new LoginModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void usernameError(String errorMsg) {
        etUsername.setError(errorMsg);
        etUsername.requestFocus();
    }

    @Override
    public void passwordError(String errorMsg) {
        // Hides the show-password toggle while the error is shown. The watcher shows it again on
        // the next text change if the field is not empty.
        ImgShowPassBtn.setVisibility(View.GONE);
        etPassword.setError(errorMsg);
        etPassword.requestFocus();
    }

    @Override
    public void setRememberMe(boolean rememberMe) {
    }

    @Override
    public void moveOn() {
        // Hands the Firebase instances set up in onCreateView to the presenter's Firebase sign-in.
        presenter.firebaseSignIn(getActivity(), mAuth, mDatabase);
    }

    @OnClick(R.id.btn_enter)
    void onEnterClick(View view) {
        hideKeyboard(view);
        clearErrors();
        // Marks the password path, so moveToNextActivity goes straight to the navigation activity.
        isLoggingIn = true;
        // Both values are trimmed, so leading or trailing spaces never reach the presenter.
        presenter.submit(etUsername.getText().toString().trim(), etPassword.getText().toString().trim());
    }

    @OnClick(R.id.tv_register)
    void onRegisterClick(View view) {
        hideKeyboard(view);
        // Clearing the flag makes a later moveToNextActivity follow the sign-up branch.
        isLoggingIn = false;
        clearErrors();
        presenter.startIndividualBusiness();
    }

    @OnClick(R.id.tv_forget_password)
    void onForgotPasswordClick() {
        // autoDismiss(false) keeps the dialog open after Send so an invalid email can be marked in
        // place. Each button therefore dismisses the dialog itself.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.forgot_password)
                .customView(R.layout.dialog_forgot_password, true)
                .negativeText(R.string.dialog_cancel)
                .positiveText(R.string.dialog_send)
                .autoDismiss(false)
                .contentColorRes(R.color.black)
                .onNegative((((dialog, which) -> dialog.dismiss())))
                .onPositive((dialog, which) -> {
                    sendAnalyticsEvent(null, "forgot_password");
                    //Start with trying to dismiss the dialog
                    if (dialog.getActionButton(DialogAction.NEGATIVE).getVisibility() == View.GONE) {
                        // When the Cancel button is hidden, Send only closes the dialog without
                        // validating or sending.
                        dialog.dismiss();
                        return;
                    }

                    TextInputLayout textInputLayout = (TextInputLayout) dialog.findViewById(R.id.til_email);
                    EditText editText = (EditText) dialog.findViewById(R.id.et_email);

                    // Drops the previous error before the input is checked again.
                    textInputLayout.setErrorEnabled(false);
                    String input = editText.getText().toString().trim();
                    // validateEmail returns null for an acceptable address and an error message
                    // otherwise. Only an accepted address reaches the presenter, and only then
                    // does the dialog close.
                    String errorString = ValidationUtils.validateEmail(app, input);
                    if (errorString != null) { //If we have an error
                        textInputLayout.setError(errorString);
                        textInputLayout.setErrorEnabled(true);
                    } else { //Valid input
                        presenter.forgotPassword(input);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void clearErrors() {
        etUsername.setError(null);
        etPassword.setError(null);
        // The two error TextViews are assigned only when the username sheet opens. Before that
        // they are null and the catch absorbs the call.
        try {
            tvErrorMessageUsername.setVisibility(View.GONE);
            tvErrorMessageBusiness.setVisibility(View.GONE);
        } catch (Exception ex) {
        }

    }

    @Override
    public void forgotPasswordSuccess(String message) {
        // Shows the presenter's message with a single OK that closes the dialog.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.forgot_password)
                .content(message)
                .positiveText(R.string.dialog_ok)
                .autoDismiss(false)
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void moveToNextActivity() {
        // dialogBuilder can be null here; the catch absorbs that.
        try {
            dialogBuilder.dismiss();
        } catch (Exception ex) {

        }
        // Worked cases: a password login goes to navigation. A social sign-up with isEmailExist
        // false (the check returned "true") goes to network setup. A social sign-up with
        // isEmailExist true goes to navigation.
        if (isLoggingIn) {
            toNavActivity();
        } else {
            if (!isEmailExist) {
                presenter.toNetworkSetup();
            } else {
                toNavActivity();
            }
        }
    }

    public void toNavActivity() {
        // Each chain that ends the sign-in (the push-token list, the chat account) comes here; the
        // first one moves on, the later ones find this screen already on its way out.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            // A failure to start the status service is only printed and does not stop the
            // navigation below.
            Intent startServiceIntent = new Intent(getActivity(), FirebaseStatusService.class);
            getActivity().startService(startServiceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //setting uer status in this method
        setUserStatus();

        // Both branches store remember-me as true and start the navigation activity with a cleared
        // task, so Back cannot return to this screen. Only the first adds the notify extra.
        try {
            if (notifyIntent != null) {
                presenter.setRememberMe(true);
                Intent intent = new Intent(getActivity(), NavActivity.class);
                intent.putExtra("notify", "notify");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            } else {
                presenter.setRememberMe(true);
                Intent intent = new Intent(getContext(), NavActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public void checkedEmailExists(CheckEmailResponse checkEmailResponse) {
        // The response ends the Facebook wait, so Facebook activity results are forwarded again
        // afterwards.
        isCallback = false;
        // The flag is compared as text. "false" marks the email as existing and sends the
        // registration at once with an empty username and the current account_type. "true" opens
        // the account-type sheet for a new sign-up. Any other value does nothing.
        if (checkEmailResponse.getFlag().equals("false")) {
            isEmailExist = true;
            presenter.callSocialMediaRegistrationApi(getApiData("", account_type));
        } else if (checkEmailResponse.getFlag().equals("true")) {
            isEmailExist = false;
            openIndividualBusinessBottomSheet(grantType);
        }
    }

    /**
     * Builds the account-type choice as a full-width dialog at the bottom of the screen. Tapping a
     * card writes account_type, and Next passes that value to openUsernameDialog.
     */
    private void openIndividualBusinessBottomSheet(String type) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.bottomsheet_individual_business, null);
        TextView tvNext = view1.findViewById(R.id.tv_next);
        CardView individualLayout = view1.findViewById(R.id.layout_individual);
        CardView businessLayout = view1.findViewById(R.id.layout_business);
        ImageView ivIndividualCheck = view1.findViewById(R.id.iv_individual_check);
        ImageView ivBusinessCheck = view1.findViewById(R.id.iv_business_check);
        ImageView googleIcon = view1.findViewById(R.id.iv_google);
        ImageView facebookIcon = view1.findViewById(R.id.iv_facebook);

        mBottomSheetDialogInBusi = new Dialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialogInBusi.setContentView(view1);
        mBottomSheetDialogInBusi.setCancelable(true);
        mBottomSheetDialogInBusi.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialogInBusi.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialogInBusi.show();
        // Each opening starts with no type chosen, whatever was picked before.
        isAccountTypeClicked = false;

        // The flow now waits on a sheet the user controls, so the social buttons are unlocked
        // again.
        if (isSocialSignUpCicked)
            isSocialSignUpCicked = false;

        // Only "youtube" and "facebook" switch the icons. Any other type leaves the layout's own
        // visibility.
        if (type.equals("youtube")) {
            googleIcon.setVisibility(View.VISIBLE);
            facebookIcon.setVisibility(View.GONE);
        } else if (type.equals("facebook")) {
            googleIcon.setVisibility(View.GONE);
            facebookIcon.setVisibility(View.VISIBLE);
        }
        individualLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account_type = 0; // 0- individual , 1-business
                isAccountTypeClicked = true;
                // The filled background on Next signals that a type has been chosen.
                tvNext.setBackground(getResources().getDrawable(R.drawable.backgroud_lime_filled));
                ivIndividualCheck.setVisibility(View.VISIBLE);
                ivBusinessCheck.setVisibility(View.GONE);
            }
        });

        businessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account_type = 1; // 0- individual , 1-business
                isAccountTypeClicked = true;
                tvNext.setBackground(getResources().getDrawable(R.drawable.backgroud_lime_filled));
                ivIndividualCheck.setVisibility(View.GONE);
                ivBusinessCheck.setVisibility(View.VISIBLE);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAccountTypeClicked)
                    openUsernameDialog(account_type);
            }
        });


    }

    @Override
    public void checkedUsernameExists(SocialMediaSignUpEvent event) {
        // On a "false" flag the username sheet is shown again with the server's message under the
        // field. Any other flag leaves the screen as it is.
        if (event.getResponse().getFlag().equals("false")) {
            mBottomSheetDialogUsername.show();
            tvErrorMessageUsername.setText(event.getResponse().getMessage());
            tvErrorMessageUsername.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void isCallbackUpdate() {
        isCallback = false;
    }

    @Override
    public void closeBottomSheet() {
        // Either dialog may not have been created yet. The catch absorbs the resulting null
        // access.
        try {
            mBottomSheetDialogUsername.dismiss();
            mBottomSheetDialogInBusi.dismiss();
        } catch (Exception ex) {
        }
    }

    /**
     * Inflates the individual or business layout according to the type. It stores the layout's
     * warning TextViews in fields so that validate, clearErrors and checkedUsernameExists can
     * write to them, then shows the layout as a bottom sheet.
     */
    private void openUsernameDialog(int position) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = null;
        int accountType = position;
        if (accountType == 0) {
            view1 = inflater.inflate(R.layout.custom_username_dialog_individual, null);
        } else {
            view1 = inflater.inflate(R.layout.custom_username_dialog_business, null);
        }
        Button button = (Button) view1.findViewById(R.id.btn_done);
        tvErrorMessageUsername = view1.findViewById(R.id.warning_text);
        tvErrorMessageBusiness = view1.findViewById(R.id.warning_text_business);
        EditText etUserNameSocial = view1.findViewById(R.id.et_username);
        EditText etBusinessNameSocial = view1.findViewById(R.id.et_business_name);
        mBottomSheetDialogUsername = new Dialog(getActivity(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialogUsername.setContentView(view1);
        mBottomSheetDialogUsername.setCancelable(true);
        mBottomSheetDialogUsername.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialogUsername.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialogUsername.show();

        if (isSocialSignUpCicked)
            isSocialSignUpCicked = false;

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                hideKeyboard(view1);
                clearErrors();
                // The business name is read only for account type 1; an individual always sends an
                // empty one.
                String usernameInput = etUserNameSocial.getText().toString().trim();
                String businessNameInput = "";
                if (accountType == 0)
                    businessNameInput = "";
                else if (accountType == 1)
                    businessNameInput = etBusinessNameSocial.getText().toString().trim();

                //connect to api call to validate username is registered on different account
                if (validate(usernameInput, businessNameInput, accountType)) {
                    // Only input that passes validate is sent. validate also stores businessName,
                    // which getApiData needs for business accounts.
                    presenter.callSocialMediaRegistrationApi(getApiData(usernameInput, accountType));
                }
            }
        });
    }

    /**
     * Every failed rule writes into the same warning TextView, so a later message replaces an
     * earlier one. An empty username fails both username checks and ends up showing "Required
     * Field*", while "ab c" shows only the space-and-length message.
     */
    private boolean validate(String usernameInput, String businessNameInput, int accountType) {
        boolean validated = true;
        businessName = businessNameInput;
        Pattern pattern = Pattern.compile("^[a-zA-Z ]+$");
        // For example, "alex1" (five characters, no space) passes, and "alex" fails for length.
        if (usernameInput.contains(" ") || usernameInput.length() < 5) {
            usernameErrorSocial("Username should not contain space and must be at least 5 characters.");
            validated = false;
        }
        if (TextUtils.isEmpty(usernameInput)) {
            usernameErrorSocial("Required Field*");
            validated = false;
        }
        pattern.matcher(businessNameInput);
        // For business accounts the name only has to be non-empty.
        if (accountType == 1) {
            if (TextUtils.isEmpty(businessNameInput)) {
                businessNameErrorSocial("Required Field*");
                validated = false;
            }
        }
        return validated;
    }

    private void usernameErrorSocial(String msg) {
        tvErrorMessageUsername.setText(msg);
        tvErrorMessageUsername.setVisibility(View.VISIBLE);
    }

    private void businessNameErrorSocial(String msg) {
        tvErrorMessageBusiness.setText(msg);
        tvErrorMessageBusiness.setVisibility(View.VISIBLE);
    }

    private void setUserStatus(){
        try {
            // Uses the id of the stored user row. If no row exists the lookup fails, and the
            // exception is only printed.
            String id = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            DatabaseReference status = database.getReference("UserStatus").child(id);
            // Writes true at UserStatus/<id>/IsActivated in the Realtime Database.
            status.child("IsActivated").setValue(true);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setAuthInstance() {
        mAuth = FirebaseAuth.getInstance();
    }

    private void setDatabaseInstance() {
        mDatabase = FirebaseDatabase.getInstance().getReference();
    }

    @OnClick({R.id.img_show_pass_btn})
    public void ShowHidePass(View view) {
        if (view.getId() == R.id.img_show_pass_btn) {

            // Comparing with the shared PasswordTransformationMethod instance tells whether the
            // password is currently masked. A masked field is switched to plain text and the icon
            // changes to match.
            if (etPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                ((ImageView) (view)).setImageResource(R.drawable.ic_show_password);
                //Show Password
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Puts the cursor at the end of the text after switching.
                etPassword.setSelection(etPassword.length());
            } else {
                ((ImageView) (view)).setImageResource(R.drawable.ic_hide_password);
                //Hide Password
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.length());
            }

        }
    }

    @OnClick(R.id.btn_fb)
    void onFbLogin(View view) {
        // Marks the Facebook path. The account-type sheet and getApiData read grantType later.
        grantType = "facebook";
        isLoggingIn = false;
        if (!isSocialSignUpCicked) {
            facebookLoginWithSdk();
        } else {
            Toast.makeText(getContext(), "Please wait request under process", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_gp)
    void onGpLogin(View view) {
        if (!isSocialSignUpCicked) {
            grantType = "youtube";
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            // A new client is built on each tap, with options that add the email scope to the
            // default sign-in.
            mGoogleSignInClient = GoogleSignIn.getClient(ctx, gso);
            // Signing out first makes the sign-in intent offer the account choice again rather
            // than reusing the last account.
            mGoogleSignInClient.signOut();
            isLoggingIn = false;
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // 150 is the request code that onActivityResult checks to recognise this result.
            startActivityForResult(signInIntent, 150);
        } else {
            Toast.makeText(getContext(), "Please wait request under process", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == 150 && resultCode == Activity.RESULT_OK) {
            // Reached only for request code 150 with RESULT_OK, so other Google outcomes never
            // reach handleSignInResult.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (FacebookSdk.isFacebookRequestCode(requestCode) && !isCallback) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // Locks the social buttons until the email check answers or one of the failures below
            // unlocks them.
            isSocialSignUpCicked = true;
            // getResult throws ApiException when sign-in failed, which sends control to the catch
            // blocks.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            /**
             * This Get User Information from google account
             */
            email = account.getEmail();
            name = account.getDisplayName();
            firstName = account.getGivenName();
            lastName = account.getFamilyName();
            mediaId = account.getId();
            if (account.getPhotoUrl() != null)
                profilePicUrl = account.getPhotoUrl().toString();
            else
                profilePicUrl = "";
            if (!firstName.equals("null") && !lastName.equals("null")) {
                // The answer arrives in checkedEmailExists, which decides the next step.
                presenter.checkEmailExists(email);
            } else {
                isSocialSignUpCicked = false;
                Toast.makeText(getContext(), "Something went wrong! please try again", Toast.LENGTH_SHORT).show();
            }

        } catch (ApiException e) {
            // A network error opens the offline screen. Any other failure shows a retry toast.
            // Both unlock the social buttons.
            if (e.getStatusCode() == CommonStatusCodes.NETWORK_ERROR) {
                //Handle NETWORK_ERROR
                isSocialSignUpCicked = false;
                showOffline();
            } else {
                isSocialSignUpCicked = false;
                Toast.makeText(getContext(), "Something went wrong! please try again", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            isSocialSignUpCicked = false;
            Toast.makeText(getContext(), "Something went wrong! please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the content of frame_container with OfflineFragment, using the fragment manager
     * that holds this fragment.
     */
    final void showOffline() {
        isSocialSignUpCicked = false;
        OfflineFragment fragment = new OfflineFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commit();
    }

    private void facebookLoginWithSdk() {
        // A new attempt forgets any earlier cancel, so its success callback is not ignored.
        isFacebookCancelled = false;
        isSocialSignUpCicked = true;
        // A fresh CallbackManager per attempt. onActivityResult forwards Facebook results to it.
        callbackManager = CallbackManager.Factory.create();
        // Logging out first drops any current Facebook session before the permissions are
        // requested.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        LoginManager.getInstance().logInWithPublishPermissions(this, publishPermissions);
        // The callback is registered with the shared LoginManager against this attempt's
        // CallbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // After onCancel has set isFacebookCancelled, a success result for this attempt is
                // ignored.
                if (!isFacebookCancelled) {
                    showProgress("Please wait...");
                    // From here on onActivityResult stops forwarding Facebook results until
                    // isCallback is cleared.
                    isCallback = true;
                    AccessToken accessToken = loginResult.getAccessToken();
                    token = accessToken.getToken();
                    String date = loginResult.getAccessToken().getDataAccessExpirationTime().toString();
                    // The expiry Date is turned into its toString text and parsed back with the
                    // matching US pattern. A parse failure leaves parsedDate null.
                    SimpleDateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
                    Date parsedDate = null;
                    try {
                        parsedDate = formatter.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(parsedDate);
                    // Calendar months start at 0, hence the +1. Month, day and hour are not
                    // zero-padded, while minute and second are: month index 2, day 5, 9:07:03
                    // gives "-3-5 9:07:03" after the year.
                    String mysqlDateString = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) +
                            "-" + cal.get(Calendar.DAY_OF_MONTH) + " " +
                            cal.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", cal.get(Calendar.MINUTE)) +
                            ":" + String.format("%02d", cal.get(Calendar.SECOND));
                    // The me request runs asynchronously. Its callback starts the accounts
                    // request, which starts the permissions request, and only that last step or a
                    // page-list failure calls checkEmailExists.
                    GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                        email = "";
                        name = "";
                        provider_id = "";
                        username = "";
                        gender = "";
                        dob = "";
                        age_range = "";
                        location = "";
                        hometown = "";
                        JSONObject json = response.getJSONObject();
                        // With no JSON body the whole flow stops: both wait flags are cleared, the
                        // progress is hidden and a retry toast is shown.
                        if (json == null) {
                            isCallback = false;
                            isSocialSignUpCicked = false;
                            hideProgress();
                            Toast.makeText(getContext(), "Something went wrong! please try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Each field is read in its own try, so one missing key does not stop the
                        // others. Email, name, avatar, link and id fall back to empty, and the
                        // rest keep the empty value set above.
                        try {
                            email = json.getString("email");
                        } catch (JSONException e) {
                            email = "";
                        }
                        try {
                            name = object.getString("name");// current connected user name
                        } catch (JSONException e) {
                            e.printStackTrace();
                            name = "";
                        }
                        JSONObject picture = null, data = null;
                        try {
                            // The avatar URL sits two objects deep, under picture, then data, then
                            // url.
                            picture = new JSONObject(object.getString("picture"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            data = new JSONObject(picture.getString("data"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            profilePicUrl = data.getString("url");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            profilePicUrl = "";
                        }
                        try {
                            // The profile link is stored as the username of the network entry.
                            username = response.getJSONObject().getString("link");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            username = "";
                        }
                        try {
                            provider_id = response.getJSONObject().getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            provider_id = "";
                        }
                        try {
                            gender = response.getJSONObject().getString("gender");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            dob = response.getJSONObject().getString("birthday");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            // Only the lower bound of the age range is kept, and only the name of
                            // the location and hometown objects.
                            JSONObject ageObj = json.getJSONObject("age_range");
                            age_range = ageObj.optString("min");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject locObj = json.getJSONObject("location");
                            location = locObj.optString("name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject hometownObj = json.getJSONObject("hometown");
                            hometown = hometownObj.optString("name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Facebook sends only the expiry formatted above. The other token fields
                        // go out empty.
                        expires_at = mysqlDateString;
                        expires_in = "";
                        refresh_token = "";
                        nickname = "";
                        token_secret = "";
                        /**
                         * Get User Page Details
                         */
                        String fbPages = "/" + provider_id + "/" + "accounts";
                        // The user's id from the me response builds the /{id}/accounts path that
                        // lists the pages the user manages.
                        GraphRequest fbGraphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                                fbPages, null, HttpMethod.GET, new GraphRequest.Callback() {
                            @Override
                            public void onCompleted(GraphResponse response) {
                                // The list is rebuilt from scratch for each response.
                                pageModel.clear();
                                JSONObject jsonObject = response.getJSONObject();
                                try {
                                    // A missing body becomes a JSONException so it shares the
                                    // catch below: empty page list, then the email check.
                                    if (jsonObject == null) {
                                        throw new JSONException("No page data");
                                    }
                                    JSONArray data1 = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < data1.length(); i++) {
                                        JSONObject page = data1.getJSONObject(i);
                                        String accessToken = page.optString("access_token");
                                        String pagePermissions = page.optString("name");
                                        String pageId = page.optString("id");
                                        // category uses getString, so a page without it throws and
                                        // the catch empties the whole list. The other keys default
                                        // to empty strings, and the value stored as
                                        // pagePermissions is the page's name.
                                        String category = page.getString("category");
                                        pageModel.add(new FbPageModel(accessToken, category, pagePermissions, pageId));
                                    }
                                    /**
                                     * Asking FB for Permission for connected user.
                                     */
                                    String permissions = "/" + provider_id + "/" + "permissions";
                                    // Fetches the user's permission statuses to decide whether the
                                    // pages are kept.
                                    GraphRequest fbGraphRequestPermission = new GraphRequest(AccessToken.getCurrentAccessToken(),
                                            permissions, null, HttpMethod.GET, new GraphRequest.Callback() {
                                        @Override
                                        public void onCompleted(GraphResponse response) {
                                            Gson gson = new Gson();
                                            // The raw response is parsed with Gson into
                                            // FbPermissions, and each permission name is then
                                            // mapped to its status.
                                            FbPermissions pageArray = gson.fromJson(response.getRawResponse(), FbPermissions.class);
                                            ArrayList<FbPermissions.FbPermission> object = pageArray.getData();
                                            String permissionStatus = "granted";
                                            HashMap<String, String> fbPermission = new HashMap<>();
                                            for (int n = 0; n < object.size(); n++) {
                                                fbPermission.put(object.get(n).getPermission(), object.get(n).getStatus());
                                            }
                                            try {
                                                // Pages are kept only when all nine listed
                                                // permissions read "granted". A declined entry
                                                // empties the list. So does an absent one, since get
                                                // then returns null and the call throws into the
                                                // catch.
                                                if (!fbPermission.get("pages_show_list").equals(permissionStatus) ||
                                                        !fbPermission.get("pages_read_engagement").equals(permissionStatus) ||
                                                        !fbPermission.get("pages_manage_metadata").equals(permissionStatus) ||
                                                        !fbPermission.get("pages_manage_ads").equals(permissionStatus) ||
                                                        !fbPermission.get("manage_pages").equals(permissionStatus) ||
                                                        !fbPermission.get("pages_read_user_content").equals(permissionStatus) ||
                                                        !fbPermission.get("pages_manage_posts").equals(permissionStatus) ||
                                                        !fbPermission.get("pages_manage_engagement").equals(permissionStatus) ||
                                                        !fbPermission.get("publish_video").equals(permissionStatus)) {
                                                    pageModel = new ArrayList<>();
                                                }
                                            } catch (Exception ex) {
                                                pageModel = new ArrayList<>();
                                            }
                                            // Runs whether or not the pages were kept. The sign-up
                                            // continues in checkedEmailExists.
                                            presenter.checkEmailExists(email);
                                        }
                                    }
                                    );
                                    fbGraphRequestPermission.executeAsync();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    pageModel = new ArrayList<>();
                                    presenter.checkEmailExists(email);
                                }

                            }
                        }
                        );
                        fbGraphRequest.executeAsync();
                    });
                    // The fields parameter chooses which profile fields the me request returns,
                    // including a 480 by 480 picture.
                    Bundle parameters = new Bundle();
                    parameters.putString("fields",
                            ("id,name,email,link,picture.height(480).width(480),birthday,gender,location,age_range,hometown"));
                    graphRequest.setParameters(parameters);
                    graphRequest.executeAsync();
                }
            }

            @Override
            public void onCancel() {
                // Makes any later success of this attempt be ignored and unlocks the social
                // buttons.
                isFacebookCancelled = true;
                isSocialSignUpCicked = false;
                Timber.d("Facebook cancel", " ");
            }

            @Override
            public void onError(FacebookException error) {
                isSocialSignUpCicked = false;
                Timber.d("Facebook error", error);
                // Only this connection-failure message opens the offline screen. Other errors just
                // unlock the buttons.
                if (error.getMessage().equals("CONNECTION_FAILURE: CONNECTION_FAILURE")) {
                    showOffline();
                }

            }
        });

    }

    /**
     * send Request Params
     */
    public SocialMediaRegisterRequest getApiData(String usernameInput, int accountType) {
        // Names depend on accountType. An individual sends the Google given and family names, and
        // a business sends businessName (stored by validate) with an empty last name. For Facebook
        // individuals the first name is then replaced by the full profile name.
        SocialMediaRegisterRequest socialMediaRegisterRequest = new SocialMediaRegisterRequest();
        if (accountType == 0) {
            socialMediaRegisterRequest.setFirst_name(firstName);
            socialMediaRegisterRequest.setLast_name(lastName);
        } else if (accountType == 1) {
            socialMediaRegisterRequest.setFirst_name(businessName);
            socialMediaRegisterRequest.setLast_name("");
        }
        socialMediaRegisterRequest.setEmail(email);
        // The mobile network's country ISO code is sent as the country name, and it may be empty.
        socialMediaRegisterRequest.setCountry_name(getCountryCode());
        socialMediaRegisterRequest.setCountry_code("");
        socialMediaRegisterRequest.setPhone("");
        socialMediaRegisterRequest.setUsername(usernameInput);
        socialMediaRegisterRequest.setTotal_connections("");
        // The searchable and viewable flags are all sent as true, with device type "A" and the
        // email marked as verified.
        socialMediaRegisterRequest.setSearchable_email(true);
        socialMediaRegisterRequest.setSearchable_phone(true);
        socialMediaRegisterRequest.setViewable_connections(true);
        socialMediaRegisterRequest.setViewable_profile(true);
        socialMediaRegisterRequest.setViewable_phone(true);
        socialMediaRegisterRequest.setViewable_email(true);
        socialMediaRegisterRequest.setDevice_type("A");
        socialMediaRegisterRequest.setEmail_verified(true);
        socialMediaRegisterRequest.setSlug(grantType);
        // The type sent is the account_type field, as last set by the account-type sheet.
        socialMediaRegisterRequest.setAccount_type(account_type);
        // Facebook requests carry the full profile, token and page data. The other grant type
        // carries only the avatar.
        if (grantType.equals("facebook")) {
            if (accountType == 0)
                socialMediaRegisterRequest.setFirst_name(name);
            socialMediaRegisterRequest.setNetwork(getNetworkInfo(usernameInput));
        } else {
            SocialMediaInfoModel socialMediaInfoModel = new SocialMediaInfoModel();
            if (profilePicUrl != null) {
                socialMediaInfoModel.setAvatar(profilePicUrl);
            } else {
                socialMediaInfoModel.setAvatar("");
            }
            socialMediaRegisterRequest.setNetwork(socialMediaInfoModel);
        }
        return socialMediaRegisterRequest;
    }

    /**
     * Copies the Facebook profile, token, expiry and page list gathered by the login callbacks
     * into the request's network entry. A null profilePicUrl becomes an empty avatar.
     */
    private SocialMediaInfoModel getNetworkInfo(String usernameInput) {
        SocialMediaInfoModel socialMediaInfoModel = new SocialMediaInfoModel();
        socialMediaInfoModel.setEmail(email);
        socialMediaInfoModel.setUsername(username);
        socialMediaInfoModel.setSlug("facebook");
        socialMediaInfoModel.setName(name);
        socialMediaInfoModel.setPages(pageModel);
        socialMediaInfoModel.setNickname("");
        socialMediaInfoModel.setProvider_id(provider_id);
        socialMediaInfoModel.setToken(token);
        socialMediaInfoModel.setRefresh_token("");
        socialMediaInfoModel.setToken_secret("");
        socialMediaInfoModel.setExpires_in("");
        socialMediaInfoModel.setExpires_at(expires_at);
        socialMediaInfoModel.setGender(gender);
        socialMediaInfoModel.setDob(dob);
        socialMediaInfoModel.setAge_range(age_range);
        socialMediaInfoModel.setLocation(location);
        socialMediaInfoModel.setLocation(hometown);
        if (profilePicUrl != null) {
            socialMediaInfoModel.setAvatar(profilePicUrl);
        } else {
            socialMediaInfoModel.setAvatar("");
        }
        socialMediaInfoModel.setIs_verified(true);
        return socialMediaInfoModel;
    }

    /**
     * Returns the ISO country code of the current mobile network as reported by TelephonyManager,
     * which is empty when no network is registered.
     */
    public String getCountryCode() {
        String countryIso = "";
        TelephonyManager telephonyManager = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE));
        telephonyManager.getCallState();
        countryIso = telephonyManager.getNetworkCountryIso();
        return countryIso;
    }

    public void clearLocalData() {
        // Each entry under android/data/<package name> on external storage is deleted on its own,
        // so one IOException only skips that entry.
        File dir = new File(Environment.getExternalStorageDirectory() + "/android/data/" + getActivity().getPackageName());
        String[] children = dir.list();
        // list() returns null when the path is missing or not a directory. The database is cleared
        // only when an array comes back, even an empty one.
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                try {
                    FileUtils.deleteDirectory(new File(dir, children[i]));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            clearLocalDb();
        }
    }

    private void clearLocalDb() {
        // All tables are cleared only when a stored user row exists.
        if (SprouterApplication.roomDatabase.userHolderDao().getUserData() != null)
            SprouterApplication.roomDatabase.clearAllTables();
    }
}
