package com.allelor.sprouter.view.feeds;

import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

/**
 * View side of the Feeds hub: the profile hand-off of a deep link and the one-time tab tooltip.
 */
public interface IFeedsView extends IBaseView {
    /**
     * Opens the profile of another user found for a profile link.
     */
    void startProfileActivity(User user);

    /**
     * Shows a short message, e.g. "Invalid scan" when no user has the linked name.
     */
    void showResult(String message);

    /**
     * Called once the signed-in user has been fetched again, so the pending profile link can be
     * followed.
     */
    void startProfile();

    void showToolTip();
}
