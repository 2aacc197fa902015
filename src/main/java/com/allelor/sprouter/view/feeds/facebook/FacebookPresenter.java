/*
 * Presenter for the Facebook feed screen. Each public request shows a loader or progress indicator
 * on the view and passes the work to FeedService or UserService. The answer comes back later as a
 * sticky EventBus event, caught by a @Subscribe method that removes the sticky copy and updates
 * the view. getUserByID and sendNetworkData set isVisible, which decides whether lookup and link
 * results are acted on. networkSlug carries the linked network's name into the success message.
 */
package com.allelor.sprouter.view.feeds.facebook;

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
import com.allelor.sprouter.view.feeds.facebook.model.FacebookEvent;
import com.allelor.sprouter.view.feeds.facebook.model.FacebookModel;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragmentBuilder;
import com.allelor.sprouter.view.profile.networks.platforms.PlatformNetworksFragment;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FacebookPresenter extends BasePresenter {

    private IFacebookView view;
    private FeedService service;
    private UserService userService;
    /**
     * Holds the list from the last onGetFacebookFeeds event, which is null when that event carried
     * no data.
     */
    public List<FacebookModel> facebookData;
    /**
     * When false, the results of user lookups and network linking are ignored.
     */
    Boolean isVisible=false;
    String networkSlug;
    /**
     * Read from the room database when the presenter is built and read again in onCreateEvent,
     * which appends newly linked networks to the fresh copy and writes it back.
     */
    private User roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();

    @Inject
    FacebookPresenter(IFacebookView view, FeedService service, UserService userService) {
        this.view = view;
        this.service = service;
        this.userService = userService;
    }

    public void getFacebookFeeds(int offset, boolean showLoader) {
        if (showLoader) {
            view.showLoader();
        }
        service.getFacebookFeeds(offset);

    }

    @Subscribe(sticky = true)
    public void onGetFacebookFeeds(FacebookEvent event) {
        // Removing the sticky copy stops the same result from being delivered again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideLoader();
        facebookData = event.data;
        try {
            // If getErrorMsg returns null, the exception is caught here and printed, and handling
            // goes on with the list.
            if (event.getErrorMsg().equals("Offline")){
                view.setLocalData();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any other failure carries no list: report it instead of reading the list.
        if (facebookData == null) {
            view.showNetworkError(event.getErrorMsg(), true);
            return;
        }
        // An empty list means there is nothing more to load, so the view shows its empty state and
        // stops paging.
        if (facebookData.size() > 0) {
            view.updateFacebookFeeds(event.data, true);
        } else {

            view.showEmpty();
            view.paginationEnd(true);
        }
    }

    public void getUserByID(String id, Boolean visible) {
        view.showProgress();
        isVisible=visible;
        userService.getUserByID(id);
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent e) {
        EventBus.getDefault().removeStickyEvent(e.getClass());
        view.hideProgress();

        // isRegistered is given the event object, not this presenter; while that event is not
        // registered, isVisible alone decides whether to act.
        if (!EventBus.getDefault().isRegistered(e) && isVisible) {
            if (!isError(e, view, true)) {
                // Cleared so that a later result is ignored unless a caller sets the flag again.
                isVisible=false;
                view.startProfileActivity(e.getUser());
            }
        }
    }

    public void startSocialNetworks() {
        startFragment(new PlatformNetworksFragment());
    }

    /**
     * Builds a SocialUser marked as verified from the provider's login fields and keeps the slug
     * for the success message. The server's reply arrives in onMeEvent or onCreateEvent.
     */
    public void sendNetworkData(String network, String token, String name, String username, String mail, String avatar, String expires_at, String expires_in, String refresh_token, String user_id, String nickname, String token_secret, List<FbPageModel> pageModelList, List<PinterestBoardModel> boardList, Boolean isVisible, String gender, String dob, String age_range, String location, String hometown) {
        this.isVisible=isVisible;
        this.networkSlug = network;
        SocialUser socialUser = new SocialUser.Builder().setSlug(network).setToken(token).setName(name).setUsername(username).setEmail(mail).setAvatar(avatar).setExpires_at(expires_at).setExpires_in(expires_in).setRefresh_token(refresh_token).setProvider_id(user_id).setNickname(nickname).setToken_secret(token_secret).setPageModels(pageModelList).setBoardsModels(boardList).setIsVerified(true).setGender(gender).setDob(dob).setAge_range(age_range).setLocation(location).setHometown(hometown).build();
        sendData(socialUser);
    }

    private void sendData(SocialUser socialUser) {
        view.showProgress();
        userService.sendNetworkDetail(socialUser);
    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent e) {
        EventBus.getDefault().removeStickyEvent(e.getClass());
        view.hideProgress();
        // Unlike the other result handlers, this one leaves isVisible set after it shows its
        // message.
        if (!EventBus.getDefault().isRegistered(e) && isVisible) {
            if (!isError(e, view, true)) {
                if (!isError(e, view, true)) {
                    view.success("Successfully linked " + StringUtils.capFirstLetter(networkSlug) + "!");
                }
            }
        }

    }

    @Subscribe(sticky = true)
    public void onCreateEvent(CreateNetworkEvent e) {
        EventBus.getDefault().removeStickyEvent(e.getClass());

        view.hideProgress();
        if (!EventBus.getDefault().isRegistered(e) && isVisible) {
            if (!isError(e, view, true)) {
                isVisible=false;
                if (e.isSuccess()) {
                    view.success("Successfully linked " + StringUtils.capFirstLetter(e.getNetwork().getSlug()) + "!");
                    // The stored user is read again so the network is added to the current copy,
                    // not the one loaded when the presenter was built; if no user is stored,
                    // nothing is written.
                    roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
                    if (roomUser != null) {
                        roomUser.getNetworks().add(e.getNetwork());
                        SprouterApplication.roomDatabase.userHolderDao().updateUserData(roomUser);
                    }
                } else {
                    view.showNetworkError(e.getErrorMsg(), false);
                }
            }
        }
    }

    public void searchUsers(User controllerUser) {
        // Opens global search in "mine" mode for the given user by posting a StartFragmentEvent,
        // not by calling the view.
        EventBus.getDefault().post(new StartFragmentEvent(new GlobalSearchFragmentBuilder("mine").user(controllerUser).build(), true));
    }
}
