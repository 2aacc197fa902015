/*
 * Shows another user's profile beside a chat. Once the view exists and a connectivity check
 * passes, it asks the presenter to load the user, and the presenter answers through bindUser.
 * bindUser fills the toolbar, avatar, follow button, contact rows and a one-tab social media
 * pager. Fields shared across these steps are other_user, type, requestCreator, isEmailEnabled and
 * isUserBlocked. Follow, unfollow and block actions go to the presenter directly or through
 * CustomUnfollowDialog. The toolbar menu opens a bottom sheet that can share the profile link,
 * block or unblock, or draw a ZXing QR code whose share icon asks for storage permission before
 * opening QrCodeSharingFragment.
 */
package com.allelor.sprouter.view.profile.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.module_commons.utils.IntentFactory;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.custom.CustomUnfollowDialog;
import com.allelor.sprouter.view.followList.FollowListFragment;
import com.allelor.sprouter.view.globalSearch.QrCodeSharing.QrCodeSharingFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.user.socialmedia.ConnectedMediaFragmentBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ProfileChatFragment extends BaseFragment implements IProfileChatView, PermissionCallback, ErrorCallback {
    @Inject
    ProfileChatPresenter presenter;
    /**
     * Avatar loader built by setupProfileImage and read by setupPage; null when the user has no
     * avatar.
     */
    private RequestCreator requestCreator;
    public static boolean isMine;
    String userId;
    @BindView(R.id.result_tabs)
    TabLayout tabs;
    @BindView(R.id.btn_respond)
    Button buttonRespond;
    @BindView(R.id.btn_requested)
    Button buttonRequested;
    @BindView(R.id.btn_followBack)
    Button buttonFollowBack;
    @BindView(R.id.following_options)
    LinearLayout followingOptions;
    @BindView(R.id.btn_following)
    Button buttonFollowing;
    @BindView(R.id.btn_follow)
    Button buttonFollow;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayoutTab;
    @BindView(R.id.expand_layout)
    View expandLayout;
    @BindView(R.id.view_pager)
    ViewPager pager;
    @BindView(R.id.btn_expand_view)
    ImageView btnExpandView;
    @BindView(R.id.tv_followers)
    TextView followers;
    @BindView(R.id.tv_following)
    TextView following;
    @BindView(R.id.layout_website)
    LinearLayout layoutWebsite;
    @BindView(R.id.btn_expand_view_my_profile)
    ImageView btnExpandViewMyProfile;
    @BindView(R.id.layout_editprofile_only_me)
    LinearLayout layoutEditprofileOnlyMe;
    @BindView(R.id.iv_website)
    ImageView ivWebsite;
    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;
    @BindView(R.id.tv_bio)
    TextView bio;
    @BindView(R.id.tv_website)
    TextView website;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone_number)
    TextView tvPhone;
    @BindView(R.id.iv_verified)
    ImageView ivVerified;
    @BindView(R.id.iv_profile_image)
    ImageView ivAvatar;
    @BindView(R.id.iv_enlarged_profile)
    ImageView ivEnlarged;
    @BindView(R.id.enlarged_image_container)
    FrameLayout enlargedImageContainer;
    @BindView(R.id.ll_followers_count)
    LinearLayout followersCount;
    @BindView(R.id.ll_following_count)
    LinearLayout followingCount;
    @BindView(R.id.tv_followers_text)
    TextView tv_followers_text;
    @BindView(R.id.tv_following_text)
    TextView tv_following_text;
    @BindView(R.id.layout_email)
    LinearLayout layout_email;
    @BindView(R.id.layout_phonenum)
    LinearLayout layout_phonenum;
    @BindView(R.id.layout_uniposts)
    LinearLayout layoutUniposts;
    @BindView(R.id.xtoolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.toolbar_menu_other_profile)
    ImageView toolbar_menu_other_profile;
    @BindView(R.id.toolbar_menu_my_profile)
    ImageView toolbar_menu_my_profile;
    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Chooses the layout branch in setupPage and the click handlers: "user" shows follow buttons
     * and contact rows, "mine" in the other branch shows the email and phone text views.
     */
    String type;
    User other_user;
    @BindView(R.id.iv_loader)
    ImageView loader;
    @BindView(R.id.layout_block)
    LinearLayout LayoutBlock;
    @BindView(R.id.iv_chat)
    ImageView ivchat;

    /**
     * Set only by bindUser; setBtnExpandView unboxes it, so the expand button relies on bindUser
     * having run.
     */
    Boolean isEmailEnabled;
    Boolean isPhoneEnabled;
    /**
     * Flipped by disableViews and enableViews; openMoreItemBottomSheet reads it to offer Block or
     * Unblock.
     */
    boolean isUserBlocked = false;

    /**
     * Request code handed to AskPermission; it comes back as the int argument of the permission
     * callbacks.
     */
    private int REQUEST_PERMISSIONS = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_chat, container, false);
        ButterKnife.bind(this, v);

        // Links tabs to the pager, so tab labels come from Adapter.getPageTitle once
        // setupViewPager installs the adapter.
        tabs.setupWithViewPager(pager);
        // These views stay hidden until user data arrives; setupPage and setupViewPager show them
        // again.
        layoutWebsite.setVisibility(View.GONE);
        bio.setSelected(true);
        followersCount.setVisibility(View.GONE);
        followingCount.setVisibility(View.GONE);

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // Both fonts come from the app's assets folder, so a missing file fails here while the
        // view is created.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a connection no load starts and the offline message appears instead of the
        // loader.
        if (checkForInternetConnectivity()) {
            presenter.startUser(userId);
            // The loader spins until setupViewPager hides it after bindUser.
            loader.setVisibility(View.VISIBLE);
            ivchat.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_enable));
        } else {
            OfflineMessageShow();
        }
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
    protected List<Object> getModules() {
        // The module is built around this fragment and is given to the injection setup in
        // BaseFragment.
        return Arrays.<Object>asList(new ProfileChatModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void bindUser(User user) {
        this.other_user = user;
        // Order matters: setupProfileImage sets requestCreator and the click listener that
        // setupPage then applies to the avatar.
        setupToolbar(user);
        setupProfileImage();
        setupPage();
        linearlayoutTab.setVisibility(View.VISIBLE);

        // Any exception from the verified check is swallowed, leaving ivVerified's visibility as
        // it was.
        try {
            if (other_user.getVerified_user()) {
                ivVerified.setVisibility(View.VISIBLE);
            } else {
                ivVerified.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // The flags saved here decide later whether expanding the header shows the email row.
        if (other_user.isViewableEmail()) {
            tvEmail.setText(other_user.getEmail());
            isEmailEnabled = true;
        } else {
            isEmailEnabled = false;
        }

        if (other_user.isViewablePhone()) {
            tvPhone.setText(other_user.getPhone());
            isPhoneEnabled = true;
        } else {
            isPhoneEnabled = false;
        }

        // Runs last because it reads other_user and hides the loader that onViewCreated showed.
        setupViewPager(pager);
    }

    @Override
    public void success(String message) {
        Alert.showAlert(getActivity(), message);
    }

    @Override
    public void sendAnalytics(String category, String action) {
        sendAnalyticsEvent(category, action);
    }

    @Override
    public void sentFollowRequest(FollowUser user) {
        // Redraws the follow button from the server's reply, then marks the local user as
        // requested so connectToUser sees the sent request.
        checkFollowStatus(user.is_request_recieved(), user.is_request_sent(), user.is_followed(), user.is_following());
        other_user.set_is_request_sent(true);
    }

    @Override
    public void error(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void setupViewPager(ViewPager viewPager) {
        // Child fragment manager, so the tab fragment belongs to this fragment's lifecycle.
        Adapter adapter = new Adapter(getChildFragmentManager());

        // The pager holds a single "SOCIAL MEDIA" page, built with the current type and user.
        adapter.addFragment(new ConnectedMediaFragmentBuilder(type).user(other_user).build(), "SOCIAL MEDIA");
        viewPager.setAdapter(adapter);
        // Any exception from hiding the loader is printed and does not stop the rest of the setup.
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutWebsite.setVisibility(View.VISIBLE);
        setupProfileInfo(other_user);

        Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Bd.ttf");
    }


    private void setupProfileInfo(User user) {

        tv_followers_text.setVisibility(View.VISIBLE);
        tv_following_text.setVisibility(View.VISIBLE);
        followers.setText(other_user.getTotalFollowers());
        following.setText(other_user.getTotalFollowings());

        // Only null hides the bio; an empty string still shows an empty view.
        if (user.getBio() != null) {
            bio.setText(user.getBio());
            bio.setVisibility(View.VISIBLE);
        } else {
            bio.setVisibility(View.GONE);
        }

        // Hides the website row for null or empty values; any other text shows the link and its
        // icon.
        if ((user.getWebsite() == null) || user.getWebsite().equals("")) {
            layoutWebsite.setVisibility(View.GONE);
        } else {
            website.setText(user.getWebsite());
            website.setVisibility(View.VISIBLE);
            ivWebsite.setVisibility(View.VISIBLE);
            layoutWebsite.setVisibility(View.VISIBLE);
        }


    }

    private void setupToolbar(User user) {
        toolbar_menu_other_profile.setVisibility(View.VISIBLE);
        toolbar_menu_my_profile.setVisibility(View.GONE);

        toolbar_title.setText(user.getUsername());

        // The overflow icon opens the more-items bottom sheet with share, block and cancel.
        toolbar_menu_other_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreItemBottomSheet();
            }
        });

        toolbar_back.setVisibility(View.VISIBLE);
        // Sets the same back behaviour that onCreateView already set, now on a back button made
        // visible.
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    private void setClipboard(Context context, String text) {
        // Below API 11 only the older text ClipboardManager exists; later levels store the text as
        // a plain-text ClipData.
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(getContext(), "Link copied", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "Link copied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The chat icon just steps back, returning to the previous screen.
     */
    @OnClick(R.id.iv_chat)
    void goToChatPage() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_follow)
    void connectToUser() {

        if (other_user.is_request_sent() || other_user.is_request_recieved()) {
            if (other_user.is_request_recieved()) {
                Intent intent = new Intent(getActivity(), NavActivity.class);
                intent.putExtra("notification", "notification");
                startActivity(intent);

            }
        }
    }

    @OnClick(R.id.tv_website)
    void onWebsiteClick() {
        String url = website.getText().toString().trim();
        if (!url.startsWith("https") && !url.startsWith("http")) {
            url = "https://" + website.getText().toString().trim();
        } else {
            url = website.getText().toString().trim();
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the viewer, such as a browser, start in its own task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Adds the fragment over frame_container with no back stack entry, unlike openShareQrFragment,
     * which replaces and can be popped.
     */
    protected void startFragment(Fragment newFragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_container, newFragment)
                .commit();
    }

    @OnClick(R.id.btn_expand_view)
    void setBtnExpandView() {

        // Toggles between collapsed and expanded with arrow and background to match; INVISIBLE
        // matches neither branch, so a click then does nothing.
        if (expandLayout.getVisibility() == View.VISIBLE) {
            btnExpandView.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow));
            btnExpandView.setBackground(getResources().getDrawable(R.drawable.gradient_tab_bar_layout));
            expandLayout.setVisibility(View.GONE);
        } else if (expandLayout.getVisibility() == View.GONE) {
            btnExpandView.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow));
            btnExpandView.setBackground(getResources().getDrawable(R.drawable.gradient_tab_bar_item));
            expandLayout.setVisibility(View.VISIBLE);
            // On expand, the email row follows the flag bindUser saved from isViewableEmail.
            if (isEmailEnabled)
                layout_email.setVisibility(View.VISIBLE);
            else
                layout_email.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_uniposts)
    void onClickUniposts() {
        // The presenter handles navigation to the posts, given the profile type and user.
        presenter.startUnipostFragment(type, other_user);

    }

    /**
     * Two parallel lists indexed by page position; addFragment appends to both so index i gives a
     * page and its title.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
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
    }

    void enlargeProfileImage() {
        // The overlay shows only when there is an avatar URL, since ivEnlarged is loaded from that
        // URL in setupProfileImage or setupPage.
        if (!TextUtils.isEmpty(other_user.getAvatar())) enlargedImageContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the loader and listener that setupPage applies when the profile is viewable.
     */
    public void setImageInfo(RequestCreator requestCreator, View.OnClickListener onClickListener) {
        this.requestCreator = requestCreator;
        this.imageOnClickListener = onClickListener;
    }

    private View.OnClickListener imageOnClickListener;

    @OnClick(R.id.enlarged_image_container)
    void onEnlargedImageContainerClick() {
        // A tap on the full-size overlay closes it.
        if (enlargedImageContainer.getVisibility() == View.VISIBLE) {
            enlargedImageContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_email)
    void onEmailClick() {
        // Email and phone taps act only for type "user"; the phone tap also skips an empty number.
        if ("user".equals(type)) {
            sendAnalyticsEvent(null, "info_email");
            startActivity(IntentFactory.openEmail(null, null, tvEmail.getText().toString()));
        }
    }

    @OnClick(R.id.tv_phone_number)
    void onPhoneClick() {
        if (!TextUtils.isEmpty(tvPhone.getText().toString()) && "user".equals(type)) {
            sendAnalyticsEvent(null, "info_phone");
            startActivity(IntentFactory.openPhone(tvPhone.getText().toString()));
        }
    }

    @OnClick(R.id.ll_followers_count)
    void followersClick() {
        String followerString = "FOLLOWER";
        // The follow list opens only for viewable profiles; the string names the list kind for the
        // presenter.
        if (other_user.isViewableProfile())
            moveToFollowListPage(followerString);
    }

    @OnClick(R.id.ll_following_count)
    void followingClick() {
        String followingString = "FOLLOWING";
        if (other_user.isViewableProfile())
            moveToFollowListPage(followingString);
    }

    @OnClick(R.id.btn_follow)
    void followUser() {
        // Follow and follow back both send the same presenter call.
        presenter.followUser();
    }

    @OnClick(R.id.btn_following)
    void followingButtonClick() {
        // The dialog mode string tells CustomUnfollowDialog which action to confirm; it gets the
        // presenter to carry it out.
        CustomUnfollowDialog customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, other_user, "DIALOG_UNFOLLOW");

    }

    @OnClick(R.id.btn_followBack)
    void followBackButtonClick() {
        presenter.followUser();
    }

    @OnClick(R.id.btn_requested)
    void requestButtonClick() {
        new CustomUnfollowDialog(getContext(), presenter, other_user, "DIALOG_CANCEL_REQUEST");
    }

    @OnClick(R.id.btn_respond)
    void respondButtonClick() {
        new CustomUnfollowDialog(getContext(), presenter, other_user, "DIALOG_REQUEST");
    }

    public void moveToFollowListPage(String followType) {
        FollowListFragment followListFragment = new FollowListFragment();
        Bundle extras = new Bundle();
        extras.putString("followType", followType);
        followListFragment.setArguments(extras);
        // The presenter performs the navigation from the follow kind, the profile type and the
        // user.
        presenter.startFollowList(followType, type, other_user);

    }


    private void setupPage() {
        // The count rows hidden in onCreateView are shown once a user is bound.
        followingCount.setVisibility(View.VISIBLE);
        followersCount.setVisibility(View.VISIBLE);

        if ("user".equals(type)) {

            // Draws the follow button from the relationship flags on the bound user.
            checkFollowStatus(other_user.is_request_recieved(), other_user.is_request_sent(), other_user.is_followed(), other_user.is_following());

            if (other_user.isViewableProfile()) {
                followers.setText(other_user.getTotalFollowers());
                following.setText(other_user.getTotalFollowings());
                // Viewable profile: the avatar uses the loader from setupProfileImage, or the
                // placeholder when there is none, and taps go to the listener stored by
                // setImageInfo.
                if (requestCreator == null) {
                    ivAvatar.setImageResource(R.drawable.placeholder);
                }else {
                    requestCreator.into(ivAvatar);
                }
                ivAvatar.setOnClickListener(imageOnClickListener);
            } else {
                // Non-viewable profile: logs an analytics event and loads the avatar straight into
                // both the small and the enlarged image.
                sendAnalyticsEvent(null, "view_profile_tab");
                if (TextUtils.isEmpty(other_user.getAvatar())) {
                    ivAvatar.setImageResource(R.drawable.placeholder);
                } else {
                    RequestCreator requestCreator = Picasso.get().load(other_user.getAvatar()).error(R.drawable.placeholder).transform(new CircleTransform());
                    requestCreator.into(ivAvatar);
                    requestCreator.into(ivEnlarged);
                }
                ivAvatar.setOnClickListener(view -> enlargeProfileImage());
            }
            // For "user", whole email and phone rows are shown or hidden; the "mine" branch below
            // toggles only the text views.
            if (other_user.isViewableEmail() && "user".equals(type)) {
                tvEmail.setText(other_user.getEmail());
                layout_email.setVisibility(View.VISIBLE);
            } else {
                layout_email.setVisibility(View.GONE);
            }

            if (other_user.isViewablePhone() && "user".equals(type)) {
                tvPhone.setText(other_user.getPhone());
                layout_phonenum.setVisibility(View.VISIBLE);
            } else {
                layout_phonenum.setVisibility(View.GONE);
            }

        } else {
            if (TextUtils.isEmpty(other_user.getAvatar())) {
                ivAvatar.setImageResource(R.drawable.placeholder);
            } else {
                RequestCreator requestCreator = Picasso.get().load(other_user.getAvatar()).error(R.drawable.placeholder).transform(new CircleTransform());
                requestCreator.into(ivAvatar);
                requestCreator.into(ivEnlarged);
            }
            ivAvatar.setOnClickListener(view -> enlargeProfileImage());
            if (other_user.isViewableEmail() && "mine".equals(type)) {
                tvEmail.setText(other_user.getEmail());
                tvEmail.setVisibility(View.VISIBLE);
            } else {
                tvEmail.setVisibility(View.GONE);
            }

            if (other_user.isViewablePhone() && "mine".equals(type)) {
                tvPhone.setText(other_user.getPhone());
                tvPhone.setVisibility(View.VISIBLE);
            } else {
                tvPhone.setVisibility(View.GONE);
            }
        }
        tvUsername.setText(other_user.getFullName());
    }

    @Override
    public void checkFollowStatus(boolean is_request_recieved, boolean is_request_sent, boolean is_followed, boolean is_following) {

        // Priority, highest first: received request plus following gives Following; received gives
        // Respond; sent gives Requested; followed but not following gives Follow back; anything
        // else gives Following. No flags at all gives Follow. For a private profile the options
        // row is hidden except for Following. Example: private, is_followed true, is_following
        // false gives Follow back with followingOptions GONE.
        if (!other_user.isViewableProfile()) {
            if (!is_request_recieved && !is_request_sent && !is_followed && !is_following) {
                showButton(buttonFollow, false);
            } else {
                if (is_request_recieved && is_following) {
                    showButton(buttonFollowing, true);
                } else if (is_request_recieved) {
                    showButton(buttonRespond, false);
                } else if (is_request_sent) {
                    showButton(buttonRequested, false);
                } else if (is_followed && !is_following) {
                    showButton(buttonFollowBack, false);
                } else {
                    showButton(buttonFollowing, true);
                }
            }
        } else {
            if (!is_request_recieved && !is_request_sent && !is_followed && !is_following) {
                showButton(buttonFollow, true);
            } else {
                if (is_request_recieved && is_following) {
                    showButton(buttonFollowing, true);
                } else if (is_request_recieved) {
                    showButton(buttonRespond, true);
                } else if (is_request_sent) {
                    showButton(buttonRequested, true);
                } else if (is_followed && !is_following) {
                    showButton(buttonFollowBack, true);
                } else {
                    showButton(buttonFollowing, true);
                }
            }

        }


    }

    @Override
    public void disableViews() {
        // Blocked state: every action is disabled, the pager, tabs and header are hidden, and the
        // block notice is shown.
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
        // Leaves only the disabled Follow button visible and collapses the expanded header.
        buttonFollow.setVisibility(View.VISIBLE);
        buttonRespond.setVisibility(View.GONE);
        buttonRequested.setVisibility(View.GONE);
        expandLayout.setVisibility(View.GONE);
        isUserBlocked = true;

    }

    @Override
    public void enableViews() {
        // Restores enabled state and the pager, tabs and header, and clears the blocked flag.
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

    private void showButton(Button button, boolean IsVisiable) {
        // The flag sets only the options row; exactly one of the five follow buttons is visible
        // afterwards, and the expanded header is collapsed.
        if (IsVisiable) {
            followingOptions.setVisibility(View.VISIBLE);
        } else {
            followingOptions.setVisibility(View.GONE);
        }
        buttonRespond.setVisibility(View.GONE);
        buttonRequested.setVisibility(View.GONE);
        buttonFollowBack.setVisibility(View.GONE);
        buttonFollowing.setVisibility(View.GONE);
        buttonFollow.setVisibility(View.GONE);
        expandLayout.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);

    }

    private void setupProfileImage() {
        // Reset on each bind so a user without an avatar does not keep the previous user's loader.
        requestCreator = null;
        if (!TextUtils.isEmpty(other_user.getAvatar())) {
            requestCreator = Picasso.get().load(other_user.getAvatar()).error(R.drawable.placeholder).transform(new CircleTransform());
            // Only the enlarged view is filled here; setupPage loads the same request into
            // ivAvatar.
            requestCreator.into(ivEnlarged);
        }
        setImageInfo(requestCreator, view -> {
            enlargeProfileImage();
        });
    }

    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int i) {
        // Continues the permission flow right away without showing a rationale screen.
        permissionInterface.onDialogShown();
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int i) {
        // After a permanent denial, the user is asked whether to open the settings screen.
        showAlertDailog(permissionInterface, "Need file access permission please enable, Open setting screen?");
    }

    @Override
    public void onPermissionsDenied(int i) {}

    @Override
    public void onPermissionsGranted(int i) {
        // The QR sharing screen opens only after both storage permissions are granted.
        openShareQrFragment();
    }

    private void openMoreItemBottomSheet() {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_sheet_more_item, null);

        TextView shareQrItem = view.findViewById(R.id.tv_share_qr);
        TextView shareProfileItem = view.findViewById(R.id.tv_share_profile);
        TextView blockItem = view.findViewById(R.id.tv_block);
        TextView unBlockItem = view.findViewById(R.id.tv_un_block);
        TextView cancelItem = view.findViewById(R.id.tv_cancel);


        // Only one of Block and Unblock is offered, chosen by the last blocked state.
        if (isUserBlocked) {
            blockItem.setVisibility(View.GONE);
            unBlockItem.setVisibility(View.VISIBLE);
        } else {
            blockItem.setVisibility(View.VISIBLE);
            unBlockItem.setVisibility(View.GONE);
        }


        // A plain Dialog styled as a bottom sheet: full width, content height, anchored to the
        // bottom, closed by back or an outside tap.
        Dialog mBottomSheetDialog = new Dialog(getContext(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        shareQrItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A private profile first gets an alert whose Ok button still opens the QR sheet.
                if (other_user.isViewableProfile()) {
                    openShareQrBottomSheet();
                } else {
                    showAlertDailog();
                }
                mBottomSheetDialog.dismiss();
            }
        });

        shareProfileItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared link is the profile base URL string resource followed by the
                // username, sent as plain text through the system chooser.
                String link = getString(R.string.profile_base_url) + other_user.getUsername();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sprouter");
                shareIntent.setType("text/plain");
                Intent chooser = Intent.createChooser(shareIntent, "Share link");
                startActivity(chooser);

                mBottomSheetDialog.dismiss();
            }
        });

        unBlockItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Block and unblock go through CustomUnfollowDialog with their mode strings; the
                // sheet closes either way.
                CustomUnfollowDialog customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, other_user, "UNBLOCK_USER");
                mBottomSheetDialog.dismiss();
            }
        });
        blockItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomUnfollowDialog customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, other_user, "BLOCK_USER");
                mBottomSheetDialog.dismiss();
            }
        });

        cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

    }

    private void openShareQrBottomSheet() {
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_sheet_share_qr_code, null);

        ImageView shareQrView = view.findViewById(R.id.iv_share_qr);
        ImageView qrImageView = view.findViewById(R.id.iv_qr);

        Dialog mBottomSheetDialog = new Dialog(getContext(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        // The QR image is drawn before the sheet appears, so the code is visible as it opens.
        qrGenerator(qrImageView);
        mBottomSheetDialog.show();

        shareQrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing starts with the permission request; onPermissionsGranted opens the share
                // screen.
                permissionCheck();
                mBottomSheetDialog.dismiss();
            }
        });
    }

    private void permissionCheck() {
        // Read and write storage are asked for together, with this fragment handling both the
        // result and error callbacks.
        new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    private void openShareQrFragment() {
        Bundle bundle = new Bundle();
        // The user goes as a Serializable under "userObject"; the back stack entry lets back
        // return to this profile.
        bundle.putSerializable("userObject", other_user);
        QrCodeSharingFragment qrCodeSharingFragment = new QrCodeSharingFragment();
        qrCodeSharingFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, qrCodeSharingFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    private void showAlertDailog() {

        // Cancel only dismisses and hides the keyboard; Ok dismisses and goes on to the QR sheet.
        new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogStyle))
                .setMessage("This profile is private and only the followers of this account can view the details")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hideKeyboard(getView());

                    }
                }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openShareQrBottomSheet();
            }
        }).show();

    }


    public void qrGenerator(ImageView qrCodeImage) {
        try {
            // The encoded username is that of the profile shown (other_user), whose QR code the
            // sheet shares. Any failure is logged and the image stays empty.
            Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;

            // The code is square with its side equal to the shorter screen edge; a 1080 by 2340
            // screen gives 1080 by 1080.
            int smallerDimension = width < height ? width : height;
            // The content is the profile link with "?scan=1" appended.
            String qrCodeContent = getString(R.string.profile_base_url)
                    + other_user.getUsername() + "?scan=1";
            String qrCodeCharset = "UTF-8";
            Map<EncodeHintType, Object> hintMap = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hintMap.put(EncodeHintType.CHARACTER_SET, qrCodeCharset);
            // Margin 1 keeps a one-module quiet zone around the code.
            hintMap.put(EncodeHintType.MARGIN, 1);
            createQRCode(qrCodeContent, qrCodeCharset, hintMap, smallerDimension, smallerDimension, qrCodeImage);
        } catch (Exception e) {
            Log.e("QrGenerate", e.getMessage());
        }

    }

    public void createQRCode(String qrCodeData, String charset, Map hintMap, int qrCodeheight, int qrCodeWidth, ImageView qrCodeImage) {
        //generating qr code in bitmatrix type
        try {
            // Round-trips the text through the charset's bytes before encoding; width and height
            // go to ZXing in the order the writer expects.
            BitMatrix matrix = new MultiFormatWriter().encode(new String(qrCodeData.getBytes(charset), charset),
                    BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeheight, hintMap);


            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major pixel buffer: a 300 by 300 matrix needs 90,000 ints, and module (x=5, y=2)
            // lands at index 2*300+5 = 605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Set modules become black and unset ones white, all fully opaque.
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            qrCodeImage.setImageBitmap(bitmap);

        } catch (Exception e) {
            Log.e("QrGenerate", e.getMessage());
        }
    }

}
