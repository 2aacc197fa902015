/*
 * Builds notifications on top of a wrapped Context. The constructor registers the app's channel on
 * Android O and above, and getManager caches the NotificationManager used to do it. Each of the
 * three builder methods returns a builder without posting it. getOreoNotification and
 * getPostingOreoNotification use the shared CHANNEL_ID, while getAddedOreoNotification registers
 * and uses a separate channel id of its own.
 */
package com.allelor.sprouter.view.chat.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.allelor.sprouter.R;

public class OreoNotification extends ContextWrapper {
    /**
     * Shared by createChannel, getOreoNotification and getPostingOreoNotification, so all three
     * refer to one channel.
     */
    private static final String CHANNEL_ID = "com.sprouter.app";
    private static final String CHANNEL_NAME = "sprouter";

    private NotificationManager notificationManager;
    NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

    public OreoNotification(Context base) {
        super(base);
        // NotificationChannel exists only from API 26 (O), so the channel step is skipped on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_MAX
        );

        // The channel is created at the highest importance, with vibration but without lights, and
        // its content is hidden on a secure lock screen.
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getManager().createNotificationChannel(notificationChannel);
    }

    public NotificationManager getManager() {
        // Fetched on first use and reused afterwards; createChannel goes through here.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public NotificationCompat.Builder getOreoNotification(String title, String body, PendingIntent pendingIntent,
                                                          Uri soundUri, Bitmap icon) {
        NotificationManager notificationManager1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = CHANNEL_ID;
        // Android keeps the light and vibration settings of a channel already registered under
        // this id, such as the one the constructor creates, so these settings apply only if this
        // call registers the channel first.
        NotificationChannel notificationChannel =
                new NotificationChannel(channelId, "notification", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("EDMT CHANNEL");
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.BLUE);
        // The pattern alternates off and on in milliseconds: no delay, vibrate 1000, pause 500,
        // vibrate 1000.
        notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

        notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);

        notificationManager1.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId);
        // The builder auto-cancels on tap, opens pendingIntent, shows the given bitmap as the
        // large icon and stamps the current time, which is displayed because setShowWhen is true.
        builder.setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(java.lang.System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(Notification.PRIORITY_MAX)
                .setShowWhen(true)
                .setContentInfo("info");
        return builder;
    }

    /**
     * Returns a notification builder to use when the Android device is Oreo or above.
     *
     */
    public Notification.Builder getPostingOreoNotification(String title, String body, Uri soundUri, Bitmap icon, PendingIntent pendingIntent){
        Notification.Builder builder;
        //here we are using the OreoNotification channel_id for the second parameter.
        builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        // BigTextStyle lets the expanded notification show the whole body rather than the single
        // line set by setContentText.
        builder.setStyle(new Notification.BigTextStyle(builder).bigText(body))
                .setContentText(body)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(R.drawable.notification_icon)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);
        return builder;

    }
    public NotificationCompat.Builder getAddedOreoNotification(String title, String body, PendingIntent pendingIntent, Uri soundUri) {
        NotificationManager notificationManager1 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This local name hides the class constant, so these notifications go to a channel
        // separate from the one the constructor registers.
        String CHANNEL_ID = "edmt.dev.androidfcmnew.test";
        NotificationChannel notificationChannel =
                new NotificationChannel(CHANNEL_ID, "notification", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("EDMT CHANNEL");
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});

        notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);

        notificationManager1.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, CHANNEL_ID);
        // Same chain as getOreoNotification, but without a large icon and with soundUri set on the
        // builder.
        builder.setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.notification_icon)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(java.lang.System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(body)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setShowWhen(true)
                .setContentInfo("info");
        return builder;
    }

}
