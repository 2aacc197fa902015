/*
 * Hands the fragment it was built with to the graph as the singleton INotificationsView, extending
 * ApplicationModule for the notifications screen's injections.
 */
package com.allelor.sprouter.view.notifications;

import com.allelor.sprouter.modules.ApplicationModule;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        injects = {
                NotificationsFragment.class,
        },
        addsTo = ApplicationModule.class

)
class NotificationsModule {
    private INotificationsView view;

    NotificationsModule(INotificationsView view) {
        this.view = view;
    }

    @Provides @Singleton
    INotificationsView provideNotificationsView() {
        return view;
    }
}
