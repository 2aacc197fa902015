package com.allelor.sprouter.modules;

import android.app.Application;

import com.allelor.sprouter.SprouterApplication;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The application graph: the screens (UiModule), the settings and the backend (DataModule, which includes ApiModule),
 * over the Application. Screen modules add to it with addsTo = ApplicationModule.class.
 */
@Module(
        includes = {
                UiModule.class,
                DataModule.class
        },
        injects = {
                SprouterApplication.class
        },
        library = true
)
public class ApplicationModule {

    private final SprouterApplication app;

    public ApplicationModule(SprouterApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return app;
    }
}
