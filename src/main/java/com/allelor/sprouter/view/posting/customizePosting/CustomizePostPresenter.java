/*
 * Turns the customize screen's per-network models into upload, hashtag, post and draft requests on
 * PostService, and routes the answers back to the view. Each request returns at once: its result
 * comes back as a sticky EventBus event, which the matching @Subscribe handler removes and turns
 * into a view callback, hiding the progress dialog for uploads, posts and drafts. hashTagNetwork
 * and the two share flags are the only state carried from a request to its event, so each is
 * written before its request is sent. sendData and saveDraftCustomizePost build the same kind of
 * list, one entry per selected network in the order of networks.
 */
package com.allelor.sprouter.view.posting.customizePosting;

import android.app.Activity;

import com.allelor.sprouter.data.model.event.CustomizeDraftEvent;
import com.allelor.sprouter.data.model.event.CustomizePostEvent;
import com.allelor.sprouter.data.model.event.HashTagEvent;
import com.allelor.sprouter.data.model.event.UploadImageEvent;
import com.allelor.sprouter.data.service.PostService;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.posting.customizePosting.model.CustomizeDraftModel;
import com.allelor.sprouter.view.posting.customizePosting.model.CustomizePostModel;
import com.allelor.sprouter.view.posting.customizePosting.model.DraftModel;
import com.allelor.sprouter.view.posting.customizePosting.model.FbModel;
import com.allelor.sprouter.view.posting.customizePosting.model.InstagramModel;
import com.allelor.sprouter.view.posting.customizePosting.model.LinkedInModel;
import com.allelor.sprouter.view.posting.customizePosting.model.MediaModel;
import com.allelor.sprouter.view.posting.customizePosting.model.PostData;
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
 * Presenter of the customize post screen: uploads each network's media, looks up hashtags per
 * network, and sends the post (one entry per selected network, each with its own text, media,
 * place and time) now or as a draft. The trailing boolean of the calls says whether the progress
 * dialog is shown meanwhile.
 */
public class CustomizePostPresenter extends BasePresenter {

    private final ICustomizePostView view;
    private final PostService postService;
    /**
     * HashTagEvent does not say which text it answers, so the network of the last lookup is kept.
     */
    private String hashTagNetwork;
    /**
     * What is left to share from the device once the server accepted the post.
     */
    private boolean isFbWallPost;
    private boolean isInstagramPost;

    @Inject
    CustomizePostPresenter(ICustomizePostView view, PostService postService) {
        this.view = view;
        this.postService = postService;
    }

    public void getHashTags(String tag, String network) {
        // Stored before the request so the event handler knows which network's text the
        // suggestions belong to; a second lookup made before the first answers sends that answer
        // to the newer network.
        hashTagNetwork = network;
        postService.getHashTags(tag);
    }

    @Subscribe(sticky = true)
    public void onHashTagEvent(HashTagEvent event) {
        // Removing the sticky event means each answer is handled once; otherwise EventBus would
        // deliver the same event again to the next subscriber registered for this type.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // Nothing is shown for a failed or empty answer, or when no lookup has yet set a network.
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
        // One multipart part per path, all under the field name media[] and in the order of media;
        // an empty list sends only the network part.
        MultipartBody.Part[] parts = new MultipartBody.Part[media.size()];
        for (int i = 0; i < media.size(); i++) {
            File file = new File(media.get(i));
            boolean isVideo = media.get(i).toLowerCase().endsWith(".mp4");
            RequestBody body = RequestBody.create(MediaType.parse(isVideo ? "video/*" : "image/*"), file);
            parts[i] = MultipartBody.Part.createFormData("media[]", file.getName(), body);
        }
        // The network travels as a plain-text part so the server's answer can name which network
        // the URLs belong to.
        postService.uploadImageCustomizePost(RequestBody.create(MediaType.parse("text/plain"), network), parts);
    }

    @Subscribe(sticky = true)
    public void onUploadImageEvent(UploadImageEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // Hidden on both outcomes, also when the upload was started with showProgress false.
        view.hideProgress();
        if (event.isSuccess()) {
            view.setUploadedImageUrl(event.getMediaResponse());
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Posts to the selected networks, each with its own model. A Facebook wall post goes to the
     * wall (no page); it and an Instagram post are shared from the device once the server accepted
     * the post.
     */
    public void sendData(ArrayList<String> networks, boolean isFbWallPost, FbModel fbModel, TwitterModel twitterModel,
                         InstagramModel instagramModel, LinkedInModel linkedInModel, boolean showProgress) {
        // Only the models of networks in the list are read, so the others may be null; an unknown
        // name adds no entry and a repeated name adds it twice.
        List<PostData> posts = new ArrayList<>();
        for (String network : networks) {
            if ("facebook".equals(network)) {
                // For a wall post the page id is sent as "" so the entry carries no page; null
                // place fields become "" here, while Instagram and LinkedIn always send "" for
                // them.
                posts.add(new PostData(network, fbModel.getMessage(), "", isFbWallPost ? "" : nullToEmpty(fbModel.getPageId()),
                        fbModel.getPostTime(), nullToEmpty(fbModel.getLongitude()), nullToEmpty(fbModel.getLatitude()), nullToEmpty(fbModel.getAddress()),
                        media(fbModel.getMedia()), fbModel.getScheduledAt(), fbModel.isScheduled()));
            } else if ("twitter".equals(network)) {
                posts.add(new PostData(network, twitterModel.getMessage(), "", "",
                        twitterModel.getPostTime(), nullToEmpty(twitterModel.getLongitude()), nullToEmpty(twitterModel.getLatitude()),
                        nullToEmpty(twitterModel.getAddress()), media(twitterModel.getMedia()), twitterModel.getScheduledAt(),
                        twitterModel.isScheduled()));
            } else if ("instagram".equals(network)) {
                posts.add(new PostData(network, instagramModel.getMessage(), "", "",
                        instagramModel.getPostTime(), "", "", "", media(instagramModel.getMedia()),
                        instagramModel.getScheduledAt(), instagramModel.isScheduled()));
            } else if ("linkedin".equals(network)) {
                posts.add(new PostData(network, linkedInModel.getMessage(), "", "",
                        linkedInModel.getPostTime(), "", "", "", media(linkedInModel.getMedia()),
                        linkedInModel.getScheduledAt(), linkedInModel.isScheduled()));
            }
        }
        // Kept for onCustomizePostEvent: a wall flag without facebook selected is dropped, and
        // each sendData overwrites both flags left by the previous post.
        this.isFbWallPost = isFbWallPost && networks.contains("facebook");
        this.isInstagramPost = networks.contains("instagram");
        if (showProgress) {
            view.showProgress("Posting");
        }
        postService.setCustomizePostModel(new CustomizePostModel(posts));
    }

    @Subscribe(sticky = true)
    public void onCustomizePostEvent(CustomizePostEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            // Success with something left to share hands over to the on-device share step instead
            // of finishing; with neither flag set, the screen just finishes.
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
     * Saves the customized post as one draft with an entry per selected network.
     */
    public void saveDraftCustomizePost(ArrayList<String> networks, FbModel fbModel, TwitterModel twitterModel,
                                       InstagramModel instagramModel, LinkedInModel linkedInModel, boolean showProgress) {
        List<DraftModel> drafts = new ArrayList<>();
        for (String network : networks) {
            if ("facebook".equals(network)) {
                // Unlike sendData, the draft keeps the Facebook page id whatever the wall choice,
                // since no wall flag is passed here; the share flags are left untouched.
                drafts.add(new DraftModel(network, fbModel.getMessage(), "", nullToEmpty(fbModel.getPageId()),
                        fbModel.getPostTime(), nullToEmpty(fbModel.getLongitude()), nullToEmpty(fbModel.getLatitude()), nullToEmpty(fbModel.getAddress()),
                        media(fbModel.getMedia()), fbModel.getScheduledAt(), fbModel.isScheduled()));
            } else if ("twitter".equals(network)) {
                drafts.add(new DraftModel(network, twitterModel.getMessage(), "", "",
                        twitterModel.getPostTime(), nullToEmpty(twitterModel.getLongitude()), nullToEmpty(twitterModel.getLatitude()),
                        nullToEmpty(twitterModel.getAddress()), media(twitterModel.getMedia()), twitterModel.getScheduledAt(),
                        twitterModel.isScheduled()));
            } else if ("instagram".equals(network)) {
                drafts.add(new DraftModel(network, instagramModel.getMessage(), "", "",
                        instagramModel.getPostTime(), "", "", "", media(instagramModel.getMedia()),
                        instagramModel.getScheduledAt(), instagramModel.isScheduled()));
            } else if ("linkedin".equals(network)) {
                drafts.add(new DraftModel(network, linkedInModel.getMessage(), "", "",
                        linkedInModel.getPostTime(), "", "", "", media(linkedInModel.getMedia()),
                        linkedInModel.getScheduledAt(), linkedInModel.isScheduled()));
            }
        }
        if (showProgress) {
            view.showProgress("Saving draft");
        }
        postService.saveCustomizePostDraft(new CustomizeDraftModel(drafts));
    }

    @Subscribe(sticky = true)
    public void onCustomizeDraftEvent(CustomizeDraftEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            // A saved draft finishes the screen the same way as a post with nothing left to share.
            view.postStatusDone();
        } else {
            view.showNetworkError(event.getErrorMsg(), false);
        }
    }

    /**
     * Null gives an empty list, so every entry gets a media list, possibly empty; the URL order is
     * kept.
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

    private static String nullToEmpty(String value) {
        // Keeps optional page and place fields as "" in the request body instead of null.
        return value == null ? "" : value;
    }
}
