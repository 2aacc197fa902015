/*
 * Links a social network account and reports the result to the live view. sendNetworkData saves
 * the network slug, builds a SocialUser, sends it through UserService, and shows progress. The
 * result arrives as a sticky GetMeEvent. onMeEvent removes that event, hides progress, and on
 * success shows a message and sends analytics named by the saved slug.
 */
package com.allelor.sprouter.view.goLive.live;

import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.BasePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LivePresenter extends BasePresenter {

    ILiveView view;
    private final UserService service;

    /**
     * Remembered between sendNetworkData and onMeEvent, because the event itself does not say
     * which network was linked; it stays null if no network was sent first.
     */
    String networkSlug;

    @Inject
    LivePresenter(ILiveView view, UserService service) {
        this.service = service;
        this.view = view;
    }

    public void sendNetworkData(String slug, String token, String name, String username, String email, String avatar,
                                String expires_at, String expires_in, String refresh_token, String provider_id,
                                String nickname, String token_secret, List<FbPageModel> pageModels, String gender,
                                String dob, String age_range, String location, String hometown) {
        networkSlug = slug;
        sendData(
                new SocialUser.Builder()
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
                        .setIsVerified(true)
                        .setGender(gender)
                        .setDob(dob)
                        .setAge_range(age_range)
                        .setLocation(location)
                        .setHometown(hometown)
                        .build());
    }

    public void getme() {
        service.getMe(false);
    }

    /**
     * The request is sent before progress is shown; onMeEvent hides progress.
     */
    private void sendData(SocialUser user) {
        service.sendNetworkDetail(user);
        view.showProgress();
    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event) {
        // The sticky copy is removed, so a later subscriber does not handle the same reply again.
        EventBus.getDefault().removeStickyEvent(event.getClass());

        view.hideProgress();
        if (!isError(event, view, true)) {
            // Any GetMeEvent without an error is reported as a link of the last slug. This
            // includes one caused by getme().
            view.success(String.format("Successfully linked %s!", StringUtils.capFirstLetter(networkSlug)), networkSlug);
            view.sendAnalytics(networkSlug, "network_add");
        }
    }
}
