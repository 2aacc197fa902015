/*
 * Shows a followers analytics screen. When the view is created it asks the injected presenter for
 * analytics as of today's date and keeps the main layout hidden until the presenter calls back
 * loadAnalyticsData, which fills the totals and opens the week tab. Each of the week, month and
 * year tabs builds a list of dates from the period's start date up to today, fills in zero counts,
 * then puts in the server counts whose date matches, and passes both lists to setData to draw the
 * line chart. Pull-to-refresh repeats the request and stays disabled until the next data arrives,
 * and the presenter's lifecycle follows onPause and onResume.
 */
package com.allelor.sprouter.view.analytics.followersAnalytics;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.AnalyticDateRequest;
import com.allelor.sprouter.utils.HintAdapter;
import com.allelor.sprouter.utils.NumberCalculate;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.analytics.followersAnalytics.model.FollowersAnalytics;
import com.allelor.sprouter.view.nav.NavActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements the view contract so the presenter can push data and toggle the loader, and also acts
 * as the swipe layout's refresh listener.
 */
public class FollowersAnalyticsFragment extends BaseFragment implements IFollowersAnalyticsView,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chart_line)
    LineChart chart_line;
    @BindView(R.id.tv_total_followers)
    TextView tv_TotalFollowers;
    @BindView(R.id.tv_followers_count)
    TextView tvFollowersCount;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_since_yesterday)
    TextView tvSinceYesterday ;
    @BindView(R.id.layout_main)
    ConstraintLayout layoutMain;
    @BindView(R.id.iv_loader)
    ImageView loader;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;

    /**
     * Injected through the graph built from getModules; onCreateView calls it directly, so it must
     * already be set when that method runs.
     */
    @Inject
    FollowersAnalyticsPresenter presenter;

    /**
     * Parallel to values: index i of values holds the count text for the i-th date here, and both
     * lists are rebuilt on every tab change.
     */
    ArrayList<String> dateList = new ArrayList<>();
    ArrayList<String> values = new ArrayList<>();
    /**
     * Holds "week", "month" or "sixmonth"; the year tab stores "sixmonth", and setData uses this
     * value to pick the axis label format.
     */
    String dateSelected;
    HintAdapter hintAdapter;


    /**
     * Latest response from the presenter; selectedType and generateDateArray read it, so they
     * depend on loadAnalyticsData having run first.
     */
    FollowersAnalytics followersAnalytics;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_followers_analytics, container, false);
        // The unbinder from ButterKnife is handed to setUnbinder so the bound view fields can be
        // released later.
        setUnbinder(ButterKnife.bind(this, view));

        setupToolbar();
        ((NavActivity) getActivity()).hideNavigation();
        Date dNow = new Date();
        // US locale keeps the yyyy-MM-dd request date in ASCII digits whatever the device locale
        // is.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String requestDate = ft.format(dNow);
        // Stays hidden until loadAnalyticsData makes it visible, so empty widgets are not shown
        // before data arrives.
        layoutMain.setVisibility(View.GONE);
        AnalyticDateRequest analyticDateRequest = new AnalyticDateRequest(requestDate);
        presenter.getFollowersAnalytics(analyticDateRequest);

        pullToRefresh.setOnRefreshListener(this);
        // Raises the pull distance needed to trigger a refresh to 500 px.
        pullToRefresh.setDistanceToTriggerSync(500);

        return view;
    }

    private void setupToolbar() {
        toolbar.setTitle("Audience");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
    }


    @Override
    protected List<Object> getModules() {
        // Registers the module that supplies this fragment as IFollowersAnalyticsView, which lets
        // the graph resolve the view binding.
        return Arrays.asList(new FollowersAnalyticsModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void loadAnalyticsData(FollowersAnalytics analyticsData) {

        // Re-enables the pull gesture that onRefresh disabled while a request was pending.
        pullToRefresh.setEnabled(true);
        layoutMain.setVisibility(View.VISIBLE);
        this.followersAnalytics = analyticsData;

        String total_followers = NumberCalculate.numberCalculation(analyticsData.getTotal_followers().trim());
        tv_TotalFollowers.setText(total_followers);

        // Built by plain concatenation, so a value of 12 reads "+12 Since Yesterday".
        String since_yesterday = "+"+analyticsData.getSince_yesterday() + " Since Yesterday";
        tvSinceYesterday.setText(since_yesterday);

        // Every new response resets the screen to the week tab, whatever tab was selected before.
        selectedType("week");

    }


    @OnClick(R.id.tv_week)
    void OnClickWeek(){
        selectedType("week");
    }

    @OnClick(R.id.tv_month)
    void OnClickMonth(){
        selectedType("month");
    }

    @OnClick(R.id.tv_year)
    void OnClickYear(){
        selectedType("year");
    }

    /**
     * Highlights the chosen tab with the lime background and resets the other two to white. It
     * then rebuilds dateList and values, sets the header total and draws the chart. Only "week",
     * "month" and "year" are handled; any other value changes nothing and redraws the previous
     * lists.
     */
    private void selectedType(String type) {

        if (type.equals("week")){
            tvWeek.setBackgroundResource(R.drawable.backgroud_lime_filled);
            tvWeek.setTextColor(getResources().getColor(R.color.white));
            tvMonth.setBackgroundResource(R.drawable.backgroud_white);
            tvMonth.setTextColor(getResources().getColor(R.color.black));
            tvYear.setBackgroundResource(R.drawable.backgroud_white);
            tvYear.setTextColor(getResources().getColor(R.color.black));

            dateList.clear();
            values.clear();
            // Replaces the list with a fresh one from generateDateArray, so the clear above
            // affects only the old list object.
            dateList = generateDateArray("week");
            // Pre-fills every date with "0" so that days with no server entry still plot, at zero.
            for (int i =0 ; i< dateList.size();i++){
                values.add("0");
            }

            // Matches each generated date against every server entry, and on a duplicate date the
            // last entry wins. For example, dates [d1,d2,d3] with entries for d1=4 and d3=7 give
            // values ["4","0","7"]. The counts must be integer text because setData parses them.
            for (int i =0 ; i< dateList.size();i++){
                for (int j =0 ; j< followersAnalytics.getWeek_followers().size();j++){
                    if (dateList.get(i).equals(followersAnalytics.getWeek_followers().get(j).getDate())){
                        values.set(i,followersAnalytics.getWeek_followers().get(j).getCount());
                    }
                }
            }

            // The header shows the server's week total, not a sum of the plotted points.
            String total_followers = NumberCalculate.numberCalculation(followersAnalytics.getTotal_week_followers().trim());
            tvFollowersCount.setText(total_followers);

            dateSelected = "week";
        }else if (type.equals("month")){
            tvWeek.setBackgroundResource(R.drawable.backgroud_white);
            tvWeek.setTextColor(getResources().getColor(R.color.black));
            tvMonth.setBackgroundResource(R.drawable.backgroud_lime_filled);
            tvMonth.setTextColor(getResources().getColor(R.color.white));
            tvYear.setBackgroundResource(R.drawable.backgroud_white);
            tvYear.setTextColor(getResources().getColor(R.color.black));

            dateList.clear();
            values.clear();
            dateList = generateDateArray("month");
            for (int i =0 ; i< dateList.size();i++){
                values.add("0");
            }
            // Same matching as the week branch, but over the month series.
            for (int i =0 ; i< dateList.size();i++){
                for (int j =0 ; j< followersAnalytics.getMonth_followers().size();j++){
                    if (dateList.get(i).equals(followersAnalytics.getMonth_followers().get(j).getDate())){
                        values.set(i,followersAnalytics.getMonth_followers().get(j).getCount());
                    }
                }
            }


            String total_followers = NumberCalculate.numberCalculation(followersAnalytics.getTotal_month_followers().trim());
            tvFollowersCount.setText(total_followers);
            dateSelected = "month";
        }else if (type.equals("year")){
            tvWeek.setBackgroundResource(R.drawable.backgroud_white);
            tvWeek.setTextColor(getResources().getColor(R.color.black));
            tvMonth.setBackgroundResource(R.drawable.backgroud_white);
            tvMonth.setTextColor(getResources().getColor(R.color.black));
            tvYear.setBackgroundResource(R.drawable.backgroud_lime_filled);
            tvYear.setTextColor(getResources().getColor(R.color.white));

            dateList.clear();
            values.clear();
            // The year tab charts monthly buckets: dates are yyyy-MM keys, matched against each
            // entry's month field.
            dateList = generateDateArray("sixmonth");
            for (int i =0 ; i< dateList.size();i++){
                values.add("0");
            }

            for (int i =0 ; i< dateList.size();i++){
                for (int j =0 ; j< followersAnalytics.getTotal_six_month().size();j++){
                    if (dateList.get(i).equals(followersAnalytics.getTotal_six_month().get(j).getMonth())){
                        values.set(i,followersAnalytics.getTotal_six_month().get(j).getCount());
                    }
                }
            }
            String full_engagement = NumberCalculate.numberCalculation(followersAnalytics.getSix_month_followers().trim());
            tvFollowersCount.setText(full_engagement);
            dateSelected = "sixmonth";
        }

        // Draws the chart with the lists and type set by the branch above.
        setData(dateList,values,dateSelected);
    }

    /**
     * Sets up the axes: the x axis sits at the bottom with a granularity of one label per index,
     * the left axis starts at 0 with 15% headroom, and the right axis is hidden. Each point is
     * plotted at x = its index and y = its parsed count. Labels are built in the same order as the
     * points, so label i names point i.
     */
    private void
    setData(List<String> dateList, List<String> values,String type) {

        chart_line.invalidate();
        XAxis xAxis = chart_line.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);

        YAxis leftAxis = chart_line.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis rightAxis = chart_line.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            // Integer.parseInt throws NumberFormatException for non-integer text. For example,
            // values ["0","5"] give the points (0,0) and (1,5).
            yVals.add(new Entry(i, Integer.parseInt(values.get(i))));
        }

        LineDataSet set1;
        // No data set label is given; the legend is turned off further down anyway.
        set1 = new LineDataSet(yVals, null);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setColor(getResources().getColor(R.color.lime));
        set1.setLineWidth(2f);
        set1.setValueTextSize(12f);
        set1.setValueFormatter(new YAxisFormatter());
        set1.setCircleColor(getResources().getColor(R.color.lime));
        set1.setCircleHoleColor(getResources().getColor(R.color.lime));

        Date date = null;
        List<String> xAxisValues = new ArrayList<>();

        // Day keys (yyyy-MM-dd) become labels such as "05 Mar", and month keys (yyyy-MM) become
        // "Mar 24", both in the default locale.
        if (type.equals("week")||type.equals("month")){
            SimpleDateFormat simpleformat = new SimpleDateFormat("yyyy-MM-dd");
            xAxisValues.clear();
            for (int i =0 ; i < dateList.size();i++){
                try {
                    date = simpleformat.parse(dateList.get(i));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                xAxisValues.add(new SimpleDateFormat("dd MMM").format(date));
            }
        }else{
            SimpleDateFormat simpleformat = new SimpleDateFormat("yyyy-MM");
            xAxisValues.clear();
            for (int i =0 ; i < dateList.size();i++){
                try {
                    date = simpleformat.parse(dateList.get(i));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                xAxisValues.add(new SimpleDateFormat("MMM yy").format(date));
            }

        }

        // The index formatter shows xAxisValues[i] at x = i, matching the x values used for the
        // entries.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));

        ValueFormatter firstFormatter;
        MyMarkerView mv;
        // The marker reuses the x axis formatter, so its popup shows the same date label as the
        // axis, along with the "followers" caption and the period type.
        firstFormatter = chart_line.getXAxis().getValueFormatter();

        mv = new MyMarkerView(getContext(), R.layout.custom_marker_view, firstFormatter,"followers",type);
        mv.setChartView(chart_line);
        chart_line.setMarker(mv);

        LineData data = new LineData(set1);
        // Point values are not drawn on the line; the marker shows them on touch instead.
        data.setDrawValues(false);
        chart_line.setData(data);

        // Notifies the data set, the data and then the chart, so that min/max and ranges are
        // recomputed before the next draw.
        set1.notifyDataSetChanged();
        LineData data1 = chart_line.getData();
        data1.notifyDataChanged();
        // let the chart know it's data has changed
        chart_line.notifyDataSetChanged();

        chart_line.getDescription().setEnabled(false);
        chart_line.getLegend().setEnabled(false);
        chart_line.setBackgroundColor(getResources().getColor(R.color.white));
        chart_line.animateX(500);
        chart_line.setDragEnabled(true);
        chart_line.setPinchZoom(true);
        chart_line.setTouchEnabled(true);
        // Double-tap zoom is off, while pinch, drag and scale stay enabled.
        chart_line.setDoubleTapToZoomEnabled(false);
        chart_line.setScaleEnabled(true);

    }

    /**
     * Picks the key format and the start date from the response for the given type, then steps a
     * calendar forward by one day (or one month for "sixmonth") while it is not after now. Both
     * ends are included: a start three days before today yields four dates ending with today. Any
     * exception, such as a start date that does not parse, is logged and leaves the list empty,
     * because parsing happens before anything is added.
     */
    private ArrayList<String> generateDateArray(String type) {

        ArrayList<String> dateList = new ArrayList<>();

        Date dateparse = null;

        Date dNow = Calendar.getInstance().getTime();

        SimpleDateFormat ft = null;
        String selectedDate = "";

        if (type.equals("week")) {
            ft = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            selectedDate = followersAnalytics.getStart_week_date().getDate();
        }else  if (type.equals("month")) {
            ft = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            selectedDate = followersAnalytics.getStart_month_date().getDate();
        }else  if (type.equals("sixmonth")) {
            ft = new SimpleDateFormat("yyyy-MM", Locale.US);
            selectedDate = followersAnalytics.getStart_six_month_date().getDate();
        }

        try {
            dateparse = ft.parse(selectedDate);

            // Despite the names, start holds the current moment and end is the moving cursor that
            // begins at the period's start date.
            Calendar start = Calendar.getInstance();
            start.setTime(dNow);
            Calendar end = Calendar.getInstance();
            end.setTime(dateparse);

            dateList.clear();

            // Step from the period's start date up to today
            while (!end.after(start)) {
                String newDate = ft.format(end.getTime());

                // A yyyy-MM start parses to the first of the month at midnight, so monthly steps
                // also include the current month.
                if (type.equals("sixmonth"))
                    end.add(Calendar.MONTH, +1);
                else
                    end.add(Calendar.DATE, 1);
                dateList.add(newDate);

            }

        } catch (Exception e) {
            Log.e("DateException", e.getMessage());
        }

        return dateList;

    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause and resume lifecycle to the presenter.
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void showLoader() {
        // Any exception is swallowed, for example a null loader field after the views have been
        // unbound.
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
     * Sends the same request for today's date. The swipe spinner is stopped at once and a progress
     * message is shown instead, and pulling stays disabled until loadAnalyticsData re-enables it,
     * so a second pull cannot start another request meanwhile.
     */
    @Override
    public void onRefresh() {
        Date dNow = new Date();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String requestDate = ft.format(dNow);
        AnalyticDateRequest analyticDateRequest = new AnalyticDateRequest(requestDate);
        presenter.getFollowersAnalytics(analyticDateRequest);

        showProgress("Refreshing data..");
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);
    }

}
