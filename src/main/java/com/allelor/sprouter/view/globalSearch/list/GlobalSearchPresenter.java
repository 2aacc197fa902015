package com.allelor.sprouter.view.globalSearch.list;

import android.content.Context;
import android.text.TextUtils;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.DeleteRecentSearch;
import com.allelor.sprouter.data.model.RecentSearchedUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.FollowAcceptEvent;
import com.allelor.sprouter.data.model.event.FollowRejectEvent;
import com.allelor.sprouter.data.model.event.FollowRequestEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.RecentUserListEvent;
import com.allelor.sprouter.data.model.event.SearchQrCodeUsersEvent;
import com.allelor.sprouter.data.model.event.SearchUsersEvent;
import com.allelor.sprouter.data.model.event.UnfollowUserEvent;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.modules.names.GlobalSearchIconTooltip;
import com.allelor.sprouter.modules.names.GlobalSearchQrTooltip;
import com.allelor.sprouter.modules.names.GlobalSearchSuggestionIconTooltip;
import com.allelor.sprouter.utils.NetworkUtils;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.globalSearch.suggestedFollowers.SuggestedFollowersFragment;
import com.allelor.sprouter.view.notifications.NotificationsFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter for the global search to connect the view and the model
 */
@Singleton
public class GlobalSearchPresenter extends BasePresenter {

    /**
     * Set only by setContext and getRecentSearchedUsersList. Every NetworkUtils.isConnected check
     * reads it, so one of those must run before a click, search or delete.
     */
    private final IGlobalSearchView view;
    private final FollowService service;
    private final StringPreference currentUserId;
    private final BooleanPreference isSearchTooltipShow;
    private final BooleanPreference isSuggestedTooltipShow;
    private final BooleanPreference isQrTooltipShow;
    private Context context;

    @Inject
    GlobalSearchPresenter(IGlobalSearchView view, FollowService service, @CurrentUserId StringPreference currentUserId,
                          UserService userService, NotificationService notificationService,
                          @GlobalSearchIconTooltip BooleanPreference isSearchTooltipShow,
                          @GlobalSearchSuggestionIconTooltip BooleanPreference isSuggestedTooltipShow,
                          @GlobalSearchQrTooltip BooleanPreference isQrTooltipShow) {
        this.view = view;
        this.service = service;
        this.currentUserId = currentUserId;
        this.userService = userService;
        this.notificationService = notificationService;
        this.isSearchTooltipShow = isSearchTooltipShow;
        this.isSuggestedTooltipShow = isSuggestedTooltipShow;
        this.isQrTooltipShow = isQrTooltipShow;
    }

    /**
     * Holds the latest search or QR search result. It is null until the first result arrives, and
     * updateNotificationForAdd iterates it.
     */
    List<User> users;

    private UserService userService;
    private final NotificationService notificationService;

    /**
     * Only one position is kept. Follow, unfollow, accept and reject each overwrite it, and the
     * event handlers use whatever the most recent request stored.
     */
    private int clickedItemPosition;

    @State
    String type;
    @State
    User user;
    @State
    List<User> connections;


    /*
 ***********************************************************************************************************************
 * Constructors and lifecycle methods - delegated methods
 ***********************************************************************************************************************
 */
    /**
     * Start method to get the data to initialize
     *
     * @param type list type, e.g. "mine" or "mine_connection"
     * @param user user object; when set, the current user is reloaded
     */
    void start(String type, User user) {
        this.type = type;
        this.user = user;
        // A non-null user triggers a refresh of the current user, which comes back as a sticky
        // GetMeEvent.
        if (user != null) {
            userService.getMe(false);
        }

    }

    /**
     * Sticky subscription: an event posted before this presenter registers is still delivered on
     * registration. Removing it first stops the same result from being handled again on the next
     * registration. The other sticky handlers follow the same pattern.
     */
    @Subscribe(sticky = true)
    public void onGetMe(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());

        // Only the error case is handled here. A successful result needs no presenter action.
        isError(event, view, false);
    }

    public String getCurrentUserId() {
        return currentUserId.get();
    }

    /*
    ***********************************************************************************************************************
    * Delegated methods
    ***********************************************************************************************************************
    */

    /**
     * item click
     *
     * @param user user object
     */
    public void onItemClick(User user) {

        // check network
        if (NetworkUtils.isConnected(context)) {
            // send analytics events

            view.sendAnalyticsEvent("connections", "view_connection");

            // start profile activity
            view.startProfileActivity(user);

        } else {

            // show offline message
            view.showOfflineMessage();
        }


    }

    /**
     * Unlike the one-argument overload, analytics is sent before the network check, so it is
     * counted even when offline.
     */
    public void onItemClick(User user, boolean isFromRecentList, RecentSearchedUser recentSearchedUser) {

        // send analytics events
        view.sendAnalyticsEvent("connections", "view_connection");

        // check network
        if (NetworkUtils.isConnected(context)) {
            RecentSearchedUser mNewUser;

            // For a search hit, a recent-search row is built from six User fields. It is updated
            // when the id already exists and inserted otherwise, so each id appears at most once.
            if (!isFromRecentList) {
                mNewUser = new RecentSearchedUser();
                mNewUser.setId(user.getId());
                mNewUser.setAvatar(user.getAvatar());
                mNewUser.setFirstName(user.getFirstName());
                mNewUser.setLastName(user.getLastName());
                mNewUser.setUsername(user.getUsername());
                mNewUser.setVerified_user(user.getVerified_user());

                if (SprouterApplication.roomDatabase.recentSearchedUserDao().isUserExist(user.getId())) {

                    SprouterApplication.roomDatabase.recentSearchedUserDao().updateRecentSearchedUserData(mNewUser);

                } else
                    SprouterApplication.roomDatabase.recentSearchedUserDao().setRecentSearchedUserData(mNewUser);

                // start profile activity
                view.startProfileActivity(user);

            } else {

                // A recent entry is turned back into a User carrying only these six fields. Every
                // other User field keeps its default.
                User addUser = new User();
                addUser.setId(recentSearchedUser.getId());
                addUser.setAvatar(recentSearchedUser.getAvatar());
                addUser.setFirstName(recentSearchedUser.getFirstName());
                addUser.setLastName(recentSearchedUser.getLastName());
                addUser.setUsername(recentSearchedUser.getUsername());
                addUser.setVerified_user(recentSearchedUser.getVerified_user());

                // start profile activity
                view.startProfileActivity(addUser);
            }

        } else {
            // show offline message
            view.showOfflineMessage();
        }


    }


    /**
     * Create a list that get passed to the view and the adapter to display
     *
     * @param users list of {@link User}
     * @return List of new object that represent the view items displayed in the recyclerview
     */
    private List<User> createItemList(List<User> users) {
        List<User> items = new ArrayList<>();

        if ("mine".equals(type)) {
            // if type mine, just add the list of connections without any modification
            items.addAll(users);
        } else if ("mine_connection".equals(type)) {
            items.addAll(users);
        } else {
            // for all other types, add each user
            for (User user : users) {
                items.add(user);
            }
        }
        return items;
    }

    private void updateNotificationForAdd(String userId) {
        for (User user : users) {
            if (userId.equals(user.getId())) {

                user.getFullName();
                view.clearplaceholder();

            }
        }
    }

    public void startnotificationfragment() {

        view.startNavActivity();
    }

    /*
     ***********************************************************************************************************************
     * User search
     ***********************************************************************************************************************
     */

    Boolean isQrFlag;

    /**
     * Search for the user
     *
     * @param searchFor search string entered by the user in the UI
     * @param isQr      search through the qr code
     */
    void search(String searchFor, boolean isQr) {
        isQrFlag = isQr;
        if (isQr) {
            view.showProgress("Searching");
        }
        // Only queries of two or more characters reach analytics and the service. searchFor must
        // be non-null.
        if (searchFor.length() > 1) {
            sendAnalytics(searchFor);
            userService.searchUsers(searchFor, isQr);
        }

    }

    /**
     * Search for the user Qr code
     *
     * @param searchFor search string entered by the user in the UI
     * @param isQr      qr code flag
     */

    void searchQr(String searchFor, boolean isQr) {
        // Unlike search, this checks connectivity first and sends the query whatever its length.
        if (NetworkUtils.isConnected(context)) {
            view.showProgress("searching..");
            userService.searchUsers(searchFor, isQr);

        } else {
            view.showOfflineMessage();
        }

    }

    public void cancelSearch(String searchFor) {
        userService.cancelSearch(searchFor);
    }

    private void sendAnalytics(String search) {

        String type = (search.contains("@") && search.contains(".")) ? "email" : (TextUtils.isDigitsOnly(search)) ? "phone" : "username";
        view.sendAnalytics(type, "search_for_connection");
    }

    /**
     * Search result event
     *
     * @param event wrapper to send the search result event to the presenter
     * @see SearchUsersEvent
     */


    @Subscribe(sticky = true)
    public void onSearchEvent(SearchUsersEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());

        view.hideProgress();

        if (!isError(event, view, false)) {

            // The list from the event is handed to the view as is. Its emptiness alone decides
            // whether the empty state is shown.
            users = event.getUsers();

            final List<User> items = users;
            view.setDataItems(items);
            if (users.isEmpty()) {
                view.showEmptyGlobalSearch(true);
            } else {
                view.showEmptyGlobalSearch(false);
            }

        }


    }

    @Subscribe(sticky = true)
    public void onSearchQrCodeEvent(SearchQrCodeUsersEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (!isError(event, view, false)) {

            users = event.getUsers();

            // No match shows "Invalid scan". With one or more matches, only the first user's
            // profile is opened.
            if (users.size() == 0) {
                view.showResult("Invalid scan");
            } else {
                view.startProfileActivity(users.get(0));
            }

        }
    }

    public void startNotificationFragment() {
        startFragment(new NotificationsFragment());
    }

    /*
   ***********************************************************************************************************************
   * Request / Accept / Reject follow / unfollow
   ***********************************************************************************************************************
   */

    /**
     * Follow the user
     *
     * @param userId              user id
     * @param clickedItemPosition position of the clicked list item
     */
    public void followUser(String userId, int clickedItemPosition) {

        this.clickedItemPosition = clickedItemPosition;
        view.showProgress("Following...");
        service.followRequest(userId);
    }

    /**
     * Follow user result event
     *
     * @param event, {@link FollowRequestEvent}
     */
    @Subscribe(sticky = true)
    public void onFollowRequestEvent(FollowRequestEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (event.isSuccess()) {
            // The view changes the row at the position saved by followUser.
            view.updateList(event.getFollowUser(), clickedItemPosition);
            view.sendAnalytics("Global Search", "follow_user");
            // As every other follow handler does: a new follow opens the chat channel.
            if (event.getFollowUser().is_following() && !event.getFollowUser().is_followed()) {
                createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), event.getFollowUser().getId());
            }
            // The current user is reloaded after a successful follow or unfollow.
            userService.getMe(true);
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }


    /**
     * unfollow user
     *
     * @param userId              user id
     * @param clickedItemPosition position of the clicked list item
     */
    public void unfollowUser(String userId, int clickedItemPosition) {

        this.clickedItemPosition = clickedItemPosition;

        // No progress is shown here, but onUnfollowEvent still calls hideProgress.
        service.unfollowUser(userId);

    }

    /**
     * unfollow the user result
     *
     * @param event, {@link UnfollowUserEvent}
     */
    @Subscribe(sticky = true)
    public void onUnfollowEvent(UnfollowUserEvent event) {
        event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (event.isSuccess()) {
            view.updateList(event.getFollowUser(), clickedItemPosition);
            userService.getMe(true);
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    private AcceptFollowRequest mAcceptFollowRequest;

    /**
     * Accept the follow request from the notification
     *
     * @param req                 follow request to accept
     * @param clickedItemPosition position of the clicked list item
     */
    public void onAcceptFollowRequest(AcceptFollowRequest req, int clickedItemPosition) {
        this.clickedItemPosition = clickedItemPosition;
        view.showProgress();

        mAcceptFollowRequest = new AcceptFollowRequest(req.getFollower_id(), req.getUser_id());

        mAcceptFollowRequest = req;
        notificationService.acceptFollowRequest(req);
    }

    /**
     * Event when accepting the request is successful
     *
     * @param event, wrapper to send data between different objects
     * @see FollowAcceptEvent
     */
    @Subscribe(sticky = true)
    public void onAcceptFollowEvent(FollowAcceptEvent event) {

        event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        // Failure shows nothing here, unlike follow and unfollow, which show a network error.
        if (event.isSuccess()) {
            userService.getMe(false);
            view.updateList(event.getFollowUser(), clickedItemPosition);
            view.sendAnalytics("notification", "add_or_remove_connection");
            // mAcceptFollowRequest is set only in onAcceptFollowRequest, so that call must come
            // before this event. The current user id is read from the Room user table.
            createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), mAcceptFollowRequest.getUser_id());
        }
    }

    /**
     * Reject the follow request from the notification
     *
     * @param followuserid        follow request to reject
     * @param clickedItemPosition position of the clicked list item
     */
    public void onRejectFollowRequest(RejectFollowRequest followuserid, int clickedItemPosition) {
        this.clickedItemPosition = clickedItemPosition;
        view.showProgress();
        notificationService.rejectFollowRequest(followuserid);
    }

    /**
     * Event when rejection request is successful
     *
     * @param event, wrapper to send data between different objects
     * @see FollowRejectEvent
     */
    @Subscribe(sticky = true)
    public void onRejectFollowEvent(FollowRejectEvent event) {
        event.getFollowUser();
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();

        if (event.isSuccess()) {

            view.updateList(event.getFollowUser(), clickedItemPosition);

            userService.getMe(false);

            view.sendAnalytics("notification", "add_or_remove_connection");
        }
    }

    public void startSuggestedFollowersFragment() {
        startFragment(new SuggestedFollowersFragment());
    }

    /**
     * Shows at most one tooltip per call: suggested first, then search, then none. Each flag is
     * set before launching, so each tooltip appears only once.
     */
    public void checkForToolTip() {
        view.setFragmentedCreatedFlag(true);

        if (!isSuggestedTooltipShow.isSet()) {
            isSuggestedTooltipShow.set(true);
            view.launchGlobalSearchTooltip("suggested");
        } else if (!isSearchTooltipShow.isSet()) {

            isSearchTooltipShow.set(true);
            view.launchGlobalSearchTooltip("search");

        } else {
            view.launchGlobalSearchTooltip("none");
        }


    }

    public void setContext(Context context) {

        this.context = context;

    }

    /**
     * Also stores the context used by the later network checks.
     */
    public void getRecentSearchedUsersList(Context context) {
        this.context = context;
        userService.getRecentSearchedUsersList();
    }

    @Subscribe(sticky = true)
    public void onRecentSearchEvent(RecentUserListEvent event) {

        EventBus.getDefault().removeStickyEvent(event.getClass());

        if (!isError(event, view, false)) {

            List<RecentSearchedUser> mSearchedUsers;
            mSearchedUsers = event.getSearchedUsers();

            //set data to room db
            SprouterApplication.roomDatabase.recentSearchedUserDao().clearAllRecentSearchedUserData();

            for (RecentSearchedUser mUser : mSearchedUsers)
                SprouterApplication.roomDatabase.recentSearchedUserDao().setRecentSearchedUserData(mUser);

            view.showRecentSearchList();

        }
    }

    public void RemoveRecentListItem(RecentSearchedUser mUser) {

        if (NetworkUtils.isConnected(context)) {
            // Only when connected: the local row is deleted before the server request is sent, and
            // the list is refreshed without waiting for the reply. When offline, nothing changes.
            SprouterApplication.roomDatabase.recentSearchedUserDao().deleteRecentSearchedUserData(mUser);

            DeleteRecentSearch deleteRecent = new DeleteRecentSearch(mUser.getId(), false);
            userService.deleteRecentSearchedUser(deleteRecent);

            view.showRecentSearchList();
        } else {
            view.showOfflineMessage();
        }
    }

    public void ClearAllRecentItem() {

        if (NetworkUtils.isConnected(context)) {
            // Local rows are cleared before the server request is sent, and only when connected.
            SprouterApplication.roomDatabase.recentSearchedUserDao().clearAllRecentSearchedUserData();

            DeleteRecentSearch deleteRecent = new DeleteRecentSearch("", true);
            userService.deleteRecentSearchedUser(deleteRecent);
            view.showRecentSearchList();
        } else {
            view.showOfflineMessage();
        }
    }

    public void getMe() {
        userService.getMe(false);
    }
}
