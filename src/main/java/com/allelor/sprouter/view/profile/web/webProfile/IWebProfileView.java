package com.allelor.sprouter.view.profile.web.webProfile;

import com.allelor.sprouter.view.IBaseView;

/**
 * Screen contract of the web-profile preview. The presenter calls goBack once the banner is saved.
 */
public interface IWebProfileView extends IBaseView {
    void goBack();
}
