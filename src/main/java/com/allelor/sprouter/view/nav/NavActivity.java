/*
 * Hosts the main screen: one container, frame_container, whose content fragment is swapped by the
 * bottom navigation bar, by notification and deep-link intents, and by media shared from other
 * apps. onCreate checks storage permissions and reads shared media into returnMediaList through
 * fetchMediaFromGallery and getPathfromUri, which also set videoCount and the image/video flags.
 * It then picks the first fragment from the login state and the intent extras. The lifecycle
 * methods keep two badges in step: the search badge mirrors the hasNotification preference, and
 * the chat badge is driven by a Firebase listener that onResume adds and onPause and onStop
 * remove. onStart signs into Firebase when no user is signed in, and a back press pops the
 * fragment back stack or needs a second press within two seconds to finish.
 */
package com.allelor.sprouter.view.nav;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.module_commons.annotations.auth.AccessToken;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.HasNotificationEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.ClientKey;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.modules.names.RememberMe;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.NetworkUtils;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.chat.history.HistoryFragment;
import com.allelor.sprouter.view.chat.model.Chat;
import com.allelor.sprouter.view.feeds.FeedsFragment;
import com.allelor.sprouter.view.feeds.facebook.FacebookFragment;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragment;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragmentBuilder;
import com.allelor.sprouter.view.goLive.live.LiveFragment;
import com.allelor.sprouter.view.goLive.streamLive.StreamLiveFragment;
import com.allelor.sprouter.view.posting.customizeDraft.CustomizeDraftFragment;
import com.allelor.sprouter.view.posting.customizePosting.CustomizePostFragment;
import com.allelor.sprouter.view.posting.editDraft.EditDraftFragment;
import com.allelor.sprouter.view.posting.editScheduledPost.EditSchedulePostFragment;
import com.allelor.sprouter.view.posting.postingSelection.PostSelectFragment;
import com.allelor.sprouter.view.posting.uniPost.UniPostFragment;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragment;
import com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectFragment;
import com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksFragment;
import com.allelor.sprouter.view.profile.user.ProfileFragmentBuilder;
import com.allelor.sprouter.view.settings.editprofile.EditProfileFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * The activity that houses (almost) everything by hosting all fragments
 */
public class NavActivity extends BaseActivity implements PermissionCallback, ErrorCallback {


    /**
     * Deleted together with rememberMe and currentUserId when the app exits through
     * popFragmentStack while rememberMe is unset.
     */
    @AccessToken
    @Inject
    StringPreference accessToken;

    /**
     * Bound by ButterKnife.bind in onCreate, so it is null before that call; the badge, icon and
     * tab methods below all need it bound.
     */
    @BindView(R.id.bottom_nav)
    public BottomNavigationView bottomNav;

    @BindView(R.id.img)
    ImageView img;

    /**
     * These colour values are filled by ButterKnife.bind in onCreate and hold their defaults
     * before that call.
     */
    @BindColor(R.color.lime)
    int lime;

    @BindColor(R.color.white)
    int white;

    @BindColor(R.color.black)
    int lightGrey;

    @BindColor(R.color.slate)
    int slate;

    @Inject
    UserService userService;

    @Inject
    AppContainer appContainer;

    /**
     * isSet on this preference is the logged-in test: onCreate, popFragmentStack,
     * onShowRationalDialog and onPermissionsGranted all branch on it.
     */
    @RememberMe
    @Inject
    BooleanPreference rememberMe;

    /**
     * Read by setupBottomNav, onResume, onPause and onHasNotificationEvent to show or remove the
     * red badge on the search tab. This class only reads it and never writes it.
     */
    @HasNotification
    @Inject
    protected BooleanPreference hasNotification;

    @CurrentUserId
    @Inject
    StringPreference currentUserId;

    /**
     * After Firebase sign-in, this is compared with the fresh messaging token, and push
     * registration runs only when it is unset or differs.
     */
    @ClientKey
    @Inject
    StringPreference fcmToken;

    /**
     * getPathfromUri sets these from each shared file's extension. fetchMediaFromGallery and
     * onPermissionsGranted use them to reject a share that mixes images and video.
     */
    private boolean isImageSelected;
    private boolean isVideoSelected;

    /**
     * Stays true for two seconds after a back press on an empty back stack; a second press inside
     * that window finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * Set by fetchMediaFromGallery when the launch intent carries a stream. onCreate then opens
     * the post screen, or sends the user to login, instead of the usual first tab.
     */
    private boolean isMediaShared;

    private FirebaseAuth mAuth;

    /**
     * Request code handed to the permission library; the callbacks below receive it as their int
     * argument and do not check it.
     */
    private final int REQUEST_PERMISSIONS = 20;
    private boolean isPermissionGranted;
    /**
     * File paths of the shared media. Each fetchMediaFromGallery call rebuilds the list, and
     * startPostFragment passes it to UniPostFragment as selected_media.
     */
    ArrayList<String> returnMediaList;

    private ViewGroup container;
    /**
     * The chat reference and its listener are kept so that onPause and onStop can detach the
     * listener that onResume attached.
     */
    private DatabaseReference mDbUserCount;
    private ValueEventListener mListener;
    /**
     * Reset to zero on every change of the ChatNew node, then raised by the single-read callbacks.
     */
    private int badgeUserCount;
    Bundle args = new Bundle();

    /**
     * Runs before injection and view binding, so it only resets the media and search flags.
     */
    public NavActivity(){
        isMediaShared = false;
        videoCount = 0;
        isGlobalSearchInstanceRunning = false;
    }

    /**
     * onCreate method of the application
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContainer.get returns the view group for this activity, and the nav layout is
        // inflated into it rather than set with setContentView.
        container = appContainer.get(this);
        //add contents of activity_nav to content view here
        getLayoutInflater().inflate(R.layout.activity_nav_base, container);

        //Butterknife binding
        ButterKnife.bind(this);

        // StatusBarColor picks the colour, but Window.setStatusBarColor exists only from API 21,
        // hence the version check.
        int statusBarColor = StatusBarColor.setStatusBarColor(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(statusBarColor);
        }

        // mAuth must be set here because onStart and onResume dereference it.
        setAuthInstance();

        // Only a fresh launch looks at shared media. After recreation the saved state is used
        // instead, so the share is not processed a second time.
        if (savedInstanceState == null) {

            int readPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);

            int writePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // If both storage permissions are already held, the shared media is read at once.
            // Otherwise the request is made only when the intent is a share, and
            // onPermissionsGranted reads the media later.
            if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED){
                // You can use the API that requires the permission.
                isPermissionGranted = true;

                checkShareMediaFromGallery();

            }else{
                isPermissionGranted = false;
                Intent intent = getIntent();

                if (Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
                    callPermission();
                }
            }
        }

        //setup the bottom navigation
        setupBottomNav(false);

        // Recomputed because after recreation the fragment manager may already hold a restored
        // GlobalSearchFragment.
        checkGlobalFragmentInstance();

        // On a fresh launch the search tab is selected, and a new search fragment is loaded unless
        // one already exists; the branches below may replace it.
        if(savedInstanceState == null && !isGlobalSearchInstanceRunning) {
            bottomNav.setSelectedItemId(R.id.navigation_search);
            Fragment fr = new GlobalSearchFragmentBuilder("mine").build();
            loadFragment(fr);
        }else if (savedInstanceState == null) {
            bottomNav.setSelectedItemId(R.id.navigation_search);
        }


        // Extras that choose the starting screen, checked in this order: notification, user_dm,
        // edit_profile, profile, then a deep link under profile_base_url.
        String notification = getIntent().getStringExtra("notification");
        String userDM = getIntent().getStringExtra("user_dm");
        String editProfileNotification = getIntent().getStringExtra("edit_profile");
        String profile = getIntent().getStringExtra("profile");
        Uri deepLink = getIntent().getData();

        if (savedInstanceState == null) {
            // A set rememberMe counts as logged in. The outer else sends a logged-out launch, or a
            // logged-out share, to AuthActivity.
            if (rememberMe.isSet()){
                if (!isMediaShared) {
                    //handle notifications
                    if (notification != null) {
                        handlingNotifications(notification, false);
                    }else if(userDM!=null){
                        handlingNotifications(userDM, true);
                    } else if (editProfileNotification != null) {
                        //if its from notification, open edit profile fragment
                        startFragment(new EditProfileFragment());
                    }else if (profile != null) {
                        //if its from notification, open profile fragment
                        startFragment(new ProfileFragmentBuilder("social_media", "mine").build());
                    } else if (deepLink != null && deepLink.toString().startsWith(getString(R.string.profile_base_url))) {
                        // The user name is the text after the last slash, cut at ?scan when
                        // present. Example: a link ending in /someuser?scan=1 gives someuser, and
                        // /someuser gives someuser.
                        String q = deepLink.toString();
                        String userName;
                        if (q.contains("?scan")) {
                            int index = q.lastIndexOf("/");
                            userName = q.substring(index + 1);
                            String s[] = userName.split("\\?");
                            userName = s[0];
                        } else {
                            int index = q.lastIndexOf("/");
                            userName = q.substring(index + 1);
                        }
                        if (userName != null) {
                           //if deep link, open feeds screen
                            FeedsFragment fragment = new FeedsFragment();
                            // FeedsFragment receives the user name under the USER_NAME key and
                            // replaces the container without a back-stack entry.
                            Bundle args = new Bundle();
                            args.putString("USER_NAME", userName);
                            fragment.setArguments(args);
                            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                            trans.replace(R.id.frame_container, fragment);
                            trans.commit();

                        } else {
                            //otherwise open the feeds fragment
                            startFragment(new FeedsFragment());
                        }
                    }else{
                        // A logged-in launch with no recognised extra falls back to the search
                        // tab, reusing an attached search fragment when there is one.
                        checkGlobalFragmentInstance();

                        if(!isGlobalSearchInstanceRunning) {
                            bottomNav.setSelectedItemId(R.id.navigation_search);
                            Fragment fr = new GlobalSearchFragmentBuilder("mine").build();
                            loadFragment(fr);
                        }else{
                            bottomNav.setSelectedItemId(R.id.navigation_search);
                        }
                    }
                }else{
                    // if the user tries to share multiple videos
                    if (videoCount > 1){
                        Toast.makeText(getApplicationContext(), "You can't share more then one video",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        // if everything is good start post screen.
                        if (isPermissionGranted) {
                            startPostFragment("image");
                        }
                    }
                }
            } else{
                //user is not logged in
                if (isMediaShared){
                    // if user is not logged in, but media is trying to be shared
                    Toast.makeText(getApplicationContext(), "Please login before share media from gallery",
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, AuthActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the task, so back from the login
                    // screen cannot return to this activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else{
                    //if not logged in
                    if (!rememberMe.isSet()) {
                        Intent i = new Intent(this, AuthActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }else {
                        checkGlobalFragmentInstance();

                        if(!isGlobalSearchInstanceRunning) {
                            bottomNav.setSelectedItemId(R.id.navigation_search);
                            Fragment fr = new GlobalSearchFragmentBuilder("mine").build();
                            loadFragment(fr);
                        }else{
                            bottomNav.setSelectedItemId(R.id.navigation_search);
                        }
                    }
                }
            }
        } else if (savedInstanceState.containsKey("user")) {
            // Writes the user saved by onSaveInstanceState back through the room DAO when the
            // activity is recreated.
            SprouterApplication.roomDatabase.userHolderDao().updateUserData((User) Parcels.unwrap(savedInstanceState.getParcelable("user")));
        }
    }

    /**
     * Save the user data to bundle
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the DAO's current user, wrapped with Parceler, under the key user; onCreate
        // unwraps it on recreation.
        outState.putParcelable("user", Parcels.wrap(SprouterApplication.roomDatabase.userHolderDao().getUserData()));
    }

    /**
     * If notification received over firebase and the activity is active then display red badge
     * @param hasNotificationEvent
     */
    @Subscribe
    @Override
    public void onHasNotificationEvent(HasNotificationEvent hasNotificationEvent) {
        // After the parent's handling, the badge follows the hasNotification preference, not the
        // event's fields, so the preference decides what is shown.
        super.onHasNotificationEvent(hasNotificationEvent);

        if (hasNotification.get()){
            bottomNav.getOrCreateBadge(R.id.navigation_search)
                    .setBackgroundColor(getResources().getColor(R.color.red));
        } else{
            bottomNav.removeBadge(R.id.navigation_search);
        }
    }

    /**
     * Show the bottom navigation
     */
    public final void showNavigation() {
        bottomNav.setVisibility(View.VISIBLE);
    }

    /**
     * Hide the bottom navigation
     */
    public final void hideNavigation() {
        bottomNav.setVisibility(View.GONE);
    }

    /**
     * Set the bottom navigation to selected
     * @param tab
     */
    public final void setNavSelected(int tab) {
        // Maps index 0 to 4 onto feed, chat, unipost, search and profile. Checking a menu item
        // only highlights it and loads no fragment. Any other index does nothing.
        switch (tab) {
            case 0:
                bottomNav.getMenu().findItem(R.id.navigation_feed).setChecked(true);
                profileTabSelected(false);
                break;

            case 1:
                bottomNav.getMenu().findItem(R.id.navigation_chat).setChecked(true);
                profileTabSelected(false);
                break;

            case 2:
                bottomNav.getMenu().findItem(R.id.navigation_unipost).setChecked(true);
                profileTabSelected(false);
                break;

            case 3:
                bottomNav.getMenu().findItem(R.id.navigation_search).setChecked(true);
                profileTabSelected(false);
                break;

            case 4:
                bottomNav.getMenu().findItem(R.id.navigation_profile).setChecked(true);
                profileTabSelected(true);
                break;
        }
    }

    /**
     * Initializing the sprouter bottom navigation
     * @param selected
     */
    @SuppressLint("RestrictedApi")
    public final void setupBottomNav(boolean selected) {
        // A null tint list turns icon tinting off, so the avatar bitmap on the profile tab keeps
        // its own colours.
        bottomNav.setItemIconTintList(null);
        profileTabSelected(selected);

        // The initial badge state follows the same rule as onResume and onPause: red badge on the
        // search tab while hasNotification is true.
        if (hasNotification.get()){
            bottomNav.getOrCreateBadge(R.id.navigation_search)
                    .setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            bottomNav.removeBadge(R.id.navigation_search);
        }

        // Every tab press builds a new fragment instance and replaces the container.
        // loadFragment's true result lets the bar mark the item selected, while the default case's
        // null fragment returns false, so an unknown item is not selected.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                BaseFragment fragment = null;

                switch (item.getItemId()) {
                    case R.id.navigation_feed:
                        fragment = new FeedsFragment();
                        profileTabSelected(false);
                        break;

                    case R.id.navigation_chat:
                        fragment = new HistoryFragment();
                        profileTabSelected(false);
                        break;

                    case R.id.navigation_unipost:
                        fragment = new PostSelectFragment();
                        profileTabSelected(false);
                        break;

                    case R.id.navigation_search:
                        fragment = new GlobalSearchFragmentBuilder("mine").build();
                        // The badge is removed only from the bar; hasNotification is left
                        // unchanged, so the next onResume or onPause shows the badge again if the
                        // preference is still true.
                        bottomNav.removeBadge(R.id.navigation_search);
                        profileTabSelected(false);
                        break;

                    case R.id.navigation_profile:
                        // The profile tab gets the avatar with a lime border, and every other tab
                        // switches the avatar back to the plain circle crop.
                        fragment = new ProfileFragmentBuilder("social_media", "mine").build();
                        profileTabSelected(true);
                        break;

                    default:
                        break;
                }
                return loadFragment(fragment);
            }
        });

        bottomNav.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.navigation_feed) {
                    FeedsFragment fr = new FeedsFragment();

                }
            }
        });
    }

    /**
     * Setting default profile icon while loading
     */
    public void removeProfile() {
        // Puts back the bundled profile icon in place of any avatar bitmap that profileTabSelected
        // set.
        bottomNav.getMenu().findItem(R.id.navigation_profile).setIcon(R.drawable.ic_profile_new);
    }

    /**
     * Set the bottom navigation icon based on whether the profile is selected or not
     * @param isSelected
     */
    private void profileTabSelected(final boolean isSelected) {
        String url;
        // The cached user is read from the room DAO on the calling thread. The avatar URL is the
        // remote one when a connection is available and the locally stored image otherwise.
        User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        if (user == null) {
            // Not signed in (media shared before any sign-in): the tab keeps its default icon.
            return;
        }
        if (NetworkUtils.hasNetworkConnection(this) && NetworkUtils.isConnected(this)) {

            url = user.getAvatar();
        } else {
            url = user.getLocal_avatar_image();
        }
        // Exceptions thrown while starting the Glide request are swallowed, and the current icon
        // stays.
        try {
            // Selected: circle crop with an 18-width lime border. Unselected: plain circle crop.
            // In both cases the bitmap replaces the profile menu icon once Glide delivers it,
            // asynchronously.
            if (isSelected) {

                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(18,
                                getResources().getColor(R.color.lime))))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapDrawable ob = new BitmapDrawable(getResources(), resource);
                                bottomNav.getMenu().findItem(R.id.navigation_profile).setIcon(ob);
                            }
                        });
            } else {
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapDrawable ob = new BitmapDrawable(getResources(), resource);
                                bottomNav.getMenu().findItem(R.id.navigation_profile).setIcon(ob);
                            }
                        });
            }
        } catch (Exception e) {

        }
    }

    /**
     * General method to load a fragment
     * @param fragment
     * @return
     */
    private boolean loadFragment(Fragment fragment) {
        // Replaces whatever fills frame_container without a back-stack entry, so back after a tab
        // switch goes to popFragmentStack's exit logic and not to the previous tab. A null
        // fragment changes nothing and returns false.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
            return true;
        }
        return false;
    }

    /**
     * Handle the back press of main activity NavActivity
     */
    @Override
    public void onBackPressed() {
        //getting the current fragment using the reference of frame container
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // While a StreamLiveFragment is shown, back presses are consumed and do nothing.
        if (fragment instanceof StreamLiveFragment) {

        } else if (fragment instanceof LiveFragment) {
            // LiveFragment pops one back-stack entry when there is one and otherwise ignores back,
            // so it never reaches the exit prompt.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 0) {
                getSupportFragmentManager().popBackStack();
            }

        } else if ((fragment instanceof HandleBackPressed) && ((HandleBackPressed) fragment).handledBackPressed()) {

        } else {
            // Reached when the fragment does not implement HandleBackPressed or its
            // handledBackPressed returned false. Short-circuit evaluation means handledBackPressed
            // is called only on fragments that implement it.
            popFragmentStack();
        }
    }

    /**
     * Pop the back stack, or exit the app on a second back press when the stack is empty
     */
    @Override
    protected void popFragmentStack() {
        // With an empty back stack, the first press shows a toast and opens a two-second window,
        // and a second press inside it finishes. Example: presses at 0 s and 1.5 s exit, while
        // presses at 0 s and 2.5 s show the toast twice.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0){
            if (doubleBackToExitPressedOnce) {
                // When rememberMe is unset, the stored token, rememberMe and user id are deleted
                // before finishing, so the next launch starts logged out. status("offline") is
                // called in both branches.
                if (!rememberMe.isSet()) {
                    accessToken.delete();
                    rememberMe.delete();
                    currentUserId.delete();
                    status("offline");
                    finish();
                } else {
                    status("offline");
                    finish();
                }
            }
            // Checked after the exit branch: on the exiting press the flag is still true, so no
            // toast appears.
            if (!doubleBackToExitPressedOnce) {
            Toast.makeText(this, "Press back again to exit the app", Toast.LENGTH_SHORT).show();
            }
            doubleBackToExitPressedOnce = true;
            // The Handler is created on the main thread, so the reset runs on the UI thread 2000
            // ms later and rearms the toast for the next press.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);


        } else {
            // A non-empty back stack is popped instead, one entry per press.
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Handle activity results and forward them to the hosted fragments
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful NOTIFICATIONS_REQUEST result clears the search badge and shows the search
        // tab, loading a new search fragment only when none is attached.
        if (requestCode == NOTIFICATIONS_REQUEST && resultCode == Activity.RESULT_OK) {

            bottomNav.removeBadge(R.id.navigation_search);
            checkGlobalFragmentInstance();

            if(!isGlobalSearchInstanceRunning) {
                bottomNav.setSelectedItemId(R.id.navigation_search);
                Fragment fr = new GlobalSearchFragmentBuilder("mine").build();
                loadFragment(fr);
            }else{
                bottomNav.setSelectedItemId(R.id.navigation_search);
            }
        }
        // The result is then passed, with the same arguments, to every attached fragment of the
        // listed types, and each fragment must check the request code itself. Fragments of other
        // types receive nothing.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() >= 1) {
            for (Fragment frag : fragments) {
                if (frag instanceof PlatformNetworksFragment) {
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof PostSelectFragment) {
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof UniPostFragment) {
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof EditSchedulePostFragment) {
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof EditDraftFragment) {
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof FacebookFragment) {
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof FeedsFragment){
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof YourSocialsFragment){
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof CustomizePostFragment){
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof CustomizeDraftFragment){
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof PostSelectFragment){
                    frag.onActivityResult(requestCode, resultCode, data);
                } else if (frag instanceof PlatformConnectFragment) {
                    frag.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * On resume of the application
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The chat-badge listener is attached only when Firebase has a signed-in user. Sign-in
        // started in onStart completes asynchronously, so if it has not finished yet, no listener
        // is added until a later onResume.
        if (mAuth.getCurrentUser() != null) {
            fetchUserUnreadBadgeCount();
        }
        // Resyncs the search badge with the preference each time the activity comes to the
        // foreground.
        if (hasNotification.get()){
            bottomNav.getOrCreateBadge(R.id.navigation_search)
                    .setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            bottomNav.removeBadge(R.id.navigation_search);
        }
    }

    /**
     * On pause of the application
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the chat listener attached in onResume so the badge is not updated while
        // paused; onStop repeats the same guard.
        if(mDbUserCount != null && mListener != null) {
            mDbUserCount.removeEventListener(mListener);
        }
        if (hasNotification.get()){
            bottomNav.getOrCreateBadge(R.id.navigation_search)
                    .setBackgroundColor(getResources().getColor(R.color.red));
        } else {
            bottomNav.removeBadge(R.id.navigation_search);
        }
    }

    /**
     * On stop of the application
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(mDbUserCount != null && mListener != null) {
            mDbUserCount.removeEventListener(mListener);
        }

    }

    /**
     * On start of the application
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Signs in only when FirebaseAuth has no current user. FirebaseSignIn reads the cached
        // user's id, so the DAO must already hold a user at this point.
        if (mAuth.getCurrentUser() == null) {
            Log.e("FIREBASE", "before auth null");
            FirebaseSignIn();
        } else {
            Log.e("FIREBASE", "before auth NOT null");
        }
    }

    /**
     * Fetch the overall unread message count
     */
    private void fetchUserUnreadBadgeCount() {

        // Listens to the whole ChatNew node. On each change it resets the count and, for every key
        // containing the current user's id followed by ---, reads that conversation's newest
        // message once and counts it when it is addressed to the user and not seen. Example: keys
        // 42---7 and 42---9 whose last messages are unseen and sent to 42 bring the count to 2 and
        // show a red chat badge.
        mDbUserCount = FirebaseDatabase.getInstance().getReference().child("ChatNew");
        // addValueEventListener returns the listener passed to it; it is kept in mListener so
        // onPause and onStop can remove it.
        mListener = mDbUserCount.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                badgeUserCount = 0;
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Exceptions while reading the cached user or a key are swallowed, so one bad
                    // child does not stop the loop over the other conversations.
                    try {
                        if(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId() != null) {
                            if (snapshot.getKey().contains(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId() + "---")) {
                                // limitToLast(1) in key order fetches only the last child of the
                                // conversation, so only its newest message can be counted.
                                FirebaseDatabase.getInstance().getReference().child("ChatNew").child(snapshot.getKey().toString()).orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot3) {
                                        for (DataSnapshot snapshot3 : dataSnapshot3.getChildren()) {
                                            Chat chat = snapshot3.getValue(Chat.class);
                                            try {
                                                if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId() != null) {
                                                    if (chat != null && chat.getReceiver().equals(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId())) {
                                                        if (!chat.isIsseen()) {
                                                            badgeUserCount++;
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                        // Runs once per matching conversation as each single read
                                        // completes, so the badge follows the running total across
                                        // callbacks.
                                        if (badgeUserCount > 0) {
                                            bottomNav.getOrCreateBadge(R.id.navigation_chat)
                                                    .setBackgroundColor(getResources().getColor(R.color.red));
                                        } else {
                                            bottomNav.removeBadge(R.id.navigation_chat);
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }
                                });
                            }

                            else{
                                // A key that does not contain the current user's id removes the
                                // chat badge; the pending single-read callbacks may add it back
                                // when they complete.
                                bottomNav.removeBadge(R.id.navigation_chat);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Handle a new intent from notifications, shared media or deep links
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent still returns the launch intent because setIntent is not called here. Shares
        // arriving while the activity runs are therefore refused with a toast and never reach
        // fetchMediaFromGallery.
        super.onNewIntent(intent);

        //handle from notifications
        String user_id = intent.getStringExtra("notification");
        String userDM = intent.getStringExtra("user_dm");

        // Notification extras are handled on their own; the posting, share and deep-link chain
        // below still runs afterwards for the same intent.
        if (user_id != null) {
            handlingNotifications(user_id, false);
        } else if (userDM != null) {
            handlingNotifications(userDM, true);
        }

        // A posting extra switches to the profile tab unless a UniPostFragment is currently in the
        // container.
        if (intent.hasExtra("posting")){

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);

            if (!(fragment instanceof UniPostFragment)){
                bottomNav.setSelectedItemId(R.id.navigation_profile);
            }
        } else if (Intent.ACTION_SEND.equals(intent.getAction()))    {

            Toast.makeText(this, "Unable to Share! Please try again through Unipost.", Toast.LENGTH_SHORT).show();

        } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()))    {

           Toast.makeText(this, "Unable to Share! Please try again through Unipost.", Toast.LENGTH_SHORT).show();

        } else {
            Uri deepLink = intent.getData();

            //handle from deep link
            if (deepLink != null) {
                String link = deepLink.toString();
                String str = getString(R.string.profile_base_url);
                // The name is the text after the last slash, cut at the first ?: a link ending in
                // /someuser?scan=1 gives someuser. The user's own name selects the profile tab,
                // and any other name opens FeedsFragment with USER_NAME.
                if (link.startsWith(str)) {
                    int index = link.lastIndexOf("/");
                    // A scanned QR code's link ends in "?scan=1" (as onCreate handles it)
                    String userName = link.substring(index + 1).split("\\?")[0];

                    //If it is the current user's own profile then open the profile tab
                    if (userName.equals(SprouterApplication.roomDatabase.userHolderDao().getUserData().getUsername())) {
                        bottomNav.setSelectedItemId(R.id.navigation_profile);
                    } else {
                        FeedsFragment fragment = new FeedsFragment();
                        Bundle args = new Bundle();
                        args.putString("USER_NAME", userName);
                        fragment.setArguments(args);
                        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                        trans.replace(R.id.frame_container, fragment);
                        trans.commit();
                    }
                }
            }
        }
    }

    /**
     * On destroy of the application
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the whole app cache directory each time the activity is destroyed, which also
        // happens on configuration changes.
        deleteCache(this);
    }

    /**
     * Delete the cache directory of the application
     * @param context
     */
    public void deleteCache(Context context) {
        // Any exception thrown during deletion is printed and ignored.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively delete a file or directory
     * @param dir
     * @return
     */
    public boolean deleteDir(File dir) {
        // Depth-first: children are deleted before their directory, and the first failure stops
        // the walk and returns false, leaving the remaining entries in place. A null or
        // non-existent path returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * check for shared media from gallery
     */
    private void checkShareMediaFromGallery() {
        fetchMediaFromGallery();
    }

    /**
     * Read external storage permission call
     */
    private void callPermission() {
        // Asks for both storage permissions at once; the library reports back through this
        // activity's PermissionCallback and ErrorCallback methods below.
        new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(this).setErrorCallback(this).request(REQUEST_PERMISSIONS);
    }

    /**
     * Get abs path of the media
     * @param contentUri
     * @return
     */
    public String getPathfromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String filePath = "";
        Log.e("QR", contentUri.toString());
        if (contentUri.toString().startsWith("file://"))
        {

            return contentUri.getPath();
        }
        else
        {
            try {
                // Only the first row is read. An empty or null cursor makes the following calls
                // throw, and the catch turns that into a null return.
                Cursor cursor = managedQuery(contentUri, proj, null, null, null);
                startManagingCursor(cursor);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                filePath = cursor.getString(column_index);

                if (filePath != null) {
                    if (filePath.endsWith(".mp4") || filePath.endsWith(".MP4")) {
                        videoCount++;
                        isVideoSelected = true;
                    } else if (filePath.endsWith(".png") || filePath.endsWith(".PNG") || filePath.endsWith(".jpg") || filePath.endsWith(".JPG") || filePath.endsWith(".jpeg") || filePath.endsWith(".JPEG")) {
                        isImageSelected = true;
                    } else {
                        Toast.makeText(getApplicationContext(), "File not supported",
                                Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                return filePath;
            }catch (Exception e)
            {
                filePath = null;
            }
        }
        return null;
    }

    /**
     * Counts .mp4 paths seen by getPathfromUri; within fetchMediaFromGallery only the
     * multiple-share branch resets it.
     */
    private int videoCount = 0;
    /**
     * Set by checkGlobalFragmentInstance and never cleared afterwards in this class.
     */
    private boolean isGlobalSearchInstanceRunning;

    /**
     * Start post screen after sharing media from gallery
     * @param media
     */
    public void startPostFragment(String media) {
        // Opens UniPostFragment with returnMediaList under selected_media, the media argument
        // under type, and isShared true. The container is replaced without a back-stack entry.
        UniPostFragment fragment = new UniPostFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("selected_media", returnMediaList);
        args.putString("type", media);
        args.putBoolean("isShared", true);
        fragment.setArguments(args);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.frame_container, fragment);
        trans.commit();
    }

    /**
     * Rational dialog for storage permissions
     * @param permissionInterface
     * @param i
     */
    @Override
    public void onShowRationalDialog(final PermissionInterface permissionInterface, int i) {

        // A logged-out user is sent to AuthActivity instead of being asked. Otherwise OK hands
        // control back to the library through onDialogShown, and Cancel only closes the dialog.
        if (!rememberMe.isSet()){
            Toast.makeText(getApplicationContext(), "Please login before share media from gallery",
                    Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, AuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(this,
                            R.style.MyAlertDialogStyle));
            builder.setMessage("Need permission to access media from gallery");
            builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    permissionInterface.onDialogShown();
                }
            });
            builder.setNegativeButton(R.string.dialog_cancel, null);
            builder.show();
        }
    }

    /**
     * Popup to open the settings screen
     * @param permissionInterface
     * @param i
     */
    @Override
    public void onShowSettings(final PermissionInterface permissionInterface, int i) {

        // OK calls onSettingsShown on the library interface, and Cancel only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(this,
                        R.style.MyAlertDialogStyle));
        builder.setMessage("Need permission to access media from gallery, Open setting screen?");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionInterface.onSettingsShown();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
    }

    /**
     * After permissions have been granted then fetch the media from gallery and start the new post screen
     * @param i
     */
    @Override
    public void onPermissionsGranted(int i) {

        // The media is read before the login check, so videoCount and the type flags are up to
        // date for the checks below. More than one video, or images mixed with video, finishes the
        // activity; otherwise the post screen opens with type image.
        fetchMediaFromGallery();

        if (!rememberMe.isSet()){
            Toast.makeText(getApplicationContext(), "Please login before share media from gallery",
            Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, AuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }else{
            // if the user tries to share multiple videos
            if (videoCount > 1){
                Toast.makeText(getApplicationContext(), "You can't share more then one video",
                        Toast.LENGTH_SHORT).show();
                finish();
            } else if (isVideoSelected && isImageSelected){
                Toast.makeText(getApplicationContext(), "You cant share both image and video to sprouter",
                        Toast.LENGTH_LONG).show();
                finish();
            }else {
                startPostFragment("image");
            }
        }
    }

    /**
     * Not able to access permissions
     * @param i
     */
    @Override
    public void onPermissionsDenied(int i) {
        // Only a toast is shown; the activity stays open with whatever onCreate loaded.
        Toast.makeText(this, "Permissions Denied.", Toast.LENGTH_LONG).show();
    }

    /**
     * Fetch media resources from gallery
     */
    private void fetchMediaFromGallery() {
        // Get intent and action
        Intent intent = getIntent();
        // The list is replaced on each call, so paths from an earlier call are dropped.
        returnMediaList = new ArrayList<> ();

        // For a single share, a null path shows a toast and calls finish, which only schedules the
        // close, so isMediaShared is still set below.
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

            if (imageUri != null) {

                String path = getPathfromUri(imageUri);

                if (path != null) {
                    returnMediaList.add(path);
                } else {
                    Toast.makeText(getApplicationContext(), "Not able to share media from external link",
                            Toast.LENGTH_LONG).show();
                    finish();
                }
                isMediaShared = true;

            }
        }else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            // Multiple media items are being shared
            ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

            if (imageUris != null) {
                isMediaShared = true;
                // The counters and flags are reset here so that the checks below see only this
                // share's items.
                videoCount = 0;
                isVideoSelected = false;
                isImageSelected = false;

                // At most 8 items are accepted: 8 passes, 9 shows the limit toast and finishes.
                // The first unreadable item shows a toast, finishes and stops the loop, leaving
                // the paths gathered so far.
                if (imageUris.size() < 9) {

                    for (Uri file : imageUris) {
                        String path = null;
                        try {
                            path = getPathfromUri(file);
                        } catch (Exception e) {

                        }
                        if (path != null) {
                            returnMediaList.add(path);
                        } else {
                            Toast.makeText(getApplicationContext(), "Not able to share media from external link",
                                    Toast.LENGTH_LONG).show();
                            finish();
                            break;
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Can't share more than 8 media items",
                            Toast.LENGTH_LONG).show();
                    finish();
                }
                // Runs after the loop on the flags that getPathfromUri set for each item, and
                // rejects a share that holds both images and video.
                if (isVideoSelected && isImageSelected){
                    Toast.makeText(getApplicationContext(), "You cant share both image and video to sprouter",
                            Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }

    /**
     * Start firebase authentication
     */
    private void setAuthInstance() {
        mAuth = FirebaseAuth.getInstance(); // get firebase auth instance
    }

    /**
     * Firebase login
     */
    private void FirebaseSignIn() {
        Log.e("FIREBASE", "FirebaseSignIn");
        // The email is built from the cached user's id, so the DAO must hold a user or getId
        // throws NullPointerException. Sign-in failures are only logged.
        String str_email = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId() + "@users.example";
        mAuth.signInWithEmailAndPassword(str_email, "<firebase-user-password>")
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {

                        if (task.isSuccessful()) {
                            // A one-element array lets the inner callback store the token, because
                            // captured locals must be effectively final.
                            final String[] token = {""};
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(@NonNull Task<String> task) {
                                    // registerForPush runs when no token is stored, or when the
                                    // fresh token differs from the stored one.
                                    if (task.isSuccessful()) {
                                        token[0] = task.getResult();
                                        if(!fcmToken.isSet()) {
                                            userService.registerForPush(token[0]);
                                        }else if(!token[0].equals(fcmToken.get())){
                                            userService.registerForPush(token[0]);
                                        }
                                    }
                                }
                            });

                        } else {
                            Log.e("FIREBASE", "signIn failed");
                        }
                    }
                });
    }

    /**
     * Update firebase token
     * @param token
     */
    private void updateToken(String token) {
        // Reads Tokens/<user id> once. Each child's value is turned into a list by stripping
        // brackets and whitespace and splitting on commas, and the last child processed wins. The
        // new token is added if missing and the list is written to the token child. Example:
        // stored [a, b] with new token c becomes [a, b, c].
        final String newToken = token.trim();
        final DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Tokens")
                .child(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId());
        reference.addListenerForSingleValueEvent(new ValueEventListener() {

            ArrayList tokenArray;
            List tokenList;

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        String oString = data.getValue().toString();
                        oString = oString.replaceAll("\\[", "").replaceAll("\\]", "");
                        String[] strArr = oString.replaceAll("\\s", "").split(",");
                        tokenArray = new ArrayList<String>(Arrays.asList(strArr));
                    }
                } else {
                    tokenArray = new ArrayList<String>();
                    tokenArray.add(newToken);
                }
                // contains keeps the list free of duplicates; on the no-snapshot path the token
                // was just added, so it is not added twice.
                if (tokenArray.contains(newToken)) {
                } else {
                    tokenArray.add(newToken);
                }
                tokenList = new ArrayList<String>(tokenArray);
                reference.child("token").setValue(tokenList);
                Log.e("FIREBASE", "after updateToken");
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e("FIREBASE", "error" + databaseError.getMessage());
            }
        });
    }

    /**
     * Scans the fragments attached to the support fragment manager for a GlobalSearchFragment. A
     * match sets the flag to true, while no match leaves the earlier value instead of setting
     * false.
     */
    private boolean checkGlobalFragmentInstance(){
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() >= 1) {
            for (Fragment frag : fragments) {
                if (frag instanceof GlobalSearchFragment){
                   isGlobalSearchInstanceRunning = true;
                    break;
                }
            }
        }
        return isGlobalSearchInstanceRunning;
    }

    /**
     * Enables or disables every item on the bar; disabled items ignore taps, so no tab change or
     * fragment load happens.
     */
    public void enableBottomBar(boolean isEnable){
        for (int i = 0; i < bottomNav.getMenu().size(); i++){
            bottomNav.getMenu().getItem(i).setEnabled(isEnable);
        }
    }
}
