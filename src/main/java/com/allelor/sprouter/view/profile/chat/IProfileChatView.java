/*
 * Callbacks a presenter uses to drive the chat profile screen: show a user, apply four
 * follow-state flags, report errors and successes, log analytics, toggle input, and confirm a
 * follow request.
 */
package com.allelor.sprouter.view.profile.chat;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

public interface IProfileChatView extends IBaseView {
    void bindUser(User user);

    void checkFollowStatus(boolean onhold, boolean following, boolean followedblack, boolean muted);

    void error(String message);

    void sendAnalytics(String page, String action);

    void enableViews();

    void disableViews();

    void sentFollowRequest(FollowUser user);

    void success(String successful);
}
