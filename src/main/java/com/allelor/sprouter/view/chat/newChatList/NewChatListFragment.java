/*
 * Shows the user's followed accounts as a searchable, alphabetised list from which a chat is
 * started. The presenter is asked for pages by offset: the first at 0 on view creation, further
 * pages in steps of 100 when scrolling reaches the bottom, and a fresh first page on
 * pull-to-refresh. Its answers come back through the INewChatListView callbacks, which append to
 * followUser and hand the whole list to the adapter. isLoadingPage blocks overlapping requests and
 * is cleared by the result callbacks, isLastItem stops paging once the presenter reports the end,
 * and isRefresh switches setFollowerList between appending and replacing.
 */
package com.allelor.sprouter.view.chat.newChatList;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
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

import com.allelor.searchview.MMSearchView;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.HandleBackPressed;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.MessageActivity;
import com.allelor.sprouter.view.nav.NavActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class NewChatListFragment extends BaseFragment implements
        INewChatListView, HandleBackPressed, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code matched in onActivityResult.
     */
    public static final int PROFILE_CODE = 2222;
    @Inject
    NewChatListPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Supplied by NewChatListModule, which returns this fragment itself, so the adapter reports
     * search results back here.
     */
    @Inject
    INewChatListView chatConnectionsView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.search_view)
    MMSearchView searchView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_loader)
    ImageView loader;
    @BindView(R.id.iv_progress)
    ImageView progressLoader;
    long lastScrollTime = 0;
    /**
     * Set by paginationEnd; while true, scrolling no longer requests pages and instead shows a
     * toast at the bottom.
     */
    private Boolean isLastItem = false;
    /**
     * True until the first setFollowerList; it is passed to every presenter.start, and while it is
     * true a scroll-triggered request does not show the bottom progress image.
     */
    private boolean isFirstPage = true;
    private NewChatListAdapter adapter;
    private boolean isRefresh = false;
    /**
     * Accumulates every page received since the last offset-0 load; the adapter sorts this list in
     * place and copies it.
     */
    List<FollowUser> followUser;
    /**
     * Offset of the last page requested: 0, then 100, 200 and so on.
     */
    private int offsetNumber = 0;
    /**
     * Guards against requesting the next page again while one is in flight.
     */
    private boolean isLoadingPage = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("My Connections");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_firebase_new_chat, container, false);
        setUnbinder(ButterKnife.bind(this, v));

        adapter = new NewChatListAdapter(presenter, chatConnectionsView);
        // The scroll listener casts the layout manager to LinearLayoutManager to find the last
        // fully visible row.
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is the search listener, so typed text filters the list through updateText.
        searchView.setup(adapter);
        pullToRefresh.setOnRefreshListener(this);


        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }

        searchView.setOnCloseListener(new MMSearchView.OnCloseListener() {
            @Override
            public void onClose() {
                changeStatusBar(false);
            }
        });


        ((NavActivity) getActivity()).hideNavigation();
        // The cast on the line above requires the host activity to be a NavActivity; its
        // navigation is hidden while this screen shows.
        setupToolbar();
        searchView.setHintText("Search my followings");

        return v;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loader.setVisibility(View.VISIBLE);
        // Paging state is reset on each new view, so a recreated view starts again from offset 0
        // with an empty followUser.
        offsetNumber = 0;
        isRefresh = false;
        isLoadingPage = false;

        followUser = new ArrayList<>();
        presenter.start(offsetNumber, isFirstPage);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll event hides the bottom progress image and resets the list's bottom
                // margin.
                hideProgressLoader();

                // The dy != 0 check below skips the zero-delta onScrolled call RecyclerView makes
                // after a layout pass, so only a real scroll can trigger paging.
                if (!isLastItem) {

                    // Reached the bottom while scrolling: request the next page
                    if (!recyclerView.canScrollVertically(1) && dy != 0 && !isLoadingPage) {
                        // Only pages after the first show the bottom progress image.
                        if (!isFirstPage) {
                            showProgressLoader();
                        }
                        // Example: after the first page at offset 0, the first bottom hit requests
                        // offset 100, the next one 200.
                        offsetNumber = offsetNumber + 100;
                        isLoadingPage = true;
                        presenter.start(offsetNumber, isFirstPage);

                    }


                } else {
                    try {
                        hideProgressLoader();
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                        // The toast appears only when the last row is fully visible, and again on
                        // each further scroll there.
                        if (layoutManager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1) {
                            Toast.makeText(getContext(), "No more users", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }
            }


        });

    }

    /**
     * Takes the refresh layout's margin params, sets a 100-pixel bottom margin, applies that
     * params object to the list and shows the progress image; hideProgressLoader sets the margin
     * back to 0 and hides the image.
     */
    public void showProgressLoader() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        params.setMargins(0, 0, 0, 100);
        recyclerView.setLayoutParams(params);
        progressLoader.setVisibility(View.VISIBLE);
    }

    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(params);
        progressLoader.setVisibility(View.GONE);
    }


    private void changeStatusBar(boolean isSearchState) {
        if (isSearchState) {
            int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(statusBarColor);
            }
        } else {
            int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(statusBarColor);
            }
        }

    }


    @Override
    public void showSnackbarError(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter is told of the pause before the fragment's own onPause runs.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected final List<Object> getModules() {
        // Module built with this fragment as the view, which is how chatConnectionsView ends up
        // pointing at this instance.
        return Arrays.<Object>asList(new NewChatListModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PROFILE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            data.hasExtra("SHOULD_REFRESH");
        }
    }


    @Override
    public boolean handledBackPressed() {
        // Back closes an open search first and consumes the event; otherwise it returns false so
        // the back press is handled elsewhere.
        if (searchView.isShowing()) {
            searchView.hideSearch();
            return true;
        }
        return false;
    }

    @Override
    public void showEmpty() {
        // Clears the paging guard; the empty message shows only when nothing has been loaded, so
        // an empty later page leaves the list visible.
        isLoadingPage = false;
        try {
            loader.setVisibility(View.GONE);
            if (followUser.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Log.e("ERROR", ex.getMessage());
        }
    }

    @Override
    public void startProfileActivity(User user) {
        Intent intent = new Intent(getActivity(), MessageActivity.class);
        // Opens MessageActivity, not a profile, with the user's id under the "userid" extra.
        intent.putExtra("userid", user.getId());
        startActivity(intent);
    }


    @Override
    public void connectionSearchNotFound(Boolean notFound) {
        try {
            // notFound comes from the adapter's search; false also restores the no-following
            // message, which showEmpty may later display.
            if (notFound) {
                tvEmpty.setText("No Following users found");
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                tvEmpty.setText("You have no Sprouter Following users, \nto chat");
            }
        } catch ( Exception ex) {

        }

    }


    @Override
    public void setFollowerList(List<FollowUser> followUser) {
        // The normal path appends the page to followUser, clearing it first when the offset is 0,
        // and hands the whole accumulated list to the adapter. Example: pages of 100 and 40 users
        // leave 140 sorted rows.
        if (!isRefresh) {
            if (offsetNumber == 0) {
                adapter.clearList();
                this.followUser.clear();
            }
            for (FollowUser user : followUser) {
                this.followUser.add(user);
            }
            adapter.setFollowItems(this.followUser);

        } else {
            this.followUser.clear();
            // The refresh path drops the accumulated users and adopts the incoming list as
            // followUser, so later pages append to it; the adapter then sorts this list in place.
            this.followUser = followUser;
            if (tvEmpty.isShown()) {
                tvEmpty.setVisibility(View.GONE);
            }
            adapter.setFollowItems(this.followUser);
            isRefresh = false;
            // Re-enables pull-to-refresh, which onRefresh disabled.
            pullToRefresh.setEnabled(true);
        }

        // Every page clears the first-page flag and the loading guard.
        isFirstPage = false;
        isLoadingPage = false;
        hideProgressLoader();
    }

    @Override
    public void paginationEnd(Boolean isLastItem) {
        hideProgressLoader();
        // Once true, scrolling stops requesting pages until onRefresh resets it.
        this.isLastItem = isLastItem;
        isLoadingPage = false;
        // Scrolls to the last accumulated row, using the size of followUser rather than the
        // adapter's filtered count as the position.
        recyclerView.scrollToPosition(followUser.size() - 1);
    }

    @Override
    public void showLoader() {
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    @Override //Hides the main loader
    public void hideLoader() {
        // Also clears the paging guard, so the next bottom scroll can request again.
        isLoadingPage = false;
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    @Override
    public void success(String message) {
        Alert.showAlert(getActivity(), message);
    }

    private void setupToolbar() {
        toolbar.setTitle("New Message");
        toolbar.inflateMenu(R.menu.menu_connections);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the search action is handled: it recolors the status bar, logs an analytics
                // event and opens the search view.
                if (item.getItemId() == R.id.action_search) {
                    changeStatusBar(true);
                    sendAnalyticsEvent(null, "chat_my_following_search");
                    searchView.showSearch(null);
                    return true;
                }

                return false;
            }
        });

    }


    /**
     * Resets paging, marks a refresh and reloads the first page, as FollowersFragment.onRefresh
     * does. setRefreshing(false) hides the spinner at once. Pull-to-refresh stays disabled until
     * setFollowerList takes the refresh path.
     */
    @Override
    public void onRefresh() {
        offsetNumber = 0;
        isLastItem = false;
        isRefresh = true;
        // isFirstPage is normally false by now, because the first setFollowerList cleared it.
        presenter.start(offsetNumber, isFirstPage);
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);
    }
}
