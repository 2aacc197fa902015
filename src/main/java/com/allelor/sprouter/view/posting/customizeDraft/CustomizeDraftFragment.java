/*
 * Loads a saved multi-network draft post so the user can edit each network's text, media, location
 * and schedule, and then either save it back or send it. presenter.getData starts the load, and
 * setCustomizeDraftData receives the rows. checkforSocialNetworkStatus then decides which networks
 * are still connected, using the locally stored user record and the SDK session state, and
 * socialNetworkForCustomization fills one card per network through setData. Picked media goes to
 * the presenter for upload and returns through setUploadedImageUrl. checkMediaValidation keeps
 * per-network validity flags that the share action reads before calling presenter.sendData.
 * Reconnect flows for the four networks end in presenter.sendNetworkData, and postFbWallandInsta
 * runs the SDK share dialogs, Facebook first and then Instagram, finishing in postStatusDone,
 * which clears the screen and leaves.
 */
package com.allelor.sprouter.view.posting.customizeDraft;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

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
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.fxn.pix.Options;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kishan.askpermission.AskPermission;
import com.kishan.askpermission.ErrorCallback;
import com.kishan.askpermission.PermissionCallback;
import com.kishan.askpermission.PermissionInterface;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.instagram.InsGallery;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.FbPermissions;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.response.CustomizeEditDraftResponse;
import com.allelor.sprouter.data.model.response.CustomizePostMediaResponse;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.FileUtils;
import com.allelor.sprouter.utils.GlideCacheEngine;
import com.allelor.sprouter.utils.GlideEngine;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.SpaceTokenizer;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.utils.compress.CustomProgressDialog;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.notifications.Client;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.posting.customizeDraft.adapters.ViewPagerAdapterDraftFacebook;
import com.allelor.sprouter.view.posting.customizeDraft.adapters.ViewPagerAdapterDraftInstagram;
import com.allelor.sprouter.view.posting.customizeDraft.adapters.ViewPagerAdapterDraftLinkedIn;
import com.allelor.sprouter.view.posting.customizeDraft.adapters.ViewPagerAdapterDraftTwitter;
import com.allelor.sprouter.view.posting.customizePosting.model.FbModel;
import com.allelor.sprouter.view.posting.customizePosting.model.InstagramModel;
import com.allelor.sprouter.view.posting.customizePosting.model.LinkedInModel;
import com.allelor.sprouter.view.posting.customizePosting.model.TwitterModel;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramApiService;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramAuthDialog;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramRequest;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramTokenModel;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramUserModel;
import com.allelor.sprouter.view.sociallink.linkedinlogin.LinkedInAPIService;
import com.allelor.sprouter.view.sociallink.linkedinlogin.LinkedInAuthDialog;
import com.allelor.sprouter.view.sociallink.linkedinlogin.LinkedInRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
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
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The fragment is its own view contract, back-press handler, date and time picker listener and
 * permission callback, so every dialog and picker reports back to this one object. Nearly all
 * state lives in fields that these callbacks share, which makes the order of calls matter: for
 * example, onDateSet must run before onTimeSet, and addPhotoSocialType must be set before the
 * gallery result arrives.
 */
public class CustomizeDraftFragment extends BaseFragment implements ICustomizeDraftView, HandleBackPressed, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, PermissionCallback, ErrorCallback {

    /**
     * Network icons. A tap only switches which card is visible. An alpha of 0.5, set in
     * socialSelected, marks a network whose session is not valid.
     */
    @BindView(R.id.iv_facebook_customize)
    ImageView ivFacebookCustomize;
    @BindView(R.id.iv_instagram_customize)
    ImageView ivInstagramCustomize;
    @BindView(R.id.iv_linkedin_customize)
    ImageView ivLinkedinCustomize;
    @BindView(R.id.iv_twitter_customize)
    ImageView ivTwitterCustomize;

    /**
     * Media pager and dot indicator for each network. setData hides both when a draft row has no
     * media, and the setmedia methods show them again once a list is displayed.
     */
    @BindView(R.id.viewPager_facebook)
    ViewPager viewPagerFacebook;
    @BindView(R.id.indicator_facebook)
    CirclePageIndicator indicator_facebook;

    @BindView(R.id.viewPager_instagram)
    ViewPager viewPagerInstagram;
    @BindView(R.id.indicator_instagram)
    CirclePageIndicator indicator_instagram;

    @BindView(R.id.viewPager_twitter)
    ViewPager viewPagerTwitter;
    @BindView(R.id.indicator_twitter)
    CirclePageIndicator indicator_twitter;

    @BindView(R.id.viewPager_linkedin)
    ViewPager viewPagerLinkedin;
    @BindView(R.id.indicator_linkedin)
    CirclePageIndicator indicator_linkedin;

    /**
     * One card per network. socialSelected hides all four and then shows exactly one, so only one
     * card is ever visible.
     */
    @BindView(R.id.layout_facebook)
    CardView layoutFacebook;
    @BindView(R.id.layout_instagram)
    CardView layoutInstagram;
    @BindView(R.id.layout_linkedin)
    CardView layoutLinkedin;
    @BindView(R.id.layout_twitter)
    CardView layoutTwitter;
    /**
     * Post text for each network. The watchers installed in onCreateView copy the trimmed text
     * into the statuschange fields and ask the presenter for hashtag suggestions.
     */
    @BindView(R.id.et_status_facebook)
    MultiAutoCompleteTextView etStatusFacebook;
    @BindView(R.id.et_status_instagram)
    MultiAutoCompleteTextView etStatusInstagram;
    @BindView(R.id.et_status_twitter)
    MultiAutoCompleteTextView etStatusTwitter;
    @BindView(R.id.et_status_linkedin)
    MultiAutoCompleteTextView etStatusLinkedin;
    /**
     * Live character counters written as "length/280" and "length/3000". They count the raw text,
     * including spaces and line breaks.
     */
    @BindView(R.id.tv_textlength_twitter)
    TextView tvTextlengthTwitter;
    @BindView(R.id.tv_textlength_linkedin)
    TextView tvTextlengthLinkedin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Reconnect prompts, visible while a network's connection flag is false. Tapping one starts
     * that network's login flow.
     */
    @BindView(R.id.tv_facebook_connect_warning)
    TextView tvFacebookConnectWarning;
    @BindView(R.id.tv_instagram_connect_warning)
    TextView tvInstagramConnectWarning;
    @BindView(R.id.tv_linkedin_connect_warning)
    TextView tvLinkedinConnectWarning;
    @BindView(R.id.tv_twitter_connect_warning)
    TextView tvTwitterConnectWarning;
    @BindView(R.id.tv_facebook_page)
    TextView tvFacebookPage;
    /**
     * The schedule buttons also carry state: the text "Cancel" means a schedule time is set. The
     * share and save paths test exactly that text to decide whether a network is scheduled.
     */
    @BindView(R.id.btn_schedule_fb)
    TextView btnScheduleFb;
    @BindView(R.id.btn_schedule_twitter)
    TextView btnScheduleTwitter;
    @BindView(R.id.btn_schedule_linkedin)
    TextView btnScheduleLinkedin;
    /**
     * Hold the chosen schedule as "yyyy-MM-dd HH:mm:00". The share and save paths pass this text
     * to the models as the scheduled time.
     */
    @BindView(R.id.tv_schedule_fb)
    TextView tvScheduleFb;
    @BindView(R.id.tv_schedule_twitter)
    TextView tvScheduleTwitter;
    @BindView(R.id.tv_schedule_linkedin)
    TextView tvScheduleLinkedin;
    @BindView(R.id.tv_username_twitter)
    TextView tvUsernameTwitter;
    @BindView(R.id.layout_location_fb)
    ConstraintLayout layoutLocationFb;
    /**
     * Warning texts for the media rules. Only checkMediaValidation writes them and toggles their
     * visibility.
     */
    @BindView(R.id.tv_warning_fb)
    TextView tvWarningFb;
    @BindView(R.id.tv_warning_insta)
    TextView tvWarningInsta;
    @BindView(R.id.tv_warning_linkedin)
    TextView tvWarningLinkedin;
    @BindView(R.id.tv_warning_twitter)
    TextView tvWarningTwitter;
    @BindView(R.id.tv_username_facebook)
    TextView tvUsernameFacebook;
    @BindView(R.id.tv_username_instagram)
    TextView tvUsernameInstagram;
    @BindView(R.id.tv_username_linkedin)
    TextView tvUsernameLinkedin;
    /**
     * Location switches. The OnTouch handlers swallow drag moves on them, so they change only by
     * tap, and the click handlers then open or clear the place search.
     */
    @BindView(R.id.sw_location_pick_facebook)
    Switch swLocationFacebook;
    @BindView(R.id.viewline_location_fb)
    View viewlineLocationFb;
    @BindView(R.id.tv_location_facebook)
    TextView tvLocationFacebook;
    @BindView(R.id.sw_location_pick_twitter)
    Switch swLocationTwitter;
    @BindView(R.id.tv_location_twitter)
    TextView tvLocationTwitter;

    /**
     * Injected view reference. It is handed to every pager adapter in the setmedia methods so the
     * adapter can call back into this view, for example through itemRemoveFromList or
     * setAdapterList.
     */
    @Inject
    ICustomizeDraftView iCustomizeDraftView;

    /**
     * Created once, when the fragment is created. The date picker therefore starts on the day of
     * that moment, not on a stored schedule.
     */
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    /**
     * onDateSet sets scheduleDate and onTimeSet reads it, so a time is always combined with the
     * date picked just before it.
     */
    String scheduleDate;
    String scheduleTime;

    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;
    /**
     * Networks present in the loaded draft, in response order. The share and save calls send this
     * list, and the share action checks only these networks for text and media.
     */
    ArrayList<String> socialMedia=new ArrayList<>();
    ArrayList<String> mediaList=new ArrayList<>();

    ArrayList<String> mediaListAbsolutePath=new ArrayList<>();
    
    String hasTagString;
    ArrayAdapter<String> adapterTwitter;
    ArrayAdapter<String> adapterInstagram;
    ArrayAdapter<String> adapterFacebook;
    ArrayAdapter<String> adapterLinkedin;


    /**
     * Request code for the storage and camera permission request. The permission callbacks ignore
     * the code and act on addPhotoSocialType alone.
     */
    private int REQUEST_PERMISSIONS = 20;
    Options options;

    /**
     * Current media for each network, as local file paths or uploaded URLs. Each stays null until
     * the draft or a gallery pick supplies a list, which is why many checks below test for null or
     * wrap the access in a try.
     */
    ArrayList<String> mediaListFacebook;
    ArrayList<String> mediaListTwitter;
    ArrayList<String> mediaListInstagram;
    ArrayList<String> mediaListLinkedIn;

    /**
     * Server ids of each network's row in the draft, copied from the response and sent back with
     * the models on share and save. A network absent from the draft keeps 0.
     */
    int idFb;
    int idTwitter;
    int idInstagram;
    int idLinkedin;

    String draftId;
    /**
     * Tells onActivityResult which network the next place-search result (request code 200) belongs
     * to.
     */
    String locationSocialType;

    /**
     * True when Facebook posts to the wall, which is the case when the page id is empty. Wall
     * posts get no schedule and no location row, and they are limited to 6 media items in
     * checkMediaValidation and openCameraRoll.
     */
    boolean isFbWallPost;
    boolean isScheduled;

    /**
     * Id of the selected Facebook page. An empty string means the wall, and setUsername hides the
     * schedule and location rows in that case.
     */
    String pageID = "";
    /**
     * Network whose schedule text onTimeSet fills. openDatePicker sets it.
     */
    String socialScheduleType;
    
    String scheduledate_time;
    /**
     * Trimmed current text of each field, kept in step by the watchers. The back checks compare it
     * with the draft's stored message to detect edits. setText(null) in clearPlaceHolder resets
     * these to empty through the same watchers.
     */
    String statuschangeFB;
    String statuschangeTw;
    String statuschangeInsta;
    String statuschangeLKd;
    /**
     * Result of the last checkMediaValidation run for each network. The counters and
     * contains-flags are rebuilt on every run, and the is…Valid flags gate the share action.
     */
    int videoCountFB = 0;
    boolean isImageContainsFB = false;
    boolean isVideoContainsFB = false;
    boolean isFBValid = true;
    int videoCountInsta = 0;
    boolean isImageContainsInsta = false;
    boolean isVideoContainsInsta = false;
    boolean isInstaValid = true;
    int videoCountTwitter = 0;
    boolean isImageContainsTwitter = false;
    boolean isVideoContainsTwitter = false;
    boolean isTwitterValid = true;
    int videoCountLinkedIn = 0;
    boolean isImageContainsLinkedIn = false;
    boolean isVideoContainsLinkedIn = false;
    boolean isLinkedInValid = true;

    /**
     * Set by postFbWallandInsta. When true, every outcome of the Facebook share callback continues
     * with the Instagram share instead of closing the screen.
     */
    boolean isInstagramWall = false;

    ShareDialog shareDialog;
    /**
     * Set true after a Facebook login succeeds. While it is true, onActivityResult stops
     * forwarding Facebook results to callbackManager. faceBookShareDialog sets it back to false so
     * the share result is forwarded again.
     */
    boolean isCallback = false;

    /**
     * Chosen place for Facebook and Twitter, kept as strings and passed unchanged into the models.
     * They are empty while no place is set, and both the switch-off path and the initial values
     * keep them empty.
     */
    String addressTextFacebook = "";
    String addressTextTwitter = "";

    String latitudeFacebook = "";
    String latitudeTwitter = "";

    String longitudeFacebook = "";
    String longitudeTwitter = "";

    /**
     * The last dialog shown, kept so onPause can dismiss it.
     */
    private MaterialDialog currentDialog;
    /**
     * While true, handledBackPressed runs the unsaved-change check. Every path that saves,
     * discards or finishes sets it to false first, so the back press it then triggers passes
     * straight through.
     */
    private boolean backPressed = true;
    /**
     * connectedNetworks collects every slug in the local user record. selectedNetworks collects
     * the networks of the draft and drives the session check in the share action.
     */
    ArrayList<String> connectedNetworks = new ArrayList<>();
    ArrayList<String> selectedNetworks = new ArrayList<>();
    /**
     * Connection flags. checkforSocialNetworkStatus and socialNetworkSuccess set them,
     * socialSelected reads them for the icon state, and the share action reads them for the
     * session check.
     */
    boolean isFBConnected = false;
    boolean isTwitterConnected = false;
    boolean isInstagramConnected = false;
    boolean isLinkedinconnected = false;
    /**
     * Facebook pages built by the login flow. The permission step may replace it with an empty
     * list before it is sent to the presenter.
     */
    List<FbPageModel> facebookPageModel = new ArrayList<>();

    /**
     * callbackManager receives Facebook activity results for login and share. facebookLoginWithSdk
     * replaces it with a new instance on each login.
     */
    CallbackManager callbackManager;
    private TwitterAuthClient client;
    private LinkedInAPIService linkedInAPIService;

    /**
     * Read permissions are requested first and publish permissions second, both in
     * facebookLoginWithSdk.
     */
    List<String> permissionNeeds = Arrays.asList("email", "public_profile", "user_link", "user_hometown", "user_gender", "user_birthday", "user_age_range", "user_location");
    List<String> publishPermissions = Arrays.asList("publish_video","manage_pages","publish_pages");

    /**
     * Scratch fields for the reconnect flows. Each flow fills the ones it needs and resets the
     * rest before calling presenter.sendNetworkData, so their values always belong to the last
     * flow that ran.
     */
    String token;
    String email;
    String name;
    String username;
    String provider_id;
    String nickname;
    String token_secret;
    String expires_at;
    String expires_in;
    String refresh_token;
    String Slug;
    /**
     * fbPageNameList holds the names from fbPageList with "Wall" inserted at index 0. An index n
     * in the chooser dialog therefore maps to page n−1.
     */
    List<FbPageModel> fbPageList;
    List<String> fbPageNameList;
    String profilePicUrl;
    String gender;
    String age_range;
    String hometown;
    String dob;
    String location;
    /**
     * Set by every gallery result, even when all picked files are then rejected. No shown code
     * resets it, so after any pick the back checks always ask to save.
     */
    public boolean isMediaChanged=false;
    /**
     * Set when a place is picked and cleared when the switch is turned off. The back checks treat
     * a true value as an edit.
     */
    boolean isLocationchangedFB=false;
    boolean isLocationchangedTW=false;
    /**
     * Loaded draft rows, used as the baseline for both unsaved-change checks. clearPlaceHolder
     * empties the list.
     */
    List<CustomizeEditDraftResponse> draftResponse=new ArrayList<CustomizeEditDraftResponse>();

    /**
     * State for the Facebook share. bitmapListFb collects bitmaps for photo content,
     * imagelistSizeFb counts the bitmaps expected, and videoURIFb holds a local video.
     * waitUntillBitmapLoad polls until the two counts match.
     */
    Bitmap bitmapThumbnailFb;
    Uri videoURIFb = null;
    Boolean isDownloadFb = false;
    /**
     * Media chosen for the Instagram share. postToInstagram reads these fields rather than its
     * arguments to choose the intent type.
     */
    Uri videoURIInsta = null;
    Uri imageURIInsta = null;
    int imagelistSizeFb = 0;
    List<Bitmap> bitmapListFb = new ArrayList<>();
    private final List<Target> bitmapTargetsFb = new ArrayList<>();
    /**
     * True while a place is set for that network. Only then does tapping the location text reopen
     * the place search.
     */
    boolean isLocationSelectedFb = false;
    boolean isLocationSelectedTw = false;
    /**
     * Set after a Facebook reconnect and cleared by socialSelected while Facebook is disconnected.
     * On its own it makes both back checks ask to save.
     */
    boolean isFacebookReconnect = false;
    /**
     * Network that the pending gallery pick belongs to. It is set by the add-photo taps before the
     * permission request and read by onPermissionsGranted and onActivityResult.
     */
    String addPhotoSocialType;

    /**
     * Read by clearPlaceHolder: when it is true, leaving finishes the activity instead of sending
     * a back press.
     */
    private boolean isShared;
    /**
     * Set by the Facebook login cancel callback. While it is true, a login success callback does
     * nothing.
     */
    private boolean isfacebookCancelled;


    @Inject
    CustomizeDraftPresenter presenter;

    /**
     * Set in openCameraRoll to the same list object as the matching media list, not a copy, so it
     * always reflects the current count.
     */
    ArrayList<String> updatedMediaListTwitter;
    ArrayList<String> updatedMediaListFacebook;
    ArrayList<String> updatedMediaListLinkedIn;
    ArrayList<String> updatedMediaListInstagram;
    /**
     * True from API level Q upward. At that level DownloadMedia writes through MediaStore and PATH
     * stays unset.
     */
    private boolean isAndroid11;
    /**
     * Progress dialog owned by this fragment.
     */
    private CustomProgressDialog mProcessingDialog;

    /**
     * Pager adapters created once in onCreateView. The setmedia methods hand them lists, and
     * clearPlaceHolder empties them.
     */
    ViewPagerAdapterDraftFacebook viewPagerAdapterDraftFacebook;
    ViewPagerAdapterDraftInstagram viewPagerAdapterDraftInstagram;
    ViewPagerAdapterDraftLinkedIn viewPagerAdapterDraftLinkedIn;
    ViewPagerAdapterDraftTwitter viewPagerAdapterDraftTwitter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views, prepares the SDK clients and fonts, reads the draft id and scheduled flag
     * from the arguments, and installs the four text watchers and touch handlers. Loading the
     * draft waits until onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customize_post, container, false);
        // The ButterKnife binding is handed to the base class through setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));
        ((NavActivity) getActivity()).hideNavigation();
        // Window.setStatusBarColor exists only from API 21, hence the version guard.
        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(color);
        }
        setupToolbar();
        // The Facebook SDK is initialised before callbackManager and ShareDialog are created,
        // since both come from that SDK.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(getActivity());
        client = new TwitterAuthClient();
        // Retrofit service for the LinkedIn profile call made in getLinkedInUserInfo.
        linkedInAPIService = Client.getClient("https://api.linkedin.com/").create(LinkedInAPIService.class);

        // The title and body fonts used by every MaterialDialog built in this fragment.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");

        // The arguments must carry "draft_id". A missing "isScheduled" reads as false. setData
        // later also reads "schedule_date" from the same bundle.
        draftId = getArguments().getString("draft_id");
        isScheduled = getArguments().getBoolean("isScheduled");

        // The fields are still empty at this point, so these start as empty strings. The watchers
        // update them once setData fills the text.
        statuschangeFB = etStatusFacebook.getText().toString().trim();
        statuschangeTw = etStatusTwitter.getText().toString().trim();
        statuschangeInsta = etStatusInstagram.getText().toString().trim();
        statuschangeLKd = etStatusLinkedin.getText().toString().trim();

        mProcessingDialog = new CustomProgressDialog(getContext());

        viewPagerAdapterDraftFacebook=new ViewPagerAdapterDraftFacebook(getContext());
        viewPagerAdapterDraftInstagram=new ViewPagerAdapterDraftInstagram(getContext());
        viewPagerAdapterDraftTwitter=new ViewPagerAdapterDraftTwitter(getContext());
        viewPagerAdapterDraftLinkedIn=new ViewPagerAdapterDraftLinkedIn(getContext());

        // From API Q on, DownloadMedia stores files through MediaStore. PATH, an app folder on
        // external storage, is set only below Q, which is the only case where DownloadMedia uses
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isAndroid11 = true;
        }else{
            isAndroid11 = false;
            PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/SprouterApp/";
        }

        // On each edit this looks only at the text before the cursor and takes the part from its
        // last "#". A fragment with at least one character after "#" and no space is sent for a
        // hashtag lookup. Example: in "hi #sum|mer" with the cursor after "sum", the fragment is
        // "#sum" and "sum" is looked up. In "hi #sun day|", the fragment "#sun day" contains a
        // space, so there is no lookup.
        etStatusFacebook.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                statuschangeFB = etStatusFacebook.getText().toString().trim();
                // getSelectionEnd returns -1 when there is no selection. The guard then keeps the
                // whole text.
                int inputPosition = etStatusFacebook.getSelectionEnd();
                String textString = etStatusFacebook.getText().toString();
                if(inputPosition >= 0){
                    textString = textString.substring(0,inputPosition);
                }

                int position = textString.lastIndexOf("#");

                String mCurrentTexString = textString;
                int posChar = position;
                String result = null;
                try {
                    // Without a '#' the substring throws and no lookup is made
                    result = mCurrentTexString.substring(posChar);
                    if (result.length() > 1 && !result.contains(" ")) {
                        // keyword without the leading '#'
                        presenter.getHashTags(result.substring(1),"facebook");
                    }
                } catch (Exception e) {
                }

            }
        });

        // Lets the EditText scroll vertically inside the scrolling parent.
        etStatusFacebook.setOnTouchListener(new View.OnTouchListener() {
            // From the first touch until ACTION_UP, the parent is told not to intercept, so drags
            // inside the field scroll its text instead of the page. Returning false leaves normal
            // field handling in place.
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_status_facebook) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        // Same hashtag lookup as the Facebook field, plus a live counter out of 280.
        etStatusTwitter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTextlengthTwitter.setText(etStatusTwitter.getText().length() + "/280");
            }

            @Override
            public void afterTextChanged(Editable s) {
                statuschangeTw = etStatusTwitter.getText().toString().trim();
                int inputPosition = etStatusTwitter.getSelectionEnd();
                String textString = etStatusTwitter.getText().toString();
                if(inputPosition >= 0){
                    textString = textString.substring(0,inputPosition);
                }

                int position = textString.lastIndexOf("#");

                String mCurrentTexString = textString;
                int posChar = position;
                String result = null;
                try {
                    // lastIndexOf gives -1 when there is no "#", and the resulting exception is
                    // swallowed, so no lookup is made.
                    result = mCurrentTexString.substring(posChar);
                    if (result.length() > 1 && !result.contains(" ")) {
                        presenter.getHashTags(result.substring(1),"twitter");
                    }
                } catch (Exception e) {
                }
            }
        });

        // Same scroll handling as the Facebook field.
        etStatusTwitter.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_status_twitter) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        // Same hashtag lookup as the Facebook field, sent with the "instagram" network name. There
        // is no counter.
        etStatusInstagram.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                statuschangeInsta = etStatusInstagram.getText().toString().trim();
                int inputPosition = etStatusInstagram.getSelectionEnd();
                String textString = etStatusInstagram.getText().toString();
                if(inputPosition >= 0){
                    textString = textString.substring(0,inputPosition);
                }

                int position = textString.lastIndexOf("#");

                String mCurrentTexString = textString;
                int posChar = position;
                String result = null;
                try {
                    result = mCurrentTexString.substring(posChar);
                    if (result.length() > 1 && !result.contains(" ")) {
                        presenter.getHashTags(result.substring(1), "instagram");
                    }
                } catch (Exception e) {
                }
            }
        });
        // Same scroll handling as the Facebook field.
        etStatusInstagram.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_status_instagram) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        // Same hashtag lookup, plus a live counter out of 3000.
        etStatusLinkedin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the raw length. Example: "Hello" shows "5/3000".
                tvTextlengthLinkedin.setText(etStatusLinkedin.getText().length() + "/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {
                statuschangeLKd = etStatusLinkedin.getText().toString().trim();
                int inputPosition = etStatusLinkedin.getSelectionEnd();
                String textString = etStatusLinkedin.getText().toString();
                if(inputPosition >= 0){
                    textString = textString.substring(0,inputPosition);
                }

                int position = textString.lastIndexOf("#");

                String mCurrentTexString = textString;
                int posChar = position;
                String result = null;
                try {
                    result = mCurrentTexString.substring(posChar);
                    if (result.length() > 1 && !result.contains(" ")) {
                        presenter.getHashTags(result.substring(1),"linkedin");
                    }
                } catch (Exception e) {
                }
            }
        });

        // Same scroll handling as the Facebook field.
        etStatusLinkedin.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_status_linkedin) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clearPlaceHolder(true);//Clear existing fields and media before loading the draft
        // Requests the draft rows by id. setCustomizeDraftData is the view callback that receives
        // rows of this shape.
        presenter.getData(draftId);
    }

    /**
     * Keeps the rows as the change baseline and then resolves the connection state before any card
     * is filled. The order matters because socialSelected, called while filling the cards, reads
     * the connection flags.
     */
    @Override
    public void setCustomizeDraftData(List<CustomizeEditDraftResponse> customizeEditDraftResponse) {
        draftResponse =customizeEditDraftResponse;
        checkforSocialNetworkStatus(customizeEditDraftResponse);
    }

    /**
     * Marks a reconnected network as live, hides its prompt and restores the icon. For Facebook it
     * first opens the wall/page chooser and sets isFacebookReconnect, so the back checks will then
     * ask to save. setUsername refreshes the names afterwards.
     */
    @Override
    public void socialNetworkSuccess(String slug) {
        if ("facebook".equals(slug)) {
            // The chooser lists fbPageNameList, which the Facebook login flow builds before it
            // sends the network data.
            showDailogFBPage();
            isFBConnected = true;
            tvFacebookConnectWarning.setVisibility(View.GONE);
            ivFacebookCustomize.setAlpha(1f);
            isFacebookReconnect = true;
        } else if ("twitter".equals(slug)) {
            isTwitterConnected = true;
            tvTwitterConnectWarning.setVisibility(View.GONE);
            ivTwitterCustomize.setAlpha(1f);
        } else if ("linkedin".equals(slug)) {
            isLinkedinconnected = true;
            tvLinkedinConnectWarning.setVisibility(View.GONE);
            ivLinkedinCustomize.setAlpha(1f);
        } else if ("instagram".equals(slug)) {
            isInstagramConnected = true;
            tvInstagramConnectWarning.setVisibility(View.GONE);
            ivInstagramCustomize.setAlpha(1f);
        }
        setUsername();
    }

    /**
     * Refreshes account names from the locally stored user record. For Facebook it also re-applies
     * the wall/page choice: an empty pageID hides the schedule and location rows, while a matching
     * page shows its name and those rows. Facebook media rules run again here because the 6-item
     * wall limit depends on that choice.
     */
    private void setUsername() {

        for (Network network : SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks()) {
            if (network.getSlug().equals("facebook")) {
                tvUsernameFacebook.setText(network.getName());
                checkMediaValidation("facebook");
                if (pageID.isEmpty()) {
                    tvUsernameFacebook.setText(network.getName());
                    btnScheduleFb.setVisibility(View.GONE);
                    layoutLocationFb.setVisibility(View.GONE);
                    viewlineLocationFb.setVisibility(View.GONE);
                } else {
                    // Looks pageID up among the account's pages. When nothing matches, the rows
                    // keep their current visibility.
                    for (int i = 0; i < network.getPages().size(); i++) {
                        if (pageID.equals(network.getPages().get(i).getId())) {
                            tvFacebookPage.setText(network.getPages().get(i).getName());
                            tvFacebookPage.setVisibility(View.VISIBLE);
                            btnScheduleFb.setVisibility(View.VISIBLE);
                            layoutLocationFb.setVisibility(View.VISIBLE);
                            viewlineLocationFb.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (network.getSlug().equals("twitter")) {
                tvUsernameTwitter.setText(network.getUsername());
            } else if (network.getSlug().equals("linkedin")) {
                tvUsernameLinkedin.setText(network.getName());
            } else if (network.getSlug().equals("instagram")) {
                tvUsernameInstagram.setText(network.getUsername());
            }
        }
    }

    /**
     * Single-choice list with "Wall" at index 0 and the pages after it. The selection callback
     * runs on every tap, so isFbWallPost and pageID always match the highlighted row, and "Choose"
     * applies them through setUsername. Example: pages [A, B] show as [Wall, A, B], and picking
     * index 2 sets pageID to B's id. Taps outside the dialog do not close it.
     */
    private void showDailogFBPage() {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .content("Select Wall or Page")
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .items(fbPageNameList)
                .canceledOnTouchOutside(false)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            isFbWallPost = true;
                            pageID = "";
                        } else {
                            isFbWallPost = false;
                            pageID = fbPageList.get(which - 1).getId();
                        }
                        return true;
                    }
                })
                .alwaysCallSingleChoiceCallback()
                .positiveText("Choose")
                .onPositive((dialog, which) -> {
                    setUsername();
                }).show();
    }

    @Override
    public void success(String successMsg) {
        Alert.showAlert(getActivity(), successMsg);
    }

    /**
     * Re-reads one network's media list from its adapter, so the field and the adapter's list
     * agree after the adapter has changed it.
     */
    @Override
    public void setAdapterList(String network) {
        if (network.equals("facebook")) {
            mediaListFacebook = viewPagerAdapterDraftFacebook.getList();
        } else if (network.equals("twitter")) {
            mediaListTwitter = viewPagerAdapterDraftTwitter.getList();
        } else if (network.equals("instagram")) {
            mediaListInstagram = viewPagerAdapterDraftInstagram.getList();
        } else if (network.equals("linkedin")) {
            mediaListLinkedIn = viewPagerAdapterDraftLinkedIn.getList();
        }
    }

    /**
     * Collects the draft's networks, then marks each one connected only when the user record lists
     * it as verified and the draft uses it. Facebook also needs a current SDK profile and access
     * token. LinkedIn also needs an expiry that is set and not yet passed. The flags start false,
     * so a network missing from the record stays disconnected.
     */
    private void checkforSocialNetworkStatus(List<CustomizeEditDraftResponse> customizeEditDraftResponse) {
        for (int i = 0; i < customizeEditDraftResponse.size(); i++) {
            selectedNetworks.add(customizeEditDraftResponse.get(i).getNetworks());
        }
        for (Network network : SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks()) {
            connectedNetworks.add(network.getSlug());
            if ("facebook".equals(network.getSlug()) && network.getIsVerified() && selectedNetworks.contains("facebook")) {
                Profile profile = Profile.getCurrentProfile();
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (profile != null && accessToken != null) {
                    isFBConnected = true;
                }
            } else if ("twitter".equals(network.getSlug()) && network.getIsVerified() && selectedNetworks.contains("twitter")) {
                isTwitterConnected = true;
            } else if ("instagram".equals(network.getSlug()) && network.getIsVerified() && selectedNetworks.contains("instagram")) {
                isInstagramConnected = true;
            } else if ("linkedin".equals(network.getSlug()) && network.getIsVerified() && selectedNetworks.contains("linkedin")) {
                // The expiry is either "yyyy-MM-dd HH:mm:ss" or the literal "NULL". With "NULL"
                // the LinkedIn flag stays false. Example: an expiry one hour from now compares as
                // later than the current time, so the flag becomes true.
                String disconnectDate = network.getExpires_at();
                Date currentDate = Calendar.getInstance().getTime();
                Date parsedDate = null;
                if (!disconnectDate.equals("NULL")) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        parsedDate = sdf.parse(disconnectDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (currentDate.compareTo(parsedDate) > 0) {
                        isLinkedinconnected = false;
                    } else {
                        isLinkedinconnected = true;
                    }
                }
            }
        }
        // The cards are filled only after every connection flag is known.
        socialNetworkForCustomization(customizeEditDraftResponse);
    }

    /**
     * For each draft row this records the network in socialMedia, keeps its row id and fills its
     * card. socialSelected hides the other cards each time, so after the loop only the card of the
     * last row is visible. Facebook's wall/page state is set before setData because setData hides
     * the schedule and location rows for wall posts.
     */
    private void socialNetworkForCustomization(List<CustomizeEditDraftResponse> customizeEditDraftResponse) {
        for (int i = 0;i < customizeEditDraftResponse.size(); i++){
            if (customizeEditDraftResponse.get(i).getNetworks().equals("facebook")){
                socialMedia.add(customizeEditDraftResponse.get(i).getNetworks());
                socialSelected("facebook");
                String pageId = customizeEditDraftResponse.get(i).getPage_id();
                idFb = customizeEditDraftResponse.get(i).getId();
                // An empty page id means a wall post. Any other value selects that page.
                if (pageId.equals("")){
                    isFbWallPost = true;
                }else{
                    isFbWallPost = false;
                    pageID = customizeEditDraftResponse.get(i).getPage_id();
                }
                setData("facebook",customizeEditDraftResponse.get(i));
            } else if(customizeEditDraftResponse.get(i).getNetworks().equals("instagram")){
                socialMedia.add(customizeEditDraftResponse.get(i).getNetworks());
                idInstagram = customizeEditDraftResponse.get(i).getId();
                socialSelected("instagram");
                setData("instagram",customizeEditDraftResponse.get(i));
            } else if (customizeEditDraftResponse.get(i).getNetworks().equals("twitter")){
                socialMedia.add(customizeEditDraftResponse.get(i).getNetworks());
                idTwitter = customizeEditDraftResponse.get(i).getId();
                socialSelected("twitter");
                setData("twitter",customizeEditDraftResponse.get(i));
            } else if (customizeEditDraftResponse.get(i).getNetworks().equals("linkedin")){
                socialMedia.add(customizeEditDraftResponse.get(i).getNetworks());
                idLinkedin = customizeEditDraftResponse.get(i).getId();
                socialSelected("linkedin");
                setData("linkedin",customizeEditDraftResponse.get(i));
            }
        }
    }

    /**
     * Copies one draft row into its card: the text, which also fires the watchers, the media, the
     * location and, when the screen was opened as scheduled, the "schedule_date" argument with the
     * button switched to "Cancel". Instagram gets neither location nor schedule.
     */
    private void setData(String socialToggleData,CustomizeEditDraftResponse customizeEditDraftResponse) {

        switch (socialToggleData){
            case "facebook":
                etStatusFacebook.setText(customizeEditDraftResponse.getMessage());
                // The list is copied, so later edits to the field do not change the response row
                // that serves as the change baseline.
                if (customizeEditDraftResponse.getMediaList() != null && customizeEditDraftResponse.getMediaList().size() > 0){
                    mediaListFacebook = new ArrayList<>(customizeEditDraftResponse.getMediaList());
                    setmediaFacebook(mediaListFacebook, true);
                }else{
                    viewPagerFacebook.setVisibility(View.GONE);
                    indicator_facebook.setVisibility(View.GONE);
                }

                // A null or empty address leaves the switch off and the place strings empty.
                if (customizeEditDraftResponse.getAddress() != null && !customizeEditDraftResponse.getAddress().isEmpty()) {
                    addressTextFacebook = customizeEditDraftResponse.getAddress();
                    latitudeFacebook = customizeEditDraftResponse.getLatitude();
                    longitudeFacebook = customizeEditDraftResponse.getLongitude();
                    tvLocationFacebook.setText(addressTextFacebook);
                    swLocationFacebook.setChecked(true);
                    isLocationSelectedFb = true;
                }
                if (isScheduled){
                    String sScheduledDate=getArguments().getString("schedule_date");
                    tvScheduleFb.setText(sScheduledDate);
                    tvScheduleFb.setVisibility(View.VISIBLE);
                    btnScheduleFb.setText("Cancel");
                }
                // Wall posts cannot be scheduled or located, so these rows are hidden here even if
                // the scheduled branch above filled the schedule text.
                if (isFbWallPost) {
                    layoutLocationFb.setVisibility(View.GONE);
                    viewlineLocationFb.setVisibility(View.GONE);
                    btnScheduleFb.setVisibility(View.GONE);
                }
                // Sets the account name and, for a page post, the page name, matching the row's
                // own page id against the pages in the user record.
                for (Network network : SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks()) {
                    if (network.getSlug().equals("facebook")) {
                        tvUsernameFacebook.setText(network.getName());
                        if (customizeEditDraftResponse.getPage_id().isEmpty()) {
                            tvUsernameFacebook.setText(network.getName());
                        } else {
                            for (int i = 0; i < network.getPages().size(); i++) {
                                if (customizeEditDraftResponse.getPage_id().equals(network.getPages().get(i).getId())) {
                                    tvFacebookPage.setText(network.getPages().get(i).getName());
                                    tvFacebookPage.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
            case "instagram":
                etStatusInstagram.setText(customizeEditDraftResponse.getMessage());
                if (customizeEditDraftResponse.getMediaList() != null && customizeEditDraftResponse.getMediaList().size() > 0){
                    mediaListInstagram = new ArrayList<>(customizeEditDraftResponse.getMediaList());
                    setmediaInstagram(mediaListInstagram, true);
                }else{
                    viewPagerInstagram.setVisibility(View.GONE);
                    indicator_instagram.setVisibility(View.GONE);
                }
                for (Network network : SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks()) {
                    if (network.getSlug().equals("instagram")) {
                        tvUsernameInstagram.setText(network.getUsername());
                    }
                }
                break;
            case "twitter":
                etStatusTwitter.setText(customizeEditDraftResponse.getMessage());
                if (customizeEditDraftResponse.getMediaList() != null && customizeEditDraftResponse.getMediaList().size() > 0){
                    mediaListTwitter = new ArrayList<>(customizeEditDraftResponse.getMediaList());
                    setmediaTwitter(mediaListTwitter, true);
                }else{
                    viewPagerTwitter.setVisibility(View.GONE);
                    indicator_twitter.setVisibility(View.GONE);
                }
                // Sets the counter for the loaded text right after setText.
                tvTextlengthTwitter.setText(etStatusTwitter.getText().length() + "/280");
                if (customizeEditDraftResponse.getAddress() != null && !customizeEditDraftResponse.getAddress().isEmpty()) {
                    addressTextTwitter = customizeEditDraftResponse.getAddress();
                    latitudeTwitter = customizeEditDraftResponse.getLatitude();
                    longitudeTwitter = customizeEditDraftResponse.getLongitude();
                    tvLocationTwitter.setText(addressTextTwitter);
                    swLocationTwitter.setChecked(true);
                    isLocationSelectedTw = true;
                }
                if (isScheduled){
                    String sScheduledDate=getArguments().getString("schedule_date");
                    tvScheduleTwitter.setText(sScheduledDate);
                    tvScheduleTwitter.setVisibility(View.VISIBLE);
                    btnScheduleTwitter.setText("Cancel");
                }
                for (Network network : SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks()) {
                    if (network.getSlug().equals("twitter")) {
                        tvUsernameTwitter.setText(network.getUsername());
                    }
                }
                break;
            case "linkedin":
                etStatusLinkedin.setText(customizeEditDraftResponse.getMessage());
                if (customizeEditDraftResponse.getMediaList() != null && customizeEditDraftResponse.getMediaList().size() > 0){
                    mediaListLinkedIn = new ArrayList<>(customizeEditDraftResponse.getMediaList());
                    setmediaLinkedIn(mediaListLinkedIn, true);
                }else{
                    viewPagerLinkedin.setVisibility(View.GONE);
                    indicator_linkedin.setVisibility(View.GONE);
                }
                tvTextlengthLinkedin.setText(etStatusLinkedin.getText().length() + "/3000");
                if (isScheduled){
                    String sScheduledDate=getArguments().getString("schedule_date");
                    tvScheduleLinkedin.setText(sScheduledDate);
                    tvScheduleLinkedin.setVisibility(View.VISIBLE);
                    btnScheduleLinkedin.setText("Cancel");
                }
                for (Network network : SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks()) {
                    if (network.getSlug().equals("linkedin")) {
                        tvUsernameLinkedin.setText(network.getName());
                    }
                }
                break;
        }
    }

    /**
     * With fromRecycleView set to true, the list is displayed: the pager and dots appear, the
     * adapter receives the list together with the view callback, and the media rules run again.
     * With false, the list holds newly picked local files and is handed to the presenter for
     * upload. The uploaded URLs come back through setUploadedImageUrl, which calls this method
     * again with true.
     */
    private void setmediaFacebook(ArrayList<String> mediaList,boolean fromRecycleView) {
        if (fromRecycleView){
            viewPagerFacebook.setVisibility(View.VISIBLE);
            indicator_facebook.setVisibility(View.VISIBLE);
            viewPagerAdapterDraftFacebook.addImage(mediaList, iCustomizeDraftView);
            viewPagerFacebook.setAdapter(viewPagerAdapterDraftFacebook);
            indicator_facebook.setViewPager(viewPagerFacebook);
            // Any exception from the refresh is swallowed so the validation below still runs.
            try {
                viewPagerAdapterDraftFacebook.notifyDataSetChanged();
            }catch (Exception e){

            }
            checkMediaValidation("facebook");
        } else {
            presenter.uploadImage("facebook",mediaList,getActivity(),true);
        }
    }

    /**
     * Same display-or-upload split as setmediaFacebook, for Twitter.
     */
    private void setmediaTwitter(ArrayList<String> mediaList, boolean fromRecycleView) {
        if (fromRecycleView) {
            viewPagerTwitter.setVisibility(View.VISIBLE);
            indicator_twitter.setVisibility(View.VISIBLE);
            viewPagerAdapterDraftTwitter.addImage(mediaList, iCustomizeDraftView);
            viewPagerTwitter.setAdapter(viewPagerAdapterDraftTwitter);
            indicator_twitter.setViewPager(viewPagerTwitter);
            try{
                viewPagerAdapterDraftTwitter.notifyDataSetChanged();
            }catch (Exception e){

            }
            checkMediaValidation("twitter");
        }else{
            presenter.uploadImage("twitter",mediaList, getActivity(),true);
        }
    }

    /**
     * Same display-or-upload split as setmediaFacebook, for LinkedIn.
     */
    private void setmediaLinkedIn(ArrayList<String> mediaList, boolean fromRecycleView) {
        if (fromRecycleView) {
            viewPagerLinkedin.setVisibility(View.VISIBLE);
            indicator_linkedin.setVisibility(View.VISIBLE);
            viewPagerAdapterDraftLinkedIn.addImage(mediaList, iCustomizeDraftView);
            viewPagerLinkedin.setAdapter(viewPagerAdapterDraftLinkedIn);
            indicator_linkedin.setViewPager(viewPagerLinkedin);
            try {
                viewPagerAdapterDraftLinkedIn.notifyDataSetChanged();
            }catch (Exception e){

            }
            checkMediaValidation("linkedin");
        }else{
            presenter.uploadImage("linkedin",mediaList, getActivity(),true);
        }

    }

    /**
     * Same display-or-upload split as setmediaFacebook, for Instagram.
     */
    private void setmediaInstagram(ArrayList<String> mediaList, boolean fromRecyclerView) {
        if (fromRecyclerView) {
            viewPagerInstagram.setVisibility(View.VISIBLE);
            indicator_instagram.setVisibility(View.VISIBLE);
            viewPagerAdapterDraftInstagram.addImage(mediaList, iCustomizeDraftView);
            viewPagerInstagram.setAdapter(viewPagerAdapterDraftInstagram);
            indicator_instagram.setViewPager(viewPagerInstagram);
            try {
                viewPagerAdapterDraftInstagram.notifyDataSetChanged();
            }catch (Exception e){

            }
            checkMediaValidation("instagram");
        }else{
            presenter.uploadImage("instagram",mediaList, getActivity(),true);
        }
    }

    /**
     * Appends the uploaded URLs to the network's list and shows the list again. The list must
     * already exist, and the gallery branch of onActivityResult creates it before any upload
     * starts. Example: a list [url1] plus an upload [url2] shows two pages, and the rules run on
     * both.
     */
    @Override
    public void setUploadedImageUrl(CustomizePostMediaResponse mediaResponse) {
        String network=mediaResponse.getNetworks();
        if (network.equals("facebook")){
            mediaListFacebook.addAll(mediaResponse.getUrl());
            setmediaFacebook(mediaListFacebook,true);
        } else if (network.equals("twitter")){
            mediaListTwitter.addAll(mediaResponse.getUrl());
            setmediaTwitter(mediaListTwitter,true);
        } else if (network.equals("linkedin")){
            mediaListLinkedIn.addAll(mediaResponse.getUrl());
            setmediaLinkedIn(mediaListLinkedIn, true);
        }else if (network.equals("instagram")){
            mediaListInstagram.addAll(mediaResponse.getUrl());
            setmediaInstagram(mediaListInstagram,true);
        }
    }

    /**
     * Last step after sharing. Clearing backPressed first lets the back press that
     * clearPlaceHolder(false) sends pass without another unsaved-change prompt.
     */
    @Override
    public void postStatusDone() {
        backPressed = false;
        hideKeyboard(getView());
        clearPlaceHolder(false);
    }

    /**
     * Lets other parts of the screen re-run one network's media rules.
     */
    @Override
    public void checkValidation(String socialMedia) {
        checkMediaValidation(socialMedia);
    }

    /**
     * Entry point for posting through the SDK share flows. For a Facebook wall post the Facebook
     * share runs first, and its callback continues with Instagram when isWallInsta is true.
     * Without a Facebook wall post, only Instagram runs. With both flags false nothing happens.
     */
    @Override
    public void postFbWallandInsta(boolean isFbPostWall,boolean isWallInsta) {
        isInstagramWall = isWallInsta;
        if(isFbPostWall){
            faceBookShareDialog();
        }else if(isWallInsta && !isFbPostWall){
            instagramSdk();
        }
    }

    @Override
    public void showScheduleALertMsg(String msg) {
        Alert.showAlert(getActivity(),msg);
    }

    /**
     * Empties the text fields, the adapters, the media lists and the draft rows, each in its own
     * try so that a null list, for a network with no media, does not stop the rest. With false it
     * also leaves the screen: it finishes the activity if isShared is set, and otherwise sends a
     * back press. onViewCreated passes true, so it only resets before loading.
     */
    private void clearPlaceHolder(boolean isBackPressed) {
        try {
            if (!etStatusFacebook.getText().toString().isEmpty()) {
                // setText(null) fires the watcher, which resets the matching statuschange field to
                // an empty string.
                etStatusFacebook.setText(null);
            }
        } catch (Exception e){
        }try {
            if (!etStatusInstagram.getText().toString().isEmpty()) {
                etStatusInstagram.setText(null);
            }
        } catch (Exception e){
        }try {
            if (!etStatusTwitter.getText().toString().isEmpty()) {
                etStatusTwitter.setText(null);
            }
        } catch (Exception e){
        }try {
            if (!etStatusLinkedin.getText().toString().isEmpty()) {
                etStatusLinkedin.setText(null);
            }
        } catch (Exception e){
        }try {
            if (viewPagerAdapterDraftFacebook.getList().size() != 0) {
                {viewPagerAdapterDraftFacebook.clearListData();}
            }
        } catch (Exception e){
        }try {
            if (viewPagerAdapterDraftInstagram.getList().size() != 0) {
                {viewPagerAdapterDraftInstagram.clearListData();}
            }
        } catch (Exception e){
        }try {
            if (viewPagerAdapterDraftTwitter.getList().size() != 0) {
                {viewPagerAdapterDraftTwitter.clearListData();}
            }
        } catch (Exception e){
        }try {
            if (viewPagerAdapterDraftLinkedIn.getList().size() != 0) {
                {viewPagerAdapterDraftLinkedIn.clearListData();}
            }
        } catch (Exception e){
        }try {
            if (mediaListFacebook.size() !=0) {
                {mediaListFacebook.clear();}
            }
        } catch (Exception e){
        }try {
            if (mediaListInstagram.size() !=0) {
                {mediaListInstagram.clear();}
            }
        } catch (Exception e){
        }try {
            if (mediaListTwitter.size() !=0) {
                {mediaListTwitter.clear();}
            }
        } catch (Exception e){
        }
        try {
            if (mediaListLinkedIn.size() !=0) {
                {mediaListLinkedIn.clear();}
            }
        } catch (Exception e){
        }try {
            if (mediaListAbsolutePath.size() !=0) {
                mediaListAbsolutePath.clear();
            }
        } catch (Exception e){
        }
        try {
            // Clearing the rows removes the baseline, so a later back check finds no stored
            // messages to compare against.
            if (draftResponse.size() !=0) {
                draftResponse.clear();
            }
        } catch (Exception e) {
        }
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }catch (Exception e){
        }
        // Only the false path leaves the screen.
        if (!isBackPressed) {
            if(isShared) {
                getActivity().finish();
            }else{
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Recomputes one network's media rules from scratch. An entry ending in .jpg, .png or .jpeg,
     * in lower or upper case, counts as an image. An entry containing ".mp4" counts as a video.
     * Anything else is ignored. The method sets the warning text and the is…Valid flag that the
     * share action reads.
     */
    private void checkMediaValidation(String network) {
        //Facebook Check
        if (network.equals("facebook")) {
            isImageContainsFB = false;
            isVideoContainsFB = false;
            videoCountFB = 0;
            if (mediaListFacebook != null && mediaListFacebook.size() > 0) {
                for (int i = 0; i < mediaListFacebook.size(); i++) {
                    if (mediaListFacebook.get(i).endsWith(".jpg") || mediaListFacebook.get(i).endsWith(".JPG") || mediaListFacebook.get(i).endsWith(".png") || mediaListFacebook.get(i).endsWith(".PNG") || mediaListFacebook.get(i).endsWith(".jpeg") || mediaListFacebook.get(i).endsWith(".JPEG")) {
                        isImageContainsFB = true;
                    } else if (mediaListFacebook.get(i).contains(".mp4") || mediaListFacebook.get(i).contains(".MP4")) {
                        isVideoContainsFB = true;
                        videoCountFB = videoCountFB + 1;
                    }
                }
                // Facebook: mixing images with a video, or having more than one video, is invalid.
                // More than 6 entries is invalid only for a wall post. Example: three jpgs and one
                // mp4 are invalid. Seven jpgs are valid on a page and invalid on the wall.
                if ((isImageContainsFB && isVideoContainsFB) || videoCountFB > 1) {
                    tvWarningFb.setText("You cannot post image with video / multiple videos to Facebook.");
                    tvWarningFb.setVisibility(View.VISIBLE);
                    isFBValid = false;
                } else if (mediaListFacebook.size() > 6) {
                    if (isFbWallPost) {
                        tvWarningFb.setText("You cannot post more than 6 images on Facebook Wall.");
                        tvWarningFb.setVisibility(View.VISIBLE);
                        isFBValid = false;
                    } else {
                        tvWarningFb.setVisibility(View.GONE);
                        isFBValid = true;
                    }
                } else {
                    tvWarningFb.setVisibility(View.GONE);
                    isFBValid = true;
                }
            } else {
                tvWarningFb.setVisibility(View.GONE);
                isFBValid = true;
            }
        }else if (network.equals("instagram")) {
            isImageContainsInsta = false;
            isVideoContainsInsta = false;
            videoCountInsta = 0;
            // Instagram needs exactly one entry. More than one is invalid, and so is an empty
            // list. A null list, one never set, passes here but fails the share action's media
            // check.
            if (mediaListInstagram != null && mediaListInstagram.size() > 0) {
                for (int i = 0; i < mediaListInstagram.size(); i++) {
                    if (mediaListInstagram.get(i).endsWith(".jpg") || mediaListInstagram.get(i).endsWith(".JPG") || mediaListInstagram.get(i).endsWith(".png") || mediaListInstagram.get(i).endsWith(".PNG") || mediaListInstagram.get(i).endsWith(".jpeg") || mediaListInstagram.get(i).endsWith(".JPEG")) {
                        isImageContainsInsta = true;
                    } else if (mediaListInstagram.get(i).contains(".mp4") || mediaListInstagram.get(i).contains(".MP4")) {
                        isVideoContainsInsta = true;
                        videoCountInsta = videoCountInsta + 1;
                    }
                }
                if ((isImageContainsInsta && isVideoContainsInsta) || videoCountInsta > 1) {
                    tvWarningInsta.setText("You cannot post image with video / multiple videos to Instagram.");
                    tvWarningInsta.setVisibility(View.VISIBLE);
                    isInstaValid = false;
                } else if (mediaListInstagram.size() > 1) {
                    tvWarningInsta.setText("You cannot post multiple images on Instagram.");
                    tvWarningInsta.setVisibility(View.VISIBLE);
                    isInstaValid = false;
                } else {
                    tvWarningInsta.setVisibility(View.GONE);
                    isInstaValid = true;
                }
            } else if(mediaListInstagram != null && mediaListInstagram.size() == 0){
                tvWarningInsta.setText("Please select an image/video to be able to post to Instagram");
                tvWarningInsta.setVisibility(View.VISIBLE);
                isInstaValid = false;

            }else {
                tvWarningInsta.setVisibility(View.GONE);
                isInstaValid = true;
            }
        }else if (network.equals("twitter")) {
            isImageContainsTwitter = false;
            isVideoContainsTwitter = false;
            videoCountTwitter = 0;
            // Twitter: mixing, or more than one video, is invalid, and so are more than 4 entries.
            // Example: five pngs show the 4-image warning.
            if (mediaListTwitter != null && mediaListTwitter.size() > 0) {
                for (int i = 0; i < mediaListTwitter.size(); i++) {
                    if (mediaListTwitter.get(i).endsWith(".jpg") || mediaListTwitter.get(i).endsWith(".JPG") || mediaListTwitter.get(i).endsWith(".png") || mediaListTwitter.get(i).endsWith(".PNG") || mediaListTwitter.get(i).endsWith(".jpeg") || mediaListTwitter.get(i).endsWith(".JPEG")) {
                        isImageContainsTwitter = true;
                    } else if (mediaListTwitter.get(i).contains(".mp4") || mediaListTwitter.get(i).contains(".MP4")) {
                        isVideoContainsTwitter = true;
                        videoCountTwitter = videoCountTwitter + 1;
                    }
                }
                if ((isImageContainsTwitter && isVideoContainsTwitter) || videoCountTwitter > 1) {
                    tvWarningTwitter.setText("You cannot post image with video / multiple videos to Twitter.");
                    tvWarningTwitter.setVisibility(View.VISIBLE);
                    isTwitterValid = false;
                } else if (mediaListTwitter.size() > 4) {
                    tvWarningTwitter.setText("You cannot post more than 4 images on Twitter.");
                    tvWarningTwitter.setVisibility(View.VISIBLE);
                    isTwitterValid = false;
                } else {
                    tvWarningTwitter.setVisibility(View.GONE);
                    isTwitterValid = true;
                }
            } else {
                tvWarningTwitter.setVisibility(View.GONE);
                isTwitterValid = true;
            }
        } else if (network.equals("linkedin")) {
            isImageContainsLinkedIn = false;
            isVideoContainsLinkedIn = false;
            videoCountLinkedIn = 0;
            if (mediaListLinkedIn != null && mediaListLinkedIn.size() > 0) {
                for (int i = 0; i < mediaListLinkedIn.size(); i++) {
                    if (mediaListLinkedIn.get(i).endsWith(".jpg") || mediaListLinkedIn.get(i).endsWith(".JPG") || mediaListLinkedIn.get(i).endsWith(".png") || mediaListLinkedIn.get(i).endsWith(".PNG") || mediaListLinkedIn.get(i).endsWith(".jpeg") || mediaListLinkedIn.get(i).endsWith(".JPEG")) {
                        isImageContainsLinkedIn = true;
                    } else if (mediaListLinkedIn.get(i).contains(".mp4") || mediaListLinkedIn.get(i).contains(".MP4")) {
                        isVideoContainsLinkedIn = true;
                        videoCountLinkedIn = videoCountLinkedIn + 1;
                    }
                }
                // Any video at all makes the LinkedIn post invalid. Without videos, more than one
                // entry is invalid.
                if ((isImageContainsLinkedIn && isVideoContainsLinkedIn) || videoCountLinkedIn > 1 || isVideoContainsLinkedIn) {
                    tvWarningLinkedin.setText("You cannot post image with video / videos on LinkedIn.");
                    tvWarningLinkedin.setVisibility(View.VISIBLE);
                    isLinkedInValid = false;
                }  else if (mediaListLinkedIn.size() > 1) {
                    tvWarningLinkedin.setText("You cannot post multiple images on LinkedIn.");
                    tvWarningLinkedin.setVisibility(View.VISIBLE);
                    isLinkedInValid = false;
                } else {
                    tvWarningLinkedin.setVisibility(View.GONE);
                    isLinkedInValid = true;
                }
            } else {
                tvWarningLinkedin.setVisibility(View.GONE);
                isLinkedInValid = true;
            }
        }
    }

    /**
     * Sets the title and back icon, then wires the two toolbar actions: back runs the
     * unsaved-change check, and share validates everything and sends.
     */
    private void setupToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Customize Post");
        toolbar.setNavigationIcon(R.drawable.back_white);
        toolbar.inflateMenu(R.menu.menu_share);
        // The share item stays disabled until the delayed runnable below re-enables it after 2000
        // ms.
        toolbar.getMenu().getItem(0).setEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Location" is the placeholder text of the location views. With no stored
                // address, an untouched placeholder therefore compares as equal below.
                String sLocationFB = "Location";
                String sLocationTw = "Location";
                String oldmessageForTwitter = "";
                String oldmessageForInsta = "";
                String oldmessageForLinkedin = "";
                String oldmessageForFacebook = "";
                boolean isFacebookMediaChangeListSizeGtThanZero = false;
                boolean isInstagramMediaChangeListSizeGtThanZero = false;
                boolean isLinkedinMediaChangeListSizeGtThanZero = false;
                boolean isTwitterMediaChangeListSizeGtThanZero = false;
                boolean isFacebookMediaChange = false;
                boolean isInstagramMediaChange = false;
                boolean isLinkedinMediaChange = false;
                boolean isTwitterMediaChange = false;
                for (int i =0; i < draftResponse.size();i++) {
                    if (draftResponse.get(i).getNetworks().equals("facebook")) {
                        oldmessageForFacebook = draftResponse.get(i).getMessage().trim();
                        if (draftResponse.get(i).getAddress() != null && !draftResponse.get(i).getAddress().isEmpty()) {
                            sLocationFB = draftResponse.get(i).getAddress();
                        }
                        try{
                            // A media count different from the draft counts as a change when media
                            // remain. It also counts when all media were removed while the text
                            // still equals a non-empty stored message, a removal the text
                            // comparison would not catch. Example: a draft with 2 items that now
                            // has 1 is a change.
                            if(mediaListFacebook.size()!=draftResponse.get(i).getMediaList().size()){
                                if(!mediaListFacebook.isEmpty() || (mediaListFacebook.isEmpty() && statuschangeFB.equals(oldmessageForFacebook) && !statuschangeFB.isEmpty())){
                                    isFacebookMediaChangeListSizeGtThanZero = true;
                                }
                            }

                            // Same count, with media present and edited text, also marks a change.
                            if(mediaListFacebook.size()==draftResponse.get(i).getMediaList().size()){
                                if(mediaListFacebook.size()!= 0 && !statuschangeFB.equals(oldmessageForFacebook)){
                                    isFacebookMediaChange = true;
                                }
                            }
                        }catch (Exception e){

                        }
                    } else if (draftResponse.get(i).getNetworks().equals("twitter")) {
                        oldmessageForTwitter = draftResponse.get(i).getMessage().trim();
                        if (draftResponse.get(i).getAddress() != null && !draftResponse.get(i).getAddress().isEmpty()) {
                            sLocationTw = draftResponse.get(i).getAddress();
                        }
                        try {
                            if (mediaListTwitter.size() != draftResponse.get(i).getMediaList().size()) {
                                if (!mediaListTwitter.isEmpty() || (mediaListTwitter.isEmpty() && statuschangeTw.equals(oldmessageForTwitter) && !statuschangeTw.isEmpty())) {
                                    isTwitterMediaChangeListSizeGtThanZero = true;
                                }
                            }

                            if (mediaListTwitter.size() == draftResponse.get(i).getMediaList().size()) {
                                if(mediaListTwitter.size() != 0 && !statuschangeTw.equals(oldmessageForTwitter)){
                                    isTwitterMediaChange = true;
                                }
                            }
                        }catch (Exception e){

                        }
                    } else if (draftResponse.get(i).getNetworks().equals("instagram")) {
                        oldmessageForInsta = draftResponse.get(i).getMessage().trim();

                        try{

                            if (mediaListInstagram.size() != draftResponse.get(i).getMediaList().size()) {
                                if (!mediaListInstagram.isEmpty() || (mediaListInstagram.isEmpty() && statuschangeInsta.equals(oldmessageForInsta) && !statuschangeInsta.isEmpty())) {
                                    isInstagramMediaChangeListSizeGtThanZero = true;
                                }
                            }

                            if (mediaListInstagram.size() == draftResponse.get(i).getMediaList().size()) {
                                if (mediaListInstagram.size()!= 0 && !statuschangeInsta.equals(oldmessageForInsta)) {
                                    isInstagramMediaChange = true;
                                }
                            }

                        }catch (Exception e){

                        }
                    } else if (draftResponse.get(i).getNetworks().equals("linkedin")) {
                        oldmessageForLinkedin = draftResponse.get(i).getMessage().trim();
                        try {
                            if (mediaListLinkedIn.size() != draftResponse.get(i).getMediaList().size()) {
                                if (!mediaListLinkedIn.isEmpty() ||  (mediaListLinkedIn.isEmpty() && statuschangeLKd.equals(oldmessageForLinkedin) && !statuschangeLKd.isEmpty())) {
                                    isLinkedinMediaChangeListSizeGtThanZero = true;
                                }
                            }

                            if (mediaListLinkedIn.size() == draftResponse.get(i).getMediaList().size()) {
                                if (mediaListLinkedIn.size()!= 0 && !statuschangeLKd.equals(oldmessageForLinkedin) ) {
                                    isLinkedinMediaChange = true;
                                }
                            }

                        }catch (Exception e){

                        }
                    }
                }
                // The location texts are compared with the stored addresses below, so a different
                // place shows up as an edit.
                String addressTw = tvLocationTwitter.getText().toString();
                String addressFb = tvLocationFacebook.getText().toString();

                // Leaves only when every text matches its stored message or is empty, no media or
                // location edit was flagged, both location texts equal the stored address or the
                // placeholder, and no Facebook reconnect happened. An emptied text field therefore
                // counts as unchanged here.
                if ((statuschangeFB.equals(oldmessageForFacebook) || statuschangeFB.isEmpty()) && (statuschangeTw.equals(oldmessageForTwitter) || statuschangeTw.isEmpty())
                        && (statuschangeInsta.equals(oldmessageForInsta) || statuschangeInsta.isEmpty()) && (statuschangeLKd.equals(oldmessageForLinkedin) || statuschangeLKd.isEmpty())
                        && !isMediaChanged && !isLocationchangedFB && !isLocationchangedTW
                        && !isFacebookMediaChangeListSizeGtThanZero && !isInstagramMediaChangeListSizeGtThanZero && !isTwitterMediaChangeListSizeGtThanZero && !isLinkedinMediaChangeListSizeGtThanZero
                        && !isFacebookMediaChange && !isInstagramMediaChange && !isTwitterMediaChange && !isLinkedinMediaChange
                        && (sLocationFB == null || addressFb.equals(sLocationFB)) && (sLocationTw == null || addressTw.equals(sLocationTw)) && !isFacebookReconnect) {
                    hideKeyboard(v);
                    getActivity().onBackPressed();
                } else {
                    showDraftDailog();
                }
            }
        });

        // Re-enables share after 2000 ms. The try absorbs any failure when the menu is reached at
        // that later time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    toolbar.getMenu().getItem(0).setEnabled(true);
                }catch (Exception e){

                }
            }
        },2000);

        // Checks in a fixed order: first that every draft network is still connected, then that
        // each has text or media (Instagram needs media), then the media rules. The first failure
        // shows a dialog and nothing is sent.
        toolbar.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.action_share) {
                boolean isMessgaeValid = true;
                String facebook = "";
                String instagram = "";
                String twitter = "";
                String linkedin = "";
                for (int i = 0; i < socialMedia.size(); i++) {
                    if (socialMedia.get(i).equals("facebook")) {
                        // The lists are re-read from the adapters so that removals made in the
                        // pagers are counted.
                        mediaListFacebook = viewPagerAdapterDraftFacebook.getList();
                        if (etStatusFacebook.getText().toString().isEmpty()
                                || etStatusFacebook.getText().toString().trim().length() <= 0) {
                            if (mediaListFacebook == null || mediaListFacebook.size() < 1) {
                                isMessgaeValid = false;
                            }
                        }
                        // Refreshes this network's is…Valid flag before the combined check below.
                        checkMediaValidation("facebook");
                    } else if (socialMedia.get(i).equals("instagram")) {
                        mediaListInstagram = viewPagerAdapterDraftInstagram.getList();
                        if (mediaListInstagram == null || mediaListInstagram.size() < 1) {
                            isMessgaeValid = false;
                        }
                        checkMediaValidation("instagram");
                    } else if (socialMedia.get(i).equals("twitter")) {
                        mediaListTwitter = viewPagerAdapterDraftTwitter.getList();
                        if (etStatusTwitter.getText().toString().isEmpty()
                                || etStatusTwitter.getText().toString().trim().length() <= 0) {
                            if (mediaListTwitter == null || mediaListTwitter.size() < 1) {
                                isMessgaeValid = false;
                            }
                        }
                        checkMediaValidation("twitter");
                    } else if (socialMedia.get(i).equals("linkedin")) {
                        mediaListLinkedIn = viewPagerAdapterDraftLinkedIn.getList();
                        if (etStatusLinkedin.getText().toString().isEmpty()
                                || etStatusLinkedin.getText().toString().trim().length() <= 0) {
                            if (mediaListLinkedIn == null || mediaListLinkedIn.size() < 1) {
                                isMessgaeValid = false;
                            }
                        }
                        checkMediaValidation("linkedin");
                    }
                }
                // Check that every network of the draft is still connected
                for (int i = 0; i < selectedNetworks.size(); i++) {
                    // Networks outside the draft keep an empty string, so only draft networks can
                    // produce "no".
                    switch (selectedNetworks.get(i)) {
                        case "facebook":
                            facebook = isFBConnected ? "yes" : "no";
                            break;
                        case "instagram":
                            instagram = isInstagramConnected ? "yes" : "no";
                            break;
                        case "twitter":
                            twitter = isTwitterConnected ? "yes" : "no";
                            break;
                        case "linkedin":
                            linkedin = isLinkedinconnected ? "yes" : "no";
                            break;
                    }
                }

                // An expired session takes priority over the content checks.
                if (facebook.equals("no") || twitter.equals("no") || instagram.equals("no") || linkedin.equals("no")) {
                    showDailog("Looks like one of the social media session has expired. Please reconnect to continue posting.");
                } else if (!isMessgaeValid) {
                    showDailog("Looks like your post is incomplete. Please enter text or media to post. ");
                } else if (!isFBValid || !isInstaValid || !isTwitterValid || !isLinkedInValid) {
                    showDailog("Post in one of the social medias is incomplete.");

                } else {
                    Date date = new Date();
                    String scheduledTimeFb = "";
                    String scheduledDateFb = "";
                    boolean isFbSchedule = false;
                    // "Cancel" on the button means a schedule is set: the shown text becomes the
                    // scheduled time, and the creation stamp drops the seconds. A Facebook wall
                    // post is never scheduled, even if the text says so, and its date then stays
                    // empty.
                    if (btnScheduleFb.getText().toString().equals("Cancel")) {
                        if (!isFbWallPost) {
                            scheduledTimeFb = tvScheduleFb.getText().toString();
                            scheduledDateFb = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US).format(date);
                            isFbSchedule = true;
                        }
                    } else {
                        // An unscheduled post stamps the current time with seconds.
                        scheduledDateFb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
                    }

                    String scheduledTimeTw = "";
                    String scheduledDateTw = "";
                    boolean isTwitterSchedule = false;
                    if (btnScheduleTwitter.getText().toString().equals("Cancel")) {
                        scheduledTimeTw = tvScheduleTwitter.getText().toString();
                        scheduledDateTw = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US).format(date);
                        isTwitterSchedule = true;

                    } else {
                        scheduledDateTw = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
                    }

                    String scheduledTimeInsta = "";

                    String scheduledTimeLinkedIn = "";
                    String scheduledDateLinkedIn = "";
                    boolean isLinkedinSchedule = false;
                    if (btnScheduleLinkedin.getText().toString().equals("Cancel")) {
                        scheduledTimeLinkedIn = tvScheduleLinkedin.getText().toString();
                        scheduledDateLinkedIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US).format(date);
                        isLinkedinSchedule = true;

                    } else {
                        scheduledDateLinkedIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
                    }

                    // Instagram is always sent unscheduled, with the current time.
                    String scheduledDateInsta = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);

                        // All four models are built from the current fields, whichever networks
                        // the draft holds.
                        FbModel fbModel = new FbModel(etStatusFacebook.getText().toString().trim(),
                                "facebook", pageID,latitudeFacebook,longitudeFacebook,addressTextFacebook, mediaListFacebook,
                                scheduledTimeFb, isFbSchedule, scheduledDateFb);

                        TwitterModel twitterModel = new TwitterModel(etStatusTwitter.getText().toString().trim(),
                                "twitter",latitudeTwitter,longitudeTwitter,addressTextTwitter, mediaListTwitter, scheduledTimeTw,
                                isTwitterSchedule, scheduledDateTw);

                        LinkedInModel linkedInModel = new LinkedInModel(etStatusLinkedin.getText().toString().trim(),
                                "linkedin", mediaListLinkedIn, scheduledTimeLinkedIn,
                                isLinkedinSchedule, scheduledDateLinkedIn);

                        InstagramModel instagramModel = new InstagramModel(etStatusInstagram.getText().toString().trim(),
                                "instagram", mediaListInstagram, scheduledTimeInsta,
                                false, scheduledDateInsta);

                    // Sends the models together with socialMedia, the wall flag and the row ids.
                    presenter.sendData(draftId, socialMedia, isFbWallPost, idFb, fbModel, idTwitter, twitterModel, idInstagram,
                            instagramModel, idLinkedin, linkedInModel, true);
                }
                return true;
            }
            return false;
        });
    }


    /**
     * Icon taps only switch the visible card. They neither add nor remove networks.
     */
    @OnClick(R.id.iv_facebook_customize)
    void onFacebookCustomizeClick(View view) {
        socialSelected("facebook");
    }

    @OnClick(R.id.iv_instagram_customize)
    void onInstagramCustomizeClick(View view) {
        socialSelected("instagram");
    }

    @OnClick(R.id.iv_twitter_customize)
    void onTwitterCustomizeClick(View view) {
        socialSelected("twitter");
    }

    @OnClick(R.id.iv_linkedin_customize)
    void onLinkedInCustomizeClick(View view) {
        socialSelected("linkedin");
    }

    /**
     * Runs after the switch has toggled. Turning it on opens the full-screen place search with
     * request code 200, with the result routed by locationSocialType. Turning it off clears the
     * place and its change flag.
     */
    @OnClick(R.id.sw_location_pick_facebook)
    void onLocationClickFacebook(View view) {
        locationSocialType = "facebook";
        if (swLocationFacebook.isChecked()) {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(getActivity());
            startActivityForResult(intent, 200);
        } else {
            // Clearing isLocationchangedFB leaves the back checks comparing the placeholder with
            // the stored address, so removing a stored place still counts as an edit.
            isLocationchangedFB = false;
            swLocationFacebook.setChecked(false);
            tvLocationFacebook.setText("Location");
            addressTextFacebook = "";
            latitudeFacebook = "";
            longitudeFacebook = "";
            isLocationSelectedFb = false;
        }
    }

    /**
     * Same on/off handling as the Facebook switch, for Twitter.
     */
    @OnClick(R.id.sw_location_pick_twitter)
    void onLocationClickTwitter(View view) {
        locationSocialType = "twitter";
        if (swLocationTwitter.isChecked()) {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(getActivity());
            startActivityForResult(intent, 200);
        } else {
            isLocationchangedTW=false;
            swLocationTwitter.setChecked(false);
            tvLocationTwitter.setText("Location");
            addressTextTwitter = "";
            latitudeTwitter = "";
            longitudeTwitter = "";
            isLocationSelectedTw = false;
        }
    }

    /**
     * Tapping the place text reopens the search only while a place is set. locationSocialType is
     * assigned after the search starts, but before its result can arrive.
     */
    @OnClick(R.id.tv_location_facebook)
    void onLocationFacebookClick() {
        if (isLocationSelectedFb) {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(getActivity());
            startActivityForResult(intent, 200);
            locationSocialType = "facebook";
        }
    }

    @OnClick(R.id.tv_location_twitter)
    void onLocationTwitterClick() {
        if (isLocationSelectedTw) {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(getActivity());
            startActivityForResult(intent, 200);
            locationSocialType = "twitter";
        }
    }

    /**
     * Consumes move events so dragging the thumb does nothing. Taps still reach the click handler.
     */
    @OnTouch(R.id.sw_location_pick_facebook)
    public boolean facebookLocationSwitchStatus(Switch view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same drag blocking as the Facebook switch.
     */
    @OnTouch(R.id.sw_location_pick_twitter)
    public boolean twitterLocationSwitchStatus(Switch view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows only the named card and outlines its icon. A disconnected network gets a
     * half-transparent icon and the reconnect prompt. For Facebook, a disconnected state also
     * clears pageID and the reconnect flag, which drops any page choice. Finally the cursor moves
     * to the end of the text and the keyboard is hidden.
     */
    private void socialSelected(String socialMediaTyp) {
        ivInstagramCustomize.setBackground(null);
        ivTwitterCustomize.setBackground(null);
        ivLinkedinCustomize.setBackground(null);
        ivFacebookCustomize.setBackground(null);
        layoutFacebook.setVisibility(View.GONE);
        layoutInstagram.setVisibility(View.GONE);
        layoutLinkedin.setVisibility(View.GONE);
        layoutTwitter.setVisibility(View.GONE);
        switch (socialMediaTyp){
            case "facebook":
                ivFacebookCustomize.setBackground(getResources().getDrawable(R.drawable.ic_gradient_outline_customize));
                layoutFacebook.setVisibility(View.VISIBLE);
                ivFacebookCustomize.setVisibility(View.VISIBLE);
                if (isFBConnected) {
                    ivFacebookCustomize.setAlpha(1f);
                    tvFacebookConnectWarning.setVisibility(View.GONE);
                } else {
                    ivFacebookCustomize.setAlpha(0.5f);
                    tvFacebookConnectWarning.setVisibility(View.VISIBLE);
                    isFacebookReconnect = false;
                    pageID = "";
                }
                etStatusFacebook.requestFocus();
                etStatusFacebook.setSelection(etStatusFacebook.getText().length());
                try {
                    hideKeyboard(getView());
                }catch (Exception e){

                }
                break;
            case "instagram":
                ivInstagramCustomize.setBackground(getResources().getDrawable(R.drawable.ic_gradient_outline_customize));
                layoutInstagram.setVisibility(View.VISIBLE);
                ivInstagramCustomize.setVisibility(View.VISIBLE);
                if (isInstagramConnected) {
                    ivInstagramCustomize.setAlpha(1f);
                    tvInstagramConnectWarning.setVisibility(View.GONE);
                } else {
                    ivInstagramCustomize.setAlpha(0.5f);
                    tvInstagramConnectWarning.setVisibility(View.VISIBLE);
                }
                etStatusInstagram.requestFocus();
                etStatusInstagram.setSelection(etStatusInstagram.getText().length());
                try {
                    hideKeyboard(getView());
                }catch (Exception e){

                }
                break;
            case "twitter":
                ivTwitterCustomize.setBackground(getResources().getDrawable(R.drawable.ic_gradient_outline_customize));
                layoutTwitter.setVisibility(View.VISIBLE);
                ivTwitterCustomize.setVisibility(View.VISIBLE);
                if (isTwitterConnected) {
                    ivTwitterCustomize.setAlpha(1f);
                    tvTwitterConnectWarning.setVisibility(View.GONE);
                } else {
                    ivTwitterCustomize.setAlpha(0.5f);
                    tvTwitterConnectWarning.setVisibility(View.VISIBLE);
                }
                etStatusTwitter.requestFocus();
                etStatusTwitter.setSelection(etStatusTwitter.getText().length());
                try {
                    hideKeyboard(getView());
                }catch (Exception e){

                }
                break;
            case "linkedin":
                ivLinkedinCustomize.setBackground(getResources().getDrawable(R.drawable.ic_gradient_outline_customize));
                layoutLinkedin.setVisibility(View.VISIBLE);
                ivLinkedinCustomize.setVisibility(View.VISIBLE);
                if (isLinkedinconnected) {
                    ivLinkedinCustomize.setAlpha(1f);
                    tvLinkedinConnectWarning.setVisibility(View.GONE);
                } else {
                    ivLinkedinCustomize.setAlpha(0.5f);
                    tvLinkedinConnectWarning.setVisibility(View.VISIBLE);
                }
                etStatusLinkedin.requestFocus();
                etStatusLinkedin.setSelection(etStatusLinkedin.getText().length());
                try {
                    hideKeyboard(getView());
                }catch (Exception e){

                }
                break;
        }
    }

    /**
     * Each prompt starts its network's login flow with the slug that is later sent to the
     * presenter.
     */
    @OnClick(R.id.tv_facebook_connect_warning)
    void onClickReconnectFacebook(View view) {
        facebookLoginWithSdk("facebook");
    }

    @OnClick(R.id.tv_twitter_connect_warning)
    void onClickReconnectTwitter(View view) {
        loginWithTwitterSdk("twitter");
    }

    @OnClick(R.id.tv_instagram_connect_warning)
    void onClickReconnectInstagram(View view) {
        loginWithInstagramWeb("instagram");
    }

    @OnClick(R.id.tv_linkedin_connect_warning)
    void onClickReconnectLinkedin(View view) {
        loginWithLinkedInWeb("linkedin");
    }

    /**
     * Records the target network before the permission request, because both the permission
     * callback and the gallery result read addPhotoSocialType.
     */
    @OnClick(R.id.tv_edit_pic_facebook)
    void onClickAddPhotoFacebook(View view) {
        addPhotoSocialType = "facebook";
        new AskPermission.Builder(this)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    /**
     * Same permission request as the Facebook add-photo tap, for Instagram.
     */
    @OnClick(R.id.tv_edit_pic_instagram)
    void onClickAddPhotoInstagram(View view) {
        addPhotoSocialType = "instagram";
        new AskPermission.Builder(this)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    /**
     * Same permission request as the Facebook add-photo tap, for Twitter.
     */
    @OnClick(R.id.tv_edit_pic_twitter)
    void onClickAddPhotoTwitter(View view) {
        addPhotoSocialType = "twitter";
        new AskPermission.Builder(this)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    /**
     * Same permission request as the Facebook add-photo tap, for LinkedIn.
     */
    @OnClick(R.id.tv_edit_pic_linkedin)
    void onClickAddPhotoLinkedIn(View view) {
        addPhotoSocialType = "linkedin";
        new AskPermission.Builder(this)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    /**
     * Opens the gallery with the number of items still allowed: 6 for a Facebook wall post, 8 for
     * a Facebook page, 4 for Twitter and 1 each for LinkedIn and Instagram. A full list only shows
     * a toast. Example: a page post with 3 items opens with 8 − 3 = 5, while a wall post with 6
     * items shows the toast.
     */
    private void openCameraRoll(String socialType) {
        if (socialType.equals("facebook")) {

            if (mediaListFacebook != null) {
                // Same list object, so nothing in this method changes the field.
                updatedMediaListFacebook = mediaListFacebook;
            } else {
                updatedMediaListFacebook = new ArrayList<>();
            }

            int imageLimitFacebook;
            int limitMinusOne;
            if (isFbWallPost) {
                imageLimitFacebook = 6;
                limitMinusOne = imageLimitFacebook - 1;
            } else {
                imageLimitFacebook = 8;
                limitMinusOne = imageLimitFacebook - 1;
            }
            // size > limit − 1 is the same as size ≥ limit.
            if (updatedMediaListFacebook.size() > limitMinusOne) {
                if (isFbWallPost) {
                    Toast.makeText(getContext(), "You cannot post more than 6 media on Facebook Wall", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "You cannot post more than 8 media on Facebook Page", Toast.LENGTH_SHORT).show();
                }
            } else if (updatedMediaListFacebook.size() <= 0) {
                InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), imageLimitFacebook);
            } else {
                int imageLimitFacebookMinusListSize = imageLimitFacebook - updatedMediaListFacebook.size();
                InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), imageLimitFacebookMinusListSize);
            }
        } else if (socialType.equals("twitter")) {
            if (mediaListTwitter != null) {
                updatedMediaListTwitter = mediaListTwitter;
            } else {
                updatedMediaListTwitter = new ArrayList<>();
            }
            // Example: with 1 item the gallery opens for 4 − 1 = 3.
            if (updatedMediaListTwitter.size() > 3) {
                Toast.makeText(getContext(), "You cannot post more than 4 images on Twitter", Toast.LENGTH_SHORT).show();
            } else if (updatedMediaListTwitter.size() <= 0) {
                InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), 4);
            } else {
                int imageLimitTwitter = 4 - updatedMediaListTwitter.size();
                InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), imageLimitTwitter);
            }
        } else if (socialType.equals("linkedin")) {
            if (mediaListLinkedIn != null) {
                updatedMediaListLinkedIn = mediaListLinkedIn;
            } else {
                updatedMediaListLinkedIn = new ArrayList<>();
            }
            // With exactly one item a toast is shown. The gallery opens only when the list is
            // empty, so a larger list opens nothing.
            if (updatedMediaListLinkedIn.size() == 1) {
                Toast.makeText(getContext(), "You cannot post more than 1 media on LinkedIn", Toast.LENGTH_SHORT).show();
            } else if (updatedMediaListLinkedIn.size() <= 0) {
                InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), 1);
            }
        } else if (socialType.equals("instagram")) {
            if (mediaListInstagram != null) {
                updatedMediaListInstagram = mediaListInstagram;
            } else {
                updatedMediaListInstagram = new ArrayList<>();
            }
            if (updatedMediaListInstagram.size() == 1) {
                Toast.makeText(getContext(), "You cannot post more than 1 media on Instagram", Toast.LENGTH_SHORT).show();
            } else if (updatedMediaListInstagram.size() <= 0) {
                InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), 1);
            }
        }
    }

    /**
     * Toggles the schedule. "Cancel" clears the time and restores "Schedule"; otherwise date and
     * then time picking starts.
     */
    @OnClick(R.id.btn_schedule_fb)
    void onClickFacebookSchedule(View view) {
        if (btnScheduleFb.getText().toString().equals("Cancel")) {
            tvScheduleFb.setText("");
            tvScheduleFb.setVisibility(View.GONE);
            btnScheduleFb.setText("Schedule");
        } else {
            openDatePicker("facebook");
        }
    }

    @OnClick(R.id.btn_schedule_twitter)
    void onClickTwitterSchedule(View view) {
        if (btnScheduleTwitter.getText().toString().equals("Cancel")) {
            tvScheduleTwitter.setText("");
            tvScheduleTwitter.setVisibility(View.GONE);
            btnScheduleTwitter.setText("Schedule");
        } else {
            openDatePicker("twitter");
        }
    }

    @OnClick(R.id.btn_schedule_linkedin)
    void onClickLinkedInSchedule(View view) {
        if (btnScheduleLinkedin.getText().toString().equals("Cancel")) {
            tvScheduleLinkedin.setText("");
            tvScheduleLinkedin.setVisibility(View.GONE);
            btnScheduleLinkedin.setText("Schedule");
        } else {
            openDatePicker("linkedin");
        }
    }

    /**
     * Tapping the shown time picks a new one without clearing the old one first.
     */
    @OnClick(R.id.tv_schedule_fb)
    void onClickFacebookScheduleTV(View view) {
        openDatePicker("facebook");

    }

    @OnClick(R.id.tv_schedule_twitter)
    void onClickTwitterScheduleTV(View view) {
        openDatePicker("twitter");

    }

    @OnClick(R.id.tv_schedule_linkedin)
    void onClickLinkedinScheduleTV(View view) {
        openDatePicker("linkedin");

    }

    /**
     * Stores the target network for onTimeSet, then limits the selectable dates to the range from
     * now to now plus 15,778,800,000 ms, which is 182.625 days.
     */
    private void openDatePicker(String socialScheduleTyp) {
        socialScheduleType = socialScheduleTyp;
        datePickerDialog = new DatePickerDialog(getContext(), R.style.datepicker,
                this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis()); //set the current day as the minimum date
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 15778800000l);
        datePickerDialog.show();
    }

    /**
     * The month is zero-based, so it is incremented, and both month and day are zero-padded.
     * Example: year Y, month 2 and day 7 give "Y-03-07". The time picker then opens at 11:12 in
     * 12-hour mode.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        int increamentMonth = month + 1;
        String tMonth = increamentMonth < 10 ? "0" : "";
        tMonth = tMonth + increamentMonth;
        String tdate = dayOfMonth < 10 ? "0" : "";
        tdate = tdate + dayOfMonth;
        scheduleDate = year + "-" + tMonth + "-" + tdate;
        timePickerDialog = new TimePickerDialog(getContext(), R.style.datepicker,
                this, 11, 12, false);
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        timePickerDialog.show();
    }

    /**
     * Builds "date HH:mm:00" and compares it with the current time, formatted and parsed again at
     * whole-second precision in the same pattern and zone. The time is rejected only when the
     * current time is later. Otherwise the schedule text is filled and the button switched to
     * "Cancel". Example: picking 10:30 at 10:30:45 is rejected; picking 10:31 is accepted.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String thour = hourOfDay < 10 ? "0" : "";
        thour = thour + hourOfDay;
        String tminute = minute < 10 ? "0" : "";
        tminute = tminute + minute;
        scheduleTime = thour + ":" + tminute + ":00";
        scheduledate_time = scheduleDate + " " + scheduleTime;

        Date date = new Date();
        SimpleDateFormat ssft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String current_date = ssft.format(date);

        Date currentDate = null;
        Date givenDate = null;
        try {
            SimpleDateFormat ssf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            givenDate = ssf.parse(scheduledate_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            SimpleDateFormat ssf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            currentDate = ssf.parse(current_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // compareTo > 0 means the current time is after the picked time.
        if (currentDate.compareTo(givenDate) > 0) {
            showDailog("Scheduled date time can not be less than or equal to current time");
        } else {
            if (socialScheduleType.equals("facebook")) {
                tvScheduleFb.setText(scheduledate_time);
                tvScheduleFb.setVisibility(View.VISIBLE);
                btnScheduleFb.setText("Cancel");
            } else if (socialScheduleType.equals("twitter")) {
                tvScheduleTwitter.setText(scheduledate_time);
                tvScheduleTwitter.setVisibility(View.VISIBLE);
                btnScheduleTwitter.setText("Cancel");
            } else if (socialScheduleType.equals("linkedin")) {
                tvScheduleLinkedin.setText(scheduledate_time);
                tvScheduleLinkedin.setVisibility(View.VISIBLE);
                btnScheduleLinkedin.setText("Cancel");
            }
        }

    }

    /**
     * Supplies the injection module built around this fragment.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.asList(new CustomizeDraftModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Lifecycle events are forwarded to the presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();

        // Each dialog may be null if it was never opened, and the try blocks absorb that.
        try {
            datePickerDialog.dismiss();
        } catch (Exception e) {

        }
        try {
            timePickerDialog.dismiss();
        } catch (Exception e) {

        }
        try {
            currentDialog.dismiss();
        } catch (Exception e) {

        }
    }

    /**
     * Reports the rationale as shown so the permission helper can continue.
     */
    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        permissionInterface.onDialogShown();
    }

    /**
     * Asks the user for the camera and storage permission before the helper shows the settings
     * step.
     */
    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        Toast.makeText(app, "Please enable Camera and Storage permission.", Toast.LENGTH_SHORT).show();
        permissionInterface.onSettingsShown();
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    /**
     * A granted permission leads straight to the gallery for the network saved by the add-photo
     * tap.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        openCameraRoll(addPhotoSocialType);
    }

    /**
     * Handles three sources: the place search (code 200), SDK logins (Facebook request codes, and
     * code 140 for the Twitter client) and the gallery pick. All of them act only on RESULT_OK,
     * except the place-search cancel branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Place place;
                    // The place name serves both as the shown text and as the stored address. The
                    // coordinates are kept as strings.
                    if (locationSocialType.equals("facebook")) {
                        isLocationchangedFB = true;
                        swLocationFacebook.setChecked(true);
                        place = Autocomplete.getPlaceFromIntent(data);
                        LatLng latLng = place.getLatLng();
                        tvLocationFacebook.setText(place.getName());
                        latitudeFacebook =  String.valueOf(latLng.latitude);
                        longitudeFacebook =  String.valueOf(latLng.longitude);
                        addressTextFacebook = place.getName();
                        isLocationSelectedFb = true;
                    } else if(locationSocialType.equals("twitter")) {
                        isLocationchangedTW=true;
                        swLocationTwitter.setChecked(true);
                        place = Autocomplete.getPlaceFromIntent(data);
                        LatLng latLng = place.getLatLng();
                        tvLocationTwitter.setText(place.getName());
                        latitudeTwitter = String.valueOf(latLng.latitude);
                        longitudeTwitter = String.valueOf(latLng.longitude);
                        addressTextTwitter = place.getName();
                        isLocationSelectedTw = true;
                    }

                } catch (Exception e) {
                    // Any failure while reading the place shows a retry toast and keeps the
                    // earlier values.
                    Toast.makeText(app, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    // On cancel, the switch turns off only if no place was set before, so
                    // cancelling a change keeps the old place.
                    if (locationSocialType.equals("facebook")) {
                        if (tvLocationFacebook.getText().equals("Location"))
                            swLocationFacebook.setChecked(false);
                    } else if(locationSocialType.equals("twitter")){
                        if (tvLocationTwitter.getText().equals("Location"))
                            swLocationTwitter.setChecked(false);
                    }
                } catch (Exception e) {

                }
            }
        }
        if (resultCode == Activity.RESULT_OK) {

            // isCallback stops forwarding once a login has succeeded. faceBookShareDialog resets
            // it so the share result reaches callbackManager.
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                if (!isCallback){
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == 140) {
                client.onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // This code carries the gallery selection. addPhotoSocialType, set by the add-photo
                // click before the permission request, decides which network receives the picked
                // files.
                if (addPhotoSocialType.equals("facebook")) {
                    // Marks media as changed for the back checks even if every picked file is
                    // rejected below.
                    isMediaChanged=true;
                    ArrayList<String> absolutePath = new ArrayList<>();
                    if (mediaListFacebook == null) {
                        mediaListFacebook = new ArrayList<>();
                    }
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> compressImages = new ArrayList<>();
                    // Path choice per item: a cropped path first, then a compressed path that
                    // replaces it, then, for an uncompressed video, the original path. If the path
                    // is still empty, the real path is used.
                    for (LocalMedia media : selectList) {
                        String path = "";
                        if (media.isCut()) {
                            path = media.getCutPath();
                            Log.i("MediaPATH", "media.getCutPath()" + media.getCutPath());
                        }
                        if (media.isCompressed()) {
                            path = media.getCompressPath();

                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            path = media.getPath();
                        }
                        if (path.isEmpty()) {
                            path = media.getRealPath();
                            if(media.getFileName()==null){
                                path = media.getRealPath();
                            }
                        }
                        compressImages.add(path);
                    }
                    // Filters the picks. A video over 100000 KB, or a second video, rejects the
                    // whole batch. Images are kept, and other types are dropped. Example: a
                    // 150,000,000-byte video is 146,484 KB and rejects the batch.
                    try {
                        int videoCount = 0;
                        int count = 0;
                        for(String mediapath : compressImages){
                            if (mediapath.endsWith(".mp4") || mediapath.endsWith(".MP4")) {
                                videoCount = videoCount + 1;
                                // count advances with the loop, so compressImages.get(count) is
                                // the current mediapath.
                                File file = new File(compressImages.get(count));
                                long fileSize = file.length();
                                fileSize = fileSize / 1024;
                                int filesizeInt = Integer.parseInt(String.valueOf(fileSize));
                                if (filesizeInt > 100000) {
                                    showDailog("Sorry! Video should not more than 100mb");
                                    absolutePath.clear();
                                    break;
                                } else if (videoCount > 1) {
                                    showDailog("You cannot post multiple videos on Facebook.");
                                    absolutePath.clear();
                                    break;
                                } else {
                                    // Accepted picks are appended in pick order.
                                    absolutePath.add(mediapath);
                                }
                            } else if (mediapath.endsWith(".png") || mediapath.endsWith(".PNG") || mediapath.endsWith(".jpg") || mediapath.endsWith(".jpeg") || mediapath.endsWith(".JPEG") || mediapath.endsWith(".JPG")) {
                                absolutePath.add(mediapath);
                            }
                            count = count + 1;
                        }
                    } catch (Exception e) {
                        Log.e("Exception_compress",e.getMessage());
                    }
                    // A non-empty result is uploaded. setUploadedImageUrl later appends the URLs
                    // to mediaListFacebook, which was created above.
                    if (absolutePath.size() != 0) {
                        setmediaFacebook(absolutePath, false);
                    }
                } else if (addPhotoSocialType.equals("twitter")) {
                    isMediaChanged = true;
                    ArrayList<String> absolutePath = new ArrayList<>();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> compressImages = new ArrayList<>();
                    if (mediaListTwitter == null) {
                        mediaListTwitter = new ArrayList<>();
                    }
                    for (LocalMedia media : selectList) {
                        String path = "";
                        if (media.isCut()) {
                            path = media.getCutPath();
                            Log.i("MediaPATH", "media.getCutPath()" + media.getCutPath());
                        }
                        if (media.isCompressed()) {
                            path = media.getCompressPath();

                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            path = media.getPath();
                        }
                        if (path.isEmpty()) {
                            path = media.getPath();
                            if(media.getFileName()==null){
                                path = media.getRealPath();
                            }
                        }
                        compressImages.add(path);
                    }
                    try {
                        int videoCount = 0;
                        int count = 0;
                        for(String mediapath : compressImages){
                            if (mediapath.endsWith(".mp4") || mediapath.endsWith(".MP4")) {
                                videoCount = videoCount + 1;
                                File file = new File(compressImages.get(count));
                                long fileSize = file.length();
                                fileSize = fileSize / 1024;
                                int filesizeInt = Integer.parseInt(String.valueOf(fileSize));
                                if (filesizeInt > 100000) {
                                    showDailog("Sorry! Video should not more than 100mb");
                                    absolutePath.clear();
                                    break;
                                } else if (videoCount > 1) {
                                    showDailog("You cannot post multiple videos on Twitter.");
                                    absolutePath.clear();
                                    break;
                                } else {
                                    absolutePath.add(mediapath);
                                }
                            } else if (mediapath.endsWith(".png") || mediapath.endsWith(".PNG") || mediapath.endsWith(".jpg") || mediapath.endsWith(".jpeg") || mediapath.endsWith(".JPEG") || mediapath.endsWith(".JPG")) {
                                absolutePath.add(mediapath);
                            }
                            count = count + 1;
                        }
                    } catch (Exception e) {

                    }

                    // Uploads the accepted Twitter picks.
                    if (absolutePath.size() != 0) {
                        setmediaTwitter(absolutePath, false);
                    }
                } else if (addPhotoSocialType.equals("linkedin")) {
                    isMediaChanged=true;
                    ArrayList<String> absolutePath = new ArrayList<>();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> compressImages = new ArrayList<>();
                    if (mediaListLinkedIn == null) {
                        mediaListLinkedIn = new ArrayList<>();
                    }
                    for (LocalMedia media : selectList) {
                        String path = "";
                        if (media.isCut()) {
                            path = media.getCutPath();
                            Log.i("MediaPATH", "media.getCutPath()" + media.getCutPath());
                        }
                        if (media.isCompressed()) {
                            path = media.getCompressPath();

                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            path = media.getPath();
                        }
                        if (path.isEmpty()) {
                            path = media.getPath();
                            if(media.getFileName()==null){
                                path = media.getRealPath();
                            }
                        }
                        compressImages.add(path);
                    }
                    try {
                        int videoCount = 0;
                        int count = 0;
                        for(String mediapath : compressImages){
                            if (mediapath.endsWith(".mp4") || mediapath.endsWith(".MP4")) {
                                videoCount = videoCount + 1;
                                File file = new File(compressImages.get(count));
                                long fileSize = file.length();
                                fileSize = fileSize / 1024;
                                int filesizeInt = Integer.parseInt(String.valueOf(fileSize));
                                if (filesizeInt > 100000) {
                                    showDailog("Sorry! Video should not more than 100mb");
                                    absolutePath.clear();
                                    break;
                                } else if (videoCount > 1) {
                                    showDailog("You cannot post multiple videos on LinkedIn.");
                                    absolutePath.clear();
                                    break;
                                } else {
                                    absolutePath.add(mediapath);
                                }
                            } else if (mediapath.endsWith(".png") || mediapath.endsWith(".PNG") || mediapath.endsWith(".jpg") || mediapath.endsWith(".jpeg") || mediapath.endsWith(".JPEG") || mediapath.endsWith(".JPG")) {
                                absolutePath.add(mediapath);
                            }
                            count = count + 1;
                        }
                    } catch (Exception e) {

                    }
                    if (absolutePath.size() != 0) {
                        setmediaLinkedIn(absolutePath, false);
                    }
                }else if (addPhotoSocialType.equals("instagram")) {
                    isMediaChanged=true;
                    ArrayList<String> absolutePath = new ArrayList<>();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> compressImages = new ArrayList<>();
                    if (mediaListInstagram == null) {
                        mediaListInstagram = new ArrayList<>();
                    }
                    for (LocalMedia media : selectList) {
                        String path = "";
                        if (media.isCut()) {
                            path = media.getCutPath();
                            Log.i("MediaPATH", "media.getCutPath()" + media.getCutPath());
                        }
                        if (media.isCompressed()) {
                            path = media.getCompressPath();

                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            path = media.getPath();
                        }
                        if (path.isEmpty()) {
                            path = media.getPath();
                            if(media.getFileName()==null){
                                path = media.getRealPath();
                            }
                        }
                        compressImages.add(path);
                    }
                    try {

                        int count = 0;
                        for(String mediapath : compressImages){
                            if (mediapath.endsWith(".mp4") || mediapath.endsWith(".MP4")) {
                                File file = new File(compressImages.get(count));
                                long fileSize = file.length();
                                fileSize = fileSize / 1024;
                                int filesizeInt = Integer.parseInt(String.valueOf(fileSize));
                                if (filesizeInt > 100000) {
                                    showDailog("Sorry! Video should not more than 100mb");
                                    absolutePath.clear();
                                    break;
                                } else {
                                    absolutePath.add(mediapath);
                                }
                            } else if (mediapath.endsWith(".png") || mediapath.endsWith(".PNG") || mediapath.endsWith(".jpg") || mediapath.endsWith(".jpeg") || mediapath.endsWith(".JPEG") || mediapath.endsWith(".JPG")) {
                                absolutePath.add(mediapath);
                            }
                            count = count + 1;
                        }
                    } catch (Exception e) {

                    }
                    // Uploads the accepted Instagram pick.
                    if (absolutePath.size() != 0) {
                        setmediaInstagram(absolutePath, false);
                    }
                }
            }
        }
    }

    /**
     * Called after a pager item was removed. It refreshes the pager and dots, hides both when the
     * field list is empty, and runs the rules again on the field list.
     */
    @Override
    public void itemRemoveFromList(int position, String socialNetwork) {
        if(socialNetwork.equals("facebook")){
            viewPagerAdapterDraftFacebook.notifyDataSetChanged();
            indicator_facebook.notifyDataSetChanged();
            if (mediaListFacebook.size() == 0) {
                viewPagerFacebook.setVisibility(View.GONE);
                indicator_facebook.setVisibility(View.GONE);
            }
            checkMediaValidation("facebook");
        } else if(socialNetwork.equals("instagram")){
            viewPagerAdapterDraftInstagram.notifyDataSetChanged();
            indicator_instagram.notifyDataSetChanged();
            if (mediaListInstagram.size() == 0) {
                viewPagerInstagram.setVisibility(View.GONE);
                indicator_instagram.setVisibility(View.GONE);
            }
            checkMediaValidation("instagram");
        } else if(socialNetwork.equals("twitter")){
            viewPagerAdapterDraftTwitter.notifyDataSetChanged();
            indicator_twitter.notifyDataSetChanged();
            if (mediaListTwitter.size() == 0) {
                viewPagerTwitter.setVisibility(View.GONE);
                indicator_twitter.setVisibility(View.GONE);
            }
            checkMediaValidation("twitter");
        } else if(socialNetwork.equals("linkedin")){
            viewPagerAdapterDraftLinkedIn.notifyDataSetChanged();
            indicator_linkedin.notifyDataSetChanged();
            if (mediaListLinkedIn.size() == 0) {
                viewPagerLinkedin.setVisibility(View.GONE);
                indicator_linkedin.setVisibility(View.GONE);
            }
            checkMediaValidation("linkedin");
        }
    }

    /**
     * Installs a fresh suggestion adapter on the network's field and filters it. Facebook splits
     * tokens at commas, while the other three split at spaces through SpaceTokenizer.
     */
    @Override
    public void setHashTags(List<String> hastagList,String socialNetwork) {
        if (socialNetwork.equals("facebook")) {
            adapterFacebook = new ArrayAdapter<String>(getActivity(), R.layout.layout_hashtags, hastagList);
            etStatusFacebook.setAdapter(adapterFacebook);
            adapterFacebook.getFilter().filter(hasTagString, etStatusFacebook);
            etStatusFacebook.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        } else if (socialNetwork.equals("twitter")) {
            adapterTwitter = new ArrayAdapter<String>(getContext(), R.layout.layout_hashtags, hastagList);
            etStatusTwitter.setAdapter(adapterTwitter);
            adapterTwitter.getFilter().filter(hasTagString, etStatusTwitter);
            etStatusTwitter.setTokenizer(new SpaceTokenizer());
        } else if (socialNetwork.equals("linkedin")) {
            adapterLinkedin = new ArrayAdapter<String>(getContext(), R.layout.layout_hashtags, hastagList);
            etStatusLinkedin.setAdapter(adapterLinkedin);
            adapterLinkedin.getFilter().filter(hasTagString, etStatusLinkedin);
            etStatusLinkedin.setTokenizer(new SpaceTokenizer());
        } else if (socialNetwork.equals("instagram")) {
            adapterInstagram = new ArrayAdapter<String>(getContext(), R.layout.layout_hashtags, hastagList);
            etStatusInstagram.setAdapter(adapterInstagram);
            adapterInstagram.getFilter().filter(hasTagString, etStatusInstagram);
            etStatusInstagram.setTokenizer(new SpaceTokenizer());
        }
    }

    /**
     * Shared error dialog. It is stored in currentDialog so onPause can dismiss it.
     */
    private void showDailog(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Uh oh!")
                .content(message)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("OK")
                .onPositive((dialog, which) -> {
                    currentDialog.dismiss();
                })
                .show();
    }

    /**
     * Prepares the Facebook share only when there is a current profile and a token holding
     * public_profile; otherwise nothing happens. Videos and remote entries go to DownloadMedia. A
     * local image is decoded into a bitmap and counted in imagelistSizeFb, and every entry that is
     * not downloaded is also loaded through Picasso into a kept target. The progress dialog then
     * stays up until waitUntillBitmapLoad sees the counts match.
     */
    private void faceBookShareDialog() {
        // Reset so the share result is forwarded to callbackManager again.
        isCallback = false;
        // The lists and the counter are reset so a repeated share starts from zero.
        bitmapListFb.clear();
        bitmapTargetsFb.clear();
        imagelistSizeFb = 0;
        Profile profile = Profile.getCurrentProfile();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (profile != null && accessToken != null) {
            if (accessToken.getPermissions().contains("public_profile")) {
                if (mediaListFacebook != null) {
                    for (String s : mediaListFacebook) {
                        if (s.contains(".https") || s.contains(".mp4") || s.contains(".MP4")) {
                            // isDownloadFb reflects only the last entry examined. setFacebookData
                            // shares only when it ends as false.
                            isDownloadFb = true;
                            new DownloadMedia().execute(s, "facebook");
                        } else {
                            isDownloadFb = false;
                            if (s.contains(".mp4") || s.contains(".MP4")) {
                                videoURIFb = Uri.fromFile(new File(s));
                            } else if (s.endsWith(".jpg") || s.endsWith(".JPG") || s.endsWith(".png") || s.endsWith(".PNG") || s.endsWith(".jpeg") || s.endsWith(".JPEG")) {
                                File thumbnailFile = new File(s);
                                Drawable d1 = new BitmapDrawable(getContext().getResources(), thumbnailFile.getAbsolutePath());
                                bitmapThumbnailFb = ((BitmapDrawable) d1).getBitmap();
                                imagelistSizeFb = imagelistSizeFb + 1;
                                if (!s.contains("https")) {
                                    bitmapListFb.add(bitmapThumbnailFb);
                                }
                            }
                            Target target = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    bitmapThumbnailFb = bitmap;
                                    bitmapListFb.add(bitmapThumbnailFb);
                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            };
                            // Picasso keeps targets only weakly, so each one is held until the bitmaps are in.
                            bitmapTargetsFb.add(target);
                            Picasso.get().load(s).into(target);
                        }
                    }
                    showProgress();
                    waitUntillBitmapLoad();
                }
            }
        }
    }

    /**
     * Polls every 2000 ms until the bitmap count equals imagelistSizeFb, then shares. An exception
     * hides the progress dialog and stops polling. Example: with two local images expected and one
     * loaded, it checks again 2000 ms later.
     */
    private void waitUntillBitmapLoad() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (imagelistSizeFb == bitmapListFb.size()) {
                        setFacebookData();
                    } else {
                        waitUntillBitmapLoad();
                    }
                }catch (Exception e){
                    hideProgress();
                }
            }
        }, 2000);
    }

    /**
     * Picks the content in this order: the video URI, several bitmaps as a photo set, a single
     * bitmap, and otherwise text only. The whole status text is passed as the hashtag. When a
     * download is pending, nothing is shared here, and the DownloadMedia result drives the share
     * through startFacebookSDK instead.
     */
    private void setFacebookData() {
        hideProgress();
        if (!isDownloadFb) {
            if (videoURIFb != null) {
                ShareVideo shareVideo = new ShareVideo.Builder()
                        .setLocalUrl(videoURIFb)
                        .build();
                if (ShareDialog.canShow(ShareVideoContent.class)) {
                    ShareVideoContent shareVideoContent = new ShareVideoContent.Builder()
                            .setVideo(shareVideo)
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatusFacebook.getText().toString().trim()).build())
                            .build();
                    shareDialog.show(shareVideoContent);
                }
            } else if (bitmapListFb.size() > 1) {
                List<SharePhoto> sharePhotoList = getSharePhotList(bitmapListFb);
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    SharePhotoContent shareVideoContent = new SharePhotoContent.Builder()
                            .addPhotos(sharePhotoList)
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatusFacebook.getText().toString().trim()).build())
                            .build();
                    shareDialog.show(shareVideoContent);
                    startFacebookSDK(false, "");
                }
            } else if (bitmapThumbnailFb != null) {
                SharePhoto sharePhoto1 = new SharePhoto.Builder().setBitmap(bitmapThumbnailFb).setCaption("ShareFacebook").build();
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    SharePhotoContent shareVideoContent = new SharePhotoContent.Builder()
                            .addPhoto(sharePhoto1)
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatusFacebook.getText().toString().trim()).build())
                            .build();
                    shareDialog.show(shareVideoContent);
                }
            } else {
                // A text-only share needs non-blank text; otherwise a toast is shown.
                if (etStatusFacebook.getText().toString().trim().length() > 0) {
                    ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                            .setQuote("share")
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatusFacebook.getText().toString().trim()).build())
                            .build();
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        shareDialog.show(shareLinkContent);
                    }
                } else {
                    Toast.makeText(getContext(), "Text box can't be blank", Toast.LENGTH_SHORT).show();
                }
            }
            // Registers the share callback that continues the posting chain.
            startFacebookSDK(false, "");
        }
    }

    /**
     * Wraps each bitmap as a SharePhoto with a fixed caption, keeping the list order.
     */
    private List<SharePhoto> getSharePhotList(List<Bitmap> bitmapList) {
        List<SharePhoto> sharePhotoList = new ArrayList<>();
        for (Bitmap bitmap : bitmapList) {
            SharePhoto sharePhoto1 = new SharePhoto.Builder().setBitmap(bitmap).setCaption("ShareFacebook").build();
            sharePhotoList.add(sharePhoto1);
        }
        return sharePhotoList;
    }


    /**
     * Remote entries are downloaded first and resumed in mediaDownloadInstagram. Local entries set
     * the video or image URI and post at once.
     */
    private void instagramSdk() {
        if (mediaListInstagram != null) {
            for (String s : mediaListInstagram) {
                if (s.contains("https")) {
                    new DownloadMedia().execute(s, "instagram");
                } else {
                    if (s.contains(".mp4") || s.contains(".MP4")) {
                        videoURIInsta = Uri.fromFile(new File(s));
                    } else if (s.endsWith(".jpg") || s.endsWith(".JPG") || s.endsWith(".png") || s.endsWith(".PNG") || s.endsWith(".JPEG") || s.endsWith(".jpeg")) {
                        imageURIInsta = Uri.fromFile(new File(s));
                    }
                    postToInstagram(imageURIInsta, videoURIInsta);
                }
            }
        }
    }

    /**
     * Resumes the Instagram post with a downloaded file. Any failure is swallowed.
     */
    private void mediaDownloadInstagram(String path) {
        try{
            if (path.contains(".mp4") || path.contains(".MP4")) {
                videoURIInsta = Uri.fromFile(new File(path));
            } else if (path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".JPEG") || path.endsWith(".jpeg")) {
                imageURIInsta = Uri.fromFile(new File(path));
            }
            postToInstagram(imageURIInsta, videoURIInsta);
        }catch (Exception e){

        }
    }

    /**
     * Needs an image or a video URI. The text is copied to the clipboard, since this intent
     * carries only the media. ACTION_SEND then goes to the Instagram package, with the image type
     * preferred over video. postStatusDone runs before the activity starts, so this screen is
     * already closing. Without the app installed, the screen closes and the store page for the
     * package opens.
     */
    private void postToInstagram(Uri imagePathInsta, Uri videoPathInsta) {

        if (imagePathInsta == null && videoPathInsta == null) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "Please select image or video", Toast.LENGTH_SHORT).show();
        } else {
            if (etStatusInstagram.getText().toString().trim().length() > 0) {
                setClipboard(getContext(), etStatusInstagram.getText().toString().trim());
            }
            String instgramPackageName = "com.instagram.android";
            if (getActivity().getPackageManager().getLaunchIntentForPackage(instgramPackageName) != null) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setPackage(instgramPackageName);
                try {
                    // The type follows the fields rather than the arguments, and every call in
                    // this fragment passes those same fields.
                    if (imageURIInsta != null) {
                        share.putExtra(Intent.EXTRA_STREAM, imagePathInsta);
                        share.setType("image/*");
                    } else if (videoURIInsta != null) {
                        share.putExtra(Intent.EXTRA_STREAM, videoPathInsta);
                        share.setType("video/*");
                    }
                    postStatusDone();
                    startActivity(share);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                postStatusDone();
                Toast.makeText(getContext(), "Install instagram app to post", Toast.LENGTH_LONG).show();
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=" + instgramPackageName));
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(viewIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "No app store available", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * With hasVideo set, the downloaded file is shared as a video. In every case the share
     * callback is registered. Success, cancel and error each show an alert and then continue: with
     * Instagram when isInstagramWall is set, and otherwise with postStatusDone.
     */
    private void startFacebookSDK(Boolean hasVideo, String path) {

            if (hasVideo) {
                Uri imageUri = Uri.fromFile(new File(path));
                if (path != null) {
                    ShareVideo shareVideo = new ShareVideo.Builder()
                            .setLocalUrl(imageUri)
                            .build();
                    if (ShareDialog.canShow(ShareVideoContent.class)) {
                        ShareVideoContent shareVideoContent = new ShareVideoContent.Builder()
                                .setVideo(shareVideo)
                                .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatusFacebook.getText().toString().trim()).build())
                                .build();
                        shareDialog.show(shareVideoContent);
                    }
                }
            }
            shareDialog.registerCallback(
                    callbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            Alert.showAlert(getActivity(), "Posted on Facebook Wall");
                            if (isInstagramWall) {
                                instagramSdk();
                            } else {
                                postStatusDone();
                            }
                        }

                        @Override
                        public void onCancel() {
                            Alert.showAlert(getActivity(), "Facebook post error !");
                            if (isInstagramWall) {
                                instagramSdk();
                            } else {
                                postStatusDone();
                            }
                        }

                        @Override
                        public void onError(FacebookException error) {
                            Alert.showAlert(getActivity(), "Discard post for Facebook");
                            if (isInstagramWall) {
                                instagramSdk();
                            } else {
                                postStatusDone();
                            }
                        }
                    });
    }

    /**
     * Below Honeycomb this uses the old text ClipboardManager; from Honeycomb on, a plain-text
     * ClipData.
     */
    private void setClipboard(Context context, String text) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Alert.showAlert(getActivity(), "Text copied to Clip Board");
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Alert.showAlert(getActivity(), "Text copied to clip board");
        }
    }


    /**
     * Runs the same unsaved-change comparison as the toolbar back button. With no change it clears
     * backPressed and returns false. With a change it shows the save dialog and returns true.
     * After postStatusDone or a dialog choice has cleared the flag, it returns false without
     * checking.
     */
    @Override
    public boolean handledBackPressed() {
        if (backPressed) {
            String sLocationFB = "Location";
            String sLocationTw = "Location";
            String oldmessageForTwitter = "";
            String oldmessageForInsta = "";
            String oldmessageForLinkedin = "";
            String oldmessageForFacebook = "";
            boolean isFacebookMediaChangeListSizeGtThanZero = false;
            boolean isInstagramMediaChangeListSizeGtThanZero = false;
            boolean isLinkedinMediaChangeListSizeGtThanZero = false;
            boolean isTwitterMediaChangeListSizeGtThanZero = false;
            boolean isFacebookMediaChange = false;
            boolean isInstagramMediaChange = false;
            boolean isLinkedinMediaChange = false;
            boolean isTwitterMediaChange = false;

            for (int i =0; i < draftResponse.size();i++) {
                if (draftResponse.get(i).getNetworks().equals("facebook")) {
                    oldmessageForFacebook = draftResponse.get(i).getMessage().trim();
                    if (draftResponse.get(i).getAddress() != null && !draftResponse.get(i).getAddress().isEmpty()) {
                        sLocationFB = draftResponse.get(i).getAddress();
                    }
                    try{
                        // The media count against the draft is compared as in the toolbar handler:
                        // removing media counts as a change while the text still equals a
                        // non-empty stored message.
                        if(mediaListFacebook.size()!=draftResponse.get(i).getMediaList().size()){
                            if(!mediaListFacebook.isEmpty() || (mediaListFacebook.isEmpty() && statuschangeFB.equals(oldmessageForFacebook) && !statuschangeFB.isEmpty())){
                                isFacebookMediaChangeListSizeGtThanZero = true;
                            }
                        }

                        if(mediaListFacebook.size()==draftResponse.get(i).getMediaList().size()){
                            if(mediaListFacebook.size()!= 0 && !statuschangeFB.equals(oldmessageForFacebook)){
                                isFacebookMediaChange = true;
                            }
                        }


                    }catch (Exception e){

                    }

                } else if (draftResponse.get(i).getNetworks().equals("twitter")) {
                    oldmessageForTwitter = draftResponse.get(i).getMessage().trim();
                    if (draftResponse.get(i).getAddress() != null && !draftResponse.get(i).getAddress().isEmpty()) {
                        sLocationTw = draftResponse.get(i).getAddress();
                    }
                    try {

                        if (mediaListTwitter.size() != draftResponse.get(i).getMediaList().size()) {
                            if (!mediaListTwitter.isEmpty() || (mediaListTwitter.isEmpty() && statuschangeTw.equals(oldmessageForTwitter) && !statuschangeTw.isEmpty())) {
                                isTwitterMediaChangeListSizeGtThanZero = true;
                            }
                        }

                        if (mediaListTwitter.size()== draftResponse.get(i).getMediaList().size()) {
                            if(mediaListTwitter.size() != 0 && !statuschangeTw.equals(oldmessageForTwitter)){
                                isTwitterMediaChange = true;
                            }
                        }

                    }catch (Exception e){

                    }
                } else if (draftResponse.get(i).getNetworks().equals("instagram")) {
                    oldmessageForInsta = draftResponse.get(i).getMessage().trim();

                    try{

                        if (mediaListInstagram.size() != draftResponse.get(i).getMediaList().size()) {
                            if (!mediaListInstagram.isEmpty() || (mediaListInstagram.isEmpty() && statuschangeInsta.equals(oldmessageForInsta) && !statuschangeInsta.isEmpty())) {
                                isInstagramMediaChangeListSizeGtThanZero = true;
                            }
                        }

                        if (mediaListInstagram.size() == draftResponse.get(i).getMediaList().size()) {
                            if (mediaListInstagram.size()!= 0 && !statuschangeInsta.equals(oldmessageForInsta)) {
                                isInstagramMediaChange = true;
                            }
                        }



                    }catch (Exception e){

                    }

                } else if (draftResponse.get(i).getNetworks().equals("linkedin")) {
                    oldmessageForLinkedin = draftResponse.get(i).getMessage().trim();
                    try {


                        if (mediaListLinkedIn.size() != draftResponse.get(i).getMediaList().size()) {
                            if (!mediaListLinkedIn.isEmpty() ||  (mediaListLinkedIn.isEmpty() && statuschangeLKd.equals(oldmessageForLinkedin) && !statuschangeLKd.isEmpty())) {
                                isLinkedinMediaChangeListSizeGtThanZero = true;
                            }
                        }

                        if (mediaListLinkedIn.size() == draftResponse.get(i).getMediaList().size()) {
                            if (mediaListLinkedIn.size()!= 0 && !statuschangeLKd.equals(oldmessageForLinkedin) ) {
                                isLinkedinMediaChange = true;
                            }
                        }


                    }catch (Exception e){

                    }
                }
            }

            String addressTw = tvLocationTwitter.getText().toString();
            String addressFb = tvLocationFacebook.getText().toString();

            // Same leave condition as the toolbar back button, including the reconnect flag.
            if ((statuschangeFB.equals(oldmessageForFacebook) || statuschangeFB.isEmpty()) && (statuschangeTw.equals(oldmessageForTwitter) || statuschangeTw.isEmpty())
                    && (statuschangeInsta.equals(oldmessageForInsta) || statuschangeInsta.isEmpty()) && (statuschangeLKd.equals(oldmessageForLinkedin) || statuschangeLKd.isEmpty())
                    && !isMediaChanged && !isLocationchangedFB && !isLocationchangedTW
                    && !isFacebookMediaChangeListSizeGtThanZero && !isInstagramMediaChangeListSizeGtThanZero && !isTwitterMediaChangeListSizeGtThanZero && !isLinkedinMediaChangeListSizeGtThanZero
                    && !isFacebookMediaChange && !isInstagramMediaChange && !isTwitterMediaChange && !isLinkedinMediaChange
                    && (sLocationFB == null || addressFb.equals(sLocationFB)) && (sLocationTw == null || addressTw.equals(sLocationTw)) && !isFacebookReconnect) {
                backPressed = false;
            } else {
                showDraftDailog();
            }
        }
        return backPressed;
    }

    /**
     * "No" discards the edits and leaves. "Yes" builds all four models, where even unscheduled
     * stamps drop the seconds, and saves them through the presenter. When every list and every
     * field is empty, it shows a toast and leaves without saving.
     */
    private void showDraftDailog() {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Draft")
                .content("Do you want to save the changes?")
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("Yes")
                .negativeText("No")
                .onNegative((dialog, which) -> {
                    // The flag is cleared first so the back press sent by clearPlaceHolder is not
                    // caught again.
                    backPressed = false;
                    dialog.dismiss();
                    clearPlaceHolder(false);
                })
                .onPositive((dialog, which) -> {
                    backPressed = false;
                    dialog.dismiss();
                    Date date = new Date();
                    SimpleDateFormat ssf;
                    String sScheduledTimeFb = "";
                    String sScheduledDateFb = "";
                    boolean isFbSchedule = false;

                    // As in the share action, a Facebook wall post is never saved as scheduled.
                    if (btnScheduleFb.getText().toString().equals("Cancel")) {
                        if (!isFbWallPost) {
                            sScheduledTimeFb = tvScheduleFb.getText().toString();
                            ssf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US);
                            sScheduledDateFb = ssf.format(date);
                            isFbSchedule = true;
                        }
                    } else {
                        ssf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US);
                        sScheduledDateFb = ssf.format(date);
                    }

                    String sScheduledTimeTw = "";
                    String sScheduledDateTw = "";
                    boolean isTwitterSchedule = false;

                    if (btnScheduleTwitter.getText().toString().equals("Cancel")) {
                        sScheduledTimeTw = tvScheduleTwitter.getText().toString();
                        ssf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US);
                        sScheduledDateTw = ssf.format(date);
                        isTwitterSchedule = true;
                    } else {
                        ssf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US);
                        sScheduledDateTw = ssf.format(date);
                    }

                    String sScheduledTimeLinkedIn = "";
                    String scheduledDateLinkedIn = "";
                    boolean isLinkedinSchedule = false;
                    if (btnScheduleLinkedin.getText().toString().equals("Cancel")) {
                        sScheduledTimeLinkedIn = tvScheduleLinkedin.getText().toString();
                        ssf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US);
                        scheduledDateLinkedIn = ssf.format(date);
                        isLinkedinSchedule = true;

                    } else {
                        ssf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US);
                        scheduledDateLinkedIn = ssf.format(date);
                    }

                    ssf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US);
                    String sScheduledDateInsta = ssf.format(date);

                    FbModel fbModel = new FbModel(etStatusFacebook.getText().toString().trim(),
                            "facebook", pageID, latitudeFacebook, longitudeFacebook,addressTextFacebook,
                            mediaListFacebook, sScheduledTimeFb, isFbSchedule, sScheduledDateFb);

                    TwitterModel twitterModel = new TwitterModel(etStatusTwitter.getText().toString().trim(),
                            "twitter", latitudeTwitter,longitudeTwitter,addressTextTwitter,
                            mediaListTwitter, sScheduledTimeTw, isTwitterSchedule, sScheduledDateTw);

                    LinkedInModel linkedInModel = new LinkedInModel(etStatusLinkedin.getText().toString().trim(),
                            "linkedin", mediaListLinkedIn, sScheduledTimeLinkedIn,
                            isLinkedinSchedule, scheduledDateLinkedIn);

                    // Instagram is saved unscheduled, with an empty schedule time.
                    InstagramModel instagramModel = new InstagramModel(etStatusInstagram.getText().toString().trim(),
                            "instagram", mediaListInstagram, "",
                            false, sScheduledDateInsta);
                    try {
                        // The draft is saved if at least one network has media or text.
                        // Whitespace-only text counts as text here.
                        if ((mediaListFacebook != null && !mediaListFacebook.isEmpty())
                                || (mediaListTwitter != null && !mediaListTwitter.isEmpty())
                                || (mediaListLinkedIn != null && !mediaListLinkedIn.isEmpty())
                                || (mediaListInstagram != null && !mediaListInstagram.isEmpty())
                                || !etStatusFacebook.getText().toString().isEmpty()
                                || !etStatusTwitter.getText().toString().isEmpty()
                                || !etStatusLinkedin.getText().toString().isEmpty()
                                || !etStatusInstagram.getText().toString().isEmpty()) {
                            presenter.saveCustomizeDraftUpdate(draftId, socialMedia, idFb, fbModel, idTwitter, twitterModel, idInstagram, instagramModel, idLinkedin, linkedInModel, true);
                        } else {
                            Toast.makeText(FacebookSdk.getApplicationContext(), "You cannot save empty Draft", Toast.LENGTH_SHORT).show();
                            backPressed = false;
                            dialog.dismiss();
                            clearPlaceHolder(false);
                        }
                    }catch (Exception e){
                        Log.e("Draft",e.getMessage());
                    }
                })
                .show();
    }

    /**
     * Logs out, then asks for read permissions and then publish permissions. On success it builds
     * the account data in three chained Graph calls: profile fields, the user's pages, and the
     * granted permissions. The last call decides whether the pages are kept and calls
     * presenter.sendNetworkData. A cancel sets isfacebookCancelled, after which a success callback
     * does nothing.
     */
    private void facebookLoginWithSdk(String slug) {
        isfacebookCancelled = false;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        LoginManager.getInstance().logInWithPublishPermissions(CustomizeDraftFragment.this, publishPermissions);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if(!isfacebookCancelled) {
                    // From now on, onActivityResult stops forwarding Facebook results.
                    isCallback = true;
                    AccessToken accessToken1 = loginResult.getAccessToken();
                    token = accessToken1.getToken().toString();
                    // The expiry comes from Date.toString, is parsed back with the matching
                    // pattern and rebuilt as "y-M-d H:mm:ss", with only minutes and seconds
                    // padded. Example: hour 9, minute 5 and second 3 give "9:05:03".
                    String expiresDate = loginResult.getAccessToken().getDataAccessExpirationTime().toString();
                    DateFormat dFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
                    Date datetime = null;
                    try {
                        datetime = dFormat.parse(expiresDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar c = Calendar.getInstance();
                    c.setTime(datetime);
                    String expiresTime = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", c.get(Calendar.MINUTE)) + ":" + String.format("%02d", c.get(Calendar.SECOND));
                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted
                                        (JSONObject object, GraphResponse response) {

                                    // The fields are reset, so a missing key leaves an empty
                                    // string, or a single space for email.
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
                                    try {
                                        provider_id = response.getJSONObject().getString("id");
                                        // link is read in the same try as id, so a missing link
                                        // leaves username empty while provider_id can still be
                                        // set.
                                        username = response.getJSONObject().getString("link");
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
                                        JSONObject mAgeRangeObject = jsonObject.getJSONObject("age_range");
                                        age_range = mAgeRangeObject.optString("min");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        JSONObject mAgeRangeObject = jsonObject.getJSONObject("location");
                                        location = mAgeRangeObject.optString("name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        JSONObject mAgeRangeObject = jsonObject.getJSONObject("hometown");
                                        hometown = mAgeRangeObject.optString("name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    expires_at = expiresTime;
                                    expires_in = "";
                                    refresh_token = "";
                                    nickname = "";
                                    token_secret = "";
                                    Slug = slug;
                                    // The second call lists the user's pages together with their
                                    // tokens.
                                    String graphPath = "/" + provider_id + "/accounts";
                                    GraphRequest tokenRequest = new GraphRequest(
                                            AccessToken.getCurrentAccessToken(),
                                            graphPath,
                                            null,
                                            HttpMethod.GET,
                                            new GraphRequest.Callback() {
                                                public void onCompleted(GraphResponse response) {
                                                    facebookPageModel.clear();
                                                    JSONObject object = response.getJSONObject();
                                                    try {
                                                        JSONArray array = object.getJSONArray("data");
                                                        for (int i = 0; i < array.length(); i++) {
                                                            JSONObject pageModel = array.getJSONObject(i);
                                                            String token = pageModel.optString("access_token");
                                                            String pageName = pageModel.optString("name");
                                                            String pageID = pageModel.optString("id");
                                                            String category = pageModel.getString("category");
                                                            facebookPageModel.add(new FbPageModel(token, category, pageName, pageID));
                                                        }
                                                        // The third call reads the permission states into a
                                                        // map.
                                                        String graphPath = "/" + provider_id + "/permissions";
                                                        GraphRequest tokenRequest = new GraphRequest(
                                                                AccessToken.getCurrentAccessToken(),
                                                                graphPath,
                                                                null,
                                                                HttpMethod.GET,
                                                                new GraphRequest.Callback() {
                                                                    public void onCompleted(GraphResponse response) {
                                                                        Gson gson = new Gson();
                                                                        FbPermissions myCustomObj = gson.fromJson(response.getRawResponse(), FbPermissions.class);
                                                                        ArrayList<FbPermissions.FbPermission> list = myCustomObj.getData();
                                                                        HashMap<String, String> permissions = new HashMap<>();
                                                                        for (int i = 0; i < list.size(); i++) {
                                                                            permissions.put(list.get(i).getPermission(), list.get(i).getStatus());
                                                                        }
                                                                        try {
                                                                            // If any of the listed page permissions is not
                                                                            // granted, the page list becomes empty, so the
                                                                            // chooser offers only "Wall".
                                                                            if (!permissions.get("pages_show_list").equals("granted") || !permissions.get("pages_read_engagement").equals("granted") || !permissions.get("pages_manage_metadata").equals("granted")
                                                                                    || !permissions.get("pages_manage_ads").equals("granted") || !permissions.get("manage_pages").equals("granted") || !permissions.get("pages_read_user_content").equals("granted")
                                                                                    || !permissions.get("pages_manage_posts").equals("granted") || !permissions.get("pages_manage_engagement").equals("granted") || !permissions.get("publish_video").equals("granted")) {
                                                                                facebookPageModel = new ArrayList<>();
                                                                            }
                                                                        } catch (Exception e) {
                                                                        }
                                                                        fbPageList = facebookPageModel;
                                                                        fbPageNameList = new ArrayList<>();
                                                                        for (FbPageModel fbModel : fbPageList) {
                                                                            fbPageNameList.add(fbModel.getName());
                                                                        }
                                                                        // "Wall" at index 0 matches the which − 1 lookup in
                                                                        // showDailogFBPage.
                                                                        fbPageNameList.add(0, "Wall");
                                                                        presenter.sendNetworkData(Slug, token, name, username, email, null, expires_at, expires_in,
                                                                                refresh_token, provider_id, nickname, token_secret, facebookPageModel, null, gender, dob, age_range, location,hometown);

                                                                    }
                                                                });
                                                        tokenRequest.executeAsync();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                    tokenRequest.executeAsync();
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
                isfacebookCancelled = true;
            }

            @Override
            public void onError(FacebookException error) {
                Timber.d("Facebook error", error);
            }
        });
    }

    /**
     * Cancels any pending authorization before starting a new one. The session continues in
     * fetchTwitterEmail.
     */
    private void loginWithTwitterSdk(String slug) {
        client.cancelAuthorize();
        client.authorize(getActivity(), new Callback<TwitterSession>() {
            @Override
            public void success(com.twitter.sdk.android.core.Result<TwitterSession> twitterSessionResult) {

                TwitterSession session = twitterSessionResult.data;
                fetchTwitterEmail(session, slug);
            }

            @Override
            public void failure(TwitterException e) {
                Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Takes the token, secret, user id and handle from the session and sends them once the email
     * request succeeds. If the request fails, only a toast is shown and nothing is sent.
     */
    public void fetchTwitterEmail(final TwitterSession twitterSession, final String slug) {
        final String token = twitterSession.getAuthToken().token;
        final String username = twitterSession.getUserName().toString();
        final String provider_id = String.valueOf(twitterSession.getUserId());
        final String token_secret = twitterSession.getAuthToken().secret;
        final String nickname = twitterSession.getUserName().toString();
        client.requestEmail(twitterSession, new Callback<String>() {
            @Override
            public void success(com.twitter.sdk.android.core.Result<String> result) {
                String email = result.data;
                presenter.sendNetworkData(slug, token, "", username, email, "", "", "", "",
                        provider_id, nickname, token_secret, null, null, null, null, null, null,null);
            }

            @Override
            public void failure(TwitterException e) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Clears the stored cookies so a fresh login shows, configures the dialog from string
     * resources, and continues in getLinkedInUserInfo when a token arrives.
     */
    private void loginWithLinkedInWeb(String slug) {
        final LinkedInAuthDialog linkedInAuthDialog = new LinkedInAuthDialog(getContext());
        linkedInAuthDialog.clearAuthCookie();
        linkedInAuthDialog.setup(getString(R.string.linked_in_client_id), getString(R.string.linked_in_client_secrete), getString(R.string.linked_in_redirect_uri), getActivity());
        linkedInAuthDialog.setupToolbar();
        //sets the callback which will be called on success or cancel of linkedInAuthDialog
        linkedInAuthDialog.setLinkedInRequest(new LinkedInRequest() {
            @Override
            public void requestAccessToken(String url, Map<String, String> keyValuePairs) {

            }

            @Override
            public void setAccessToken(final String token, String refToken, int expRef) {
                getLinkedInUserInfo(token, slug, refToken, expRef);
            }
        });
        //shows the dialog
        linkedInAuthDialog.show();
    }

    /**
     * Stores the token data, sets the expiry to now plus 59 days as "yyyy-MM-dd HH:mm:ss", and
     * reads the profile with a Bearer header. JsonElement.toString keeps the JSON quotes, so the
     * regex strips one leading and one trailing quote: "\"abc\"" becomes "abc".
     */
    private void getLinkedInUserInfo(final String token, final String slug, String refToken, int expRef) {

        final String format = "Bearer " + token;
        this.token = token;
        username = "";
        provider_id = "";
        token_secret = "";
        name = "";
        email = "";
        Slug = slug;
        expires_at = "";
        expires_in = String.valueOf(expRef);
        refresh_token = refToken;
        profilePicUrl = "";
        nickname = "";
        try {
            Date currentDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 59);
            Date currentDatePlusOne = cal.getTime();
            SimpleDateFormat ssft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            expires_at = ssft.format(currentDatePlusOne);
        } catch (Exception e) {

        }
        linkedInAPIService.getUser(format).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.v("LinkedIn Success", response.toString());
                try {
                    JsonObject userInfo = response.body().getAsJsonObject();
                    name = userInfo.get("localizedFirstName").toString().replaceAll("^\"|\"$", "");
                    provider_id = userInfo.get("id").toString().replaceAll("^\"|\"$", "");
                    username = userInfo.get("vanityName").toString().replaceAll("^\"|\"$", "");
                    profilePicUrl = "";
                } catch (Exception e) {

                }
                // A profile that could not be read keeps the values reset above, and they are
                // still sent.
                if (response.body().getAsJsonObject() != null) {

                    presenter.sendNetworkData(Slug, token, name, username, email, profilePicUrl, expires_at, expires_in,
                            refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null,null);
                } else {
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.v("LinkedIn onFailure", t.toString());
            }
        });
    }

    /**
     * Same cookie reset as the LinkedIn flow. The token request goes to
     * requestInstagramAccessToken.
     */
    private void loginWithInstagramWeb(String slug) {
        final InstagramAuthDialog instagramAuthDialog = new InstagramAuthDialog(getContext());
        instagramAuthDialog.clearAuthCookie();
        instagramAuthDialog.setup(getString(R.string.instagram_client_id), getString(R.string.instagram_client_secret), getString(R.string.instagram_redirect_uri), "user_profile,user_media", "code");
        instagramAuthDialog.setupToolbar();
        //sets the callback which will be called when instagramAuthDialog requests the access token
        instagramAuthDialog.setInstagramRequest(new InstagramRequest() {
            @Override
            public void requestAccessToken(String url, Map<String, String> keyValuePairs) {

                requestInstagramAccessToken(url, keyValuePairs);
            }
        });
        //shows the dialog
        instagramAuthDialog.show();
    }

    /**
     * Posts the dialog's key/value pairs as a form to the given URL, reads access_token and
     * user_id from the reply on the UI thread, and continues in getLongLiveToken. A network
     * failure does nothing.
     */
    private void requestInstagramAccessToken(String url, Map<String, String> keyValuePairs) {
        Set<Map.Entry<String, String>> set = keyValuePairs.entrySet();
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : set) {
            builder.add(entry.getKey(), entry.getValue());
        }
        RequestBody formBody = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        final OkHttpClient client = new OkHttpClient.Builder().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // The body is read on the OkHttp thread, while the fields are changed only inside
                // runOnUiThread.
                final String json = response.body().string();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            token = jsonObject.getString("access_token");
                            provider_id = jsonObject.getString("user_id");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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
     * Exchanges the short token for a long-lived one with the grant type "ig_exchange_token", sets
     * expires_at to now plus 59 days and fetches the user. A null body ends the chain.
     */
    public void getLongLiveToken(String access_token) {
        Client.setClient();
        Client.getClient("https://graph.instagram.com/").create(InstagramApiService.class).getLongliveToken("ig_exchange_token", getString(R.string.instagram_client_secret), access_token)
                .enqueue(new retrofit2.Callback<InstagramTokenModel>() {
                    @Override
                    public void onResponse(Call<InstagramTokenModel> call, Response<InstagramTokenModel> response) {
                        if (response.body() == null) {
                            return;
                        }
                        String accestoken = response.body().getAccess_token();
                        String expires_inn = "";
                        try {
                            Date currentDate = new Date();
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DATE, 59);
                            Date currentDatePlusOne = cal.getTime();
                            SimpleDateFormat ssft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            expires_inn = ssft.format(currentDatePlusOne);
                        } catch (Exception e) {

                        }
                        expires_at = expires_inn;
                        fetchInstagramUserInfo(accestoken);
                    }

                    @Override
                    public void onFailure(Call<InstagramTokenModel> call, Throwable t) {

                    }
                });
    }

    /**
     * Shows the progress dialog and asks for id and username. The network data is sent even when
     * the body could not be read, with provider_id and username as they were before.
     */
    public void fetchInstagramUserInfo(final String access_token) {
        showProgress();
        Client.setClient();
        Client.getClient("https://graph.instagram.com/").create(InstagramApiService.class).getMedia("id,username", access_token)
                .enqueue(new retrofit2.Callback<InstagramUserModel>() {
                    @Override
                    public void onResponse(Call<InstagramUserModel> call, Response<InstagramUserModel> response) {
                        try{
                            InstagramUserModel instagramUserData = response.body();
                            provider_id = instagramUserData.getId();
                            username = instagramUserData.getUsername();
                        }catch (Exception e){

                        }
                        presenter.sendNetworkData(Slug, access_token, name, username, email, profilePicUrl, expires_at, expires_in,
                                refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null,null);
                    }

                    @Override
                    public void onFailure(Call<InstagramUserModel> call, Throwable t) {

                    }
                });
    }


    /**
     * Downloads one URL to local storage and hands the resulting path to the share flow. The
     * parameters are {url, slug}, and the slug chooses between Facebook and Instagram in
     * onPostExecute.
     */
    public class DownloadMedia extends AsyncTask<String, String, String> {
        String slug;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress("Please wait...");
        }

        @Override
        protected String doInBackground(String... f_url) {
            // Stays null when the download fails. onPostExecute then passes null on.
            String imagePath = null;
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                slug = f_url[1];
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                connection.getContentLength();

                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(connection.getInputStream(), 8192);
                // Below Q the file is written to a fixed name under PATH, so each download
                // replaces the previous one of the same kind.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    byte data[] = new byte[1024];
                    // ".mp4" anywhere in the URL selects the video name and type.
                    if (f_url[0].contains(".mp4")) {
                        output = new FileOutputStream(PATH + "video.mp4");
                        imagePath = PATH + "video.mp4";
                    } else {
                        output = new FileOutputStream(PATH + "instagramImage.jpg");
                        imagePath = PATH + "instagramImage.jpg";
                    }
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } else {
                    // From Q on, a MediaStore entry is created under DCIM/draft or Pictures/draft,
                    // and the data is written through its output stream.
                    byte data[] = new byte[1024];

                    ContentValues cv = new ContentValues();
                    Uri uri;
                    if (f_url[0].contains(".mp4")) {
                        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, "video.mp4");
                        cv.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                        cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "draft");
                        uri = getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cv);
                    } else {
                        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, "instagram.png");
                        cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "draft");
                        uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                    }

                    try {
                        output = getContext().getContentResolver().openOutputStream(uri);
                        // The returned path comes from FileUtils, resolved from the new entry's
                        // URI.
                        String path = FileUtils.getRealPathFromURI11(getContext(), uri);
                        while ((count = input.read(data)) != -1) {
                            output.write(data, 0, count);
                        }
                        imagePath = new File(path).getAbsolutePath();
                        output.flush();
                        output.close();
                    } catch (Exception e) {

                    }
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            } finally {
                // Both streams are closed whatever happened above.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(input);
            }
            return imagePath;
        }


        /**
         * Hides the progress dialog. A Facebook slug shares the file as a video through
         * startFacebookSDK; any other slug resumes the Instagram post.
         */
        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            hideProgress();
            if (slug.contains("facebook")) {
                startFacebookSDK(true, path);
            } else {
                mediaDownloadInstagram(path);
            }

        }
    }

}
