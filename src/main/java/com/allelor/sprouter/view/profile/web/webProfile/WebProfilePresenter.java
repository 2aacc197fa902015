/*
 * Uploads a chosen banner and, when the result arrives, stores the new banner address and a local
 * JPEG copy for the current user. uploadBanner sends either a path as text or an image file
 * through UserService and shows progress. The result comes back as a sticky UploadBannerEvent,
 * whose handler hides progress, calls saveBannerImage and then the view's goBack. uploadBanner
 * must run first, because it stores the activity that saveBannerImage uses.
 */
package com.allelor.sprouter.view.profile.web.webProfile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.UploadBannerEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.view.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebProfilePresenter extends BasePresenter {
    IWebProfileView view;
    UserService service;
    /**
     * Set by uploadBanner and used later by saveBannerImage for the package name and for Glide.
     */
    Activity activity;

    @Inject
    WebProfilePresenter(IWebProfileView view, UserService service) {
        this.view = view;
        this.service = service;
    }

    public void uploadBanner(String isUserUpload, String filePath, Activity activity) {
        this.activity = activity;
        // The flag is also sent as a plain-text part, alongside either the path or the image.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), isUserUpload);

        // Example: "true" posts filePath itself as text with no image part. Any other value, such
        // as "false", reads the file and sends it as a multipart "image" field named after the
        // file.
        if (isUserUpload.equals("true")) {
            RequestBody localRequestBody = RequestBody.create(MediaType.parse("text/plain"), filePath);
            service.uploadBanner(Boolean.parseBoolean(isUserUpload), requestBody, null, localRequestBody);
            view.showProgress();
        } else {

            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

            service.uploadBanner(Boolean.parseBoolean(isUserUpload), requestBody, image, null);
            view.showProgress();
        }
    }


    @Subscribe(sticky = true)
    public void onUploadBannerEvent(UploadBannerEvent event) {
        // Removing the sticky copy stops the same result from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event.getClass());

        view.hideProgress();

        // isError is given false as its third argument; only on success is the banner saved and
        // the screen left.
        if (!isError(event, view, false)) {
            saveBannerImage(event.getThemeModel().getUrl());

            User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
            user.setBanner_image(event.getThemeModel().getUrl());
            SprouterApplication.roomDatabase.userHolderDao().updateUserData(user);

            view.goBack();
        }

    }


    public void saveBannerImage(String bannerUrl) {
        // Files go under external storage at android/data/<package>/Banner.
        File cacheDir = new File(Environment.getExternalStorageDirectory() + "/android/data/" + activity.getPackageName());
        File storeImageDir = new File(cacheDir, "/Banner/");

        if (!cacheDir.exists())
            cacheDir.mkdir();

        // Clear any previously stored banner before saving the new one
        if (storeImageDir.exists()) {
            File[] files = storeImageDir.listFiles();
            for (File inFiles : files) {
                inFiles.delete();
            }
            storeImageDir.delete();
        }
        storeImageDir.mkdir();


        try {

            if (bannerUrl != null) {
                Glide.with(activity)
                        .asBitmap()
                        .load(bannerUrl)
                        .into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                try {
                                    // The file is named after the user's id, so there is one
                                    // banner file per user, written as JPEG at quality 100.
                                    File destFile = new File(storeImageDir, SprouterApplication.roomDatabase.userHolderDao().getUserData().getId() + ".jpeg");
                                    try (FileOutputStream fileOutputStream = new FileOutputStream(destFile)) {
                                        resource.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                    }

                                    // The user is fetched fresh so that only the local path field
                                    // is changed on the stored record.
                                    User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
                                    user.setLocal_banner_image(destFile.getAbsolutePath());
                                    SprouterApplication.roomDatabase.userHolderDao().updateUserData(user);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
