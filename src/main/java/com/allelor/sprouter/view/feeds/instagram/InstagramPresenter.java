/*
 * Connects the Instagram feed screen to the feed and user services. Requests go out as service
 * calls, and results come back as sticky EventBus events that each handler removes before acting
 * on. Feed events fill the list, show the empty state, fall back to local data when offline, or
 * report a network error. isVisible is shared by the profile lookup and the network-linking flows
 * and decides whether their result handlers react at all. Linking a network also appends it to the
 * user stored in Room.
 */
package com.allelor.sprouter.view.feeds.instagram;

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
import com.allelor.sprouter.view.feeds.instagram.model.InstagramEvent;
import com.allelor.sprouter.view.feeds.instagram.model.InstagramModel;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchFragmentBuilder;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InstagramPresenter extends BasePresenter {

    private final IInstagramView view;
    public List<InstagramModel> instagramData;
    FeedService service;
    /**
     * Set by getUserByID and sendNetworkData; the user, me and create-network handlers do nothing
     * while it is false, and only the user and create-network handlers clear it after a non-error
     * result.
     */
    Boolean isVisible = false;
    UserService userService;
    /**
     * Saved by sendNetworkData so onMeEvent can name the linked network in its success message.
     */
    String networkSlug;
    /**
     * Read when the presenter is built and read again in onCreateEvent, which appends to the
     * fresh copy and writes it back.
     */
    private User roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();

    @Inject
    InstagramPresenter(IInstagramView view, FeedService service, UserService userService) {
        this.view = view;
        this.service = service;
        this.userService = userService;
    }

    /**
     * The page number goes straight to FeedService; the result arrives later in
     * onGetInstagramFeeds, which hides the loader.
     */
    public void getInstagramFeeds(int page, boolean showLoader) {
        if(showLoader)
        view.showLoader();

        service.getInstagramFeeds(page);
    }

    @Subscribe(sticky = true)
    public void onGetInstagramFeeds(InstagramEvent event) {
        // Removing the sticky event stops EventBus from delivering the same result again to a
        // subscriber that registers later.
        EventBus.getDefault().removeStickyEvent(event.getClass());

        view.hideLoader();
            instagramData = event.data;
            // A null error message makes equals throw; the catch swallows it and processing
            // continues with the list.
            try {
                if (event.getErrorMsg().equals("Offline")) {
                    view.setLocalData();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any other failure carries no list: report it instead of reading the list.
            if (instagramData == null) {
                view.showNetworkError(event.getErrorMsg(), true);
                return;
            }
            if (instagramData.size() > 0) {
                view.updateInstagramFeeds(event.data, true);
            } else {
                view.showEmpty();
                view.paginationEnd(true);
            }
    }

    public void getUserByID(String id, Boolean show) {
        view.showProgress();
        isVisible = show;
        userService.getUserByID(id);
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        // As with the feed handler, the sticky copy is removed first so a later registration does
        // not replay this lookup.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!EventBus.getDefault().isRegistered(event)) {
            if (isVisible) {
                if (!isError(event, view, true)) {
                    isVisible = false;
                    User user = event.getUser();
                    view.startProfileActivity(user);
                }
            }
        }
    }

    public void sendNetworkData(String slug,
                                String token,
                                String name,
                                String username,
                                String email,
                                String avatar,
                                String expires_at,
                                String expires_in,
                                String refresh_token,
                                String provider_id,
                                String nickname,
                                String token_secret,
                                List<FbPageModel> pageModels,
                                List<PinterestBoardModel> boardModels,
                                Boolean isVisible) {

        // Stores the flag and slug before the request, because the response handlers read them
        // when the event comes back.
        this.isVisible = isVisible;
        this.networkSlug = slug;

        // The built SocialUser is always marked verified, whatever the caller passed.
        SocialUser socialUser = new SocialUser.Builder()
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
                .setPageModels(pageModels)
                .setBoardsModels(boardModels)
                .setIsVerified(true)
                .build();

        sendData(socialUser);
    }

    private void sendData(SocialUser socialUser) {
        view.showProgress();
        userService.sendNetworkDetail(socialUser);
    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!EventBus.getDefault().isRegistered(event)) {

            if (isVisible) {
                if (!isError(event, view, true)) {
                    if (!isError(event, view, true)) {
                        view.success(String.format("Successfully linked %s!", StringUtils.capFirstLetter(networkSlug)));
                    }
                }
            }
        }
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
                        view.success(String.format("Successfully linked %s!", StringUtils.capFirstLetter(event.getNetwork().getSlug())));
                        // Re-reads the stored user rather than reusing the copy taken at
                        // construction, so the append starts from the latest saved state; with no
                        // stored user the local update is skipped.
                        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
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

    public void searchUsers(User mContact) {
        // Opens global search by posting a StartFragmentEvent for another component to handle,
        // instead of starting the fragment here.
        EventBus.getDefault().post(new StartFragmentEvent(new GlobalSearchFragmentBuilder("mine").user(mContact).build(), true));
    }
}
