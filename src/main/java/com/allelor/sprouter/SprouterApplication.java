/*
 * Sets up process-wide state once in onCreate. This instance and the Room database go into
 * statics, then the Dagger graph is registered, Picasso gets a singleton that uses a memory cache
 * this class keeps, and third-party SDKs are started. Both static fields are null until onCreate
 * runs.
 */
package com.allelor.sprouter;

import android.app.Application;

import com.allelor.module_commons.utils.ObjectGraphContainer;
import com.allelor.sprouter.modules.ApplicationModule;
import com.allelor.sprouter.roomDatabase.entity.RoomEntity;
import com.facebook.FacebookSdk;
import com.github.tamir7.contacts.Contacts;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import dagger.ObjectGraph;
import timber.log.Timber;

/**
 * The application: opens the Room database, builds the Dagger graph that every screen is injected from, and keeps
 * the analytics instance and Picasso's memory cache.
 */
public class SprouterApplication extends Application {

    public static RoomEntity roomDatabase;

    private static SprouterApplication instance;

    private FirebaseAnalytics firebaseAnalytics;
    private LruCache picassoCache;

    public static SprouterApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant(new Timber.DebugTree());
        roomDatabase = RoomEntity.getDatabase(this);
        // Must come before any injection, since ObjectGraphContainer.get() throws until init has
        // stored a graph.
        ObjectGraphContainer.init(ObjectGraph.create(new ApplicationModule(this)));

        // The cache is built separately so getPicassoCache can hand the same instance Picasso uses
        // to other code.
        picassoCache = new LruCache(this);
        Picasso.setSingletonInstance(new Picasso.Builder(this).memoryCache(picassoCache).build());

        Contacts.initialize(this);
        FacebookSdk.sdkInitialize(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public LruCache getPicassoCache() {
        return picassoCache;
    }
}
