/*
 * Turns UI requests into UserDomain calls and reports each outcome as an event posted through
 * sendEvent; the requests cover the signed-in user, networks and custom links, searches, blocks,
 * uploads and push tokens. Most callbacks follow one shape. On success they may refresh the cached
 * Room user, pass response meta to checkNotification and post a result event. On failure they post
 * a failure event only when checkOffline(reason) returns false. Many write calls post nothing of
 * their own on success and call getMe(false) instead, so listeners learn of the change from the
 * GetMeEvent that the reload posts. Room and Firebase are reached through static handles, not
 * through injected fields.
 */
package com.allelor.sprouter.data.service;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.allelor.module_commons.models.LogoutEvent;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.domain.UserDomain;
import com.allelor.sprouter.data.model.AddNetworkLink;
import com.allelor.sprouter.data.model.ConfirmPassword;
import com.allelor.sprouter.data.model.CustomTextBox;
import com.allelor.sprouter.data.model.CustomizeNetwork;
import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.data.model.DeleteRecentSearch;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.RecentSearchedUser;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.UploadBanner;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.BlockUserEvent;
import com.allelor.sprouter.data.model.event.BlockedUsersListEvent;
import com.allelor.sprouter.data.model.event.ChangePasswordEvent;
import com.allelor.sprouter.data.model.event.ConfirmPasswordEvent;
import com.allelor.sprouter.data.model.event.CreateNetworkEvent;
import com.allelor.sprouter.data.model.event.DeleteImageEvent;
import com.allelor.sprouter.data.model.event.DeleteNetworkEvent;
import com.allelor.sprouter.data.model.event.EditProfileEvent;
import com.allelor.sprouter.data.model.event.GetDefaultCustomLinkIconEvent;
import com.allelor.sprouter.data.model.event.GetLinkedInImageLinkEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.model.event.RecentUserListEvent;
import com.allelor.sprouter.data.model.event.SearchQrCodeUsersEvent;
import com.allelor.sprouter.data.model.event.SearchUsersEvent;
import com.allelor.sprouter.data.model.event.SendContactEvent;
import com.allelor.sprouter.data.model.event.UnblockUserEvent;
import com.allelor.sprouter.data.model.event.UploadAvatarEvent;
import com.allelor.sprouter.data.model.event.UploadBannerEvent;
import com.allelor.sprouter.data.model.event.WebThemeEvent;
import com.allelor.sprouter.data.model.response.DeactivateAccountResponse;
import com.allelor.sprouter.data.model.response.ItemWrapper;
import com.allelor.sprouter.data.model.response.LinkedInImage;
import com.allelor.sprouter.data.model.response.ListWrapper;
import com.allelor.sprouter.modules.names.ClientKey;
import com.allelor.sprouter.view.profile.networks.customLinkConnect.Networks;
import com.allelor.sprouter.view.profile.web.webTheme.model.ThemeModel;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Scoped as a singleton, so every caller shares one UserDomain and one token preference.
 */
@Singleton
public class UserService extends BaseService {
    private final UserDomain domain;
    /**
     * Holds the push token most recently passed to registerForPush.
     */
    private final StringPreference fcmToken;

    @Inject
    public UserService(UserDomain domain, @ClientKey StringPreference fcmToken) {
        this.domain = domain;
        this.fcmToken = fcmToken;
    }

    /**
     * With isAdded true, a success only refreshes Room and posts no GetMeEvent and no notification
     * check. Failures are reported either way. The write methods below call getMe(false) so that
     * their reload is broadcast.
     */
    public void getMe(final boolean isAdded) {
        domain.getMe(new SimpleDomainCallback<ItemWrapper<User>>() {
            @Override
            public void success(ItemWrapper<User> itemWrapper) {
                // Room is written before the event is posted, and the posted item is the same
                // object that updateRoomUserData changed, so it carries the stored local image
                // values.
                updateRoomUserData(itemWrapper.item);
                if (!isAdded) {
                    sendEvent(new GetMeEvent(itemWrapper.item));
                    checkNotification(itemWrapper.meta);
                }
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new GetMeEvent(reason));
                }
            }
        });
    }


    /**
     * The avatar of the request user picks the event. An avatar of "" is treated as an image
     * removal and reported as DeleteImageEvent. Any other value, including null, is reported as
     * EditProfileEvent; for example, a URL gives EditProfileEvent on success.
     */
    public void updateUser(final User user) {
        domain.updateUser(user, new SimpleDomainCallback<ItemWrapper<User>>() {
            @Override
            public void success(ItemWrapper<User> itemWrapper) {
                updateRoomUserData(itemWrapper.item);
                checkNotification(itemWrapper.meta);
                // Checks the request user passed in, not the returned one.
                if("".equals(user.getAvatar())){
                    sendEvent(new DeleteImageEvent());
                }
                else sendEvent(new EditProfileEvent(itemWrapper.item));
            }

            @Override
            public void failure(String reason) {
                // When checkOffline returns true, EditProfileEvent with the reason is still
                // posted, even for an avatar removal, so every failure reaches a listener.
                if (!checkOffline(reason)) {
                    if("".equals(user.getAvatar())){
                        sendEvent(new DeleteImageEvent(reason));
                    }
                    else sendEvent(new EditProfileEvent(reason));
                }
                else sendEvent(new EditProfileEvent(reason));
            }

            @Override
            public void validationError(ValidationError validationError) {
                // Validation errors go to EditProfileEvent whatever the avatar value.
                sendEvent(new EditProfileEvent(validationError));
            }
        });
    }

    public void uploadAvatar(String path) {
        try {
            File avatarFile = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), avatarFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", avatarFile.getName(), requestFile);
            domain.uploadAvatar(body, new SimpleDomainCallback<ItemWrapper<User>>() {
                @Override
                public void success(ItemWrapper<User> itemWrapper) {
                    // Firebase is updated first. Exceptions there are caught inside
                    // updateFirebaseAvatar, so they do not stop the Room update or the event.
                    updateFirebaseAvatar(itemWrapper.item);
                    updateRoomUserData(itemWrapper.item);
                    checkNotification(itemWrapper.meta);
                    sendEvent(new UploadAvatarEvent(itemWrapper.item));
                }

                @Override
                public void failure(String reason) {
                    if (!checkOffline(reason)) {
                        sendEvent(new UploadAvatarEvent(reason));
                    }
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);
            sendEvent(new UploadAvatarEvent(ex.getMessage()));
        }
    }

    /**
     * Writes only ChatUser/<id>/imageURL, because updateChildren changes just the keys in the map.
     * An empty avatar writes nothing. Any exception thrown inside the try, including one from a
     * null avatar, is dropped.
     */
    private void updateFirebaseAvatar(User item) {
        try {
            if(!item.getAvatar().isEmpty()) {
                DatabaseReference reference = FirebaseDatabase.getInstance().getReference("ChatUser").child(item.getId());
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("imageURL", item.getAvatar());
                reference.updateChildren(hashMap);
            }
        }catch (Exception e){

        }
    }

    /**
     * Success posts an empty ChangePasswordEvent, and the reason is posted only for failures that
     * checkOffline does not claim.
     */
    public void changePassword(String oldPassword, String newPassword) {
        domain.changePassword(oldPassword, newPassword, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                sendEvent(new ChangePasswordEvent());
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new ChangePasswordEvent(reason));
                }
            }
        });
    }

    /**
     * No event is posted for either outcome; only checkOffline sees a failure.
     */
    public void resendActivateEmailLink() {
        domain.resendActivateEmailLink(new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {

            }

            @Override
            public void failure(String reason) {
                checkOffline(reason);
            }
        });
    }

    /**
     * Looks up another user. Unlike getMe, the result is not written to Room, and it arrives as
     * GetUserByIDEvent, the same event that getSearchedUser posts.
     */
    public void getUserByID(String userId) {
        domain.getUserByID(userId, new SimpleDomainCallback<ItemWrapper<User>>() {
            @Override
            public void success(ItemWrapper<User> userItemWrapper) {
                checkNotification(userItemWrapper.meta);
                sendEvent(new GetUserByIDEvent(userItemWrapper.item));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new GetUserByIDEvent(reason));
                }
            }
        });
    }

    /**
     * Posts the network returned by the server and does not reload through getMe, unlike the
     * custom-link calls.
     */
    public void createNetwork(Network network) {
        domain.createNetwork(network, new SimpleDomainCallback<ItemWrapper<Network>>() {
            @Override
            public void success(ItemWrapper<Network> networkItemWrapper) {
                checkNotification(networkItemWrapper.meta);
                sendEvent(new CreateNetworkEvent(networkItemWrapper.item));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new CreateNetworkEvent(reason));
                }
            }
        });
    }

    /**
     * The success response is Void, so both events echo the network object passed in, which tells
     * listeners which item the result belongs to.
     */
    public void deleteNetwork(final Network network) {
        domain.deleteNetwork(network.getId(), new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                sendEvent(new DeleteNetworkEvent(network));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new DeleteNetworkEvent(network, reason));
                }
            }
        });
    }

    /**
     * isQrCode picks the success event: SearchQrCodeUsersEvent for a QR lookup, SearchUsersEvent
     * otherwise. Failures post SearchUsersEvent in both cases, so a failed QR lookup reaches only
     * SearchUsersEvent listeners.
     */
    public void searchUsers(String query, final boolean isQrCode) {
        domain.searchUsers(query, isQrCode, new SimpleDomainCallback<ListWrapper<User>>() {
            @Override
            public void success(ListWrapper<User> listWrapper) {
                checkNotification(listWrapper.meta);
                if(isQrCode){
                    sendEvent(new SearchQrCodeUsersEvent(listWrapper.item));
                }
                else sendEvent(new SearchUsersEvent(listWrapper.item));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new SearchUsersEvent(reason));
                }
            }
        });
    }

    /**
     * No callback is passed here, so no event follows a cancel.
     */
    public void cancelSearch(String queryText) {
        domain.cancelSearch(queryText);
    }

    /**
     * After posting the created network, this also calls getMe(false), so listeners get a
     * CreateNetworkEvent followed by a reload that posts GetMeEvent.
     */
    public void sendNetworkDetail(SocialUser socialUser) {
        domain.sendNetworkDetail(socialUser, new SimpleDomainCallback<ItemWrapper<Network>>() {
            @Override
            public void success(ItemWrapper<Network> networkItemWrapper) {
                sendEvent(new CreateNetworkEvent(networkItemWrapper.item));
                getMe(false);
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new CreateNetworkEvent(reason));
                }
            }
        });
    }

    public void uploadImage(String path, String type) {
        MultipartBody.Part body;
        File linkedInFile = new File(path);
        if(type.equals("image")) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), linkedInFile);
             body = MultipartBody.Part.createFormData("image", linkedInFile.getName(), requestFile);
        }

        else {
            RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"), linkedInFile);
            body = MultipartBody.Part.createFormData("image", linkedInFile.getName(), requestFile);
        }

        // An exception from the domain call is logged and reported as a failed
        // GetLinkedInImageLinkEvent that carries its message.
        try {
            domain.uploadImage(body, new SimpleDomainCallback<LinkedInImage>() {
                @Override
                public void success(LinkedInImage linkedInImage) {
                    sendEvent(new GetLinkedInImageLinkEvent(linkedInImage));
                }
                @Override
                public void failure(String reason) {
                    if (!checkOffline(reason)) {
                        sendEvent(new GetLinkedInImageLinkEvent(reason));
                    }
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);
            sendEvent(new GetLinkedInImageLinkEvent(ex.getMessage()));
        }
    }

    /**
     * Uses DomainCallback with an empty validationError, so no outcome posts an event; only
     * checkOffline hears a failure.
     */
    public final void deletePushToken(String token) {
        domain.deletePushToken(token, new DomainCallback<Void>() {
            @Override
            public void success(Void data) {

            }

            @Override
            public void validationError(ValidationError validationError) {

            }

            @Override
            public void failure(String reason) {
                checkOffline(reason);
            }
        });
    }

    public final void registerForPush(String token) {
        // Stored before the server call starts, so the preference keeps this token whatever the
        // server answers.
        fcmToken.set(token);
        domain.registerForPush(token, new DomainCallback<Void>() {
            @Override
            public void success(Void data) {

            }

            @Override
            public void validationError(ValidationError validationError) {

            }

            @Override
            public void failure(String reason) {
                checkOffline(reason);
            }
        });
    }

    /**
     * On success, sets UserStatus/<id>/IsActivated to false, taking the id from the Room user, and
     * only then posts LogoutEvent. LogoutEvent goes straight to the default EventBus, not through
     * sendEvent. A refusal is reported as a failed ConfirmPasswordEvent, the event the
     * deactivation screen waits on (its progress dialog stays up until an event arrives).
     */
    public final void deactivateAccount(String password) {
        domain.deactivateAccount(password, new DomainCallback<DeactivateAccountResponse>() {
            @Override
            public void success(DeactivateAccountResponse data) {
                // getUserData() must return a stored user here. The status write is started
                // without waiting for it to finish before LogoutEvent is posted.
                FirebaseDatabase.getInstance().getReference("UserStatus").child(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId()).child("IsActivated").setValue(false);
                EventBus.getDefault().post(new LogoutEvent());
            }

            @Override
            public void validationError(ValidationError validationError) {
                // compileApiValidationErrors turns the server validation errors into the message
                // text of a failed ConfirmPasswordEvent.
                sendEvent(new ConfirmPasswordEvent(false, ValidationUtils.compileApiValidationErrors(validationError)));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new ConfirmPasswordEvent(false, reason));
                }
            }
        });
    }

    /**
     * Success only reloads through getMe(false); a failure reports as GetMeEvent, which the
     * reorder screen waits for.
     */
    public void customizeNetwork(CustomizeNetwork customizeNetworkApiModel) {
        domain.customizeNetwork(customizeNetworkApiModel, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                getMe(false);
            }
            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new GetMeEvent(reason));
                }
            }
        });
    }

    /**
     * Reports on the same ConfirmPasswordEvent as the refusals from deactivateAccount: true on
     * success, false with the reason otherwise.
     */
    public void confirmPassword(ConfirmPassword confirmPassword) {

        domain.confirmPassword(confirmPassword, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                sendEvent(new ConfirmPasswordEvent(true));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new ConfirmPasswordEvent(false, reason));
                }
            }
        });
    }

    /**
     * The map goes to the domain as given. BlockUserEvent carries true on success, or false with
     * the reason on failure, and UnblockUserEvent below follows the same shape.
     */
    public void blockUser(HashMap map) {
        domain.blockUser(map, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                sendEvent(new BlockUserEvent(true));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new BlockUserEvent(false, reason));
                }
            }
        });
    }

    public void unblockUser(String id){
        domain.unblockUser(id, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                sendEvent(new UnblockUserEvent(true));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new UnblockUserEvent(false, reason));
                }
            }
        });
    }

    /**
     * Blocked users arrive as FollowUser items. Failure uses the (false, reason) constructor.
     */
    public void getBlockedUsersList(){
        domain.getBlockedUsersList(new SimpleDomainCallback<ListWrapper<FollowUser>>() {
            @Override
            public void success(ListWrapper<FollowUser> followUserList) {
                sendEvent(new BlockedUsersListEvent(followUserList.item));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new BlockedUsersListEvent(false, reason));
                }
            }
        });
    }

    /**
     * Success only reloads through getMe(false). A failure posts no event, so a waiting screen
     * hears back only through the reload.
     */
    public void sendAddedSocialMedia(AddNetworkLink addNetworkLink){
        domain.sendAddedSocialMedia(addNetworkLink, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                getMe(false);
            }

            @Override
            public void failure(String reason) {
                checkOffline(reason);
            }
        });
    }

    /**
     * Success reloads through getMe(false). A failure posts CreateNetworkEvent, the event
     * createNetwork uses, so one listener covers both calls.
     */
    public void createCustomLinkData(Networks model){
        domain.createCustomLinkdata(model, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                getMe(false);
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new CreateNetworkEvent(reason));
                }
            }
        });
    }

    /**
     * Routes outcomes as createCustomLinkData does: a reload on success, CreateNetworkEvent with
     * the reason on failure.
     */
    public void updateCustomLinkData(Networks networks){
        domain.updateCustomLinkData(networks, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                getMe(false);
            }
            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new CreateNetworkEvent(reason));
                }
            }
        });
    }

    /**
     * Deletes by network id. Success reloads through getMe(false) rather than posting
     * DeleteNetworkEvent, which is posted only on failure and echoes the network passed in.
     */
    public void customLinkPlaceHolderDelete(Network network){
        domain.customLinkPlaceHolderDelete(network.getId(), new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                getMe(false);
            }
            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new DeleteNetworkEvent(network, reason));
                }
            }
        });
    }


    /**
     * Success posts the ThemeModel. A failure posts no event, so only checkOffline reacts.
     */
    public void getWebThemes(){
        domain.getWebThemes(new SimpleDomainCallback<ThemeModel>() {
            @Override
            public void success(ThemeModel themeModel) {
                sendEvent(new WebThemeEvent(themeModel));
            }
            @Override
            public void failure(String reason) {
                checkOffline(reason);
            }
        });
    }

    public void uploadBanner(boolean hasImage, RequestBody isUpdatePath,
                             MultipartBody.Part body, RequestBody bannerName){
        // The caller builds the multipart parts and the flags, and they go to the domain
        // unchanged.
        domain.uploadBanner(hasImage, isUpdatePath, body, bannerName, new SimpleDomainCallback<UploadBanner>() {
            @Override
            public void success(UploadBanner uploadBanner) {
                sendEvent(new UploadBannerEvent(uploadBanner));
            }

            @Override
            public void failure(String reason) {
                // The screens wait for this event with their progress up: a refusal is told too.
                if(!checkOffline(reason))
                sendEvent(new UploadBannerEvent(reason));
            }
        });
    }

    /**
     * Both outcomes post GetDefaultCustomLinkIconEvent: with the icon list on success, with the
     * reason on failure.
     */
    public void fetchDefaultIconsList(){
        domain.fetchDefaultIconsList(new SimpleDomainCallback<ListWrapper<DefaultCustomLinkIcons>>() {
            @Override
            public void success(ListWrapper<DefaultCustomLinkIcons> defaultLinkListIcons) {
                sendEvent(new GetDefaultCustomLinkIconEvent(defaultLinkListIcons.item));
            }

            @Override
            public void failure(String reason) {
                if(!checkOffline(reason)){
                    sendEvent(new GetDefaultCustomLinkIconEvent(reason));
                }
            }
        });
    }

    /**
     * Success reloads through getMe(false). Failures post no event beyond what checkOffline does.
     */
    public void sendFileData(RequestBody bulkType, MultipartBody.Part file, RequestBody title,
                             MultipartBody.Part icon, boolean hasImage, RequestBody isIconUpdate){
        domain.sendFileData(bulkType, file, title, icon, hasImage, isIconUpdate, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                getMe(false);
            }
            @Override
            public void failure(String reason) {
                checkOffline(reason);
            }

        });
    }

    /**
     * Records a click on network networkId. Every outcome is silent apart from checkOffline on
     * failure.
     */
    public void networkClickCaptureApiCall(int networkId){
        domain.networkClickCaptureApiCall(networkId, new DomainCallback<Void>() {
            @Override
            public void success(Void data) {
            }
            @Override
            public void validationError(ValidationError validationError) {
            }

            @Override
            public void failure(String reason) {
                checkOffline(reason);
            }
        });
    }

    /**
     * Merges the server user into Room. When a user is already stored, its local avatar and banner
     * values are copied onto the incoming user, with null turned into "", and the row is updated.
     * For example, a stored avatar of "a.jpg" and a null banner give the incoming user "a.jpg" and
     * "". When no user is stored, the incoming one is inserted as it is. The incoming object is
     * changed in place, and callers post that same object afterwards.
     */
    private void updateRoomUserData(User user){
        // getUserData() is read again for each value rather than held in a local variable.
        if (SprouterApplication.roomDatabase.userHolderDao().getUserData() != null) {
            String imageExtension = SprouterApplication.roomDatabase.userHolderDao().getUserData().getLocal_avatar_image();
           if(imageExtension!=null){
               user.setLocal_avatar_image(imageExtension);
           }
           else {
               user.setLocal_avatar_image("");
           }
            String bannerExtension = SprouterApplication.roomDatabase.userHolderDao().getUserData().getLocal_banner_image();
           if(bannerExtension!=null){
               user.setLocal_banner_image(bannerExtension);
           }
           else {
               user.setLocal_banner_image("");
           }
            SprouterApplication.roomDatabase.userHolderDao().updateUserData(user);
        }
        else {
            SprouterApplication.roomDatabase.userHolderDao().setUserData(user);
        }
    }

    /**
     * Posts the list, or the reason, as RecentUserListEvent. Failures of deleteRecentSearchedUser
     * arrive on this event too.
     */
    public void getRecentSearchedUsersList(){
        domain.getRecentSearchedUsersList(new SimpleDomainCallback<ListWrapper<RecentSearchedUser>>() {
            @Override
            public void success(ListWrapper<RecentSearchedUser> recentSearchedUsersList) {
                sendEvent(new RecentUserListEvent(recentSearchedUsersList.item));
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new RecentUserListEvent(reason));
                }
            }
        });
    }

    /**
     * Success is silent. Failure reports as RecentUserListEvent, which the recent-search list hears.
     */
    public void deleteRecentSearchedUser(DeleteRecentSearch deleteRecentSearch){
        domain.deleteRecentSearchedUser(deleteRecentSearch, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {

            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new RecentUserListEvent(reason));
                }
            }
        });
    }

    /**
     * Looks up a user by username but reports like getUserByID, with GetUserByIDEvent, so one
     * listener handles both lookups.
     */
    public void getSearchedUser(String username){
        domain.getSearchedUser(username, new SimpleDomainCallback<ItemWrapper<User>>() {
            @Override
            public void success(ItemWrapper<User> userItemWrapper) {
                checkNotification(userItemWrapper.meta);
                sendEvent(new GetUserByIDEvent(userItemWrapper.item));
            }

            @Override
            public void failure(String reason) {
                if(!checkOffline(reason)){
                    sendEvent(new GetUserByIDEvent(reason));
                }
            }
        });
    }

    /**
     * Success reloads through getMe(false); a failure reports as CreateNetworkEvent, as a failed
     * custom link does.
     */
    public void fileUploadCreateAPICall(RequestBody bulkType, MultipartBody.Part
            file, RequestBody title, MultipartBody.Part icon,
                                        boolean isIconUpdate, RequestBody isIconUpdatePath, boolean iFrameLink, CustomTextBox customTextBox){

        // The eight request parts reach the domain unchanged, and no part is checked here.
        domain.fileUploadCreateAPICall(bulkType, file, title, icon, isIconUpdate, isIconUpdatePath, iFrameLink, customTextBox,new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                getMe(false);
            }
            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new CreateNetworkEvent(reason));
                }
            }
        });

    }

    /**
     * Same as the create call, but targets the existing item imageId. Success reloads through
     * getMe(false); a failure reports as CreateNetworkEvent.
     */
    public void fileUploadUpdateAPICall(RequestBody bulkType, MultipartBody.Part
            file, RequestBody title, MultipartBody.Part icon,
                                        boolean isIconUpdate, RequestBody isUpdatePath, boolean iFrameLink,
                                        CustomTextBox customTextBox, int imageId){

        domain.fileUploadUpdateAPICall(bulkType, file, title, icon,  isIconUpdate,
                isUpdatePath, iFrameLink, customTextBox, imageId, new SimpleDomainCallback<Void>() {
            @Override
            public void success(Void aVoid) {
                // The reload is the only success signal; no CreateNetworkEvent is posted on
                // success.
                getMe(false);
            }

            @Override
            public void failure(String reason) {
                if (!checkOffline(reason)) {
                    sendEvent(new CreateNetworkEvent(reason));
                }
            }
        });


    }



}
