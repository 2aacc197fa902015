/*
 * Edits a post that is already scheduled. onCreateView reads the ScheduledPostResponse from the
 * arguments. setupShareIcons turns the stored user's networks into connectedNetworks, Facebook
 * page names and Pinterest board names, and setDataItems then fills the text, media pager,
 * location, schedule time and network switches from the response, so it must run after
 * setupShareIcons. Switch clicks, the date and time pickers and the place picker update flag and
 * string fields, and picked media comes back through onActivityResult into returnMediaList. The
 * toolbar action rebuilds selectedNetworks, checks media and text against those networks and calls
 * presenter.post; tv_delete calls presenter.deleteSchedulePost, and the success callbacks leave
 * the screen.
 */
package com.allelor.sprouter.view.posting.editScheduledPost;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.widget.ShareDialog;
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
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.NetworkStatus;
import com.allelor.sprouter.data.model.PageModel;
import com.allelor.sprouter.data.model.PinterestBoardModel;
import com.allelor.sprouter.data.model.response.ScheduledPostResponse;
import com.allelor.sprouter.utils.GlideCacheEngine;
import com.allelor.sprouter.utils.GlideEngine;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.HintAdapter;
import com.allelor.sprouter.utils.SpaceTokenizer;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.utils.compress.CustomProgressDialog;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.posting.uniPost.PinterestBoardAdapter;
import com.pinterest.android.pdk.PDKBoard;
import com.pinterest.android.pdk.PDKClient;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own date, time, permission and error listener, so the pickers opened in
 * openDatePicker and onDateSet and the permission request in addImageClick all call back into
 * methods of this class.
 */
public class EditSchedulePostFragment extends BaseFragment implements IEditSchedulePostView,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, HandleBackPressed,
        PermissionCallback, ErrorCallback {
    @Inject
    EditSchedulePostPresenter presenter;
    /**
     * Injected rather than taken from this, and passed to ViewPagerAdapter.addImage together with
     * the media list.
     */
    @Inject
    IEditSchedulePostView iEditSchedulePostView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_linkedin)
    ImageView ivLinkedin;
    @BindView(R.id.iv_twitter)
    ImageView ivTwitter;
    @BindView(R.id.iv_pinterest)
    ImageView ivPinterest;
    @BindView(R.id.et_status)
    MultiAutoCompleteTextView etStatus;
    @BindView(R.id.sw_facebook)
    Switch swFacebook;
    @BindView(R.id.sw_linkedin)
    Switch swLnkedIn;
    @BindView(R.id.sw_twitter)
    Switch swTwitter;
    @BindView(R.id.sw_pinterest)
    Switch swPinterest;
    @BindView(R.id.img_photo)
    ImageView ImgAddPhoto;
    @BindView(R.id.tv_scheduled_date)
    TextView tv_scheduled_date;
    @BindView(R.id.tv_add_photo)
    TextView tvAddPhoto;
    @BindView(R.id.sw_datetimepicker)
    Switch sw_datetimepicker;
    @BindView(R.id.constlayout_facebook)
    ConstraintLayout constLayoutFacebook;
    @BindView(R.id.constlayout_twitter)
    ConstraintLayout constLayoutTwitter;
    @BindView(R.id.constlayout_linkedin)
    ConstraintLayout constlayoutLinkedin;
    @BindView(R.id.constlayout_pinterest)
    ConstraintLayout constLayoutPinterest;
    @BindView(R.id.constlayout_insta)
    ConstraintLayout constLayoutInsta;
    @BindView(R.id.layout_fb)
    LinearLayout layoutFb;
    @BindView(R.id.spinner_facebook)
    Spinner spinnerFacebook;
    @BindView(R.id.layout_pinterest)
    LinearLayout layoutPinterest;
    @BindView(R.id.spinner_pinterest)
    Spinner spinnerPinterest;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_textlength)
    TextView tvPostLength;
    @BindView(R.id.cl_location)
    ConstraintLayout locationLayout;
    @BindView(R.id.sw_location_pick)
    Switch locationTagSwitch;
    @BindView(R.id.location)
    TextView locationText;
    @BindView(R.id.iv_instagram)
    ImageView ivInstagram;
    @BindView(R.id.warning_text)
    TextView warning;
    ArrayAdapter<String> adapter;
    ViewPagerAdapter viewPagerAdapter;
    HintAdapter hintAdapter;
    /**
     * onDateSet sets scheduleDate as yyyy-MM-dd and onTimeSet sets scheduleTime as HH:mm:ss;
     * joined with a space, the two form scheduledate_time.
     */
    String scheduleDate;
    String scheduleTime;
    String desp;
    String hasTagString;
    List<String> pageIdList;
    List<String> items;
    /**
     * Captured when the fragment is created and never moved, so the date picker always opens on
     * that day.
     */
    Calendar calendar = Calendar.getInstance();
    DatePickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    ShareDialog shareDialog;
    CallbackManager callbackManager;
    ScheduledPostResponse scheduledPostResponse;

    Typeface fontTypeFaceTitle;
    Typeface fontTypeFaceDesc;

    /**
     * Records whether a valid time is in place; the picker cancel listeners switch
     * sw_datetimepicker off only while it is false.
     */
    private boolean isScheduledTimeSet;
    private boolean hasInstagramToken;
    private boolean hasFacebookToken;
    private boolean hasTwitterToken;
    private boolean hasLinkedinToken;
    private boolean hasPinterestToken;

    private boolean isInstagramSelected;
    private boolean isFacebookSelected;
    private boolean isTwitterSelected;
    private boolean isLinkedInSelected;
    private boolean isPinterestSelected;

    /**
     * Holds the slugs of the stored user's networks. selectedNetworks is first seeded from the
     * post's networks in setDataItems, and the toolbar action later rebuilds it from the four
     * selection flags.
     */
    private List<String> connectedNetworks = new ArrayList<>();
    private List<String> selectedNetworks = new ArrayList<>();
    private String networkSlug;

    private boolean hasFacebookPostDone = false;
    List<String> permissionNeeds = Arrays.asList(
            "email", "public_profile",
            "user_link");

    List<PageModel> pageInfo = new ArrayList<>();
    List<String> publishPermissions = Arrays.asList("publish_video", "manage_pages", "publish_pages");
    List<FbPageModel> facebookPageModel = new ArrayList<>();
    List<FbPageModel> fbPageList;
    List<String> fbPageNameList;
    ArrayAdapter<String> spinnerAdapter;
    Boolean isCallback = false;

    ArrayList<String> returnMediaList;
    private MaterialDialog currentDialog;
    private String textLength = "";
    private final int PDKCLIENT_REQUEST_CODE = 8772;
    private List<PDKBoard> boardList;
    private PDKClient pdkClient;
    List<PinterestBoardModel> pinterestPageModel = new ArrayList<>();
    PinterestBoardAdapter pinterestBoardAdapter;
    private List<String> pintrestBoardList = new ArrayList<>();
    int selectedNetworkSize = 0;
    private boolean isPagePosting = false;
    /**
     * Id of the chosen Facebook page, filled from fbPageList when the toolbar action runs.
     */
    private String pageId = "";
    private boolean isImageContains = false;
    private boolean isVideoContains = false;
    private boolean validate = false;
    private int videoCount = 0;
    /**
     * Both positions start at 0, so the first board and the first page are used when no other
     * position has been set.
     */
    private int boardPosition = 0;
    private int fbPagePosition = 0;
    /**
     * Decides which toolbar item hideMenu shows and whether the toolbar action sends the post with
     * scheduledate_time.
     */
    private boolean isScheduled = false;
    String selectedBoard;
    /**
     * Sent to presenter.post. It starts as the server's scheduled_at string and is replaced by a
     * yyyy-MM-dd HH:mm:ss value when onTimeSet runs.
     */
    String scheduledate_time;
    String postId = "";
    private String appID;

    private static final int REQUEST_PERMISSIONS = 20;
    /**
     * Static, so every instance shares it, and each onCreateView rewrites it.
     */
    public static String PATH;
    private String mVideoPath = null;
    ArrayList<String> updatedMediaList;
    private ArrayList<String> returnMediaListUpdated;
    private String currentOutputVideoPath = "";
    private boolean isImageSelected = false;
    private boolean isVideoSelected = false;
    ArrayList<String> newReturnMediaList;
    private CustomProgressDialog mProcessingDialog;
    /**
     * Location values are kept as strings and are sent empty when no place is chosen.
     */
    String latitude = "";
    String longitude = "";
    String addressText = "";
    boolean isLocationSelected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("schedule","onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("schedule","onCreateView");
        // Views are bound before anything below touches them, and the unbinder is handed to
        // setUnbinder.
        View v = inflater.inflate(R.layout.layout_edit_schedule_post, container, false);
        setUnbinder(ButterKnife.bind(this, v));
        ((NavActivity) getActivity()).hideNavigation();
        int statusbarColor = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor needs API 21, so older devices keep their default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(statusbarColor);
        }
        setuptoolbar();
        // The caller must put the post under the key scheduledPostResponsesList; setDataItems uses
        // it right away.
        scheduledPostResponse = (ScheduledPostResponse) getArguments().getSerializable("scheduledPostResponsesList");
        // setupShareIcons must come before setDataItems, which reads the connectedNetworks,
        // fbPageNameList and pintrestBoardList built there.
        setupShareIcons();
        setDataItems(scheduledPostResponse);

        // The Instagram row is always hidden here, and isInstagramSelected is never set.
        constLayoutInsta.setVisibility(View.GONE);

        // From Android 10 the app-specific pictures directory is used, and earlier versions use
        // the shared external storage root; either way PATH ends with /SprouterApp/.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PATH = new ContextWrapper(getContext()).getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/SprouterApp/";
        } else {
            PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SprouterApp/";
        }

        // These two typefaces style the title and body of showDailog dialogs.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        fontTypeFaceDesc = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Rg.ttf");

        etStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the full length over 280, for example 12/280 for twelve
                // characters; it only displays the count.
                textLength = etStatus.getText().length() + "/280";
                tvPostLength.setText(etStatus.getText().length() + "/280");
            }

            @Override
            public void afterTextChanged(Editable s) {
                String postString = etStatus.getText().toString();
                int cursorPosition = etStatus.getSelectionEnd();

                // getSelectionEnd gives -1 when the field has no cursor, and then the whole text
                // is searched.
                if (cursorPosition >= 0) {
                    postString = postString.substring(0, cursorPosition);
                }
                int atLocation = postString.lastIndexOf("#");

                // The word being typed, starting at the last '#' before the cursor
                try {
                    // With no '#' before the cursor, atLocation is -1, substring throws and the
                    // catch ignores it. For 'hi #fo' with the cursor at the end, hashTag is '#fo'
                    // and the presenter is asked for 'fo'. 'hi #fo o' contains a space, and a lone
                    // '#' is too short, so neither sends a request.
                    String hashTag = postString.substring(atLocation);
                    if (hashTag.length() > 1 && !hashTag.contains(" ")) {
                        presenter.getHashTags(hashTag.substring(1));
                    }
                } catch (Exception e){}
            }
        });

        // Attached after setDataItems, so restoring a saved location there does not open the
        // picker. Turning the switch on opens the Places autocomplete screen with request code
        // 200, which onActivityResult handles. Turning it off clears the label and the coordinates
        // that would be sent with the post.
        locationTagSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG
                            , Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
// Start the autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, fields)
                            .build(getActivity());
                    startActivityForResult(intent, 200);
                } else {
                    locationText.setText("Location");
                    addressText = "";
                    latitude = "";
                    longitude = "";
                    warning.setVisibility(View.GONE);
                    isLocationSelected = false;
                }
            }
        });

        return v;
    }

    private void setuptoolbar() {
        toolbar.setTitle("Edit Post");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_white));
        toolbar.inflateMenu(R.menu.menu_schedule);
        // setuptoolbar runs before setDataItems, so isScheduled is still false here and item 1
        // shows. hideMenu at the end of setDataItems switches to item 0.
        if (isScheduled) {
            toolbar.getMenu().getItem(1).setVisible(false);
            toolbar.getMenu().getItem(0).setVisible(true);
        } else {
            toolbar.getMenu().getItem(1).setVisible(true);
            toolbar.getMenu().getItem(0).setVisible(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
                getActivity().onBackPressed();
            }
        });

        toolbar.setOnMenuItemClickListener(item -> {
            // Both actions run the same flow. validate starts false, and each failing check sets
            // it and shows a dialog. presenter.post is reached only if validate is still false at
            // the end, and most checks skip their dialog once an earlier one has fired.
            if (item.getItemId() == R.id.action_schedule || item.getItemId() == R.id.action_share) {
                updateSelectedNetworks();
                if (selectedNetworks.size() > 0) {
                    hideKeyboard(getView());
                    validate = false;
                    selectedNetworkSize = 0;
                    // Media counts are taken from ViewPagerAdapter.getList, not from
                    // returnMediaList.
                    returnMediaListUpdated = ViewPagerAdapter.getList();
                    videoCount = 0;
                    if (returnMediaListUpdated.size() > 0) {
                        isImageContains = false;
                        isVideoContains = false;
                        // Items are classed by name. Names ending in .jpg, .png or .jpeg, in
                        // all-lower or all-upper case, are images. Names containing .mp4 or .MP4
                        // are videos and are counted, and other names count as neither. For
                        // [a.jpg, b.mp4] both flags become true and videoCount is 1.
                        for (int i = 0; i < returnMediaListUpdated.size(); i++) {
                            if (returnMediaListUpdated.get(i).endsWith(".jpg") || returnMediaListUpdated.get(i).endsWith(".JPG") || returnMediaListUpdated.get(i).endsWith(".png")
                                    || returnMediaListUpdated.get(i).endsWith(".PNG")

                                    || returnMediaListUpdated.get(i).endsWith(".JPEG") || returnMediaListUpdated.get(i).endsWith(".jpeg")) {
                                isImageContains = true;
                            } else if (returnMediaListUpdated.get(i).contains(".mp4") || returnMediaListUpdated.get(i).contains(".MP4")) {
                                isVideoContains = true;
                                videoCount++;
                            }

                        }
                    } else {
                        // With no media, the text must hold something besides spaces; otherwise
                        // the field is cleared and posting stops.
                        if (etStatus.getText().toString().isEmpty() || etStatus.getText().toString().trim().length() <= 0) {
                            validate = true;
                            showDailog("Please enter description to post");
                            etStatus.setText(null);
                        } else if (!(etStatus.getText().toString().isEmpty() || etStatus.getText().toString().trim().length() <= 0)) {
                            if (etStatus.getText().toString().isEmpty() || etStatus.getText().toString().trim().length() <= 0) {
                                if (returnMediaListUpdated.size() < 1) {
                                    validate = true;
                                    showDailog("Please select media or enter text");
                                }
                            }
                        }
                    }

                    // Media rules are checked in order: images and videos together, then more than
                    // one video, then a video to Pinterest or LinkedIn. Only the first rule that
                    // applies shows its dialog.
                    if (isVideoContains && isImageContains && !validate) {
                        validate = true;
                        showDailog("You can no longer post both Image and Video on Social Networks");
                    } else if (videoCount > 1) {
                        validate = true;
                        showDailog("You can't post multiple videos");
                    } else if (isVideoContains) {
                        if (selectedNetworks.contains("pinterest") || selectedNetworks.contains("linkedin")) {
                            validate = true;
                            showDailog("Unfortunately you cannot post a video to LinkedIn");
                        }
                    }
                    // The page id comes from fbPageList at fbPagePosition; with the default 0 the
                    // first page is used.
                    if (selectedNetworks.contains("facebook")) {
                        isPagePosting = true;
                        pageId = fbPageList.get(fbPagePosition).getId();
                    }
                    // Together with the next check, this allows more than one media item only when
                    // Twitter or Facebook is chosen and neither Pinterest nor LinkedIn is. For
                    // example, two images to Twitter and LinkedIn are rejected.
                    if (!selectedNetworks.contains("twitter") && !selectedNetworks.contains("facebook") && returnMediaListUpdated.size() > 1) {
                        if (!validate) {
                            validate = true;
                            showDailog("Unfortunately at the moment you can only post multiple images onto Twitter and Facebook page.");
                        }
                    }
                    if (returnMediaListUpdated.size() > 1 && (selectedNetworks.contains("pinterest") || selectedNetworks.contains("linkedin"))) {
                        if (!validate) {
                            validate = true;
                            showDailog("Unfortunately at the moment you can only post multiple images onto Twitter and Facebook page.");
                        }
                    }
                    // Twitter takes at most four items, so five items with Twitter selected are
                    // rejected.
                    if (returnMediaListUpdated.size() > 4 && selectedNetworks.contains("twitter")) {
                        if (!validate) {
                            validate = true;
                            showDailog("You cannot post more than 4 images on Twitter");
                            item.setEnabled(true);
                        }
                    }
                    if (etStatus.getText().toString().trim().length() < 0) {
                        if (!validate) {
                            validate = true;
                            showDailog("Enter text to compose");
                        }
                    }
                    // Pinterest needs at least one media item.
                    if (selectedNetworks.contains("pinterest") && returnMediaListUpdated.size() == 0 && etStatus.getText().toString().trim().length() > 0) {
                        validate = true;
                        showDailog("You cannot post only text to pinterest");
                    }
                    if (!validate) {
                        if (selectedNetworks.contains("pinterest")) {
                            // The board name is picked by boardPosition from the list built in
                            // setupShareIcons.
                            selectedBoard = pintrestBoardList.get(boardPosition);
                        }
                        // Not scheduled, so the post goes out now. The type string is image, video
                        // or text, from the media checks, and media that matched neither extension
                        // group sends nothing. The video and text calls pass false and an empty
                        // time; the image call passes isScheduled, which is false on this branch.
                        if ((selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin") || selectedNetworks.contains("pinterest")
                                || selectedNetworks.contains("instagram") || isPagePosting) && !isScheduled) {
                            if (returnMediaListUpdated.size() > 0) {
                                if (isImageContains) {
                                    presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                            selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, postId);
                                } else if (isVideoContains) {
                                    presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                            selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(), false, "", postId);
                                }
                            } else {
                                presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                        selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(), false, "", postId);
                            }
                        } else {
                            // Scheduled, so the same three variants are sent with isScheduled
                            // true, scheduledate_time and the existing postId.
                            if (selectedNetworks.contains("twitter") || selectedNetworks.contains("linkedin") || selectedNetworks.contains("pinterest") || isPagePosting) {
                                if (isScheduled) {
                                    if (returnMediaListUpdated.size() > 0) {
                                        if (isImageContains) {
                                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                                    selectedBoard, "image", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, postId);
                                        } else if (isVideoContains) {
                                            presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                                    selectedBoard, "video", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, postId);
                                        }
                                    } else {
                                        presenter.post(selectedNetworks, returnMediaListUpdated, etStatus.getText().toString(),
                                                selectedBoard, "text", latitude, longitude, addressText, pageId, getActivity(), isScheduled, scheduledate_time, postId);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Reached when no switch is on for a connected network.
                    showDailog("Please select at least one social network to share to");
                }
            } else {
                // Other menu items are reported as not handled.
                return false;
            }
            return true;
        });
    }

    /**
     * Mirrors the visibility set in setuptoolbar and is called whenever isScheduled changes: item
     * 0 shows when scheduled, item 1 otherwise.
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
     * Each dialog replaces currentDialog, so onPause can dismiss only the latest one.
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
     * Unlike showDailog, this dialog can't be dismissed by tapping outside it, and OK also leaves
     * the screen.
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

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(
                new EditSchedulePostModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter follows the fragment's resume and pause.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        // Each dismiss sits in its own try, because a dialog that was never opened leaves its
        // field null and one failure must not stop the others.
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
     * Rebuilds network state from the stored user data. Facebook counts as usable only when it has
     * pages. Pinterest is marked usable even with no boards, and onPinterestClick catches that
     * case. connectedNetworks and pintrestBoardList are appended to, not cleared.
     */
    private void setupShareIcons() {
        Log.e("schedule","setupshareicons");
        ivFacebook.setAlpha(1f);
        ivTwitter.setAlpha(1f);
        ivLinkedin.setAlpha(1f);
        ivPinterest.setAlpha(1f);

        hasFacebookToken = false;
        hasTwitterToken = false;
        hasLinkedinToken = false;
        hasPinterestToken = false;
        fbPageList = new ArrayList<>();
        fbPageList.clear();

        for (Network network : SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks()) {
            connectedNetworks.add(network.getSlug());
            if ("facebook".equals(network.getSlug())) {
                fbPageList = network.getPages();
                // fbPageNameList is built in the same order as fbPageList, so one index addresses
                // both.
                if (fbPageList.size() > 0) {
                    constLayoutFacebook.setVisibility(View.VISIBLE);
                    fbPageNameList = new ArrayList<>();
                    for (FbPageModel postModel : fbPageList) {
                        fbPageNameList.add(postModel.getName());
                    }
                    hasFacebookToken = true;
                } else {
                    constLayoutFacebook.setVisibility(View.GONE);
                }
            } else if ("twitter".equals(network.getSlug())) {
                hasTwitterToken = true;
            } else if ("linkedin".equals(network.getSlug())) {
                hasLinkedinToken = true;
            } else if ("pinterest".equals(network.getSlug())) {
                pinterestPageModel = network.getBoards();
                hasPinterestToken = true;
                if (pinterestPageModel.size() > 0) {
                    for (PinterestBoardModel pinterestBoardModel : pinterestPageModel) {
                        pintrestBoardList.add(pinterestBoardModel.getBoard());
                    }
                }
            }
        }
    }

    /**
     * Only these four slugs can be selected. Each is kept when its flag is set, in the order of
     * connectedNetworks, so the posted list follows the stored network order.
     */
    private void updateSelectedNetworks() {
        selectedNetworks = new ArrayList<>();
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
            } else if ("pinterest".equals(network)) {
                if (isPinterestSelected) {
                    selectedNetworks.add(network);
                }
            }
        }
    }

    /**
     * Fills the form from the post. A post without media hides the pager, the add-photo controls
     * and the Pinterest row, and leaves returnMediaList and viewPagerAdapter unset.
     */
    private void setDataItems(ScheduledPostResponse scheduledPostResponse) {
        if(scheduledPostResponse.getMediaList().size() == 0){
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            constLayoutPinterest.setVisibility(View.GONE);
            ImgAddPhoto.setVisibility(View.GONE);
            tvAddPhoto.setVisibility(View.GONE);

        }else if (scheduledPostResponse.getMediaList().size() > 0) {
            etStatus.setDropDownHeight(220);
            ImgAddPhoto.setVisibility(View.VISIBLE);
            tvAddPhoto.setVisibility(View.VISIBLE);
            returnMediaList = new ArrayList<>();
            for (Media media : scheduledPostResponse.getMediaList()) {
                returnMediaList.add(media.getMedia());
            }
            // One .mp4 item is enough to hide the Pinterest and LinkedIn rows, matching the
            // toolbar rule that refuses video for those two networks.
            for (String returnMedia : returnMediaList) {
                if (returnMedia.endsWith(".mp4")||returnMedia.endsWith(".MP4")) {
                    constLayoutPinterest.setVisibility(View.GONE);
                    constlayoutLinkedin.setVisibility(View.GONE);
                    break;
                }
            }
            viewPagerAdapter = new ViewPagerAdapter(getContext());
            // The adapter gets returnMediaList together with the view interface, and itemRemove
            // later trims that same list.
            viewPagerAdapter.addImage(returnMediaList, iEditSchedulePostView);
            viewPager.setAdapter(viewPagerAdapter);
            indicator.setViewPager(viewPager);
        }
        if (scheduledPostResponse.getMessage() != null) {
            etStatus.setText(scheduledPostResponse.getMessage());
            textLength = etStatus.getText().length() + "/280";
            tvPostLength.setText(etStatus.getText().length() + "/280");
        }
        // A scheduled post always opens with the switch on and its server time shown.
        // scheduledate_time keeps that string until a new time is picked.
        tv_scheduled_date.setVisibility(View.VISIBLE);
        tv_scheduled_date.setText(scheduledPostResponse.getScheduled_at());
        sw_datetimepicker.setChecked(true);
        scheduledate_time = scheduledPostResponse.getScheduled_at();
        isScheduled = true;
        isScheduledTimeSet = true;
        postId = String.valueOf(scheduledPostResponse.getId());
        // Seeds selectedNetworks only to set the switches below; the toolbar action rebuilds it
        // from the flags.
        for(NetworkStatus network : scheduledPostResponse.getNetworksList()){
            selectedNetworks.add(network.getSlug());
        }
        // A network missing from the user's connections has its row hidden; otherwise its switch
        // and flag follow the post.
        if (connectedNetworks.contains("twitter")) {
            if (selectedNetworks.contains("twitter")) {
                swTwitter.setChecked(true);
                isTwitterSelected = true;
            } else {
                swTwitter.setChecked(false);
                isTwitterSelected = false;
            }
        } else {
            constLayoutTwitter.setVisibility(View.GONE);
        }

        // A null or empty address means no location. Otherwise the saved coordinates are kept and
        // sent again unless the user changes them.
        if (scheduledPostResponse.getAddress() == null || scheduledPostResponse.getAddress().equals("")) {
            locationText.setText("Location");
            warning.setVisibility(View.GONE);
        } else {
            isLocationSelected = true;
            latitude = scheduledPostResponse.getLatitude();
            longitude = scheduledPostResponse.getLongitude();
            addressText = scheduledPostResponse.getAddress();
            locationText.setText(scheduledPostResponse.getAddress());
            locationTagSwitch.setChecked(true);
            warning.setVisibility(View.VISIBLE);
        }


        if(connectedNetworks.contains("linkedin")){
            if (selectedNetworks.contains("linkedin")) {
                swLnkedIn.setChecked(true);
                isLinkedInSelected = true;
            }else {
                swLnkedIn.setChecked(false);
                isLinkedInSelected = false;
            }
        }else {
            constlayoutLinkedin.setVisibility(View.GONE);
        }

        if (connectedNetworks.contains("facebook")) {
            if (selectedNetworks.contains("facebook")) {
                isFacebookSelected = true;
                String fbpagename = scheduledPostResponse.getPage_name();
                // The spinner row is the first page whose name equals the post's page name. The
                // row, switch and spinner are shown only when a name matches.
                for(int index =0; index<fbPageNameList.size();index++){
                    if(fbPageNameList.get(index).equals(fbpagename)){
                        layoutFb.setVisibility(View.VISIBLE);
                        swFacebook.setChecked(true);
                        spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, fbPageNameList);
                        spinnerFacebook.setAdapter(spinnerAdapter);
                        spinnerFacebook.setSelection(index);
                        break;
                    }
                }
            } else {
                swFacebook.setChecked(false);
                isFacebookSelected = false;
            }
        } else {
            constLayoutFacebook.setVisibility(View.GONE);
        }

        if (connectedNetworks.contains("pinterest")) {
            if (selectedNetworks.contains("pinterest")) {
                isPinterestSelected = true;
                String board = scheduledPostResponse.getBoards();
                // Boards are matched by name the same way as Facebook pages, and the spinner is
                // set to the first equal board.
                for(int index =0; index<pintrestBoardList.size();index++) {
                    if (pintrestBoardList.get(index).equals(board)) {
                        layoutPinterest.setVisibility(View.VISIBLE);
                        swPinterest.setChecked(true);
                        spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, pintrestBoardList);
                        spinnerPinterest.setAdapter(spinnerAdapter);
                        spinnerPinterest.setSelection(index);
                        break;
                    }
                }
            } else {
                swPinterest.setChecked(false);
                isPinterestSelected = false;
            }
        } else {
            constLayoutPinterest.setVisibility(View.GONE);
        }

        // isScheduled is true by now, so the scheduled toolbar item shows.
        hideMenu();
    }

    // Drag gestures are consumed so the switches only toggle on tap
    @OnTouch(R.id.sw_facebook)
    public boolean facebookSwitchStatus(Switch switch_view, MotionEvent event) {
        // Only moves are consumed. Down and up return false, so the tap still reaches the matching
        // @OnClick handler.
        if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            if ((event.getActionMasked() == MotionEvent.ACTION_MOVE)) {
                return true;
            }
        }
        return false;
    }

    @OnTouch(R.id.sw_twitter)
    public boolean twitterSwitchStatus(Switch switch_view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            if ((event.getActionMasked() == MotionEvent.ACTION_MOVE)) {
                return true;
            }
        }
        return false;
    }

    @OnTouch(R.id.sw_linkedin)
    public boolean linkedInSwitchStatus(Switch switch_view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            if ((event.getActionMasked() == MotionEvent.ACTION_MOVE)) {
                return true;
            }
        }
        return false;
    }

    @OnTouch(R.id.sw_pinterest)
    public boolean pinterestSwitchStatus(Switch switch_view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            if ((event.getActionMasked() == MotionEvent.ACTION_MOVE)) {
                return true;
            }
        }
        return false;
    }

    @OnTouch(R.id.sw_datetimepicker)
    public boolean scheduleSwitchStatus(Switch switch_view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            if ((event.getActionMasked() == MotionEvent.ACTION_MOVE)) {
                return true;
            }
        }
        return false;
    }

    @OnTouch(R.id.sw_location_pick)
    public boolean loactionSwitchStatus(Switch switch_view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
            if ((event.getActionMasked() == MotionEvent.ACTION_MOVE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs after the Switch has already toggled, so isChecked is the state the user asked for.
     * Without a Facebook page connection, the switch is put back off and networkSlug records the
     * slug. Turning it on shows the page spinner with a HintAdapter and selects position
     * getCount().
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
                spinnerFacebook.setSelection(hintAdapter.getCount());
                hintAdapter.notifyDataSetChanged();
            } else {
                swFacebook.setChecked(false);
                networkSlug = "facebook";
            }


        } else {
            swFacebook.setChecked(false);
            isFacebookSelected = false;
            layoutFb.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.sw_pinterest)
    void onPinterestClick() {
        // Pinterest needs both a connection and at least one board. With no boards, a toast
        // explains and the switch goes back off.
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
                    Toast.makeText(FacebookSdk.getApplicationContext(),
                            "You don't have board to pin the image", Toast.LENGTH_SHORT).show();
                }
            } else {
                swPinterest.setChecked(false);
                networkSlug = "pinterest";
            }
        } else {
            swPinterest.setChecked(false);
            isPinterestSelected = false;
            layoutPinterest.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.sw_twitter)
    void onTwitterClick() {
        // Twitter only needs a connection; the flag read by updateSelectedNetworks follows the
        // switch.
        if (swTwitter.isChecked()) {
            if (hasTwitterToken) {
                swTwitter.setChecked(true);
                isTwitterSelected = true;
            } else {
                swTwitter.setChecked(false);
                networkSlug = "twitter";
            }
        } else {
            swTwitter.setChecked(false);
            isTwitterSelected = false;
        }
    }

    @OnClick(R.id.sw_linkedin)
    void onLinkedInClick() {
        if (swLnkedIn.isChecked()) {
            if (hasLinkedinToken) {
                swLnkedIn.setChecked(true);
                isLinkedInSelected = true;
            } else {
                swLnkedIn.setChecked(false);
                networkSlug = "linkedin";
            }
        } else {
            swLnkedIn.setChecked(false);
            isLinkedInSelected = false;
        }
    }

    /**
     * Turning the switch on starts the date-then-time picker chain. Turning it off drops the
     * schedule and shows the unscheduled toolbar item.
     */
    @OnClick(R.id.sw_datetimepicker)
    void onScheduleClick() {
        if (sw_datetimepicker.isChecked()) {
            openDatePicker();
        } else {
            sw_datetimepicker.setChecked(false);
            tv_scheduled_date.setText("");
            isScheduled = false;
            isScheduledTimeSet = false;
            hideMenu();
        }
    }


    private void openDatePicker() {
        datePickerDialog = new DatePickerDialog(getContext(), R.style.datepicker,
                this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling switches off only when no valid time is in place, so backing out of a
                // re-pick keeps the earlier schedule.
                if (isScheduledTimeSet == false)
                    sw_datetimepicker.setChecked(false);
            }
        });
        // Dates range from today to 15778800000 ms ahead, which is 182.625 days.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + 15778800000L);
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based, so month 2 becomes 3 and is padded to 03. Day 7 becomes
        // 07, giving year-03-07.
        int actualMonth = month + 1;
        scheduleDate = year + "-" +
                (actualMonth < 10 ? "0" + actualMonth : "" + actualMonth)
                + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);

        // The time picker opens preset to hour 11, minute 12 in 12-hour mode, and its cancel
        // follows the same rule as the date picker's.
        timePickerDialog = new TimePickerDialog(getContext(), R.style.datepicker,
                this, 11, 12, false);
        timePickerDialog.setOnCancelListener(dialog -> {
            if (isScheduledTimeSet == false)
                sw_datetimepicker.setChecked(false);
        });
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hour 9 and minute 5 give 09:05:00. This is joined to scheduleDate with a space to match
        // the yyyy-MM-dd HH:mm:ss pattern parsed below.
        scheduleTime = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay)
                + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":00";
        scheduledate_time = scheduleDate + " " + scheduleTime;
        Date currentTime = null;
        Date pickedTime = null;
        try {
            pickedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(scheduledate_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Formatting the current time and parsing it back drops the milliseconds, so both sides
        // compare at whole seconds in the default time zone.
        String timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A picked time earlier than now is refused and the schedule is dropped; otherwise the new
        // time is shown and kept in scheduledate_time.
        if (currentTime.compareTo(pickedTime) > 0) {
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
     * A successful post and a successful delete both leave the screen; deleteSuccess ignores its
     * arguments.
     */
    @Override
    public void postStatusSuccess() {
        getActivity().onBackPressed();
    }

    @Override
    public void deleteSuccess(String message, boolean boardSuccess) {
        getActivity().onBackPressed();
    }

    @Override
    public void deleteFailed(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void itemRemove(int position) {
        // Keeps returnMediaList in step when the pager removes the page at position, so later
        // gallery picks merge into the shorter list.
        returnMediaList.remove(position);
        indicator.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_delete)
    public void onDeleteClick(View v) {
        // The delete uses the post's id. deleteSuccess leaves the screen, and deleteFailed shows
        // the message in a toast.
        presenter.deleteSchedulePost(scheduledPostResponse.getId());
    }

    @Override
    public boolean handledBackPressed() {
        // Clears the pager's list when it still holds items, and returns false so the back press
        // continues.
        returnMediaListUpdated = ViewPagerAdapter.getList();
        if (returnMediaListUpdated.size() > 0) {
            viewPagerAdapter.clearListData();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The place result is handled inside a try whose errors are ignored.
        try {
            if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
                isLocationSelected = true;
                locationTagSwitch.setChecked(true);
                warning.setVisibility(View.VISIBLE);
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = place.getLatLng();
                locationText.setText(place.getName());
                latitude = String.valueOf(latLng.latitude);
                longitude = String.valueOf(latLng.longitude);
                addressText = place.getName();
            } else if (requestCode == 200 && resultCode == Activity.RESULT_CANCELED) {
                // On cancel, the switch goes off only if no place was chosen before, so cancelling
                // a re-pick keeps the current place.
                if(locationText.getText().equals("Location")){
                    locationTagSwitch.setChecked(false);
                    warning.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex){}

        // PictureConfig.CHOOSE_REQUEST is the request code handled here for the gallery result.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            etStatus.setDropDownHeight(220);
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> selectedPaths = new ArrayList<>();
            // Path priority for each item: the compressed path first; otherwise, for video, the
            // original path; otherwise the cropped path. If the path is still empty, getPath is
            // used, or getRealPath when the file name is null.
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
                selectedPaths.add(path);
            }
            // updatedMediaList is the same list object as returnMediaList, so the additions below
            // change returnMediaList too.
            updatedMediaList = returnMediaList;
            try {
                int countVideo = 0;
                for (String media : selectedPaths) {
                    if (media.endsWith(".mp4") || media.endsWith(".MP4")) {
                        // countVideo counts the new picks added so far, so new items go to the
                        // front in pick order. Picks x and y added to [a, b] give [x, y, a, b].
                        mVideoPath = media;
                        isVideoSelected = true;
                        File file = new File(mVideoPath);
                        // file.length is in bytes, so fileSize is in KB. A video over 100000 KB
                        // stops the loop, keeping picks already added and dropping the rest.
                        int fileSize = Integer.parseInt(String.valueOf(file.length() / 1024));
                        if (fileSize > 100000) {
                            showDailog("Sorry! Video should not more than 100mb");
                            break;
                        } else {
                            updatedMediaList.add(countVideo++, media);
                        }
                    } else if (media.endsWith(".png") || media.endsWith(".PNG") || media.endsWith(".jpg") || media.endsWith("JPEG") || media.endsWith(".jpeg") || media.endsWith(".JPG")) {
                        isImageSelected = true;
                        updatedMediaList.add(countVideo++, media);
                    }
                }

            } catch (Exception ex) {

            }

            // The pager gets the merged list and is refreshed.
            if (isVideoSelected && !isImageSelected) {
                viewPagerAdapter.addImage(updatedMediaList, iEditSchedulePostView);
                viewPagerAdapter.notifyDataSetChanged();

            } else {
                viewPagerAdapter.addImage(updatedMediaList, iEditSchedulePostView);
                viewPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.img_photo)
    public void addImageClick(View view) {
        // This fragment receives the results: onPermissionsGranted opens the gallery, and denial,
        // rationale and settings prompts go to the handlers below.
        new AskPermission.Builder(this)
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .setCallback(this)
                .setErrorCallback(this)
                .request(REQUEST_PERMISSIONS);
    }

    void onFbitemnSelected(int position) {
        fbPagePosition = position;
    }

    void onFbPinterestSelected(int position) {
        boardPosition = position;
    }

    @Override
    public void onShowRationalDialog(PermissionInterface permissionInterface, int requestCode) {
        showAlertDailog(permissionInterface, "Need permission to upload photo.");
    }

    @Override
    public void onShowSettings(PermissionInterface permissionInterface, int requestCode) {
        showAlertDailog(permissionInterface, "Need camera permission please enable, Open setting screen?");
    }

    @OnClick(R.id.img_calender)
    void onDateViewClick(View v) {
        openDatePicker();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        updatedMediaList = returnMediaList;
        // The limit is 8 items in total. With 3 already present the gallery allows 5 more, and
        // with 8 or more it is not opened.
        if (updatedMediaList.size() > 7) {
            Toast.makeText(getContext(), "You cannot select more than 8 media", Toast.LENGTH_SHORT).show();
        } else {
            int selectCount = 8 - updatedMediaList.size();
            InsGallery.openGallery(getActivity(),
                    GlideEngine.createGlideEngine(), GlideCacheEngine.createCacheEngine(), selectCount);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        Toast.makeText(getActivity(), "Permissions Denied.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void setHashTags(List<String> hashtags) {
        // Each call replaces the suggestion adapter with the given tags and sets a SpaceTokenizer
        // on the field.
        adapter = new ArrayAdapter<String>(getContext(), R.layout.layout_hashtags, hashtags);
        etStatus.setAdapter(adapter);
        adapter.getFilter().filter(hasTagString, etStatus);
        etStatus.setTokenizer(new SpaceTokenizer());
    }

    @OnClick(R.id.location)
    void onLocationClick() {
        // Once a place is set, tapping its label reopens the picker with request code 200; before
        // that, only the switch starts it.
        if (isLocationSelected) {
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG
                    , Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
// Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(getActivity());
            startActivityForResult(intent, 200);
        }
    }
}
