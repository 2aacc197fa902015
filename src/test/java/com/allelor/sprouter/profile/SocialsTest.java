/*
 * Robolectric tests that drive the app's socials and web-profile screens with taps, typing and
 * touches, then check what the local backend stored for the user. Each test gets a fresh driver
 * and a user, ann, in setUp, and stops the driver in tearDown. Most tests reach their screen
 * through toYourSocials or toWebBackgroundSheet. Some tests seed ann's networks with Screens.link
 * before signing in, so the app loads them with the profile. Checks mostly read ann's networks
 * array through network(), which returns a copy taken under the store's lock, and they wait on
 * alerts, toasts and the fragment in the content frame.
 */
package com.allelor.sprouter.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.nav.Gallery;
import com.allelor.sprouter.view.profile.customize.CustomizeNetworksFragment;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragment;
import com.allelor.sprouter.view.profile.networks.customLinkConnect.CustomLinkConnectFragment;
import com.allelor.sprouter.view.profile.networks.defaultIcon.DefaultIconFragment;
import com.allelor.sprouter.view.profile.networks.fileUploadConnect.FileConnectFragment;
import com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectFragment;
import com.allelor.sprouter.view.profile.web.webProfile.WebProfileFragment;
import com.allelor.sprouter.view.profile.web.webTheme.WebThemeFragment;
import com.allelor.sprouter.view.profile.web.webView.WebViewFragment;
import com.allelor.sprouter.view.settings.editprofile.EditProfileFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;

/**
 * Your socials: the platform grid (add, change, remove, verify a platform), custom links, files, the order of the
 * networks, the socials step that ends sign-up; and the web profile (theme, picture background, preview, the page).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class SocialsTest {
    /**
     * The same password is given to addUser and to signIn, so the two must stay equal.
     */
    private static final String PASSWORD = "secret123";
    private AppDriver app;
    private Screens screens;
    /**
     * ann is the backend's own JSON record for the user, not a copy. Writes to it before sign-in,
     * such as Screens.link or setting is_verified, become what the app loads.
     */
    private JsonObject ann;

    @Before
    public void setUp() throws Exception {
        // Screens.driver retries while the fixed port is taken. It makes up to 601 attempts with
        // 600 sleeps of 500 ms between them, so it waits about five minutes before rethrowing the
        // BindException.
        app = Screens.driver();
        screens = new Screens(app);
        // addUser returns the stored user record, which network(), banner() and the reorder check
        // read later.
        ann = app.addUser("ann", "ann@example.com", PASSWORD);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, failed ones included. The next setUp's driver then
        // waits for the port in Screens.driver if it is still held.
        app.stop();
    }

    /** The network with this slug that the backend holds for ann, or null. */
    private JsonObject network(String slug) {
        // The backend answers the app's requests while the test reads, so ann's networks array is
        // walked while holding the store's monitor.
        synchronized (app.backend.store) {
            for (JsonElement e : ann.getAsJsonArray("networks")) {
                if (slug.equals(Store.str(e.getAsJsonObject(), "slug"))) {
                    // A deep copy is a snapshot: later backend writes do not change it. The
                    // updated_at comparison in the rules test relies on this.
                    return e.getAsJsonObject().deepCopy();
                }
            }
            // Null means no network with this slug. Tests use it to prove a removal, or that
            // nothing was saved.
            return null;
        }
    }

    /** Main screen, profile tab, its "Add" tile: the socials screen. */
    private void toYourSocials() throws Exception {
        screens.signIn("ann", PASSWORD);
        screens.tab(R.id.navigation_profile);
        // The profile tab asks for permissions on its first showing, and they are granted here.
        app.answerPermissions(true);
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
        // waitFor returns false on timeout, so the assertion fails the test if the tile is not
        // shown within three seconds.
        assertTrue(app.waitFor(() -> app.shows("Add"), 3000));
        app.clickText("Add");
        assertTrue(app.waitFor(() -> screens.page() instanceof YourSocialsFragment, 3000));
    }

    /** Waits for the alert with this message and closes it. */
    private void alert(String message) {
        // The current dialog text is the failure message, so a failing run shows which dialog was
        // up instead.
        assertTrue(screens.dialogText(), app.waitFor(() -> screens.dialogText().contains(message), 3000));
        // This dismisses every dialog showing over the current activity, so the next tap is not
        // blocked by a leftover alert.
        screens.closeDialogs();
    }

    @Test
    public void platformAddChangeRemove() throws Exception {
        toYourSocials();
        screens.shot("socials_platforms");
        app.clickText("Instagram");
        // The connect page replaces the socials page in the same content frame that page() reads.
        assertTrue(screens.page() instanceof PlatformConnectFragment);
        screens.shot("socials_platform_connect");
        app.typeShown(R.id.et_username, "ann_gram");
        app.tap(R.id.btn_save);
        alert("Successfully linked Instagram!");
        assertTrue(app.waitFor(() -> screens.page() instanceof YourSocialsFragment, 3000));
        // The saved username is checked in the backend's record, not on screen.
        assertEquals("ann_gram", Store.str(network("instagram"), "username"));

        app.clickText("Instagram");
        // Reopening the platform shows the stored username in the field.
        assertEquals("ann_gram", ((android.widget.EditText) app.shown(R.id.et_username)).getText().toString());
        app.typeShown(R.id.et_username, "ann_pics");
        app.tap(R.id.btn_save);
        alert("Successfully linked Instagram!");
        // Saving again changes the existing Instagram entry, and network() still finds it by slug.
        assertEquals("ann_pics", Store.str(network("instagram"), "username"));

        app.clickText("Instagram");
        app.tap(R.id.btn_delete);
        // Delete first asks for confirmation, and the backend is not touched until the positive
        // button is pressed.
        assertTrue(screens.dialogText(), screens.dialogText().contains("Remove Instagram"));
        screens.press(DialogAction.POSITIVE);
        alert("You have successfully removed Instagram account from your Sprouter profile.");
        assertNull(network("instagram"));
    }

    @Test
    public void verifyAPlatform() throws Exception {
        toYourSocials();
        app.clickText("Twitter");
        app.tap(R.id.btn_verify);
        alert("Successfully linked Twitter!");
        JsonObject twitter = network("twitter");
        assertNotNull(twitter);
        // Screens.link leaves is_verified false; here verification alone created the network and
        // set it true.
        assertTrue(twitter.get("is_verified").getAsBoolean());

        app.waitFor(() -> screens.page() instanceof YourSocialsFragment, 3000);
        app.clickText("Twitter");
        screens.shot("socials_platform_verified");
        app.tap(R.id.btn_verify);
        // On an already verified network, verify only shows a toast, and no alert is raised.
        assertEquals("Twitter account is verified.", app.lastToast());
    }

    @Test
    public void customLinkCreateEditRemove() throws Exception {
        Gallery.install();
        toYourSocials();
        app.clickText("Links");
        screens.shot("socials_links");
        app.clickText("Add");
        assertTrue(app.waitFor(() -> screens.page() instanceof CustomLinkConnectFragment, 3000));
        app.typeShown(R.id.et_custom_link, "https://shop.example.com/ann");
        app.typeShown(R.id.et_custom_link_label, "My shop");
        // A default icon as it is: the list the server offers, one of them, "use".
        app.tap(R.id.tv_add_icon);
        // In the icon dialog, tv_icon leads to the server's default icons.
        screens.clickInDialog(R.id.tv_icon);
        assertTrue(app.waitFor(() -> screens.page() instanceof DefaultIconFragment && app.shows("Shop"), 3000));
        screens.shot("socials_default_icons");
        // tapIcon clicks the image in the cell that holds this label, not the label itself.
        tapIcon("Shop");
        screens.shot("socials_default_icon_sheet");
        // layout_default_icon keeps the icon in its original colours.
        screens.clickInDialog(R.id.layout_default_icon);
        assertTrue(app.waitFor(() -> screens.page() instanceof CustomLinkConnectFragment, 3000));
        screens.shot("socials_link_new");
        app.tap(R.id.btn_save);
        alert("Successfully saved!");
        JsonObject link = network("customlink");
        assertNotNull(link);
        // For a custom link the backend stores the address in the username field and the title in
        // name.
        assertEquals("https://shop.example.com/ann", Store.str(link, "username"));
        assertEquals("My shop", Store.str(link, "name"));
        // The icon's own address (the second of the server's default icons).
        assertTrue(Store.str(link, "avatar"), Store.str(link, "avatar").endsWith("/uploads/socials/icon-2.png"));

        // Edit: another title, and the icon in other colours.
        assertTrue(app.waitFor(() -> app.shows("My shop"), 3000));
        app.clickText("My shop");
        app.typeShown(R.id.et_custom_link_label, "Ann's shop");
        app.tap(R.id.tv_add_icon);
        screens.clickInDialog(R.id.tv_icon);
        assertTrue(app.waitFor(() -> app.shows("Heart"), 3000));
        tapIcon("Heart");
        // layout_custom_icon opens the colouring of the chosen icon, and itemCardView3 picks one
        // of its cards before bt_save.
        screens.clickInDialog(R.id.layout_custom_icon);
        screens.clickInDialog(R.id.itemCardView3);
        screens.shot("socials_icon_colours");
        screens.clickInDialog(R.id.bt_save);
        // The coloured icon is kept in the pictures: storage and media are asked for.
        app.answerPermissions(true);
        assertTrue(app.waitFor(() -> screens.page() instanceof CustomLinkConnectFragment, 3000));
        // A text box under the link: a description, dashed with round corners, filled in a colour from the picker.
        app.tap(R.id.sw_text_box_style);
        app.typeShown(R.id.et_ctb_desp, "Open daily");
        app.tap(R.id.layout_dash_rounded);
        app.tap(R.id.layout_fill_color);
        // touch takes fractions of the view's size: 0.5 by 0.66 on a 40×300 strip puts the finger
        // at (20, 198).
        touch(app.shown(R.id.custom_viewHue), 0.5f, 0.66f);
        touch(app.shown(R.id.custom_viewSatBri), 0.9f, 0.1f);
        screens.shot("socials_link_text_box");
        app.tap(R.id.btn_save);
        alert("Successfully saved!");
        link = network("customlink");
        assertEquals("Ann's shop", Store.str(link, "name"));
        JsonObject box = link.getAsJsonObject("textbox");
        assertTrue(link.get("is_textbox").getAsBoolean());
        assertEquals("Open daily", Store.str(box, "description"));
        assertEquals("dashed", Store.str(box, "boxType"));
        assertEquals("rounded", Store.str(box, "borderType"));
        // A green from the hue a third of the way up the strip, nearly full and bright.
        int fill = android.graphics.Color.parseColor(Store.str(box, "filledColor"));
        // Only the channels are bounded (green above 200, red and blue below 120), so any strong
        // green passes, not one exact value.
        assertTrue(Store.str(box, "filledColor"), android.graphics.Color.green(fill) > 200
                && android.graphics.Color.red(fill) < 120 && android.graphics.Color.blue(fill) < 120);
        String colouredIcon = Store.str(link, "avatar");
        // A picture of its own, uploaded with the link.
        assertTrue(colouredIcon, colouredIcon.contains("/uploads/socials/") && !colouredIcon.matches(".*icon-\\d+\\.png"));

        // Remove the icon, then the link.
        app.clickText("Ann's shop");
        app.tap(R.id.tv_add_icon);
        screens.clickInDialog(R.id.tv_remove_icon);
        screens.press(DialogAction.POSITIVE);
        alert("You have Removed icon!");
        // Removing the icon leaves avatar as an empty string instead of dropping the field.
        assertEquals("", Store.str(network("customlink"), "avatar"));
        app.tap(R.id.btn_delete);
        screens.press(DialogAction.POSITIVE);
        alert("You have successfully removed custom link from your Sprouter profile.");
        assertNull(network("customlink"));
    }

    @Test
    public void fileUploadAndEdit() throws Exception {
        toYourSocials();
        app.clickText("Files");
        // The tile's text carries the file count, here none of ten, with a line break before it.
        app.clickText("Add\n(0/10)");
        assertTrue(app.waitFor(() -> screens.page() instanceof FileConnectFragment, 3000));
        screens.shot("socials_file_new");

        // The file: the document picker hands over a PDF of the phone.
        app.tap(R.id.iv_file_upload);
        // pickFor answers the document picker the page started for a result with a file written to
        // the app's files directory.
        screens.pickFor(screens.file("menu.pdf", "%PDF-1.4 menu of the week".getBytes("UTF-8")));
        app.typeShown(R.id.et_file_label, "Weekly menu");
        // The icon: a photo from the gallery, cropped.
        app.tap(R.id.tv_add_icon);
        screens.clickInDialog(R.id.tv_photo);
        // cropFromGallery runs the cropper activity, answers its gallery request with the PNG, and
        // hands the crop back to this page.
        screens.cropFromGallery(screens.picture("logo.png"));
        screens.shot("socials_file_picked");
        app.tap(R.id.btn_save);
        alert("Successfully saved!");
        JsonObject file = network("file");
        assertNotNull(file);
        assertEquals("Weekly menu", Store.str(file, "name"));
        // For files, username holds the address the backend serves the upload at. fetch downloads
        // it and compares it with the bytes picked.
        assertEquals("%PDF-1.4 menu of the week", fetch(Store.str(file, "username")));
        assertTrue(Store.str(file, "avatar"), Store.str(file, "avatar").contains("/uploads/socials/"));

        // Edit: another title, the same file.
        assertTrue(app.waitFor(() -> app.shows("Weekly menu"), 3000));
        app.clickText("Weekly menu");
        app.typeShown(R.id.et_file_label, "Menu");
        app.tap(R.id.btn_save);
        alert("Successfully saved!");
        assertEquals("Menu", Store.str(network("file"), "name"));
        // A title-only edit keeps the same uploaded file.
        assertEquals("%PDF-1.4 menu of the week", fetch(Store.str(network("file"), "username")));
    }

    @Test
    public void reorderNetworks() throws Exception {
        // Seeded before sign-in, in this order, so the list shows Instagram, Twitter and Spotify
        // in rows 0 to 2.
        Screens.link(ann, 601, "instagram", "ann_gram");
        Screens.link(ann, 602, "twitter", "ann_tw");
        Screens.link(ann, 603, "spotify", "ann_tunes");
        toYourSocials();
        ((androidx.appcompat.widget.Toolbar) app.view(R.id.toolbar1)).getMenu().performIdentifierAction(Menu.FIRST, 0);
        app.idle(500);
        assertTrue(screens.page() instanceof CustomizeNetworksFragment);
        screens.shot("socials_customize");
        // Instagram held down, then dragged below Spotify.
        RecyclerView list = app.view(R.id.recycler_view);
        // Instagram's row (first) is dragged onto Spotify's (third).
        drag(list, list.getChildAt(0), list.getChildAt(2));
        screens.shot("socials_customize_dragged");
        ((androidx.appcompat.widget.Toolbar) app.view(R.id.toolbar1)).getMenu().performIdentifierAction(R.id.action_done, 0);
        assertTrue(app.waitFor(() -> screens.page() instanceof YourSocialsFragment, 3000));
        StringBuilder order = new StringBuilder();
        for (JsonElement e : ann.getAsJsonArray("networks")) {
            order.append(Store.str(e.getAsJsonObject(), "slug")).append(' ');
        }
        // Instagram moved to the end, and the other two kept their relative order in the backend's
        // array.
        assertEquals("twitter spotify instagram ", order.toString());
    }

    /** A long press on one row, then a drag to the place of another, then the finger lifted. */
    private void drag(android.view.View parent, android.view.View from, android.view.View to) {
        // Frames come with the clock, as on a phone, while the row follows the finger (the drag animates every frame).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // Every event carries this as its down time, so all of them make one gesture.
        long start = android.os.SystemClock.uptimeMillis();
        float x = from.getWidth() / 2f;
        float y0 = from.getTop() + from.getHeight() / 2f;
        // The finger stops three quarters down the target row, past its middle.
        float y1 = to.getTop() + to.getHeight() * 0.75f;
        send(parent, start, start, android.view.MotionEvent.ACTION_DOWN, x, y0);
        // The finger is held longer than the platform's long-press timeout before it moves.
        app.idle(800);
        long now = android.os.SystemClock.uptimeMillis();
        for (int i = 1; i <= 10; i++) {
            // There are ten steps, 20 ms apart in event time, each covering a tenth of the
            // distance. With y0 = 50 and y1 = 290, step 1 is at 74 and step 10 is at 290.
            send(parent, start, now + i * 20, android.view.MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10f);
            app.idle(50);
        }
        // The lift happens at the final position, with the current clock as its time.
        send(parent, start, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y1);
        app.idle(500);
    }

    private static void send(android.view.View view, long down, long at, int action, float x, float y) {
        // Coordinates are relative to the view the event is dispatched to, here the list, and no
        // meta keys are set.
        android.view.MotionEvent event = android.view.MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool and must not be used afterwards.
        event.recycle();
    }

    @Test
    public void finishRegistrationWithASocial() throws Exception {
        // A new account from the sign-in screen (Google): account type, username, then the socials step.
        app.launch();
        assertTrue(app.followWithin(10000));
        app.click(R.id.tv_skip);
        assertTrue(app.followWithin(5000));
        // The Google button starts its sign-in screen for a result.
        app.click(R.id.btn_gp);
        // runForResult runs that screen and passes its result back. With null, no gallery answer
        // is given.
        screens.runForResult(null);
        assertTrue(app.waitFor(() -> screens.dialogText().contains("Choose your account type"), 5000));
        screens.clickInDialog(R.id.layout_individual);
        screens.clickInDialog(R.id.tv_next);
        ((android.widget.EditText) screens.inDialog(R.id.et_username)).setText("newbie");
        // After the account-type and username dialogs, Done lands on the socials page as the
        // sign-up step.
        screens.clickInDialog(R.id.btn_done);
        assertTrue(app.waitFor(() -> screens.page() instanceof YourSocialsFragment, 5000));
        screens.shot("socials_register");
        // No way back from here: the step ends with Done.
        assertNull(((androidx.appcompat.widget.Toolbar) app.view(R.id.toolbar1)).getNavigationIcon());

        app.clickText("Instagram");
        app.typeShown(R.id.et_username, "newbie_gram");
        app.tap(R.id.btn_save);
        alert("Successfully linked Instagram!");
        assertTrue(app.waitFor(() -> screens.page() instanceof YourSocialsFragment, 3000));
        JsonObject newbie = app.backend.store.userByLogin("newbie");
        // The new account starts with no networks, so the first entry is the one just linked.
        assertEquals("instagram", Store.str(newbie.getAsJsonArray("networks").get(0).getAsJsonObject(), "slug"));

        ((androidx.appcompat.widget.Toolbar) app.view(R.id.toolbar1)).getMenu().performIdentifierAction(R.id.action_done, 0);
        // Done on this step leaves the activity, and followWithin must see the next one open.
        assertTrue(app.followWithin(5000));
        assertEquals(com.allelor.sprouter.view.nav.NavActivity.class, app.current.getClass());
    }

    /** Profile tab, "Edit profile", the web background's sheet. */
    private void toWebBackgroundSheet() throws Exception {
        screens.signIn("ann", PASSWORD);
        screens.tab(R.id.navigation_profile);
        app.answerPermissions(true);
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
        assertTrue(app.waitFor(() -> app.shows("Edit profile"), 3000));
        app.tap(R.id.btn_edit_profile);
        assertTrue(app.waitFor(() -> screens.page() instanceof EditProfileFragment, 3000));
        // This opens the sheet with the theme and background choices.
        app.tap(R.id.layout_web_theme);
    }

    /**
     * Reads ann's banner under the same lock that network() takes.
     */
    private String banner() {
        synchronized (app.backend.store) {
            return Store.str(ann, "banner_image");
        }
    }

    @Test
    public void webProfileThemePreviewThenSave() throws Exception {
        // The seeded link gives the preview a network to show.
        Screens.link(ann, 601, "instagram", "ann_gram");
        toWebBackgroundSheet();
        screens.clickInDialog(R.id.tv_change_theme);
        assertTrue(app.waitFor(() -> screens.page() instanceof WebThemeFragment, 3000));
        RecyclerView themes = app.view(R.id.recyclerview_web_themes);
        // The theme grid fills in asynchronously, so the test waits for a first row.
        assertTrue(app.waitFor(() -> themes.getChildCount() > 0, 3000));
        // The pictures come in one by one.
        app.waitFor(() -> !(((android.widget.ImageView) themes.getChildAt(0).findViewById(R.id.iv_web_theme)).getDrawable()
                instanceof android.graphics.drawable.GradientDrawable), 5000);
        screens.shot("web_themes");
        // Preview and save start disabled until a theme is picked.
        assertFalse("nothing to preview or save before a choice", app.view(R.id.tv_preview).isEnabled()
                || app.view(R.id.tv_save).isEnabled());
        // The second gradient, then a look at the page with it.
        themes.getChildAt(1).findViewById(R.id.iv_web_theme).performClick();
        // Child 1 is the second gradient, saved below as 2.png.
        app.idle(300);
        app.tap(R.id.tv_preview);
        assertTrue(app.waitFor(() -> screens.page() instanceof WebProfileFragment && app.shows("Ann Tester"), 5000));
        // This waits a further 3.5 seconds on the preview before the shot.
        app.idle(3500);
        screens.shot("web_theme_preview");
        assertTrue(app.shows("Instagram"));
        // Either form of the username is accepted on the preview.
        assertTrue(app.shows("@ann") || app.shows("ann"));
        app.tap(R.id.tv_save);
        assertTrue(app.waitFor(() -> screens.page() instanceof EditProfileFragment, 5000));
        assertTrue(banner(), banner().endsWith("/themes/gradient/2.png"));
        // The app's Room copy of the user must hold the same banner the backend saved.
        assertEquals(banner(), SprouterApplication.roomDatabase.userHolderDao().getUserData().getBanner_image());
    }

    @Test
    public void webProfilePictureBackgroundAndTheWebPage() throws Exception {
        toWebBackgroundSheet();
        screens.clickInDialog(R.id.tv_change_background);
        // The background picker goes through the gallery and the cropper, then opens the preview.
        screens.cropFromGallery(screens.picture("beach.png"));
        assertTrue(app.waitFor(() -> screens.page() instanceof WebProfileFragment, 3000));
        screens.shot("web_picture_preview");
        app.tap(R.id.tv_save);
        assertTrue(app.waitFor(() -> screens.page() instanceof EditProfileFragment, 5000));
        // A picture background is uploaded, unlike a theme, which is stored by its path.
        assertTrue(banner(), banner().contains("/uploads/banner/"));

        // The page others see, with that background (the banner at the top of the screen).
        app.tap(R.id.iv_banner);
        assertTrue(app.waitFor(() -> screens.page() instanceof WebViewFragment, 3000));
        WebView web = app.view(R.id.webview);
        // browse returns the address the web view was given: the profile base URL followed by the
        // username.
        assertEquals(app.current.getString(R.string.profile_base_url) + "ann", app.browse(web));
    }

    // ------------------------------------------------------------------------------------------ rules and errors

    @Test
    public void platformSaveNeedsANewUsernameAndVerifiedStaysAsIs() throws Exception {
        JsonObject twitter = Screens.link(ann, 602, "twitter", "ann_tw");
        // Verified is set directly in ann's record, because Screens.link always leaves it false.
        twitter.addProperty("is_verified", true);
        toYourSocials();
        app.clickText("Instagram");
        // Save with the field never filled, then with only spaces. Both must raise no dialog and
        // store nothing.
        app.tap(R.id.btn_save);
        app.typeShown(R.id.et_username, "   ");
        app.tap(R.id.btn_save);
        app.idle(500);
        // An empty dialog text means no alert, so no save reached the backend.
        assertEquals("", screens.dialogText());
        assertNull(network("instagram"));

        app.typeShown(R.id.et_username, "ann_gram");
        app.tap(R.id.btn_save);
        alert("Successfully linked Instagram!");
        // updated_at is kept to prove below that an unchanged save does not rewrite the record.
        String saved = Store.str(network("instagram"), "updated_at");
        app.clickText("Instagram");
        app.tap(R.id.btn_save);
        app.idle(500);
        assertEquals("", screens.dialogText());
        // Saving the same username again leaves the stored record untouched.
        assertEquals(saved, Store.str(network("instagram"), "updated_at"));
        // Back returns from the connect page to the socials list.
        app.back();

        // A verified account keeps the name its network gave it.
        assertTrue(app.waitFor(() -> screens.page() instanceof YourSocialsFragment, 3000));
        app.clickText("Twitter");
        // Touching the username of a verified network raises a dialog instead of editing.
        touch(app.shown(R.id.et_username), 0.5f, 0.5f);
        assertTrue(screens.dialogText(), screens.dialogText().contains("Please remove the verified social network to edit the username."));
    }

    @Test
    public void customLinkNeedsAnAddressAndATitle() throws Exception {
        toYourSocials();
        app.clickText("Links");
        app.clickText("Add");
        assertTrue(app.waitFor(() -> screens.page() instanceof CustomLinkConnectFragment, 3000));
        app.typeShown(R.id.et_custom_link, "https://shop.example.com/ann");
        // An address alone keeps save disabled, and the tap after it checks that a disabled button
        // does nothing.
        assertFalse(app.shown(R.id.btn_save).isEnabled());
        app.tap(R.id.btn_save);
        app.typeShown(R.id.et_custom_link, "");
        app.typeShown(R.id.et_custom_link_label, "My shop");
        // A title alone is not enough either; both fields must be filled.
        assertFalse(app.shown(R.id.btn_save).isEnabled());
        app.tap(R.id.btn_save);
        app.idle(500);
        assertEquals("", screens.dialogText());
        assertNull(network("customlink"));
    }

    @Test
    public void fileChecks() throws Exception {
        toYourSocials();
        app.clickText("Files");
        app.clickText("Add\n(0/10)");
        assertTrue(app.waitFor(() -> screens.page() instanceof FileConnectFragment, 3000));

        app.tap(R.id.iv_file_upload);
        // An mp3 is refused by its format before any upload.
        screens.pickFor(screens.file("song.mp3", new byte[]{1, 2, 3}));
        assertTrue(screens.dialogText(), screens.dialogText().contains("File format not supported"));
        screens.press(DialogAction.POSITIVE);

        app.tap(R.id.iv_file_upload);
        // 11 × 1024 × 1024 = 11,534,336 zero bytes, over the 10 MB limit in the message.
        screens.pickFor(screens.file("scan.pdf", new byte[11 * 1024 * 1024]));
        assertTrue(screens.dialogText(), screens.dialogText().contains("Selected file should not be more than 10mb"));
        screens.press(DialogAction.POSITIVE);

        app.tap(R.id.iv_file_upload);
        // A Google Drive content address is refused by its authority; no file is read.
        screens.pickFor(android.net.Uri.parse("content://com.google.android.apps.docs.storage/document/acc%3D1%3Bdoc%3D7"));
        assertTrue(screens.dialogText(), screens.dialogText().contains("Uploading a file from Google drive is not possible"));
        screens.press(DialogAction.POSITIVE);

        app.typeShown(R.id.et_file_label, "Nothing picked");
        app.tap(R.id.btn_save);
        // A title without a file gives a toast, and nothing reaches the backend.
        assertEquals("Please enter the details.", app.lastToast());
        assertNull(network("file"));
    }

    /** The body of a file the backend serves. */
    private static String fetch(String url) throws Exception {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            // The whole body is read as text with the response's charset, UTF-8 when none is
            // given.
            return response.body().string();
        }
    }

    /** A finger put down and lifted on the view at these fractions of its width and height. */
    private void touch(android.view.View view, float fx, float fy) {
        long now = android.os.SystemClock.uptimeMillis();
        // For example, 0.9 by 0.1 on a 200×200 square gives (180, 20) in view-local coordinates.
        float x = view.getWidth() * fx;
        float y = view.getHeight() * fy;
        // Down and up at the same time and place make one tap on this view only.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        app.idle(100);
    }

    /** Taps the icon above this name in the default-icon grid. */
    private void tapIcon(String name) {
        android.view.View label = app.viewWithText(name);
        // The label and its icon must share a ViewGroup cell, or this cast fails.
        android.view.ViewGroup cell = (android.view.ViewGroup) label.getParent();
        cell.findViewById(R.id.iv_default_icon).performClick();
        app.idle(300);
    }
}
