/*
 * Started service that does its work when the app's task is removed. It then writes "offline" to
 * the status child under ChatUser/<user id> in Firebase Realtime Database, cancels all of the
 * app's notifications, and stops itself.
 */
package com.allelor.sprouter.view.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.allelor.sprouter.SprouterApplication;

import java.util.HashMap;

public class FirebaseStatusService extends Service {

    private DatabaseReference mUserRefDatabase;

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.v("Service", "onTaskRemoved called");
        status("offline");
        cleatAllNotification();
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v("Service", "onTaskRemoved called");
    }

    public void status(String status) {
        try {
            // The write is skipped when the stored user has no id. Any exception here, including
            // one from a missing user, is logged and swallowed, so notifications are still cleared
            // and the service still stops.
            if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId() != null) {
                mUserRefDatabase = FirebaseDatabase.getInstance().getReference("ChatUser").child(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId());
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", status);
                // updateChildren changes only the status key and leaves the node's other children
                // as they are.
                mUserRefDatabase.updateChildren(map);
                Log.v("online", "status changed");
            }
        } catch (Exception e) {
            Log.v("Exception", " " + e);
        }
    }

    private void cleatAllNotification() {
        this.getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted.
        notificationManager.cancelAll();
    }
}
