package com.allelor.sprouter;

import com.allelor.sprouter.roomDatabase.entity.RoomEntity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric builds a new application for every test in one process, while on a device onCreate runs once a
 * process: forget what the last test's application left in static fields, so that the next one starts as a new
 * process would.
 */
public final class AppStatics {
    private AppStatics() {
    }

    public static void reset() throws Exception {
        if (RoomEntity.roomEntity != null) {
            RoomEntity.roomEntity.close();
            RoomEntity.roomEntity = null;
        }
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        EventBus.getDefault().removeAllStickyEvents();
        // Glide keeps the first test's application and its caches for the process
        com.bumptech.glide.Glide.tearDown();
        // The activities and presenters of the last test never stopped, so they are still registered on the bus, and
        // would take the next test's events (a StartFragmentEvent would add its fragment to an old activity too).
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's tap guard turns itself back on from a message on the main looper, which a test that ended right
        // after a tap takes with it: every later tap of the process would be ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The Firebase replacements keep one database (with its listeners) and one signed-in account a process.
        for (Class<?> firebase : new Class<?>[]{FirebaseDatabase.class, FirebaseAuth.class}) {
            Field instance = firebase.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The Facebook stand-in keeps its signed-in session (token and profile) a process, as the SDK keeps it a device.
        com.facebook.AccessToken.setCurrentAccessToken(null);
        com.facebook.Profile.setCurrentProfile(null);
    }
}
