/*
 * Robolectric tests drive the app through MainScreen on top of AppDriver. They sign in through the
 * launcher, tap tabs, and hand the app links, pushes or gallery shares, then read back the shown
 * page, badges, toasts and window text. setUp registers ann and bob before any sign-in, because
 * signIn types MainScreen.PASSWORD for whichever name it gets. tearDown stops the shown activity
 * and then the backend. shot writes each named picture to target/screens for a look at what the
 * assertions saw.
 */
package com.allelor.sprouter.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.chat.history.HistoryFragment;
import com.allelor.sprouter.view.feeds.FeedsFragment;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragment;
import com.allelor.sprouter.view.posting.postingSelection.PostSelectFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.notifications.NotificationActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.allelor.sprouter.view.profile.user.ProfileFragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.allelor.sprouter.view.posting.uniPost.UniPostFragment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The main screen: its five tabs and their badges, profile links, media shared from the gallery, back and exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    private AppDriver app;
    private MainScreen screen;
    /**
     * Ids returned by addUser, used as the other user's target and in chat database paths such as
     * ChatUser/<id>/status.
     */
    private String annId;
    private String bobId;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        annId = app.addUser("ann", "ann@example.com", MainScreen.PASSWORD).get("id").getAsString();
        bobId = app.addUser("bob", "bob@example.com", MainScreen.PASSWORD).get("id").getAsString();
        screen = new MainScreen(app);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, failed ones too, so a test that already left the app still ends
        // with app.leave on the last current activity.
        screen.stop();
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        screen.signIn("ann");
        // Sign-in lands on the search page, so the loop below ends by tapping the search tab and
        // comes back to where it began.
        assertTrue(screen.page() instanceof GlobalSearchFragment);
        int[] tabs = {R.id.navigation_feed, R.id.navigation_chat, R.id.navigation_unipost, R.id.navigation_profile,
                R.id.navigation_search};
        Class<?>[] pages = {FeedsFragment.class, HistoryFragment.class, PostSelectFragment.class, ProfileFragment.class,
                GlobalSearchFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            screen.tab(tabs[i]);
            // The tab's resource entry name is the assertion message, so a failure names the tab
            // that opened the wrong page.
            assertTrue(app.current.getResources().getResourceEntryName(tabs[i]), screen.waitForPage(pages[i], 3000));
            assertEquals(tabs[i], screen.bar().getSelectedItemId());
            screen.shot("nav_tab_" + app.current.getResources().getResourceEntryName(tabs[i]));
            app.dismissTooltips(); // a first visit's tips (the profile's) keep the tabs locked until tapped away
        }
    }

    @Test
    public void theFirstRunTooltipsLockTheTabsUntilTheyAreSeenOrSkipped() throws Exception {
        // Unlike signIn, this leaves the first-run tooltips up.
        screen.signInToWalkthrough("ann");
        // The message joins window and tooltip text so a failure shows what was on screen.
        assertTrue(screen.windowText() + screen.tooltipText(), screen.tooltipText().contains("Click to find suggested friends to follow."));
        screen.shot("nav_first_run_tooltip");
        // tab sends a real touch, so while the tooltips lock the bar this tap changes nothing and
        // the search page stays.
        screen.tab(R.id.navigation_feed);
        assertTrue(screen.page() instanceof GlobalSearchFragment);

        screen.tapTooltipText("Skip");
        // tooltipText gives "" once no popup is showing.
        assertEquals("", screen.tooltipText());
        screen.tab(R.id.navigation_feed);
        assertTrue(screen.waitForPage(FeedsFragment.class, 3000));
    }

    @Test
    public void searchTabShowsABadgeUntilTheNotificationsAreRead() throws Exception {
        // The follow happens before ann signs in, so the notification already exists when her main
        // screen loads.
        new OtherUser(bobId, "bob", MainScreen.PASSWORD).follow(annId);
        screen.signIn("ann");
        assertTrue(screen.badge(R.id.navigation_search));
        screen.shot("nav_search_badge");

        app.view(R.id.action_notification).performClick();
        Activity main = app.open();
        assertEquals(NotificationActivity.class, app.current.getClass());
        // The result of this wait is ignored; the assertion two lines below fails with the window
        // text if Bob never shows.
        app.waitFor(() -> screen.windowText().contains("Bob"), 3000);
        screen.shot("nav_notifications");
        assertTrue(screen.windowText(), screen.windowText().contains("Bob"));
        // Back on the main screen after the notifications were seen, the search tab's dot must be
        // gone.
        app.finishTo(main);
        assertFalse(screen.badge(R.id.navigation_search));
    }

    @Test
    public void chatTabShowsABadgeForAnUnreadMessage() throws Exception {
        screen.signIn("ann");
        assertFalse(screen.badge(R.id.navigation_chat));
        new OtherUser(bobId, "bob", MainScreen.PASSWORD).sendMessage(annId, "Hi Ann");
        // Polls up to 3000 ms, since the badge only appears once the message reaches ann.
        assertTrue(app.waitFor(() -> screen.badge(R.id.navigation_chat), 3000));
        screen.shot("nav_chat_badge");
    }

    @Test
    public void profileLinksOpenThoseProfiles() throws Exception {
        screen.signIn("ann");
        // The link base comes from the app's own resources, so the test links match the ones the
        // app takes.
        String base = app.current.getString(R.string.profile_base_url);
        // the app is closed: the link starts it
        screen.exit();
        screen.shareToApp(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "bob")));
        Activity main = app.open();
        assertEquals(ProfileActivity.class, app.current.getClass());
        assertTrue(app.waitFor(() -> screen.windowText().contains("Bob Tester"), 3000));
        screen.shot("nav_profile_link");
        app.finishTo(main);

        // the app is running: a scanned QR code's link, then a link to one's own profile
        screen.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "bob?scan=1")));
        main = app.open();
        assertEquals(ProfileActivity.class, app.current.getClass());
        assertTrue(app.waitFor(() -> screen.windowText().contains("Bob Tester"), 3000));
        app.finishTo(main);
        // A link to the signed-in user's own profile opens no ProfileActivity; the main screen
        // switches to its profile tab instead.
        screen.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(base + "ann")));
        assertTrue(screen.waitForPage(ProfileFragment.class, 3000));
        assertEquals(R.id.navigation_profile, screen.bar().getSelectedItemId());
    }

    @Test
    public void backReturnsThroughTheScreensThenTwiceLeavesTheApp() throws Exception {
        screen.signIn("ann");
        screen.openSlideMenu();
        screen.back();
        // The slide menu was opened from the profile tab, so one back returns to ProfileFragment.
        assertTrue(screen.page() instanceof ProfileFragment);
        screen.back();
        // The first back on a top page only warns by toast; the third back overall finishes the
        // activity.
        assertEquals("Press back again to exit the app", screen.toast());
        assertFalse(app.current.isFinishing());
        screen.back();
        assertTrue(app.current.isFinishing());
        // After leaving, the chat database records ann's status as offline.
        assertEquals("offline", screen.chatData("ChatUser/" + annId + "/status"));
    }

    @Test
    public void sharingRefusesWhatAPostCannotTake() throws Exception {
        Gallery gallery = Gallery.install();
        Uri photo = gallery.add("photo.jpg", "image/jpeg", picture());
        Uri clip = gallery.add("clip.mp4", "video/mp4", new byte[]{0, 0, 0, 24});
        Uri otherClip = gallery.add("other.mp4", "video/mp4", new byte[]{0, 0, 0, 24});
        // Named .pdf but registered under the image type; sharing it must still end in "File not
        // supported".
        Uri document = gallery.add("notes.pdf", "image/jpeg", new byte[]{37, 80, 68, 70});

        // not signed in on this phone yet
        screen.allowStorage();
        // Nobody has signed in yet, so the share asks for a login and the app starts AuthActivity,
        // read back through started().
        screen.shareToApp(send(photo));
        assertEquals("Please login before share media from gallery", screen.toast());
        assertEquals(AuthActivity.class.getName(), screen.started().getComponent().getClassName());

        screen.signIn("ann");
        screen.exit();
        // Each refused share below ends with a toast and with the started activity finishing.
        screen.shareToApp(sendMultiple(clip, otherClip));
        assertEquals("You can't share more then one video", screen.toast());
        assertTrue(app.current.isFinishing());
        screen.shareToApp(sendMultiple(photo, clip));
        assertEquals("You cant share both image and video to sprouter", screen.toast());
        assertTrue(app.current.isFinishing());
        // Nine items, one more than the limit the toast names.
        screen.shareToApp(sendMultiple(photo, photo, photo, photo, photo, photo, photo, photo, photo));
        assertEquals("Can't share more than 8 media items", screen.toast());
        assertTrue(app.current.isFinishing());
        screen.shareToApp(send(document));
        assertEquals("File not supported", screen.toast());
        assertTrue(app.current.isFinishing());

        // the app is running: sharing goes through its own post screen
        app.leave(app.current);
        app.launch();
        assertTrue(app.followWithin(3000));
        assertTrue(app.current instanceof NavActivity);
        screen.deliver(send(photo));
        assertEquals("Unable to Share! Please try again through Unipost.", screen.toast());
    }

    private static Intent send(Uri media) {
        // A single item, carried in EXTRA_STREAM as one Uri.
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, media);
    }

    private static Intent sendMultiple(Uri... media) {
        return new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(media)));
    }

    /** A photo as the camera leaves it in the gallery. */
    static byte[] picture() {
        // A solid 64 by 48 picture, compressed as JPEG at quality 90, so it decodes as a real
        // image.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(80, 160, 220));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void picturesSharedFromTheGalleryOpenANewPost() throws Exception {
        screen.signIn("ann");
        screen.exit();
        Gallery gallery = Gallery.install();
        ArrayList<Uri> pictures = new ArrayList<>();
        pictures.add(gallery.add("beach.jpg", "image/jpeg", picture()));
        pictures.add(gallery.add("hills.jpg", "image/jpeg", picture()));
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures);
        // The main screen was left by exit, so the share starts a new activity that shows the post
        // page.
        screen.shareToApp(share);
        assertTrue(screen.waitForPage(UniPostFragment.class, 3000));
        // The page's selected_media argument holds the shared files' paths in the order they were
        // shared.
        List<String> media = screen.page().getArguments().getStringArrayList("selected_media");
        assertEquals(Arrays.asList(gallery.file(pictures.get(0)).getPath(), gallery.file(pictures.get(1)).getPath()), media);
        assertTrue(screen.page().getArguments().getBoolean("isShared"));
        // the pictures come up as the gallery decodes them (on its own threads)
        ImageView first = app.view(R.id.image);
        // At most 50 rounds of a 50 ms sleep plus 50 ms of idling, about 5 seconds, for the
        // decoded bitmap to reach the view.
        for (int i = 0; i < 50 && !(first.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            app.idle(50);
        }
        assertTrue(first.getDrawable() instanceof BitmapDrawable);
        screen.shot("nav_shared_pictures");
    }
}
