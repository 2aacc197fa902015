/*
 * Presenter for the edit-profile screen: each edit method checks one input and builds a User with
 * only that field set. It copies in the stored account type and sends the result through
 * UserService. Results come back later as sticky EventBus events. Each handler removes its event,
 * hides progress, and refreshes the view or shows an error. start() must run before any edit
 * method, because updateUser and deleteProfileImage read roomUser. The editParam field carries the
 * name of the edited field from the edit call to onEditEvent, which reports it to analytics.
 */
package com.allelor.sprouter.view.settings.editprofile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.ChangePasswordEvent;
import com.allelor.sprouter.data.model.event.DeleteImageEvent;
import com.allelor.sprouter.data.model.event.EditProfileEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.UploadAvatarEvent;
import com.allelor.sprouter.data.model.event.UploadBannerEvent;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.utils.NetworkUtils;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragmentBuilder;
import com.allelor.sprouter.view.profile.web.webTheme.WebThemeFragment;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class EditProfilePresenter extends BasePresenter {

    private final IEditProfileView view;
    private final UserService service;
    /**
     * Local copy of the signed-in user read from the Room database; it is null until start() runs,
     * and onEditEvent reads it again.
     */
    User roomUser;
    Activity activity;
    /**
     * Field name used as the analytics parameter; an empty value makes onEditEvent skip analytics.
     */
    private String editParam;

    @Inject
    EditProfilePresenter(IEditProfileView view,
                         UserService service) {
        this.view = view;
        this.service = service;
    }

    /**
     * The same string is used twice: it is parsed as a boolean flag and also sent as a text/plain
     * body. The local removeBannerImage() runs only when online, but the service call is made
     * either way; the result comes back as UploadBannerEvent.
     */
    public void removeBanner(String string, String bannerImage, Context context) {
        RequestBody isRemove =
                RequestBody.create(MediaType.parse("text/plain"), string);
        if (NetworkUtils.isConnected(context)) {
            removeBannerImage();
        }
        service.uploadBanner(Boolean.parseBoolean(string), isRemove, null, null);
        view.showProgress();
    }

    void start(Activity activity) {
        this.roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        this.activity = activity;
        // true marks this as the first binding; the event handlers rebind with false.
        view.bindUser(roomUser, true);
    }

    void updateImage(String filePath) {
        view.showProgress("Uploading Image");
        // The result comes back as UploadAvatarEvent and is handled in onImageEvent.
        service.uploadAvatar(filePath);
    }

    /**
     * Sends a user with only the avatar set, and that avatar is empty. This goes straight to the
     * service, so the account type is copied here: account_type is always sent, and a fresh User
     * would turn a business account into an individual one.
     */
    void deleteProfileImage() {
        User user = new User();
        user.setAvatar("");
        user.setAccount_type(roomUser.getAccount_type());
        view.showProgress("Deleting..");
        service.updateUser(user);
    }

    void updateUsername(String username) {
        // Any space, or fewer than 5 characters, is rejected: "ab cd" and "abcd" fail, "alice1"
        // passes.
        if (username.contains(" ") || username.length() < 5) {
            view.setDialogError("Username should not contain space and must be at least 5 characters.");
        } else {
            editParam = "username";
            User user = new User();
            user.setUsername(username.trim());
            updateUser(user);
        }
    }

    void updateFirstName(String newFirstName) {
        String s = "^[a-zA-Z ]+$";

        Pattern p = Pattern.compile(s);

        // Create a matcher for the input String
        Matcher m = p.matcher(newFirstName);
        // All three tests must hold, so only input that starts and ends with a space is rejected:
        // " Ann " fails, while " Ann" and "Mary Ann" go through.
        if (newFirstName.contains(" ") && newFirstName.startsWith(" ") && newFirstName.endsWith(" ") ) {
            view.setDialogError("First name should not contain space ");
        } else {
            editParam = "first_name";
            // Runs of whitespace collapse to one space before the trim, so "Mary   Ann " is sent
            // as "Mary Ann".
            newFirstName = newFirstName.replaceAll("\\s+", " ");
            User user = new User();
            user.setFirstName(newFirstName.trim());
            updateUser(user);
        }
    }

    void updateLastName(String newLastName) {
        String s = "^[a-zA-Z ]+$";

        Pattern p = Pattern.compile(s);

        // Create a matcher for the input String
        Matcher m = p.matcher(newLastName);
        // Same three-way space test as updateFirstName: only input with both a leading and a
        // trailing space is rejected.
        if (newLastName.contains(" ") && newLastName.startsWith(" ") && newLastName.endsWith(" ")) {
            view.setDialogError("Last name should not contain space");
        } else {
            editParam = "last_name";
            newLastName = newLastName.replaceAll("\\s+", " ");
            User user = new User();
            user.setLastName(newLastName.trim());
            updateUser(user);
        }
    }

    void updatePhoneNumber(String phoneNumber) {
        editParam = "phone";
        User user = new User();
        // The phone number is sent exactly as given, with no checks.
        user.setPhone(phoneNumber);
        updateUser(user);
    }

    void updateEmail(String email) {
        if (email.contains(" ")) {
            view.setDialogError("Email should not contain space");
        } else {
            // TODO: Email validation
            if (!email.equals(roomUser.getEmail())) {
                editParam = "email";
                User user = new User();
                user.setEmail(email.trim());
                user.setEmail_verified(false);
                updateUser(user);
            } else {
                view.hideDialog();
            }
        }
    }

    void updatePassword(String oldPassword, String newPassword) {
        view.showProgress("Updating Password");
        // The result comes back as ChangePasswordEvent and is handled in onPasswordEvent.
        service.changePassword(oldPassword, newPassword);
    }

    void onConnectionsChecked(boolean checked) {
        // The visibility toggles clear editParam, so a successful toggle sends no analytics event.
        editParam = "";
        User user = new User();
        user.setViewableConnections(checked);
        updateUser(user);
    }

    void onEmailChecked(boolean checked) {
        editParam = "";
        User user = new User();
        user.setViewableEmail(checked);
        updateUser(user);
    }

    void onPhoneChecked(boolean checked) {
        editParam = "";
        User user = new User();
        user.setViewablePhone(checked);
        updateUser(user);
    }

    void resendActiavteEmailLink() {
        service.resendActivateEmailLink();
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky=true)
    public void onEditEvent(EditProfileEvent event) {
        // Reads the Room copy again, so the rebind and later account-type copies use the data
        // stored when the event arrives.
        this.roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        // Removing the sticky event stops it from being delivered again when a subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (event.isSuccess()) {
            view.success("Successfully updated profile");
            if (!TextUtils.isEmpty(editParam))
                view.sendAnalytics(editParam, "edit_profile");
            view.bindUser(roomUser,false);
        } else {
            // Hit a validation error
            if (event.getValidationError() != null)
                view.setDialogError(ValidationUtils.compileApiValidationErrors(event.getValidationError()));
            else view.showNetworkError(event.getErrorMsg(),false);
        }

    }

    @SuppressWarnings("unused")
    @Subscribe(sticky=true)
    public void onDeleteImageEvent(DeleteImageEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!event.isSuccess()) {
            // show network error; the server kept the avatar, so the picture stays as it is
            view.showNetworkError("Error deleting image.", false);
        } else {
            // success delete our locally saved image
            view.toggleImageButtons(false);
            removeProfileImage();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky=true)
    public void onPasswordEvent(ChangePasswordEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        // When a validation error is present, neither branch runs, so the only visible effect is
        // the hidden progress.
        if (event.isSuccess()) {
            view.sendAnalytics(null, "change_password");
            view.success("Successfully changed password");
        } else if (event.getValidationError() == null) {
            // show default network error
            view.showNetworkError(event.getErrorMsg(),false);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onImageEvent(UploadAvatarEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        // Success handling runs only when isError returns false for this event.
        if (!isError(event, view, true)) {
            view.toggleImageButtons(true);
            view.success("Successfully updated image");
            // Uses the Activity saved in start() to store the new avatar.
            saveProfileImage(event.user, activity);
        }
    }

    private void updateUser(User user) {
        // The stored account type is added to every partial update, so a User that sets only one
        // field keeps its account type.
        user.setAccount_type(roomUser.getAccount_type());
        view.showProgress("Updating Account");
        service.updateUser(user);
    }

    /**
     * Writes the display name, search text, online status and username under ChatUser/<id>. With
     * First "Ann" and Last "Lee", both name and search become "Ann Lee". Any exception is caught
     * and ignored, so a failure here is silent.
     */
    public void updateFirebase() {
        try {
            if (roomUser.getId() != null) {
                User user1 = roomUser;
                // The child key comes from a fresh Room read, while the values written come from
                // roomUser.
                DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference("ChatUser").child(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId());
                HashMap<String, Object> hashMap1 = new HashMap<>();
                hashMap1.put("name", user1.getFirstName() + " " + user1.getLastName());
                hashMap1.put("search", user1.getFirstName() + " " + user1.getLastName());
                hashMap1.put("status", "online");
                hashMap1.put("username", user1.getUsername());
                reference1.updateChildren(hashMap1);
            }
        }catch (Exception e){

        }
    }

    public void updateFirebaseAvatar(String url) {
        try {
            // Only an empty url changes anything: it clears imageURL, and any other url leaves
            // Firebase untouched.
            if (url.isEmpty()) {
                User user1 = roomUser;
                DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference("ChatUser").child(user1.getId());
                HashMap<String, Object> hashMap1 = new HashMap<>();
                hashMap1.put("imageURL", "");
                reference1.updateChildren(hashMap1);
            }
        }catch (Exception e){

        }
    }

    void editNetworks() {
        startFragment(new YourSocialsFragmentBuilder("edit", "socials").build());
    }

    public void updateWebsite(String website) {
        // Empty input is sent as-is to clear the website, with no validation and without setting
        // editParam.
        if (TextUtils.isEmpty(website)) {
            User user = new User();
            user.setWebsite(website.trim());
            updateUser(user);
        } else {
            // Same three-way space test as the name fields; after that the text must match
            // Android's WEB_URL pattern, which "example.com" does.
            if (website.contains(" ") && website.startsWith(" ") && website.endsWith(" ")) {
                view.setDialogError("Website should not contain space");
            } else if (!Patterns.WEB_URL.matcher(website).matches()) {
                view.setDialogError("Please enter valid website");
            } else {
                editParam = "website";
                website = website.replaceAll("\\s+", " ");
                User user = new User();
                user.setWebsite(website.trim());
                updateUser(user);
            }
        }
    }

    public void updateBio(String updatedBio) {
        // Empty input clears the bio without validation and without setting editParam.
        if (TextUtils.isEmpty(updatedBio)) {
            User user = new User();
            user.setBio(updatedBio.trim());
            updateUser(user);
        } else {
            if (updatedBio.contains(" ") && updatedBio.startsWith(" ") && updatedBio.endsWith(" ")) {
                view.setDialogError("Bio should not contain space");
            } else if (updatedBio.length() > 250) {
                view.setDialogError("Bio can not be greater than 250 character");
            } else {
                editParam = "bio";
                updatedBio = updatedBio.replaceAll("\\s+", " ");
                User user = new User();
                user.setBio(updatedBio.trim());
                updateUser(user);
            }
        }
    }

    public void startWebThemeFragment() {
        startFragment(new WebThemeFragment());
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky=true)
    public void onUploadBannerEvent(UploadBannerEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!isError(event, view, false)) {
            // A successful banner upload triggers a fresh user fetch, whose result is handled in
            // onGetMeEvent.
            service.getMe(false);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky=true)
    public void onGetMeEvent(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // This handler does not hide progress; on success it stores both avatar and banner before
        // rebinding from the fetched user.
        if(!isError(event, view, true)) {
            saveProfileImage(event.user, activity);
            saveBannerImage(event.user, activity);
            view.bindUser(event.getUser(), false);
        }
    }

}
