/*
 * Drives the app under Robolectric through a first run, from launch to signed in, then through
 * each bottom tab, asserting which activity is current and saving a screenshot at every stage.
 * Each test gets a fresh AppDriver from setUp, which tearDown stops.
 */
package com.allelor.sprouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.onBoardingScreens.OnBoardingActivity;
import com.allelor.sprouter.view.splash.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: splash, onboarding, sign-in, then each tab of the main screen, with a screenshot of each. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // The name and password typed on the sign-in screen below must match this user, or no
        // activity follows the enter tap.
        app.addUser("ann", "ann@example.com", "secret123");
        // the user allows what the tabs ask for (storage for the offline feeds, the camera for scanning)
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after each test, even a failed one, so the driver is stopped before the
        // next test starts.
        app.stop();
    }

    @Test
    public void firstRunReachesEveryTab() throws Exception {
        assertEquals(SplashActivity.class, app.launch().getClass());
        app.screenshot("01_splash");
        app.idle(1000);
        // follow() returns whether the current activity had started another and it was opened, so
        // this fails if the splash never moved on.
        assertTrue(app.follow());
        assertEquals(OnBoardingActivity.class, app.current.getClass());
        app.screenshot("02_onboarding");
        app.click(R.id.tv_skip);
        assertTrue(app.follow());
        assertEquals(AuthActivity.class, app.current.getClass());
        app.screenshot("03_sign_in");

        app.type(R.id.et_username, "ann");
        app.type(R.id.et_password, "secret123");
        app.click(R.id.btn_enter);
        // Sign-in may take a while, so three seconds of the app's time pass before the next screen
        // is looked for.
        app.idle(3000);
        app.screenshot("04_signing_in");
        assertTrue(app.follow());
        assertEquals(NavActivity.class, app.current.getClass());
        app.idle(2000);
        app.screenshot("05_main_screen_first_tooltips");
        app.dismissTooltips(); // a first run shows its tips over the main screen; tapping them away frees the tabs
        String[] tabs = {"feed", "chat", "unipost", "search", "profile"};
        // These ids pair with tabs by index, so both arrays must keep the same order and length;
        // for example, i = 2 selects navigation_unipost and saves "05_tab_3_unipost".
        int[] ids = {R.id.navigation_feed, R.id.navigation_chat, R.id.navigation_unipost, R.id.navigation_search,
                R.id.navigation_profile};
        for (int i = 0; i < tabs.length; i++) {
            BottomNavigationView nav = app.view(R.id.bottom_nav);
            nav.setSelectedItemId(ids[i]);
            app.idle(2000);
            app.screenshot("05_tab_" + (i + 1) + "_" + tabs[i]);
        }
    }
}
