/*
 * Wraps the remote account API in callback-style methods. Each request method asks the injected
 * AppService for a Retrofit Call and enqueues it, so the method returns before the request
 * finishes. Most of them pass the reply to BaseDomain's handleResponse and a transport failure to
 * handleException. The only mutable state is searchCall, which holds the latest plain user search
 * so cancelSearch can stop it. deletePushToken is handled differently: whatever the outcome, it
 * posts a LogoutEvent on the default EventBus. No method here relies on another having been called
 * first.
 */
package com.allelor.sprouter.data.domain;

import com.allelor.module_commons.models.LogoutEvent;
import com.allelor.module_commons.utils.DomainCallback;
import com.allelor.module_commons.utils.SimpleDomainCallback;
import com.allelor.sprouter.data.AppService;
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
import com.allelor.sprouter.data.model.response.DeactivateAccountResponse;
import com.allelor.sprouter.data.model.response.ItemWrapper;
import com.allelor.sprouter.data.model.response.LinkedInImage;
import com.allelor.sprouter.data.model.response.ListWrapper;
import com.allelor.sprouter.view.profile.networks.customLinkConnect.Networks;
import com.allelor.sprouter.view.profile.web.webTheme.model.ThemeModel;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Dagger keeps one instance per object graph, so every caller shares this object, including its
 * searchCall field.
 */
@Singleton
public class UserDomain extends BaseDomain {

    /**
     * Builds the Retrofit Call for every request in this class; nothing here reaches the network
     * any other way.
     */
    private final AppService appService;

    /** The user search in flight, which cancelSearch cancels. */
    private Call<ListWrapper<User>> searchCall;

    /**
     * The generated adapter calls this with the AppService binding, then injects BaseDomain's
     * members into the new instance, so those members are not yet set while the constructor runs.
     */
    @Inject
    public UserDomain(AppService appService) {
        // Set once and never replaced, so concurrent requests all go through the same service
        // object.
        this.appService = appService;
    }

    /**
     * Fetches the signed-in account. Retrofit calls onResponse for any HTTP reply, error status
     * codes included, so telling success from a server error is left to handleResponse. onFailure
     * covers transport errors and cancelled calls.
     */
    public void getMe(DomainCallback<ItemWrapper<User>> callback) {
        Call<ItemWrapper<User>> call = appService.getMe();
        // enqueue returns at once, and a Call can run only once, so each method builds a fresh
        // Call per request.
        call.enqueue(new Callback<ItemWrapper<User>>() {
            @Override
            public void onResponse(Call<ItemWrapper<User>> call, Response<ItemWrapper<User>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<User>> call, Throwable t) {
                // Logging comes before handleException, so the throwable is recorded whatever the
                // callback then does with it.
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Sends the whole User object. The reply has the same ItemWrapper of User type that getMe
     * returns, so callers can share the handling of both.
     */
    public void updateUser(User user, DomainCallback<ItemWrapper<User>> callback) {
        Call<ItemWrapper<User>> call = appService.updateUser(user);
        call.enqueue(new Callback<ItemWrapper<User>>() {
            @Override
            public void onResponse(Call<ItemWrapper<User>> call, Response<ItemWrapper<User>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<User>> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Takes a multipart part the caller has already built; its form field name and media type are
     * set there, not here.
     */
    public void uploadAvatar (MultipartBody.Part image, final DomainCallback<ItemWrapper<User>> callback) {
        Call<ItemWrapper<User>> call = appService.uploadAvatar(image);
        call.enqueue(new Callback<ItemWrapper<User>>() {
            @Override
            public void onResponse(Call<ItemWrapper<User>> call, Response<ItemWrapper<User>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<User>> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Both passwords are passed to AppService as given, and this method checks neither. With a
     * Void body, only the reply status reaches handleResponse.
     */
    public void changePassword (String oldPassword, String newPassword, DomainCallback<Void> callback) {
        Call<Void> call = appService.changePassword(oldPassword, newPassword);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Takes a SimpleDomainCallback rather than a DomainCallback; both kinds are handed to
     * handleResponse and handleException. Failures here skip the Timber logging used in getMe.
     */
    public void resendActivateEmailLink(final SimpleDomainCallback<Void> callback) {

        Call<Void> call = appService.resendActivateEmailLink("");
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * The string id goes to AppService unchanged; an unknown id shows up only through the reply
     * handling.
     */
    public void getUserByID(String id, DomainCallback<ItemWrapper<User>> callback) {
        Call<ItemWrapper<User>> call = appService.getUserByID(id);
        call.enqueue(new Callback<ItemWrapper<User>>() {
            @Override
            public void onResponse(Call<ItemWrapper<User>> call, Response<ItemWrapper<User>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<User>> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * The reply is typed as an ItemWrapper of Network, so the caller can read back the network the
     * server returns.
     */
    public void createNetwork(Network network, DomainCallback<ItemWrapper<Network>> callback) {
        Call<ItemWrapper<Network>> call = appService.createNetwork(network);
        call.enqueue(new Callback<ItemWrapper<Network>>() {
            @Override
            public void onResponse(Call<ItemWrapper<Network>> call, Response<ItemWrapper<Network>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<Network>> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Deletes by numeric id. The body is Void, so the caller learns only whether the reply status
     * counts as success.
     */
    public void deleteNetwork(int id, DomainCallback<Void> callback) {
        Call<Void> call = appService.deleteNetwork(id);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * isFromQrCode picks the endpoint. False calls searchUsers and keeps the Call for
     * cancelSearch. True calls searchUsersQrcode and keeps nothing, so cancelSearch has no effect
     * on a QR lookup. Example: searchUsers("ann", false, cb) followed by cancelSearch stops that
     * request, and cb then hears of it through onFailure and handleException.
     */
    public void searchUsers(String query, boolean isFromQrCode, DomainCallback<ListWrapper<User>> callback) {
        if (!isFromQrCode) {
            Call<ListWrapper<User>> call = appService.searchUsers(query);
            // Replaces any earlier reference without cancelling it; an earlier search keeps
            // running and still reports to its own callback.
            searchCall = call;
            call.enqueue(new Callback<ListWrapper<User>>() {
                @Override
                public void onResponse(Call<ListWrapper<User>> call, Response<ListWrapper<User>> response) {
                    handleResponse(callback, response);
                }

                @Override
                public void onFailure(Call<ListWrapper<User>> call, Throwable t) {
                    Timber.e(t);
                    handleException(callback, t);
                }
            });
        } else if (isFromQrCode) {
            // The QR lookup is never stored, so it always runs to completion or to a transport
            // failure.
            Call<ListWrapper<User>> call = appService.searchUsersQrcode(query);
            call.enqueue(new Callback<ListWrapper<User>>() {
                @Override
                public void onResponse(Call<ListWrapper<User>> call, Response<ListWrapper<User>> response) {
                    handleResponse(callback, response);
                }

                @Override
                public void onFailure(Call<ListWrapper<User>> call, Throwable t) {
                    Timber.e(t);
                    handleException(callback, t);
                }
            });
        }
    }

    /**
     * Cancels the most recent plain search from searchUsers, if there has been one. Cancelling a
     * call that has already finished does nothing. A call cancelled while in flight ends in
     * onFailure, so its callback receives handleException rather than nothing.
     */
    public void cancelSearch(String query) {
        // Null only until the first non-QR search; the field is never cleared, so later calls
        // cancel whichever search was stored last.
        if (searchCall != null) {
            searchCall.cancel();
        }
    }

    /**
     * Sends a SocialUser and gets back an ItemWrapper of Network, whereas createNetwork sends a
     * Network object itself.
     */
    public void sendNetworkDetail (SocialUser Socialuser, DomainCallback<ItemWrapper<Network>> callback) {
        Call<ItemWrapper<Network>> call = appService.sendNetworkDetail(Socialuser);
        call.enqueue(new Callback<ItemWrapper<Network>>() {
            @Override
            public void onResponse(Call<ItemWrapper<Network>> call, Response<ItemWrapper<Network>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<Network>> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Posts the image part through getLinkedInImageLink. The reply is a bare LinkedInImage, not
     * wrapped in ItemWrapper, and failures are not logged through Timber.
     */
    public void uploadImage(MultipartBody.Part image ,DomainCallback<LinkedInImage> callback) {

        Call<LinkedInImage> call = appService.getLinkedInImageLink(image);
        call.enqueue(new Callback<LinkedInImage>() {
            @Override
            public void onResponse(Call<LinkedInImage> call, Response<LinkedInImage> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<LinkedInImage> call, Throwable t) {

                handleException(callback, t);
            }
        });
    }

    /**
     * Any HTTP reply, whatever its status, only posts a LogoutEvent; the callback is not called on
     * that path. On a transport failure the callback gets handleException first and the
     * LogoutEvent follows, so subscribers see a logout in both cases.
     */
    public final void deletePushToken(String fcmToken, DomainCallback<Void> callback) {
        Call<Void> call = appService.deletePushToken(fcmToken);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Goes to every subscriber registered for LogoutEvent on the default bus; the
                // thread they run on depends on their own subscription mode.
                EventBus.getDefault().post(new LogoutEvent());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);
                // Logging out must not depend on reaching the server: the session ends on this
                // device either way.
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    /**
     * Sends the push token to the server; deletePushToken sends the same kind of token to its own
     * endpoint.
     */
    public final void registerForPush(String fcmToken, DomainCallback<Void> callback) {
        Call<Void> call = appService.registerForPush(fcmToken);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * The password goes with the request. The reply has its own DeactivateAccountResponse type
     * rather than a wrapper, and failures are not logged through Timber.
     */
    public final void deactivateAccount(String password, final DomainCallback<DeactivateAccountResponse> callback) {
        Call<DeactivateAccountResponse> call = appService.deactivateAccount(password);
        call.enqueue(new Callback<DeactivateAccountResponse>() {
            @Override
            public void onResponse(Call<DeactivateAccountResponse> call, Response<DeactivateAccountResponse> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<DeactivateAccountResponse> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }


    /**
     * Sends a CustomizeNetwork object. With a Void body, only the reply status decides what the
     * SimpleDomainCallback is told.
     */
    public void customizeNetwork(CustomizeNetwork customizeNetwork, SimpleDomainCallback<Void> callback) {
        Call<Void> call = appService.customizeNetwork(customizeNetwork);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * The password travels inside a ConfirmPassword model, not as a plain string as in
     * deactivateAccount.
     */
    public final void confirmPassword(ConfirmPassword confirmPassword, DomainCallback<Void> callback) {

        Call<Void> call = appService.confirmPassword(confirmPassword);
        call.enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);
            }
        });

    }

    /**
     * The HashMap's entries are passed unchanged as the request data, so the caller sets the keys
     * and values the server receives. unblockUser takes a plain String id instead.
     */
    public final void blockUser(HashMap userId, DomainCallback<Void> callback) {

        Call<Void> call = appService.blockUser(userId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                handleResponse(callback, response);

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                handleException(callback, t);


            }
        });

    }

    /**
     * Sends the id string straight to AppService.unblockUser; the outcome is judged by
     * handleResponse from the reply.
     */
    public final void unblockUser(String userId, DomainCallback<Void> callback) {

        Call<Void> call = appService.unblockUser(userId);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                handleResponse(callback, response);

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                handleException(callback, t);


            }
        });


    }

    /**
     * The entries come back as FollowUser items in a ListWrapper. There is no paging argument, so
     * one request returns whatever the endpoint sends.
     */
    public void getBlockedUsersList(final SimpleDomainCallback<ListWrapper<FollowUser>> callback) {

        Call<ListWrapper<FollowUser>> call = appService.getBlockedUsersList();
        call.enqueue(new Callback<ListWrapper<FollowUser>>() {
            @Override
            public void onResponse(Call<ListWrapper<FollowUser>> call, Response<ListWrapper<FollowUser>> response) {
                handleResponse(callback, response);

            }

            @Override
            public void onFailure(Call<ListWrapper<FollowUser>> call, Throwable t) {
                handleException(callback, t);
            }
        });

    }

    /**
     * Sends one AddNetworkLink; failures reach handleException without Timber logging.
     */
    public void sendAddedSocialMedia(AddNetworkLink addNetworkLink, final DomainCallback<Void> callback) {

        Call<Void> call = appService.sendAddedSocialMedia(addNetworkLink);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                handleResponse(callback, response);

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);
            }
        });


    }

    /**
     * Takes the same Networks model as updateCustomLinkData. The two differ only in the AppService
     * method called, so the contents of the Networks object decide what the server receives.
     */
    public void createCustomLinkdata(Networks networks, final DomainCallback<Void> callback) {

        Call<Void> call = appService.createCustomLinkdata(networks);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                handleResponse(callback, response);

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);


            }
        });

    }

    /**
     * Update counterpart of createCustomLinkdata, with the same argument and the same reply
     * handling.
     */
    public void updateCustomLinkData(Networks networks, DomainCallback<Void> callback) {

        Call<Void> call = appService.updateCustomLinkData(networks);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                handleResponse(callback, response);

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);


            }
        });


    }

    /**
     * Deletes by numeric id like deleteNetwork, but through the custom link placeholder endpoint,
     * and it logs failures.
     */
    public void customLinkPlaceHolderDelete(int id, DomainCallback<Void> callback) {
        Call<Void> call = appService.customLinkPlaceHolderDelete(id);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * The fully qualified ThemeModel in the signature is the same class as the imported one. The
     * reply is a bare ThemeModel with no wrapper.
     */
    public void getWebThemes(DomainCallback<com.allelor.sprouter.view.profile.web.webTheme.model.ThemeModel> callback) {

        Call<ThemeModel> call = appService.getWebThemes();
        call.enqueue(new Callback<ThemeModel>() {
            @Override
            public void onResponse(Call<ThemeModel> call, Response<ThemeModel> response) {

                handleResponse(callback, response);

            }

            @Override
            public void onFailure(Call<ThemeModel> call, Throwable t) {

                Timber.e(t);
                handleException(callback, t);

            }
        });
    }

    /**
     * isTheme picks the request. False uploads the banner part with IsThemeData; true sends
     * IsThemeData with isBlock and no file. Each branch leaves the other's extra argument unread.
     * Example: uploadBanner(true, data, null, block, cb) becomes uploadBannerTheme(data, block),
     * and the null banner is never touched.
     */
    public void uploadBanner(boolean isTheme, RequestBody IsThemeData, MultipartBody.Part banner, RequestBody isBlock, DomainCallback<UploadBanner> callback) {

        if (isTheme == false) {

            // Image path: isBlock is not sent, so its value has no effect here.
            Call<UploadBanner> call = appService.uploadBanner(IsThemeData, banner);
            call.enqueue(new Callback<UploadBanner>() {
                @Override
                public void onResponse(Call<UploadBanner> call, Response<UploadBanner> response) {


                    handleResponse(callback, response);

                }

                @Override
                public void onFailure(Call<UploadBanner> call, Throwable t) {

                    Timber.e(t);
                    handleException(callback, t);

                }
            });

        } else {


            // Theme path: no image part is sent, only the theme data and the isBlock flag.
            Call<UploadBanner> call = appService.uploadBannerTheme(IsThemeData, isBlock);
            call.enqueue(new Callback<UploadBanner>() {
                @Override
                public void onResponse(Call<UploadBanner> call, Response<UploadBanner> response) {


                    handleResponse(callback, response);

                }

                @Override
                public void onFailure(Call<UploadBanner> call, Throwable t) {

                    Timber.e(t);
                    handleException(callback, t);

                }
            });

        }
    }

    /**
     * Fetches the DefaultCustomLinkIcons items in one ListWrapper reply and logs failures before
     * handling them.
     */
    public void fetchDefaultIconsList(DomainCallback<ListWrapper<DefaultCustomLinkIcons>> callback) {
        Call<ListWrapper<DefaultCustomLinkIcons>> call = appService.fetchDefaultIconsList();
        call.enqueue(new Callback<ListWrapper<DefaultCustomLinkIcons>>() {
            @Override
            public void onResponse(Call<ListWrapper<DefaultCustomLinkIcons>> call, Response<ListWrapper<DefaultCustomLinkIcons>> response) {
                handleResponse(callback, response);

            }

            @Override
            public void onFailure(Call<ListWrapper<DefaultCustomLinkIcons>> call, Throwable t) {

                Timber.e(t);
                handleException(callback, t);
            }
        });
    }


    /**
     * Forwards two RequestBody and Part pairs, named logo and back, plus defaultStatus and
     * network_id, to one AppService request in the same order they arrive. Failures are not
     * logged.
     */
    public void sendFileData(RequestBody requestFileLogo, MultipartBody.Part imageFile, RequestBody requestFileBack, MultipartBody.Part imageback, boolean defaultStatus, RequestBody network_id, SimpleDomainCallback<Void> callback) {
        Call<Void> call = appService.sendFileData(requestFileLogo, imageFile, requestFileBack, imageback, defaultStatus, network_id);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Records a tap on a network tile; the reply is handed to the callback like any other.
     */
    public final void networkClickCaptureApiCall(int id, DomainCallback<Void> callback) {
        // The id is sent as given and the reply goes through handleResponse. Transport failures
        // reach handleException without Timber logging.
        Call<Void> call = appService.networkClickCapture(id);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Returns the stored recent searches as RecentSearchedUser items; deleteRecentSearchedUser is
     * the matching request that takes a DeleteRecentSearch body.
     */
    public void getRecentSearchedUsersList(DomainCallback<ListWrapper<RecentSearchedUser>> callback) {
        Call<ListWrapper<RecentSearchedUser>> call = appService.getRecentSearchedUsersList();
        call.enqueue(new Callback<ListWrapper<RecentSearchedUser>>() {
            @Override
            public void onResponse(Call<ListWrapper<RecentSearchedUser>> call, Response<ListWrapper<RecentSearchedUser>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ListWrapper<RecentSearchedUser>> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * The DeleteRecentSearch body is sent as given; the caller fills in which entry it names.
     */
    public void deleteRecentSearchedUser(DeleteRecentSearch deleteRecentSearch, DomainCallback<Void> callback) {
        Call<Void> call = appService.deleteRecentSearchedUser(deleteRecentSearch);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Fetches by id through getSearchedUser rather than getUserByID. Both reply with an
     * ItemWrapper of User, so only the endpoint differs.
     */
    public void getSearchedUser(String searchedUserId, DomainCallback<ItemWrapper<User>> callback) {
        Call<ItemWrapper<User>> call = appService.getSearchedUser(searchedUserId);
        call.enqueue(new Callback<ItemWrapper<User>>() {
            @Override
            public void onResponse(Call<ItemWrapper<User>> call, Response<ItemWrapper<User>> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<ItemWrapper<User>> call, Throwable t) {
                Timber.e(t);
                handleException(callback, t);
            }
        });
    }

    /**
     * Takes sendFileData's arguments plus isShape and a CustomTextBox, and forwards them all in
     * the order received.
     */
    public void fileUploadCreateAPICall(RequestBody requestFileLogo, MultipartBody.Part imageFile, RequestBody requestFileBack, MultipartBody.Part imageback, boolean defaultStatus, RequestBody network_id, boolean isShape, CustomTextBox customTextBox, SimpleDomainCallback<Void> callback) {
        Call<Void> call = appService.fileUploadCreateAPICall(requestFileLogo, imageFile, requestFileBack, imageback, defaultStatus, network_id, isShape, customTextBox);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

    /**
     * Same arguments as fileUploadCreateAPICall plus the numeric id, which is forwarded last; the
     * other difference is the AppService method called.
     */
    public void fileUploadUpdateAPICall(RequestBody requestFileLogo, MultipartBody.Part imageFile, RequestBody requestFileBack, MultipartBody.Part imageback, boolean defaultStatus, RequestBody network_id, boolean isShape, CustomTextBox customTextBox, int id, SimpleDomainCallback<Void> callback) {
        Call<Void> call = appService.fileUploadUpdateAPICall(requestFileLogo, imageFile, requestFileBack, imageback, defaultStatus, network_id, isShape, customTextBox, id);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                handleResponse(callback, response);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                handleException(callback, t);
            }
        });
    }

}
