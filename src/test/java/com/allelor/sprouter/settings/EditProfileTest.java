/*
 * Robolectric tests of the edit-profile screen, each starting from sign-in. A test may change
 * ann's stub record first, then signs in and opens the screen through Screens, and works through
 * taps, dialogs and picture picks. Afterwards it checks both the store record, which the
 * assertions read as the server's copy, and what the screen shows. The edit and bio helpers open a
 * row's dialog, enter a value, press save and wait for the answer. error, cancel and alertMessage
 * then read or close the dialog that is left. A success alert must be dismissed before the next
 * row is tapped.
 */
package com.allelor.sprouter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.view.settings.editprofile.EditProfileFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import stubserver.OtpRoutes;
import stubserver.Store;

/**
 * Edit profile, run from the app's start: each field and its checks, showing the e-mail address and phone number,
 * the activation mail, the profile photo, and the web profile's background and theme.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditProfileTest {
    private AppDriver app;
    /**
     * Screens wraps the driver for sign-in, navigation, dialogs, scrolling, picture picks and
     * screenshots.
     */
    private Screens screens;
    private JsonObject ann;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // Record changes made before signIn are what the app loads; Store.str reads on this object
        // later see the saved edits.
        ann = app.addUser("ann", "ann@example.com", Screens.PASSWORD);
        screens = new Screens(app);
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void eachFieldSaves() throws Exception {
        // Account type 0 gives first- and last-name rows; the default type used by the other tests
        // shows a business name instead, and the default value reads 1.
        ann.addProperty("account_type", 0);
        screens.signIn("ann", Screens.PASSWORD);
        screens.openEditProfile();
        screens.shot("edit_profile_01");
        assertEquals("ann", text(R.id.tv_username));
        assertEquals("First Name", text(R.id.tv_title_first_name));

        // Each save ends in an alert that is dismissed before the next row, or the next tap would
        // land on the alert.
        edit(R.id.tv_edit_username, "Update Username", "annie_b");
        assertEquals("Successfully updated profile", alertMessage());
        screens.dialog().dismiss();
        // Two spaces are typed and one is stored, so runs of spaces collapse into one.
        edit(R.id.row_first_name, "Update First Name", "Anna  Maria");
        screens.dialog().dismiss();
        edit(R.id.row_last_name, "Update Last Name", "Lee");
        screens.dialog().dismiss();
        edit(R.id.tv_edit_website, "Update Your website", "https://ann.example.com");
        screens.dialog().dismiss();
        bio("Writes about plants.");
        screens.dialog().dismiss();
        // A changed address loses its verified flag, as the checks below show.
        edit(R.id.tv_edit_email, "Update Email", "anna@example.org");
        screens.dialog().dismiss();

        assertEquals("annie_b", Store.str(ann, "username"));
        assertEquals("Anna Maria", Store.str(ann, "firstName"));
        assertEquals("Lee", Store.str(ann, "lastName"));
        assertEquals("https://ann.example.com", Store.str(ann, "website"));
        assertEquals("Writes about plants.", Store.str(ann, "bio"));
        assertEquals("anna@example.org", Store.str(ann, "email"));
        assertFalse(ann.get("email_verified").getAsBoolean());
        assertEquals(0, ann.get("account_type").getAsInt());

        // Scrolled so that the lower rows are on screen for the screenshot.
        screens.scrollTo(R.id.tv_bio);
        screens.shot("edit_profile_02_saved");
        assertEquals("annie_b", text(R.id.tv_username));
        assertEquals("Anna Maria", text(R.id.tv_first_name));
        assertEquals("Lee", text(R.id.tv_last_name));
        assertEquals("https://ann.example.com", text(R.id.tv_website));
        assertEquals("Writes about plants.", text(R.id.tv_bio));
        assertEquals("anna@example.org", text(R.id.tv_email));
        // a new address is not verified yet
        assertTrue(app.view(R.id.tv_activate_email).isShown());
    }


    @Test
    public void eachFieldIsChecked() throws Exception {
        // A second user, so that the name "bobby" is already taken.
        app.addUser("bobby", "bob@example.com", "Other#123");
        // With no phone the phone switch is disabled.
        ann.remove("phone");
        ann.remove("phone_verified");
        screens.signIn("ann", Screens.PASSWORD);
        screens.openEditProfile();
        // without a phone number there is nothing to show
        assertFalse(app.view(R.id.sw_phone_number).isEnabled());

        // Contains a space, so the dialog stays open with the format message.
        MaterialDialog dialog = edit(R.id.tv_edit_username, "Update Username", "ann lee");
        assertEquals("Username should not contain space and must be at least 5 characters.", error(dialog));
        // Five characters and no space passes the format rule, so what follows is the taken-name
        // message after the save.
        dialog.getInputEditText().setText("bobby");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        screens.settle();
        assertEquals("The username has already been taken.", error(dialog));
        screens.shot("edit_profile_03_username_taken");
        cancel(dialog);

        // a business account has a business name instead of first and last names
        dialog = edit(R.id.row_first_name, "Update Business Name", " Ann ");
        // The first-name space rule applies even under the business-name title.
        assertEquals("First name should not contain space ", error(dialog));
        cancel(dialog);
        dialog = edit(R.id.tv_edit_website, "Update Your website", "not a site");
        assertEquals("Please enter valid website", error(dialog));
        cancel(dialog);
        dialog = edit(R.id.tv_edit_email, "Update Email", "ann @example.com");
        assertEquals("Email should not contain space", error(dialog));
        cancel(dialog);
        // "Plants. " is 8 characters: after 31 appends the length is 248, which is still at most
        // 250, so one more gives 256; trim drops the last space, leaving 255.
        StringBuilder longBio = new StringBuilder();
        while (longBio.length() <= 250) {
            longBio.append("Plants. ");
        }
        // bio also checks that the counter reads "255/250" before saving.
        dialog = bio(longBio.toString().trim());
        EditText bioField = dialog.getCustomView().findViewById(R.id.bio);
        assertEquals("Bio can not be greater than 250 character", String.valueOf(bioField.getError()));
        screens.shot("edit_profile_04_bio_too_long");
        cancel(dialog);

        // All of the refused values left the stored record as it was.
        assertEquals("ann", Store.str(ann, "username"));
        assertEquals("Ann", Store.str(ann, "firstName"));
        assertEquals("ann@example.com", Store.str(ann, "email"));
        assertFalse(ann.has("website"));
        assertFalse(ann.has("bio"));
    }

    @Test
    public void emailAndPhoneShowOnTheProfileOrNot() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openEditProfile();
        // A default user starts with both switches on.
        CompoundButton email = app.view(R.id.sw_email);
        CompoundButton phone = app.view(R.id.sw_phone_number);
        assertTrue(email.isChecked());
        assertTrue(phone.isChecked());
        // Each switch saves as soon as it is tapped and shows an alert, which is dismissed before
        // the next one.
        email.performClick();
        screens.settle();
        assertFalse(ann.get("viewableEmail").getAsBoolean());
        screens.dialog().dismiss();
        phone.performClick();
        screens.settle();
        assertFalse(ann.get("viewablePhone").getAsBoolean());
        assertEquals("Successfully updated profile", alertMessage());
        screens.dialog().dismiss();
        screens.scrollTo(R.id.sw_phone_number);
        screens.shot("edit_profile_05_hidden_email_phone");
        assertFalse(email.isChecked());
        assertFalse(phone.isChecked());
        // the searchable flags of the settings screen stay as they were
        assertTrue(ann.get("searchableEmail").getAsBoolean());
        // The default account type is unchanged by the switch saves.
        assertEquals(1, ann.get("account_type").getAsInt());
    }

    @Test
    public void activationMailIsSentAgain() throws Exception {
        // An unverified address makes the activation link show.
        ann.addProperty("email_verified", false);
        screens.signIn("ann", Screens.PASSWORD);
        screens.openEditProfile();
        assertTrue(app.view(R.id.tv_activate_email).isShown());
        app.click(R.id.tv_activate_email);
        assertEquals("Activation link has been sent to your Email ID", alertMessage());
        // The mail arrives later, so the test waits up to 5 s for exactly one message to ann.
        assertTrue(app.waitFor(() -> mailsTo("ann@example.com").size() == 1, 5000));
        screens.dialog().dismiss();
        screens.scrollTo(R.id.tv_activate_email);
        screens.shot("edit_profile_06_activation");
        assertTrue(Store.str(mailsTo("ann@example.com").get(0), "body").contains("api/v2/users/activate/"));
    }

    @Test
    public void photoUploadsAndIsRemoved() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openEditProfile();
        app.click(R.id.btn_add_profile_image);
        // nothing to remove yet
        assertNotNull(app.shown(R.id.tv_upload_avatar));
        // The remove option is only offered once there is a photo.
        assertTrue(app.shown(R.id.tv_remove_avatar) == null);
        screens.shot("edit_profile_07_photo_sheet");
        app.tap(R.id.tv_upload_avatar);
        // A 900×600 picture of one colour, picked from the gallery.
        screens.pickPicture(900, 600, 0xFF2E7D32);
        screens.settle();
        assertEquals("Successfully updated image", alertMessage());
        String avatar = Store.str(ann, "avatar");
        assertTrue(avatar, avatar != null && avatar.contains("/uploads/avatar/"));
        // a copy is kept on the device for offline use
        assertTrue(app.waitFor(() -> {
            // The local copy's path is read from the on-device database, and the file must not be
            // empty.
            String copy = SprouterApplication.roomDatabase.userHolderDao().getUserData().getLocal_avatar_image();
            return copy != null && new File(copy).length() > 0;
        }, 5000));
        screens.dialog().dismiss();
        android.widget.ImageView photo = app.view(R.id.iv_profile_image);
        // The photo view holds a bitmap once the uploaded picture has loaded.
        assertTrue("the cropped photo shows", app.waitFor(() -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 3000));
        screens.shot("edit_profile_08_photo");

        app.click(R.id.btn_add_profile_image);
        app.tap(R.id.tv_remove_avatar);
        screens.settle();
        // Removal stores an empty string rather than dropping the key.
        assertEquals("", Store.str(ann, "avatar"));
        screens.shot("edit_profile_09_photo_removed");
    }

    @Test
    public void webThemeBecomesTheBackgroundAndIsDeleted() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openEditProfile();
        // The background label shows while no banner is set.
        assertTrue(app.view(R.id.tv_webbackground).isShown());
        app.click(R.id.layout_web_theme);
        // Nothing to delete before a background exists.
        assertTrue(app.shown(R.id.tv_delete_background) == null);
        app.tap(R.id.tv_change_theme);
        screens.await(com.allelor.sprouter.view.profile.web.webTheme.WebThemeFragment.class);
        RecyclerView themes = app.view(R.id.recyclerview_web_themes);
        assertTrue(app.waitFor(() -> themes.getAdapter() != null && themes.getAdapter().getItemCount() > 0, 5000));
        app.idle(300);
        // Picks the second theme shown, whose image name the banner check below expects.
        themes.getChildAt(1).findViewById(R.id.iv_web_theme).performClick();
        app.idle(300);
        screens.shot("edit_profile_10_themes");
        app.click(R.id.tv_save);
        screens.settle();
        screens.await(EditProfileFragment.class);
        String banner = Store.str(ann, "banner_image");
        assertTrue(banner, banner != null && banner.contains("themes/gradient/2.png"));
        // The label hides once a banner is set.
        assertTrue(app.waitFor(() -> !app.view(R.id.tv_webbackground).isShown(), 5000));
        screens.shot("edit_profile_11_theme_background");

        app.click(R.id.layout_web_theme);
        app.tap(R.id.tv_delete_background);
        screens.settle();
        // Deleting stores an empty string, and the label comes back.
        assertEquals("", Store.str(ann, "banner_image"));
        assertTrue(app.waitFor(() -> app.view(R.id.tv_webbackground).isShown(), 5000));
    }

    @Test
    public void pictureBecomesTheBackground() throws Exception {
        screens.signIn("ann", Screens.PASSWORD);
        screens.openEditProfile();
        app.click(R.id.layout_web_theme);
        app.tap(R.id.tv_change_background);
        // A wide 1200×500 picture opens the web-profile preview before it is saved.
        screens.pickPicture(1200, 500, 0xFF1565C0);
        screens.await(com.allelor.sprouter.view.profile.web.webProfile.WebProfileFragment.class);
        screens.shot("edit_profile_12_background_preview");
        app.click(R.id.tv_save);
        screens.settle();
        screens.await(EditProfileFragment.class);
        String banner = Store.str(ann, "banner_image");
        // A picture upload is stored under the banner uploads path rather than a theme path.
        assertTrue(banner, banner != null && banner.contains("/uploads/banner/"));
        assertTrue(app.waitFor(() -> !app.view(R.id.tv_webbackground).isShown(), 5000));
        screens.shot("edit_profile_13_picture_background");
    }

    // ------------------------------------------------------------------------------------------------ helpers

    /** Taps a row, types the new value into its dialog and saves; waits for the answer. */
    private MaterialDialog edit(int row, String title, String value) {
        app.click(row);
        MaterialDialog dialog = (MaterialDialog) screens.dialog();
        assertNotNull("no dialog", dialog);
        // The title check catches a tap that opened the wrong row's dialog.
        assertEquals(title, dialog.getTitleView().getText().toString());
        dialog.getInputEditText().setText(value);
        // Gives the field's listeners time to react to the new text before the save.
        app.idle(50);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        screens.settle();
        // The dialog is returned so that callers can read its error or cancel it.
        return dialog;
    }

    /**
     * The bio dialog has a custom view with its own field and counter instead of the input field
     * that edit uses.
     */
    private MaterialDialog bio(String value) {
        app.click(R.id.tv_edit_bio);
        MaterialDialog dialog = (MaterialDialog) screens.dialog();
        EditText field = dialog.getCustomView().findViewById(R.id.bio);
        field.setText(value);
        app.idle(50);
        // The counter reads length over 250, for example "255/250" for the long bio.
        assertEquals(value.length() + "/250", ((TextView) dialog.getCustomView().findViewById(R.id.counter)).getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        screens.settle();
        return dialog;
    }

    private static String error(MaterialDialog dialog) {
        // A closed dialog means that the save went through, so there is no error to read;
        // String.valueOf turns a missing error into "null".
        assertTrue("the dialog closed", dialog.isShowing());
        return String.valueOf(dialog.getInputEditText().getError());
    }

    private void cancel(MaterialDialog dialog) {
        // The negative button closes the dialog without saving.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        app.idle(300);
    }

    private List<JsonObject> mailsTo(String address) {
        List<JsonObject> mails = new java.util.ArrayList<>();
        // Keeps only the outbox messages whose "to" field equals the address.
        for (JsonObject message : OtpRoutes.outbox(app.backend.store)) {
            if (address.equals(Store.str(message, "to"))) {
                mails.add(message);
            }
        }
        return mails;
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** The message of the alert that shows, or null. */
    private String alertMessage() {
        if (screens.dialog() == null) {
            return null;
        }
        // The platform's message view of the alert; null if the shown dialog has none.
        TextView message = screens.dialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
