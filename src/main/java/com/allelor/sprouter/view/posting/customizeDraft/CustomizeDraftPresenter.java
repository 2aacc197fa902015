/*
 * Turns user actions on the draft screen into service calls, and turns the events those calls
 * produce into view updates. Each request method builds its payload and calls PostService or
 * UserService. The result arrives later as a sticky EventBus event; the matching subscriber
 * removes it from the bus, hides progress, and either passes data to the view or shows the error.
 * Because the events carry little context, the request methods store what the subscribers need:
 * the hashtag network, the slug being linked, and the post's follow-up flags. A second request of
 * the same kind sent before the first answer overwrites that state.
 */
package com.allelor.sprouter.view.posting.customizeDraft;

import android.app.Activity;

import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.PinterestBoardModel;
import com.allelor.sprouter.data.model.SocialUser;
import com.allelor.sprouter.data.model.event.CreateNetworkEvent;
import com.allelor.sprouter.data.model.event.CustomizeDraftEvent;
import com.allelor.sprouter.data.model.event.CustomizePostEvent;
import com.allelor.sprouter.data.model.event.GetCustomizeDraftDataEvent;
import com.allelor.sprouter.data.model.event.HashTagEvent;
import com.allelor.sprouter.data.model.event.UploadImageEvent;
import com.allelor.sprouter.data.service.PostService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.posting.customizeDraft.model.CustomizeDraftPostModel;
import com.allelor.sprouter.view.posting.customizeDraft.model.CustomizeDraftUpdateModel;
import com.allelor.sprouter.view.posting.customizeDraft.model.DraftPostModel;
import com.allelor.sprouter.view.posting.customizeDraft.model.DraftUpdateModel;
import com.allelor.sprouter.view.posting.customizePosting.model.FbModel;
import com.allelor.sprouter.view.posting.customizePosting.model.InstagramModel;
import com.allelor.sprouter.view.posting.customizePosting.model.LinkedInModel;
import com.allelor.sprouter.view.posting.customizePosting.model.MediaModel;
import com.allelor.sprouter.view.posting.customizePosting.model.TwitterModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter of the customized draft screen: loads the draft (one entry per network), uploads each
 * network's new media, looks up hashtags per network, links a network again, and either posts the
 * draft (each network now or at its own time) or saves it again. Each network's entry keeps the
 * id it was loaded with. The trailing boolean of the calls says whether the progress dialog is
 * shown meanwhile.
 */
public class CustomizeDraftPresenter extends BasePresenter {

    /**
     * The fragment itself, supplied as ICustomizeDraftView by the screen's module.
     */
    private final ICustomizeDraftView view;
    private final PostService postService;
    private final UserService userService;
    /**
     * HashTagEvent does not say which text it answers, so the network of the last lookup is kept.
     */
    private String hashTagNetwork;
    /**
     * The network being linked; CreateNetworkEvent built from an error carries none.
     */
    private String networkSlug;
    /**
     * What is left to do once the server accepted the post: share on the Facebook wall and/or
     * Instagram from the device, and tell the user that some networks were scheduled.
     */
    private boolean isFbWallPost;
    private boolean isInstagramPost;
    private boolean isAnyScheduled;

    @Inject
    CustomizeDraftPresenter(ICustomizeDraftView view, PostService postService, UserService userService) {
        this.view = view;
        this.postService = postService;
        this.userService = userService;
    }

    /**
     * Loads the saved draft with the id.
     */
    public void getData(String draftId) {
        // Progress stays visible until onGetCustomizeDraftDataEvent hides it.
        view.showProgress();
        postService.editCustomizeDraft(draftId);
    }

    @Subscribe(sticky = true)
    public void onGetCustomizeDraftDataEvent(GetCustomizeDraftDataEvent event) {
        // Removing the sticky event first means a subscriber registered later, for example after
        // the screen is recreated, does not receive the same answer again.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        // A success without data is treated as a failure and shown with the event's error message.
        if (event.isSuccess() && event.getData() != null) {
            view.setCustomizeDraftData(event.getData());
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    public void getHashTags(String tag, String network) {
        // Stored before the request so the answer can be routed to the right network; a newer
        // lookup for another network replaces it.
        hashTagNetwork = network;
        postService.getHashTags(tag);
    }

    @Subscribe(sticky = true)
    public void onHashTagEvent(HashTagEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // Answers arriving with no stored network are dropped. Hashtag lookups show no progress,
        // so none is hidden here.
        if (event.isSuccess() && event.getStatusUpdateResponse() != null && hashTagNetwork != null) {
            view.setHashTags(event.getStatusUpdateResponse(), hashTagNetwork);
        }
    }

    /**
     * Uploads local media for one network; the server answers with their URLs and the network.
     */
    public void uploadImage(String network, ArrayList<String> media, Activity activity, boolean showProgress) {
        if (showProgress) {
            view.showProgress("Uploading media");
        }
        // One multipart part per path, all under the same form field name and in the order given;
        // an empty list yields an empty array.
        MultipartBody.Part[] parts = new MultipartBody.Part[media.size()];
        for (int i = 0; i < media.size(); i++) {
            File file = new File(media.get(i));
            boolean isVideo = media.get(i).toLowerCase().endsWith(".mp4");
            RequestBody body = RequestBody.create(MediaType.parse(isVideo ? "video/*" : "image/*"), file);
            parts[i] = MultipartBody.Part.createFormData("media[]", file.getName(), body);
        }
        // The network goes as a plain-text part beside the files.
        postService.uploadImageCustomizePost(RequestBody.create(MediaType.parse("text/plain"), network), parts);
    }

    @Subscribe(sticky = true)
    public void onUploadImageEvent(UploadImageEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // Progress is hidden on every answer, even when the upload started without showing it.
        view.hideProgress();
        if (event.isSuccess()) {
            view.setUploadedImageUrl(event.getMediaResponse());
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Posts the draft to its networks, each with its own model and the entry id it was loaded
     * with. A Facebook wall post goes to the wall (no page); it and an Instagram post are shared
     * from the device once the server accepted the post. The server drops the draft.
     */
    public void sendData(String draftId, ArrayList<String> networks, boolean isFbWallPost,
                         int idFacebook, FbModel fbModel, int idTwitter, TwitterModel twitterModel,
                         int idInstagram, InstagramModel instagramModel, int idLinkedin, LinkedInModel linkedInModel,
                         boolean showProgress) {
        // Only the four known network names produce an entry. Any other name in networks is
        // skipped, and a duplicated name adds the same entry twice.
        List<DraftPostModel> posts = new ArrayList<>();
        boolean anyScheduled = false;
        for (String network : networks) {
            if ("facebook".equals(network)) {
                // For a wall post the page id is sent empty, so the post is not tied to a page.
                // Missing location fields become empty strings rather than null.
                posts.add(new DraftPostModel(idFacebook, draftId, network, fbModel.getMessage(), "",
                        isFbWallPost ? "" : nullToEmpty(fbModel.getPageId()), fbModel.getPostTime(), nullToEmpty(fbModel.getLongitude()),
                        nullToEmpty(fbModel.getLatitude()), nullToEmpty(fbModel.getAddress()), media(fbModel.getMedia()),
                        fbModel.getScheduledAt(), fbModel.isScheduled()));
                // anyScheduled ends true if at least one included network is scheduled.
                anyScheduled |= fbModel.isScheduled();
            } else if ("twitter".equals(network)) {
                posts.add(new DraftPostModel(idTwitter, draftId, network, twitterModel.getMessage(), "", "",
                        twitterModel.getPostTime(), nullToEmpty(twitterModel.getLongitude()), nullToEmpty(twitterModel.getLatitude()),
                        nullToEmpty(twitterModel.getAddress()), media(twitterModel.getMedia()), twitterModel.getScheduledAt(),
                        twitterModel.isScheduled()));
                anyScheduled |= twitterModel.isScheduled();
            } else if ("instagram".equals(network)) {
                // The "instagram" and "linkedin" entries carry no page or location; those fields
                // are always empty strings.
                posts.add(new DraftPostModel(idInstagram, draftId, network, instagramModel.getMessage(), "", "",
                        instagramModel.getPostTime(), "", "", "", media(instagramModel.getMedia()),
                        instagramModel.getScheduledAt(), instagramModel.isScheduled()));
                anyScheduled |= instagramModel.isScheduled();
            } else if ("linkedin".equals(network)) {
                posts.add(new DraftPostModel(idLinkedin, draftId, network, linkedInModel.getMessage(), "", "",
                        linkedInModel.getPostTime(), "", "", "", media(linkedInModel.getMedia()),
                        linkedInModel.getScheduledAt(), linkedInModel.isScheduled()));
                anyScheduled |= linkedInModel.isScheduled();
            }
        }
        // The wall flag counts only when facebook is among the networks: isFbWallPost true with
        // networks [twitter] stores false. onCustomizePostEvent reads these fields, so they are
        // set before the request goes out.
        this.isFbWallPost = isFbWallPost && networks.contains("facebook");
        this.isInstagramPost = networks.contains("instagram");
        this.isAnyScheduled = anyScheduled;
        if (showProgress) {
            view.showProgress("Posting");
        }
        postService.postCustomizeDraft(new CustomizeDraftPostModel(posts));
    }

    @Subscribe(sticky = true)
    public void onCustomizePostEvent(CustomizePostEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            // The scheduling notice is shown in addition to the completion or device-sharing step
            // below, not instead of it.
            if (isAnyScheduled) {
                view.showScheduleALertMsg("Your post has been scheduled.");
            }
            // When either share is pending, the view is asked to share and postStatusDone is not
            // called here; otherwise the screen is done.
            if (isFbWallPost || isInstagramPost) {
                view.postFbWallandInsta(isFbWallPost, isInstagramPost);
            } else {
                view.postStatusDone();
            }
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Saves the edited draft again: one entry per network, each with the id it was loaded with.
     */
    public void saveCustomizeDraftUpdate(String draftId, ArrayList<String> networks,
                                         int idFacebook, FbModel fbModel, int idTwitter, TwitterModel twitterModel,
                                         int idInstagram, InstagramModel instagramModel, int idLinkedin, LinkedInModel linkedInModel,
                                         boolean showProgress) {
        List<DraftUpdateModel> drafts = new ArrayList<>();
        for (String network : networks) {
            if ("facebook".equals(network)) {
                // Unlike sendData, there is no wall-post case: the page id is sent as the model
                // holds it, or empty when it is null.
                drafts.add(new DraftUpdateModel(idFacebook, draftId, network, fbModel.getMessage(), "",
                        nullToEmpty(fbModel.getPageId()), fbModel.getPostTime(), nullToEmpty(fbModel.getLongitude()), nullToEmpty(fbModel.getLatitude()),
                        nullToEmpty(fbModel.getAddress()), media(fbModel.getMedia()), fbModel.getScheduledAt(), fbModel.isScheduled()));
            } else if ("twitter".equals(network)) {
                drafts.add(new DraftUpdateModel(idTwitter, draftId, network, twitterModel.getMessage(), "", "",
                        twitterModel.getPostTime(), nullToEmpty(twitterModel.getLongitude()), nullToEmpty(twitterModel.getLatitude()),
                        nullToEmpty(twitterModel.getAddress()), media(twitterModel.getMedia()), twitterModel.getScheduledAt(),
                        twitterModel.isScheduled()));
            } else if ("instagram".equals(network)) {
                drafts.add(new DraftUpdateModel(idInstagram, draftId, network, instagramModel.getMessage(), "", "",
                        instagramModel.getPostTime(), "", "", "", media(instagramModel.getMedia()),
                        instagramModel.getScheduledAt(), instagramModel.isScheduled()));
            } else if ("linkedin".equals(network)) {
                drafts.add(new DraftUpdateModel(idLinkedin, draftId, network, linkedInModel.getMessage(), "", "",
                        linkedInModel.getPostTime(), "", "", "", media(linkedInModel.getMedia()),
                        linkedInModel.getScheduledAt(), linkedInModel.isScheduled()));
            }
        }
        if (showProgress) {
            view.showProgress("Saving draft");
        }
        postService.saveCustomizeDraftUpdate(new CustomizeDraftUpdateModel(drafts));
    }

    @Subscribe(sticky = true)
    public void onCustomizeDraftEvent(CustomizeDraftEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            // A successful save ends the screen the same way a post with nothing left to share
            // does.
            view.postStatusDone();
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Saves a network the user has just signed in to again as a verified network of the account.
     */
    public void sendNetworkData(String slug, String token, String name,
                                String username, String email, String avatar, String expires_at, String expiresin, String refreshToken, String providerID, String nickname, String tokenSecret, List<FbPageModel> pageModels, List<PinterestBoardModel> boardsModels,
                                String gender, String birthday, String age_range, String location, String hometown) {
        // Remembered so the success message can name the network even when the reply's network has
        // no slug.
        networkSlug = slug;
        // The account is saved as verified, and the list arguments go in as given.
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
        // The server's slug is preferred when the reply has one. For example, a successful reply
        // without a network object falls back to the slug passed to sendNetworkData.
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
     * Returns a list in every case, empty when urls is null, so the models do not receive null
     * media; each URL becomes one MediaModel, in order.
     */
    private static List<MediaModel> media(List<String> urls) {
        List<MediaModel> media = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                media.add(new MediaModel(url));
            }
        }
        return media;
    }

    /**
     * Keeps optional text fields out of the payloads as null, sending an empty string instead.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
