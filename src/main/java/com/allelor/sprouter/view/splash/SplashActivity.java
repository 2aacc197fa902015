/*
 * Hosts the splash screen. onCreate uses the injected appContainer to get the root container,
 * inflates the base layout into it and shows SplashFragment on a fresh start. The onCreate,
 * onResume and onPause overrides keep isActivityRunning true only between onResume and onPause.
 */
package com.allelor.sprouter.view.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;
import com.allelor.sprouter.view.splash.splash.SplashFragment;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    private ViewGroup container;
    @Inject
    AppContainer appContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = appContainer.get(this);
        getLayoutInflater().inflate(R.layout.activity_base, container);

        // With saved state the fragment is not started again, because the activity is being
        // recreated rather than opened.
        if (savedInstanceState == null) {
            startFragment(new SplashFragment());
        }

        int statusBarColor = StatusBarColor.setStatusBarColor(this);

        // Window.setStatusBarColor exists only from API 21, so older devices compute the color but
        // never apply it.
        if (Build.VERSION.SDK_INT >= 21) {
          getWindow().setStatusBarColor(statusBarColor);
        }
        isActivityRunning = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityRunning = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
