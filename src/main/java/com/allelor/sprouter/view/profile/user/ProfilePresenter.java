/*
 * Drives a profile screen for the signed-in user or another user: start methods record the user
 * and tab and ask UserService to load data, and the view is filled later when EventBus delivers
 * the matching sticky event. Follow, accept, reject, unfollow, block and unblock each show
 * progress and call a service; on success their handlers clear the sticky event, update follow
 * state or chat channels, refresh the signed-in user and reload the shown profile. As a singleton
 * the presenter keeps user, tabPosition, the block target and the local-data flag between screens.
 */
package com.allelor.sprouter.view.profile.user;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.BlockUserEvent;
import com.allelor.sprouter.data.model.event.FollowAcceptEvent;
import com.allelor.sprouter.data.model.event.FollowRejectEvent;
import com.allelor.sprouter.data.model.event.FollowRequestEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.model.event.UnblockUserEvent;
import com.allelor.sprouter.data.model.event.UnfollowUserEvent;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.NotificationService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.modules.names.HasNotification;
import com.allelor.sprouter.modules.names.ProfileAddSocialsTooltip;
import com.allelor.sprouter.modules.names.ProfileMenuTooltip;
import com.allelor.sprouter.modules.names.ProfileTabTooltip;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.followList.FollowListFragmentBuilder;
import com.allelor.sprouter.view.posting.postHistory.PostHistoryFragmentBuilder;
import com.allelor.sprouter.view.profile.NetworkClickHandler;
import com.allelor.sprouter.view.settings.editprofile.EditProfileFragment;
import com.allelor.sprouter.view.slidemenu.SlideMenuFragmentBuilder;

import java.io.File;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class ProfilePresenter extends BasePresenter implements NetworkClickHandler {

  private final IProfileView view;
  private final UserService service;
  private final FollowService followService;
  private final NotificationService notificationService;
  private final StringPreference currentUserId;
  private final BooleanPreference isTabTooltipShow;
  private final BooleanPreference isMenuTooltipShow;
  private final BooleanPreference isSocialsTooltipShow;
  /**
   * The shown profile; set by startUser or from GetUserByIDEvent, saved across state loss by the
   * Icepick injector, and read by retry, follow, unfollow and the reloads after each result, so
   * those need it non-null.
   */
  User user;
  Activity activity;

  /**
   * Tab index handed to every bindUser call; set by startMyProfile and startOtherProfile,
   * otherwise it keeps its last value (0 at first).
   */
  int tabPosition;
  File file = null;
  OutputStream os = null;
  /**
   * True when startMine has already bound the locally stored user; while set, onGetUserByIDEvent
   * ignores results so server data does not replace it. startUser and startMine reset it.
   */
  boolean isGetUserByEventCalled = false;

  /**
   * Kept so onAcceptFollowEvent knows whose chat channel to create; onAcceptFollowRequest must run
   * before that event arrives.
   */
  private AcceptFollowRequest mAcceptFollowRequest;

  /**
   * Injected as a field after construction, so it is not yet set inside the constructor.
   */
  @HasNotification
  @Inject
  protected BooleanPreference hasNotification;
  /**
   * Name and id of the user last passed to blockUser or unBlockUser; the block and unblock
   * handlers read them for the message and the chat channel.
   */
  private String userName;
  private String otherUserId;


  @Override
  public void networkClick(String url) {
    view.linkNetwork(url);
  }

  @Override
  public void openNetworkFragment() {

  }

  @Override
  public void placeHolderDelete(Network network, int position) {

  }

  @Override
  public void networkDeleteClick(Network network, int position) {

  }

  @Override
  public void networkClickCapture(int position) {
    service.networkClickCaptureApiCall(position);
  }



  @SuppressWarnings("unused")

  @Inject
  ProfilePresenter(IProfileView view, UserService service, FollowService followService, NotificationService notificationService,
                   @CurrentUserId StringPreference currentUserId
      , @ProfileMenuTooltip BooleanPreference isMenuTooltipShow
      , @ProfileTabTooltip BooleanPreference isTabTooltipShow
      , @ProfileAddSocialsTooltip BooleanPreference isSocialsTooltipShow) {
    this.view = view;
    this.service = service;
    this.followService = followService;
    this.currentUserId = currentUserId;
    this.notificationService = notificationService;
    this.isMenuTooltipShow = isMenuTooltipShow;
    this.isTabTooltipShow = isTabTooltipShow;
    this.isSocialsTooltipShow = isSocialsTooltipShow;

  }

  /**
   * Entry for another user's profile: records the user, clears the local-data flag so the coming
   * GetUserByIDEvent is bound, and picks the search endpoint when coming from global search,
   * otherwise the plain fetch by id.
   */
  @SuppressWarnings({"WeakerAccess"})

  void startUser(User user, String previousFrag) {
    this.user = user;
    isGetUserByEventCalled = false;
    view.bindCurrentUserId(currentUserId.get());
    if ("global_search".equals(previousFrag))
      service.getSearchedUser(user.getId());
    else
    service.getUserByID(user.getId());
  }

  /**
   * Own profile: binds the user cached in the Room database at once and sets the flag that makes
   * later GetUserByIDEvent results be ignored; with no cached user it asks the server, and the
   * view is filled in onGetMeEvent. The activity kept here is what onGetMeEvent passes when saving
   * images.
   */
  void startMine(FragmentActivity fragmentActivity) {
    activity = fragmentActivity;
    User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
    isGetUserByEventCalled = false;
    if (user != null) {
      isGetUserByEventCalled = true;
      view.bindCurrentUserId(currentUserId.get());
      view.bindUser(SprouterApplication.roomDatabase.userHolderDao().getUserData(), tabPosition);
    } else
      service.getMe(false);
  }

  /**
   * Goes to the server even when a cached user exists; the result is bound in onGetMeEvent with
   * the new tab.
   */
  void startMyProfile(int tabNo) {
    tabPosition = tabNo;
    service.getMe(false);
  }

  /**
   * user must already be set, by startUser or by state restore, or user.getId() throws.
   */
  void startOtherProfile(int tabNo, String previousFrag) {
    tabPosition = tabNo;
    if ("global_search".equals(previousFrag))
      service.getSearchedUser(user.getId());
    else
    service.getUserByID(user.getId());
  }

  /**
   * Retries with the plain by-id fetch even if the profile was first loaded through global search.
   */
  void retry() {
    service.getUserByID(user.getId());
  }

  void editProfile() {
    startFragment(new EditProfileFragment());
  }

  /**
   * Only starts the request; the outcome arrives in onFollowRequestEvent, which hides this
   * progress.
   */
  void followUser() {
    view.showProgress("Following...");
    followService.followRequest(user.getId());
  }

  @SuppressWarnings("unused")
  @Subscribe(sticky = true)
  public void onFollowRequestEvent(FollowRequestEvent event) {
    // Sticky events stay stored in EventBus and are delivered again to any later subscriber, so
    // each handler removes it first to avoid replaying an old result when the presenter registers
    // again.
    EventBus.getDefault().removeStickyEvent(event.getClass());
    FollowUser followUser = event.getFollowUser();
    view.hideProgress();

    if (event.isSuccess()) {
      view.setRefresh();
      view.checkFollowStatus(followUser.is_request_recieved(), followUser.is_request_sent(), followUser.is_followed(), followUser.is_following());

      // A chat channel is opened only when the result says is_following and not is_followed,
      // between the signed-in user's id from Room and the other user's id.
      if (event.getFollowUser().is_following() && !event.getFollowUser().is_followed())
        createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), event.getFollowUser().getId());

      view.sendAnalytics("profile", "add_connection");
      view.sentFollowRequest(event.getFollowUser());
      // After a change the signed-in user is refreshed and the shown profile fetched again; that
      // fetch is bound in onGetUserByIDEvent unless the local-data flag is set.
      service.getMe(true);
      view.showProgress();
      service.getUserByID(user.getId());
    } else {
      view.showNetworkError(event.getErrorMsg(), false);
    }
  }

  /**
   * The outcome arrives as FollowAcceptEvent in onAcceptFollowEvent.
   */
  public void onAcceptFollowRequest(AcceptFollowRequest request) {
    view.showProgress();
    mAcceptFollowRequest = new AcceptFollowRequest(request.getFollower_id(), request.getUser_id());
    mAcceptFollowRequest = request;
    notificationService.acceptFollowRequest(request);
  }

  @SuppressWarnings("unused")
  @Subscribe(sticky = true)
  public void onAcceptFollowEvent(FollowAcceptEvent event) {
    FollowUser followUser = event.getFollowUser();
    EventBus.getDefault().removeStickyEvent(event.getClass());
    view.hideProgress();
    if (event.isSuccess()) {
      view.setRefresh();
      // Needs mAcceptFollowRequest from onAcceptFollowRequest; its user id is the other end of the
      // channel.
      createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), mAcceptFollowRequest.getUser_id());
      view.checkFollowStatus(followUser.is_request_recieved(), followUser.is_request_sent(), followUser.is_followed(), followUser.is_following());
      view.sendAnalytics("notification", "add_or_remove_connection");
      service.getMe(true);
      view.showProgress();
      service.getUserByID(user.getId());
    } else {
      view.error(event.getErrorMsg());
    }
  }

  /**
   * Unlike accept, no chat channel is touched on reject; the outcome arrives in
   * onRejectFollowEvent.
   */
  public void onRejectFollowRequest(RejectFollowRequest request) {
    view.showProgress();
    notificationService.rejectFollowRequest(request);
  }

  @SuppressWarnings("unused")
  @Subscribe(sticky = true)
  public void onRejectFollowEvent(FollowRejectEvent event) {
    FollowUser followUser = event.getFollowUser();
    EventBus.getDefault().removeStickyEvent(event.getClass());
    view.hideProgress();
    if (event.isSuccess()) {
      view.setRefresh();
      view.checkFollowStatus(followUser.is_request_recieved(), followUser.is_request_sent(), followUser.is_followed(), followUser.is_following());
      view.sendAnalytics("notification", "add_or_remove_connection");
      service.getMe(true);
      view.showProgress();
      service.getUserByID(user.getId());
    } else {
      view.error(event.getErrorMsg());
    }
  }

  public void unfollowUser() {
    view.showProgress("Please Wait...");
    followService.unfollowUser(user.getId());
  }

  @SuppressWarnings("unused")
  @Subscribe(sticky = true)
  public void onUnfollowEvent(UnfollowUserEvent event) {
    FollowUser followUser = event.getFollowUser();
    EventBus.getDefault().removeStickyEvent(event.getClass());
    view.hideProgress();

    if (event.isSuccess()) {
      view.setRefresh();
      view.checkFollowStatus(followUser.is_request_recieved(), followUser.is_request_sent(), followUser.is_followed(), followUser.is_following());
      view.sendAnalytics(null, "remove_connection");
      view.success(String.format("Removed %s from your followers.", user.getFullName()));
      service.getMe(true);
      view.showProgress();
      service.getUserByID(user.getId());
    } else {
      view.showNetworkError(event.getErrorMsg(), false);
    }

  }


  @SuppressWarnings("unused")
  @Subscribe(sticky = true)
  public void onGetUserByIDEvent(GetUserByIDEvent event) {
    view.hideProgress();
    EventBus.getDefault().removeStickyEvent(event.getClass());
    // On success the event's user replaces the field, so later follow actions target the freshly
    // loaded copy.
    if (!isError(event, view, true)) {
      // The locally stored user is already shown
      if (isGetUserByEventCalled) return;
      user = event.getUser();
      view.bindUser(user, tabPosition);
    }
  }

  @SuppressWarnings("unused")
  @Subscribe(sticky = true)
  public void onGetMeEvent(GetMeEvent event) {
    view.hideProgress();
    EventBus.getDefault().removeStickyEvent(event.getClass());
    if (!isError(event, view, true)) {
      // The images are saved from the event's user, while the view is bound to the user read from
      // Room.
      saveProfileImage(event.getUser(), activity);
      saveBannerImage(event.getUser(), activity);
      view.bindCurrentUserId(currentUserId.get());
      view.bindUser(SprouterApplication.roomDatabase.userHolderDao().getUserData(), tabPosition);
    }
  }


  void reloadMe() {
    service.getMe(false);
  }

  // The eighth value is not sent
  public void sendNetworkData(String slug, String token, String name, String username, String email, String avatar
      , String expiresAt, String unused, String refreshToken, String providerId
      , String nickname, String tokenSecret, List<FbPageModel> pageModelList) {

    // setIsVerified is fixed to true for every account sent this way.
    SocialUser socialUser = new SocialUser.Builder()
        .setSlug(slug)
        .setToken(token)
        .setName(name)
        .setUsername(username)
        .setEmail(email)
        .setAvatar(avatar)
        .setExpires_at(expiresAt)
        .setRefresh_token(refreshToken)
        .setProvider_id(providerId)
        .setNickname(nickname)
        .setToken_secret(tokenSecret)
        .setPageModels(pageModelList)
        .setIsVerified(true)
        .build();
    sendData(socialUser);
  }

  @SuppressWarnings("unused")
  @Subscribe(sticky = true)
  public void onBlockEvent(BlockUserEvent event) {
    EventBus.getDefault().removeStickyEvent(event.getClass());
    view.hideProgress();
    if (event.isSuccess()) {
      view.setRefresh();
      view.success("You have blocked " + userName);
      // otherUserId comes from the last blockUser call; the chat channel with that user is removed
      // and the profile controls disabled.
      removeFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), otherUserId);
      view.disableViews();
      service.getMe(true);
      // The server drops the follows both ways on a block: the profile is reloaded, as after a
      // follow change, so its counts and button match.
      view.showProgress();
      service.getUserByID(user.getId());

    } else {
      view.showNetworkError(event.getErrorMsg(), false);
    }
  }

  public void unBlockUser(User user) {
    userName = user.getUsername();
    otherUserId = user.getId();
    view.showProgress();
    service.unblockUser(user.getId());
  }

  @SuppressWarnings("unused")
  @Subscribe(sticky = true)
  public void onUnblockEvent(UnblockUserEvent event) {
    EventBus.getDefault().removeStickyEvent(event.getClass());
    view.hideProgress();
    if (event.isSuccess()) {
      view.setRefresh();
      view.success("You have unblocked " + userName);
      // Unblock mirrors block: the chat channel is created again and the controls re-enabled.
      createFirebaseChannel(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), otherUserId);
      view.enableViews();
      service.getMe(true);
      view.showProgress();
      service.getUserByID(user.getId());

    } else {
      view.showNetworkError(event.getErrorMsg(), false);
    }
  }

  private void sendData(SocialUser socialUser) {
    service.sendNetworkDetail(socialUser);
  }

  public void startSlideMenu() {
    startFragment(new SlideMenuFragmentBuilder("no").build());
  }

  public void startFollowList(String followType, String key, User user) {
    startFragment(new FollowListFragmentBuilder(followType, key).user(user).build());
  }

  /**
   * Sends the id under the key "uuid"; name and id are stored first for onBlockEvent.
   */
  public void blockUser(User user) {
    userName = user.getUsername();
    otherUserId = user.getId();
    HashMap map = new HashMap<>();
    map.put("uuid",user.getId());
    view.showProgress();
    service.blockUser(map);
  }

  /**
   * Shows at most one tooltip per call and marks it seen before launching, so each appears once:
   * the first call gives "menu", the second "tab", every later call "none".
   */
  public void checkForToolTip() {
    if (!isMenuTooltipShow.isSet()) {
      isMenuTooltipShow.set(true);
      view.lanchMenuTooltip("menu");
    }
    else if (!isTabTooltipShow.isSet()){
      isTabTooltipShow.set(true);
      view.lanchMenuTooltip("tab");
    }
    else
      view.lanchMenuTooltip("none");
  }

  public void startUnipostFragment(String value, User user) {
    startFragment(new PostHistoryFragmentBuilder(value).user(user).build());
  }
}
