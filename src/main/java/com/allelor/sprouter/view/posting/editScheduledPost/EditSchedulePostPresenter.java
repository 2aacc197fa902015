package com.allelor.sprouter.view.posting.editScheduledPost;

import android.app.Activity;
import android.text.TextUtils;

import com.allelor.sprouter.data.model.event.HashTagEvent;
import com.allelor.sprouter.data.model.event.PostDeleteEvent;
import com.allelor.sprouter.data.model.event.PostStatusEvent;
import com.allelor.sprouter.data.model.event.ScheduleEvent;
import com.allelor.sprouter.data.service.PostService;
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
 * Presenter of the edit scheduled post screen: sends the edited post now or at its (new) time,
 * deletes it and looks up hashtags. Results arrive as sticky EventBus events from PostService.
 */
public class EditSchedulePostPresenter extends BasePresenter {

    private final IEditSchedulePostView view;
    private final PostService postService;

    @Inject
    EditSchedulePostPresenter(IEditSchedulePostView view, PostService postService) {
        this.view = view;
        this.postService = postService;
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
     * Sends the edited scheduled post (postId): at scheduledAt ("yyyy-MM-dd HH:mm:ss") when
     * isScheduled, else now. media holds the URLs of media the post already had and the paths of
     * new picks: the URLs go in the mediaurl part (comma-separated), the files are uploaded. board
     * is sent for Pinterest and pageId for a Facebook page; type ("image", "video" or "text") gives
     * the files' content type. The parts go in the positions PostService passes on to AppService;
     * reSchedule takes scheduled_at after page_id.
     */
    public void post(List<String> networks, ArrayList<String> media, String message, String board, String type,
                     String latitude, String longitude, String address, String pageId, Activity activity,
                     boolean isScheduled, String scheduledAt, String postId) {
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
        RequestBody postIdPart = text(postId);
        if (isScheduled) {
            view.showProgress("Scheduling post");
            postService.reSchedule(boards, messagePart, networksPart, images, mediaUrl, postTime,
                    latitudePart, longitudePart, addressPart, pageIdPart, text(scheduledAt), postIdPart);
        } else {
            view.showProgress("Posting");
            postService.postNowUpdate(boards, messagePart, networksPart, images, mediaUrl, postTime,
                    latitudePart, longitudePart, addressPart, pageIdPart, postIdPart);
        }
    }

    /**
     * Outcome of posting now, and the success of rescheduling.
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
     * A failed reschedule.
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

    public void deleteSchedulePost(int id) {
        view.showProgress("Deleting Post");
        postService.deleteScheduledPost(id);
    }

    @Subscribe(sticky = true)
    public void onPostDeleteEvent(PostDeleteEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.deleteSuccess(event.getErrorMsg(), true);
        } else {
            view.deleteFailed(event.getErrorMsg());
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
