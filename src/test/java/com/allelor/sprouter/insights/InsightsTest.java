/*
 * Robolectric tests that check the Insights screens against data seeded through the stub backend's
 * REST paths. Each test first acts as other users' phones (Screens.login, call, and the local
 * follow/post/link/click/page helpers), then signs ann in on the driven app, opens Insights
 * through the slide menu and reads tile counts, text views, chart values and list rows off the
 * current activity. Seeding must come before Screens.signIn, so that the screens already load the
 * counts the run made. The app field is a fresh AppDriver per test, and tearDown leaves any open
 * activity before stopping it.
 */
package com.allelor.sprouter.insights;

import static com.allelor.sprouter.insights.Screens.PASSWORD;
import static com.allelor.sprouter.insights.Screens.call;
import static com.allelor.sprouter.insights.Screens.login;
import static com.allelor.sprouter.insights.Screens.url;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.analytics.AnalyticsFragment;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.analytics.followersAnalytics.FollowersAnalyticsFragment;
import com.allelor.sprouter.view.analytics.postsAnalytics.PostsAnalyticsFragment;
import com.allelor.sprouter.view.analytics.socialsAnalytics.SocialsAnalyticsFragment;
import com.allelor.sprouter.view.analytics.viewAnalytics.ViewAnalyticsFragment;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.allelor.sprouter.view.profile.user.ProfileFragment;
import com.allelor.sprouter.view.slidemenu.SlideMenuFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.FormBody;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Insights from the slide menu: the summary and each screen it opens (audience, posts, views and QR scans, clicks per
 * network), counted from what the run did.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsightsTest {
    /**
     * Created anew in setUp for every test. Every helper reads its current activity, so helpers
     * only work once a screen is showing.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() throws Exception {
        // The null check covers a test that failed before any activity opened; the open activity
        // is left before the driver stops.
        if (app.current != null) app.leave(app.current);
        app.stop();
    }

    @Test
    public void summaryAndAudienceCountTheFollowersTheRunMade() throws Exception {
        // addUser returns the created user as JSON. Its id is what the follow form and the profile
        // URL need.
        String annId = app.addUser("ann", "ann@example.com", PASSWORD).get("id").getAsString();
        app.addUser("bob", "bob@example.com", PASSWORD);
        app.addUser("cat", "cat@example.com", PASSWORD);
        // two others follow ann from their phones
        follow(login("bob@example.com"), annId);
        follow(login("cat@example.com"), annId);

        // Signing in after the follows means the summary fetches counts that already include them.
        Screens.signIn(app, "ann");
        openSlideMenu();
        app.click(R.id.layout_insights);
        assertTrue(app.waitFor(() -> page() instanceof AnalyticsFragment, 3000));
        // Counts arrive asynchronously, so the check polls. tileCount returns an empty string
        // until the tile exists, so equals never sees null.
        assertTrue(app.waitFor(() -> tileCount("Audience").equals("2"), 5000));
        // Checked without waiting, because the Audience tile showing 2 means the summary has
        // loaded. Ann has posted nothing, so the count is 0.
        assertTrue(tileCount("Posts").equals("0"));
        app.idle(1200);
        app.screenshot("insights_summary");

        app.clickText("Audience");
        app.idle(500);
        assertTrue(app.waitFor(() -> page() instanceof FollowersAnalyticsFragment, 3000));
        // The null check keeps waitFor polling while the view is not inflated yet, instead of
        // throwing.
        assertTrue(app.waitFor(() -> app.current.findViewById(R.id.tv_total_followers) != null
                && "2".equals(((TextView) app.current.findViewById(R.id.tv_total_followers)).getText().toString()), 5000));
        // Both follows were made moments ago, so the month range and the six-month range both
        // count 2.
        app.click(R.id.tv_month);
        app.idle(1200);
        assertTrue("2".equals(((TextView) app.current.findViewById(R.id.tv_followers_count)).getText().toString()));
        app.screenshot("insights_audience_month");
        app.click(R.id.tv_year);
        app.idle(1200);
        assertEquals("2", text(R.id.tv_followers_count));
        // chartSum adds every plotted y value. The two follows made today sum to 2.
        assertEquals(2f, chartSum(R.id.chart_line), 0.01f);
        app.screenshot("insights_audience_six_months");
    }

    @Test
    public void postsChartCountsThePostsTheRunMadePerWeekMonthAndSixMonths() throws Exception {
        app.addUser("ann", "ann@example.com", PASSWORD);
        // ann's other phone posts: two today, one ten days ago, one sixty days ago; a draft does not count
        String ann = login("ann@example.com");
        // Two posts at today's time, one ten days back and one sixty days back; the draft goes to
        // the draft path. The expected counts are: week 2 (today's two), month 3 (adds ten days
        // ago), six months 4 (adds sixty days ago), total 4.
        post(ann, "api/v2/posts", "Morning", ago(0));
        post(ann, "api/v2/posts", "Noon", ago(0));
        post(ann, "api/v2/posts", "Last week but one", ago(10));
        post(ann, "api/v2/posts", "Two months ago", ago(60));
        post(ann, "api/v2/draftpost", "Not yet", ago(0));

        Screens.signIn(app, "ann");
        openInsights();
        assertTrue(app.waitFor(() -> tileCount("Posts").equals("4"), 5000));
        app.clickText("Posts");
        assertTrue(app.waitFor(() -> page() instanceof PostsAnalyticsFragment
                && "4".equals(text(R.id.tv_total_posts)), 5000));
        // The two posts dated today make the change since yesterday +2.
        assertEquals("+2 Since Yesterday", text(R.id.tv_since_yesterday));
        assertTrue("the caption stays beside the total", app.shows("Total posts"));
        assertEquals("2", text(R.id.tv_post_count));
        assertEquals(2f, chartSum(R.id.chart_bar), 0.01f);
        app.idle(1200);
        app.screenshot("insights_posts_week");
        // Switching range to month adds the ten-day-old post, so count and bars give 3; six months
        // then adds the sixty-day-old one for 4.
        app.click(R.id.tv_month);
        assertEquals("3", text(R.id.tv_post_count));
        assertEquals(3f, chartSum(R.id.chart_bar), 0.01f);
        app.click(R.id.tv_year);
        assertEquals("4", text(R.id.tv_post_count));
        assertEquals(4f, chartSum(R.id.chart_bar), 0.01f);
        app.idle(1200);
        app.screenshot("insights_posts_six_months");
    }

    @Test
    public void viewsCountWebViewsAndQrScansWithTheTopViewers() throws Exception {
        String annId = app.addUser("ann", "ann@example.com", PASSWORD).get("id").getAsString();
        app.addUser("bob", "bob@example.com", PASSWORD);
        app.addUser("cat", "cat@example.com", PASSWORD);
        // bob opens ann's profile in the app twice, cat once; someone opens her web page; a phone camera and cat's app scan
        // her QR code
        String bob = login("bob@example.com");
        String cat = login("cat@example.com");
        // Each authenticated profile fetch is a view by that user: bob twice and cat once. The
        // anonymous web visit brings web views to 4.
        call(new Request.Builder().url(url("api/v2/users/" + annId)), bob);
        call(new Request.Builder().url(url("api/v2/users/" + annId)), bob);
        call(new Request.Builder().url(url("api/v2/users/" + annId)), cat);
        page("ann");
        page("ann?scan=1");
        call(new Request.Builder().url(url("api/v2/qrcode?q=ann")), cat);

        Screens.signIn(app, "ann");
        openInsights();
        // Views tile total: three in-app profile views plus the one web page visit.
        assertTrue(app.waitFor(() -> tileCount("Views").equals("4"), 5000));
        app.clickText("Views");
        assertTrue(app.waitFor(() -> page() instanceof ViewAnalyticsFragment
                && "4".equals(text(R.id.tv_webview_count)), 5000));
        app.idle(500);
        // Rows show name and count, ranked bob 2 then cat 1. The anonymous visit has no viewer to
        // list.
        assertEquals(Arrays.asList("Bob Tester 2", "Cat Tester 1"), topRows());
        app.screenshot("insights_views_web");

        // The QR tab counts the scan-flagged web visit and cat's qrcode call, giving 2.
        app.click(R.id.tv_qr);
        assertEquals("2", text(R.id.tv_webview_count));
        assertEquals("Total QR Scan", text(R.id.tv_title));
        app.idle(300);
        // the camera's scan reached the web page signed in to nothing: only cat is ranked
        assertEquals(Arrays.asList("Cat Tester 1"), topRows());
        app.screenshot("insights_views_qr");

        // a top viewer opens their profile
        app.click(R.id.tv_web);
        app.idle(300);
        RecyclerView list = app.view(R.id.recyclerview);
        // After switching back to web views, position 0 is bob's row, since he leads the ranking.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_profile).performClick();
        // peekNextStartedActivity lets the wait check for the start without consuming it.
        // getNextStartedActivity then takes the intent to inspect.
        assertTrue(app.waitFor(() -> shadowOf(app.current).peekNextStartedActivity() != null, 5000));
        Intent profile = shadowOf(app.current).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("bob", ((User) profile.getSerializableExtra("CONNECTION")).getUsername());
    }

    @Test
    public void socialsCountTheClicksOnEachLinkedNetwork() throws Exception {
        app.addUser("ann", "ann@example.com", PASSWORD);
        app.addUser("bob", "bob@example.com", PASSWORD);
        app.addUser("cat", "cat@example.com", PASSWORD);
        // ann links two networks from her other phone; bob taps her Twitter twice, cat her Instagram once
        String ann = login("ann@example.com");
        // link returns the network's id, which click sends as connection_id. Spotify is linked but
        // never clicked, so it appears with 0.
        String twitter = link(ann, "twitter", "ann_tw");
        String instagram = link(ann, "instagram", "ann_ig");
        link(ann, "spotify", "ann_sp");
        String bob = login("bob@example.com");
        String cat = login("cat@example.com");
        click(bob, twitter);
        click(bob, twitter);
        click(cat, instagram);

        Screens.signIn(app, "ann");
        openInsights();
        // Socials tile totals the clicks on all networks: 2 on Twitter plus 1 on Instagram gives
        // 3.
        assertTrue(app.waitFor(() -> tileCount("Socials").equals("3"), 5000));
        app.clickText("Socials");
        assertTrue(app.waitFor(() -> page() instanceof SocialsAnalyticsFragment && app.shows("Twitter"), 5000));
        assertTrue(app.shows("3"));
        // Share is clicks over the total: 2/3 shows as 66.7%, 1/3 as 33.3%, and 0 clicks as 0%.
        assertEquals(Arrays.asList("Twitter 2 66.7%", "Instagram 1 33.3%", "Spotify 0 0%"), socialRows());
        app.idle(300);
        app.screenshot("insights_socials");
    }

    /**
     * Repeats the first test's inline steps: slide menu, then the Insights entry, then waiting for
     * AnalyticsFragment.
     */
    private void openInsights() {
        openSlideMenu();
        app.click(R.id.layout_insights);
        assertTrue(app.waitFor(() -> page() instanceof AnalyticsFragment, 3000));
    }

    /**
     * Returns null when the view is absent. Inside waitFor a null simply fails the equals and
     * polling goes on; in assertEquals it gives a readable failure.
     */
    private String text(int id) {
        View v = app.current.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /** The sum of the values the chart plots. */
    private float chartSum(int id) {
        // Sums only the first dataset. For example, bars of 1, 0 and 2 give 3.
        com.github.mikephil.charting.charts.Chart<?> chart = app.view(id);
        float sum = 0;
        for (Object e : chart.getData().getDataSetByIndex(0).getValues()) {
            sum += ((com.github.mikephil.charting.data.Entry) e).getY();
        }
        return sum;
    }

    /** The top-viewer rows: "name count". */
    private List<String> topRows() {
        // Reads the rows currently attached to the RecyclerView, in layout order. Each row is name
        // and view count, for example "Bob Tester 2".
        RecyclerView list = app.view(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_viewcount)).getText());
        }
        return rows;
    }

    /** The socials rows: "network clicks share". */
    private List<String> socialRows() {
        List<String> rows = new ArrayList<>();
        // Searches the whole window's view tree starting at the decor view, so rows are found
        // wherever the socials list sits.
        collectSocialRows(app.current.getWindow().getDecorView(), rows);
        return rows;
    }

    private static void collectSocialRows(View view, List<String> rows) {
        // A row is a RecyclerView child that contains tv_social below itself. Returning once a row
        // matches stops the descent, so its inner views are not matched again. Rows come out in
        // view-tree order.
        if (view.findViewById(R.id.tv_social) != null && view.findViewById(R.id.tv_social) != view
                && view.getParent() instanceof RecyclerView) {
            rows.add(((TextView) view.findViewById(R.id.tv_social)).getText() + " "
                    + ((TextView) view.findViewById(R.id.tv_click)).getText() + " "
                    + ((TextView) view.findViewById(R.id.tv_ctr)).getText());
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSocialRows(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    /** The count on the summary tile titled so. */
    private String tileCount(String title) {
        // The count is taken as the second child of the title's parent. An empty string is
        // returned while the title is not shown, so polling callers can compare safely.
        View t = app.viewWithText(title);
        if (t == null) return "";
        ViewGroup content = (ViewGroup) t.getParent();
        return ((TextView) content.getChildAt(1)).getText().toString();
    }

    private void openSlideMenu() {
        // Opens the profile tab. The result of the wait is not asserted; if it times out, the menu
        // click and the SlideMenuFragment assertion are where the test fails.
        app.current.findViewById(R.id.bottom_nav).findViewById(R.id.navigation_profile).performClick();
        app.idle(1500);
        app.waitFor(() -> page() instanceof ProfileFragment && app.current.findViewById(R.id.toolbar_menu_my_profile) != null
                && app.current.findViewById(R.id.toolbar_menu_my_profile).isShown(), 5000);
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
        app.click(R.id.toolbar_menu_my_profile);
        assertTrue("the menu did not open", app.waitFor(() -> page() instanceof SlideMenuFragment, 3000));
    }

    /** A text post (or draft) to Twitter from the user's other phone, sent at the phone's time. */
    private static void post(String token, String path, String message, String postTime) throws Exception {
        // A multipart form like the app's post form: the location and board fields are empty and
        // Twitter is the only network. The path selects a published post or a draft, and postTime
        // sets the post's date.
        call(new Request.Builder().url(url(path)).post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("boards", "").addFormDataPart("message", message)
                .addFormDataPart("networks", "twitter").addFormDataPart("post_time", postTime)
                .addFormDataPart("latitude", "").addFormDataPart("longitude", "").addFormDataPart("address", "")
                .addFormDataPart("page_id", "").build()), token);
    }

    /** Now less some days, as the phone writes its time. */
    private static String ago(int days) {
        // Local time in "yyyy-MM-dd HH:mm:ss". For example, ago(10) is the same clock time ten
        // days earlier.
        return LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Links a network as the app does after its sign-in; returns the network's id. */
    private static String link(String token, String slug, String username) throws Exception {
        // The network token is "t-" plus the username. The id is read from the response's data
        // object.
        JsonObject body = new JsonObject();
        body.addProperty("slug", slug);
        body.addProperty("token", "t-" + username);
        body.addProperty("name", username);
        body.addProperty("username", username);
        body.addProperty("is_verified", true);
        return call(new Request.Builder().url(url("api/v2/users/me/networks"))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))), token)
                .getAsJsonObject("data").get("id").getAsString();
    }

    /** A tap on another user's network tile. */
    private static void click(String token, String networkId) throws Exception {
        // Sent with the clicking user's token, so the click is recorded as theirs against the
        // given network id.
        call(new Request.Builder().url(url("api/v2/socialclicks"))
                .post(new FormBody.Builder().add("connection_id", networkId).build()), token);
    }

    /** A visit of the user's web page (a browser, signed in to nothing). */
    private static void page(String path) throws Exception {
        // Sent without an Authorization header, so the visit has no signed-in viewer. A non-2xx
        // status fails the test, and the response is closed either way.
        try (Response response = Screens.HTTP.newCall(new Request.Builder().url(url(path)).build()).execute()) {
            if (!response.isSuccessful()) throw new AssertionError(response.code() + " " + path);
        }
    }

    private static void follow(String token, String userId) throws Exception {
        // Posted with the follower's token, so that user follows the one with userId.
        call(new Request.Builder().url(url("api/v2/follow")).post(new FormBody.Builder().add("user_id", userId).build()), token);
    }

    private Fragment page() {
        return Screens.page(app);
    }
}
