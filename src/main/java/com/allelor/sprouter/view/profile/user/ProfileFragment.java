/*
 * Shows a profile screen in one of three modes chosen by the type field: "mine" for the signed-in
 * user, "user" for someone else, and "token", which swaps in the socials editor. onCreateView
 * first settles storage permission, and then continueSetup wires the toolbar, Firebase and
 * pull-to-refresh. onViewCreated asks ProfilePresenter to load the profile, and the results come
 * back through the IProfileView callbacks such as bindUser and checkFollowStatus. user and user1
 * point at the same loaded profile, and the signed-in user is read from the application's local
 * user store. Follow, block, chat, QR sharing and Facebook linking start from click handlers and
 * end in presenter calls, dialogs or new screens.
 */
package com.allelor.sprouter.view.profile.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.utils.IntentFactory;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.modules.names.ProfileMenuTooltip;
import com.allelor.sprouter.modules.names.ProfileTabTooltip;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.NetworkUtils;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.MessageActivity;
import com.allelor.sprouter.view.custom.CustomUnfollowDialog;
import com.allelor.sprouter.view.followList.FollowListFragment;
import com.allelor.sprouter.view.globalSearch.QrCodeSharing.QrCodeSharingFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragment;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragmentBuilder;
import com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaFragmentBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the presenter's view interface plus the callbacks for back handling, pull-to-refresh,
 * app-bar offset, tooltip dismissal and the permission library, so each of these reaches the
 * fragment directly.
 */
public class ProfileFragment extends BaseFragment implements IProfileView,
        HandleBackPressed, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, SimpleTooltip.OnToolTipDissmisListener, PermissionCallback, ErrorCallback {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * onStart starts the tip walk-through on the own profile while this flag or profileTabTooltip
     * reports isSet() as false.
     */
    @Inject
    @ProfileMenuTooltip
    BooleanPreference profileMenuTooltip;

    @Inject
    @ProfileTabTooltip
    BooleanPreference profileTabTooltip;

    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;

    @BindView(R.id.toolbar_menu_my_profile)
    ImageView toolbar_menu_my_profile;


    @Inject @HasNotification
    protected BooleanPreference hasNotification;
    /**
     * Read permissions asked for in the first Facebook login call; publishPermissions are asked
     * for in the second call.
     */
    List<String> permissionNeeds = Arrays.asList("email", "public_profile", "user_link");
    /**
     * Tells onPermissionsGranted which request was granted. It is true after permissionCheck for
     * QR sharing and false after askPermission during setup.
     */
    private boolean isShare;

    @BindView(R.id.toolbar_menu_other_profile)
    ImageView toolbar_menu_other_profile;

    @BindView(R.id.xtoolbar)
    ConstraintLayout toolbar;

    @BindView(R.id.iv_profile_image)
    ImageView ivAvatar;

    @BindView(R.id.tv_username)
    TextView tvUsername;

    @BindView(R.id.tv_bio)
    TextView bio;

    @BindView(R.id.tv_website)
    TextView website;

    @BindView(R.id.tv_email)
    TextView tvEmail;

    @BindView(R.id.tv_phone_number)
    TextView tvPhone;

    @BindView(R.id.tv_followers)
    TextView followers;

    @BindView(R.id.tv_following)
    TextView following;


    @BindView(R.id.ll_followers_count)
    LinearLayout followersCount;

    @BindView(R.id.ll_following_count)
    LinearLayout followingCount;

    @BindView(R.id.layout_block)
    LinearLayout LayoutBlock;

    @BindView(R.id.btn_follow)
    Button buttonFollow;

    @BindView(R.id.ll_respond_layout)
    LinearLayout respondLayout;

    @BindView(R.id.btn_following)
    Button buttonFollowing;

    @BindView(R.id.btn_requested)
    Button buttonRequested;

    @BindView(R.id.btn_respond)
    Button buttonRespond;

    @BindView(R.id.btn_followBack)
    Button buttonFollowBack;

    @BindView(R.id.linearlayout)
    LinearLayout linearlayoutTab;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.result_tabs)
    TabLayout tabs;

    @BindView(R.id.view_pager)
    ViewPager pager;

    @BindView(R.id.iv_loader)
    ImageView loader;

    @BindView(R.id.expand_layout)
    View expandLayout;

    @BindView(R.id.following_options)
    LinearLayout followingOptions;

    @BindView(R.id.btn_accept)
    Button accept;

    @BindView(R.id.message_text)
    TextView messageText;

    @BindView(R.id.enlarged_image_container)
    FrameLayout enlargedImageContainer;

    @BindView(R.id.iv_enlarged_profile)
    ImageView ivEnlarged;

    @BindView(R.id.btn_reject)
    Button reject;

    @BindView(R.id.layout_email)
    LinearLayout layout_email;

    @BindView(R.id.layout_phonenum)
    LinearLayout layout_phonenum;

    @BindView(R.id.layout_editprofile_only_me)
    LinearLayout layoutEditprofileOnlyMe;

    @BindView(R.id.btn_expand_view)
    ImageView btnExpandView;

    @BindView(R.id.btn_expand_view_my_profile)
    ImageView btnExpandViewMyProfile;

    @BindView(R.id.btn_edit_profile)
    Button buttonEditProfile;

    @BindView(R.id.tv_followers_text)
    TextView tv_followers_text;

    @BindView(R.id.tv_following_text)
    TextView tv_following_text;

    @BindView(R.id.iv_verified)
    ImageView ivVerified;

    @BindView(R.id.iv_chat)
    ImageView ivchat;

    @BindView(R.id.layout_uniposts)
    LinearLayout layoutUniposts;

    @BindView(R.id.iv_website)
    ImageView iv_website;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;

    /**
     * Facebook account fields filled in by loginToFacebook and sent together to
     * presenter.sendNetworkData.
     */
    String username, provider_id, expires_in,token,email,name,expires_at,refresh_token,nickname,token_secret;



    @OnClick(R.id.btn_edit_profile)
    void onEditProfileClick() {
        presenter.editProfile();
    }

    @OnClick(R.id.enlarged_image_container)
    void onEnlargedImageContainerClick() {
        // Tapping the enlarged avatar overlay hides it again; enlargeProfileImage is what shows
        // it.
        if (enlargedImageContainer.getVisibility() == View.VISIBLE) {
            enlargedImageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the extra-info panel and flips the arrow icon and its background to match. Only
     * VISIBLE and GONE are handled, so a panel in any other state does not react.
     */
    @OnClick(R.id.btn_expand_view)
    void setBtnExpandView() {
        if (expandLayout.getVisibility() == View.VISIBLE) {
            btnExpandView.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
            btnExpandView.setBackground(getResources().getDrawable(R.drawable.gradient_tab_bar_layout));
            expandLayout.setVisibility(View.GONE);
        } else if (expandLayout.getVisibility() == View.GONE) {
            btnExpandView.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
            btnExpandView.setBackground(getResources().getDrawable(R.drawable.gradient_tab_bar_item));
            expandLayout.setVisibility(View.VISIBLE);
            // isEmailEnabled is a Boolean set in bindUser, and it is unboxed here. The panel
            // therefore relies on a profile having been bound before it is expanded.
            if(isEmailEnabled){
                layout_email.setVisibility(View.VISIBLE);
            }else{
                layout_email.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same toggle for the own-profile expand button. It reads the same isEmailEnabled flag that
     * bindUser sets from the profile's email visibility.
     */
    @OnClick(R.id.btn_expand_view_my_profile)
    void setBtnExpandViewMyProfile() {
        if (expandLayout.getVisibility() == View.VISIBLE) {
            btnExpandViewMyProfile.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
            btnExpandViewMyProfile.setBackground(getResources().getDrawable(R.drawable.gradient_tab_bar_layout));
            expandLayout.setVisibility(View.GONE);
        } else if (expandLayout.getVisibility() == View.GONE) {
            btnExpandViewMyProfile.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
            btnExpandViewMyProfile.setBackground(getResources().getDrawable(R.drawable.gradient_tab_bar_item));
            expandLayout.setVisibility(View.VISIBLE);
            if(isEmailEnabled){
                layout_email.setVisibility(View.VISIBLE);
            }else{
                layout_email.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.layout_uniposts)
    void onClickUniposts() {
        // Passes the current mode and the loaded profile, so user1 must be bound before Uniposts
        // can open.
        presenter.startUnipostFragment(type,user1);
    }

    @OnClick(R.id.btn_follow)
    void followUser() {
        presenter.followUser();
    }

    @OnClick(R.id.btn_following)
    void followingButtonClick() {
        // Unfollowing goes through a confirmation dialog built with the presenter and the loaded
        // profile, instead of calling the presenter directly.
        new CustomUnfollowDialog(getContext(), presenter, user1,"DIALOG_UNFOLLOW");
    }

    @OnClick(R.id.btn_followBack)
    void followBackButtonClick() {
        // Following back uses the same presenter call as a fresh follow; the server state decides
        // the result.
        presenter.followUser();
    }

    @OnClick(R.id.btn_requested)
    void requestButtonClick() {
        new CustomUnfollowDialog(getContext(), presenter, user1,"DIALOG_CANCEL_REQUEST");
    }

    @OnClick(R.id.btn_respond)
    void respondButtonClick() {
        new CustomUnfollowDialog(getContext(), presenter, user1,"DIALOG_REQUEST");
    }

    @OnClick(R.id.btn_accept)
    void acceptButtonClick() {
        // Builds the accept request from the loaded profile's follower id and user id, so user1
        // must already be bound.
        presenter.onAcceptFollowRequest(new AcceptFollowRequest(user1.getFollower_id(),user1.getId()));
    }



    @OnClick(R.id.btn_reject)
    void rejecctButtonClick() {
        presenter.onRejectFollowRequest(new RejectFollowRequest("2",user1.getFollower_id()));
    }

    @OnClick(R.id.tv_website)
    void onWebsiteClick() {
        String url = website.getText().toString().trim();
        String https = "https";
        String http = "http";
        if (url.startsWith(https) || url.startsWith(http)) {
            url = website.getText().toString().trim();
        } else {
            url = "https://" + website.getText().toString().trim();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.tv_email)
    void onEmailClick() {
        // Email and phone links act only on another user's profile, not on "mine", and each one
        // sends an analytics event first.
        if ("user".equals(type)) {
            sendAnalyticsEvent(null, "info_email");
            startActivity(IntentFactory.openEmail(null,null,tvEmail.getText().toString()));
        }
    }

    @OnClick(R.id.tv_phone_number)
    void onPhoneClick() {
        // Does nothing when the phone text is empty, for example when the profile hides its phone
        // number.
        if (!TextUtils.isEmpty(tvPhone.getText().toString()) && "user".equals(type)) {
            sendAnalyticsEvent(null, "info_phone");
            startActivity(IntentFactory.openPhone(tvPhone.getText().toString()));
        }
    }

    @OnClick(R.id.ll_followers_count)
    void followersClick() {
        // On the own profile the follower list always opens. For another user it opens only when
        // the profile is viewable or already followed, and the user is not blocked.
        if(user1.getId().equals(roomUser.getId())){
            moveToFollowListPage("FOLLOWER");
        }else {
            if(user1.isViewableProfile() || user1.is_following()) {
                if(!user1.is_blocked()){
                    moveToFollowListPage("FOLLOWER");
                }
            }
        }

    }

    @OnClick(R.id.ll_following_count)
    void followingClick() {
        // Same rule as followersClick, but it compares against the signed-in user read fresh from
        // the local store instead of roomUser.
        if(user1.getId().equals(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId())){
            moveToFollowListPage("FOLLOWING");
        }else {

            if(user1.isViewableProfile() || user1.is_following()) {
                if(!user1.is_blocked()){
                    moveToFollowListPage("FOLLOWING");
                }

            }
        }


    }

    /**
     * Navigation goes through presenter.startFollowList with the list kind ("FOLLOWER" or
     * "FOLLOWING"), the profile mode and the loaded user.
     */
    public void moveToFollowListPage(String follwingType){
            FollowListFragment followListFragment = new FollowListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("followType",follwingType);
            followListFragment.setArguments(bundle);
            presenter.startFollowList(follwingType,type, user1);
    }

    /**
     * type picks the mode ("mine", "user" or "token"). tabType is the requested starting tab, and
     * "posts" forces page index 1 in bindUser. Both are read from onCreate on, so they must be set
     * before the fragment is created.
     */
    String type, tabType;
    private RequestCreator requestCreator;
    private View.OnClickListener imageOnClickListener;

    @Inject
    ProfilePresenter presenter;
    /**
     * Facebook pages found for the linked account; cleared and refilled on each accounts response.
     */
    List<FbPageModel> pageModel = new ArrayList<>();
    /**
     * Id of the signed-in user from bindCurrentUserId. setupToolbar shows the other-profile menu
     * only when the shown profile's id differs from it.
     */
    private String currentUserId;
    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;
    /**
     * Set by setRefresh. On leaving, true finishes the activity with RESULT_OK and SHOULD_REFRESH,
     * and false reports RESULT_CANCELED.
     */
    private boolean shouldRefresh = false;

    /**
     * Copied from the profile's viewable flags in bindUser; null before that.
     */
    Boolean isEmailEnabled;
    Boolean isPhoneEnabled;
    /**
     * Request code whose RESULT_OK reply in onActivityResult makes the presenter reload the own
     * profile.
     */
    public static final int CODE = 344;

    private CallbackManager callbackManager;
    /**
     * Becomes true once a Facebook login succeeds. After that, onActivityResult stops forwarding
     * Facebook results to callbackManager.
     */
    Boolean isCallback = false;

    private FirebaseAuth mAuth;
    /**
     * Firebase root reference, set by continueSetup or lazily by checkUserInFirebase, whichever
     * runs first.
     */
    private DatabaseReference mDatabase;
    /**
     * Removed from mDatabase in onPause, but only when both are set.
     */
    ValueEventListener listener;
    /**
     * Profile that was checked for chat. Its id is the chat partner in gotoChatPage and the QR
     * sharing argument.
     */
    private User otherUser;
    /**
     * Result of the ChatUser lookup. It stays false until the lookup answers, so early taps show
     * the not-in-messenger dialog.
     */
    private boolean isChatUser = false;
    /**
     * Signed-in user from the local store, read again in both onCreateView and onViewCreated.
     */
    private User roomUser;
    /**
     * bindUser assigns the same object to user and user1, and the handlers read either one.
     */
    User user;
    User user1;
    public static boolean isMine;
    String Slug;
    /**
     * Mirrors the last disableViews or enableViews call and decides whether the more-options sheet
     * offers Block or Unblock.
     */
    boolean isUserBlocked = false;

    /**
     * Request code shared by both storage and camera requests; isShare, not this code, tells them
     * apart.
     */
    private int REQUEST_PERMISSIONS = 20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type must already be set here, because it picks the page-hit name and decides whether a
        // user object is required.
        sendPageHit("user".equals(type) ? "User Profile" : "My Profile");
        // A "user" profile without a user object is a setup error, and it fails at creation rather
        // than later in onViewCreated.
        if ("user".equals(type) && user == null) {
            throw new RuntimeException("User type requires user object");
        }
    }

    public ProfileFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Initializes the Facebook SDK before any login call can start from this screen.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        bio.setSelected(true);
        tabs.setupWithViewPager(pager);
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");
        int permissionResult = ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionResult1 = ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Setup goes ahead at once if the user earlier chose to continue without storage (stored
        // flag "true") or if both read and write storage are granted. Otherwise continueSetup
        // waits for one of the permission callbacks.
        if("true".equals(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("isStoragePermissionAsked","false"))){
            continueSetup();
        }else if (permissionResult == PackageManager.PERMISSION_GRANTED && permissionResult1 == PackageManager.PERMISSION_GRANTED) {
            continueSetup();
        }else {
            askPermission();
        }

        return view;
    }

    /**
     * Finishes view setup once the storage question is settled. It runs from onCreateView or later
     * from a permission callback, possibly after the presenter has already bound the profile.
     */
    private void continueSetup(){
        try{
            bio.setSelected(true);
        }catch (Exception e){

        }

        tabs.setupWithViewPager(pager);
        // The color from StatusBarColor is applied only from Lollipop up, where
        // Window.setStatusBarColor exists.
        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }
        // Creates the Firebase handles. checkUserInFirebase creates them itself if the profile
        // arrives before this point.
        setAuthInstance();
        setDatabaseInstance();
        // The cast to NavActivity means the own profile must be hosted by NavActivity; the
        // edit-profile row is shown only in this mode.
        if ("mine".equals(type)) {
            toolbar_title.setText(roomUser.getUsername());
            toolbar.setVisibility(View.VISIBLE);
            ((NavActivity) getActivity()).showNavigation();
            ((NavActivity) getActivity()).setNavSelected(4);
            layoutEditprofileOnlyMe.setVisibility(View.VISIBLE);
        } else if ("user".equals(type)) {
            // Hidden until the profile is bound (setupToolbar shows it); the storage question may
            // be answered after the profile arrived.
            if (user1 == null) {
                toolbar.setVisibility(View.GONE);
            }
            layoutEditprofileOnlyMe.setVisibility(View.GONE);
        }else if ("token".equals(type)) {
            editNetworks();
            layoutEditprofileOnlyMe.setVisibility(View.GONE);
        }
        // Registered only once setup has run, so pull-to-refresh is inactive before then.
        pullToRefresh.setOnRefreshListener(this);
    }

    /**
     * Requests storage and camera for the setup path. Clearing isShare sends a grant to
     * continueSetup rather than to QR sharing.
     */
    public  void askPermission(){
        isShare = false;
        new AskPermission.Builder(getActivity())
                .setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // isShare separates the QR share request, which opens the QR screen, from the setup
        // request, which continues setup.
        if(isShare){
            isShare = true;
            openShareQrFragment();
        }else {
            isShare = false;
            continueSetup();
        }
    }

    /**
     * The dialog cannot be dismissed. Yes stores "isStoragePermissionAsked" as "true", so later
     * opens skip the request, and continues setup. NO asks for the permissions again.
     */
    @Override
    public void onPermissionsDenied(int i) {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogStyle);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(wrapper);
        alertDialog.setCancelable(false);
        alertDialog.setMessage("You cannot get offline feeds and images if storage permission is not provided. Do you wish to continue?");
        alertDialog.setTitle("Permission Denied");
        alertDialog.setIcon(R.drawable.warning);
        alertDialog.setPositiveButton("Yes", (dialog, which) -> {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("isStoragePermissionAsked","true").apply();
            continueSetup();
            dialog.dismiss();
        });
        alertDialog.setNegativeButton("NO", (dialog, which) -> {
            askPermission();
            dialog.dismiss();
        });
        alertDialog.create().show();
    }

    /**
     * No rationale UI is shown here; the library is told at once that the dialog was shown.
     */
    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int i) {
        permissionInterface.onDialogShown();
    }

    /**
     * Reached when the library would send the user to settings. The flag is stored as for a Yes
     * answer and setup continues without the permission.
     */
    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int i) {
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("isStoragePermissionAsked","true").apply();
        continueSetup();
    }

    /**
     * Pager adapter over two parallel lists, pages and titles; addFragment keeps both entries at
     * the same index.
     */
    static class Adapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * POSITION_NONE makes the pager drop and rebuild its pages on each data change, rather
         * than keep existing page instances.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Builds a new adapter on each bind. "mine" and "user" each get one social-media page built
     * for user1, and any other mode leaves the pager empty.
     */
    private void setupViewPager(ViewPager viewPager, int pagePosition) {
        Adapter adapter = new Adapter(getChildFragmentManager());
        if (type.equals("mine")) {
            adapter.addFragment(new ConnectedMediaFragmentBuilder(type).user(user1).build(), "SOCIAL MEDIA");
        } else if (type.equals("user")) {
            adapter.addFragment(new ConnectedMediaFragmentBuilder(type).user(user1).build(), "SOCIAL MEDIA");
        }

        viewPager.setAdapter(adapter);
        // Hides the loader shown in onViewCreated; a failure is only logged.
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage());
        }
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Bd.ttf");
        // pagePosition 0 selects the first tab and any other value selects the second; exceptions
        // from the selection are ignored.
        try {
            if (pagePosition == 0) {
                tabs.getTabAt(0).select();
            } else {
                tabs.getTabAt(1).select();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Shows the loader and starts loading by mode; setupViewPager hides the loader after bindUser.
     * A setup that is not "mine", has no user and is not "token" throws.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loader.setVisibility(View.VISIBLE);
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        if ("mine".equals(type)) {
            presenter.startMine(getActivity());
        } else if (user != null) {
            presenter.startUser(user, tabType);
        } else if ("token".equals(type)) {
            editNetworks();
        }else {
            throw new RuntimeException("Profile has incorrect setup");
        }
    }

    /**
     * Replaces whatever occupies the host's frame_container with the socials editor, without
     * adding to the back stack.
     */
    public void editNetworks() {
        YourSocialsFragment socialsFragment = new YourSocialsFragmentBuilder("token","socials").build();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container,socialsFragment);
        fragmentTransaction.commit();
    }

    /**
     * First runs on my own profile walk through the tips, as the search screen does: the menu
     * tip on the menu icon, then the Uniposts tab tip once the first is touched away.
     */
    @Override
    public void onStart() {
        super.onStart();
        if ("mine".equals(type) && (!profileMenuTooltip.isSet() || !profileTabTooltip.isSet())) {
            // menuTooltip anchors on menuView, so it is set before the presenter starts the tip
            // flow.
            menuView = toolbar_menu_my_profile;
            ((NavActivity) getActivity()).enableBottomBar(false);
            // The views stay disabled until the tips end. lanchMenuTooltip re-enables them for
            // "socials" or for an unknown value, and re-enables the bottom bar only for an unknown
            // value.
            enableDisableViewGroup((ViewGroup) getView(), false);
            presenter.checkForToolTip();
        }
    }

    /**
     * The presenter's resume and the offset listener are paired with their removal in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        appBarLayout.addOnOffsetChangedListener(this);

    }

    /**
     * The presenter pauses before super. The Firebase listener is dropped only if both it and the
     * reference exist.
     */
    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
        if (listener != null && mDatabase != null)
            mDatabase.removeEventListener(listener);
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Supplies the module list for this fragment's injection, passing the fragment itself to
     * ProfileModule.
     */
    @Override
    protected final List<Object> getModules() {
        return Arrays.<Object>asList(new ProfileModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void sendAnalytics(String category, String action) {
        sendAnalyticsEvent(category, action);
    }

    /**
     * The indefinite snackbar stays until it is acted on or replaced. Its action calls
     * presenter.retry, and the layout must contain the coordinator view.
     */
    @Override
    public void showSnackbarError(String message) {
        snackbar = Snackbar.make(getView().findViewById(R.id.coordinator), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.snackbar_retry, (view) -> {
                    presenter.retry();
                });
        snackbar.show();
    }

    @Override
    public void bindCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Fills the header from a loaded profile and rebuilds the pager. "user" mode adds blocking,
     * follow state, a Picasso avatar, contact rows and the chat lookup; other modes show the edit
     * button and load the avatar with Glide. pageIndex picks the starting tab unless tabType is
     * "posts", so tabType must not be null here.
     */
    @Override
    public void bindUser(User user, int pageIndex) {
        this.user = user;
        // user1 is the field most click handlers read, so both fields must point at the same
        // profile.
        user1 = user;
        setupToolbar("mine".equals(type), this.user);
        tv_followers_text.setVisibility(View.VISIBLE);
        tv_following_text.setVisibility(View.VISIBLE);
        linearlayoutTab.setVisibility(View.VISIBLE);
        try {
            // Any exception from the verified check leaves the badge as it was.
            if (user.getVerified_user()) {
                ivVerified.setVisibility(View.VISIBLE);
            } else {
                ivVerified.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        if ("user".equals(type)) {

            // A blocked profile has its actions disabled before the counts and follow buttons are
            // filled.
            if(this.user.is_blocked()){
                disableViews();
            }
            followers.setText(this.user.getTotalFollowers());
            following.setText(this.user.getTotalFollowings());
            // Follow state comes from four flags on the profile, and checkFollowStatus turns them
            // into the single button to show.
            checkFollowStatus(user1.is_request_recieved(),user1.is_request_sent(),user1.is_followed(),user1.is_following());
            sendAnalyticsEvent(null, "view_profile_tab");
            if (TextUtils.isEmpty(this.user.getAvatar())) {
                ivAvatar.setImageResource(R.drawable.placeholder);
            } else {

                // One Picasso request fills both the header avatar and the enlarged view with the
                // same circular image.
                RequestCreator requestCreator = Picasso.get()
                        .load(user1.getAvatar())
                        .error(R.drawable.placeholder)
                        .transform(new CircleTransform());

                requestCreator.into(ivAvatar);
                requestCreator.into(ivEnlarged);
            }
            ivAvatar.setOnClickListener(view -> {
                enlargeProfileImage();
            });

            // type is already "user" in this branch, so only the profile's viewable flags decide
            // whether the email and phone rows show.
            if (this.user.isViewableEmail() && "user".equals(type)) {
                tvEmail.setText(this.user.getEmail());
                layout_email.setVisibility(View.VISIBLE);
            } else {
                layout_email.setVisibility(View.GONE);
            }

            if (this.user.isViewablePhone() && "user".equals(type)) {
                tvPhone.setText(this.user.getPhone());
                layout_phonenum.setVisibility(View.VISIBLE);
            } else {
                layout_phonenum.setVisibility(View.GONE);
            }
            // Starts the one-off ChatUser lookup that later sets the chat icon and isChatUser.
            checkUserInFirebase(this.user);
        } else {
            buttonEditProfile.setVisibility(View.VISIBLE);
            followers.setText(this.user.getTotalFollowers());
            following.setText(this.user.getTotalFollowings());
            if (TextUtils.isEmpty(this.user.getAvatar())) {
                ivAvatar.setImageResource(R.drawable.placeholder);
            } else {
                // The remote avatar is used only when a network is present and connected.
                // Otherwise the stored local image path is used, so an offline own profile still
                // shows its picture.
                String imageUrl = "";
                if(NetworkUtils.hasNetworkConnection(getContext())){
                    if(NetworkUtils.isConnected(getContext())){
                        imageUrl = this.user.getAvatar();
                    }else {
                        imageUrl = this.user.getLocal_avatar_image();
                    }
                }else {
                    imageUrl = this.user.getLocal_avatar_image();
                }

                // Both caches are bypassed, so a changed avatar at the same address is fetched
                // again instead of showing an old bitmap.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(imageUrl)
                        .placeholder(R.drawable.placeholder)
                        .apply(RequestOptions.circleCropTransform())
                        .diskCacheStrategy(DiskCacheStrategy.NONE )
                        .skipMemoryCache( true )
                        .into(ivAvatar);



                Glide.with(getActivity())
                        .asBitmap()
                        .load(imageUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .diskCacheStrategy(DiskCacheStrategy.NONE )
                        .skipMemoryCache( true )
                        .into(ivEnlarged);
            }
            ivAvatar.setOnClickListener(view -> {
                enlargeProfileImage();
            });
        }

        tvUsername.setText(this.user.getFullName());
        // The bio and website rows are hidden for null or empty values.
        if (this.user.getBio() != null) {
            if (!this.user.getBio().isEmpty()) {
                bio.setText(this.user.getBio());
                bio.setVisibility(View.VISIBLE);
            } else {
                bio.setVisibility(View.GONE);
            }
        } else {
            bio.setVisibility(View.GONE);
        }

        if (this.user.getWebsite() != null && !this.user.getWebsite().equals("")) {
            if (!this.user.getWebsite().isEmpty()) {
                // The website is underlined with HTML markup; onWebsiteClick reads it back with
                // getText and trims the padding spaces.
                website.setText(Html.fromHtml(" <u>" + this.user.getWebsite() + "</u> "));
                website.setVisibility(View.VISIBLE);
                iv_website.setVisibility(View.VISIBLE);

            } else {
                website.setVisibility(View.GONE);
                iv_website.setVisibility(View.GONE);

            }
        } else {
            website.setVisibility(View.GONE);
            iv_website.setVisibility(View.GONE);
        }

        // These flags decide whether the email row shows when the panel is expanded later.
        isEmailEnabled = user.isViewableEmail() ?  true : false;
        isPhoneEnabled = user.isViewablePhone() ?  true : false;
        if (user.isViewableEmail()) {
            tvEmail.setText(this.user.getEmail());
        }
        if (user.isViewablePhone()) {
            tvPhone.setText(this.user.getPhone());
        }
        int item = pageIndex;
        // Example: with pageIndex 0 and tabType "posts", item becomes 1 and the second tab is
        // selected.
        if (tabType.equals("posts")) {
            item = 1;
        }

            setupViewPager(pager, item);

    }


    /**
     * Shows exactly one of the five follow buttons through showButton, and the branch order
     * matters because the flags can overlap. isRequest and isFollowing together show Following
     * plus the accept and reject row, while isRequest alone shows Respond. For a non-viewable
     * profile the same button is chosen, but isExpand is false except in the two Following cases.
     */
    @Override
    public void checkFollowStatus(boolean isRequest, boolean isSend, boolean isFollow, boolean isFollowing) {
        // The accept and reject row is hidden first and reopened only by the
        // request-while-following branch.
        respondLayout.setVisibility(View.GONE);
        if(user1.isViewableProfile()){
            if (!isRequest && !isSend && !isFollow && !isFollowing) {
                // No relation between the users. Display only Follow.
                showButton(buttonFollow,true);
            } else if (isRequest && isFollowing) {
                // Other user has requested to follow you and you are following him. Display only following and split two accept and reject option.
                showButton(buttonFollowing,true);
                respondLayout.setVisibility(View.VISIBLE);
            } else if (isRequest) {
                // Other user has requested to follow you and you are not following her/him. Display only Respond.
                showButton(buttonRespond,true);
            } else if (isSend) {
                // You have requested to follow other user. Display only Requested.
                showButton(buttonRequested,true);
            } else if ((isFollow && !isFollowing)) {
                // Other user is following you but you are not following him. Display only Followback
                showButton(buttonFollowBack,true);
            } else {
                // You are following this user. Display only Following.
                showButton(buttonFollowing,true);
            }
        }else {
            if (!isRequest && !isSend && !isFollow && !isFollowing) {
                // No relation between the users. Display only Follow.
                showButton(buttonFollow,false);
            } else if (isRequest && isFollowing) {
                // Other user has requested to follow you and you are following him. Display only following and split two accept and reject option.
                showButton(buttonFollowing,true);
                respondLayout.setVisibility(View.VISIBLE);
            } else if (isRequest) {
                // Other user has requested to follow you and you are not following her/him. Display only Respond.
                showButton(buttonRespond,false);
            } else if (isSend) {
                // You have requested to follow other user. Display only Requested.
                showButton(buttonRequested,false);
            } else if ((isFollow && !isFollowing)) {
                // Other user is following you but you are not following him. Display only Followback
                showButton(buttonFollowBack,false);
            } else {
                // You are following this user. Display only Following.
                showButton(buttonFollowing,true);
            }
        }

    }

    /**
     * Blocked state: disables the actions, hides the pager, tabs and options, shows the block
     * notice and leaves only Follow visible. It also sets isUserBlocked for the more-options
     * sheet.
     */
    @Override
    public void disableViews() {
        website.setEnabled(false);
        followingCount.setEnabled(false);
        followersCount.setEnabled(false);
        buttonRespond.setEnabled(false);
        buttonRequested.setEnabled(false);
        buttonFollowBack.setEnabled(false);
        buttonFollowing.setEnabled(false);
        buttonFollow.setEnabled(false);
        btnExpandView.setEnabled(false);
        ivchat.setEnabled(false);
        pager.setVisibility(View.GONE);
        tabs.setVisibility(View.GONE);
        LayoutBlock.setVisibility(View.VISIBLE);
        linearlayoutTab.setVisibility(View.GONE);
        followingOptions.setVisibility(View.GONE);
        buttonFollow.setVisibility(View.VISIBLE);
        buttonRespond.setVisibility(View.GONE);
        buttonRequested.setVisibility(View.GONE);
        expandLayout.setVisibility(View.GONE);
        isUserBlocked = true;
    }

    /**
     * Reverses the enabled states and the visibility of the pager, tabs and notice. The visibility
     * of the follow buttons, followingOptions and expandLayout is not changed here.
     */
    @Override
    public void enableViews() {
        website.setEnabled(true);
        followersCount.setEnabled(true);
        followingCount.setEnabled(true);
        buttonRespond.setEnabled(true);
        buttonRequested.setEnabled(true);
        buttonFollowBack.setEnabled(true);
        buttonFollowing.setEnabled(true);
        buttonFollow.setEnabled(true);
        btnExpandView.setEnabled(true);
        ivchat.setEnabled(true);
        pager.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.VISIBLE);
        LayoutBlock.setVisibility(View.GONE);
        linearlayoutTab.setVisibility(View.VISIBLE);
        isUserBlocked = false;
    }

    @Override
    public void setRefresh() {
        shouldRefresh = true;
    }

    /**
     * Returns true when the fragment has finished the activity with RESULT_OK itself. Otherwise it
     * sets RESULT_CANCELED and returns false, so the caller treats the press as not handled.
     */
    @Override
    public boolean handledBackPressed() {
        if (shouldRefresh) {
            goBackWithSuccess();
            return true;
        } else {
            goBackWithCanceled();
            return false;
        }
    }

    /**
     * Hides all five follow buttons and the expand panel, then shows the given button. isExpand
     * true shows followingOptions with a down arrow, and false hides it with an up arrow.
     */
    private void showButton(Button button, boolean isExpand) {
        if(isExpand){
            followingOptions.setVisibility(View.VISIBLE);
            btnExpandView.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
            btnExpandView.setBackground(getResources().getDrawable(R.drawable.gradient_tab_bar_layout));
        }else {
            followingOptions.setVisibility(View.GONE);
            btnExpandView.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
            btnExpandView.setBackground(getResources().getDrawable(R.drawable.gradient_tab_bar_item));
        }
        buttonRespond.setVisibility(View.GONE);
        buttonRequested.setVisibility(View.GONE);
        buttonFollowBack.setVisibility(View.GONE);
        buttonFollowing.setVisibility(View.GONE);
        buttonFollow.setVisibility(View.GONE);
        expandLayout.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the overlay only when the matching avatar is non-empty: the loaded user for "user" and
     * the signed-in user for "mine". The image itself was loaded in bindUser.
     */
    void enlargeProfileImage() {
        if ("user".equals(type) && !TextUtils.isEmpty(user.getAvatar())) {
            enlargedImageContainer.setVisibility(View.VISIBLE);
        } else if ("mine".equals(type) && !TextUtils.isEmpty(roomUser.getAvatar())) {
            enlargedImageContainer.setVisibility(View.VISIBLE);
        }

    }

    public void setImageInfo(RequestCreator requestCreator, View.OnClickListener imageOnClickListener) {
        this.requestCreator = requestCreator;
        this.imageOnClickListener = imageOnClickListener;

    }

    /**
     * type here is a boolean that is true for the own profile; it is separate from the String
     * field of the same name.
     */
    private void setupToolbar(boolean type, User user) {
        try {
            hideKeyboard(getView());
        } catch (Exception e) {

        }
        // Shown here in every case, which undoes the hiding that continueSetup applies in "user"
        // mode before a profile is bound.
        toolbar.setVisibility(View.VISIBLE);
        if (type) {
            toolbar_title.setText(user.getUsername());
            toolbar_menu_my_profile.setVisibility(View.VISIBLE);
            toolbar_menu_other_profile.setVisibility(View.GONE);
            toolbar_back.setVisibility(View.GONE);

            toolbar_menu_my_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startSlideMenu();
                }
            });
        }else {
            // The more-options menu appears only on someone else's profile. If currentUserId is
            // not bound yet, equals(null) is false and the menu shows.
            if (!user.getId().equals(currentUserId)) {
                toolbar_title.setText(user.getUsername());
                toolbar_menu_other_profile.setVisibility(View.VISIBLE);
                toolbar_menu_my_profile.setVisibility(View.GONE);

                toolbar_menu_other_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMoreItemBottomSheet();
                    }
                });
            }
            toolbar_back.setVisibility(View.VISIBLE);
            toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a pending refresh, the result is set to canceled and the activity
                    // finished here; goBackWithSuccess finishes the activity itself.
                    if (shouldRefresh){
                        goBackWithSuccess();
                    }
                    else{
                        goBackWithCanceled();
                        getActivity().finish();
                    }
                }
            });
        }
    }

    /**
     * Below Honeycomb the older text clipboard API is used; both paths show the same toast.
     */
    private void setClipboard(Context context, String text) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(getContext(),"Link copied",Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(),"Link copied",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns RESULT_OK with SHOULD_REFRESH set to true to the calling activity, then closes it.
     */
    private void goBackWithSuccess() {
        Intent result = new Intent();
        result.putExtra("SHOULD_REFRESH", true);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    /**
     * Sets the result only and leaves closing the activity to the caller.
     */
    private void goBackWithCanceled() {
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public final void success(String s) {
        Alert.showAlert(getActivity(), s);
    }

    /**
     * Starts the Facebook link flow and tags its result with the slug "facebook".
     */
    @Override
    public void linkNetwork(String provider) {
        loginToFacebook("facebook");
    }

    /**
     * Redraws the buttons from the server's FollowUser state, then marks the local profile as
     * having a sent request, so later redraws from user1 agree.
     */
    @Override
    public void sentFollowRequest(FollowUser followUser) {
        checkFollowStatus(followUser.is_request_recieved(),followUser.is_request_sent(),followUser.is_followed(),followUser.is_following());
        user1.set_is_request_sent(true);
    }

    @Override
    public void error(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts from a logged-out state, asks for read and then publish permissions, and registers
     * the callback. On success it reads the token and expiry and requests id, name, email and
     * link. Only after the page list has also arrived does it call presenter.sendNetworkData.
     */
    private void loginToFacebook(String slug) {
        // A new CallbackManager is created for each attempt, and onActivityResult forwards
        // Facebook results to it.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        LoginManager.getInstance().logInWithPublishPermissions(this, publishPermissions);
        // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Marks success so that onActivityResult stops forwarding further Facebook
                // results.
                isCallback = true;
                AccessToken accessToken = loginResult.getAccessToken();
                token = accessToken.getToken().toString();

                String todateString = loginResult.getAccessToken().getDataAccessExpirationTime().toString();

                // The expiry Date's toString text is parsed back with the matching pattern in
                // Locale.US and rebuilt as year-month-day hour:minute:second. The month is shifted
                // to 1-based, minutes and seconds are zero-padded, and day and hour are not
                // padded.
                SimpleDateFormat infmt = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
                Date olddate = null;
                try {
                    olddate = infmt.parse(todateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(olddate);
                StringBuilder s = new StringBuilder();
                s.append(calendar.get(Calendar.YEAR)).append("-").append(calendar.get(Calendar.MONTH) + 1).append("-").append(calendar.get(Calendar.DATE))
                        .append(" ").append(calendar.get(Calendar.HOUR_OF_DAY))
                        .append(":").append(String.format("%02d", calendar.get(Calendar.MINUTE)))
                        .append(":").append(String.format("%02d", calendar.get(Calendar.SECOND)));
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // Reset first, so a failed lookup leaves empty strings rather than
                                // values from an earlier login.
                                email = "";
                                name = "";
                                provider_id = "";
                                username = "";

                                JSONObject json = response.getJSONObject();
                                try {
                                    email = json.getString("email");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A missing email becomes a single space, while a missing name
                                    // or link becomes an empty string.
                                    email = " ";
                                }

                                try {
                                    name = json.getString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    name = "";
                                }
                                try {
                                    // id and link share one try block, so if id is missing, link
                                    // is not read either and provider_id stays empty.
                                    provider_id = response.getJSONObject().getString("id");
                                    username = response.getJSONObject().getString("link");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    username = "";
                                }

                                expires_at = s.toString();
                                expires_in = "";
                                refresh_token = "";
                                nickname = "";
                                token_secret = "";
                                Slug = slug;

                                // The pages request uses the account id just read; for example, id
                                // 123 gives the path /123/accounts.
                                final String graphPath = "/" + provider_id + "/accounts";
                                GraphRequest graphRequest = new GraphRequest(AccessToken.getCurrentAccessToken(), graphPath, null, HttpMethod.GET, new GraphRequest.Callback() {
                                    @Override
                                    public void onCompleted(GraphResponse response) {
                                        // Cleared so that pages from an earlier answer are not
                                        // sent a second time.
                                        pageModel.clear();
                                        JSONObject object = response.getJSONObject();
                                        try {

                                            JSONArray jsonArray = object.getJSONArray("data");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject arr = jsonArray.getJSONObject(i);
                                                String fbPageToken = arr.optString("access_token");
                                                String fbPageName = arr.optString("name");
                                                String fbPageId = arr.optString("id");
                                                // category uses getString, so a page without one
                                                // throws. That skips the remaining pages and the
                                                // sendNetworkData call, while the other fields
                                                // default through optString.
                                                String category = arr.getString("category");
                                                pageModel.add(new FbPageModel(fbPageToken, category, fbPageName, fbPageId));
                                            }
                                            presenter.sendNetworkData(Slug, token, name, username, email, (String) null, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, pageModel);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                graphRequest.executeAsync();
                            }
                        });
                Bundle parameters = new Bundle();
                // Limits the me request to the four fields that the callback reads.
                parameters.putString("fields", "id,name,email,link");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Timber.d("Facebook cancel", " ");
            }

            @Override
            public void onError(FacebookException exception) {
                Timber.d("Facebook error", exception);
            }
        });
    }

    /**
     * CODE with RESULT_OK reloads the own profile. Every other result goes to super, and Facebook
     * request codes also go to callbackManager until a login has succeeded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CODE && resultCode == Activity.RESULT_OK) {
            presenter.reloadMe();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                if (!isCallback) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Publish permissions asked for by the second login call in loginToFacebook.
     */
    List<String> publishPermissions = Arrays.asList("publish_video",
            "manage_pages", "publish_pages");

    private void setDatabaseInstance() {
        mDatabase = FirebaseDatabase.getInstance().getReference();
    }

    private void setAuthInstance() {
        mAuth = FirebaseAuth.getInstance();
    }


    /**
     * Queries ChatUser once for an entry whose id field equals the profile id, and any match
     * enables chat.
     */
    private void checkUserInFirebase(User user) {
        this.otherUser = user;
        if (mDatabase == null) {
            // The storage-permission question may still be open (continueSetup has not run yet)
            // when the profile arrives.
            setAuthInstance();
            setDatabaseInstance();
        }
        mDatabase.child("ChatUser").orderByChild("id").equalTo(user.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                boolean exists = dataSnapshot.exists();
                // getResources throws once the fragment is detached, so the catch drops a late
                // answer.
                try {
                    if (exists) {
                        isChatUser = true;
                        ivchat.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_enable));
                    } else {
                        isChatUser = false;
                        ivchat.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_disable));
                    }
                } catch (Exception e) {

                }
            }

            // A cancelled query leaves isChatUser and the icon unchanged.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Chat needs a ChatUser entry, a Firebase sign-in and a follow relation in either direction.
     * Without a signed-in Firebase user it signs in first and opens chat on success, and any
     * exception also falls back to signing in.
     */
    @OnClick(R.id.iv_chat)
    void onChatClick(View v) {
        if (isChatUser) {
            try {
                if (mAuth.getCurrentUser() == null) {
                    signInForCurrentUser(v);
                } else {
                    if (user.is_followed() || user.is_following()) {
                        DoubleTap.handleMultipleClick(v);
                        gotoChatPage();
                    } else {
                        showDialog("You are not connected to this user to send message");
                    }
                }
            } catch (Exception e) {
                signInForCurrentUser(v);
            }
        } else {
            showDialog(getResources().getString(R.string.user_not_in_messaenger));
        }
    }

    /**
     * Message dialog whose single Ok button only dismisses it.
     */
    public void showDialog(String message) {
        new MaterialDialog.Builder(getActivity())
                .content(message)
                .positiveText("Ok")
                .onPositive((dialog1, which) -> dialog1.dismiss())
                .show();

    }

    /**
     * Signs in to Firebase with an address built from the signed-in user's id, and opens chat only
     * if the sign-in succeeds. A failure shows nothing.
     */
    private void signInForCurrentUser(View v) {
        String email = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId() + "@chat-login.example";
        // Scoped to the activity, so the listener is removed when the activity stops.
        mAuth.signInWithEmailAndPassword(email, "CHAT_PASSWORD_PLACEHOLDER").addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    DoubleTap.handleMultipleClick(v);
                    gotoChatPage();
                }
            }
        });
    }

    /**
     * Only "user" profiles open chat, with otherUser, set by checkUserInFirebase, as the partner.
     */
    private void gotoChatPage() {
        if ("user".equals(type)) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            intent.putExtra("userid", otherUser.getId());
            getContext().startActivity(intent);
        }
    }

    /**
     * An offset of 0 means the app bar is fully expanded. Pull-to-refresh is allowed only then, so
     * a downward drag on a collapsed header scrolls instead of refreshing.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            pullToRefresh.setEnabled(true);
        } else {
            pullToRefresh.setEnabled(false);
        }
    }

    /**
     * Reloads the profile and keeps the selected tab. Blocked profiles are not reloaded, and
     * offline a message is shown instead. The spinner stops at once, not when loading ends.
     */
    @Override
    public void onRefresh() {
        if (checkForInternetConnectivity()) {
            int currentTab = tabs.getSelectedTabPosition();
            if ("mine".equals(type)) {
                presenter.startMyProfile(currentTab);
            } else if ("user".equals(type)) {
                if (!user1.is_blocked()) {
                    presenter.startOtherProfile(currentTab, tabType);
                }
            }
        }else {
            OfflineMessageShow();
        }
        pullToRefresh.setRefreshing(false);
    }

    View menuView;

    /**
     * One step of the tip walk-through. "menu" and "tab" each show a tip, and "socials" re-enables
     * only the profile views. Any other value ends the walk-through and re-enables both the views
     * and the bottom bar.
     */
    @Override
    public void lanchMenuTooltip(String menu) {

        if(menu.equals("menu")){
            menuTooltip();
        }else if (menu.equals("tab")){
            tabToolTip();
        }else if (menu.equals("socials")) {
            enableDisableViewGroup((ViewGroup) getView(), true);
        }else {
            ((NavActivity) getActivity()).enableBottomBar(true);
            enableDisableViewGroup((ViewGroup) getView(), true);
        }
    }



    /**
     * Anchored on the menuView set in onStart; a touch dismisses it and reaches
     * onScreenTouchDismiss.
     */
    private void menuTooltip(){
        new SimpleTooltip.Builder(getContext())
                .anchorView(menuView)
                .text("Menu with more features, settings and additional information")
                .onTouchDismissListener(this)
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(false).backgroundColor(getResources().getColor(R.color.tooltip_blue)).arrowColor(getResources().getColor(R.color.tooltip_blue)).highlightShape(1)
                .build()
                .show();
    }

    /**
     * Anchored on the tab strip, with a black overlay that the menu tip does not use.
     */
    public void tabToolTip() {
        new SimpleTooltip.Builder(getContext())
                .anchorView(tabs)
                .text("Your posts from UniPost will appear here")
                .onTouchDismissListener(this)
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(false).overlayWindowBackgroundColor(Color.BLACK).backgroundColor(getResources().getColor(R.color.tooltip_blue)).arrowColor(getResources().getColor(R.color.tooltip_blue)).highlightShape(1)
                .build()
                .show();
    }

    /**
     * A touch dismissal asks the presenter for the next tip; with touch false nothing further
     * happens.
     */
    @Override
    public void onScreenTouchDismiss(boolean touch) {
        if(touch) {
            presenter.checkForToolTip();
        }
    }

    /**
     * More-options sheet for another user's profile, offering QR share, link share, block or
     * unblock, and cancel. Every action dismisses the sheet.
     */
    private void openMoreItemBottomSheet() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View shareMediaLayout = inflater.inflate(R.layout.bottom_sheet_more_item, null);
        TextView shareQr = shareMediaLayout.findViewById(R.id.tv_share_qr);
        TextView shareProfile = shareMediaLayout.findViewById(R.id.tv_share_profile);
        TextView block = shareMediaLayout.findViewById(R.id.tv_block);
        TextView unBlock = shareMediaLayout.findViewById(R.id.tv_un_block);
        TextView cancel = shareMediaLayout.findViewById(R.id.tv_cancel);

        if(isUserBlocked){
            block.setVisibility(View.GONE);
            unBlock.setVisibility(View.VISIBLE);
        }else {
            block.setVisibility(View.VISIBLE);
            unBlock.setVisibility(View.GONE);
        }
        final Dialog mBottomSheetDialog = new Dialog(getContext(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(shareMediaLayout);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        shareQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A private profile gets a notice first, and the notice's Ok still leads to the QR
                // sheet.
                if (otherUser.isViewableProfile())
                    openShareQrBottomSheet();
                else
                    showAlertDailog();
                mBottomSheetDialog.dismiss();
            }
        });

        shareProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared link is the profile base URL string resource followed by the
                // username.
                String urlToShare = getString(R.string.profile_base_url) + user1.getUsername();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, urlToShare);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Sprouter");
                intent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(intent, "Share link");
                startActivity(shareIntent);
                mBottomSheetDialog.dismiss();
            }
        });

        unBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Block and unblock go through the confirmation dialog with user, the same object
                // as user1.
                new CustomUnfollowDialog(getContext(), presenter, user, "UNBLOCK_USER");
                mBottomSheetDialog.dismiss();
            }
        });

        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomUnfollowDialog(getContext(), presenter, user, "BLOCK_USER");
                mBottomSheetDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
    }


    /**
     * Draws the QR code before the sheet is shown. The sheet's share button asks for permissions,
     * and a grant opens the QR sharing screen.
     */
    private void openShareQrBottomSheet() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View shareMediaLayout = inflater.inflate(R.layout.bottom_sheet_share_qr_code, null);

        ImageView shareQr = shareMediaLayout.findViewById(R.id.iv_share_qr);
        ImageView qr = shareMediaLayout.findViewById(R.id.iv_qr);


        final Dialog mBottomSheetDialog = new Dialog(getContext(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(shareMediaLayout);
        mBottomSheetDialog.setCancelable(true);

        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        qrGenerator(qr);
        mBottomSheetDialog.show();

        shareQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionCheck();
                mBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Sets isShare first, so onPermissionsGranted opens the QR screen instead of continuing setup.
     * Unlike askPermission, the request is built on the fragment.
     */
    private void permissionCheck(){
        isShare = true;
        new AskPermission.Builder(this)
                .setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    /**
     * Replaces frame_container with the QR screen for otherUser and adds it to the back stack, so
     * Back returns here.
     */
    private void openShareQrFragment() {
            Bundle args = new Bundle();
            args.putSerializable("userObject", otherUser);
            QrCodeSharingFragment qrCodeSharingFragment = new QrCodeSharingFragment();
            qrCodeSharingFragment.setArguments(args);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, qrCodeSharingFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
    }



    /**
     * Cancel also hides the keyboard, while Ok opens the QR sheet for the private profile anyway.
     */
    private void showAlertDailog(){
        new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogStyle))
                .setMessage("This profile is private and only the followers of this account can view the details")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hideKeyboard(getView());
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                       openShareQrBottomSheet();
                    }
                })
                .show();
    }

    /**
     * Sizes the QR code to the shorter screen side; for example, a 1080 by 2340 display gives a
     * 1080 by 1080 code. The encoded text is the profile URL plus "?scan=1", in UTF-8 with a
     * one-module margin, and any failure is only logged.
     */
    public void qrGenerator(ImageView ivQrImage) {
        try {
            WindowManager manager = (WindowManager) getActivity().getSystemService(Activity.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;
            int smallerDimension = width < height ? width : height;
            String contentsToEncode =  getString(R.string.profile_base_url) + user1.getUsername() + "?scan=1";
            String characterSet = "UTF-8";
            Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, characterSet);
            hintMap.put(EncodeHintType.MARGIN, 1);
            createQRCode(contentsToEncode, characterSet, hintMap, smallerDimension, smallerDimension, ivQrImage);
        } catch (Exception e) {
            Log.e("QrGenerate", e.getMessage());
        }
    }

    /**
     * Encodes the text into a BitMatrix, maps set cells to black and the rest to white in a
     * row-major pixel array, and shows the result as an ARGB bitmap. Row y starts at y*width, so
     * with width 1080 the cell (3, 2) lands at index 2163.
     */
    public void createQRCode(String qrCodeData, String charset, Map hintMap, int qrCodeheight, int qrCodewidth, ImageView ivQr) {
        try {

            // Re-decoding the bytes with the same charset leaves UTF-8 text unchanged. The caller
            // passes equal sizes, so the height and width order makes no difference.
            BitMatrix matrix = new MultiFormatWriter().encode(
                    new String(qrCodeData.getBytes(charset), charset),
                    BarcodeFormat.QR_CODE, qrCodewidth, qrCodeheight, hintMap);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++)
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            Bitmap b1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            b1.setPixels(pixels, 0, width, 0, 0, width, height);
            ivQr.setImageBitmap(b1);
        }
        catch (Exception e) {
            Log.e("QrGenerate", e.getMessage());
        }
    }
}
