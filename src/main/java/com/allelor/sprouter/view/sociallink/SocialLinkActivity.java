/*
 * Hosts a WebFragment for one social-link slug, taken from the launching intent, inside the
 * container that AppContainer supplies.
 */
package com.allelor.sprouter.view.sociallink;

import android.os.Bundle;
import android.view.ViewGroup;

import com.allelor.sprouter.R;
import com.allelor.sprouter.view.AppContainer;
import com.allelor.sprouter.view.BaseActivity;

import javax.inject.Inject;

/**
 * A BaseActivity that requires one intent extra, a slug
 */
public class SocialLinkActivity extends BaseActivity {

    @Inject AppContainer appContainer;
    private ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = appContainer.get(this);
        getLayoutInflater().inflate(R.layout.activity_base, container);

        // A missing slug extra crashes the activity with a RuntimeException before any page is
        // opened.
        if (!getIntent().hasExtra("slug")) {
            throw new RuntimeException("Social Link requires slug");
        } else {
            String slug = getIntent().getStringExtra("slug");

            // This runs only on first creation; after recreation the fragment manager restores the
            // existing fragment, so adding another would stack a duplicate.
            if (savedInstanceState == null) {
                WebFragment fragment = new WebFragmentBuilder(slug).build();
                startFragment(fragment);
            }
        }
    }
}
