/*
 * Robolectric tests that drive the posting screens as a signed-in user and check that each posting
 * rule refuses with its own message. They also check that the server's sent, scheduled or draft
 * lists stay unchanged afterwards. Each test links networks for the user, signs in, opens the post
 * tab and acts through AppDriver clicks and typing. It then reads dialogs, toasts, switch states
 * and server lists through Screens. Some tests use a second Device session to change a post on the
 * server between steps, so the app meets state it did not create itself.
 */
package com.allelor.sprouter.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.posting.postingSelection.PostSelectFragment;
import com.allelor.sprouter.view.posting.uniPost.UniPostFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

/** The checks and refusals that the posting jobs rest on, each as the user meets it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostingRulesTest {
    /**
     * Drives the app under test: clicks, typing, view lookup, idling and the current activity.
     */
    private AppDriver app;
    /**
     * Screen helper built on app; its userId is set from the created user in setUp.
     */
    private Screens screens;
    /**
     * The user's JSON record from addUser; a test may change its networks array in place before
     * signing in.
     */
    private JsonObject ann;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        screens = new Screens(app);
        ann = app.addUser("ann", "ann@example.com", "secret123");
        screens.userId = ann.get("id").getAsString();
        // Grants storage and camera permissions up front, so picking media in the tests runs
        // without permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The media lists are cleared through a static call, so they outlive a test instance;
        // clearing them here keeps an earlier test's picks out.
        Screens.clearMediaLists();
    }

    @After
    public void tearDown() throws Exception {
        // Screens are closed before the driver stops.
        screens.closeAll();
        app.stop();
    }

    /**
     * Every test links its networks with Screens.link before calling this, so they are in place
     * when the user signs in.
     */
    private void toPostTab() throws Exception {
        screens.signIn("ann", "secret123");
        screens.openPostTab();
    }

    /** Opens a media post with the files picked in the gallery. */
    private void mediaPost(File... files) {
        app.click(R.id.tv_media_post);
        screens.pickMedia(files);
    }

    /** Taps Share and returns the dialog it shows, dismissed after. */
    private String shareRefused() {
        screens.menu(R.id.action_share);
        String shown = screens.dialogText();
        if (!shown.isEmpty()) screens.answer(DialogAction.POSITIVE);
        return shown;
    }

    /**
     * Counts page 0 of the server's sent-post history, so 0 means no share reached the server.
     */
    private int sentPosts() throws Exception {
        return screens.get("api/v2/posthistory/0").getAsJsonArray().size();
    }

    @Test
    public void textPostNeedsANetworkAndText() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        app.click(R.id.tv_text_post);
        app.type(R.id.et_status, "Hello");
        // This share has text but no network switched on.
        assertEquals("Uh oh! Please select at least one social network to share to", shareRefused());
        // Whitespace-only text with a network on is refused as having no description.
        app.type(R.id.et_status, "   ");
        app.click(R.id.sw_twitter);
        assertEquals("Uh oh! Please enter description to post", shareRefused());
        assertEquals(0, sentPosts());
    }

    @Test
    public void scheduleMustBeLaterAndNotToInstagram() throws Exception {
        Screens.link(ann, "twitter");
        Screens.link(ann, "instagram");
        toPostTab();
        mediaPost(screens.image("a.jpg"));
        app.click(R.id.sw_twitter);
        app.click(R.id.sw_datetimepicker);
        // Midnight today is never later than now, so the schedule check must reject it.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        screens.pickTime(midnight);
        assertEquals("Uh oh! Scheduled date and time cannot be less than or equal to current time", screens.dialogText());
        screens.answer(DialogAction.POSITIVE);
        // A rejected time also turns the schedule switch back off.
        assertFalse(((Switch) app.view(R.id.sw_datetimepicker)).isChecked());

        app.click(R.id.sw_instagram);
        app.click(R.id.sw_datetimepicker);
        // With Instagram on, turning on scheduling is refused with a toast instead of a dialog.
        assertEquals("You cannot schedule a post to instagram and facebook wall", ShadowToast.getTextOfLatestToast());
        assertFalse(((Switch) app.view(R.id.sw_datetimepicker)).isChecked());
        // Neither attempt stored a scheduled post on the server.
        assertEquals(0, screens.get("api/v2/scheduledpostHistory/0").getAsJsonArray().size());
    }

    @Test
    public void customisingNeedsAPostAndTwoNetworks() throws Exception {
        Screens.link(ann, "twitter");
        Screens.link(ann, "linkedin");
        toPostTab();
        app.click(R.id.tv_text_post);
        app.click(R.id.sw_twitter);
        app.click(R.id.tv_customize);
        // Customising is checked for text first, with only one network on.
        assertEquals("Please compose post before customization", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_status, "Only one network");
        app.click(R.id.tv_customize);
        assertEquals("Select atleast 2 social media to be able to use Customize Posting", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the single-post screen in place.
        assertEquals(UniPostFragment.class, screens.fragment().getClass());
    }

    @Test
    public void offlineShareIsHeldUntilOnlineAgain() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        app.click(R.id.tv_text_post);
        app.type(R.id.et_status, "Written on the train");
        app.click(R.id.sw_twitter);
        // The active network is kept so it can be restored after the offline share.
        ConnectivityManager connectivity = (ConnectivityManager) app.current.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screens.menu(R.id.action_share);
        // The offline toast uses a custom view, so its text is read from the TextViews inside that
        // view.
        assertEquals("[You are offline. Check your internet connection.]",
                Screens.texts(ShadowToast.getLatestToast().getView()).toString());
        assertEquals(0, sentPosts());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        screens.menu(R.id.action_share);
        // The wait lets the request finish and the screen return to post selection.
        app.idle(2000);
        assertEquals(PostSelectFragment.class, screens.fragment().getClass());
        assertEquals(1, sentPosts());
    }

    @Test
    public void expiredLinkedInAsksToReconnect() throws Exception {
        Screens.link(ann, "linkedin");
        // Index 0 is the LinkedIn entry, since it is the only network linked.
        JsonObject linkedin = ann.getAsJsonArray("networks").get(0).getAsJsonObject();
        // An expiry in the past makes switching LinkedIn on ask for a reconnect.
        linkedin.addProperty("expires_at", "2020-01-01 00:00:00");
        toPostTab();
        app.click(R.id.tv_text_post);
        app.click(R.id.sw_linkedin);
        assertEquals("Uh oh! Your LinkedIn token has expired. Please reconnect ..", screens.dialogText());
        // The refused switch is left off.
        assertFalse(((Switch) app.view(R.id.sw_linkedin)).isChecked());
    }

    @Test
    public void leavingAPostOfPhotoAndVideoCannotKeepIt() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        // Picks one image and one video into the same post.
        mediaPost(screens.image("a.jpg"), screens.video("b.mp4"));
        app.type(R.id.et_status, "Mixed");
        screens.back();
        assertEquals("Uh oh! You can no longer draft both Image and Video", screens.dialogText());
        screens.answer(DialogAction.POSITIVE);
        app.idle(1000);
        assertEquals(PostSelectFragment.class, screens.fragment().getClass());
        // After confirming, no draft of the mixed post was saved.
        assertEquals(0, screens.get("api/v2/draftpostHistory/0").getAsJsonArray().size());
    }

    @Test
    public void scheduledPostAlreadyPublishedElsewhereCannotBeDeleted() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        app.click(R.id.tv_text_post);
        app.type(R.id.et_status, "Two places");
        app.click(R.id.sw_twitter);
        app.click(R.id.sw_datetimepicker);
        // A time on the next day passes the later-than-now check.
        screens.pickTime(Screens.tomorrowAt(10, 0));
        screens.menu(R.id.action_schedule);
        app.idle(1500);
        app.click(R.id.tv_scheduled_posts);
        app.idle(1000);
        int id = screens.get("api/v2/scheduledpostHistory/0").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        // A second session publishes the post, so the app's scheduled list now shows a row that is
        // already sent.
        new Device("ann", "secret123").postNow(id);

        // from the list
        screens.rowView(R.id.recyclerView_schedule, 0, R.id.iv_option).performClick();
        app.idle(300);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_delete);
        app.idle(1000);
        assertEquals("This post has already been published.", ShadowToast.getTextOfLatestToast());

        // from its edit screen
        screens.rowView(R.id.recyclerView_schedule, 0, R.id.iv_option).performClick();
        app.idle(300);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_editpost);
        app.idle(1000);
        // Clearing toasts first means the check below can only pass on a toast from the edit
        // screen's delete.
        ShadowToast.reset();
        app.click(R.id.tv_delete);
        app.idle(1000);
        assertEquals("This post has already been published.", ShadowToast.getTextOfLatestToast());
        JsonArray history = screens.get("api/v2/posthistory/0").getAsJsonArray();
        // The published post appears first in the sent history with its original text.
        assertEquals("Two places", history.get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void draftDeletedElsewhereCannotBePosted() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        app.click(R.id.tv_text_post);
        app.type(R.id.et_status, "Gone soon");
        app.click(R.id.sw_twitter);
        screens.back();
        // Confirming on leaving saves the text post as a draft.
        screens.answer(DialogAction.POSITIVE);
        app.idle(1500);
        app.click(R.id.tv_drafts);
        app.idle(1000);
        screens.rowView(R.id.recyclerView_schedule, 0, R.id.iv_option).performClick();
        app.idle(300);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_editdraft);
        app.idle(2000);
        int id = screens.get("api/v2/draftpostHistory/0").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        // The draft is deleted by another session while the app has it open for editing.
        new Device("ann", "secret123").deleteDraft(id);
        screens.menu(R.id.action_share);
        app.idle(1500);
        // Sharing the deleted draft gives the server's error, and nothing is sent.
        assertEquals("Error Draft not found.", screens.dialogText());
        assertEquals(0, sentPosts());
    }
}
