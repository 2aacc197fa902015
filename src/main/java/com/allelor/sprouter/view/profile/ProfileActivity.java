/*
 * Hosts a user profile screen and picks which fragment to show from the launching intent. onCreate
 * takes its content container from the injected AppContainer and inflates the base layout into it.
 * It then reads up to three extras. Only on a fresh start does it pick a fragment, in priority
 * order: a CONNECTION user opens the profile fragment with "social_media", else a USERID string
 * opens the chat profile fragment, else a GLOBAL_CONNECTION user opens the profile fragment with
 * "global_search". When none of the three is set, no fragment is started.
 */
package com.allelor.sprouter.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;
import com.allelor.sprouter.view.profile.chat.ProfileChatFragmentBuilder;
import com.allelor.sprouter.view.profile.user.ProfileFragmentBuilder;

import javax.inject.Inject;

public class ProfileActivity extends BaseActivity {

    User connection, searchedConnection;

    @Inject
    AppContainer appContainer;
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appContainer must already be injected by this point, because the activity's layout is
        // inflated into the container it returns.
        container = appContainer.get(this);
        getLayoutInflater().inflate(R.layout.activity_base, container);

        // A missing extra yields null, and a value that is not a User fails the cast and is
        // swallowed; either way connection stays null and the next branch is tried.
        try {
            connection = (User) this.getIntent().getSerializableExtra("CONNECTION");
        } catch (Exception ex) {
        }

        try {
            searchedConnection = (User) this.getIntent().getSerializableExtra("GLOBAL_CONNECTION");
        } catch (Exception ex) {
        }

        // Assumes the intent carries an extras bundle. USERID and USER_NAME may each be absent and
        // are then null; USER_NAME is read but not used below.
        String userIdString = getIntent().getExtras().getString("USERID");
        String userNameString = getIntent().getExtras().getString("USER_NAME");

        // On recreation the fragment manager restores the earlier fragment, so starting one here
        // again would add a second copy.
        if (savedInstanceState == null) {
            if (connection != null) {
                startFragment(new ProfileFragmentBuilder("social_media", "user").user(connection).build());
            } else if (userIdString != null) {
                startFragment(new ProfileChatFragmentBuilder("user", userIdString).build());
            } else if (searchedConnection != null) {
                startFragment(new ProfileFragmentBuilder("global_search", "user").user(searchedConnection).build());
            }
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
