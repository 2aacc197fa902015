/*
 * Shows a feed of video posts in a RecyclerView, asking the presenter for pages by offset and
 * taking the answers through the IYoutubeView callbacks updateYoutubeFeeds, showEmpty,
 * paginationEnd and setLocalData. The flags isRefresh, isFirstPage, isPaginationStarted and
 * isLastItem are shared by the scroll listener, the pull-to-refresh handler and those callbacks,
 * and decide whether a page is appended, replaces the list or ends paging. A first page flagged
 * saveToLocal is written to the Room feeds table, with each image saved as a JPEG file. The first
 * setLocalData call reloads that cache, and later calls report a failed refresh. Views are bound
 * in onCreateView before onViewCreated asks for the first page.
 */
package com.allelor.sprouter.view.feeds.youtube;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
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
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.profile.ProfileActivity;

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

public class YoutubeFragment extends BaseFragment implements IYoutubeView, SwipeRefreshLayout.OnRefreshListener {

    YoutubeAdapter adapter;
    User user;
    /**
     * Request code passed to startActivityForResult when a profile is opened.
     */
    public int PROFILE_CODE = 2222;
    @Inject
    YoutubePresenter presenter;
    @Inject
    IYoutubeView youtubeView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_search_follow)
    TextView tvSearchFollow;
    @BindView(R.id.iv_loader)
    ImageView loader;
    @BindView(R.id.iv_progress)
    ImageView progressLoader;
    @BindView(R.id.recyclerView_youtube)
    RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;
    List<YoutubeModel> youtubeUpdatedlist;
    /**
     * Offset of the last page asked for. It grows by 10 for each scroll page and goes back to 0 on
     * refresh, and a page answered at offset 0 replaces the rows instead of adding to them.
     */
    private int offsetNumber = 0;
    /**
     * True from onRefresh until updateYoutubeFeeds, showEmpty or setLocalData answers, and picks
     * replacing over appending.
     */
    private boolean isRefresh = false;
    /**
     * Set by paginationEnd. Once it is true, reaching the bottom shows a toast instead of
     * fetching, until onRefresh clears it.
     */
    private Boolean isLastItem = false;
    /**
     * True until the first page arrives. It is passed on every request and keeps the bottom
     * progress image hidden before then.
     */
    private boolean isFirstPage = true;
    /**
     * Guard so only one scroll-driven page request is on its way, since scroll events are ignored
     * while it is true.
     */
    private boolean isPaginationStarted = false;
    /**
     * Set by the first setLocalData call and cleared by saveLocalData, so the cache is read once
     * per saved page and a later call shows the failure toast.
     */
    Boolean isOffline = false;
    /**
     * Compared with "0" in showEmpty to pick the empty message. It stays null if reading it
     * throws.
     */
    String followingsCount;
    Typeface fontTypeFaceTitle;
    private User roomUser;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_youtube, container, false);
        // Binding must come before any use of the bound views below, and the returned unbinder is
        // handed to setUnbinder.
        setUnbinder(ButterKnife.bind(this, view));

        ((NavActivity) getActivity()).showNavigation();

        roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();

        adapter = new YoutubeAdapter(getContext(), presenter);
        recycler_view.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recycler_view.addItemDecoration(new DividerItemDecoration(recycler_view.getContext(), DividerItemDecoration.VERTICAL));
        recycler_view.setAdapter(adapter);
        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycler_view.setHasFixedSize(true);
        // Keeps up to 20 off-screen row views ready, so rows scrolled back into view are not
        // rebound.
        recycler_view.setItemViewCacheSize(20);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        pullToRefresh.setOnRefreshListener(this);

        try {
            user = roomUser;
        } catch (Exception ex) {

        }
        // Used only to style the failure toast in setLocalData.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // A failing read, such as a null user, is swallowed and leaves followingsCount
            // unchanged.
            followingsCount = SprouterApplication.roomDatabase.userHolderDao().getUserData().getTotalFollowings();
        } catch (Exception e) {

        }
        // Each new view starts from an empty list at offset 0, so the first answer clears the
        // adapter.
        youtubeUpdatedlist = new ArrayList<>();
        offsetNumber = 0;
        isRefresh = false;

        presenter.getYoutubVideos(offsetNumber, isFirstPage);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events are ignored while a page request is on its way.
                if (!isPaginationStarted) {
                    hideProgressLoader();
                    if (!isLastItem) {
                        // canScrollVertically(1) being false means the bottom is reached, and dy
                        // != 0 skips the zero-distance call RecyclerView makes after a layout
                        // pass.
                        if (!recyclerView.canScrollVertically(1) && dy != 0) { //check for scroll down

                            recyclerView.stopScroll();

                            // No bottom spinner before the first page has been shown.
                            if (!isFirstPage)
                                showProgressLoader();

                            if (checkForInternetConnectivity()) {
                                // Pages assume 10 items, so offsets go 0, 10, 20 and so on.
                                offsetNumber = offsetNumber + 10;
                                isPaginationStarted = true;
                                presenter.getYoutubVideos(offsetNumber, isFirstPage);
                            } else {
                                // The offset is left unchanged here, so the next scroll asks for
                                // the same page.
                                OfflineMessageShow();
                            }
                        }
                    } else {

                        try {
                            hideProgressLoader();
                            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            // The toast shows only when the last row is fully visible, and any
                            // failure, such as a layout manager of another type, is swallowed.
                            if (mLayoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1) {
                                Toast.makeText(getContext(), "Feeds upto date.", Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {

                        }

                    }
                }
            }
        });


    }


    @Override
    protected List<Object> getModules() {
        // The module hands this fragment out as IYoutubeView, so the injected youtubeView is this
        // same object.
        return Arrays.asList(new Object[]{new YoutubeModule(this)});
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showLoader() {
        try {
            // After unbind the field is null, and the resulting exception is swallowed.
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

    @OnClick(R.id.tv_search_follow)
    void onSearchFollowClick() {
        // user is the stored Room user read in onCreateView and may be null.
        presenter.searchUsers(user);
    }

    /**
     * Method to update youtube list after fetching from api
     */
    @Override
    public void updateYoutubeFeeds(List<YoutubeModel> youtubeUpdatedlist, Boolean saveToLocal) {
        // Clears the guard so the next scroll at the bottom can fetch again.
        isPaginationStarted = false;
        if (!isRefresh) {
            // Offset 0 outside a refresh means a first load or a cache reload, so old rows go
            // first.
            if (offsetNumber == 0) {
                adapter.clearList();
                this.youtubeUpdatedlist.clear();
            }
            // Appends the page and gives the adapter the whole collected list.
            for (YoutubeModel youtubeUpdates : youtubeUpdatedlist) {
                this.youtubeUpdatedlist.add(youtubeUpdates);
            }
            adapter.setYoutubedata(this.youtubeUpdatedlist);
        } else {
            this.youtubeUpdatedlist.clear();
            // The field now refers to the caller's list itself, so later appended pages change
            // that list.
            this.youtubeUpdatedlist = youtubeUpdatedlist;
            if (tvEmpty.isShown()) {
                tvEmpty.setVisibility(View.GONE);
            }
            adapter.setYoutubedata(this.youtubeUpdatedlist);
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
        isFirstPage = false;

        // Only a first page flagged for saving is cached. The table is emptied first so it holds
        // just the latest page, while cache reloads pass false so they are not written back.
        if (offsetNumber == 0 && saveToLocal) {
            SprouterApplication.roomDatabase.youtubeFeedsDao().removeFeedsData();
            saveLocalData(youtubeUpdatedlist);
        }
        hideProgressLoader();
    }

    public void showProgressLoader() {
        // A 100-pixel bottom margin makes room for the progress image under the list, and
        // hideProgressLoader sets it back to 0.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        params.setMargins(0, 0, 0, 100);
        pullToRefresh.setLayoutParams(params);
        progressLoader.setVisibility(View.VISIBLE);
    }

    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        pullToRefresh.setLayoutParams(params);
        progressLoader.setVisibility(View.GONE);
    }


    @Override
    public void startProfileActivity(User user) {
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("CONNECTION",
                user);
        startActivityForResult(intent, PROFILE_CODE);
    }

    @Override
    public void paginationEnd(Boolean isPaginationEnd) {
        hideProgressLoader();
        // The request that found the end is over, so scrolling reaches the "Feeds upto date." branch.
        isPaginationStarted = false;
        this.isLastItem = isPaginationEnd;
        recycler_view.scrollToPosition(youtubeUpdatedlist.size() - 1);
    }

    @Override
    public void showEmpty() {
        // An empty answer to a pull to refresh: the feed has no posts now, so the old rows go, and
        // pulling (off while the refresh was on its way) is on again.
        if (isRefresh) {
            isRefresh = false;
            youtubeUpdatedlist.clear();
            adapter.setYoutubedata(youtubeUpdatedlist);
            pullToRefresh.setEnabled(true);
        }
        // After a refresh the list was just cleared, so this falls to the message branch. Outside
        // a refresh, rows already shown simply hide both messages.
        if (youtubeUpdatedlist.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvSearchFollow.setVisibility(View.GONE);
        } else {
            // The literal comes first, so a null followingsCount picks the second message.
            if ("0".equals(followingsCount)) {
                tvEmpty.setText("To see your followings Youtube feeds, start following them on Sprouter.");
                tvSearchFollow.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setText("There are no recent posts from your following users.");
                tvSearchFollow.setVisibility(View.GONE);
            }
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter lifecycle follows the fragment's.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onRefresh() {
        // When offline, the offset and flags are left as they were.
        if (checkForInternetConnectivity()) {
            offsetNumber = 0;
            isLastItem = false;
            isRefresh = true;
            // isFirstPage is passed as it stands, which is false once any page has arrived.
            presenter.getYoutubVideos(offsetNumber, isFirstPage);
            // Pulling is off only while this refresh is on its way; the refreshed page turns it back on.
            pullToRefresh.setEnabled(false);
        } else {

            OfflineMessageShow();
        }

        // Hides the spinner at once.
        pullToRefresh.setRefreshing(false);
    }

    //Show local data
    @Override
    public void setLocalData() {
        if (!isOffline) {
            isOffline = true;

            List<YoutubeModel> feedsData = SprouterApplication.roomDatabase.youtubeFeedsDao().getFeedsData();
            // An empty cache shows the empty message and stops scroll-driven fetching.
            if (feedsData.size() == 0) {
                showEmpty();
                paginationEnd(true);

            } else {
                // Sorting by created_at ascending and then reversing puts the newest first. Offset
                // 0 makes updateYoutubeFeeds replace the rows, and false keeps the cache from
                // being rewritten.
                List<YoutubeModel> sortedList = sortList(feedsData);
                Collections.reverse(sortedList);
                offsetNumber = 0;
                updateYoutubeFeeds(sortedList, false);
            }
        } else {
            Toast toast = Toast.makeText(getContext(), "Couldn't refresh feed", Toast.LENGTH_SHORT);
            View view = toast.getView();
            // Toast.getView returns null for text toasts on newer Android versions, and then the
            // styling is skipped.
            if (view != null) {
                view.setBackgroundResource(R.drawable.backgroud_black_filled_round_corner);
                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor(Color.parseColor("#ffffff"));
                text.setTypeface(fontTypeFaceTitle);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            OfflineMessageShow();
            hideProgressLoader();
            // Undoes the scroll's step, for example 20 back to 10, so the failed page is asked for
            // again.
            if (isPaginationStarted) {
                offsetNumber -= 10;
            }
            isPaginationStarted = false;
            isRefresh = false;
            // Turns pulling back on after onRefresh turned it off.
            pullToRefresh.setEnabled(true);

        }
    }

    private List<YoutubeModel> sortList(List<YoutubeModel> list) {
        // Sorts the given list in place and returns that same list.
        Collections.sort(list, (o1, o2) -> {
            return o1.getCreated_at().compareTo(o2.getCreated_at()); // To compare timestamp
        });
        return list;
    }

    /**
     * file and os are shared by every Glide callback. Each onResourceReady sets them and resets os
     * when done.
     */
    File file = null;
    OutputStream os = null;

    /**
     * Caches the first page. It recreates the YtFeeds image folder under external storage,
     * downloads each item's image, and stores the row once that image has loaded or failed.
     */
    public void saveLocalData(List<YoutubeModel> youtubeData) {

        // Lets the next setLocalData call read the fresh cache.
        isOffline = false;

        File filesDirectory = Environment.getExternalStorageDirectory();
        // The image folder sits under the external storage root, in a path built from the package
        // name.
        File baseDirectory = new File(filesDirectory + "/android/data/" + getActivity().getPackageName());
        File mediaDirectory = new File(baseDirectory, "/Feeds/");
        File feedImageDirectory = new File(mediaDirectory, "/YtFeeds/");


        // mkdir makes one level only, so the parents are created in order.
        if (!baseDirectory.exists()) {
            baseDirectory.mkdir();// Make image folder
        }

        if (!mediaDirectory.exists()) {
            mediaDirectory.mkdir();// Make image folder
        }

        // Old images and their folder are deleted, so no file from an earlier page is left.
        if (feedImageDirectory.exists()) {
            File[] childList = feedImageDirectory.listFiles();
            for (File child : childList) {
                child.delete();
            }
            feedImageDirectory.delete();
        }

        feedImageDirectory.mkdir();

        // Each image loads on its own, so rows are stored in the order the loads finish, not list
        // order.
        for (int i = 0; i < youtubeData.size(); i++) {
            YoutubeModel dataObject = youtubeData.get(i);
            try {

                String imageURL = dataObject.getMedias();
                // Copy of the index used in the file name, for example item 3 becomes
                // yt_feed_3_.jpeg.
                int finalI = i;
                Glide.with(this)
                        .asBitmap()
                        .load(imageURL)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                try {

                                    file = new File(feedImageDirectory, "yt_feed_" + finalI + "_" + ".jpeg");

                                    os = new FileOutputStream(file);
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, os);
                                    // The cached row points at the local file instead of the
                                    // remote image.
                                    dataObject.setMedias(file.getAbsolutePath());

                                    SprouterApplication.roomDatabase.youtubeFeedsDao().setFeedsData(dataObject);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } finally {
                                    // Closes and nulls the shared stream so the next callback
                                    // starts with a fresh one.
                                    if (os != null) {
                                        try {
                                            os.flush();
                                            os.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        os = null;
                                    }
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // The row is stored with its original media value, so a failed
                                // image does not drop the post.
                                SprouterApplication.roomDatabase.youtubeFeedsDao().setFeedsData(dataObject);
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
