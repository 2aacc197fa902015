/*
 * Shows the connect screen for one social or music network chosen by slug, lets the user save or
 * delete a username or link for it, and for six of those networks runs an SDK or OAuth login that
 * verifies the account. onCreateView binds the views, looks up the saved entry in the Room
 * database through checkDetails, and setUpLayout dispatches on slug to a per-network method that
 * sets the icon, texts and button states. Save and delete go to the injected presenter as
 * createNetwork and deleteNetwork. Each login flow is a chain of asynchronous callbacks that fills
 * a shared set of string fields (token, name, username, provider_id and others) and ends in one
 * presenter.sendNetworkData call. The Facebook, Twitter, YouTube and Spotify flows also rely on
 * onActivityResult to receive their results, and the IPlatformConnectView methods success,
 * clearAllFields, setNetwork and showToolTip react to outcomes by alerting, resetting state or
 * leaving the screen.
 */
package com.allelor.sprouter.view.profile.networks.platformConnect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.FbPermissions;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.utils.StringUtils;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.notifications.Client;
import com.allelor.sprouter.view.sociallink.Youtubelogin.YoutubeApiService;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.ChannelResponseBody;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.Channel_items;
import com.allelor.sprouter.view.sociallink.Youtubelogin.model.Snippet_items;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramApiService;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramAuthDialog;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramRequest;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramTokenModel;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramUserModel;
import com.allelor.sprouter.view.sociallink.linkedinlogin.LinkedInAPIService;
import com.allelor.sprouter.view.sociallink.linkedinlogin.LinkedInAuthDialog;
import com.allelor.sprouter.view.sociallink.linkedinlogin.LinkedInRequest;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.BrowserAllowList;
import net.openid.appauth.browser.VersionedBrowserMatcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Extends BaseFragment, which receives getModules and getPresenter from this class; the fields are
 * view bindings, the injected presenter, per-provider SDK clients, and scratch strings that each
 * login flow overwrites before it calls the presenter.
 */
public class PlatformConnectFragment extends BaseFragment implements IPlatformConnectView {

    /**
     * ButterKnife fills these view fields in onCreateView through ButterKnife.bind; they are null
     * before that call, so every layout method, listener and callback that touches them has to run
     * after it.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.iv_social)
    ImageView ivSocial;
    @BindView(R.id.tv_social_name)
    TextView tvSocialName;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.iv_verified)
    ImageView ivVerify;
    @BindView(R.id.layout_verify)
    LinearLayout layoutVerify;
    @BindView(R.id.btn_verify)
    TextView btnVerify;
    @BindView(R.id.tv_verify_info)
    TextView tvVerifyInfo;
    @BindView(R.id.layout_verify_button)
    LinearLayout layoutVerifyButton;

    /**
     * Assigned by PlatformConnectFragment$$InjectAdapter.injectMembers from the Dagger graph and
     * returned by getPresenter; save, delete and every verify flow that completes end in one of
     * its calls.
     */
    @Inject
    PlatformConnectPresenter presenter;

    /**
     * Checked first in onActivityResult; a RESULT_OK carrying this code is consumed there with no
     * action, so it never reaches the provider branches below it.
     */
    public final static int CODE = 344;
    /**
     * Facebook
     */
    private CallbackManager fbcallbackManager;
    /**
     * Cleared at the start of each facebookLoginWithSdk and set by the Facebook onCancel callback;
     * onSuccess returns early while it is true, so nothing is sent for that attempt.
     */
    private boolean isfacebookCancelled;

    /**
     * Twitter
     */
    private TwitterAuthClient twitterAuthClient;

    /**
     * LinkedIn
     */
    private LinkedInAPIService linkedInAPIService;

    /**
     * YouTube
     */
    private AuthState authStateYT;
    /**
     * Request code for the AppAuth YouTube intent; onActivityResult handles it only when the
     * returned intent is non-null.
     */
    private static final int RC_AUTH = 100;
    /**
     * Created per YouTube attempt in youtubeLoginWithWeb after disposing any previous one, reused
     * by performTokenRequest for the code exchange, and disposed in onDestroy.
     */
    private AuthorizationService mAuthServiceYT;
    /**
     * Authorization response kept between onActivityResult and performTokenRequest, which builds
     * the token exchange request from it, so it must be assigned before that method runs.
     */
    AuthorizationResponse respYT;

    String slug;//slug name e.g. "twitter", "facebook" etc.
    /**
     * Saved entry for the current slug, or null when none exists; checkDetails sets it together
     * with isNetworkConnected, clearAllFields clears both, and the save, delete, touch and verify
     * handlers branch on it.
     */
    Network networks = null;
    /**
     * All networks stored for the user, read once from Room in checkDetails and only searched
     * there for the entry matching slug.
     */
    List<Network> networksList;
    /**
     * Scratch values shared by the login flows: each flow assigns the ones it knows, blanks some
     * others, and passes them to presenter.sendNetworkData. Fields a flow does not touch keep
     * whatever an earlier flow left, or null if none ran. The capitalised Slug is the slug sent to
     * the presenter and is separate from the field slug.
     */
    String name,token, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, hometown, location, age_range, dob, gender,Slug;



    /**
     * Read permissions passed to logInWithReadPermissions; the Graph me request later asks for
     * matching fields such as birthday, gender, location and hometown.
     */
    List<String> permissionNeeds = Arrays.asList("email", "public_profile", "user_link", "user_hometown", "user_gender", "user_birthday", "user_age_range", "user_location");
    /**
     * Publish permissions requested by a second login call straight after the read permissions in
     * facebookLoginWithSdk.
     */
    List<String> publishPermissions = Arrays.asList("publish_video", "manage_pages", "publish_pages");
    /**
     * Pages returned by the Facebook accounts request; cleared on each response, replaced by an
     * empty list when the permission check fails, and then passed to sendNetworkData.
     */
    List<FbPageModel> pageModel = new ArrayList<>();

    /**
     * True from a Facebook onSuccess until success() resets it; while true, onActivityResult stops
     * forwarding Facebook request codes to fbcallbackManager.
     */
    Boolean isCallback = false;

    /**
     * Read from string resources in onCreateView; SPOTIFYCLIENT_ID is null until then, so
     * getAuthenticationRequest only works after the view has been created.
     */
    public String SPOTIFYCLIENT_ID,REDIRECT_URI_SPOTIFY;
    /**
     * Passed to AuthenticationClient.openLoginActivity in onClickVerify and matched in
     * onActivityResult to pick up the Spotify login result.
     */
    public int SPOTIFY_AUTH_TOKEN_REQUEST_CODE = 0x10;

    /**
     * Spotify access token taken from a TOKEN response in onActivityResult and used as the bearer
     * token in onGetUserProfileClicked.
     */
    private String  mAccessTokenSP;
    private Call mCall_SP;
    /**
     * One client shared by every Spotify profile request from this fragment; the call it creates
     * is held in mCall_SP.
     */
    private final OkHttpClient mOkHttpClient_Spotify = new OkHttpClient();
    /**
     * isDailogShown stops a second error dialog while one is open; isNetworkConnected mirrors
     * whether a saved entry was found; isUsernameChange is true only after a saved entry's
     * username is edited to a different non-empty value, and it is what onClickSave checks.
     */
    boolean isDailogShown = false,isNetworkConnected = false,isUsernameChange;
    /**
     * Dialog last shown by showDialog or createChanneldialog; each of their dismiss listeners sets
     * it back to null.
     */
    private MaterialDialog currentDialog;
    /**
     * Built by showVerifyToolTip and null until then, which onPause tolerates through its catch.
     */
    SimpleTooltip tooltip;
    public PlatformConnectFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_platforms_connect, container, false);
        // Binding has to happen before checkDetails below, because the layout methods it reaches
        // write straight into the bound views.
        setUnbinder(ButterKnife.bind(this, view));

        // The colour comes from StatusBarColor and is applied only on API 21 and above, where
        // Window.setStatusBarColor exists.
        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getActivity().getWindow().setStatusBarColor(color);

        // Requires slug to be set before the view is created: checkDetails calls slug.equals for
        // each saved network and setUpLayout switches on it.
        checkDetails();
        // Runs on every view creation, before the verify button can start a Facebook login.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());

        // Single Twitter client for this view; twitterLoginWithSdk and the request code 140 branch
        // of onActivityResult both use this instance, so it must exist before either runs.
        twitterAuthClient = new TwitterAuthClient();
        SPOTIFYCLIENT_ID = getResources().getString(R.string.spotify_client_id);
        REDIRECT_URI_SPOTIFY = getResources().getString(R.string.spotity_redirect_url);

        // Recolours Save and Delete as the user types and keeps isUsernameChange current; only
        // onTextChanged has a body.
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The value is trimmed, so added spaces never count as a change. With a saved
                // username abc: typing abc gives grey Save, red Delete and no change; typing abcd
                // gives lime Save and isUsernameChange true; clearing the field gives grey Save
                // and no change.
                String value = charSequence.toString().trim();
                // checkDetails sets isNetworkConnected only together with a non-null networks,
                // which this branch relies on when it reads networks.getUsername().
                if (isNetworkConnected) {
                    if (value.equals(networks.getUsername())) {
                        isUsernameChange = false;
                        setConnectednetworks(false, true);
                    } else if (value.length() > 0) {
                        setConnectednetworks(true, true);
                        isUsernameChange = true;
                    } else {
                        isUsernameChange = false;
                        setConnectednetworks(false, true);
                    }
                } else {
                    // no saved network yet: enable save once something is typed
                    if(charSequence.toString().trim().length()>0){
                        setConnectednetworks(true, false);
                    } else {
                        setConnectednetworks(false, false);
                    }

                }


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Touching the field either blocks editing of a verified entry with an error dialog or
        // makes the field focusable again; returning false lets the EditText still handle the
        // touch itself.
        etUsername.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (networks != null) {
                    // A verified entry keeps its username; the dialog appears only when
                    // isDailogShown is false, so repeated taps do not stack dialogs.
                    if (networks.getIsVerified()) {
                        if (!isDailogShown) {
                            showDialog("Please remove the verified social network to edit the username.");
                        }
                    } else {
                        // setVerifiedButtons(false) turns off touch focus and the cursor for
                        // unverified entries, so the first touch switches them back on here.
                        etUsername.setFocusableInTouchMode(true);
                        etUsername.setCursorVisible(true);
                        etUsername.setFocusable(true);
                    }
                } else {
                    // With no saved entry the field is always made editable.
                    etUsername.setFocusableInTouchMode(true);
                    etUsername.setCursorVisible(true);
                    etUsername.setFocusable(true);
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter's tooltip check runs only while the verify button row is visible; the six
        // verifiable layout methods are the ones that set it visible.
        if (layoutVerifyButton.getVisibility() == View.VISIBLE) {
            presenter.checkTooltip();
        }

    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        // The keyboard is hidden before the back navigation so it does not remain open over the
        // previous screen.
        hideKeyboard(getView());
        getActivity().onBackPressed();
    }

    private void checkDetails() {

        // Synchronous Room read on the main thread during onCreateView. If several stored networks
        // share the slug, the loop keeps the last match, because it does not stop at the first.
        networksList = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
        for(Network network : networksList){
            if(slug.equals(network.getSlug())){
                networks = network;
                isNetworkConnected = true;
            }
        }
        // networks may still be null here, which every layout method treats as nothing saved yet.
        setUpLayout(networks, slug);
    }

    /*
      Sets up the screen for the given network slug
     */
    private void setUpLayout(Network network, String slug) {


        // Each case only configures views; a slug with no case leaves the inflated layout as it
        // is. Any exception thrown by a layout method is caught and ignored, so the screen can be
        // left partly configured with no message.
        try {

            // The parameter slug shadows the field; matching is exact and case-sensitive, so
            // Instagram instead of instagram reaches no case.
            switch (slug){
                case "anghami":
                    Anghami(network);
                    break;
                case "audiomack":
                    audiomack(network);
                    break;
                case "amazonmusic":
                    amazonmusic(network);
                    break;
                case "bandcamp":
                    bandcamp(network);
                    break;
                case "instagram":
                    instagram(network);
                    break;
                case "snapchat":
                    snapchat(network);
                    break;
                case "facebook":
                    facebook(network);
                    break;
                case "whatsapp":
                    whatsapp(network);
                    break;
                case "twitter":
                    twitter(network);
                    break;
                case "linkedin":
                    linkedin(network);
                    break;
                case "youtube":
                    youtube(network);
                    break;
                case "spotify":
                    spotify(network);
                    break;
                case "pinterest":
                    pinterest(network);
                    break;
                case "applemusic":
                    applemusic(network);
                    break;
                case "soundcloud":
                    soundcloud(network);
                    break;
                case "youtubemusic":
                    youtubemusic(network);
                    break;
                case "vsco":
                    vsco(network);
                    break;
                case "mixcloud":
                    mixcloud(network);
                    break;
                case "deezer":
                    deezer(network);
                    break;
                case "pandora":
                    pandora(network);
                    break;
                case "tiktok":
                    tiktok(network);
                    break;
                case "twitch":
                    twitch(network);
                    break;
                case "venmo":
                    venmo(network);
                    break;
                case "triller":
                    triller(network);
                    break;
                case "cashapp":
                    cashapp(network);
                    break;
                case "tunein":
                    tunein(network);
                    break;

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        // The presenter is paused first, then any open tooltip is removed so it does not stay on
        // screen after the fragment leaves the foreground.
        super.onPause();
        presenter.onPause();
        // When no tooltip was ever built, tooltip is null and the resulting exception is caught
        // here.
        try {
            tooltip.dismiss();
            tooltip.onDismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // The AppAuth service is disposed before the superclass teardown; it is null when no
        // YouTube login was started.
        if (mAuthServiceYT != null) {
            mAuthServiceYT.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

    }

    /**
     * Error dialog used by the username touch guard. With autoDismiss(false) the Ok handler closes
     * it, and that handler is the only place isDailogShown returns to false; the dismiss listener
     * clears currentDialog only.
     */
    public void showDialog(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Error")
                .content(message)
                .positiveText("Ok")
                .autoDismiss(false)
                .onPositive((dialog, action) -> {
                    dialog.dismiss();
                    isDailogShown = false;
                })
                .dismissListener(di -> {
                    currentDialog = null;
                })
                .show();
        // Set after show(), so the touch listener skips further dialogs until Ok is pressed.
        isDailogShown = true;
    }

    /**
     * Purely visual: isSave paints Save lime with white text, isDelete paints Delete red with a
     * red icon, and false paints either one grey. onClickSave and onClickDelete do not read these
     * colours; they decide from isUsernameChange and networks.
     */
    private void setConnectednetworks(boolean isSave, boolean isDelete) {

        if (isSave) {
            btnSave.setTextColor(getResources().getColor(R.color.white));
            btnSave.setBackgroundResource(R.drawable.backgroud_lime_filled);
        } else {
            btnSave.setTextColor(getResources().getColor(R.color.text_grey));
            btnSave.setBackgroundResource(R.drawable.backgroud_grey_outline);
        }
        if (isDelete) {
            btnDelete.setTextColor(getResources().getColor(R.color.red));
            btnDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_red, 0, 0, 0);
        } else {
            btnDelete.setTextColor(getResources().getColor(R.color.text_grey));
            btnDelete.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete_grey, 0, 0, 0);
        }
    }

    /**
     * Not verified: alert icon, blue button and the username field made non-focusable until the
     * touch listener re-enables it. Verified: lime icon, grey outline, green check and a focusable
     * field, while the touch listener still shows the remove-first dialog.
     */
    private void setVerifiedButtons(boolean isVerified) {

        if (!isVerified) {
            ivVerify.setImageResource(R.drawable.ic_alert);
            layoutVerifyButton.setBackgroundResource(R.drawable.backgroud_verify_blue);
            btnVerify.setText("Verify Account");
            btnVerify.setTextColor(getResources().getColor(R.color.white));
            btnVerify.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            etUsername.setCursorVisible(false);
            etUsername.setFocusableInTouchMode(false);
        } else {
            ivVerify.setImageResource(R.drawable.ic_verified_lime);
            layoutVerifyButton.setBackgroundResource(R.drawable.backgroud_grey_outline);
            btnVerify.setText("Account Verified");
            btnVerify.setTextColor(getResources().getColor(R.color.text_grey));
            btnVerify.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_check, 0, 0, 0);
            etUsername.setCursorVisible(true);
            etUsername.setFocusableInTouchMode(true);
        }

    }

    @OnClick(R.id.btn_delete)
    void onClickDelete() {
        // Nothing happens when no entry is saved; the removal itself runs only after the user
        // confirms the dialog.
        if (networks != null) {
            showDeleteNetworkAlertDialog(networks);
        }
    }

    @OnClick(R.id.btn_save)
    void onClickSave() {
        // username is the trimmed text, empty when only spaces were typed.
        String username;
        if(etUsername.getText().toString().trim().isEmpty()){
            username ="";
        } else {
            username = etUsername.getText().toString().trim();
        }
        // An edited saved entry is sent with its new value. Otherwise only a first save with
        // non-empty text is sent; a saved unchanged entry or an empty field makes the click do
        // nothing.
        if(isUsernameChange)    {
            presenter.createNetwork(username, slug, true);
        } else {
            if(!etUsername.getText().toString().trim().isEmpty() && networks==null){
                presenter.createNetwork(username, slug, true);
            }
        }
    }

    @OnClick(R.id.btn_verify)
    void onClickVerify() {

        // Maps slug to a provider index for the second switch; slugs without a verify flow keep
        // -1, match no case, and the click does nothing.
        int i = -1;
        switch (slug) {
            case "instagram":
                i = 0;
                break;
            case "facebook":
                i = 1;
                break;
            case "twitter":
                i = 2;
                break;
            case "linkedin":
                i = 3;
                break;
            case "youtube":
                i = 4;
                break;
            case "spotify":
                i = 5;
                break;
            default:
                break;
        }
        // Every case follows one rule: a saved and verified entry only gets a toast, while a saved
        // unverified entry or no saved entry starts that provider's login.
        switch (i) {
            case 0:
                if (networks != null) {
                    if (!networks.getIsVerified()) {
                        instagramLoginWithWeb(slug);
                    } else {
                        Toast.makeText(app, "Instagram account is verified.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    instagramLoginWithWeb(slug);
                }
                break;
            case 1:
                if (networks != null) {
                    if (!networks.getIsVerified()) {
                        facebookLoginWithSdk(slug);
                    } else {
                        Toast.makeText(app, "Facebook account is verified.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    facebookLoginWithSdk(slug);
                }
                break;
            case 2:
                if (networks != null) {
                    if (!networks.getIsVerified()) {
                        twitterLoginWithSdk(slug);
                    } else {
                        Toast.makeText(app, "Twitter account is verified.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    twitterLoginWithSdk(slug);
                }
                break;
            case 3:
                if (networks != null) {
                    if (!networks.getIsVerified()) {

                        linkedInLoginWithWeb(slug);
                    } else {
                        Toast.makeText(app, "LinkedIn account is verified.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    linkedInLoginWithWeb(slug);
                }
                break;
            case 4:
                if (networks != null) {
                    if (!networks.getIsVerified()) {
                        youtubeLoginWithWeb(slug);
                    } else {
                        Toast.makeText(app, "YouTube account is verified.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    youtubeLoginWithWeb(slug);
                }
                break;
            case 5:
                if (networks != null) {
                    if (!networks.getIsVerified()) {
                        // Spotify login opens its own activity; the result is handled in
                        // onActivityResult under SPOTIFY_AUTH_TOKEN_REQUEST_CODE, which then
                        // fetches the profile.
                        AuthenticationRequest authenticationRequest = getAuthenticationRequest(AuthenticationResponse.Type.TOKEN);
                        AuthenticationClient.openLoginActivity(getActivity(), SPOTIFY_AUTH_TOKEN_REQUEST_CODE, authenticationRequest);
                    } else {
                        Toast.makeText(app, "Spotify account is verified.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AuthenticationRequest authenticationRequest = getAuthenticationRequest(AuthenticationResponse.Type.TOKEN);
                    AuthenticationClient.openLoginActivity(getActivity(), SPOTIFY_AUTH_TOKEN_REQUEST_CODE, authenticationRequest);
                }
                break;
        }


    }


    @Override
    protected List<Object> getModules() {
        // Passes this fragment to PlatformConnectModule, and BaseFragment receives the module list
        // through this override.
        return Arrays.asList(new PlatformConnectModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void success(String message) {
        // Resets isCallback so a later Facebook attempt forwards its activity results again, then
        // shows the message and takes focus off the username field.
        isCallback = false;
        Alert.showAlert(getActivity(), message);
        etUsername.clearFocus();
    }

    @Override
    public void sendAnalytics(String action, String message) {
        sendAnalyticsEvent(action, message);
    }

    /**
     * Returns local state to the nothing-saved case, restores editability of the username field,
     * and leaves the screen with onBackPressed.
     */
    @Override
    public void clearAllFields(String message) {
        etUsername.setText("");
        networks = null;
        isNetworkConnected =false;
        etUsername.setCursorVisible(true);
        etUsername.setFocusableInTouchMode(true);
        getActivity().onBackPressed();
    }

    /**
     * Marks the screen as connected with no pending edit and leaves it with onBackPressed.
     */
    @Override
    public void setNetwork(List<Network> networkList) {
        isUsernameChange = false;
        isNetworkConnected = true;
        getActivity().onBackPressed();
    }

    /**
     * Verifiable layout: shows the verify row and icon; a saved entry fills the username, picks
     * verified or unverified styling and enables Delete, while no entry leaves both buttons grey
     * with unverified styling.
     */
    private void instagram(Network network) {
        ivSocial.setImageResource(R.drawable.social_instagram);
        tvSocialName.setText("Instagram");
        layoutVerify.setVisibility(View.VISIBLE);
        layoutVerifyButton.setVisibility(View.VISIBLE);
        btnVerify.setVisibility(View.VISIBLE);
        etUsername.setHint("Instagram Username");
        ivVerify.setVisibility(View.VISIBLE);
        tvInfo.setText("Note: Add your Instagram username to connect with others!");
        tvVerifyInfo.setText("By verifying your Instagram on Sprouter you are able to unlock features like Unipost and Feeds." +
                "Click here to authenticate.");
        if (network != null) {

            etUsername.setText(network.getUsername());
            if (!network.getIsVerified()) {
                setVerifiedButtons(false);
            } else {
                setVerifiedButtons(true);
                tvVerifyInfo.setText("You have verified your account, now you can see feeds and use Unipost on your social media.");
            }
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
            setVerifiedButtons(false);
        }
    }

    /**
     * Plain layout: hides the verify icon only; a saved entry fills the username and enables only
     * Delete, otherwise both buttons stay grey.
     */
    private void snapchat(Network network) {
        ivSocial.setImageResource(R.drawable.social_snapchat);
        tvSocialName.setText("Snapchat");
        ivVerify.setVisibility(View.GONE);
        etUsername.setHint("Snapchat Username");
        tvInfo.setText("Note: Add your Snapchat username to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }


    }

    /**
     * Same verifiable pattern as instagram, but the field expects a profile link pasted from the
     * browser rather than a username.
     */
    private void facebook(Network network) {
        ivSocial.setImageResource(R.drawable.social_facebook);
        ivVerify.setVisibility(View.VISIBLE);
        tvSocialName.setText("Facebook");
        layoutVerify.setVisibility(View.VISIBLE);
        layoutVerifyButton.setVisibility(View.VISIBLE);
        btnVerify.setVisibility(View.VISIBLE);
        etUsername.setHint("Facebook Profile Link");
        tvInfo.setText("Note: Login to your Facebook profile, then copy and paste the url link here.");
        tvVerifyInfo.setText("By verifying your Facebook on Sprouter you are able to unlock features like Unipost and Feeds." +
                "Click here to authenticate.");
        if (network != null) {
            etUsername.setText(network.getUsername());
            if (!network.getIsVerified()) {
                setVerifiedButtons(false);
            } else {
                setVerifiedButtons(true);
                tvVerifyInfo.setText("You have verified your account, now you can see feeds and use Unipost on your social media.");
            }
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
            setVerifiedButtons(false);
        }

    }

    /**
     * Plain layout for a phone number: TYPE_CLASS_NUMBER limits the keyboard and input to digits,
     * so the country code the note asks for is typed as digits too.
     */
    private void whatsapp(Network network) {
        ivSocial.setImageResource(R.drawable.social_whatsapp);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Whatsapp");
        etUsername.setHint("Whatsapp number");
        etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvInfo.setText("Note: Add your WhatsApp number to connect with others, don't forget to include the country code!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Same verifiable pattern as instagram, using the Twitter icon, hint and texts; the verified
     * text replaces the prompt only when the saved entry is verified.
     */
    private void twitter(Network network) {

        ivSocial.setImageResource(R.drawable.social_twitter);
        tvSocialName.setText("Twitter");
        layoutVerify.setVisibility(View.VISIBLE);
        layoutVerifyButton.setVisibility(View.VISIBLE);
        btnVerify.setVisibility(View.VISIBLE);
        etUsername.setHint("Twitter Username");
        ivVerify.setVisibility(View.VISIBLE);
        tvInfo.setText("Note: Add your Twittter username to connect!");
        tvVerifyInfo.setText("By verifying your Twitter on Sprouter you are able to unlock features like Unipost and Feeds." +
                "Click here to authenticate.");
        if (network != null) {
            etUsername.setText(network.getUsername());
            if (!network.getIsVerified()) {
                setVerifiedButtons(false);
            } else {
                setVerifiedButtons(true);
                tvVerifyInfo.setText("You have verified your account, now you can see feeds and use Unipost on your social media.");
            }
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
            setVerifiedButtons(false);
        }
    }


    /**
     * Same verifiable pattern, with a profile link as input; here the verified text is set before
     * the verified styling, while the other verifiable layouts set it after.
     */
    private void linkedin(Network network) {

        ivSocial.setImageResource(R.drawable.social_linkedin);
        ivVerify.setVisibility(View.VISIBLE);
        tvSocialName.setText("LinkedIn");
        etUsername.setHint("LinkedIn Profile Link");
        layoutVerify.setVisibility(View.VISIBLE);
        layoutVerifyButton.setVisibility(View.VISIBLE);
        btnVerify.setVisibility(View.VISIBLE);
        tvInfo.setText("Note: In the \"Contact\" section of your LinkedIn profile you will find your LinkedIn profile link. Copy and paste that link here!");
        tvVerifyInfo.setText("By verifying your LinkedIn on Sprouter you are able to unlock feature like Unipost." +
                "Click here to authenticate.");
        if (network != null) {
            etUsername.setText(network.getUsername());
            if (!network.getIsVerified()) {
                setVerifiedButtons(false);
            } else {
                tvVerifyInfo.setText("You have verified your account, now you can post media to your profile.");
                setVerifiedButtons(true);
            }
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
            setVerifiedButtons(false);
        }
    }

    /**
     * Plain layout with a username hint; a saved entry enables only Delete.
     */
    private void vsco(Network network) {
        ivSocial.setImageResource(R.drawable.social_vsco);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("VSCO");
        etUsername.setHint("VSCO Username");
        tvInfo.setText("Note: Add your Username to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }

    }

    /**
     * Plain layout accepting a username or a link, as the hint says.
     */
    private void pinterest(Network network) {
        ivSocial.setImageResource(R.drawable.social_pinterest);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Pinterest");
        etUsername.setHint("Pinterest Username/Link");
        tvInfo.setText("Note: Add your Pinterest username to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }

    }

    /**
     * Same verifiable pattern, expecting a channel share link; verifying leads to the YouTube
     * OAuth flow in youtubeLoginWithWeb.
     */
    private void youtube(Network network) {
        ivSocial.setImageResource(R.drawable.social_youtube);
        ivVerify.setVisibility(View.VISIBLE);
        tvSocialName.setText("YouTube");

        etUsername.setHint("YouTube user/channel link");
        layoutVerify.setVisibility(View.VISIBLE);
        layoutVerifyButton.setVisibility(View.VISIBLE);
        btnVerify.setVisibility(View.VISIBLE);
        tvInfo.setText("Note: Open the Youtube app and go to your channel, then tap the three dots in the top right corner and tap share. " +
                "Copy and paste the link here to connect with others!");

        tvVerifyInfo.setText("By verifying your YouTube on Sprouter you are able to unlock feature like Feeds." +
                "Click here to authenticate.");
        if (network != null) {
            etUsername.setText(network.getUsername());
            if (!network.getIsVerified()) {
                setVerifiedButtons(false);
            } else {
                setVerifiedButtons(true);
                tvVerifyInfo.setText("You have verified your account, now you can see feeds and go live.");
            }
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
            setVerifiedButtons(false);
        }
    }

    /**
     * Plain layout with a username hint; a saved entry enables only Delete.
     */
    private void twitch(Network network) {
        ivSocial.setImageResource(R.drawable.social_twitch);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Twitch");
        etUsername.setHint("Twitch Username");
        tvInfo.setText("Note: Add your Twitch username to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }

    }

    /**
     * Plain layout with a username hint; a saved entry enables only Delete.
     */
    private void tiktok(Network network) {
        ivSocial.setImageResource(R.drawable.social_tiktok);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("TikTok");
        etUsername.setHint("TikTok Username");
        tvInfo.setText("Note: Add your Tik Tok username to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }

    }

    /**
     * Same verifiable pattern, but the field takes a share link, while verification goes through
     * the Spotify SDK login and the profile request in onGetUserProfileClicked.
     */
    private void spotify(Network network) {

        ivSocial.setImageResource(R.drawable.social_spotify);
        ivVerify.setVisibility(View.VISIBLE);
        tvSocialName.setText("Spotify");
        etUsername.setHint("Link to Spotify");
        layoutVerify.setVisibility(View.VISIBLE);
        layoutVerifyButton.setVisibility(View.VISIBLE);
        btnVerify.setVisibility(View.VISIBLE);
        tvInfo.setText("Choose any song, album, or playlist on Spotify. " +
                "Then tap the three dots and tap share. Copy and paste the link here. " +
                "Login to Spotify to share your entire profile!");
        tvVerifyInfo.setText("Click on the verify account button to link your Spotify account.");
        if (network != null) {
            etUsername.setText(network.getUsername());
            if (!network.getIsVerified()) {
                setVerifiedButtons(false);
            } else {
                setVerifiedButtons(true);
                tvVerifyInfo.setText("You have verified your Spotify account.");
            }
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
            setVerifiedButtons(false);
        }
    }

    /**
     * Plain layout accepting a username or link.
     */
    private void applemusic(Network network) {

        ivSocial.setImageResource(R.drawable.music_apple);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Apple Music");
        etUsername.setHint("Apple Music Username/Link");
        tvInfo.setText("Note: Add your Apple Music username/link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Plain layout with a username hint.
     */
    private void soundcloud(Network network) {
        ivSocial.setImageResource(R.drawable.social_soundcloud);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("SoundCloud");
        etUsername.setHint("SoundCloud Username");
        tvInfo.setText("Note: Add your SoundCloud username to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }


    }

    /**
     * Plain layout accepting a username or link.
     */
    private void youtubemusic(Network network) {
        ivSocial.setImageResource(R.drawable.music_youtube);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Youtube Music");
        etUsername.setHint("YouTube Music Username/Link");
        tvInfo.setText("Note: Add your YouTube Music username/link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Plain layout that asks for a link only.
     */
    private void amazonmusic(Network network) {
        ivSocial.setImageResource(R.drawable.music_amazon);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Amazon Music");
        etUsername.setHint("Amazon Music Link");
        tvInfo.setText("Note: Add your Amazon Music link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Plain layout accepting a username or link.
     */
    private void audiomack(Network network) {

        ivSocial.setImageResource(R.drawable.music_audiomack);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Audiomack");
        etUsername.setHint("Audiomack Username/Link");
        tvInfo.setText("Note: Add your Audiomack username/link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }

    }

    /**
     * Plain layout accepting a username or link.
     */
    private void Anghami(Network network) {
        ivSocial.setImageResource(R.drawable.music_anghami);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Anghami");
        etUsername.setHint("Anghami Username/Link");
        tvInfo.setText("Note: Add your Anghami username/link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Plain layout accepting a username or link.
     */
    private void bandcamp(Network network) {
        ivSocial.setImageResource(R.drawable.music_bandcamp);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Bandcamp");
        etUsername.setHint("Bandcamp Username/Link");
        tvInfo.setText("Note: Add your Bandcamp username/link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }


    }

    /**
     * Plain layout accepting a username or link.
     */
    private void mixcloud(Network network) {
        ivSocial.setImageResource(R.drawable.music_mixcloud);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Mixcloud");
        etUsername.setHint("Mixcloud Username/Link");
        tvInfo.setText("Note: Add your Mixcloud username/link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Plain layout accepting a username or link.
     */
    private void deezer(Network network) {
        ivSocial.setImageResource(R.drawable.music_deezer);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Deezer");
        etUsername.setHint("Deezer Username/Link");
        tvInfo.setText("Note: Add your Deezer username/link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Plain layout accepting a username or link.
     */
    private void pandora(Network network) {
        ivSocial.setImageResource(R.drawable.music_pandora);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Pandora");
        etUsername.setHint("Pandora Username/Link");
        tvInfo.setText("Note: Add your Pandora username/link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Plain layout accepting a username or link.
     */
    private void tunein(Network network) {
        ivSocial.setImageResource(R.drawable.music_tunein);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("TuneIn");
        etUsername.setHint("TuneIn Username/Link");
        tvInfo.setText("Note: Add your TuneIn username/link to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Plain layout with a username hint.
     */
    private void venmo(Network network) {

        ivSocial.setImageResource(R.drawable.social_venmo);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Venmo");
        etUsername.setHint("Venmo Username");
        tvInfo.setText("Note: Add your Venmo username to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }
    }

    /**
     * Plain layout with a username hint.
     */
    private void cashapp(Network network) {
        ivSocial.setImageResource(R.drawable.social_cashapp);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Cash App");
        etUsername.setHint("Cashapp Username");
        tvInfo.setText("Note: Add your Cash App username to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }

    }

    /**
     * Plain layout accepting a username or link, although its note only mentions a username.
     */
    private void triller(Network network) {
        ivSocial.setImageResource(R.drawable.social_triller);
        ivVerify.setVisibility(View.GONE);
        tvSocialName.setText("Triller");
        etUsername.setHint("Triller Username/Link");
        tvInfo.setText("Note: Add your Triller username to connect with others!");
        if (network != null) {
            etUsername.setText(network.getUsername());
            setConnectednetworks(false, true);
        } else {
            setConnectednetworks(false, false);
        }


    }

    /*

        INSTAGRAM API CALLS

     */
    private void instagramLoginWithWeb(String Slug) {

        // Auth cookies are cleared before each attempt, then the dialog is set up with client id,
        // secret, redirect URI, the user_profile,user_media scope and response type code; the code
        // exchange comes back as a URL plus form fields through InstagramRequest.
        InstagramAuthDialog instagramAuthDialog = new InstagramAuthDialog(getContext());
        instagramAuthDialog.clearAuthCookie();
        instagramAuthDialog.setup(getString(R.string.instagram_client_id), getString(R.string.instagram_client_secret), getString(R.string.instagram_redirect_uri), "user_profile,user_media", "code");
        instagramAuthDialog.setupToolbar();
        instagramAuthDialog.setInstagramRequest(new InstagramRequest() {
            @Override
            public void requestAccessToken(String url, Map<String, String> map) {
                requestInstagramAccessToken(url, map);
            }
        });
        instagramAuthDialog.show();

    }

    /**
     * Posts every map entry as a form field to uri. OkHttp runs the callback on a background
     * thread, so the result is moved to the UI thread before any field is written.
     */
    private void requestInstagramAccessToken(String uri, final Map<String, String> map) {
        Set<Map.Entry<String, String>> set = map.entrySet();
        FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : set) {
            formBody.add(entry.getKey(), entry.getValue());
        }

        Request request = new Request.Builder()
                .url(uri)
                .post(formBody.build())
                .build();

        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            // A network failure posts an empty task, so the user sees no message and the flow
            // stops.
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the background thread because reading it is blocking I/O;
                // only parsing and field writes run on the UI thread.
                final String json = response.body().string();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parses access_token and user_id; if either key is missing, the catch
                            // leaves token or provider_id at its previous value and
                            // getLongLiveToken still runs.
                            JSONObject object = new JSONObject(json);
                            token = object.getString("access_token");
                            provider_id = object.getString("user_id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Instagram gives no secret, refresh token or nickname here, so these are
                        // blanked and Slug is fixed to instagram before the token exchange.
                        token_secret = "";
                        Slug = "instagram";
                        expires_at = "";
                        expires_in = "";
                        refresh_token = "";
                        nickname = "";
                        email = "";
                        getLongLiveToken(token);
                    }
                });
            }
        });
    }

    /**
     * Exchanges the short-lived token for a long-lived one through the ig_exchange_token grant
     * with the client secret, then fetches the profile with the new token.
     */
    public void getLongLiveToken(String token) {

        Client.setClient();
        InstagramApiService instagramApiService = Client.getClient("https://graph.instagram.com/").create(InstagramApiService.class);
        instagramApiService.getLongliveToken("ig_exchange_token",
                getString(R.string.instagram_client_secret),
                token).enqueue(new retrofit2.Callback<InstagramTokenModel>() {
            @Override
            public void onResponse(retrofit2.Call<InstagramTokenModel> call, retrofit2.Response<InstagramTokenModel> response) {
                // A null body, as for an error response, ends the flow with a toast; the onFailure
                // callback below does nothing.
                if (response.body() == null) {
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                    return;
                }
                String accessToken = response.body().getAccess_token();

                // expires_at is computed locally as now plus 59 days, not read from the response,
                // in zero-padded yyyy-MM-dd HH:mm:ss, so month 3 prints as 03; if formatting
                // throws, the empty string is kept.
                String expires = "";
                try {
                    Date currentDate = new Date();
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, 59);
                    Date newDate = cal.getTime();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    expires = format.format(newDate);
                } catch (Exception ex) {
                }
                expires_at = expires;

                fetchInstagramUserInfo(accessToken);
            }

            @Override
            public void onFailure(retrofit2.Call<InstagramTokenModel> call, Throwable e) {

            }
        });
    }

    /**
     * Shows progress and asks the Instagram Graph API for id and username using the long-lived
     * token.
     */
    public void fetchInstagramUserInfo(String accessToken) {
        showProgress();
        Client.setClient();
        InstagramApiService instagramApiService = Client.getClient("https://graph.instagram.com/").create(InstagramApiService.class);
        instagramApiService.getMedia("id,username", accessToken).enqueue(new retrofit2.Callback<InstagramUserModel>() {
            @Override
            public void onResponse(retrofit2.Call<InstagramUserModel> call, retrofit2.Response<InstagramUserModel> response) {
                // A null body throws inside the try and leaves provider_id and username as they
                // were; sendNetworkData runs either way.
                try {
                    InstagramUserModel ig = response.body();
                    provider_id = ig.getId();
                    username = ig.getUsername();
                } catch (Exception ex) {
                }
                // Sends the long-lived accessToken argument rather than the token field; name and
                // profilePicUrl are not set anywhere in this flow.
                presenter.sendNetworkData(Slug, accessToken, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null, null);

            }

            @Override
            public void onFailure(retrofit2.Call<InstagramUserModel> call, Throwable e) {
                // In this flow only the failure path hides the progress here.
                hideProgress();
                Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*

        FACEBOOK LOGIN FLOW

     */
    private void facebookLoginWithSdk(String slug) {
        // Each attempt starts uncancelled with a fresh CallbackManager, the one onActivityResult
        // forwards to, and logs out first so an earlier session does not carry over into this
        // login.
        isfacebookCancelled = false;
        this.fbcallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        // Read and publish permissions are requested by two consecutive login calls from this
        // fragment.
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        LoginManager.getInstance().logInWithPublishPermissions(this, publishPermissions);
        // The callback is registered on the new manager; results reach it only when
        // onActivityResult forwards a Facebook request code.
        LoginManager.getInstance().registerCallback(fbcallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A success arriving after a cancel in the same attempt is ignored.
                if (isfacebookCancelled) {
                    return;
                }
                // From here isCallback blocks further forwarding of Facebook results until
                // success() clears it.
                isCallback = true;
                AccessToken accessToken = loginResult.getAccessToken();
                token = accessToken.getToken().toString();
                // The data-access expiry Date is printed with toString, parsed back with a
                // US-locale pattern, and rebuilt as year-month-day hour:minute:second. Only
                // minutes and seconds are zero-padded: month index 2, day 5, hour 9, minute 7,
                // second 0 gives -3-5 9:07:00 after the year.
                String expires = loginResult.getAccessToken().getDataAccessExpirationTime().toString();
                SimpleDateFormat inputFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
                Date date = null;
                try {
                    date = inputFormat.parse(expires);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String temp = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                        + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                        + String.format("%02d", calendar.get(Calendar.MINUTE))
                        + ":" + String.format("%02d", calendar.get(Calendar.SECOND));


                // The me request returns the fields set in the Bundle below; its callback chains
                // the accounts request, which chains the permissions request, and only that last
                // callback calls sendNetworkData.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),

                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // Every profile field is reset so values from an earlier attempt
                                // cannot carry into this one; each key read below may fail on its
                                // own without stopping the others.
                                email = "";
                                name = "";
                                provider_id = "";
                                username = "";
                                gender = "";
                                dob = "";
                                age_range = "";
                                location = "";
                                hometown = "";

                                JSONObject jsonObject = response.getJSONObject();
                                try {
                                    // A missing email becomes a single space, not an empty string.
                                    email = jsonObject.getString("email");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    email = " ";
                                }
                                try {
                                    name = jsonObject.getString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    name = "";
                                }
                                // `provider_id` is read before `link`, so a missing link leaves
                                // only the username empty.
                                try {
                                    provider_id = response.getJSONObject().getString("id");
                                    username = response.getJSONObject().getString("link");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    username = "";
                                }
                                try{
                                    // gender and birthday stay empty when the response lacks them.
                                    gender = response.getJSONObject().getString("gender");
                                } catch(JSONException e){
                                    e.printStackTrace();
                                }
                                try{
                                    dob = response.getJSONObject().getString("birthday");
                                } catch(JSONException e){
                                    e.printStackTrace();
                                }
                                try {
                                    // Only the min bound of age_range is kept, and location and
                                    // hometown keep only their name.
                                    JSONObject ageRangeObject = jsonObject.getJSONObject("age_range");
                                    age_range = ageRangeObject.optString("min");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    JSONObject locationObject = jsonObject.getJSONObject("location");
                                    location = locationObject.optString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    JSONObject hometownObject = jsonObject.getJSONObject("hometown");
                                    hometown = hometownObject.optString("name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // temp, the reformatted expiry, becomes expires_at here; Slug
                                // takes the slug argument of facebookLoginWithSdk.
                                expires_at = temp;
                                expires_in = "";
                                refresh_token = "";
                                nickname = "";
                                token_secret = "";
                                Slug = slug;
                                // Lists the user's pages with the current access token, which the
                                // login has just set.
                                String GRAPH_PATH = "/" + provider_id + "/accounts";
                                GraphRequest graphRequest = new GraphRequest(
                                        AccessToken.getCurrentAccessToken(),
                                        GRAPH_PATH,
                                        null, HttpMethod.GET,
                                        new GraphRequest.Callback() {
                                            public void onCompleted(GraphResponse response) {
                                                // Cleared on each response so a repeated attempt
                                                // does not append to old pages.
                                                pageModel.clear();
                                                JSONObject jsonObject = response.getJSONObject();
                                                try {
                                                    JSONArray jsonObjectAccounts = jsonObject.getJSONArray("data");
                                                    for (int i = 0; i < jsonObjectAccounts.length(); i++) {
                                                        JSONObject jsonObject2 = jsonObjectAccounts.getJSONObject(i);
                                                        String pageAccessToken = jsonObject2.optString("access_token");
                                                        // This local name shadows the field, so the user
                                                        // name sent to the presenter is unaffected by page
                                                        // names.
                                                        String name = jsonObject2.optString("name");
                                                        String id = jsonObject2.optString("id");
                                                        // category is read with getString, so a page without
                                                        // it throws; the catch below then skips the
                                                        // permissions request and nothing is sent.
                                                        String category = jsonObject2.getString("category");
                                                        pageModel.add(
                                                                new FbPageModel(pageAccessToken, category, name, id)
                                                        );
                                                    }
                                                    // The permissions request starts only after all
                                                    // pages are collected, so its callback sees the full
                                                    // pageModel.
                                                    String GRAPH_PATH_PERMISSIONS = "/" + provider_id + "/permissions";
                                                    GraphRequest graphRequest1 = new GraphRequest(
                                                            AccessToken.getCurrentAccessToken(),
                                                            GRAPH_PATH_PERMISSIONS,
                                                            null,
                                                            HttpMethod.GET,
                                                            new GraphRequest.Callback() {
                                                                @Override
                                                                public void onCompleted(GraphResponse response) {

                                                                    Gson gson = new Gson();
                                                                    String temp = response.getRawResponse();
                                                                    // Gson maps the raw response to FbPermissions; each
                                                                    // permission name then maps to its status in
                                                                    // stringHashMap, with a later duplicate replacing an
                                                                    // earlier one.
                                                                    FbPermissions fbPermissions = gson.fromJson(temp, FbPermissions.class);
                                                                    ArrayList<FbPermissions.FbPermission> fbPermission = fbPermissions.getData();
                                                                    HashMap<String, String> stringHashMap = new HashMap<>();

                                                                    for (int i = 0; i < fbPermission.size(); i++) {
                                                                        stringHashMap.put(fbPermission.get(i).getPermission(), fbPermission.get(i).getStatus());
                                                                    }
                                                                    // pages are only kept when every page permission is granted
                                                                    try {
                                                                        // If one of these permissions is absent from the
                                                                        // map, get returns null and equals throws; the catch
                                                                        // then keeps pageModel as collected.
                                                                        if (!((String) stringHashMap.get("pages_show_list")).equals("granted") ||
                                                                                !((String) stringHashMap.get("pages_read_engagement")).equals("granted") ||
                                                                                !((String) stringHashMap.get("pages_manage_metadata")).equals("granted") ||
                                                                                !((String) stringHashMap.get("pages_manage_ads")).equals("granted") ||
                                                                                !((String) stringHashMap.get("manage_pages")).equals("granted") ||
                                                                                !((String) stringHashMap.get("pages_read_user_content")).equals("granted") ||
                                                                                !((String) stringHashMap.get("pages_manage_posts")).equals("granted") ||
                                                                                !((String) stringHashMap.get("pages_manage_engagement")).equals("granted") ||
                                                                                !((String) stringHashMap.get("publish_video")).equals("granted")
                                                                        ) {
                                                                            pageModel = new ArrayList<>();
                                                                        }
                                                                    } catch (Exception ex) {
                                                                    }
                                                                    // Unlike the other flows, this call passes pageModel
                                                                    // and the demographic fields, and null in the
                                                                    // profile picture position.
                                                                    presenter.sendNetworkData(Slug, token, name, username, email, null, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, pageModel, null, gender, dob, age_range, location, hometown);

                                                                }
                                                            });
                                                    graphRequest1.executeAsync();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                graphRequest.executeAsync();
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email,link,birthday,gender,location,age_range,hometown");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Timber.d("Facebook cancel", " ");
                // A cancel only marks the flag, so a later success in this attempt is dropped and
                // nothing is sent.
                isfacebookCancelled = true;

            }

            @Override
            public void onError(FacebookException error) {
                // Errors are only logged; the user gets no message.
                Timber.d("Facebook error", error);

            }
        });
    }

    /*

            TWITTER LOGIN FLOW

     */
    private void twitterLoginWithSdk(String slug) {
        // Any authorization still pending on the shared client is cancelled before a new one
        // starts; the result reaches the callback once onActivityResult forwards request code 140.
        twitterAuthClient.cancelAuthorize();
        twitterAuthClient.authorize(getActivity(), new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                fetchTwitterEmail(session, slug);
            }

            // A failed authorization shows nothing.
            @Override
            public void failure(TwitterException exception) {

            }
        });

    }

    public void fetchTwitterEmail(TwitterSession twitterSession, String slug) {

        // Seeds the shared fields from the session: the user name also serves as nickname, and the
        // OAuth secret goes to token_secret.
        token = twitterSession.getAuthToken().token;
        username = twitterSession.getUserName().toString();
        provider_id = String.valueOf(twitterSession.getUserId());
        token_secret = twitterSession.getAuthToken().secret;
        Slug = slug;
        expires_at = "";
        expires_in = "";
        refresh_token = "";
        profilePicUrl = "";
        name = "";
        nickname = twitterSession.getUserName().toString();

        AccountService accountService = TwitterCore.getInstance().getApiClient(twitterSession).getAccountService();
        retrofit2.Call<User> call = accountService.verifyCredentials(false, true, false);
        // The email is requested only after this call finishes, so `sendNetworkData` sees the
        // `name` and `profilePicUrl` it filled in.
        call.enqueue(new com.twitter.sdk.android.core.Callback<User>() {
            @Override
            public void success(Result<User> result) {
                // If reading the user fails, name, picture and nickname become empty; the email
                // step runs either way.
                try {
                    User stuff = result.data;
                    name = stuff.name;
                    profilePicUrl = stuff.profileImageUrl;
                    nickname = twitterSession.getUserName().toString();
                } catch (Exception ex) {
                    name = "";
                    profilePicUrl = "";
                    nickname = "";
                    ex.printStackTrace();
                }
                requestTwitterEmail(twitterSession);
            }

            @Override
            public void failure(TwitterException exception) {
                // When the profile lookup fails, the email is still requested, with name and
                // picture left as seeded.
                requestTwitterEmail(twitterSession);
            }
        });
    }

    /**
     * Last step of the Twitter chain: sendNetworkData runs only when the email arrives, and a
     * failure shows a toast and sends nothing.
     */
    private void requestTwitterEmail(TwitterSession twitterSession) {
        twitterAuthClient.requestEmail(twitterSession, new com.twitter.sdk.android.core.Callback<String>() {
            @Override
            public void success(Result<String> result) {
                // the result holds the email address
                email = result.data;
                presenter.sendNetworkData(Slug, token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null, null);
            }

            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*

            LINKEDIN LOGIN FLOW

    */
    private void linkedInLoginWithWeb(String slug) {
        // Auth cookies are cleared before each attempt; the dialog returns the access token,
        // refresh token and lifetime through setAccessToken, and its requestAccessToken hook is
        // left empty.
        LinkedInAuthDialog linkedInAuthDialog = new LinkedInAuthDialog(getContext());
        linkedInAuthDialog.clearAuthCookie();
        linkedInAuthDialog.setup(getString(R.string.linked_in_client_id), getString(R.string.linked_in_client_secrete), getString(R.string.linked_in_redirect_uri), getActivity());
        linkedInAuthDialog.setupToolbar();
        linkedInAuthDialog.setLinkedInRequest(new LinkedInRequest() {
            @Override
            public void setAccessToken(String accessToken, String refresh_token, int expires_in) {
                getLinkedInUserInfo(accessToken, slug, refresh_token, expires_in);
            }

            @Override
            public void requestAccessToken(String url, Map<String, String> map) {

            }
        });
        linkedInAuthDialog.show();
    }

    /**
     * Stores the token data, computes expires_at as now plus 59 days as the Instagram path does,
     * and keeps the lifetime as text, so 3600 becomes 3600 in expires_in.
     */
    private void getLinkedInUserInfo(String accessToken, String slug, String refrsh_token, int expiresIn) {
        String bearerToken = "Bearer " + accessToken;
        token = accessToken;
        username = "";
        provider_id = "";
        token_secret = "";
        name = "";
        email = "";
        Slug = slug;
        expires_at = "";
        expires_in = String.valueOf(expiresIn);
        refresh_token = refrsh_token;
        profilePicUrl = "";
        nickname = "";

        try {
            Date currentDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 59);
            Date newDate = cal.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            expires_at = format.format(newDate);
        } catch (Exception ex) {
        }

        Client.setClient();
        linkedInAPIService = Client.getClient("https://api.linkedin.com/").create(LinkedInAPIService.class);
        // Fetches the signed-in member with the bearer header built above.
        linkedInAPIService.getUser(bearerToken).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(retrofit2.Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                try {
                    JsonObject jsonUser = response.body().getAsJsonObject();
                    // JsonElement.toString gives JSON text, so string values arrive quoted; the
                    // regex strips one leading and one trailing quote, turning quoted abc into
                    // abc. A missing key throws and skips the assignments after it.
                    name = jsonUser.get("localizedFirstName").toString().replaceAll("^\"|\"$", "");
                    provider_id = jsonUser.get("id").toString().replaceAll("^\"|\"$", "");
                    username = jsonUser.get("vanityName").toString().replaceAll("^\"|\"$", "");
                    profilePicUrl = "";
                } catch (Exception ex) {
                }

                // Sends only when the body is a JSON object; a null or non-object body throws and
                // shows the failure toast instead.
                try {
                    if (response.body().getAsJsonObject() != null) {
                        presenter.sendNetworkData(Slug, token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null, null);
                    }
                } catch (Exception e) {
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(retrofit2.Call<JsonElement> call, Throwable t) {
                // Transport failures are only logged.
                Log.v("LinkedIn onFailure", t.toString());
            }
        });
    }

    /*

            Youtube LOGIN FLOW

     */
    private void youtubeLoginWithWeb(String slug) {
        // Progress stays on through the whole chain, and in this file only failure paths hide it.
        // Builds an AppAuth code request from the endpoints, client id, redirect and scope in
        // resources, limits the browser to Chrome Custom Tabs, and starts it for RC_AUTH.
        showProgress();
        AuthorizationServiceConfiguration serviceConfiguration = new AuthorizationServiceConfiguration(
                Uri.parse(getString(R.string.yt_auth_url)),
                Uri.parse(getString(R.string.yt_token_url)));
        // authStateYT is recreated for each attempt and updated with the authorization result in
        // onActivityResult.
        authStateYT = new AuthState(serviceConfiguration);
        AuthorizationRequest authRequest = new AuthorizationRequest.Builder(
                serviceConfiguration,
                getString(R.string.yt_clientID),
                ResponseTypeValues.CODE,
                Uri.parse(getString(R.string.yt_redirect_url))).setScope(getString(R.string.yt_scope))
                .build();
        AppAuthConfiguration appAuthConfiguration = new AppAuthConfiguration.Builder()
                .setBrowserMatcher(new BrowserAllowList(
                        VersionedBrowserMatcher.CHROME_CUSTOM_TAB))
                .build();
        if (mAuthServiceYT != null) {
            mAuthServiceYT.dispose();
        }
        mAuthServiceYT = new AuthorizationService(getActivity(), appAuthConfiguration);
        Intent authIntent = mAuthServiceYT.getAuthorizationRequestIntent(authRequest);
        startActivityForResult(authIntent, RC_AUTH);
    }

    private void performTokenRequest() {
        // The client secret is sent with HTTP Basic authentication for the code-for-token exchange
        // built from respYT.
        ClientSecretBasic csb = new ClientSecretBasic(getString(R.string.yt_clientSecret));
        mAuthServiceYT.performTokenRequest(respYT.createTokenExchangeRequest(), csb, new AuthorizationService.TokenResponseCallback() {
            @Override
            public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException ex) {
                // A null tokenResponse is treated as failure whatever ex holds.
                if (tokenResponse != null) {
                    getYoutubeToken(tokenResponse.accessToken, tokenResponse.refreshToken, tokenResponse.accessTokenExpirationTime);
                } else {
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                    hideProgress();
                }
            }
        });
    }

    private void getYoutubeToken(String accessToken, String refreshToken, Long acccessTokenExpirationTime) {

        token = accessToken;
        refresh_token = refreshToken;
        email = "";
        profilePicUrl = "";
        expires_in = "";
        nickname = "";
        token_secret = "";

        // AppAuth gives the expiry as epoch milliseconds; it is formatted like the Facebook
        // expiry, with only minutes and seconds zero-padded.
        Date currentDateTime = new Date(acccessTokenExpirationTime);
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDateTime);
        expires_at = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":"
                + String.format("%02d", cal.get(Calendar.MINUTE))
                + ":" + String.format("%02d", cal.get(Calendar.SECOND));

        Client.setClient();
        YoutubeApiService youtubeApiService = Client.getClient("https://www.googleapis.com/youtube/v3/").create(YoutubeApiService.class);
        // Requests the channel snippet with the bearer token.
        youtubeApiService.getChannelinfo("Bearer " + accessToken, "snippet", "true").enqueue(new retrofit2.Callback<ChannelResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ChannelResponseBody> call, retrofit2.Response<ChannelResponseBody> response) {
                if (response.isSuccessful()) {
                    List<Channel_items> items = response.body().getItems();
                    // A null or empty items list ends the flow with a dialog that offers to open
                    // YouTube.
                    if (items == null) {
                        hideProgress();
                        createChanneldialog("You don't have any channels in YouTube, please create channel to connect YouTube");
                        return;
                    } else {
                        if (items.size() == 0) {
                            hideProgress();
                            createChanneldialog("You don't have any channels in YouTube, please create channel to connect YouTube");
                            return;
                        }
                    }

                    // Only the first channel is used: its title becomes both username and name,
                    // and its id becomes provider_id.
                    Channel_items channel = items.get(0);
                    Snippet_items snippet = channel.getSnippet_items();
                    provider_id = channel.getId();
                    username = snippet.getTitle();
                    name = snippet.getTitle();
                    // The slug is passed as the literal youtube, so this flow does not depend on
                    // Slug.
                    presenter.sendNetworkData("youtube", token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null, null);
                } else {
                    hideProgress();
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ChannelResponseBody> call, Throwable t) {
                Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        });
    }

    /**
     * Cancel only closes the dialog; Ok opens the YouTube URL, in the YouTube app when it is
     * installed, otherwise with any app that handles the URL.
     */
    public void createChanneldialog(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Error")
                .content(message)
                .negativeText("Cancel")
                .positiveText("Ok")
                .autoDismiss(false)
                .onNegative((dialog, action) -> dialog.dismiss())
                .onPositive((dialog, action) -> {
                    Intent browserIntent;
                    String url = "http://www.youtube.com//";
                    String youtubeAppPackageName = "com.google.android.youtube";
                    try {
                        // getPackageInfo throws when the package is not installed, which selects
                        // the fallback intent in the catch.
                        getActivity().getPackageManager().getPackageInfo(youtubeAppPackageName, 0);
                        browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        browserIntent.setPackage(youtubeAppPackageName);
                        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } catch (Exception e) {
                        browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    }
                    startActivity(browserIntent);
                    dialog.dismiss();

                })
                .dismissListener(di -> {
                    currentDialog = null;
                })
                .show();
    }


    /*

            SPOTIFY LOGIN FLOW

     */

    private AuthenticationRequest getAuthenticationRequest(AuthenticationResponse.Type type) {
        // Token-type request with only the user-read-email scope and the redirect from
        // getRedirectUri; setShowDialog(false) lets an earlier approval pass without a new prompt.
        return new AuthenticationRequest.Builder(SPOTIFYCLIENT_ID, type, getRedirectUri().toString())
                .setShowDialog(false)
                .setScopes(new String[]{"user-read-email"})
                .setCampaign("your-campaign-token")
                .build();
    }

    private Uri getRedirectUri() {
        return new Uri.Builder()
                .scheme("Sprouter-login")
                .authority("callback")
                .build();
    }

    /**
     * Reads the Spotify profile for mAccessTokenSP, which onActivityResult sets just before
     * calling this method.
     */
    public void onGetUserProfileClicked() {

        final Request request = new Request.Builder()
                .url("https://api.spotify.com/v1/me")
                .addHeader("Authorization", "Bearer " + mAccessTokenSP)
                .build();

        // mCall_SP holds the latest call, and each new request replaces it.
        mCall_SP = mOkHttpClient_Spotify.newCall(request);

        mCall_SP.enqueue(new Callback() {
            // A failed request shows nothing and sends nothing.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing runs on OkHttp's background thread and only sendNetworkData is posted to
                // the UI thread; the Spotify id serves as both provider_id and username, and a
                // parse failure sends nothing.
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    name = (String) jsonObject.get("display_name");
                    provider_id = (String) jsonObject.get("id");
                    username = provider_id;
                    token = mAccessTokenSP;
                    Slug = "spotify";
                    email = "";
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.sendNetworkData(Slug, token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null, null);

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Routes results by request code in a fixed order: CODE, Facebook's request codes, 140 for
     * Twitter, the Spotify code, then RC_AUTH with a non-null intent for YouTube; the first match
     * wins.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == CODE && resultCode == Activity.RESULT_OK) {
            // nothing to handle for a successful CODE result
        } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            if (!isCallback) {
                fbcallbackManager.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (requestCode == 140) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, intent);
        } else if (SPOTIFY_AUTH_TOKEN_REQUEST_CODE == requestCode) {
            final AuthenticationResponse response = AuthenticationClient.getResponse(resultCode, intent);
            // Only a TOKEN response continues; an ERROR shows a toast and any other type returns
            // silently.
            if (response.getType() != AuthenticationResponse.Type.TOKEN) {
                if (response.getType() == AuthenticationResponse.Type.ERROR) {
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            mAccessTokenSP = response.getAccessToken();
            onGetUserProfileClicked();
        } else if (requestCode == RC_AUTH && (intent != null)) {
            try {
                // fromIntent yields the response or the exception, and authStateYT is updated with
                // both to record the outcome.
                respYT = AuthorizationResponse.fromIntent(intent);
                AuthorizationException ex = AuthorizationException.fromIntent(intent);
                authStateYT.update(respYT, ex);
                if (respYT == null) {
                    // A user cancel is not reported, other errors show a toast, and progress is
                    // hidden in both cases.
                    if (!ex.errorDescription.contains("User cancelled flow")) {
                        Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                    hideProgress();
                } else {
                    performTokenRequest();
                }
            } catch (Exception e) {
                // Any exception while reading the result, including a null ex or description, ends
                // the attempt with a toast and hides progress.
                Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        }
    }


    /**
     * Anchors a non-animated tooltip below the verify row and keeps it in tooltip so onPause can
     * dismiss it.
     */
    public void showVerifyToolTip() {
        tooltip = new SimpleTooltip.Builder(getContext())
                .anchorView(layoutVerifyButton)
                .text("Click on the verify account button to link your account")
                .gravity(Gravity.BOTTOM)
                .animated(false)
                .transparentOverlay(false)
                .backgroundColor(getResources().getColor(R.color.tooltip_blue))
                .arrowColor(getResources().getColor(R.color.tooltip_blue))
                .highlightShape(1)
                .build();
        tooltip.show();
    }

    @Override
    public void showToolTip() {
        showVerifyToolTip();
    }

    /**
     * Asks for confirmation, with the slug passed through StringUtils.capFirstLetter in title and
     * body; only YES calls presenter.deleteNetwork, and NO just closes the dialog.
     */
    private void showDeleteNetworkAlertDialog(Network network) {

        // Both typefaces are read from assets on each call and handed to the dialog builder.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");
        new MaterialDialog.Builder(getContext())
                .title(String.format("Remove %s", StringUtils.capFirstLetter(network.getSlug())))
                .content(String.format("Removing a %s from Sprouter does not delete your actual account. Confirm?", StringUtils.capFirstLetter(network.getSlug())))
                .typeface(typeface, typeface2)
                .negativeText("NO")
                .positiveText("YES")
                .onPositive((dialog, which) -> presenter.deleteNetwork(network))
                .show();
    }
}
