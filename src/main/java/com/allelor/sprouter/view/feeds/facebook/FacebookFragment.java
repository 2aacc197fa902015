/*
 * Shows a paged list of feed posts and, for a stored user whose Facebook network is connected but
 * not verified, a prompt that runs the Facebook login flow instead of loading posts. Pages of 10
 * are asked of the presenter at offsets 0, 10, 20 and so on from a scroll listener, and pull to
 * refresh reloads offset 0. The presenter answers through the view callbacks. The fields
 * offsetNumber, isRefresh, isPaginationStarted, isLastItem and isFirstPage carry the paging state
 * between the listener and those callbacks. Some delivered pages are cached in Room, with their
 * images written to external storage, and setLocalData shows that cache when a load fails.
 * checkforVerifiedAccount must run in onCreateView before onViewCreated reads the flags it sets.
 */
package com.allelor.sprouter.view.feeds.facebook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FbPageModel;
import com.allelor.sprouter.data.model.FbPermissions;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.feeds.facebook.model.FacebookModel;
import com.allelor.sprouter.view.feeds.facebook.model.MediaFacebookModel;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements the IFacebookView callbacks and is its own pull-to-refresh listener; the feed rows it
 * holds live only in facebookUpdatedlist and the adapter.
 */
public class FacebookFragment extends BaseFragment implements IFacebookView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by the members injector binding, which assigns this field and then injects
     * BaseFragment's members; getModules supplies FacebookModule for that graph.
     */
    @Inject
    FacebookPresenter presenter;
    @BindView(R.id.recyclerView_facebook)
    RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;
    /**
     * Rows handed to the adapter: pages are appended to it, and a refresh replaces it with the
     * list just delivered.
     */
    List<FacebookModel> facebookUpdatedlist = new ArrayList<>();
    /**
     * Offset of the last page requested, moving in steps of 10; setLocalData takes 10 back off
     * when a paged request fails a second time offline.
     */
    private int offsetNumber = 0;
    /**
     * True from onRefresh until the answer arrives; it switches updateFacebookFeeds and showEmpty
     * into their replace paths.
     */
    private boolean isRefresh = false;
    /**
     * Set by paginationEnd; while true the scroll listener stops asking for pages and shows the
     * up-to-date toast instead. onRefresh clears it.
     */
    private Boolean isLastItem = false;
    /**
     * Passed to every presenter request and cleared after the first delivery; while true the
     * scroll listener does not show the bottom progress image.
     */
    private boolean isFirstPage = true;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Both flags are set only by checkforVerifiedAccount and read once in onViewCreated.
     */
    Boolean isVerified = false;
    @BindView(R.id.tv_search_follow)
    TextView tvSearchFollow;
    Boolean isConnected = false;
    @BindView(R.id.iv_loader)
    ImageView loader;
    /**
     * Created again on each login attempt; onActivityResult forwards login results to it.
     */
    private CallbackManager callbackManager;

    //facebook
    String email;
    String name;
    String provider_id;
    String username;
    String token;
    String Slug;
    String expires_at;
    String expires_in;
    String refresh_token;
    String nickname;
    String followingsCount;
    String token_secret;

    //profile
    String profilePicUrl;
    String age_range;
    String hometown;
    String location;
    String dob;
    String gender;

    /**
     * Read permissions, asked for first in facebookLoginWithSdk.
     */
    List<String> permissionNeeds = Arrays.asList("email", "public_profile", "user_link", "user_hometown", "user_gender", "user_birthday", "user_age_range", "user_location");
    /**
     * Publish permissions, asked for right after the read permissions.
     */
    List<String> publishPermissions = Arrays.asList("publish_video", "manage_pages", "publish_pages");

    FacebookAdapter adapter;
    public static final int CODE = 344;
    User user;
    /**
     * Set by onCancel so that onSuccess ignores a result in the same attempt; each new attempt
     * resets it.
     */
    private boolean isfacebookCancelled;
    /**
     * Becomes true on the first successful login; from then on onActivityResult no longer forwards
     * request codes to the callback manager.
     */
    Boolean isCallback = false;
    /**
     * Pages from the /accounts request; it is replaced by an empty list when any required page
     * permission is not granted.
     */
    List<FbPageModel> pageModel = new ArrayList<>();
    @BindView(R.id.iv_progress)
    ImageView progressLoader;
    /**
     * Only one page request is in flight at a time: scroll events do nothing while this is true,
     * and a delivered page, paginationEnd or an offline failure clears it.
     */
    private boolean isPaginationStarted = false;
    /**
     * Request code for ProfileActivity started from startProfileActivity.
     */
    public int PROFILE_CODE = 2222;
    /**
     * Tracks whether the cached rows are already on screen. The first failure shows the cache, and
     * a later failure only shows the toast. saveLocalData clears it.
     */
    Boolean isOffline = false;
    /**
     * Loaded in onCreateView and used only for the offline toast text.
     */
    Typeface fontTypeFaceTitle;

    //Saving data in LocalDb
    File file = null;
    OutputStream os = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated and bound before anything touches recycler_view or pullToRefresh.
        View view = inflater.inflate(R.layout.fragment_facebook, container, false);
        // The ButterKnife unbinder is handed to the base class.
        setUnbinder(ButterKnife.bind(this, view));
        ((NavActivity) getActivity()).showNavigation();

        // The adapter gets the presenter and activity so its rows can act through them.
        adapter = new FacebookAdapter(getContext(), presenter, getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Row changes do not resize the list itself, so RecyclerView can skip relayout of the
        // container.
        recycler_view.setHasFixedSize(true);
        // Keeps up to 20 off-screen row views so scrolling back does not rebind them.
        recycler_view.setItemViewCacheSize(20);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler_view.setAdapter(adapter);
        // Must run before onViewCreated, which chooses between the verify prompt and loading the
        // feed from the flags set here.
        checkforVerifiedAccount();
        pullToRefresh.setOnRefreshListener(this);
        SprouterApplication.roomDatabase.fbFeedsDao().getFeedsData();
        // The font asset must exist in the app's assets or createFromAsset throws.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        return view;
    }

    /**
     * Reads the stored user. For each network with slug "facebook" it marks the account connected
     * and copies that network's verified flag, so the last matching network wins. Without a stored
     * user both flags stay false and the feed loads.
     */
    private void  checkforVerifiedAccount(){
        user= SprouterApplication.roomDatabase.userHolderDao().getUserData();
        if(user !=null){
            // Kept for showEmpty, which picks its message by whether this is "0".
            followingsCount=user.getTotalFollowings();
            for (Network network : user.getNetworks()) {
                if (network.getSlug().equals("facebook")) {
                    isConnected = true;
                    if (network.getIsVerified()){
                        isVerified = true;
                    }
                    else{
                        isVerified=false;
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a connected but unverified account gets the prompt; a user who is not connected, or
        // is verified, starts the first page at offset 0.
        if (isConnected && !isVerified) {
            tvEmpty.setVisibility(View.VISIBLE);
            tvVerify.setVisibility(View.VISIBLE);
            tvEmpty.setText(Html.fromHtml("Authenticate your Facebook account, to enable your posts to all your followers."));
        } else {
            // Fresh list and offset 0 so the first delivery takes the clear-and-append path of
            // updateFacebookFeeds.
            facebookUpdatedlist = new ArrayList<>();
            offsetNumber = 0;
            isRefresh = false;
            presenter.getFacebookFeeds(offsetNumber, isFirstPage);
        }
            // Added in both branches, so paging also runs once the account is verified via
            // success.
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!isPaginationStarted) {
                        // Any scroll while no page is on its way clears the bottom progress image.
                        hideProgressLoader();
                        if (!isLastItem) {
                            if (!recyclerView.canScrollVertically(1) && dy != 0) {
                                recyclerView.stopScroll();
                                // The first page has its own loader, so the bottom one is shown
                                // only for later pages.
                                if (!isFirstPage) {
                                    showProgressLoader();
                                }
                                if (checkForInternetConnectivity()) {
                                    offsetNumber = offsetNumber + 10;
                                    isPaginationStarted = true;
                                    presenter.getFacebookFeeds(offsetNumber, isFirstPage);
                                } else {
                                    // The offset is left unchanged, so the next scroll to the
                                    // bottom asks for the same page.
                                    OfflineMessageShow();
                                }
                            }
                        } else {
                            try {
                                hideProgressLoader();
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                // The toast shows only when the last row is fully visible, e.g.
                                // position 24 or more with 25 rows.
                                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1) {
                                    Toast.makeText(getContext(), "Feeds upto date.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
    }

    @OnClick(R.id.tv_verify)
    void onVerifyClick() {
        // The slug "facebook" becomes Slug in the data sent to the presenter after login.
        facebookLoginWithSdk("facebook");
    }

    @OnClick(R.id.tv_search_follow)
    void onSearchFollowClick() {
        presenter.searchUsers(user);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded so the presenter can start and stop its work with the
        // fragment.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }


    @Override
    protected List<Object> getModules() {
        // Modules for this fragment's injection graph; FacebookModule is built with this view.
        return Arrays.asList(new FacebookModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void updateFacebookFeeds(List<FacebookModel> facebookUpdatedlist, boolean isLastItem) {
        isPaginationStarted = false;
        if (!isRefresh) {
            if (offsetNumber == 0) {
                adapter.clearList();
                this.facebookUpdatedlist.clear();
            }
            for (FacebookModel feedModel : facebookUpdatedlist) {
                this.facebookUpdatedlist.add(feedModel);
            }
            adapter.setFacebookdata(this.facebookUpdatedlist);
        } else {
            this.facebookUpdatedlist.clear();
            this.facebookUpdatedlist = facebookUpdatedlist;
            if (tvEmpty.isShown()) {
                tvEmpty.setVisibility(View.GONE);
            }
            adapter.setFacebookdata(this.facebookUpdatedlist);
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
        // Cleared after any delivery, including cached rows from setLocalData.
        isFirstPage = false;
        //cache the first page locally for offline use
        if (offsetNumber == 0 && isLastItem) {
            // Runs only when the caller passes true with offset 0; setLocalData passes false, so
            // showing cached rows does not rewrite the cache.
            SprouterApplication.roomDatabase.fbFeedsDao().removeFeedsData();
            // Saves the delivered list, not the accumulated rows.
            saveLocalData(facebookUpdatedlist);
        }
        hideProgressLoader();
    }

    @Override
    public void showLoader() {
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    @Override
    public void hideLoader() {
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    /**
     * A 100 pixel bottom margin lifts the list so the progress image below it is visible.
     */
    public void showProgressLoader() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        params.setMargins(0, 0, 0, 100);
        pullToRefresh.setLayoutParams(params);
        progressLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes showProgressLoader by setting the margin back to 0 and hiding the image.
     */
    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        pullToRefresh.setLayoutParams(params);
        progressLoader.setVisibility(View.GONE);
    }

    @Override
    public void startProfileActivity(User userSprouter) {
        // The selected user travels under the extra "CONNECTION" and the result comes back under
        // PROFILE_CODE.
        Intent profileMapActivity = new Intent(getActivity(), ProfileActivity.class);
        profileMapActivity.putExtra("CONNECTION", userSprouter);
        startActivityForResult(profileMapActivity, PROFILE_CODE);
    }

    @Override
    public void paginationEnd(Boolean lastItem) {
        hideProgressLoader();
        // The request that found the end is over, so scrolling reaches the "Feeds upto date." branch.
        isPaginationStarted = false;
        isLastItem = lastItem;
        // Keeps the list at its last row, e.g. index 19 when 20 rows are held.
        recycler_view.scrollToPosition(facebookUpdatedlist.size() - 1);
    }

    @Override
    public void showEmpty() {
        // An empty answer to a pull to refresh: the feed has no posts now, so the old rows go, and
        // pulling (off while the refresh was on its way) is on again.
        if (isRefresh) {
            isRefresh = false;
            facebookUpdatedlist.clear();
            adapter.setFacebookdata(facebookUpdatedlist);
            pullToRefresh.setEnabled(true);
        }
        // If rows are still held, every hint view is hidden. Otherwise the text depends on
        // followingsCount: "0" offers the search link, and any other value, null included, shows
        // the no-recent-posts text.
        if (facebookUpdatedlist.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvSearchFollow.setVisibility(View.GONE);
            tvVerify.setVisibility(View.GONE);
        } else {
            if ("0".equals(followingsCount)) {
                tvEmpty.setText("To see your followings Facebook feeds, start following them on Sprouter.");
                tvSearchFollow.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setText("There are no recent posts from your following users.");
                tvSearchFollow.setVisibility(View.GONE);
            }
            tvEmpty.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void success(String message) {
        Alert.showAlert(getActivity(), message);
        tvEmpty.setVisibility(View.GONE);
        tvSearchFollow.setVisibility(View.GONE);
        tvVerify.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        facebookUpdatedlist = new ArrayList<>();
        offsetNumber = 0;
        isRefresh = false;
        presenter.getFacebookFeeds(offsetNumber, isFirstPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (FacebookSdk.isFacebookRequestCode(requestCode) && !isCallback) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Login runs as a chain. The SDK login result leads to a /me request for profile fields, then
     * /{id}/accounts for pages, then /{id}/permissions. The last callback hands everything to
     * presenter.sendNetworkData. Each step starts from the previous step's callback, so they run
     * strictly in that order.
     */
    private void facebookLoginWithSdk(final String slug) {
        // Facebook Login with Sdk
        isfacebookCancelled = false;
        callbackManager = CallbackManager.Factory.create();
        // Logging out first makes each attempt ask for a fresh token and grant.
        LoginManager.getInstance().logOut();

        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds);
        LoginManager.getInstance().logInWithPublishPermissions(this, publishPermissions);


        // Registered after the login calls; results arrive later through onActivityResult, so the
        // callback is in place by then.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (!isfacebookCancelled) {
                    isCallback = true;
                    AccessToken accessToken = loginResult.getAccessToken();
                    token = accessToken.getToken().toString();
                    // The data access expiry time is turned into text and parsed back with the
                    // Date text pattern so that its fields can be read from a Calendar.
                    String facebookExpiresAt = loginResult.getAccessToken().getDataAccessExpirationTime().toString();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(facebookExpiresAt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Builds year-month-day hour:minute:second with month, day and hour unpadded
                    // and minute and second padded to two digits, e.g. hour 9, minute 5, second 7
                    // gives "9:05:07"; the month is 1-based because Calendar counts from 0.
                    String formated_time_string = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DATE) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", cal.get(Calendar.MINUTE)) + ":" + String.format("%02d", cal.get(Calendar.SECOND));
                    // The fields asked for are set on this request at the end of onSuccess, before
                    // executeAsync.
                    GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // Reset first so that values from an earlier login never carry into
                            // this one.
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
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A missing email becomes a single space, while a missing name
                                // becomes an empty string.
                                email = " ";
                            }
                            try {
                                name = json.getString("name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                name = "";
                            }
                            try {
                                // provider_id is read before "link", so a missing "link" does
                                // not leave it "" for the /accounts and /permissions paths.
                                provider_id = response.getJSONObject().getString("id");
                                username = response.getJSONObject().getString("link");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                username = "";
                            }
                            try {
                                // Gender, birthday, age range, location and hometown stay "" when
                                // absent, since only the stack trace is printed.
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
                                JSONObject age_rangeDetail = json.getJSONObject("age_range");
                                // Only the "min" bound of the age range is kept.
                                age_range = age_rangeDetail.optString("min");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                JSONObject locationDetail = json.getJSONObject("location");
                                location = locationDetail.optString("name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                JSONObject hometown_ = json.getJSONObject("hometown");
                                hometown = hometown_.optString("name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Token-related fields without a value from this provider are sent as
                            // empty strings.
                            expires_at = formated_time_string;
                            expires_in = "";
                            refresh_token = "";
                            nickname = "";
                            token_secret = "";
                            Slug = slug;
                            // Uses the id read from /me, so it runs only after that response.
                            String pages_url = "/" + provider_id + "/accounts";
                            GraphRequest pages_request = new GraphRequest(
                                    AccessToken.getCurrentAccessToken(),
                                    pages_url,
                                    null,
                                    HttpMethod.GET,
                                    new GraphRequest.Callback() {
                                        public void onCompleted(GraphResponse response) {
                                            // Cleared so a repeated login does not keep pages from
                                            // an earlier one.
                                            pageModel.clear();

                                            JSONObject pageObject = response.getJSONObject();
                                            try {
                                                JSONArray jsonArray = pageObject.getJSONArray("data");
                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    JSONObject pageObjectAccount = jsonArray.getJSONObject(i);
                                                    String accessToken = pageObjectAccount.optString("access_token");
                                                    String name = pageObjectAccount.optString("name");
                                                    String category_id = pageObjectAccount.optString("id");
                                                    String category = pageObjectAccount.getString("category");
                                                    // Argument order is access token, category, name,
                                                    // id.
                                                    FbPageModel fbPageModel = new FbPageModel(accessToken, category, name, category_id);
                                                    pageModel.add(fbPageModel);
                                                }
                                                GraphRequest permission_request = new GraphRequest(
                                                        AccessToken.getCurrentAccessToken(),
                                                        "/" + provider_id + "/permissions",
                                                        null,
                                                        HttpMethod.GET,
                                                        new GraphRequest.Callback() {
                                                            public void onCompleted(GraphResponse response) {
                                                                Gson gson = new Gson();
                                                                // The raw permissions response is mapped by Gson
                                                                // onto FbPermissions.
                                                                FbPermissions fbPermissions = gson.fromJson(response.getRawResponse(), FbPermissions.class);
                                                                ArrayList<FbPermissions.FbPermission> dataList = fbPermissions.getData();
                                                                // Permission name to status; a name listed twice
                                                                // keeps its last status.
                                                                HashMap<String, String> map = new HashMap<String, String>();
                                                                for (int i = 0; i < dataList.size(); i++) {
                                                                    map.put(dataList.get(i).getPermission(), dataList.get(i).getStatus());
                                                                }
                                                                try {
                                                                    // All nine permissions must read "granted"; any
                                                                    // other status drops every page, so the network is
                                                                    // sent without pages.
                                                                    if (!((String) map.get("pages_show_list")).equals("granted")
                                                                            || !((String) map.get("pages_read_engagement")).equals("granted")
                                                                            || !((String) map.get("pages_manage_metadata")).equals("granted")
                                                                            || !((String) map.get("pages_manage_ads")).equals("granted")
                                                                            || !((String) map.get("manage_pages")).equals("granted")
                                                                            || !((String) map.get("pages_read_user_content")).equals("granted")
                                                                            || !((String) map.get("pages_manage_posts")).equals("granted")
                                                                            || !((String) map.get("pages_manage_engagement")).equals("granted")
                                                                            || !((String) map.get("publish_video")).equals("granted")) {
                                                                        pageModel = new ArrayList<>();
                                                                    }
                                                                } catch (Exception e) {

                                                                }
                                                                // Here name is the profile name field; the page name
                                                                // local exists only inside the loop above.
                                                                presenter.sendNetworkData(Slug, token, name, username, email, null, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, pageModel, null, true, gender, dob, age_range, location, hometown);
                                                            }
                                                        }
                                                );
                                                permission_request.executeAsync();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                            );
                            // The permissions request is started from this callback, so it runs
                            // only after the pages response.
                            pages_request.executeAsync();
                        }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putString("fields", "id,name,email,link,birthday,gender,location,age_range,hometown");
                    graphRequest.setParameters(bundle);
                    graphRequest.executeAsync();
                }
            }

            @Override
            public void onCancel() {
                // Marks the attempt cancelled so a later onSuccess in it is ignored.
                Timber.d("Facebook cancel", " ");
                isfacebookCancelled = true;
            }

            @Override
            public void onError(FacebookException error) {
                Timber.d("Facebook error", error);
            }
        });

    }

    @Override
    public void onRefresh() {
        if (checkForInternetConnectivity()) {
            offsetNumber = 0;
            isLastItem = false;
            isRefresh = true;
            presenter.getFacebookFeeds(offsetNumber, isFirstPage);
            // Pulling is off only while this refresh is on its way; the refreshed page turns it back on.
            pullToRefresh.setEnabled(false);
        } else {
            OfflineMessageShow();
        }
        // The spinner is dismissed at once.
        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void setLocalData() {
        if (!isOffline) {
            isOffline = true;
            List<FacebookModel> facebookModels = SprouterApplication.roomDatabase.fbFeedsDao().getFeedsData();
            if (facebookModels.size() == 0) {
                showEmpty();
                paginationEnd(true);
            } else {
                List<FacebookModel> fbFeedSorted = sortList(facebookModels);
                Collections.reverse(fbFeedSorted);
                // Offset 0 makes updateFacebookFeeds clear the held rows before adding the cached
                // ones, unless a refresh is pending, which replaces them.
                offsetNumber = 0;
                updateFacebookFeeds(fbFeedSorted, false);
            }
        } else {
            Toast toast = Toast.makeText(getContext(), "Couldn't refresh feed", Toast.LENGTH_SHORT);
            // getView can return null for text toasts on newer Android versions, so the styling is
            // applied only when a view exists.
            View toastView = toast.getView();
            if (toastView != null) {
                toastView.setBackgroundResource(R.drawable.backgroud_black_filled_round_corner);
                TextView toastMessage = toastView.findViewById(android.R.id.message);
                toastMessage.setTextColor(Color.parseColor("#ffffff"));
                toastMessage.setTypeface(fontTypeFaceTitle);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            OfflineMessageShow();
            hideProgressLoader();
            if (isPaginationStarted) {
                // Takes back the step the scroll listener added, e.g. 20 becomes 10, so the next
                // scroll asks for the same page again.
                offsetNumber -= 10;
            }
            isPaginationStarted = false;
            isRefresh = false;
            // Pulling is allowed again because no refresh is on its way any more.
            pullToRefresh.setEnabled(true);
        }

    }

    /**
     * Sorts the given list in place by the natural order of created_at and returns that same list.
     */
    private List<FacebookModel> sortList(List<FacebookModel> list) {
        Collections.sort(list, (x, y) -> x.getCreated_at().compareTo(y.getCreated_at()));
        return list;
    }

    /**
     * Rebuilds the FbFeeds folder under external storage at android/data/<package>/Feeds, deleting
     * any old images first. It then stores each row in Room. A row's images are loaded by Glide
     * and written as fb_feed_<row>_<media>.jpeg, e.g. row 2, media 1 gives fb_feed_2_1.jpeg, and
     * the row points at those local paths.
     */
    public void saveLocalData(List<FacebookModel> facebookUpdatedlist) {
        // Cleared so that the next load failure shows the newly cached rows.
        isOffline = false;
        File externalStorage = Environment.getExternalStorageDirectory();
        File file = new File(externalStorage + "/android/data/" + getActivity().getPackageName());
        File feedsFile = new File(file, "/Feeds/");
        File fbFeedFile = new File(feedsFile, "/FbFeeds/");

        if (!file.exists()) {
            file.mkdir();
        }
        if (!feedsFile.exists()) {
            feedsFile.mkdir();
        }
        if (fbFeedFile.exists()) {
            for (File files : fbFeedFile.listFiles()) {
                files.delete();
            }
            fbFeedFile.delete();
        }
        fbFeedFile.mkdir();
        for (int i = 0; i < facebookUpdatedlist.size(); i++) {
            final int finalI = i;
            FacebookModel facebookModel = facebookUpdatedlist.get(i);
            final List<MediaFacebookModel> medias = facebookModel.getMedias();
            try {
                if (medias.size() != 0) {
                    // The counter is a one-element array because the anonymous callbacks can only
                    // capture effectively final locals.
                    final int[] finished = {0};
                    for (int j = 0; j < medias.size(); j++) {
                        final int finalJ = j;
                        final FacebookModel data = facebookModel;
                        final File finalFbFeedFile = fbFeedFile;
                        Boolean isVideo = false;
                        String url = null;
                        // videos are cached by their thumbnail image
                        if (medias.get(j).getMedia().contains(".mp4") || medias.get(j).getMedia_type().equals("video")) {
                            isVideo = true;
                            url = medias.get(j).getThumbnail_url();
                        } else {
                            isVideo = false;
                            url = medias.get(j).getMedia();
                        }
                        final Boolean finalIsVideo = isVideo;
                        Glide.with(this)
                                .asBitmap()
                                .load(url)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        try {
                                            // Row and media indices come from the captured finalI
                                            // and finalJ, so names stay unique within one save.
                                            FacebookFragment.this.file = new File(finalFbFeedFile, "fb_feed_" + finalI + "_" + finalJ + ".jpeg");
                                            os = new FileOutputStream(FacebookFragment.this.file);
                                            // Written as JPEG at quality 100.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 100, os);
                                            os.close();
                                            if (finalIsVideo) {
                                                // Videos keep their remote media and only the
                                                // thumbnail is pointed at the file; images have
                                                // their media pointed at it.
                                                medias.get(finalJ).setThumbnail_url(FacebookFragment.this.file.getAbsolutePath());
                                            } else {
                                                medias.get(finalJ).setMedia(FacebookFragment.this.file.getAbsolutePath());
                                            }
                                            data.setMedias(medias);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // A row with media is saved once, when the callbacks
                                        // for all its media have run. Rows without media
                                        // are saved directly in the else branch.
                                        if (++finished[0] == medias.size()) {
                                            SprouterApplication.roomDatabase.fbFeedsDao().setFeedsData(data);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        // A failed load still counts, so the row is saved with its
                                        // remote address for that media.
                                        if (++finished[0] == medias.size()) {
                                            SprouterApplication.roomDatabase.fbFeedsDao().setFeedsData(data);
                                        }
                                    }
                                });
                    }
                } else {
                    SprouterApplication.roomDatabase.fbFeedsDao().setFeedsData(facebookModel);
                }
                os.flush();
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
