/*
 * Shows the main feeds screen: a tab bar over a ViewPager with one child fragment per social
 * network, with the user's own networks first. onCreateView binds the views and loads the stored
 * user. It then either calls continueSetup directly or first requests storage permission, and the
 * permission callbacks lead back to continueSetup or to a dialog. continueSetup sets up the
 * toolbar and status bar, runs a one-time profile redirect when a name was passed in, and builds
 * the pager. The position list it fills maps each tab index to a network code, which the reselect
 * handlers use to find the page's RecyclerView. The injected presenter drives profile lookups and
 * the first-run tooltip through the IFeedsView callbacks.
 */
package com.allelor.sprouter.view.feeds;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.modules.names.FeedScreenTabTooltip;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.feeds.facebook.FacebookFragment;
import com.allelor.sprouter.view.feeds.instagram.InstagramFragment;
import com.allelor.sprouter.view.feeds.pinterest.PinterestFragment;
import com.allelor.sprouter.view.feeds.twitter.TwitterFragment;
import com.allelor.sprouter.view.feeds.youtube.YoutubeFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.allelor.sprouter.view.profile.user.ProfileFragment;
import com.allelor.sprouter.view.profile.user.ProfileFragmentBuilder;

import io.github.douglasjunior.androidSimpleTooltip.OverlayView;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class FeedsFragment extends BaseFragment implements IFeedsView, PermissionCallback, ErrorCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.result_tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager pager;
    @BindView(R.id.rootLayout)
    ConstraintLayout mRootLayout;

    @Inject
    FeedsPresenter presenter;
    @FeedScreenTabTooltip
    @Inject
    BooleanPreference feedScreenTabTooltip = null;
    /**
     * Network code for each tab index, filled in setupViewPager: 0 instagram, 1 twitter, 2
     * youtube, 3 facebook. The reselect handlers also check 4, which they map to the pinterest
     * list id.
     */
    List<Integer> position = new ArrayList<>();
    Adapter adapter = null;
    String userName;
    private User roomUser;
    SharedPreferences prefs;
    Typeface fontTypeFaceTitle,fontTypeFaceDesc;
    List<String> networkSlug,defaultList;
    SimpleTooltip tooltip;
    /**
     * Request code that onActivityResult routes to PinterestFragment.
     */
    private final int PDKCLIENT_REQUEST_CODE = 8772;
    /**
     * Request code used when startProfileActivity opens ProfileActivity for a result.
     */
    private static final int PROFILE_CODE = 2222;
    /**
     * Becomes true after the USER_NAME redirect runs, so later calls to continueSetup or
     * startProfile do not repeat it.
     */
    Boolean isProfileCheck = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feeds, container, false);
        setUnbinder(ButterKnife.bind(this, rootView));
        // Read synchronously from the Room database and may be null; setupViewPager checks for
        // that before reading networks.
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(),"fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(),"fonts/AktivGroteskEx_A_Rg.ttf");
        int permissionCheckR = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheckW = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            // A stored "true" means the user already chose to go on without storage access
            // (written by onPermissionsDenied and onShowSettings), so setup runs without checking
            // or asking again.
            if("true".equals(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("isStoragePermissionAsked","false"))){
                continueSetup();
            }else {
                // Both storage permissions must be granted to skip the request; otherwise setup
                // waits until a permission callback calls continueSetup.
                if(permissionCheckR == PackageManager.PERMISSION_GRANTED && permissionCheckW == PackageManager.PERMISSION_GRANTED) {
                    continueSetup();
                } else {
                    askPermission();
                }
            }
        return rootView;
    }

    private void continueSetup() {
        setupToolbar();
        ((NavActivity) getActivity()).showNavigation();
        ((NavActivity) getActivity()).setNavSelected(0);
        int colorStatusBar = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(colorStatusBar);
        }
        try {
            // Missing arguments or a missing key throw here; the exception is swallowed, and
            // userName keeps its earlier value, which is null on the first run.
            userName = getArguments().getString("USER_NAME");
        } catch (Exception e) {
        }
        // When a name was passed in: if it matches the stored user, the own profile replaces this
        // screen; otherwise the presenter looks up that user. If the stored user is null, the
        // NullPointerException falls back to presenter.getMe and isProfileCheck stays false.
        if (userName != null && !isProfileCheck) {
            try {
                if (userName.equals(SprouterApplication.roomDatabase.userHolderDao().getUserData().getUsername())) {
                    startMyProfileFragment();
                    isProfileCheck = true;
                } else {
                    presenter.getScannedUser(userName, true);
                    isProfileCheck = true;
                }
            } catch (NullPointerException e) {
                presenter.getMe();
            }
        }
        // Linking the tabs before the adapter exists lets TabLayout create one tab per page when
        // setupViewPager sets the adapter, so getTabAt(i) there finds a tab.
        tabs.setupWithViewPager(pager);
        networkSlug = new ArrayList<>();
        // The lists are rebuilt on each run, so codes from an earlier continueSetup are not
        // appended a second time.
        position = new ArrayList<>();
        setupViewPager(pager);
        // Keeps up to four pages on each side of the current one alive, so every page built here
        // (at most four) stays instantiated.
        pager.setOffscreenPageLimit(4);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Scans position for the entry whose index equals the reselected tab; that entry's
                // network code picks the RecyclerView id. Example: with position [1,0,2,3] and tab
                // 1 reselected, i=1 holds code 0, so recyclerView_instagram scrolls to the top.
                int currPosition = tab.getPosition();
                for (int i = 0; i < position.size(); i++) {
                    switch (position.get(i)) {
                        case 0:
                            if (currPosition == i) {
                                // instantiateItem returns the fragment the pager already added for
                                // this index, found by its tag, so the visible page's own view is
                                // searched.
                                Fragment fr = (Fragment) adapter.instantiateItem(pager, tab.getPosition());
                                if (fr != null) {
                                    // If the page's layout has no view with this id, findViewById
                                    // returns null and nothing scrolls.
                                    RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_instagram);
                                    if(recyclerView!=null){
                                        recyclerView.scrollToPosition(0);
                                    }

                                }
                            }
                            break;
                        case 1:
                            if (currPosition == i) {
                                Fragment fr = (Fragment) adapter.instantiateItem(pager, tab.getPosition());
                                if (fr != null) {
                                    RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_twitter);
                                    if(recyclerView!=null){
                                        recyclerView.scrollToPosition(0);
                                    }

                                }
                            }
                            break;
                        case 2:
                            if (currPosition == i) {
                                Fragment fr = (Fragment) adapter.instantiateItem(pager, tab.getPosition());
                                if (fr != null) {
                                    RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_youtube);
                                    if(recyclerView!=null){
                                        recyclerView.scrollToPosition(0);
                                    }
                                }
                            }
                            break;
                        case 3:
                            if (currPosition == i) {
                                Fragment fr = (Fragment) adapter.instantiateItem(pager, tab.getPosition());
                                if (fr != null) {
                                    RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_facebook);
                                    if(recyclerView!=null){
                                        recyclerView.scrollToPosition(0);
                                    }
                                }
                            }
                            break;
                        case 4:
                            if (currPosition == i) {
                                Fragment fr = (Fragment) adapter.instantiateItem(pager, tab.getPosition());
                                if (fr != null) {
                                    RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_pinterest);
                                    if(recyclerView!=null){
                                        recyclerView.scrollToPosition(0);
                                    }
                                }
                            }
                            break;

                    }
                }

            }
        });
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the offline case does anything: the offline message is shown when
        // checkForInternetConnectivity returns false.
        if(checkForInternetConnectivity()){
        }
        else {
            OfflineMessageShow();
        }
    }

    public void askPermission(){
        // Request code 20 comes back as requestCode in the callbacks below, and none of them reads
        // it.
        new AskPermission.Builder(getActivity())
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setCallback(this) //set listener
                .setErrorCallback(this) //set listener
                .request(20);
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // Runs the setup that onCreateView skipped while waiting for the grant.
        continueSetup();

    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        ContextThemeWrapper cw = new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogStyle);
        AlertDialog.Builder builder = new AlertDialog.Builder(cw);
        // The dialog cannot be dismissed without a choice. "Yes" stores the flag that lets
        // onCreateView skip the request next time and then continues. "NO" asks again, so the
        // cycle repeats until the user grants access or picks "Yes".
        builder.setCancelable(false);
        builder.setMessage("You cannot get offline feeds and images if storage permission is not provided. Do you wish to continue?");
        builder.setTitle("Permission Denied");
        builder.setIcon(R.drawable.warning_offline);
        builder.setPositiveButton("Yes", (DialogInterface.OnClickListener) (dialog, which) -> {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("isStoragePermissionAsked","true").apply();
            continueSetup();
            dialog.dismiss();
        });
        builder.setNegativeButton("NO", (DialogInterface.OnClickListener) (dialog, which) -> {
            askPermission();
            dialog.dismiss();
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        //Mark the rationale dialog as shown
        permissionInterface.onDialogShown();

    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        //Mark the storage permission as asked and continue without it
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("isStoragePermissionAsked","true").apply();
        continueSetup();
    }
    /**
     * Scrolls the selected page's list to the top. Only the entry of position for the selected tab
     * is read, and its network code picks the RecyclerView id.
     */
    public void reSelectedTab() {
        for (int i = 0; i < position.size(); i++) {
            switch (position.get(i)) {
                case 0:
                    if (i == tabs.getSelectedTabPosition()) {
                        // Unlike onTabReselected, this takes the fragment instance straight from
                        // the adapter's list through getItem.
                        Fragment fr = adapter.getItem(tabs.getSelectedTabPosition());
                        if (fr != null) {
                            RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_instagram);
                            if(recyclerView!=null){
                                recyclerView.scrollToPosition(0);
                            }

                        }
                    }
                    break;
                case 1:
                    if (i == tabs.getSelectedTabPosition()) {
                        Fragment fr = adapter.getItem(tabs.getSelectedTabPosition());
                        if (fr != null) {
                            RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_twitter);
                            if(recyclerView!=null){
                                recyclerView.scrollToPosition(0);
                            }

                        }
                    }
                    break;
                case 2:
                    if (i == tabs.getSelectedTabPosition()) {
                        Fragment fr = adapter.getItem(tabs.getSelectedTabPosition());
                        if (fr != null) {
                            RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_youtube);
                            if(recyclerView!=null){
                                recyclerView.scrollToPosition(0);
                            }

                        }
                    }
                    break;
                case 3:
                    if (i == tabs.getSelectedTabPosition()) {
                        Fragment fr = adapter.getItem(tabs.getSelectedTabPosition());
                        if (fr != null) {
                            RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_facebook);
                            if(recyclerView!=null){
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    }
                    break;
                case 4:
                    if (i == tabs.getSelectedTabPosition()) {
                        Fragment fr = adapter.getItem(tabs.getSelectedTabPosition());
                        if (fr != null) {
                            RecyclerView recyclerView = fr.getView().findViewById(R.id.recyclerView_pinterest);
                            if(recyclerView!=null){
                                recyclerView.scrollToPosition(0);
                            }

                        }
                    }
                    break;

            }
        }
    }

    private void setupToolbar() {
        toolbar.setTitle("Feeds");
        toolbar.setTitleTextColor(Color.WHITE);
    }
    /**
     * Builds the page order and the position list. Example: stored networks [twitter, pinterest]
     * give networkSlug [twitter, pinterest, instagram, youtube, facebook]. The pages are then
     * Twitter, Instagram, YouTube and Facebook, and position becomes [1,0,2,3].
     */
    private void setupViewPager(ViewPager viewPager) {
        if(roomUser != null){
            for (Network n : roomUser.getNetworks()) {
                networkSlug.add(n.getSlug());
            }
        }
        // Each default slug not already present is appended after the user's slugs, so the user's
        // networks come first and no default is added twice.
        defaultList = new ArrayList<String>(Arrays.asList("instagram","twitter","youtube","facebook","pinterest"));
        for (int i = 0; i < defaultList.size(); i++) {
            if(!networkSlug.contains(defaultList.get(i))){
                networkSlug.add(defaultList.get(i));
            }
        }
        // Built on the child fragment manager, so the pages belong to this fragment rather than to
        // the activity.
        adapter = new Adapter(getChildFragmentManager());
        for (int i = 0; i < networkSlug.size(); i++) {
            // Slugs outside the four cases, pinterest included, leave switchCase at -1 and add
            // neither a page nor a position entry. This keeps position index i matched to adapter
            // page i.
            int switchCase = -1;
            switch (networkSlug.get(i)) {
                case "instagram":
                    switchCase = 0;
                    break;
                case "twitter":
                    switchCase = 1;
                    break;
                case "youtube":
                    switchCase = 2;
                    break;
                case "facebook":
                    switchCase = 3;
                    break;
            }
            switch (switchCase) {
                case 0:
                    adapter.addFragment(new InstagramFragment(), "");
                    position.add(0);
                    break;
                case 1:
                    adapter.addFragment(new TwitterFragment(), "");
                    position.add(1);
                    break;
                case 2:
                    adapter.addFragment(new YoutubeFragment(), "");
                    position.add(2);
                    break;
                case 3:
                    adapter.addFragment(new FacebookFragment(), "");
                    position.add(3);
                    break;
            }
        }
        viewPager.setAdapter(adapter);
        // Tab i gets the icon for network code position.get(i). Any exception, such as a missing
        // tab, ends the loop and is swallowed, so the remaining tabs have no icon.
        try {
            for (int i = 0; i < position.size(); i++) {
                switch (position.get(i)) {
                    case 0:
                        View viewInstagram = getLayoutInflater().inflate(R.layout.feeds_tab_icon, null);
                        viewInstagram.findViewById(R.id.icon).setBackgroundResource(R.drawable.social_instagram);
                        tabs.getTabAt(i).setCustomView(viewInstagram);
                        break;
                    case 1:
                        View viewTwitter = getLayoutInflater().inflate(R.layout.feeds_tab_icon, null);
                        viewTwitter.findViewById(R.id.icon).setBackgroundResource(R.drawable.social_twitter);
                        tabs.getTabAt(i).setCustomView(viewTwitter);
                        break;
                    case 2:
                        View viewYoutube = getLayoutInflater().inflate(R.layout.feeds_tab_icon, null);
                        viewYoutube.findViewById(R.id.icon).setBackgroundResource(R.drawable.social_youtube);
                        tabs.getTabAt(i).setCustomView(viewYoutube);
                        break;
                    case 3:
                        View viewFacebook = getLayoutInflater().inflate(R.layout.feeds_tab_icon, null);
                        viewFacebook.findViewById(R.id.icon).setBackgroundResource(R.drawable.social_facebook);
                        tabs.getTabAt(i).setCustomView(viewFacebook);
                        break;
                }

            }
        } catch (Exception e) {

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to a newly created PinterestFragment or TwitterFragment together with
        // the context, not to the page shown in the pager; request code 140 goes to Twitter.
        if (requestCode == PDKCLIENT_REQUEST_CODE) {
            new PinterestFragment().onActivityresult(requestCode, resultCode, data, getContext());
        } else if (requestCode == 140) {
            new TwitterFragment().onActivityresult(requestCode, resultCode, data, getContext());
        }
    }



    /**
     * Keeps pages in insertion order; the list index is the page and tab index used by position.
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

        /**
         * Adds to both lists together, so getItem and getPageTitle always share an index. All
         * titles added here are empty, because the tabs show custom icon views instead.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.asList(
                new FeedsModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter is paused before super.onPause, the reverse of the order in onResume.
        presenter.onPause();
        super.onPause();
        // tooltip stays null until launchToolTip runs, so this throws when no tooltip was shown;
        // the catch absorbs that and any dismiss failure.
        try {
            tooltip.dismiss();
            tooltip.onDismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void startProfileActivity(User user) {
        // The user goes to ProfileActivity as the "CONNECTION" extra, and the activity is started
        // for a result under PROFILE_CODE.
        Intent i = new Intent(getActivity(), ProfileActivity.class);
        i.putExtra("CONNECTION", user);
        startActivityForResult(i, PROFILE_CODE);
    }

    @Override
    public void showResult (String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void startProfile() {
        // Repeats the redirect from continueSetup but compares against the roomUser cached in
        // onCreateView. If roomUser is null, the NullPointerException is swallowed, nothing
        // happens, and isProfileCheck stays false so a later call can try again.
        if (userName != null && !isProfileCheck) {
            try {
                if (userName.equals(roomUser.getUsername())) {
                    startMyProfileFragment();
                    isProfileCheck = true;
                } else {
                    presenter.getScannedUser(userName, true);
                    isProfileCheck = true;
                }
            } catch (NullPointerException e) {
            }
        }
    }

    public void startMyProfileFragment() {
        // Replaces the activity's frame_container with the user's own profile, swapping this
        // screen out.
        Fragment fragment = new ProfileFragmentBuilder("social_media", "mine").build();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.commit();
    }

    //region Tooltip
    @Override
    public void onStart() {
        super.onStart();
        // The presenter is asked about the tooltip only while the preference is unset.
        if(!feedScreenTabTooltip.isSet()) {
            presenter.checkTooltip();
        }
    }

    @Override
    public void showToolTip() {
        launchToolTip();
    }


    public void launchToolTip() {
        // The tooltip sits below the tab bar over a black overlay. It is kept in a field so
        // onPause can dismiss it.
        tooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(tabs)
                .text("Swipe to view all your social media feeds.")
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(false)
                .overlayWindowBackgroundColor(Color.BLACK)
                .backgroundColor(getResources().getColor(R.color.tooltip_blue))
                .arrowColor(getResources().getColor(R.color.tooltip_blue))
                .highlightShape(OverlayView.HIGHLIGHT_SHAPE_RECTANGULAR)
                .build();
        tooltip.show();
    }
//endregion
}
