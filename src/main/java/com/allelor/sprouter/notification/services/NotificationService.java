/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * NavActivity. onMessageReceived logs the sender and passes the message to notificationBuilder.
 * That method picks a routing extra from the data "id", from "moredataId", or from the
 * notification title, then reads title, body and image URL from the data payload. getBitmapFromURL
 * downloads the image on the calling thread, and the result goes into the bitmap field before the
 * notification is built. On Android O and later OreoNotification supplies the builder and manager;
 * older versions build a NotificationCompat notification here.
 */
package com.allelor.sprouter.notification.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.chat.notifications.OreoNotification;
import com.allelor.sprouter.view.nav.NavActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class NotificationService extends FirebaseMessagingService {

    /**
     * Image for the message being handled. Each message overwrites it, and it is null when no
     * image URL was sent or the download failed.
     */
    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("NotifyMessagingService", "From: " + remoteMessage.getFrom());

        notificationBuilder(remoteMessage);
    }

    private void notificationBuilder(RemoteMessage remoteMessage1) {
        Bundle bundle = new Bundle();
        String moredataId = remoteMessage1.getData().get("moredataId");

        // Any exception while classifying is logged and swallowed, and the notification is still
        // posted with whatever extras were set. One example is getNotification() returning null
        // for a data-only message that has no "id" or "moredataId".
        try {

            // A non-null data "id" always yields a "notification" extra. Most ids pass through
            // unchanged, "follow" becomes "add_user", and any unrecognised id falls through to
            // "app_update".
            if (remoteMessage1.getData().get("id") != null) {

                if (remoteMessage1.getData().get("id").equals("token")) {
                    bundle.putString("notification", "token_expiry");

                } else if (remoteMessage1.getData().get("id").equals("feeds")) {
                    bundle.putString("notification", "feeds");

                } else if (remoteMessage1.getData().get("id").equals("dm")) {
                    bundle.putString("notification", "dm");

                } else if (remoteMessage1.getData().get("id").equals("unipost")) {
                    bundle.putString("notification", "unipost");

                } else if (remoteMessage1.getData().get("id").equals("profile")) {
                    bundle.putString("notification", "profile");

                } else if (remoteMessage1.getData().get("id").equals("social_networks")) {
                    bundle.putString("notification", "social_networks");

                } else if (remoteMessage1.getData().get("id").equals("custom_links")) {
                    bundle.putString("notification", "custom_links");

                } else if (remoteMessage1.getData().get("id").equals("file_upload")) {
                    bundle.putString("notification", "file_upload");

                } else if (remoteMessage1.getData().get("id").equals("share_profile")) {
                    bundle.putString("notification", "share_profile");

                } else if (remoteMessage1.getData().get("id").equals("posting")) {
                    bundle.putString("notification", "posting");


                } else if (remoteMessage1.getData().get("id").equals("follow")) {
                    bundle.putString("notification", "add_user");

                } else if (remoteMessage1.getData().get("id").equals("add_background")) {
                    bundle.putString("notification", "add_background");

                } else if (remoteMessage1.getData().get("id").equals("insights")) {
                    bundle.putString("notification", "insights");

                } else {
                    bundle.putString("notification", "app_update");
                }
            }else {

                // With no id, a non-null moredataId is passed under "user_dm" and no
                // "notification" extra is set.
                if (moredataId != null) {
                    bundle.putString("user_dm", moredataId);

                } else {

                    // Title rules are checked in order and stop at the first match, using
                    // substrings, so "New follower" yields "add_user". "Sprouter" must equal the
                    // whole title to give "email_activation". If nothing matches, the bundle stays
                    // empty.
                    if (remoteMessage1.getNotification().getTitle().contains("Posting")) {
                        bundle.putString("notification", "posting");

                    } else if (remoteMessage1.getNotification().getTitle().contains("follow")) {
                        bundle.putString("notification", "add_user");

                    } else if (remoteMessage1.getNotification().getTitle().contains("following")) {
                        bundle.putString("notification", "add_user");

                    } else if (remoteMessage1.getNotification().getTitle().equals("Sprouter")) {
                        bundle.putString("notification", "email_activation");

                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()));
        }

        // Content comes from the data payload, not from the notification payload used for the
        // title fallback, so a missing "title" or "body" key gives null text.
        String title1 = remoteMessage1.getData().get("title");
        String body1 = remoteMessage1.getData().get("body");
        String image1 = remoteMessage1.getData().get("image");

        bitmap = getBitmapFromURL(image1);

        Intent intent = new Intent(this, NavActivity.class);
        intent.putExtras(bundle);
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A random id in 0..8998 lets each message post its own notification instead of replacing
        // the last one. Two messages that draw the same number replace each other.
        int m = (new Random()).nextInt(8999);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            OreoNotification oreoNotification = new OreoNotification(this);
            Notification.Builder builder = oreoNotification.getPostingOreoNotification(title1, body1, defaultSound, bitmap, pendingIntent);
            oreoNotification.getManager().notify(m, builder.build());
        } else {
            // On older versions, high priority plus the default sound make the notification alert,
            // and auto-cancel removes it once tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setContentTitle(title1)
                    .setContentText(body1)
                    .setAutoCancel(true)
                    .setSound(defaultSound)
                    .setStyle(style)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(m, builder.build());
        }
    }

    /**
     * Connects to strURL, decodes the response body with BitmapFactory and returns the bitmap, or
     * null if the data cannot be decoded. Any IOException, including a malformed or null URL, is
     * printed and also gives null. The finally block closes the stream and disconnects after
     * decoding, whether it succeeded or not.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
