package com.allelor.sprouter.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.feeds.FeedsFragment;
import com.allelor.sprouter.view.feeds.facebook.FacebookFragment;
import com.allelor.sprouter.view.feeds.instagram.InstagramFragment;
import com.allelor.sprouter.view.feeds.twitter.TwitterFragment;
import com.allelor.sprouter.view.feeds.youtube.YoutubeFragment;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragment;
import com.allelor.sprouter.view.media.MediaActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.Backend;

/**
 * The social feeds, run from the app's start: the hub and its tooltip, each network's feed (first page, next page,
 * pull to refresh, the empty feed), the cached first page offline, acting on a row, and linking a network from its
 * feed. The posts come from other users' devices through the backend replacement's own paths. The screen is a
 * common phone's (360 x 760 dp): on Robolectric's small default one a YouTube row is taller than the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class FeedsTest {
    private static final String BASE = "http://127.0.0.1:" + Backend.PORT + "/";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        app.addUser("ann", "ann@example.com", "secret123");
        app.addUser("bob", "bob@example.com", "secret123");
        // A device's shared storage has its Android/data folder (the feeds' image cache goes under it); Robolectric's
        // starts empty.
        new File(android.os.Environment.getExternalStorageDirectory(), "android/data").mkdirs();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    // ------------------------------------------------------------------------------------------------ jobs

    @Test
    public void hubShowsANetworkTabPerFeedAndItsTooltipOnce() throws Exception {
        Device ann = new Device("ann");
        ann.link("facebook", true);

        openFeedsWithTooltip();
        FeedsFragment feeds = feeds();
        assertEquals("Feeds", ((androidx.appcompat.widget.Toolbar) feeds.getView().findViewById(R.id.toolbar)).getTitle().toString());
        // the user's own networks lead, then the others
        assertEquals(4, tabs().getTabCount());
        assertEquals(FacebookFragment.class, pageAt(0).getClass());
        assertEquals(InstagramFragment.class, pageAt(1).getClass());
        assertEquals(TwitterFragment.class, pageAt(2).getClass());
        assertEquals(YoutubeFragment.class, pageAt(3).getClass());
        assertTrue(app.shows("Swipe to view all your social media feeds."));
        app.screenshotWindows("feeds_01_hub");

        // the next page
        ((ViewPager) feeds.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        app.idle(500);
        assertEquals(1, tabs().getSelectedTabPosition());

        // the tooltip is shown once only
        app.dismissTooltips();
        reopenFeeds();
        assertFalse(app.shows("Swipe to view all your social media feeds."));
    }

    @Test
    public void instagramFeedPagesOnAndRefreshes() throws Exception {
        Device bob = followedPoster("instagram");
        pagesOnAndRefreshes(bob, "instagram", InstagramFragment.class, R.id.recyclerView_instagram, R.id.tv_desp_instagram);
        assertEquals("bob_instagram", rowText(in(InstagramFragment.class, R.id.recyclerView_instagram), 0, R.id.tv_instagram_acc));
    }

    @Test
    public void twitterFeedPagesOnAndRefreshes() throws Exception {
        Device bob = followedPoster("twitter");
        pagesOnAndRefreshes(bob, "twitter", TwitterFragment.class, R.id.recyclerView_twitter, R.id.tv_desp_twitter);
        assertEquals("@bob_twitter", rowText(in(TwitterFragment.class, R.id.recyclerView_twitter), 0, R.id.tv_twitter_acc));
    }

    @Test
    public void youtubeFeedPagesOnAndRefreshes() throws Exception {
        Device bob = followedPoster("youtube");
        pagesOnAndRefreshes(bob, "youtube", YoutubeFragment.class, R.id.recyclerView_youtube, R.id.tv_desp);
        assertEquals("Bob on youtube", rowText(in(YoutubeFragment.class, R.id.recyclerView_youtube), 0, R.id.tv_youtube_acc));
    }

    @Test
    public void facebookFeedPagesOnAndRefreshes() throws Exception {
        Device bob = followedPoster("facebook");
        pagesOnAndRefreshes(bob, "facebook", FacebookFragment.class, R.id.recyclerView_facebook, R.id.tv_desp_facebook);
        assertEquals("Bob on facebook", rowText(in(FacebookFragment.class, R.id.recyclerView_facebook), 0, R.id.tv_facebook_acc));
    }

    /** With nobody followed, each feed is empty and offers to find people to follow, which opens the people search. */
    @Test
    public void emptyFeedsLeadToThePeopleSearch() throws Exception {
        openFeeds();
        String[] names = {"Instagram", "Twitter", "YouTube", "Facebook"};
        Class<?>[] pages = {InstagramFragment.class, TwitterFragment.class, YoutubeFragment.class, FacebookFragment.class};
        for (int i = 0; i < pages.length; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> page = (Class<? extends Fragment>) pages[i];
            if (i > 0) {
                reopenFeeds();
            }
            showPage(page);
            TextView empty = in(page, R.id.tv_empty);
            assertTrue(empty.isShown());
            assertTrue(empty.getText().toString(), empty.getText().toString().startsWith("To see your followings "));
            assertTrue(empty.getText().toString().endsWith(" feeds, start following them on Sprouter."));
            if (i == 0) {
                app.screenshot("feeds_06_empty");
            }
            View search = in(page, R.id.tv_search_follow);
            assertTrue(search.isShown());
            search.performClick();
            app.idle(1500);
            assertTrue(names[i] + ": " + current(), current() instanceof GlobalSearchFragment);
        }
    }

    /** Seen once online, each feed's first page is there again offline, read from the cache with its pictures. */
    @Test
    public void firstPagesOfflineComeFromTheCache() throws Exception {
        Device bob = new Device("bob");
        for (String slug : new String[]{"instagram", "twitter", "youtube", "facebook"}) {
            bob.link(slug, true);
        }
        bob.post("instagram,twitter,youtube,facebook", "Older post, with a picture", picture(1));
        bob.post("instagram,twitter,youtube,facebook", "Newest post, with a picture", picture(2));
        new Device("ann").follow(bob.id());
        openFeeds();
        // each feed keeps its first page, with the pictures saved on the device
        File feeds = new File(android.os.Environment.getExternalStorageDirectory(), "android/data/com.allelor.sprouter/Feeds");
        assertTrue(app.waitFor(() -> {
            for (String folder : new String[]{"InstagramFeeds", "TwitterFeeds", "YtFeeds", "FbFeeds"}) {
                String[] files = new File(feeds, folder).list();
                if (files == null || files.length < 2) return false;
            }
            return true;
        }, 20000));
        app.idle(500);

        offline(true);
        reopenFeeds();
        Object[][] pages = {
                {InstagramFragment.class, R.id.recyclerView_instagram, R.id.tv_desp_instagram},
                {TwitterFragment.class, R.id.recyclerView_twitter, R.id.tv_desp_twitter},
                {YoutubeFragment.class, R.id.recyclerView_youtube, R.id.tv_desp},
                {FacebookFragment.class, R.id.recyclerView_facebook, R.id.tv_desp_facebook}};
        for (Object[] p : pages) {
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> page = (Class<? extends Fragment>) p[0];
            showPage(page);
            RecyclerView list = in(page, (Integer) p[1]);
            assertTrue(page.getSimpleName(), app.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
            assertEquals("Newest post, with a picture", rowText(list, 0, (Integer) p[2]));
            assertEquals("Older post, with a picture", rowText(list, 1, (Integer) p[2]));
        }
        ((RecyclerView) in(FacebookFragment.class, R.id.recyclerView_facebook)).scrollToPosition(0);
        app.idle(300);
        app.screenshot("feeds_07_offline_cache");

        // the cached picture is the saved copy: opening it full screen shows the file on the device
        showPage(TwitterFragment.class);
        RecyclerView list = in(TwitterFragment.class, R.id.recyclerView_twitter);
        tapMedia(list, 0);
        android.content.Intent viewer = shadowOf(app.current).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), viewer.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<Media> pictures = (List<Media>) viewer.getSerializableExtra("imageList");
        assertTrue(pictures.get(0).getMedia(), new File(pictures.get(0).getMedia()).isFile());
    }

    /** Tapping a row's author opens their profile. */
    @Test
    public void authorOpensTheirProfile() throws Exception {
        Device bob = followedPoster("instagram");
        bob.post("instagram", "Look at this", picture(1));
        openFeeds();
        showPage(InstagramFragment.class);
        RecyclerView list = in(InstagramFragment.class, R.id.recyclerView_instagram);
        row(list, 0).findViewById(R.id.tv_name_instagram).performClick();
        assertTrue(app.followWithin(5000));
        assertEquals(ProfileActivity.class, app.current.getClass());
        assertEquals("bob", ((User) app.current.getIntent().getSerializableExtra("CONNECTION")).getUsername());
        app.idle(2000);
        app.screenshot("feeds_08_author_profile");
    }

    /** Tapping a row opens the original post in the network's app (a browser where it is missing). */
    @Test
    public void rowOpensTheOriginalPost() throws Exception {
        Device bob = followedPoster("twitter");
        bob.post("twitter", "Read the thread");
        openFeeds();
        showPage(TwitterFragment.class);
        RecyclerView list = in(TwitterFragment.class, R.id.recyclerView_twitter);
        row(list, 0).findViewById(R.id.xrelative_twitter).performClick();
        android.content.Intent post = shadowOf(app.current).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, post.getAction());
        assertTrue(post.getDataString(), post.getDataString().matches("https://twitter.com/bob_twitter/status/\\d+"));
        assertEquals("com.twitter.android", post.getPackage());
    }

    /** A caption over 100 characters shows cut with "see more"; a tap shows it whole, another tap cuts it again. */
    @Test
    public void longCaptionExpandsAndCollapses() throws Exception {
        String caption = "A long day at the lake: we walked all the way round, counted the herons, got lost twice and still "
                + "made it back before the rain.";
        Device bob = followedPoster("facebook");
        bob.post("facebook", caption, picture(3));
        openFeeds();
        showPage(FacebookFragment.class);
        RecyclerView list = in(FacebookFragment.class, R.id.recyclerView_facebook);
        TextView text = row(list, 0).findViewById(R.id.tv_desp_facebook);
        assertEquals(caption.substring(0, 100) + "...see more", text.getText().toString());
        text.performClick();
        app.idle(300);
        assertEquals(caption, text.getText().toString());
        app.screenshot("feeds_09_long_caption");
        text.performClick();
        app.idle(300);
        assertEquals(caption.substring(0, 100) + "...see more", text.getText().toString());
    }

    /**
     * A photo opens full screen with the post's other photos; a video opens in the video viewer, a YouTube video in
     * YouTube's player (its stand-in opens the watch page).
     */
    @Test
    public void mediaOpensFullScreen() throws Exception {
        Device bob = followedPoster("instagram");
        bob.post("instagram", "Two photos", picture(4), picture(5));
        bob.link("twitter", true);
        bob.post("twitter", "A clip", BASE + "media/clip.mp4");
        bob.link("youtube", true);
        bob.post("youtube", "My channel's trailer", picture(6));
        openFeeds();
        showPage(InstagramFragment.class);
        RecyclerView list = in(InstagramFragment.class, R.id.recyclerView_instagram);
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        tapMedia(list, 0);
        android.app.Activity feedsActivity = app.current;
        assertTrue(app.followWithin(3000));
        assertEquals(MediaActivity.class, app.current.getClass());
        @SuppressWarnings("unchecked")
        List<Media> photos = (List<Media>) app.current.getIntent().getSerializableExtra("imageList");
        assertEquals(2, photos.size());
        assertEquals(0, app.current.getIntent().getIntExtra("position", -1));
        app.idle(2000);
        app.screenshot("feeds_10_photo_full_screen");

        // a video post opens the video
        app.finishTo(feedsActivity);
        showPage(TwitterFragment.class);
        RecyclerView clips = in(TwitterFragment.class, R.id.recyclerView_twitter);
        assertTrue(app.waitFor(() -> clips.getAdapter().getItemCount() == 1, 10000));
        tapMedia(clips, 0);
        assertTrue(app.followWithin(3000));
        assertEquals(MediaActivity.class, app.current.getClass());
        assertEquals(BASE + "media/clip.mp4", app.current.getIntent().getStringExtra("video"));

        app.finishTo(feedsActivity);
        showPage(YoutubeFragment.class);
        RecyclerView videos = in(YoutubeFragment.class, R.id.recyclerView_youtube);
        assertTrue(app.waitFor(() -> videos.getAdapter().getItemCount() == 1, 10000));
        shadowOf(app.current).clearNextStartedActivities();
        row(videos, 0).findViewById(R.id.layout_media_youtube).performClick();
        android.content.Intent player = shadowOf(app.current).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, player.getAction());
        assertTrue(player.getDataString(), player.getDataString().matches("https://www.youtube.com/watch\\?v=sp\\d+"));
    }

    // ------------------------------------------------------------------------------------------------ link a network

    @Test
    public void linkTwitterFromItsFeed() throws Exception {
        Device ann = new Device("ann");
        ann.link("twitter", false);
        Device bob = followedPoster("twitter");
        bob.post("twitter", "Welcome aboard");
        openFeeds();
        showPage(TwitterFragment.class);
        assertEquals("Authenticate your Twitter account, to enable your posts to all your followers.",
                ((TextView) in(TwitterFragment.class, R.id.tv_empty)).getText().toString());
        app.screenshot("feeds_11_twitter_verify");
        // offline, the link request fails and its "Please wait…" closes with the offline notice
        offline(true);
        in(TwitterFragment.class, R.id.tv_verify).performClick();
        app.idle(2000);
        assertFalse(app.shows("Please wait…"));
        offline(false);
        in(TwitterFragment.class, R.id.tv_verify).performClick();

        assertTrue(app.waitFor(() -> app.shows("Successfully linked Twitter!"), 10000));
        app.screenshotWindows("feeds_12_twitter_linked");
        JsonObject twitter = network(ann, "twitter");
        assertTrue(twitter.get("is_verified").getAsBoolean());
        assertTrue(twitter.get("token").getAsString().length() > 0);
        assertTrue(twitter.get("username").getAsString().startsWith("local_twitter_"));
        app.clickText("OK");
        assertFalse(in(TwitterFragment.class, R.id.tv_verify).isShown());
        RecyclerView list = in(TwitterFragment.class, R.id.recyclerView_twitter);
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertEquals("Welcome aboard", rowText(list, 0, R.id.tv_desp_twitter));
    }

    @Test
    public void linkFacebookFromItsFeed() throws Exception {
        Device ann = new Device("ann");
        ann.link("facebook", false);
        openFeeds();
        showPage(FacebookFragment.class);
        assertEquals("Authenticate your Facebook account, to enable your posts to all your followers.",
                ((TextView) in(FacebookFragment.class, R.id.tv_empty)).getText().toString());
        in(FacebookFragment.class, R.id.tv_verify).performClick();

        assertTrue(app.waitFor(() -> app.shows("Successfully linked Facebook!"), 10000));
        JsonObject facebook = network(ann, "facebook");
        assertTrue(facebook.get("is_verified").getAsBoolean());
        assertTrue(facebook.get("token").getAsString().startsWith("EAA"));
        assertEquals(com.facebook.LocalFacebookAccount.USER_ID, facebook.get("provider_id").getAsString());
        app.clickText("OK");
        assertFalse(in(FacebookFragment.class, R.id.tv_verify).isShown());
    }

    @Test
    public void linkInstagramFromItsFeed() throws Exception {
        Device ann = new Device("ann");
        ann.link("instagram", false);
        openFeeds();
        showPage(InstagramFragment.class);
        assertEquals("Authenticate your Instagram account, to enable your posts to all your followers.",
                ((TextView) in(InstagramFragment.class, R.id.tv_empty)).getText().toString());
        in(InstagramFragment.class, R.id.tv_verify).performClick();

        // Instagram's sign-in page, in the dialog's web view
        android.webkit.WebView web = app.shown(R.id.webview);
        assertNotNull(web);
        app.browse(web);

        assertTrue(app.waitFor(() -> app.shows("Successfully linked Instagram!"), 10000));
        JsonObject instagram = network(ann, "instagram");
        assertTrue(instagram.get("is_verified").getAsBoolean());
        assertEquals("local.instagram", instagram.get("username").getAsString());
        assertTrue(instagram.get("token").getAsString().startsWith("IGQW"));
        app.clickText("OK");
        assertFalse(in(InstagramFragment.class, R.id.tv_verify).isShown());
    }

    // ------------------------------------------------------------------------------------------------ rules, errors

    /**
     * Refusing the storage permission asks whether to go on without offline feeds: "NO" asks for the permission again,
     * "Yes" goes on and is remembered, so the next visit does not ask.
     */
    @Test
    public void refusedStoragePermissionAsksToGoOnWithoutOfflineFeeds() throws Exception {
        signIn();
        selectFeedTab();
        Object first = shadowOf(app.current).getLastRequestedPermission();
        app.answerPermissions(false);
        assertTrue(app.shows("Permission Denied"));
        assertTrue("one refusal, one question", first == shadowOf(app.current).getLastRequestedPermission());
        assertTrue(app.shows("You cannot get offline feeds and images if storage permission is not provided. Do you wish to continue?"));
        app.screenshotWindows("feeds_13_permission_denied");

        Object asked = shadowOf(app.current).getLastRequestedPermission();
        app.clickText("NO");
        assertTrue("asked again", asked != shadowOf(app.current).getLastRequestedPermission());
        app.answerPermissions(false);
        app.clickText("Yes");
        app.idle(1000);
        assertFalse(app.shows("Permission Denied"));
        assertEquals(4, tabs().getTabCount());

        asked = shadowOf(app.current).getLastRequestedPermission();
        reopenFeeds();
        assertTrue("not asked again", asked == shadowOf(app.current).getLastRequestedPermission());
        assertFalse(app.shows("Permission Denied"));
        assertEquals(4, tabs().getTabCount());
    }

    /**
     * Offline before any feed was seen: the feed is empty, and a pull to refresh sends nothing but leaves pulling on,
     * so the next pull, back online, brings the posts.
     */
    @Test
    public void offlineWithoutACacheShowsAnEmptyFeed() throws Exception {
        Device bob = followedPoster("twitter");
        bob.post("twitter", "Not seen yet");
        signIn();
        offline(true);
        selectFeedTab();
        app.answerPermissions(true);
        app.idle(2000);
        showPage(TwitterFragment.class);
        TextView empty = in(TwitterFragment.class, R.id.tv_empty);
        assertTrue(empty.isShown());
        assertEquals("There are no recent posts from your following users.", empty.getText().toString());
        assertFalse(in(TwitterFragment.class, R.id.tv_search_follow).isShown());

        pullDown(in(TwitterFragment.class, R.id.swipeRefreshLayout));
        RecyclerView list = in(TwitterFragment.class, R.id.recyclerView_twitter);
        assertEquals(0, list.getAdapter().getItemCount());

        offline(false);
        pullDown(in(TwitterFragment.class, R.id.swipeRefreshLayout));
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertEquals("Not seen yet", rowText(list, 0, R.id.tv_desp_twitter));
        assertFalse(empty.isShown());
    }

    /**
     * A pull to refresh replaces the feed with what it holds now: when the followed posts are gone, the rows go and the
     * feed says it is empty, and pulling still works for the next post.
     */
    @Test
    public void refreshWithTheFollowedPostsGoneEmptiesTheFeed() throws Exception {
        Device bob = followedPoster("instagram");
        int post = bob.post("instagram", "Soon gone");
        openFeeds();
        showPage(InstagramFragment.class);
        RecyclerView list = in(InstagramFragment.class, R.id.recyclerView_instagram);
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));

        bob.delete(post);
        pullDown(in(InstagramFragment.class, R.id.swipeRefreshLayout));
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 0, 10000));
        TextView empty = in(InstagramFragment.class, R.id.tv_empty);
        assertTrue(empty.isShown());
        assertEquals("There are no recent posts from your following users.", empty.getText().toString());

        bob.post("instagram", "Back again");
        pullDown(in(InstagramFragment.class, R.id.swipeRefreshLayout));
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertEquals("Back again", rowText(list, 0, R.id.tv_desp_instagram));
        assertFalse(empty.isShown());
    }

    // ------------------------------------------------------------------------------------------------ helpers

    /** Bob, with the network linked and verified, followed by ann. */
    private Device followedPoster(String slug) throws Exception {
        Device bob = new Device("bob");
        bob.link(slug, true);
        new Device("ann").follow(bob.id());
        return bob;
    }

    /**
     * The feed's first page (10 posts, newest first), the next page when the list reaches its end, "Feeds upto date."
     * after the last page, and a pull to refresh that brings a new post to the top.
     */
    private void pagesOnAndRefreshes(Device bob, String slug, Class<? extends Fragment> page, int listId, int textId)
            throws Exception {
        for (int i = 1; i <= 12; i++) {
            bob.post(slug, "Post " + i);
        }
        openFeeds();
        showPage(page);
        RecyclerView list = in(page, listId);
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 10, 10000));
        assertEquals("Post 12", rowText(list, 0, textId));
        app.screenshot("feeds_" + slug);

        scrollToEnd(page, list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Post 1", rowText(list, 11, textId));
        // at the end: the request for more finds none, and the next time the end comes into view the feed says so
        scrollToEnd(page, list);
        scrollToEnd(page, list);
        assertEquals("Feeds upto date.", app.lastToast());
        assertEquals(12, list.getAdapter().getItemCount());

        bob.post(slug, "Post 13");
        list.scrollToPosition(0);
        app.idle(300);
        pullDown(in(page, R.id.swipeRefreshLayout));
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 10, 10000));
        assertEquals("Post 13", rowText(list, 0, textId));
    }

    /**
     * From the start to the main screen as ann, then the Feed tab; the storage permission is granted and the
     * first-visit tooltip tapped away.
     */
    private void openFeeds() throws Exception {
        openFeedsWithTooltip();
        app.dismissTooltips();
    }

    private void openFeedsWithTooltip() throws Exception {
        signIn();
        selectFeedTab();
        app.answerPermissions(true);
        // Android's permission screen is gone: it is not one of the screens that the tests follow
        shadowOf(app.current).clearNextStartedActivities();
        app.idle(3000);
    }

    /**
     * From the launcher through onboarding and sign-in to the main screen as ann; each screen left behind stops, as
     * on a device (so it no longer takes the event bus's navigation events).
     */
    private void signIn() throws Exception {
        app.launch();
        app.idle(1000);
        assertNotNull(app.open());
        app.click(R.id.tv_skip);
        assertNotNull(app.open());
        app.type(R.id.et_username, "ann");
        app.type(R.id.et_password, "secret123");
        app.click(R.id.btn_enter);
        assertTrue("sign-in opens the main screen",
                app.waitFor(() -> shadowOf(app.current).peekNextStartedActivity() != null, 15000));
        assertNotNull(app.open());
        app.idle(1000);
        // what the main screen started on its way up (its services) is not what the tests look for
        shadowOf(app.current).clearNextStartedActivities();
    }

    private void reopenFeeds() throws Exception {
        BottomNavigationView nav = app.view(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.navigation_search);
        app.idle(1000);
        selectFeedTab();
        app.idle(2000);
    }

    /** Taps the Feed tab of the main screen (after tapping away the first-run tooltips that lock the tab bar). */
    private void selectFeedTab() {
        app.dismissTooltips();
        BottomNavigationView nav = app.view(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.navigation_feed);
        app.idle(1000);
        feeds();
    }

    private Fragment current() {
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private FeedsFragment feeds() {
        Fragment f = current();
        assertTrue("the feeds screen shows, not " + f, f instanceof FeedsFragment);
        return (FeedsFragment) f;
    }

    private TabLayout tabs() {
        return feeds().getView().findViewById(R.id.result_tabs);
    }

    private Fragment pageAt(int i) {
        ViewPager pager = feeds().getView().findViewById(R.id.view_pager);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    private <T extends Fragment> T page(Class<T> type) {
        ViewPager pager = feeds().getView().findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (type.isInstance(pageAt(i))) return type.cast(pageAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /** Taps the tab of that network's page. */
    private void showPage(Class<? extends Fragment> type) {
        for (int i = 0; i < tabs().getTabCount(); i++) {
            if (type.isInstance(pageAt(i))) {
                tabs().getTabAt(i).view.performClick();
                app.idle(500);
                return;
            }
        }
        throw new AssertionError("no tab for " + type.getSimpleName());
    }

    private <V extends View> V in(Class<? extends Fragment> page, int id) {
        V v = page(page).getView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps the first picture of the row's media. */
    private void tapMedia(RecyclerView list, int position) {
        RecyclerView media = row(list, position).findViewById(R.id.recyclerview);
        media.measure(View.MeasureSpec.makeMeasureSpec(media.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(media.getHeight(), View.MeasureSpec.EXACTLY));
        media.layout(media.getLeft(), media.getTop(), media.getRight(), media.getBottom());
        RecyclerView.ViewHolder tile = media.findViewHolderForAdapterPosition(0);
        assertNotNull("the row shows its media", tile);
        tile.itemView.findViewById(R.id.image).performClick();
        app.idle(300);
    }

    /**
     * Moves the list back a little and flings it to its end, as a user's swipes do, and waits while the page's bottom
     * loader shows (a request for the next page).
     */
    private void scrollToEnd(Class<? extends Fragment> page, RecyclerView list) {
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        app.idle(200);
        View loader = in(page, R.id.iv_progress);
        assertTrue(app.waitFor(() -> !loader.isShown(), 10000));
        app.idle(300);
    }

    /** A finger drags down from the top of the view and lets go. */
    private void pullDown(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x, 610, 0));
        app.idle(500);
        // The spinner's move into place ends in its view's onAnimationEnd, which starts the refresh. Robolectric runs
        // view animations without that call (ShadowView's AnimationRunner only clears the animation), so it is made
        // here, once the animation has run, as the screen's last frame would.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view;
        if (swipe.isRefreshing()) {
            for (int i = 0; i < swipe.getChildCount(); i++) {
                View child = swipe.getChildAt(i);
                if (child.getClass().getSimpleName().equals("CircleImageView")) {
                    java.lang.reflect.Method end = child.getClass().getMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                }
            }
        }
        app.idle(300);
    }

    /** Turns the device's network off or on. */
    private void offline(boolean off) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.current
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (off) {
            shadowOf(cm).setActiveNetworkInfo(null);
        } else {
            shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                    android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                    android.net.NetworkInfo.State.CONNECTED));
        }
    }

    /** The network with the slug that the backend holds for the device's user. */
    private static JsonObject network(Device device, String slug) throws Exception {
        for (com.google.gson.JsonElement n : device.me().getAsJsonArray("networks")) {
            if (slug.equals(n.getAsJsonObject().get("slug").getAsString())) return n.getAsJsonObject();
        }
        throw new AssertionError("no " + slug + " network");
    }

    /**
     * Another device of a user the backend holds: signs in over the backend's own paths and links networks, posts and
     * follows there, as the app does.
     */
    static final class Device {
        private static final OkHttpClient HTTP = new OkHttpClient();
        final String token;

        Device(String login) throws Exception {
            token = call("POST", "api/v2/login", null,
                    "{\"email\":\"" + login + "\",\"password\":\"secret123\"}").get("access_token").getAsString();
        }

        String id() throws Exception {
            return me().get("id").getAsString();
        }

        JsonObject me() throws Exception {
            return call("GET", "api/v2/users/me", token, null).getAsJsonObject("data");
        }

        /** Links the network (as the user's own account there, username "<user>_<slug>"). */
        void link(String slug, boolean verified) throws Exception {
            JsonObject me = me();
            JsonObject body = new JsonObject();
            body.addProperty("slug", slug);
            body.addProperty("username", me.get("username").getAsString() + "_" + slug);
            body.addProperty("name", me.get("firstName").getAsString() + " on " + slug);
            body.addProperty("is_verified", verified);
            call("POST", "api/v2/users/me/networks", token, body.toString());
        }

        /** A post sent now to the comma-separated networks, with the given media URLs; returns its id. */
        int post(String networks, String message, String... media) throws Exception {
            JsonObject entry = new JsonObject();
            entry.addProperty("networks", networks);
            entry.addProperty("message", message);
            JsonArray list = new JsonArray();
            for (String url : media) {
                JsonObject m = new JsonObject();
                m.addProperty("media", url);
                list.add(m);
            }
            entry.add("media", list);
            JsonArray post = new JsonArray();
            post.add(entry);
            JsonObject body = new JsonObject();
            body.add("post", post);
            return call("POST", "api/v2/customize_post", token, body.toString()).getAsJsonObject("data").get("id").getAsInt();
        }

        void delete(int postId) throws Exception {
            call("DELETE", "api/v2/deletepost/" + postId, token, null);
        }

        void follow(String userId) throws Exception {
            Request request = new Request.Builder().url(BASE + "api/v2/follow").header("Authorization", "Bearer " + token)
                    .header("Accept", "application/json").post(new FormBody.Builder().add("user_id", userId).build()).build();
            try (Response r = HTTP.newCall(request).execute()) {
                assertEquals(200, r.code());
            }
        }

        static JsonObject call(String method, String path, String token, String json) throws Exception {
            Request.Builder b = new Request.Builder().url(BASE + path).header("Accept", "application/json");
            if (token != null) b.header("Authorization", "Bearer " + token);
            b.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
            try (Response r = HTTP.newCall(b.build()).execute()) {
                String text = r.body().string();
                assertTrue(method + " " + path + ": " + r.code() + " " + text, r.isSuccessful());
                return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            }
        }
    }

    /** A picture the backend replacement serves (one of its drawn theme images). */
    static String picture(int n) {
        return BASE + "themes/gradient/" + n + ".png";
    }
}
