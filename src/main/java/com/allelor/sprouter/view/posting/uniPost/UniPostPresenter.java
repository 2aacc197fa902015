package com.allelor.sprouter.view.posting.uniPost;

import android.app.Activity;
import android.text.TextUtils;

import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.PinterestBoardModel;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.event.CreateNetworkEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.HashTagEvent;
import com.allelor.sprouter.data.model.event.PostStatusEvent;
import com.allelor.sprouter.data.model.event.ScheduleEvent;
import com.allelor.sprouter.data.model.event.UploadImageEvent;
import com.allelor.sprouter.data.service.PostService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.BasePresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter of the new post screen: sends one post to several networks now, at a set time or as a
 * draft, uploads the media for the customize hand-off, links a network from the screen and looks
 * up hashtags. Results arrive as sticky EventBus events from PostService and UserService.
 */
public class UniPostPresenter extends BasePresenter {

    private final IUnitPostView view;
    private final PostService postService;
    private final UserService userService;
    /**
     * The network being linked; CreateNetworkEvent built from an error carries none.
     */
    private String networkSlug;
    /**
     * True while a profile fetch asked for by this screen is pending. The profile fetch that
     * UserService makes by itself after a link is left alone, since socialNetworkSuccess has already
     * switched that network on.
     */
    private boolean isGetMeRequested = false;

    @Inject
    UniPostPresenter(IUnitPostView view, PostService postService, UserService userService) {
        this.view = view;
        this.postService = postService;
        this.userService = userService;
    }

    /**
     * Fetches the signed-in user when the stored copy is missing; its networks are then set up
     * again from the store.
     */
    public void getMeCall() {
        isGetMeRequested = true;
        view.showProgress();
        userService.getMe(false);
    }

    @Subscribe(sticky = true)
    public void onMeEvent(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (!isGetMeRequested) {
            return;
        }
        isGetMeRequested = false;
        view.hideProgress();
        if (!isError(event, view, false)) {
            view.setUpNetworks();
        }
    }

    /**
     * Looks up hashtags that begin with the given text (without the '#').
     */
    public void getHashTags(String tag) {
        postService.getHashTags(tag);
    }

    /**
     * A failed lookup shows nothing, so typing is not interrupted.
     */
    @Subscribe(sticky = true)
    public void onHashTagEvent(HashTagEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (event.isSuccess() && event.getStatusUpdateResponse() != null) {
            view.setHashTags(event.getStatusUpdateResponse());
        }
    }

    /**
     * Saves a network the user has just signed in to as a verified network of the account.
     */
    public void sendNetworkData(String slug, String token, String name,
                                String username, String email, String avatar, String expires_at, String expiresin, String refreshToken, String providerID, String nickname, String tokenSecret, List<FbPageModel> pageModels, List<PinterestBoardModel> boardsModels,
                                String gender, String birthday, String age_range, String location, String hometown) {
        networkSlug = slug;
        SocialUser socialUser = new SocialUser.Builder()
                .setSlug(slug)
                .setToken(token)
                .setName(name)
                .setUsername(username)
                .setEmail(email)
                .setAvatar(avatar)
                .setExpires_at(expires_at)
                .setExpires_in(expiresin)
                .setRefresh_token(refreshToken)
                .setProvider_id(providerID)
                .setNickname(nickname)
                .setToken_secret(tokenSecret)
                .setPageModels(pageModels)
                .setBoardsModels(boardsModels)
                .setIsVerified(true)
                .setGender(gender)
                .setDob(birthday)
                .setAge_range(age_range)
                .setLocation(location)
                .setHometown(hometown)
                .build();
        view.showProgress();
        userService.sendNetworkDetail(socialUser);
    }

    @Subscribe(sticky = true)
    public void onCreateNetworkEvent(CreateNetworkEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        String slug = networkSlug;
        if (event.isSuccess() && event.getNetwork() != null && event.getNetwork().getSlug() != null) {
            slug = event.getNetwork().getSlug();
        }
        if (event.isSuccess()) {
            view.success(String.format("Successfully linked %s!", StringUtils.capFirstLetter(slug)));
            view.sendAnalytics(slug, "network_add");
            view.socialNetworkSuccess(slug);
        } else {
            view.socialNetworkError(slug);
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Sends the post: as a draft when isDraft, else at scheduledAt ("yyyy-MM-dd HH:mm:ss") when
     * isScheduled, else now. board is sent for Pinterest and pageId for a Facebook page ("" is the
     * wall); type ("image", "video" or "text") gives the media parts' content type. The parts go
     * in the positions PostService passes on to AppService.
     */
    public void post(List<String> networks, ArrayList<String> media, String message, String board, String type,
                     String latitude, String longitude, String address, String pageId, Activity activity,
                     boolean isScheduled, String scheduledAt, boolean isDraft) {
        RequestBody boards = text(board);
        RequestBody messagePart = text(message);
        RequestBody networksPart = text(TextUtils.join(",", networks));
        RequestBody postTime = text(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        RequestBody latitudePart = text(latitude);
        RequestBody longitudePart = text(longitude);
        RequestBody addressPart = text(address);
        RequestBody pageIdPart = text(pageId);
        if (isDraft) {
            view.showProgress("Saving draft");
            postService.draft(boards, messagePart, networksPart, mediaParts("image[]", media, type), postTime,
                    latitudePart, longitudePart, addressPart, pageIdPart);
        } else if (isScheduled) {
            view.showProgress("Scheduling post");
            postService.schedule(boards, messagePart, networksPart, mediaParts("media[]", media, type), postTime,
                    latitudePart, longitudePart, addressPart, pageIdPart, text(scheduledAt));
        } else {
            view.showProgress("Posting");
            postService.post(boards, messagePart, networksPart, mediaParts("media[]", media, type), postTime,
                    latitudePart, longitudePart, addressPart, pageIdPart);
        }
    }

    /**
     * Outcome of post and draft, and the success of schedule.
     */
    @Subscribe(sticky = true)
    public void onPostStatusEvent(PostStatusEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.updatePostStatus(event.getStatusUpdateResponse());
            view.postStatusSuccess();
        } else {
            view.postStatusError(event.getErrorMsg());
        }
    }

    /**
     * A failed schedule.
     */
    @Subscribe(sticky = true)
    public void onScheduleEvent(ScheduleEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.postStatusSuccess();
        } else {
            view.postStatusError(event.getErrorMsg());
        }
    }

    /**
     * Uploads the post's media for the customize screen. The server answers with their URLs and
     * the networks sent.
     */
    public void uploadImage(List<String> networks, ArrayList<String> media, Activity activity) {
        view.showProgress("Uploading media");
        postService.uploadImageCustomizePost(text(TextUtils.join(",", networks)), mediaParts("media[]", media, null));
    }

    @Subscribe(sticky = true)
    public void onUploadImageEvent(UploadImageEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (event.isSuccess()) {
            view.hideProgress();
            view.setUploadedImageUrl(event.getMediaResponse());
        } else {
            view.showDialog(event.getErrorMsg());
        }
    }

    /**
     * A plain-text part; null stays null, and Retrofit then leaves the part out.
     */
    private static RequestBody text(String value) {
        if (value == null) {
            return null;
        }
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * One file part per path, in list order, all under the given part name. A path ending in .mp4,
     * or any path of a "video" post, is sent as video/*, anything else as image/*.
     */
    private static MultipartBody.Part[] mediaParts(String name, List<String> paths, String type) {
        if (paths == null) {
            return new MultipartBody.Part[0];
        }
        MultipartBody.Part[] parts = new MultipartBody.Part[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            boolean isVideo = "video".equals(type) || paths.get(i).toLowerCase().endsWith(".mp4");
            RequestBody body = RequestBody.create(MediaType.parse(isVideo ? "video/*" : "image/*"), file);
            parts[i] = MultipartBody.Part.createFormData(name, file.getName(), body);
        }
        return parts;
    }
}
