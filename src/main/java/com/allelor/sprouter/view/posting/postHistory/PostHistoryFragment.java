/*
 * Shows a paged list of posts, either the user's own ("mine") or another user's ("user"), with
 * pull-to-refresh and an offline copy. onViewCreated reads type and user and asks the presenter
 * for page 0. Scrolling to the bottom then requests further pages ten at a time. The presenter
 * answers through IPostHistoryView callbacks: updatePostStatus merges pages into
 * postUpdateResponseUpdated and gives them to the adapter, paginationEnd stops paging, and
 * setLocalData falls back to posts cached in Room. saveLocalData fills that cache after each fresh
 * first page of the user's own history.
 */
package com.allelor.sprouter.view.posting.postHistory;

import android.database.sqlite.SQLiteConstraintException;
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.data.model.PostUpdateResponse;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PostHistoryFragment extends BaseFragment implements IPostHistoryView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.iv_loader)
    ImageView loader;

    @BindView(R.id.tv_private_account)
    TextView tvPrivateAccount;

    @BindView(R.id.iv_progress)
    ImageView progressLoader;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read as "mine" or "user"; any other value still reaches presenter.start but gets no paging
     * request or adapter update.
     */
    String type;

    User user;

    PostHistoryAdapter adapter;

    @Inject
    PostHistoryPresenter presenter;

    Typeface fontTypeFaceTitle;

    /**
     * Offset of the last page requested: 0, then 10, 20 and so on, lowered by one for each deleted
     * post.
     */
    private int offsetNumber = 0;
    /**
     * True from onRefresh until the next updatePostStatus, which then replaces the list instead of
     * appending to it.
     */
    private boolean isRefresh = false;
    /**
     * Set by paginationEnd when there are no more pages; while true, reaching the end shows a
     * toast instead of sending a request.
     */
    private Boolean isLastItem = false;
    private boolean isPostFetch = false;
    /**
     * Blocks duplicate page requests: set when a page is requested and cleared by
     * updatePostStatus, paginationEnd, hideLoader, onRefresh and onPause.
     */
    private boolean isLoadingPage = false;
    /**
     * Adapter position of the post whose deletion is pending; only the latest one is kept.
     */
    private int deletedPostion;
    /**
     * True once the Room copy has been shown, so a second offline fallback only reports "Couldn't
     * refresh"; saveLocalData resets it.
     */
    Boolean isOffline = false;
    /**
     * Shared by the Glide callbacks in saveLocalData; each callback overwrites both.
     */
    File file = null;
    OutputStream os = null;


    @Inject
    IPostHistoryView iPostHistoyrView;
    List<PostUpdateResponse> postUpdateResponse;
    /**
     * List the adapter shows; created in onViewCreated only when the history isn't private.
     */
    List<PostUpdateResponse> postUpdateResponseUpdated;

    @Override
    protected final List<Object> getModules() {
        // Binds IPostHistoryView to this fragment in the injection graph.
        return Arrays.asList(new PostHistoryModule(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per fragment instance, so it outlives view recreation and is attached again in
        // onCreateView.
        adapter = new PostHistoryAdapter(getContext(), getActivity(), iPostHistoyrView);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_history, container, false);
        ButterKnife.bind(this, view);
        recycler_view.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recycler_view.setAdapter(adapter);
        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemViewCacheSize(20);
        recycler_view.setDrawingCacheEnabled(true);
        recycler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        setupToolbar();
        // Used for the text of the "Couldn't refresh" toast in setLocalData.
        fontTypeFaceTitle = Typeface.createFromAsset(getContext().getAssets(), "fonts/AktivGroteskEx_A_Md.ttf");

        pullToRefresh.setOnRefreshListener(this);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The own history clears the follow flag; the private-account check below applies only to
        // "user", so own posts always load.
        if(type.equals("mine")){
            user.setIs_following(false);
        }
        isRefresh = false;
        isLoadingPage = false;

        // Another user's posts stay hidden when their profile isn't viewable and isn't followed;
        // then no request is made and postUpdateResponseUpdated is left unset.
        if(!user.isViewableProfile() && !user.is_following() && "user".equals(type)){
            tvPrivateAccount.setVisibility(View.VISIBLE);
        }else{
            tvPrivateAccount.setVisibility(View.GONE);

            postUpdateResponseUpdated = new ArrayList<>();
            offsetNumber = 0;
            presenter.start(0, type,user);
        }
        // Pages when the list reaches its end: canScrollVertically(1) is false at the bottom, and
        // dy != 0 skips the callback RecyclerView fires after a layout with no scroll.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                progressLoader.setVisibility(View.GONE);

                if(!isLastItem){
                    if(!recyclerView.canScrollVertically(1) && dy != 0 && !isLoadingPage){
                        recyclerView.stopScroll();
                        progressLoader.setVisibility(View.VISIBLE);
                        if(checkForInternetConnectivity()){
                            // Set before the request so later scroll events can't send the same
                            // offset twice.
                            isLoadingPage = true;
                            offsetNumber = offsetNumber + 10;
                            if("mine".equals(type)){
                                presenter.getPostHistory(offsetNumber);
                            }else if("user".equals(type)){
                                presenter.getOtherPostHistory(user.getId(),offsetNumber);
                            }
                        }else{
                            OfflineMessageShow();
                        }
                    }
                }else{
                    try{
                        // Once the last page is known, the toast fires only when the final row is
                        // fully visible.
                        if(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() >= adapter.getItemCount()-1){
                            Toast.makeText(getContext(), "History is up to date", Toast.LENGTH_SHORT).show();
                            progressLoader.setVisibility(View.GONE);
                        }
                    }catch (Exception e){

                    }
                }
            }
        });
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Unipost");
        toolbar.setNavigationIcon(R.drawable.back_white);
        toolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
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

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
        // Reset so paging can resume after the pause; apart from this, only the callbacks and
        // onRefresh clear it.
        isLoadingPage = false;
    }

    @Override
    public void showEmpty() {
        // Reads the current list, so onViewCreated must have created it.
        if(!postUpdateResponseUpdated.isEmpty()){
            tvEmpty.setVisibility(View.GONE);
        }else{
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void success(String message) {
        Alert.showAlert(getActivity(), message);
    }

    @Override
    public void updatePostStatus(List<PostUpdateResponse> s,Boolean doLocalSave) {
        if(tvEmpty.isShown()){
            tvEmpty.setVisibility(View.GONE);
        }
        // A later page is appended; page 0 replaces the list with s itself. For example, with 10
        // rows shown and 10 received at offset 10, the adapter gets 20 rows.
        if(!isRefresh){
            for(PostUpdateResponse x : s){
                postUpdateResponseUpdated.add(x);
            }
            if(offsetNumber == 0){
                postUpdateResponseUpdated.clear();
                postUpdateResponseUpdated = s;
            }
            if("mine".equals(type)){
                // Own posts are shown with the user stored in Room, other users' posts with the
                // user passed in.
                adapter.setValue(postUpdateResponseUpdated,type, SprouterApplication.roomDatabase.userHolderDao().getUserData());
            }else if("user".equals(type)){
                adapter.setValue(postUpdateResponseUpdated,type,user);
            }
        }else{
            postUpdateResponseUpdated.clear();
            postUpdateResponseUpdated = s;
            if("mine".equals(type)){
                if(tvEmpty.isShown()){
                    tvEmpty.setVisibility(View.GONE);
                }
                adapter.setValue(postUpdateResponseUpdated,type,SprouterApplication.roomDatabase.userHolderDao().getUserData());
            }else if("user".equals(type)){
                if(tvEmpty.isShown()){
                    tvEmpty.setVisibility(View.GONE);
                }
                adapter.setValue(postUpdateResponseUpdated,type,user);
            }
            isRefresh = false;
        }
        // Only a fresh first page of the own history replaces the Room copy; setLocalData passes
        // doLocalSave false, so cached data isn't written back over itself.
        if("mine".equals(type) && offsetNumber == 0 && doLocalSave){
            SprouterApplication.roomDatabase.postHistoryDao().removePostHistory();
            saveLocalData(s);
        }

        // Any delivered page reopens paging and clears the loading guard.
        isLastItem = false;
        isLoadingPage = false;
        progressLoader.setVisibility(View.GONE);
    }

    /**
     * Stops paging when isLastItem is true, and clears the loading guard so a later refresh can
     * page again.
     */
    @Override
    public void paginationEnd(Boolean isLastItem) {
        progressLoader.setVisibility(View.GONE);
        this.isLastItem = isLastItem;
        isLoadingPage = false;
    }

    @Override
    public void clearList() {
        try{
            if(postUpdateResponseUpdated.size() > 0){
                postUpdateResponseUpdated.clear();
            }
        }catch (Exception e){

        }

    }

    @Override
    public void showLoader() {
        try {
            loader.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }

    }

    @Override
    public void hideLoader() {
        isLoadingPage = false;
        try {
            loader.setVisibility(View.GONE);
        }catch (Exception e){

        }

    }

    @Override
    public void onRefresh() {
        // Resets paging state so the next updatePostStatus replaces the list from offset 0; when
        // offline, only a message is shown.
        if(checkForInternetConnectivity()){
            offsetNumber = 0;
            isRefresh = true;
            isLastItem = false;
            isLoadingPage = false;
            if("mine".equals(type)){
                presenter.getPostHistory(offsetNumber);
            }else if("user".equals(type)){
                presenter.getOtherPostHistory(user.getId(), offsetNumber);
            }
        }else{
            OfflineMessageShow();
        }
        // Hides the spinner at once; the result arrives later through updatePostStatus.
        pullToRefresh.setRefreshing(false);


    }

    @Override
    public void deletePost(int postId, int deletedPosition) {
        // Stored for deleteSuccess, which removes that row once the presenter confirms the
        // deletion.
        this.deletedPostion = deletedPosition;
        presenter.deletePost(postId);
    }

    @Override
    public void deleteSuccess(String messageAlert, boolean clearedCartStatus) {
        adapter.updateList(deletedPostion);
        // One fewer post shifts later pages back by one. For example, after pages at 0, 10 and 20,
        // one deletion makes the next request 29 instead of 30, where the post that was at 30 now
        // sits.
        offsetNumber = offsetNumber - 1;
    }

    @Override
    public void deleteFailed(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setLocalData() {
        // Falls back to Room only the first time; a repeat while still offline just reports the
        // failure.
        if(!isOffline){
            isOffline = true;
            List<PostUpdateResponse> s = SprouterApplication.roomDatabase.postHistoryDao().getPostHistory();
            // An empty cache shows the empty notice and stops paging.
            if(s.size() == 0){
                showEmpty();
                paginationEnd(true);
            }else{
                // Sorted by posted_on ascending and then reversed, giving newest first; shown
                // without saving back.
                List<PostUpdateResponse> value = sortList(s);
                Collections.reverse(value);
                updatePostStatus(value,false);
            }
        }else{
            Toast toast = Toast.makeText(getContext(), "Couldn't refresh", Toast.LENGTH_SHORT);
            View toastView = toast.getView();
            // getView can return null on newer Android versions, and the styling is then skipped.
            if(toastView != null){
                toastView.setBackgroundResource(R.drawable.backgroud_black_filled_round_corner);
                TextView v = toastView.findViewById(android.R.id.message);
                v.setTextColor(Color.parseColor("#ffffff"));
                v.setTypeface(fontTypeFaceTitle);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            OfflineMessageShow();
            progressLoader.setVisibility(View.GONE);
        }

    }

    private List<PostUpdateResponse> sortList(List<PostUpdateResponse> postUpdateValue) {
        // Sorts in place by posted_on's natural order and returns the same list.
        Collections.sort(postUpdateValue, (postUpdateResponse, t1) -> postUpdateResponse.getPosted_on().compareTo(t1.getPosted_on()));
        return postUpdateValue;
    }

    /**
     * Rebuilds the PostHistory folder, then stores each post in Room. A post without media is
     * inserted at once. A post with media is inserted from whichever Glide callback finishes its
     * media loads last, so inserts happen after this method returns and in no fixed order.
     */
    public void saveLocalData(List<PostUpdateResponse> s){

        // Reset so the next offline fallback can load from Room again.
        isOffline = false;
        File externalSD = Environment.getExternalStorageDirectory();
        // Files go under <external storage>/android/data/<package>/Feeds/PostHistory.
        File storedDir = new File(externalSD + "/android/data/" + getActivity().getPackageName());
        File feedsStore = new File(storedDir, "/Feeds/");
        File path = new File(feedsStore, "/PostHistory/");

        // mkdir creates only the last level, so each parent directory is made in turn.
        if (!storedDir.exists()) {
            storedDir.mkdir();
        }
        if (!feedsStore.exists()) {
            feedsStore.mkdir();
        }
        // File.delete can't remove a folder that still holds files, so the files go first.
        if (path.exists()) {
            File[] files = path.listFiles();
            for (File file : files) {
                file.delete();
            }
            path.delete();
        }
        File sentFolder = path;
        sentFolder.mkdir();

        for(int i = 0; i < s.size(); i++){
            PostUpdateResponse data;
            data = s.get(i);
            List<Media> medias = data.getMediaList();
            try {
                if (medias.size() != 0) {
                    // A one-element array lets the anonymous callbacks share and decrement one
                    // count. For example, a post with 3 media is stored on its third callback,
                    // whether each load succeeded or failed.
                    int[] remaining = {medias.size()};
                    for(int j = 0; j < medias.size(); j++){
                        // Copies for the callback, which can capture only effectively final
                        // values.
                        int finalI = i;
                        int finalJ = j;
                        CustomTarget customTarget;
                        Glide.with(this)
                                .asBitmap()
                                .load(medias.get(j).getMedia())
                                .into(customTarget = new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        try{
                                            // One file per media item: media 1 of post 2 becomes
                                            // post_history_2_1.jpeg.
                                            file = new File(sentFolder,"post_history_"+finalI+"_"+finalJ+".jpeg");
                                            os = new FileOutputStream(file);
                                            // 100 is the highest JPEG quality.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 100, os);
                                            os.flush();
                                            os.close();
                                            // For video, media keeps the remote URL and the
                                            // decoded frame becomes the thumbnail; images point
                                            // both fields at the local file.
                                            if(medias.get(finalJ).getMedia().endsWith(".mp4") || medias.get(finalJ).getMedia().endsWith(".MP4")){
                                                medias.get(finalJ).setThumbnail_url(file.getAbsolutePath());
                                                medias.get(finalJ).setMedia(medias.get(finalJ).getMedia());
                                            }else{
                                                medias.get(finalJ).setThumbnail_url(file.getAbsolutePath());
                                                medias.get(finalJ).setMedia(file.getAbsolutePath());
                                            }

                                            data.setMediaList(medias);

                                            // The post is stored only once every media load for it
                                            // has finished.
                                            if(--remaining[0] == 0){
                                                SprouterApplication.roomDatabase.postHistoryDao().setPostHistory(data);
                                            }
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (SQLiteConstraintException e) {
                                            e.printStackTrace();
                                        } catch (Exception e){

                                        }
                                    }
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        try{
                                            if(--remaining[0] == 0){
                                                SprouterApplication.roomDatabase.postHistoryDao().setPostHistory(data);
                                            }
                                        } catch (SQLiteConstraintException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }
                }else{
                    // Posts without media are stored at once.
                    SprouterApplication.roomDatabase.postHistoryDao().setPostHistory(data);
                }
                os.flush();
                os.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
