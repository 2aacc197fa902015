/*
 * Exercises the entries of the slide menu on the signed-in user's own profile. setUp adds one
 * user, signs in and opens the menu, so every test starts on it. Outgoing intents are read with
 * screen.started() and checked rather than followed. The clipboard is read through the system
 * service, and saved images through Gallery, which the QR test installs before tapping. The
 * log-out test watches the backend's push token set and sessions, then starts the app again to see
 * where it begins.
 */
package com.allelor.sprouter.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.analytics.AnalyticsFragment;
import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.auth.login.LoginFragment;
import com.allelor.sprouter.view.globalSearch.QrCodeSharing.QrCodeSavingFragment;
import com.allelor.sprouter.view.globalSearch.QrCodeSharing.QrCodeSharingFragment;
import com.allelor.sprouter.view.settings.preferences.PreferenceFragment;
import com.allelor.sprouter.view.slidemenu.SlideMenuFragment;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The slide menu of one's own profile: the profile link, the QR code, preferences, insights, brand links. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideMenuTest {
    private AppDriver app;
    private MainScreen screen;
    /**
     * Kept to look up the user's push tokens in the backend store in the log-out test.
     */
    private String annId;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        annId = app.addUser("ann", "ann@example.com", MainScreen.PASSWORD).get("id").getAsString();
        screen = new MainScreen(app);
        screen.signIn("ann");
        screen.openSlideMenu();
    }

    @After
    public void tearDown() throws Exception {
        screen.stop();
    }

    @Test
    public void sharesAndCopiesTheProfileLink() throws Exception {
        // The expected link is the profile_base_url string with the username appended.
        String link = app.current.getString(R.string.profile_base_url) + "ann";
        app.click(R.id.layout_profile_link);
        screen.shot("nav_menu_profile_link");
        app.click(R.id.layout_share_link);
        Intent chooser = screen.started();
        // Sharing goes through a chooser, and the link is the EXTRA_TEXT of the intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));

        app.click(R.id.layout_copy_link);
        assertEquals("Link copied", screen.toast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link has to be the first item of the primary clip.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sharesAndSavesTheQrCode() throws Exception {
        // the user allows what the QR screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_MEDIA_LOCATION);
        // Installed before any tap so that the images the QR screens store are recorded in it.
        Gallery gallery = Gallery.install();
        app.click(R.id.layout_profile_link);
        app.click(R.id.layout_share_qrcode);
        assertTrue(screen.waitForPage(QrCodeSharingFragment.class, 3000));
        assertTrue(screen.windowText().contains("@ann"));
        screen.shot("nav_menu_share_qr");
        screen.tapText("Share");
        // The wrapped share intent carries the PNG as a Uri in EXTRA_STREAM; gallery.file maps it
        // to a file whose bytes have to decode to an image of positive width.
        Intent share = screen.started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] png = java.nio.file.Files.readAllBytes(gallery.file(image).toPath());
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).getWidth() > 0);
        // Sharing also stores one image in Pictures/Sprouter; saving adds a second, hence the
        // count of 2 further down.
        assertEquals(1, gallery.in("Pictures/Sprouter").size());

        // Back returns from the share page to the menu before the save entry is tapped.
        screen.back();
        assertTrue(screen.waitForPage(SlideMenuFragment.class, 2000));
        app.click(R.id.layout_save_qrcode);
        assertTrue(screen.waitForPage(QrCodeSavingFragment.class, 3000));
        screen.tapText("Save");
        assertEquals("QR code saved to gallery", screen.toast());
        assertEquals(2, gallery.in("Pictures/Sprouter").size());
    }

    @Test
    public void opensPreferencesAndInsights() throws Exception {
        app.click(R.id.layout_preference);
        assertTrue(screen.waitForPage(PreferenceFragment.class, 3000));
        screen.shot("nav_menu_preferences");
        screen.back();
        assertTrue(screen.waitForPage(SlideMenuFragment.class, 2000));
        app.click(R.id.layout_insights);
        assertTrue(screen.waitForPage(AnalyticsFragment.class, 3000));
        // The insights page gets a longer idle before its screenshot.
        app.idle(2000);
        screen.shot("nav_menu_insights");
    }

    @Test
    public void brandLinksOpenTheBrandsPages() throws Exception {
        screen.shot("nav_menu");
        app.click(R.id.iv_instagram);
        // The first two brand links are checked by exact Uri, the third only by its VIEW action.
        assertEquals(Uri.parse("http://instagram.com/_u/samplebrand"), screen.started().getData());
        app.click(R.id.iv_facebook);
        assertEquals(Uri.parse("https://www.facebook.com/samplebrand"), screen.started().getData());
        app.click(R.id.iv_twitter);
        Intent twitter = screen.started();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
    }

    @Test
    public void logOutDropsThePushTokenAndTheNextStartShowsSignIn() throws Exception {
        // The same set object is checked again after log-out, when it has to be empty; right after
        // sign-in it holds exactly one token.
        Set<String> pushTokens = app.backend.store.pushTokens.get(annId);
        assertEquals(1, pushTokens.size());
        app.click(R.id.tv_logout);
        assertTrue(app.followWithin(5000));
        assertEquals(AuthActivity.class, app.current.getClass());
        assertTrue(pushTokens.isEmpty());
        // No session left in the backend still maps to the user.
        assertFalse(app.backend.store.tokens.containsValue(annId));
        screen.shot("nav_logged_out");

        // The auth activity is left and the app launched afresh; landing on the login page shows
        // that the session is not restored.
        app.leave(app.current);
        app.launch();
        assertTrue(screen.waitForPage(LoginFragment.class, 3000));
    }
}
