/*
 * Drives the splash screen: start loads the cached user from the Room database and, when an access
 * token is stored, asks UserService for the profile, whose answer arrives as a sticky GetMeEvent
 * in onLogin. onLogin saves the profile image and calls proceedFromSplash, which caches the user,
 * records its id, refreshes the push token and tells the view to move on. Separately,
 * firebaseSignIn looks up the cached user under ChatUser and either signs in to Firebase Auth or
 * creates an account and profile record, after which the messaging token is merged into
 * Tokens/<userId>. start must run before firebaseSignIn, because roomUser is only loaded there.
 */
package com.allelor.sprouter.view.splash.splash;

import android.app.Activity;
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
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.service.AuthService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.ClientKey;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.modules.names.FirstTimeUser;
import com.allelor.sprouter.modules.names.RememberMe;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.auth.login.LoginFragment;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class SplashPresenter extends BasePresenter {

    private final ISplashView view;
    private final AuthService authService;
    private final UserService userService;
    private final BooleanPreference rememberMe;
    private final BooleanPreference firstTimeUser;
    private final StringPreference accessToken;
    private final StringPreference currentUserId;
    private final StringPreference fcmToken;
    /**
     * Stored by start and passed to saveProfileImage when the profile event arrives.
     */
    private Activity activity;

    private
    FirebaseAuth mAuth;
    private
    DatabaseReference mDatabase;
    String uuId;

    private
    boolean isSignUp = false;
    private
    boolean isFirebaseSetupDone = false;

    /**
     * Loaded in start and read by firebaseSignIn, goforSignIn and goforSignUp; it is null until
     * start has run.
     */
    private User roomUser;
    private boolean isMatched;
    /**
     * Holds the trimmed token from the latest updateToken call and is read later by that call's
     * database listener.
     */
    private Object newToken;

    ValueEventListener valueEventListener;

    DatabaseReference.CompletionListener DatabaseRef;
    Activity activityContext;
    File file = null;
    OutputStream os = null;


    /**
     * Qualifier annotations choose which stored preference each parameter receives; instances are
     * built by SplashPresenter$$InjectAdapter.
     */
    @Inject
    SplashPresenter(ISplashView view,
                    AuthService authService,
                    UserService userService,
                    @RememberMe BooleanPreference rememberMe,
                    @FirstTimeUser BooleanPreference firstTimeUser,
                    @AccessToken StringPreference accessToken,
                    @CurrentUserId StringPreference currentUserId,
                    @ClientKey StringPreference fcmToken) {

        this.view = view;
        this.authService = authService;
        this.userService = userService;
        this.rememberMe = rememberMe;
        this.firstTimeUser = firstTimeUser;
        this.accessToken = accessToken;
        this.currentUserId = currentUserId;
        this.fcmToken = fcmToken;

    }

    void start(Activity activity) {
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        this.activity = activity;

        // With a stored token, firstTimeUser becomes true and login_Register then opens
        // LoginFragment; without one it becomes false and onboarding is shown. The profile
        // requested by getMe(false) comes back through onLogin.
        if (accessToken.get() != null) {
            this.view.setRememberMe(true);
            firstTimeUser.set(true); // if access token exist make true for splash screen
            this.view.showLoadingBar();
            userService.getMe(false);
        } else {
            this.view.setRememberMe(false);
            firstTimeUser.set(false); // if access token is null make false for splash screen
        }
    }

    public void proceedFromSplash(User user) {
        this.view.setRememberMe(true);

        SprouterApplication.roomDatabase.userHolderDao().updateUserData(user);

        try {
            // A one-element array lets the anonymous listener write the token, since captured
            // locals must be effectively final.
            final String[] token = {""};

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        token[0] = task.getResult();
                        updateToken(token[0]);
                        // Push registration happens when no token is stored or the new one
                        // differs; for example, stored "a" and fetched "b" registers "b", while a
                        // fetched "a" skips it.
                        if (!fcmToken.isSet()) {
                            userService.registerForPush(token[0]);
                        } else {
                            if (!token[0].equals(fcmToken.get())) {
                                userService.registerForPush(token[0]);
                            }
                        }
                    }
                }
            });

            // Runs right after the listener is attached, so the user id is stored before the token
            // result arrives.
            currentUserId.set(user.getId());

        } catch (Exception e) {
        }
        // Reached whether or not the block above throws, because the catch does nothing.
        this.view.moveOn();

    }

    /**
     * Sticky delivery lets a profile event posted before this presenter registered still reach it;
     * removing it stops it from being delivered again on a later registration.
     */
    @Subscribe(sticky = true)
    public void onLogin(GetMeEvent event) {
        // clear sticky login event
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (isError(event, this.view, false)) return;

        saveProfileImage(event.getUser(), activity);
        proceedFromSplash(event.getUser());
    }

    public void login_Register() {
        // Reads the flag written by start: false leads to onboarding and true leads to the login
        // screen.
        if (!firstTimeUser.get()) {
            view.openOnBoardingScreens();
        } else {
            this.startFragment(new LoginFragment());
        }
    }

    public void setFirstUser() {
        this.view.checkFirstUserLogin(true);
    }

    /**
     * Keeps the activity, auth and database references for the sign-in and sign-up callbacks; the
     * query matches ChatUser children whose id equals the cached user's id.
     */
    public void firebaseSignIn(Activity activityContext, FirebaseAuth mAuth, DatabaseReference mDatabase) {
        this.activityContext = activityContext;
        this.mAuth = mAuth;
        this.mDatabase = mDatabase;

        User roomUser = this.roomUser;
        Log.e("splash_screen", "firebaseSignIn");
        this.mDatabase.child("ChatUser").orderByChild("id").equalTo(roomUser.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // An existing record means the chat account already exists, so the code signs in;
                // a missing one leads to creating the account. A cancelled query also moves on, so
                // the splash never waits on a failed read.
                if (snapshot.exists()) {
                    if (!isSignUp) {
                        Log.e("splash_screen", "firebaseSignIn onDataChange");
                        goforSignIn();
                    } else {
                        Log.e("splash_screen", "firebaseSignIn onDataChange(isSignUp fale)");
                        view.moveToNextActivity();
                    }
                } else {
                    goforSignUp();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("splash_screen", "firebaseSignIn onCancelled: " + error.getMessage());
                view.moveToNextActivity();
            }
        });

    }

    private void goforSignIn() {
        uuId = roomUser.getId();
        // The chat login email is the user id with a fixed domain appended; goforSignUp builds the
        // same address, so the two must stay in step.
        String s = uuId + "@chat.example";
        // The activity-scoped listener is dropped when activityContext stops, so a result arriving
        // afterwards is not handled.
        mAuth.signInWithEmailAndPassword(s, "<CHAT_USER_PASSWORD>").addOnCompleteListener(activityContext, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {

                    final String[] token = {""};

                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (task.isSuccessful()) {
                                token[0] = task.getResult();
                                Log.e("AppConstants", "onComplete: new Token got");
                                updateToken(token[0]);

                            }
                        }
                    });
                }
            }
        });
    }

    // Adds the token to the list stored under Tokens/<userId>/token if it is not there yet
    private void updateToken(String token) {
        newToken = token.trim();

        // The path uses the user read fresh from Room here rather than roomUser, so
        // proceedFromSplash's updateUserData call is reflected.
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Tokens").child((SprouterApplication.roomDatabase.userHolderDao().getUserData()).getId());
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            ArrayList tokenArray;
            List tokenList;

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Each child value's text has brackets and whitespace removed and is split on
                    // commas; for example "[abc, def]" becomes ["abc", "def"]. With several
                    // children, the list kept is the one parsed from the last child.
                    for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                        String str = snapshot1.getValue().toString();
                        str = str.replaceAll("\\[", "").replaceAll("\\]", "");
                        tokenArray = new ArrayList<>(Arrays.asList(str.replaceAll("\\s", "").split(",")));
                    }
                } else {
                    // With no node yet, the list starts with the new token, so the contains check
                    // below finds it and adds nothing more.
                    tokenArray = new ArrayList<>();
                    tokenArray.add(newToken);
                }

                if (!tokenArray.contains(newToken)) {
                    tokenArray.add(newToken);
                } else {
                    Log.e("", "");
                }
                tokenList = new ArrayList<>(tokenArray);

                // Writes the whole list back under the "token" child, replacing what was stored
                // there.
                reference.child("token").setValue(tokenList);
            }


            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("AppConstants", "updateToken onCancelled: " + error.getMessage());
            }
        });

    }

    private void goforSignUp() {
        User user = roomUser;
        uuId = user.getId();
        Log.e("spash_screen", "goforSignUp");
        String s = uuId + "@chat.example";
        mAuth.createUserWithEmailAndPassword(s, "<CHAT_USER_PASSWORD>").addOnCompleteListener(activityContext, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // Set before the profile write finishes, so a later firebaseSignIn treats this
                    // user as already signed up.
                    isSignUp = true;
                    Log.e("spash_screen", "goforSignUp createUserWithEmailAndPassword onComplete");
                    // Replaces the reference passed to firebaseSignIn with the user's own ChatUser
                    // node, so later uses of mDatabase point there.
                    mDatabase = FirebaseDatabase.getInstance().getReference("ChatUser").child(uuId);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", uuId);
                    map.put("imageURL", user.getAvatar());
                    // The name and search fields both hold "first last", for example "Ada Lee" for
                    // first name Ada and last name Lee.
                    map.put("name", user.getFirstName() + " " + user.getLastName());
                    map.put("search", user.getFirstName() + " " + user.getLastName());
                    map.put("status", "offline");
                    map.put("username", user.getUsername());
                    mDatabase.setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // The token is fetched and stored only after the profile write
                            // succeeds, so a failed write leaves Tokens unchanged.
                            if (task.isSuccessful()) {
                                Log.e("spash_screen", "goforSignUp  onComplete");
                                final String[] token = {""};

                                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        if (task.isSuccessful()) {
                                            token[0] = task.getResult();
                                            Log.e("AppConstants", "onComplete: new Token got");
                                            updateToken(token[0]);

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

    public void removeListener(FirebaseAuth mFirebaseAuth, DatabaseReference mDatabaseref) {
        Log.e("spash_screen", "removeListener");
        // Acts only when both the completion listener and the value listener fields are set; it
        // then deletes the value at the given reference and detaches the listener.
        if (DatabaseRef != null && valueEventListener != null) {
            mDatabaseref.removeValue(DatabaseRef);
            mDatabaseref.removeEventListener(valueEventListener);
        }
    }

}
