/*
 * Robolectric tests that drive the app's profile screens as a user would and check both the screen
 * and the stub backend's store. setUp makes three users: ann, who signs in in every test; bob, a
 * public profile with a bio, website, viewable email and a linked Instagram; and carl, a private
 * profile with a linked Twitter. Backend calls made as another user through screens.as before
 * signIn set up follows or requests in advance; the same calls made mid-test change the store
 * behind a screen that is already showing. Each test then checks shown text, dialog text, started
 * intents and the follow and block records read through ProfileRoutes.
 */
package com.allelor.sprouter.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.chat.MessageActivity;
import com.allelor.sprouter.view.followList.FollowListFragment;
import com.allelor.sprouter.view.globalSearch.QrCodeSharing.QrCodeSharingFragment;
import com.allelor.sprouter.view.profile.user.ProfileFragment;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import stubserver.ProfileRoutes;
import stubserver.Store;

/**
 * Profiles: one's own, someone else's public and private one, and what can be done from them (follow and its
 * answers, block, share, chat, the follow lists, the linked networks and contact details).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ProfilesTest {
    /**
     * The one password given to all three users; each test signs in as ann with it.
     */
    private static final String PASSWORD = "secret123";
    private AppDriver app;
    private Screens screens;
    private JsonObject ann;
    private JsonObject bob;
    private JsonObject carl;

    /**
     * Users are added and given extra properties before anyone signs in. The tests later find
     * these properties on screen (bob's bio, website and email), so changes to the object addUser
     * returns reach what the backend serves.
     */
    @Before
    public void setUp() throws Exception {
        app = Screens.driver();
        screens = new Screens(app);
        ann = app.addUser("ann", "ann@example.com", PASSWORD);
        bob = app.addUser("bob", "bob@example.com", PASSWORD);
        bob.addProperty("bio", "Grows tomatoes");
        bob.addProperty("website", "bob.example.com");
        bob.addProperty("viewableEmail", true);
        // The network id 501 comes back in linkedNetworkEmailAndWebsite as the connection_id of
        // the recorded social click, which ties that click to this link.
        Screens.link(bob, 501, "instagram", "bob_gram");
        carl = app.addUser("carl", "carl@example.com", PASSWORD);
        // With viewableProfile false carl is private: his Twitter stays hidden and a follow of him
        // becomes a request with status "pending" instead of an accepted follow.
        carl.addProperty("viewableProfile", false);
        Screens.link(carl, 502, "twitter", "carl_tw");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, whether it passed or failed.
        app.stop();
    }

    private ProfileFragment profile() {
        return (ProfileFragment) screens.page();
    }

    /**
     * Looks up the follow record from follower to followed in the backend store and returns its
     * "status", or null when there is none. For example, after ann taps Follow on bob's public
     * profile, relation(ann, bob) returns "accepted".
     */
    private String relation(JsonObject follower, JsonObject followed) {
        JsonObject f = ProfileRoutes.relation(app.backend.store, Screens.id(follower), Screens.id(followed));
        return f == null ? null : Store.str(f, "status");
    }

    @Test
    public void myProfileShowsTheAccount() throws Exception {
        ann.addProperty("bio", "Loves hiking");
        ann.addProperty("website", "ann.example.com");
        Screens.link(ann, 601, "instagram", "ann_gram");
        // bob follows ann before she signs in, so her header is expected to read 1 follower and 0
        // following.
        screens.as(bob, "POST", "api/v2/follow", "user_id=" + Screens.id(ann));
        screens.signIn("ann", PASSWORD);
        screens.tab(R.id.navigation_profile);
        // The profile asks for the storage (offline pictures) first.
        app.answerPermissions(true);
        assertTrue(app.waitFor(() -> app.shows("Ann Tester"), 3000));
        // the first visit walks through two tips: the menu, then the Uniposts tab
        assertTrue(app.shows("Menu with more features, settings and additional information"));
        app.screenshotWindows("profile_first_tip");
        // dismissTooltips returns how many tips it closed. Exactly 2 means no third tip sits in
        // front of the expanded profile.
        assertEquals(2, app.dismissTooltips());
        app.tap(R.id.btn_expand_view_my_profile);
        screens.shot("profile_mine");

        String text = screens.windowText();
        // The expected prefix lists the header's texts in screen order, one per line: username,
        // follower count, following count, full name, bio, then the Edit profile button.
        assertTrue(text, text.startsWith("ann\n1\nFollowers\n0\nFollowing\nAnn Tester\nLoves hiking\nEdit profile"));
        assertTrue(text, text.contains("ann.example.com"));
        assertTrue(text, text.contains("SOCIAL MEDIA\nInstagram\nAdd"));
    }

    @Test
    public void publicProfileFollowThenUnfollow() throws Exception {
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("bob", "Bob Tester");
        screens.shot("profile_public");
        assertTrue(screens.windowText().contains("bob\n0\nFollowers\n0\nFollowing\nBob Tester\nGrows tomatoes\nFollow"));
        assertTrue(app.shows("Instagram"));

        app.tap(R.id.btn_follow);
        assertTrue(app.waitFor(() -> app.shows("Following"), 3000));
        assertEquals("accepted", relation(ann, bob));
        // waitFor is needed because the count is redrawn only after the follow's answer arrives,
        // which can be after the button already reads Following.
        assertTrue(app.waitFor(() -> screens.windowText().contains("bob\n1\nFollowers"), 3000));

        app.tap(R.id.btn_following);
        assertTrue(screens.dialogText(), screens.dialogText().contains("Are you sure you want to unfollow bob?"));
        screens.clickInDialog(R.id.btn_unfollow_yes);
        assertTrue(app.waitFor(() -> screens.dialogText().contains("Removed Bob Tester from your followers."), 3000));
        screens.shot("profile_unfollowed");
        // After the unfollow is confirmed the store has no record left, so relation returns null.
        assertNull(relation(ann, bob));
        assertTrue(app.shows("Follow"));
    }

    @Test
    public void privateProfileRequestThenCancel() throws Exception {
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("carl", "Carl Tester");
        screens.shot("profile_private");
        assertTrue(app.shows("This account is private"));
        assertFalse(app.shows("Twitter"));

        app.tap(R.id.btn_follow);
        assertTrue(app.waitFor(() -> app.shows("Requested"), 3000));
        assertEquals("pending", relation(ann, carl));
        // A request is not a follow: the networks stay hidden.
        assertTrue(app.shows("This account is private"));

        app.tap(R.id.btn_requested);
        assertTrue(screens.dialogText(), screens.dialogText().contains("carl"));
        screens.clickInDialog(R.id.btn_cancel_request_yes);
        assertTrue(app.waitFor(() -> app.shows("Follow"), 3000));
        assertNull(relation(ann, carl));
    }

    @Test
    public void followBack() throws Exception {
        screens.as(bob, "POST", "api/v2/follow", "user_id=" + Screens.id(ann));
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("bob", "Bob Tester");
        assertTrue(app.shows("Follow back"));
        app.tap(R.id.btn_followBack);
        assertTrue(app.waitFor(() -> app.shows("Following"), 3000));
        assertEquals("accepted", relation(ann, bob));
        assertEquals("accepted", relation(bob, ann));
    }

    @Test
    public void acceptAndRejectRequests() throws Exception {
        // ann is private here, so the follows from bob and carl are only requests, and their
        // profiles offer Respond.
        ann.addProperty("viewableProfile", false);
        screens.as(bob, "POST", "api/v2/follow", "user_id=" + Screens.id(ann));
        screens.as(carl, "POST", "api/v2/follow", "user_id=" + Screens.id(ann));
        screens.signIn("ann", PASSWORD);

        Activity main = screens.openProfileOf("bob", "Bob Tester");
        assertTrue(app.shows("Respond"));
        app.tap(R.id.btn_respond);
        screens.shot("profile_respond");
        screens.clickInDialog(R.id.btn_request_confirm);
        // Confirming accepts bob's request (bob to ann becomes "accepted"). ann still does not
        // follow bob, so her button turns to Follow back.
        assertTrue(app.waitFor(() -> app.shows("Follow back"), 3000));
        assertEquals("accepted", relation(bob, ann));

        // Returns to the screen that openProfileOf returned, so the next profile opens from the
        // same starting point.
        app.finishTo(main);
        screens.openProfileOf("carl", "Carl Tester");
        app.tap(R.id.btn_respond);
        screens.clickInDialog(R.id.btn_request_reject);
        assertTrue(app.waitFor(() -> app.shows("Follow"), 3000));
        // Rejecting deletes carl's request, so no record remains.
        assertNull(relation(carl, ann));
    }

    @Test
    public void rejectingAWithdrawnRequestSaysWhy() throws Exception {
        ann.addProperty("viewableProfile", false);
        screens.as(carl, "POST", "api/v2/follow", "user_id=" + Screens.id(ann));
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("carl", "Carl Tester");
        app.tap(R.id.btn_respond);
        // carl takes his request back while ann answers it
        screens.as(carl, "DELETE", "api/v2/unfollow/" + Screens.id(ann), null);
        screens.clickInDialog(R.id.btn_request_reject);
        assertTrue(app.waitFor(() -> "This follow request is no longer there.".equals(app.lastToast()), 3000));
    }

    @Test
    public void blockAndUnblock() throws Exception {
        screens.as(bob, "POST", "api/v2/follow", "user_id=" + Screens.id(ann));
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("bob", "Bob Tester");

        app.tap(R.id.toolbar_menu_other_profile);
        app.tap(R.id.tv_block);
        assertTrue(screens.dialogText(), screens.dialogText().contains("Are you sure you want to block bob?"));
        screens.clickInDialog(R.id.btn_block_user_yes);
        assertTrue(app.waitFor(() -> screens.dialogText().contains("You have blocked bob"), 3000));
        assertTrue(app.waitFor(() -> app.shows("You have blocked this user"), 3000));
        screens.shot("profile_blocked");
        assertTrue(ProfileRoutes.isBlocked(app.backend.store, Screens.id(ann), Screens.id(bob)));
        // Blocking ends the follow bob had toward ann. bob's follower count still reads 0 and his
        // networks are hidden.
        assertNull(relation(bob, ann));
        assertFalse(app.shows("Instagram"));
        assertTrue(screens.windowText().contains("bob\n0\nFollowers"));

        // The block's result dialog is still open and has to be closed before the toolbar menu can
        // be tapped again.
        screens.closeDialogs();
        app.tap(R.id.toolbar_menu_other_profile);
        app.tap(R.id.tv_un_block);
        screens.clickInDialog(R.id.btn_unblock_user_yes);
        assertTrue(app.waitFor(() -> screens.dialogText().contains("You have unblocked bob"), 3000));
        assertFalse(ProfileRoutes.isBlocked(app.backend.store, Screens.id(ann), Screens.id(bob)));
        assertTrue(app.waitFor(() -> app.shows("Instagram") && app.shows("Follow"), 3000));
    }

    @Test
    public void shareTheLinkAndTheQrCode() throws Exception {
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("bob", "Bob Tester");
        String base = app.current.getString(R.string.profile_base_url);

        app.tap(R.id.toolbar_menu_other_profile);
        app.tap(R.id.tv_share_profile);
        Intent chooser = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link is the profile base URL followed by the username.
        assertEquals(base + "bob", share.getStringExtra(Intent.EXTRA_TEXT));

        app.tap(R.id.toolbar_menu_other_profile);
        app.tap(R.id.tv_share_qr);
        screens.shot("profile_qr");
        ImageView qr = screens.inDialog(R.id.iv_qr);
        // The QR image is decoded back to text. It holds the same link with "?scan=1" appended.
        assertEquals(base + "bob?scan=1", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        // Sharing the code: the storage is asked for, then the code's own page opens for bob.
        screens.clickInDialog(R.id.iv_share_qr);
        app.answerPermissions(true);
        assertTrue(app.waitFor(() -> screens.page() instanceof QrCodeSharingFragment, 3000));
        screens.shot("profile_qr_sharing");
        assertEquals("bob", ((com.allelor.sprouter.data.model.User) screens.page().getArguments()
                .getSerializable("userObject")).getUsername());
    }

    @Test
    public void privateProfileQrCodeAsksFirst() throws Exception {
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("carl", "Carl Tester");
        app.tap(R.id.toolbar_menu_other_profile);
        app.tap(R.id.tv_share_qr);
        // For a private profile a notice comes before the code; the positive button goes on to
        // show it.
        assertTrue(screens.dialogText(), screens.dialogText().contains("This profile is private"));
        screens.dialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        ImageView qr = screens.inDialog(R.id.iv_qr);
        assertEquals(app.current.getString(R.string.profile_base_url) + "carl?scan=1",
                decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    @Test
    public void chatFromAProfile() throws Exception {
        // bob has used the chat on his phone.
        Map<String, Object> chatUser = new HashMap<>();
        chatUser.put("id", Screens.id(bob));
        chatUser.put("name", "Bob Tester");
        chatUser.put("username", "bob");
        chatUser.put("status", "offline");
        FirebaseDatabase.getInstance().getReference("ChatUser").child(Screens.id(bob)).setValue(chatUser);
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("bob", "Bob Tester");

        app.tap(R.id.iv_chat);
        // Without a follow the chat refuses with this dialog and no message screen starts.
        assertTrue(screens.dialogText(), screens.dialogText().contains("You are not connected to this user to send message"));
        screens.press(com.afollestad.materialdialogs.DialogAction.POSITIVE);

        app.tap(R.id.btn_follow);
        assertTrue(app.waitFor(() -> app.shows("Following"), 3000));
        app.tap(R.id.iv_chat);
        Intent chat = shadowOf(app.current).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // Once ann follows bob, the chat opens MessageActivity and passes bob's id in the "userid"
        // extra.
        assertEquals(Screens.id(bob), chat.getStringExtra("userid"));
    }

    @Test
    public void followListsFromAProfile() throws Exception {
        // carl and ann both follow bob, so his followers list should show both names while his
        // following list is empty.
        screens.as(carl, "POST", "api/v2/follow", "user_id=" + Screens.id(bob));
        screens.as(ann, "POST", "api/v2/follow", "user_id=" + Screens.id(bob));
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("bob", "Bob Tester");
        app.tap(R.id.ll_followers_count);
        assertTrue(app.waitFor(() -> screens.page() instanceof FollowListFragment && app.shows("Carl Tester"), 3000));
        screens.shot("profile_followers");
        assertTrue(app.shows("Ann Tester"));
        // Searched by name.
        app.typeShown(R.id.et_search, "car");
        assertTrue(app.waitFor(() -> app.shows("Carl Tester") && !app.shows("Ann Tester"), 3000));
        // bob's following: nobody.
        app.clickText("Following");
        assertTrue(app.waitFor(() -> !app.shows("Carl Tester"), 3000));
    }

    @Test
    public void linkedNetworkEmailAndWebsite() throws Exception {
        // The phone number is shown only together with viewablePhone true; the last assertions
        // check that the row is visible.
        bob.addProperty("phone", "+12015550123");
        bob.addProperty("viewablePhone", true);
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("bob", "Bob Tester");

        app.clickText("Instagram");
        Intent network = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, network.getAction());
        assertTrue(network.getDataString(), network.getDataString().contains("bob_gram"));
        // The tap records one social click in the store. It carries the link's id 501 and the id
        // of the user who tapped, ann.
        assertTrue(app.waitFor(() -> ProfileRoutes.socialClicks(app.backend.store).size() == 1, 3000));
        JsonObject click = ProfileRoutes.socialClicks(app.backend.store).get(0);
        assertEquals(501, click.get("connection_id").getAsInt());
        assertEquals(Screens.id(ann), Store.str(click, "user_id"));

        app.tap(R.id.btn_expand_view);
        screens.shot("profile_details");
        app.tap(R.id.tv_email);
        Intent email = shadowOf(app.current).getNextStartedActivity();
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("bob@example.com", email.getData().getSchemeSpecificPart());
        app.tap(R.id.tv_website);
        Intent website = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://bob.example.com", website.getDataString());
        assertEquals(View.VISIBLE, app.view(R.id.layout_phonenum).getVisibility());
        assertEquals("+12015550123", ((TextView) app.view(R.id.tv_phone_number)).getText().toString());
    }

    // ------------------------------------------------------------------------------------------ rules and errors

    @Test
    public void refusedFollowAndVanishedRequest() throws Exception {
        // ann is private so that carl's follow is a pending request she can answer later in the
        // test.
        ann.addProperty("viewableProfile", false);
        screens.as(carl, "POST", "api/v2/follow", "user_id=" + Screens.id(ann));
        screens.signIn("ann", PASSWORD);

        // bob blocks ann while she looks at his profile: her follow is refused.
        Activity main = screens.openProfileOf("bob", "Bob Tester");
        // asJson returns the HTTP status; 200 means the block was stored before ann taps Follow.
        assertEquals(200, screens.asJson(bob, "POST", "api/v2/blockuser", "{\"uuid\":\"" + Screens.id(ann) + "\"}"));
        app.tap(R.id.btn_follow);
        // The follow is refused with "User not found." and no record is created.
        assertTrue(app.waitFor(() -> screens.dialogText().contains("User not found."), 3000));
        screens.shot("profile_follow_refused");
        assertNull(relation(ann, bob));

        // carl takes his request back while ann is about to answer it.
        app.finishTo(main);
        screens.openProfileOf("carl", "Carl Tester");
        assertTrue(app.shows("Respond"));
        // carl withdraws before the Respond dialog opens. Confirming then finds nothing and gets
        // the same toast that the reject gets.
        screens.as(carl, "DELETE", "api/v2/unfollow/" + Screens.id(ann), null);
        app.tap(R.id.btn_respond);
        screens.clickInDialog(R.id.btn_request_confirm);
        assertTrue(app.waitFor(() -> "This follow request is no longer there.".equals(app.lastToast()), 3000));
        assertNull(relation(carl, ann));
    }

    @Test
    public void profileThatCannotLoadOffersRetry() throws Exception {
        screens.signIn("ann", PASSWORD);
        screens.tab(R.id.navigation_search);
        app.tap(R.id.action_search);
        app.typeShown(R.id.et_mm_search, "bob");
        assertTrue(app.waitFor(() -> app.shows("Bob Tester"), 5000));
        // bob blocks ann after the search showed him.
        assertEquals(200, screens.asJson(bob, "POST", "api/v2/blockuser", "{\"uuid\":\"" + Screens.id(ann) + "\"}"));
        app.clickText("Bob Tester");
        screens.open();
        assertTrue(app.waitFor(() -> app.shows("User not found."), 3000));
        screens.shot("profile_not_found");

        // He changes his mind; Retry loads the profile.
        screens.as(bob, "DELETE", "api/v2/unblockuser/" + Screens.id(ann), null);
        app.clickText("Retry");
        assertTrue(app.waitFor(() -> app.shows("Bob Tester") && app.shows("Follow"), 3000));
    }

    @Test
    public void privateProfileKeepsItsListsAndDetails() throws Exception {
        // Even with viewableEmail true, the email stays hidden until carl accepts ann.
        carl.addProperty("viewableEmail", true);
        screens.signIn("ann", PASSWORD);
        screens.openProfileOf("carl", "Carl Tester");
        app.tap(R.id.ll_followers_count);
        app.tap(R.id.ll_following_count);
        // Neither count tap leaves the profile, so carl's follow lists stay closed to ann.
        assertTrue(screens.page() instanceof ProfileFragment);
        // Neither the details nor the chat can be opened before carl accepts.
        assertNull(app.shown(R.id.btn_expand_view));
        assertNull(app.shown(R.id.iv_chat));
        assertFalse(screens.windowText().contains("carl@example.com"));
    }

    /**
     * Copies the bitmap's ARGB pixels into an array for a zxing luminance source, binarizes it and
     * reads one QR code. If no code is found, zxing throws and the test fails.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
