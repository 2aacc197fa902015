/*
 * Robolectric tests of sign-up, driven through AppDriver and Screen against the stub server, with
 * the created account checked in the server's store. The helpers are called in order:
 * toAccountType goes from a fresh launch to the account-type choice; sendCodeTo and typeCode pass
 * phone verification; fillDetails and agreeAndCreate submit the registration form; doneWithSocials
 * finishes on the main screen. Codes are read back from the stub server: OtpRoutes.lastMessageTo
 * for SMS and e-mail messages, and NavRoutes.sentCode for the verification service. Every test
 * starts with ann registered, so her username, e-mail and phone can be reused to trigger the
 * "already taken" paths.
 */
package com.allelor.sprouter.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.auth.business.BusinessFragment;
import com.allelor.sprouter.view.auth.email.EmailFragment;
import com.allelor.sprouter.view.auth.login.LoginFragment;
import com.allelor.sprouter.view.auth.otp_verify.VerifyFragment;
import com.allelor.sprouter.view.auth.phone.PhoneFragment;
import com.allelor.sprouter.view.auth.register.RegistrationFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragment;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.NavRoutes;
import stubserver.OtpRoutes;
import stubserver.Store;

/**
 * Sign-up from the sign-in screen: as an individual (phone number, code, or a code by e-mail, then details and
 * avatar) and as a business, each ending on the socials screen and then the main screen; the checks on the way.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpTest {
    /** A mobile number of the country picker's default country, India (+91): its code comes by SMS (SendOTP). */
    private static final String INDIAN_PHONE = "9876543210";
    /** A United States number: its code comes from the verification service. */
    private static final String US_PHONE = "2015550123";

    /**
     * Recreated before each test, together with screen, so nothing carries over from one test to
     * the next.
     */
    private AppDriver app;
    private Screen screen;

    /**
     * ann exists in the store from the start; phoneAndCodeChecks also gives her a phone number.
     */
    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        screen = new Screen(app);
        app.addUser("ann", "ann@example.com", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        screen.closeAll();
        app.stop();
    }

    /** First run: splash, onboarding skipped, sign-in, "Create an account", the account type chosen. */
    private void toAccountType(int type) throws Exception {
        // Same start as the sign-in tests: splash, onboarding skipped, then the sign-in screen.
        app.launch();
        assertTrue(screen.awaitNext());
        app.click(R.id.tv_skip);
        assertTrue(screen.next());
        assertEquals(AuthActivity.class, app.current.getClass());
        app.click(R.id.tv_register);
        // type is the id of a layout on the account-type choice, layout_individual or
        // layout_business; tv_next confirms the choice.
        app.click(type);
        screen.shot("signup_account_type");
        app.click(R.id.tv_next);
    }

    /** The phone screen: the number (of the country picked, when not null) sent; the code screen opens. */
    private VerifyFragment sendCodeTo(String country, String number) {
        screen.awaitPage(PhoneFragment.class);
        // With null the picker keeps its default country, India, which is why INDIAN_PHONE needs
        // no country.
        if (country != null) {
            ((CountryCodePicker) app.view(R.id.ccp)).setCountryForNameCode(country);
        }
        app.type(R.id.et_phonenum, number);
        app.click(R.id.btn_sendcode);
        // The code page is returned so a caller can read its arguments, as the e-mail test reads
        // "SID".
        return screen.awaitPage(VerifyFragment.class);
    }

    private void typeCode(String code) {
        int[] boxes = {R.id.et_inputCode1, R.id.et_inputCode2, R.id.et_inputCode3, R.id.et_inputCode4};
        for (int i = 0; i < boxes.length; i++) {
            // Each box gets one digit, and boxes past the code's end are typed empty; for "12",
            // boxes 1 and 2 get 1 and 2 and boxes 3 and 4 are cleared. A code of more than four
            // characters is cut to its first four.
            app.type(boxes[i], i < code.length() ? code.substring(i, i + 1) : "");
        }
        app.click(R.id.btn_ok);
    }

    private static String otherThan(String code) {
        // A four-digit code that always differs from the real one: "1111", or "2222" when the real
        // code is "1111".
        return "1111".equals(code) ? "2222" : "1111";
    }

    private void fillDetails(String first, String last, String username, String email, String password) {
        app.type(R.id.et_first_name, first);
        app.type(R.id.et_last_name, last);
        app.type(R.id.et_username, username);
        // null skips the e-mail field, for the flow where the form arrives with a verified e-mail
        // already filled in.
        if (email != null) {
            app.type(R.id.et_email, email);
        }
        app.type(R.id.et_password, password);
        // The same password goes into both fields, so the confirmation always matches.
        app.type(R.id.et_confirm_password, password);
    }

    private void agreeAndCreate() {
        ((CheckBox) app.view(R.id.cb_terms_conditions)).setChecked(true);
        app.click(R.id.btn_enter);
    }

    /** The socials screen at the end of sign-up: Done opens the main screen. */
    private void doneWithSocials() throws Exception {
        screen.awaitPage(YourSocialsFragment.class);
        Toolbar toolbar = app.view(R.id.toolbar1);
        toolbar.getMenu().performIdentifierAction(R.id.action_done, 0);
        assertTrue(screen.awaitNext());
        assertEquals(NavActivity.class, app.current.getClass());
    }

    /** A picture in the device's storage, as the gallery hands it over. */
    private Uri picture() throws Exception {
        // A 300 by 200 bitmap filled with one colour is saved as a PNG in the app's files
        // directory; PNG ignores the quality value of 100. The file: Uri is what a gallery pick
        // would return.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(200, 120, 40));
        File file = new File(app.current.getFilesDir(), "holiday.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }


    @Test
    public void individualSignUpWithThePhoneCode() throws Exception {
        toAccountType(R.id.layout_individual);
        screen.shot("signup_phone");
        sendCodeTo(null, INDIAN_PHONE);
        screen.shot("signup_code");
        // The stub server records the SMS under "91" and the number, without a plus; the wait
        // lasts up to 5000 ms.
        assertTrue(screen.await(() -> OtpRoutes.lastMessageTo(app.backend.store, "91" + INDIAN_PHONE) != null, 5000));
        // Every non-digit is stripped, so the code is whatever digits the message holds.
        String code = OtpRoutes.lastMessageTo(app.backend.store, "91" + INDIAN_PHONE).replaceAll("\\D", "");

        // A wrong code brings up the error dialog; closing it keeps the code page open, so the
        // right code can be typed next.
        typeCode(otherThan(code));
        assertTrue(screen.awaitDialogWith("Verification code was incorrect"));
        screen.press(DialogAction.POSITIVE);
        typeCode(code);
        screen.awaitPage(RegistrationFragment.class);

        app.click(R.id.btn_add_profile_image);
        screen.clickInDialog(R.id.tv_upload_avatar);
        // The avatar comes through the dialog's upload option, and pickImage hands over the
        // picture as the gallery's result.
        screen.pickImage(picture());
        ImageView avatar = app.view(R.id.iv_profile_image);
        // The ImageView showing a BitmapDrawable means the picked picture has been loaded.
        assertTrue(screen.await(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 3000));
        fillDetails("Bea", "Baker", "beabaker", "bea@example.com", "Secret#123");
        screen.shot("signup_details");
        agreeAndCreate();
        screen.awaitPage(YourSocialsFragment.class);
        screen.shot("signup_socials");

        JsonObject account = app.backend.store.userByLogin("beabaker");
        assertEquals("Bea", Store.str(account, "firstName"));
        assertEquals("bea@example.com", Store.str(account, "email"));
        // Only the digits are compared, since the stored phone may carry a country code and
        // separators; they must end with the typed number.
        assertTrue(Store.str(account, "phone"), Store.str(account, "phone").replaceAll("\\D", "").endsWith(INDIAN_PHONE));
        assertEquals("1", Store.str(account, "phone_verified"));
        // An uploads/avatar/ path in the stored avatar shows the picture reached the server.
        assertTrue(Store.str(account, "avatar"), Store.str(account, "avatar").contains("uploads/avatar/"));
        doneWithSocials();
    }

    @Test
    public void individualSignUpWithTheEmailCode() throws Exception {
        toAccountType(R.id.layout_individual);
        VerifyFragment codeScreen = sendCodeTo("US", US_PHONE);
        // A US number is verified through the verification service; the sent code is looked up by
        // the page's "SID" argument and "+1" plus the number.
        String sent = NavRoutes.sentCode(app.backend.store, codeScreen.getArguments().getString("SID"), "+1" + US_PHONE);
        assertNotNull(sent);
        typeCode(otherThan(sent));
        assertTrue(screen.awaitDialogWith("Verification code was incorrect"));
        screen.press(DialogAction.POSITIVE);

        // After the wrong phone code, tv_emailotp switches verification to a code sent by e-mail.
        app.click(R.id.tv_emailotp);
        screen.awaitPage(EmailFragment.class);
        app.type(R.id.et_email, "cleo@example.com");
        screen.shot("signup_email");
        app.click(R.id.btn_sendcode);
        screen.awaitPage(VerifyFragment.class);
        String mail = OtpRoutes.lastMessageTo(app.backend.store, "cleo@example.com");
        typeCode(mail.replaceAll("\\D", ""));
        screen.awaitPage(RegistrationFragment.class);
        EditText email = app.view(R.id.et_email);
        assertEquals("cleo@example.com", email.getText().toString());
        // The form comes with the verified e-mail filled in and the field disabled, which is why
        // fillDetails gets null for it.
        assertFalse(email.isEnabled());

        fillDetails("Cleo", "Carter", "cleocarter", null, "Secret#123");
        agreeAndCreate();
        screen.awaitPage(YourSocialsFragment.class);
        // The account is looked up by its e-mail.
        JsonObject account = app.backend.store.userByLogin("cleo@example.com");
        assertEquals("cleocarter", Store.str(account, "username"));
        assertEquals("true", Store.str(account, "email_verified"));
        // phone_verified stays "0" because no phone code was ever accepted, even though a number
        // was typed.
        assertEquals("the typed phone's code was never entered", "0", Store.str(account, "phone_verified"));
        doneWithSocials();
    }

    @Test
    public void businessSignUpNeedsTheTermsAndAFreeUsername() throws Exception {
        toAccountType(R.id.layout_business);
        screen.awaitPage(BusinessFragment.class);
        app.type(R.id.et_business_name, "Dora's Deli");
        app.type(R.id.et_username, "dorasdeli");
        app.type(R.id.et_email, "deli@example.com");
        app.type(R.id.et_password, "Secret#123");
        app.type(R.id.et_confirm_password, "Secret#123");
        app.click(R.id.btn_enter);
        // Without the terms ticked, a toast shows and nothing is sent.
        assertEquals("Please agree to terms and conditions.", screen.toast());
        // idle gives any request time to run, so the null check shows that no account was created.
        app.idle(500);
        assertNull(app.backend.store.userByLogin("dorasdeli"));

        // a username only the server knows is taken
        app.type(R.id.et_username, "annsdeli");
        // The user is registered after the name is typed but before the submit, so only the
        // server's reply can refuse it.
        app.addUser("annsdeli", "anns.deli@example.com", "Secret#123");
        agreeAndCreate();
        TextView usernameError = app.view(R.id.err_username);
        // The error shows only after the server replies, hence the wait of up to 5000 ms.
        assertTrue(screen.await(() -> usernameError.getVisibility() == View.VISIBLE, 5000));
        assertEquals("The username has already been taken.", usernameError.getText().toString());

        app.type(R.id.et_username, "dorasdeli");
        screen.shot("signup_business");
        // The terms box stays ticked from agreeAndCreate, so a tap on btn_enter is enough.
        app.click(R.id.btn_enter);
        screen.awaitPage(YourSocialsFragment.class);
        JsonObject account = app.backend.store.userByLogin("dorasdeli");
        assertEquals("Dora's Deli", Store.str(account, "firstName"));
        // As with the Facebook business sign-up, the business name is stored as firstName and
        // account_type is "1".
        assertEquals("1", Store.str(account, "account_type"));
        doneWithSocials();
    }

    @Test
    public void phoneAndCodeChecks() throws Exception {
        // ann's stored phone matches the 9876543211 typed later, which sets off the "already
        // exist" path.
        app.backend.store.userByLogin("ann").addProperty("phone", "+91 98765 43211");
        toAccountType(R.id.layout_individual);
        screen.awaitPage(PhoneFragment.class);
        app.click(R.id.btn_sendcode);
        assertTrue(screen.dialogText(), screen.dialogText().contains("Mobile number field cannot be left blank"));
        screen.dialog().dismiss();

        // A number that is too short for the country is refused locally, again in a dialog.
        app.type(R.id.et_phonenum, "12345");
        app.click(R.id.btn_sendcode);
        assertTrue(screen.dialogText(), screen.dialogText().contains("Invalid phone number"));
        screen.dialog().dismiss();

        sendCodeTo(null, INDIAN_PHONE);
        // Only two boxes are filled and the other two are cleared, so the code counts as blank and
        // the page stays.
        typeCode("12");
        assertEquals("Verification code cannot be left blank", screen.toast());
        assertEquals(VerifyFragment.class, screen.page().getClass());

        // back to the number: ann's, so the sign-up offers the sign-in instead
        screen.toolbarBack();
        // Leaving the code page asks for confirmation, and POSITIVE returns to the phone page.
        assertTrue(screen.dialogText(), screen.dialogText().contains("Do You Want Exit From Verification ?"));
        screen.press(DialogAction.POSITIVE);
        screen.awaitPage(PhoneFragment.class);
        app.type(R.id.et_phonenum, "9876543211");
        app.click(R.id.btn_sendcode);
        // The server reports the number as taken; confirming the dialog sends the user to the
        // sign-in page instead.
        assertTrue(screen.awaitDialogWith("Mobile number already exist."));
        screen.shot("signup_phone_taken");
        screen.press(DialogAction.POSITIVE);
        screen.awaitPage(LoginFragment.class);
    }

    @Test
    public void detailsChecksAndTheServersFieldErrors() throws Exception {
        toAccountType(R.id.layout_individual);
        sendCodeTo(null, INDIAN_PHONE);
        assertTrue(screen.await(() -> OtpRoutes.lastMessageTo(app.backend.store, "91" + INDIAN_PHONE) != null, 5000));
        typeCode(OtpRoutes.lastMessageTo(app.backend.store, "91" + INDIAN_PHONE).replaceAll("\\D", ""));
        screen.awaitPage(RegistrationFragment.class);

        // An empty form flags the first name, username, e-mail and password; the last name is not
        // among them.
        agreeAndCreate();
        assertEquals("Required Field*", ((TextView) app.view(R.id.err_first_name)).getText().toString());
        assertEquals("Required Field*", ((TextView) app.view(R.id.err_username)).getText().toString());
        assertEquals("Required Field*", ((TextView) app.view(R.id.err_email)).getText().toString());
        assertEquals("Required Field*", ((TextView) app.view(R.id.err_password)).getText().toString());

        // "bea b" has a space, "bea@example" is refused, and "secret123" has no upper-case letter
        // or special character; the first name passes, so its error is hidden.
        fillDetails("Bea", "Baker", "bea b", "bea@example", "secret123");
        agreeAndCreate();
        assertEquals("Username should not contain space and must be at least 5 characters.",
                ((TextView) app.view(R.id.err_username)).getText().toString());
        assertEquals("Please enter a valid email address.", ((TextView) app.view(R.id.err_email)).getText().toString());
        assertEquals("Password must contain at least 1 upper case letter, 1 lower case letter, 1 number and 1 special character",
                ((TextView) app.view(R.id.err_password)).getText().toString());
        assertEquals(View.GONE, app.view(R.id.err_first_name).getVisibility());

        // what only the server knows: the username and the address are taken
        app.addUser("beatrice", "bea@example.com", "Secret#123");
        // Every field passes the local rules, so the errors come from the server and appear on the
        // fields once it replies; the form stays open.
        fillDetails("Bea", "Baker", "beatrice", "bea@example.com", "Secret#123");
        agreeAndCreate();
        assertTrue(screen.await(() -> app.view(R.id.err_email).getVisibility() == View.VISIBLE, 5000));
        screen.shot("signup_server_field_errors");
        assertEquals("The email has already been taken.", ((TextView) app.view(R.id.err_email)).getText().toString());
        assertEquals("The username has already been taken.", ((TextView) app.view(R.id.err_username)).getText().toString());
        assertEquals(RegistrationFragment.class, screen.page().getClass());
    }
}
