/*
 * Robolectric tests that sign a user into the app through AppDriver and check the Connect tab's
 * input rules and refusals against a stub backend. Each test first sets up server state, often
 * through an OtherDevice session acting for one of the three users. It then opens the Connect tab
 * with the Social helpers and checks the shown text, the toasts and the stub store's relations.
 * Server state has to be prepared before Social.toConnect signs in, so that the screens load it.
 * setUp and tearDown give each test a new driver and new users.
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
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.ProfileRoutes;

/** The rules and error paths that the Connect tab's jobs rest on: input checks, refusals and their messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchRulesTest {
    /**
     * One driver per test; tests reach the stub backend's data through app.backend.store.
     */
    private AppDriver app;
    /**
     * The user records the backend holds; tests pass their ids through Social.id and may edit a
     * record, as ann's is, before signing in.
     */
    private JsonObject ann;
    private JsonObject bob;
    private JsonObject carl;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // All three share Social.PASSWORD, so both OtherDevice and Social.toConnect can sign in as
        // any of them.
        ann = app.addUser("ann", "ann@example.com", Social.PASSWORD);
        bob = app.addUser("bob", "bob@example.com", Social.PASSWORD);
        carl = app.addUser("carl", "carl@example.com", Social.PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        // Stopping here lets the next test's setUp start from a new driver with nothing left over.
        app.stop();
    }

    @Test
    public void searchNeedsTwoCharactersAndSaysWhenNoOneIsFound() throws Exception {
        // Another session of ann opens carl from search, which puts carl into ann's recent
        // searches on the server before the app signs in.
        new OtherDevice("ann", Social.PASSWORD).openFromSearch(id(carl));
        Social.toConnect(app, "ann");
        // one character: the recent searches, not a search
        Social.search(app, "b");
        assertTrue(app.shows("Recent"));
        assertTrue(app.shows("Carl Tester"));
        // bob would match "b", so his absence shows that no search ran.
        assertFalse(app.shows("Bob Tester"));

        // Two characters are enough to search, and "zz" matches none of the three users, so the
        // result is empty.
        Social.search(app, "zz");
        app.screenshot("rules_search_none");
        assertTrue(app.shows("No Users found"));
        assertFalse(app.shows("Carl Tester"));
    }

    @Test
    public void offlineTheConnectTabSaysSoAndChangesNothing() throws Exception {
        // The tablet is kept so that ann's recent searches can be read back from the server at the
        // end.
        OtherDevice annsTablet = new OtherDevice("ann", Social.PASSWORD);
        annsTablet.openFromSearch(id(carl));
        Social.toConnect(app, "ann");
        // Empty text shows the recent list, loaded while still online.
        Social.search(app, "");
        assertTrue(app.shows("Carl Tester"));
        // From here the app sees no network, and both the search and the removal below must stop
        // at the offline message.
        offline();

        Social.search(app, "bo");
        // The offline message is a custom-view toast, hence latestToast rather than app.lastToast.
        assertEquals("You are offline. Check your internet connection.", latestToast());
        assertFalse(app.shows("Bob Tester"));

        // Cleared so that the second check cannot pass on the first toast.
        ShadowToast.reset();
        Social.search(app, "");
        Social.tapInRow(app, "Carl Tester", R.id.iv_remove);
        assertEquals("You are offline. Check your internet connection.", latestToast());
        assertTrue(app.shows("Carl Tester"));
        // The server's recent list still holds carl, so the removal was never sent.
        assertEquals(Collections.singletonList("carl"), annsTablet.recentSearches());
    }

    @Test
    public void aCodeOfNoUserIsAnInvalidScanAndAPictureWithoutACodeFindsNoUser() throws Exception {
        Social.toConnect(app, "ann");
        app.tap(R.id.tv_scanqr);
        app.tap(R.id.iv_import);
        // Taking the gallery intent off the started list gives the intent that the picked picture
        // is delivered to.
        Intent pick = Social.started(app);
        // A 300-pixel QR code of a profile URL for a username that no user has.
        shadowOf(app.current).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(SearchJobsTest.galleryImage(SearchJobsTest.qrImage(SearchJobsTest.profileUrl("nobody"), 300))));
        // Decoding and the lookup finish later, so the test waits up to 5 s for the toast.
        app.waitFor(() -> "Invalid scan".equals(app.lastToast()), 5000);
        assertEquals("Invalid scan", app.lastToast());

        // the scanner stays open: another picture
        app.tap(R.id.iv_import);
        pick = Social.started(app);
        // A plain white bitmap holds no code to decode.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        shadowOf(app.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(SearchJobsTest.galleryImage(blank)));
        app.idle(500);
        assertEquals("User not found", app.lastToast());
        // Nothing was started, so no profile screen opened.
        assertNull(shadowOf(app.current).peekNextStartedActivity());
    }

    @Test
    public void aRefusedFollowShowsTheServersMessage() throws Exception {
        // ann blocks bob from another session, so the server refuses ann's follow of bob.
        new OtherDevice("ann", Social.PASSWORD).block(id(bob));
        Social.toConnect(app, "ann");
        Social.search(app, "bob");
        Social.tapInRow(app, "Bob Tester", R.id.tv_follow);
        app.screenshotWindows("rules_follow_refused");
        assertTrue(app.shows("Unblock this user to follow them."));
        // The store keeps no relation from ann to bob.
        assertNull(ProfileRoutes.relation(app.backend.store, id(ann), id(bob)));
    }

    @Test
    public void notificationsRefuseWhatCannotBeDone() throws Exception {
        // A non-viewable profile turns the two follows below into requests that ann must answer,
        // which fill her notification list.
        ann.addProperty("viewableProfile", false);
        new OtherDevice("bob", Social.PASSWORD).follow(id(ann));
        OtherDevice carlsPhone = new OtherDevice("carl", Social.PASSWORD);
        carlsPhone.follow(id(ann));
        Social.toConnect(app, "ann");
        app.tap(R.id.action_notification);
        // The notification icon starts another activity, and openNext opens it over the main
        // screen.
        Social.openNext(app);
        app.waitFor(() -> app.shows("Carl Tester"), 5000);

        // a request waiting for an answer stays
        Social.row(app, "Bob Tester").findViewById(R.id.notification_layout).performLongClick();
        app.idle(300);
        assertEquals("Cannot delete this notification", app.lastToast());
        assertNull(app.shown(R.id.btn_yes));

        // a request taken back meanwhile cannot be accepted
        carlsPhone.unfollow(id(ann));
        Social.tapInRow(app, "Carl Tester", R.id.tv_accept);
        assertEquals("This follow request is no longer there.", app.lastToast());
        assertNull(ProfileRoutes.relation(app.backend.store, id(carl), id(ann)));
    }

    @Test
    public void followListSearchNeedsThreeCharactersAndSaysWhenNoOneIsFound() throws Exception {
        new OtherDevice("bob", Social.PASSWORD).follow(id(ann));
        new OtherDevice("carl", Social.PASSWORD).follow(id(ann));
        Social.toConnect(app, "ann");
        BottomNavigationView nav = app.view(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.navigation_profile);
        app.waitFor(() -> app.shown(R.id.ll_followers_count) != null, 5000);
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
        app.tap(R.id.ll_followers_count);
        RecyclerView list = app.shown(R.id.recycler_view);
        // Both followers loaded: the unfiltered count the searches below are measured against.
        app.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000);

        // "bo" is below the three-character minimum, so the list stays at 2 even though only bob
        // matches.
        app.typeShown(R.id.et_search, "bo");
        app.idle(1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Long enough to search, and no follower matches, so the list drops to 0.
        app.typeShown(R.id.et_search, "bobby");
        app.idle(1500);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(app.shows("No user found"));
        // The cross clears the text, and the full list of 2 comes back.
        app.tap(R.id.img_cross);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(app.shows("No user found"));

        // ann follows no one: the empty list
        Social.tab(app, "Following");
        // With no one followed, the list shows its empty view.
        app.waitFor(() -> app.shown(R.id.tv_empty) != null, 5000);
        assertNotNull(app.shown(R.id.tv_empty));
    }

    @Test
    public void aClosedSuggestionComesBackOnRefreshAndContactsNotOnSprouterSuggestNoOne() throws Exception {
        // bob follows ann, which makes him one of her suggestions.
        new OtherDevice("bob", Social.PASSWORD).follow(id(ann));
        Social.toConnect(app, "ann");
        app.tap(R.id.action_suggested_followers);
        app.waitFor(() -> app.shows("Bob Tester"), 5000);
        // Closing hides the row on the screen only; the refresh below loads him again.
        Social.tapInRow(app, "Bob Tester", R.id.iv_close);
        assertFalse(app.shows("Bob Tester"));
        Social.pullDown(app, app.shown(R.id.swipeRefreshLayout));
        app.waitFor(() -> app.shows("Bob Tester"), 5000);
        assertTrue(app.shows("Bob Tester"));

        // One contact whose number belongs to no user, so the contact search finds no one.
        SearchJobsTest.PhoneContacts.numbers = new String[]{"+44 20 7946 0000"};
        // Registers the stub contacts provider under the contacts authority, so the app's query
        // reads it.
        Robolectric.setupContentProvider(SearchJobsTest.PhoneContacts.class, ContactsContract.AUTHORITY);
        app.tap(R.id.sf_contact);
        // Grants the contacts permission that the contact search asks for.
        app.answerPermissions(true);
        app.waitFor(() -> app.shown(R.id.tv_empty) != null, 5000);
        assertTrue(app.shows("No suggested followers"));
    }

    /**
     * Clears the active network in the shadow ConnectivityManager, so the app's connectivity
     * checks see none.
     */
    private void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** The text of the last toast, also when it is a custom view (the offline message). */
    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A plain text toast has no view and its text comes from the shadow; a custom toast's text
        // has to be found in its view tree.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return findText(toast.getView());
    }

    /**
     * Depth-first in child order, it returns the text of the first TextView it meets, or null if
     * the tree holds none; with several TextViews only the first one counts.
     */
    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = findText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
