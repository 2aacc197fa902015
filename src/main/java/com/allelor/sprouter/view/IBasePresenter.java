package com.allelor.sprouter.view;

import android.os.Bundle;

/**
 * Every presenter in every View of our application should implement this interface.
 */
public interface IBasePresenter {

    /**
     * Gets notified when the hosting activity is resumed.
     */
    void onResume();

    /**
     * Gets notified when the hosting activity is paused.
     */
    void onPause();

    /**
     * Saves the state of the presenter.
     */
    void saveInstanceState(Bundle savedInstanceState);

    /**
     * Restore the state of the presenter in case that the View is restarted.
     */
    void restoreInstanceState(Bundle savedInstanceState);
}
