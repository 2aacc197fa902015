package com.allelor.sprouter.view.profile.web.webProfile;

import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.allelor.sprouter.view.custom.NetworkViewProfile;

/**
 * One network tile of the web-profile preview (a View, not a list adapter): drawn as on the profile
 * screen, but only to look at, so it gets no click handler, and with a white, shadowed label for
 * the darkened background it stands on.
 */
public class WebProfileAdapter extends NetworkViewProfile {

    public WebProfileAdapter(FragmentActivity activity) {
        super(activity, "web");
        setLabelColor(Color.WHITE);
        setLabelShadow(Color.BLACK);
    }
}
