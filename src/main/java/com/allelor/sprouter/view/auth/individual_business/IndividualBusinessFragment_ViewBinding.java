/*
 * Binds the account-type screen: the toolbar, both cards, their check icons and the Next text are
 * looked up by id. The two cards and Next get click listeners that call onIndividualClick,
 * onBusinessClick and onNextClick. unbind undoes this in two steps, first nulling the fragment's
 * fields and then removing the three listeners.
 */
package com.allelor.sprouter.view.auth.individual_business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Binds the account-type screen's views and clicks. unbind() may run only once per binding.
 */
public class IndividualBusinessFragment_ViewBinding implements Unbinder {
    private IndividualBusinessFragment target;

    /**
     * The three clickable views are also kept here, apart from the fragment's fields, so unbind
     * can still detach their listeners after those fields are nulled.
     */
    private View viewLayoutIndividual;

    private View viewLayoutBusiness;

    private View viewTvNext;

    public IndividualBusinessFragment_ViewBinding(final IndividualBusinessFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast, so the listener and the field refer to the same object.
        view = Utils.findRequiredView(source, R.id.layout_individual, "field 'individualLayout' and method 'onIndividualClick'");
        target.individualLayout = Utils.castView(view, R.id.layout_individual, "field 'individualLayout'", CardView.class);
        viewLayoutIndividual = view;
        // The click passes no view on, since onIndividualClick takes no argument. The debouncing
        // listener ignores a tap that follows too quickly on another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIndividualClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_business, "field 'businessLayout' and method 'onBusinessClick'");
        target.businessLayout = Utils.castView(view, R.id.layout_business, "field 'businessLayout'", CardView.class);
        viewLayoutBusiness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBusinessClick();
            }
        });
        // The check icons are fields only. They are found with a type check that throws if the id
        // is missing or the view is not an ImageView.
        target.ivIndividualCheck = Utils.findRequiredViewAsType(source, R.id.iv_individual_check, "field 'ivIndividualCheck'", ImageView.class);
        target.ivBusinessCheck = Utils.findRequiredViewAsType(source, R.id.iv_business_check, "field 'ivBusinessCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onNextClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {
        IndividualBusinessFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.individualLayout = null;
        target.businessLayout = null;
        target.ivIndividualCheck = null;
        target.ivBusinessCheck = null;
        target.tvNext = null;

        viewLayoutIndividual.setOnClickListener(null);
        viewLayoutIndividual = null;
        viewLayoutBusiness.setOnClickListener(null);
        viewLayoutBusiness = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
