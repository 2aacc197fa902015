/*
 * Drives business-account sign-up: submit validates the form, reports inline errors through
 * IBusinessView, and posts a Register request through AuthService when validation passes. Results
 * come back as sticky EventBus events, which the @Subscribe methods handle and remove. A failed
 * registration shows field or network errors. A successful GetMeEvent registers for push,
 * optionally uploads the avatar, then creates a Firebase chat user and its database records before
 * posting the event that opens the social-network setup screen. filePath, activity, auth and
 * reference hold state between these asynchronous steps.
 */
package com.allelor.sprouter.view.auth.business;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.module_commons.utils.validation.Validations;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Register;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.AuthEvent;
import com.allelor.sprouter.data.model.event.EmailVerifyEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.RegisterEvent;
import com.allelor.sprouter.data.model.event.StartFragmentEvent;
import com.allelor.sprouter.data.model.event.UploadAvatarEvent;
import com.allelor.sprouter.data.service.AuthService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.RememberMe;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragmentBuilder;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import icepick.State;

@Singleton
public class BusinessPresenter extends BasePresenter {
    private final AuthService service;
    private final UserService userService;
    private final BooleanPreference rememberMe;
    IBusinessView view;
    /**
     * Kept across configuration changes by BusinessPresenter$$Icepick; set by updateImage and,
     * when non-null after login, uploaded as the avatar before the Firebase setup.
     */
    @State
    String filePath;
    /**
     * Stored by submit only after validation passes, and later handed to saveProfileImage in
     * onLogin.
     */
    Activity activity;
    FirebaseAuth auth;
    String otp;
    String emailId;
    DatabaseReference reference;

    @Inject
    BusinessPresenter(IBusinessView view, AuthService service, UserService userService, @RememberMe BooleanPreference rememberMe) {
        this.view = view;
        this.service = service;
        this.userService = userService;
        this.rememberMe = rememberMe;
    }

    /**
     * Nothing is sent unless validate returns true, and the terms flag is checked only after that,
     * so field errors appear before the terms prompt does.
     */
    void submit(Activity activity,String email, String password, String passwordConfirmation, String firstName, String lastName, String username, String phone, String countrycode, String countryname, String devicetype, String phoneverification, boolean emailverification, boolean phoneRequired, boolean searchablePhone, boolean searchableEmail, boolean subscribed, boolean agreedToTerms, int accountType) {
        if (validate(email, password, passwordConfirmation, firstName, lastName, username, phone, phoneRequired)) {
            this.activity = activity;
            if (agreedToTerms) {
                // Runs of whitespace in both names collapse to a single space, so "Acme   Trading"
                // becomes "Acme Trading"; the viewable-profile flag is always true.
                postRegister(new Register.Builder()
                        .setEmail(email)
                        .setPassword(password)
                        .setPasswordConfirmation(passwordConfirmation)
                        .setFirstName(firstName.replaceAll("\\s+", " "))
                        .setLastName(lastName.replaceAll("\\s+", " "))
                        .setUsername(username)
                        .setPhone(phone)
                        .setViewableProfile(true)
                        .setSearchablePhone(searchablePhone)
                        .setSearchableEmail(searchableEmail)
                        .setSubscribed(subscribed)
                        .setCountrycode(countrycode)
                        .setCountry_name(countryname)
                        .setDevicetype(devicetype)
                        .setPhone_verified(phoneverification)
                        .setEmail_verified(emailverification)
                        .setAccount_type(accountType)
                        .build());
            } else {
                view.checkboxStatus("Please agree to terms and conditions.");
            }
        }
    }

    private void postRegister(Register register) {
        // The progress indicator stays up until one of the result handlers calls hideProgress.
        view.showProgress("Creating Account");
        service.postRegister(register);
    }

    @Subscribe(sticky = true)
    public void onEmailVerify(EmailVerifyEvent event) {
        view.hideProgress();
        // Removing the sticky event stops EventBus from delivering it again to a subscriber that
        // registers later.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // The message is trimmed, and emailId and otp are passed from this presenter's fields.
        view.successOtpSent(event.getErrorMsg().trim(), event.isSuccess(), emailId, otp);
    }

    /**
     * Reached after an avatar upload; it sets remember-me and continues with the same Firebase
     * setup that onLogin runs when there is no image.
     */
    @Subscribe(sticky = true)
    public void onImageEvent(UploadAvatarEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        rememberMe.set(true);
        registerToFirebaseAuth();
    }

    /**
     * Only records the path; the upload happens in onLogin once the account is logged in.
     */
    void updateImage(String filePath) {
        this.filePath = filePath;
    }

    @Subscribe(sticky = true)
    public void onRegister(RegisterEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());

        // A success is not acted on here. A failure with no validation details shows the network
        // message, and a failure with details shows per-field errors. A failure with neither
        // leaves the progress indicator showing.
        if (!event.isSuccess() && event.getValidationError() == null && !TextUtils.isEmpty(event.getErrorMsg())) {
            view.hideProgress();
            view.showNetworkError(event.getErrorMsg(), false);
        } else if (!event.isSuccess() && event.getValidationError() != null) {
            view.hideProgress();
            handleValidationError(event.getValidationError());
        }
    }

    @Subscribe(sticky = true)
    public void onLoginError(AuthEvent event) {
            // Progress is hidden for every AuthEvent; a successful one only clears the sticky
            // event.
            EventBus.getDefault().removeStickyEvent(event.getClass());
            view.hideProgress();
            // Successfully created account, but could not log in. Show success, but take them to the login fragment via pop stack
            if (!event.isSuccess()) {
                view.hideProgress();
                view.success("Successfully created account.", true);
                popBackStack();
            }
    }

    @Subscribe(sticky = true)
    public void onLogin(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (event.isSuccess()) {
            // A one-element array lets the anonymous listener store the token, because captured
            // locals must be effectively final.
            final String[] token = {""};
            // The push token arrives asynchronously, so push registration runs independently of
            // the avatar and Firebase steps below and is skipped if the token task fails.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if(task.isSuccessful()){
                        token[0] = task.getResult();
                        userService.registerForPush(token[0]);
                    }
                }
            });
                // With an image, the chain continues in onImageEvent after the upload; without
                // one, it goes straight to the Firebase setup with remember-me set.
                if (filePath != null) {
                    userService.uploadAvatar(filePath);
                } else {
                    rememberMe.set(true);
                    registerToFirebaseAuth();
                }
                saveProfileImage(event.getUser(), activity);
        } else {
            // Successfully created account, but could not log in. Show success, but take them to the login fragment via pop stack
            view.hideProgress();
            // The flag here is false, unlike the failed-AuthEvent path, which passes true.
            view.success("Successfully created account.", false);
            popBackStack();
        }

    }

    /**
     * Reads the locally stored user, so that record must exist. The Firebase chat account uses an
     * email built from the user id plus a fixed domain suffix.
     */
    private void registerToFirebaseAuth() {
        auth = FirebaseAuth.getInstance();
        User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        String uuId = user.getId();
        String email = uuId + "@chat-users.example";
        // Every outcome of the two Firebase calls ends in toNetworkSetup. Progress is hidden only
        // on the failure paths, but the screen change follows either way.
        auth.createUserWithEmailAndPassword(email, "PLACEHOLDER_PASSWORD").addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    auth.getCurrentUser();
                    // Writes the chat profile under ChatUser/<id>. Both name and search hold the
                    // first and last name joined by a space, and status starts as offline.
                    reference = FirebaseDatabase.getInstance().getReference("ChatUser").child(uuId);
                    HashMap<String,Object> data = new HashMap<>();
                    data.put("id",uuId);
                    data.put("imageURL",user.getAvatar());
                    data.put("name",user.getFirstName()+" "+user.getLastName());
                    data.put("search",user.getFirstName()+" "+user.getLastName());
                    data.put("status","offline");
                    data.put("username",user.getUsername());
                    reference.setValue(data).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                // setUserStatus runs only when the profile write succeeds.
                                setUserStatus();
                                toNetworkSetup();
                            } else {
                                view.hideProgress();
                                toNetworkSetup();
                            }
                        }
                    });
                } else {
                    view.hideProgress();
                    toNetworkSetup();
                }
            }
        });
    }

    /**
     * Marks UserStatus/<id>/IsActivated as true. Any exception, such as a missing stored user, is
     * printed and swallowed, so the caller still goes on to toNetworkSetup.
     */
    private void setUserStatus() {
        try {
            String accountId = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
            FirebaseDatabase.getInstance().getReference("UserStatus").child(accountId)
                    .child("IsActivated").setValue(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts a StartFragmentEvent carrying the social-networks screen built with the "register" and
     * "socials" arguments; the screen change itself is done by the event's subscriber, not here.
     */
    public void toNetworkSetup() {
        EventBus.getDefault().post(new StartFragmentEvent(new YourSocialsFragmentBuilder("register", "socials").build(), true));
    }

    /**
     * Each field is checked on its own and only its first server message is shown, so several
     * fields can show errors at once; a null or empty list leaves that field untouched.
     */
    private void handleValidationError(ValidationError validationError) {
        Validations validations = validationError.getValidations();

        if (validations.getEmail() != null && validations.getEmail().size() > 0) {
            view.emailError(validations.getEmail().get(0));
        }

        if (validations.getPassword() != null && validations.getPassword().size() > 0) {
            view.passwordError(validations.getPassword().get(0));
        }

        if (validations.getFirstName() != null && validations.getFirstName().size() > 0) {
            view.firstNameError(validations.getFirstName().get(0));
        }

        if (validations.getLastName() != null && validations.getLastName().size() > 0) {
            view.lastNameError(validations.getLastName().get(0));
        }

        if (validations.getUsername() != null && validations.getUsername().size() > 0) {
            view.usernameError(validations.getUsername().get(0));
        }

        if (validations.getPhone() != null && validations.getPhone().size() > 0) {
            view.phoneError(validations.getPhone().get(0));
        }
    }

    /**
     * Collects errors rather than stopping at the first, so every failing field gets a message; it
     * returns false if any check failed.
     */
    private boolean validate(String email, String password, String passwordConfirmation, String firstName, String lastName, String username, String phone, boolean phoneRequired) {
        String regexStr = "^[a-zA-Z ]+$";
        Pattern p = Pattern.compile(regexStr);
        boolean isValid = true;

        // The username fails if it contains a space or has fewer than 5 characters, so both "ab
        // cd" and "abcd" fail. This assignment replaces the initial true.
        boolean containsSpace = username.contains(" ");
        isValid = (!containsSpace && username.length() >= 5);
        if (!isValid) {
            view.usernameError("Username should not contain space and must be at least 5 characters.");
        }
        boolean firstnameSpace = firstName.contains(" ");
        boolean startFirstNameWithSpace = firstName.startsWith(" ");
        boolean endFirstNameWithSpace = firstName.endsWith(" ");
        if (firstnameSpace && startFirstNameWithSpace && endFirstNameWithSpace) {
            isValid = false;
            view.firstNameError("Business Name should not contain space");
        }
        // The shared password check takes precedence, and the local pattern is applied only when
        // that check passes.
        String msg = ValidationUtils.validatePassword(SprouterApplication.get(), password, passwordConfirmation, 8);
        String eMsg = ValidationUtils.validateEmail(SprouterApplication.get(), email);
        // Requires 8 or more characters with at least one upper-case letter, one lower-case
        // letter, one digit and one of the listed symbols: "Abcdef1!" passes, while "abcdef1!"
        // fails for lack of an upper-case letter.
        Pattern pPattern = Pattern.compile("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#?!@$%^&<>*~:`-]).{8,}$");
        Matcher m = pPattern.matcher(password);
        if (msg != null) {
            view.passwordError(msg);
            isValid = false;
        } else if (!m.matches()) {
            view.passwordError("Password must contain at least 1 upper case letter, 1 lower case letter, 1 number and 1 special character");
            isValid = false;
        }
        if (eMsg != null) {
            view.emailError(eMsg);
            isValid = false;
        }
        // An empty username has already failed the length check above, so it receives two
        // usernameError calls, with this one last.
        if (TextUtils.isEmpty(username)) {
            view.usernameError("Required Field*");
            isValid = false;
        }

        if (TextUtils.isEmpty(firstName)) {
            view.firstNameError("Required Field*");
            isValid = false;
        }
        // The phone is checked only when phoneRequired is true; otherwise its content is ignored.
        if (phoneRequired && TextUtils.isEmpty(phone)) {
            view.phoneError("Required Field*");
            isValid = false;
        } else {
            return isValid;
        }

        return isValid;
    }
}
