package com.allelor.sprouter.search;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreSearchTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        app.addUser("ann", "ann@example.com", "secret123");
        app.addUser("bob", "bob@example.com", "secret123");
        JsonObject carl = app.addUser("carl", "carl@example.com", "secret123");
        carl.addProperty("viewableProfile", false);
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void explore() throws Exception {
        app.toMainScreen("ann", "secret123");
        BottomNavigationView nav = app.view(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.navigation_search);
        app.idle(2000);
        app.screenshot("s01_connect");
        System.out.println("SKIP shown: " + app.shows("Skip") + " windows " + app.windows().size());
        if (app.shows("Skip")) app.clickText("Skip");
        app.idle(500);
        app.screenshot("s02_after_skip");
        System.out.println("windows " + app.windows().size());
        app.tap(R.id.action_search);
        app.idle(500);
        app.typeShown(R.id.et_mm_search, "bo");
        app.idle(2000);
        app.screenshot("s03_search_bo");
        System.out.println("bob shown: " + app.shows("Bob Tester") + " toast " + app.lastToast());
        app.clickText("Follow");
        app.idle(1500);
        app.screenshot("s04_followed");
        System.out.println("Following shown: " + app.shows("Following") + " toast " + app.lastToast());
        app.typeShown(R.id.et_mm_search, "carl");
        app.idle(2000);
        app.clickText("Follow");
        app.idle(1500);
        app.screenshot("s05_carl_requested");
        System.out.println("Requested shown: " + app.shows("Requested"));
        app.clickText("Bob Tester");
        app.idle(1500);
        System.out.println("next: " + app.follow() + " " + app.current);
        app.idle(2000);
        app.screenshot("s06_bob_profile");
    }
}
