/*
 * Callbacks the profile presenter invokes on its screen: success messages, analytics, binding the
 * loaded user and current user id, and enabling views.
 */
package com.allelor.sprouter.view.profile.pager;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

public interface IProfilePagerView extends IBaseView {
    void success(String message);

    void sendAnalytics(String s1, String s2);

    void bindUser(User user);

    void bindCurrentUserId(String userId);

    void disableViews();
    void enableViews();
}
