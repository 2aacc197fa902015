/*
 * Drives the app under Robolectric against the local stub backend, one user journey per test in
 * the Connect area. Each test gets a fresh AppDriver holding four users from setUp and stops it in
 * tearDown. OtherDevice signs other users (or ann on a second device) in over REST, so their
 * follows and searches reach the app as server-side changes. Assertions check both what the screen
 * shows and what the backend's store holds, through ProfileRoutes. The helpers at the end build QR
 * bitmaps, NV21 camera frames, gallery URIs and a fake contacts provider for the scanner and
 * contacts flows.
 */
package com.allelor.sprouter.search;

import static com.allelor.sprouter.search.Social.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;

import stubserver.ProfileRoutes;
import stubserver.Store;

/**
 * The Connect tab's jobs from the app's start: searching people and the recent searches, scanning a QR code, following
 * from the results and from the suggestions, the followers and following lists, and the notifications.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchJobsTest {
    /**
     * Replaced in setUp before every test, so no screen or server state carries from one test to
     * the next.
     */
    private AppDriver app;
    /**
     * The JSON objects returned by addUser; tests change them directly, for example setting
     * viewableProfile to false, and then expect the backend to treat that user as private.
     */
    private JsonObject ann;
    private JsonObject bob;
    private JsonObject carl;
    private JsonObject dave;

    @Before
    public void setUp() throws Exception {
        // Every user gets Social.PASSWORD, so OtherDevice can sign any of them in with just the
        // username.
        app = new AppDriver();
        ann = app.addUser("ann", "ann@example.com", Social.PASSWORD);
        bob = app.addUser("bob", "bob@example.com", Social.PASSWORD);
        carl = app.addUser("carl", "carl@example.com", Social.PASSWORD);
        dave = app.addUser("dave", "dave@example.com", Social.PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after each test even when it fails, so the driver is stopped either way.
        app.stop();
    }

    @Test
    public void searchPeopleAndKeepRecentSearches() throws Exception {
        Social.toConnect(app, "ann");
        // The query "bo" must show Bob Tester and leave Carl Tester out of the results.
        Social.search(app, "bo");
        app.screenshot("search_01_results");
        assertTrue(app.shows("Bob Tester"));
        assertFalse(app.shows("Carl Tester"));

        app.clickText("Bob Tester");
        // The activity left behind is kept so each later profile visit can return to it with
        // finishTo.
        Activity main = Social.openNext(app);
        assertEquals(ProfileActivity.class, app.current.getClass());
        // The profile screen receives the chosen user as a serialized User under the
        // "GLOBAL_CONNECTION" extra.
        assertEquals("bob", ((User) app.current.getIntent().getSerializableExtra("GLOBAL_CONNECTION")).getUsername());
        app.finishTo(main);

        // fewer than two characters: the recent searches, which the server keeps too
        Social.search(app, "");
        app.screenshot("search_02_recent");
        assertTrue(app.shows("Recent"));
        assertTrue(app.shows("Bob Tester"));
        // A second REST sign-in for ann reads the server's copy of the recent searches, so the
        // check covers the server and not just the screen.
        OtherDevice annsTablet = new OtherDevice("ann", Social.PASSWORD);
        assertEquals(Collections.singletonList("bob"), annsTablet.recentSearches());

        // a search made on another device comes in with a pull on the list
        annsTablet.openFromSearch(id(dave));
        Social.pullDown(app, app.shown(R.id.swipeRefreshLayout));
        assertTrue(app.shows("Dave Tester"));

        // a recent entry opens that user
        app.clickText("Dave Tester");
        Social.openNext(app);
        assertEquals("dave", ((User) app.current.getIntent().getSerializableExtra("GLOBAL_CONNECTION")).getUsername());
        app.finishTo(main);

        // After removing Bob only dave is left on the server, and "Clear all" then empties the
        // server's list too.
        Social.tapInRow(app, "Bob Tester", R.id.iv_remove);
        assertFalse(app.shows("Bob Tester"));
        assertEquals(Collections.singletonList("dave"), annsTablet.recentSearches());
        app.clickText("Clear all");
        assertFalse(app.shows("Dave Tester"));
        assertEquals(Collections.emptyList(), annsTablet.recentSearches());
    }

    @Test
    public void scanQrCodeWithTheCameraOpensThatUser() throws Exception {
        // Registering one back-facing camera at index 0 gives the scanner a camera it can open in
        // the test environment.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Social.toConnect(app, "ann");
        app.tap(R.id.tv_scanqr);
        // Forces the preview surface into being and returns the camera the scanner opened.
        Camera camera = cameraShowing();
        app.screenshot("qr_01_scanner");

        // The frame must be built at the preview's own size, because an NV21 buffer's layout
        // depends on width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Hands the scanner a frame as if the camera had produced it, with bob's profile address
        // drawn in it.
        shadowOf(camera).invokePreviewCallback(frame(profileUrl("bob"), size.width, size.height));
        Social.openNext(app);
        assertEquals(ProfileActivity.class, app.current.getClass());
        assertEquals(id(bob), ((User) app.current.getIntent().getSerializableExtra("GLOBAL_CONNECTION")).getId());
        app.screenshot("qr_02_user");
    }

    @Test
    public void scanQrCodeFromAGalleryImageOpensThatUser() throws Exception {
        Social.toConnect(app, "ann");
        app.tap(R.id.tv_scanqr);
        app.tap(R.id.iv_import);
        // The import button must start a pick intent; the same intent is needed to deliver the
        // result below.
        Intent pick = Social.started(app);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = galleryImage(qrImage(profileUrl("carl"), 300));
        // Delivering RESULT_OK with the image's URI as data plays the part of the gallery
        // returning the chosen photo.
        shadowOf(app.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Social.openNext(app);
        assertEquals(ProfileActivity.class, app.current.getClass());
        assertEquals(id(carl), ((User) app.current.getIntent().getSerializableExtra("GLOBAL_CONNECTION")).getId());
    }

    @Test
    public void followRequestAndUnfollowFromSearchResults() throws Exception {
        // Carl is made private before the search, so following him produces a request rather than
        // a follow.
        carl.addProperty("viewableProfile", false);
        Social.toConnect(app, "ann");
        Social.search(app, "bob");
        Social.tapInRow(app, "Bob Tester", R.id.tv_follow);
        app.screenshot("follow_01_following");
        assertTrue(Social.row(app, "Bob Tester").findViewById(R.id.tv_following).isShown());
        assertTrue(ProfileRoutes.isFollowing(app.backend.store, id(ann), id(bob)));

        Social.tapInRow(app, "Bob Tester", R.id.tv_following);
        app.screenshotWindows("follow_02_unfollow");
        app.tap(R.id.btn_unfollow_yes);
        // Gives the unfollow call and the row's update time to finish before the checks.
        app.idle(1500);
        assertTrue(Social.row(app, "Bob Tester").findViewById(R.id.tv_follow).isShown());
        // A null relation means no record remains at all, not just a changed status.
        assertNull(ProfileRoutes.relation(app.backend.store, id(ann), id(bob)));

        // a private profile gets a request
        Social.search(app, "carl");
        Social.tapInRow(app, "Carl Tester", R.id.tv_follow);
        assertTrue(Social.row(app, "Carl Tester").findViewById(R.id.tv_requested).isShown());
        // The private profile leaves a relation whose "status" is "pending" until carl answers or
        // ann cancels.
        assertEquals("pending", Store.str(ProfileRoutes.relation(app.backend.store, id(ann), id(carl)), "status"));
        Social.tapInRow(app, "Carl Tester", R.id.tv_requested);
        app.tap(R.id.btn_cancel_request_yes);
        app.idle(1500);
        assertTrue(Social.row(app, "Carl Tester").findViewById(R.id.tv_follow).isShown());
        assertNull(ProfileRoutes.relation(app.backend.store, id(ann), id(carl)));
    }

    @Test
    public void suggestedPeopleAndFriendsFromTheContacts() throws Exception {
        JsonObject erin = app.addUser("erin", "erin@example.com", Social.PASSWORD);
        // Erin's stored number has brackets and a dash while the contact below spaces it, so the
        // app must match numbers across formats.
        erin.addProperty("phone", "+1 (555) 777-1234");
        // Bob already follows ann, which is why he is suggested with "Follow Back".
        new OtherDevice("bob", Social.PASSWORD).follow(id(ann));
        Social.toConnect(app, "ann");
        app.tap(R.id.action_suggested_followers);
        app.waitFor(() -> app.shows("Bob Tester"), 5000);
        app.screenshot("suggested_01");
        assertTrue(app.shows("Follow Back"));
        assertFalse(app.shows("Erin Tester"));

        Social.tapInRow(app, "Bob Tester", R.id.tv_follow);
        app.screenshotWindows("suggested_02_followed");
        assertTrue(app.shows("Followed Bob Tester on Sprouter"));
        // Once followed, Bob leaves the suggestions list.
        assertFalse(app.shows("Bob Tester"));
        assertTrue(ProfileRoutes.isFollowing(app.backend.store, id(ann), id(bob)));
        app.clickText("OK");

        // the phone's contacts: erin's number, written another way
        PhoneContacts.numbers = new String[]{"+1 555 777 1234", "555 0100 999"};
        // Registering under the contacts authority sends the app's contact queries to
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        app.tap(R.id.sf_contact);
        app.answerPermissions(true);
        app.waitFor(() -> app.shows("Erin Tester"), 5000);
        app.screenshot("suggested_03_contacts");
        assertTrue(app.shows("Erin Tester"));
    }

    @Test
    public void myFollowersPageSearchAndFollowBack() throws Exception {
        new OtherDevice("bob", Social.PASSWORD).follow(id(ann));
        // The 100 fans follow ann after bob, so bob is the oldest of 101 followers; "%03d" names
        // them fan000 to fan099.
        for (int i = 0; i < 100; i++) {
            String name = String.format("fan%03d", i);
            app.addUser(name, name + "@example.com", Social.PASSWORD);
            new OtherDevice(name, Social.PASSWORD).follow(id(ann));
        }
        Social.toConnect(app, "ann");
        BottomNavigationView nav = app.view(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.navigation_profile);
        app.waitFor(() -> app.shown(R.id.ll_followers_count) != null, 5000);
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
        app.tap(R.id.ll_followers_count);
        RecyclerView list = app.shown(R.id.recycler_view);
        app.waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        app.screenshot("followers_01");
        // a page is 100: the oldest follower comes with the next page, below the first
        assertEquals(100, list.getAdapter().getItemCount());
        assertFalse(app.shows("Bob Tester"));
        // Scrolls at most three times, stopping as soon as the count leaves 100, since the second
        // page loads in the background; one successful load makes it 101 and ends the loop.
        for (int i = 0; i < 3 && list.getAdapter().getItemCount() == 100; i++) {
            list.scrollBy(0, 100000);
            app.idle(1000);
        }
        assertEquals(101, list.getAdapter().getItemCount());
        // Scrolls again to bring the newly added last row, bob, into view.
        list.scrollBy(0, 100000);
        app.idle(300);
        assertTrue(app.shows("Bob Tester"));

        app.typeShown(R.id.et_search, "bob");
        app.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000);
        app.screenshot("followers_02_search");
        assertEquals(1, list.getAdapter().getItemCount());
        Social.tapInRow(app, "Bob Tester", R.id.tv_follow_back);
        assertTrue(ProfileRoutes.isFollowing(app.backend.store, id(ann), id(bob)));
        // the list of those ann follows comes up, with bob
        app.screenshot("followers_03_following");
        assertTrue(Social.row(app, "Bob Tester").findViewById(R.id.tv_following).isShown());
    }

    @Test
    public void acceptAndRejectRequestsInMyFollowingAndSeeAnothersLists() throws Exception {
        OtherDevice annsTablet = new OtherDevice("ann", Social.PASSWORD);
        annsTablet.follow(id(carl));
        annsTablet.follow(id(dave));
        new OtherDevice("bob", Social.PASSWORD).follow(id(dave));
        // Ann turns private only after her own follows of carl and dave, so those stay plain
        // follows while carl's and dave's follows of her become requests.
        ann.addProperty("viewableProfile", false);
        new OtherDevice("carl", Social.PASSWORD).follow(id(ann));
        new OtherDevice("dave", Social.PASSWORD).follow(id(ann));
        Social.toConnect(app, "ann");
        BottomNavigationView nav = app.view(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.navigation_profile);
        app.waitFor(() -> app.shown(R.id.ll_following_count) != null, 5000);
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
        app.tap(R.id.ll_following_count);
        app.waitFor(() -> app.shows("Carl Tester"), 5000);

        // Carl's row offers a response because his request to follow ann is still pending.
        Social.tapInRow(app, "Carl Tester", R.id.tv_respond);
        app.screenshotWindows("following_01_respond");
        app.tap(R.id.btn_request_confirm);
        app.idle(1500);
        assertTrue(ProfileRoutes.isFollowing(app.backend.store, id(carl), id(ann)));
        // ann's followers come up, with carl
        assertTrue(app.shows("Carl Tester"));

        // Confirming moved the screen to ann's followers, so the Following tab is chosen again
        // before answering dave.
        Social.tab(app, "Following");
        Social.tapInRow(app, "Dave Tester", R.id.tv_respond);
        app.tap(R.id.btn_request_reject);
        app.idle(1500);
        assertNull(ProfileRoutes.relation(app.backend.store, id(dave), id(ann)));
        // Rejecting dave's request removes only his relation to ann; ann's own follow of dave is
        // untouched.
        assertTrue(ProfileRoutes.isFollowing(app.backend.store, id(ann), id(dave)));

        // dave's profile and his followers
        Social.tab(app, "Following");
        Social.tapInRow(app, "Dave Tester", R.id.ll_following);
        Social.openNext(app);
        assertEquals(ProfileActivity.class, app.current.getClass());
        app.tap(R.id.ll_followers_count);
        app.waitFor(() -> app.shows("Bob Tester"), 5000);
        app.screenshot("following_02_daves_followers");
        assertTrue(app.shows("Ann Tester"));
        // Ann does not follow bob, so his row in dave's followers offers a plain follow.
        assertTrue(Social.row(app, "Bob Tester").findViewById(R.id.tv_follow).isShown());
        app.typeShown(R.id.et_search, "bob");
        app.waitFor(() -> !app.shows("Ann Tester"), 5000);
        assertTrue(app.shows("Bob Tester"));
        assertFalse(app.shows("Ann Tester"));
    }

    @Test
    public void notificationsOfFollowsAndRequests() throws Exception {
        // Dave follows while ann is still public, so his is a plain follow; bob and carl follow
        // after she turns private and send requests.
        new OtherDevice("dave", Social.PASSWORD).follow(id(ann));
        ann.addProperty("viewableProfile", false);
        new OtherDevice("bob", Social.PASSWORD).follow(id(ann));
        new OtherDevice("carl", Social.PASSWORD).follow(id(ann));
        Social.toConnect(app, "ann");
        app.tap(R.id.action_notification);
        Activity main = Social.openNext(app);
        app.waitFor(() -> app.shows("Dave Tester"), 5000);
        app.screenshot("notifications_01");
        // The expected texts include the trailing space, so the comparison is exact.
        assertEquals("Sent a request to follow you ", text(Social.row(app, "Bob Tester"), R.id.tv_text_message));
        assertEquals("Followed you on Sprouter ", text(Social.row(app, "Dave Tester"), R.id.tv_text_message));

        Social.tapInRow(app, "Bob Tester", R.id.tv_accept);
        assertTrue(ProfileRoutes.isFollowing(app.backend.store, id(bob), id(ann)));
        // Accepting turns bob's request notification into a follow notification in place.
        assertEquals("Followed you on Sprouter ", text(Social.row(app, "Bob Tester"), R.id.tv_text_message));
        Social.tapInRow(app, "Carl Tester", R.id.tv_reject);
        assertNull(ProfileRoutes.relation(app.backend.store, id(carl), id(ann)));
        assertFalse(app.shows("Carl Tester"));

        // A long press on the row opens the delete confirmation.
        Social.row(app, "Dave Tester").findViewById(R.id.notification_layout).performLongClick();
        app.idle(300);
        app.screenshotWindows("notifications_02_delete");
        app.tap(R.id.btn_yes);
        app.idle(1500);
        assertFalse(app.shows("Dave Tester"));

        Social.tapInRow(app, "Bob Tester", R.id.notification_layout);
        Social.openNext(app);
        assertEquals(ProfileActivity.class, app.current.getClass());
        // Opened from a notification, the profile gets the user under "CONNECTION" rather than the
        // "GLOBAL_CONNECTION" extra the search uses.
        assertEquals(id(bob), ((User) app.current.getIntent().getSerializableExtra("CONNECTION")).getId());
    }

    /**
     * The row must contain a TextView with this id; its text is returned as a plain String.
     */
    private static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The phone's contacts (the platform's contacts provider): one contact a number. */
    public static class PhoneContacts extends android.content.ContentProvider {
        /**
         * Static so a test can set it before Robolectric creates the provider; empty by default,
         * giving an empty cursor.
         */
        static String[] numbers = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order and returns the same two columns
            // each time; contact ids count from 1 by position, so {"+1 555 777 1234", "555 0100
            // 999"} gives rows (1, "+1 555 777 1234") and (2, "555 0100 999").
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{
                    ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (int i = 0; i < numbers.length; i++) {
                cursor.addRow(new Object[]{i + 1, numbers[i]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // Read-only: inserts, updates and deletes change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /*
     * Helpers
     */

    /** The web-profile address that a user's QR code holds (the app's own code is drawn the same way). */
    static String profileUrl(String username) {
        // The address is the profile_base_url string followed by the username and "?scan=1", for
        // bob the base then "bob?scan=1".
        return RuntimeEnvironment.getApplication().getString(R.string.profile_base_url) + username + "?scan=1";
    }

    /**
     * The scanner's preview is up once the system made its surface; then the camera it opened is the one in front of
     * the code.
     */
    private Camera cameraShowing() {
        // Expects the scanner view's first child to be the SurfaceView the preview draws on.
        SurfaceView surface = (SurfaceView) ((ViewGroup) app.shown(R.id.scanner_view)).getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        // Calling surfaceCreated on each registered callback stands in for the system creating the
        // surface, which the scanner waits for before opening the camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        app.idle(300);
        // Reads the private fields mCodeScanner and camera by reflection, so renaming either field
        // in the fragment or the scanner breaks this helper.
        Object scanner = ReflectionHelpers.getField(((FragmentActivity) app.current).getSupportFragmentManager()
                .findFragmentById(R.id.frame_container), "mCodeScanner");
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        assertNotNull("the scanner opened no camera", camera);
        return camera;
    }

    /**
     * Draws each matrix cell as one opaque black or white pixel; a side of 300 means 90,000
     * setPixel calls.
     */
    static Bitmap qrImage(String text, int side) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        Bitmap image = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                image.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        return image;
    }

    /** A photo in the phone's gallery. */
    static Uri galleryImage(Bitmap image) {
        // nanoTime keeps each URI distinct, so registering several images never reuses one.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded image keeps every module of the code sharp.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** A camera preview frame (NV21) that shows the code in the middle of a white card. */
    static byte[] frame(String text, int width, int height) throws Exception {
        // The code covers three quarters of the shorter side: a 640 by 480 preview gives side 360,
        // left 140 and top 60.
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a width by height luma plane followed by a half-size interleaved chroma
        // plane, so 640 by 480 needs 460,800 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, so only the luma written below matters; the loop overwrites just
        // the first width times height bytes.
        Arrays.fill(data, (byte) 128);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && matrix.get(x - left, y - top);
                // 16 and 235 are the ends of the usual video luma range, dark for set modules and
                // white for the card around the code.
                data[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        return data;
    }
}
