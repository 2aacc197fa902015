package com.allelor.sprouter.view.posting.editDraft;

import android.app.Activity;
import android.text.TextUtils;

import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.PinterestBoardModel;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.event.CreateNetworkEvent;
import com.allelor.sprouter.data.model.event.HashTagEvent;
import com.allelor.sprouter.data.model.event.PostDeleteEvent;
import com.allelor.sprouter.data.model.event.PostStatusEvent;
import com.allelor.sprouter.data.model.event.ScheduleEvent;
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
 * Presenter of the edit draft screen: posts the draft now, schedules it or saves it again (always
 * the same draft, by its id), deletes it, links a network from the screen and looks up hashtags.
 * Results arrive as sticky EventBus events from PostService and UserService.
 */
public class EditDraftPresenter extends BasePresenter {

    private final IEditDraftView view;
    private final PostService postService;
    private final UserService userService;
    /**
     * The network being linked; CreateNetworkEvent built from an error carries none.
     */
    private String networkSlug;

    @Inject
    EditDraftPresenter(IEditDraftView view, PostService postService, UserService userService) {
        this.view = view;
        this.postService = postService;
        this.userService = userService;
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

    /**
     * The same, with the lifetime of the token in seconds as a number (the LinkedIn sign-in hands
     * it on as it came).
     */
    public void sendNetworkData(String slug, String token, String name,
                                String username, String email, String avatar, String expires_at, int expiresin, String refreshToken, String providerID, String nickname, String tokenSecret, List<FbPageModel> pageModels, List<PinterestBoardModel> boardsModels,
                                String gender, String birthday, String age_range, String location, String hometown) {
        sendNetworkData(slug, token, name, username, email, avatar, expires_at, String.valueOf(expiresin), refreshToken,
                providerID, nickname, tokenSecret, pageModels, boardsModels, gender, birthday, age_range, location, hometown);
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
            view.socialNetworkSuccess(slug);
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Sends the edited draft (draftId) again: saved as the same draft when isDraft, else scheduled
     * at scheduledAt ("yyyy-MM-dd HH:mm:ss") when isScheduled, else posted now. media holds the
     * URLs of media the draft already had and the paths of new picks: the URLs go in the mediaurl
     * part (comma-separated), the files are uploaded. board is sent for Pinterest and pageId for a
     * Facebook page ("" is the wall); type ("image", "video" or "text") gives the files' content
     * type. The parts go in the positions PostService passes on to AppService.
     */
    public void post(List<String> networks, ArrayList<String> media, String message, String board, String type,
                     String latitude, String longitude, String address, String pageId, Activity activity,
                     boolean isScheduled, String scheduledAt, boolean isDraft, String draftId) {
        List<String> mediaUrls = new ArrayList<>();
        List<String> newFiles = new ArrayList<>();
        if (media != null) {
            for (String item : media) {
                if (isRemote(item)) {
                    mediaUrls.add(item);
                } else {
                    newFiles.add(item);
                }
            }
        }
        RequestBody boards = text(board);
        RequestBody messagePart = text(message);
        RequestBody networksPart = text(TextUtils.join(",", networks));
        MultipartBody.Part[] images = mediaParts("image[]", newFiles, type);
        RequestBody mediaUrl = text(TextUtils.join(",", mediaUrls));
        RequestBody postTime = text(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        RequestBody latitudePart = text(latitude);
        RequestBody longitudePart = text(longitude);
        RequestBody addressPart = text(address);
        RequestBody pageIdPart = text(pageId);
        RequestBody postId = text(draftId);
        if (isDraft) {
            view.showProgress("Saving draft");
            postService.draftUpdate(boards, messagePart, networksPart, images, mediaUrl, postTime,
                    latitudePart, longitudePart, addressPart, pageIdPart, postId);
        } else if (isScheduled) {
            view.showProgress("Scheduling post");
            postService.draftschedule(boards, messagePart, networksPart, images, mediaUrl, postTime, text(scheduledAt),
                    latitudePart, longitudePart, addressPart, pageIdPart, postId);
        } else {
            view.showProgress("Posting");
            postService.draftpostnow(boards, messagePart, networksPart, images, mediaUrl, postTime,
                    latitudePart, longitudePart, addressPart, pageIdPart, postId);
        }
    }

    /**
     * Outcome of saving and of posting now, and the success of scheduling.
     */
    @Subscribe(sticky = true)
    public void onPostStatusEvent(PostStatusEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.postStatusSuccess();
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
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
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    public void deleteDraft(int draftId) {
        view.showProgress("Deleting Draft");
        postService.deleteDraft(draftId);
    }

    @Subscribe(sticky = true)
    public void onPostDeleteEvent(PostDeleteEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.deleteSuccess(event.getErrorMsg(), true);
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Media the server already holds is named by its URL; anything else is a file on the device.
     */
    private static boolean isRemote(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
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
