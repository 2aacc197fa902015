/*
 * Shows a paged list of Twitter feed posts from the presenter, with pull to refresh,
 * scroll-triggered paging in steps of 10, a fallback to rows cached in the Room database, and a
 * Twitter sign-in flow that verifies the account. The fields offsetNumber, isRefresh,
 * isPaginationStarted, isLastItem and isFirstPage record which request is in flight, so the
 * presenter's callbacks (updateTwitterFeeds, paginationEnd, showEmpty, setLocalData) know whether
 * to append rows, replace them or roll back. A first page that the presenter marks for saving is
 * written to Room after its media images are copied to external storage. onCreateView has to run
 * checkforVerifiedAccount before onViewCreated decides between showing the sign-in prompt and
 * loading the feed.
 */
package com.allelor.sprouter.view.feeds.twitter;

import android.content.Context;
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
import com.allelor.sprouter.view.feeds.twitter.model.MediaTwitterModel;
import com.allelor.sprouter.view.feeds.twitter.model.TwitterModel;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TwitterFragment extends BaseFragment implements ITwitterView, SwipeRefreshLayout.OnRefreshListener

{
    @BindView(R.id.recyclerView_twitter)
    RecyclerView recycler_view;

    /**
     * Created in onCreateView with the presenter and the activity, and always handed the
     * twitterUpdatedlist contents to display.
     */
    TwitterAdpater adapter;
    User user;
    /**
     * True until the first updateTwitterFeeds call. It is passed to every presenter request and
     * keeps the bottom loader hidden while the first page is still loading.
     */
    private boolean isFirstPage;
    Boolean isVerified = false;
    /**
     * Most of these strings are filled during sign-in and sent together in requestTwitterEmail.
     * followingsCount comes from the stored user and is only compared with "0" in showEmpty.
     */
    String name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, token, Slug, followingsCount;
    @Inject
    TwitterPresenter presenter;
    @BindView(R.id.iv_loader)
    ImageView loader;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.iv_progress)
    ImageView progressLoader;

    /**
     * Rows shown so far across all pages. Appending pages adds to it, while a refresh swaps in the
     * incoming list.
     */
    List<TwitterModel> twitterUpdatedlist = new ArrayList<>();
    public static final int PROFILE_CODE = 2222;
    /**
     * Offset of the last requested page; 0 means the first page. Each scroll request adds 10 (0,
     * 10, 20), and an offline fallback during paging takes 10 back off.
     */
    private int offsetNumber = 0;
    /**
     * Set by paginationEnd. While it is true, scrolling asks for no more pages; onRefresh clears
     * it.
     */
    private Boolean isLastItem = false;
    /**
     * isConnected is true when the stored user has a "twitter" network. isOffline is set on the
     * first cache fallback and cleared by saveLocalData, so a second fallback in a row only shows
     * "Couldn't refresh feed".
     */
    Boolean isConnected = false, isOffline = false;
    /**
     * True while a pull to refresh is in flight, so the next page replaces the rows instead of
     * being appended.
     */
    private boolean isRefresh = false;
    /**
     * Allows only one scroll-triggered request at a time. updateTwitterFeeds, paginationEnd and
     * setLocalData clear it again.
     */
    private boolean isPaginationStarted = false;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_search_follow)
    TextView tvSearchFollow;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    Typeface fontTypeFaceTitle;
    /**
     * Created here and recreated in onActivityresult.
     */
    private TwitterAuthClient client;
    /**
     * Shared by every image callback in saveLocalData, and each callback overwrites them.
     */
    File file = null;
    OutputStream os = null;

    public TwitterFragment() {
        this.isFirstPage = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_twitter, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        ((NavActivity) getActivity()).showNavigation();
        client = new TwitterAuthClient();
        adapter = new TwitterAdpater(getContext(),presenter, getActivity());
        recycler_view.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        recycler_view.setAdapter(adapter);
        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(20);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        pullToRefresh.setOnRefreshListener(this);
        // This must run here, so that isConnected and isVerified are set before onViewCreated
        // reads them.
        checkforVerifiedAccount();
        // This font is used only for the styled "Couldn't refresh feed" toast in setLocalData.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A linked but unverified account gets the authenticate prompt and no feed request.
        // Otherwise the first page is requested from offset 0 on a fresh list.
        if(isConnected && !isVerified)
        {
            tvEmpty.setVisibility(View.VISIBLE);
            tvVerify.setVisibility(View.VISIBLE);
            tvEmpty.setText(Html.fromHtml("Authenticate your Twitter account, to enable your posts to all your followers."));
        }
        else {
            twitterUpdatedlist = new ArrayList<>();
            offsetNumber = 0;
            isRefresh = false;
            presenter.getTwitterFeeds(offsetNumber, isFirstPage);
        }
            // Paging fires when the list cannot scroll further down and dy is not 0, so layout
            // passes without a real scroll do not trigger it.
            recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull final RecyclerView view, int dx, final int dy) {
                    super.onScrolled(view, dx, dy);
                    if (!isPaginationStarted) {
                        hideProgressLoader();
                        if (!isLastItem) {
                            if (!view.canScrollVertically(1) && dy != 0) {
                                view.stopScroll();
                                // The bottom loader appears only for later pages, because the
                                // first page uses its own loader.
                                if (!isFirstPage)
                                    showProgressLoader();
                                if (checkForInternetConnectivity()) {
                                    // For example, with offset 10 the next request asks for offset
                                    // 20. isPaginationStarted blocks repeat requests until an
                                    // answer arrives.
                                    offsetNumber = offsetNumber + 10;
                                    isPaginationStarted = true;
                                    presenter.getTwitterFeeds(offsetNumber, isFirstPage);
                                } else
                                    OfflineMessageShow();

                            }

                        } else {
                            // After the last page, reaching the final row shows the toast. With 25
                            // rows, numItems is 24, and a last fully visible position of 24
                            // triggers it.
                            try {
                                hideProgressLoader();
                                int pos = ((LinearLayoutManager) view.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                                int numItems = adapter.getItemCount() - 1;
                                if (pos >= numItems)
                                    Toast.makeText(getContext(), "Feeds upto date.", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
    }


    /**
     * Reads the single stored user. Each network with slug "twitter" sets isConnected and copies
     * its verified flag, so the last matching entry wins. With no user, both flags stay false.
     */
    private void checkforVerifiedAccount() {
        user = SprouterApplication.roomDatabase.userHolderDao().getUserData();
        if (user != null)
        {
            followingsCount = user.getTotalFollowings();
            for (Network networkList : user.getNetworks()) {
                if (networkList.getSlug().equals("twitter")) {
                    isConnected = true;
                    if (networkList.getIsVerified())
                        isVerified = true;
                    else
                        isVerified = false;
                }
            }
        }

    }

    @OnClick(R.id.tv_verify)
    void onVerifyClick()
    {
        // The slug "twitter" is kept in Slug and sent with the account data once sign-in
        // completes.
        twitterLoginWithSdk("twitter");
    }

    @OnClick(R.id.tv_search_follow)
    void onSearchFollowClick()
    {
        // Passes the cached user, which is null when no user row was stored.
        presenter.searchUsers(user);
    }
    @Override
    protected List<Object> getModules() {
        // BaseFragment uses this module list for injection, and TwitterModule receives this
        // fragment as its view.
        return Arrays.<Object>asList(new TwitterModule(this));

    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void updateTwitterFeeds(final List<TwitterModel> twitterUpdatedlist, Boolean isLocal) {
        isPaginationStarted = false;

        if (!isRefresh)
        {
            // Offset 0 means a fresh first page (initial load, reload after verification, or
            // cached rows), so the old rows are dropped.
            if (offsetNumber == 0)
            {
                adapter.clearList();
                this.twitterUpdatedlist.clear();
            }
            // For example, 10 shown rows plus a page of 10 give 20, and the whole list is handed
            // to the adapter again.
            for (TwitterModel list : twitterUpdatedlist) {
                this.twitterUpdatedlist.add(list);
            }

            adapter.setTwitterdata(this.twitterUpdatedlist);

        }
        else {
            // The old list is emptied before the reference is replaced, so anything still holding
            // it sees no stale rows.
            this.twitterUpdatedlist.clear();
            this.twitterUpdatedlist = twitterUpdatedlist;
            if (tvEmpty.isShown())
                tvEmpty.setVisibility(View.GONE);
            adapter.setTwitterdata(this.twitterUpdatedlist);
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
        isFirstPage = false;

        // Only a first page with isLocal true is cached. setLocalData passes false, so rows read
        // back from Room are not written again.
        if(offsetNumber==0 && isLocal)
        {
            // The previous cache is removed first, so the store holds just the latest first page.
            SprouterApplication.roomDatabase.twitterFeedsDao().removeFeedsData();
            saveLocalData(twitterUpdatedlist);
        }
        hideProgressLoader();
    }

    /**
     * A 100-pixel bottom margin makes room for the progress loader below the list. The params are
     * read from and applied to pullToRefresh.
     */
    public void showProgressLoader() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 100);
        pullToRefresh.setLayoutParams(layoutParams);
        progressLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes showProgressLoader by resetting the bottom margin to 0.
     */
    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        pullToRefresh.setLayoutParams(layoutParams);
        progressLoader.setVisibility(View.GONE);
    }

    @Override
    public void showLoader() {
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
     * Passes the user under the extra "CONNECTION" and waits for a result with PROFILE_CODE
     * (2222).
     */
    @Override
    public void startProfileActivity(User user) {

        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("CONNECTION", user);
        startActivityForResult(intent, PROFILE_CODE);
    }

    @Override
    public void paginationEnd(Boolean isLastItem) {
        hideProgressLoader();
        // The request that found the end is over, so scrolling reaches the "Feeds upto date." branch.
        isPaginationStarted = false;
        // When true, no more scroll paging happens until onRefresh resets it.
        this.isLastItem = isLastItem;
        // Keeps the view on the last row after the final page.
        recycler_view.scrollToPosition(twitterUpdatedlist.size() - 1);
    }

    @Override
    public void showEmpty()
    {
        // An empty answer to a pull to refresh: the feed has no posts now, so the old rows go, and
        // pulling (off while the refresh was on its way) is on again.
        if (isRefresh) {
            isRefresh = false;
            twitterUpdatedlist.clear();
            adapter.setTwitterdata(twitterUpdatedlist);
            pullToRefresh.setEnabled(true);
        }

         // Rows are still shown, for example when a later page came back empty, so every
         // empty-state view is hidden.
         if (this.twitterUpdatedlist.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvSearchFollow.setVisibility(View.GONE);
            tvVerify.setVisibility(View.GONE);
        }
        else {if("0".equals(this.followingsCount)) {
            tvEmpty.setText("To see your followings Twitter feeds, start following them on Sprouter.");
            tvSearchFollow.setVisibility(View.VISIBLE);
        }
        else
        {
            tvEmpty.setText("There are no recent posts from your following users.");
            tvSearchFollow.setVisibility(View.GONE);
        }
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only results with request code 140 reach a new TwitterAuthClient. Other codes go only to the
     * base method.
     */
    public void onActivityresult(int requestCode, int resultCode, Intent data, Context context)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 140) {
            client = new TwitterAuthClient();
            client.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void success(String message) {
        Alert.showAlert(getActivity(), message);
        tvEmpty.setVisibility(View.GONE);
        tvSearchFollow.setVisibility(View.GONE);
        tvVerify.setVisibility(View.GONE);
        this.recycler_view.setVisibility(View.VISIBLE);
        twitterUpdatedlist = new ArrayList<>();
        offsetNumber = 0;
        isRefresh = false;
        presenter.getTwitterFeeds(offsetNumber, isFirstPage);
    }

    /**
     * Lifecycle changes are forwarded to the presenter in the same order as the base calls.
     */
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
    public void onRefresh() {
        if (checkForInternetConnectivity()) {

            offsetNumber = 0;
            // Clears the end-of-feed flag, so paging can start again after the refresh.
            isLastItem = false;
            isRefresh = true;
            presenter.getTwitterFeeds(offsetNumber, isFirstPage);
            // Pulling is off only while this refresh is on its way; the refreshed page turns it back on.
            pullToRefresh.setEnabled(false);
        } else
            OfflineMessageShow();
        // The spinner stops at once in both branches and does not wait for the refreshed page.
        pullToRefresh.setRefreshing(false);
    }

    private void twitterLoginWithSdk(final String slug) {
        // Any sign-in already under way is cancelled before a new one starts.
        client.cancelAuthorize();
        client.authorize(getActivity(), new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // The session goes on to fetchTwitterEmail, which collects the profile and email
                // before anything is sent.
                final TwitterSession twitterSession = result.data;
                fetchTwitterEmail(twitterSession, slug);
            }

            @Override
            public void failure(TwitterException e) {

            }
        });

    }

    /**
     * Copies session fields, then starts two async calls. verifyCredentials fills name and
     * profilePicUrl. requestEmail runs once verifyCredentials has finished and sends all fields
     * to the presenter.
     */
    public void fetchTwitterEmail(final TwitterSession twitterSession, String slug) {

        token = twitterSession.getAuthToken().token;
        username = twitterSession.getUserName().toString();
        provider_id = String.valueOf(twitterSession.getUserId());
        token_secret = twitterSession.getAuthToken().secret;
        Slug = slug;
        // Values the session does not supply are sent as empty strings.
        expires_at = "";
        expires_in = "";
        refresh_token = "";
        profilePicUrl = "";
        nickname = twitterSession.getUserName().toString();

        TwitterCore.getInstance().getApiClient(twitterSession).getAccountService().verifyCredentials(false, true, false).enqueue(new Callback<com.twitter.sdk.android.core.models.User>() {
            @Override
            public void success(Result<com.twitter.sdk.android.core.models.User> result) {
                try {
                    com.twitter.sdk.android.core.models.User user = result.data;
                    name = user.name;
                    profilePicUrl = user.profileImageUrl;
                    nickname = twitterSession.getUserName().toString();
                } catch (Exception e) {
                    name = "";
                    profilePicUrl = "";
                    nickname = "";
                    e.printStackTrace();
                }
                requestTwitterEmail(twitterSession);
            }

            @Override
            public void failure(TwitterException e) {
                // Only name is reset here. profilePicUrl keeps "" from above, and nickname keeps
                // the session user name.
                name = "";
                requestTwitterEmail(twitterSession);
            }
        });
    }

    private void requestTwitterEmail(final TwitterSession twitterSession) {
        // Only a successful email lookup sends the account data to the presenter. On failure the
        // user gets a toast and nothing is sent.
        client.requestEmail(twitterSession, new Callback<String>() {
            @Override
            public void success(Result<String> result) {
                email = result.data;
                presenter.sendNetworkData(Slug, token, name, username, email, profilePicUrl, expires_at, expires_in, refresh_token, provider_id, nickname, token_secret, null, null, true);

            }

            @Override
            public void failure(TwitterException e) {
                Toast.makeText(getContext(), "Failed to authenticate. Please try again.", Toast.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    public void setLocalData() {

        if (!isOffline) {
            isOffline = true;
            List<TwitterModel> localList = SprouterApplication.roomDatabase.twitterFeedsDao().getFeedsData();
            if (localList.size() == 0) {
                showEmpty();
                paginationEnd(true);
            } else {
                // sortList orders the rows oldest first, and reversing them puts the newest first.
                // Offset 0 then makes updateTwitterFeeds clear the list before adding them.
                List<TwitterModel> sortedList = sortList(localList);
                Collections.reverse(sortedList);
                offsetNumber = 0;
                updateTwitterFeeds(sortedList, false);
            }
        } else {
            Toast shortToast = Toast.makeText(getContext(), "Couldn't refresh feed", Toast.LENGTH_SHORT);
            View v = shortToast.getView();
            // getView can return null, so the styling is applied only when a view exists.
            if (v != null) {
                v.setBackgroundResource(R.drawable.backgroud_black_filled_round_corner);
                TextView toastText = v.findViewById(android.R.id.message);
                toastText.setTextColor(Color.parseColor("#ffffff"));
                toastText.setTypeface(fontTypeFaceTitle);
            }
            shortToast.setGravity(Gravity.BOTTOM, 0, 120);
            shortToast.show();
            OfflineMessageShow();
            hideProgressLoader();
            if (isPaginationStarted) {
                offsetNumber -= 10;
            }
            isPaginationStarted = false;
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
    }

    /**
     * Sorts the given list in place by the natural order of created_at and returns that same list.
     */
    private List<TwitterModel> sortList(List<TwitterModel> sortList) {
        Collections.sort(sortList, (twitterModel, twitterModel1) -> twitterModel.getCreated_at().compareTo(twitterModel1.getCreated_at()));
        return sortList;
    }

    /**
     * Clears isOffline, so the next failure can read the cache again. The TwitterFeeds folder
     * under external storage is deleted and recreated, which leaves only this page's images. Each
     * mkdir creates one level only.
     */
    public void saveLocalData(List<TwitterModel> twitterList)
    {
        isOffline = false;
        File baseDir  = Environment.getExternalStorageDirectory();
        File sdRoot = new File(baseDir + "/android/data/" + getActivity().getPackageName());
        File sdFeeds = new File(sdRoot,"/Feeds/");
        File sdDir = new File(sdFeeds,"/TwitterFeeds/");
        if (!sdRoot.exists())
            sdRoot.mkdir();
        if (!sdFeeds.exists())
            sdFeeds.mkdir();
        if (sdDir.exists())
        {
            File[] files = sdDir.listFiles();
            for (File f : files)
                f.delete();
            sdDir.delete();
        }
        sdDir.mkdir();
        // Rows without media are stored at once. Rows with media are stored from the image
        // callbacks once each download has either succeeded or failed.
        for (int i = 0; i < twitterList.size(); i++)
        {
            TwitterModel twitterModelList = twitterList.get(i);
            final int finalI = i;
            List<MediaTwitterModel> media = twitterModelList.getMedias();
            try {
                if (media.size() != 0)
                {
                    final int[] finished = {0};
                    for (int j = 0; j < media.size(); j++)
                    {
                        final int finalJ = j;
                        String url;
                        final boolean isVideo;
                        // Video items, found by an ".mp4" image URL or the type "video", cache
                        // their thumbnail. Other items cache the image itself, and the matching
                        // field gets the local file path.
                        if (media.get(finalJ).getMedia_image().contains(".mp4") || (media.get(finalJ)).getMedia_type().equals("video"))
                        {
                            url = media.get(finalJ).getThumbnail_url();
                            isVideo = true;
                        }
                        else
                        {
                            url = media.get(finalJ).getMedia_image();
                            isVideo = false;
                        }
                        Glide.with(this) .asBitmap().load(url).into(new CustomTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                try{
                                    // The name comes from the row and media indexes, so row 3,
                                    // media 1 becomes twitter_feed_3_1.jpeg.
                                    file = new File(sdDir,"twitter_feed_"+finalI+"_"+finalJ+".jpeg");
                                    os = new FileOutputStream(file);
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, os);
                                    os.close();
                                    if(isVideo)
                                        media.get(finalJ).setThumbnail_url(file.getAbsolutePath());
                                    else
                                        media.get(finalJ).setMedia_image(file.getAbsolutePath());
                                    twitterModelList.setMedias(media);
                                }
                                catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                                // The row is stored once the callbacks for all its media have
                                // run.
                                if(++finished[0] == media.size())
                                    SprouterApplication.roomDatabase.twitterFeedsDao().setFeedsData(twitterModelList);


                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed download still counts toward the total, so the row is
                                // stored with that media's original URL.
                                if(++finished[0] == media.size())
                                    SprouterApplication.roomDatabase.twitterFeedsDao().setFeedsData(twitterModelList);
                            }
                        });
                    }

                }
                else
                {
                    SprouterApplication.roomDatabase.twitterFeedsDao().setFeedsData(twitterModelList);
                }
                if (os != null) {
                    os.flush();
                    os.close();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
