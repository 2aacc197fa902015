/*
 * Drives the sign-up screen. submit validates the form locally and sends a Register request, and
 * the results come back as sticky EventBus events handled by the @Subscribe methods. After a
 * successful GetMeEvent the presenter registers the push token, uploads the avatar if one was
 * chosen, then creates a Firebase chat account and profile. It finally posts a StartFragmentEvent
 * to open the socials setup. Errors are reported field by field through IRegistrationView;
 * filePath survives state saves, and emailId and otp are held between sendEmail and its
 * EmailVerifyEvent reply.
 */
package com.allelor.sprouter.view.auth.register;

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
import com.allelor.sprouter.data.model.EmailVerify;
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
import com.allelor.sprouter.view.auth.login.LoginFragment;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragmentBuilder;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class RegistrationPresenter extends BasePresenter {
    private final IRegistrationView view;
    private final AuthService service;
    private final UserService userService;
    private final BooleanPreference rememberMe;
    /**
     * Restored from saved state by the Icepick injector. A null value means no avatar was chosen,
     * which makes onLogin skip the upload step.
     */
    @State
    String filePath;
    /**
     * Set only after the form passes validation, and read later by onLogin when it saves the
     * profile image.
     */
    Activity activity;
    private User roomUser;
    FirebaseAuth auth;
    DatabaseReference reference;
    /**
     * Kept so that onEmailVerify can hand the address and code back to the view along with the
     * reply.
     */
    String emailId;
    String otp;

    @Inject
    RegistrationPresenter(IRegistrationView view, AuthService service, UserService userService, @RememberMe BooleanPreference rememberMe) {
        this.view = view;
        this.service = service;
        this.userService = userService;
        this.rememberMe = rememberMe;
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
    }

    /**
     * Validation runs first, so nothing is stored or sent when any field fails. A valid form
     * records the activity. It then posts the request only if the terms box is ticked; otherwise
     * it only shows the terms message.
     */
    void submit(Activity activity, String emailAddress, String password1, String password2, String firstname, String lastname,
                String username, String phone, String countryCode, String countryName,
                String deviceType, String phone_status, boolean emailVerified, boolean phone_mandatory,
                boolean searchable_phone, boolean searchable_email, boolean subscribed, boolean agreed, int accountType) {
        boolean validForm = validate(emailAddress, password1, password2, firstname, lastname, username, phone, phone_mandatory);
        if (validForm) {
            this.activity = activity;
            if (agreed) {
                // Runs of whitespace inside names collapse to one space, so "Mary   Ann" becomes
                // "Mary Ann". The profile is always marked viewable.
                postRegister(new Register.Builder().setEmail(emailAddress).setPassword(password1).setPasswordConfirmation(password2).setFirstName(firstname.replaceAll("\\s+", " ")).setLastName(lastname.replaceAll("\\s+", " ")).setUsername(username).setPhone(phone).setViewableProfile(true).setSearchablePhone(searchable_phone).setSearchableEmail(searchable_email).setSubscribed(subscribed).setCountrycode(countryCode).setCountry_name(countryName).setDevicetype(deviceType).setPhone_verified(phone_status).setEmail_verified(emailVerified).setAccount_type(accountType).build());
            } else {
                view.checkboxStatus("Please agree to terms and conditions.");
            }
        }
    }

    /**
     * The address and code are stored before validation so the later reply can echo them back. An
     * invalid address shows the error and sends no request.
     */
    public void sendEmail(String emailAddress, String otp) {
        emailId = emailAddress;
        this.otp = otp;
        String emailStatus = null;
        emailStatus = ValidationUtils.validateEmail(SprouterApplication.get(), emailAddress);
        if (emailStatus != null) {
            view.emailError(emailStatus);
        } else {
            EmailVerify emailVerify = new EmailVerify(otp, emailAddress);
            view.showProgress();
            service.emailVerify(emailVerify);
        }
    }

    /**
     * A sticky subscription still receives a reply posted before this presenter registered.
     * Removing the sticky event keeps it from being delivered again on a later registration. The
     * other handlers below follow the same pattern.
     */
    @Subscribe(sticky = true)
    public void onEmailVerify(EmailVerifyEvent emailVerify) {
        view.hideProgress();
        EventBus.getDefault().removeStickyEvent(emailVerify.getClass());
        view.successOtpSent(emailVerify.getErrorMsg().trim(), emailVerify.isSuccess(), emailId, otp);
    }

    void updateImage(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Handles only failures. A message with no validation detail is shown as a network error, and
     * a validation error is mapped onto the fields. A success, or a failure with neither detail,
     * leaves the view untouched here.
     */
    @Subscribe(sticky = true)
    public void onRegister(RegisterEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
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
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        if (!event.isSuccess()) {
            view.hideProgress();
            view.success("Successfully created account.", true);
            popBackStack();
        }
    }

    /**
     * The push token arrives asynchronously, so registerForPush may run after the avatar upload or
     * the Firebase step has started. The one-element array lets the anonymous listener write to a
     * local variable.
     */
    @Subscribe(sticky = true)
    public void onLogin(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (event.isSuccess()) {
            final String[] deviceId = {""};
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> tokenTask) {
                            if (tokenTask.isSuccessful()) {
                                String token = tokenTask.getResult();
                                deviceId[0] = token;
                                userService.registerForPush(deviceId[0]);
                            }
                        }
                    });
            // With an avatar, the Firebase step waits for the UploadAvatarEvent handled in
            // onImageEvent; without one it runs straight away. Both paths set rememberMe first.
            if (filePath != null) {
                userService.uploadAvatar(filePath);
            } else {
                rememberMe.set(true);
                registerToFirebaseAuth();
            }
            saveProfileImage(event.getUser(), activity);
        } else {
            view.hideProgress();
            view.success("Successfully created account.", false);
            popBackStack();
        }
    }

    @Subscribe(sticky = true)
    public void onImageEvent(UploadAvatarEvent event) {
        // The event's success is not checked, so the Firebase step follows any upload reply.
        EventBus.getDefault().removeStickyEvent(event.getClass());
        rememberMe.set(true);
        registerToFirebaseAuth();
    }

    // Creates the Firebase chat account for the stored user and publishes its chat profile.
    private void registerToFirebaseAuth() {
        auth = FirebaseAuth.getInstance();
        // Reads the user stored locally; its id names both the chat account and the ChatUser child
        // node written below.
        User user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        String uuId = user.getId();
        String email = uuId + "@chat.example";
        String pass = "123456";
        auth.createUserWithEmailAndPassword(email, pass).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    auth.getCurrentUser();
                    // The profile map is written under ChatUser/<id>. The "name" and "search"
                    // entries both hold the first and last name joined by a space.
                    reference = FirebaseDatabase.getInstance().getReference("ChatUser").child(uuId);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("id", uuId);
                    hashMap.put("imageURL", user.getAvatar());
                    hashMap.put("name", user.getFirstName() + " " + user.getLastName());
                    hashMap.put("search", user.getFirstName() + " " + user.getLastName());
                    hashMap.put("status", "offline");
                    hashMap.put("username", user.getUsername());
                    reference.setValue(hashMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                // Every outcome ends in toNetworkSetup, so a chat setup failure
                                // does not stop the move to the socials screen. Only a successful
                                // write also marks the user activated.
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
     * Exceptions from reading the stored user or writing UserStatus are caught and printed.
     * setUserStatus therefore returns normally either way, and its caller still calls
     * toNetworkSetup next.
     */
    private void setUserStatus() {
        try {
            String id = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
            FirebaseDatabase.getInstance().getReference("UserStatus").child(id).child("IsActivated").setValue(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Navigation is requested through the default EventBus. Whatever handles StartFragmentEvent
     * opens the socials fragment, which is built with the "register" and "socials" arguments.
     */
    public void toNetworkSetup() {
        EventBus.getDefault().post(new StartFragmentEvent(new YourSocialsFragmentBuilder("register", "socials").build(), true));
    }

    private void postRegister(Register body) {
        // Progress stays visible until one of the event handlers hides it when a reply arrives.
        view.showProgress("Creating Account");
        service.postRegister(body);
    }

    /**
     * Shows only the first message for each field. A null or empty list leaves that field
     * untouched, and several fields can be flagged at once.
     */
    private void handleValidationError(ValidationError e) {
        Validations validations = e.getValidations();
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
     * Runs every check rather than stopping at the first failure, so all field errors appear
     * together. result starts true and any failed check sets it to false.
     */
    private boolean validate(String email, String password, String confirmationPassword,
                             String first, String last, String accountName, String phone, boolean phone_mandatory) {

        // Needs 8 or more characters with at least one upper case letter, one lower case letter,
        // one digit and one of the listed symbols. "Passw0rd!" matches, while "password1!" fails
        // for lacking an upper case letter.
        String password_pattern = "^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])(?=.*?[#?!@$%^&<>*~:`-]).{8,}$";
        final Pattern LETTER_PATTERN = Pattern.compile("^[a-zA-Z ]+$");
        boolean result = true;

        // "sam" fails for length and "sam lee" fails for the space. An empty name fails here and
        // again below, where "Required Field*" is sent to the view afterwards.
        if (!accountName.contains(" ") && accountName.length() >= 5) {
            result = true;
        } else {
            view.usernameError("Username should not contain space and must be at least 5 characters.");
            result = false;
        }

        String emailAddressError = null;
        String passwordError = null;

        if (first.contains(" ")) {
            if (first.startsWith(" ") && first.endsWith(" ")) {
                view.firstNameError("First Name should not contain space");
                result = false;
            }
        }
        if (last.contains(" ")) {
            if (last.startsWith(" ") && last.endsWith(" ")) {
                view.lastNameError("Last Name should not contain space");
                result = false;
            }
        }

        passwordError = ValidationUtils.validatePassword(SprouterApplication.get(),
                password, confirmationPassword, 8);
        emailAddressError = ValidationUtils.validateEmail(SprouterApplication.get(), email);
        Pattern passwordPattern = Pattern.compile(password_pattern);
        Matcher passwordMatcher = passwordPattern.matcher(password);
        // The shared validator's result takes precedence. The pattern message is shown only when
        // that validator reports no error.
        if (passwordError != null) {
            view.passwordError(passwordError);
            result = false;
        } else if (!passwordMatcher.matches()) {
            view.passwordError("Password must contain at least 1 upper case letter, 1 lower case letter, 1 number and 1 special character");
            result = false;
        }

        if (emailAddressError != null) {
            view.emailError(emailAddressError);
            result = false;
        }


        if (TextUtils.isEmpty(accountName)) {
            view.usernameError("Required Field*");
            result = false;
        }

        if (TextUtils.isEmpty(first)) {
            view.firstNameError("Required Field*");
            result = false;
        }

        // The phone is checked only when it is mandatory, and only for being empty; its format is
        // not checked here.
        if (phone_mandatory) {
            if (TextUtils.isEmpty(phone)) {
                view.phoneError("Required Field*");
                result = false;
            }
        }

        return result;
    }


    void login() {
        startFragment(new LoginFragment());
    }
}
