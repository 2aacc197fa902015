/*
 * Asks for a Fragment to be shown together with a View and a name, all held in public fields for
 * the receiver to read.
 */
package com.allelor.sprouter.data.model.event;

import android.view.View;

import androidx.fragment.app.Fragment;

public class StartFragmentTransitionEvent {

    public Fragment fragment;
    public View view;
    public String name;

    public StartFragmentTransitionEvent(Fragment fragment, View view, String name) {
        this.fragment = fragment;
        this.view = view;
        this.name = name;
    }
}
