/*
 * Lets the user tailor one drafted post separately for Facebook, Twitter, LinkedIn and Instagram,
 * then publish it, schedule it or save it as a draft. On creation it reads the text, media,
 * location, schedule and page choice from the fragment arguments and fills one panel per chosen
 * network. Each panel has its own text box, media pager, media list and validity flag. New media
 * go from the picker to a presenter upload, then through setUploadedImageUrl into the pager, and
 * checkMediaValidation re-checks every change against that network's limits. The toolbar action
 * builds one model per network for presenter.sendData; the presenter answers through the view
 * interface, which can open the Facebook share dialog and the Instagram app, and postStatusDone
 * clears every list and leaves. Back navigation offers a draft dialog whenever any panel still
 * holds text or media.
 */
package com.allelor.sprouter.view.posting.customizePosting;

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
import android.media.MediaMetadataRetriever;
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
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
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
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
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
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.response.CustomizePostMediaResponse;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.FileUtils;
import com.allelor.sprouter.utils.GlideCacheEngine;
import com.allelor.sprouter.utils.GlideEngine;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.SpaceTokenizer;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.posting.customizePosting.adapters.ViewPagerAdapterFacebook;
import com.allelor.sprouter.view.posting.customizePosting.adapters.ViewPagerAdapterInstagram;
import com.allelor.sprouter.view.posting.customizePosting.adapters.ViewPagerAdapterLinkedIn;
import com.allelor.sprouter.view.posting.customizePosting.adapters.ViewPagerAdapterTwitter;
import com.allelor.sprouter.view.posting.customizePosting.model.FbModel;
import com.allelor.sprouter.view.posting.customizePosting.model.InstagramModel;
import com.allelor.sprouter.view.posting.customizePosting.model.LinkedInModel;
import com.allelor.sprouter.view.posting.customizePosting.model.TwitterModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Serves as the view for CustomizePostPresenter and also as the listener for the back key, both
 * picker dialogs and the permission request, so each of those callbacks lands in a method here and
 * shares these fields.
 */
public class CustomizePostFragment extends BaseFragment implements ICustomizePostView, HandleBackPressed, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, PermissionCallback, ErrorCallback {

    @BindView(R.id.iv_facebook_customize)
    ImageView ivFacebookCustomize;
    @BindView(R.id.iv_linkedin_customize)
    ImageView ivLinkedinCustomize;
    @BindView(R.id.iv_twitter_customize)
    ImageView ivTwitterCustomize;
    @BindView(R.id.iv_instagram_customize)
    ImageView ivInstagramCustomize;
    @BindView(R.id.layout_facebook)
    CardView layoutFacebook;
    @BindView(R.id.layout_twitter)
    CardView layoutTwitter;
    @BindView(R.id.layout_linkedin)
    CardView layoutLinkedin;
    @BindView(R.id.layout_instagram)
    CardView layoutInstagram;
    @BindView(R.id.viewPager_facebook)
    ViewPager viewPagerFacebook;
    @BindView(R.id.viewPager_instagram)
    ViewPager viewPagerInstagram;
    @BindView(R.id.viewPager_linkedin)
    ViewPager viewPagerLinkedin;
    @BindView(R.id.viewPager_twitter)
    ViewPager viewPagerTwitter;
    @BindView(R.id.et_status_facebook)
    MultiAutoCompleteTextView etStatusFacebook;
    @BindView(R.id.et_status_twitter)
    MultiAutoCompleteTextView etStatusTwitter;
    @BindView(R.id.et_status_instagram)
    MultiAutoCompleteTextView etStatusInstagram;
    @BindView(R.id.et_status_linkedin)
    MultiAutoCompleteTextView etStatusLinkedin;
    @BindView(R.id.indicator_facebook)
    CirclePageIndicator indicator_facebook;
    @BindView(R.id.indicator_twitter)
    CirclePageIndicator indicator_twitter;
    @BindView(R.id.indicator_linkedin)
    CirclePageIndicator indicator_linkedin;
    @BindView(R.id.indicator_instagram)
    CirclePageIndicator indicator_instagram;
    @BindView(R.id.tv_textlength_twitter)
    TextView tvTextlengthTwitter;
    @BindView(R.id.tv_textlength_linkedin)
    TextView tvTextlengthLinkedin;
    @BindView(R.id.sw_location_pick_facebook)
    Switch swLocationFacebook;
    @BindView(R.id.sw_location_pick_twitter)
    Switch swLocationTwitter;
    @BindView(R.id.btn_schedule_fb)
    TextView btnScheduleFb;
    @BindView(R.id.btn_schedule_twitter)
    TextView btnScheduleTwitter;
    @BindView(R.id.btn_schedule_linkedin)
    TextView btnScheduleLinkedin;
    @BindView(R.id.tv_warning_fb)
    TextView tvWarningFb;
    @BindView(R.id.tv_warning_twitter)
    TextView tvWarningTwitter;
    @BindView(R.id.tv_warning_linkedin)
    TextView tvWarningLinkedin;
    @BindView(R.id.tv_warning_insta)
    TextView tvWarningInsta;
    @BindView(R.id.tv_schedule_twitter)
    TextView tvScheduleTwitter;
    @BindView(R.id.tv_schedule_fb)
    TextView tvScheduleFb;
    @BindView(R.id.tv_schedule_linkedin)
    TextView tvScheduleLinkedin;
    @BindView(R.id.tv_facebook_page)
    TextView tvFacebookPage;
    @BindView(R.id.tv_username_facebook)
    TextView tvUsernameFacebook;
    @BindView(R.id.tv_username_twitter)
    TextView tvUsernameTwitter;
    @BindView(R.id.tv_username_linkedin)
    TextView tvUsernameLinkedin;
    @BindView(R.id.tv_username_instagram)
    TextView tvUsernameInstagram;
    @BindView(R.id.layout_location_fb)
    ConstraintLayout layoutLocationFb;
    @BindView(R.id.viewline_location_fb)
    View viewlineLocationFb;

    /**
     * Handed to every pager adapter in the setmedia methods, so adapter events such as an item
     * removal come back through this view interface.
     */
    @Inject
    ICustomizePostView iCustomizePostView;

    /**
     * Network the open date and time pickers belong to; openDatePicker sets it and onTimeSet reads
     * it to choose which label and button receive the picked time.
     */
    String socialScheduleType;

    @BindView(R.id.tv_location_facebook)
    TextView tvLocationFacebook;
    @BindView(R.id.tv_location_twitter)
    TextView tvLocationTwitter;
    /**
     * Network waiting for a place-picker result and network waiting for a media-picker result;
     * onActivityResult gets only a request code, so it routes each result by these.
     */
    String locationSocialType, addPhotoSocialType;

    /**
     * Set from the facebook_wall argument; when true, setData hides the Facebook location and
     * schedule controls and the media limit for Facebook drops to 6.
     */
    boolean isFbWallPost;

    ViewPagerAdapterFacebook viewPagerAdapterFacebook;
    ViewPagerAdapterTwitter viewPagerAdapterTwitter;
    ViewPagerAdapterLinkedIn viewPagerAdapterLinkedIn;
    ViewPagerAdapterInstagram viewPagerAdapterInstagram;

    /**
     * Used only on the Facebook wall path; onActivityResult forwards Facebook request codes to the
     * callback manager so the callback registered in faceBookShareDialog fires.
     */
    ShareDialog shareDialog;
    CallbackManager callbackManager;

    /**
     * Chosen place name per network; an empty string means no location, and the value goes
     * straight into the post models.
     */
    String addressTextFacebook = "";
    String addressTextTwitter = "";

    /**
     * Coordinates kept as strings, from the place picker or the arguments; they are reset to empty
     * strings when the location switch is turned off.
     */
    String latitudeFacebook = "";
    String latitudeTwitter = "";
    String longitudeFacebook = "";
    String longitudeTwitter = "";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Parts of a schedule being picked: onDateSet fills scheduleDate as yyyy-MM-dd, and onTimeSet
     * fills scheduleTime as HH:mm:00 and joins both into scheduledate_time.
     */
    String scheduleDate, scheduleTime, scheduledate_time;
    /**
     * Created with the fragment, so the date picker opens on the day the fragment was created
     * rather than on the day it is opened.
     */
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;

    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;
    /**
     * Last dialog shown by showDailog or showDraftDailog, kept so onPause can dismiss it.
     */
    private MaterialDialog currentDialog;

    Options options;

    /**
     * Both come from the arguments and only decide how setData pre-fills the panels.
     */
    boolean isScheduled, isLocationAdded;
    String text, hasTagString;

    /**
     * socialMedia holds the chosen network slugs and drives both the initial set-up and the
     * validation loop in the toolbar action; mediaList and mediaListAbsolutePath are the shared
     * media passed in as arguments.
     */
    ArrayList<String> socialMedia = new ArrayList<>();
    ArrayList<String> mediaList = new ArrayList<>();
    ArrayList<String> mediaListAbsolutePath = new ArrayList<>();
    /**
     * Per-network media lists; they stay null until that network gets media, and several methods
     * reassign them to the adapters' lists before reading them.
     */
    ArrayList<String> mediaListTwitter;
    ArrayList<String> mediaListFacebook;
    ArrayList<String> mediaListInstagram;
    ArrayList<String> mediaListLinkedIn;

    /**
     * Set in openCameraRoll to the same list object as the matching media list, or to a new empty
     * list, and used there only to count the existing items.
     */
    ArrayList<String> updatedMediaListFacebook;
    ArrayList<String> updatedMediaListTwitter;
    ArrayList<String> updatedMediaListInstagram;
    ArrayList<String> updatedMediaListLinkedIn;

    /**
     * Local file paths for the Facebook wall share dialog and the Instagram intent, which need
     * files on the device rather than uploaded URLs; itemRemoveFromList removes entries by
     * position so these lists track the pagers.
     */
    ArrayList<String> mediaListAbsolutePathFBWall, mediaListAbsolutePathInstagram;

    /**
     * Request code passed to AskPermission for the camera and storage request.
     */
    private int REQUEST_PERMISSIONS = 20;

    /**
     * Facebook page id from the arguments; setData treats an empty value as no page and otherwise
     * shows the matching page's name.
     */
    String pageID = "";

    /**
     * Results of the last checkMediaValidation run per network; the valid flags start true, so a
     * network that was never checked does not block posting.
     */
    int videoCountFB = 0;
    boolean isImageContainsFB = false, isVideoContainsFB = false, isFBValid = true;

    int videoCountInsta = 0;
    boolean isImageContainsInsta = false, isVideoContainsInsta = false, isInstaValid = true;

    int videoCountTwitter = 0;
    boolean isImageContainsTwitter = false, isVideoContainsTwitter = false, isTwitterValid = true;

    int videoCountLinkedIn = 0;
    boolean isImageContainsLinkedIn = false, isVideoContainsLinkedIn = false, isLinkedInValid = true;

    @Inject
    CustomizePostPresenter presenter;

    /**
     * Suggestion adapters, rebuilt each time the presenter returns hashtags for a network.
     */
    ArrayAdapter<String> adapterFacebook;
    ArrayAdapter<String> adapterTwitter;
    ArrayAdapter<String> adapterInstagram;
    ArrayAdapter<String> adapterLinkedin;

    /**
     * isInstagramWall, set in postFbWallandInsta, says whether the Instagram hand-off must follow
     * the Facebook share; isCallback gates forwarding Facebook results in onActivityResult.
     */
    boolean isInstagramWall = false;
    boolean isCallback = false;
    /**
     * Read from the arguments; when true, clearPlaceHolder finishes the whole activity instead of
     * stepping back.
     */
    private boolean isShared;

    public CustomizePostFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * While true, back navigation checks for unsaved content and may show the draft dialog;
     * posting, saving or discarding sets it false so the next back leaves directly.
     */
    private boolean backPressed = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customize_post, container, false);
        Unbinder unbinder = ButterKnife.bind(this, rootView);
        // The base fragment keeps the unbinder so the bound views can be released together with
        // the view.
        setUnbinder(unbinder);
        ((NavActivity) getActivity()).hideNavigation();

        // True from API level 29 (Q) upward, where instagramSdk copies media into MediaStore
        // instead of sharing file URIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            is11Version = true;
        } else {
            is11Version = false;
        }

        // The color helper runs on every version, but the window call exists only from Lollipop,
        // hence the check.
        int color = StatusBarColor.setStatusBarColor(getActivity());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(color);
        }

        setupToolbar();
        // The SDK is set up before the callback manager and share dialog are created, since both
        // belong to it.
        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(getActivity());

        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");

        // The argument bundle must be present, since a missing bundle throws here; networks holds
        // slugs such as facebook or twitter, and media holds the entries already chosen for the
        // shared post.
        socialMedia = getArguments().getStringArrayList("networks");
        mediaList = getArguments().getStringArrayList("media");
        mediaListAbsolutePath = getArguments().getStringArrayList("media_absolute_path");
        text = getArguments().getString("text");

        isLocationAdded = getArguments().getBoolean("isLocationSelected");
        pageID = getArguments().getString("fbPage");
        isFbWallPost = getArguments().getBoolean("facebook_wall");


        isShared = getArguments().getBoolean("isShared");

        // Shown once on entry because only the Facebook and Twitter panels carry location fields.
        if (isLocationAdded) {
            Toast.makeText(app, "Location will be tagged only to Facebook pages and Twitter", Toast.LENGTH_LONG).show();
        }

        isScheduled = getArguments().getBoolean("isScheduled");

        // Runs after every argument field is read, because setData uses isLocationAdded,
        // isScheduled, pageID and isFbWallPost. It also runs before the switch listeners below are
        // attached, so setData's setChecked(true) pre-fills a location without opening the place
        // picker.
        socialNetworkForCustomization(socialMedia);

        // Checking opens the full-screen place picker under request code 200, and onActivityResult
        // fills in the location; unchecking clears the label, coordinates and flag. The listener
        // fires only on a real change, so onActivityResult's setChecked(true) on an already
        // checked switch does not reopen the picker.
        swLocationFacebook.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                locationSocialType = "facebook";
                if (isChecked == true) {
                    List<Place.Field> field = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, field)
                            .build(getActivity());
                    startActivityForResult(intent, 200);
                } else {
                    tvLocationFacebook.setText("Location");

                    addressTextFacebook = "";

                    latitudeFacebook = "";
                    longitudeFacebook = "";
                    isLocationSelectedFb = false;
                }

            }
        });

        // Twitter twin of the Facebook switch, writing the Twitter location fields.
        swLocationTwitter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                locationSocialType = "twitter";
                if (isChecked == true) {
                    List<Place.Field> field = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, field)
                            .build(getActivity());
                    startActivityForResult(intent, 200);
                } else {
                    tvLocationTwitter.setText("Location");
                    addressTextTwitter = "";

                    latitudeTwitter = "";
                    longitudeTwitter = "";
                    isLocationSelectedTw = false;
                }

            }
        });

        // Looks up hashtag suggestions for the word being typed after a '#'.
        etStatusFacebook.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // getSelectionEnd returns -1 when there is no cursor, and then the whole text is
                // scanned.
                int cursorPos = etStatusFacebook.getSelectionEnd();
                String currentString = etStatusFacebook.getText().toString();
                if (cursorPos >= 0) {
                    currentString = currentString.substring(0, cursorPos);
                }
                int hashTagIndex = currentString.lastIndexOf("#");
                if (hashTagIndex != -1) {
                    currentString.substring(hashTagIndex + 1);
                }
                // Trace: 'Hi #sum' with the cursor at the end has '#' at 3, so the substring from
                // 3 is '#sum', which has no space and more than one character, and 'sum' goes to
                // the presenter. With no '#' the index is -2, substring throws, and the catch
                // leaves no lookup. '#a b' contains a space and a bare '#' is too short, so
                // neither is looked up.
                int spaceindex = hashTagIndex - 1;
                try {
                    currentString = currentString.substring(spaceindex + 1);

                    if (currentString.length() > 1 && !currentString.contains(" ")) {
                        // The presenter answers later through setHashTags with the same network
                        // name.
                        presenter.getHashTags(currentString.substring(1), "facebook");
                    }
                } catch (Exception e) {

                }

            }
        });


        // Stops the scrolling parent from taking drags while the finger is in the text box, so
        // long text scrolls inside it; the hold is released on ACTION_UP. Returning false leaves
        // normal text handling to the view.
        etStatusFacebook.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.et_status_facebook) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });


        etStatusTwitter.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only updates the counter label against 280 characters; nothing here shortens the
                // text.
                tvTextlengthTwitter.setText(etStatusTwitter.getText().length() + "/280");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same '#' lookup as the Facebook box, tagged twitter.
                int cursorPos = etStatusTwitter.getSelectionEnd();
                String currentString = etStatusTwitter.getText().toString();
                if (cursorPos >= 0) {
                    currentString = currentString.substring(0, cursorPos);
                }
                int hashTagIndex = currentString.lastIndexOf("#");
                if (hashTagIndex != -1) {
                    currentString.substring(hashTagIndex + 1);
                }
                int spaceindex = hashTagIndex - 1;
                try {
                    currentString = currentString.substring(spaceindex + 1);

                    if (currentString.length() > 1 && !currentString.contains(" ")) {
                        presenter.getHashTags(currentString.substring(1), "twitter");
                    }
                } catch (Exception e) {

                }

            }
        });

        etStatusTwitter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.et_status_twitter) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });


        // Instagram copy of the hashtag lookup; this box has no length counter.
        etStatusInstagram.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int cursorPos = etStatusInstagram.getSelectionEnd();
                String currentString = etStatusInstagram.getText().toString();
                if (cursorPos >= 0) {
                    currentString = currentString.substring(0, cursorPos);
                }
                int hashTagIndex = currentString.lastIndexOf("#");
                if (hashTagIndex != -1) {
                    currentString.substring(hashTagIndex + 1);
                }
                int spaceindex = hashTagIndex - 1;
                try {
                    currentString = currentString.substring(spaceindex + 1);

                    if (currentString.length() > 1 && !currentString.contains(" ")) {
                        presenter.getHashTags(currentString.substring(1), "instagram");
                    }
                } catch (Exception e) {

                }

            }
        });


        etStatusInstagram.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.et_status_instagram) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        etStatusLinkedin.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter label against 3000 characters; like the Twitter one it only displays the
                // length.
                tvTextlengthLinkedin.setText(etStatusLinkedin.getText().length() + "/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {
                int cursorPos = etStatusLinkedin.getSelectionEnd();
                String currentString = etStatusLinkedin.getText().toString();
                if (cursorPos >= 0) {
                    currentString = currentString.substring(0, cursorPos);
                }
                int hashTagIndex = currentString.lastIndexOf("#");
                if (hashTagIndex != -1) {
                    currentString.substring(hashTagIndex + 1);
                }
                int spaceindex = hashTagIndex - 1;
                try {
                    currentString = currentString.substring(spaceindex + 1);

                    if (currentString.length() > 1 && !currentString.contains(" ")) {
                        presenter.getHashTags(currentString.substring(1), "linkedin");
                    }
                } catch (Exception e) {

                }

            }
        });

        etStatusLinkedin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.et_status_linkedin) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        return rootView;
    }

    /**
     * Each chosen network gets its panel shown and filled. Because socialSelected hides the other
     * panels each time, the network listed last is the one left visible. Unknown slugs are
     * skipped.
     */
    private void socialNetworkForCustomization(ArrayList<String> socialMedia) {
        for (int i = 0; i < socialMedia.size(); i++) {
            if (socialMedia.get(i).equals("facebook")) {
                socialSelected("facebook");
                if (isFbWallPost) {
                    // The wall share and Instagram need local files, so each gets its own copy of
                    // the absolute paths; with no paths the copy stays null.
                    if (mediaListAbsolutePath != null && mediaListAbsolutePath.size() > 0) {
                        mediaListAbsolutePathFBWall = new ArrayList<>(mediaListAbsolutePath);
                    }
                }
                setData("facebook", text, mediaList);

            } else if (socialMedia.get(i).equals("instagram")) {
                socialSelected("instagram");

                if (mediaListAbsolutePath != null && mediaListAbsolutePath.size() > 0) {
                    mediaListAbsolutePathInstagram = new ArrayList<>(mediaListAbsolutePath);
                }

                setData("instagram", text, mediaList);

            } else if (socialMedia.get(i).equals("twitter")) {
                socialSelected("twitter");
                setData("twitter", text, mediaList);

            } else if (socialMedia.get(i).equals("linkedin")) {
                socialSelected("linkedin");
                setData("linkedin", text, mediaList);

            }
        }
    }

    /**
     * Fills one network's panel from the shared text and media and from the arguments. Each branch
     * copies the media so the networks can diverge, builds a fresh pager adapter, and reads the
     * account name from the local user database.
     */
    private void setData(String type, String status, ArrayList<String> mediaList) {
        switch (type) {
            case "facebook":
                etStatusFacebook.setText(status);
                // The adapter is created even when there is no media, because a later upload
                // reaches setmediaFacebook, which uses it.
                viewPagerAdapterFacebook = new ViewPagerAdapterFacebook(getContext());
                // With no shared media the list field stays null and the pager stays hidden until
                // media is added.
                if (mediaList != null && mediaList.size() > 0) {
                    mediaListFacebook = new ArrayList<>(mediaList);
                    setmediaFacebook(mediaListFacebook, true);
                } else {
                    viewPagerFacebook.setVisibility(View.GONE);
                    indicator_facebook.setVisibility(View.GONE);
                }

                // Bundle keys must match, spelling included, the keys written by the screen that
                // built the arguments.
                if (isLocationAdded == true) {
                    addressTextFacebook = getArguments().getString("location_addres");

                    latitudeFacebook = getArguments().getString("location_latittude");
                    longitudeFacebook = getArguments().getString("location_longtitude");

                    tvLocationFacebook.setText(addressTextFacebook);

                    swLocationFacebook.setChecked(true);
                    isLocationSelectedFb = true;
                }

                // The schedule button's text doubles as its state: 'Cancel' means a schedule is
                // set, and both the post action and the draft dialog read it back.
                if (isScheduled == true) {
                    String scheduledate = getArguments().getString("schedule_date");
                    tvScheduleFb.setText(scheduledate);
                    tvScheduleFb.setVisibility(View.VISIBLE);
                    btnScheduleFb.setText("Cancel");
                }


                // Wall posts go through the share dialog, so location and scheduling are hidden
                // for them.
                if (isFbWallPost) {
                    layoutLocationFb.setVisibility(View.GONE);
                    viewlineLocationFb.setVisibility(View.GONE);
                    btnScheduleFb.setVisibility(View.GONE);
                }
                // Runs on the calling thread and assumes a stored user record, since a null record
                // would throw. With a pageID the matching page's name goes into the extra label,
                // while the username label keeps the account name.
                List<Network> listnetwork = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
                for (Network networks : listnetwork) {
                    if (networks.getSlug().equals("facebook")) {
                        tvUsernameFacebook.setText(networks.getName());
                        if (pageID.isEmpty()) {
                            tvUsernameFacebook.setText(networks.getName());
                        } else {
                            for (int j = 0; j < networks.getPages().size(); j++) {
                                if (pageID.equals(networks.getPages().get(j).getId())) {
                                    tvFacebookPage.setText(networks.getPages().get(j).getName());

                                    tvFacebookPage.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
            case "twitter":
                etStatusTwitter.setText(status);
                viewPagerAdapterTwitter = new ViewPagerAdapterTwitter(getContext());
                if (mediaList != null && mediaList.size() > 0) {
                    mediaListTwitter = new ArrayList<>(mediaList);
                    setmediaTwitter(mediaListTwitter, true);
                } else {
                    viewPagerTwitter.setVisibility(View.GONE);
                    indicator_twitter.setVisibility(View.GONE);
                }

                if (isLocationAdded == true) {
                    addressTextTwitter = getArguments().getString("location_addres");

                    latitudeTwitter = getArguments().getString("location_latittude");
                    longitudeTwitter = getArguments().getString("location_longtitude");

                    tvLocationTwitter.setText(addressTextTwitter);
                    swLocationTwitter.setChecked(true);
                    isLocationSelectedTw = true;
                }

                if (isScheduled == true) {
                    String scheduledate = getArguments().getString("schedule_date");
                    tvScheduleTwitter.setText(scheduledate);
                    tvScheduleTwitter.setVisibility(View.VISIBLE);
                    btnScheduleTwitter.setText("Cancel");
                }
                // Twitter shows getUsername, while the Facebook and LinkedIn panels show getName.
                List<Network> listnetworktwitter = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
                for (Network networks : listnetworktwitter) {
                    if (networks.getSlug().equals("twitter")) {
                        tvUsernameTwitter.setText(networks.getUsername());
                    }
                }
                break;
            case "linkedin":
                etStatusLinkedin.setText(status);
                viewPagerAdapterLinkedIn = new ViewPagerAdapterLinkedIn(getContext());
                if (mediaList != null && mediaList.size() > 0) {
                    mediaListLinkedIn = new ArrayList<>(mediaList);
                    setmediaLinkedIn(mediaListLinkedIn, true);
                } else {
                    viewPagerLinkedin.setVisibility(View.GONE);
                    indicator_linkedin.setVisibility(View.GONE);
                }

                if (isScheduled == true) {
                    String scheduledate = getArguments().getString("schedule_date");
                    tvScheduleLinkedin.setText(scheduledate);
                    tvScheduleLinkedin.setVisibility(View.VISIBLE);
                    btnScheduleLinkedin.setText("Cancel");
                }
                List<Network> listnetworkLinkedlin = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
                for (Network networks : listnetworkLinkedlin) {
                    if (networks.getSlug().equals("linkedin")) {
                        tvUsernameLinkedin.setText(networks.getName());
                    }
                }
                break;
            case "instagram":
                etStatusInstagram.setText(status);
                viewPagerAdapterInstagram = new ViewPagerAdapterInstagram(getContext());
                if (mediaList != null && mediaList.size() > 0) {
                    mediaListInstagram = new ArrayList<>(mediaList);
                    setmediaInstagram(mediaListInstagram, true);
                } else {
                    viewPagerInstagram.setVisibility(View.GONE);
                    indicator_instagram.setVisibility(View.GONE);
                }

                // Validated even without media, so the Instagram 'please select' warning is
                // visible at once; the other networks accept an empty list.
                checkMediaValidation("instagram");

                List<Network> listnetworkInsta = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
                for (Network networks : listnetworkInsta) {
                    if (networks.getSlug().equals("instagram")) {
                        tvUsernameInstagram.setText(networks.getUsername());
                    }
                }
                break;
        }
    }

    /**
     * With isNewImage true the list is shown and validated; with false the entries are new local
     * picks that are uploaded first, and setUploadedImageUrl calls back here with true once URLs
     * return.
     */
    private void setmediaFacebook(ArrayList<String> mediaList, boolean isNewImage) {
        if (isNewImage == true) {
            viewPagerFacebook.setVisibility(View.VISIBLE);
            indicator_facebook.setVisibility(View.VISIBLE);
            // The whole list is handed over, so after an upload the adapter receives the earlier
            // and the new entries together.
            viewPagerAdapterFacebook.addImage(mediaList, iCustomizePostView);
            viewPagerFacebook.setAdapter(viewPagerAdapterFacebook);
            indicator_facebook.setViewPager(viewPagerFacebook);
            try {
                viewPagerAdapterFacebook.notifyDataSetChanged();
            } catch (Exception e) {

            }

            checkMediaValidation("facebook");
        } else {
            presenter.uploadImage("facebook", mediaList, getActivity(), true);
        }

    }

    private void setmediaTwitter(ArrayList<String> mediaList, boolean isNewImage) {
        if (isNewImage == true) {
            viewPagerTwitter.setVisibility(View.VISIBLE);
            indicator_twitter.setVisibility(View.VISIBLE);
            viewPagerAdapterTwitter.addImage(mediaList, iCustomizePostView);
            viewPagerTwitter.setAdapter(viewPagerAdapterTwitter);
            indicator_twitter.setViewPager(viewPagerTwitter);
            try {
                viewPagerAdapterTwitter.notifyDataSetChanged();
            } catch (Exception e) {

            }
            checkMediaValidation("twitter");
        } else {
            presenter.uploadImage("twitter", mediaList, getActivity(), true);
        }

    }

    private void setmediaLinkedIn(ArrayList<String> mediaList, boolean isNewImage) {
        if (isNewImage == true) {
            viewPagerLinkedin.setVisibility(View.VISIBLE);
            indicator_linkedin.setVisibility(View.VISIBLE);
            viewPagerAdapterLinkedIn.addImage(mediaList, iCustomizePostView);
            viewPagerLinkedin.setAdapter(viewPagerAdapterLinkedIn);
            indicator_linkedin.setViewPager(viewPagerLinkedin);
            try {
                viewPagerAdapterLinkedIn.notifyDataSetChanged();
            } catch (Exception e) {

            }
            checkMediaValidation("linkedin");
        } else {
            presenter.uploadImage("linkedin", mediaList, getActivity(), true);
        }

    }

    private void setmediaInstagram(ArrayList<String> mediaList, boolean isNewImage) {
        if (isNewImage == true) {
            viewPagerInstagram.setVisibility(View.VISIBLE);
            indicator_instagram.setVisibility(View.VISIBLE);
            viewPagerAdapterInstagram.addImage(mediaList, iCustomizePostView);
            viewPagerInstagram.setAdapter(viewPagerAdapterInstagram);
            indicator_instagram.setViewPager(viewPagerInstagram);
            try {
                viewPagerAdapterInstagram.notifyDataSetChanged();
            } catch (Exception e) {

            }
            checkMediaValidation("instagram");
        } else {
            presenter.uploadImage("instagram", mediaList, getActivity(), true);
        }
    }

    /**
     * Appends the returned URLs to the list of the network named in the response and redraws that
     * pager. onActivityResult creates the list before it starts the upload, so addAll has a
     * target.
     */
    @Override
    public void setUploadedImageUrl(CustomizePostMediaResponse customizePostMediaResponse) {
        String networkName = customizePostMediaResponse.getNetworks();
        if (networkName.equals("facebook")) {
            mediaListFacebook.addAll(customizePostMediaResponse.getUrl());
            setmediaFacebook(mediaListFacebook, true);
        } else if (networkName.equals("twitter")) {
            mediaListTwitter.addAll(customizePostMediaResponse.getUrl());
            setmediaTwitter(mediaListTwitter, true);
        } else if (networkName.equals("linkedin")) {
            mediaListLinkedIn.addAll(customizePostMediaResponse.getUrl());
            setmediaLinkedIn(mediaListLinkedIn, true);
        } else if (networkName.equals("instagram")) {
            mediaListInstagram.addAll(customizePostMediaResponse.getUrl());
            setmediaInstagram(mediaListInstagram, true);
        }

    }

    @Override
    public void postStatusDone() {
        backPressed = false;
        hideKeyboard(getView());
        clearPlaceHolder();
    }

    @Override
    public void checkValidation(String socialName) {
        checkMediaValidation(socialName);
    }

    @Override
    public void postFbWallandInsta(boolean isFBWall, boolean isInstagram) {

        isInstagramWall = isInstagram;

        if (isFBWall == true) {
            faceBookShareDialog();
        } else if (isInstagram == true && isFBWall == false) {
            instagramSdk();
        }

    }

    @Override
    public void setAdapterList(String socialType) {
        if (socialType.equals("facebook")) {
            mediaListFacebook = ViewPagerAdapterFacebook.getList();
        } else if (socialType.equals("twitter")) {
            mediaListTwitter = ViewPagerAdapterTwitter.getList();
        } else if (socialType.equals("instagram")) {
            mediaListInstagram = ViewPagerAdapterInstagram.getList();
        } else if (socialType.equals("linkedin")) {
            mediaListLinkedIn = ViewPagerAdapterLinkedIn.getList();
        }
    }

    /**
     * Empties the texts, adapter lists, media lists and path lists, then leaves. Each step has its
     * own try, so a list that was never created does not stop the rest. The adapter lists are
     * reached through static getList(), so they are cleared here explicitly rather than left
     * behind with the fragment.
     */
    private void clearPlaceHolder() {
        try {
            if (!etStatusFacebook.getText().toString().isEmpty()) {
                etStatusFacebook.setText(null);
            }
        } catch (Exception e) {

        }
        try {
            if (!etStatusInstagram.getText().toString().isEmpty()) {
                etStatusInstagram.setText(null);
            }
        } catch (Exception e) {

        }
        try {
            if (!etStatusTwitter.getText().toString().isEmpty()) {
                etStatusTwitter.setText(null);
            }
        } catch (Exception e) {

        }
        try {
            if (!etStatusLinkedin.getText().toString().isEmpty()) {
                etStatusLinkedin.setText(null);
            }
        } catch (Exception e) {

        }

        try {
            if (ViewPagerAdapterFacebook.getList().size() != 0) {
                viewPagerAdapterFacebook.clearListData();
            }
        } catch (Exception e) {

        }

        try {
            if (ViewPagerAdapterInstagram.getList().size() != 0) {
                viewPagerAdapterInstagram.clearListData();
            }
        } catch (Exception e) {

        }

        try {
            if (ViewPagerAdapterTwitter.getList().size() != 0) {
                viewPagerAdapterTwitter.clearListData();
            }
        } catch (Exception e) {

        }

        try {
            if (ViewPagerAdapterLinkedIn.getList().size() != 0) {
                viewPagerAdapterLinkedIn.clearListData();
            }
        } catch (Exception e) {

        }

        try {
            if (mediaListFacebook.size() != 0) {
                mediaListFacebook.clear();
            }
        } catch (Exception e) {

        }

        try {
            if (mediaListInstagram.size() != 0) {
                mediaListInstagram.clear();
            }
        } catch (Exception e) {

        }

        try {
            if (mediaListTwitter.size() != 0) {
                mediaListTwitter.clear();
            }
        } catch (Exception e) {

        }

        try {
            if (mediaListLinkedIn.size() != 0) {
                mediaListLinkedIn.clear();
            }
        } catch (Exception e) {

        }

        try {
            if (mediaListAbsolutePathFBWall.size() != 0) {
                mediaListAbsolutePathFBWall.clear();

            }
        } catch (Exception e) {

        }

        try {
            if (mediaListAbsolutePathInstagram.size() != 0) {
                mediaListAbsolutePathInstagram.clear();
            }
        } catch (Exception e) {

        }

        try {
            if (mediaListAbsolutePath.size() != 0) {
                mediaListAbsolutePath.clear();
            }
        } catch (Exception e) {

        }

        // Restores pan-style keyboard handling on the host window before leaving.
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {

        }
        // A shared entry closes the whole activity; otherwise two back presses pop this screen and
        // the one before it.
        if (isShared) {
            getActivity().finish();
        } else {
            getActivity().onBackPressed();
            getActivity().onBackPressed();
        }

    }

    /**
     * Sets the network's valid flag and warning label from its current media list. Names ending in
     * jpg, png or jpeg count as images, names containing .mp4 count as videos, and anything else
     * counts as neither.
     */
    private void checkMediaValidation(String socialName) {

        if (socialName.equals("facebook")) {
            isImageContainsFB = false;
            isVideoContainsFB = false;
            videoCountFB = 0;

            //fb valiation
            if (mediaListFacebook != null && mediaListFacebook.size() > 0) {
                for (int k = 0; k < mediaListFacebook.size(); k++) {
                    // Images are matched on the suffix but videos on '.mp4' anywhere in the
                    // string, so a name with text after .mp4 still counts as a video.
                    if (mediaListFacebook.get(k).endsWith(".jpg") || mediaListFacebook.get(k).endsWith(".JPG") || mediaListFacebook.get(k).endsWith(".png") || mediaListFacebook.get(k).endsWith(".PNG") || mediaListFacebook.get(k).endsWith(".jpeg") || mediaListFacebook.get(k).endsWith(".JPEG")) {
                        isImageContainsFB = true;
                    } else if (mediaListFacebook.get(k).contains(".mp4") || mediaListFacebook.get(k).contains(".MP4")) {
                        isVideoContainsFB = true;
                        videoCountFB++;

                    }
                }
                // Example: [a.jpg, b.mp4] sets both flags and is rejected; [a.mp4, b.mp4] gives a
                // count of 2 and is rejected; seven images pass on a page but fail the 6 limit on
                // a wall post.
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


        } else if (socialName.equals("instagram")) {
            isImageContainsInsta = false;
            isVideoContainsInsta = false;
            videoCountInsta = 0;

            //insta validation
            if (mediaListInstagram != null && mediaListInstagram.size() > 0) {
                for (int k = 0; k < mediaListInstagram.size(); k++) {
                    if (mediaListInstagram.get(k).endsWith(".jpg") || mediaListInstagram.get(k).endsWith(".JPG") || mediaListInstagram.get(k).endsWith(".png") || mediaListInstagram.get(k).endsWith(".PNG") || mediaListInstagram.get(k).endsWith(".jpeg") || mediaListInstagram.get(k).endsWith(".JPEG")) {
                        isImageContainsInsta = true;
                    } else if (mediaListInstagram.get(k).contains(".mp4") || mediaListInstagram.get(k).contains(".MP4")) {
                        isVideoContainsInsta = true;
                        videoCountInsta++;
                    }
                }
                // Instagram accepts exactly one item: two images fail here, and an empty or null
                // list fails below with a prompt to pick media.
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
            } else {
                if (mediaListInstagram != null && mediaListInstagram.size() == 0) {
                    tvWarningInsta.setText("Please select an image/video to be able to post to Instagram");
                    tvWarningInsta.setVisibility(View.VISIBLE);
                    isInstaValid = false;
                } else if (mediaListInstagram == null) {
                    tvWarningInsta.setText("Please select an image/video to be able to post to Instagram");
                    tvWarningInsta.setVisibility(View.VISIBLE);
                    isInstaValid = false;
                } else {
                    tvWarningInsta.setVisibility(View.GONE);
                    isInstaValid = true;
                }
            }

        } else if (socialName.equals("twitter")) {
            isImageContainsTwitter = false;
            isVideoContainsTwitter = false;
            videoCountTwitter = 0;

            //Twitter valiation
            if (mediaListTwitter != null && mediaListTwitter.size() > 0) {
                for (int k = 0; k < mediaListTwitter.size(); k++) {
                    if (mediaListTwitter.get(k).endsWith(".jpg") || mediaListTwitter.get(k).endsWith(".JPG") || mediaListTwitter.get(k).endsWith(".png") || mediaListTwitter.get(k).endsWith(".PNG") || mediaListTwitter.get(k).endsWith(".jpeg") || mediaListTwitter.get(k).endsWith(".JPEG")) {
                        isImageContainsTwitter = true;
                    } else if (mediaListTwitter.get(k).contains(".mp4") || mediaListTwitter.get(k).contains(".MP4")) {
                        isVideoContainsTwitter = true;
                        videoCountTwitter++;
                    }
                }
                // Twitter takes up to 4 images or one video; five images give a size of 5 > 4 and
                // fail. An empty list is valid because text alone can be posted.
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

        } else if (socialName.equals("linkedin")) {
            isImageContainsLinkedIn = false;
            isVideoContainsLinkedIn = false;
            videoCountLinkedIn = 0;

            //LinkedIn valiation
            if (mediaListLinkedIn != null && mediaListLinkedIn.size() > 0) {
                for (int k = 0; k < mediaListLinkedIn.size(); k++) {
                    if (mediaListLinkedIn.get(k).endsWith(".jpg") || mediaListLinkedIn.get(k).endsWith(".JPG") || mediaListLinkedIn.get(k).endsWith(".png") || mediaListLinkedIn.get(k).endsWith(".PNG") || mediaListLinkedIn.get(k).endsWith(".jpeg") || mediaListLinkedIn.get(k).endsWith(".JPEG")) {
                        isImageContainsLinkedIn = true;
                    } else if (mediaListLinkedIn.get(k).contains(".mp4") || mediaListLinkedIn.get(k).contains(".MP4")) {
                        isVideoContainsLinkedIn = true;
                        videoCountLinkedIn++;
                    }
                }
                // Any video fails on LinkedIn; more than one image also fails; an empty list is
                // valid.
                if ((isImageContainsLinkedIn && isVideoContainsLinkedIn) || videoCountLinkedIn > 1 || isVideoContainsLinkedIn) {
                    tvWarningLinkedin.setText("You cannot post image with video / videos on LinkedIn.");
                    tvWarningLinkedin.setVisibility(View.VISIBLE);
                    isLinkedInValid = false;
                } else if (mediaListLinkedIn.size() > 1) {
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
     * Sets up the back arrow and the share menu; the arrow mirrors handledBackPressed, and the
     * menu item validates and sends the post.
     */
    private void setupToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Customize Post");
        toolbar.setNavigationIcon(R.drawable.back_white);
        toolbar.inflateMenu(R.menu.menu_share);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backPressed) {

                    // The lists are refreshed from the adapters first, since removals in the pager
                    // change the adapters' lists.
                    mediaListFacebook = ViewPagerAdapterFacebook.getList();
                    mediaListInstagram = ViewPagerAdapterInstagram.getList();
                    mediaListTwitter = ViewPagerAdapterTwitter.getList();
                    mediaListLinkedIn = ViewPagerAdapterLinkedIn.getList();

                    // It leaves without asking only when all four panels have no text and no
                    // media; otherwise the draft dialog decides.
                    if ((etStatusFacebook.getText().toString().isEmpty()) && (mediaListFacebook == null || mediaListFacebook.size() <= 0) && (etStatusTwitter.getText().toString().isEmpty()) && (mediaListTwitter == null || mediaListTwitter.size() <= 0) && (etStatusInstagram.getText().toString().isEmpty()) && (mediaListInstagram == null || mediaListInstagram.size() <= 0) && (etStatusLinkedin.getText().toString().isEmpty()) && (mediaListLinkedIn == null || mediaListLinkedIn.size() <= 0)) {
                        hideKeyboard(view);
                        clearPlaceHolder();
                    } else {
                        showDraftDailog();
                    }
                } else {
                    hideKeyboard(view);
                    clearPlaceHolder();
                }
            }
        });

        toolbar.setOnMenuItemClickListener(item -> {
            // isValidate catches empty posts, and the valid flags set by checkMediaValidation
            // catch broken media rules. Networks that were not chosen keep their last flag, which
            // starts true.
            boolean isValidate = true;

            for (int i = 0; i < socialMedia.size(); i++) {
                if (socialMedia.get(i).equals("facebook")) {
                    mediaListFacebook = ViewPagerAdapterFacebook.getList();
                    // Facebook, Twitter and LinkedIn need text or media; blank text with no media
                    // fails.
                    if (etStatusFacebook.getText().toString().isEmpty() || etStatusFacebook.getText().toString().trim().length() <= 0) {
                        if (mediaListFacebook == null || mediaListFacebook.size() < 1) {
                            isValidate = false;
                        }
                    }
                    checkMediaValidation("facebook");
                } else if (socialMedia.get(i).equals("instagram")) {
                    mediaListInstagram = ViewPagerAdapterInstagram.getList();
                    // Instagram needs media whatever the text says.
                    if (mediaListInstagram == null || mediaListInstagram.size() < 1) {
                        isValidate = false;
                    }
                    checkMediaValidation("instagram");
                } else if (socialMedia.get(i).equals("twitter")) {
                    mediaListTwitter = ViewPagerAdapterTwitter.getList();
                    if (etStatusTwitter.getText().toString().isEmpty() || etStatusTwitter.getText().toString().trim().length() <= 0) {
                        if (mediaListTwitter == null || mediaListTwitter.size() < 1) {
                            isValidate = false;
                        }
                    }
                    checkMediaValidation("twitter");
                } else if (socialMedia.get(i).equals("linkedin")) {
                    mediaListLinkedIn = ViewPagerAdapterLinkedIn.getList();
                    if (etStatusLinkedin.getText().toString().isEmpty() || etStatusLinkedin.getText().toString().trim().length() <= 0) {
                        if (mediaListLinkedIn == null || mediaListLinkedIn.size() < 1) {
                            isValidate = false;
                        }
                    }
                    checkMediaValidation("linkedin");
                }
            }
            if (isValidate == false) {
                showDailog("Looks like your post is incomplete. Please enter text or media to post. ");
            } else if (isFBValid && isInstaValid && isTwitterValid && isLinkedInValid) {
                String scheduleDateFb, scheduleDateTwitter, scheduleDateLinked, scheduleDateInsta,
                        publishDateFb, publishDateTwitter, publishDateLinked, publishDateInsta;

                boolean isScheduledFb = false, isScheduledTwitter = false, isScheduledLinked = false;

                // One timestamp feeds every network's publish date. A scheduled network gets the
                // minute with seconds forced to 00, an unscheduled one the real seconds: at
                // 14:05:37 these give 14:05:00 and 14:05:37 after the date.
                Date date = new Date();
                if (btnScheduleFb.getText().toString().equals("Cancel")) {
                    // A wall post cannot be scheduled, so a leftover 'Cancel' is ignored and the
                    // publish date is left empty.
                    if (isFbWallPost == false) {
                        scheduleDateFb = tvScheduleFb.getText().toString();
                        isScheduledFb = true;
                        publishDateFb = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
                    } else {
                        scheduleDateFb = "";
                        isScheduledFb = false;
                        publishDateFb = "";
                    }
                } else {
                    scheduleDateFb = "";
                    publishDateFb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                }

                if (btnScheduleTwitter.getText().toString().equals("Cancel")) {
                    scheduleDateTwitter = tvScheduleTwitter.getText().toString();
                    isScheduledTwitter = true;
                    publishDateTwitter = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
                } else {
                    scheduleDateTwitter = "";
                    publishDateTwitter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                }

                if (btnScheduleLinkedin.getText().toString().equals("Cancel")) {
                    scheduleDateLinked = tvScheduleLinkedin.getText().toString();
                    isScheduledLinked = true;
                    publishDateLinked = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
                } else {
                    scheduleDateLinked = "";
                    publishDateLinked = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                }

                // Instagram is never scheduled and always publishes now.
                scheduleDateInsta = "";
                publishDateInsta = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

                // Models are built for all four networks even if some were not chosen; socialMedia
                // tells the presenter which ones to use.
                FbModel fbModel = new FbModel(etStatusFacebook.getText().toString(), "facebook", pageID, latitudeFacebook, longitudeFacebook, addressTextFacebook, mediaListFacebook, scheduleDateFb, isScheduledFb, publishDateFb);

                TwitterModel twitterModel = new TwitterModel(etStatusTwitter.getText().toString(), "twitter", latitudeTwitter, longitudeTwitter, addressTextTwitter, mediaListTwitter, scheduleDateTwitter, isScheduledTwitter, publishDateTwitter);

                LinkedInModel linkedInModel = new LinkedInModel(etStatusLinkedin.getText().toString(), "linkedin", mediaListLinkedIn, scheduleDateLinked, isScheduledLinked, publishDateLinked);

                InstagramModel instagramModel = new InstagramModel(etStatusInstagram.getText().toString(), "instagram", mediaListInstagram, scheduleDateInsta, false, publishDateInsta);

                presenter.sendData(socialMedia, isFbWallPost, fbModel, twitterModel, instagramModel, linkedInModel, true);
            } else {
                showDailog("Post in one of the social medias is incomplete.");
            }
            // Returns true to mark the menu click as handled.
            return true;
        });
    }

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
     * Clears every icon highlight and panel first, then shows only the chosen one, puts the caret
     * at the end of its text and hides the keyboard.
     */
    private void socialSelected(String s) {
        ivInstagramCustomize.setBackground(null);
        ivTwitterCustomize.setBackground(null);
        ivLinkedinCustomize.setBackground(null);
        ivFacebookCustomize.setBackground(null);

        layoutFacebook.setVisibility(View.GONE);
        layoutInstagram.setVisibility(View.GONE);
        layoutLinkedin.setVisibility(View.GONE);
        layoutTwitter.setVisibility(View.GONE);

        switch (s) {
            case "facebook":
                ivFacebookCustomize.setBackground(getResources().getDrawable(R.drawable.ic_gradient_outline_customize));
                layoutFacebook.setVisibility(View.VISIBLE);
                ivFacebookCustomize.setVisibility(View.VISIBLE);
                etStatusFacebook.requestFocus();
                etStatusFacebook.setSelection(etStatusFacebook.getText().length());
                try {
                    hideKeyboard(getView());
                } catch (Exception e) {

                }
                break;
            case "twitter":
                ivTwitterCustomize.setBackground(getResources().getDrawable(R.drawable.ic_gradient_outline_customize));
                layoutTwitter.setVisibility(View.VISIBLE);
                ivTwitterCustomize.setVisibility(View.VISIBLE);
                etStatusTwitter.requestFocus();
                etStatusTwitter.setSelection(etStatusTwitter.getText().length());
                try {
                    hideKeyboard(getView());
                } catch (Exception e) {

                }
                break;
            case "linkedin":
                ivLinkedinCustomize.setBackground(getResources().getDrawable(R.drawable.ic_gradient_outline_customize));
                layoutLinkedin.setVisibility(View.VISIBLE);
                ivLinkedinCustomize.setVisibility(View.VISIBLE);
                etStatusLinkedin.requestFocus();
                etStatusLinkedin.setSelection(etStatusLinkedin.getText().length());
                try {
                    hideKeyboard(getView());
                } catch (Exception e) {

                }
                break;
            case "instagram":
                ivInstagramCustomize.setBackground(getResources().getDrawable(R.drawable.ic_gradient_outline_customize));
                layoutInstagram.setVisibility(View.VISIBLE);
                ivInstagramCustomize.setVisibility(View.VISIBLE);
                etStatusInstagram.requestFocus();
                etStatusInstagram.setSelection(etStatusInstagram.getText().length());
                try {
                    hideKeyboard(getView());
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * The network is stored before the permission request because the grant arrives in
     * onPermissionsGranted without it.
     */
    @OnClick(R.id.iv_pick_image_facebook)
    void onClickAddPhotoFacebook(View view) {
        addPhotoSocialType = "facebook";
        new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    @OnClick(R.id.iv_pick_image_instagram)
    void onClickAddPhotoInstagram(View view) {
        addPhotoSocialType = "instagram";
        new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    @OnClick(R.id.iv_pick_image_twitter)
    void onClickAddPhotoTwitter(View view) {
        addPhotoSocialType = "twitter";
        new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    @OnClick(R.id.iv_pick_image_linkedin)
    void onClickAddPhotoLinkedIn(View view) {
        addPhotoSocialType = "linkedin";
        new AskPermission.Builder(this).setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    /**
     * Opens the gallery with only the slots left under the network's limit. Facebook allows 8 on a
     * page and 6 on a wall: with 3 items on a page it offers 8 - 3 = 5, with 7 it offers 1, and
     * with 8 it shows the toast because 8 > 7.
     */
    private void openCameraRoll(String socialType) {
        int maxVideoSize = 0;
        int maxTotalSize = 0;
        if (socialType.equals("facebook")) {
            if (mediaListFacebook != null) {
                // Same list object, not a copy; only its size is used.
                updatedMediaListFacebook = mediaListFacebook;
            } else {
                updatedMediaListFacebook = new ArrayList<>();
            }
            if (isFbWallPost == true) {
                maxTotalSize = 6;
                maxVideoSize = 5;
            } else {
                maxTotalSize = 8;
                maxVideoSize = 7;
            }
            if (updatedMediaListFacebook.size() > maxVideoSize) {
                if (isFbWallPost)
                    Toast.makeText(getContext(), "You cannot post more than 6 media on Facebook Wall", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getContext(), "You cannot post more than 8 media on Facebook Page", Toast.LENGTH_SHORT).show();
            } else {
                if (updatedMediaListFacebook.size() > 0) {
                    int allowedSize = maxTotalSize - updatedMediaListFacebook.size();

                    // The remaining slots become the gallery's selection limit; the picks come
                    // back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
                    InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), allowedSize);

                } else {
                    InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), maxTotalSize);

                }
            }

        } else if (socialType.equals("twitter")) {
            if (mediaListTwitter != null) {
                updatedMediaListTwitter = mediaListTwitter;
            } else {
                updatedMediaListTwitter = new ArrayList<>();
            }

            // Twitter caps at 4: 3 items leave 1 slot, and 4 items give the toast.
            if (updatedMediaListTwitter.size() > 3) {
                Toast.makeText(getContext(), "You cannot post more than 4 media on Twitter", Toast.LENGTH_SHORT).show();
            } else {
                if (updatedMediaListTwitter.size() > 0) {
                    int allowedSize = 4 - updatedMediaListTwitter.size();
                    InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), allowedSize);
                } else {
                    InsGallery.openGallery(getActivity(), GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), 4);
                }
            }

        } else if (socialType.equals("linkedin")) {
            if (mediaListLinkedIn != null) {
                updatedMediaListLinkedIn = mediaListLinkedIn;
            } else {
                updatedMediaListLinkedIn = new ArrayList<>();
            }

            // LinkedIn and Instagram take one item: an empty list opens the gallery for 1, one
            // item gives a toast, and more than one does nothing.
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
     * Toggles on the button text: 'Cancel' removes the schedule and resets the button to
     * 'Schedule'; anything else starts the date picker, then the time picker.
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
     * Tapping the shown schedule reopens the pickers to change it while 'Cancel' stays on the
     * button.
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
     * Records the network, then opens a date picker that allows dates from now up to the maximum
     * set below. Picking a date chains into the time picker in onDateSet.
     */
    private void openDatePicker(String socialType) {
        socialScheduleType = socialType;
        datePickerDialog = new DatePickerDialog(getContext(), R.style.datepicker, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Cancelling leaves any earlier schedule as it was.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }

        });

        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 15778800000l); //half of the year
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based, so index 2 becomes 03; days below 10 also get a leading
        // zero, giving yyyy-MM-dd.
        int actualMonth = month + 1;
        String monthStr;
        if (actualMonth < 10)
            monthStr = "0" + actualMonth;
        else
            monthStr = "" + actualMonth;

        String dayStr;
        if (dayOfMonth < 10)
            dayStr = "0" + dayOfMonth;
        else
            dayStr = "" + dayOfMonth;

        scheduleDate = year + "-" + monthStr + "-" + dayStr;

        // Opens at 11:12 in 12-hour view; onTimeSet still receives the hour as 0–23.
        timePickerDialog = new TimePickerDialog(getContext(), R.style.datepicker, this, 11, 12, false);

        timePickerDialog.setOnCancelListener(dialogInterface -> {
        });
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        String hourStr, minuteStr;

        if (hour < 10)
            hourStr = "0" + hour;
        else
            hourStr = "" + hour;


        if (minute < 10)
            minuteStr = "0" + minute;
        else
            minuteStr = "" + minute;


        // Seconds are fixed at 00, so the string fits the yyyy-MM-dd HH:mm:ss pattern parsed
        // below.
        scheduleTime = hourStr + ":" + minuteStr + ":00";

        scheduledate_time = scheduleDate + " " + scheduleTime;
        // The current time is formatted and then parsed with the same pattern, so both dates lose
        // their milliseconds before they are compared.
        Date d = new Date();
        String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date strDate = null;
        try {
            strDate = sdf.parse(scheduledate_time);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        SimpleDateFormat cdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date currDate = null;
        try {
            currDate = cdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();

        }

        // Only a time earlier than now is rejected: when it is 14:05:37, a pick of 14:05 gives
        // 14:05:00 and the dialog.
        if (currDate.compareTo(strDate) > 0) {
            showDailog("Scheduled date and time can not be less than or equal to current time");
        } else {
            // A valid time goes to the label of the network recorded in openDatePicker, and that
            // network's button flips to 'Cancel', which marks it as scheduled.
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
     * The label reopens the place picker only once a location is set; before that the switch is
     * the way in.
     */
    @OnClick(R.id.tv_location_facebook)
    void onLocationFacebookClick() {
        if (isLocationSelectedFb == true) {
            List<Place.Field> field = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, field)
                    .build(getActivity());
            startActivityForResult(intent, 200);
            locationSocialType = "facebook";
        }

    }

    @OnClick(R.id.tv_location_twitter)
    void onLocationTwitterClick() {
        if (isLocationSelectedTw == true) {
            List<Place.Field> field = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);

            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, field)
                    .build(getActivity());
            startActivityForResult(intent, 200);
            locationSocialType = "twitter";
        }
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new CustomizePostModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    /**
     * Dismisses any open dialog so none outlives the paused window; each dismissal has its own try
     * because any of these dialogs may not have been created.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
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


    /**
     * Continues the request without showing a rationale of its own.
     */
    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int i) {
        permissionInterface.onDialogShown();
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int i) {
        Toast.makeText(app, "Please enable Camera and Storage permission.", Toast.LENGTH_SHORT).show();
        permissionInterface.onSettingsShown();
    }

    @Override
    public void onPermissionsDenied(int i) {

    }

    /**
     * Continues the add-media flow for the network stored in addPhotoSocialType.
     */
    @Override
    public void onPermissionsGranted(int i) {
        openCameraRoll(addPhotoSocialType);
    }

    /**
     * Whether a location is set, per network; the location labels read these to decide whether a
     * tap reopens the picker.
     */
    boolean isLocationSelectedFb = false;
    boolean isLocationSelectedTw = false;

    /**
     * Handles the place picker (200), Facebook share results, and the media picker
     * (PictureConfig.CHOOSE_REQUEST).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // locationSocialType says which panel asked for the place. The place's name serves as both
        // the label and the address text.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            try {
                if (locationSocialType.equals("facebook")) {
                    // The switch is usually already checked, so this causes no listener call.
                    swLocationFacebook.setChecked(true);
                    Place place = Autocomplete.getPlaceFromIntent(data);

                    LatLng latLng = place.getLatLng();

                    tvLocationFacebook.setText(place.getName());

                    latitudeFacebook = String.valueOf(latLng.latitude);
                    longitudeFacebook = String.valueOf(latLng.longitude);
                    addressTextFacebook = place.getName();
                    isLocationSelectedFb = true;

                } else if (locationSocialType.equals("twitter")) {
                    swLocationTwitter.setChecked(true);
                    Place place = Autocomplete.getPlaceFromIntent(data);

                    LatLng latLng = place.getLatLng();

                    tvLocationTwitter.setText(place.getName());

                    latitudeTwitter = String.valueOf(latLng.latitude);
                    longitudeTwitter = String.valueOf(latLng.longitude);
                    addressTextTwitter = place.getName();
                    isLocationSelectedTw = true;

                }
            } catch (Exception e) {
                Toast.makeText(app, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 200 && resultCode == Activity.RESULT_CANCELED) {
            // On cancel the switch is turned back off only if no earlier place was kept, which the
            // label still reading 'Location' shows; unchecking fires the listener, which clears
            // the fields.
            try {
                if (locationSocialType.equals("facebook")) {
                    if (tvLocationFacebook.getText().equals("Location")) {
                        swLocationFacebook.setChecked(false);
                    }
                } else if (locationSocialType.equals("twitter")) {
                    if (tvLocationTwitter.getText().equals("Location")) {
                        swLocationTwitter.setChecked(false);
                    }
                }
            } catch (Exception e) {

            }
        }


        // Checked separately from the place-picker branch, so a place result falls through here
        // and matches neither case.
        if (resultCode == Activity.RESULT_OK) {
            // Facebook request codes go to the callback manager, which calls the callback
            // registered in faceBookShareDialog, unless isCallback is set.
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                if (!isCallback) {
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // result of the media picker opened in openCameraRoll

                if (addPhotoSocialType.equals("facebook")) {

                    ArrayList<String> updatedList = new ArrayList<>();
                    if (mediaListFacebook == null) {
                        mediaListFacebook = new ArrayList<>();
                    }

                    if (mediaListAbsolutePathFBWall == null) {
                        mediaListAbsolutePathFBWall = new ArrayList<>();

                    }
                    // Resolves one path per pick: the cropped path, replaced by the compressed
                    // path if there is one, or the original path for videos; if the path is still
                    // empty, the plain path, or the real path when the file name is null.
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);

                    List<String> mediapath = new ArrayList<>();
                    for (LocalMedia media : mediaList) {
                        String path = "";
                        if (media.isCut()) {
                            path = media.getCutPath();
                            Log.i("MediaPATH", "media.getCutPath()" + media.getCutPath());
                        }
                        if (media.isCompressed()
                        ) {
                            path = media.getCompressPath();
                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {

                            path = media.getPath();
                        }
                        if (path.isEmpty()) {
                            path = media.getPath();
                            if (media.getFileName() == null) {
                                path = media.getRealPath();
                            }
                        }
                        mediapath.add(path);
                    }
                    try {
                        // Checks only this batch: a video over 100000 KB, or a second video,
                        // clears the batch and stops. A 150 MB file is 157286400 bytes, which is
                        // 153600 KB, so it is refused. Files that are neither mp4 nor an image
                        // suffix are dropped silently.
                        int j = 0, videoCount = 0;

                        for (String mediaPath : mediapath) {

                            if (mediaPath.endsWith(".mp4") || mediaPath.endsWith(".MP4")) {
                                videoCount = videoCount + 1;

                                String mediaPathTemp = mediapath.get(j);
                                File file = new File(mediaPathTemp);
                                int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));
                                if (file_size > 100000) {
                                    showDailog("Sorry! Video should not more than 100mb");
                                    updatedList.clear();
                                    break;
                                } else if (videoCount > 1) {
                                    showDailog("You cannot post multiple videos on Facebook.");
                                    updatedList.clear();
                                    break;
                                } else {

                                    updatedList.add(mediaPath);
                                    // Wall posts share local files, so accepted picks also go into
                                    // the wall path list.
                                    if (isFbWallPost) {
                                        mediaListAbsolutePathFBWall.add(mediaPath);
                                    }

                                }


                            } else if (mediaPath.endsWith(".png") || mediaPath.endsWith(".PNG") || mediaPath.endsWith(".jpg") || mediaPath.endsWith(".jpeg") || mediaPath.endsWith(".JPEG") || mediaPath.endsWith(".JPG")) {

                                updatedList.add(mediaPath);
                                if (isFbWallPost) {
                                    mediaListAbsolutePathFBWall.add(mediaPath);
                                }
                            }
                            j = j + 1;
                        }
                    } catch (Exception e) {
                        Log.e("Exception_compress", e.getMessage());
                    }

                    // Only a non-empty batch is uploaded; setUploadedImageUrl then appends the
                    // returned URLs.
                    if (updatedList.size() != 0) {
                        setmediaFacebook(updatedList, false);

                    }
                } else if (addPhotoSocialType.equals("twitter")) {
                    // Same path resolution and batch checks as Facebook, without a path list.
                    ArrayList<String> updatedList = new ArrayList<>();
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);

                    List<String> mediapath = new ArrayList<>();
                    if (mediaListTwitter == null) {
                        mediaListTwitter = new ArrayList<>();
                    }

                    for (LocalMedia media : mediaList) {
                        String path = "";
                        if (media.isCut()) {
                            path = media.getCutPath();
                        }
                        if (media.isCompressed()
                        ) {
                            path = media.getCompressPath();
                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            path = media.getPath();
                        }
                        if (path.isEmpty()) {
                            path = media.getPath();
                            if (media.getFileName() == null) {
                                path = media.getRealPath();
                            }
                        }
                        mediapath.add(path);
                    }
                    try {
                        int j = 0, videoCount = 0;

                        for (String mediaPath : mediapath) {

                            if (mediaPath.endsWith(".mp4") || mediaPath.endsWith(".MP4")) {
                                videoCount = videoCount + 1;

                                String mediaPathTemp = mediapath.get(j);
                                File file = new File(mediaPathTemp);
                                int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));
                                if (file_size > 100000) {
                                    showDailog("Sorry! Video should not more than 100mb");
                                    updatedList.clear();
                                    break;
                                } else if (videoCount > 1) {
                                    showDailog("You cannot post multiple videos on Twitter.");
                                    updatedList.clear();
                                    break;
                                } else {

                                    updatedList.add(mediaPath);
                                }


                            } else if (mediaPath.endsWith(".png") || mediaPath.endsWith(".PNG") || mediaPath.endsWith(".jpg") || mediaPath.endsWith(".jpeg") || mediaPath.endsWith(".JPEG") || mediaPath.endsWith(".JPG")) {

                                updatedList.add(mediaPath);
                            }
                            j = j + 1;
                        }
                    } catch (Exception e) {
                    }

                    if (updatedList.size() != 0) {
                        setmediaTwitter(updatedList, false);

                    }
                } else if (addPhotoSocialType.equals("linkedin")) {
                    // Same flow for LinkedIn; its one-item limit was already applied when the
                    // gallery was opened.
                    ArrayList<String> updatedList = new ArrayList<>();
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);

                    List<String> mediapath = new ArrayList<>();
                    if (mediaListLinkedIn == null) {
                        mediaListLinkedIn = new ArrayList<>();
                    }

                    for (LocalMedia media : mediaList) {
                        String path = "";
                        if (media.isCut()) {
                            path = media.getCutPath();
                            Log.i("MediaPATH", "media.getCutPath()" + media.getCutPath());
                        }
                        if (media.isCompressed()
                        ) {
                            path = media.getCompressPath();
                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            path = media.getPath();
                        }
                        if (path.isEmpty()) {
                            path = media.getPath();
                            if (media.getFileName() == null) {
                                path = media.getRealPath();
                            }
                        }
                        mediapath.add(path);
                    }
                    try {
                        int j = 0, videoCount = 0;

                        for (String mediaPath : mediapath) {

                            if (mediaPath.endsWith(".mp4") || mediaPath.endsWith(".MP4")) {
                                videoCount = videoCount + 1;

                                String mediaPathTemp = mediapath.get(j);
                                File file = new File(mediaPathTemp);
                                int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));
                                if (file_size > 100000) {
                                    showDailog("Sorry! Video should not more than 100mb");
                                    updatedList.clear();
                                    break;
                                } else if (videoCount > 1) {
                                    showDailog("You cannot post multiple videos on LinkedIn.");
                                    updatedList.clear();
                                    break;
                                } else {

                                    updatedList.add(mediaPath);
                                }


                            } else if (mediaPath.endsWith(".png") || mediaPath.endsWith(".PNG") || mediaPath.endsWith(".jpg") || mediaPath.endsWith(".jpeg") || mediaPath.endsWith(".JPEG") || mediaPath.endsWith(".JPG")) {

                                updatedList.add(mediaPath);
                            }
                            j = j + 1;
                        }
                    } catch (Exception e) {
                    }

                    if (updatedList.size() != 0) {
                        setmediaLinkedIn(updatedList, false);

                    }
                } else if (addPhotoSocialType.equals("instagram")) {
                    // Same flow for Instagram, which also records the local paths that
                    // instagramSdk later shares.
                    ArrayList<String> updatedList = new ArrayList<>();
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);

                    List<String> mediapath = new ArrayList<>();
                    if (mediaListInstagram == null) {
                        mediaListInstagram = new ArrayList<>();
                    }
                    if (mediaListAbsolutePathInstagram == null) {
                        mediaListAbsolutePathInstagram = new ArrayList<>();
                    }

                    for (LocalMedia media : mediaList) {
                        String path = "";
                        if (media.isCut()) {
                            path = media.getCutPath();
                            Log.i("MediaPATH", "media.getCutPath()" + media.getCutPath());
                        }
                        if (media.isCompressed()
                        ) {
                            path = media.getCompressPath();
                        } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            path = media.getPath();
                        }
                        if (path.isEmpty()) {
                            path = media.getPath();
                            if (media.getFileName() == null) {
                                path = media.getRealPath();
                            }
                        }
                        mediapath.add(path);
                    }
                    try {
                        int j = 0, videoCount = 0;

                        for (String mediaPath : mediapath) {

                            if (mediaPath.endsWith(".mp4") || mediaPath.endsWith(".MP4")) {
                                videoCount = videoCount + 1;

                                String mediaPathTemp = mediapath.get(j);
                                File file = new File(mediaPathTemp);
                                int file_size = Integer.parseInt(String.valueOf(file.length() / 1024));
                                if (file_size > 100000) {
                                    showDailog("Sorry! Video should not more than 100mb");
                                    updatedList.clear();
                                    break;
                                } else if (videoCount > 1) {
                                    showDailog("You cannot post multiple videos on Instagram.");
                                    updatedList.clear();
                                    break;
                                } else {
                                    // Instagram picks are appended, so new items go after any
                                    // earlier entries in mediaListAbsolutePathInstagram. The loop
                                    // index j is not used here.
                                    updatedList.add(mediaPath);
                                    mediaListAbsolutePathInstagram.add(mediaPath);
                                }


                            } else if (mediaPath.endsWith(".png") || mediaPath.endsWith(".PNG") || mediaPath.endsWith(".jpg") || mediaPath.endsWith(".jpeg") || mediaPath.endsWith(".JPEG") || mediaPath.endsWith(".JPG")) {
                                updatedList.add(mediaPath);

                                mediaListAbsolutePathInstagram.add(mediaPath);
                            }

                        }

                    } catch (Exception e) {
                    }

                    if (updatedList.size() != 0) {
                        setmediaInstagram(updatedList, false);

                    }
                }
            }
        }
    }

    /**
     * Returns the video's length in milliseconds from the file metadata; a file without a duration
     * entry makes parseLong throw.
     */
    public long videoDurationCalculations(File fl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(getContext(), Uri.fromFile(fl));
        long time = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            retriever.release(); // declares IOException since API 29
        } catch (java.io.IOException ignored) {
        }
        return time;
    }

    /**
     * Called after an adapter has removed the item at position; the path lists for the wall share
     * and Instagram drop the same index so they stay aligned with the pager. The empty check reads
     * the field, so it sees the removal only if the field is the adapter's list or was refreshed
     * by setAdapterList.
     */
    @Override
    public void itemRemoveFromList(int position, String socialType) {
        if (socialType.equals("facebook")) {
            if (isFbWallPost) {
                mediaListAbsolutePathFBWall.remove(position);
            }

            viewPagerAdapterFacebook.notifyDataSetChanged();
            indicator_facebook.notifyDataSetChanged();

            if (mediaListFacebook.size() == 0) {
                viewPagerFacebook.setVisibility(View.GONE);
                indicator_facebook.setVisibility(View.GONE);
            }

            checkMediaValidation("facebook");

        } else if (socialType.equals("instagram")) {
            viewPagerAdapterInstagram.notifyDataSetChanged();
            indicator_instagram.notifyDataSetChanged();
            // Instagram keeps a path list for every post, so the index is removed without a wall
            // check.
            mediaListAbsolutePathInstagram.remove(position);

            if (mediaListInstagram.size() == 0) {
                viewPagerInstagram.setVisibility(View.GONE);
                indicator_instagram.setVisibility(View.GONE);
            }

            checkMediaValidation("instagram");

        } else if (socialType.equals("twitter")) {
            viewPagerAdapterTwitter.notifyDataSetChanged();
            indicator_twitter.notifyDataSetChanged();

            if (mediaListTwitter.size() == 0) {
                viewPagerTwitter.setVisibility(View.GONE);
                indicator_twitter.setVisibility(View.GONE);
            }

            checkMediaValidation("twitter");

        } else if (socialType.equals("linkedin")) {
            viewPagerAdapterLinkedIn.notifyDataSetChanged();
            indicator_linkedin.notifyDataSetChanged();

            if (mediaListLinkedIn.size() == 0) {
                viewPagerLinkedin.setVisibility(View.GONE);
                indicator_linkedin.setVisibility(View.GONE);
            }

            checkMediaValidation("linkedin");

        }
    }

    /**
     * Attaches the suggestions the presenter found for the word after '#'. Facebook splits tokens
     * on commas and the others on spaces, which decides where a picked suggestion is inserted.
     */
    @Override
    public void setHashTags(List<String> hashTags, String socialType) {

        if (socialType.equals("facebook")) {
            adapterFacebook = new ArrayAdapter<>(getActivity(), R.layout.layout_hashtags, hashTags);
            etStatusFacebook.setAdapter(adapterFacebook);
            adapterFacebook.getFilter().filter(hasTagString, etStatusFacebook);
            etStatusFacebook.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        } else if (socialType.equals("twitter")) {
            adapterTwitter = new ArrayAdapter<>(getContext(), R.layout.layout_hashtags, hashTags);
            etStatusTwitter.setAdapter(adapterTwitter);
            adapterTwitter.getFilter().filter(hasTagString, etStatusTwitter);
            etStatusTwitter.setTokenizer(new SpaceTokenizer());

        } else if (socialType.equals("linkedin")) {
            adapterLinkedin = new ArrayAdapter<>(getContext(), R.layout.layout_hashtags, hashTags);
            etStatusLinkedin.setAdapter(adapterLinkedin);
            adapterLinkedin.getFilter().filter(hasTagString, etStatusLinkedin);
            etStatusLinkedin.setTokenizer(new SpaceTokenizer());

        } else if (socialType.equals("instagram")) {
            adapterInstagram = new ArrayAdapter<>(getContext(), R.layout.layout_hashtags, hashTags);
            etStatusInstagram.setAdapter(adapterInstagram);
            adapterInstagram.getFilter().filter(hasTagString, etStatusInstagram);
            etStatusInstagram.setTokenizer(new SpaceTokenizer());

        }

    }

    /**
     * Stored in currentDialog so onPause can dismiss it; the OK button only closes it.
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
     * Runs only with a current profile and a token holding public_profile; otherwise there is no
     * dialog and no callback, so neither the Instagram step nor postStatusDone is reached from
     * here. Content priority is a video, then several photos, then one photo, then text only.
     */
    private void faceBookShareDialog() {
        List<Bitmap> bitmaps = new ArrayList<>();
        isCallback = false;

        Profile profile = Profile.getCurrentProfile();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (profile != null && accessToken != null && accessToken.getPermissions().contains("public_profile")) {


            ArrayList<String> imageUris = mediaListAbsolutePathFBWall;
            Uri fileUri = null;

            Bitmap iconBmp = null;

            // Each video path overwrites fileUri, so the last video wins; each image is decoded
            // into a bitmap for the photo content.
            if (imageUris != null) {
                for (String path :
                        imageUris) {
                    if (path.contains(".mp4") || path.contains(".MP4")) {
                        File file = new File(path);
                        fileUri = Uri.fromFile(file);
                    } else if (path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpeg") || path.endsWith(".JPEG")) {
                        File file = new File(path);
                        Uri frameImageUri = Uri.fromFile(file);
                        iconBmp = new BitmapDrawable(getContext().getResources(), file.getAbsolutePath()).getBitmap();
                        bitmaps.add(iconBmp);

                    }

                }

            }


            if (fileUri != null) {
                ShareVideo shareVideo = new ShareVideo.Builder()
                        .setLocalUrl(fileUri)
                        .build();

                // The whole status text is passed as the hashtag of the share.
                if (ShareDialog.canShow(ShareVideoContent.class)) {
                    ShareVideoContent shareVideoContent = new ShareVideoContent.Builder()
                            .setVideo(shareVideo)
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatusFacebook.getText().toString()).build())
                            .build();

                    shareDialog.show(shareVideoContent);
                }
            } else if (bitmaps.size() > 1) {

                List<SharePhoto> sharePhotos = getSharePhotList(bitmaps);
                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    SharePhotoContent photoContent = new SharePhotoContent.Builder()
                            .addPhotos(sharePhotos)
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatusFacebook.getText().toString()).build())
                            .build();

                    shareDialog.show(photoContent);
                }
            } else if (iconBmp != null) {
                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(iconBmp)
                        .setCaption("ShareFacebook")
                        .build();


                if (ShareDialog.canShow(SharePhotoContent.class)) {
                    SharePhotoContent photoContent = new SharePhotoContent.Builder()
                            .addPhoto(photo)
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatusFacebook.getText().toString()).build())
                            .build();

                    shareDialog.show(photoContent);
                }
            } else {
                // A text-only post needs non-blank text; otherwise a toast is shown and no dialog
                // opens.
                if (etStatusFacebook.getText().toString().trim().length() > 0) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setQuote("share")
                            .setShareHashtag(new ShareHashtag.Builder().setHashtag(etStatusFacebook.getText().toString()).build())
                            .build();

                    if (ShareDialog.canShow(ShareLinkContent.class)) {
                        shareDialog.show(linkContent);
                    }
                } else {
                    Toast.makeText(getContext(), "Text box can't be blank", Toast.LENGTH_SHORT).show();
                }
            }

            // Registered after show(); the result comes back later through onActivityResult and
            // the callback manager, so the callback is in place by then. Success, cancel and error
            // all continue the same way: to Instagram if requested, otherwise to postStatusDone.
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
                    }
            );


        }
    }


    /**
     * Wraps each bitmap in a photo with the same fixed caption, keeping the list order.
     */
    private List<SharePhoto> getSharePhotList(List<Bitmap> bitmapList) {

        List<SharePhoto> sharePhotoList = new ArrayList<>();
        for (Bitmap bitmap : bitmapList) {
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .setCaption("ShareFacebook")
                    .build();

            sharePhotoList.add(photo);
        }
        return sharePhotoList;
    }

    /**
     * Prepares a file for the Instagram share intent and hands the caption over through the
     * clipboard. From API 29 each file is copied into a new MediaStore entry; before that the file
     * URI is used directly. Later paths overwrite earlier ones, so the last image and the last
     * video win, and an image is preferred over a video.
     */
    private void instagramSdk() {
        ArrayList<String> imageUris = mediaListAbsolutePathInstagram;
        Uri fileUri = null;
        Uri videoUri = null;

        Bitmap iconBmp = null;

        if (imageUris != null) {
            for (String path :
                    imageUris) {
                ContentValues values = new ContentValues();
                if (path.contains(".mp4") || path.contains(".MP4")) {
                    if (is11Version) {
                        // Display names use the current time in seconds plus a suffix, so two
                        // copies made in the same second would share a name.
                        values.put(MediaStore.Video.Media.DISPLAY_NAME, String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) + "vid.mp4");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");

                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "unipost");

                        videoUri = getContext().getContentResolver()
                                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        try {

                            URL u = new File(path).toURI().toURL();
                            InputStream inStream = new BufferedInputStream(u.openStream(), 8192);
                            OutputStream outStream = getContext().getContentResolver().openOutputStream(videoUri);

                            // Copies the file in 1024-byte chunks into the new entry's stream;
                            // copy errors are swallowed and the URI is still used.
                            byte[] buf = new byte[1024];
                            int n;
                            while ((n = inStream.read(buf)) >= 0) {
                                outStream.write(buf, 0, n);
                            }
                            outStream.flush();
                            outStream.close();

                        } catch (Exception e) {

                        }

                    } else {
                        File file = new File(path);
                        videoUri = Uri.fromFile(file);
                    }
                } else if (path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpeg") || path.endsWith(".JPEG")) {
                    if (is11Version) {
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())) + "img.png");
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");

                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "unipost");

                        fileUri = getContext().getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        try {

                            URL u = new File(path).toURI().toURL();
                            InputStream inStream = new BufferedInputStream(u.openStream(), 8192);

                            OutputStream outStream = getContext().getContentResolver().openOutputStream(fileUri);

                            String realPath = FileUtils.getRealPathFromURI11(getContext(), fileUri);

                            byte[] buf = new byte[1024];
                            int n;
                            while ((n = inStream.read(buf)) >= 0) {
                                outStream.write(buf, 0, n);
                            }
                            outStream.flush();
                            outStream.close();

                        } catch (Exception e) {

                        }

                    } else {
                        File file = new File(path);
                        fileUri = Uri.fromFile(file);
                        iconBmp = new BitmapDrawable(getContext().getResources(), file.getAbsolutePath()).getBitmap();
                    }
                }
            }

        }


        // The empty-media check applies only below API 29; from 29 the flow continues even with no
        // media.
        if (iconBmp == null && videoUri == null && !is11Version) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "Please select image or video", Toast.LENGTH_SHORT).show();
        } else {

            // The share intent below carries only the media stream, so the caption goes to the
            // clipboard for the user to paste.
            if (etStatusInstagram.getText().toString().trim().length() > 0) {
                setClipboard(getContext(), etStatusInstagram.getText().toString());
            }

            // A launch intent exists only if the app is installed; otherwise the store listing is
            // opened instead.
            Intent instgram = getActivity().getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            if (instgram != null) {
                Intent instagramIntent = new Intent();
                instagramIntent.setAction(Intent.ACTION_SEND);
                instagramIntent.setPackage("com.instagram.android");
                try {
                    if (fileUri != null) {
                        instagramIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        instagramIntent.setType("image/*");
                    } else if (videoUri != null) {

                        instagramIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                        instagramIntent.setType("video/*");
                    }
                    // postStatusDone clears the state and leaves this screen before the app is
                    // started.
                    postStatusDone();
                    startActivity(instagramIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The post is closed out even without the app, and then the store is offered.
                postStatusDone();
                Toast.makeText(getContext(), "Install instagram app to post", Toast.LENGTH_LONG).show();
                Intent storeintent = new Intent(Intent.ACTION_VIEW);
                storeintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                storeintent.setData(Uri.parse("market://details?id=com.instagram.android"));
                try {
                    startActivity(storeintent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "No app store available", Toast.LENGTH_LONG).show();
                }
            }

        }
    }

    /**
     * Uses the legacy text clipboard before Honeycomb and a plain-text ClipData after it; both
     * confirm with an alert.
     */
    private void setClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Alert.showAlert(getActivity(), "Text copied to Clip Board");
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                    .newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Alert.showAlert(getActivity(), "Text copied to clip board");
        }
    }

    /**
     * Set in onCreateView from the API level and read by instagramSdk.
     */
    private boolean is11Version;

    /**
     * Returns backPressed. While it is true, Facebook, Twitter, Instagram and LinkedIn are checked
     * in turn; the first one with text or media opens the draft dialog, and true is returned. If
     * all are empty the flag is set false and false is returned. Example: with Facebook empty and
     * 'hi' in the Twitter box, the dialog is shown.
     */
    @Override
    public boolean handledBackPressed() {
        if (backPressed) {
            mediaListFacebook = ViewPagerAdapterFacebook.getList();
            mediaListInstagram = ViewPagerAdapterInstagram.getList();
            mediaListTwitter = ViewPagerAdapterTwitter.getList();
            mediaListLinkedIn = ViewPagerAdapterLinkedIn.getList();

            if (etStatusFacebook.getText().toString().isEmpty()) {
                if (mediaListFacebook != null && mediaListFacebook.size() > 0) {


                    showDraftDailog();
                } else {
                    if (etStatusTwitter.getText().toString().isEmpty()) {
                        if (mediaListTwitter != null && mediaListTwitter.size() > 0) {


                            showDraftDailog();
                        } else {
                            if (etStatusInstagram.getText().toString().isEmpty()) {
                                if (mediaListInstagram != null && mediaListInstagram.size() > 0) {


                                    showDraftDailog();
                                } else {
                                    if (etStatusLinkedin.getText().toString().isEmpty()) {
                                        if (mediaListLinkedIn != null && mediaListLinkedIn.size() > 0) {


                                            showDraftDailog();
                                        } else {
                                            backPressed = false;
                                        }
                                    } else {
                                        showDraftDailog();
                                    }
                                }
                            } else {
                                showDraftDailog();
                            }
                        }
                    } else {
                        showDraftDailog();
                    }
                }
            } else {
                showDraftDailog();
            }

        }
        return backPressed;
    }

    /**
     * Offers to save the post as a draft. No discards it: backPressed is dropped and
     * clearPlaceHolder leaves the screen. Yes builds the same four models as the post action and
     * passes them to saveDraftCustomizePost.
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
                    dialog.dismiss();
                    clearPlaceHolder();
                })
                .onPositive((dialog, which) -> {
                    String scheduleDateFb, scheduleDateTwitter, scheduleDateLinked, scheduleDateInsta,
                            publishDateFb, publishDateTwitter, publishDateLinked, publishDateInsta;

                    boolean isScheduledFb = false, isScheduledTwitter = false, isScheduledLinked = false;

                    backPressed = false;
                    dialog.dismiss();

                    Date date = new Date();
                    if (btnScheduleFb.getText().toString().equals("Cancel")) {
                        if (isFbWallPost == false) {
                            scheduleDateFb = tvScheduleFb.getText().toString();
                            isScheduledFb = true;
                            publishDateFb = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
                        } else {
                            scheduleDateFb = "";
                            isScheduledFb = false;
                            publishDateFb = "";
                        }
                    } else {
                        // Unlike the post action, the draft also forces seconds to 00 for
                        // unscheduled networks, so every draft date here ends in :00.
                        scheduleDateFb = "";
                        publishDateFb = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
                    }

                    if (btnScheduleTwitter.getText().toString().equals("Cancel")) {
                        scheduleDateTwitter = tvScheduleTwitter.getText().toString();
                        isScheduledTwitter = true;
                        publishDateTwitter = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
                    } else {
                        scheduleDateTwitter = "";
                        publishDateTwitter = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);

                    }

                    if (btnScheduleLinkedin.getText().toString().equals("Cancel")) {
                        scheduleDateLinked = tvScheduleLinkedin.getText().toString();
                        isScheduledLinked = true;
                        publishDateLinked = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
                    } else {
                        scheduleDateLinked = "";
                        publishDateLinked = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);
                    }

                    scheduleDateInsta = "";
                    publishDateInsta = new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(date);

                    FbModel fbModel = new FbModel(etStatusFacebook.getText().toString(),
                            "facebook", pageID,
                            latitudeFacebook, longitudeFacebook, addressTextFacebook, mediaListFacebook, scheduleDateFb, isScheduledFb, publishDateFb);
                    TwitterModel twitterModel = new TwitterModel(etStatusTwitter.getText().toString(), "twitter", latitudeTwitter, longitudeTwitter, addressTextTwitter, mediaListTwitter, scheduleDateTwitter, isScheduledTwitter, publishDateTwitter);
                    LinkedInModel linkedInModel = new LinkedInModel(etStatusLinkedin.getText().toString(), "linkedin", mediaListLinkedIn, scheduleDateLinked, isScheduledLinked, publishDateLinked);
                    InstagramModel instagramModel = new InstagramModel(etStatusInstagram.getText().toString(), "instagram", mediaListInstagram, scheduleDateInsta, false, publishDateInsta);
                    // socialMedia is passed along so the draft keeps track of which networks were
                    // chosen.
                    presenter.saveDraftCustomizePost(socialMedia, fbModel, twitterModel, instagramModel, linkedInModel, true);
                    dialog.dismiss();
                })
                .show();
    }

}
