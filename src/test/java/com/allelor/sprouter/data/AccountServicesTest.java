/*
 * Drives the app's real sign-in and sign-up services against the backend replacement and checks
 * what they report and store. Each test starts the backend holding one user, ann, then injects the
 * app's AuthService and access-token preference through a scoped graph built on the app's module.
 * The service's results arrive as event-bus events, which Events collects and await picks out
 * while the main looper runs. Teardown unregisters the collector and stops the backend, because
 * the default event bus outlives the test.
 */
package com.allelor.sprouter.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.allelor.module_commons.annotations.auth.AccessToken;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.module_commons.utils.ObjectGraphContainer;
import com.allelor.sprouter.AppStatics;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Auth;
import com.allelor.sprouter.data.model.Register;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.AuthEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.RegisterEvent;
import com.allelor.sprouter.data.service.AuthService;
import com.allelor.sprouter.modules.ApplicationModule;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.Module;
import stubserver.Backend;

/** Sign-in and sign-up through the app's own graph, services and domains, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {

    @Module(addsTo = ApplicationModule.class, injects = AccountServicesTest.class)
    static class TestModule {
    }

    /**
     * Keeps every received event in arrival order, so await also finds an event that came before
     * it was called.
     */
    public static class Events {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void on(GetMeEvent e) {
            received.add(e);
        }

        @Subscribe
        public void on(AuthEvent e) {
            received.add(e);
        }

        @Subscribe
        public void on(RegisterEvent e) {
            received.add(e);
        }

        <T> T await(Class<T> type) throws InterruptedException {
            // At most 500 rounds with a 10 ms sleep each, about five seconds of waiting, before
            // the test fails with what did arrive.
            for (int i = 0; i < 500; i++) {
                // Runs the work queued on the main thread, so results delivered there can post
                // their events before the list is checked.
                shadowOf(Looper.getMainLooper()).idle();
                for (Object e : received) {
                    if (type.isInstance(e)) return type.cast(e);
                }
                Thread.sleep(10);
            }
            throw new AssertionError("no " + type.getSimpleName() + " in " + received);
        }
    }

    @Inject AuthService authService;
    @Inject @AccessToken StringPreference accessToken;

    private Backend backend;
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Ann has no last name or other fields, and her password matches the one the tests sign in
        // with.
        JsonObject ann = new JsonObject();
        ann.addProperty("email", "ann@example.com");
        ann.addProperty("username", "ann");
        ann.addProperty("firstName", "Ann");
        backend.store.addUser(ann, "secret123");
        // Injection has to come before the tests, which call authService and read accessToken.
        ObjectGraphContainer.get().createScopedObjectGraph(new TestModule()).inject(this);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(events);
        backend.shutdown();
        AppStatics.reset();
    }

    @Test
    public void loginStoresTokenAndCachesTheSignedInUser() throws Exception {
        // Passes the username in the email field; the user found is still ann, whose email is
        // checked below.
        authService.postLogin(new Auth.Builder().setEmail("ann").setPassword("secret123").build());

        GetMeEvent me = events.await(GetMeEvent.class);
        assertTrue(me.isSuccess());
        assertEquals("ann@example.com", me.getUser().getEmail());
        // The saved token has to be one the backend issued, not just any value that is present.
        assertTrue(backend.store.tokens.containsKey(accessToken.get()));
        User cached = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        assertEquals(me.getUser().getId(), cached.getId());
        assertEquals("Ann", cached.getFirstName());
    }

    @Test
    public void wrongPasswordComesBackAsTheServersMessage() throws Exception {
        authService.postLogin(new Auth.Builder().setEmail("ann@example.com").setPassword("wrong").build());

        AuthEvent event = events.await(AuthEvent.class);
        assertFalse(event.isSuccess());
        assertEquals("These credentials do not match our records.", event.getErrorMsg());
        // A refused login leaves the token preference unset, which get reports as null.
        assertNull(accessToken.get());
    }

    @Test
    public void takenEmailReachesTheValidationError() throws Exception {
        authService.postRegister(new Register.Builder().setEmail("ann@example.com").setUsername("ann2")
                .setPassword("secret123").setPasswordConfirmation("secret123").build());

        RegisterEvent event = events.await(RegisterEvent.class);
        assertFalse(event.isSuccess());
        assertNotNull(event.getValidationError());
        assertEquals("The email has already been taken.",
                event.getValidationError().getValidations().getEmail().get(0));
    }
}
