/*
 * Shows an Instagram feed of posts from followed users in a paged, pull-to-refresh list, and runs
 * the Instagram web login that connects or verifies the account. While the view is created,
 * checkForOldUser reads the stored user's networks to set isConnected, isVerified and
 * isLoginRequired. onViewCreated then shows the reconnect prompt or the verify prompt, or requests
 * the first feed page. The presenter answers through updateInstagramFeeds, paginationEnd,
 * showEmpty and setLocalData, and these share offsetNumber, isRefresh, isPaginationStarted and
 * isLastItem with the scroll listener and onRefresh. Login runs as a chain:
 * requestInstagramAccessToken, then getLongLiveToken, then fetchInstagramUserInfo, which hands the
 * account fields to the presenter. A fresh page 0 is cached in Room with its images saved as JPEG
 * files, and setLocalData reads that cache back.
 */
package com.allelor.sprouter.view.feeds.instagram;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.notifications.Client;
import com.allelor.sprouter.view.feeds.instagram.model.InstagramModel;
import com.allelor.sprouter.view.feeds.instagram.model.MediaInstagramModel;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramApiService;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramAuthDialog;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramRequest;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramTokenModel;
import com.allelor.sprouter.view.sociallink.instagramlogin.InstagramUserModel;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InstagramFragment extends BaseFragment implements IInstagramView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the profile screen started in startProfileActivity.
     */
    public int PROFILE_CODE = 2222;
    @Inject
    InstagramPresenter presenter;
    @BindView(R.id.iv_loader)
    ImageView loader;
    @BindView(R.id.iv_progress)
    ImageView progressLoader;
    @BindView(R.id.recyclerView_instagram)
    RecyclerView recycler_view;
    InstagramAdapter adapter;
    Typeface fontTypeFaceTitle;
    List<InstagramModel> instagramUpdatedlist;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_go_to_social)
    TextView tv_go_to_social;
    @BindView(R.id.tv_notconnected)
    TextView tv_notconnected;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_search_follow)
    TextView tvSearchFollow;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;
    /**
     * Offset of the last requested page. It is 0 for the first page, and each scroll to the bottom
     * adds 10.
     */
    private int offsetNumber = 0;
    /**
     * True while a pull-to-refresh request is pending, so that updateInstagramFeeds replaces the
     * list instead of appending to it.
     */
    private boolean isRefresh = false;
    /**
     * Set by paginationEnd. Once it is true, reaching the bottom shows a toast instead of
     * requesting more, until onRefresh clears it.
     */
    private Boolean isLastItem = false;
    /**
     * Stays true until the first page arrives. It is passed with every feed request and keeps the
     * bottom progress loader hidden on earlier scrolls.
     */
    private boolean isFirstPage = true;
    private boolean isLoginRequired = false;
    /**
     * Keeps the scroll listener from sending another page request while one is pending.
     */
    private boolean isPaginationStarted = false;
    User user;
    /**
     * Account fields collected during the login chain and sent through presenter.sendNetworkData.
     * name and profilePicUrl are not assigned in this class.
     */
    String nickname, email, provider_id, expires_at, expires_in, refresh_token, token_secret, username, token, Slug, profilePicUrl, name, followingsCount;
    /**
     * setLocalData sets isOffline and saveLocalData clears it, so the cached feed is shown at most
     * once between two saves. A second call only reports the failure.
     */
    Boolean isVerified = false, isConnected = false, isOffline = false;
    /**
     * Scratch file and stream, reused by every Glide callback in saveLocalData.
     */
    File file = null;
    OutputStream os = null;
    /**
     * Read from Room once, when the fragment object is constructed.
     */
    private final User roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_instagram, container, false);
        // ButterKnife binds the @BindView fields here, and the unbinder is handed over through
        // setUnbinder.
        setUnbinder(ButterKnife.bind(this, v));
        ((NavActivity) getActivity()).showNavigation();
        adapter = new InstagramAdapter(getContext(), presenter);
        recycler_view.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        recycler_view.setAdapter(adapter);
        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(20);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The list stays hidden until onViewCreated or success decides that a feed can be loaded.
        recycler_view.setVisibility(View.GONE);
        pullToRefresh.setOnRefreshListener(this);
        // Must run here, before onViewCreated, which reads the flags it sets.
        checkForOldUser();
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A stale connection, or one with no usable date, gets the reconnect prompt. A connected
        // but unverified account gets the verify prompt. Anything else requests page 0, including
        // a user with no Instagram network, since isConnected then stays false.
        if (isLoginRequired) {
            tv_notconnected.setVisibility(View.VISIBLE);
            tv_go_to_social.setVisibility(View.VISIBLE);
        } else {
            tv_notconnected.setVisibility(View.GONE);
            tv_go_to_social.setVisibility(View.GONE);
            if (isConnected && !isVerified) {
                tvEmpty.setVisibility(View.VISIBLE);
                tvVerify.setVisibility(View.VISIBLE);
                tvEmpty.setText(Html.fromHtml("Authenticate your Instagram account, to enable your posts to all your followers."));
            } else {
                recycler_view.setVisibility(View.VISIBLE);
                instagramUpdatedlist = new ArrayList<InstagramModel>();
                offsetNumber = 0;
                isRefresh = false;
                presenter.getInstagramFeeds(0, isFirstPage);
            }

        }

                // Attached in every branch. It acts only when no page request is pending. At the
                // bottom it asks for the next page, and after the last page it toasts once the
                // final row is fully visible.
                recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (!isPaginationStarted) {
                            hideProgressLoader();
                            if (!isLastItem) {
                                // canScrollVertically(1) is false at the bottom of the list. The
                                // dy check keeps callbacks without vertical movement from sending
                                // a request.
                                if (!recyclerView.canScrollVertically(1) && dy != 0) {
                                    recyclerView.stopScroll();
                                    if (!isFirstPage) {
                                        showProgressLoader();
                                    }
                                    if (checkForInternetConnectivity()) {
                                        // Example: the first scroll to the bottom moves the offset
                                        // from 0 to 10 and the next from 10 to 20. setLocalData
                                        // takes 10 back if that request fails.
                                        offsetNumber = offsetNumber + 10;
                                        isPaginationStarted = true;
                                        presenter.getInstagramFeeds(offsetNumber, isFirstPage);
                                    } else {
                                        OfflineMessageShow();
                                    }
                                }
                            } else {
                                try {
                                    hideProgressLoader();
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                    int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                                    // With 25 rows, position 24 must be completely visible before
                                    // the toast appears.
                                    if (position >= adapter.getItemCount() - 1) {
                                        Toast.makeText(getContext(), "Feeds upto date.", Toast.LENGTH_SHORT).show();

                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Only the network with slug instagram changes the flags. With no stored user or no such
     * network, all three flags keep their defaults. followingsCount is kept for the message chosen
     * in showEmpty.
     */
    private void checkForOldUser() {

        user = roomUser;
        if(user!=null) {
            followingsCount = user.getTotalFollowings();
            // The networks come from a second getUserData() call, not from roomUser.
            List<Network> networks = SprouterApplication.roomDatabase.userHolderDao().getUserData().getNetworks();
            for (Network network : networks) {
                if (network.getSlug().equals("instagram")) {
                    isConnected = true;
                    if (network.getIsVerified()) {
                        isVerified = true;
                    } else {
                        isVerified = false;
                    }
                    // updated_at is parsed in the device's default time zone. A missing or
                    // unparseable value leaves date null, which leads to the reconnect prompt.
                    String dateStr = network.getUpdated_at();
                    Date date = null;

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        date = dateStr != null ? sdf.parse(dateStr) : null;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String dateasPerDevice = "2020-04-11 19:00:00";
                    Date dateToMatch = null;

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        dateToMatch = sdf.parse(dateasPerDevice);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Connections updated before the cutoff need to log in again
                    if (date != null && date.compareTo(dateToMatch) > 0) {
                        // A date equal to the cutoff also requires login, since only a positive
                        // compareTo clears it.
                        isLoginRequired = false;
                    } else {
                        isLoginRequired = true;
                    }
                }
            }
        }
    }

    // button click interface
    @OnClick(R.id.tv_go_to_social)
    void onReconnectClick() {
        instagramLoginWithWeb("instagram");
    }

    @OnClick(R.id.tv_verify)
    void onVerifyClick() {
        // Verifying runs the same web login as reconnecting.
        instagramLoginWithWeb("instagram");
    }

    @OnClick(R.id.tv_search_follow)
    void onSearchFollowClick() {
        presenter.searchUsers(user);
    }

    private void instagramLoginWithWeb(String type) {
        InstagramAuthDialog instagramAuthDialog = new InstagramAuthDialog(getContext());
        instagramAuthDialog.clearAuthCookie();
        // The dialog is set up to return an authorization code for the user_profile and user_media
        // scopes. It later calls requestAccessToken with the token URL and form parameters, which
        // continues the chain.
        instagramAuthDialog.setup(
                getString(R.string.instagram_client_id),
                getString(R.string.instagram_client_secret),
                getString(R.string.instagram_redirect_uri),
                "user_profile,user_media",
                "code"
        );
        instagramAuthDialog.setupToolbar();
        instagramAuthDialog.setInstagramRequest(new InstagramRequest() {

            @Override
            public void requestAccessToken(String url, Map<String, String> params) {
                requestInstagramAccessToken(url, params);
            }
        });
        instagramAuthDialog.show();
    }

    /**
     * Posts the dialog's parameters as a form body, then reads access_token and user_id from the
     * JSON reply on the UI thread. A reply missing either field stops the chain, and so does a
     * network failure, whose handler does nothing.
     */
    private void requestInstagramAccessToken(String url, Map<String, String> params) {
        Set<Map.Entry<String, String>> entries = params.entrySet();
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : entries) {
            bodyBuilder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .post(bodyBuilder.build())
                .build();
        // A new OkHttpClient is built for each exchange.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on OkHttp's background thread because string() blocks
                        // and the body can be consumed only once.
                        String jsonString = response.body().string();

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject jObjErrorUser = null;
                                try {
                                    jObjErrorUser = new JSONObject(jsonString);
                                    token = jObjErrorUser.getString("access_token");
                                    provider_id = jObjErrorUser.getString("user_id");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }

                                // Fields this login does not supply are reset to empty strings, so
                                // sendNetworkData never receives values left over from an earlier
                                // attempt.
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
     * Exchanges the token from the code step through the ig_exchange_token grant, using the app
     * secret. An unsuccessful reply, an empty body or a failure ends the chain without any
     * message.
     */
    public void getLongLiveToken(String AccessToken) {

        Client.setClient();
        Client.getClient("https://graph.instagram.com/").create(InstagramApiService.class).getLongliveToken("ig_exchange_token", getString(R.string.instagram_client_secret), AccessToken).enqueue(new retrofit2.Callback<InstagramTokenModel>() {
            @Override
            public void onResponse(retrofit2.Call<InstagramTokenModel> call, retrofit2.Response<InstagramTokenModel> response) {

                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                String accessToken = response.body().getAccess_token();
                //expire_at field
                String s1 = "";
                // expires_at is computed locally as now plus 59 days in yyyy-MM-dd HH:mm:ss form,
                // so a login at 10:00 on day 1 gives 10:00 on day 60.
                try {
                    Date date = new Date();
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, 59);
                    Date d = c.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    s1 = sdf.format(d);
                } catch (Exception e) {

                }
                expires_at = s1;
                // fetchInstagramUserInfo's parameter shadows the token field, so sendNetworkData
                // receives this exchanged token while the field keeps the first one.
                fetchInstagramUserInfo(accessToken);
            }

            @Override
            public void onFailure(retrofit2.Call<InstagramTokenModel> call, Throwable t) {
            }
        });

    }

    public void fetchInstagramUserInfo(String token) {
        showProgress();
        Client.setClient();
        String filter = "id,username";
        // Asks for the id and username fields only. If the body is missing, the exception is
        // swallowed and the values from the code step are kept. The account is still sent with the
        // final argument true, while a network failure sends nothing.
        Client.getClient("https://graph.instagram.com/").create(InstagramApiService.class).getMedia(filter, token).enqueue(new retrofit2.Callback<InstagramUserModel>() {
            @Override
            public void onResponse(retrofit2.Call<InstagramUserModel> call, retrofit2.Response<InstagramUserModel> response) {


                try {
                    InstagramUserModel userModel = response.body();
                    provider_id = userModel.getId();
                    username = userModel.getUsername();

                } catch (Exception e) {

                }

                presenter.sendNetworkData(Slug, token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, null, true);
            }

            @Override
            public void onFailure(retrofit2.Call<InstagramUserModel> call, Throwable t) {
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected List<Object> getModules() {
        // Supplies InstagramModule, built with this fragment, for this fragment's injection.
        return Arrays.asList(new InstagramModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * In a normal load, page 0 clears the adapter and the list, and later pages append to them. In
     * a refresh, the list is replaced by models and pulling is enabled again. In both cases
     * isFirstPage ends false, and only a page 0 flagged isDataExist replaces the Room cache, so
     * cached pages from setLocalData (false) are not written back.
     */
    @Override
    public void updateInstagramFeeds(List<InstagramModel> models, Boolean isDataExist) {
        isPaginationStarted = false;
        if (!isRefresh) {
            if (offsetNumber == 0) {
                adapter.clearList();
                instagramUpdatedlist.clear();
            }
            for (InstagramModel model : models) {
                instagramUpdatedlist.add(model);
            }
            if (tvEmpty.isShown()) {
                tvEmpty.setVisibility(View.GONE);
            }
            adapter.setInstagramdata(instagramUpdatedlist);
        } else {
            instagramUpdatedlist.clear();
            // From here on the list is the caller's models object, and later pages are added to
            // it.
            instagramUpdatedlist = models;
            if (tvEmpty.isShown()) {
                tvEmpty.setVisibility(View.GONE);
            }
            adapter.setInstagramdata(instagramUpdatedlist);
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
        isFirstPage = false;
        if (offsetNumber == 0) {
            if (isDataExist) {
                // The old cache is wiped first, so the cache holds only the newest first page.
                SprouterApplication.roomDatabase.instagramFeedsDao().removeFeedsData();
                saveLocalData(models);
            }

        }
        hideProgressLoader();
    }

    @Override
    public void showLoader() {
        // Any exception, such as loader being null once the view is gone, is ignored.
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoader() {
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Raises the refresh layout's bottom margin to 100 pixels while the bottom loader shows.
     * hideProgressLoader sets it back to 0.
     */
    public void showProgressLoader() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 100);
        pullToRefresh.setLayoutParams(layoutParams);
        progressLoader.setVisibility(View.VISIBLE);
    }

    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        pullToRefresh.setLayoutParams(layoutParams);
        progressLoader.setVisibility(View.GONE);
    }

    @Override
    public void startProfileActivity(User user) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        // The user is sent as the CONNECTION extra, and the result comes back with PROFILE_CODE.
        intent.putExtra("CONNECTION", user);
        this.startActivityForResult(intent, PROFILE_CODE);
    }

    @Override
    public void paginationEnd(Boolean isLast) {
        hideProgressLoader();
        // The request that found the end is over, so scrolling reaches the "Feeds upto date." branch.
        isPaginationStarted = false;
        isLastItem = isLast;
        // Scrolls to the last loaded row, for example row 29 of 30.
        int max = instagramUpdatedlist.size();
        recycler_view.scrollToPosition(max - 1);
    }


    @Override
    public void showEmpty() {
        // An empty answer to a pull to refresh: the feed has no posts now, so the old rows go, and
        // pulling (off while the refresh was on its way) is on again.
        if (isRefresh) {
            isRefresh = false;
            instagramUpdatedlist.clear();
            adapter.setInstagramdata(instagramUpdatedlist);
            pullToRefresh.setEnabled(true);
        }
        if (instagramUpdatedlist.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvSearchFollow.setVisibility(View.GONE);
            tvVerify.setVisibility(View.GONE);
        } else {
            // followingsCount is a string, so only the exact value "0" picks the follow prompt. A
            // null count falls through to the general message.
            if ("0".equals(followingsCount)) {
                tvEmpty.setText("To see your followings Instagram feeds, start following them on Sprouter.");
                tvSearchFollow.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setText("There are no recent posts from your following users.");
                tvSearchFollow.setVisibility(View.GONE);
            }
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success(String dialog) {
        Alert.showAlert(getActivity(), dialog);
        tv_notconnected.setVisibility(View.GONE);
        tv_go_to_social.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        tvSearchFollow.setVisibility(View.GONE);
        tvVerify.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        instagramUpdatedlist = new ArrayList<InstagramModel>();
        offsetNumber = 0;
        isRefresh = false;
        presenter.getInstagramFeeds(0, isFirstPage);
    }

    @Override
    public void sendAnalytics(String type, String value) {
        sendAnalyticsEvent(type, value);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once. While a refresh is on its way the swipe gesture is
        // disabled; updateInstagramFeeds re-enables it when the refreshed page comes back.
        if (checkForInternetConnectivity()) {
            offsetNumber = 0;
            // Clearing isLastItem lets scrolling request further pages after the refresh.
            isLastItem = false;
            isRefresh = true;
            presenter.getInstagramFeeds(offsetNumber, isFirstPage);
            // Pulling is off only while this refresh is on its way; the refreshed page turns it back on.
            pullToRefresh.setEnabled(false);
        } else {
            OfflineMessageShow();
        }

        pullToRefresh.setRefreshing(false);
    }

    @Override
    public void setLocalData() {
        // On the first call after a save, the cached posts are sorted ascending by created_at,
        // then reversed so the newest come first, and shown as page 0. An empty cache shows the
        // empty message and marks the end. Later calls show a dark toast and undo the state of the
        // failed request.
        if (!isOffline) {
            isOffline = true;
            List<InstagramModel> feeds = SprouterApplication.roomDatabase.instagramFeedsDao().getFeedsData();
            if (feeds.size() == 0) {
                showEmpty();
                paginationEnd(true);
            } else {
                List<InstagramModel> feedsList = sortList(feeds);
                Collections.reverse(feedsList);
                offsetNumber = 0;
                updateInstagramFeeds(feedsList, false);
            }
        } else {
            Toast toast = Toast.makeText(getContext(), "Couldn't refresh feed", Toast.LENGTH_SHORT);
            // toast.getView() can return null for text toasts on newer Android versions, and the
            // styling is skipped in that case.
            View view = toast.getView();
            if (view != null) {
                view.setBackgroundResource(R.drawable.backgroud_black_filled_round_corner);
                TextView message = view.findViewById(android.R.id.message);
                message.setTextColor(Color.parseColor("#ffffff"));
                message.setTypeface(fontTypeFaceTitle);
            }
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
            OfflineMessageShow();
            hideProgressLoader();
            if (isPaginationStarted) {
                // Takes back the step of a failed page request, for example 20 back to 10, so the
                // next scroll asks for the same page again.
                offsetNumber -= 10;
            }
            isPaginationStarted = false;
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
    }

    /**
     * Sorts in place, ascending by created_at, and returns the same list object, so the caller's
     * list is reordered too.
     */
    private List<InstagramModel> sortList(List<InstagramModel> tags) {
        Collections.sort(tags, (o1, o2) -> o1.getCreated_at().compareTo(o2.getCreated_at()));
        return tags;
    }


    /**
     * Saves each media image as a JPEG under the app folder on external storage, puts the local
     * path in place of the URL, then stores the post in Room. The InstagramFeeds folder is emptied
     * and recreated on every call, so only the latest images remain. Each level is created on its
     * own because mkdir makes a single directory.
     */
    public void saveLocalData(List<InstagramModel> instamodel) {

        isOffline = false;
        File f = Environment.getExternalStorageDirectory();
        File feedsDir = new File(f + "/android/data/" + getActivity().getPackageName());
        File feedsDir1 = new File(feedsDir, "/Feeds/");
        File feedsDir2 = new File(feedsDir1, "/InstagramFeeds/");
        if (!feedsDir.exists()) {
            feedsDir.mkdir();
        }
        if (!feedsDir1.exists()) {
            feedsDir1.mkdir();
        }
        if (feedsDir2.exists()) {
            for (File tempFile : feedsDir2.listFiles()) {
                tempFile.delete();
            }
            feedsDir2.delete();
        }
        feedsDir2.mkdir();

        for (int i = 0; i < instamodel.size(); i++) {

            final int finalI = i;
            final InstagramModel data = instamodel.get(i);
            final List<MediaInstagramModel> medias = data.getMedias();
            try {
                if (medias.size() != 0) {
                    // Per-post counter, held in an array so the anonymous targets can increment
                    // it. Failed loads count too, so one bad image does not keep the post out of
                    // Room.
                    final int[] finished = {0};
                    for (int j = 0; j < medias.size(); j++) {
                        boolean isVideo = false;
                        String imgrurl;
                        //video medias
                        if (medias.get(j).getMedia_image().contains(".mp4") || medias.get(j).getMedia_type().equals("VIDEO")) {
                            imgrurl = medias.get(j).getThumbnail_url();
                            isVideo = true;
                        } else {
                            imgrurl = medias.get(j).getMedia_image();
                        }
                        final int finalJ = j;
                        final boolean finalIsVideo = isVideo;
                        Glide.with(this).asBitmap().load(imgrurl).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                try {
                                    // Names carry the post and media index, so the second media of
                                    // the fourth post becomes insta_feed_3_1.jpeg.
                                    file = new File(feedsDir2, "insta_feed_" + finalI + "_" + finalJ + ".jpeg");
                                    os = new FileOutputStream(file);
                                    // Quality 100 is the highest JPEG quality setting.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                                    os.close();

                                    if(finalIsVideo) {
                                        medias.get(finalJ).setThumbnail_url(file.getAbsolutePath());
                                    }else {
                                        medias.get(finalJ).setMedia_image(file.getAbsolutePath());
                                    }
                                    data.setMedias(medias);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // A post is stored once the callbacks for all its media have
                                // fired. Posts without media are stored immediately. Glide
                                // callbacks arrive after this loop, in the order loads finish.
                                if (++finished[0] == medias.size()) {
                                    SprouterApplication.roomDatabase.instagramFeedsDao().setFeedsData(data);
                                }


                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (++finished[0] == medias.size()) {
                                    SprouterApplication.roomDatabase.instagramFeedsDao().setFeedsData(data);
                                }
                            }
                        });
                    }
                }else{
                    SprouterApplication.roomDatabase.instagramFeedsDao().setFeedsData(data);
                }
                os.flush();
                os.close();


            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }
}
