/*
 * Drives the login screen: it validates and submits credentials, checks whether an email is
 * registered, starts password reset, and opens other screens by posting StartFragmentEvent on the
 * EventBus. Service calls return nothing here. Their results arrive later as sticky events, which
 * the @Subscribe handlers remove and turn into view updates. A GetMeEvent that passes the error
 * check loads the local user, stores the user id, registers the messaging token for push and moves
 * on. firebaseSignIn then links that local user to a Firebase chat account, signing in or creating
 * it, and merges the device token into the stored token list before moving to the next activity.
 */
package com.allelor.sprouter.view.auth.login;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.allelor.module_commons.annotations.auth.AccessToken;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.module_commons.utils.validation.ValidationError;
import com.allelor.module_commons.utils.validation.ValidationUtils;
import com.allelor.module_commons.utils.validation.Validations;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Auth;
import com.allelor.sprouter.data.model.EmailModel;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.Register;
import com.allelor.sprouter.data.model.SocialMediaRegisterRequest;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.AuthEvent;
import com.allelor.sprouter.data.model.event.CheckEmailExistsEvent;
import com.allelor.sprouter.data.model.event.ForgotPasswordEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.SocialMediaSignUpEvent;
import com.allelor.sprouter.data.model.event.StartFragmentEvent;
import com.allelor.sprouter.data.service.AuthService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.ClientKey;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.modules.names.RememberMe;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.auth.individual_business.IndividualBusinessFragment;
import com.allelor.sprouter.view.auth.register.RegistrationFragment;
import com.allelor.sprouter.view.offline.OfflineFragment;
import com.allelor.sprouter.view.profile.networks.YourSocialsFragmentBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class LoginPresenter extends BasePresenter {

    private final ILoginView view;
    private final AuthService authService;
    private final UserService userService;
    private final BooleanPreference rememberMe;
    private final StringPreference accessToken;
    private final StringPreference currentUserId;
    private final StringPreference fcmToken;
    /**
     * Set to true only after goforSignUp creates the chat account, and reset to false on each
     * successful GetMeEvent. firebaseSignIn reads it so that it does not sign in to an account it
     * has just created.
     */
    private boolean isSignUp = false;
    Activity activityContext;
    //firebase
    private FirebaseAuth mAuth;
    private DatabaseReference mDatabase;
    private boolean isFirebaseSetupDone = false;
    /**
     * Loaded from the local Room database in onLogin. firebaseSignIn, goforSignIn, goforSignUp and
     * updateToken all dereference it, so onLogin must have run first.
     */
    private User roomUser;
    String uuId;
    private String emailId;
    /**
     * The trimmed token from the latest updateToken call, read later by that call's asynchronous
     * database callback.
     */
    private Object newToken;

    @Inject
    LoginPresenter(ILoginView view, AuthService authService, UserService userService,
                   @RememberMe BooleanPreference rememberMe,
                   @AccessToken StringPreference accessToken,
                   @CurrentUserId StringPreference currentUserId,
                   @ClientKey StringPreference fcmToken) {
        this.view = view;
        this.authService = authService;
        this.userService = userService;
        this.rememberMe = rememberMe;
        this.accessToken = accessToken;
        this.currentUserId = currentUserId;
        this.fcmToken = fcmToken;
    }

    /**
     * Keeps the activity for later use by saveProfileImage and the Firebase listeners. With
     * remember-me on and an access token stored, it logs in automatically by requesting the
     * current user. The reply comes back as a GetMeEvent handled by onLogin.
     */
    void start(Activity activity) {
        this.activityContext = activity;
        if (rememberMe.get()) {
            view.setRememberMe(true);
            if (accessToken.get() != null) {
                view.showProgress("Logging In");
                userService.getMe(false);
            }
        }
    }

    void submit(String user, String password) {
        // validate reports both fields before returning, so the user can see two errors at once.
        // Nothing is sent unless both fields pass.
        if (validate(user, password)) {
            postLogin(new Auth.Builder()
                    .setEmail(user)
                    .setPassword(password)
                    .build());
        }
    }

    public void checkEmailExists(String emailId) {
        view.showProgress("Please wait...");

        // emailId must not be null. An empty address is rejected here without a request: the
        // progress shown above is hidden again and the view is told the callback has finished.
        // Otherwise the answer arrives as a CheckEmailExistsEvent.
        if (emailId.isEmpty()){
            view.showValidationError("Email id is required to login or register.","Error");
            view.isCallbackUpdate();
            view.hideProgress();

        }else {
            authService.checkEmailExists(new EmailModel(emailId));
        }
    }

    public void callSocialMediaRegistrationApi(SocialMediaRegisterRequest socialMediaRegisterRequest) {
        view.showProgress();
        authService.callSocialMediaRegistrationApi(socialMediaRegisterRequest);
    }

    public void socialMediaSignUp(Register register, List<FbPageModel> fbPageList) {
    }

    void showOffline() {
        EventBus.getDefault().post(
                new StartFragmentEvent(new OfflineFragment(), true));
    }

    void register() {
        startFragment(new RegistrationFragment());
    }

    void startIndividualBusiness() {
        startFragment(new IndividualBusinessFragment());
    }

    void forgotPassword(String emailId) {
        // Keeps the address for later. The result comes back as a ForgotPasswordEvent.
        this.emailId = emailId;
        view.showProgress("Please wait...");
        authService.forgotPassword(emailId);
    }

    /**
     * A sticky subscription also receives an event posted before this presenter registered.
     * Removing it first stops it from being delivered again on a later registration.
     */
    @Subscribe(sticky = true)
    public void checkEmail(CheckEmailExistsEvent event){
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        // A null response means the request failed, so the error message is shown instead of a
        // result.
        if (event.getResponse() == null) {
            view.isCallbackUpdate();
            view.showNetworkError(event.getErrorMsg(), false);
            return;
        }
        view.checkedEmailExists(event.getResponse());
    }

    public void toNetworkSetup() {
        // Turns remember-me on before leaving, so a later start can log in without credentials
        // when an access token is stored.
        rememberMe.set(true);
        EventBus.getDefault().post(
                new StartFragmentEvent(new YourSocialsFragmentBuilder("register", "socials").build(), true));
    }

    @Subscribe(sticky = true)
    public void socialMediaSignUp(SocialMediaSignUpEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
         // Only the flag string "false" reaches the view. Any other value just hides the progress.
         if (event.getResponse().getFlag().equals("false")) {
             view.checkedUsernameExists(event);
        }

    }

    @Subscribe(sticky = true)
    public void onForgotPassword(ForgotPasswordEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        view.hideProgress();
        // The message carried by the event is trimmed and shown as the success text.
        view.forgotPasswordSuccess(event.getErrorMsg().trim());
    }

    void setRememberMe(boolean value) {
        rememberMe.set(value);
    }

    @Subscribe(sticky = true)
    public void onLoginError(AuthEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // A plain error message takes precedence over field validation errors. A successful event
        // changes nothing here, and progress stays visible until another handler hides it.
        if (!event.isSuccess() && !TextUtils.isEmpty(event.getErrorMsg())) {
            view.hideProgress();
            view.showNetworkError(event.getErrorMsg(), false);
        } else if (!event.isSuccess() && event.getValidationError() != null) {
            view.hideProgress();
            handleValidationError(event.getValidationError());
        }
    }

    @Subscribe(sticky = true)
    public void onLogin(GetMeEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        // Continues only when the inherited isError check finds no error.
        if (!isError(event, view, false)) {
            view.closeBottomSheet();
            saveProfileImage(event.getUser(), activityContext);
            // Loads the locally stored user that the Firebase chat methods read later.
            roomUser= SprouterApplication.roomDatabase.userHolderDao().getUserData();
            isSignUp = false;
            // A one-element array lets the anonymous listener write the token, since a captured
            // local must be effectively final.
            String token[] = {""};

            // Fetching the token is asynchronous, so currentUserId is set and moveOn runs before
            // push registration completes.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (task.isSuccessful()) {
                                token[0] = task.getResult();
                                updateToken(token[0]);
                                userService.registerForPush(token[0]);
                            }
                        }
                    });
            currentUserId.set(event.getUser().getId());
            view.moveOn();
        }
    }

    /**
     * Helpers
     **/

    private void postLogin(Auth auth) {
        // Progress stays visible until one of the event handlers hides it.
        view.showProgress("Logging In");
        authService.postLogin(auth);
    }

    private void handleValidationError(ValidationError validationError) {
        Validations v = validationError.getValidations();
        // Only the first message in each field's list is shown. A null or empty list leaves that
        // field untouched.
        if (v.getUsername() != null && v.getUsername().size() > 0) {
            view.usernameError(v.getUsername().get(0));
        }
        if (v.getPassword() != null && v.getPassword().size() > 0) {
            view.passwordError(v.getPassword().get(0));
        }
    }

    private boolean validate(String username, String password) {
        boolean isValid = true;
        String passwordValid = ValidationUtils.validatePassword(
                SprouterApplication.get(), password, null, 6);
        // A non-null result is taken as the message to show for the password.
        if (passwordValid != null) {
            isValid = false;
            view.passwordError(passwordValid);
        }
        if (TextUtils.isEmpty(username)) {
            isValid = false;
            view.usernameError("Required Field*");
        }
        return isValid;
    }

    public void firebaseSignIn(Activity activity, FirebaseAuth mAuth, DatabaseReference mDatabase) {
        this.activityContext = activity;
        this.mAuth = mAuth;
        this.mDatabase = mDatabase;
        User user = roomUser;
        // Finds ChatUser children whose id field equals the local user's id. The listener fires
        // once, with the current data.
        mDatabase.child("ChatUser").orderByChild("id").equalTo(user.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // An existing entry means sign in, unless goforSignUp has just created it, in
                    // which case the presenter moves straight on.
                    if (isSignUp==false) {
                        goforSignIn();
                    } else {

                        view.moveToNextActivity();
                    }
                } else {
                    // No entry exists, so the chat account and its ChatUser record are created.
                    goforSignUp();
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                view.hideProgress();
                view.showNetworkError(error.getMessage(), false);
            }

        });
    }

    private void goforSignIn() {
            uuId = roomUser.getId();
            String email = roomUser.getId() + "@chat.example";
            String password = "PASSWORD_PLACEHOLDER";
            // Passing the activity scopes the completion listener to that activity's lifecycle.
            mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(activityContext, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        String token[] = {""};

                        FirebaseMessaging.getInstance().getToken()
                                .addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        if (task.isSuccessful()) {
                                            token[0] = task.getResult();
                                            Log.e("AppConstants", "onComplete: new Token got");
                                            updateToken(token[0]);
                                        } else {
                                            view.moveToNextActivity();
                                        }
                                    }
                                });

                    } else {
                        view.hideProgress();
                        // Falls back to a fixed message when the task carries no exception.
                        view.showNetworkError(task.getException() != null ? task.getException().getMessage() : "Chat sign in failed", false);
                    }
                }
            });

        }

    private void updateToken(String token) {
        this.newToken = token.trim();
        // Tokens/<userId> holds this user's token list. It is read once, merged with the new
        // token, and written back under its "token" child.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Tokens").child(roomUser.getId());
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            ArrayList tokenArray;
            List tokenList;

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Each child's value is parsed from its string form, for example "[abc, def]"
                    // becomes "abc, def", then "abc,def", then the list [abc, def]. Each child
                    // rebuilds tokenArray, so the last child's value is the one kept.
                    for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                        String token = snapshot1.getValue().toString();
                        //[String with spaces, String2]
                        token = token.replaceAll("\\[", "").replaceAll("\\]", "");
                        //[String with spaces, String2] -> [StringWithSpaces,String2]
                        token = token.replaceAll("\\s", "");
                        tokenArray = new ArrayList<String>(Arrays.asList(token.replaceAll("\\s", "").split(",")));
                    }
                } else {
                    // With no stored list yet, the list starts with the new token alone, and the
                    // contains check below leaves it at one entry.
                    tokenArray = new ArrayList<>();
                    tokenArray.add(newToken);
                }

                // A duplicate is skipped, so repeated logins on one device do not grow the list.
                if (tokenArray.contains(newToken)) {
                    Log.e("", "");
                } else {
                    tokenArray.add(newToken);
                }
                tokenList = new ArrayList<>(tokenArray);
                // Writes the whole list, replacing whatever was under "token". It moves on without
                // waiting for the write to finish.
                reference.child("token").setValue(tokenList);

                view.moveToNextActivity();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read still moves on and leaves the stored tokens unchanged.
                view.moveToNextActivity();
            }
        });


    }

    private void goforSignUp() {
            User user = roomUser;
            uuId = user.getId();
            String email = user.getId() + "@chat.example";
            String password = "PASSWORD_PLACEHOLDER";
            mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(activityContext, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {

                        // Marks the account as newly created, so firebaseSignIn will not try to
                        // sign in to it.
                        isSignUp = true;
                        // Replaces the reference passed to firebaseSignIn with this user's
                        // ChatUser node.
                        mDatabase = FirebaseDatabase.getInstance().getReference("ChatUser").child(uuId);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("id", uuId);
                        hashMap.put("imageURL", user.getAvatar());
                        hashMap.put("name", user.getFirstName() + " " + user.getLastName());
                        hashMap.put("search", user.getFirstName() + " " + user.getLastName());
                        // A new chat user starts with status "offline", and the search text is the
                        // same as the display name.
                        hashMap.put("status", "offline");
                        hashMap.put("username", user.getUsername());

                        mDatabase.setValue(hashMap)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        // Only a successful write goes on to token registration.
                                        if (task.isSuccessful()) {
                                            String token[] = {""};

                                            FirebaseMessaging.getInstance().getToken()
                                                    .addOnCompleteListener(new OnCompleteListener<String>() {
                                                        @Override
                                                        public void onComplete(Task<String> task) {
                                                            if (task.isSuccessful()) {
                                                                token[0] = task.getResult();
                                                                Log.e("AppConstants", "onComplete: new Token got");
                                                                updateToken(token[0]);
                                                            } else {
                                                                view.moveToNextActivity();
                                                            }
                                                        }
                                                    });
                                        }
                                    }
                                });
                    }
                }
            });
        }

    DatabaseReference.CompletionListener listener;
    ValueEventListener valueEventListener;

    public void removeListener(FirebaseAuth mAuth, DatabaseReference mDatabase) {
        // Nothing is removed unless both listener fields are non-null. removeValue deletes the
        // data at the given reference, and removeEventListener detaches the value listener.
        if (listener!=null && valueEventListener!=null){
            mDatabase.removeValue(listener);
            mDatabase.removeEventListener(valueEventListener);
        }
    }
}
