/*
 * Runs each posting job from sign-in through the post tab as a user would, then checks the result
 * by asking the backend over REST with screens.get. setUp creates one user, hands its id to
 * Screens, grants storage and camera permissions for the media pickers and clears Screens' media
 * lists. Networks are marked linked with Screens.link before the tab opens. Device acts as the
 * same user or another from elsewhere, so posts made outside the app show up on refresh or in
 * history. Small helpers save drafts, open row menus and schedule posts so that tests share the
 * same steps.
 */
package com.allelor.sprouter.posting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragmentBuilder;
import com.allelor.sprouter.view.goLive.live.LiveFragment;
import com.allelor.sprouter.view.posting.customizeDraft.CustomizeDraftFragment;
import com.allelor.sprouter.view.posting.customizePosting.CustomizePostFragment;
import com.allelor.sprouter.view.posting.draftList.DraftFragment;
import com.allelor.sprouter.view.posting.editDraft.EditDraftFragment;
import com.allelor.sprouter.view.posting.editScheduledPost.EditSchedulePostFragment;
import com.allelor.sprouter.view.posting.postHistory.PostHistoryFragment;
import com.allelor.sprouter.view.posting.postingSelection.PostSelectFragment;
import com.allelor.sprouter.view.posting.scheduledPostList.ScheduledPostsFragment;
import com.allelor.sprouter.view.posting.uniPost.UniPostFragment;
import com.allelor.sprouter.view.profile.user.ProfileFragmentBuilder;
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

import java.io.File;
import java.util.Calendar;

/** The posting jobs, each from the app's start as a user runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostingJobsTest {
    private AppDriver app;
    private Screens screens;
    /**
     * Passed to Screens.link so networks are linked before the app shows its switches.
     */
    private JsonObject ann;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        screens = new Screens(app);
        ann = app.addUser("ann", "ann@example.com", "secret123");
        // Screens keeps the user id for the steps that need it.
        screens.userId = ann.get("id").getAsString();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The media lists are static on Screens, so they are cleared here to keep files from an
        // earlier test out of this one.
        Screens.clearMediaLists();
    }

    @After
    public void tearDown() throws Exception {
        screens.closeAll();
        app.stop();
    }

    /**
     * All tests but the two history tests start here: sign in with the password from setUp, then
     * open the post tab.
     */
    private void toPostTab() throws Exception {
        screens.signIn("ann", "secret123");
        screens.openPostTab();
    }

    @Test
    public void hubOpensEachPart() throws Exception {
        toPostTab();
        app.screenshot("posting_01_hub");
        assertEquals(PostSelectFragment.class, screens.fragment().getClass());
        app.click(R.id.tv_text_post);
        app.screenshot("posting_02_text_post");
        assertEquals(UniPostFragment.class, screens.fragment().getClass());
        screens.back();
        assertEquals(PostSelectFragment.class, screens.fragment().getClass());
        app.click(R.id.tv_drafts);
        app.idle(1000);
        assertEquals(DraftFragment.class, screens.fragment().getClass());
        assertTrue(screens.screenTexts().contains("You have no drafts"));
        screens.back();
        app.click(R.id.tv_scheduled_posts);
        app.idle(1000);
        assertEquals(ScheduledPostsFragment.class, screens.fragment().getClass());
        screens.back();
        app.click(R.id.tv_go_live);
        app.idle(500);
        assertEquals(LiveFragment.class, screens.fragment().getClass());
        screens.back();
        assertEquals(PostSelectFragment.class, screens.fragment().getClass());
    }

    @Test
    public void publishPhotoPostWithPlaceAndHashtagToTwoNetworksNow() throws Exception {
        // Both networks are linked before the tab opens so their switches can be turned on in the
        // composer.
        Screens.link(ann, "twitter");
        Screens.link(ann, "linkedin");
        toPostTab();
        File photo = screens.image("tulips.jpg");
        app.click(R.id.tv_media_post);
        screens.pickMedia(photo);
        assertEquals(UniPostFragment.class, screens.fragment().getClass());
        app.type(R.id.et_status, "Spring planting #garden");
        app.click(R.id.sw_twitter);
        app.click(R.id.sw_linkedin);
        app.click(R.id.sw_location_pick);
        // pickPlace supplies a name and coordinates; the saved post's address is that name.
        screens.pickPlace("Kew Gardens", 51.4787, -0.2956);
        app.screenshot("posting_03_photo_post");
        screens.menu(R.id.action_share);
        app.idle(2000);

        // After share the app returns to the hub, and page 0 of the history then holds just this
        // post.
        assertEquals(PostSelectFragment.class, screens.fragment().getClass());
        JsonArray history = screens.get("api/v2/posthistory/0").getAsJsonArray();
        assertEquals(1, history.size());
        JsonObject post = history.get(0).getAsJsonObject();
        assertEquals("Spring planting #garden", post.get("message").getAsString());
        assertEquals("Kew Gardens", post.get("address").getAsString());
        assertEquals(1, post.getAsJsonArray("mediaList").size());
        // The stored media path ends with the picked file's name.
        assertTrue(post.getAsJsonArray("mediaList").get(0).getAsJsonObject().get("media").getAsString().endsWith("tulips.jpg"));
        // Compared as exact JSON, so both the order, twitter then linkedin, and the status sent of
        // each are checked.
        assertEquals("[{\"slug\":\"twitter\",\"status\":\"sent\"},{\"slug\":\"linkedin\",\"status\":\"sent\"}]",
                post.getAsJsonArray("networksList").toString());

        // the next post suggests the hashtag used before
        app.click(R.id.tv_text_post);
        // typeKeys is used rather than type so the suggestion list reacts as to typing; the
        // partial #gar matches only #garden from the post above.
        screens.typeKeys(R.id.et_status, "Summer #gar");
        app.idle(1000);
        MultiAutoCompleteTextView status = app.view(R.id.et_status);
        assertEquals(1, status.getAdapter().getCount());
        assertEquals("#garden", status.getAdapter().getItem(0));
    }

    @Test
    public void scheduleVideoPost() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        File clip = screens.video("walk.mp4");
        app.click(R.id.tv_media_post);
        screens.pickMedia(clip);
        app.type(R.id.et_status, "Evening walk");
        app.click(R.id.sw_twitter);
        app.click(R.id.sw_datetimepicker);
        // tomorrowAt keeps the time in the future; Screens.format gives the text that both the
        // date field and the backend's scheduled_at are compared with.
        Calendar when = Screens.tomorrowAt(18, 30);
        screens.pickTime(when);
        TextView date = app.view(R.id.tv_scheduled_date);
        assertEquals(Screens.format(when), date.getText().toString());
        app.screenshot("posting_04_scheduled_video");
        screens.menu(R.id.action_schedule);
        app.idle(2000);

        assertEquals(PostSelectFragment.class, screens.fragment().getClass());
        JsonArray scheduled = screens.get("api/v2/scheduledpostHistory/0").getAsJsonArray();
        assertEquals(1, scheduled.size());
        JsonObject post = scheduled.get(0).getAsJsonObject();
        assertEquals("Evening walk", post.get("message").getAsString());
        assertEquals(Screens.format(when), post.get("scheduled_at").getAsString());
        // The scheduled post keeps the picked video as its media.
        assertTrue(post.getAsJsonArray("mediaList").get(0).getAsJsonObject().get("media").getAsString().endsWith("walk.mp4"));
    }

    @Test
    public void leavingAPostSavesItAsDraft() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        File one = screens.image("one.jpg");
        File two = screens.image("two.jpg");
        app.click(R.id.tv_media_post);
        screens.pickMedia(one, two);
        app.type(R.id.et_status, "Two photos for later");
        screens.back();
        // Leaving a composer with content asks whether to save; the positive answer stores a draft
        // with both images and returns to the hub.
        assertEquals("Draft Do you want to save the changes?", screens.dialogText());
        screens.answer(DialogAction.POSITIVE);
        app.idle(2000);

        assertEquals(PostSelectFragment.class, screens.fragment().getClass());
        JsonArray drafts = screens.get("api/v2/draftpostHistory/0").getAsJsonArray();
        assertEquals(1, drafts.size());
        assertEquals("Two photos for later", drafts.get(0).getAsJsonObject().get("message").getAsString());
        assertEquals(2, drafts.get(0).getAsJsonObject().getAsJsonArray("mediaList").size());
    }

    @Test
    public void connectTwitterFromTheComposer() throws Exception {
        toPostTab();
        app.click(R.id.tv_text_post);
        app.click(R.id.sw_twitter);
        // No network is linked here, so turning the switch on links it from the composer and the
        // switch stays on.
        app.idle(2000);
        Switch twitter = app.view(R.id.sw_twitter);
        assertTrue(twitter.isChecked());
        assertEquals("Successfully linked Twitter! OK", screens.dialogText());
        app.screenshot("posting_05_twitter_linked");
        // After linking, the user's first network is twitter and it is verified.
        JsonObject network = screens.get("api/v2/users/me").getAsJsonObject().getAsJsonArray("networks").get(0).getAsJsonObject();
        assertEquals("twitter", network.get("slug").getAsString());
        assertTrue(network.get("is_verified").getAsBoolean());
    }

    @Test
    public void customisePostPerNetworkAndPublish() throws Exception {
        Screens.link(ann, "twitter");
        Screens.link(ann, "linkedin");
        toPostTab();
        app.click(R.id.tv_text_post);
        app.type(R.id.et_status, "Open day on Saturday");
        app.click(R.id.sw_twitter);
        app.click(R.id.sw_linkedin);
        // The customise page gives each network its own text box, opened by that network's icon.
        app.click(R.id.tv_customize);
        app.idle(500);
        assertEquals(CustomizePostFragment.class, screens.fragment().getClass());
        app.click(R.id.iv_twitter_customize);
        app.type(R.id.et_status_twitter, "Open day Sat! #openday");
        app.click(R.id.iv_linkedin_customize);
        app.type(R.id.et_status_linkedin, "We welcome visitors this Saturday.");
        app.screenshot("posting_06_customize");
        screens.menu(R.id.action_share);
        app.idle(2000);

        assertEquals(PostSelectFragment.class, screens.fragment().getClass());
        JsonObject post = screens.get("api/v2/posthistory/0").getAsJsonArray().get(0).getAsJsonObject();
        // With both texts customised, the message kept in history is the twitter one.
        assertEquals("Open day Sat! #openday", post.get("message").getAsString());
        assertEquals("[{\"slug\":\"twitter\",\"status\":\"sent\"},{\"slug\":\"linkedin\",\"status\":\"sent\"}]",
                post.getAsJsonArray("networksList").toString());
    }

    @Test
    public void leavingACustomisedPostSavesItAsCustomisedDraft() throws Exception {
        Screens.link(ann, "twitter");
        Screens.link(ann, "linkedin");
        toPostTab();
        app.click(R.id.tv_text_post);
        app.type(R.id.et_status, "Plant sale");
        app.click(R.id.sw_twitter);
        app.click(R.id.sw_linkedin);
        app.click(R.id.tv_customize);
        app.idle(500);
        app.click(R.id.iv_linkedin_customize);
        app.type(R.id.et_status_linkedin, "Plant sale, all welcome");
        screens.back();
        assertEquals("Draft Do you want to save the changes?", screens.dialogText());
        screens.answer(DialogAction.POSITIVE);
        app.idle(1500);

        JsonObject draft = screens.get("api/v2/draftpostHistory/0").getAsJsonArray().get(0).getAsJsonObject();
        // The draft is flagged customised, and its per-network texts are fetched by draft_id.
        // Twitter was not edited and keeps the main text, while linkedin has its own.
        assertTrue(draft.get("customized").getAsBoolean());
        JsonArray details = screens.get("api/v2/customize_details/" + draft.get("draft_id").getAsString()).getAsJsonArray();
        assertEquals(2, details.size());
        assertEquals("twitter Plant sale", detail(details, 0));
        assertEquals("linkedin Plant sale, all welcome", detail(details, 1));
    }

    /**
     * Joins one detail's networks and message with a space, for example twitter Plant sale, so a
     * row is checked in one string.
     */
    private static String detail(JsonArray details, int i) {
        JsonObject o = details.get(i).getAsJsonObject();
        return o.get("networks").getAsString() + " " + o.get("message").getAsString();
    }

    /** Writes a text post to the networks in the composer and leaves it, saving it as a draft. */
    private void saveTextDraft(String text, int... switches) {
        app.click(R.id.tv_text_post);
        app.type(R.id.et_status, text);
        // Each id given is clicked once, so passing a switch id turns that network on for the
        // draft.
        for (int id : switches) {
            app.click(id);
        }
        screens.back();
        screens.answer(DialogAction.POSITIVE);
        app.idle(1500);
    }

    /** Opens the drafts and the row's menu (bottom sheet) of the draft at the position. */
    private void openDraftMenu(int position) {
        app.click(R.id.tv_drafts);
        app.idle(1000);
        // The option icon of the row at the position opens its bottom sheet, which the tests then
        // reach as the latest dialog.
        screens.rowView(R.id.recyclerView_schedule, position, R.id.iv_option).performClick();
        app.idle(300);
    }

    /** A post customised for Twitter and LinkedIn, left and saved as a draft. */
    private void saveCustomisedDraft(String text) {
        app.click(R.id.tv_text_post);
        app.type(R.id.et_status, text);
        app.click(R.id.sw_twitter);
        app.click(R.id.sw_linkedin);
        app.click(R.id.tv_customize);
        app.idle(500);
        app.click(R.id.iv_linkedin_customize);
        // Only linkedin is customised, as the text plus " on LinkedIn", so twitter keeps the main
        // text; the customised-draft tests rely on that.
        app.type(R.id.et_status_linkedin, text + " on LinkedIn");
        screens.back();
        screens.answer(DialogAction.POSITIVE);
        app.idle(1500);
    }

    @Test
    public void draftsListThenDeleteOne() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        saveTextDraft("First idea", R.id.sw_twitter);
        saveTextDraft("Second idea", R.id.sw_twitter);
        // The newest draft comes first, so position 1 is First idea; deleting it leaves only
        // Second idea in both the list and the backend.
        openDraftMenu(1);
        app.screenshot("posting_07_drafts");
        assertTrue(screens.screenTexts().containsAll(java.util.Arrays.asList("Second idea", "First idea")));
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_delete);
        app.idle(1000);

        assertEquals(1, screens.rows(R.id.recyclerView_schedule));
        JsonArray drafts = screens.get("api/v2/draftpostHistory/0").getAsJsonArray();
        assertEquals(1, drafts.size());
        assertEquals("Second idea", drafts.get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void editPlainDraftAndPostItNow() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        saveTextDraft("Draft words", R.id.sw_twitter);
        openDraftMenu(0);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_editdraft);
        app.idle(500);
        assertEquals(EditDraftFragment.class, screens.fragment().getClass());
        // The edit page is filled from the draft: its text and its twitter switch.
        assertEquals("Draft words", ((TextView) app.view(R.id.et_status)).getText().toString());
        assertTrue(((Switch) app.view(R.id.sw_twitter)).isChecked());
        app.type(R.id.et_status, "Final words");
        app.screenshot("posting_08_edit_draft");
        app.idle(2000);
        screens.menu(R.id.action_share);
        app.idle(2000);

        // Posting an edited draft removes it from the drafts and adds the post with the new text.
        assertEquals(0, screens.get("api/v2/draftpostHistory/0").getAsJsonArray().size());
        JsonObject post = screens.get("api/v2/posthistory/0").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Final words", post.get("message").getAsString());
    }

    @Test
    public void editPlainDraftAndScheduleIt() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        saveTextDraft("Morning post", R.id.sw_twitter);
        openDraftMenu(0);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_editdraft);
        app.idle(2000);
        app.click(R.id.sw_datetimepicker);
        Calendar when = Screens.tomorrowAt(8, 15);
        screens.pickTime(when);
        screens.menu(R.id.action_schedule);
        app.idle(2000);

        // Scheduling an edited draft also removes it from the drafts, and scheduled_at matches the
        // picked time.
        assertEquals(0, screens.get("api/v2/draftpostHistory/0").getAsJsonArray().size());
        JsonObject post = screens.get("api/v2/scheduledpostHistory/0").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Morning post", post.get("message").getAsString());
        assertEquals(Screens.format(when), post.get("scheduled_at").getAsString());
    }

    @Test
    public void editPlainDraftAndSaveItAgain() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        saveTextDraft("Rough", R.id.sw_twitter);
        openDraftMenu(0);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_editdraft);
        app.idle(500);
        app.type(R.id.et_status, "Less rough");
        screens.back();
        assertEquals("Draft Do you want to save the changes?", screens.dialogText());
        screens.answer(DialogAction.POSITIVE);
        app.idle(1500);

        // Saving an edited draft again returns to the drafts list, not the hub, and replaces the
        // text instead of adding a second draft.
        assertEquals(DraftFragment.class, screens.fragment().getClass());
        assertTrue(screens.screenTexts().contains("Less rough"));
        JsonArray drafts = screens.get("api/v2/draftpostHistory/0").getAsJsonArray();
        assertEquals(1, drafts.size());
        assertEquals("Less rough", drafts.get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void editCustomisedDraftAndPostIt() throws Exception {
        Screens.link(ann, "twitter");
        Screens.link(ann, "linkedin");
        toPostTab();
        saveCustomisedDraft("Seed swap");
        openDraftMenu(0);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_editdraft);
        app.idle(1000);
        // A customised draft opens in CustomizeDraftFragment rather than EditDraftFragment, with
        // the linkedin text restored.
        assertEquals(CustomizeDraftFragment.class, screens.fragment().getClass());
        assertEquals("Seed swap on LinkedIn", ((TextView) app.view(R.id.et_status_linkedin)).getText().toString());
        app.click(R.id.iv_twitter_customize);
        app.type(R.id.et_status_twitter, "Seed swap today #seeds");
        app.screenshot("posting_09_edit_customised_draft");
        app.idle(2000);
        screens.menu(R.id.action_share);
        app.idle(2000);

        assertEquals(0, screens.get("api/v2/draftpostHistory/0").getAsJsonArray().size());
        JsonObject post = screens.get("api/v2/posthistory/0").getAsJsonArray().get(0).getAsJsonObject();
        // The posted message is the twitter text just typed, and both networks stay on the post.
        assertEquals("Seed swap today #seeds", post.get("message").getAsString());
        assertEquals(2, post.getAsJsonArray("networksList").size());
    }

    @Test
    public void editCustomisedDraftAndSaveItAgain() throws Exception {
        Screens.link(ann, "twitter");
        Screens.link(ann, "linkedin");
        toPostTab();
        saveCustomisedDraft("Bulbs");
        openDraftMenu(0);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_editdraft);
        app.idle(1000);
        app.click(R.id.iv_twitter_customize);
        app.type(R.id.et_status_twitter, "Bulbs are in");
        screens.back();
        screens.answer(DialogAction.POSITIVE);
        app.idle(1500);

        JsonObject draft = screens.get("api/v2/draftpostHistory/0").getAsJsonArray().get(0).getAsJsonObject();
        JsonArray details = screens.get("api/v2/customize_details/" + draft.get("draft_id").getAsString()).getAsJsonArray();
        // Only the twitter text changed; linkedin keeps the text saveCustomisedDraft gave it.
        assertEquals("twitter Bulbs are in", detail(details, 0));
        assertEquals("linkedin Bulbs on LinkedIn", detail(details, 1));
    }

    /** Writes a text post for Twitter in the composer and schedules it for the time. */
    private void scheduleTextPost(String text, Calendar when) {
        app.click(R.id.tv_text_post);
        app.type(R.id.et_status, text);
        app.click(R.id.sw_twitter);
        app.click(R.id.sw_datetimepicker);
        // The time is picked after the date switch is on, and the schedule action then stores it.
        screens.pickTime(when);
        screens.menu(R.id.action_schedule);
        app.idle(1500);
    }

    private void openScheduledMenu(int position) {
        // Unlike openDraftMenu, this expects the scheduled list to be open already.
        screens.rowView(R.id.recyclerView_schedule, position, R.id.iv_option).performClick();
        app.idle(300);
    }

    @Test
    public void scheduledPostsListThenDeleteOne() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        // Two posts scheduled for tomorrow at 09:00 and 20:00. The list shows the earlier one
        // first, so deleting row 0 leaves Even later.
        scheduleTextPost("Later today", Screens.tomorrowAt(9, 0));
        scheduleTextPost("Even later", Screens.tomorrowAt(20, 0));
        app.click(R.id.tv_scheduled_posts);
        app.idle(1000);
        app.screenshot("posting_10_scheduled");
        assertEquals(2, screens.rows(R.id.recyclerView_schedule));
        TextView first = (TextView) screens.rowView(R.id.recyclerView_schedule, 0, R.id.tv_desp);
        assertEquals("Later today", first.getText().toString());
        openScheduledMenu(0);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_delete);
        app.idle(1000);

        assertEquals(1, screens.rows(R.id.recyclerView_schedule));
        JsonArray scheduled = screens.get("api/v2/scheduledpostHistory/0").getAsJsonArray();
        assertEquals(1, scheduled.size());
        assertEquals("Even later", scheduled.get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void scheduledPostPostedNow() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        scheduleTextPost("Out early", Screens.tomorrowAt(9, 0));
        app.click(R.id.tv_scheduled_posts);
        app.idle(1000);
        openScheduledMenu(0);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_postnow);
        app.idle(1000);

        // Post now empties the list at once and moves the post into the history.
        assertEquals(0, screens.rows(R.id.recyclerView_schedule));
        assertTrue(screens.screenTexts().contains("You have no scheduled posts"));
        assertEquals(0, screens.get("api/v2/scheduledpostHistory/0").getAsJsonArray().size());
        JsonObject post = screens.get("api/v2/posthistory/0").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Out early", post.get("message").getAsString());

        // the empty list still refreshes
        new Device("ann", "secret123").schedule("From the laptop", "twitter", Screens.format(Screens.tomorrowAt(7, 0)));
        // Device schedules as the same user outside the app, so only the pull to refresh can bring
        // the new post into the list.
        screens.pullToRefresh(R.id.swipeRefreshLayout);
        assertEquals(1, screens.rows(R.id.recyclerView_schedule));
    }

    @Test
    public void scheduledPostsRefreshShowsOneScheduledElsewhere() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        scheduleTextPost("From the app", Screens.tomorrowAt(9, 0));
        app.click(R.id.tv_scheduled_posts);
        app.idle(1000);
        // The post scheduled elsewhere for 07:00 sorts before the app's 09:00 post, so after the
        // refresh it is row 0.
        new Device("ann", "secret123").schedule("From the laptop", "twitter", Screens.format(Screens.tomorrowAt(7, 0)));
        screens.pullToRefresh(R.id.swipeRefreshLayout);

        assertEquals(2, screens.rows(R.id.recyclerView_schedule));
        TextView first = (TextView) screens.rowView(R.id.recyclerView_schedule, 0, R.id.tv_desp);
        assertEquals("From the laptop", first.getText().toString());
    }

    @Test
    public void editScheduledPostAndRescheduleIt() throws Exception {
        Screens.link(ann, "twitter");
        toPostTab();
        scheduleTextPost("Movable", Screens.tomorrowAt(9, 0));
        app.click(R.id.tv_scheduled_posts);
        app.idle(1000);
        openScheduledMenu(0);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_editpost);
        app.idle(1000);
        assertEquals(EditSchedulePostFragment.class, screens.fragment().getClass());
        assertEquals("Movable", ((TextView) app.view(R.id.et_status)).getText().toString());
        // The edit page shows the old time in the same format that Screens.format gives.
        assertEquals(Screens.format(Screens.tomorrowAt(9, 0)), ((TextView) app.view(R.id.tv_scheduled_date)).getText().toString());
        app.type(R.id.et_status, "Moved to the evening");
        // Here the new time is picked by tapping the date field.
        app.click(R.id.tv_scheduled_date);
        Calendar when = Screens.tomorrowAt(19, 45);
        screens.pickTime(when);
        app.screenshot("posting_11_edit_scheduled");
        screens.menu(R.id.action_schedule);
        app.idle(2000);

        // Rescheduling updates the one entry in place: there is still one scheduled post, with the
        // new text and time.
        JsonArray scheduled = screens.get("api/v2/scheduledpostHistory/0").getAsJsonArray();
        assertEquals(1, scheduled.size());
        assertEquals("Moved to the evening", scheduled.get(0).getAsJsonObject().get("message").getAsString());
        assertEquals(Screens.format(when), scheduled.get(0).getAsJsonObject().get("scheduled_at").getAsString());
    }

    @Test
    public void myPostHistoryPagesAndDeletesAPost() throws Exception {
        Screens.link(ann, "twitter");
        Device laptop = new Device("ann", "secret123");
        // Eleven posts, each with its day padded by %02d, so there is one more than the first page
        // shows.
        for (int i = 1; i <= 11; i++) {
            laptop.post("Post number " + i, "twitter", String.format(java.util.Locale.US, "2024-03-%02d 10:00:00", i));
        }
        screens.signIn("ann", "secret123");
        screens.openTab(new ProfileFragmentBuilder("social_media", "mine").build());
        app.click(R.id.layout_uniposts);
        app.idle(1500);
        assertEquals(PostHistoryFragment.class, screens.fragment().getClass());
        app.screenshot("posting_12_history");
        // The first page shows 10 rows, newest first, and scrolling to the end loads the eleventh.
        assertEquals(10, screens.rows(R.id.recycler_view));
        TextView newest = (TextView) screens.rowView(R.id.recycler_view, 0, R.id.tvMessage);
        assertEquals("Post number 11", newest.getText().toString());
        screens.scrollToEnd(R.id.recycler_view);
        assertEquals(11, screens.rows(R.id.recycler_view));

        RecyclerView list = app.view(R.id.recycler_view);
        // Back to the top so that row 0 is Post number 11; deleting it leaves 10 posts, with Post
        // number 10 first.
        list.scrollToPosition(0);
        app.idle(300);
        screens.rowView(R.id.recycler_view, 0, R.id.iv_option).performClick();
        app.idle(300);
        screens.click(ShadowDialog.getLatestDialog(), R.id.tv_delete);
        app.idle(1000);
        assertEquals(10, screens.rows(R.id.recycler_view));
        JsonArray history = screens.get("api/v2/posthistory/0").getAsJsonArray();
        assertEquals(10, history.size());
        assertEquals("Post number 10", history.get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void anotherUsersPostHistory() throws Exception {
        app.addUser("bob", "bob@example.com", "secret123");
        // The second user is fetched from the backend store to link twitter, so that user's posts
        // have a network to go to.
        Screens.link(app.backend.store.userByLogin("bob"), "twitter");
        Device bobsPhone = new Device("bob", "secret123");
        bobsPhone.post("Bob's first", "twitter", "2024-05-01 09:00:00");
        bobsPhone.post("Bob's second", "twitter", "2024-05-02 09:00:00");
        screens.signIn("ann", "secret123");
        screens.openTab(new GlobalSearchFragmentBuilder("mine").build());
        screens.menu(R.id.action_search);
        app.type(R.id.et_mm_search, "bob");
        app.idle(2000);
        screens.clickText("Bob Tester");
        app.idle(500);
        // Following comes first; the profile's posts entry then lists the other user's two posts,
        // newest first.
        screens.follow();
        app.idle(2000);
        app.click(R.id.layout_uniposts);
        app.idle(1500);
        app.screenshot("posting_13_bobs_history");
        assertEquals(2, screens.rows(R.id.recycler_view));
        assertEquals("Bob's second", ((TextView) screens.rowView(R.id.recycler_view, 0, R.id.tvMessage)).getText().toString());
        assertEquals("Bob's first", ((TextView) screens.rowView(R.id.recycler_view, 1, R.id.tvMessage)).getText().toString());
    }
}
