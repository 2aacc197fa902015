/*
 * Shows the user's drafts as a list that grows in pages of ten as the user scrolls to the bottom,
 * and lets rows be deleted or the list refreshed. offsetNumber, isRefresh, isLastItem and
 * isLoadingPage are shared between the scroll listener, which asks the presenter for the next
 * page, and the presenter's callbacks updatePostStatus, paginationEnd and showNetworkError. Those
 * callbacks decide whether a page replaces or extends draftList and whether another fetch may
 * start. The first page is fetched once per created view while isPostFetch is clear; deletes shift
 * offsetNumber so later pages still line up with the server's list.
 */
package com.allelor.sprouter.view.posting.draftList;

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
import com.allelor.sprouter.data.model.response.DraftListResponse;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.nav.NavActivity;
import com.allelor.sprouter.view.posting.uniPost.UniPostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the saved drafts in pages of 10, newest first, with pull-to-refresh and, per row, delete
 * and edit (DraftAdapter). It uses the scheduled posts list's layout.
 */
public class DraftFragment extends BaseFragment implements IDraftView, SwipeRefreshLayout.OnRefreshListener {
    @Inject
    DraftPresenter presenter;

    @Inject
    IDraftView iDraftView;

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

    DraftAdapter adapter;

    /**
     * Every page fetched so far; the adapter shows this list.
     */
    List<DraftListResponse> draftList = new ArrayList<>();

    /**
     * Offset of the last requested page: 0, 10, 20 and so on.
     */
    private int offsetNumber = 0;
    private int deletedPosition;
    /**
     * When true, the next page replaces the list instead of being appended to it.
     */
    private boolean isRefresh = false;
    /**
     * Set once an empty page arrives; reaching the bottom then fetches nothing.
     */
    private Boolean isLastItem = false;
    /**
     * Marks that the first page was requested for the current view; onPause clears it, so coming
     * back (for example from editing a draft) fetches the list again.
     */
    private boolean isPostFetch = false;
    /**
     * Stays true until the first page arrives; while it is true, a bottom-of-list fetch shows no
     * page loader. It is passed to the presenter with every request.
     */
    private boolean isFirstPage = true;
    /**
     * True while a next-page request is outstanding; further bottom scrolls wait for it.
     */
    private boolean isLoadingPage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, not per view, so the same adapter is reattached when
        // the view is recreated.
        adapter = new DraftAdapter(getContext(), getFragmentManager(), iDraftView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_scheduled_posts, container, false);
        ((NavActivity) getActivity()).hideNavigation();

        int colorcode = StatusBarColor.setStatusBarColor(getActivity());
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(colorcode);
        }

        setUnbinder(ButterKnife.bind(this, root));
        recycler_view.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recycler_view.setAdapter(adapter);
        recycler_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullToRefresh.setOnRefreshListener(this);
        tvEmpty.setText("You have no drafts");

        setuptoolbar();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isRefresh = false;
        offsetNumber = 0;
        isLoadingPage = false;
        // Offset and flags are reset on every new view, but the list is emptied and the first page
        // requested only when isPostFetch is clear, that is on the first view and after onPause.
        if (!isPostFetch) {
            isPostFetch = true;
            isLastItem = false;
            draftList = new ArrayList<>();
            adapter.clearList();
            presenter.start(offsetNumber, isFirstPage);
        }

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                hideProgressLoader();
                if (!isLastItem) {
                    // canScrollVertically(1) being false means the bottom is reached; dy != 0
                    // skips the callbacks RecyclerView sends after layout without a scroll, and
                    // isLoadingPage stops repeated callbacks at the bottom from requesting the
                    // same page again.
                    if (!recyclerView.canScrollVertically(1) && dy != 0 && !isLoadingPage) {
                        if (!isFirstPage) {
                            showProgressLoader();
                        }
                        isLoadingPage = true;
                        // Raised before the answer arrives: from 0 the first bottom scroll asks
                        // for offset 10 and the next for 20; showNetworkError undoes the step if
                        // the request fails.
                        offsetNumber = offsetNumber + 10;
                        presenter.start(offsetNumber, isFirstPage);
                    }
                } else {
                    try {
                        // With no more pages, the toast shows only while the final row is fully
                        // visible, once for each scroll callback.
                        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        if (lastVisible >= adapter.getItemCount() - 1) {
                            Toast.makeText(getContext(), "Drafts are up to date", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    private void setuptoolbar() {
        toolbar.setTitle("Drafts");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Cleared so the next onViewCreated fetches again, and so a page still loading does not
        // block the scroll listener of the next view.
        isPostFetch = false;
        isLoadingPage = false;
        adapter.closeBottomSheet();
    }

    @Override
    public void showNetworkError(String message, boolean useSnackbar) {
        if (isLoadingPage) {
            isLoadingPage = false;
            // A failed next-page request gives its offset back: at 20 the failure returns it to
            // 10, and the next bottom scroll asks for 20 again. Errors from other requests leave
            // the offset as it is.
            offsetNumber = offsetNumber - 10;
        }
        super.showNetworkError(message, useSnackbar);
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new DraftModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * The empty state follows what the adapter holds, so a delete of the last row shows it too.
     */
    @Override
    public void showEmpty() {
        if (adapter.getList().size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvGoToPost.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
            tvGoToPost.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offset 0 or a refresh replaces the rows; later pages are appended.
     */
    @Override
    public void updatePostStatus(List<DraftListResponse> drafts) {
        // Example: offset 0 starts a fresh list with the first rows, offset 10 appends the next
        // rows to them.
        if (isRefresh || offsetNumber == 0) {
            draftList = new ArrayList<>();
            isRefresh = false;
        }
        draftList.addAll(drafts);
        tvEmpty.setVisibility(View.GONE);
        tvGoToPost.setVisibility(View.GONE);
        adapter.setValue(draftList);
        isFirstPage = false;
        // A non-empty page reopens pagination, so after a refresh, scrolling can fetch further
        // pages again.
        isLastItem = false;
        isLoadingPage = false;
        hideProgressLoader();
    }

    /**
     * true when a fetched page came back empty. An empty refresh empties the list.
     */
    @Override
    public void paginationEnd(Boolean isLastPage) {
        hideProgressLoader();
        // Only a refresh clears the rows; an empty next page leaves the loaded rows in place and
        // just stops further fetches.
        if (isRefresh) {
            isRefresh = false;
            adapter.clearList();
            showEmpty();
        }
        isLastItem = isLastPage;
        isLoadingPage = false;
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
        // Kept here because deleteSuccess does not receive the position.
        this.deletedPosition = deletedPosition;
        presenter.deletePost(postId);
    }

    @Override
    public void deleteSuccess(String msg, boolean isSuccess) {
        adapter.updateList(deletedPosition);
        // The server's list has shifted down by one, so the next page must start one earlier: with
        // 20 rows loaded at offset 10, a delete makes it 9 and the next bottom scroll asks for 19.
        offsetNumber = offsetNumber - 1;
    }

    @Override
    public void deleteFailed(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Fetches the first page again and replaces the rows with it.
     */
    @Override
    public void onRefresh() {
        offsetNumber = 0;
        isRefresh = true;
        isLastItem = false;
        isLoadingPage = false;
        presenter.onPullToRefresh(offsetNumber);
        // The spinner is stopped at once; the request goes on, and its answer replaces the rows
        // through updatePostStatus or paginationEnd.
        pullToRefresh.setRefreshing(false);
    }

    public void showProgressLoader() {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        // Lifts the list's bottom edge by 100 pixels to make room for the page loader;
        // hideProgressLoader sets it back to 0.
        layoutParams.setMargins(0, 0, 0, 100);
        pullToRefresh.setLayoutParams(layoutParams);
        progressLoader.setVisibility(View.VISIBLE);
    }

    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        pullToRefresh.setLayoutParams(layoutParams);
        progressLoader.setVisibility(View.GONE);
    }

    /**
     * With no drafts, opens a new media post; Back returns here.
     */
    @OnClick(R.id.tv_go_to_post)
    public void goToPostScreen() {
        UniPostFragment uniPostFragment = new UniPostFragment();
        Bundle bundle = new Bundle();
        // Opens the post screen as an image post with no media selected that is not a share.
        bundle.putString("type", "image");
        bundle.putStringArrayList("selected_media", new ArrayList<>());
        bundle.putBoolean("isShared", false);
        uniPostFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, uniPostFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
