/*
 * Declares what a profile screen must offer its caller: showing a user and the current user's id,
 * follow state, follow requests, success and error messages, analytics and a network link, and
 * turning its views on or off.
 */
package com.allelor.sprouter.view.profile.user;

import android.content.Context;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

interface IProfileView extends IBaseView {
    void bindUser(User user, int position);

    /**
     * Passes the follower, following, pending-request and blocked states in one call, so an
     * implementation can choose its buttons from all four at once.
     */
    void checkFollowStatus(boolean isUserFollower, boolean isUserFollowing,boolean isPendingRequest, boolean isBlocked);

    void lanchMenuTooltip(String url);

    void success(String message);

    void error(String errorMsg);

    void sendAnalytics(String string, String string1);

    Context getContext();

    void enableViews();

    void disableViews();

    void linkNetwork(String string);

    void setRefresh();

    void sentFollowRequest(FollowUser followUserMsg);

    void bindCurrentUserId(String currentUserId);
}
