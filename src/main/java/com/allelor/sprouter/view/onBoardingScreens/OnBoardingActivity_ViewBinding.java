/*
 * Fills the activity's view fields and attaches its two click handlers. The one-argument
 * constructor searches the window's decor view; the other searches any given root. Taps on Next
 * and Skip go through debouncing listeners to onNextClick and onSkipClick. unbind clears the three
 * fields and both listeners, and may run only once.
 */
package com.allelor.sprouter.view.onBoardingScreens;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Binds the introduction's views and clicks, looked up from the activity's window.
 */
public class OnBoardingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private OnBoardingActivity target;

    /**
     * The Next and Skip views are kept so unbind can remove their listeners; Skip has no field on
     * the activity.
     */
    private View viewBtnNext;

    private View viewTvSkip;

    public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.layoutDots = Utils.findRequiredViewAsType(source, R.id.layout_dots, "field 'layoutDots'", LinearLayout.class);
        // One lookup serves both the btnNext field and the click handler; castView then checks
        // that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onSkipClick'");
        viewTvSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind() {
        OnBoardingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated call fails at the check above instead of touching views
        // already set to null.
        this.target = null;

        target.viewPager = null;
        target.layoutDots = null;
        target.btnNext = null;

        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewTvSkip.setOnClickListener(null);
        viewTvSkip = null;
    }
}
