/*
 * Hosts the phone-number change screen. It inflates the base layout into the container supplied by
 * the injected AppContainer, sets an OK result up front, and shows the change fragment on first
 * creation only.
 */
package com.allelor.sprouter.view.editPhoneNumber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;
import com.allelor.sprouter.view.editPhoneNumber.changePhoneNumber.ChangePhNumberFragment;

import javax.inject.Inject;

public class ChangePhoneNumberActivity extends BaseActivity {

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
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);

        // On re-creation the fragment manager restores the existing fragment, so adding another
        // one here would stack a duplicate.
        if (savedInstanceState == null) {
            startFragment(new ChangePhNumberFragment());
        }
    }
}
