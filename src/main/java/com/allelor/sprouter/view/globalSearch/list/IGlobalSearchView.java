package com.allelor.sprouter.view.globalSearch.list;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * View for the global search
 */
interface IGlobalSearchView extends IBaseView {

    /**
     * Animate the alpha for the items in the list and store them in an array list
     *
     * @param items list of users
     * @return List of booleans, one per item
     */
    ArrayList<Boolean> computeAlphaShowArray(List<User> items);

    /**
     * show error if item is not found
     *
     * @param isItemNotFound true => items not found
     */
    void connectionSearchNotFound(Boolean isItemNotFound);

    /**
     * show/hide loader
     */
    void showLoader();

    /**
     * Counterpart of showLoader.
     */
    void hideLoader();

    void success(String message);

    /**
     * delegated method to start activity
     *
     * @param user {@link User}
     */
    void startProfileActivity(User user);

    /**
     * Send analytics to the analytics manager
     *
     * @param value  analytics value e.g. the kind of search term ("email", "phone", "username")
     * @param action analytics action
     */
    void sendAnalytics(String value, String action);

    /**
     * Set data in adapter
     *
     * @param items list of users
     */
    void setDataItems(List<User> items);

    /**
     * show empty view, if list is empty
     */
    void showEmpty();

    /**
     * pull to refresh - delegated method to enable / disable the swipe to refresh
     *
     * @param enabled true to enable swipe to refresh
     */
    void enableSwipeRefresh(boolean enabled);

    /**
     * update the list item after the user executed an action
     *
     * @param followUser    {@link FollowUser}
     * @param clickPosition int
     */
    void updateList(FollowUser followUser, int clickPosition);

    /**
     * Show result
     *
     * @param result message to show, e.g. when a qr code scan finds no user
     */
    void showResult(String result);

    void changeStatusBar(Boolean isShow);

    void clearplaceholder();

    void storeMyConnections(List<User> users);

    void setMyConnections();

    void showSearchList();

    void showQrCode();

    /**
     * The presenter passes true when a search returns no users and false otherwise.
     */
    void showEmptyGlobalSearch(final Boolean isShow);

    void showOfflineMessage();

    void startNavActivity();

    /**
     * Receives "suggested", "search" or "none" from checkForToolTip.
     */
    void launchGlobalSearchTooltip(String tooltip);

    void setFragmentedCreatedFlag(boolean isCreated);

    /**
     * Called after the recent-search rows in Room are rewritten, deleted or cleared.
     */
    void showRecentSearchList();

    /**
     * The presenter passes a category and an action here, such as "connections" and
     * "view_connection".
     */
    void sendAnalyticsEvent(String typed, String value);
}
