package com.allelor.sprouter;

/**
 * The application of every test (robolectric.properties): Robolectric makes a new application for each test in one
 * process, so what the last one left in static fields is forgotten first, as a new process would start.
 */
public class TestSprouterApplication extends SprouterApplication {
    @Override
    public void onCreate() {
        try {
            AppStatics.reset();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
