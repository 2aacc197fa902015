/*
 * Drives the web linking flow for one network. openLink starts SocialLinkActivity with a slug
 * extra on top of the main screen, and app.browse follows the web view to the page it lands on.
 * The test then reports that page to the web view client, as the browser engine would. On success
 * the activity finishes with RESULT_OK and the user's networks list the slug as verified. When the
 * backend's sessions are cleared first, nothing is linked and the activity stays open.
 */
package com.allelor.sprouter.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.allelor.sprouter.AppDriver;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.sociallink.SocialLinkActivity;
import com.allelor.sprouter.view.sociallink.WebFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Linking a network through the backend's web flow (SocialLinkActivity). No screen of the app starts this activity
 * (nothing puts its "slug" extra), so the run opens it from the main screen as such a screen would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialLinkTest {
    private AppDriver app;
    private MainScreen screen;
    /**
     * The user's object from addUser; linked() reads its networks array after the flow.
     */
    private JsonObject ann;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        ann = app.addUser("ann", "ann@example.com", MainScreen.PASSWORD);
        screen = new MainScreen(app);
        screen.signIn("ann");
    }

    @After
    public void tearDown() throws Exception {
        screen.stop();
    }

    @Test
    public void theWebFlowLinksTheNetworkAndCloses() throws Exception {
        Activity main = openLink("instagram");
        WebView web = app.view(R.id.webview);
        String landed = app.browse(web);
        // The flow is expected to land on a path ending in /profile/edit; landed is also the
        // failure message, so a wrong landing shows where it went.
        assertTrue(landed, landed.endsWith("/profile/edit"));
        // the browser engine reports the page it landed on
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, landed, false);
        app.idle(300);
        assertTrue(app.current.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(app.current).getResultCode());
        assertTrue(linked("instagram"));
        app.finishTo(main);
    }

    @Test
    public void aSessionTheBackendNoLongerKnowsLinksNothing() throws Exception {
        // Every session is cleared before the flow, so the same landing neither closes the
        // activity nor links the network.
        app.backend.store.tokens.clear();
        openLink("instagram");
        WebView web = app.view(R.id.webview);
        String landed = app.browse(web);
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, landed, false);
        app.idle(300);
        assertFalse(app.current.isFinishing());
        assertFalse(linked("instagram"));
    }

    private Activity openLink(String slug) throws Exception {
        // The slug extra names the network to link; main is the activity under it, returned for
        // finishTo.
        app.current.startActivity(new Intent(app.current, SocialLinkActivity.class).putExtra("slug", slug));
        Activity main = app.open();
        assertEquals(SocialLinkActivity.class, app.current.getClass());
        assertTrue(screen.waitForPage(WebFragment.class, 2000));
        return main;
    }

    private boolean linked(String slug) {
        // True only when an entry has the slug and is_verified is true; an entry that is present
        // but unverified counts as not linked.
        for (JsonElement network : ann.getAsJsonArray("networks")) {
            JsonObject n = network.getAsJsonObject();
            if (slug.equals(n.get("slug").getAsString()) && n.get("is_verified").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
