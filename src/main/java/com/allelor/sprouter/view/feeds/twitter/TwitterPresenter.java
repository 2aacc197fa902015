/*
 * Drives the Twitter feed screen by asking FeedService and UserService for data and reacting to
 * their answers, which arrive as sticky EventBus events handled by the @Subscribe methods. Each
 * handler first removes its sticky event so it is not delivered again, then hides the matching
 * loader and updates the view. The isVisible flag, set by getUserByID and sendNetworkData, decides
 * whether user and network-link replies act on the view. networkSlug carries the linked network's
 * name from sendNetworkData to the success message in onMeEvent.
 */
package com.allelor.sprouter.view.feeds.twitter;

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
import com.allelor.sprouter.view.feeds.twitter.model.TwitterEvent;
import com.allelor.sprouter.view.feeds.twitter.model.TwitterModel;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragmentBuilder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TwitterPresenter extends BasePresenter {
    private ITwitterView view;
    private FeedService service;

    /**
     * Set by getUserByID or sendNetworkData. onEvent and onCreateEvent clear it after acting, and
     * onMeEvent leaves it set.
     */
    Boolean isVisible = false;
    public List<TwitterModel> twitterData;
    /**
     * Loaded at construction and loaded again in onCreateEvent, which appends to the fresh copy
     * and writes it back.
     */
    private User roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
    String networkSlug;
    private UserService userService;


    @Inject
    TwitterPresenter(ITwitterView view, FeedService service,
                     UserService userService) {
        this.view = view;
        this.service = service;
        this.userService = userService;
    }

    /**
     * Only starts the request; the result comes back through onGetTwitterFeeds, which hides the
     * loader in every case.
     */
    public void getTwitterFeeds(int page, boolean isLoaderShow) {
        if (isLoaderShow)
            view.showLoader();
        service.getTwitterFeeds(page);
    }

    @Subscribe(sticky = true)
    public void onGetTwitterFeeds(TwitterEvent event) {
        // Removing the sticky event stops it from being replayed to the next subscriber that
        // registers.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        twitterData = event.data;
        try {
            // A null error message throws here; the exception is printed and handling falls
            // through to the list checks.
            if (event.getErrorMsg().equals("Offline")) {
                view.setLocalData();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other failure carries no list: report it instead of reading the list.
        if (twitterData == null) {
            view.showNetworkError(event.getErrorMsg(), true);
            return;
        }
        // An empty page shows the empty state and tells the view that there are no more pages.
        if (twitterData.size() > 0) {
            view.updateTwitterFeeds(event.data, true);
        } else {
            view.showEmpty();
            view.paginationEnd(true);
        }

    }

    public void getUserByID(String id,Boolean flag) {
        view.showProgress();
        // Only when flag is true will the reply in onEvent open the profile.
        isVisible=flag;
        userService.getUserByID(id);
    }


    //get user data from user service
    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!EventBus.getDefault().isRegistered(event)) {
            if (isVisible) {
                // isError comes from BasePresenter. The profile opens only when it reports no
                // error, and the flag is then cleared so a later reply is ignored.
                if (!isError(event, view, true)) {
                    isVisible=false;
                    view.startProfileActivity(event.getUser());
                }
            }
        }
    }

    public void sendNetworkData(final String networkSlug, String token,
                                String name, String userName, String email, String avatar,
                                String expires_at, String expires_in, String refresh_token, String provider_id,
                                String nickName, String tokenSecret, List<FbPageModel> fbPageModels,
                                List<PinterestBoardModel> pintModels,Boolean isVisible) {
        // The parameter overwrites the field, so a false value makes onMeEvent and onCreateEvent
        // ignore the reply.
        this.isVisible=isVisible;
        this.networkSlug = networkSlug;
        // Every account built here is marked verified.
        SocialUser socUser = new SocialUser.Builder()
                .setSlug(networkSlug).setToken(token).setName(name)
                .setUsername(userName).setEmail(email).setAvatar(avatar)
                .setExpires_at(expires_at).setExpires_in(expires_in).setRefresh_token(refresh_token)
                .setProvider_id(provider_id).setNickname(nickName).setToken_secret(tokenSecret)
                .setPageModels(fbPageModels).setBoardsModels(pintModels).setIsVerified(true).build();
        sendData(socUser);


    }

    private void sendData(SocialUser socUser) {
        view.showProgress();
        userService.sendNetworkDetail(socUser);
    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!EventBus.getDefault().isRegistered(event)) {
            if (isVisible){
            if (!isError(event, view, true)) {
                if (!isError(event, view, true)) {
                    // Relies on the networkSlug saved by the latest sendNetworkData call.
                    view.success(String.format("Successfully linked %s!", StringUtils.capFirstLetter(networkSlug)));
                }
            }
        }}
    }

    @Subscribe(sticky = true)
    public void onCreateEvent(CreateNetworkEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!EventBus.getDefault().isRegistered(event)) {
            if (isVisible) {
                if (!isError(event, view, true)) {
                    isVisible = false;
                    if (event.isSuccess()) {
                        // The message names the network carried by the event, not the stored
                        // networkSlug.
                        view.success(String.format("Successfully linked %s!", StringUtils.capFirstLetter(event.getNetwork().getSlug())));
                        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
                        // With no locally stored user, the link is reported but not recorded
                        // locally.
                        if (roomUser != null) {
                            roomUser.getNetworks().add(event.getNetwork());
                            SprouterApplication.roomDatabase.userHolderDao().updateUserData(roomUser);
                        }
                    } else {
                        view.showNetworkError(event.getErrorMsg(), false);
                    }
                }
            }
        }
    }


    public void searchUsers(User user) {
        // Opens the global search in its "mine" mode for the given user by posting a
        // StartFragmentEvent rather than calling the view.
        EventBus.getDefault().post(new StartFragmentEvent(new GlobalSearchFragmentBuilder("mine").user(user).build(), true));
    }
}
