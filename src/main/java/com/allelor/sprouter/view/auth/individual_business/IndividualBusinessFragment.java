/*
 * Holds the chosen account type in accountType and shows it by the check mark on the picked card.
 * Each card click sets the type and redraws. Next reports the type as an analytics event and
 * replaces this screen with the matching form, keeping this screen on the back stack. The screen
 * has no presenter, and its module only registers the fragment for injection.
 */
package com.allelor.sprouter.view.auth.individual_business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.auth.business.BusinessFragment;
import com.allelor.sprouter.view.auth.phone.PhoneFragment;

import java.util.Arrays;
import java.util.List;

/**
 * First step of a sign-up: the kind of account. Individual goes on to the phone verification
 * (then the code, then the personal form); Business goes to the business form. Next does nothing
 * until a card is chosen, as in the sign-in screen's account-type sheet.
 */
public class IndividualBusinessFragment extends BaseFragment {

    private static final int INDIVIDUAL = 0;
    private static final int BUSINESS = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_individual)
    CardView individualLayout;
    @BindView(R.id.layout_business)
    CardView businessLayout;
    @BindView(R.id.iv_individual_check)
    ImageView ivIndividualCheck;
    @BindView(R.id.iv_business_check)
    ImageView ivBusinessCheck;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Stays -1 until a card is clicked; showChoice draws the check marks and the Next background
     * from this value.
     */
    private int accountType = -1;

    public IndividualBusinessFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Account Type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_individual_business, container, false);
        setUnbinder(ButterKnife.bind(this, view));

        toolbar.setTitle("Sign Up");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        // Drawn here so the checks match accountType whenever the view is recreated, such as when
        // coming back from the next step.
        showChoice();
        return view;
    }

    @OnClick(R.id.layout_individual)
    void onIndividualClick() {
        accountType = INDIVIDUAL;
        showChoice();
    }

    @OnClick(R.id.layout_business)
    void onBusinessClick() {
        accountType = BUSINESS;
        showChoice();
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        // While accountType is still -1 neither branch runs, so no event is sent and nothing
        // opens.
        if (accountType == INDIVIDUAL) {
            sendAnalyticsEvent("individual", "account_type");
            open(new PhoneFragment());
        } else if (accountType == BUSINESS) {
            sendAnalyticsEvent("business", "account_type");
            open(new BusinessFragment());
        }
    }

    private void showChoice() {
        ivIndividualCheck.setVisibility(accountType == INDIVIDUAL ? View.VISIBLE : View.GONE);
        ivBusinessCheck.setVisibility(accountType == BUSINESS ? View.VISIBLE : View.GONE);
        // Next turns filled once a type is chosen; after that the type can only switch between the
        // two cards, so the background is never reset.
        if (accountType != -1) {
            tvNext.setBackground(getResources().getDrawable(R.drawable.backgroud_lime_filled));
        }
    }

    private void open(Fragment fragment) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        // Replaces this screen inside the parent's frame_container; with addToBackStack, back
        // returns here with the choice still held in accountType.
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected List<Object> getModules() {
        // The module adds no bindings; it only lets the graph inject this fragment.
        return Arrays.asList(
                new IndividualBusinessModule()
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return null;
    }
}
