/*
 * Drives the change-phone-number flow from edit profile through to the saved number. setUp signs
 * one user in, walks from the profile tab through edit profile to the change screen and fixes the
 * country to US, so each test starts there with a dialling code set. Tests type a number, ask for
 * a code and check the verify page, the alerts and the toasts. A second user already holds a
 * number, so the duplicate check has a real clash. The code that was sent is read from the backend
 * store through NavRoutes, and the saved phone is read from the user object addUser returned.
 */
package com.allelor.sprouter.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.editPhoneNumber.ChangePhoneNumberActivity;
import com.allelor.sprouter.view.editPhoneNumber.otpVerfiy.VerifyFragment;
import com.allelor.sprouter.view.settings.editprofile.EditProfileFragment;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.NavRoutes;

/** Changing the phone number from edit profile: the number, the code sent to it, the number saved on the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneChangeTest {
    private AppDriver app;
    private MainScreen screen;
    /**
     * The signed-in user's object from addUser; the first test reads its phone after the change,
     * so it is expected to show what the backend stored.
     */
    private JsonObject ann;
    /**
     * The activity that was on top before the change screen opened; finishTo returns to it so edit
     * profile can be checked again.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        ann = app.addUser("ann", "ann@example.com", MainScreen.PASSWORD);
        // The second user owns +1 201-555-0199, which is what typing 2015550199 under the US code
        // turns into, so the duplicate number has something to clash with.
        app.addUser("bob", "bob@example.com", MainScreen.PASSWORD).addProperty("phone", "+1 201-555-0199");
        screen = new MainScreen(app);
        screen.signIn("ann");
        screen.tab(R.id.navigation_profile);
        app.dismissTooltips(); // a first visit's tips, tapped away as a user does
        app.click(R.id.btn_edit_profile);
        assertTrue(screen.waitForPage(EditProfileFragment.class, 3000));
        app.click(R.id.tv_edit_phone_number);
        // The returned activity is kept as main, the one the flow goes back to after saving.
        main = app.open();
        assertEquals(ChangePhoneNumberActivity.class, app.current.getClass());
        CountryCodePicker country = app.view(R.id.ccp);
        // Fixed to US so that a ten-digit entry such as 2015550123 becomes +12015550123, the form
        // the sent-code lookup below takes.
        country.setCountryForNameCode("US");
    }

    @After
    public void tearDown() throws Exception {
        screen.stop();
    }

    @Test
    public void aNewNumberIsSavedWithTheRightCodeAndShowsInEditProfile() throws Exception {
        app.type(R.id.et_phonenum, "2015550123");
        app.click(R.id.btn_sendcode);
        assertTrue(screen.waitForPage(VerifyFragment.class, 5000));
        screen.shot("nav_phone_code");
        // The verify page's SID argument together with the full number picks out the code the
        // backend issued for this request.
        String sent = NavRoutes.sentCode(app.backend.store, screen.page().getArguments().getString("SID"), "+12015550123");

        // A wrong code is tried first, chosen so it can never match: if 1111 was sent, 2222 is
        // typed, otherwise 1111.
        typeCode(sent.equals("1111") ? "2222" : "1111");
        assertTrue(app.waitFor(() -> screen.dialogText().contains("Verification Failed !"), 3000));
        ((MaterialDialog) screen.dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The failure dialog is closed with its positive button, and the short idle lets it go
        // before the boxes are typed again.
        app.idle(300);

        typeCode(sent);
        assertTrue(app.waitFor(() -> app.current.isFinishing(), 5000));
        assertEquals("Phone number updated", screen.toast());
        // The stored phone has the spaced, dashed form, not the +12015550123 form used for the
        // code lookup.
        assertEquals("+1 201-555-0123", ann.get("phone").getAsString());
        app.finishTo(main);
        assertTrue(app.waitFor(() -> "+1 201-555-0123".equals(((TextView) app.view(R.id.tv_phone_number)).getText().toString()), 3000));
        TextView phone = app.view(R.id.tv_phone_number);
        // Scrolls the phone row fully into view so that the screenshot shows it.
        phone.requestRectangleOnScreen(new Rect(0, 0, phone.getWidth(), phone.getHeight()), true);
        app.idle(200);
        screen.shot("nav_phone_in_edit_profile");
    }

    @Test
    public void theNumberMustBeGivenValidAndFree() throws Exception {
        // Three rejections in order: an empty field, a two-digit number, then the number the
        // second user holds. The first two alerts are read and closed at once by alert(), while
        // the third is waited for.
        app.click(R.id.btn_sendcode);
        assertTrue(alert().contains("Mobile number field cannot be left blank"));
        app.type(R.id.et_phonenum, "12");
        app.click(R.id.btn_sendcode);
        assertTrue(alert().contains("Invalid phone number"));
        app.type(R.id.et_phonenum, "2015550199");
        app.click(R.id.btn_sendcode);
        assertTrue(app.waitFor(() -> screen.dialogText().contains("Mobile number already exist."), 3000));
    }

    @Test
    public void anEmptyCodeIsNotChecked() throws Exception {
        app.type(R.id.et_phonenum, "2015550123");
        app.click(R.id.btn_sendcode);
        assertTrue(screen.waitForPage(VerifyFragment.class, 5000));
        // OK with all four boxes left empty gives a toast and keeps the verify page open.
        app.click(R.id.btn_ok);
        assertEquals("Verification code cannot be left blank", screen.toast());
        assertTrue(screen.page() instanceof VerifyFragment);
    }

    private void typeCode(String code) {
        // One character goes into each box, in order; a code shorter than four characters throws
        // from substring.
        int[] boxes = {R.id.et_inputCode1, R.id.et_inputCode2, R.id.et_inputCode3, R.id.et_inputCode4};
        for (int i = 0; i < 4; i++) {
            app.type(boxes[i], code.substring(i, i + 1));
        }
        app.click(R.id.btn_ok);
    }

    /** The text of the alert shown last, which the user then closes. */
    private String alert() {
        // The text is read before the dialog is dismissed; with no dialog open the text is still
        // returned and nothing is closed.
        String text = screen.dialogText();
        if (screen.dialog() != null) {
            screen.dialog().dismiss();
            app.idle(100);
        }
        return text;
    }
}
