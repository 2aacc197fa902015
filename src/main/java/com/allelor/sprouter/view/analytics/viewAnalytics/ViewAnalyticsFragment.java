/*
 * Shows the view analytics screen, where a Web/QR toggle switches between total web views and QR
 * scans along with their top users. onCreateView binds the views, builds the adapter around the
 * presenter, hides the main layout, requests data and starts on the web tab. The presenter answers
 * through loadAnalyticsData, which stores the WebAnalytics, shows the total for the current tab
 * and hands both top-user lists to the adapter. Tab taps change clickType, colours and titles,
 * then give the stored data to the adapter again. Pull-to-refresh fetches again and stays disabled
 * until the data returns.
 */
package com.allelor.sprouter.view.analytics.viewAnalytics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.NumberCalculate;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.analytics.viewAnalytics.model.WebAnalytics;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ViewAnalyticsFragment extends BaseFragment implements IViewAnalyticsView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled through ViewAnalyticsFragment$$InjectAdapter from the graph that getModules extends.
     */
    @Inject
    ViewAnalyticsPresenter presenter;

    @BindView(R.id.recyclerview)
    RecyclerView recycler_view;

    @BindView(R.id.tv_webview_count)
    TextView tv_WebviewCount;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.cardview_topusers)
    CardView cardviewTopUsers;

    @BindView(R.id.tv_web)
    TextView tvWeb;

    @BindView(R.id.tv_qr)
    TextView tvQr;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_topfive_title)
    TextView tvTopfiveTitle;

    @BindView(R.id.layout_main)
    ConstraintLayout layoutMain;

    @BindView(R.id.iv_loader)
    ImageView loader;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;

    /**
     * Created once in onCreateView, but attached to the RecyclerView only inside
     * loadAnalyticsData, after it has its data.
     */
    ViewAnalyticAdapter adapter;

    /**
     * clickType matches the adapter's click: "web" or "qr".
     */
    String clickType, count;
    /**
     * Request code passed when the profile screen is started for a result.
     */
    public int PROFILE_CODE = 2222;

    /**
     * Null until the first loadAnalyticsData call; both tab handlers read it.
     */
    WebAnalytics webAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_analytics, container, false);

        // The unbinder goes to setUnbinder so the bound views can be released later.
        setUnbinder(ButterKnife.bind(this, rootView));

        setupToolbar();
        ((NavActivity) getActivity()).hideNavigation();

        adapter = new ViewAnalyticAdapter(getContext(), presenter);
        // Takes the context from container, so a null container would throw here.
        recycler_view.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(20);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Kept hidden until loadAnalyticsData makes it visible, so empty views are not shown
        // before data arrives.
        layoutMain.setVisibility(View.GONE);
        presenter.getWebAnalytics();
        clickType = "web";

        pullToRefresh.setOnRefreshListener(this);
        // The pull has to travel 500 pixels before a refresh fires.
        pullToRefresh.setDistanceToTriggerSync(500);

        return rootView;
    }

    private void setupToolbar() {
        toolbar.setTitle("Views");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
    }

    /**
     * Adds a module that binds IViewAnalyticsView to this fragment for the injected graph.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.asList(new Object[]{new ViewAnalyticsModule(this)});
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @OnClick(R.id.tv_web)
    void onClickWebCount() {
        clickType = "web";
        tvWeb.setBackgroundResource(R.drawable.background_analytics_web_blue);
        tvQr.setBackgroundResource(R.drawable.background_analytics_web_grey_right);

        tv_WebviewCount.setText(NumberCalculate.numberCalculation(webAnalytics.getWeb_count().trim()));
        tv_WebviewCount.setTextColor(getResources().getColor(R.color.light_blue));

        tvTitle.setText("Total Web Views");
        tvTopfiveTitle.setText("Top 5 Viewed Users :");
        adapter.setWebAnalyticsData(webAnalytics.getTop_views_web(), webAnalytics.getTop_qrcode_scan(), clickType);
    }

    @OnClick(R.id.tv_qr)
    void onClickQRScan() {
        clickType = "qr";
        tvWeb.setBackgroundResource(R.drawable.background_analytics_web_grey_left);
        tvQr.setBackgroundResource(R.drawable.background_analytics_web_dark_blue);

        tv_WebviewCount.setText(NumberCalculate.numberCalculation(webAnalytics.getQrcode_count().trim()));
        tv_WebviewCount.setTextColor(getResources().getColor(R.color.dark_blue));

        tvTitle.setText("Total QR Scan");
        tvTopfiveTitle.setText("Top 5 QR Scan Users :");
        adapter.setWebAnalyticsData(webAnalytics.getTop_views_web(), webAnalytics.getTop_qrcode_scan(), clickType);


    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadAnalyticsData(WebAnalytics mData) {
        // Turns pull-to-refresh back on after onRefresh disabled it.
        pullToRefresh.setEnabled(true);
        layoutMain.setVisibility(View.VISIBLE);
        webAnalytics = mData;
        // Chooses the total to show from the current tab, so a refresh keeps the tab the user was
        // on.
        if(clickType.equals("web")){
            count = NumberCalculate.numberCalculation(webAnalytics.getWeb_count().trim());
            tv_WebviewCount.setText(count);
        }else if(clickType.equals("qr")){
             count = NumberCalculate.numberCalculation(webAnalytics.getQrcode_count().trim());
            tv_WebviewCount.setText(count);
        }
        adapter.setWebAnalyticsData(mData.getTop_views_web(), mData.getTop_qrcode_scan(), clickType);
        // setAdapter is called on every load; on the first load this attaches the adapter, after
        // setWebAnalyticsData has given it a non-null click.
        recycler_view.setAdapter(adapter);
        cardviewTopUsers.setVisibility(View.VISIBLE);
    }

    /**
     * Opens ProfileActivity with the user under the "CONNECTION" extra, expecting a result for
     * PROFILE_CODE.
     */
    @Override
    public void startProfileActivity(User user) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("CONNECTION", user);
        startActivityForResult(intent, PROFILE_CODE);
    }

    @Override
    public void showLoader() {
        // Any exception while changing visibility is caught, and the call then does nothing.
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void hideLoader() {
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The swipe spinner is stopped at once and showProgress shows the wait instead. Swiping stays
     * disabled until loadAnalyticsData turns it back on, so another pull cannot start a second
     * request before data returns.
     */
    @Override
    public void onRefresh() {
        presenter.getWebAnalytics();
        showProgress("Refreshing data..");
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);
    }

    private String numberCalculation(String number) {
        int value = Integer.parseInt(number);
        if (value < 1000) return "" + value; //deal with easy case

        int exp = (int) (Math.log(value) / Math.log(1000));
        return String.format("%.1f %c", value / Math.pow(1000, exp), "KMGTPE".charAt(exp - 1));
    }

}
