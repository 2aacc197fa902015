package com.allelor.sprouter.view;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The root container an activity places its layout into. Activities call get(this) after
 * injection and inflate their base layout into the returned group.
 */
public interface AppContainer {

    /**
     * The container for the given activity's content.
     */
    ViewGroup get(Activity activity);

    /**
     * The plain container: the activity's own content view.
     */
    AppContainer DEFAULT = new AppContainer() {
        @Override
        public ViewGroup get(Activity activity) {
            return activity.findViewById(android.R.id.content);
        }
    };
}
