/*
 * Robolectric tests that walk the app from its launcher to the preferences and settings screens,
 * using Screens for navigation and AppDriver for taps, typing and waiting. A stub backend answers
 * the app's requests. The tests check two things after each action: what the screen shows (texts,
 * switches, error messages, dialogs) and what the backend's store recorded (flags, passwords,
 * blocks, deactivations, contact messages). Some tests seed data into the store before signing in,
 * so the app loads it with the user's first requests. At chosen steps, screens.shot writes a
 * picture of the screen under target/screens.
 */
package com.allelor.sprouter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.appIcon.appIconScreen.AppIconFragment;
import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListFragment;
import com.allelor.sprouter.view.settings.contact.ContactFragment;
import com.allelor.sprouter.view.settings.delete_account.DeleteAccountFragment;
import com.allelor.sprouter.view.settings.preferences.PreferenceFragment;
import com.allelor.sprouter.view.settings.settings.SettingsFragment;
import com.allelor.sprouter.view.settings.socialMediaInfo.SocialMediaInfoFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.ProfileRoutes;
import stubserver.SettingsRoutes;
import stubserver.Store;

/**
 * Preferences and settings, run from the app's start: the preference rows, the privacy switches, the password, the
 * account type, blocked users, deactivation, contact us and the app icon.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    /**
     * Driver for the running app and its stub backend; a new one is made for each test in setUp
     * and stopped in tearDown.
     */
    private AppDriver app;
    private Screens screens;
    /**
     * The signed-in user's record. The tests change it before sign-in and read it after the app's
     * requests, so they rely on it being the record the backend itself updates.
     */
    private JsonObject ann;

    /**
     * Adds the user to the backend before any test signs in; every test here signs in as this user
     * with Screens.PASSWORD.
     */
    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        ann = app.addUser("ann", "ann@example.com", Screens.PASSWORD);
        screens = new Screens(app);
    }

    /**
     * Stops the driver so the next test's fresh AppDriver does not share its app or backend.
     */
    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    /**
     * Each preference row hands a web or store link to another app instead of opening a page here,
     * so the preferences page must still show afterwards.
     */
    @Test
    public void preferenceRowsOpenTermsHelpWebProfileAndStore() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openPreferences();
        screens.shot("settings_01_preferences");
        assertEquals("Preferences", ((androidx.appcompat.widget.Toolbar) app.view(R.id.toolbar)).getTitle().toString());
        // without a linked Facebook account there is no Facebook profile to show
        assertFalse(app.view(R.id.layout_social_media_info).isShown());

        // opened() takes each started intent off Robolectric's list, so each assertion sees only
        // the intent its own row started.
        assertEquals("https://www.greenapp.example/terms-conditions/", opened(R.id.layout_terms_conditions).getDataString());
        assertEquals("https://greenapp.example/#faq", opened(R.id.layout_help).getDataString());
        // The web-profile link is built from the profile_base_url string resource followed by the
        // username.
        assertEquals(app.current.getString(R.string.profile_base_url) + "ann",
                opened(R.id.layout_your_web_profile).getDataString());
        assertEquals("market://details?id=com.allelor.sprouter", opened(R.id.layout_rate_us).getDataString());
        assertTrue(screens.page() instanceof PreferenceFragment);
    }

    /**
     * Links a Facebook network to the user before sign-in, so the profile the app loads includes
     * it and the social-media row appears.
     */
    @Test
    public void socialMediaInfoShowsTheLinkedFacebookProfile() throws Exception {
        JsonObject facebook = new JsonObject();
        facebook.addProperty("id", 7);
        facebook.addProperty("slug", "facebook");
        facebook.addProperty("name", "Ann Tester");
        facebook.addProperty("username", "https://www.facebook.com/app_scoped_user_id/1001/");
        facebook.addProperty("is_verified", true);
        facebook.addProperty("gender", "female");
        facebook.addProperty("dob", "01/01/1990");
        facebook.addProperty("hometown", "Hamburg, Germany");
        // An empty location is expected to show as "-" (asserted below), not as a blank field.
        facebook.addProperty("location", "");
        ann.getAsJsonArray("networks").add(facebook);

        screens.signIn("ann", Screens.PASSWORD);
        screens.openPreferences();
        assertTrue(app.view(R.id.layout_social_media_info).isShown());
        app.click(R.id.layout_social_media_info);
        screens.await(SocialMediaInfoFragment.class);
        screens.shot("settings_02_social_media_info");
        assertEquals("Ann Tester", text(R.id.tv_fb_username));
        assertEquals("female", text(R.id.tv_fb_gender));
        assertEquals("01/01/1990", text(R.id.tv_fb_dob));
        assertEquals("Hamburg, Germany", text(R.id.tv_fb_hometown));
        assertEquals("-", text(R.id.tv_fb_location));
    }

    /**
     * The three switches save privacy flags on the server. Turning a switch off clears the
     * matching searchable flag; turning "private account" on clears viewableProfile. Each click
     * sends a request, and settle waits for its progress dialog to close before the flag is read.
     */
    @Test
    public void privacySwitchesSaveAndTheAccountStaysBusiness() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openSettings();
        screens.shot("settings_03_settings");
        assertEquals("Business", text(R.id.tv_account_type));
        CompoundButton email = app.view(R.id.sw_email);
        CompoundButton phone = app.view(R.id.sw_phone_number);
        CompoundButton privateAccount = app.view(R.id.sw_connections);
        assertTrue(email.isChecked());
        assertTrue(phone.isChecked());
        assertFalse(privateAccount.isChecked());

        email.performClick();
        screens.settle();
        assertFalse(flag("searchableEmail"));
        phone.performClick();
        screens.settle();
        assertFalse(flag("searchablePhone"));
        privateAccount.performClick();
        screens.settle();
        assertFalse(flag("viewableProfile"));
        assertFalse(email.isChecked());
        assertFalse(phone.isChecked());
        assertTrue(privateAccount.isChecked());
        // account_type 1 is Business; changing privacy must not change the account type.
        assertEquals(1, ann.get("account_type").getAsInt());
        assertEquals("Business", text(R.id.tv_account_type));

        // shown again as saved when the screen opens anew
        app.back();
        app.click(R.id.layout_settings);
        screens.await(SettingsFragment.class);
        assertFalse(((CompoundButton) app.view(R.id.sw_email)).isChecked());
        assertTrue(((CompoundButton) app.view(R.id.sw_connections)).isChecked());
    }

    /**
     * The password dialog is the latest shown dialog. The test fills both fields of its custom
     * view and confirms, and the store's password for this user's id must then hold the new value.
     */
    @Test
    public void changePasswordSavesTheNewOne() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openSettings();
        app.click(R.id.tv_change_password);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        type(dialog, R.id.til_new_password, "Better#2024");
        type(dialog, R.id.til_confirm_new_password, "Better#2024");
        screens.shot("settings_04_change_password");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        screens.settle();
        assertEquals("Better#2024", app.backend.store.passwords.get(id(ann)));
        assertFalse(dialog.isShowing());
        assertEquals("Successfully changed password", alertMessage());
    }

    /**
     * The account type screen takes two steps: choose a type, then tap Next to enter names.
     * Account type 0 is Individual and 1 is Business, as the store assertions show.
     */
    @Test
    public void switchAccountTypeToIndividualAndBack() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openSettings();
        app.click(R.id.tv_change_acc_type);
        screens.shot("settings_05_account_type");
        // the current type is ticked; Next needs the other one
        assertTrue(app.shown(R.id.iv_business_check) != null);
        // Next with the current type (Business) still selected must not move on, so no first-name
        // field appears.
        app.tap(R.id.tv_next);
        assertNull(app.shown(R.id.et_first_name));
        app.tap(R.id.layout_individual);
        app.tap(R.id.tv_next);
        app.typeShown(R.id.et_first_name, "Ann");
        app.typeShown(R.id.et_last_name, "Lee");
        screens.shot("settings_06_names");
        app.tap(R.id.btn_done);
        screens.settle();
        assertEquals(0, ann.get("account_type").getAsInt());
        assertEquals("Ann", Store.str(ann, "firstName"));
        assertEquals("Lee", Store.str(ann, "lastName"));
        assertEquals("Individual", text(R.id.tv_account_type));
        assertNull(screens.dialog());

        // and back: a business has one name
        app.click(R.id.tv_change_acc_type);
        app.tap(R.id.layout_business);
        app.tap(R.id.tv_next);
        assertNull(app.shown(R.id.et_username));
        app.typeShown(R.id.et_business_name, "Ann's Plants");
        app.tap(R.id.btn_done);
        screens.settle();
        assertEquals(1, ann.get("account_type").getAsInt());
        assertEquals("Ann's Plants", Store.str(ann, "firstName"));
        assertEquals("", Store.str(ann, "lastName"));
        assertEquals("Business", text(R.id.tv_account_type));
    }

    /**
     * Neither the password dialog nor the name step may save invalid input. The password stays
     * Screens.PASSWORD and the account type stays 1.
     */
    @Test
    public void settingsChecksPasswordAndNames() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openSettings();

        app.click(R.id.tv_change_password);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Each row holds the new password, its confirmation and the start of the error expected
        // under the new-password field.
        String[][] cases = {
                {"", "", "Required"},
                {"Ab#1", "Ab#1", "Password must be at least 8 characters."},
                {"Better#2024", "Better#2025", "Passwords do not match."},
                {"better2024", "better2024",
                        "Password must contain at least 1 upper case letter, 1 lower case letter, 1 number and 1 special character"}};
        for (String[] c : cases) {
            type(dialog, R.id.til_new_password, c[0]);
            type(dialog, R.id.til_confirm_new_password, c[1]);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            app.idle(300);
            TextInputLayout field = dialog.getCustomView().findViewById(R.id.til_new_password);
            // startsWith lets the error carry more text after the expected message. A null error
            // becomes "null" and fails the check.
            assertTrue(c[2] + " / " + field.getError(), String.valueOf(field.getError()).startsWith(c[2]));
            // A rejected password keeps the dialog open, so the next case types into the same
            // fields.
            assertTrue(dialog.isShowing());
        }
        screens.shot("settings_07_password_check");
        assertEquals(Screens.PASSWORD, app.backend.store.passwords.get(id(ann)));
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        app.idle(300);

        // the new individual account needs a first name
        app.click(R.id.tv_change_acc_type);
        app.tap(R.id.layout_individual);
        app.tap(R.id.tv_next);
        // A first name of only spaces counts as missing and brings up the required-field message.
        app.typeShown(R.id.et_first_name, "  ");
        app.tap(R.id.btn_done);
        TextView error = app.shown(R.id.tv_errormsg_firstname);
        assertNotNull(error);
        assertEquals("Required Field*", error.getText().toString());
        screens.shot("settings_08_name_check");
        assertEquals(1, ann.get("account_type").getAsInt());
    }

    /**
     * Seeds a block of bobby by ann into the store before sign-in. The test then checks the
     * blocked list, unblocks bobby from his profile, and sees the list come back empty.
     */
    @Test
    public void blockedUsersListOpensTheProfileToUnblock() throws Exception {
        JsonObject bob = app.addUser("bobby", "bob@example.com", "Other#123");
        JsonObject block = new JsonObject();
        block.addProperty("user_id", id(ann));
        block.addProperty("blocked_id", id(bob));
        block.addProperty("created_at", "2024-01-01 10:00:00");
        ProfileRoutes.blocks(app.backend.store).add(block);

        screens.signIn("ann", Screens.PASSWORD);
        screens.openSettings();
        app.click(R.id.layout_blockusers);
        screens.await(BlockedUsersListFragment.class);
        RecyclerView list = app.view(R.id.recycler_view);
        // The list fills after its request returns, so the test waits for one item before reading
        // the window.
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() == 1, 5000));
        app.idle(300);
        screens.shot("settings_09_blocked_users");
        // windowText joins the shown texts with newlines, so the display name is directly followed
        // by the username.
        assertTrue(screens.windowText().contains("Bobby Tester\nbobby"));

        list.getChildAt(0).findViewById(R.id.ll_blocked_users).performClick();
        // The main activity is kept before moving on, because screens.back needs the activity to
        // return to.
        Activity nav = app.current;
        assertTrue(screens.forward(5000));
        assertEquals(ProfileActivity.class, app.current.getClass());
        app.idle(1500);
        app.click(R.id.toolbar_menu_other_profile);
        screens.shot("settings_10_blocked_profile");
        app.tap(R.id.tv_un_block);
        screens.shot("settings_11_unblock_confirm");
        // The confirmation's Unblock button is found by its text, then settle waits until the
        // unblock request has been answered.
        app.clickText("Unblock");
        screens.settle();
        assertTrue(ProfileRoutes.blocks(app.backend.store).isEmpty());
        assertTrue(screens.dialogText(), screens.dialogText().contains("You have unblocked bobby"));
        screens.dialog().dismiss();
        // The toolbar's back button finishes ProfileActivity. screens.back asserts that the
        // activity is finishing and then resumes the main activity.
        app.click(R.id.toolbar_back);
        screens.back(nav);
        // On return, the list reloads and now shows its empty message.
        assertTrue(app.waitFor(() -> app.view(R.id.tv_empty).isShown(), 5000));
        screens.shot("settings_12_blocked_users_empty");
        assertEquals(0, ((RecyclerView) app.view(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("You have not blocked anyone", text(R.id.tv_empty));
    }

    /**
     * Deactivation needs the account password. An empty field shows an error; a wrong password
     * gets an alert and deactivates nothing; the right one deactivates the account and returns to
     * the sign-in screen.
     */
    @Test
    public void deactivateAsksForThePassword() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openSettings();
        app.click(R.id.layout_deactivate);
        screens.await(DeleteAccountFragment.class);
        assertTrue(screens.windowText().contains("@ann"));
        app.click(R.id.tv_continue);
        app.click(R.id.tv_deleteaccount);
        assertEquals("Please enter password", ((TextView) app.view(R.id.et_confirm_password)).getError().toString());

        app.type(R.id.et_confirm_password, "Wrong#123");
        app.click(R.id.tv_deleteaccount);
        screens.settle();
        assertEquals("The password is incorrect.", alertMessage());
        screens.shot("settings_13_deactivate_wrong_password");
        assertTrue(SettingsRoutes.deactivated(app.backend.store).isEmpty());
        screens.dialog().dismiss();

        app.type(R.id.et_confirm_password, Screens.PASSWORD);
        app.click(R.id.tv_deleteaccount);
        // The test first waits for the store to record the deactivation, then for the app to start
        // AuthActivity. The user's session token must then be gone from the store.
        assertTrue(app.waitFor(() -> SettingsRoutes.deactivated(app.backend.store).containsKey(id(ann)), 5000));
        assertTrue(screens.forward(5000));
        assertEquals(AuthActivity.class, app.current.getClass());
        screens.shot("settings_14_deactivated");
        assertFalse(app.backend.store.tokens.containsValue(id(ann)));
    }

    /**
     * The contact form checks the subject before the message and sends nothing until both are
     * filled. After sending, the contact page has given way to the preferences page.
     */
    @Test
    public void contactUsSendsTheMessage() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openPreferences();
        app.click(R.id.layout_contact_us);
        screens.await(ContactFragment.class);
        app.click(R.id.tv_send);
        assertEquals("Please enter subject", ((TextView) app.view(R.id.et_subject)).getError().toString());
        app.type(R.id.et_subject, "Feeds");
        app.click(R.id.tv_send);
        assertEquals("Please enter message", ((TextView) app.view(R.id.et_message)).getError().toString());
        assertTrue(SettingsRoutes.contacts(app.backend.store).isEmpty());

        app.type(R.id.et_message, "The feed does not refresh.");
        screens.shot("settings_15_contact");
        app.click(R.id.tv_send);
        screens.settle();
        assertEquals(1, SettingsRoutes.contacts(app.backend.store).size());
        JsonObject sent = SettingsRoutes.contacts(app.backend.store).get(0);
        assertEquals("Feeds", Store.str(sent, "subject"));
        assertEquals("The feed does not refresh.", Store.str(sent, "message"));
        assertEquals("ann", Store.str(sent, "username"));
        assertEquals("Thank you for contacting us. We will get back to you soon.", alertMessage());
        assertTrue(screens.page() instanceof PreferenceFragment);
    }

    /**
     * Choosing the dark icon must switch the launcher entry that the package manager resolves, and
     * the choice must still be selected when the screen opens again.
     */
    @Test
    public void appIconSwitchesTheLauncherEntry() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openPreferences();
        app.click(R.id.layout_app_icon);
        screens.await(AppIconFragment.class);
        assertTrue(((CompoundButton) app.view(R.id.rb_icon_standard)).isChecked());
        app.click(R.id.rb_icon_dark);
        assertEquals("App icon changed. Your home screen shows the new icon in a moment.", alertMessage());
        assertTrue(((CompoundButton) app.view(R.id.rb_icon_dark)).isChecked());
        assertEquals("com.allelor.sprouter.AppIconDark", launcherEntry());

        // the choice stays when the screen opens again
        screens.dialog().dismiss();
        app.idle(500);
        screens.shot("settings_16_app_icon");
        app.back();
        app.click(R.id.layout_app_icon);
        screens.await(AppIconFragment.class);
        assertTrue(((CompoundButton) app.view(R.id.rb_icon_dark)).isChecked());
        assertFalse(((CompoundButton) app.view(R.id.rb_icon_standard)).isChecked());
    }

    // ------------------------------------------------------------------------------------------------ helpers

    /** Taps a row and returns the intent it started for another app. */
    private Intent opened(int row) {
        // getNextStartedActivity removes the oldest intent still on the current activity's list of
        // started activities. The test expects this to be the one the row just started, so any
        // earlier intent left on the list would be read here instead.
        app.click(row);
        Intent intent = shadowOf(app.current).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /**
     * Reads a boolean flag from the user's record as the backend stored it.
     */
    private boolean flag(String key) {
        return ann.get(key).getAsBoolean();
    }

    /**
     * The user's id as a string, which is the key the store uses for passwords, blocks,
     * deactivations and tokens.
     */
    private static String id(JsonObject user) {
        return Store.str(user, "id");
    }

    /**
     * Finds the field by its TextInputLayout id inside the dialog's custom view and writes the
     * text straight into its EditText. The short idle gives listeners on that field time to run
     * before the next step.
     */
    private void type(MaterialDialog dialog, int layout, String text) {
        TextInputLayout field = dialog.getCustomView().findViewById(layout);
        field.getEditText().setText(text);
        app.idle(50);
    }

    /** The message of the alert that shows, or null. */
    private String alertMessage() {
        // Returns null when no dialog shows over the current activity.
        if (screens.dialog() == null) {
            return null;
        }
        // android.R.id.message is the framework's message view of an alert; dialogs without one
        // also give null.
        TextView message = screens.dialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private String launcherEntry() {
        // Finds the activities in this package that answer the launcher's main intent. Exactly one
        // may be enabled, and its class name tells which icon the launcher shows.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, entries.size());
        return entries.get(0).activityInfo.name;
    }
}
