/*
 * Asks for a Fragment to be shown; it is not an ErrorEvent, so it has no pass or failure state.
 */
package com.allelor.sprouter.data.model.event;

import androidx.fragment.app.Fragment;

public class StartFragmentEvent {

    public Fragment fragment;
    /**
     * Stays false unless the two-argument constructor sets it.
     */
    public boolean noBackStack;

    public StartFragmentEvent(Fragment fragment) {
        this.fragment = fragment;
        noBackStack=false;
    }
    public StartFragmentEvent(Fragment fragment,boolean noBackStack) {
        this.fragment = fragment;
        this.noBackStack=noBackStack;
    }

}
