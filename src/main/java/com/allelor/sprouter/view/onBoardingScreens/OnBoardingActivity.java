/*
 * Shows a three-page introduction in a ViewPager, built from three parallel arrays of image, title
 * and description indexed by page position. onCreate inflates the layout into the container that
 * AppContainer hands back, binds the views, colors the status bar, and installs the adapter and a
 * page listener. showPage redraws the dot row and the button label once at start and whenever the
 * selected page changes. Next steps forward until the last page; from there, like Skip, it sets
 * the first-time-user preference and replaces the task with the sign-in activity.
 */
package com.allelor.sprouter.view.onBoardingScreens;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.modules.names.FirstTimeUser;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;
import com.allelor.sprouter.view.auth.AuthActivity;

import javax.inject.Inject;

/**
 * The introduction a new user sees before signing in: a few pages that say what the app does,
 * swiped or stepped through with Next. Skip, or Next on the last page, records that the
 * introduction was seen and opens the sign-in screen as a new task.
 */
public class OnBoardingActivity extends BaseActivity {

    /**
     * IMAGES, TITLES and DESCRIPTIONS must stay the same length. TITLES.length sets both the page
     * count and the dot count, and the adapter indexes all three arrays by the same position, so a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] IMAGES = {
            R.drawable.social_customlink,
            R.drawable.ic_multiple_images,
            R.drawable.ic_chat_enable
    };
    private static final String[] TITLES = {
            "All your socials in one place",
            "One post, every network",
            "Find your people"
    };
    private static final String[] DESCRIPTIONS = {
            "Link your social networks to one profile and read all their feeds here.",
            "Write a post once and share it on several networks, now, later or as a draft.",
            "Search for people by name or QR code, follow them and chat."
    };

    @Inject
    AppContainer appContainer;

    /**
     * Set to true by finishOnBoarding, reached through Skip or through Next on the last page.
     */
    @FirstTimeUser
    @Inject
    BooleanPreference firstTimeUser;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.layout_dots)
    LinearLayout layoutDots;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * The view group from appContainer, into which the layout is inflated instead of being set as
     * the content view.
     */
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = appContainer.get(this);
        // The layout is inflated into the container rather than set as the content view, so
        // ButterKnife.bind(this), which searches the window's views, has to run after this line.
        getLayoutInflater().inflate(R.layout.activity_onboarding, container);
        ButterKnife.bind(this);

        // The returned color is applied to the window only on Lollipop and later, where
        // Window.setStatusBarColor exists.
        int statusBarColor = StatusBarColor.setStatusBarColor(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }

        viewPager.setAdapter(new OnBoardingAdapter());
        // Redraws the dots and the label whenever the page changes, whether the user swipes or
        // Next moves the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // The listener only reacts to later page changes, so the dots and label are drawn here
        // once for the current item, which is 0 on a fresh start.
        showPage(viewPager.getCurrentItem());
    }

    @OnClick(R.id.btn_next)
    void onNextClick() {
        // Example: on page 1 of 3, next is 2 and the pager scrolls to the last page. On page 2,
        // next is 3, which is not below TITLES.length, so the introduction ends.
        int next = viewPager.getCurrentItem() + 1;
        if (next < TITLES.length) {
            viewPager.setCurrentItem(next, true);
        } else {
            finishOnBoarding();
        }
    }

    @OnClick(R.id.tv_skip)
    void onSkipClick() {
        finishOnBoarding();
    }

    /**
     * Marks the dot of the shown page and names the button after what it does next.
     */
    private void showPage(int position) {
        // The dots are rebuilt from scratch on each call, one per page, so the row does not
        // accumulate and its size equals TITLES.length.
        layoutDots.removeAllViews();
        for (int i = 0; i < TITLES.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u2022");
            dot.setTextSize(28);
            dot.setPadding(8, 0, 8, 0);
            // Only the dot whose index equals the shown page gets the highlight color.
            dot.setTextColor(ContextCompat.getColor(this, i == position ? R.color.lime : R.color.light_grey));
            layoutDots.addView(dot);
        }
        // On the last page (position 2 of 3) the button reads Get started, matching onNextClick,
        // which finishes at that point.
        btnNext.setText(position == TITLES.length - 1 ? "Get started" : "Next");
    }

    private void finishOnBoarding() {
        // Recorded here so both exit paths, Skip and Next on the last page, mark the introduction
        // as seen.
        firstTimeUser.set(true);
        Intent intent = new Intent(this, AuthActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the sign-in
        // screen does not return to the introduction.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Fades the sign-in screen in, with no exit animation for this one; it must follow
        // startActivity to take effect.
        overridePendingTransition(R.anim.fade_in, 0);
        finish();
    }

    /**
     * One page per entry of TITLES, built from item_onboarding.
     */
    private class OnBoardingAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are their own keys: instantiateItem returns the page view itself, so an
            // identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup pager, int position) {
            View page = LayoutInflater.from(pager.getContext()).inflate(R.layout.item_onboarding, pager, false);
            ((ImageView) page.findViewById(R.id.iv_onboarding)).setImageResource(IMAGES[position]);
            ((TextView) page.findViewById(R.id.tv_title)).setText(TITLES[position]);
            ((TextView) page.findViewById(R.id.tv_description)).setText(DESCRIPTIONS[position]);
            // The adapter must add the page to the pager itself, because inflate was called with
            // attachToRoot set to false.
            pager.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem; the page is inflated again if the pager
            // needs it later.
            pager.removeView((View) object);
        }
    }
}
