/*
 * Screen actions the splash presenter can request: showing the loader, setting remember-me and
 * first-user state, and moving on to the next screen.
 */
package com.allelor.sprouter.view.splash.splash;

import com.allelor.sprouter.view.IBaseView;

interface ISplashView extends IBaseView {
    void moveOn();
    void showLoadingBar();
    void moveToNextActivity();
    void checkFirstUserLogin(boolean isfirstuser);
    void setRememberMe(boolean value);
    void openOnBoardingScreens();
}
