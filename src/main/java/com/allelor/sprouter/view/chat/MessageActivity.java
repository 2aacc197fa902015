/*
 * Hosts chat screens inside the base layout, choosing what to open from the launching intent's
 * extras. After injection supplies AppContainer, onCreate inflates the base layout into the
 * container that AppContainer returns, cancels the app's notifications and routes the request: a
 * "userid" extra opens a private chat fragment here, otherwise a "posting" extra forwards to
 * NavActivity. Notifications are cancelled again on each resume.
 */
package com.allelor.sprouter.view.chat;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.allelor.sprouter.R;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;
import com.allelor.sprouter.view.chat.privte.PrivateChatFragmentBuilder;
import com.allelor.sprouter.view.nav.NavActivity;

import javax.inject.Inject;

public class MessageActivity extends BaseActivity {
    private String userId;
    private String posting;
    @Inject
    AppContainer appContainer;
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContainer is read right after super.onCreate, so it must already be injected by then.
        container = appContainer.get(this);
        getLayoutInflater().inflate(R.layout.activity_base, container);
        cleatAllNotification();
        userId = getIntent().getStringExtra("userid");
        posting = getIntent().getStringExtra("posting");
        // The result is set to RESULT_OK before routing, whichever branch runs below.
        setResult(RESULT_OK, new Intent());
        // When both extras are present, userid wins and posting is ignored; with neither, nothing
        // is started.
        if (userId != null) {
            startFragment(new PrivateChatFragmentBuilder(userId).build());
        } else if (posting != null) {
            Intent intent = new Intent(this, NavActivity.class);
            intent.putExtra("posting", posting);
            // CLEAR_TOP brings an existing NavActivity forward and removes the activities above it
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void cleatAllNotification() {
        // cancelAll removes every notification this app has posted, not only chat ones.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

    }

    @Override
    protected void onResume() {
        super.onResume();
        cleatAllNotification();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
