/*
 * Abstract presenter base. Each presenter is registered on the EventBus from onResume until
 * onPause, and its fields are saved and restored with Icepick. ErrorEvents are turned into calls
 * on an IBaseView, and navigation is sent out as EventBus events rather than done directly. Other
 * methods write paired Status nodes in the Firebase Realtime Database for chat channels, and
 * maintain the single user row in the Room database on SprouterApplication, downloading its avatar
 * and banner images with Glide into JPEG files on external storage.
 */
package com.allelor.sprouter.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.allelor.module_commons.utils.validation.ErrorEvent;
import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.PopStackEvent;
import com.allelor.sprouter.data.model.event.StartFragmentEvent;

import icepick.Icepick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Every presenter in every View of our application should extend this class.
 */
public abstract class BasePresenter implements IBasePresenter{

    @Override
    public void onResume() {
        // Paired with the unregister in onPause, so subscriber methods fire only while the view is
        // resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void saveInstanceState(Bundle savedInstanceState) {
        // BaseFragment calls this from onSaveInstanceState; Icepick writes the subclass's
        // annotated fields into the bundle.
        Icepick.saveInstanceState(this, savedInstanceState);
    }

    @Override
    public void restoreInstanceState(Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    /**
     * Returns true only for a failed event that has no validation errors, after showing its
     * message with the caller's snackbar choice. A failed event with validation errors shows them
     * compiled into one dialog, never a snackbar, and returns false; a successful event shows
     * nothing and returns false.
     */
    protected boolean isError(ErrorEvent errorEvent, IBaseView baseView, boolean useSnackbar) {
        if (!errorEvent.isSuccess() && errorEvent.getValidationError() != null) {
            baseView.showNetworkError(ValidationUtils
                    .compileApiValidationErrors(errorEvent.getValidationError()), false);
        } else {
            if (!errorEvent.isSuccess()) {
                baseView.showNetworkError(errorEvent.getErrorMsg(), useSnackbar);
                return true;
            }
        }
        return false;
    }

    protected void startFragment(Fragment fragment) {
        // The presenter does not switch fragments itself; it posts the fragment for whichever
        // subscriber handles StartFragmentEvent.
        EventBus.getDefault().post(new StartFragmentEvent(fragment));
    }

    protected void popBackStack() {
        EventBus.getDefault().post(new PopStackEvent());
    }

    /**
     * Writes both orderings of the id pair, so either user can reach the channel with their own id
     * first. Example: ids a and b give Status/a---b and Status/b---a, each with IsConnected "true"
     * and IsTyping "false" stored as strings. The four writes are not awaited.
     */
    public void createFirebaseChannel(String firstUserId,String secondUserId)
    {
        final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();

        String firstInput = firstUserId+"---"+secondUserId;
        String secondInput = secondUserId+"---"+firstUserId;

        databaseReference.child("Status").child(firstInput).child("IsConnected").setValue("true");
        databaseReference.child("Status").child(secondInput).child("IsConnected").setValue("true");
        databaseReference.child("Status").child(firstInput).child("IsTyping").setValue("false");
        databaseReference.child("Status").child(secondInput).child("IsTyping").setValue("false");
    }

    /**
     * Works on the same two keys as createFirebaseChannel and keeps the nodes, setting IsConnected
     * to "false".
     */
    public void removeFirebaseChannel(String firstUserId,String secondUserId)
    {
        final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();

        String firstInput = firstUserId+"---"+secondUserId;
        String secondInput = secondUserId+"---"+firstUserId;

        databaseReference.child("Status").child(firstInput).child("IsConnected").setValue("false");
        databaseReference.child("Status").child(secondInput).child("IsConnected").setValue("false");
        databaseReference.child("Status").child(firstInput).child("IsTyping").setValue("false");
        databaseReference.child("Status").child(secondInput).child("IsTyping").setValue("false");
    }

    public void updateRoomData(User user)
    {
        // Updates the stored row when one exists and inserts otherwise; these DAO calls run on the
        // calling thread.
        if(SprouterApplication.roomDatabase.userHolderDao().getUserData()!=null) {
            SprouterApplication.roomDatabase.userHolderDao().updateUserData(user);
        }
        else {
            SprouterApplication.roomDatabase.userHolderDao().setUserData(user);
        }
    }

    public void saveProfileImage(User user,Activity activity) {

        // The folder is external storage/android/data/<package>; its Profile subfolder is emptied
        // and recreated before each download, so only the newest avatar file remains.
        File folder = new File(Environment.getExternalStorageDirectory()+"/android/data/"+activity.getPackageName());
        File file2 = new File(folder,"/Profile/");
        if(!folder.exists()){
            folder.mkdir();
        }
        if(file2.exists())
        {
            File[] files = file2.listFiles();
            for(File f : files)
            {
                f.delete();
            }
            file2.delete();
        }
        file2.mkdir();

        try {
            if(user.getAvatar()!=null) {

                // Glide loads asynchronously, so the folder is prepared now but the file is
                // written later; nothing is downloaded when getAvatar is null.
                Glide.with(activity).asBitmap().load(user.getAvatar()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        try {

                            // The file is named by user id, so id 42 gives Profile/42.jpeg at JPEG
                            // quality 100. It is written through the presenter's file and os
                            // fields, and then the passed user is given the local path and saved
                            // to Room.
                            file = new File(file2,user.getId()+".jpeg");
                            os = new FileOutputStream(file);
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            os.close();

                            user.setLocal_avatar_image(file.getAbsolutePath());
                            SprouterApplication.roomDatabase.userHolderDao().updateUserData(user);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same folder steps as saveProfileImage, using the Banner folder and the
     * banner_image URL.
     */
    public void saveBannerImage(User user,Activity activity) {

        File folder = new File(Environment.getExternalStorageDirectory()+"/android/data/"+activity.getPackageName());
        File file2 = new File(folder,"/Banner/");
        if(!folder.exists()){
            folder.mkdir();
        }
        if(file2.exists()) {
            File[] files = file2.listFiles();
            for(File f : files)
            {
                f.delete();
            }
            file2.delete();
        }
        file2.mkdir();

        try {

            if(user.getBanner_image()!=null) {

                Glide.with(activity).asBitmap().load(user.getBanner_image()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            File file = new File(file2,user.getId()+".jpeg");
                            OutputStream os = new FileOutputStream(file);
                            resource.compress(Bitmap.CompressFormat.JPEG, 100, os);
                            os.close();

                            // Unlike the avatar path, this sets the local path on the row re-read
                            // from Room rather than on the passed user, so only the banner field
                            // changes.
                            User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
                            user.setLocal_banner_image(file.getAbsolutePath());
                            SprouterApplication.roomDatabase.userHolderDao().updateUserData(user);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the cached avatar file when a path is stored, then clears the stored row's remote
     * URL to an empty string and its local path to null.
     */
    public void removeProfileImage()
    {

        User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();

        if(user.getLocal_avatar_image()!=null) {
            new File(user.getLocal_avatar_image()).delete();
        }

        user.setAvatar("");
        user.setLocal_avatar_image(null);
        SprouterApplication.roomDatabase.userHolderDao().updateUserData(user);
    }

    /**
     * Banner counterpart of removeProfileImage, with the same clearing rules.
     */
    public void removeBannerImage()
    {

        User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();

        if(user.getLocal_banner_image()!=null) {
            new File(user.getLocal_banner_image()).delete();
        }

        user.setBanner_image("");
        user.setLocal_banner_image(null);
        SprouterApplication.roomDatabase.userHolderDao().updateUserData(user);
    }

    /**
     * Written by the avatar callback; each avatar download overwrites them.
     */
    File file = null;
    OutputStream os = null;
}
