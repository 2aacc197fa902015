/*
 * Runs the splash screen's timing and routing. When the view is created, it reads the launching
 * intent's extras and the user stored in the Room database. After a 500 ms delay, it asks the
 * presenter either to start from scratch, if no user is stored, or to continue with that user. The
 * ISplashView methods send the user to NavActivity, AuthActivity or OnBoardingActivity, finishing
 * the host activity each time. setRememberMe must be called before moveOn, because moveOn branches
 * on the flag it sets.
 */
package com.allelor.sprouter.view.splash.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.modules.names.GetMe;
import com.allelor.sprouter.modules.names.RecentSearchUsers;
import com.allelor.sprouter.utils.NetworkUtils;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.auth.AuthActivity;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.onBoardingScreens.OnBoardingActivity;
import com.allelor.sprouter.view.services.FirebaseStatusService;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SplashFragment extends BaseFragment implements ISplashView {

    @Inject
    SplashPresenter presenter;

    @GetMe
    @Inject
    BooleanPreference getMe;

    @RecentSearchUsers
    @Inject
    BooleanPreference recentSearchUsers;

    @BindView(R.id.xIvSplashLogo)
    ImageView mIvSplashLogo;

    @BindView(R.id.iv_loader)
    ImageView ivLoader;

    private FirebaseAuth mAuth;
    private DatabaseReference mDatabase;
    private boolean isRememberMe, isFirstUser;
    Bundle bundle;
    private String userId;
    private boolean isNotificationForTokenExpiry,isNotificationForPost,isNotificationForChat,isNotificationForAdd;
    private boolean isUserDataFound;
    private User roomUser, userRoomData;
    private Handler splashHandler;
    private Runnable splashRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sendPageHit("SplashScreen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        setUnbinder(ButterKnife.bind(this, view));


        // roomUser is read here for setUserStatus; the same query runs again in onViewCreated for
        // the routing decision.
        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();


        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.dark_blue));

        }
        setAuthInstance();
        setDatabaseInstance();
        // Both preferences are cleared on every view creation, so each launch starts with them
        // false.
        recentSearchUsers.set(false);
        getMe.set(false);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the intent has no extras, bundle stays null, and moveToNextActivity then fails on its
        // first bundle access and falls into its catch.
        try {
            bundle = getActivity().getIntent().getExtras();

        }
        catch (Exception e){
        }


        userRoomData = SprouterApplication.roomDatabase.userHolderDao().getUserData();

        // Whether a stored user exists decides which presenter entry point the delayed runnable
        // takes.
        if(userRoomData==null){

            isUserDataFound = false;

        }else {

            isUserDataFound = true;
        }

        loadSplashFragment();


    }


    private void loadSplashFragment(){

        // The no-argument Handler uses the calling thread's looper, here the main thread, so the
        // runnable runs on the UI thread 500 ms later. onDestroyView cancels it if the view goes
        // away first.
        splashHandler = new Handler();
        splashRunnable = new Runnable(){
            public void run() {

                if(!isUserDataFound) {
                    presenter.start(getActivity());
                }
                else {

                    presenter.proceedFromSplash(userRoomData);
                }

            }
        };
        splashHandler.postDelayed(splashRunnable, 500);

    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
        // The listener is removed only when both Firebase references exist; onCreateView creates
        // them.
        if (mAuth != null && mDatabase != null) {
            presenter.removeListener(mAuth, mDatabase);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending runnable stops the presenter from being started after the view is
        // gone.
        if (splashHandler != null && splashRunnable != null) {
            splashHandler.removeCallbacks(splashRunnable);
        }
        super.onDestroyView();
    }

    @Override
    protected final List<Object> getModules() {
        // Supplies SplashModule with this fragment, so the object graph can hand it out as
        // ISplashView.
        return Arrays.asList((Object) new SplashModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void moveOn() {



            // The status service starts only when there is a connection. If it fails to start, the
            // error is logged and navigation still goes ahead.
            boolean internetConnectivity = checkForInternetConnectivity();

            if(internetConnectivity) {

                try {
                    getActivity().startService(new Intent(getActivity(), FirebaseStatusService.class));
                } catch (Exception e) {

                    Log.e("Exception", e.getMessage());

                }
            }


        // isRememberMe comes from setRememberMe and defaults to false, so without that call the
        // user is sent to AuthActivity.
        if(isRememberMe){
            moveToNextActivity();
        }
        else {
            Intent intent = new Intent(getContext(), AuthActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The host activity is finished before the next one starts, so pressing back on the
            // new screen does not return to the splash.
            getActivity().finish();
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, 0);

        }

    }

    @Override
    public void moveToNextActivity(){

        // Marks the stored user as active in Firebase before leaving the splash.
        setUserStatus();

        Intent intent = new Intent(getContext(), NavActivity.class);
        int dmFlag=0;
        String pageID="posting";

        // pageID and dmFlag choose the extra that NavActivity receives. If a posting key is
        // present, pageID stays posting. A moredataId of 42 gives user_dm 42 with dmFlag 1.
        // Otherwise the id extra is matched: id dm gives notification dm, and an unmatched id such
        // as x gives app_update.
        try{

            boolean flag= bundle.containsKey("posting");

            if(!flag) {

                if (bundle.containsKey("moredataId")) {
                    if (bundle.get("moredataId").toString() != null) {
                        userId = bundle.get("moredataId").toString();
                        pageID = userId;
                        dmFlag = 1;
                    } else {
                        pageID = "";
                    }
                } else {

                    // If the id key is missing, getString returns null and the equals call throws
                    // into the catch below.
                    if (bundle.getString("id").equals("follow")) {

                        pageID ="add_user";
                    } else if(bundle.getString("id").equals("token")){

                        pageID ="token_expiry";

                    }else if(bundle.getString("id").equals("feeds")){

                        pageID ="feeds";

                    }else if(bundle.getString("id").equals("dm")){

                        pageID ="dm";

                    }else if(bundle.getString("id").equals("unipost")){

                        pageID ="unipost";

                    }else if(bundle.getString("id").equals("profile")){

                        pageID ="profile";

                    }else if(bundle.getString("id").equals("social_networks")){

                        pageID ="social_networks";

                    }else if(bundle.getString("id").equals("custom_links")){

                        pageID ="custom_links";

                    }else if(bundle.getString("id").equals("file_upload")){

                        pageID ="file_upload";

                    }else if(bundle.getString("id").equals("share_profile")){

                        pageID ="share_profile";

                    }else if(bundle.getString("id").equals("posting")){

                        pageID ="posting";

                    }else if(bundle.getString("id").equals("add_background")){

                        pageID ="add_background";

                    }else if(bundle.getString("id").equals("insights")){

                        pageID ="insights";

                    }else {

                        pageID="app_update";
                    }

                }
            }
        }catch (Exception e){

            // Any exception from reading the extras, including a null bundle, lands here. After
            // logging, pageID is reset to empty and dmFlag to 0, so NavActivity gets an empty
            // notification extra.
            Log.e("Exception", e.getMessage());
            pageID = "";
            dmFlag = 0;
        }

        // The user_dm and notification branches both set CLEAR_TASK with NEW_TASK, so NavActivity
        // starts as the root of a new task.
        if (dmFlag != 0) {
            intent.putExtra("user_dm", pageID);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        } else if (dmFlag == 0) {
            intent.putExtra("notification", pageID);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        getActivity().finish();
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fade_in, 0);

    }

    @Override
    public void openOnBoardingScreens(){

        // Any exception while leaving for the onboarding screens is swallowed, and the splash
        // stays on screen.
        try {

            Intent intent = new Intent(getActivity(), OnBoardingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().finish();
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.fade_in, 0);

        }catch (Exception e){
        }
    }

    private void setUserStatus(){

        try {
            // If roomUser is null, getId throws and the catch prints the trace, so no status is
            // written.
            final String id = roomUser.getId();

        // Writes true to UserStatus/<user id>/IsActivated in the Realtime Database.
        DatabaseReference mUserDatabase = FirebaseDatabase.getInstance().getReference("UserStatus").child(id).child("IsActivated");
        mUserDatabase.setValue(true);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRememberMe(boolean value) {

         // A false value also calls presenter.setFirstUser, and moveOn later reads the stored
         // flag.
         if(!value){
             isRememberMe = false;
             presenter.setFirstUser();


         }
         else {
             isRememberMe = true;
         }


    }

    @Override
    public void showLoadingBar() {

        Context context = SplashFragment.this.getContext();

        // The loader appears only when both network checks pass; otherwise its visibility stays as
        // the layout set it.
        if(NetworkUtils.hasNetworkConnection(context)) {
            if(NetworkUtils.isConnected(context)){
                ivLoader.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void checkFirstUserLogin(boolean isfirstuser) {

        // Only a first user triggers presenter.login_Register; the flag is stored either way.
        if(isfirstuser){
            this.isFirstUser = isfirstuser;
            presenter.login_Register();
        }else this.isFirstUser = isfirstuser;
    }

    private void setAuthInstance(){

        mAuth = FirebaseAuth.getInstance();

    }

    private void setDatabaseInstance(){

        mDatabase = FirebaseDatabase.getInstance().getReference();

    }

}
