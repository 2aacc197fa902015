/*
 * Compose screen that sends one post to several social networks. Text, images or one video,
 * network switches, an optional place and a schedule time are validated by the toolbar share or
 * schedule item and handed to the injected presenter. Turning on an unconnected network runs its
 * login flow, which fills shared login fields and calls presenter.sendNetworkData;
 * socialNetworkSuccess then turns the switch on. setupShareIcons builds connectedNetworks from
 * stored user data, and updateSelectedNetworks filters against it, so the first must run before
 * the second. Facebook wall posts use the Facebook share dialog, Instagram posts the Instagram
 * app, and onActivityResult routes SDK results by request code.
 */
package com.allelor.sprouter.view.posting.uniPost;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.allelor.sprouter.data.model.PageModel;
import com.allelor.sprouter.data.model.PinterestBoardModel;
import com.allelor.sprouter.data.model.StatusUpdateResponse;
import com.allelor.sprouter.data.model.response.CustomizePostMediaResponse;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.FileUtils;
import com.allelor.sprouter.utils.GlideCacheEngine;
import com.allelor.sprouter.utils.GlideEngine;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.HintAdapter;
import com.allelor.sprouter.utils.SpaceTokenizer;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.utils.compress.CustomProgressDialog;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.notifications.Client;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.posting.customizePosting.CustomizePostFragment;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramApiService;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramAuthDialog;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramRequest;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramTokenModel;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramUserModel;
import com.allelor.sprouter.view.sociallink.linkedinlogin.LinkedInAPIService;
import com.allelor.sprouter.view.sociallink.linkedinlogin.LinkedInAuthDialog;
import com.allelor.sprouter.view.sociallink.linkedinlogin.LinkedInRequest;
import com.pinterest.android.pdk.PDKBoard;
import com.pinterest.android.pdk.PDKCallback;
import com.pinterest.android.pdk.PDKClient;
import com.pinterest.android.pdk.PDKException;
import com.pinterest.android.pdk.PDKResponse;
import com.pinterest.android.pdk.PDKUser;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.viewpagerindicator.CirclePageIndicator;

import id.zelory.compressor.Compressor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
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
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements the date and time picker listeners itself, so openDatePicker and onDateSet pass this
 * and the picked values arrive in onDateSet and onTimeSet; the permission callbacks receive the
 * outcome of the request made in addImageClick.
 */
public class UniPostFragment extends BaseFragment implements IUnitPostView, HandleBackPressed,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, PermissionCallback, ErrorCallback {
    /**
     * Set in onCreateView: on API 29 and above it points into the app-specific external Pictures
     * directory, below that into the shared external storage root, with SprouterApp appended in
     * both cases. Being static, every instance of the fragment writes the same value.
     */
    public static String PATH;
    /**
     * Media paths for the post. Filled from the selected_media argument (empty when opened from
     * the schedule screen), grown by gallery picks in onActivityResult, where new picks go in at
     * the front, and shrunk by itemRemove.
     */
    ArrayList<String> returnMediaList = new ArrayList<>();
    @Inject
    UniPostPresenter presenter;
    @BindView(R.id.img_photo)
    ImageView ImgAddPhoto;
    /**
     * Injected view reference handed to ViewPagerAdapter.addImage together with the media list in
     * checkimage and onActivityResult.
     */
    @Inject
    IUnitPostView iPostNewView;
    @BindView(R.id.tv_add_photo)
    TextView tvAddPhoto;
    @BindView(R.id.tv_customize)
    TextView tvCustomize;
    @BindView(R.id.tv_scheduled_date)
    TextView tv_scheduled_date;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.warning_text)
    TextView warning;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.constlayout_linkedin)
    ConstraintLayout constlayout_linkedin;
    @BindView(R.id.et_status)
    MultiAutoCompleteTextView etStatus;
    @BindView(R.id.sw_facebook)
    Switch swFacebok;

    @BindView(R.id.sw_pinterest)
    Switch swPinterest;
    @BindView(R.id.constlayout_pinterest)
    ConstraintLayout constLayoutPinterest;

    @BindView(R.id.layout_pinterest)
    LinearLayout layoutPinterest;

    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_twitter)
    ImageView ivTwitter;
    @BindView(R.id.iv_linkedin)
    ImageView ivLinkedin;
    @BindView(R.id.iv_instagram)
    ImageView ivInstagram;
    @BindView(R.id.iv_pinterest)
    ImageView ivPinterest;
    @BindView(R.id.sw_twitter)
    Switch swTwitter;
    @BindView(R.id.sw_linkedin)
    Switch swLnkedIn;
    @BindView(R.id.sw_instagram)
    Switch swInstagram;
    @BindView(R.id.constlayout_insta)
    ConstraintLayout constLayoutInsta;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Receives Facebook activity results from onActivityResult; facebookLoginWithSdk replaces it
     * with a fresh instance before registering the login callback, and the share dialog callback
     * is registered on whichever instance is current at that moment.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    Typeface fontTypeFaceTitle, fontTypeFaceDesc;
    @BindView(R.id.tv_unipost)
    TextView tvUnipost;
    @BindView(R.id.tv_textlength)
    TextView tvPostLength;
    @BindView(R.id.sw_location_pick)
    Switch locationTagSwitch;
    @BindView(R.id.sw_datetimepicker)
    Switch sw_datetimepicker;

    @BindView(R.id.location)
    TextView locationText;
    @BindView(R.id.cl_location)
    ConstraintLayout locationLayout;

    Bitmap bitmapThumbnail;
    @BindView(R.id.layout_fb)
    LinearLayout layoutFb;
    @BindView(R.id.spinner_facebook)
    Spinner spinnerFacebook;
    @BindView(R.id.spinner_pinterest)
    Spinner spinnerPinterest;
    FacebookPageAdapter facebookPageAdapter;


    @BindView(R.id.layout_media_selection)
    LinearLayout layoutMediaSelection;
    /**
     * Slug of the network whose login was last started from a switch; showDailogForTokenExpiration
     * passes it to the reconnect flow, so the switch handler sets it before opening that dialog.
     */
    private String networkSlug;
    /**
     * The has*Token flags mean a usable connection exists; setupShareIcons recomputes them from
     * stored networks and socialNetworkSuccess sets them after a new login. The two *TokenExpired
     * flags, for Facebook and LinkedIn, make those switches show a reconnect dialog instead of
     * starting a first login.
     */
    private boolean hasFacebookToken;
    private boolean hasInstagramToken;
    private boolean hasTwitterToken;
    private boolean hasLinkedinToken;
    private boolean hasPinterestToken;
    private boolean hasLinkedinTokenExpired;
    private boolean hasFacebookTokenExpired;
    /**
     * What the user turned on. These are intersected with connectedNetworks in
     * updateSelectedNetworks, so a flag set for a network that is not connected has no effect on
     * posting.
     */
    private boolean isTwitterSelected;
    private boolean isLinkedInSelected;
    private boolean isInstagramSelected;
    private boolean isPinterestSelected;
    private LinkedInAPIService linkedInAPIService;
    private TwitterAuthClient client;
    private boolean isFacebookSelected;
    private AccessToken accessToken;
    /**
     * Set by the Facebook onCancel callback so that an onSuccess for the same login attempt is
     * ignored; reset at the start of each login.
     */
    private boolean isfacebookCancelled;
    private Compressor mCompressor;
    ArrayAdapter<String> adapter;
    private CustomProgressDialog mProcessingDialog;
    private Uri videoURI;
    private String mVideoPath = null;
    private boolean isImageSelected = false;
    private boolean isVideoSelected = false;
    /**
     * Last counter text, such as 42/280, rebuilt on every text change.
     */
    private String textLength = "";
    /**
     * connectedNetworks holds slugs with a usable token, rebuilt by setupShareIcons and appended
     * to by socialNetworkSuccess; selectedNetworks is rebuilt by updateSelectedNetworks before
     * each share, draft or customize action and drives all validation and posting.
     */
    private List<String> connectedNetworks = new ArrayList<>();
    private List<String> selectedNetworks = new ArrayList<>();
    /**
     * Cleared before each share attempt and set by every outcome of the Facebook share dialog;
     * postStatusNew opens the dialog only while it is still false.
     */
    private boolean hasFacebookPostDone = false;
    List<String> pageIdList;
    /**
     * Scratch fields shared by the login flows. Each flow overwrites the ones it knows, blanks
     * others and passes the set to presenter.sendNetworkData; the Twitter flow works with locals
     * instead, so it leaves these untouched.
     */
    String Slug;
    String email;
    String name;
    String username;
    String expires_at;
    String expires_in;
    String refresh_token;
    String provider_id;
    String nickname;
    String token_secret;
    String token;
    String profilePicUrl;
    String gender;
    String dob;
    String age_range;
    String location;
    String hometown;
    private String appID;
    List<FbPageModel> fbPageList;
    List<String> fbPageNameList;
    /**
     * Read permissions requested at Facebook login; the fields asked for in the profile request
     * after login cover the same data (email, link, birthday, gender, location, age range,
     * hometown).
     */
    List<String> permissionNeeds = Arrays.asList("email", "public_profile", "user_link",
            "user_hometown", "user_gender", "user_birthday", "user_age_range", "user_location");
    List<PageModel> pageInfo = new ArrayList<>();
    /**
     * Publish permissions, requested right after the read permissions during the same login.
     */
    List<String> publishPermissions = Arrays.asList("publish_video", "manage_pages", "publish_pages");
    List<FbPageModel> facebookPageModel = new ArrayList<>();
    /**
     * Set true when a Facebook login succeeds and false when the share dialog starts; while true,
     * onActivityResult does not forward successful Facebook results to callbackManager. Cancelled
     * or failed Facebook results are forwarded regardless of it.
     */
    Boolean isCallback = false;
    //pinterest vars
    private final int PDKCLIENT_REQUEST_CODE = 8772;
    /**
     * Pinterest client configured in onCreateView; results carrying PDKCLIENT_REQUEST_CODE are
     * passed to its onOauthResponse in onActivityResult.
     */
    private PDKClient pdkClient;
    /**
     * pinterestPageModel holds board models, from stored data or the last login, and
     * pintrestBoardList their names in the same order; the board spinner shows pintrestBoardList,
     * so boardPosition indexes into it directly.
     */
    List<PinterestBoardModel> pinterestPageModel = new ArrayList<>();
    PinterestBoardAdapter pinterestBoardAdapter;
    private List<String> pintrestBoardList = new ArrayList<>();
    private List<PDKBoard> boardList;
    private String selectedBoard;
    /**
     * Incremented in postStatusNew when the Facebook share dialog is opened and reset to zero
     * before each share attempt.
     */
    int selectedNetworkSize = 0;
    /**
     * isImageContains, isVideoContains and videoCount are recomputed from returnMediaListUpdated
     * by each action handler. validate becomes true when a rule rejects a share attempt and stops
     * the post from being sent; it is reset to false when a share with selected networks begins.
     */
    private boolean isImageContains = false, isVideoContains = false, validate = false;
    private int videoCount = 0;
    private String currentOutputVideoPath = "";
    /**
     * is11Version is true on API 29 and above and makes instagramSdk copy media into MediaStore.
     * backPressed is true while back presses are intercepted for the draft prompt and set false
     * once the user has chosen to leave. isWallPosting means the Facebook spinner is on Wall,
     * position 0.
     */
    private boolean is11Version = false, backPressed = true, isWallPosting = false;
    private boolean isPagePosting = false;
    private String pageId = "";
    /**
     * Schedule moment as yyyy-MM-dd HH:mm:ss, built in onTimeSet and passed to presenter.post and
     * to the customize screen.
     */
    private String scheduledate_time;
    ArrayList<String> updatedMediaList;
    Uri selectedImageUri = null;
    String selectedPath = null;
    /**
     * Spinner positions: boardPosition indexes pintrestBoardList directly, while fbPagePosition
     * still counts the Wall entry, so the chosen page is fbPageList at fbPagePosition - 1.
     */
    private int boardPosition = 0, fbPagePosition = 0;
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    /**
     * Seeds the date picker's initial day with the moment the fragment was created.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * isScheduled is true once onTimeSet accepted a future time; isScheduledTimeSet lets the
     * picker cancel listeners decide whether to uncheck the schedule switch.
     */
    private boolean isScheduled = false;
    private boolean isScheduledTimeSet = false;
    private boolean isDraft = false;
    boolean isFromScheduleScreen;
    String scheduleDate, scheduleTime;
    HintAdapter hintAdapter;
    ArrayAdapter<String> spinnerAdapter;
    List<Address> address = new ArrayList<>();
    /**
     * Place chosen through the autocomplete screen, kept as strings; the share handler blanks them
     * when the location switch is off.
     */
    boolean isLocationSelected = false;
    String latitude = "";
    String longitude = "";
    String addressText = "";
    private static final int REQUEST_PERMISSIONS = 20;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Most recent MaterialDialog; onPause dismisses it, and the dialog lambdas close themselves
     * through it.
     */
    private MaterialDialog currentDialog;
    /**
     * isShared comes from the arguments and makes leaving finish the whole activity rather than
     * popping the fragment. isImageUploaded stops onCustomizeClick from uploading the media again
     * once setUploadedImageUrl has run.
     */
    boolean isShared, isImageUploaded;
    /**
     * Snapshot of ViewPagerAdapter.getList() taken by each action; validation, drafts, the
     * Facebook share and the Instagram hand-off all read it.
     */
    ArrayList<String> returnMediaListUpdated;
    /**
     * type is the screen mode from the arguments; setupToolbar handles text, which hides all media
     * UI, and image. hasTagString is the filter text used in setHashTags.
     */
    String hasTagString, type;
    /**
     * Set when the customize screen takes over, so clearPlaceHolder keeps a shared launch's
     * activity alive and handledBackPressed stops intercepting back.
     */
    boolean isCustomizePost = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the SDK clients before binding views, reads the arguments, then wires the toolbar,
     * network icons and listeners. The arguments must carry type, because setupToolbar compares it
     * without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The Facebook SDK is initialised before the callback manager and share dialog are created
        // from it.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(getActivity());
        appID = getResources().getString(R.string.pinterest_app_id);
        // The Pinterest client is configured with the app id from resources and connected here,
        // before any login or board call can use it; its debug mode is switched on.
        pdkClient = PDKClient.configureInstance(getActivity(), appID);
        pdkClient.onConnect(getContext());
        PDKClient.setDebugMode(true);
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");
        View view = inflater.inflate(R.layout.fragment_uni_post, container, false);
        // ButterKnife binds the view fields first; setupToolbar, setupShareIcons and the listeners
        // below all touch bound views.
        setUnbinder(ButterKnife.bind(this, view));
        ((NavActivity) getActivity()).hideNavigation();
        type = getArguments().getString("type");
        isShared = getArguments().getBoolean("isShared");
        isFromScheduleScreen = getArguments().getBoolean("isFromScheduleScreen");
        // Opened from the schedule screen the post starts with no media; otherwise it starts from
        // the selected_media argument, which may be null.
        if (!isFromScheduleScreen) {
            returnMediaList = getArguments().getStringArrayList("selected_media");
        } else {
            returnMediaList = new ArrayList<>();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            is11Version = true;
            PATH = new ContextWrapper(getContext()).getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES).toString() + "/SprouterApp/";
        } else {
            is11Version = false;
            PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SprouterApp/";
        }
        // The status bar colour is applied only on Lollipop and above, where
        // Window.setStatusBarColor exists.
        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(color);
        }
        setupToolbar();
        // setupShareIcons reads the stored user data from the Room database; a
        // NullPointerException there, for example with no stored user data or an unparsable expiry
        // date, falls back to presenter.getMeCall().
        try {
            setupShareIcons();
        } catch (NullPointerException ex) {
            presenter.getMeCall();
        }
        client = new TwitterAuthClient();
        // Client.setClient() runs before getClient so the LinkedIn Retrofit service is built on a
        // configured client; the Instagram calls follow the same order.
        Client.setClient();
        linkedInAPIService = Client.getClient("https://api.linkedin.com/")
                .create(LinkedInAPIService.class);
        etStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 280 figure is only displayed; nothing here stops longer text. Example: 15
                // characters show 15/280.
                textLength = etStatus.getText().length() + "/280";
                tvPostLength.setText(etStatus.getText().length() + "/280");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // look up hashtag suggestions for the word after the last '#' before the cursor
                int cursorPos = etStatus.getSelectionEnd();
                // Worked trace: with text hi #sun and the cursor at the end, lastIndexOf is 3, the
                // substring from index 3 is #sun, longer than one character and without spaces, so
                // getHashTags receives sun. With hi #sun x the substring contains a space and no
                // lookup happens. With no # the index is -1, substring(-1) throws and the empty
                // catch swallows it. A negative selection end keeps the whole text.
                String text = etStatus.getText().toString();
                if (cursorPos >= 0) {
                    text = text.substring(0, cursorPos);
                }
                int lastIndexOf = text.lastIndexOf("#");
                int lastSpaceIndexOf = 1;
                if (lastIndexOf != -1) {
                    String lastWord = text.substring(lastIndexOf + 1);

                }
                try {
                    String substr = text.substring(lastIndexOf - lastSpaceIndexOf + 1);
                    if (substr.length() > 1 && substr.contains(" ") != true) {
                        presenter.getHashTags(substr.substring(1));

                    }
                } catch (Exception ex) {
                }
            }
        });
        // While a finger is down on the text field its parent is told not to intercept touches, so
        // a long post scrolls inside the field instead of moving the outer ScrollView; ACTION_UP
        // hands scrolling back. Returning false keeps normal text handling.
        etStatus.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_status) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        // Any touch on the scroll view hides the soft keyboard; returning false lets the scroll
        // itself still happen.
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) FacebookSdk.getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        v.getWindowToken(), 0);
                return false;
            }
        });
        // Turning the switch on opens the full-screen place autocomplete with request code 200,
        // answered in onActivityResult. Turning it off resets the label to Location, which
        // onActivityResult later compares against, and clears the coordinates and the warning.
        locationTagSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                List<Place.Field> fieldList =
                        Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fieldList).build(getActivity());
                startActivityForResult(intent, 200);
            } else {
                locationText.setText("Location");
                addressText = "";
                latitude = "";
                longitude = "";
                warning.setVisibility(View.GONE);
                isLocationSelected = false;
            }
        });
        return view;
    }

    /**
     * Classifies each path by extension: a video records mVideoPath, so the last video wins, and
     * an image sets isImageSelected; other extensions are ignored. A list with video and no image
     * is size-checked: length/1024 gives KiB, compared with 102400 KiB, which is 100 MiB. Example:
     * a 150 MiB file is 153600 KiB, so showDailogForVideo backs out of the screen. Otherwise the
     * list goes into the pager; viewPagerAdapter must already exist, which setupToolbar ensures.
     * Adapter exceptions are swallowed.
     */
    private void checkimage() {
        int nIndex = 0;
        for (String SelectedImagePath : returnMediaList) {
            if (SelectedImagePath.endsWith(".mp4") || SelectedImagePath.endsWith(".MP4")) {
                mVideoPath = returnMediaList.get(nIndex);
                isVideoSelected = true;
            } else if (SelectedImagePath.endsWith(".png")
                    || SelectedImagePath.endsWith(".PNG")
                    || SelectedImagePath.endsWith(".jpg")
                    || SelectedImagePath.endsWith(".JPG")
                    || SelectedImagePath.endsWith(".JPEG")
                    || SelectedImagePath.endsWith(".jpeg")) {
                isImageSelected = true;
            }
            nIndex++;
        }

        if (isVideoSelected && !isImageSelected) {
            if (Integer.parseInt(String.valueOf(new File(mVideoPath)
                    .length() / 1024)) > 102400) {
                showDailogForVideo("No more than 100mb video is allowed.");
            } else {
                try {
                    viewPagerAdapter.addImage(returnMediaList, iPostNewView);
                    viewPager.setAdapter(viewPagerAdapter);
                    indicator.setViewPager(viewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                } catch (Exception ex) {

                }
            }
        } else {
            try {
                viewPagerAdapter.addImage(returnMediaList, iPostNewView);
                viewPager.setAdapter(viewPagerAdapter);
                indicator.setViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Each dismiss sits in its own try because any of the three dialogs may never have been
     * created, leaving its field null, and one failure must not skip the others.
     */
    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
        try {
            currentDialog.dismiss();
        } catch (Exception ex) {

        }
        try {
            datePickerDialog.dismiss();
        } catch (Exception ex) {

        }
        try {
            timePickerDialog.dismiss();
        } catch (Exception ex) {

        }

    }

    /**
     * When the click arrives the Switch has already toggled, so isChecked() is the requested
     * state. With a current token the page spinner appears with Wall at position 0. Otherwise the
     * switch is put back off and either the reconnect dialog for an expired token or a fresh login
     * starts; socialNetworkSuccess turns it on after a successful connection. Turning it off also
     * leaves wall mode.
     */
    @OnClick(R.id.sw_facebook)
    void onFacebookClick() {
        if (swFacebok.isChecked()) {
            if (hasFacebookToken && !hasFacebookTokenExpired) {
                swFacebok.setChecked(true);
                isFacebookSelected = true;
                layoutFb.setVisibility(View.VISIBLE);
                hintAdapter = new HintAdapter(getContext(),
                        R.layout.spinner_item, fbPageNameList);
                spinnerFacebook.setAdapter(hintAdapter);
                spinnerFacebook.setSelection(0);
                hintAdapter.notifyDataSetChanged();
            } else {
                swFacebok.setChecked(false);
                networkSlug = "facebook";
                if (hasFacebookTokenExpired) {
                    showDailogForTokenExpiration("Your Facebook token has expired. Please reconnect..", "facebook");
                } else {
                    facebookLoginWithSdk("facebook");
                }
            }
        } else {
            isWallPosting = false;
            swFacebok.setChecked(false);
            isFacebookSelected = false;
            layoutFb.setVisibility(View.GONE);
        }
    }

    /**
     * Consumes only move events, so the switch cannot be dragged and every change goes through the
     * click handler; taps pass through. The other network, schedule and location switches follow
     * the same rule.
     */
    @OnTouch(R.id.sw_facebook)
    public boolean facebookSwitchStatus(Switch switchFacebook, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked()
                == MotionEvent.ACTION_MOVE);
    }

    // facebook login with sdk
    private void facebookLoginWithSdk(String slug) {
        // Logs out first so the SDK asks for every permission again, then requests read and
        // publish permissions and registers the callback on a new callback manager. On success a
        // chain of requests runs: the profile, then the user's pages, then the granted
        // permissions, and sendNetworkData is called at the end of that chain.
        isfacebookCancelled = false;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(UniPostFragment.this, permissionNeeds);
        LoginManager.getInstance().logInWithPublishPermissions(UniPostFragment.this, publishPermissions);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A cancelled attempt has set isfacebookCancelled, so a success delivered for it
                // afterwards is dropped here.
                if (!isfacebookCancelled) {
                    isCallback = true;
                    AccessToken accessToken = loginResult.getAccessToken();
                    token = accessToken.getToken().toString();
                    // The expiry Date's toString() text is parsed back with the matching pattern
                    // and reformatted. Calendar months are zero-based, hence the +1, and only
                    // minutes and seconds are zero-padded: the seventh month, third day at
                    // 09:05:00 becomes YYYY-7-3 9:05:00. If parsing fails, date stays null and
                    // setTime throws inside this callback.
                    String tokenExpiryDate = loginResult.getAccessToken().getDataAccessExpirationTime().toString();
                    SimpleDateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
                    Date date = null;
                    try {
                        date = formatter.parse(tokenExpiryDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar calendar = Calendar.getInstance();//creating a new calendar instance
                    calendar.setTime(date);
                    String expiry_date = calendar.get(Calendar.YEAR) + "-" +
                            (calendar.get(Calendar.MONTH) + 1) + "-" +
                            calendar.get(Calendar.DATE) + " " +
                            calendar.get(Calendar.HOUR_OF_DAY) + ":" +
                            String.format("%02d", calendar.get(Calendar.MINUTE)) + ":" +
                            String.format("%02d", calendar.get(Calendar.SECOND));
                    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {
                                    // All profile fields are blanked first, so a key missing from
                                    // the response leaves an empty value rather than one from an
                                    // earlier login; each key is read in its own try so one
                                    // missing key affects only its field. A missing email becomes
                                    // a single space instead of empty.
                                    email = "";
                                    name = "";
                                    provider_id = "";
                                    username = "";
                                    gender = "";
                                    dob = "";
                                    age_range = "";
                                    location = "";
                                    hometown = "";
                                    JSONObject json = response.getJSONObject();
                                    try {
                                        email = json.getString("email");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                        email = " ";
                                    }
                                    try {
                                        name = json.getString("name");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                        name = "";
                                    }
                                    try {
                                        // "id" is read before "link", so a response without
                                        // "link" still sets provider_id for the accounts and
                                        // permissions paths below.
                                        provider_id = response.getJSONObject().getString("id");
                                        username = response.getJSONObject().getString("link");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                        username = "";
                                    }
                                    try {
                                        gender = response.getJSONObject().getString("gender");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        dob = response.getJSONObject().getString("birthday");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        // age_range arrives as an object and only its min value is
                                        // kept; location and hometown keep only their name.
                                        JSONObject ageRangeObject = json.getJSONObject("age_range");
                                        age_range = ageRangeObject.optString("min");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        JSONObject locationObject = json.getJSONObject("location");
                                        location = locationObject.optString("name");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    try {
                                        JSONObject hometownObject = json.getJSONObject("hometown");
                                        hometown = hometownObject.optString("name");
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }
                                    // Fields Facebook login does not supply are blanked, and Slug
                                    // records which network this data belongs to when it reaches
                                    // sendNetworkData.
                                    expires_at = expiry_date;
                                    expires_in = "";
                                    refresh_token = "";
                                    nickname = "";
                                    token_secret = "";
                                    Slug = slug;
                                    // The pages request needs provider_id from the profile
                                    // response, which is why it is issued from inside that
                                    // callback.
                                    String userId_Url = "/" + provider_id + "/accounts";

                                    new GraphRequest(
                                            AccessToken.getCurrentAccessToken(),
                                            userId_Url, null,
                                            HttpMethod.GET,
                                            new GraphRequest.Callback() {
                                                public void onCompleted(GraphResponse response1) {
                                                    // Each page becomes an FbPageModel with its page
                                                    // access token, category, name and id. category is
                                                    // read with getString, so a page without it throws,
                                                    // the catch below ends the chain, and neither the
                                                    // permissions request nor sendNetworkData runs.
                                                    facebookPageModel.clear();
                                                    JSONObject jsonObject = response1.getJSONObject();
                                                    try {
                                                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                                                        for (int nIndex = 0; nIndex < jsonArray.length(); nIndex++) {
                                                            JSONObject pageNode = jsonArray.getJSONObject(nIndex);
                                                            String pageTokenId = pageNode.optString("access_token");
                                                            String pageName = pageNode.optString("name");
                                                            String pageId = pageNode.optString("id");
                                                            String pageCategory = pageNode.getString("category");
                                                            facebookPageModel.add(new FbPageModel(pageTokenId, pageCategory, pageName, pageId));
                                                        }

                                                        new GraphRequest(
                                                                AccessToken.getCurrentAccessToken(),
                                                                "/" + provider_id + "/permissions",
                                                                null,
                                                                HttpMethod.GET,
                                                                new GraphRequest.Callback() {
                                                                    public void onCompleted(GraphResponse response2) {
                                                                        // The raw permissions response is parsed with Gson
                                                                        // into a permission-to-status map. If any of the
                                                                        // nine listed permissions is present but not
                                                                        // granted, the page list is replaced with an empty
                                                                        // one, so only Wall is offered. A permission absent
                                                                        // from the map makes get() return null, the
                                                                        // exception is swallowed, and the pages found are
                                                                        // kept.
                                                                        List<FbPermissions.FbPermission> permissionList = new ArrayList<>();
                                                                        HashMap<String, String> permission = new HashMap<>();
                                                                        Gson gson = new Gson();
                                                                        FbPermissions fbPermissions
                                                                                = gson.fromJson(response2.getRawResponse
                                                                                (), FbPermissions.class);
                                                                        permissionList = fbPermissions.getData();
                                                                        for (int nIndex = 0; nIndex < permissionList.size(); nIndex++) {
                                                                            permission.put(permissionList.get(nIndex).getPermission(), permissionList.get(nIndex).getStatus());
                                                                        }
                                                                        try {
                                                                            if (!permission.get("pages_show_list").equals("granted") ||
                                                                                    !permission.get("pages_read_engagement").equals("granted") ||
                                                                                    !permission.get("pages_manage_metadata").equals("granted") ||
                                                                                    !permission.get("pages_manage_ads").equals("granted") ||
                                                                                    !permission.get("manage_pages").equals("granted") ||
                                                                                    !permission.get("pages_read_user_content").equals("granted") ||
                                                                                    !permission.get("pages_manage_posts").equals("granted") ||
                                                                                    !permission.get("pages_manage_engagement").equals("granted") ||
                                                                                    !permission.get("publish_video").equals("granted")
                                                                            ) {
                                                                                facebookPageModel = new ArrayList<>();
                                                                            }
                                                                        } catch (Exception ex) {

                                                                        }

                                                                        fbPageList = facebookPageModel;
                                                                        fbPageNameList = new ArrayList<>();
                                                                        for (FbPageModel fbPage : fbPageList
                                                                        ) {
                                                                            fbPageNameList.add(fbPage.getName());
                                                                        }
                                                                        // Wall goes in at index 0 after the page names are
                                                                        // added, so spinner position n above 0 maps to
                                                                        // fbPageList at n - 1; onItemSelected and the share
                                                                        // handlers rely on this offset.
                                                                        fbPageNameList.add(0, "Wall");
                                                                        // Hands the connection to the presenter with the
                                                                        // page list and no profile picture or boards; the
                                                                        // switch is not turned on here but in
                                                                        // socialNetworkSuccess.
                                                                        presenter.sendNetworkData(Slug, token, name,
                                                                                username, email,
                                                                                null, expires_at,
                                                                                expires_in,
                                                                                refresh_token,
                                                                                provider_id,
                                                                                nickname,
                                                                                token_secret,
                                                                                facebookPageModel,
                                                                                null, gender, dob,
                                                                                age_range, location, hometown);
                                                                    }
                                                                }).executeAsync();

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).executeAsync();
                                }
                            });
                    // The fields parameter asks for the profile keys the callback reads; the
                    // request is sent asynchronously after the callback is attached.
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
            public void onError(FacebookException exception) {
                Timber.d("Facebook error", exception);
            }
        });
    }


    @OnClick(R.id.sw_pinterest)
    void onPinterestClick() {
        // A Pinterest connection is usable only with at least one board to pin to; with a token
        // but no boards the switch is reset and a toast explains why. Without a token the
        // Pinterest web login starts.
        if (swPinterest.isChecked()) {
            if (hasPinterestToken) {
                if (pintrestBoardList.size() > 0) {
                    swPinterest.setChecked(true);
                    isPinterestSelected = true;
                    layoutPinterest.setVisibility(View.VISIBLE);
                    spinnerAdapter = new ArrayAdapter<>(getContext(),
                            R.layout.spinner_item, pintrestBoardList);
                    spinnerPinterest.setAdapter(spinnerAdapter);
                } else {
                    swPinterest.setChecked(false);
                    Toast.makeText(FacebookSdk.getApplicationContext(), "You don't have board to pin the image", Toast.LENGTH_SHORT).show();
                }

            } else {
                swPinterest.setChecked(false);
                networkSlug = "pinterest";
                LoginPinterestWithWeb("pinterest");
            }
        } else {
            swPinterest.setChecked(false);
            isPinterestSelected = false;
            layoutPinterest.setVisibility(View.GONE);

        }
    }

    @OnTouch(R.id.sw_pinterest)
    public boolean pinterestSwitchStatus(Switch switchFacebook, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked()
                == MotionEvent.ACTION_MOVE);
    }

    // Pinterest login with web
    private void LoginPinterestWithWeb(String slugPinterest) {
        // Requests public and relationship read and write scopes. On failure a toast appears
        // unless the exception message contains the PDK authentication-failed text; success
        // continues in pinterestLoginData.
        List<String> scopes = new ArrayList<String>();
        scopes.add("read_public");
        scopes.add("write_public");
        scopes.add("read_relationships");
        scopes.add("write_relationships");


        pdkClient.login(getContext(), scopes, new PDKCallback() {
            @Override
            public void onSuccess(PDKResponse response) {
                Log.d(getClass().getName(), response.getData().toString());
                String userDetails = response.getData().toString();
                pinterestLoginData(response.getData().toString());

            }

            @Override
            public void onFailure(PDKException exception) {
                if (!exception.getDetailMessage().contains("PDK: authentication failed")) {
                    Toast.makeText(app, "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    // pinterest login data
    private void pinterestLoginData(String pintrResponse) {
        // Fetches the profile, fills the shared login fields, then fetches the boards and sends
        // everything with the board models to presenter.sendNetworkData. The token is taken from
        // pdkClient rather than from the response. A failed profile call is silent; a failed board
        // call marks Pinterest disconnected and dims its icon without sending anything.
        PDKClient.getInstance().getMe(
                "id,image,username,counts,created_at,first_name,last_name,bio,url",
                new PDKCallback() {
                    @Override
                    public void onSuccess(PDKResponse response) {
                        Log.d(getClass().getName(), response.getUser().toString());
                        token = pdkClient.getAccessToken();  // to get access token
                        Slug = "pinterest";
                        PDKUser pdkUser = response.getUser();
                        token_secret = "";
                        expires_at = "";
                        expires_in = "";
                        refresh_token = "";
                        profilePicUrl = "";
                        email = "";
                        try {
                            username = pdkUser.getUsername();
                            nickname = pdkUser.getFirstName();
                            provider_id = pdkUser.getUid();
                            name = pdkUser.getFirstName();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        pdkClient.getMyBoards("id,name",
                                new PDKCallback() {
                                    @Override
                                    public void onSuccess(PDKResponse response) {
                                        hideProgress();

                                        boardList = response.getBoardList();
                                        // Board models are rebuilt from names alone. With no
                                        // boards the model list stays cleared and a toast appears,
                                        // while pintrestBoardList keeps its earlier contents;
                                        // sendNetworkData still runs with the empty model list.
                                        pinterestPageModel.clear();
                                        if (boardList.size() > 0) {
                                            for (int i = 0; i < boardList.size(); i++) {

                                                String board = boardList.get(i).getName();
                                                pinterestPageModel.add(new PinterestBoardModel(board));
                                            }
                                            pintrestBoardList = new ArrayList<>();
                                            if (pinterestPageModel.size() > 0) {
                                                for (PinterestBoardModel pinterestBoard : pinterestPageModel
                                                ) {
                                                    pintrestBoardList.add(pinterestBoard.getBoard());
                                                }
                                            } else {
                                                pintrestBoardList = null;
                                            }
                                        } else {
                                            Toast.makeText(FacebookSdk.getApplicationContext(), "You don't have any boards to pin image.", Toast.LENGTH_SHORT).show();
                                        }
                                        Log.v("pinterestCheck", "before sending data to server");
                                        presenter.sendNetworkData(Slug, token, name,
                                                username, email,
                                                profilePicUrl, expires_at,
                                                expires_in,
                                                refresh_token,
                                                provider_id,
                                                nickname,
                                                token_secret,
                                                null,
                                                pinterestPageModel,
                                                null, null, null,
                                                null, null);


                                    }

                                    @Override
                                    public void onFailure(PDKException exception) {
                                        hasPinterestToken = false;
                                        ivPinterest.setAlpha(0.5f);
                                        Log.v("pinterestCheck", "onFailure");
                                    }
                                });


                    }

                    @Override
                    public void onFailure(PDKException exception) {
                    }

                });
    }

    /**
     * Twitter has no expiry check: with a token the switch stays on, otherwise it is reset and the
     * Twitter login starts.
     */
    @OnClick(R.id.sw_twitter)
    void onTwitterClick() {
        if (swTwitter.isChecked()) {
            if (hasTwitterToken) {
                isTwitterSelected = true;
                swTwitter.setChecked(true);
            } else {
                swTwitter.setChecked(false);
                networkSlug = "twitter";
                loginWithTwitterSdk("twitter");
            }
        } else {
            swTwitter.setChecked(false);
            isTwitterSelected = false;

        }
    }

    @OnTouch(R.id.sw_twitter)
    public boolean twitterSwitchStatus(Switch switchFacebook, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked()
                == MotionEvent.ACTION_MOVE);
    }

    /**
     * Any pending authorization on the shared TwitterAuthClient is cancelled before a new one
     * starts. The login result comes back through onActivityResult, which forwards request code
     * 140 to this client.
     */
    private void loginWithTwitterSdk(String networkSlug) {
        client.cancelAuthorize();
        client.authorize(getActivity(), new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                final TwitterSession session = result.data;
                fetchTwitterEmail(session, networkSlug);
            }

            @Override
            public void failure(TwitterException e) {
                Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Reads token, secret, user name and id from the session into locals, leaving the shared login
     * fields untouched, then asks Twitter for the account email. The connection is sent only when
     * that request succeeds, with a blank name and the user name doubling as nickname. A failed
     * email request shows a toast and nothing is stored.
     */
    public void fetchTwitterEmail(final TwitterSession session, String slug) {
        String tToken = session.getAuthToken().token;
        String tUserName = session.getUserName().toString();
        String provider_id = String.valueOf(session.getUserId());
        String token_secret = session.getAuthToken().secret;
        String nickname = session.getUserName().toString();
        client.requestEmail(session, new Callback<String>() {
            @Override
            public void success(Result<String> result) {
                String email = result.data;
                presenter.sendNetworkData(slug, tToken, "", tUserName, email,
                        "", "",
                        "",
                        "",
                        provider_id,
                        nickname,
                        token_secret,
                        null, null, null, null, null, null, null);
            }

            @Override
            public void failure(TwitterException e) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Same rules as Facebook: a current token keeps the switch on, an expired one shows the
     * reconnect dialog, and no token starts the web login.
     */
    @OnClick(R.id.sw_linkedin)
    void onLinkedInClick() {
        if (swLnkedIn.isChecked()) {
            if (hasLinkedinToken && !hasLinkedinTokenExpired) {
                swLnkedIn.setChecked(true);
                isLinkedInSelected = true;
            } else {
                swLnkedIn.setChecked(false);
                networkSlug = "linkedin";
                if (hasLinkedinTokenExpired) {
                    showDailogForTokenExpiration("Your LinkedIn token has expired. Please reconnect ..", "linkedin");
                } else {
                    loginWithLinkedInWeb("linkedin");
                }
            }
        } else {
            swLnkedIn.setChecked(false);
            isLinkedInSelected = false;

        }
    }

    @OnTouch(R.id.sw_linkedin)
    public boolean linkedInSwitchStatus(Switch switchFacebook, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked()
                == MotionEvent.ACTION_MOVE);
    }

    // Login with linkedIn web
    private void loginWithLinkedInWeb(String networkSlug) {
        // Clears the dialog's auth cookie so a previous LinkedIn session is not reused, configures
        // it with the client id, secret and redirect URI from resources, and continues in
        // getLinkedInUserInfo once the dialog delivers the access token, refresh token and
        // lifetime.
        LinkedInAuthDialog linkedInAuthDialog = new LinkedInAuthDialog(getContext());
        linkedInAuthDialog.clearAuthCookie();
        linkedInAuthDialog.setup(getString(R.string.linked_in_client_id),
                getString(R.string.linked_in_client_secrete),
                getString(R.string.linked_in_redirect_uri),
                getActivity());
        linkedInAuthDialog.setupToolbar();
        linkedInAuthDialog.setLinkedInRequest(new LinkedInRequest() {
            @Override
            public void requestAccessToken(String s, Map<String, String> map) {

            }

            @Override
            public void setAccessToken(String access_token, String refresh_token
                    , int expires_in) {
                getLinkedInUserInfo(access_token, networkSlug, refresh_token
                        , expires_in);
            }
        });
        linkedInAuthDialog.show();

    }

    // Linked In  user info fetching
    private void getLinkedInUserInfo(String access_token, String slug,
                                     String refreshToken, int expiresIn) {
        // The profile request carries the token as a Bearer header while the bare token is stored.
        // expires_at is computed locally in the yyyy-MM-dd HH:mm:ss form that setupShareIcons
        // parses, and expires_in keeps the lifetime the dialog reported.
        String lToken = "Bearer" + " " + access_token;
        token = access_token;
        username = "";
        provider_id = "";
        token_secret = "";
        name = "";
        email = "";
        Slug = slug;
        expires_at = "";
        expires_in = String.valueOf(expiresIn);
        refresh_token = refreshToken;
        profilePicUrl = "";
        nickname = "";
        try {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();//creating a new calendar instance
            calendar.add(Calendar.DATE, 59);// token treated as valid for 59 days from now
            Date dateOfExpiry = calendar.getTime();
            SimpleDateFormat simpleDateFormatExpiry = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            expires_at = simpleDateFormatExpiry.format(dateOfExpiry);

        } catch (Exception ex) {

        }
        linkedInAPIService.getUser(lToken).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // Gson's toString() keeps JSON quoting, so the pattern removes one leading and
                    // one trailing quote: the JSON string "abc" becomes abc. A missing field
                    // throws and leaves the remaining fields at their blank values.
                    JsonObject id = response.body().getAsJsonObject();
                    name = id.get("localizedFirstName").toString().replaceAll("^\"|\"$", "");
                    provider_id = id.get("id").toString().replaceAll("^\"|\"$", "");
                    username = id.get("vanityName").toString().replaceAll("^\"|\"$", "");
                    profilePicUrl = "";
                } catch (Exception ex) {
                }
                try {
                    // The connection is sent only when the body is a JSON object; a null body
                    // throws and shows the failure toast instead.
                    if (response.body().getAsJsonObject() != null) {
                        presenter.sendNetworkData(Slug, token, name,
                                username, email,
                                profilePicUrl, expires_at, expires_in,
                                refresh_token, provider_id,
                                nickname,
                                token_secret, null,
                                null,
                                null, null, null,
                                null, null);
                    }
                } catch (Exception ex) {
                    Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.v("LinkedIn onFailure", t.toString());
            }
        });
    }

    @OnClick(R.id.sw_instagram)
    void onInstagramClick() {
        // Instagram cannot be scheduled, so while a schedule is set the switch is forced off with
        // a toast; otherwise it follows the same token rule as Twitter.
        if (!isScheduled) {
            if (swInstagram.isChecked()) {
                if (hasInstagramToken) {
                    swInstagram.setChecked(true);
                    isInstagramSelected = true;
                } else {
                    swInstagram.setChecked(false);
                    networkSlug = "instagram";
                    loginWithInstagramWeb("instagram");
                }
            } else {
                swInstagram.setChecked(false);
                isInstagramSelected = false;

            }
        } else {
            swInstagram.setChecked(false);
            isInstagramSelected = false;
            Toast.makeText(getContext(), "You cannot schedule to insta", Toast.LENGTH_LONG).show();
        }
    }

    @OnTouch(R.id.sw_instagram)
    public boolean instagramSwitchStatus(Switch switchFacebook, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked()
                == MotionEvent.ACTION_MOVE);
    }

    // login with Instagram web
    private void loginWithInstagramWeb(String slug) {
        // Configures the dialog with client id, secret, redirect URI, the user_profile and
        // user_media scopes and the code response type; once the dialog has the code it calls
        // requestAccessToken with the token URL and form fields.
        InstagramAuthDialog instagramAuthDialog = new InstagramAuthDialog(getContext());
        instagramAuthDialog.clearAuthCookie();
        instagramAuthDialog.setup(getString(R.string.instagram_client_id),
                getString(R.string.instagram_client_secret),
                getString(R.string.instagram_redirect_uri),
                "user_profile,user_media",
                "code");

        instagramAuthDialog.setupToolbar();
        instagramAuthDialog.setInstagramRequest(new InstagramRequest() {
            @Override
            public void requestAccessToken(String url, Map<String, String> formBodyMap) {
                requestInstagramAccessToken(url, formBodyMap);
            }
        });
        instagramAuthDialog.show();

    }

    /**
     * Form-encodes every entry of the map and POSTs it with a new OkHttp client. OkHttp callbacks
     * run off the main thread, so results are moved onto the UI thread before fields are touched.
     * access_token and user_id are read from the JSON; on a parse failure the fields keep their
     * earlier values and the exchange still runs.
     */
    private void requestInstagramAccessToken(String url, Map<String, String> inputParamMap) {

        Set<Map.Entry<String, String>> entrySet = inputParamMap.entrySet();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : entrySet) {
            formBodyBuilder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .post(formBodyBuilder.build()).build();

        OkHttpClient instagramOkHttpClient = new OkHttpClient.Builder().build();

        instagramOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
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
                // The body is read while still on OkHttp's background thread; only parsing and
                // field updates run on the UI thread.
                final String jsonResult = response.body().string();

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject responseJson = new JSONObject(jsonResult);
                            token = responseJson.getString("access_token");
                            provider_id = responseJson.getString("user_id");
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
     * Exchanges the short-lived token for a long-lived one using the ig_exchange_token grant and
     * the client secret. A null body or a failed call ends the flow without a message. The
     * returned access token, not the token field, is passed to fetchInstagramUserInfo.
     */
    public void getLongLiveToken(String shortLiveToken) {
        Client.setClient();
        Client.getClient("https://graph.instagram.com/")
                .create(InstagramApiService.class)
                .getLongliveToken("ig_exchange_token",
                        getString(R.string.instagram_client_secret),
                        shortLiveToken)
                .enqueue(new retrofit2.Callback<InstagramTokenModel>() {
                    @Override
                    public void onResponse(Call<InstagramTokenModel> call,
                                           Response<InstagramTokenModel> response) {
                        if (response.body() == null) {
                            return;
                        }
                        String shortLiveToken = response.body().getAccess_token();
                        String expiryDate = "";
                        try {
                            Date date = new Date();
                            Calendar calendar = Calendar.getInstance();//creating a new calendar instance
                            calendar.add(Calendar.DATE, 59);// token treated as valid for 59 days from now
                            Date dateOfExpiry = calendar.getTime();
                            SimpleDateFormat simpleDateFormatExpiry = new SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss");
                            expiryDate = simpleDateFormatExpiry.format(dateOfExpiry);

                        } catch (Exception ex) {
                        }
                        expires_at = expiryDate;
                        fetchInstagramUserInfo(shortLiveToken);
                    }

                    @Override
                    public void onFailure(Call<InstagramTokenModel> call, Throwable t) {

                    }
                });

    }

    /**
     * The token parameter shadows the field, so the exchanged token is what sendNetworkData
     * receives while the field still holds the earlier one. The profile id and username replace
     * the values from the token response when the call succeeds; if reading them fails the
     * connection is still sent with the earlier values. showProgress runs before the request.
     */
    public void fetchInstagramUserInfo(String token) {
        showProgress();
        Client.setClient();
        Client.getClient("https://graph.instagram.com/")
                .create(InstagramApiService.class)
                .getMedia("id,username", token)
                .enqueue(new retrofit2.Callback<InstagramUserModel>() {
                    @Override
                    public void onResponse(Call<InstagramUserModel> call,
                                           Response<InstagramUserModel> response) {
                        try {
                            InstagramUserModel instagramUserModel = response.body();
                            provider_id = instagramUserModel.getId();
                            username = instagramUserModel.getUsername();
                        } catch (Exception ex) {

                        }
                        presenter.sendNetworkData(Slug, token, name,
                                username, email,
                                profilePicUrl, expires_at, expires_in,
                                refresh_token, provider_id,
                                nickname,
                                token_secret, null, null,
                                null, null, null,
                                null, null);
                    }

                    @Override
                    public void onFailure(Call<InstagramUserModel> call, Throwable t) {

                    }
                });
    }


    /**
     * The menu has two items at indexes 0 and 1; hideMenu swaps which is visible depending on
     * isScheduled, and this starts with index 1 shown. The navigation arrow runs the same draft
     * logic as handledBackPressed: mixed media or several videos cannot be drafted and the dialog
     * discards and leaves, any text or media offers a draft, and an empty post just leaves.
     */
    private void setupToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_white);
        toolbar.inflateMenu(R.menu.menu_schedule);
        toolbar.getMenu().getItem(1).setVisible(true);
        toolbar.getMenu().getItem(0).setVisible(false);
        toolbar.setNavigationOnClickListener(v -> {
            returnMediaListUpdated = ViewPagerAdapter.getList();
            // backPressed is false once the user chose to leave, so the arrow then pops without
            // prompting.
            if (backPressed) {
                if (returnMediaListUpdated.size() > 0) {
                    isImageContains = false;
                    isVideoContains = false;
                    videoCount = 0;
                    for (int nIndex = 0; nIndex < returnMediaListUpdated.size(); nIndex++) {
                        if (returnMediaListUpdated.get(nIndex).endsWith(".jpg") ||
                                returnMediaListUpdated.get(nIndex).endsWith(".JPG") ||
                                returnMediaListUpdated.get(nIndex).endsWith(".png") ||
                                returnMediaListUpdated.get(nIndex).endsWith(".PNG") ||
                                returnMediaListUpdated.get(nIndex).endsWith(".jpeg")
                                || returnMediaListUpdated.get(nIndex).endsWith(".JPEG")) {
                            isImageContains = true;
                        } else if (returnMediaListUpdated.get(nIndex).contains(".mp4") ||
                                returnMediaListUpdated.get(nIndex).contains(".MP4")) {
                            isVideoContains = true;
                            videoCount += 1;
                        }
                    }

                }
                // Example: one image and one video set both media flags, so the post cannot be
                // drafted; two videos give videoCount 2. Both dialogs discard the post when
                // dismissed.
                if (isVideoContains && isImageContains && !validate) {
                    validate = true;
                    showDailogFormultipleVideo("You can no longer draft both Image and Video");
                } else if (videoCount > 1) {
                    validate = true;
                    showDailogFormultipleVideo("You can't draft multiple videos");
                } else if (!etStatus.getText().toString().trim().isEmpty() || returnMediaListUpdated.size() > 0) {
                    showDraftDailog();
                } else {
                    hideKeyboard(v);
                    getActivity().onBackPressed();

                }
            } else {
                hideKeyboard(v);
                getActivity().onBackPressed();
            }
        });
        // In text mode the media picker, pager and the Instagram and Pinterest rows are hidden,
        // since both networks need media. In image mode the media list is reloaded from the
        // arguments unless opened from the schedule screen, the pager adapter is created and
        // checkimage fills it; the adapter has to exist before checkimage calls addImage.
        if (type.equals("text")) {
            layoutMediaSelection.setVisibility(View.GONE);
            toolbar.setTitle("Post");
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            constLayoutInsta.setVisibility(View.GONE);
            constLayoutPinterest.setVisibility(View.GONE);
        } else if (type.equals("image")) {
            layoutMediaSelection.setVisibility(View.VISIBLE);
            toolbar.setTitle("Media Post");
            if (!isFromScheduleScreen) {
                returnMediaList = getArguments().getStringArrayList("selected_media");
            }
            if (returnMediaList != null) {
                for (String SelectedImagePath : returnMediaList) {
                    if (SelectedImagePath.endsWith(".mp4") || SelectedImagePath.endsWith(".MP4")) {
                        break;
                    }
                }
            }
            viewPagerAdapter = new ViewPagerAdapter(getContext());
            checkimage();
        }
        // Handles both the share and the schedule item. Share is disabled at once against repeated
        // taps and re-enabled by each rule that rejects the post; the schedule item stays enabled.
        // Returns true whenever online, whether or not the post passed validation.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_schedule || item.getItemId() == R.id.action_share) {
                if (item.getItemId() != R.id.action_schedule) {
                    item.setEnabled(false);
                }
                if (checkForInternetConnectivity()) {
                    // Selected networks are recomputed from the switches first; location data is
                    // dropped when the switch is off, even if a place was picked earlier.
                    updateSelectedNetworks();
                    if (!locationTagSwitch.isChecked()) {
                        latitude = "";
                        longitude = "";
                        addressText = "";
                    }
                    if (selectedNetworks.size() > 0) {
                        hideKeyboard(getView());
                        // State from the previous attempt is reset before the rules run, including
                        // validate and the Facebook share flag, and the media list is re-read from
                        // the pager.
                        clearErrors();
                        validate = false;
                        hasFacebookPostDone = false;
                        selectedNetworkSize = 0;
                        returnMediaListUpdated = ViewPagerAdapter.getList();
                        videoCount = 0;
                        isImageContains = false;
                        isVideoContains = false;
                        if (returnMediaListUpdated.size() > 0) {
                            for (int nIndex = 0; nIndex < returnMediaListUpdated.size(); nIndex++) {
                                if (returnMediaListUpdated.get(nIndex).endsWith(".jpg") ||
                                        returnMediaListUpdated.get(nIndex).endsWith(".JPG") ||
                                        returnMediaListUpdated.get(nIndex).endsWith(".png") ||
                                        returnMediaListUpdated.get(nIndex).endsWith(".PNG") ||
                                        returnMediaListUpdated.get(nIndex).endsWith(".jpeg") ||
                                        returnMediaListUpdated.get(nIndex).endsWith(".JPEG")) {
                                    isImageContains = true;
                                } else if (returnMediaListUpdated.get(nIndex).contains(".mp4") ||
                                        returnMediaListUpdated.get(nIndex).contains(".MP4")) {
                                    isVideoContains = true;
                                    videoCount += 1;
                                }
                            }
                        } else if (!etStatus.getText().toString().isEmpty() && etStatus.getText().toString().trim().length() > 0
                                || !type.equals("text")) {
                            // Reached with no media. A non-text screen with blank text is rejected
                            // with the media-or-text message; a text screen with blank text falls
                            // to the else below, which also empties the field.
                            if ((etStatus.getText().toString().isEmpty() || etStatus.getText().toString().trim().length() <= 0)
                                    && returnMediaListUpdated.size() < 1) {
                                validate = true;
                                showDailog("Please select media or enter text");
                                item.setEnabled(true);
                            }
                        } else {
                            validate = true;
                            showDailog("Please enter description to post");
                            item.setEnabled(true);
                            etStatus.setText(null);
                        }

                        // Media rules: images and video cannot be mixed, at most one video is
                        // allowed, and video cannot go to Pinterest or LinkedIn. Example: two
                        // videos give videoCount 2 and the multiple-videos message.
                        if (isVideoContains && isImageContains && !validate) {
                            validate = true;
                            showDailog("You can no longer post both Image and Video on Social Networks.");
                            item.setEnabled(true);
                        } else if (videoCount > 1) {
                            validate = true;
                            showDailog("You can't post multiple videos");
                            item.setEnabled(true);
                        } else if (isVideoContains && (selectedNetworks.contains("pinterest")
                                || selectedNetworks.contains("linkedin"))) {
                            validate = true;
                            showDailog("Unfortunately you cannot post a video to LinkedIn");
                            item.setEnabled(true);
                        }

                        // With Facebook selected, page mode takes the page id from fbPageList at
                        // fbPagePosition - 1, because Wall occupies spinner position 0: position 3
                        // selects fbPageList entry 2. In wall mode the flag stays set.
                        if (selectedNetworks.contains("facebook")) {
                            if (!isWallPosting) {
                                isPagePosting = true;
                                pageId = fbPageList.get(fbPagePosition - 1).getId();
                            } else {
                                isWallPosting = true;
                            }
                        }
                        // Wall posts go out through the share dialog at once, so they cannot be
                        // scheduled.
                        if (isWallPosting && isScheduled && !validate) {
                            validate = true;
                            showDailog("You cannot schedule a post to facebook wall.");
                            item.setEnabled(true);
                        }

                        // Several media items need Twitter, a Facebook page or the wall. Example:
                        // two images to LinkedIn alone are rejected.
                        if (!selectedNetworks.contains("twitter") && !isPagePosting && !isWallPosting) {
                            if (returnMediaListUpdated.size() > 1 && !validate) {
                                validate = true;
                                showDailog("Unfortunately at the moment you can only post multiple images onto Twitter and Facebook wall/page");
                                item.setEnabled(true);
                            }
                        }
                        // Even alongside Twitter, several media items are rejected when Pinterest,
                        // LinkedIn or Instagram is selected.
                        if (returnMediaListUpdated.size() > 1) {
                            if (selectedNetworks.contains("pinterest") ||
                                    selectedNetworks.contains("linkedin") || selectedNetworks.contains("instagram")) {
                                if (!validate) {
                                    validate = true;
                                    showDailog("Unfortunately at the moment you can only post multiple images onto Twitter and Facebook wall/page.");
                                    item.setEnabled(true);
                                }
                            }
                        }
                        // Per-network limits: Twitter takes up to 4 items, so 5 are rejected; the
                        // Facebook wall takes up to 6, so 7 are rejected.
                        if (returnMediaListUpdated.size() > 4 && selectedNetworks.contains("twitter")) {
                            if (!validate) {
                                validate = true;
                                showDailog("You cannot post more than 4 images on Twitter");
                                item.setEnabled(true);
                            }
                        }
                        if (returnMediaListUpdated.size() > 6 && isWallPosting) {
                            if (!validate) {
                                validate = true;
                                showDailog("You cannot post more than 6 images on Facebook Wall");
                                item.setEnabled(true);
                            }
                        }

                        if (etStatus.getText().toString().trim().length() < 0) {
                            if (!validate) {
                                showDailog("Enter text to compose");
                                item.setEnabled(true);
                            }
                        }

                        // Pinterest and Instagram need at least one media item; text alone is
                        // rejected when either is selected.
                        if (selectedNetworks.contains("pinterest") || selectedNetworks.contains("instagram")) {
                            if (returnMediaListUpdated.size() == 0 && etStatus.getText().toString().trim().length() > 0) {
                                validate = true;
                                showDailog("You cannot post only text to Instagram");
                                item.setEnabled(true);
                            }
                        }
                        // Sending happens only if no rule failed. The Pinterest board comes from
                        // the spinner position. Wall mode goes to postStatusNew, and the share
                        // dialog's callback posts the other networks afterwards. Otherwise
                        // presenter.post receives the kind image, video or text according to what
                        // the media contains; the last argument false marks a real post rather
                        // than a draft.
                        if (!validate) {
                            if (selectedNetworks.contains("pinterest")) {
                                selectedBoard = pintrestBoardList.get(boardPosition);
                            }
                            if (isWallPosting) {
                                postStatusNew(selectedNetworks);
                            } else if (selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin")
                                    || selectedNetworks.contains("pinterest") || selectedNetworks.contains("instagram")
                                    || isPagePosting) {
                                // Unscheduled posts carry false and an empty time. A scheduled
                                // post carries isScheduled and scheduledate_time, and Instagram is
                                // left out of that condition because it cannot be scheduled.
                                if (!isScheduled) {
                                    if (returnMediaListUpdated.size() > 0) {
                                        if (isImageContains) {
                                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(), selectedBoard,
                                                    "image", latitude, longitude, addressText, pageId, getActivity(), false, "", false);
                                        } else if (isVideoContains) {
                                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(), selectedBoard,
                                                    "video", latitude, longitude, addressText, pageId, getActivity(), false, "", false);
                                        }
                                    } else {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(), selectedBoard,
                                                "text", latitude, longitude, addressText, pageId, getActivity(), false, "", false);
                                    }
                                } else if (selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin")
                                        || selectedNetworks.contains("pinterest") || isPagePosting) {
                                    if (returnMediaListUpdated.size() > 0) {
                                        if (isImageContains) {
                                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(), selectedBoard,
                                                    "image", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, false);
                                        } else if (isVideoContains) {
                                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(), selectedBoard,
                                                    "video", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, false);
                                        }
                                    } else {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(), selectedBoard,
                                                "text", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, false);
                                    }
                                }
                            }
                        }
                    } else {
                        showDailog("Please select at least one social network to share to");
                        item.setEnabled(true);
                    }
                    return true;
                } else {
                    hideKeyboard(getView());
                    OfflineMessageShow();
                    // Share was disabled above; offline it must be tappable again once online.
                    item.setEnabled(true);
                }
            }
            return false;
        });
    }

    /**
     * No discards the post and leaves, with backPressed false so that back call is not intercepted
     * again. Yes saves a draft: the same classification and Facebook page lookup as the share
     * handler, then presenter.post with schedule off and the last argument true. It reads
     * returnMediaListUpdated, which the back handlers fill just before opening this dialog.
     * Offline only the offline message appears; the dialog closes in both cases.
     */
    private void showDraftDailog() {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Draft")
                .content("Do you want to save the changes?")
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("Yes")
                .negativeText("No")
                .onNegative((dialog, which) -> {
                    backPressed = false;
                    isDraft = false;
                    currentDialog.dismiss();
                    clearPlaceHolder();
                    hideKeyboard(getView());
                    getActivity().onBackPressed();
                })
                .onPositive((dialog, which) -> {
                    if (checkForInternetConnectivity()) {
                        isDraft = true;
                        updateSelectedNetworks();
                        if (returnMediaListUpdated.size() > 0) {
                            isImageContains = false;
                            isVideoContains = false;
                            for (int nIndex = 0; nIndex < returnMediaListUpdated.size(); nIndex++) {
                                if (returnMediaListUpdated.get(nIndex).endsWith(".jpg") ||
                                        returnMediaListUpdated.get(nIndex).endsWith(".JPG") ||
                                        returnMediaListUpdated.get(nIndex).endsWith(".png") ||
                                        returnMediaListUpdated.get(nIndex).endsWith(".PNG") ||
                                        returnMediaListUpdated.get(nIndex).endsWith(".jpeg")
                                        || returnMediaListUpdated.get(nIndex).endsWith(".JPEG")) {
                                    isImageContains = true;
                                } else if (returnMediaListUpdated.get(nIndex).contains(".mp4") ||
                                        returnMediaListUpdated.get(nIndex).contains(".MP4")) {
                                    isVideoContains = true;
                                    videoCount += 1;
                                }
                            }
                        }
                        if (selectedNetworks.contains("pinterest")) {
                            selectedBoard = pintrestBoardList.get(boardPosition);
                        }
                        if (selectedNetworks.contains("facebook")) {
                            if (!isWallPosting) {
                                isPagePosting = true;
                                pageId = fbPageList.get(fbPagePosition - 1).getId();
                            } else {
                                isWallPosting = true;
                            }
                        }
                        if (returnMediaListUpdated.size() > 0) {
                            if (isImageContains) {
                                presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                        selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(), false,
                                        "", true);
                            } else if (isVideoContains) {
                                presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                        selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(),
                                        false, "", true);
                            }
                        } else {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                    selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(),
                                    false, "", true);
                        }
                    } else {
                        OfflineMessageShow();

                    }
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Used when the post cannot be drafted: OK dismisses, discards text and media through
     * clearPlaceHolder and then leaves, with backPressed false so the exit is not intercepted
     * again.
     */
    private void showDailogFormultipleVideo(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Uh oh!")
                .content(message)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("OK")
                .onPositive((dialog, which) -> {
                    currentDialog.dismiss();
                    backPressed = false;
                    isDraft = false;
                    dialog.dismiss();
                    clearPlaceHolder();
                    getActivity().onBackPressed();
                })
                .show();
    }

    /**
     * Shows index 0 while a schedule is set and index 1 otherwise; called after each change of
     * isScheduled and after a failed post.
     */
    private void hideMenu() {
        if (isScheduled) {
            toolbar.getMenu().getItem(1).setVisible(false);
            toolbar.getMenu().getItem(0).setVisible(true);
        } else {
            toolbar.getMenu().getItem(1).setVisible(true);
            toolbar.getMenu().getItem(0).setVisible(false);
        }
    }

    private void clearErrors() {
        etStatus.setError(null);
    }

    /**
     * Plain error dialog kept in currentDialog so onPause can dismiss it; OK just closes it.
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
     * Touching outside cannot dismiss it, so the user must press OK, which leaves the screen; used
     * when the passed-in video exceeds the size limit.
     */
    private void showDailogForVideo(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Uh oh!")
                .content(message)
                .typeface(fontTypeFaceTitle, fontTypeFaceTitle)
                .positiveText("OK")
                .canceledOnTouchOutside(false)
                .onPositive((dialog, which) -> {
                    currentDialog.dismiss();
                    getActivity().onBackPressed();
                })
                .show();
    }


    /**
     * OK restarts the login for the given slug, passing networkSlug, which the switch handler set
     * just before opening this dialog.
     */
    private void showDailogForTokenExpiration(String message, String slug) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Uh oh!")
                .content(message)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("OK")
                .onPositive((dialog, which) -> {
                    if (slug.equals("linkedin")) {
                        loginWithLinkedInWeb(networkSlug);
                    } else if (slug.equals("facebook")) {
                        facebookLoginWithSdk(networkSlug);
                    }
                    currentDialog.dismiss();
                })
                .show();
    }


    /**
     * Supplies the module from which the injected presenter and iPostNewView fields are filled.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new UniPostModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Starts with every network disconnected and dimmed to half alpha, then walks the stored user
     * networks, handling verified ones. Facebook and LinkedIn count as connected when their stored
     * expiry, parsed as yyyy-MM-dd HH:mm:ss, is not before now; the literal NULL counts as
     * expired. Twitter and Instagram count when verified. Pinterest counts with or without boards
     * and fills pintrestBoardList. Connected slugs go into connectedNetworks.
     */
    private void setupShareIcons() {


        ivFacebook.setSelected(false);
        ivTwitter.setSelected(false);
        ivLinkedin.setSelected(false);
        ivInstagram.setSelected(false);
        ivPinterest.setSelected(false);
        // setting alpha
        ivFacebook.setAlpha(0.5f);
        ivTwitter.setAlpha(0.5f);
        ivLinkedin.setAlpha(0.5f);
        ivInstagram.setAlpha(0.5f);
        ivPinterest.setAlpha(0.5f);
        hasFacebookToken = false;
        hasTwitterToken = false;
        hasLinkedinToken = false;
        hasInstagramToken = false;
        hasPinterestToken = false;
        hasFacebookTokenExpired = false;
        hasLinkedinTokenExpired = false;
        // Page and board lists and connectedNetworks are reset before being rebuilt.
        connectedNetworks.clear();
        fbPageList = new ArrayList<>();
        fbPageList.clear();
        pintrestBoardList.clear();
        // An unparsable expiry leaves expiry null and compareTo then throws a
        // NullPointerException; when called from onCreateView that is caught and
        // presenter.getMeCall() runs instead.
        for (Network network : SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks()) {
            if ("facebook".equals(network.getSlug()) && network.getIsVerified()) {
                fbPageList = network.getPages();
                fbPageNameList = new ArrayList<>();
                for (FbPageModel fbPage : fbPageList
                ) {
                    fbPageNameList.add(fbPage.getName());
                }
                fbPageNameList.add(0, "Wall");
                Profile profile = Profile.getCurrentProfile();
                accessToken = AccessToken.getCurrentAccessToken();
                String expiryDate = network.getExpires_at();
                Date currentDate = Calendar.getInstance().getTime();
                Date expiry = null;
                if (!expiryDate.equals("NULL")) {
                    try {
                        expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expiryDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // compareTo is positive only when now is later than the expiry, so an expiry
                    // equal to now still counts as current.
                    if (currentDate.compareTo(expiry) > 0) {
                        hasFacebookToken = false;
                        ivFacebook.setAlpha(0.5f);
                        hasFacebookTokenExpired = true;
                    } else {
                        hasFacebookToken = true;
                        ivFacebook.setAlpha(1.0f);
                        connectedNetworks.add(network.getSlug());
                        hasFacebookTokenExpired = false;
                    }
                } else {
                    hasFacebookToken = false;
                    ivFacebook.setAlpha(0.5f);
                    hasFacebookTokenExpired = true;
                }


            } else if ("twitter".equals(network.getSlug()) && network.getIsVerified()) {// setting twitter network
                hasTwitterToken = true;
                ivTwitter.setAlpha(1.0f);
                connectedNetworks.add(network.getSlug());
            } else if ("linkedin".equals(network.getSlug()) && network.getIsVerified()) {// setting linkedin network
                String expiryDate = network.getExpires_at();
                Date currentDate = Calendar.getInstance().getTime();
                Date expiry = null;
                if (!expiryDate.equals("NULL")) {
                    try {
                        expiry = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(expiryDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (currentDate.compareTo(expiry) > 0) {
                        hasLinkedinToken = false;
                        ivLinkedin.setAlpha(0.5f);
                        hasLinkedinTokenExpired = true;
                    } else {
                        hasLinkedinToken = true;
                        ivLinkedin.setAlpha(1.0f);
                        connectedNetworks.add(network.getSlug());
                        hasLinkedinTokenExpired = false;
                    }
                } else {
                    hasLinkedinToken = false;
                    ivLinkedin.setAlpha(0.5f);
                    hasLinkedinTokenExpired = true;
                }
            } else if ("instagram".equals(network.getSlug()) && network.getIsVerified()) {// setting instagram network
                hasInstagramToken = true;
                ivInstagram.setAlpha(1.0f);
                connectedNetworks.add(network.getSlug());
            } else if ("pinterest".equals(network.getSlug()) && network.getIsVerified()) {
                pinterestPageModel = network.getBoards();
                hasPinterestToken = true;
                connectedNetworks.add(network.getSlug());
                if (pinterestPageModel.size() > 0) {
                    ivPinterest.setAlpha(1.0f);
                    for (PinterestBoardModel pinterestBoard : pinterestPageModel
                    ) {
                        pintrestBoardList.add(pinterestBoard.getBoard());
                    }
                } else {

                    ivPinterest.setAlpha(1.0f);
                }
            }
        }
    }

    /**
     * Keeps each connected network whose switch flag is set, in connectedNetworks order, except
     * Instagram, which is appended once at the end. A slug listed twice in connectedNetworks, as
     * socialNetworkSuccess appends without checking, is added twice. Example: connected instagram
     * and twitter, both on, give twitter then instagram.
     */
    private void updateSelectedNetworks() {
        selectedNetworks = new ArrayList<>();
        boolean shouldAddInstagram = false;
        for (String network : connectedNetworks) {
            if ("facebook".equals(network)) {
                if (isFacebookSelected)
                    selectedNetworks.add(network);

            } else if ("twitter".equals(network)) {
                if (isTwitterSelected)
                    selectedNetworks.add(network);

            } else if ("linkedin".equals(network)) {
                if (isLinkedInSelected)
                    selectedNetworks.add(network);

            } else if ("instagram".equals(network)) {
                if (isInstagramSelected) {
                    shouldAddInstagram = true;
                }
            } else if ("pinterest".equals(network)) {
                if (isPinterestSelected)
                    selectedNetworks.add(network);
            }
        }

        if (shouldAddInstagram) {
            selectedNetworks.add("instagram");
        }
    }


    @Override
    public void success(String msg) {
        Alert.showAlert(getActivity(), msg);
    }
    /**
     * Restores the menu item that matches isScheduled; OK stops back interception and, for a share
     * launched from outside, finishes the activity.
     */
    @Override
    public void postStatusError(String error) {
        hideMenu();
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Uh oh!")
                .content(error)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("OK")
                .onPositive((dialog, which) -> {
                    isDraft = false;
                    backPressed = false;
                    currentDialog.dismiss();
                    if (isShared) {
                        getActivity().finish();
                    }
                })
                .show();
    }


    @Override
    public void postStoreSuccess() {

    }

    @Override
    public void updatePostStatus(StatusUpdateResponse responseModel) {

    }


    /**
     * A posted Instagram selection still needs the Instagram app, so instagramSdk takes over and
     * clears the post itself; drafts and other networks just clear the post and leave.
     */
    @Override
    public void postStatusSuccess() {
        hideKeyboard(getView());
        clearErrors();
        if (selectedNetworks.contains("instagram") && !isDraft) {
            instagramSdk();
        } else {
            backPressed = false;
            clearPlaceHolder();
        }

    }


    /**
     * Explains the storage and camera request; OK continues the request through
     * permissionInterface, Cancel drops it.
     */
    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Need permission to upload photo.");
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionInterface.onDialogShown();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        showAlertDailog(permissionInterface, "Need permission to upload photo, Open setting screen?");
    }

    /**
     * Opens the gallery for the remaining slots out of 8. Examples: no media opens it for 8, three
     * items open it for 5, and 8 or more show the limit toast. Picks come back to onActivityResult
     * as PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {
        if (returnMediaList != null) {
            updatedMediaList = returnMediaList;
        } else {
            updatedMediaList = new ArrayList<>();
        }
        int maxSelected = 8;
        if (updatedMediaList.size() > maxSelected - 1) {
            Toast.makeText(getContext(), "You cannot select more than " + maxSelected + " media", Toast.LENGTH_SHORT).show();
        } else {
            int selectedImages = maxSelected - updatedMediaList.size();
            if (updatedMediaList.size() <= 0) {
                InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(),
                        GlideCacheEngine.createCacheEngine(), maxSelected);
            } else {
                InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(),
                        GlideCacheEngine.createCacheEngine(), selectedImages);
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {

    }

    /**
     * Below Honeycomb the legacy text clipboard is used, otherwise a plain-text ClipData; both
     * confirm with an alert.
     */
    private void setClipboard(Context context, String text) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.
                    getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Alert.showAlert(getActivity(), "Text copied to Clip Board");
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Alert.showAlert(getActivity(), "Text copied to clip board");
        }
    }


    /**
     * Needs a current Facebook profile and a token with public_profile; without them nothing is
     * shown and no callback is registered. The media decides the content: a video path gives a
     * video share, more than one image a multi-photo share, one image a single photo, and no media
     * a link share. The post text goes into the share hashtag each time. Image bitmaps are decoded
     * from the file paths.
     */
    private void faceBookShareDailog(List<String> selectedNetworks) {
        ivFacebook.setSelected(false);
        isCallback = false;
        List<Bitmap> bitmaps = new ArrayList<>();
        Profile profile = Profile.getCurrentProfile();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (profile != null && accessToken != null && accessToken
                .getPermissions().contains("public_profile")) {
            for (String path : returnMediaListUpdated) {
                selectedPath = path;
                if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
                    videoURI = Uri.fromFile(new File(selectedPath));
                } else if (selectedPath.endsWith(".jpg")
                        || selectedPath.endsWith(".JPG") ||
                        selectedPath.endsWith(".png") ||
                        selectedPath.endsWith(".PNG") ||
                        selectedPath.endsWith(".jpeg") ||
                        selectedPath.endsWith(".JPEG")) {
                    File imgFile = new File(selectedPath);
                    selectedImageUri = Uri.fromFile(imgFile);
                    BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(),
                            imgFile.getAbsolutePath());
                    bitmapThumbnail = drawable.getBitmap();
                    bitmaps.add(bitmapThumbnail);
                }
            }
            if (videoURI != null) {
                ShareVideo video =
                        new ShareVideo.Builder()
                                .setLocalUrl(videoURI)
                                .build();
                // When ShareDialog.canShow rejects the content type nothing is shown, yet the
                // callback below is still registered.
                if (ShareDialog.canShow(ShareVideoContent.class)) {
                    ShareVideoContent content =
                            new ShareVideoContent.Builder()
                                    .setVideo(video)
                                    .setShareHashtag(new ShareHashtag.Builder()
                                            .setHashtag(etStatus.getText().toString())
                                            .build())
                                    .build();
                    shareDialog.show(content);
                }

            } else if (bitmaps.size() > 1) {
                List<SharePhoto> sharePhotos = getSharePhotList(bitmaps);
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhotos(sharePhotos)
                            .setShareHashtag(new ShareHashtag.Builder()
                                    .setHashtag(etStatus.getText().toString()).build()
                            )
                            .build();

                    shareDialog.show(content);
                }
            } else if (bitmapThumbnail != null) {
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(bitmapThumbnail)
                        .setCaption("ShareFacebook")
                        .build();
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    SharePhotoContent content = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .setShareHashtag(new ShareHashtag.Builder()
                                    .setHashtag(etStatus.getText().toString()).build()
                            )
                            .build();
                    shareDialog.show(content);
                }
            } else {
                // Blank text with no media cannot be shared, so only a toast appears.
                if (etStatus.getText().toString().trim().length() > 0) {
                    ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                            .setQuote("share")
                            .setShareHashtag(new ShareHashtag.Builder()
                                    .setHashtag(etStatus.getText().toString()).build()
                            )
                            .build();
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        shareDialog.show(shareLinkContent);
                    }

                } else {
                    Toast.makeText(getContext(), "Text box can't be blank", Toast.LENGTH_SHORT).show();
                }
            }
            // After the share dialog closes, the other selected networks are posted through
            // presenter.post with the same media kind. Success continues whenever any network is
            // selected; error and cancel continue only for Twitter, LinkedIn or Pinterest. A
            // cancel with Instagram but none of those three hands over to instagramSdk; otherwise
            // the post is cleared.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            Alert.showAlert(getActivity(), "Posted on Facebook Wall");
                            hasFacebookPostDone = true;
                            if (selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin") ||
                                    selectedNetworks.contains("pinterest") || selectedNetworks.contains("facebook")
                                    || selectedNetworks.contains("instagram")) {
                                if (returnMediaListUpdated.size() > 0) {
                                    if (isImageContains) {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                                selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(),
                                                false, "", false);
                                    } else if (isVideoContains) {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                                selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(),
                                                false, "", false);
                                        clearPlaceHolder();
                                    }
                                } else {
                                    presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                            selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(),
                                            false, "", false);
                                }
                            } else {
                                clearPlaceHolder();
                            }

                        }

                        @Override
                        public void onError(FacebookException error) {
                            Alert.showAlert(getActivity(), "Facebook post error !");
                            hasFacebookPostDone = true;
                            if (selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin")
                                    || selectedNetworks.contains("pinterest")) {
                                if (returnMediaListUpdated.size() > 0) {
                                    if (isImageContains) {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                                selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(),
                                                false, "", false);
                                    } else if (isVideoContains) {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                                selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(),
                                                false, "", false);
                                    }
                                } else {
                                    presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                            selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(),
                                            false, "", false);
                                }
                            } else {
                                clearPlaceHolder();
                            }

                        }

                        @Override
                        public void onCancel() {
                            Alert.showAlert(getActivity(), "Discard post for Facebook");
                            hasFacebookPostDone = true;
                            if (selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin")
                                    || selectedNetworks.contains("pinterest")) {
                                if (returnMediaListUpdated.size() > 0) {
                                    if (isImageContains) {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                                selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(),
                                                false, "", false);
                                    } else if (isVideoContains) {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                                selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(),
                                                false, "", false);
                                    }
                                } else {
                                    presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                            selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(),
                                            false, "", false);
                                }
                            } else if (selectedNetworks.contains("instagram")) {
                                instagramSdk();
                            } else {
                                clearPlaceHolder();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Wraps each bitmap in a SharePhoto with the same fixed caption, keeping the order.
     */
    private List<SharePhoto> getSharePhotList(List<Bitmap> bitmaps) {
        List<SharePhoto> photos = new ArrayList<>();
        for (Bitmap bitmap : bitmaps
        ) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .setCaption("ShareFacebook")
                    .build();
            photos.add(photo);
        }
        return photos;
    }

    /**
     * Prepares media for the Instagram app. On API 29 and above each file is copied in 1024-byte
     * chunks into a new MediaStore entry named from the current time in seconds, under
     * DCIM/unipost for videos or Pictures/unipost for images, so a content URI can be shared;
     * below that a file URI is used. Each path overwrites the URI, so the last image or video is
     * the one shared.
     */
    private void instagramSdk() {
        for (String path : returnMediaListUpdated) {
            selectedPath = path;
            ContentValues contentValues = null;
            if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
                if (is11Version) {
                    contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
                            String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + "vid.mp4"));
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM
                            + File.separator + "unipost");
                    videoURI = getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        URL url = new File(path).toURI().toURL();
                        InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                        OutputStream outputStream = getContext().getContentResolver().openOutputStream(videoURI);
                        byte[] data = new byte[1024];
                        int count;
                        while ((count = inputStream.read(data)) != -1) {
                            outputStream.write(data, 0, count);
                        }
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception ex) {

                    }
                } else {
                    videoURI = Uri.fromFile(new File(selectedPath));
                }
            } else if (selectedPath.endsWith(".jpg")
                    || selectedPath.endsWith(".JPG") ||
                    selectedPath.endsWith(".png") ||
                    selectedPath.endsWith(".PNG") ||
                    selectedPath.endsWith(".jpeg") ||
                    selectedPath.endsWith(".JPEG")) {
                if (is11Version) {
                    contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME,
                            String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + "img.png"));
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                            + File.separator + "unipost");
                    selectedImageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    try {
                        URL url = new File(path).toURI().toURL();
                        InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                        OutputStream outputStream = getContext().getContentResolver().openOutputStream(selectedImageUri);
                        String sADD = FileUtils.getRealPathFromURI11(getContext(), selectedImageUri);
                        byte[] data = new byte[1024];
                        int count;
                        while ((count = inputStream.read(data)) != -1) {
                            outputStream.write(data, 0, count);
                        }
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception ex) {

                    }
                } else {
                    File imgFile = new File(selectedPath);
                    selectedImageUri = Uri.fromFile(imgFile);
                    BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(),
                            imgFile.getAbsolutePath());
                    bitmapThumbnail = drawable.getBitmap();
                }
            }
        }
        // Below API 29 a post with no image and no video stops at a toast; on API 29 and above
        // this check is skipped.
        if (bitmapThumbnail == null && videoURI == null && !is11Version) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "Please select image or video",
                    Toast.LENGTH_SHORT).show();
        } else {
            if (etStatus.getText().toString().trim().length() > 0) {
                setClipboard(getContext(), etStatus.getText().toString());
            }
            PackageManager pm = getActivity().getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
            // The text is copied to the clipboard beforehand because only media is sent. With the
            // Instagram app installed, an ACTION_SEND aimed at its package carries the URI with
            // read permission granted, preferring the image over the video. Without it the post is
            // cleared and the store listing opens, with a toast when no store handles the intent.
            if (launchIntent != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage("com.instagram.android");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    if (selectedImageUri != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, selectedImageUri);
                        intent.setType("image/*");
                    } else if (videoURI != null) {
                        intent.putExtra(Intent.EXTRA_STREAM, videoURI);
                        intent.setType("video/*");
                    }
                    // The post is cleared before the Instagram app opens.
                    clearPlaceHolder();
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                clearPlaceHolder();
                Toast.makeText(getContext(), "Install instagram app to post", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=com.instagram.android"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "No app store available", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Empties the text field and the pager's media list, then leaves: a normal launch pops through
     * onBackPressed, a share from outside finishes the activity, and a shared post moving to the
     * customize screen stays so the new fragment can show. Any exception, for example from a
     * detached activity, is swallowed.
     */
    private void clearPlaceHolder() {
        try {
            if (!etStatus.getText().toString().isEmpty()) {
                etStatus.setText(null);
            }
            if (ViewPagerAdapter.getList().size() != 0) {
                viewPagerAdapter.clearListData();

            }
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (!isShared) {
                getActivity().onBackPressed();
            } else if (isShared && !isCustomizePost) {
                getActivity().finish();
            }

        } catch (Exception ex) {

        }

    }

    @Override
    public void sendAnalytics(String slug, String storeType) {
    }

    /**
     * Called once a connection succeeded: the switch goes on, the token flags are set, the icon
     * becomes fully opaque and the slug is added to connectedNetworks. Facebook leaves both
     * posting modes and rebuilds the page spinner from fbPageNameList, which the permissions
     * callback filled. Pinterest with no boards is marked as having a token but stays off and is
     * not added to connectedNetworks.
     */
    @Override
    public void socialNetworkSuccess(String slug) {
        boolean isConnected = false;
        if ("facebook".equals(slug)) {
            swFacebok.setChecked(true);
            hasFacebookToken = true;
            hasFacebookTokenExpired = false;
            ivFacebook.setAlpha(1.0f);
            isPagePosting = false;
            isWallPosting = false;
            isFacebookSelected = true;
            layoutFb.setVisibility(View.VISIBLE);
            hintAdapter = new HintAdapter(getContext(),
                    R.layout.spinner_item, fbPageNameList);
            spinnerFacebook.setAdapter(hintAdapter);
            isConnected = true;
        } else if ("twitter".equals(slug)) {
            swTwitter.setChecked(true);
            hasTwitterToken = true;
            isTwitterSelected = true;
            ivTwitter.setAlpha(1.0f);
            isConnected = true;
        } else if ("linkedin".equals(slug)) {
            swLnkedIn.setChecked(true);
            hasLinkedinToken = true;
            hasLinkedinTokenExpired = false;
            isLinkedInSelected = true;
            ivLinkedin.setAlpha(1.0f);
            isConnected = true;
        } else if ("instagram".equals(slug)) {
            swInstagram.setChecked(true);
            hasInstagramToken = true;
            isInstagramSelected = true;
            ivInstagram.setAlpha(1.0f);
            isConnected = true;
        } else if ("pinterest".equals(slug)) {
            if (pintrestBoardList.size() <= 0) {
                hasPinterestToken = true;
                isPinterestSelected = false;
                ivPinterest.setAlpha(1.0f);
                swPinterest.setChecked(false);
            } else {
                hasPinterestToken = true;
                isPinterestSelected = true;
                swPinterest.setChecked(true);
                ivPinterest.setAlpha(1.0f);
                layoutPinterest.setVisibility(View.VISIBLE);
                spinnerAdapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item, pintrestBoardList);
                spinnerPinterest.setAdapter(spinnerAdapter);
                isConnected = true;
            }
        }
        if (isConnected) {
            connectedNetworks.add(slug);
        }
    }

    @Override
    public void socialNetworkError(String slug) {

    }

    /**
     * Returns true to swallow the back press while a dialog decides what happens, false to let the
     * activity pop the fragment. Media and text are classified as in the toolbar arrow handler;
     * mixed media or several videos offer no draft, content offers a draft, and an empty post lets
     * back through. Once the customize screen has taken over, back is not intercepted here.
     */
    @Override
    public boolean handledBackPressed() {
        if (backPressed) {
            returnMediaListUpdated = ViewPagerAdapter.getList();
            if (returnMediaListUpdated.size() > 0) {
                isImageContains = false;
                isVideoContains = false;
                videoCount = 0;
                for (int nIndex = 0; nIndex < returnMediaListUpdated.size(); nIndex++) {
                    if (returnMediaListUpdated.get(nIndex).endsWith(".jpg") ||
                            returnMediaListUpdated.get(nIndex).endsWith(".JPG") ||
                            returnMediaListUpdated.get(nIndex).endsWith(".png") ||
                            returnMediaListUpdated.get(nIndex).endsWith(".PNG") ||
                            returnMediaListUpdated.get(nIndex).endsWith(".jpeg")
                            || returnMediaListUpdated.get(nIndex).endsWith(".JPEG")) {
                        isImageContains = true;
                    } else if (returnMediaListUpdated.get(nIndex).contains(".mp4") ||
                            returnMediaListUpdated.get(nIndex).contains(".MP4")) {
                        isVideoContains = true;
                        videoCount += 1;
                    }
                }

            }
            if (!isCustomizePost) {
                if (isVideoContains && isImageContains) {
                    showDailogFormultipleVideo("You can no longer draft both Image and Video");
                } else if (videoCount > 1) {
                    showDailogFormultipleVideo("You can't draft multiple videos");
                } else if (!etStatus.getText().toString().trim().isEmpty() || returnMediaListUpdated.size() > 0) {
                    showDraftDailog();
                } else {
                    if (!etStatus.getText().toString().trim().isEmpty() || returnMediaListUpdated.size() > 0) {
                        clearPlaceHolder();
                    }
                    backPressed = false;
                }
            } else {
                backPressed = false;
            }
        }
        return backPressed;
    }

    /**
     * Stores the Pinterest spinner position, used as a direct index into pintrestBoardList when
     * posting.
     */
    void onFbPinterestSelected(int position) {
        boardPosition = position;
    }

    /**
     * Tapping the date text reopens the picker, except with Instagram on or wall mode, neither of
     * which can be scheduled.
     */
    @OnClick(R.id.tv_scheduled_date)
    void onDateViewClick(View view) {
        if (swInstagram.isChecked() || isWallPosting) {

        } else {
            openDatePicker();
        }

    }

    @OnTouch(R.id.sw_datetimepicker)
    public boolean scheduleSwitchStatus(Switch switchFacebook, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked()
                == MotionEvent.ACTION_MOVE);
    }

    @OnTouch(R.id.sw_location_pick)
    public boolean locationSwitchStatus(Switch switchLocation, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE && event.getActionMasked()
                == MotionEvent.ACTION_MOVE);
    }

    /**
     * Turning on opens the date picker, which leads to the time picker; it is refused with
     * Instagram on or wall mode. Turning off clears the schedule and restores the share item.
     */
    @OnClick(R.id.sw_datetimepicker)
    void onScheduleClick() {
        if (sw_datetimepicker.isChecked()) {
            if (swInstagram.isChecked() || isWallPosting) {
                sw_datetimepicker.setChecked(false);
                tv_scheduled_date.setText("");
                isScheduled = false;
                isScheduledTimeSet = false;
                Toast.makeText(getContext(), "You cannot schedule a post to instagram and facebook wall", Toast.LENGTH_SHORT).show();
                hideMenu();
            } else {
                openDatePicker();

            }
        } else {
            sw_datetimepicker.setChecked(false);
            tv_scheduled_date.setText("");
            isScheduled = false;
            isScheduledTimeSet = false;
            hideMenu();

        }

    }

    /**
     * The initial date comes from the field calendar. Cancelling before a time was accepted
     * unchecks the schedule switch, since the click had already checked it.
     */
    private void openDatePicker() {
        datePickerDialog = new DatePickerDialog(getContext(),
                R.style.datepicker, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!isScheduledTimeSet) {
                    sw_datetimepicker.setChecked(false);
                }
            }
        });
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        // allow scheduling up to about six months ahead
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 15778800000L);
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // DatePicker months are zero-based, so one is added before zero-padding: month 0 and day 5
        // give YYYY-01-05. The time picker then opens at 11:12 in 12-hour mode, and cancelling it
        // without an accepted time unchecks the switch.
        int monthTemp = month + 1;
        scheduleDate = year + "-" + (monthTemp < 10 ? "0" + monthTemp : "" + monthTemp) + "-" +
                (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
        timePickerDialog = new TimePickerDialog(getContext(),
                R.style.datepicker, this, 11, 12, false);
        timePickerDialog.setOnCancelListener(dialog -> {
            if (!isScheduledTimeSet) {
                sw_datetimepicker.setChecked(false);
            }
        });
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hour and minute are padded and seconds fixed at 00, so 9:05 gives 09:05:00 and
        // scheduledate_time becomes the date, a space and that time. The current time is formatted
        // and re-parsed with the same pattern to drop milliseconds; only a moment strictly earlier
        // than that is rejected. Accepting shows the schedule text and hideMenu then shows the
        // index 0 item.
        scheduleTime = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":" +
                (minute < 10 ? "0" + minute : "" + minute) + ":00";
        scheduledate_time = scheduleDate + " " + scheduleTime;

        Date currentDate = new Date();
        String currentDateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentDate);
        Date scheduledDate = null;
        try {
            scheduledDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(scheduledate_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date todayDate = null;
        try {
            todayDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(currentDateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (todayDate.compareTo(scheduledDate) > 0) {
            showDailog("Scheduled date and time cannot be less than or equal to current time");
            sw_datetimepicker.setChecked(false);
            tv_scheduled_date.setText("");
            isScheduled = false;
            isScheduledTimeSet = false;
            hideMenu();
        } else {
            isScheduled = true;
            sw_datetimepicker.setChecked(true);
            tv_scheduled_date.setText(scheduleDate + " " + scheduleTime);
            isScheduledTimeSet = true;
            hideMenu();
        }
    }

    // location

    @OnClick(R.id.location)
    void onLocationClick() {
        // Reopens the place picker only after a place was chosen; the first choice comes through
        // the location switch.
        if (isLocationSelected) {
            List<Place.Field> fieldList =
                    Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fieldList).build(getActivity());
            startActivityForResult(intent, 200);
        }
    }


    /**
     * Facebook spinner callback: position 0 is Wall; any other position selects a page and is
     * stored with the Wall offset still included.
     */
    void onItemSelected(int position) {
        if (position == 0) {
            isWallPosting = true;
            isPagePosting = false;
        } else {
            isWallPosting = false;
            isPagePosting = true;
            fbPagePosition = position;
        }
    }

    /**
     * Lets the presenter side refresh the connection icons and lists from stored data.
     */
    @Override
    public void setUpNetworks() {
        setupShareIcons();
    }

    /**
     * The suggestions become the field's adapter and are filtered with hasTagString into the
     * dropdown; the SpaceTokenizer makes completion act on the space-separated word being typed.
     */
    @Override
    public void setHashTags(List<String> keywords) {
        adapter = new ArrayAdapter<>(getContext(), R.layout.layout_hashtags, keywords);
        etStatus.setAdapter(adapter);
        adapter.getFilter().filter(hasTagString, etStatus);
        etStatus.setTokenizer(new SpaceTokenizer());

    }

    /**
     * The item at that position is removed from returnMediaList and the page indicator refreshed.
     */
    @Override
    public void itemRemove(int nItemPos) {
        returnMediaList.remove(nItemPos);
        indicator.notifyDataSetChanged();
    }

    /**
     * Requests storage and camera permissions under REQUEST_PERMISSIONS; the outcome arrives in
     * onPermissionsGranted, onPermissionsDenied or the rationale and settings callbacks.
     */
    @OnClick(R.id.tv_add_photo)
    public void addImageClick(View view) {
        new AskPermission.Builder(this).setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }


    /**
     * Place results with request 200 are handled first and on their own. Then a successful result
     * is routed by request code: 140 to the Twitter client, Facebook codes to callbackManager
     * unless a login just succeeded, PDKCLIENT_REQUEST_CODE to Pinterest, and gallery picks to the
     * media list. Unsuccessful results reach only Facebook, so its cancel callbacks still fire.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {

        try {
            // A chosen place marks the location as set, shows the warning and stores its name and
            // coordinates as strings. A cancelled picker while the label still reads Location,
            // meaning no earlier place, turns the switch back off.
            if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
                isLocationSelected = true;
                warning.setVisibility(View.VISIBLE);
                locationTagSwitch.setChecked(true);
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = place.getLatLng();
                locationText.setText(place.getName());
                latitude = String.valueOf(latLng.latitude);
                longitude = String.valueOf(latLng.longitude);
                addressText = place.getName();
            } else if (requestCode == 200 && resultCode == Activity.RESULT_CANCELED) {
                if (locationText.getText().equals("Location")) {
                    locationTagSwitch.setChecked(false);
                    warning.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {

        }


        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 140) {
                client.onActivityResult(requestCode, resultCode, data);
            } else {
                if (com.facebook.FacebookSdk.isFacebookRequestCode(requestCode)) {
                    if (!isCallback) {
                        callbackManager.onActivityResult(requestCode, resultCode,
                                data);
                    }
                } else if (requestCode == PDKCLIENT_REQUEST_CODE) {
                    pdkClient.onOauthResponse(requestCode, resultCode, data);
                } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imagePathList = new ArrayList<>();
                    // Path priority per item: the crop path if cropped, replaced by the compressed
                    // path if compressed, else the original path for videos; an empty result falls
                    // back to the original path, or to the real path when the item has no file
                    // name.
                    for (LocalMedia media : selectList) {
                        String path = "";
                        if (media.isCut()) {
                            path = media.getCutPath();
                            Log.i("MediaPATH", "media.getCutPath()" + media.getCutPath());
                        }
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                path = media.getPath();
                            }
                        }
                        if (path.isEmpty()) {
                            path = media.getPath();
                            if (media.getFileName() == null) {
                                path = media.getRealPath();
                            }
                        }
                        imagePathList.add(path);
                    }
                    // New items are inserted at the pick index, ahead of existing ones and in pick
                    // order: existing [a, b] plus picks [x, y] give [x, y, a, b]. The index also
                    // advances past skipped files. Only lowercase .mp4 counts as video here; a
                    // video over 100000 KiB shows a dialog and stops processing the rest of the
                    // picks. If returnMediaList is null, the pager's list is adopted.
                    int nIndex = 0;
                    if (returnMediaList != null) {
                        updatedMediaList = returnMediaList;
                    }
                    if (returnMediaList == null) {
                        returnMediaList = returnMediaListUpdated = ViewPagerAdapter.getList();
                    } else if (returnMediaList != null) {
                        updatedMediaList = returnMediaList;
                    }
                    try {
                        for (String SelectedImagePath : imagePathList) {
                            if (SelectedImagePath.endsWith(".mp4")) {
                                mVideoPath = imagePathList.get(nIndex);
                                isVideoSelected = true;
                                if (Integer.parseInt(String.valueOf(new File(mVideoPath)
                                        .length() / 1024)) > 100000) {
                                    showDailog("Sorry! Video should not more than 100mb");
                                    break;
                                } else {
                                    returnMediaList.add(nIndex, SelectedImagePath);
                                }

                            } else if (SelectedImagePath.endsWith(".png")
                                    || SelectedImagePath.endsWith(".PNG")
                                    || SelectedImagePath.endsWith(".jpg")
                                    || SelectedImagePath.endsWith(".jpeg")
                                    || SelectedImagePath.endsWith(".JPEG")
                                    || SelectedImagePath.endsWith(".JPG")) {
                                isImageSelected = true;
                                returnMediaList.add(nIndex, SelectedImagePath);
                            }
                            nIndex++;
                        }
                    } catch (Exception ex) {

                    }
                    if (isVideoSelected && !isImageSelected) {
                        try {
                            viewPagerAdapter.addImage(returnMediaList, iPostNewView);
                            viewPager.setAdapter(viewPagerAdapter);
                            indicator.setViewPager(viewPager);
                            viewPagerAdapter.notifyDataSetChanged();

                        } catch (Exception ex) {

                        }

                    } else {
                        try {
                            viewPagerAdapter.addImage(returnMediaList, iPostNewView);
                            viewPager.setAdapter(viewPagerAdapter);
                            indicator.setViewPager(viewPager);
                            viewPagerAdapter.notifyDataSetChanged();

                        } catch (Exception ex) {

                        }
                    }
                }
            }
        } else {
            if (com.facebook.FacebookSdk.isFacebookRequestCode(requestCode)) {
                callbackManager.onActivityResult(requestCode, resultCode,
                        data);

            }
        }
    }

    /**
     * Only the Facebook entry matters: while no Facebook share has happened it counts the network,
     * opens the share dialog when there is media or text, and stops, leaving the other networks to
     * the dialog's callback.
     */
    private void postStatusNew(List<String> selectedPlatforms) {
        for (String network : selectedPlatforms) {
            if (network.equals("facebook")) {
                if (!hasFacebookPostDone) {
                    selectedNetworkSize += 1;
                    if (returnMediaListUpdated.size() > 0 || etStatus.getText().toString().trim().length() > 0) {
                        faceBookShareDailog(selectedPlatforms);
                    } else {
                        Toast.makeText(getContext(), "Please select media or enter text", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Customizing needs content, meaning text on a text screen or text or media on an image
     * screen, and at least two selected networks. With media, the files are uploaded once through
     * the presenter and setUploadedImageUrl continues to the customize screen; without media the
     * text goes straight there. Facebook page mode resolves pageId as in the share handler.
     */
    @OnClick(R.id.tv_customize)
    void onCustomizeClick() {
        hideKeyboard(getView());
        if (checkForInternetConnectivity()) {
            updateSelectedNetworks();
            boolean isvalidApiCheck = false;// post has content to customize
            boolean isLessThanTwoNetworksChecked = false;// less than 2 network check
            returnMediaListUpdated = ViewPagerAdapter.getList();
            if (type.equals("text")) {
                if (!etStatus.getText().toString().trim().isEmpty()) {
                    isvalidApiCheck = true;
                } else {
                    Toast.makeText(app, "Please compose post before customization", Toast.LENGTH_SHORT).show();
                }
            } else if (type.equals("image") && returnMediaListUpdated.isEmpty()
                    && etStatus.getText().toString().trim().isEmpty()) {
                Toast.makeText(app, "Please compose post before customization", Toast.LENGTH_SHORT).show();
            } else {
                isvalidApiCheck = true;
            }
            videoCount = 0;
            isImageContains = false;
            isVideoContains = false;
            if (returnMediaListUpdated.size() > 0) {
                for (int nIndex = 0; nIndex < returnMediaListUpdated.size(); nIndex++) {
                    if (returnMediaListUpdated.get(nIndex).endsWith(".jpg") ||
                            returnMediaListUpdated.get(nIndex).endsWith(".JPG") ||
                            returnMediaListUpdated.get(nIndex).endsWith(".png") ||
                            returnMediaListUpdated.get(nIndex).endsWith(".PNG") ||
                            returnMediaListUpdated.get(nIndex).endsWith(".jpeg")
                            || returnMediaListUpdated.get(nIndex).endsWith(".JPEG")) {
                        isImageContains = true;
                    } else if (returnMediaListUpdated.get(nIndex).contains(".mp4") ||
                            returnMediaListUpdated.get(nIndex).contains(".MP4")) {
                        isVideoContains = true;
                        videoCount += 1;
                    }
                }
            }
            if (isvalidApiCheck && selectedNetworks.size() <= 1) {
                isLessThanTwoNetworksChecked = true;
                Toast.makeText(app, "Select atleast 2 social media to be able to use Customize Posting", Toast.LENGTH_SHORT).show();
            }
            boolean canCustomize = isvalidApiCheck && !isLessThanTwoNetworksChecked;
            if (selectedNetworks.contains("facebook")) {
                if (!isWallPosting) {
                    isPagePosting = true;
                    pageId = fbPageList.get(fbPagePosition - 1).getId();
                } else {
                    isWallPosting = true;
                }
            }
            // Media with a single network ends here: canCustomize is false after the two-network
            // toast, so neither branch runs.
            if (returnMediaListUpdated.size() > 0 && (selectedNetworks.size() > 1)) {
                if (!isImageUploaded && canCustomize) {
                    presenter.uploadImage(selectedNetworks, returnMediaListUpdated, getActivity());
                }
            } else if (canCustomize) {
                sendDataCustomizePost("text", null);
            }
        } else {
            OfflineMessageShow();
        }
    }

    /**
     * Packs the post for CustomizePostFragment: for media, the uploaded URLs and the local paths;
     * in every case the networks, Facebook page id, trimmed text and isShared; location, schedule
     * and wall flag when set. The path copy is made before clearPlaceHolder clears the pager's
     * list, so the bundle keeps the paths even if returnMediaListUpdated refers to that list.
     * isCustomizePost is set first so clearPlaceHolder does not finish a shared launch.
     */
    private void sendDataCustomizePost(String type, CustomizePostMediaResponse mediaResponse) {
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<>(returnMediaListUpdated);
        if (type.equals("media")) {
            bundle.putStringArrayList("media", (ArrayList<String>) mediaResponse.getUrl());
            bundle.putStringArrayList("media_absolute_path", list);
        }
        bundle.putStringArrayList("networks", (ArrayList<String>) selectedNetworks);
        if (isLocationSelected) {
            bundle.putBoolean("isLocationSelected", isLocationSelected);
            bundle.putString("location_addres", addressText);
            bundle.putString("location_latittude", latitude);
            bundle.putString("location_longtitude", longitude);
        }
        if (isScheduled) {
            bundle.putBoolean("isScheduled", isScheduled);
            bundle.putString("schedule_date", scheduledate_time);
        }
        if (isWallPosting) {
            bundle.putBoolean("facebook_wall", isWallPosting);
        }
        bundle.putString("fbPage", pageId);
        bundle.putString("text", etStatus.getText().toString().trim());
        bundle.putBoolean("isShared", isShared);
        isCustomizePost = true;
        clearPlaceHolder();
        FragmentManager manager = this.getParentFragmentManager();
        CustomizePostFragment customizePostFragment = new CustomizePostFragment();
        customizePostFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, customizePostFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

    /**
     * Continues the customize flow once the presenter has uploaded the media, then records the
     * upload so another customize tap does not upload again.
     */
    @Override
    public void setUploadedImageUrl(CustomizePostMediaResponse mediaResponse) {
        sendDataCustomizePost("media", mediaResponse);
        isImageUploaded = true;
    }

    /**
     * Presenter errors close any progress indicator before the message dialog opens.
     */
    @Override
    public void showDialog(String message) {
        hideProgress();
        showDailog(message);
    }


}
