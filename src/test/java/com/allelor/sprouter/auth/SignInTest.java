/*
 * Robolectric tests that drive the app through an AppDriver and a Screen helper against a stub
 * server, checking where the start routes a user and how the sign-in screen reacts. Each test gets
 * a fresh driver with one registered user, ann. Tests reach the sign-in screen through toSignIn
 * and sign in through signIn. relaunch closes every activity and starts again from the launcher,
 * so the shared preferences and the Room database carry over from before. Assertions read the UI
 * (current activity, shown page, field errors, dialog text) and the stored state: the preferences
 * file, the app's Room database and the stub server's store.
 */
package com.allelor.sprouter.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.auth.login.LoginFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.offline.OfflineFragment;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragment;
import com.allelor.sprouter.view.splash.SplashActivity;
import com.facebook.LocalFacebookAccount;
import com.google.android.gms.auth.api.signin.LocalSignInActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;

import stubserver.Store;

/**
 * The start's routes and the sign-in screen: a remembered user, a stored token, an expired session, password
 * sign-in and its checks, forgot password, Google and Facebook sign-in and sign-up, the offline screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    /**
     * Recreated before each test, together with screen, so no activity, user or token is carried
     * from one test to the next.
     */
    private AppDriver app;
    private Screen screen;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        screen = new Screen(app);
        app.addUser("ann", "ann@example.com", "secret123");
    }

    /**
     * Closes the open activities first and then stops the driver, so each test ends without
     * screens left over.
     */
    @After
    public void tearDown() throws Exception {
        screen.closeAll();
        app.stop();
    }

    /** First run: splash, onboarding skipped, the sign-in screen. */
    private void toSignIn() throws Exception {
        // launch opens the splash, awaitNext waits for it to move on, and tv_skip leaves
        // onboarding; next must then land on AuthActivity.
        app.launch();
        assertTrue(screen.awaitNext());
        app.click(R.id.tv_skip);
        assertTrue(screen.next());
        assertEquals(AuthActivity.class, app.current.getClass());
    }

    /** From the sign-in screen to the main screen with the password. */
    private void signIn(String login, String password) throws Exception {
        // Both fields are filled before the tap, and the wait must end on NavActivity, so a
        // refused sign-in fails the calling test here.
        app.type(R.id.et_username, login);
        app.type(R.id.et_password, password);
        app.click(R.id.btn_enter);
        assertTrue(screen.awaitNext());
        assertEquals(NavActivity.class, app.current.getClass());
    }

    /** The app started again from the launcher after the user closed it (the process still there). */
    private void relaunch() throws Exception {
        // Activities are closed first, so launch has to start a new SplashActivity, and awaitNext
        // waits for the splash to route from the stored state.
        screen.closeAll();
        assertEquals(SplashActivity.class, app.launch().getClass());
        assertTrue(screen.awaitNext());
    }

    /**
     * The preferences file that holds the app's access_token and remember_me keys, opened through
     * Robolectric's application so tests can seed and inspect it.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.allelor.sprouter", Context.MODE_PRIVATE);
    }

    @Test
    public void rememberedUserGoesStraightToTheMainScreen() throws Exception {
        // A password sign-in stores enough for the next start to skip the sign-in screen: after
        // relaunch the splash routes straight to NavActivity.
        toSignIn();
        signIn("ann@example.com", "secret123");

        relaunch();
        assertEquals(NavActivity.class, app.current.getClass());
        app.screenshot("auth_remembered_user");

        // Back on the splash leaves the app there
        screen.closeAll();
        // A fresh splash is launched and Back is pressed on it before it can route anywhere.
        Activity splash = app.launch();
        splash.onBackPressed();
        // idle lets posted and delayed work run before the check, so a splash that still routed on
        // a timer would show up as a started activity.
        screen.closeIfFinished(splash);
        app.idle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedTokenIsCheckedWithTheServer() throws Exception {
        // what an earlier run leaves when its cached account is gone: the session's token and remember-me
        prefs().edit().putString("access_token", "a-token-the-server-never-issued").putBoolean("remember_me", true).commit();
        // With a token the server never issued, the splash lands on the sign-in page, and the app
        // also deletes the stored token.
        relaunch();
        assertEquals(AuthActivity.class, app.current.getClass());
        assertEquals(LoginFragment.class, screen.page().getClass());
        assertNull(prefs().getString("access_token", null));

        // A token issued by the stub store for ann is accepted: the start goes to the main screen,
        // and ann's user data is written to the Room database.
        String token = app.backend.store.issueToken(app.backend.store.userByLogin("ann"));
        prefs().edit().putString("access_token", token).putBoolean("remember_me", true).commit();
        relaunch();
        assertEquals(NavActivity.class, app.current.getClass());
        assertEquals("ann", SprouterApplication.roomDatabase.userHolderDao().getUserData().getUsername());
    }

    @Test
    public void expiredSessionGoesBackToSignIn() throws Exception {
        toSignIn();
        signIn("ann", "secret123");
        // the server ends the session (it expired, or the account signed out everywhere)
        app.backend.store.tokens.clear();

        // The main screen opens first from the local state; only afterward, once the cleared token
        // is refused, does awaitNext see the move to sign-in, with the token and the Room user
        // both removed.
        relaunch();
        assertEquals(NavActivity.class, app.current.getClass());
        assertTrue(screen.awaitNext());
        assertEquals(AuthActivity.class, app.current.getClass());
        assertEquals(LoginFragment.class, screen.page().getClass());
        assertNull(prefs().getString("access_token", null));
        assertNull(SprouterApplication.roomDatabase.userHolderDao().getUserData());
        app.screenshot("auth_session_expired");
    }

    /**
     * Three stages: empty fields, a password that is too short, and a wrong password that passes
     * the local checks and so reaches the server.
     */
    @Test
    public void signInChecksAndRefusals() throws Exception {
        toSignIn();
        EditText username = app.view(R.id.et_username);
        EditText password = app.view(R.id.et_password);
        app.click(R.id.btn_enter);
        // Both fields are flagged at once, so the checks run on every field instead of stopping at
        // the first failure.
        assertEquals("Required Field*", String.valueOf(username.getError()));
        assertEquals("Required Field*", String.valueOf(password.getError()));

        app.type(R.id.et_username, "ann");
        // "123" has 3 characters, under the 6 the message asks for, so only the password is
        // flagged.
        app.type(R.id.et_password, "123");
        app.click(R.id.btn_enter);
        assertEquals("Password must be at least 6 characters.", String.valueOf(password.getError()));
        // The username's earlier Required Field error is cleared now that it has text.
        assertNull(username.getError());

        app.type(R.id.et_password, "wrong-password");
        app.click(R.id.btn_enter);
        assertTrue(screen.awaitDialogWith("These credentials do not match our records."));
        screen.shot("auth_wrong_password");
        // After the refusal dialog no activity was started, so the user stays on sign-in.
        assertNull(shadowOf(app.current).getNextStartedActivity());
    }

    @Test
    public void forgotPassword() throws Exception {
        toSignIn();
        app.click(R.id.tv_forget_password);
        screen.shot("auth_forgot_password");
        EditText email = screen.inDialog(R.id.et_email);
        // "ann@example" is refused locally; the message appears on the TextInputLayout around the
        // field, not on the EditText itself.
        email.setText("ann@example");
        screen.press(DialogAction.POSITIVE);
        TextInputLayout layout = screen.inDialog(R.id.til_email);
        assertEquals("Please enter a valid email address.", String.valueOf(layout.getError()));

        // A well-formed address reaches the server, and its reply about an unknown user is shown
        // in a dialog.
        email.setText("nobody@example.com");
        screen.press(DialogAction.POSITIVE);
        assertTrue(screen.awaitDialogWith("We can't find a user with that e-mail address."));
        // The reply dialog is closed so the forgot-password link can be tapped again and a new
        // form opened.
        screen.press(DialogAction.POSITIVE);

        app.click(R.id.tv_forget_password);
        ((EditText) screen.inDialog(R.id.et_email)).setText("ann@example.com");
        screen.press(DialogAction.POSITIVE);
        assertTrue(screen.awaitDialogWith("We have e-mailed your password reset link!"));
        screen.shot("auth_forgot_password_sent");
    }

    @Test
    public void googleSignUpChoosesAccountTypeAndUsername() throws Exception {
        toSignIn();
        app.click(R.id.btn_gp);
        // Answers the Google sign-in activity's result, which brings in the account that
        // LocalSignInActivity describes.
        screen.answerForResult();
        assertTrue(screen.awaitDialogWith("Choose your account type"));
        screen.clickInDialog(R.id.layout_individual);
        screen.shot("auth_google_account_type");
        screen.clickInDialog(R.id.tv_next);
        ((EditText) screen.inDialog(R.id.et_username)).setText(" localgoogle ");
        screen.shot("auth_google_username");
        screen.clickInDialog(R.id.btn_done);
        screen.awaitPage(YourSocialsFragment.class);
        screen.shot("auth_google_socials");
        // The account is found under "localgoogle", so the spaces around the typed name are not
        // part of the stored login.
        JsonObject account = app.backend.store.userByLogin("localgoogle");
        assertNotNull(account);
        // E-mail and first name come from the Google account, not from anything typed in the
        // sheet.
        assertEquals(LocalSignInActivity.EMAIL, Store.str(account, "email"));
        assertEquals(LocalSignInActivity.GIVEN_NAME, Store.str(account, "firstName"));

        Toolbar toolbar = app.view(R.id.toolbar1);
        // Done lives in the toolbar menu, so it is triggered by id with performIdentifierAction,
        // as a tap on the menu item would be.
        toolbar.getMenu().performIdentifierAction(R.id.action_done, 0);
        assertTrue(screen.awaitNext());
        assertEquals(NavActivity.class, app.current.getClass());
    }

    @Test
    public void facebookWithAKnownEmailGoesStraightIn() throws Exception {
        // The stored user's e-mail matches the Facebook account's e-mail, which is why no
        // account-type sheet appears.
        JsonObject user = app.addUser("fbfriend", LocalFacebookAccount.EMAIL, "secret123");
        toSignIn();
        app.click(R.id.btn_fb);
        assertTrue(screen.awaitNext());
        assertEquals(NavActivity.class, app.current.getClass());
        // The network is read from the object that addUser returned, after the sign-in: the
        // existing user gains a facebook entry with the Facebook user id as provider_id.
        JsonObject facebook = user.getAsJsonArray("networks").get(0).getAsJsonObject();
        assertEquals("facebook", Store.str(facebook, "slug"));
        assertEquals(LocalFacebookAccount.USER_ID, Store.str(facebook, "provider_id"));
    }

    @Test
    public void facebookSignUpAsABusinessChecksTheSheet() throws Exception {
        app.addUser("takenname", "taken@example.com", "secret123");
        toSignIn();
        app.click(R.id.btn_fb);
        assertTrue(screen.awaitDialogWith("Choose your account type"));
        screen.clickInDialog(R.id.layout_business);
        screen.clickInDialog(R.id.tv_next);
        TextView usernameWarning = screen.inDialog(R.id.warning_text);
        TextView businessWarning = screen.inDialog(R.id.warning_text_business);

        // An empty form flags both the username and the business name.
        screen.clickInDialog(R.id.btn_done);
        assertEquals("Required Field*", usernameWarning.getText().toString());
        assertEquals("Required Field*", businessWarning.getText().toString());

        ((EditText) screen.inDialog(R.id.et_business_name)).setText("Local Bakery");
        ((EditText) screen.inDialog(R.id.et_username)).setText("my shop");
        screen.clickInDialog(R.id.btn_done);
        // "my shop" contains a space, so the username rule fails, while the business name now has
        // text and its warning is hidden.
        assertEquals("Username should not contain space and must be at least 5 characters.", usernameWarning.getText().toString());
        assertEquals(View.GONE, businessWarning.getVisibility());

        ((EditText) screen.inDialog(R.id.et_username)).setText("takenname");
        screen.clickInDialog(R.id.btn_done);
        // "takenname" passes the local rule, so the refusal comes from the server and is shown in
        // a dialog.
        assertTrue(screen.awaitDialogWith("The username has already been taken."));
        screen.shot("auth_facebook_username_taken");

        ((EditText) screen.inDialog(R.id.et_username)).setText("localbakery");
        screen.clickInDialog(R.id.btn_done);
        screen.awaitPage(YourSocialsFragment.class);
        JsonObject account = app.backend.store.userByLogin("localbakery");
        // The business name is stored as firstName, and account_type is "1" for this business
        // sign-up.
        assertEquals("Local Bakery", Store.str(account, "firstName"));
        assertEquals("1", Store.str(account, "account_type"));
        assertEquals("facebook", Store.str(account.getAsJsonArray("networks").get(0).getAsJsonObject(), "slug"));
    }

    @Test
    public void offlineScreenUntilTheConnectionIsBack() throws Exception {
        toSignIn();
        // The original NetworkInfo is kept so the connection can be restored later.
        ConnectivityManager manager = (ConnectivityManager) app.current.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the device counts as offline.
        connectivity.setActiveNetworkInfo(null);
        // Tapping Facebook while offline opens the offline page instead of the sign-in.
        app.click(R.id.btn_fb);
        screen.awaitPage(OfflineFragment.class);
        screen.shot("auth_offline");
        assertTrue(screen.windowText().contains("No internet connection"));

        app.click(R.id.btn_retry);
        assertEquals(OfflineFragment.class, screen.page().getClass());
        // peekNextStartedActivity leaves the queue untouched; Retry while still offline keeps the
        // page and starts nothing.
        assertFalse(shadowOf(app.current).peekNextStartedActivity() != null);

        connectivity.setActiveNetworkInfo(network);
        app.click(R.id.btn_retry);
        // Once the network is back, Retry starts a new AuthActivity, and it shows the sign-in
        // page.
        assertTrue(screen.next());
        assertEquals(AuthActivity.class, app.current.getClass());
        screen.awaitPage(LoginFragment.class);

        // Google's sign-in fails with a network error offline, which opens the same page
        connectivity.setActiveNetworkInfo(null);
        app.click(R.id.btn_gp);
        // The result is delivered while offline, and the network error leads to the offline page.
        screen.answerForResult();
        screen.awaitPage(OfflineFragment.class);
    }
}
