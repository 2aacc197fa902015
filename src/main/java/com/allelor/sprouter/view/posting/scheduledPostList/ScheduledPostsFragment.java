/*
 * Shows the user's scheduled posts as a paged, pull-to-refresh list, and lets the user delete a
 * post, post it now or open the post composer. The fragment asks ScheduledPostsPresenter for pages
 * by offset, and the presenter answers through the IScheduledPostsView methods here.
 * updatePostStatus appends or replaces data, paginationEnd and showEmpty mark the end of the list,
 * and the delete and post-now callbacks adjust it. The scroll listener and these callbacks share
 * offsetNumber, isLoadingPage, isLastItem, isFirstPage and isRefresh, which keep at most one page
 * request pending and track where the next page starts.
 */
package com.allelor.sprouter.view.posting.scheduledPostList;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.response.ScheduledPostResponse;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.posting.uniPost.UniPostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ScheduledPostsFragment extends BaseFragment implements IScheduledPostsView, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    ScheduledPostsPresenter presenter;

    @Inject
    IScheduledPostsView iScheduledPostsView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView_schedule)
    RecyclerView recycler_view;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.iv_loader)
    ImageView loader;

    @BindView(R.id.iv_progress)
    ImageView progressLoader;

    @BindView(R.id.tv_go_to_post)
    TextView tvGoToPost;

    /**
     * The adapter is created in onCreate, before any view exists, so one adapter outlives view
     * recreation and is attached again in onCreateView.
     */
    ScheduledPostAdapter adapter;

    /**
     * Holds the posts accumulated across pages. It stays null until onViewCreated starts a fetch,
     * and a refresh replaces it with the incoming list.
     */
    List<ScheduledPostResponse> schedledPostUpdateResponseUpdated;

    /**
     * Offset of the last page requested. It rises by 10 per page, falls by 1 after each delete or
     * post-now success, and drops back by 10 when a page request fails.
     */
    private int offsetNumber = 0;
    private int deletedPosition;
    private boolean isRefresh = false;

    /**
     * Set by paginationEnd. While it is true, the scroll listener stops requesting pages and shows
     * the up-to-date toast instead.
     */
    private Boolean isLastItem = false;
    /**
     * Keeps onViewCreated from starting another first-page fetch until onPause clears the flag.
     */
    private boolean isPostFetch = false;
    /**
     * True when the adapter was empty at the last showEmpty.
     */
    private  boolean isPostEnd = false;
    /**
     * Stays true until the first page arrives. Until then the presenter shows the full-screen
     * loader, and only after that does the bottom progress image appear.
     */
    private boolean isFirstPage = true;
    /**
     * True while a page request is pending, so further bottom scrolls don't stack requests. It is
     * cleared by updatePostStatus, paginationEnd, showNetworkError, onRefresh and onPause.
     */
    private boolean isLoadingPage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets the injected view, which is the instance ScheduledPostsModule was built
        // with; getModules builds that module with this fragment.
        adapter = new ScheduledPostAdapter(getContext(),getFragmentManager(),iScheduledPostsView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_scheduled_posts, container, false);
        ((NavActivity) getActivity()).hideNavigation();

        int colorcode = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colorcode);
        }

        // Binding has to happen before any of the bound views below are touched; the returned
        // unbinder is handed to the base class.
        setUnbinder(ButterKnife.bind(this, root));
        recycler_view.setLayoutManager(new LinearLayoutManager(container.getContext()));//create LinearLayoutManager
        recycler_view.setAdapter(adapter);
        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullToRefresh.setOnRefreshListener(this);

        setuptoolbar();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts at offset 0 with no pending page.
        isRefresh = false;
        offsetNumber = 0;
        isLoadingPage = false;
        if (!isPostFetch) {
            isPostFetch = true;
            schedledPostUpdateResponseUpdated = new ArrayList<>();
            adapter.clearList();
            presenter.start(offsetNumber,isFirstPage);
        }

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                hideProgressLoader();

                if (!isLastItem) {

                    // canScrollVertically(1) returning false means the list is at its bottom. The
                    // dy check skips callbacks that report no vertical movement, such as those
                    // after a layout pass.
                    if (!recyclerView.canScrollVertically(1)) {
                        if (dy != 0 && !isLoadingPage) {
                            if (!isFirstPage){
                                showProgressLoader();
                            }
                            isLoadingPage = true;
                            // Pages step by 10: offsets run 0, 10, 20. If the request at 20 fails,
                            // showNetworkError moves the offset back to 10.
                            offsetNumber = offsetNumber + 10;
                            presenter.start(offsetNumber,isFirstPage);
                        }
                    }
                } else {
                    try{
                        hideProgressLoader();
                        // Once the end is known, the toast appears only when the last adapter item
                        // is fully visible. Any exception here is ignored.
                        int lastVisible= ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        if (lastVisible >=adapter.getItemCount()-1){
                            Toast.makeText(getContext(), "Scheduled post history is up to date", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){}
                }
            }

        });
    }

    private void setuptoolbar() {
        toolbar.setTitle("Scheduled Posts");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon empties the adapter when posts were loaded and then leaves the
                // screen.
                if (schedledPostUpdateResponseUpdated.size() > 0) {
                    adapter.clearList();
                }
                getActivity().onBackPressed();
            }
        });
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
        isPostFetch = false;
        isLoadingPage = false;
        adapter.closeBottomSheet();
    }

    @Override
    public void showNetworkError(String message, boolean useSnackbar) {
        // Only a failed page request is rolled back, so the next bottom scroll asks for the same
        // page again. For example, a failure at 20 returns the offset to 10, and the retry
        // requests 20.
        if (isLoadingPage) {
            isLoadingPage = false;
            offsetNumber = offsetNumber - 10;
        }
        super.showNetworkError(message, useSnackbar);
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new ScheduledPostsModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showEmpty() {
        // The adapter's list size decides the outcome: any item hides the empty text and the
        // go-to-post link, and no items shows both.
        if (adapter.getList().size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvGoToPost.setVisibility(View.GONE);
            isPostEnd = false;
        } else {
            isPostEnd = true;
            tvEmpty.setVisibility(View.VISIBLE);
            tvGoToPost.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updatePostStatus(List<ScheduledPostResponse> schedledPostUpdateResponseUpdated) {
        // In append mode, a page at offset 0 starts the list over and later pages are added to it;
        // for example, offsets 0 and 10 together give up to 20 posts.
        if (!isRefresh) {
            if (offsetNumber == 0) {
                adapter.clearList();
                this.schedledPostUpdateResponseUpdated.clear();
            }

            for (ScheduledPostResponse scheduledPost : schedledPostUpdateResponseUpdated) {
                this.schedledPostUpdateResponseUpdated.add(scheduledPost);
            }
            if (tvEmpty.isShown()) {
                tvEmpty.setVisibility(View.GONE);
                tvGoToPost.setVisibility(View.GONE);

            }
            adapter.setValue(this.schedledPostUpdateResponseUpdated);
        } else {
            this.schedledPostUpdateResponseUpdated.clear();
            // In refresh mode the incoming list object itself becomes the field, so later pages
            // are appended to that same object.
            this.schedledPostUpdateResponseUpdated = schedledPostUpdateResponseUpdated;
            if (tvEmpty.isShown()) {
                tvEmpty.setVisibility(View.GONE);
                tvGoToPost.setVisibility(View.GONE);
            }
            adapter.setValue(this.schedledPostUpdateResponseUpdated);
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
            // These flags are reset after any page. isLastItem is cleared because the presenter
            // calls this method only for a non-empty page.
            isFirstPage = false;
            isLastItem = false;
            isLoadingPage = false;
            hideProgressLoader();
    }

    @Override
    public void paginationEnd(Boolean isLastPage) {
        hideProgressLoader();
        // The presenter passes true here only when a successful page came back empty.
        isLastItem = isLastPage;
        isLoadingPage = false;
        if (isRefresh) {
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
        // Scrolls to the last accumulated post.
        recycler_view.scrollToPosition(schedledPostUpdateResponseUpdated.size()-1);
    }

    @Override
    public void clearList() {
        try {
            if (schedledPostUpdateResponseUpdated.size() > 0) {
                schedledPostUpdateResponseUpdated.clear();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void success(String msg) {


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

    @Override
    public void deletePost(int postId, int deletedPosition) {
        // The position is stored for deleteSuccess, because the delete result reaches this
        // fragment without one.
        this.deletedPosition = deletedPosition;
        presenter.deletePost(postId);
    }

    @Override
    public void deleteSuccess(String msg , boolean isSuccess) {
        adapter.updateList(deletedPosition);
        // Lowers the offset by one so the next page starts one item earlier: an offset of 10
        // becomes 9, and the next bottom scroll requests 19.
        offsetNumber = offsetNumber - 1;
    }

    @Override
    public void deleteFailed(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void postNow(int postId,int position) {
        presenter.postNow(postId,position);

    }

    @Override
    public void postStatusSuccess(int position) {
        adapter.updateList(position);
        // Makes the same offset adjustment as deleteSuccess. The presenter calls this method right
        // after handing the post request to the service.
        offsetNumber = offsetNumber - 1;
    }

    @Override
    public void onRefresh() {
        // Restarts at offset 0 in replace mode. The swipe spinner hides at once, and swiping stays
        // disabled until updatePostStatus or paginationEnd runs.
        offsetNumber = 0;
        isRefresh = true;
        isLastItem = false;
        isLoadingPage = false;
        presenter.onPullToRefresh(offsetNumber);
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);
    }

    public void showProgressLoader() {
        // Takes the refresh layout's margin params, sets a 100-pixel bottom margin and applies
        // them to the list to make room for the progress image; hideProgressLoader sets the margin
        // back to 0.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 100);
        recycler_view.setLayoutParams(layoutParams);
        progressLoader.setVisibility(View.VISIBLE);
    }

    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        recycler_view.setLayoutParams(layoutParams);
        progressLoader.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_go_to_post)
    public void goToPostScreen() {
        UniPostFragment uniPostFragment = new UniPostFragment();
        Bundle bundle = new Bundle();
        // These arguments tell UniPostFragment to open in image mode, not shared, and coming from
        // the scheduled-posts screen.
        bundle.putString("type", "image");
        bundle.putBoolean("isShared", false);
        bundle.putBoolean("isFromScheduleScreen",true);
        uniPostFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, uniPostFragment);
        // Adding the transaction to the back stack makes Back return to this list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

}
