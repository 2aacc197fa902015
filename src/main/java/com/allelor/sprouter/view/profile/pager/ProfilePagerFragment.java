/*
 * Shows a user's profile inside a one-page ViewPager and returns a result to its activity when the
 * user leaves. The user arrives through fragment arguments, and ProfilePagerModule wires this
 * fragment to ProfilePagerPresenter. onViewCreated builds the pager and then hands the user to the
 * presenter. The presenter either binds that user at once or loads it and calls bindUser later,
 * which sets up the toolbar and passes the avatar request to the embedded ProfileFragment. Tapping
 * the avatar opens an enlarged copy, and the back key or toolbar arrow finish the activity with
 * RESULT_OK plus a SHOULD_REFRESH extra, or with RESULT_CANCELED.
 */
package com.allelor.sprouter.view.profile.pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.profile.user.ProfileFragment;
import com.allelor.sprouter.view.profile.user.ProfileFragmentBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ProfilePagerFragment extends BaseFragment implements IProfilePagerView, HandleBackPressed {

    @Inject
    ProfilePagerPresenter presenter;

    /**
     * Profile being shown; ProfilePagerFragmentBuilder.injectArguments fills it from the
     * arguments, and startUser, setupViewPager and the avatar code read it, so it must be set
     * before onViewCreated.
     */
    User user;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.iv_enlarged_profile)
    ImageView ivEnlarged;

    @BindView(R.id.enlarged_image_container)
    FrameLayout enlargedImageContainer;

    /**
     * The single page of the pager; setupProfileImage calls into it, so it must exist before the
     * presenter can call bindUser.
     */
    private ProfileFragment profileFragment;

    /**
     * Chooses the activity result on leaving: true finishes with RESULT_OK and SHOULD_REFRESH,
     * false with RESULT_CANCELED.
     */
    private boolean shouldRefresh = false;

    DatabaseReference databaseReference;

    /**
     * Id of the signed-in user, pushed in by the presenter through bindCurrentUserId at the start
     * of startUser.
     */
    private String currentUserId;

    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, since the framework attaches the returned view to container
        // itself; ButterKnife then fills the @BindView fields from it.
        View v = inflater.inflate(R.layout.fragment_pager, container, false);
        ButterKnife.bind(this, v);
        databaseReference = FirebaseDatabase.getInstance().getReference().child("Status");
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pager must be built first: startUser calls bindUser synchronously when the user
        // already has networks, and bindUser reaches profileFragment through setupProfileImage.
        setupViewPager();
        presenter.startUser(user);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the fragment's own pause, the reverse of onResume, where
        // super runs first.
        presenter.onPause();

        super.onPause();
    }

    @Override
    protected final List<Object> getModules() {
        // Supplies this fragment as the IProfilePagerView that ProfilePagerModule provides, so the
        // injected presenter calls back into this instance.
        return Arrays.asList(new ProfilePagerModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    // <editor-fold desc="IProfilePagerView">
    @Override
    public final void success(String message) {
        Alert.showAlert(getActivity(), message);
    }

    @Override
    public void showSnackbarError(String message) {
        // The snackbar stays until it is dismissed or replaced, and its retry action asks the
        // presenter to fetch the user again by id.
        snackbar = Snackbar.make(getView().findViewById(R.id.coordinator), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.snackbar_retry, view -> {
                    presenter.retry();
                });
        snackbar.show();
    }

    @Override
    public void sendAnalytics(String s1, String s2) {
        sendAnalyticsEvent(s1, s2);
    }

    @Override
    public void bindUser(User user) {
        // The toolbar uses the user passed here, while setupProfileImage reads the avatar from the
        // user field set from the arguments.
        setupToolbar(user);
        setupProfileImage();
    }

    @Override
    public void bindCurrentUserId(String id) {
        currentUserId = id;
    }

    @Override
    public void disableViews() {

    }

    @Override
    public void enableViews() {

    }
    // </editor-fold>

    @OnClick(R.id.enlarged_image_container)
    void onEnlargedImageContainerClick() {
        // Tapping the enlarged overlay hides it; enlargeProfileImage is the only path in this
        // class that shows it.
        if (enlargedImageContainer.getVisibility() == View.VISIBLE) {
            enlargedImageContainer.setVisibility(View.GONE);
        }
    }

    // <editor-fold desc="Actions">
    void enlargeProfileImage() {
        // With no avatar nothing was loaded into ivEnlarged, so the overlay stays hidden.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            enlargedImageContainer.setVisibility(View.VISIBLE);
        }
    }
    // </editor-fold>

    // <editor-fold desc="UI Stuff">
    private void setupViewPager() {
        ProfilePagerAdapter adapter = new ProfilePagerAdapter(getChildFragmentManager());
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>", and
        // getItemId(0) is 0 here. After recreation the child manager may already hold the
        // ProfileFragment, and reusing it keeps profileFragment pointing at the page actually
        // shown rather than at a new instance that is never attached.
        Fragment existing = getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + adapter.getItemId(0));
        if (existing instanceof ProfileFragment) {
            profileFragment = (ProfileFragment) existing;
        } else {
            // First creation: a fresh ProfileFragment for this user, built with the "social_media"
            // and "user" arguments.
            profileFragment = new ProfileFragmentBuilder("social_media", "user")
                    .user(user)
                    .build();
        }
        adapter.addFragment(profileFragment);
        viewPager.setAdapter(adapter);

    }

    private void setupToolbar(User user) {


        // The navigation arrow finishes the activity the same way handledBackPressed does,
        // choosing the result from shouldRefresh.
        toolbar.inflateMenu(R.menu.menu_other_profile);
        toolbar.setTitle("Profile");
        user.getId().equals(currentUserId);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> {
            if (shouldRefresh) {
                goBackWithSuccess();
            } else {
                goBackWithCanceled();
            }
        });
    }

    private void setClipboard(Context context, String text) {
        // Below API 11 only the text-only clipboard in android.text exists; from 11 on, a ClipData
        // labelled "Copied Text" becomes the primary clip. Both paths show the same toast.
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(getContext(), "Link copied", Toast.LENGTH_SHORT).show();

        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "Link copied", Toast.LENGTH_SHORT).show();
        }
    }


    private void setupProfileImage() {

        // Stays null when the user has no avatar, and ProfileFragment then receives that null
        // together with the click listener.
        RequestCreator tempAvatar = null;
        if (!TextUtils.isEmpty(user.getAvatar())) {
            tempAvatar = Picasso.get()
                    .load(user.getAvatar())
                    .error(R.drawable.placeholder)
                    .transform(new CircleTransform());
            // The same circle-cropped request, which falls back to the placeholder drawable on
            // load failure, fills the enlarged view and is also handed to ProfileFragment.
            tempAvatar.into(ivEnlarged);
        }
        profileFragment.setImageInfo(tempAvatar, view -> enlargeProfileImage());
    }

    private void goBackWithSuccess() {
        Intent i = new Intent();
        // Tells the caller through the result intent that the profile data should be reloaded.
        i.putExtra("SHOULD_REFRESH", true);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    private void goBackWithCanceled() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    // </editor-fold>

    // <editor-fold desc="HandleBackPressed" >
    @Override
    public boolean handledBackPressed() {

        // Back is consumed in both branches, since each one finishes the activity after setting
        // its result.
        if (shouldRefresh) {
            goBackWithSuccess();
            return true;
        } else {
            goBackWithCanceled();
            return true;
        }

    }

    // </editor-fold>

    private class ProfilePagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages in insertion order; a position maps straight to a list index, and setupViewPager
         * adds exactly one page.
         */
        private final List<Fragment> fragmentList = new ArrayList<>();

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            fragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages carry no labels.
            return "";
        }
    }
}
