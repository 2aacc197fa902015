package com.allelor.sprouter;

import com.allelor.sprouter.roomDatabase.entity.RoomEntity;
import com.squareup.picasso.Picasso;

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
    }
}
