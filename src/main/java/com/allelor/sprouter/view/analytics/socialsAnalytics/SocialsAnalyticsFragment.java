/*
 * Builds the socials screen in code, then asks the presenter for data. The presenter calls back
 * through ISocialsAnalyticsView: showLoader and hideLoader toggle the loader image, and
 * loadAnalyticsData fills the total and the adapter. Pull-to-refresh sends the same request as the
 * first load. buildView must run before anything else, because it assigns each view field.
 */
package com.allelor.sprouter.view.analytics.socialsAnalytics;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.NumberCalculate;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.analytics.AnalyticsFragment;
import com.allelor.sprouter.view.analytics.socialsAnalytics.model.SocialAnalytics;
import com.allelor.sprouter.view.analytics.socialsAnalytics.model.SocialsCount;
import com.allelor.sprouter.view.nav.NavActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Clicks on the user's linked networks: the total, and per network its clicks and share (CTR) in
 * SocialsAnalyticsAdpater's rows. Built like the other analytics screens (content hidden until
 * the data arrives, pull-to-refresh); its views are made in code, as it has no layout of its own.
 */
public class SocialsAnalyticsFragment extends BaseFragment implements ISocialsAnalyticsView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by the generated inject adapter, which builds the presenter with this fragment as its
     * view through SocialsAnalyticsModule.
     */
    @Inject
    SocialsAnalyticsPresenter presenter;

    /**
     * These view fields are assigned only in buildView and are null until onCreateView runs.
     */
    Toolbar toolbar;
    ImageView loader;
    SwipeRefreshLayout pullToRefresh;
    LinearLayout layoutMain;
    TextView tvTotalClicks;
    TextView tvEmpty;
    RecyclerView recyclerView;

    SocialsAnalyticsAdpater adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come first: setupToolbar and the recycler setup below use fields that buildView
        // assigns.
        View view = buildView(inflater.getContext());

        // The cast requires the fragment to be hosted in a NavActivity; any other activity throws
        // here.
        setupToolbar();
        ((NavActivity) getActivity()).hideNavigation();

        adapter = new SocialsAnalyticsAdpater(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the outer NestedScrollView scrolls the rows together with the
        // total above them.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // The content stays hidden until loadAnalyticsData shows it.
        layoutMain.setVisibility(View.GONE);
        // Shows the loader and sends the request; the reply later reaches loadAnalyticsData.
        presenter.getSocialsAnalytics();

        pullToRefresh.setOnRefreshListener(this);
        // The distance is in raw pixels, not scaled by dp.
        pullToRefresh.setDistanceToTriggerSync(500);
        return view;
    }

    private View buildView(Context context) {
        // Stacks a 56 dp toolbar, a centred 48 dp loader, and the refresh area, which takes the
        // remaining height.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getResources().getColor(R.color.white));
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        toolbar = new Toolbar(context);
        toolbar.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56)));

        loader = new ImageView(context);
        loader.setImageResource(R.drawable.progress_animation);
        loader.setVisibility(View.GONE);
        LinearLayout.LayoutParams loaderParams = new LinearLayout.LayoutParams(dp(48), dp(48));
        loaderParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(loader, loaderParams);

        pullToRefresh = new SwipeRefreshLayout(context);
        // A height of 0 with weight 1 makes the refresh area fill whatever the toolbar and loader
        // leave.
        root.addView(pullToRefresh, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        NestedScrollView scroll = new NestedScrollView(context);
        // Stretches the content to the viewport height when it is shorter than the screen.
        scroll.setFillViewport(true);
        pullToRefresh.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        layoutMain = new LinearLayout(context);
        layoutMain.setOrientation(LinearLayout.VERTICAL);
        layoutMain.setPadding(dp(16), dp(16), dp(16), dp(16));
        scroll.addView(layoutMain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        layoutMain.addView(AnalyticsFragment.text(context, "Total Clicks", 14, R.color.text_grey, false));
        tvTotalClicks = AnalyticsFragment.text(context, "0", 28, R.color.light_blue, true);
        layoutMain.addView(tvTotalClicks);
        TextView title = AnalyticsFragment.text(context, "Clicks per network :", 16, R.color.black, true);
        title.setPadding(0, dp(16), 0, dp(8));
        layoutMain.addView(title);
        recyclerView = new RecyclerView(context);
        layoutMain.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Shown only when loadAnalyticsData gets no rows.
        tvEmpty = AnalyticsFragment.text(context, "No linked networks yet.", 14, R.color.text_grey, false);
        tvEmpty.setVisibility(View.GONE);
        layoutMain.addView(tvEmpty);
        return root;
    }

    /**
     * Converts dp to pixels, rounded. At density 2.0, dp(56) gives 112 px; at 1.5, dp(16) gives 24
     * px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void setupToolbar() {
        toolbar.setTitle("Socials");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow does what the system back button does.
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
    }

    @Override
    protected List<Object> getModules() {
        // The module hands this fragment to the graph as the ISocialsAnalyticsView the presenter
        // is built with.
        return Arrays.asList(new SocialsAnalyticsModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded after super so the presenter follows the fragment's lifecycle.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * Turns refresh back on (onRefresh turned it off) and shows the total and the rows.
     */
    @Override
    public void loadAnalyticsData(SocialAnalytics socialAnalytics) {
        pullToRefresh.setEnabled(true);
        layoutMain.setVisibility(View.VISIBLE);
        // A missing total shows as "0"; the value is trimmed before it is formatted.
        String total = socialAnalytics.getTotal_clicks() == null ? "0" : socialAnalytics.getTotal_clicks();
        tvTotalClicks.setText(NumberCalculate.numberCalculation(total.trim()));
        // A missing list is treated as empty, so the empty-state text shows instead of rows.
        List<SocialsCount> counts = socialAnalytics.getSocials_counts() == null
                ? new ArrayList<>() : socialAnalytics.getSocials_counts();
        adapter.setSocialAnalyticsData(counts);
        tvEmpty.setVisibility(counts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoader() {
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoader() {
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * The swipe spinner stops at once and a progress dialog shows instead; pulling stays off until
     * the data arrives.
     */
    @Override
    public void onRefresh() {
        // The request goes out first, then the dialog shows. The swipe spinner is stopped and
        // pulling turned off, so no second request can start until loadAnalyticsData turns pulling
        // back on.
        presenter.getSocialsAnalytics();
        showProgress("Refreshing data..");
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);
    }
}
