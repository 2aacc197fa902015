package com.allelor.sprouter.view.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import javax.inject.Inject;

/**
 * Hosts the notifications list. Opening it counts as reading the notifications, so the
 * HasNotification flag is cleared, and the caller gets RESULT_OK to refresh its badge.
 */
public class NotificationActivity extends BaseActivity {

    @Inject
    AppContainer appContainer;
    private ViewGroup container;

    @HasNotification
    @Inject
    protected BooleanPreference hasNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.container = appContainer.get(this);
        getLayoutInflater().inflate(R.layout.activity_base, container);
        hasNotification.set(false);
        setResult(Activity.RESULT_OK, new Intent());

        if (savedInstanceState == null) {
            startFragment(new NotificationsFragment());
        }
    }

    /**
     * The shown screen gets the back press first; otherwise the previous screen comes back, or the
     * activity closes from its first screen.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if ((fragment instanceof HandleBackPressed) && ((HandleBackPressed) fragment).handledBackPressed()) {
            return;
        }
        popFragmentStack();
    }
}
