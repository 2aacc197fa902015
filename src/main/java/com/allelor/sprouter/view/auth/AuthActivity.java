/*
 * Activity hosting the sign-in flow: on first creation it places a LoginFragment into the
 * container that the injected AppContainer supplies. On a logout event it records an analytics
 * event and shows a session-expired toast. It sets the inherited isActivityRunning flag to false
 * in onCreate and to true in onResume. It forwards activity results to four fragment types.
 */
package com.allelor.sprouter.view.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.allelor.module_commons.models.LogoutEvent;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;
import com.allelor.sprouter.view.auth.login.LoginFragment;
import com.allelor.sprouter.view.posting.uniPost.UniPostFragment;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragment;
import com.allelor.sprouter.view.profile.networks.platformConnect.PlatformConnectFragment;
import com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksFragment;

import java.util.List;

import javax.inject.Inject;

public class AuthActivity extends BaseActivity {

    @Inject
    AppContainer appContainer;
    private ViewGroup container;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // appContainer is used here without a null check, so it must already be injected by the
        // time super.onCreate returns; the returned group receives the activity_base layout.
        container = appContainer.get(this);
        getLayoutInflater().inflate(R.layout.activity_base, container);

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragments, so adding LoginFragment again would stack a duplicate.
        if (savedInstanceState == null){
            startFragment(new LoginFragment());
        }


        isActivityRunning = false;
    }

    @Override
    public void onLogout(LogoutEvent logoutEvent) {
        // Records the logout through the inherited analytics helper with a null first argument,
        // then shows a short toast using the application context.
        sendAnalyticsEvent(null, "logout");
        Toast.makeText(SprouterApplication.get(), "Session Expired, please log in again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning= true;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only these fragment types get the result passed on from here; any other fragment is
            // skipped.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if(fragments.size() >= 1){
                // Every matching fragment receives the result, not just the visible one, so two
                // attached fragments of these types would both see the same requestCode.
                for (Fragment fragment : fragments){
                    if(fragment instanceof PlatformNetworksFragment){
                        fragment.onActivityResult(requestCode, resultCode, data);
                    } else if(fragment instanceof UniPostFragment){
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }else if(fragment instanceof YourSocialsFragment){
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }else if(fragment instanceof PlatformConnectFragment){
                        // Sign-ins that answer through the activity (Twitter, Spotify) while a
                        // network is verified during sign-up.
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
    }


}
