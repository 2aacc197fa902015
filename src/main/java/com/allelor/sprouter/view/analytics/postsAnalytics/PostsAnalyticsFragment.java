/*
 * Shows post-count analytics as a bar chart with week, month and year tabs. On view creation it
 * hides the main layout and asks the presenter for analytics as of today. Results come back
 * through loadAnalyticsData, which fills the totals and selects the week tab. selectedType uses
 * generateDateArray to build one label per day or month from the period's start date to today,
 * then builds a matching list of counts and passes both to setData, which configures and redraws
 * the chart. Pull-to-refresh repeats the request and stays disabled until the next load re-enables
 * it.
 */
package com.allelor.sprouter.view.analytics.postsAnalytics;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.AnalyticDateRequest;
import com.allelor.sprouter.utils.NumberCalculate;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.analytics.followersAnalytics.MyMarkerView;
import com.allelor.sprouter.view.analytics.followersAnalytics.YAxisFormatter;
import com.allelor.sprouter.view.analytics.postsAnalytics.model.PostAnalytics;
import com.allelor.sprouter.view.nav.NavActivity;

import java.text.DateFormat;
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
 * Acts as both the analytics view and the swipe-to-refresh listener; it registers itself with
 * pullToRefresh in onCreateView.
 */
public class PostsAnalyticsFragment extends BaseFragment implements IPostsAnalyticsView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Filled by member injection; onCreateView calls it straight away, so injection must have run
     * before the view is created.
     */
    @Inject
    PostsAnalyticsPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.chart_bar)
    BarChart chart_bar;

    @BindView(R.id.tv_total_posts)
    TextView tv_TotalPosts;

    @BindView(R.id.tv_post_count)
    TextView tv_PostCount;


    @BindView(R.id.tv_week)
    TextView tvWeek;

    @BindView(R.id.tv_month)
    TextView tvMonth;

    @BindView(R.id.tv_year)
    TextView tvYear;

    @BindView(R.id.tv_since_yesterday)
    TextView tvSinceYesterday;

    @BindView(R.id.layout_main)
    ConstraintLayout layoutMain;

    @BindView(R.id.iv_loader)
    ImageView loader;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;

    /**
     * Parallel lists rebuilt by selectedType: dateList holds one formatted day or month per bar,
     * and values holds the post count for the same index as a string that setData parses.
     */
    ArrayList<String> dateList = new ArrayList<>();
    ArrayList<String> values = new ArrayList<>();

    /**
     * Last period chosen, stored as week, month or sixmonth; selectedType passes it to setData,
     * which picks label formats by it.
     */
    String dateSelected;
    /**
     * Most recent result, stored by loadAnalyticsData; selectedType and generateDateArray read it,
     * so neither may run before the first load.
     */
    PostAnalytics postAnalytics;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_posts_analytics, container, false);
        // Binding must happen before setupToolbar and the calls below, which all use the bound
        // fields.
        setUnbinder(ButterKnife.bind(this, view));
        setupToolbar();
        ((NavActivity)getActivity()).hideNavigation();

        Date c = new Date();
        // Today's date as yyyy-MM-dd with Locale.US, so the request carries ASCII digits whatever
        // the device locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDate = df.format(c);

        // Keeps the tabs and chart hidden until loadAnalyticsData shows them, since those controls
        // read postAnalytics.
        layoutMain.setVisibility(View.GONE);
        AnalyticDateRequest analyticDateRequest= new AnalyticDateRequest(currentDate);
        presenter.getPostsAnalytics(analyticDateRequest);

        pullToRefresh.setOnRefreshListener(this);
        // Requires a longer pull (500 pixels) before onRefresh fires.
        pullToRefresh.setDistanceToTriggerSync(500);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the presenter; onPause mirrors this for pauses.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }


    private void setupToolbar() {
        toolbar.setTitle("Posts");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow acts like the system back button.
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
    }


    @Override
    protected List<Object> getModules() {
        // A single module bound to this fragment, supplied through the base class's getModules
        // hook.
        return Arrays.asList(new PostsAnalyticsModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }


    @Override
    public void loadAnalyticsData(PostAnalytics postAnalytics) {
        // Re-enables pull-to-refresh, which onRefresh turns off while a request is pending.
        pullToRefresh.setEnabled(true);
        layoutMain.setVisibility(View.VISIBLE);
        this.postAnalytics = postAnalytics;
        // Totals arrive as strings; here and for each period total they are trimmed and passed
        // through NumberCalculate.numberCalculation before display.
        String total_posts  = NumberCalculate.numberCalculation(postAnalytics.getTotal_posts().trim());

        tv_TotalPosts.setText(total_posts);

        // The plus sign is always prefixed, so a since-yesterday value of 3 reads "+3 Since
        // Yesterday".
        String posts_yesterday = "+"+postAnalytics.getSince_yesterday()+ " Since Yesterday";
        tvSinceYesterday.setText(posts_yesterday);

        // Each new load resets the view to the week tab, whichever tab was shown before.
        selectedType("week");
    }

    @OnClick(R.id.tv_week)
    void OnClickWeek() {
        selectedType("week");
    }

    @OnClick(R.id.tv_month)
    void OnClickMonth() {
        selectedType("month");
    }

    @OnClick(R.id.tv_year)
    void OnClickYear() {
        selectedType("year");
    }

    /**
     * Highlights the chosen tab, rebuilds dateList and values for that period, shows its total and
     * redraws the chart. Any type other than week, month or year changes no list and redraws with
     * the previous lists and dateSelected.
     */
    private void selectedType(String type){
        if (type.equals("week")){
            tvWeek.setBackgroundResource(R.drawable.backgroud_dark_purple_filled);
            tvWeek.setTextColor(getResources().getColor(R.color.white));

            tvMonth.setBackgroundResource(R.drawable.backgroud_white);
            tvMonth.setTextColor(getResources().getColor(R.color.dark_purple));

            tvYear.setBackgroundResource(R.drawable.backgroud_white);
            tvYear.setTextColor(getResources().getColor(R.color.dark_purple));



            dateList.clear();
            values.clear();
            // The old list is emptied and then replaced by a fresh one from generateDateArray,
            // with one yyyy-MM-dd entry per day from the week's start to today.
            dateList = generateDateArray("week");


            // Every day starts at zero, so a day with no returned record still gets a bar; for a
            // seven-day range, values becomes seven zeros.
            for (int i=0; i<dateList.size(); i++){
                values.add("0");
            }

            // Overwrites the zero at each index whose date string equals a returned record's date.
            // Dates must match exactly, a later record with the same date wins, and records
            // outside the generated range are ignored.
            for (int i=0; i<dateList.size(); i++){
                for (int j=0; j<postAnalytics.getWeek_posts().size(); j++){
                    if (dateList.get(i).equals(postAnalytics.getWeek_posts().get(j).getDate())){
                        values.set(i, postAnalytics.getWeek_posts().get(j).getCount());
                    }
                }
            }

            String total_weekposts  = NumberCalculate.numberCalculation(postAnalytics.getTotal_week().trim());
            tv_PostCount.setText(total_weekposts);

            dateSelected ="week";

        }else if (type.equals("month")){

            tvWeek.setBackgroundResource(R.drawable.backgroud_white);
            tvWeek.setTextColor(getResources().getColor(R.color.dark_purple));

            tvMonth.setBackgroundResource(R.drawable.backgroud_dark_purple_filled);
            tvMonth.setTextColor(getResources().getColor(R.color.white));

            tvYear.setBackgroundResource(R.drawable.backgroud_white);
            tvYear.setTextColor(getResources().getColor(R.color.dark_purple));




            dateList.clear();
            values.clear();
            // Same steps as the week branch, but the range runs from the month's start date to
            // today.
            dateList = generateDateArray("month");


            for (int i=0; i<dateList.size(); i++){
                values.add("0");
            }

            for (int i=0; i<dateList.size(); i++){
                for (int j=0; j<postAnalytics.getMonth_posts().size(); j++){
                    if (dateList.get(i).equals(postAnalytics.getMonth_posts().get(j).getDate())){
                        values.set(i, postAnalytics.getMonth_posts().get(j).getCount());
                    }
                }
            }

            String total_monthposts  = NumberCalculate.numberCalculation(postAnalytics.getTotal_month_posts().trim());
            tv_PostCount.setText(total_monthposts);

            dateSelected ="month";
        }else if (type.equals("year")){
            tvWeek.setBackgroundResource(R.drawable.backgroud_white);
            tvWeek.setTextColor(getResources().getColor(R.color.dark_purple));

            tvMonth.setBackgroundResource(R.drawable.backgroud_white);
            tvMonth.setTextColor(getResources().getColor(R.color.dark_purple));

            tvYear.setBackgroundResource(R.drawable.backgroud_dark_purple_filled);
            tvYear.setTextColor(getResources().getColor(R.color.white));

            dateList.clear();
            values.clear();
            // The year tab uses the six-month series: dateList holds one yyyy-MM string per month,
            // which is matched below against getMonth rather than getDate.
            dateList = generateDateArray("sixmonth");

            for (int i=0; i<dateList.size(); i++){
                values.add("0");
            }

            for (int i=0; i<dateList.size(); i++){
                for (int j=0; j<postAnalytics.getSix_month_posts().size(); j++){
                    if (dateList.get(i).equals(postAnalytics.getSix_month_posts().get(j).getMonth())){
                        values.set(i, postAnalytics.getSix_month_posts().get(j).getCount());
                    }
                }
            }
            String sixmonth_posts  = NumberCalculate.numberCalculation(postAnalytics.getSix_months_total().trim());
            tv_PostCount.setText(sixmonth_posts);

            // Stored as sixmonth, not year, which sends setData down its month-label branch.
            dateSelected ="sixmonth";
        }

        setData(dateList, values, dateSelected);
    }


    /**
     * Configures the axes, builds one bar per value at x = index, turns the dates into axis
     * labels, attaches the marker and renderer, then sets the data and animates. dates and values
     * must have the same length so that label i belongs to bar i.
     */
    private void setData(List<String> dates,List<String>values,String type) {
        chart_bar.invalidate();
        ValueFormatter xAxisFormatter;

        XAxis xAxis = chart_bar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(getResources().getColor(R.color.black));

        YAxis leftAxis = chart_bar.getAxisLeft();
        // Up to seven left-axis labels, not forced, on a dashed grid that starts at zero with 15
        // percent headroom above the tallest bar.
        leftAxis.setLabelCount(7, false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        chart_bar.getAxisRight().setEnabled(false);

        leftAxis.setTextColor(getResources().getColor(R.color.black));
        ArrayList<BarEntry> entries = new ArrayList<>();


        for (int i = 0; i < values.size(); i++) {
            // Each count must be an integer string, or parseInt throws NumberFormatException.
            entries.add(new BarEntry(i, Integer.parseInt(values.get(i))));
        }

        List<String> stringList = new ArrayList<>();
        // Daily periods are parsed as yyyy-MM-dd and shown as day and short month; otherwise
        // yyyy-MM strings are shown as short month and two-digit year. The output formats use the
        // default locale, so month names follow the device language.
        if (type.equals("week") || type.equals("month")){
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            stringList.clear();
            Date date = null;
            for (int i = 0; i < dates.size(); i++) {
                try {
                    date = inputFormat.parse(dates.get(i));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                stringList.add(new SimpleDateFormat("dd MMM").format(date));
            }

        }else {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM");
            stringList.clear();
            Date date = null;
            for (int i = 0; i < dates.size(); i++) {
                try {
                    date = inputFormat.parse(dates.get(i));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                stringList.add(new SimpleDateFormat("MMM yy").format(date));
            }


        }

            // IndexAxisValueFormatter returns stringList.get(i) for x position i, which lines up
            // with the entry indexes set above.
            xAxisFormatter = new IndexAxisValueFormatter(stringList);
            chart_bar.getXAxis().setValueFormatter(xAxisFormatter);
            ValueFormatter xAxisFormatter1 = chart_bar.getXAxis().getValueFormatter();


        // The marker receives the formatter read back from the x axis, the label "posts" and the
        // period type.
        MyMarkerView mv = new MyMarkerView(getContext(),
                R.layout.custom_marker_view, xAxisFormatter1,"posts",type);
        mv.setChartView(chart_bar);
        chart_bar.setMarker(mv);



        // One data set with a null label; the legend is disabled further down.
        BarDataSet set1 = new BarDataSet(entries, null);
        set1.setColors(new int[]{getResources().getColor(R.color.bar_graph)});
        set1.setValueTextColor(getResources().getColor(R.color.black));
        set1.setValueTextSize(12f);
        set1.setHighLightColor(getResources().getColor(R.color.black));
        set1.setValueFormatter(new YAxisFormatter());
        BarData barData = new BarData(set1);

        chart_bar.setFitBars(false);


        chart_bar.setData(barData);
        // Value text above the bars is switched off after the data is attached.
        barData.setDrawValues(false);

        chart_bar.getDescription().setEnabled(false);

        // Replaces the default bar renderer with RoundedBarChart, built from the chart's own
        // animator and viewport handler.
        chart_bar.setRenderer(new RoundedBarChart(chart_bar, chart_bar.getAnimator(), chart_bar.getViewPortHandler()));

        chart_bar.getLegend().setEnabled(false);
        chart_bar.setBackgroundColor(getResources().getColor(R.color.white));
        // Bars grow upward over one second; pinch zoom is on and double-tap zoom is off.
        chart_bar.animateY(1000);
        chart_bar.setScaleEnabled(true);
        chart_bar.setPinchZoom(true);
        chart_bar.setDoubleTapToZoomEnabled(false);

    }

    /**
     * Lists formatted dates from the period's start date, read from postAnalytics, through today
     * inclusive, stepping one day, or one month for sixmonth. Example: a week start six days
     * before today gives seven strings, the last being today; a six-month start five months back
     * gives six yyyy-MM strings ending with the current month.
     */
    private ArrayList<String> generateDateArray(String weekmonth) {


        ArrayList<String> sunday_index = new ArrayList<>();
        DateFormat formatter;
        Date date = null;
        String getDate = "";
        Date currentdate = Calendar.getInstance().getTime();

        if (weekmonth.equals("week")){
            formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            getDate = postAnalytics.getStart_week_date().getDate();
        }else if (weekmonth.equals("month")){
            formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            getDate = postAnalytics.getStart_month_date().getDate();
        }else if (weekmonth.equals("sixmonth")){
            formatter = new SimpleDateFormat("yyyy-MM", Locale.US);
            getDate = postAnalytics.getStart_six_month_date().getDate();
        }else {
            // Any other kind leaves formatter null; parse then throws, the catch logs it, and an
            // empty list is returned.
            formatter = null;
        }

        try {
            // A start date that fails to parse is caught the same way, giving an empty list and so
            // an empty chart.
            date = formatter.parse(getDate);
            Calendar end = Calendar.getInstance();
            end.setTime(currentdate);

            // start is parsed at midnight while end holds the current time, so today's day or
            // month passes the !after test and is included.
            Calendar start = Calendar.getInstance();
            start.setTime(date);
            sunday_index.clear();

            // One entry per day (or per month for "sixmonth") from the start date up to today
            while (!start.after(end)) {
                Date targetDay = start.getTime();
                // The date is formatted before start advances, so the first entry is the start
                // date itself.
                String date1 = formatter.format(targetDay);

                if (weekmonth.equals("sixmonth")){
                    start.add(Calendar.MONTH, 1);
                }else {
                    start.add(Calendar.DATE, 1);
                }

                sunday_index.add(date1);

            }

        }catch (Exception e) {
            Log.e("DateException", e.getMessage());
        }
        return sunday_index;
    }

    @Override
    public void showLoader() {
        // Any exception while changing visibility, for example once unbind has set loader to null,
        // is ignored; hideLoader does the same.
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

    @Override
    public void onRefresh() {
        // Builds the same today-dated request as onCreateView.
        Date c = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDate = df.format(c);
        AnalyticDateRequest analyticDateRequest= new AnalyticDateRequest(currentDate);
        presenter.getPostsAnalytics(analyticDateRequest);
        showProgress("Refreshing data..");
        // The swipe spinner stops at once and the progress message takes over. Pull-to-refresh
        // stays disabled until loadAnalyticsData re-enables it, so a second pull cannot start
        // another request meanwhile.
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);
    }
}
