/*
 * Shows the preferences screen. On creation it inflates the layout, binds views and click
 * handlers, and reads the stored user from the local database. It then styles the toolbar and
 * status bar, and reveals the social media row when the user has a verified facebook network. Taps
 * either go to PreferencePresenter, which switches to another fragment, or open a web page, the
 * user's profile page or the store listing directly. The presenter arrives by field injection, and
 * getModules supplies the module that binds this fragment as the view.
 */
package com.allelor.sprouter.view.settings.preferences;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.allelor.module_commons.utils.IntentFactory;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PreferenceFragment extends BaseFragment implements IPreferenceView {

    @Inject
    PreferencePresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.layout_social_media_info)
    ConstraintLayout layoutSocialMediaInfo;

    /**
     * Set by getReviewInfo and used by startReviewFlow to launch the in-app review.
     */
    ReviewManager reviewManager;

    /**
     * Stays null until a review request in getReviewInfo succeeds; startReviewFlow checks it
     * before launching.
     */
    ReviewInfo reviewInfo = null;

    /**
     * Loaded in onCreateView; checkforsocialmediainfo and the web profile handler read its
     * networks and username.
     */
    private User roomUser;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preference, container, false);


        // The cast fails when the host is not a NavActivity; the exception is swallowed so the
        // screen still opens, just without hiding navigation.
        try {
            ((NavActivity) getActivity()).hideNavigation();
        } catch (Exception e) {

        }
        // Binding has to come before setuptoolbar and checkforsocialmediainfo, which use toolbar
        // and layoutSocialMediaInfo; the returned unbinder is handed to BaseFragment.
        setUnbinder(ButterKnife.bind(this, view));
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        setuptoolbar();


        // The window status bar color call exists only from Lollipop on, hence the version check
        // below.
        int color = StatusBarColor.setStatusBarColor(getActivity());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(color);
        }

        checkforsocialmediainfo();

        return view;
    }

    private void setuptoolbar() {
        toolbar.setTitle("Preferences");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_white);

        // The back arrow delegates to the activity's back handling, so it behaves like the system
        // back key.
        toolbar.setNavigationOnClickListener(view -> {
            getActivity().onBackPressed();
        });

    }

    private void checkforsocialmediainfo() {
        // Every network is checked, and any verified one whose slug equals facebook makes the row
        // visible; otherwise the row keeps the visibility set in the layout.
        for (Network network : roomUser.getNetworks()) {
            if (network.getSlug().equals("facebook") && network.getIsVerified()) {
                layoutSocialMediaInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.layout_settings)
    void onSettingsClick() {
        presenter.startSettingsFragment();
    }

    @OnClick(R.id.layout_contact_us)
    void onContactClick() {
        presenter.startContactFragment();
    }

    @OnClick(R.id.layout_terms_conditions)
    void onTerms_ConditionsClick() {
        sendAnalyticsEvent("terms", "link_selected");
        String terms_condition = "https://www.greenapp.example/terms-conditions/";

        IntentFactory.launchWebsiteInChromeTab(getActivity(), terms_condition, R.color.charcoal, true);
    }


    @OnClick(R.id.layout_help)
    void onHelpClick() {
        sendAnalyticsEvent("help", "link_selected");
        String terms_condition = "https://greenapp.example/#faq";

        IntentFactory.launchWebsiteInChromeTab(getActivity(), terms_condition, R.color.charcoal, true);
    }

    @OnClick(R.id.layout_social_media_info)
    void onClickSocialMediaInfo() {
        presenter.startSocialMediaInfoFragment();

    }

    @OnClick(R.id.layout_app_icon)
    void onClickAppIcon() {
        presenter.startAppIconFragment();
    }

    @OnClick(R.id.layout_your_web_profile)
    void onClickYourWebProfile() {
        sendAnalyticsEvent("WebProfile", "YourWebProfile");

        // The URL is the base string resource followed directly by the username, with no separator
        // or encoding added; a base B and the username alex give Balex.
        String webUrl = getString(R.string.profile_base_url) + roomUser.getUsername();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        // NEW_TASK starts the viewer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.layout_rate_us)
    void onClickRateUs() {
        // Needs an installed app that handles the market scheme; otherwise a message is shown
        // instead.
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.allelor.sprouter"));
        try {
            startActivity(in);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No app store available", Toast.LENGTH_LONG).show();
        }

    }


    @Override
    protected List<Object> getModules() {
        // The module binds IPreferenceView to this fragment, and PreferencePresenter's constructor
        // receives that binding.
        return Arrays.asList(new PreferenceModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }


    /**
     * Requests review info asynchronously. On success it stores the result for startReviewFlow; on
     * failure it shows a message and opens the store listing instead.
     */
    private void getReviewInfo() {

        reviewManager = ReviewManagerFactory.create(getContext());
        com.google.android.gms.tasks.Task<ReviewInfo> manager = reviewManager.requestReviewFlow();


        manager.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {

                reviewInfo = task.getResult();
            } else {
                Toast.makeText(getContext(), "In App Rating failed", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.allelor.sprouter"));
                startActivity(intent);
            }
        });

    }


    public void startReviewFlow() {

        // The review can launch only after getReviewInfo has stored review info; until then a
        // message is shown.
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);

            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });

        } else {
            Toast.makeText(getContext(), "You have already rated", Toast.LENGTH_LONG).show();
        }

    }
}
