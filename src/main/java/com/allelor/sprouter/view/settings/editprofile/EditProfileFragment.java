/*
 * Fragment that shows the signed-in user's profile and lets each field be edited. It reads the
 * user row from the Room DAO and binds the views with ButterKnife. It then hands control to the
 * injected presenter, which calls back bindUser, setAvatar, success, setDialogError and
 * hideDialog. Text edits open MaterialDialogs that stay open after Save until the presenter closes
 * them or marks an error. Image changes go through startImageUpload, a permission request and a
 * crop activity. The shared isProfile flag then decides whether the crop result becomes the avatar
 * or a banner preview. currentDialog and mBottomSheetDialog hold whichever dialog is open, so
 * onPause can dismiss it.
 */
package com.allelor.sprouter.view.settings.editprofile;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.EmptyTextWatcher;
import com.allelor.sprouter.utils.NetworkUtils;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.editPhoneNumber.ChangePhoneNumberActivity;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.web.webProfile.WebProfileFragment;
import com.allelor.sprouter.view.profile.web.webView.WebViewFragment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * PermissionCallback and ErrorCallback receive AskPermission's grant, deny, rationale and settings
 * callbacks for the storage and camera request made in startImageUpload.
 */
public class EditProfileFragment extends BaseFragment implements IEditProfileView, PermissionCallback, ErrorCallback {

    /**
     * Request code for ChangePhoneNumberActivity. onActivityResult matches it to reload the user
     * after a phone change. It differs from REQUEST_PERMISSIONS (20), which is used only for the
     * permission request.
     */
    private int PHONE_NUMBER_REQUEST = 30;

    /**
     * Filled by EditProfileFragment$$InjectAdapter.injectMembers. It is used from onViewCreated
     * onward and by every click and dialog handler.
     */
    @Inject EditProfilePresenter presenter;

    @BindView(R.id.btn_add_profile_image) Button buttonAddProfileImage;
    @BindView(R.id.tv_username) TextView tvUsername;
    @BindView(R.id.tv_first_name) TextView tvFirstName;
    @BindView(R.id.tv_last_name) TextView tvLastName;
    @BindView(R.id.sw_email) Switch swEmail;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.sw_phone_number) Switch swPhoneNumber;
    @BindView(R.id.tv_phone_number) TextView tvPhoneNumber;
    @BindView(R.id.tv_website) TextView tvWebsite;
    @BindView(R.id.tv_bio) TextView tvBio;
    @BindView(R.id.layout_last_name) LinearLayout layoutLastName;
    @BindView(R.id.view_last_name) View viewLastName;
    @BindView(R.id.iv_profile_image) ImageView ivProfileImage;
    @BindView(R.id.tv_activate_email) TextView tvActivateEmail;
    @BindView(R.id.iv_banner) ImageView ivBanner;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_webbackground) TextView tvWebBackground;
    @BindView(R.id.add_btn_holder) MaterialRippleLayout mrlAddBtnRipple;
    @BindView(R.id.tv_title_first_name) TextView tvTitleFirstName;
    @BindView(R.id.tv_edit_social_network) TextView tv_edit_social_network;

    /**
     * Minimum crop width and height in pixels, applied to both the avatar crop and the banner
     * crop.
     */
    @BindDimen(R.dimen.social_circle) int socialSize;
    /**
     * User snapshot read in onCreateView and re-read after the phone-number activity returns.
     * onPhoneChanged checks its phone. bindUser's parameter of the same name hides this field
     * inside that method.
     */
    private User roomUser;

    /**
     * The text-edit dialog that is open now. Each builder sets it, and each dismiss listener
     * resets it to null. success, hideDialog and setDialogError act on it only while it is
     * showing.
     */
    private MaterialDialog currentDialog;

    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;
    LruCache picassoCache;

    private TextInputLayout tilPassword;
    private TextInputLayout tilConfirmPassword;

    /**
     * Target of the next crop: true means avatar, false means banner. startImageUpload sets it,
     * and both onPermissionsGranted and onActivityResult read it. It must keep its value across
     * the permission request and the crop activity.
     */
    boolean isProfile = true;
    /**
     * Each flag is raised while code sets a switch, so the change listener can tell a programmatic
     * change from a user tap.
     */
    private boolean ignoreEmailChange;
    private boolean ignorePhoneChange;
    private boolean ignoreConnectionsChange;

    /**
     * One-shot watcher: the first edit after it is attached clears the password error and detaches
     * the watcher, so later keystrokes do nothing here.
     */
    private TextWatcher passwordWatcher = new EmptyTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            tilPassword.getEditText().removeTextChangedListener(passwordWatcher);
            tilPassword.setError(null);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Edit My Profile");
    }

    /**
     * Holds whichever bottom sheet opened last, either the banner sheet or the avatar sheet, so
     * the click handlers and onPause can dismiss it.
     */
    Dialog mBottomSheetDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editprofile, container, false);
        // Views must be bound before any view field below is touched. The unbinder goes to the
        // base class.
        setUnbinder(ButterKnife.bind(this, view));

        // The user row is read from Room on the calling thread, here the main thread during view
        // creation.
        roomUser= SprouterApplication.roomDatabase.userHolderDao().getUserData();
        ((NavActivity) getActivity()).hideNavigation();
        setupToolbar();


        // The colour comes from the helper. Window.setStatusBarColor exists only from API 21,
        // hence the version check.
        int ab=StatusBarColor.setStatusBarColor(getActivity());
        if(Build.VERSION.SDK_INT>=21){
            getActivity().getWindow().setStatusBarColor(ab);
        }

        // Both fonts are loaded once per view creation. Every edit dialog passes them to
        // typeface() as title and content fonts.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");

        // If the DAO returns no user, the first call on usr throws. The catch then leaves the
        // layout's default visibility and labels.
        try {
            User usr = roomUser;


            if (usr.is_Email_verified()) {
                tvActivateEmail.setVisibility(View.GONE);
            } else {
                tvActivateEmail.setVisibility(View.VISIBLE);
            }

            // Account type 1 is treated as a business account: the first-name field becomes the
            // business name and the last-name row is hidden. bindUser and onFirstnameClick apply
            // the same rule.
            if (usr.getAccount_type() == 1) {
                tvTitleFirstName.setText("Business Name");
                layoutLastName.setVisibility(View.GONE);
                viewLastName.setVisibility(View.GONE);
            } else {
                tvTitleFirstName.setText("First Name");
                layoutLastName.setVisibility(View.VISIBLE);
                viewLastName.setVisibility(View.VISIBLE);

            }

        } catch (Exception e) {

        }



        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts only after the view exists, so its callbacks such as bindUser can
        // touch the bound views.
        presenter.start(getActivity());
        try {
            // A "notification" argument opens the background sheet once. Clearing the arguments
            // stops a later onViewCreated from reopening it. With no arguments, getArguments()
            // returns null and the resulting exception is caught.
            if (getArguments().getString("notification") != null) {
                setArguments(null);
                openBottomSheet();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter is paused first. Both dialogs are then dismissed so they do not outlive
        // the paused screen, and a dialog that was never created throws a NullPointerException
        // that is caught.
        presenter.onPause();
        super.onPause();
        try {
            mBottomSheetDialog.dismiss();
        } catch (Exception e) {
        }

        try {
            currentDialog.dismiss();
        } catch (Exception e) {
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Crop results are routed by isProfile. True updates the avatar in place; false sends the
        // file to the banner preview.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                if (isProfile) {
                    // The app's Picasso cache is cleared so an old avatar is not shown from
                    // memory. The cropped image is shown at once from its content URI while the
                    // presenter uploads the file path.
                    SprouterApplication.get().getPicassoCache().clear();
                    Picasso.get().load(result.getUriContent()).transform(new CircleTransform()).into(ivProfileImage);
                    presenter.updateImage(result.getUriFilePath(getContext(), true));

                } else {
                    // A banner is not uploaded here. Its file path goes to WebProfileFragment for
                    // preview.
                    openPreview(result.getUriFilePath(getContext(), true));
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(app, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }else if(requestCode==PHONE_NUMBER_REQUEST){

            roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
            bindUser(roomUser, false);

        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces frame_container with WebProfileFragment, passing the cropped file path and
     * userUpload=true. Adding it to the back stack lets Back return to this screen.
     */
    public void openPreview(String filePath) {
        Bundle bundle = new Bundle();
        WebProfileFragment fragment2 = new WebProfileFragment();
        bundle.putString("filePath", filePath);
        bundle.putBoolean("userUpload", true);
        fragment2.setArguments(bundle);
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frame_container, fragment2);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected final List<Object> getModules() {
        // The only module is EditProfileModule, built with this fragment.
        return Arrays.<Object>asList(new EditProfileModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public final void success(String msg) {
        // Edit dialogs use autoDismiss(false), so Save leaves them open. They close here, or in
        // hideDialog, once the presenter reports the result.
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        Alert.showAlert(getActivity(), msg);
    }

    @Override
    public void setDialogError(String error) {
        // Shows a validation error on the open dialog's input. The bio dialog has no input of its
        // own: its error goes on the bio field of its custom view.
        if (currentDialog != null && currentDialog.isShowing()) {
            try {
                MaterialDialog dialog = currentDialog;
                EditText input = dialog.getInputEditText();
                if (input == null && dialog.getCustomView() != null) {
                    input = dialog.getCustomView().findViewById(R.id.bio);
                }
                input.setError(error);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void sendAnalytics(String sendPageHit, String screenName) {
        sendAnalyticsEvent(sendPageHit, screenName);

    }

    @Override
    public void bindUser(User roomUser, Boolean refresh) {

        // Disable phone number
        if (roomUser.getPhone() == null) {
            swPhoneNumber.setChecked(false);
            swPhoneNumber.setEnabled(false);
        }

        if (refresh) {
            // The remote avatar URL is used only when hasNetworkConnection and isConnected are
            // both true. In every other case the cached local file path is loaded.
            if (roomUser.getAvatar() != null) {
                if (NetworkUtils.hasNetworkConnection(getContext())) {
                    if (NetworkUtils.isConnected(getContext())) {
                        loadAvatar(true, roomUser.getAvatar());
                    } else {
                        loadAvatar(false, roomUser.getLocal_avatar_image());
                    }
                } else {
                    loadAvatar(false, roomUser.getLocal_avatar_image());
                }

            } else {
                // No avatar: toggleImageButtons(false) resets the image to the placeholder and
                // also clears the avatar in Firebase.
                buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_green_camera));
                toggleImageButtons(false);
            }
        }
        tvUsername.setText(roomUser.getUsername());
        tvFirstName.setText(roomUser.getFirstName());
        tvLastName.setText(roomUser.getLastName());
        tvEmail.setText(roomUser.getEmail());
        tvPhoneNumber.setText(roomUser.getPhone());
        setEmailStatus(roomUser.isViewableEmail());
        // The phone switch is set through setPhoneStatus, so onPhoneChanged ignores it. It is
        // forced off when there is no number.
        if(roomUser.getPhone()!=null) {
            setPhoneStatus(roomUser.isViewablePhone());
        }else{
            setPhoneStatus(false);
        }
        tvWebsite.setText(roomUser.getWebsite());
        tvBio.setText(roomUser.getBio());
        if (roomUser.getAccount_type() == 1) {
            tvTitleFirstName.setText("Business Name");
            layoutLastName.setVisibility(View.GONE);
            viewLastName.setVisibility(View.GONE);
        } else {
            tvTitleFirstName.setText("First Name");
            layoutLastName.setVisibility(View.VISIBLE);
            viewLastName.setVisibility(View.VISIBLE);

        }

        if (roomUser.is_Email_verified()) {
            tvActivateEmail.setVisibility(View.GONE);
        } else {
            tvActivateEmail.setVisibility(View.VISIBLE);
        }

        if (roomUser.getBanner_image() != null) {
            // The banner uses the same online/offline rule as the avatar: remote URL when
            // connected, local file otherwise.
            if (NetworkUtils.hasNetworkConnection(getContext())) {
                if (NetworkUtils.isConnected(getContext())) {
                    loadBannerImage(roomUser.getBanner_image());
                } else {
                    loadBannerImage(roomUser.getLocal_banner_image());
                }
            } else {
                loadBannerImage(roomUser.getLocal_banner_image());
            }
        } else {

            loadBannerImage("");
        }
        // The web-background entry is shown when the banner is null or empty, and hidden when a
        // banner exists.
        if (roomUser.getBanner_image() == null) {
            tvWebBackground.setVisibility(View.VISIBLE);
        } else if (roomUser.getBanner_image().isEmpty()) {
            tvWebBackground.setVisibility(View.VISIBLE);
        } else {
            tvWebBackground.setVisibility(View.GONE);
        }

        // The presenter updates Firebase after every bind, including the rebind that follows a
        // phone change.
        presenter.updateFirebase();
    }

    /**
     * Despite its name, the parameter is the banner's location (URL or local path), which Glide
     * loads into ivBanner.
     */
    private void loadBannerImage(String roomUser) {
        Glide
                .with(getContext())
                .load(roomUser)
                .into(ivBanner);
    }


    /**
     * isUrl chooses between loading a URL and loading a local File. Success shows the dark camera
     * button, and failure goes through showAvatarLoadFailed().
     */
    private void loadAvatar(boolean isUrl, final String roomUser) {

        if (isUrl) {
            Picasso.get().load(roomUser).error(R.drawable.placeholder_new).transform(new CircleTransform()).into(ivProfileImage, new Callback() {
                @Override
                public void onSuccess() {
                    buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_dark_blue_camera));
                    toggleImageButtons(true);
                }

                @Override
                public void onError(Exception e) {
                    showAvatarLoadFailed();
                }
            });

        } else {
            Picasso.get().load(new File(roomUser)).error(R.drawable.placeholder_new).transform(new CircleTransform()).into(ivProfileImage, new Callback() {
                @Override
                public void onSuccess() {
                    buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_dark_blue_camera));
                    toggleImageButtons(true);
                }

                @Override
                public void onError(Exception e) {
                    showAvatarLoadFailed();
                }
            });

        }

        // Runs right after the load is queued. It drops any Picasso memory-cache entry stored
        // under this string, so the next load of the same path fetches it again.
        Picasso.get().invalidate(roomUser);
    }

    @Override
    public void hideDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    /**
     * Shows the add-image button after a failed avatar load. The stored avatar is kept; Picasso has
     * already shown the error drawable.
     */
    private void showAvatarLoadFailed() {
        try {
            ((NavActivity) getActivity()).removeProfile();
            buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_green_camera));
        } catch (Exception e) {
        }
    }

    /**
     * The false branch resets the image and clears the avatar in Firebase. A detached fragment
     * throws on getResources and is ignored.
     */
    @Override
    public void toggleImageButtons(boolean show) {
        try {
            ((NavActivity) getActivity()).removeProfile();
            if (show) {
                buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_dark_blue_camera));
            } else {
                buttonAddProfileImage.setBackground(getResources().getDrawable(R.drawable.ic_green_camera));
                ivProfileImage.setImageResource(R.drawable.placeholder_new);
                presenter.updateFirebaseAvatar("");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setAvatar(final String imagePath) {

        // Same flow as loadAvatar's URL branch, but failure shows the placeholder drawable instead
        // of placeholder_new.
        Picasso.get().load(imagePath).error(R.drawable.placeholder).transform(new CircleTransform()).into(ivProfileImage, new Callback() {
            @Override
            public void onSuccess() {
                toggleImageButtons(true);
            }

            @Override
            public void onError(Exception e) {
                showAvatarLoadFailed();
            }
        });
    }

    @Override
    public void setEmailStatus(boolean status) {

        // setChecked fires onEmailChanged at once on this thread. With the flag true, that call
        // returns early, so binding a value such as false never sends onEmailChecked(false) to the
        // presenter.
        ignoreEmailChange = true;
        swEmail.setChecked(status);
        ignoreEmailChange = false;
    }

    @Override
    public void setPhoneStatus(boolean viewablePhone) {

        // Same guard as setEmailStatus, applied to onPhoneChanged.
        ignorePhoneChange = true;
        swPhoneNumber.setChecked(viewablePhone);
        ignorePhoneChange = false;
    }

    @OnClick(R.id.btn_add_profile_image)
    void onProfileImageClick() {
        startImageUpload(true);
    }

    @OnClick(R.id.tv_webbackground)
    void onWebBackgroundDisplayClick() {

        // The preview opens only when online and when the stored banner is non-empty. When
        // offline, the base class's offline message is shown instead.
        if (checkForInternetConnectivity()) {
            if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getBanner_image() != null
                    && !SprouterApplication.roomDatabase.userHolderDao().getUserData().getBanner_image().isEmpty()) {

                WebViewFragment fragment2 = new WebViewFragment();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.frame_container, fragment2);
                // The back-stack entry is named "WebThemeFragment", so Back returns to this
                // screen.
                transaction.addToBackStack("WebThemeFragment");
                transaction.commit();


            }
        } else {
            OfflineMessageShow();
        }
    }

    /**
     * Bottom sheet for the web background. "Delete" appears only when a non-empty banner is
     * stored. The sheet is a full-width Dialog pinned to the bottom of the window.
     */
    private void openBottomSheet() {
        Context context = getView().getContext();
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomsheet_web_background, null);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete_background);
        TextView tvWebTheme = (TextView) view.findViewById(R.id.tv_change_theme);
        TextView tvChangeBackground = (TextView) view.findViewById(R.id.tv_change_background);

        mBottomSheetDialog = new Dialog(context, R.style.AppBottomSheetDialogTheme);
        if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getBanner_image() == null) {
            tvDelete.setVisibility(View.GONE);
        } else if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getBanner_image().isEmpty()) {
            tvDelete.setVisibility(View.GONE);
        } else {
            tvDelete.setVisibility(View.VISIBLE);
        }

        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        // Each option closes the sheet. Change background first sets isProfile to false through
        // startImageUpload, so the crop result is handled as a banner.
        tvDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                presenter.removeBanner("true", "", getContext());
                mBottomSheetDialog.dismiss();

            }
        });

        tvWebTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();
                // The sheet is closed before the presenter moves to the theme screen.
                presenter.startWebThemeFragment();

            }
        });

        tvChangeBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startImageUpload(false);
                mBottomSheetDialog.dismiss();

            }
        });


    }


    @OnClick(R.id.tv_edit_social_network)
    void onEditNetworksClick() {
        presenter.editNetworks();
    }

    @OnClick(R.id.tv_change_theme_theme)
    void onWebThemeClick() {

        openBottomSheet();
    }

    @OnClick(R.id.tv_username)
    void onUsernameClick() {

        // inputRange(5, 30) makes the dialog disable Save outside 5–30 characters, and empty input
        // is not allowed. The input callback runs on Save; the dialog stays open until the
        // presenter calls success or hideDialog, or the user presses Cancel.
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Update Username")
                .negativeText("Cancel")
                .positiveText("Save")
                .autoDismiss(false)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .inputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .inputRange(5, 30)
                .input("Username", tvUsername.getText().toString(), false, (dialog, input) -> {
                    presenter.updateUsername(input.toString());
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .dismissListener(dialog -> currentDialog = null)
                .show();
    }


    @OnClick(R.id.tv_first_name)
    void onFirstnameClick() {

        String string = "Update First Name";
        String string2 = "First name";

        // Business accounts (type 1) see "Business Name" labels. The range 1–30 still requires at
        // least one character.
        if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getAccount_type() == 1) {
            string = "Update Business Name";
            string2 = "Business name";
        }
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title(string)
                .negativeText("Cancel")
                .positiveText("Save")
                .autoDismiss(false)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .inputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .inputRange(1, 30)
                .input(string2, tvFirstName.getText().toString(), false, (dialog, input) -> {
                    presenter.updateFirstName(input.toString());
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .dismissListener(dialog -> currentDialog = null)
                .show();
    }

    @OnClick(R.id.tv_last_name)
    void onLastnameClick() {
        // Empty input is allowed and the range starts at 0, so the last name can be cleared.
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Update Last Name")
                .negativeText("Cancel")
                .positiveText("Save")
                .autoDismiss(false)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .inputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .inputRange(0, 30)
                .input("Last name", tvLastName.getText().toString(), true, (dialog, input) -> {
                    presenter.updateLastName(input.toString());
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .dismissListener(dialog -> currentDialog = null)
                .show();
    }

    @OnClick(R.id.tv_website)
    void onWebsiteClick() {
        // No length range is set and empty input is allowed, so the website can be any length,
        // including blank.
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Update Your website")
                .negativeText("Cancel")
                .positiveText("Save")
                .autoDismiss(false)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .inputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                .input("Website", tvWebsite.getText().toString(), true, (dialog, input) -> {
                    presenter.updateWebsite(input.toString());
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .dismissListener(dialog -> currentDialog = null)
                .show();
    }

    /**
     * The bio dialog uses a custom layout instead of the dialog's own input. setDialogError
     * therefore finds its EditText by R.id.bio, and the text is read in onPositive rather than an
     * input callback.
     */
    @OnClick(R.id.tv_bio)
    void onBioClick() {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.bio_input_dialog, null, false);
        EditText bioTxt = (EditText) dialoglayout.findViewById(R.id.bio);

        bioTxt.requestFocus();

        bioTxt.setText(tvBio.getText().toString());

        try {
            // The cursor goes to the end of the existing bio. The catch keeps the dialog opening
            // if setting the selection throws.
            bioTxt.setSelection(tvBio.getText().toString().length());
        } catch (Exception e) {

        }

        final TextView counter = (TextView) dialoglayout.findViewById(R.id.counter);
        try {
            counter.setText(tvBio.getText().toString().length() + "/250");
        } catch (Exception e) {

        }

        bioTxt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The label is recomputed from the full text on each change, for example 12
                // characters shows "12/250". This code only updates the label; it does not cap the
                // length.
                counter.setText(s.length() + "/250");


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        currentDialog = new MaterialDialog.Builder(getActivity())
                .customView(dialoglayout, true)
                .positiveText("Save")
                .negativeText("Cancel")
                .autoDismiss(false)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                })
                .inputType(InputType.TYPE_NULL|InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                .onPositive((dialog, which) -> {
                    presenter.updateBio(bioTxt.getText().toString());
                })
                .dismissListener(dialog -> currentDialog = null)
                .show();
    }

    @OnClick(R.id.tv_phone_number)
    void onPhoneNumberClick() {
        // Phone edits happen in a separate activity. The result is handled in onActivityResult by
        // re-reading the user from Room.
        startActivityForResult(new Intent(getActivity(),ChangePhoneNumberActivity.class), PHONE_NUMBER_REQUEST);
    }

    @OnClick(R.id.tv_email)
    void onEmailClick() {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Update Email")
                .negativeText("Cancel")
                .positiveText("Save")
                .autoDismiss(false)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .input("Email", tvEmail.getText().toString(), false, (dialog, input) -> {
                    presenter.updateEmail(input.toString());
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    // Cancel clears currentDialog right away. The dismiss listener would set it to
                    // null again.
                    currentDialog = null;
                })
                .dismissListener(dialog -> currentDialog = null)
                .show();
    }

    @OnCheckedChanged(R.id.sw_email)
    void onEmailChanged(boolean checked) {
        if (ignoreEmailChange) {
            return;
        }

        presenter.onEmailChecked(checked);
    }
    /**
     * onPhoneChanged uses the roomUser field, not the latest bindUser argument. A user without a
     * phone gets a toast, and nothing reaches the presenter.
     */
    @OnCheckedChanged(R.id.sw_phone_number)
    void onPhoneChanged(boolean checked) {

        if (ignorePhoneChange) {
            return;
        }

        if (roomUser.getPhone() != null) {
            presenter.onPhoneChecked(checked);
        } else {
            Toast.makeText(getContext(), "Please verify your phone number", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.tv_activate_email)
    void onEmailActivateClick() {
        // The confirmation alert appears as soon as the request is handed to the presenter,
        // without waiting for its result.
        presenter.resendActiavteEmailLink();
        Alert.showAlert(getActivity(), "Activation link has been sent to your Email ID");
    }

    private void setupToolbar() {
        toolbar.setTitle("Edit Profile");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow hides the navigation and then lets the activity handle Back.
        toolbar.setNavigationOnClickListener(v -> {
            ((NavActivity) getActivity()).hideNavigation();
            getActivity().onBackPressed();
        });
    }


    /**
     * isProfile is set before the permission request, because the grant callback arrives later and
     * reads it to pick the avatar sheet or the banner crop.
     */
    private void startImageUpload(Boolean isAvatar) {
        isProfile = isAvatar;
        new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    private static final int REQUEST_PERMISSIONS = 20;


    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        // Rationale and settings prompts both go through the base class's showAlertDailog with the
        // AskPermission interface, so the user can retry or open settings.
        showAlertDailog(permissionInterface, "Need permission to upload photo");
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {

        showAlertDailog(permissionInterface, "Need permission to upload photo, Open setting screen?");

    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (isProfile) {
            openAvatarUploadBottomSheet();

        } else {
            // Banner crop: rectangle, no fixed aspect ratio, each side at least socialSize. The
            // result comes back to onActivityResult with isProfile false.
            CropImage.activity(null)
                    .setAutoZoomEnabled(false)
                    .setMinCropResultSize(socialSize, socialSize)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .start(getContext(), this);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        Toast.makeText(getActivity(), "Permissions Denied.", Toast.LENGTH_LONG).show();
    }


    /**
     * Avatar bottom sheet. "Remove" appears only when a non-empty avatar is stored. Upload opens
     * the oval crop, and Remove asks the presenter to delete the image.
     */
    private void openAvatarUploadBottomSheet() {
        Context context = getView().getContext();
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottomsheet_avatar_upload, null);
        TextView tvUploadAvatar = (TextView) view.findViewById(R.id.tv_upload_avatar);
        TextView tvRemoveAvatar = (TextView) view.findViewById(R.id.tv_remove_avatar);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        mBottomSheetDialog = new Dialog(context, R.style.AppBottomSheetDialogTheme);
        if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getAvatar() == null) {
            tvRemoveAvatar.setVisibility(View.GONE);

        } else if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getAvatar().isEmpty()) {
            tvRemoveAvatar.setVisibility(View.GONE);
        } else {
            tvRemoveAvatar.setVisibility(View.VISIBLE);
        }
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        tvUploadAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            openGallery();

            mBottomSheetDialog.dismiss();

            }
        });

        tvRemoveAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                presenter.deleteProfileImage();
                mBottomSheetDialog.dismiss();

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });


    }

    private void openGallery() {
        // Avatar crop: 1:1 oval with each side at least socialSize, output requested at 640×480
        // and JPEG-style quality 70. The result returns to onActivityResult with isProfile true.
        CropImage.activity(null)
                .setAutoZoomEnabled(false)
                .setAspectRatio(1, 1)
                .setMinCropResultSize(socialSize, socialSize)
                .setOutputCompressQuality(70)
                .setRequestedSize(640, 480)
                .setCropShape(CropImageView.CropShape.OVAL)
                .start(getContext(), this);
    }


    @OnClick(R.id.iv_profile_image)
    void onProfileClick() {
    }
}
