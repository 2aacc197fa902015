package com.allelor.sprouter.settings;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreSettingsTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        app.addUser("ann", "ann@example.com", "secret123");
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void explore() throws Exception {
        app.toMainScreen("ann", "secret123");
        BottomNavigationView nav = app.view(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.navigation_profile);
        app.idle(2000);
        app.screenshot("x01_profile");
        app.click(R.id.toolbar_menu_my_profile);
        app.idle(1000);
        app.screenshot("x02_slide");
        app.click(R.id.layout_preference);
        app.idle(1000);
        app.screenshot("x03_pref");
        app.click(R.id.layout_settings);
        app.idle(1000);
        app.screenshot("x04_settings");
    }
}
