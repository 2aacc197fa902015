package com.allelor.sprouter.view.profile.networks;

import com.allelor.sprouter.view.IBaseView;

/**
 * View contract for YourSocialsPresenter.
 */
public interface IYourSocialsView extends IBaseView {

    /**
     * Leaves sign-up for the main screen, as the only screen of a new task.
     */
    void openMainScreen();

}
