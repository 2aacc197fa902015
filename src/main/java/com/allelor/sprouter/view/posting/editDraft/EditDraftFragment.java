/*
 * Edits a saved draft post: the draft arrives in the fragment arguments and fills the text, media
 * pager, location and network switches, and the user leaves by posting, saving again or
 * discarding. setupShareIcons reads the stored networks first, then setDataItems restores the
 * draft's choices, so that order must hold. A switch without a usable token starts that network's
 * login, which ends in presenter.sendNetworkData and comes back through socialNetworkSuccess. The
 * toolbar menu checks media and per-network limits before presenter.post, while a Facebook wall
 * post goes through the share dialog and Instagram through a share intent. Many mutable fields are
 * shared across these callbacks.
 */
package com.allelor.sprouter.view.posting.editDraft;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.NetworkStatus;
import com.allelor.sprouter.data.model.PinterestBoardModel;
import com.allelor.sprouter.data.model.response.DraftListResponse;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.FileUtils;
import com.allelor.sprouter.utils.GlideCacheEngine;
import com.allelor.sprouter.utils.GlideEngine;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.HintAdapter;
import com.allelor.sprouter.utils.SpaceTokenizer;
import com.allelor.sprouter.utils.compress.CustomProgressDialog;
import com.allelor.sprouter.utils.compress.GetPathFromUri;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.notifications.Client;
import com.allelor.sprouter.view.nav.NavActivity;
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
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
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
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Acts as the presenter's view and also receives date and time picks, permission outcomes from
 * AskPermission and back presses through HandleBackPressed, so most flows re-enter this class
 * through those callbacks rather than through return values.
 */
public class EditDraftFragment extends BaseFragment implements IEditDraftView, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, PermissionCallback, ErrorCallback, HandleBackPressed {
    /**
     * Download folder used by DownloadMedia and initFile on devices below Android 10; it is
     * assigned only in onCreateView on those devices, and being static it is shared by every
     * instance of the fragment.
     */
    public static String PATH;
    /**
     * Request code handed to AskPermission in addImageClick; the permission callbacks below do not
     * read it.
     */
    private final static int REQUEST_PERMISSIONS = 20;
    /**
     * Injected view interface passed to ViewPagerAdapter.addImage as the adapter's view reference,
     * instead of this fragment instance.
     */
    @Inject
    IEditDraftView iEditDraftView;
    /**
     * Presenter that registers networks, posts, deletes drafts and looks up hashtags; getPresenter
     * returns it and onResume and onPause are forwarded to it.
     */
    @Inject
    EditDraftPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_textlength)
    TextView tvPostLength;
    @BindView(R.id.cl_location)
    ConstraintLayout locationLayout;
    @BindView(R.id.location)
    TextView locationText;
    @BindView(R.id.tv_scheduled_date)
    TextView tv_scheduled_date;

    @BindView(R.id.layout_fb)
    LinearLayout layoutFb;
    /**
     * Profile details read from the Facebook /me response in facebookLoginWithSdk and forwarded to
     * presenter.sendNetworkData; a field missing from the response keeps the empty string it is
     * reset to before parsing.
     */
    String gender;
    String dob;
    String age_range;
    String location;
    String hometown;
    @BindView(R.id.warning_text)
    TextView warning;
    @BindView(R.id.layout_pinterest)
    LinearLayout layoutPinterest;
    @BindView(R.id.et_status)
    MultiAutoCompleteTextView etStatus;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_add_photo)
    TextView tvAddPhoto;
    @BindView(R.id.img_photo)
    ImageView ImgAddPhoto;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.iv_twitter)
    ImageView ivTwitter;
    @BindView(R.id.iv_linkedin)
    ImageView ivLinkedin;
    @BindView(R.id.iv_instagram)
    ImageView ivInstagram;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_pinterest)
    ImageView ivPinterest;
    @BindView(R.id.constlayout_facebook)
    ConstraintLayout constLayoutFacebook;
    @BindView(R.id.constlayout_twitter)
    ConstraintLayout constLayoutTwitter;
    @BindView(R.id.constlayout_linkedin)
    ConstraintLayout constlayoutLinkedin;
    @BindView(R.id.constlayout_insta)
    ConstraintLayout constLayoutInsta;
    @BindView(R.id.constlayout_pinterest)
    ConstraintLayout constLayoutPinterest;
    @BindView(R.id.sw_facebook)
    Switch swFacebook;
    @BindView(R.id.sw_instagram)
    Switch swInstagram;
    @BindView(R.id.sw_twitter)
    Switch swTwitter;
    @BindView(R.id.sw_linkedin)
    Switch swLnkedIn;
    @BindView(R.id.sw_pinterest)
    Switch swPinterest;
    @BindView(R.id.sw_datetimepicker)
    Switch sw_datetimepicker;
    @BindView(R.id.sw_location_pick)
    Switch locationTagSwitch;
    @BindView(R.id.spinner_facebook)
    Spinner spinnerFacebook;
    @BindView(R.id.spinner_pinterest)
    Spinner spinnerPinterest;

    /**
     * Kept as fields so onPause can dismiss whichever picker is showing; each stays null until it
     * is first opened.
     */
    TimePickerDialog timePickerDialog;
    DatePickerDialog datePickerDialog;

    /**
     * spinnerAdapter is reused for both the Facebook page and the Pinterest board spinners,
     * hintAdapter is the Facebook variant built when the switch turns on or a login succeeds, and
     * adapter holds hashtag suggestions.
     */
    ArrayAdapter<String> spinnerAdapter;
    HintAdapter hintAdapter;
    ArrayAdapter<String> adapter;

    ViewPagerAdapter viewPagerAdapter;
    /**
     * Facebook pages in the same order as fbPageNameList after its leading "Wall" entry, so
     * spinner position p maps to index p - 1 in this list.
     */
    List<FbPageModel> fbPageList;
    CallbackManager callbackManager;
    /**
     * The draft being edited, as read from the arguments; its message, address and media count are
     * the baseline the exit checks compare against to decide whether anything changed.
     */
    DraftListResponse draftListResponse;
    /**
     * Media paths or URLs of the draft; picker results are inserted into this same list object,
     * because updatedMediaList aliases it, and itemRemove deletes from it.
     */
    ArrayList<String> returnMediaList;
    Calendar calendar = Calendar.getInstance();

    Bitmap bitmapThumbnail;
    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;
    String hasTagString;

    /**
     * Token flags decide what a switch tap does: true lets the switch toggle selection, false
     * reverts the switch and starts that network's login. setupShareIcons sets them from stored
     * data and socialNetworkSuccess sets them after a login.
     */
    private boolean hasFacebookToken;
    private boolean hasTwitterToken;
    /**
     * isImageSelected and isVideoSelected record what the media picker returned; mVideoPath is the
     * last picked video whose size was checked.
     */
    private boolean isImageSelected = false;
    private boolean isVideoSelected = false;
    private String mVideoPath = null;
    private boolean hasLinkedinToken;
    private boolean hasInstagramToken;
    private boolean hasPinterestToken;
    /**
     * Last "count/280" label computed by the text watcher and by setDataItems.
     */
    private String textLength = "";
    /**
     * Per-network selection state, read only by updateSelectedNetworks when it rebuilds
     * selectedNetworks from connectedNetworks.
     */
    private boolean isFacebookSelected;
    private boolean isTwitterSelected;
    private boolean isLinkedInSelected;
    private boolean isInstagramSelected;
    private boolean isPinterestSelected;
    /**
     * connectedNetworks holds every slug in the stored user data, verified or not, plus slugs
     * appended by socialNetworkSuccess; selectedNetworks starts as the draft's networks and is
     * replaced by updateSelectedNetworks before each post or save.
     */
    private List<String> connectedNetworks = new ArrayList<>();
    private List<String> selectedNetworks = new ArrayList<>();

    /**
     * Facebook target chosen with the page spinner: onItemSelected sets the wall for position 0
     * and a page for any other position; both are cleared after a fresh Facebook login.
     */
    private boolean isWallPosting = false, isPagePosting = false;

    /**
     * Scratch values filled by whichever login flow ran last and passed to
     * presenter.sendNetworkData; each flow overwrites the fields it uses, so two logins in flight
     * would share them.
     */
    String name;
    String email;
    String token;
    String provider_id;
    String username;
    private AccessToken accessToken;
    /**
     * Set once Facebook login succeeds; while it is true, onActivityResult does not pass
     * successful Facebook results to callbackManager. faceBookShareDailog resets it so share
     * results are delivered again.
     */
    Boolean isCallback = false;
    /**
     * Raised by the login callback's onCancel; onSuccess skips all of its work while it is true.
     */
    private boolean isfacebookCancelled;
    String Slug, profilePicUrl, expires_at, expires_in, refresh_token, token_secret, nickname;
    private LinkedInAPIService linkedInAPIService;

    /**
     * for Pinterest
     */
    private String appID;
    /**
     * Pinterest client configured in onCreateView with the app id from resources; its OAuth result
     * arrives through onActivityResult under PDKCLIENT_REQUEST_CODE.
     */
    private PDKClient pdkClient;
    private List<PDKBoard> boardList;
    /**
     * Location sent with every post; empty strings mean no location, and turning the location
     * switch off resets all three to empty.
     */
    String latitude = "", longitude = "", addressText = "";
    /**
     * Latest page and board models; the Facebook list can be emptied when required page
     * permissions are missing, and the Pinterest list is what sendNetworkData uploads as boards.
     */
    List<FbPageModel> facebookPageModel = new ArrayList<>();
    List<PinterestBoardModel> pinterestPageModel = new ArrayList<>();
    /**
     * Marked when stored tokens are unusable; an expired network shows a reconnect dialog instead
     * of logging in directly, and setDataItems will not restore its switch.
     */
    private boolean hasFacebookTokenExpired;
    private boolean hasLinkedinTokenExpired;
    /**
     * Board names shown in the Pinterest spinner; boardPosition indexes into this list when a post
     * or save needs selectedBoard.
     */
    private List<String> pintrestBoardList = new ArrayList<>();
    /**
     * Request code compared in onActivityResult to route results to pdkClient.onOauthResponse.
     */
    private final int PDKCLIENT_REQUEST_CODE = 8772;
    /**
     * Returned by handledBackPressed. It is set to false before the fragment itself triggers
     * onBackPressed, so the change check is not run again for that press.
     */
    private boolean backPressed = true;
    private boolean isImageContains = false;
    private boolean isVideoContains = false;
    /**
     * Set when a posting check fails; most later checks test it so only the first failing message
     * is shown, and nothing is posted while it is true.
     */
    private boolean validate = false;
    private int videoCount = 0;
    private ArrayList<String> returnMediaListUpdated;
    /**
     * Counts Facebook share attempts in postStatusNew; reset to 0 at the start of each post
     * attempt.
     */
    int selectedNetworkSize = 0;
    /**
     * Set by every share-dialog outcome; postStatusNew opens the Facebook share only while it is
     * false, and each post attempt resets it.
     */
    private boolean hasFacebookPostDone = false;
    private String pageId = "";
    /**
     * fbPagePosition is the Facebook spinner position, which is the page index plus 1;
     * boardPosition is the Pinterest spinner position, used directly as a list index.
     */
    private int fbPagePosition = 0;
    private int boardPosition = 0;

    /**
     * selectedBoard is resolved from boardPosition just before posting or saving; statuschange is
     * the trimmed text, refreshed on every edit and compared with the draft message on exit.
     */
    String selectedBoard = "";
    String statuschange;
    private boolean isCompressed = false;
    String selectedPath = null;
    Uri selectedImageUri = null;
    /**
     * True after the user chooses to save changes; postStatusSuccess then closes the screen
     * instead of handing off to Instagram.
     */
    private boolean isDraft = false;
    /**
     * isScheduled is true only after a future date and time were accepted; isScheduledTimeSet
     * keeps the switch on when a later picker dialog is cancelled.
     */
    private boolean isScheduled, isScheduledTimeSet = false;

    /**
     * Lets a tap on the location text reopen the place picker.
     */
    boolean isLocationSelected = false;
    /**
     * Alias of returnMediaList used while merging picker results into it.
     */
    ArrayList<String> updatedMediaList;
    /**
     * shareDialog and client are created per view in onCreateView; currentDialog holds the last
     * MaterialDialog so onPause and its own buttons can dismiss it.
     */
    ShareDialog shareDialog;
    private TwitterAuthClient client;
    private MaterialDialog currentDialog;
    File compressedImage;
    Uri videoURI;
    /**
     * Progress dialog shown while DownloadMedia runs.
     */
    private CustomProgressDialog mProcessingDialog;
    private String currentOutputVideoPath = "";
    /**
     * Network whose login a switch tap started; showDailogForTokenExpiration passes it to the
     * login call when the user confirms.
     */
    private String networkSlug;

    /**
     * Set by startFacebookSDK after a remote video was downloaded for the Facebook share, so
     * instagramSdk can reuse that file instead of downloading it again.
     */
    public String downloadedVideoPath;
    public Boolean isVideoDownload = false;
    /**
     * Set when the media picker returns; once true, the exit checks treat the draft as changed.
     */
    public Boolean isMediaChanged = false;
    ArrayList<String> newReturnMediaList;
    /**
     * isDraftDelete lets handledBackPressed skip the change check after a delete;
     * isLocationchanged marks a place picked in this session.
     */
    Boolean isDraftDelete = false;
    Boolean isLocationchanged = false;
    /**
     * scheduleDate is "yyyy-MM-dd" from onDateSet, scheduleTime is "HH:mm:00" from onTimeSet, and
     * scheduledate_time is the two joined by a space and sent with scheduled posts.
     */
    String scheduleDate, scheduleTime, scheduledate_time;
    ArrayList<String> compressedMediaList;

    public EditDraftFragment() {
    }


    /**
     * Set in onCreateView: true when SDK_INT is at least Q (API 29); instagramSdk prepares the
     * PATH folder only when it is false.
     */
    private boolean isAndroid11 = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // SDK setup happens on every view creation: Facebook is initialised with a new callback
        // manager, and the Pinterest client is configured with the app id from resources before
        // the view is built.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        appID = getResources().getString(R.string.pinterest_app_id);
        pdkClient = PDKClient.configureInstance(getActivity(), appID);
        /**
         * Authenticates the client with the logged in user's access token.
         */
        pdkClient.onConnect(getContext());
        /** Verbose SDK output. **/
        PDKClient.setDebugMode(true);
        shareDialog = new ShareDialog(getActivity());
        client = new TwitterAuthClient();
        // LinkedIn API service built on the shared Retrofit client helper; getLinkedInUserInfo
        // calls it with a bearer header.
        linkedInAPIService = com.allelor.sprouter.view.chat.notifications.Client.getClient("https://api.linkedin.com/").create(LinkedInAPIService.class);
        View root = inflater.inflate(R.layout.layout_edit_draft, container, false);
        ((NavActivity) getActivity()).hideNavigation();
        // Views are bound before any of them is touched; the unbinder is handed to the base class.
        setUnbinder(ButterKnife.bind(this, root));
        setuptoolbar();

        // The arguments must hold the serialized draft under "draftPostResponsesList"; without
        // arguments getArguments() is null and this line throws.
        draftListResponse = (DraftListResponse) getArguments().getSerializable("draftPostResponsesList");
        // Order matters: setupShareIcons fills connectedNetworks, the page and board name lists
        // and the token flags that setDataItems reads to restore the draft's switches.
        setupShareIcons();
        setDataItems(draftListResponse);
        mProcessingDialog = new CustomProgressDialog(getContext());

        // Baseline for the exit checks: after setDataItems wrote the draft text, this equals the
        // trimmed draft message, so an untouched draft compares equal.
        statuschange = etStatus.getText().toString().trim();

        // Below Android 10 downloads go to a folder under external storage; from Android 10
        // DownloadMedia writes through MediaStore instead and PATH is not assigned here.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            isAndroid11 = true;
        }else {
            isAndroid11 = false;
            PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SprouterApp/";
        }

        etStatus.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A counter only, the length is not enforced: 42 characters show "42/280".
                textLength = etStatus.getText().length() + "/" + "280";
                tvPostLength.setText(etStatus.getText().length() + "/" + "280");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Looks up hashtags for the word being typed: the text up to the cursor is cut at
                // its last '#', and if that tail is longer than "#" and holds no space, the part
                // after '#' goes to the presenter. For "Hi #gar" with the cursor at the end the
                // tail is "#gar" and "gar" is queried. With no '#' the start index becomes -1,
                // substring throws and the catch skips the lookup.
                statuschange = etStatus.getText().toString().trim();
                int cursor = -1;
                cursor = etStatus.getSelectionEnd();
                String input = etStatus.getText().toString();
                if (cursor >= 0)
                    input = input.substring(0, cursor);

                int posOfSpace = input.lastIndexOf("#");
                String inputPart = "";
                if (posOfSpace != -1)
                    inputPart = input.substring(posOfSpace + 1);
                int leftTo = posOfSpace - 1;
                try {
                    String Str = input.substring(leftTo + 1);
                    if (Str.length() > 1 && !Str.contains(" "))
                        presenter.getHashTags(Str.substring(1));
                } catch (Exception e) {

                }
            }
        });

        // Registered after setDataItems ran, so restoring a draft's location there does not open
        // the picker. Turning the switch on opens the Places autocomplete with request code 200,
        // handled in onActivityResult; turning it off drops the location.
        locationTagSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Set the fields to specify which types of place data to
                    // return after the user has made a selection.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
                    Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(getActivity());
                    startActivityForResult(intent, 200);
                } else {
                    // Resetting the label to "Location" matters: the exit checks treat that exact
                    // text as "no location" when the draft had none.
                    locationText.setText("Location");
                    addressText = "";
                    latitude = "";
                    longitude = "";
                    warning.setVisibility(View.GONE);
                    isLocationSelected = false;
                    isLocationchanged = false;
                }
            }
        });
        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause();
        // Each dismiss is wrapped because the dialog field may still be null or its window gone;
        // the exception is ignored.
        try {
            currentDialog.dismiss();
        } catch (Exception e) {

        }
        try {
            datePickerDialog.dismiss();
        } catch (Exception e) {

        }

        try {
            timePickerDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @androidx.annotation.Nullable
    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }


    /**
     * ButterKnife runs this after the switch toggled, so isChecked is the new state. With a token,
     * turning it on shows the page spinner with "Wall" first; without one the switch snaps back
     * and either a reconnect dialog for an expired token or a fresh login starts, and
     * socialNetworkSuccess("facebook") is what turns it back on.
     */
    @OnClick(R.id.sw_facebook)
    void onFacebookClick() {
        if (swFacebook.isChecked()) {
            if (hasFacebookToken) {
                swFacebook.setChecked(true);
                isFacebookSelected = true;
                layoutFb.setVisibility(View.VISIBLE);
                hintAdapter = new HintAdapter(getContext(), R.layout.spinner_item, fbPageNameList);
                spinnerFacebook.setAdapter(hintAdapter);
                spinnerFacebook.setSelection(0);
                hintAdapter.notifyDataSetChanged();
            } else {
                swFacebook.setChecked(false);
                networkSlug = "facebook";
                if (hasFacebookTokenExpired) {
                    showDailogForTokenExpiration("Your Facebook token has expired. Please reconnect..", "facebook");
                } else {
                    facebookLoginWithSdk("facebook");
                }
            }
        } else {
            // Clearing isWallPosting re-allows scheduling, which onScheduleClick refuses while it
            // is set.
            isWallPosting = false;
            swFacebook.setChecked(false);
            isFacebookSelected = false;
            layoutFb.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a fresh Facebook login: logging out first drops the current session, then read and
     * publish permissions are requested. The handler chained here fetches the profile, then the
     * user's pages, then the granted permissions, and finally registers the network with
     * presenter.sendNetworkData. Results reach it through onActivityResult and callbackManager.
     */
    private void facebookLoginWithSdk(String slug) {
        this.isfacebookCancelled = false;
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        LoginManager.getInstance().logInWithPublishPermissions(this, publishPermissions);
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (!isfacebookCancelled) {
                    // isCallback makes onActivityResult stop forwarding further successful
                    // Facebook results to this callback manager.
                    isCallback = true;
                    AccessToken accessToken = loginResult.getAccessToken();
                    /**
                     * Access Token
                     */
                    token = accessToken.getToken().toString();
                    // The expiry is rebuilt from Date.toString() with its US-locale pattern and
                    // reformatted with an unpadded month, day and hour but two-digit minutes and
                    // seconds: month 3, day 5, 9:07:03 ends in "-3-5 9:07:03".
                    String expset_fb_accesstoken = loginResult.getAccessToken().getDataAccessExpirationTime().toString();
                    DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
                    Date dateConverting = null;
                    try {
                        dateConverting = formatter.parse(expset_fb_accesstoken);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(dateConverting);
                    String formateddate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-"
                            + cal.get(Calendar.DATE) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":"
                            + String.format("%02d", cal.get(Calendar.MINUTE)) + ":"
                            + String.format("%02d", cal.get(Calendar.SECOND));
                    // Graph /me request for the fields set in the bundle below; the nested
                    // requests run in sequence, each started from the previous one's completion.
                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {
                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {
                                    // All profile fields are reset first so values from an earlier
                                    // login do not carry over; each is then read in its own try,
                                    // so one missing key leaves only that field empty, and email
                                    // falls back to a single space.
                                    email = "";
                                    name = "";
                                    provider_id = "";
                                    username = "";
                                    gender = "";
                                    dob = "";
                                    age_range = "";
                                    location = "";
                                    hometown = "";
                                    JSONObject fbjson = response.getJSONObject();
                                    try {
                                        email = fbjson.getString("email");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        email = " ";
                                    }
                                    try {
                                        name = fbjson.getString("name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        name = "";
                                    }
                                    try {
                                        provider_id = response.getJSONObject().getString("id");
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
                                        JSONObject ageRange = fbjson.getJSONObject("age_range");
                                        age_range = ageRange.optString("min");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        JSONObject location1 = fbjson.getJSONObject("location");
                                        location = location1.optString("name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        JSONObject hometown1 = fbjson.getJSONObject("hometown");
                                        hometown = hometown1.optString("name");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    expires_at = formateddate;
                                    expires_in = "";
                                    refresh_token = "";
                                    nickname = "";
                                    token_secret = "";
                                    Slug = slug;
                                    // Lists the pages the user manages; each entry becomes an
                                    // FbPageModel with its page access token, category, name and
                                    // id. The list is cleared first because the same models field
                                    // is reused across logins.
                                    String graphPath = "/" + provider_id + "/accounts";
                                    new GraphRequest(
                                            AccessToken.getCurrentAccessToken(),
                                            graphPath,
                                            null,
                                            HttpMethod.GET,
                                            new GraphRequest.Callback() {
                                                public void onCompleted(GraphResponse response) {
                                                    facebookPageModel.clear();
                                                    JSONObject result = response.getJSONObject();
                                                    try {
                                                        JSONArray data = result.getJSONArray("data");
                                                        int i = 0;
                                                        while (i < data.length()) {
                                                            JSONObject jsonObject = data.getJSONObject(i);
                                                            String access_token = jsonObject.optString("access_token");
                                                            String page_name = jsonObject.optString("name");
                                                            String page_id = jsonObject.optString("id");
                                                            String category = jsonObject.getString("category");
                                                            facebookPageModel.add(new FbPageModel(access_token, category, page_name, page_id));
                                                            i++;
                                                        }

                                                        new GraphRequest(
                                                                AccessToken.getCurrentAccessToken(),
                                                                "/" + provider_id + "/permissions",
                                                                null,
                                                                HttpMethod.GET,
                                                                new GraphRequest.Callback() {
                                                                    public void onCompleted(GraphResponse response) {
                                                                        // Maps each permission name to its status. If any
                                                                        // page permission checked here is not "granted", the
                                                                        // page list is replaced by an empty one, leaving
                                                                        // only "Wall". A permission absent from the response
                                                                        // makes map.get return null; that exception is
                                                                        // caught and the fetched pages are kept.
                                                                        FbPermissions handler = new Gson().fromJson(response.getRawResponse(), FbPermissions.class);
                                                                        ArrayList<FbPermissions.FbPermission> permissions = handler.getData();
                                                                        Map<String, String> map = new HashMap<String, String>();
                                                                        for (int i = 0; i < permissions.size(); i++) {
                                                                            map.put(permissions.get(i).getPermission(), permissions.get(i).getStatus());
                                                                        }
                                                                        try {
                                                                            if (!(map.get("pages_show_list").equals("granted") && map.get("pages_read_engagement").equals("granted") && map.get("pages_manage_metadata").equals("granted") && map.get("pages_manage_ads").equals("granted") && map.get("manage_pages").equals("granted") && map.get("pages_read_user_content").equals("granted") && map.get("pages_manage_posts").equals("granted") && map.get("pages_manage_engagement").equals("granted") && map.get("publish_video").equals("granted"))) {
                                                                                facebookPageModel = new ArrayList<>();
                                                                            }
                                                                        } catch (Exception e) {

                                                                        }

                                                                        // Rebuilds the spinner names with "Wall" at index 0,
                                                                        // so position p still maps to fbPageList index p -
                                                                        // 1.
                                                                        fbPageList = facebookPageModel;
                                                                        fbPageNameList = new ArrayList<>();
                                                                        for (FbPageModel name : fbPageList) {
                                                                            fbPageNameList.add(name.getName());
                                                                        }
                                                                        fbPageNameList.add(0, "Wall");
                                                                        // Registers the network with the presenter together
                                                                        // with the page models and profile details; the
                                                                        // profile picture argument is null for Facebook.
                                                                        presenter.sendNetworkData(Slug, token, name, username, email, null, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, facebookPageModel, null, gender, dob, age_range, location, hometown);
                                                                    }
                                                                }
                                                        ).executeAsync();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                    ).executeAsync();
                                }
                            });
                    Bundle bundle = new Bundle();
                    bundle.putString("fields", "id,name,email,link,birthday,gender,location,age_range,hometown");
                    request.setParameters(bundle);
                    request.executeAsync();
                }
            }

            // Cancel only raises the flag; the click handler has already reverted the switch.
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

    /**
     * Pinterest can be selected only when at least one board is known; with a token but no boards
     * the switch reverts and a toast explains why.
     */
    @OnClick(R.id.sw_pinterest)
    void onPinterestClick() {
        if (swPinterest.isChecked()) {
            if (hasPinterestToken) {
                if (pintrestBoardList.size() > 0) {
                    swPinterest.setChecked(true);
                    isPinterestSelected = true;
                    layoutPinterest.setVisibility(View.VISIBLE);
                    spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, pintrestBoardList);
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

    /**
     * Logs in through the Pinterest SDK with public read and write and relationship scopes;
     * success goes on to pinterestLoginData. A failure whose message contains "PDK: authentication
     * failed" is ignored silently, any other shows a toast.
     */
    private void LoginPinterestWithWeb(String slug) {
        List<String> scope = new ArrayList<String>();
        scope.add(PDKClient.PDKCLIENT_PERMISSION_READ_PUBLIC);
        scope.add(PDKClient.PDKCLIENT_PERMISSION_WRITE_PUBLIC);
        scope.add(PDKClient.PDKCLIENT_PERMISSION_READ_RELATIONSHIPS);
        scope.add(PDKClient.PDKCLIENT_PERMISSION_WRITE_RELATIONSHIPS);
        pdkClient.login(getContext(), scope, new PDKCallback() {
            @Override
            public void onSuccess(PDKResponse response) {
                // User has successfully logged in, handle success response
                Log.d(getClass().getName(), response.getData().toString());
                String name = response.getData().toString();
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


    /**
     * Fetches the Pinterest profile, fills the shared login fields, then fetches the boards and
     * registers the network with presenter.sendNetworkData, passing the boards as models; the
     * token is taken from pdkClient.
     */
    private void pinterestLoginData(String access_token) {
        String PDK_FIELDS = "id,image,username,counts,created_at,first_name,last_name,bio,url";
        PDKClient.getInstance().getMe(PDK_FIELDS, new PDKCallback() {
            @Override
            public void onSuccess(PDKResponse response) {
                Log.d(getClass().getName(), response.getUser().toString());
                token = pdkClient.getAccessToken();
                Slug = "pinterest";
                PDKUser user = response.getUser();
                token_secret = "";
                expires_at = "";
                expires_in = "";
                refresh_token = "";
                profilePicUrl = "";
                email = "";
                try {
                    username = user.getUsername();
                    nickname = user.getFirstName();
                    provider_id = user.getUid();
                    name = user.getFirstName();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                /**
                 * Get Pinterest Board
                 */
                pdkClient.getMyBoards("id,name", new PDKCallback() {
                    @Override
                    public void onSuccess(PDKResponse response) {
                        hideProgress();
                        boardList = response.getBoardList();
                        Log.v("pinterestCheck", "onSuccess");
                        Log.v("pinterestCheck", "pinterestPageModel.clear()");
                        pinterestPageModel.clear();
                        // Board names are rebuilt from the fresh list; with zero boards a toast
                        // shows, pintrestBoardList keeps its previous contents and an empty model
                        // list is still sent. The outer name field, not the loop variable, is what
                        // sendNetworkData receives.
                        if (boardList.size() > 0) {
                            for (int i = 0; i < boardList.size(); i++) {
                                String name;
                                name = boardList.get(i).getName();
                                pinterestPageModel.add(new PinterestBoardModel(name));
                            }
                            pintrestBoardList = new ArrayList<>();
                            if (pinterestPageModel.size() > 0) {
                                for (PinterestBoardModel name : pinterestPageModel) {
                                    pintrestBoardList.add(name.getBoard());
                                }
                            } else {
                                pintrestBoardList = null;
                            }

                        } else
                            Toast.makeText(FacebookSdk.getApplicationContext(), "You don't have any boards to pin image.", Toast.LENGTH_SHORT).show();
                        Log.v("pinterestCheck", "before sending data to server");
                        presenter.sendNetworkData(Slug, token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, pinterestPageModel, null, null, null, null, null);
                    }

                    @Override
                    public void onFailure(PDKException exception) {
                        // A failed board fetch marks Pinterest as not connected and dims its icon.
                        hasPinterestToken = false;
                        ivPinterest.setAlpha(0.5f);
                        Log.v("pinterestCheck", "onFailure");
                    }
                });
            }

            @Override
            public void onFailure(PDKException exception) {
                // An error occurred
            }
        });
    }

    /**
     * Twitter has no expiry handling here: a stored verified network counts as a usable token.
     */
    @OnClick(R.id.sw_twitter)
    void onTwitterClick() {
        if (swTwitter.isChecked()) {
            if (hasTwitterToken) {
                swTwitter.setChecked(true);
                isTwitterSelected = true;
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

    /**
     * Any pending authorization is cancelled first; the authorize result comes back through
     * onActivityResult, where request code 140 is forwarded to this client.
     */
    private void loginWithTwitterSdk(String networkSlug) {
        final String twitter = networkSlug;
        client.cancelAuthorize();
        client.authorize(getActivity(), new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                fetchTwitterEmail(session, twitter);
            }

            @Override
            public void failure(TwitterException e) {
                Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Token, secret, user name and id are read from the session before the async email request,
     * and the network is registered only if that request succeeds; a failure shows a toast and
     * nothing is sent.
     */
    public void fetchTwitterEmail(final TwitterSession twitterSession, String slug) {
        final String token = (twitterSession.getAuthToken()).token;
        final String username = twitterSession.getUserName().toString();
        final String provider_id = String.valueOf(twitterSession.getUserId());
        final String token_secret = (twitterSession.getAuthToken()).secret;
        final String nickname = twitterSession.getUserName().toString();

        client.requestEmail(twitterSession, new Callback<String>() {
            @Override
            public void success(Result<String> result) {
                String userEmail = result.data;
                presenter.sendNetworkData(slug, token, "", username, userEmail, "", "", "", "", provider_id, nickname, token_secret, null, null, null, null, null, null, null);
            }

            @Override
            public void failure(TwitterException exception) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same pattern as Facebook: an expired LinkedIn token shows the reconnect dialog, otherwise
     * the web login dialog opens.
     */
    @OnClick(R.id.sw_linkedin)
    void onLinkedInClick() {
        if (swLnkedIn.isChecked()) {
            if (hasLinkedinToken) {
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

    /**
     * Opens the LinkedIn OAuth web dialog with client id, secret and redirect from resources;
     * clearing its cookie first forces a fresh sign-in. Only setAccessToken is acted on, passing
     * the token, refresh token and lifetime to getLinkedInUserInfo.
     */
    private void loginWithLinkedInWeb(String slug) {
        final String networkSlug = slug;
        LinkedInAuthDialog dialog = new LinkedInAuthDialog(getContext());
        dialog.clearAuthCookie();
        dialog.setup(getString(R.string.linked_in_client_id),
                getString(R.string.linked_in_client_secrete),
                getString(R.string.linked_in_redirect_uri),
                getActivity());
        dialog.setupToolbar();
        dialog.setLinkedInRequest(new LinkedInRequest() {
            @Override
            public void requestAccessToken(String accessToken, Map<String, String> params) {

            }

            @Override
            public void setAccessToken(String accessToken, String refresh_token, int expires_in) {
                getLinkedInUserInfo(accessToken, networkSlug, refresh_token, expires_in);
            }
        });
        dialog.show();
    }

    /**
     * Resets the shared login fields for LinkedIn, computes a local expiry, then fetches the
     * member profile with a bearer header and registers the network.
     */
    private void getLinkedInUserInfo(String accessToken, String networkSlug, String refresh_token, int expires_in) {
        String url = "Bearer " + accessToken;
        this.token = accessToken;
        this.username = "";
        this.provider_id = "";
        this.token_secret = "";
        this.name = "";
        this.email = "";
        this.Slug = networkSlug;
        expires_at = "";
        this.expires_in = String.valueOf(expires_in);
        this.refresh_token = refresh_token;
        profilePicUrl = "";
        nickname = "";
        // The expiry is stored as now plus 59 days in "yyyy-MM-dd HH:mm:ss", the same pattern
        // setupShareIcons parses to decide whether the LinkedIn token has expired.
        try {
            Date c = new Date();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 59);
            Date resultdate = cal.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            expires_at = sdf.format(resultdate);
        } catch (Exception e) {
        }
        linkedInAPIService.getUser(url).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> responseAPI) {
                Log.v("LinkedIn Success", responseAPI.toString());
                try {
                    JsonObject jsonObject = responseAPI.body().getAsJsonObject();
                    // toString() of a JSON string element keeps its quotes, so the regex strips
                    // one leading and one trailing quote: "\"abc\"" becomes abc. A missing field
                    // throws, leaving that field and the later ones at their reset values.
                    name = jsonObject.get("localizedFirstName").toString().replaceAll("^\"|\"$", "");
                    provider_id = jsonObject.get("id").toString().replaceAll("^\"|\"$", "");
                    username = jsonObject.get("vanityName").toString().replaceAll("^\"|\"$", "");
                    profilePicUrl = "";
                } catch (Exception e) {

                }
                // Registration happens only when the body is a JSON object; otherwise a toast asks
                // to try again.
                if (responseAPI.body().getAsJsonObject() != null) {
                    presenter.sendNetworkData(Slug, token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null, null);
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
     * Instagram cannot be combined with scheduling: while a schedule is set the switch is forced
     * off with a message, and onScheduleClick refuses to schedule while this switch is on.
     */
    @OnClick(R.id.sw_instagram)
    void onInstagramClick() {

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

    /**
     * Opens the Instagram OAuth web dialog asking for user_profile and user_media with an
     * authorization code response; the dialog passes a URL and form parameters, which
     * requestInstagramAccessToken posts.
     */
    private void loginWithInstagramWeb(String slug) {
        InstagramAuthDialog dialog = new InstagramAuthDialog(getContext());
        dialog.clearAuthCookie();
        dialog.setup(getString(R.string.instagram_client_id),
                getString(R.string.instagram_client_secret),
                getString(R.string.instagram_redirect_uri),
                "user_profile,user_media",
                "code");
        dialog.setupToolbar();
        dialog.setInstagramRequest(new InstagramRequest() {
            @Override
            public void requestAccessToken(String accessToken, Map<String, String> params) {
                requestInstagramAccessToken(accessToken, params);
            }
        });
        dialog.show();
    }

    /**
     * Posts the parameters as a form to the URL given in the first argument and reads access_token
     * and user_id from the JSON reply.
     */
    private void requestInstagramAccessToken(String accessToken, Map<String, String> params) {
        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        RequestBody formBody;
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : entrySet) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        formBody = formBuilder.build();
        Request request = new Request.Builder()
                .url(accessToken)
                .post(formBody)
                .build();
        OkHttpClient client = new OkHttpClient.Builder().build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                // OkHttp calls back on a background thread, so the reply is handled on the UI
                // thread before shared fields and the presenter are touched. A network failure
                // does nothing.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String jsonData = response.body().string();
                final String finalJsonData = jsonData;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject response = new JSONObject(finalJsonData);
                            token = response.getString("access_token");
                            provider_id = response.getString("user_id");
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

                        // The short-lived token from the code exchange is swapped for a long-lived
                        // one before the user is registered.
                        getLongLiveToken(token);
                    }
                });
            }
        });
    }

    /**
     * Exchanges the token through the ig_exchange_token grant, records a local expiry of now plus
     * 59 days, then fetches the user. A reply without a body or a failed call ends the flow with
     * no message.
     */
    public void getLongLiveToken(String access_token) {
        Client.setClient();
        Retrofit retrofit = Client.getClient("https://graph.instagram.com/");
        InstagramApiService service = retrofit.create(InstagramApiService.class);
        Call<InstagramTokenModel> call = service.getLongliveToken("ig_exchange_token", getString(R.string.instagram_client_secret), access_token);
        call.enqueue(new retrofit2.Callback<InstagramTokenModel>() {
            @Override
            public void onResponse(Call<InstagramTokenModel> call, Response<InstagramTokenModel> response) {
                if (response.body() == null) {
                    return;
                }
                String long_token = response.body().getAccess_token();
                String expires_at = "";
                try {
                    Date c = new Date();
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DATE, 59);
                    Date resultdate = cal.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    expires_at = sdf.format(resultdate);
                } catch (Exception e) {
                }
                EditDraftFragment.this.expires_at = expires_at;
                fetchInstagramUserInfo(long_token);
            }

            @Override
            public void onFailure(Call<InstagramTokenModel> call, Throwable t) {

            }
        });
    }

    /**
     * Reads id and username with the long-lived token and registers Instagram with it; if the body
     * is missing, the earlier provider_id and username stay. A failed call sends nothing.
     */
    public void fetchInstagramUserInfo(String access_token) {
        showProgress();
        String fields = "id,username";
        Client.setClient();
        Retrofit retrofit = Client.getClient("https://graph.instagram.com/");
        InstagramApiService service = retrofit.create(InstagramApiService.class);
        Call<InstagramUserModel> call = service.getMedia(fields, access_token);
        call.enqueue(new retrofit2.Callback<InstagramUserModel>() {
            @Override
            public void onResponse(Call<InstagramUserModel> call, Response<InstagramUserModel> response) {
                try {
                    InstagramUserModel user = response.body();
                    provider_id = user.getId();
                    username = user.getUsername();
                } catch (Exception e) {

                }
                presenter.sendNetworkData(Slug, access_token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, null, null, null, null, null, null);
            }

            @Override
            public void onFailure(Call<InstagramUserModel> call, Throwable t) {
            }
        });
    }

    /**
     * Reconnect prompt for expired tokens; OK reruns the login named by naetworkName, passing the
     * networkSlug field that the click handler set just before.
     */
    private void showDailogForTokenExpiration(String msg, String naetworkName) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Uh oh!")
                .content(msg)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("OK")
                .onPositive((dialog, positive) -> {
                    if (naetworkName.equals("linkedin")) {
                        loginWithLinkedInWeb(networkSlug);
                    } else if (naetworkName.equals("facebook")) {
                        facebookLoginWithSdk(networkSlug);
                    }
                    currentDialog.dismiss();
                })
                .show();

    }

    /**
     * Names for the Facebook spinner, with "Wall" at index 0 followed by the page names in
     * fbPageList order; built in setupShareIcons and after a Facebook login.
     */
    List<String> fbPageNameList;

    /**
     * Restores the draft into the views and switch flags. A draft without media hides the pager,
     * the add-media controls and the Pinterest and Instagram rows, and drops those two networks
     * from the selection, since the posting checks refuse text alone for them.
     */
    private void setDataItems(DraftListResponse draftListResponse) {

        if (draftListResponse.getMediaList().size() == 0) {
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            ImgAddPhoto.setVisibility(View.GONE);
            constLayoutPinterest.setVisibility(View.GONE);
            constLayoutInsta.setVisibility(View.GONE);
            tvAddPhoto.setVisibility(View.GONE);

        } else if (draftListResponse.getMediaList().size() > 0) {
            etStatus.setDropDownHeight(220);

            ImgAddPhoto.setVisibility(View.VISIBLE);
            tvAddPhoto.setVisibility(View.VISIBLE);

            // With media, the paths are copied into returnMediaList and shown in the pager, with
            // the indicator following the pager.
            returnMediaList = new ArrayList<>();
            for (Media media : draftListResponse.getMediaList()) {
                returnMediaList.add(media.getMedia());
            }

            for (String path : returnMediaList) {
                if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
                    break;
                }
            }

            viewPagerAdapter = new ViewPagerAdapter(getContext());
            viewPagerAdapter.addImage(returnMediaList, iEditDraftView);
            viewPager.setAdapter(viewPagerAdapter);
            indicator.setViewPager(viewPager);
        }
        if (draftListResponse.getMessage() != null) {
            etStatus.setText(draftListResponse.getMessage().trim());
            textLength = etStatus.getText().length() + "/" + "280";
            tvPostLength.setText(etStatus.getText().length() + "/" + "280");
        }

        // A non-empty address turns location on; setting the switch here does not launch the
        // picker because its listener is attached later in onCreateView.
        if (draftListResponse.getAddress() != null && draftListResponse.getAddress().equals("") == false) {
            isLocationSelected = true;
            latitude = draftListResponse.getLatitude();
            longitude = draftListResponse.getLongitude();
            addressText = draftListResponse.getAddress();
            locationText.setText(draftListResponse.getAddress());
            locationTagSwitch.setChecked(true);
            warning.setVisibility(View.VISIBLE);
        } else {
            locationText.setText("Location");
            warning.setVisibility(View.GONE);
        }

        // Draft networks seed selectedNetworks, but a switch is only set for networks that are
        // also connected.
        for (NetworkStatus networks : draftListResponse.getNetworksList()) {
            selectedNetworks.add(networks.getSlug());
            if (draftListResponse.getMediaList().size() == 0) {
                if (selectedNetworks.contains("pinterest")) {
                    selectedNetworks.remove("pinterest");
                }
                if (selectedNetworks.contains("instagram")) {
                    selectedNetworks.remove("instagram");
                }
            }
        }

        if (connectedNetworks.contains("twitter")) {
            if (selectedNetworks.contains("twitter")) {
                swTwitter.setChecked(true);
                isTwitterSelected = true;
            } else {
                swTwitter.setChecked(false);
                isTwitterSelected = false;
            }
        }

        if (connectedNetworks.contains("linkedin")) {
            // LinkedIn is restored only if its token is not marked expired; Facebook below follows
            // the same rule.
            if (selectedNetworks.contains("linkedin") && hasLinkedinTokenExpired == false) {
                swLnkedIn.setChecked(true);
                isLinkedInSelected = true;
            } else {
                swLnkedIn.setChecked(false);
                isLinkedInSelected = false;
            }
        }

        if (connectedNetworks.contains("facebook")) {
            if (selectedNetworks.contains("facebook") && hasFacebookTokenExpired == false) {
                isFacebookSelected = true;
                // A blank page name means the draft targeted the wall, so spinner position 0 is
                // chosen; otherwise the page is found by name and its position selected. A name
                // with no match leaves the layout hidden and the switch unchanged.
                String pageName = draftListResponse.getPage_name();
                if (pageName.equals("") == false) {
                    for (int i = 0; i < fbPageNameList.size(); i++) {
                        if (fbPageNameList.get(i).equals(pageName)) {
                            layoutFb.setVisibility(View.VISIBLE);
                            swFacebook.setChecked(true);
                            spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, fbPageNameList);
                            spinnerFacebook.setAdapter(spinnerAdapter);
                            spinnerFacebook.setSelection(i);
                            break;
                        }
                    }
                } else {
                    layoutFb.setVisibility(View.VISIBLE);
                    swFacebook.setChecked(true);
                    spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, fbPageNameList);
                    spinnerFacebook.setAdapter(spinnerAdapter);
                    spinnerFacebook.setSelection(0);
                }
            } else {
                swFacebook.setChecked(false);
                isFacebookSelected = false;
            }
        }

        if (connectedNetworks.contains("pinterest")) {
            if (selectedNetworks.contains("pinterest")) {
                // The draft's board is matched by name in pintrestBoardList; an empty board name
                // drops Pinterest from the selection.
                String pinterestBoard = draftListResponse.getBoards();
                if (!pinterestBoard.isEmpty()) {
                    for (int i = 0; i < pintrestBoardList.size(); i++) {
                        if (pintrestBoardList.get(i).equals(pinterestBoard)) {

                            layoutPinterest.setVisibility(View.VISIBLE);
                            swPinterest.setChecked(true);
                            isPinterestSelected = true;
                            spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, pintrestBoardList);
                            spinnerPinterest.setAdapter(spinnerAdapter);
                            spinnerPinterest.setSelection(i);
                            break;
                        }
                    }
                } else {
                    selectedNetworks.remove("pinterest");
                    swPinterest.setChecked(false);
                    isPinterestSelected = false;
                }


            } else {
                swPinterest.setChecked(false);
                isPinterestSelected = false;
            }
        }

        if (connectedNetworks.contains("instagram")) {
            if (selectedNetworks.contains("instagram")) {
                swInstagram.setChecked(true);
                isInstagramSelected = true;
            } else {
                swInstagram.setChecked(false);
                isInstagramSelected = false;
            }
        }
    }

    /**
     * Menu item 1 starts visible but disabled and item 0 hidden; hideMenu swaps them as scheduling
     * turns on or off. The back arrow runs the same change check as handledBackPressed.
     */
    private void setuptoolbar() {
        toolbar.setTitle("Edit Draft");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_white));
        toolbar.inflateMenu(R.menu.menu_schedule);
        toolbar.getMenu().getItem(1).setVisible(true);
        toolbar.getMenu().getItem(0).setVisible(false);
        toolbar.getMenu().getItem(1).setEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager's list is read statically from ViewPagerAdapter; media are classified
                // by extension, videos by a ".mp4" substring, to count images and videos.
                returnMediaListUpdated = ViewPagerAdapter.getList();
                if (returnMediaListUpdated.size() > 0) {
                    isImageContains = false;
                    isVideoContains = false;
                    videoCount = 0;
                    for (int i = 0; i < returnMediaListUpdated.size(); i++) {
                        if (returnMediaListUpdated.get(i).endsWith(".jpg") || returnMediaListUpdated.get(i).endsWith(".JPG") || returnMediaListUpdated.get(i).endsWith(".png") ||
                                returnMediaListUpdated.get(i).endsWith(".PNG") || returnMediaListUpdated.get(i).endsWith(".JPEG") || returnMediaListUpdated.get(i).endsWith(".jpeg")) {
                            isImageContains = true;
                        } else if (returnMediaListUpdated.get(i).contains(".mp4") || returnMediaListUpdated.get(i).contains(".MP4")) {
                            isVideoContains = true;
                            videoCount++;
                        }
                    }
                }
                String draftAddress;
                if (draftListResponse.getAddress() != null && !draftListResponse.getAddress().isEmpty()) {
                    draftAddress = draftListResponse.getAddress();
                } else {
                    draftAddress = "Location";
                }
                String draftMessage = draftListResponse.getMessage() != null ? draftListResponse.getMessage().trim() : "";
                String locationName = locationText.getText().toString();
                // isMediaCountEdited: the media count differs and either media remain or the text
                // is still the unchanged non-empty draft text. isMessageEdited: same non-zero
                // count but different text. Example: a draft with 2 images now holding 1 is
                // edited; a draft with 1 image whose image and text were both removed counts as
                // unchanged and leaves without a prompt.
                boolean isMediaCountEdited = returnMediaListUpdated.size() != draftListResponse.getMediaList().size() && ((!returnMediaListUpdated.isEmpty()) || (returnMediaListUpdated.isEmpty() && statuschange.equals(draftMessage) && !statuschange.isEmpty()));
                boolean isMessageEdited = (returnMediaListUpdated.size() == draftListResponse.getMediaList().size()) && returnMediaListUpdated.size() != 0 && !statuschange.equals(draftMessage);
                // Mixed image and video, or more than one video, cannot be saved; the dialog shown
                // discards the edits and closes on OK.
                if (isVideoContains && isImageContains) {
                    String message = "You can no longer draft both Image and Video";
                    showDailogFormultipleVideo(message);
                } else if (videoCount > 1) {
                    String message = "You can't draft multiple videos";
                    showDailogFormultipleVideo(message);
                } else if ((statuschange.equals(draftMessage) ||statuschange.isEmpty()) && !isMediaCountEdited && !isMessageEdited && !isLocationchanged && !isMediaChanged && locationName.equals(draftAddress)) {
                    hideKeyboard(view);
                    getActivity().onBackPressed();
                } else {
                    showDraftDailog();
                }
            }
        });

        // Enables menu item 1 after 2000 ms; the try covers the toolbar being gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    toolbar.getMenu().getItem(1).setEnabled(true);
                } catch (Exception e) {

                }
            }
        }, 2000);
        // Post flow for the schedule and share items. The share item is disabled at once, so
        // repeat taps do nothing until a failing check re-enables it; a successful post leaves it
        // disabled.
        toolbar.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == R.id.action_schedule || item.getItemId() == R.id.action_share) {

                if (item.getItemId() != R.id.action_schedule) {
                    item.setEnabled(false);
                }

                // The selection is rebuilt from the switches, replacing the draft's original
                // networks.
                updateSelectedNetworks();

                if (selectedNetworks.size() > 0) {

                    hideKeyboard(getView());
                    clearErrors();

                    // Per-attempt state is reset so the previous attempt's results do not carry
                    // over.
                    validate = false;
                    hasFacebookPostDone = false;
                    selectedNetworkSize = 0;
                    returnMediaListUpdated = ViewPagerAdapter.getList();
                    videoCount = 0;
                    isImageContains = false;
                    isVideoContains = false;

                    if (returnMediaListUpdated.size() > 0) {
                        for (int i = 0; i < returnMediaListUpdated.size(); i++) {
                            if (returnMediaListUpdated.get(i).endsWith(".jpg") || returnMediaListUpdated.get(i).endsWith(".JPG") || returnMediaListUpdated.get(i).endsWith(".png") ||
                                    returnMediaListUpdated.get(i).endsWith(".PNG") || returnMediaListUpdated.get(i).endsWith(".JPEG") || returnMediaListUpdated.get(i).endsWith(".jpeg")) {
                                isImageContains = true;
                            } else if (returnMediaListUpdated.get(i).contains(".mp4") || returnMediaListUpdated.get(i).contains(".MP4")) {
                                isVideoContains = true;
                                videoCount++;
                            }
                        }
                    } else {
                        if (!etStatus.getText().toString().isEmpty() && etStatus.getText().toString().trim().length() > 0) {
                            if (etStatus.getText().toString().isEmpty() || etStatus.getText().toString().trim().length() <= 0) {
                                if (returnMediaListUpdated.size() < 1) {
                                    validate = true;
                                    showDailog("Please select media or enter text");
                                    item.setEnabled(true);
                                }
                            }
                        } else {
                            // No media and blank text: the post is refused and the field cleared.
                            validate = true;
                            showDailog("Please enter description to post");
                            item.setEnabled(true);
                            etStatus.setText(null);
                        }
                    }

                    // Checks run in this order and most skip once validate is set: mixed media,
                    // several videos, then a video with Pinterest or LinkedIn.
                    if (isVideoContains && isImageContains && validate == false) {
                        validate = true;
                        showDailog("You can no longer post both Image and Video on Social Networks.");
                        item.setEnabled(true);
                    } else if (videoCount > 1) {
                        validate = true;
                        showDailog("You can't post multiple videos");
                        item.setEnabled(true);
                    } else if (isVideoContains && (selectedNetworks.contains("pinterest") || selectedNetworks.contains("linkedin"))) {
                        validate = true;
                        showDailog("Unfortunately you cannot post a video to LinkedIn");
                        item.setEnabled(true);
                    }

                    // For a page target the page id comes from fbPageList at fbPagePosition - 1,
                    // because spinner position 0 is "Wall": position 2 selects fbPageList.get(1).
                    if (selectedNetworks.contains("facebook")) {
                        if (isWallPosting == false) {
                            isPagePosting = true;
                            pageId = fbPageList.get(fbPagePosition - 1).getId();
                        } else {
                            isWallPosting = true;
                        }
                    }

                    // Scheduling is refused for the wall, which is posted at once through the
                    // share dialog.
                    if (isWallPosting && isScheduled && validate == false) {
                        validate = true;
                        showDailog("You cannot schedule a post to facebook wall.");
                        item.setEnabled(true);
                    }

                    // Several media are allowed only with Twitter or a Facebook wall or page
                    // target; with Pinterest, LinkedIn or Instagram selected they are refused.
                    if (!selectedNetworks.contains("twitter") && isPagePosting == false && isWallPosting == false && returnMediaListUpdated.size() > 1 && validate == false) {
                        validate = true;
                        showDailog("Unfortunately at the moment you can only post multiple images onto Twitter and Facebook wall/page.");
                        item.setEnabled(true);
                    }

                    if (returnMediaListUpdated.size() > 1) {
                        if (selectedNetworks.contains("pinterest") || selectedNetworks.contains("linkedin") || selectedNetworks.contains("instagram")) {
                            if (validate == false) {
                                validate = true;
                                showDailog("Unfortunately at the moment you can only post multiple images onto Twitter and Facebook wall/page.");
                                item.setEnabled(true);
                            }
                        }
                    }

                    // Per-network caps: more than 4 media with Twitter, or more than 6 on the
                    // Facebook wall, are refused.
                    if (returnMediaListUpdated.size() > 4 && selectedNetworks.contains("twitter") && validate == false) {
                        validate = true;
                        showDailog("You cannot post more than 4 images on Twitter");
                        item.setEnabled(true);
                    }

                    if (returnMediaListUpdated.size() > 6 && isWallPosting && validate == false) {
                        validate = true;
                        showDailog("You cannot post more than 6 images on Facebook Wall");
                        item.setEnabled(true);
                    }

                    if (etStatus.getText().toString().trim().length() < 0 && validate == false) {
                        showDailog("Enter text to compose");
                        item.setEnabled(true);
                    }
                    // Pinterest and Instagram need media; text alone is refused.
                    if (selectedNetworks.contains("pinterest") || selectedNetworks.contains("instagram")) {
                        if (returnMediaListUpdated.size() == 0 && etStatus.getText().toString().trim().length() > 0) {
                            validate = true;
                            showDailog("You cannot post only text to Pinterest and Instagram");
                            item.setEnabled(true);
                        }
                    }
                    // Routing once all checks pass: the wall goes through postStatusNew, whose
                    // share-dialog callback later calls presenter.post; scheduled posts reach
                    // presenter.post with scheduledate_time only when Twitter, LinkedIn, Pinterest
                    // or a Facebook page is selected; otherwise the server post runs at once. The
                    // boolean after the schedule arguments is false here and true only when saving
                    // from the draft dialog.
                    if (validate == false) {
                        if (selectedNetworks.contains("pinterest")) {
                            selectedBoard = pintrestBoardList.get(boardPosition);
                        }
                        if (isWallPosting) {
                            postStatusNew(selectedNetworks);
                        } else if ((!selectedNetworks.contains("twitter") && !selectedNetworks.contains("linkedin") && !selectedNetworks.contains("pinterest") && !selectedNetworks.contains("instagram") && !isPagePosting) || isScheduled) {
                            if ((selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin") || selectedNetworks.contains("pinterest") || isPagePosting) && isScheduled) {
                                if (returnMediaListUpdated.size() > 0) {
                                    if (isImageContains) {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, false, String.valueOf(draftListResponse.getId()));
                                    } else if (isVideoContains) {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, false, String.valueOf(draftListResponse.getId()));
                                    }
                                } else {
                                    presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, false, String.valueOf(draftListResponse.getId()));
                                }
                            }
                        } else if (returnMediaListUpdated.size() > 0) {
                            if (isImageContains) {
                                presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                            } else if (isVideoContains) {
                                presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                            }
                        } else {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                        }

                    }

                } else {
                    // Nothing is selected, so the share item is re-enabled for another try.
                    showDailog("Please select at least one social network to share to");
                    item.setEnabled(true);
                }
                return true;
            }
            return false;
        });


    }


    /**
     * Opens the Facebook share for the "facebook" entry, provided the share has not already
     * completed and there is media or text; the loop stops at that entry either way.
     */
    private void postStatusNew(List<String> allSelectedNetworks) {
        for (String selected : allSelectedNetworks) {
            if (selected.equals("facebook") && hasFacebookPostDone == false) {
                selectedNetworkSize++;
                if (returnMediaListUpdated.size() > 0 || etStatus.getText().toString().trim().length() > 0) {
                    faceBookShareDailog(allSelectedNetworks);
                } else {
                    Toast.makeText(getContext(), "Please select media or enter text", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

    }


    /**
     * postToInstagram uses this to place the caption on the clipboard, since the share intent it
     * sends carries only the media stream; below Honeycomb the older text clipboard API is used.
     */
    private void setClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Alert.showAlert(getActivity(), "Text copied to Clip Board");
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Alert.showAlert(getActivity(), "Text copied to clip board");
        }
    }

    private void clearErrors() {
        etStatus.setError(null);
    }

    /**
     * Rebuilds selectedNetworks from the selection flags in the order of connectedNetworks; a slug
     * not in connectedNetworks is never selected, whatever its flag.
     */
    private void updateSelectedNetworks() {

        selectedNetworks = new ArrayList<>();

        boolean instaCheck = false;

        for (String network : connectedNetworks) {
            if ("facebook".equals(network)) {
                if (isFacebookSelected) {
                    selectedNetworks.add(network);
                }
            } else if ("twitter".equals(network)) {
                if (isTwitterSelected) {
                    selectedNetworks.add(network);
                }
            } else if ("linkedin".equals(network)) {
                if (isLinkedInSelected) {
                    selectedNetworks.add(network);
                }
            } else if ("instagram".equals(network)) {
                if (isInstagramSelected) {
                    instaCheck = true;
                }
            } else if ("pinterest".equals(network)) {
                if (isPinterestSelected) {
                    selectedNetworks.add(network);
                }
            }
        }
        // Instagram always goes last
        if (instaCheck)
            selectedNetworks.add("instagram");


    }


    /**
     * Resets every network to not connected, then derives connectivity from the user record in the
     * local database: each stored slug joins connectedNetworks whether or not it is verified, and
     * only verified ones can set a token flag. The DAO is read synchronously on this thread.
     */
    private void setupShareIcons() {
        ivFacebook.setSelected(false);
        ivTwitter.setSelected(false);
        ivLinkedin.setSelected(false);
        ivInstagram.setSelected(false);
        ivPinterest.setSelected(false);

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
        fbPageList = new ArrayList<>();
        fbPageList.clear();

        for (Network network : SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks()) {
            connectedNetworks.add(network.getSlug());

            // Facebook counts as connected only when the SDK also has a current profile and access
            // token; otherwise it is marked expired, so a tap shows the reconnect dialog.
            if ("facebook".equals(network.getSlug()) && network.getIsVerified()) {

                fbPageList = network.getPages();

                fbPageNameList = new ArrayList<>();
                for (FbPageModel name : fbPageList) {
                    fbPageNameList.add(name.getName());
                }
                fbPageNameList.add(0, "Wall");

                Profile profile;
                profile = Profile.getCurrentProfile();
                accessToken = AccessToken.getCurrentAccessToken();
                if (profile != null && accessToken != null) {
                    hasFacebookToken = true;
                    ivFacebook.setAlpha(1f);
                    hasFacebookTokenExpired = false;
                } else {
                    hasFacebookToken = false;
                    ivFacebook.setAlpha(0.5f);
                    hasFacebookTokenExpired = true;
                }
            } else if ("twitter".equals(network.getSlug()) && network.getIsVerified()) {
                hasTwitterToken = true;
                ivTwitter.setAlpha(1f);
            } else if ("linkedin".equals(network.getSlug()) && network.getIsVerified()) {

                // The LinkedIn expiry is the stored "yyyy-MM-dd HH:mm:ss" string; the literal
                // "NULL" or a time earlier than now marks the token expired.
                String linnkedInExpDate = network.getExpires_at();
                Date calender = Calendar.getInstance().getTime();
                Date resultdate = null;

                if (linnkedInExpDate.equals("NULL")) {
                    hasLinkedinToken = false;
                    ivLinkedin.setAlpha(0.5f);
                    hasLinkedinTokenExpired = true;
                } else {
                    try {
                        resultdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(linnkedInExpDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (calender.compareTo(resultdate) > 0) {
                        hasLinkedinToken = false;
                        ivLinkedin.setAlpha(0.5f);
                        hasLinkedinTokenExpired = true;
                    } else {
                        hasLinkedinToken = true;
                        ivLinkedin.setAlpha(1f);
                        hasLinkedinTokenExpired = false;
                    }
                }
            } else if ("instagram".equals(network.getSlug()) && network.getIsVerified()) {
                hasInstagramToken = true;
                ivInstagram.setAlpha(1f);
            } else if ("pinterest".equals(network.getSlug()) && network.getIsVerified()) {
                // Pinterest counts as connected even with no boards, but onPinterestClick still
                // refuses selection until a board exists; board names are appended to
                // pintrestBoardList.
                pinterestPageModel = network.getBoards();
                hasPinterestToken = true;
                if (pinterestPageModel.size() > 0) {
                    ivPinterest.setAlpha(1f);
                    for (PinterestBoardModel name : pinterestPageModel) {
                        pintrestBoardList.add(name.getBoard());
                    }
                } else {
                    ivPinterest.setAlpha(1f);
                }
            }
        }
    }

    /**
     * Scheduling is refused while Instagram is on or the wall is targeted; turning the switch off
     * clears the schedule and restores the menu items.
     */
    @OnClick(R.id.sw_datetimepicker)
    void onScheduleClick() {
        if (sw_datetimepicker.isChecked()) {

            if (!swInstagram.isChecked() && !isWallPosting) {
                openDatePicker();
            } else {
                sw_datetimepicker.setChecked(false);
                tv_scheduled_date.setText("");
                isScheduled = false;
                isScheduledTimeSet = false;
                Toast.makeText(getContext(), "You cannot schedule a post to instagram and facebook wall", Toast.LENGTH_SHORT).show();
                hideMenu();
            }
        } else {
            sw_datetimepicker.setChecked(false);
            tv_scheduled_date.setText("");
            isScheduled = false;
            isScheduledTimeSet = false;
            hideMenu();
        }
    }

    @OnClick(R.id.tv_scheduled_date)
    void onDateViewClick(View view) {
        openDatePicker();
    }

    /**
     * The dialog opens on the date held by the calendar field, captured when the fragment was
     * created, and limits picks from now to now plus 15778800000 ms. Cancelling before any time
     * was set turns the switch off.
     */
    private void openDatePicker() {
        datePickerDialog = new DatePickerDialog(
                getContext(), R.style.datepicker, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (isScheduledTimeSet == false) {
                    sw_datetimepicker.setChecked(false);
                }
            }
        });
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 15778800000L);
        datePickerDialog.show();
    }

    /**
     * Month is zero-based, so 1 is added and month and day are zero-padded: month index 2 and day
     * 5 give "-03-05" after the year. The time picker then opens at 11:12 in 12-hour view.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        int actualMonth = month + 1;
        scheduleDate = year + "-" + (actualMonth < 10 ? "0" + actualMonth : "" + actualMonth) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
        boolean is24HourView = false;
        int min = 12;
        int hrs = 11;
        timePickerDialog = new TimePickerDialog(
                getContext(), R.style.datepicker, this, hrs, min, is24HourView);
        timePickerDialog.setOnCancelListener(dialogInterface -> {
            if (isScheduledTimeSet == false) {
                sw_datetimepicker.setChecked(false);
            }
        });
        timePickerDialog.show();
    }

    /**
     * Builds "HH:mm:00", so 9:05 becomes "09:05:00", and compares it with now formatted and parsed
     * in the same pattern. Now keeps its seconds, so the current minute is refused once seconds
     * have passed: at 09:05:30 the choice 09:05:00 is earlier. An accepted time shows in the
     * label, sets isScheduled and swaps the menu items.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        scheduleTime = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":00";
        scheduledate_time = scheduleDate + " " + scheduleTime;

        Date d = new Date();
        String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(scheduledate_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            d2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(currentDateTimeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if ((d2.compareTo(d1) > 0)) {
            showDailog("Scheduled date and time cannot be less than or equal to current time");
            sw_datetimepicker.setChecked(false);
            tv_scheduled_date.setText("");
            isScheduled = false;
            isScheduledTimeSet = false;
            hideMenu();
        } else {
            tv_scheduled_date.setText(scheduleDate + " " + scheduleTime);
            isScheduled = true;
            sw_datetimepicker.setChecked(true);
            isScheduledTimeSet = true;
            hideMenu();
        }
    }

    /**
     * Asks for storage and camera permissions; the outcome arrives in onPermissionsGranted or
     * onPermissionsDenied, and the prompts in onShowRationalDialog and onShowSettings.
     */
    @OnClick(R.id.img_photo)
    public void addImageClick(View view) {
        new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    /**
     * Pinterest spinner position, used directly as an index into pintrestBoardList.
     */
    void onFbPinterestSelected(int position) {
        boardPosition = position;
    }

    /**
     * Facebook spinner position: 0 is the wall, any other position a page whose index in
     * fbPageList is position - 1.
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
     * Shows menu item 0 while scheduled and item 1 otherwise, never both.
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


    /**
     * Read permissions requested at Facebook login, matching the profile fields asked of /me;
     * publishPermissions are requested right after them.
     */
    List<String> permissionNeeds = Arrays.asList(
            "email", "public_profile",
            "user_link",
            "user_hometown",
            "user_gender",
            "user_birthday",
            "user_age_range",
            "user_location");

    List<String> publishPermissions = Arrays.asList("publish_video", "manage_pages", "publish_pages");


    /**
     * Downloads one remote media file off the main thread. params[0] is the URL and params[1] the
     * target, and the result is the local path, or null when the download fails. Below Android 10
     * files go to PATH under fixed names, so each download replaces the previous one; from Android
     * 10 a new MediaStore entry is created under DCIM/draft for videos or Pictures/draft for
     * images.
     */
    public class DownloadMedia extends AsyncTask<String, String, String> {
        String slug;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProcessingDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String path = null;
            // slug is stored on the task so onPostExecute can route the result; AsyncTask makes
            // values set here visible there.
            slug = params[1];
            InputStream in = null;
            OutputStream output = null;
            try {
                URL url = new URL(params[0]);
                Uri uri;

                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();

                in = new BufferedInputStream(conection.getInputStream(), 8192);
                // Videos are recognised by ".mp4" in the URL; anything else is saved as an image,
                // named instagramImage.jpg here and instagram.png with an image/png MIME type from
                // Android 10 on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (params[0].contains(".mp4")) {
                        output = new FileOutputStream(PATH + "video.mp4");
                        path = PATH + "video.mp4";
                    } else {
                        output = new FileOutputStream(PATH + "instagramImage.jpg");
                        path = PATH + "instagramImage.jpg";
                    }

                    byte data[] = new byte[1024];
                    int count;
                    while ((count = in.read(data)) != -1) {
                        // writing data to file
                        output.write(data, 0, count);
                    }
                    // flushing output
                    output.flush();
                    // closing streams
                    output.close();
                    in.close();
                } else {
                    String displayName;
                    String relativePath;
                    Uri contentUri;
                    String videoOutputPath;
                    ContentValues values;

                    values = new ContentValues();
                    if (params[0].contains(".mp4")) {
                        displayName = "video.mp4";
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
                        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                        relativePath = Environment.DIRECTORY_DCIM + File.separator + "draft";
                        values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath);
                        contentUri = getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    } else {
                        displayName = "instagram.png";
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                        relativePath = Environment.DIRECTORY_PICTURES + File.separator + "draft";
                        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
                        contentUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    try {
                        output = getContext().getContentResolver().openOutputStream(contentUri);
                        OutputStream outstream = output;
                        // The content Uri is turned into a file path with FileUtils so callers can
                        // build a file Uri from it; path is set only after the copy loop finishes.
                        videoOutputPath = FileUtils.getRealPathFromURI11(getContext(), contentUri);

                        byte data[] = new byte[1024];
                        int count;
                        while ((count = in.read(data)) != -1) {
                            // writing data to file
                            outstream.write(data, 0, count);
                        }
                        path = new File(videoOutputPath).getAbsolutePath();
                        // flushing output
                        outstream.flush();
                        // closing streams
                        outstream.close();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            } finally {
                // closeQuietly tolerates null and already closed streams, covering every exit from
                // the try.
                IOUtils.closeQuietly(output);
                IOUtils.closeQuietly(in);
            }
            return path;
        }


        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            // Facebook targets continue in startFacebookSDK with the downloaded path, every other
            // target in mediaDownloadInstagram.
            mProcessingDialog.dismiss();
            if (slug.contains("facebook")) {
                startFacebookSDK(true, path);
            } else {
                mediaDownloadInstagram(path);
            }

        }
    }

    /**
     * Builds and shows the Facebook share content. It acts only when the SDK has a current profile
     * and a token with public_profile; otherwise nothing happens. isCallback is cleared first so
     * onActivityResult hands the share result to callbackManager.
     */
    private void faceBookShareDailog(List<String> allSelectedNetworks) {
        ivFacebook.setSelected(false);
        isCallback = false;

        List<Bitmap> bitmap = new ArrayList<Bitmap>();
        Profile profile = Profile.getCurrentProfile();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (profile != null && accessToken != null && accessToken.getPermissions().contains("public_profile")) {
            Boolean isVideoDownload = false;
            // Each media path is classified: a remote video is downloaded and shared later from
            // onPostExecute; a local video sets videoURI; a local image is decoded to a bitmap.
            // Picasso then loads every other path, remote images included, and appends each bitmap
            // when it arrives, so only bitmaps already present when the checks below run are
            // shared.
            for (String media : returnMediaListUpdated) {
                selectedPath = media;
                if (selectedPath.contains("https") && (selectedPath.contains(".mp4") || selectedPath.contains(".MP4"))) {
                    isVideoDownload = true;
                    new DownloadMedia().execute(selectedPath, "facebook");
                    continue;
                } else if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
                    videoURI = Uri.fromFile(new File(selectedPath));
                } else if (selectedPath.endsWith(".jpg") || selectedPath.endsWith(".JPG") || selectedPath.endsWith(".png") || selectedPath.endsWith(".PNG") || selectedPath.endsWith(".JPEG") || selectedPath.endsWith(".jpeg")) {
                    File uriFile = new File(selectedPath);
                    selectedImageUri = Uri.fromFile(uriFile);
                    bitmapThumbnail = new BitmapDrawable(getContext().getResources(), uriFile.getAbsolutePath()).getBitmap();
                    if (!selectedPath.contains("https")) {
                        bitmap.add(bitmapThumbnail);
                    }
                }
                Picasso.get().load(selectedPath).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap1, Picasso.LoadedFrom from) {
                        bitmapThumbnail = bitmap1;
                        bitmap.add(bitmapThumbnail);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            }

            // While a remote video downloads, the share and the callback registration happen later
            // in startFacebookSDK.
            if (isVideoDownload == true) {
            } else {
                // Content is chosen in this order: video, several photos, one photo, then text
                // alone as a link share with the text as hashtag; with nothing to share a toast
                // shows.
                if (videoURI != null) {
                    ShareVideo shareVideo = new ShareVideo.Builder()
                            .setLocalUrl(videoURI)
                            .build();
                    if (ShareDialog.canShow(ShareVideoContent.class)) {
                        ShareVideoContent content = new ShareVideoContent.Builder()
                                .setVideo(shareVideo)
                                .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatus.getText().toString()).build())
                                .build();
                        shareDialog.show(content);
                    }
                } else if (bitmap.size() > 1) {
                    List<SharePhoto> photoList = getSharePhotList(bitmap);
                    if (ShareDialog.canShow(SharePhotoContent.class)) {
                        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                                .addPhotos(photoList)
                                .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatus.getText().toString().trim()).build())
                                .build();
                        shareDialog.show(sharePhotoContent);
                        startFacebookSDK(false, "");
                    }
                } else if (bitmapThumbnail != null) {

                    SharePhoto photo = new SharePhoto.Builder()
                            .setBitmap(bitmapThumbnail)
                            .setCaption("ShareFacebook")
                            .build();
                    if (ShareDialog.canShow(SharePhotoContent.class)) {
                        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                                .addPhoto(photo)
                                .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatus.getText().toString().trim()).build())
                                .build();
                        shareDialog.show(sharePhotoContent);
                    }
                } else if (etStatus.getText().toString().trim().length() > 0) {
                    ShareLinkContent content = new ShareLinkContent.Builder().setQuote("share")
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatus.getText().toString().trim()).build())
                            .build();
                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        shareDialog.show(content);
                    }

                } else {
                    Toast.makeText(getContext(), "Text box can't be blank", Toast.LENGTH_SHORT).show();
                }
                startFacebookSDK(false, "");
            }
        }

    }

    /**
     * One SharePhoto per bitmap with a fixed caption, in list order.
     */
    private List<SharePhoto> getSharePhotList(List<Bitmap> bitmapPathList) {
        List<SharePhoto> sharePhotoList = new ArrayList<SharePhoto>();
        for (Bitmap bPath : bitmapPathList) {

            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bPath)
                    .setCaption("ShareFacebook")
                    .build();
            sharePhotoList.add(photo);
        }
        return sharePhotoList;
    }

    /**
     * With a downloaded video it records the path for a later Instagram hand-off and shows the
     * video share; in every case it registers the share callback, which posts to the server
     * networks or ends the flow.
     */
    private void startFacebookSDK(Boolean isVideoDownload, String downloadedVideoPath) {
        if (isVideoDownload == false) {
        } else {
            this.isVideoDownload = isVideoDownload;
            this.downloadedVideoPath = downloadedVideoPath;
            if (downloadedVideoPath != null) {
                videoURI = Uri.fromFile(new File(downloadedVideoPath));
                ShareVideo shareVideo = new ShareVideo.Builder()
                        .setLocalUrl(videoURI)
                        .build();
                if (ShareDialog.canShow(ShareVideoContent.class)) {
                    ShareVideoContent content = new ShareVideoContent.Builder()
                            .setVideo(shareVideo)
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatus.getText().toString().trim()).build())
                            .build();
                    shareDialog.show(content);
                }
            }
        }
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Success posts the whole selection through presenter.post, with the type taken
                // from the media classification done before posting.
                Alert.showAlert(getActivity(), "Posted on Facebook Wall");
                hasFacebookPostDone = true;
                if (selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin") || selectedNetworks.contains("pinterest") || selectedNetworks.contains("facebook") || selectedNetworks.contains("instagram")) {
                    if (returnMediaListUpdated.size() > 0) {
                        if (isImageContains) {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                        } else if (isVideoContains) {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                        }
                    } else {
                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                    }
                } else
                    clearPlaceHolder();
            }

            @Override
            public void onError(FacebookException e) {

                // On error the server post runs only if Twitter, LinkedIn or Pinterest is
                // selected; otherwise the screen closes.
                Log.e("facebook", e.toString());
                Alert.showAlert(getActivity(), "Facebook post error !");
                hasFacebookPostDone = true;
                if (selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin") || selectedNetworks.contains("pinterest")) {
                    if (returnMediaListUpdated.size() > 0) {
                        if (isImageContains) {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                        } else if (isVideoContains) {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                        }
                    } else {
                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                    }
                } else {
                    backPressed = false;
                    clearPlaceHolder();
                }
            }

            @Override
            public void onCancel() {
                // On cancel the same server post runs; without those networks Instagram gets its
                // hand-off if selected, and otherwise the screen closes.
                Alert.showAlert(getActivity(), "Discard post for Facebook");
                hasFacebookPostDone = true;
                if (selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin") || selectedNetworks.contains("pinterest")) {
                    if (returnMediaListUpdated.size() > 0) {
                        if (isImageContains) {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                        } else if (isVideoContains) {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                        }
                    } else {
                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(), false, "", false, String.valueOf(draftListResponse.getId()));
                    }
                } else if (selectedNetworks.contains("instagram")) {
                    instagramSdk();
                } else {
                    backPressed = false;
                    clearPlaceHolder();
                }
            }
        });
    }

    /**
     * Hands each media item to Instagram: remote items are downloaded first (below Android 10 the
     * PATH folder is prepared), or the video downloaded for Facebook is reused; local items set
     * the image or video Uri and open the share at once, once per item.
     */
    private void instagramSdk() {
        for (String path : returnMediaListUpdated) {
            selectedPath = path;
            if (selectedPath.contains("https")) {
                if (isVideoDownload == false) {
                    if (isAndroid11 == false){
                        initFile();
                        new DownloadMedia().execute(selectedPath, "instagram");
                    }else {
                        new DownloadMedia().execute(selectedPath, "instagram");
                    }
                } else {
                    mediaDownloadInstagram(downloadedVideoPath);
                }
                continue;
            } else if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
                videoURI = Uri.fromFile(new File(selectedPath));
            } else if (selectedPath.endsWith(".jpg") || selectedPath.endsWith(".JPG") || selectedPath.endsWith(".png") || selectedPath.endsWith(".PNG") || selectedPath.endsWith(".JPEG") || selectedPath.endsWith(".jpeg")) {
                File uriFile = new File(selectedPath);
                selectedImageUri = Uri.fromFile(uriFile);
            }
            postToInstagram(selectedImageUri, videoURI);
        }
    }

    /**
     * Sets the Uri matching the downloaded file's extension; a null path sets nothing, and
     * postToInstagram then uses whatever Uris were set before, or shows a toast if there are none.
     */
    private void mediaDownloadInstagram(String path) {
        if (path == null) {
        } else if (path.contains(".mp4") || path.contains(".MP4")) {
            videoURI = Uri.fromFile(new File(path));
        } else if (path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".JPEG") || path.endsWith(".jpeg")) {
            File uriFile = new File(path);
            selectedImageUri = Uri.fromFile(uriFile);
        }
        postToInstagram(selectedImageUri, videoURI);
    }

    /**
     * Copies the caption to the clipboard, then sends the media to the Instagram app with
     * ACTION_SEND; when both Uris are set the image wins. The composer is cleared and closed
     * before the share starts. Without the app it closes, asks for an install and opens the store
     * listing.
     */
    private void postToInstagram(Uri instagramImageUri, Uri videoClipUri) {
        if (instagramImageUri == null && videoClipUri == null) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "Please select image or video", Toast.LENGTH_SHORT).show();
        } else {
            if (etStatus.getText().toString().trim().length() > 0) {
                setClipboard(getContext(), etStatus.getText().toString().trim());
            }
            PackageManager pm = getActivity().getPackageManager();
            Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
            if (launchIntent != null) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setPackage("com.instagram.android");
                try {
                    if (selectedImageUri != null) {
                        share.putExtra(Intent.EXTRA_STREAM, instagramImageUri);
                        share.setType("image/*");
                    } else if (videoURI != null) {
                        share.putExtra(Intent.EXTRA_STREAM, videoClipUri);
                        share.setType("video/*");
                    }
                    backPressed = false;
                    clearPlaceHolder();
                    startActivity(share);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                clearPlaceHolder();
                Toast.makeText(getContext(), "Install instagram app to post", Toast.LENGTH_LONG).show();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse("market://details?id=com.instagram.android"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "No app store available", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Ensures the PATH folder exists (mkdir creates one level only) and names a video output file
     * there.
     */
    private void initFile() {
        makeRootDirectory(PATH);
        currentOutputVideoPath = PATH + GetPathFromUri.getVideoFileName();
    }

    public void makeRootDirectory(String filePath) {
        Log.i("makeRootDirectory", "makeRootDirectory=");
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                Log.i("makeRootDirectory", "istrue=" + file.mkdir());
            }
        } catch (Exception e) {
            Log.e("DraftImage", e.getMessage());
        }
    }

    /**
     * Request code 200 is the place picker: OK stores the name and coordinates and marks the
     * location changed; a cancel (0) while no place was ever set turns the switch back off.
     * Afterwards successful results (-1) go to the Twitter client (140), Facebook's callback
     * manager, the Pinterest client or the media picker; non-OK Facebook results still go to
     * callbackManager so cancels reach the login and share callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 200) {
                if (resultCode == Activity.RESULT_OK) {
                    isLocationSelected = true;
                    isLocationchanged = true;
                    locationTagSwitch.setChecked(true);
                    warning.setVisibility(View.VISIBLE);
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    LatLng latLng = place.getLatLng();
                    locationText.setText(place.getName());
                    latitude = String.valueOf(latLng.latitude);
                    longitude = String.valueOf(latLng.longitude);
                    addressText = place.getName();
                } else if (resultCode == 0 && locationText.getText().equals("Location")) {
                    locationTagSwitch.setChecked(false);
                    warning.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
        if (resultCode == -1) {
            if (requestCode == 140) {
                client.onActivityResult(requestCode, resultCode, data);
            } else if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                // Skipped after a successful login, while isCallback is true, until
                // faceBookShareDailog clears it.
                if (this.isCallback == false) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == PDKCLIENT_REQUEST_CODE) {
                pdkClient.onOauthResponse(requestCode, resultCode, data);
            }
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                etStatus.setDropDownHeight(220);

                // Each picked item contributes one path: the cropped path if cut, replaced by the
                // compressed path if compressed; a video uses its path; otherwise the original
                // path, or the real path when the item has no file name.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> listSelect = new ArrayList<>();
                isMediaChanged = true;
                updatedMediaList = returnMediaList;
                for (LocalMedia localMedia : selectList) {
                    String path = "";
                    if (localMedia.isCut()) {
                        path = localMedia.getCutPath();
                        Log.i("MediaPATH", "" + "media.getCutPath()" + localMedia.getCutPath());
                    }
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                        path = localMedia.getPath();
                    }
                    // 原图
                    if (path.isEmpty()) {
                        path = localMedia.getPath();
                        if(localMedia.getFileName() == null) {
                            path = localMedia.getRealPath();
                        }
                    }
                    listSelect.add(path);
                }
                // New items are inserted at index x, their position in the picked list, so they go
                // in front of existing media in pick order: existing [a, b] plus picked [c, d]
                // gives [c, d, a, b]. A video over 100000 KB (length / 1024) shows a message and
                // stops the merge, dropping later picks; a 150 MB file is 153600 KB.
                try {
                    int x = 0;
                    for (String multipleImages : listSelect) {
                        if (multipleImages.endsWith(".mp4")) {
                            mVideoPath = listSelect.get(x);
                            isVideoSelected = true;
                            File f = new File(mVideoPath);
                            long videoLength = f.length() / 1024; // Size in KB
                            int videoSize = Integer.parseInt(String.valueOf(videoLength));
                            if (videoSize > 100000) {
                                String msg = "Sorry! Video should not more than 100mb";
                                showDailog(msg);
                                break;
                            } else {
                                updatedMediaList.add(x, multipleImages);
                            }
                        } else if (multipleImages.endsWith(".png") || multipleImages.endsWith(".PNG") || multipleImages.endsWith(".jpg") || multipleImages.endsWith(".jpeg") || multipleImages.endsWith(".JPEG") || multipleImages.endsWith(".JPG")) {
                            isImageSelected = true;
                            updatedMediaList.add(x, multipleImages);
                        }
                        x++;
                    }
                } catch (Exception e) {

                }

                // The pager receives the merged list again; that list object is returnMediaList
                // itself, so the draft's list now includes the picks.
                if (isVideoSelected && !isImageSelected) {
                    viewPagerAdapter.addImage(updatedMediaList, iEditDraftView);
                    viewPagerAdapter.notifyDataSetChanged();
                } else {
                    viewPagerAdapter.addImage(updatedMediaList, iEditDraftView);
                    viewPagerAdapter.notifyDataSetChanged();
                }
            }
        } else {
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Plain error dialog; OK only dismisses it.
     */
    private void showDailog(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Uh oh!")
                .content(message)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("OK")
                .onPositive((dialog, positive) -> currentDialog.dismiss())
                .show();
    }

    @Override
    public void success(String message) {
        Alert.showAlert(getActivity(), message);
    }

    /**
     * Called after a successful post; a real post with Instagram selected continues to the
     * Instagram hand-off, while a saved draft or any other post clears the composer and closes.
     */
    @Override
    public void postStatusSuccess() {

        hideKeyboard(getView());
        clearErrors();
        if (selectedNetworks.contains("instagram") == true && !isDraft) {
            instagramSdk();
        } else {
            backPressed = false;
            clearPlaceHolder();
        }
    }

    /**
     * Removes the item from returnMediaList and points returnMediaListUpdated at that same list;
     * the indicator is refreshed for the new page count.
     */
    @Override
    public void itemRemove(int position) {
        returnMediaList.remove(position);
        returnMediaListUpdated = returnMediaList;
        indicator.notifyDataSetChanged();
    }

    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        showAlertDailog(permissionInterface, "Need permission to upload photo.");
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        showAlertDailog(permissionInterface, "Need camera permission please enable, Open setting screen?");
    }

    /**
     * Allows at most 8 media in total: with 3 present the gallery may add 5, and with 8 present it
     * refuses. onActivityResult handles the picked items under PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {

        updatedMediaList = returnMediaList;

        if (updatedMediaList.size() > 7) {
            Toast.makeText(getContext(), "You cannot select more than 8 media", Toast.LENGTH_SHORT).show();
            return;
        } else {
            int noOfMediaAllow = 8 - updatedMediaList.size();
            InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(),noOfMediaAllow);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        Toast.makeText(getActivity(), "Permissions Denied.", Toast.LENGTH_LONG).show();
    }

    /**
     * Runs the same change check as the toolbar back arrow. Unchanged: the pager list is cleared
     * and false is returned; changed: the save dialog opens and true is returned; after a delete,
     * or once backPressed was cleared, it returns false at once.
     */
    @Override
    public boolean handledBackPressed() {
        if (backPressed) {
            if (isDraftDelete == false) {
                returnMediaListUpdated = ViewPagerAdapter.getList();

                if (returnMediaListUpdated.size() > 0) {
                    isImageContains = false;
                    isVideoContains = false;
                    videoCount = 0;
                    for (int i = 0; i < returnMediaListUpdated.size(); i++) {
                        if (returnMediaListUpdated.get(i).endsWith(".jpg") || returnMediaListUpdated.get(i).endsWith(".JPG") || returnMediaListUpdated.get(i).endsWith(".png") ||
                                returnMediaListUpdated.get(i).endsWith(".PNG") || returnMediaListUpdated.get(i).endsWith(".jpeg") || returnMediaListUpdated.get(i).endsWith(".JPEG")) {
                            isImageContains = true;
                        } else if (returnMediaListUpdated.get(i).contains(".mp4") || returnMediaListUpdated.get(i).contains(".MP4")) {
                            isVideoContains = true;
                            videoCount++;
                        }
                    }
                }

                String draftAddress;
                if (draftListResponse.getAddress() != null && !draftListResponse.getAddress().isEmpty()) {
                    draftAddress = draftListResponse.getAddress();
                } else {
                    draftAddress = "Location";
                }
                String draftMessage = draftListResponse.getMessage() != null ? draftListResponse.getMessage().trim() : "";
                String locationName = locationText.getText().toString();
                boolean isMediaCountEdited = returnMediaListUpdated.size() != draftListResponse.getMediaList().size() && ((!returnMediaListUpdated.isEmpty()) || (returnMediaListUpdated.isEmpty() && statuschange.equals(draftMessage) && !statuschange.isEmpty()));
                boolean isMessageEdited = (returnMediaListUpdated.size() == draftListResponse.getMediaList().size()) && returnMediaListUpdated.size() != 0 && !statuschange.equals(draftMessage);
                if (isVideoContains && isImageContains) {
                    String message = "You can no longer draft both Image and Video";
                    showDailogFormultipleVideo(message);
                } else if (videoCount > 1) {
                    String message = "You can't draft multiple videos";
                    showDailogFormultipleVideo(message);
                } else if ((statuschange.equals(draftMessage) || statuschange.isEmpty()) && !isMediaCountEdited && !isMessageEdited && !isLocationchanged && !isMediaChanged && locationName.equals(draftAddress)) {
                    if (ViewPagerAdapter.getList().size() != 0) {
                        viewPagerAdapter.clearListData();
                    }
                    backPressed = false;
                } else {
                    showDraftDailog();
                }
            }
            else {
                backPressed = false;
            }
        }

        return backPressed;

    }

    /**
     * Clear data from Placeholder
     */
    private void clearPlaceHolder() {
        // Clears the text and the pager's static list, sets the soft input mode to adjust pan,
        // then leaves the screen. Exceptions are ignored, for example when the fragment is no
        // longer attached.
        try {

            if (etStatus.getText().toString().isEmpty() == false) {
                etStatus.setText(null);
            }
            if (ViewPagerAdapter.getList().size() != 0) {
                viewPagerAdapter.clearListData();
            }

            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            getActivity().onBackPressed();
        } catch (Exception e) {

        }

    }

    /**
     * OK discards the edits and closes: backPressed is cleared first so the following back press
     * is not intercepted.
     */
    private void showDailogFormultipleVideo(String message) {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Uh oh!")
                .content(message)
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("OK")
                .onPositive((dialog, positive) -> {
                    currentDialog.dismiss();
                    backPressed = false;
                    isDraft = false;
                    dialog.dismiss();
                    clearPlaceHolder();
                }).show();
    }

    /**
     * Save prompt on exit. No discards and closes. Yes rebuilds the selection, classifies media
     * and resolves the board and Facebook page as posting does, then sends the draft through
     * presenter.post with the draft flag true, without the posting checks. With no media and empty
     * text nothing is saved and the screen closes.
     */
    private void showDraftDailog() {
        currentDialog = new MaterialDialog.Builder(getActivity())
                .title("Draft")
                .content("Do you want to save the changes?")
                .typeface(fontTypeFaceTitle, fontTypeFaceDesc)
                .positiveText("Yes")
                .negativeText("No")
                .onNegative((dialog, negative) -> {
                    backPressed = false;
                    isDraft = false;
                    dialog.dismiss();
                    clearPlaceHolder();
                    hideKeyboard(getView());
                }).onPositive((dialog, positive) -> {
                    updateSelectedNetworks();
                    isDraft = true;
                    if (returnMediaListUpdated.size() > 0) {
                        isImageContains = false;
                        isVideoContains = false;
                        for (int i = 0; i < returnMediaListUpdated.size(); i++) {
                            if (returnMediaListUpdated.get(i).endsWith(".jpg") || returnMediaListUpdated.get(i).endsWith(".JPG") || returnMediaListUpdated.get(i).endsWith(".png") ||
                                    returnMediaListUpdated.get(i).endsWith(".PNG") || returnMediaListUpdated.get(i).endsWith(".JPEG") || returnMediaListUpdated.get(i).endsWith(".jpeg")) {
                                isImageContains = true;
                            } else if (returnMediaListUpdated.get(i).contains(".mp4") || returnMediaListUpdated.get(i).contains(".MP4")) {
                                isVideoContains = true;
                            }
                        }
                    }

                    if (selectedNetworks.contains("pinterest")) {
                        selectedBoard = pintrestBoardList.get(boardPosition);
                    }

                    if (selectedNetworks.contains("facebook")) {
                        if (isWallPosting == false) {
                            isPagePosting = true;
                            pageId = fbPageList.get(fbPagePosition - 1).getId();
                        } else {
                            isWallPosting = true;
                        }
                    }

                    if (returnMediaListUpdated.size() > 0) {
                        if (isImageContains) {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(), false, "", true, String.valueOf(draftListResponse.getId()));
                        } else if (isVideoContains) {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(), false, "", true, String.valueOf(draftListResponse.getId()));
                        }
                    } else {
                        if (!etStatus.getText().toString().isEmpty()) {
                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString().trim(), selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(), false, "", true, String.valueOf(draftListResponse.getId()));
                        } else {
                            Toast.makeText(FacebookSdk.getApplicationContext(), "You cannot save empty Draft", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            backPressed = false;
                            getActivity().onBackPressed();
                        }
                    }
                    backPressed = false;
                    dialog.dismiss();
                }).show();
    }

    /**
     * Returns true only for move events, consuming drags, so the switch changes state only by a
     * tap, which runs its click handler.
     */
    @OnTouch(R.id.sw_facebook)
    public boolean facebookSwitchStatus(Switch sw_facebook, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE) && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @OnTouch(R.id.sw_instagram)
    public boolean instagramSwitchStatus(Switch sw_instagram, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE) && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @OnTouch(R.id.sw_twitter)
    public boolean twitterSwitchStatus(Switch sw_Twitter, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE) && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @OnTouch(R.id.sw_linkedin)
    public boolean linkedInSwitchStatus(Switch sw_linkedIn, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE) && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @OnTouch(R.id.sw_pinterest)
    public boolean pinterestSwitchStatus(Switch sw_facebook, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE) && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @OnTouch(R.id.sw_datetimepicker)
    public boolean scheduleSwitchStatus(Switch sw_schedule, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE) && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @OnTouch(R.id.sw_location_pick)
    public boolean locationSwitchStatus(Switch sw_location, MotionEvent event) {
        return (event.getAction() == MotionEvent.ACTION_MOVE) && event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    /**
     * Asks the presenter to delete the draft; deleteSuccess then closes the screen.
     */
    @OnClick(R.id.tv_delete)
    public void onDeleteClick(View view) {
        presenter.deleteDraft(draftListResponse.getId());
    }

    /**
     * Supplies EditDraftModule for the dependency injection of the presenter and view fields.
     */
    @androidx.annotation.Nullable
    @Override
    protected List<Object> getModules() {
        return Arrays.asList(new EditDraftModule(this));
    }

    @Override
    public void deleteSuccess(String message, boolean status) {
        // The status decides whether handledBackPressed skips the change check on the back press
        // triggered here.
        isDraftDelete = status;
        getActivity().onBackPressed();
    }

    /**
     * Updates the UI once a network has been registered. A successful slug is appended to
     * connectedNetworks, which updateSelectedNetworks needs before it can select that network.
     * Pinterest without boards is connected but stays unselected and is not appended.
     */
    @Override
    public void socialNetworkSuccess(String slug) {
        boolean status = false;
        if ("facebook".equals(slug)) {
            status = true;
            this.swFacebook.setChecked(true);
            this.hasFacebookToken = true;
            this.hasFacebookTokenExpired = false;
            this.ivFacebook.setAlpha(1f);
            isPagePosting = false;
            isWallPosting = false;
            isFacebookSelected = true;
            layoutFb.setVisibility(View.VISIBLE);
            hintAdapter = new HintAdapter(getContext(), R.layout.spinner_item, fbPageNameList);
            spinnerFacebook.setAdapter(hintAdapter);
        } else if ("twitter".equals(slug)) {
            status = true;
            this.swTwitter.setChecked(true);
            this.hasTwitterToken = true;
            isTwitterSelected = true;
            this.ivTwitter.setAlpha(1f);
        } else if ("linkedin".equals(slug)) {
            status = true;
            this.swLnkedIn.setChecked(true);
            this.hasLinkedinToken = true;
            isLinkedInSelected = true;
            this.hasLinkedinTokenExpired = false;
            this.ivLinkedin.setAlpha(1f);
        } else if ("instagram".equals(slug)) {
            status = true;
            this.swInstagram.setChecked(true);
            this.hasInstagramToken = true;
            isInstagramSelected = true;
            this.ivInstagram.setAlpha(1f);
        } else if ("pinterest".equals(slug)) {
            if (pintrestBoardList.size() <= 0) {
                hasPinterestToken = true;
                isPinterestSelected = false;
                ivPinterest.setAlpha(1f);
                swPinterest.setChecked(false);
            } else {
                status = true;
                hasPinterestToken = true;
                isPinterestSelected = true;
                swPinterest.setChecked(true);
                ivPinterest.setAlpha(1f);
                layoutPinterest.setVisibility(View.VISIBLE);
                spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, pintrestBoardList);
                spinnerPinterest.setAdapter(spinnerAdapter);
            }
        }
        if (status == true) {
            connectedNetworks.add(slug);
        }
    }

    /**
     * Shows the presenter's hashtag results as suggestions, filtered by hasTagString, with
     * space-separated tokens.
     */
    @Override
    public void setHashTags(List<String> hashTags) {
        adapter = new ArrayAdapter<>(getContext(), R.layout.layout_hashtags, hashTags);
        etStatus.setAdapter(adapter);
        adapter.getFilter().filter(hasTagString, etStatus);
        etStatus.setTokenizer(new SpaceTokenizer());
    }

    /**
     * Tapping the location text reopens the picker only while a location is set; otherwise the
     * switch is the way in.
     */
    @OnClick(R.id.location)
    void onLocationClick() {
        if (isLocationSelected) {
            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(getActivity());
            startActivityForResult(intent, 200);
        }
    }

}
