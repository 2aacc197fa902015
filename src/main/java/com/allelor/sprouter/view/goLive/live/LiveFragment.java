/*
 * Screen for setting up a live broadcast. It reads which networks the stored user has verified,
 * lets the user choose YouTube and/or Facebook targets, a title, a description and a privacy
 * level, and passes them to StreamLiveFragment in a Bundle. Facebook linking runs a LoginManager
 * login and then three chained Graph requests (profile, managed pages, granted permissions).
 * YouTube linking runs an AppAuth code flow or a refresh-token call. Both end in
 * presenter.sendNetworkData, and the success callback then marks the provider as connected. The
 * is/has flags, token fields, page and bundle are shared by all these callbacks, so their values
 * reflect whichever flow wrote last. The toolbar action starts the go-live chain: permission
 * request, terms check, getdesp, getselectedpages, gotonextpage.
 */
package com.allelor.sprouter.view.goLive.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.allelor.module_commons.utils.IntentFactory;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.FbPermissions;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.PageModel;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.notifications.Client;
import com.allelor.sprouter.view.goLive.streamLive.StreamLiveFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.offline.OfflineFragment;
import com.allelor.sprouter.view.sociallink.Youtubelogin.YoutubeApiService;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.ChannelResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.Channel_items;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.Refreshtoken_model;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.Snippet_items;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.BrowserAllowList;
import net.openid.appauth.browser.VersionedBrowserMatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements ILiveView for its presenter and the AskPermission PermissionCallback/ErrorCallback
 * pair, so the outcome of the camera and audio request arrives in the onShow… and onPermissions…
 * methods at the end of the class.
 */
public class LiveFragment extends BaseFragment implements ILiveView, PermissionCallback, ErrorCallback {

    /**
     * ButterKnife binds the views below in onCreateView, so they can only be used after that call.
     * The two network switches also serve as the per-network selection controls.
     */
    @BindView(R.id.iv_network_YT)
    ImageView iv_network_YT;
    @BindView(R.id.iv_network_FB)
    ImageView iv_network_FB;
    @BindView(R.id.sw_network_YT)
    Switch sw_network_YT;
    @BindView(R.id.sw_network_FB)
    Switch sw_network_FB;
    @BindView(R.id.et_broadcast_title)
    EditText et_broadcasttitle;
    @BindView(R.id.et_broadcast_desp)
    EditText et_broadcastdesp;
    @BindView(R.id.tv_terms)
    TextView tv_terms;
    @BindView(R.id.divider_page)
    View divider_page;
    @BindView(R.id.tv_pages)
    TextView tv_pages;
    @BindView(R.id.recyclerview_facebook)
    RecyclerView recyclerview_facebook;
    @BindView(R.id.tv_textlength)
    TextView tvPostLength;
    @BindView(R.id.tv_desplength)
    TextView tv_desplength;
    @BindView(R.id.rdbtn_public)
    CheckBox rdbtn_public;
    @BindView(R.id.rdbtn_private)
    CheckBox rdbtn_private;
    @BindView(R.id.layout_fb)
    LinearLayout layout_fb;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.sw_terms)
    Switch sw_terms;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //Privates
    private boolean isfacebookCancelled;
    /**
     * Token data for the network being linked. checkSession fills these from the stored YouTube
     * entry, and the Facebook and YouTube login callbacks overwrite them, so they hold the values
     * of whichever flow wrote last.
     */
    private String expires_in;
    private String expires_at;
    private String refresh_token;
    /**
     * Null until YoutubeLogin creates it for a new attempt. onActivityResult then updates it with
     * the response or error.
     */
    private AuthState authState;
    /**
     * Only one AppAuth service exists at a time: YoutubeLogin disposes the previous one before
     * creating a new one, and onDestroy disposes the last.
     */
    private AuthorizationService mAuthService;
    private String profilePicUrl;
    private String username;
    private String name;
    private String email;
    private String slug;
    private String token;
    private String nickname;
    private String token_secret;
    private String provider_id;
    private String fb_provider_id;
    /**
     * User-level Facebook token. getselectedpages pairs it with fb_provider_id to target the
     * user's own wall when a privacy box is ticked.
     */
    String fb_usertoken;

    //Booleans
    private Boolean hasYoutubetoken = false, hasFacebooktoken = false,
            isSelectedYoutube = false, isSelectedFacebook = false,
            isYoutubeConnected = false, isFacebookConnected = false;

    /**
     * Set together with hasFacebooktoken in checkSession and success. onFacebookClick shows the
     * expiry dialog only when hasFacebooktoken is false and this flag is true.
     */
    private boolean hasFacebookTokenExpired = false;

    //Others
    AuthorizationResponse resp;
    /**
     * SDK-cached token read in checkSession, replaced by the token from a successful login.
     */
    AccessToken accessToken;

    @Inject
    LivePresenter presenter;
    /**
     * Targets collected by getselectedpages. clearplaceholders reads it, which works only because
     * gotonextpage is reached after getselectedpages has assigned it.
     */
    ArrayList<PageModel> finalList;
    /**
     * Rebuilt from page in checkSession and again after the Facebook permissions call.
     * getselectedpages reads the ticked row positions from it.
     */
    FbPageSelectionAdapter adapter;
    /**
     * Ticked adapter rows, copied fresh on each getselectedpages call. Each value is an index into
     * page.
     */
    ArrayList<Integer> itemposition;


    //Constants
    private static final int RC_AUTH = 100;
    /**
     * Request code handed to AskPermission. The callbacks ignore it, because this is the only
     * request the fragment makes.
     */
    private static final int REQUEST_PERMISSIONS = 20;
    /**
     * Facebook pages the user manages. It comes from the stored network in checkSession or from
     * the accounts Graph response.
     */
    List<FbPageModel> page;
    Refreshtoken_model refreshtoken_model;
    /**
     * Serializable copy of finalList that is stored in bundle under fb_pages.
     */
    ArrayList<PageModel> selectedpages;
    String title, desp;
    /**
     * Read permissions requested in connectFB. They cover the profile fields asked for in the
     * Graph me call.
     */
    List<String> permissionNeeds = Arrays.asList("email", "public_profile", "user_link", "user_hometown", "user_gender", "user_birthday", "user_age_range", "user_location");
    /**
     * Publish permissions requested right after the read permissions in connectFB.
     */
    List<String> publish_permissions = Arrays.asList("publish_video","manage_pages","publish_pages");
    //Font
    Typeface fontTypeFaceTitle, fontTypeFaceDesc;
    /**
     * The dialog last shown by showDailogForTokenExpiration or createChanneldialog.
     * createChanneldialog sets it back to null when its dialog is dismissed.
     */
    private MaterialDialog currentDialog;
    String dob, gender, location, hometown, age_range;

    //Facebook
    CallbackManager callbackManager;
    /**
     * Null until a privacy box is ticked during getselectedpages: 1 for private, 0 for public. It
     * keeps its last value across later calls even if both boxes are later cleared.
     */
    Integer privacy;
    private Boolean haspermissions = false;
    /**
     * Copied from haspermissions when the fragment is constructed, so it starts false. onSuccess
     * sets it to true, and after that onActivityResult stops forwarding Facebook results to
     * callbackManager.
     */
    Boolean isCallback = haspermissions;
    /**
     * Page list filled by the accounts callback and sent to the presenter. page refers to this
     * same list object until the permission check replaces pageModel with a new empty list.
     */
    List<FbPageModel> pageModel = new ArrayList<>();
    /**
     * Arguments for StreamLiveFragment, gathered over time. onYoutubeClick and success may write
     * yt_token and the selection flags before gotonextpage adds title and description. The same
     * Bundle object is reused on the next navigation.
     */
    Bundle bundle = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates and binds the layout, reads the saved session, and wires up the counters, keyboard
     * hiding and toolbar.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_live, container, false);
        ((NavActivity) getActivity()).hideNavigation();
        // Binding has to happen before checkSession and setToolbar, because both touch bound
        // views. The unbinder is handed over through setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));
        toolbar.setTitle("GoLive");
        // Dims or brightens the network icons and builds the page adapter. The adapter is attached
        // to the list only later, in onFacebookClick.
        checkSession();

        int color = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor is only available from API 21, so older devices keep their
        // default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }

        // Uses the container's context for the layout manager. Rows come from the adapter set in
        // onFacebookClick or in the permissions callback.
        recyclerview_facebook.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // These two typefaces style the title and body of the token-expiry dialog.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        // This manager receives Facebook results through onActivityResult; connectFB replaces it
        // with a fresh one on every login attempt.
        callbackManager = CallbackManager.Factory.create();

        //ToolBar
        setToolbar();

        //Showing the length of the text entered in the title

        et_broadcasttitle.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Shows the current length against 100; for example, 12 typed characters display
                // as 12/100. It only reports the count and does not trim the text.
                tvPostLength.setText(et_broadcasttitle.getText().length() + "/100");
            }
        });

        //Showing the length of the text entered in the desp.

        et_broadcastdesp.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Same counter for the description against 280; for example, 45 characters display
                // as 45/280.
                tv_desplength.setText(et_broadcastdesp.getText().length() + "/280");
            }
        });

        //scroll view hides the keyboard on touch

        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the soft keyboard on any touch inside the scroll view.
                InputMethodManager inputMethodManager = (InputMethodManager)
                        FacebookSdk.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // after the keyboard is hidden.
                return false;
            }
        });

        return view;
    }

    //disable toggle
    @OnTouch(R.id.sw_network_FB)
    public boolean facebookSwitchStatus(Switch sw, MotionEvent event) {
        // Consumes only move events, so the switch cannot be dragged and changes only by a tap,
        // which triggers onFacebookClick. For move events getAction and getActionMasked give the
        // same value, so both tests agree.
        if(event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return false;
        }
    }

    @OnTouch(R.id.sw_network_YT)
    public boolean youtubeSwitchStatus(Switch sw, MotionEvent event) {
        // Same drag blocking for the YouTube switch, so only a tap that reaches onYoutubeClick
        // changes it.
        if(event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return false;
        }
    }

    @OnTouch(R.id.sw_terms)
    public boolean terms_conditionsSwitchStatus(Switch sw, MotionEvent event) {
        // Same drag blocking for the terms switch. onPermissionsGranted reads its checked state.
        if(event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return false;
        }
    }

    //button press

    @OnClick(R.id.rdbtn_public)
    void onRadioPublicClick()
    {
        // The two boxes form an exclusive pair that can also both be clear. Ticking public clears
        // private, and unticking public leaves both clear, which adds no wall target in
        // getselectedpages.
        if(  rdbtn_public.isChecked() )
        {
            rdbtn_public.setChecked(true);
            rdbtn_private.setChecked(false);
        }
        else
        {
            rdbtn_public.setChecked(false);
        }
    }

    @OnClick(R.id.rdbtn_private)
    void onRadioPrivateClick()
    {
        // Mirror of the public handler: ticking private clears public.
        if(  rdbtn_private.isChecked() )
        {
            rdbtn_private.setChecked(true);
            rdbtn_public.setChecked(false);
        }
        else
        {
            rdbtn_private.setChecked(false);
        }
    }



    //login method
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //for youtube
        if(requestCode == RC_AUTH){
            // Only a non-null result intent from the YouTube sign-in is processed.
            if (intent != null) {
                try {
                    resp = AuthorizationResponse.fromIntent(intent);
                    final AuthorizationException ex = AuthorizationException.fromIntent(intent);
                    // authState records the response or the error before the code branches on it.
                    authState.update(resp, ex);
                    // A null response means the flow ended with an error. The cancel case is
                    // recognized by its description text so that no toast is shown for it, and the
                    // YouTube selection and switch are reset.
                    if (resp == null){
                        if(!ex.errorDescription.contains("User cancelled flow")) {
                            Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                        isSelectedYoutube = false;
                        if(sw_network_YT.isChecked()){
                            sw_network_YT.setChecked(false);
                        }
                        hideProgress();
                    }else {
                        // The sign-in returned an authorization code, which performtokenrequest
                        // now exchanges for tokens.
                        performtokenrequest();
                    }

                }catch (Exception e){
                    // Any exception thrown while handling the result only produces the failure
                    // toast.
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)
                && !isCallback) {
            // Facebook results are forwarded only while isCallback is false, that is, before this
            // fragment has seen a successful login callback.
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the presenter's lifecycle in step with the fragment's.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the presenter before the fragment itself pauses.
        presenter.onPause();
        super.onPause();
    }


    //check if facebook/youtube have registered in the userholder
    private void checkSession() {
        // Both icons start dimmed; the loop below brightens each verified network.
        iv_network_YT.setAlpha(.5f);
        iv_network_FB.setAlpha(.5f);
        Date currentTime = Calendar.getInstance().getTime();
        // With no stored user, the presenter is asked to fetch it. The flags then stay false and
        // page stays null for this view.
        if(SprouterApplication.roomDatabase.userHolderDao().getUserData() == null){
            presenter.getme();
        }else {
            List<Network> networks = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();

            for (Network network : networks) {
                // Only verified entries count, and other slugs are skipped. If the list has two
                // entries for the same slug, the later one overwrites the fields.
                if (network.getSlug().equals("youtube") && network.getIsVerified()) {
                    isYoutubeConnected = true;
                    iv_network_YT.setAlpha(1.0f);
                    name = network.getName();
                    username = network.getUsername();
                    refresh_token = network.getRefresh_token();
                    token = network.getToken();
                    slug = network.getSlug();
                    provider_id = network.getProviderId();
                    email = network.getEmail();
                    profilePicUrl = network.getAvatar();
                    expires_at = network.getExpires_at();
                    Date dateObject = null;

                    try {
                        // Expects expires_at as year-month-day hour:minute:second, the shape the
                        // login flows build. A lenient parse also accepts their unpadded month,
                        // day and hour.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        dateObject = formatter.parse(expires_at);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // A positive compareTo means the current time is past the expiry.
                    // hasYoutubetoken then becomes false, and the next YouTube switch tap
                    // refreshes the token.
                    if (currentTime.compareTo(dateObject) > 0) {
                        hasYoutubetoken = false;
                    } else {
                        hasYoutubetoken = true;
                    }
                } else if (network.getSlug().equals("facebook") && network.getIsVerified()) {
                    // For Facebook, connectivity depends on the SDK's cached profile and token,
                    // not on a stored expiry. If either is missing, the token is treated as
                    // expired.
                    Profile profile = Profile.getCurrentProfile();
                    accessToken = AccessToken.getCurrentAccessToken();
                    isFacebookConnected = true;
                    if (profile != null && accessToken != null) {
                        iv_network_FB.setAlpha(1.0f);
                        hasFacebooktoken = true;
                        hasFacebookTokenExpired = false;
                        fb_provider_id = network.getProviderId();
                        fb_usertoken = network.getToken();
                        // The stored pages become the adapter rows, and adapter positions index
                        // into this list.
                        page = network.getPages();
                    } else {
                        iv_network_FB.setAlpha(.5f);
                        hasFacebooktoken = false;
                        hasFacebookTokenExpired = true;
                    }
                }
            }
        }
        // The adapter is created here even when page is still null.
        adapter = new FbPageSelectionAdapter(page);
    }

    /**
     * Resets the form after navigation, so coming back shows empty fields. setChecked changes
     * state without calling the OnClick handlers, so none of the switch click logic runs here.
     */
    private void clearplaceholders(){
        et_broadcastdesp.getText().clear();
        et_broadcasttitle.getText().clear();
        isSelectedYoutube = isSelectedFacebook = false;

        if(sw_terms.isChecked()){
            sw_terms.setChecked(false);
        }
        if(sw_network_FB.isChecked()){
            sw_network_FB.setChecked(false);
        }

        if(sw_network_YT.isChecked()){
            sw_network_YT.setChecked(false);
        }

        if(rdbtn_private.isChecked()){
            rdbtn_private.setChecked(false);
        }
        if(rdbtn_public.isChecked()){
            rdbtn_public.setChecked(false);
        }

        // Both lists were filled by getselectedpages and the adapter during the same go-live
        // press, so they are non-null here.
        if(!finalList.isEmpty()){
            finalList.clear();
        }

        if(!adapter.itemposition.isEmpty()){
            adapter.itemposition.clear();
        }

    }

    /**
     * Requests camera and microphone together. The outcome arrives in onPermissionsGranted,
     * onPermissionsDenied, onShowRationalDialog or onShowSettings.
     */
    private void askpermission(){

        new AskPermission.Builder(this).setPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        )
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);

    }

    /**
     * Sets up the toolbar: back arrow, menu, and the menu action that starts going live.
     */
    private void setToolbar(){
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.inflateMenu(R.menu.menu_start);
        // The back arrow hides the keyboard and then passes back handling to the activity.
        toolbar.setNavigationIcon(R.drawable.back_white);

        //eventhandlers
        toolbar.setNavigationOnClickListener(v -> {
            // Handle navigation icon press
            hideKeyboard(v);
            getActivity().onBackPressed();
        });

        // Any menu item starts the go-live chain through askpermission, after hiding the keyboard.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                hideKeyboard(getView());
                askpermission();
                return true;
            }
        });
    }

    /**
     * Empty fields fall back to a default title and description. Text made only of spaces is kept
     * as typed because only length 0 is tested. The method always continues into getselectedpages.
     */
    private void getdesp(){

        if(et_broadcasttitle.getText().toString().length() == 0){
            title = "Sprouter livestream";
        }else {
            title = et_broadcasttitle.getText().toString();
        }
        if(et_broadcastdesp.getText().toString().length() == 0){
            desp = "Checkout streaming from Sprouter";
        }else {
            desp = et_broadcastdesp.getText().toString();}
        getselectedpages();
    }

    /**
     * Collects the Facebook targets, checks the selection and navigates or shows an error.
     * Example: with three pages, rows 0 and 2 ticked and private ticked, finalList holds page 0,
     * page 2 and the user's wall, and privacy becomes 1.
     */
    private void getselectedpages() {
        // Fresh lists on every call, so repeated presses do not accumulate targets.
        finalList = new ArrayList<>();
        itemposition = new ArrayList<>();

        // Pages are read only when the user has some and the adapter holds models. Each ticked
        // position is looked up in page.
        if(page != null && !page.isEmpty() && adapter.pageModels != null){
            itemposition.addAll(adapter.itempositionArray());

            for(int i=0 ; i<itemposition.size(); i++){
                String accesstoken = page.get(itemposition.get(i)).getAccesstoken();
                String id = page.get(itemposition.get(i)).getId();

                finalList.add(new PageModel(accesstoken,id));
            }
        }

        //If private then saving facebook token or public saving facebook token
        if (rdbtn_private.isChecked()){
            // Ticking either privacy box is what adds the user's own wall as a target. With
            // neither ticked, only pages are added and privacy keeps any earlier value.
            finalList.add(new PageModel(fb_usertoken,fb_provider_id));
            privacy = 1;
        }else if(rdbtn_public.isChecked()){
            finalList.add(new PageModel(fb_usertoken,fb_provider_id));
            privacy = 0;
        }

        // Copies finalList into new PageModel objects so that the bundle holds a serializable
        // ArrayList.
        selectedpages = new ArrayList<>();
        selectedpages.clear();
        for (int i = 0; i < finalList.size(); i++)
        {
            selectedpages.add(new PageModel(finalList.get(i).getAccesstoken(), finalList.get(i).getId()));
        }

        bundle.putSerializable("fb_pages", selectedpages);

        // The privacy key is written only once a box has been ticked in some call.
        if(privacy!=null) {
            bundle.putInt("fb_privacy", privacy);
        }

        // Whether Facebook counts as selected depends only on whether any target was collected,
        // even when the Facebook switch is off.
        if(finalList.isEmpty()){
            isSelectedFacebook = false;
        }else {
            isSelectedFacebook = true;
        }

        // Bitwise OR on the two switch states; the result is true when either switch is on.
        Boolean check = sw_network_FB.isChecked() | sw_network_YT.isChecked();

        if( check ) {
            // The condition reduces to isSelectedYoutube or isSelectedFacebook. Trace: Facebook
            // on, nothing ticked and YouTube selected passes this test but fails the inner
            // Facebook check with the Page-or-Wall error. Facebook off and YouTube selected goes
            // straight to gotonextpage.
            if (( isSelectedYoutube | isSelectedFacebook | ( isSelectedYoutube & isSelectedFacebook ) )) {
                if(sw_network_FB.isChecked())
                {
                    if (isSelectedFacebook) {
                        gotonextpage();
                    } else {
                        showErrorDialog("Please select anyone, Page or Wall to GoLive.");
                    }
                }
                else
                {
                    gotonextpage();
                }
            } else {
                showErrorDialog("Please select anyone, Page or Wall to GoLive.");
            }
        }else {
            // Neither switch is on.
            showErrorDialog("Please select social media to go live");
        }
    }

    /**
     * Navigates only when a mobile or Wi-Fi connection reports CONNECTED. Any other transport
     * counts as offline here.
     */
    private  void gotonextpage(){
        //checking internet
        ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission") NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        @SuppressLint("MissingPermission") NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Devices without a mobile or wifi radio report no info for that type
        boolean isMobile = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        boolean isWifi = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;

        // Either radio connected is enough to continue.
        if(isMobile || isWifi){
            // Adds the text and both selection flags to the bundle that already holds the pages,
            // privacy and any YouTube token.
            bundle.putString("title", title);
            bundle.putString("desp", desp);
            bundle.putBoolean("facebook_selected", isSelectedFacebook);
            bundle.putBoolean("youtube_selected", isSelectedYoutube);
            FragmentManager manager = getActivity().getSupportFragmentManager();
            StreamLiveFragment fragment = new StreamLiveFragment();
            fragment.setArguments(bundle);
            // commit is asynchronous, so this fragment's views still exist when clearplaceholders
            // resets them on the next line.
            manager.beginTransaction().replace(R.id.frame_container, fragment).commit();
            clearplaceholders();
        }else {
            showOffline();
        }
    }

    /**
     * Shows the offline screen in the same container. It uses this fragment's own manager, while
     * gotonextpage uses the activity's.
     */
    private void showOffline() {
        OfflineFragment offlineFragment = new OfflineFragment();

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ftr = fragmentManager.beginTransaction();
        ftr.replace(R.id.frame_container, offlineFragment);
        ftr.commit();
    }

    /**
     * The OnClick handler runs after the switch has toggled, so isChecked gives the new state. If
     * not connected, it logs in. If connected and not selected, it shows the page panel or asks to
     * reconnect. If connected and already selected, it only clears the flag.
     */
    @OnClick(R.id.sw_network_FB)
    void onFacebookClick() {

        if (sw_network_FB.isChecked()) {
            // connect to facebook
            if(isFacebookConnected){
                // isSelectedFacebook is true here only if an earlier getselectedpages collected
                // targets. This tap then just clears it and leaves the panel as it is.
                if(isSelectedFacebook) {
                    isSelectedFacebook = false;
                }
                else {
                    // A usable token, or one not flagged as expired, opens the page panel.
                    // Otherwise the expiry dialog offers a new login and the switch goes back off.
                    if (hasFacebooktoken
                            || !hasFacebookTokenExpired
                    ) {
                        recyclerview_facebook.setAdapter(adapter);

                        // With no pages, the pages header and divider are hidden.
                        if(page == null){
                            tv_pages.setVisibility(View.GONE);
                            divider_page.setVisibility(View.GONE);
                        }else if (page.isEmpty()){
                            tv_pages.setVisibility(View.GONE);
                            divider_page.setVisibility(View.GONE);
                        }
                        // The panel opens even without pages so that the wall privacy boxes can
                        // still be chosen.
                        layout_fb.setVisibility(View.VISIBLE);
                    } else if(hasFacebookTokenExpired) {
                        showDailogForTokenExpiration("Your Facebook token has expired. Please reconnect..", "facebook");
                        sw_network_FB.setChecked(false);
                    }
                }
            } else {
                connectFB();
            }

        }else {
            //disconnect facebook
            layout_fb.setVisibility(View.GONE);
            // Turning Facebook off hides the panel, but the ticked rows and privacy boxes stay as
            // they are.
            isSelectedFacebook = false;
        }
    }

    /**
     * One-button dialog. OK starts connectFB only when the provider is facebook; any other
     * provider only closes the dialog.
     */
    private void showDailogForTokenExpiration(String message, final String provider) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Uh oh!")
                .content(message)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("OK")
                .onPositive((dialog, action) -> {
                    if(provider.equals("facebook")) {
                        connectFB();
                    }
                    currentDialog.dismiss();
                })
                .show();
    }

    /**
     * Starts a Facebook login. Each call creates a new callbackManager, logs out the current
     * session, requests the read and then the publish permissions, and registers the result
     * callback on the new manager.
     */
    private void connectFB() {

        // slug is set here so that sendNetworkData, called at the end of the chain, reports
        // facebook.
        slug = "facebook";
        isfacebookCancelled = false;
        callbackManager = CallbackManager.Factory.create();
        // Logging out first drops the cached token, so the login dialog asks again.
        LoginManager.getInstance().logOut();

        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        LoginManager.getInstance().logInWithPublishPermissions(this, publish_permissions);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // A cancel earlier in this attempt blocks the success path. connectFB resets the
                // flag at the start of each attempt.
                if (!isfacebookCancelled) {
                    // From now on onActivityResult no longer forwards Facebook results to the
                    // manager.
                    isCallback = true;
                    accessToken = loginResult.getAccessToken();

                    final String usertoken = accessToken.getToken().toString();

                    // The expiry Date is turned into text and parsed back with the matching
                    // US-locale pattern. If parsing fails, dateObject stays null.
                    final String expTime = (loginResult.getAccessToken().getDataAccessExpirationTime().toString());
                    Date dateObject = null;

                    DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);

                    try {
                        dateObject = formatter.parse(expTime);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateObject);

                    // Builds the expiry as year-month-day hour:minute:second with only minutes and
                    // seconds zero-padded, the shape checkSession parses. Calendar months start at
                    // 0, so month index 2 is written as 3.
                    final String expires_at = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH)+1) + "-" + cal.get(Calendar.DAY_OF_MONTH) +
                            " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + (String.format("%02d",cal.get(Calendar.MINUTE)))+
                            ":" + (String.format("%02d",cal.get(Calendar.SECOND)));

                    // First Graph call, the me request. Its callback starts the accounts request,
                    // which starts the permissions request, so the presenter receives data only
                    // after all three have finished.
                    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject user, GraphResponse response) {

                                    // A null JSON body means the request failed, and the chain
                                    // stops here.
                                    JSONObject jsonResponse = response.getJSONObject();
                                    if (jsonResponse == null) {
                                        return;
                                    }

                                    // The optional profile fields are reset on each login so that
                                    // values from an earlier login are not sent again.
                                    gender = "";
                                    dob = "";
                                    age_range = "";
                                    location = "";
                                    hometown = "";

                                    try {
                                        // A missing email becomes a single space, and a missing
                                        // name becomes an empty string.
                                        email = jsonResponse.getString("email");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        email = " ";
                                    }
                                    try {
                                        name = jsonResponse.getString("name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        name = "";
                                    }

                                    // A missing "link" leaves username empty. provider_id and
                                    // fb_provider_id keep their earlier values only when "id" is
                                    // missing.
                                    try {
                                        username = response.getJSONObject().optString("link");
                                        provider_id =   response.getJSONObject().getString("id");
                                        fb_provider_id = provider_id;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        username = "";
                                    }

                                    try {
                                        gender = response.getJSONObject().getString("gender");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        dob = response.getJSONObject().getString("birthday");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        JSONObject age_range_object = jsonResponse.getJSONObject("age_range");
                                        age_range = age_range_object.optString("min");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        JSONObject location_object = jsonResponse.getJSONObject("location");
                                        location = location_object.optString("name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        JSONObject hometown_object = jsonResponse.getJSONObject("hometown");
                                        hometown = hometown_object.optString("name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // Second call: lists the pages the user manages. It uses the
                                    // id from the me response and the SDK's current token.
                                    String graphPath = "/" + provider_id + "/" + "accounts";
                                    GraphRequest request = new GraphRequest(
                                            AccessToken.getCurrentAccessToken(),
                                            graphPath, null, HttpMethod.GET,
                                            new GraphRequest.Callback() {
                                                public void onCompleted(GraphResponse response) {
                                                    JSONObject jsonObject = response.getJSONObject();
                                                    if (jsonObject == null) {
                                                        return;
                                                    }
                                                    // Clears the list in place, which also empties page
                                                    // if page still refers to this list from an earlier
                                                    // login.
                                                    pageModel.clear();
                                                    // Insure there is a data set in the result
                                                    try {
                                                        JSONArray jsonArray =
                                                                jsonObject.getJSONArray("data");
                                                        // At this point you have an array
                                                        // of pages that the user manages.
                                                        for (
                                                                int i = 0;
                                                                i < jsonArray.length();
                                                                i++
                                                        ) { // get each new data object
                                                            JSONObject pageObject =
                                                                    jsonArray.getJSONObject(i);
                                                            // optString gives an empty string for missing keys.
                                                            // getString on category throws instead, which ends
                                                            // the loop and skips the permissions call.
                                                            String token = pageObject.optString("access_token");
                                                            String pagename = pageObject.optString("name");
                                                            String id = pageObject.optString("id");
                                                            String category = pageObject.getString("category");

                                                            pageModel.add(new FbPageModel(token,category,pagename,id));

                                                            // page is pointed at the same list on every pass, so
                                                            // after the loop it holds all the pages read.
                                                            page = pageModel;
                                                        }

                                                        // Third call: reads the permission states granted to
                                                        // this login.
                                                        new GraphRequest(AccessToken.getCurrentAccessToken(),"/" + provider_id + "/permissions",null,HttpMethod.GET, new GraphRequest.Callback() {
                                                            public void onCompleted(GraphResponse response) {

                                                                // Gson maps the raw body to permission/status pairs.
                                                                // If a permission name appears twice, the later
                                                                // status wins.
                                                                FbPermissions fbPermissions = new Gson().fromJson(response.getRawResponse(), FbPermissions.class);
                                                                ArrayList<FbPermissions.FbPermission> permissions = fbPermissions.getData();

                                                                HashMap<String, String> permissionsStatus = new HashMap<>();
                                                                for (int i = 0; i < permissions.size(); i++) {
                                                                    permissionsStatus.put(permissions.get(i).getPermission(), permissions.get(i).getStatus());
                                                                }

                                                                try {
                                                                    // If any listed permission is not granted, pageModel
                                                                    // is replaced by an empty list so that no pages are
                                                                    // sent.
                                                                    if(!permissionsStatus.get("pages_show_list").equals("granted") ||
                                                                            !permissionsStatus.get("pages_read_engagement").equals("granted") ||
                                                                            !permissionsStatus.get("pages_manage_metadata").equals("granted") ||
                                                                            !permissionsStatus.get("pages_manage_ads").equals("granted") ||
                                                                            !permissionsStatus.get("manage_pages").equals("granted") ||
                                                                            !permissionsStatus.get("pages_read_user_content").equals("granted") ||
                                                                            !permissionsStatus.get("pages_manage_posts").equals("granted") ||
                                                                            !permissionsStatus.get("pages_manage_engagement").equals("granted") ||
                                                                            !permissionsStatus.get("publish_video").equals("granted")){
                                                                        pageModel = new ArrayList<>();
                                                                    }

                                                                }catch (Exception e) {

                                                                }
                                                                // Stores the user token for wall targets and sends
                                                                // the profile, pages and token to the presenter.
                                                                fb_usertoken = usertoken;
                                                                presenter.sendNetworkData(slug, usertoken, name, username, email, profilePicUrl, expires_at, "", "", provider_id, "", "", pageModel, gender, dob, age_range, location, hometown);
                                                                // page still holds the fetched pages even when
                                                                // pageModel was emptied. The switch is set back to
                                                                // off after linking.
                                                                adapter = new FbPageSelectionAdapter(page);
                                                                recyclerview_facebook.setAdapter(adapter);
                                                                sw_network_FB.setChecked(false);
                                                            }
                                                        }).executeAsync();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });

                                    request.executeAsync();
                                }
                            });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,email,link,birthday,gender,location,age_range,hometown");
                    request.setParameters(parameters);
                    request.executeAsync();
                }
            }

            @Override
            public void onCancel() {
                Timber.d("Facebook cancel", " ");
                // The flag blocks a later onSuccess in this attempt, and the switch goes back to
                // off.
                isfacebookCancelled = true;
                sw_network_FB.setChecked(false);
            }

            @Override
            public void onError(FacebookException error) {
                // Errors are only logged, and the switch keeps its current state.
                Timber.d("Facebook error", error);
            }
        });
    }

    /**
     * Same state handling as the Facebook switch. If linked without a valid token, the token is
     * refreshed. If linked with a valid token, YouTube is selected at once. If not linked, the
     * AppAuth sign-in starts.
     */
    @OnClick(R.id.sw_network_YT)
    void onYoutubeClick() {
        if (sw_network_YT.isChecked()) {
            if(isYoutubeConnected) {
                if (isSelectedYoutube) {
                    isSelectedYoutube = false;
                }
                else {
                    // An expired or missing access token is refreshed with the stored
                    // refresh_token. The new expiry is set to one hour after the click time.
                    if (!hasYoutubetoken) {
                        slug = "youtube";
                        // The click time is captured here because the refresh callback runs later.
                        Date currentTime = Calendar.getInstance().getTime();
                        Client.setClient();
                        //refreshing the access token
                        Client.getClient("https://www.googleapis.com/oauth2/v4/").create(YoutubeApiService.class).getNewAccesstoken(refresh_token, getString(R.string.yt_clientID), getString(R.string.yt_clientSecret), "refresh_token").enqueue(new Callback<Refreshtoken_model>() {
                            @Override
                            public void onResponse(Call<Refreshtoken_model> call, Response<Refreshtoken_model> response) {
                                if (response.isSuccessful()) {
                                    //Getting the body from the response
                                    refreshtoken_model = response.body();
                                    //Getting the token and setting the expiration
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(currentTime);
                                    // One hour after the click time becomes the stored expiry,
                                    // written in the same year-month-day form.
                                    cal.add(Calendar.HOUR_OF_DAY, 1);

                                    final String expires_at = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH) +
                                            " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + (String.format("%02d", cal.get(Calendar.MINUTE))) +
                                            ":" + (String.format("%02d", cal.get(Calendar.SECOND)));

                                    token = refreshtoken_model.getAccess_token();

                                    // Sends the refreshed token. The flags are set only after the
                                    // call succeeds.
                                    presenter.sendNetworkData(slug, refreshtoken_model.getAccess_token(), name, username, email, profilePicUrl, expires_at, "", refresh_token, provider_id, "", "", null, null, null, null, null, null);
                                    hasYoutubetoken = true;
                                    isSelectedYoutube = true;
                                } else{

                                    // A failed refresh shows this exact text, which
                                    // showErrorDialog recognizes in order to restart YoutubeLogin.
                                    showErrorDialog("Please reconnect Youtube");
                                    isSelectedYoutube = false;

                                    if(sw_network_YT.isChecked()){
                                        sw_network_YT.setChecked(false);
                                    }

                                }
                            }

                            @Override
                            public void onFailure(Call<Refreshtoken_model> call, Throwable t) {
                                //Handling is pending
                            }
                        });
                    }else {
                        // The token is still valid, so YouTube is selected at once and an
                        // informational dialog is shown.
                        isSelectedYoutube = true;
                        showErrorDialog("Golive option for Youtube take a while ! ");
                    }
                    // Runs before the asynchronous refresh answers, so on that path it stores the
                    // token held at click time. success writes yt_token again later.
                    bundle.putString("yt_token", token);
                }

            } else {
                // Not yet linked: start the AppAuth sign-in.
                YoutubeLogin(slug);
            }


        }else {
            // Switching YouTube off only clears the selection; tokens and connection state remain.
            isSelectedYoutube = false;
        }
    }

    /**
     * Starts an authorization-code request that may open only in a Chrome Custom Tab. The result
     * comes back in onActivityResult under RC_AUTH. The progress indicator shown here is hidden on
     * the failure paths.
     */
    private void YoutubeLogin(final String provider_name) {
        showProgress();

        final Uri authEndPoint = Uri.parse(getString(R.string.yt_auth_url));
        final Uri tokenEndpoint = Uri.parse(getString(R.string.yt_token_url));

        AuthorizationServiceConfiguration serviceConfiguration = new AuthorizationServiceConfiguration(
                authEndPoint,
                tokenEndpoint
        );

        // A fresh AuthState for each attempt, so onActivityResult updates the state of the latest
        // one.
        authState = new AuthState(serviceConfiguration);

        AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
                serviceConfiguration,
                getString(R.string.yt_clientID),
                "code",
                Uri.parse(getString(R.string.yt_redirect_url))
        ).setScope(getString(R.string.yt_scope));

        AuthorizationRequest request = authRequestBuilder.build();

        AppAuthConfiguration.Builder appConfiguration = new AppAuthConfiguration.Builder();
        // Limits the allowed browsers to a Chrome Custom Tab.
        appConfiguration.setBrowserMatcher(new BrowserAllowList(
                VersionedBrowserMatcher.CHROME_CUSTOM_TAB)
        );

        AppAuthConfiguration config = appConfiguration.build();
        // Disposes the previous service before replacing it.
        if (mAuthService != null) {
            mAuthService.dispose();
        }
        mAuthService = new AuthorizationService(getActivity(), config);
        Intent intent = mAuthService.getAuthorizationRequestIntent(request);
        startActivityForResult(intent, RC_AUTH);
    }

    /**
     * Exchanges the authorization code from resp for tokens, authenticating the client with HTTP
     * Basic. It needs resp and mAuthService from the same sign-in attempt.
     */
    private void performtokenrequest() {
        ClientSecretBasic clientSecretBasic = new ClientSecretBasic(getString(R.string.yt_clientSecret));
        final TokenRequest req = resp.createTokenExchangeRequest();
        mAuthService.performTokenRequest(req, clientSecretBasic, new AuthorizationService.TokenResponseCallback() {
            @Override
            public void onTokenRequestCompleted(@Nullable TokenResponse tokenResponse, @Nullable AuthorizationException ex) {
                if (tokenResponse != null) {
                    // On success, the tokens and the expiry time are passed to getYoutubeToken.
                    getYoutubeToken(tokenResponse.accessToken, tokenResponse.refreshToken, tokenResponse.accessTokenExpirationTime);
                } else {
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            }
        });
    }

    /**
     * Stores the new tokens, blanks the fields that the YouTube link does not fill, and formats
     * the expiry. It then looks up the user's channel and sends everything to the presenter.
     */
    private void getYoutubeToken(String access_token, String refresh_token, Long accessTokenExpirationTime) {
        token = access_token;
        this.refresh_token = refresh_token;
        // A chained assignment: all five fields become the empty string.
        email = profilePicUrl = expires_in = nickname = token_secret = "";
        // The expiry value is read as epoch milliseconds and formatted in the same unpadded
        // year-month-day shape as the other flows.
        Date dateObject = new Date(accessTokenExpirationTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateObject);
        expires_at = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH)+1) + "-" + cal.get(Calendar.DAY_OF_MONTH) +
                " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + (String.format("%02d",cal.get(Calendar.MINUTE)))+
                ":" + (String.format("%02d",cal.get(Calendar.SECOND)));

        Client.setClient();
        Client.getClient("https://www.googleapis.com/youtube/v3/").create(YoutubeApiService.class).getChannelinfo("Bearer "+access_token , "snippet" , "true").enqueue(new Callback<ChannelResponseBody>() {
            @Override
            public void onResponse(Call<ChannelResponseBody> call, Response<ChannelResponseBody> response) {
                if(response.isSuccessful()){
                    List<Channel_items> channel_itemsList = response.body().getItems();
                    // A null item list and an empty one are handled the same way: the selection
                    // and switch are reset and the user is asked to create a channel.
                    if (channel_itemsList == null){
                        hideProgress();
                        isSelectedYoutube = false;

                        if(sw_network_YT.isChecked()){
                            sw_network_YT.setChecked(false);
                        }
                        createChanneldialog("You don't have any channels in YouTube, please create channel to connect YouTube");
                    } else if(channel_itemsList.size() == 0){
                        hideProgress();
                        isSelectedYoutube = false;

                        if(sw_network_YT.isChecked()){
                            sw_network_YT.setChecked(false);
                        }
                        createChanneldialog("You don't have any channels in YouTube, please create channel to connect YouTube");
                    } else{
                        // Only the first channel is used. Its id becomes provider_id, and its
                        // title fills both name and username.
                        Channel_items channel_items = channel_itemsList.get(0);
                        Snippet_items snippet_items = channel_items.getSnippet_items();
                        provider_id = channel_items.getId();
                        username = name = snippet_items.getTitle();
                        // The field is named explicitly because the method parameter with the same
                        // name is in scope. Both hold the same value after the assignment at the
                        // top of the method.
                        presenter.sendNetworkData("youtube", token, name, username, email, profilePicUrl, expires_at, expires_in, LiveFragment.this.refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null);
                    }
                }else {
                    hideProgress();
                    // A non-successful channel response hides progress and shows the failure
                    // toast.
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChannelResponseBody> call, Throwable t) {
                Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                hideProgress();
            }

        });
    }


    /**
     * With autoDismiss off, each button closes the dialog itself. OK opens YouTube in its app when
     * it is installed and otherwise in any handler for the web address.
     */
    public void createChanneldialog(String error){

        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Error")
                .content(error)
                .negativeText("Cancel")
                .positiveText("Ok")
                .autoDismiss(false)

                .onNegative((dialog, which) -> {
                    // Handles Negative Button being clicked

                    dialog.dismiss();
                })

                .onPositive((dialog, which) -> {
                    Intent launchIntent;
                    try {
                        // Open in the YouTube app when it is installed
                        getContext().getPackageManager().getPackageInfo("com.google.android.youtube",0);
                        launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com//"));
                        launchIntent.setPackage("com.google.android.youtube");
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } catch (Exception e) {
                        launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com//"));
                    }
                    startActivity(launchIntent);
                    dialog.dismiss();
                })
                .dismissListener(di -> currentDialog = null)
                .show();
    }

    @OnClick(R.id.tv_terms)
    void onTermsConditions()
    {
        // Logs the terms tap before opening the page in a Chrome tab.
        sendAnalyticsEvent("terms", "link_selected");
        IntentFactory.launchWebsiteInChromeTab(getActivity(),"https://www.getsprouter.com/terms-conditions/",R.color.charcoal,true );
    }

    @Override
    public void sendAnalytics(String category, String event) {

    }

    /**
     * Releases the AppAuth service before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mAuthService != null) {
            mAuthService.dispose();
        }
        super.onDestroy();
    }

    /**
     * Supplies LiveModule, built with this fragment, as the module list for this fragment's
     * injection.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.asList((Object) new LiveModule(this));
    }

    /**
     * Exposes the injected presenter to BaseFragment.
     */
    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Marks the given provider as connected, brightens its icon and records the selection in
     * bundle. For Facebook, isSelectedFacebook itself is left unchanged, and getselectedpages
     * recomputes it.
     */
    @Override
    public void success(String message, final String provider) {
        Alert.showAlert(getActivity(), message);
        if(provider.equals("facebook")) {
            hasFacebooktoken = true;
            hasFacebookTokenExpired = false;
            isFacebookConnected = true;
            iv_network_FB.setAlpha(1.0f);
            // Records Facebook as selected in bundle; gotonextpage overwrites this key with the
            // recomputed flag.
            bundle.putBoolean("facebook_selected", true);
        }else if(provider.equals("youtube")) {
            hasYoutubetoken = true;
            isSelectedYoutube = true;
            isYoutubeConnected = true;
            iv_network_YT.setAlpha(1.0f);
            // Stores the current token for the stream screen. This replaces the value written by
            // onYoutubeClick.
            bundle.putString("yt_token", token);
            bundle.putBoolean("youtube_selected", true);
        }
    }


    /**
     * Dialog with one OK button. Only a message containing the YouTube reconnect text restarts
     * YoutubeLogin, matched by substring.
     */
    public void showErrorDialog(final  String errormessage)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.MyAlertDialogStyle);
        builder.setMessage(errormessage);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(errormessage.contains("Please reconnect Youtube")) {
                    YoutubeLogin("youtube");
                }
                dialog.dismiss();

         }


        } );


       builder.show();
    }

    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        // Continues the request without showing a rationale.
        permissionInterface.onDialogShown();
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        // A permanent denial leads to a prompt, through showAlertDailog, to open the settings
        // screen.
        showAlertDailog(permissionInterface, "Need camera permission please enable, Open setting screen?");

    }

    @Override
    public void onPermissionsGranted(int requestCode) {
       // Even with both permissions granted, the terms switch must be on before getdesp runs. If
       // it is off, only a toast is shown.
       if (!sw_terms.isChecked() ) {
           Toast.makeText(app, "Please agree to the terms and conditions by clicking on the T&C", Toast.LENGTH_SHORT).show();
       } else {
           getdesp();
         }
    }

    /**
     * A denial leaves the form unchanged, and no message is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode) {

    }
}
