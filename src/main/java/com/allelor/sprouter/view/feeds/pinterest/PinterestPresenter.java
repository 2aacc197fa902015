/*
 * Connects the Pinterest feed screen to the feed and user services through EventBus. Request
 * methods show a loader or progress on the view and call a service, and results come back as
 * sticky events to the @Subscribe handlers, which remove the event, hide the indicator and update
 * the view. isVisible is shared state: getUserByID and sendNetworkData set it, the user and
 * network-creation handlers act only while it is true and then clear it, so one request leads to
 * at most one profile launch or link message. networkSlug, stored by sendNetworkData, names the
 * network in onMeEvent's message.
 */
package com.allelor.sprouter.view.feeds.pinterest;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.PinterestBoardModel;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.CreateNetworkEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.model.event.StartFragmentEvent;
import com.allelor.sprouter.data.service.FeedService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.feeds.pinterest.model.PinterestEvent;
import com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragmentBuilder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PinterestPresenter extends BasePresenter {


    /**
     * Holds the list from the last onGetPinterestFeeds, or null after a failed event.
     */
    public List<pinterestModel> pinterestData;

    String networkSlug;

    /**
     * Boxed but unboxed by each `isVisible &&` test. A null passed into getUserByID or
     * sendNetworkData would throw when the next event arrives.
     */
    Boolean isVisible = false;

    private final IPinterestView view;

    private FeedService service;
    private UserService userService;
    /**
     * Read from the Room DAO when the presenter is built and read again in onCreateEvent, which
     * appends to the fresh object and writes it back.
     */
    private User roomUser = SprouterApplication
            .roomDatabase
            .userHolderDao()
            .getUserData();
    @Inject
    PinterestPresenter(IPinterestView view, FeedService service, UserService userService) {
        this.view = view;
        this.service = service;
        this.userService = userService;
    }


    /**
     * Passing false lets pagination fetch more pages without the full-screen loader.
     * onGetPinterestFeeds calls hideLoader either way.
     */
    public void getPinterestFeeds(int pageCount, boolean isShowLoaded) {
        if (isShowLoaded)
            view.showLoader();
        service.getPinterestFeeds(pageCount);
    }

    @Subscribe(sticky = true)
    public void onGetPinterestFeeds(PinterestEvent event) {
        // Removing the sticky event by class stops EventBus from delivering the same result again
        // when a subscriber re-registers.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();

        pinterestData = event.data;
        // A failure ("Offline" included) carries no list: report it instead of reading the list.
        if (pinterestData == null) {
            view.showNetworkError(event.getErrorMsg(), true);
            return;
        }
        // An empty list means there are no more pages, so the view gets the empty state and the
        // end of pagination with true.
        if (pinterestData.size() > 0) {
            view.updatePinterestFeeds(event.data);
        } else {
            view.showEmpty();
            view.paginationEnd(true);

        }


    }

    //USER BY ID
    public void getUserByID(String userID, Boolean isVisible) {
        view.showProgress();
        // Stored so that onEvent opens a profile only when the caller asked for it.
        this.isVisible = isVisible;
        userService.getUserByID(userID);
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        // Checks whether the event object itself is a registered subscriber and returns early only
        // in that case. The progress indicator is already hidden.
        if (EventBus.getDefault().isRegistered(event)) return;
        // isVisible is cleared before the launch, so a later user event from another request does
        // not open a second profile.
        if (isVisible && !isError(event, view, true)) {
            isVisible = false;
            view.startProfileActivity(event.getUser());
        }
    }

    /**
     * Builds a SocialUser that is always marked verified. It also remembers the slug for the
     * success text in onMeEvent and the flag that lets the reply handlers act.
     */
    public void sendNetworkData(String slug, String token, String name, String username, String email, String avatar, String expires_at, String expires_in, String refresh_token, String provider_id, String nickname, String token_secret, List<FbPageModel> listFB, List<PinterestBoardModel> listPinBoard, Boolean isVisible) {
        this.isVisible = isVisible;
        networkSlug = slug;
        SocialUser user = new SocialUser.Builder()
                .setSlug(slug)
                .setToken(token)
                .setName(name)
                .setUsername(username)
                .setEmail(email)
                .setAvatar(avatar)
                .setExpires_at(expires_at)
                .setExpires_in(expires_in)
                .setRefresh_token(refresh_token)
                .setProvider_id(provider_id)
                .setNickname(nickname)
                .setToken_secret(token_secret)
                .setPageModels(listFB)
                .setBoardsModels(listPinBoard)
                .setIsVerified(true)
                .build();

        sendData(user);
    }

    private void sendData(SocialUser user) {
        view.showProgress();
        userService.sendNetworkDetail(user);
    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (EventBus.getDefault().isRegistered(event)) return;
        if (isVisible && !isError(event, view, true)) {

            if (isError(event, view, true)) return;
            {
                // The text uses the slug from the last sendNetworkData call. Unlike onEvent and
                // onCreateEvent, this handler does not clear isVisible.
                view.success(String.format("Successfully linked %s!", StringUtils.capFirstLetter(networkSlug)));

            }


        }


    }

    @Subscribe(sticky = true)
    public void onCreateEvent(CreateNetworkEvent event) {

        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (EventBus.getDefault().isRegistered(event)) return;


        if (isVisible && !isError(event, view, true)) {
            isVisible = false;
            // The success text is taken from the slug of the network returned in the event, not
            // from networkSlug.
            if (event.isSuccess()) {
                view.success(String.format("Successfully linked %s!", StringUtils.capFirstLetter(event.getNetwork().getSlug())));

                // The user is re-read just before the append, so the new network is added to the
                // latest stored copy and not to the one loaded at construction. If no user is
                // stored, nothing is persisted.
                roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
                if (roomUser != null) {
                    roomUser.getNetworks().add(event.getNetwork());
                    //update the user data
                    SprouterApplication.roomDatabase.userHolderDao().updateUserData(roomUser);
                }

            } else
                view.showNetworkError(event.getErrorMsg(), false);

        }
    }


    /**
     * Builds a global search fragment with the "mine" argument and the given user, then posts a
     * StartFragmentEvent for whatever subscriber opens fragments.
     */
    public void searchUsers(User user) {
        GlobalSearchFragmentBuilder builder = new GlobalSearchFragmentBuilder("mine")
                .user(user);

        EventBus.getDefault().post(new StartFragmentEvent(builder.build(), true));
    }


}
