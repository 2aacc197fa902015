/*
 * Base for services that report results as greenrobot EventBus events on the process-wide default
 * bus, with shared helpers for offline and new-notification signals.
 */
package com.allelor.sprouter.data.service;

import com.allelor.sprouter.data.model.event.HasNotificationEvent;
import com.allelor.sprouter.data.model.event.OfflineEvent;
import com.allelor.sprouter.data.model.response.Meta;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseService {

    private final EventBus eventBus;

    public BaseService() {
        eventBus = EventBus.getDefault();
    }

    /**
     * Posts normally when the event's class has a subscriber. Otherwise it posts sticky, so the
     * bus keeps the latest event of that type for a sticky subscriber that registers later.
     */
    protected void sendEvent(Object event) {
        if (checkForSubscriber(event.getClass()))
            eventBus.post(event);
        else
            eventBus.postSticky(event);
    }

    protected boolean checkForSubscriber(Class<?> event) {
        return eventBus.hasSubscriberForEvent(event);
    }

    protected void checkNotification(Meta meta) {
        if (meta != null) {
            // A null meta, a null count or a count of 0 posts nothing; a count of 3 posts one
            // HasNotificationEvent.
            if (meta.getNewNotificationCount() != null && meta.getNewNotificationCount() > 0) {
                sendEvent(new HasNotificationEvent());
            }
        }
    }

    protected boolean checkOffline(String error) {
        // Matches only the exact, case-sensitive string "Offline", and a null error simply returns
        // false; callers use a true result to skip their own error event.
        if ("Offline".equals(error)) {
            //send an offline event
            sendEvent(new OfflineEvent());
            return true;
        } else {
            return false;
        }
    }

}
