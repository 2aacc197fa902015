// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (Facebook's login and Graph API need Facebook's servers,
// which cannot be reached here): keeps the application context. The app id is the manifest meta-data
// com.facebook.sdk.ApplicationId when there is one; it is not checked.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class FacebookSdk {

    /** First request code of the SDK's activities, as in the real SDK. */
    private static final int CALLBACK_REQUEST_CODE_OFFSET = 0xface;

    private static volatile Context applicationContext;
    private static volatile String applicationId;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        try {
            ApplicationInfo info = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get("com.facebook.sdk.ApplicationId");
            applicationId = id == null ? applicationContext.getPackageName() : id.toString();
        } catch (PackageManager.NameNotFoundException e) {
            applicationId = applicationContext.getPackageName();
        }
    }

    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= CALLBACK_REQUEST_CODE_OFFSET && requestCode < CALLBACK_REQUEST_CODE_OFFSET + 100;
    }

    public static String getApplicationId() {
        return applicationId == null ? "local" : applicationId;
    }
}
