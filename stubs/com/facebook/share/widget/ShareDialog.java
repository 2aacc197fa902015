// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog (Facebook's share dialog needs the Facebook
// app or Facebook's servers, neither of which can be had here): show() checks the content the way the SDK does and,
// on the main thread, answers the callback registered on the dialog - onSuccess with a local post id
// ("<user id>_<n>") for a share it accepts, onError for content the SDK would refuse. There is no dialog activity,
// so nothing comes back through the CallbackManager's onActivityResult.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LocalFacebookAccount;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideoContent;

import java.util.concurrent.atomic.AtomicLong;

public class ShareDialog {

    private static final AtomicLong POST_COUNT = new AtomicLong();

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** The kinds of content the stand-in answers: link, photo and video shares. */
    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return contentType == ShareLinkContent.class || contentType == SharePhotoContent.class
                || contentType == ShareVideoContent.class;
    }

    /**
     * The callback the next answers go to (the last one registered, as the app registers one per share). The answer
     * does not pass through callbackManager: there is no dialog activity whose result it would route.
     */
    public synchronized void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        final String problem = validate(content);
        final String postId = problem == null ? nextPostId() : null;
        // Answered after the caller's current step, as the SDK answers after its dialog closes; the app registers
        // its callback right after show().
        mainHandler.post(() -> {
            FacebookCallback<Sharer.Result> target;
            synchronized (ShareDialog.this) {
                target = callback;
            }
            if (target == null || activity == null || activity.isFinishing()) {
                return;
            }
            if (problem != null) {
                target.onError(new FacebookException(problem));
            } else {
                target.onSuccess(new Sharer.Result(postId));
            }
        });
    }

    private static String nextPostId() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        String userId = token == null || token.getUserId() == null ? LocalFacebookAccount.USER_ID : token.getUserId();
        return userId + "_" + POST_COUNT.incrementAndGet();
    }

    /** The SDK's own content checks; null when the content can be shared. */
    private static String validate(ShareContent content) {
        if (content == null) {
            return "Must provide non-null content to share";
        }
        if (content instanceof SharePhotoContent) {
            SharePhotoContent photoContent = (SharePhotoContent) content;
            if (photoContent.getPhotos().isEmpty()) {
                return "Must specify at least one Photo in SharePhotoContent.";
            }
            for (SharePhoto photo : photoContent.getPhotos()) {
                if (photo.getBitmap() == null) {
                    return "SharePhoto does not have a Bitmap or ImageUrl specified";
                }
            }
        } else if (content instanceof ShareVideoContent) {
            ShareVideoContent videoContent = (ShareVideoContent) content;
            if (videoContent.getVideo() == null || videoContent.getVideo().getLocalUrl() == null) {
                return "ShareVideo does not have a LocalUrl specified";
            }
        } else if (!(content instanceof ShareLinkContent)) {
            return "Unsupported content type " + content.getClass().getSimpleName();
        }
        return null;
    }
}
