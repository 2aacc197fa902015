/*
 * Shows the followers of a user, either the viewer's own list (type "mine") or another user's
 * list, with paging, pull-to-refresh and search. Requests go to the presenter, which answers
 * through the IFollowersView callbacks here. setDataItems adds or replaces rows, paginationEnd
 * records whether paging is done, and setSearchedFollowers and showEmptyFollowersSearch drive
 * search results. followUserList holds every row loaded so far, and the adapter shows either that
 * list or search results. The paging flags and offset are shared by the scroll listener, the
 * refresh and result handlers, and these callbacks.
 */
package com.allelor.sprouter.view.followList.followers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.followList.following.FollowingFragmentBuilder;
import com.allelor.sprouter.view.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@FragmentWithArgs
public class FollowersFragment extends BaseFragment implements IFollowersView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the profile screen; onActivityResult reacts only to results that carry it.
     */
    public static final int PROFILE_CODE = 2222;
    @Inject
    FollowersPresenter presenter;


    FollowersAdapter adapter;

    /**
     * Holds every row loaded across pages. It is given back to the adapter whenever the search
     * text is emptied.
     */
    List<FollowUser> followUserList;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.iv_progress)
    ImageView progressLoader;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout pullToRefresh;

    @BindView(R.id.iv_loader)
    ImageView loader;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_other_user_empty)
    TextView tvOtherUserEmpty;

    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.img_cross)
    ImageView imgCross;

    /**
     * "mine" selects the own-followers requests. Any other value selects the other-user requests,
     * keyed by the user's id.
     */
    @Arg
    String type;

    @Arg(bundler = ParcelerArgsBundler.class)
    User user;


    /**
     * Set from paginationEnd. While it is true, the scroll listener requests no more pages.
     * onRefresh and a reload after the profile screen clear it.
     */
    private Boolean isLastItem = false;
    /**
     * Passed with every request and cleared after the first setDataItems, so only later page loads
     * show progressLoader.
     */
    private boolean isFirstPage = true;
    private boolean isRefresh = false;
    /**
     * Offset of the next page. It is 0 for the first load and grows by 100 with each bottom-edge
     * request: 0, then 100, then 200.
     */
    private int offsetNumber = 0;
    /**
     * True while a bottom-edge page request is waiting for its response.
     */
    private boolean isLoadingPage = false;
    String searchString;

    public FollowersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_followers, container, false);
        setUnbinder(ButterKnife.bind(this, rootView));
        // presenter must already be set at this point, because the adapter hands it to every row.
        adapter = new FollowersAdapter(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullToRefresh.setOnRefreshListener(this);
        etSearch.setVisibility(View.GONE);


        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paging state is reset each time the view is made, so a recreated view starts again from
        // offset 0 with an empty list.
        offsetNumber = 0;
        isRefresh = false;
        isLoadingPage = false;
        followUserList = new ArrayList<>();

        if ("mine".equals(type)) {
            presenter.start(offsetNumber, user.getId(), isFirstPage);
        } else {

            presenter.startOtherUser(offsetNumber, user.getId(), isFirstPage);
        }

        // Touching the list hides the keyboard. Returning false lets the list still scroll and
        // handle the touch.
        recyclerView.setOnTouchListener((v, event) -> {
            hideKeyboard(view);
            return false;
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Each scroll event first clears the bottom progress image. It is shown again
                // below only when a new page request starts.
                hideProgressLoader();

                if (!isLastItem) {
                    // A page is requested only when three things hold: the list cannot scroll
                    // further down, the event came from real movement (dy is not 0), and no
                    // request is pending. isLoadingPage blocks repeats until a callback clears it.
                    if (!recyclerView.canScrollVertically(1) && dy != 0 && !isLoadingPage) {
                        if (!isFirstPage) {
                            showProgressLoader();
                        }
                        isLoadingPage = true;
                        offsetNumber = offsetNumber + 100;

                        if ("mine".equals(type)) {
                            presenter.start(offsetNumber, user.getId(), isFirstPage);
                        } else {

                            presenter.startOtherUser(offsetNumber, user.getId(), isFirstPage);
                        }

                    }
                } else {
                    try {
                        hideProgressLoader();
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        adapter.getItemCount();

                    } catch (Exception ignored) {
                    }

                }
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                imgCross.setVisibility(View.VISIBLE);
                searchString = etSearch.getText().toString();
                // Only three or more characters start a search: "ab" sends nothing, while "abc"
                // sends a request. One or two characters leave the list as it is.
                if ((searchString.length()) > 2) {
                    if ("mine".equals(type)) {
                        presenter.searchMyFollowers(searchString);
                    } else {

                        presenter.searchOtherFollowers(user.getId(), searchString);
                    }


                }
                // An empty search shows the full list again.
                else if (searchString.length() == 0) {
                    imgCross.setVisibility(View.GONE);

                    tvEmpty.setVisibility(View.GONE);
                    adapter.setItems(followUserList, type);

                }
            }


        });
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.asList(new Object[]{new FollowersModule(this)});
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
    }

    @Override
    public void setDataItems(List<FollowUser> connections) {
        // Arriving rows replace any search. The box is emptied and made visible, and the adapter
        // below gets the full list.
        etSearch.getText().clear();

        etSearch.setVisibility(View.VISIBLE);
        if (tvEmpty.isShown()) {
            tvEmpty.setVisibility(View.GONE);
        }

        // A normal load appends a page to followUserList; a refresh replaces the list instead.
        if (!isRefresh) {

            // the first page starts from an empty list
            if (offsetNumber == 0) {
                // Offset 0 also covers the reload after the profile screen, so those rows replace
                // the old ones instead of being added twice.
                adapter.clearList();
                followUserList.clear();
            }

            for (FollowUser connection : connections) {
                followUserList.add(connection);
            }

            adapter.setItems(followUserList, type);
        } else {

            followUserList.clear();
            // After a refresh, followUserList is the list object the presenter passed in, not a
            // copy.
            followUserList = connections;
            if (tvEmpty.isShown()) {
                tvEmpty.setVisibility(View.GONE);
            }
            adapter.setItems(followUserList, type);
            isRefresh = false;
            // Re-enables pull-to-refresh, which onRefresh turned off while its request ran.
            pullToRefresh.setEnabled(true);

        }

        isFirstPage = false;
        isLoadingPage = false;
        hideProgressLoader();
    }

    @Override
    public void paginationEnd(Boolean isLastItem) {
        hideProgressLoader();
        isLoadingPage = false;
        // A true value stops further page requests from the scroll listener until onRefresh or a
        // profile-triggered reload resets it.
        this.isLastItem = isLastItem;

        // scroll to the last loaded item
        recyclerView.scrollToPosition(followUserList.size() - 1);
    }

    @Override
    public void sendAnalytics(String category, String action) {
        sendAnalyticsEvent(category, action);
    }

    @Override
    public void showEmpty() {
        // Emptiness is judged from followUserList, not from what the adapter shows. The own list
        // and another user's list use different empty messages.
        if (followUserList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvOtherUserEmpty.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);

        } else {
            etSearch.setVisibility(View.GONE);
            if (type.equals("mine")) {
                tvEmpty.setVisibility(View.VISIBLE);
                tvOtherUserEmpty.setVisibility(View.GONE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                tvOtherUserEmpty.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void showLoader() {
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void hideLoader() {
        // Hiding the main loader also releases the page-request guard, so a later scroll can
        // request again.
        isLoadingPage = false;
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void error(String text) {
        // A failed request releases the page-request guard so that scrolling can retry.
        isLoadingPage = false;
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateList(FollowUser followUser, int position) {
        // The row is replaced in both followUserList and the adapter. Then the view_pager
        // container gets a new following fragment built with the same type and user.
        followUserList.set(position, followUser);
        adapter.updateList(followUser, position);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.view_pager, new FollowingFragmentBuilder(type).user(user).build()).commit();

    }


    @Override
    public void startProfileActivity(final User connection) {
        Intent profileActivityIntent = new Intent(getActivity(), ProfileActivity.class);
        profileActivityIntent.putExtra("CONNECTION", connection);
        startActivityForResult(profileActivityIntent, PROFILE_CODE);

    }

    @Override
    public void showEmptyFollowersSearch(Boolean isEmpty) {
        if (isEmpty) {
            // "No user found" appears only while there is search text. An empty answer for an
            // empty box leaves tvEmpty as it is.
            if (searchString.length() != 0) {
                tvEmpty.setText("No user found");
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            tvEmpty.setVisibility(View.GONE);


        }
    }

    @Override
    public void setSearchedFollowers(List<FollowUser> connections) {
        // Results that arrive after the box was emptied are dropped, and the full list is shown
        // instead.
        if ((searchString.length() != 0)) {

            adapter.clearList();

            adapter.setItems(connections, type);
        } else {
            adapter.setItems(followUserList, type);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    public void showProgressLoader() {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        // Sets a 100-pixel bottom margin, in the params object read from pullToRefresh, onto
        // recyclerView before progressLoader is shown. hideProgressLoader sets the margin back to
        // 0.
        marginLayoutParams.setMargins(0, 0, 0, 100);
        recyclerView.setLayoutParams(marginLayoutParams);

        progressLoader.setVisibility(View.VISIBLE);
    }

    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(marginLayoutParams);

        progressLoader.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from offset 0 with isRefresh set, so setDataItems replaces the list
        // instead of appending to it.
        offsetNumber = 0;
        isLastItem = false;
        isLoadingPage = false;
        isRefresh = true;
        etSearch.clearFocus();
        // Emptying the box makes the text watcher show the full list again.
        etSearch.setText("");
        if ("mine".equals(type)) {
            presenter.start(offsetNumber, user.getId(), isFirstPage);
        } else {

            presenter.startOtherUser(offsetNumber, user.getId(), isFirstPage);
        }
        // The spinner is hidden at once, and pull-to-refresh stays disabled until setDataItems
        // turns it back on.
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);
    }

    @OnClick(R.id.img_cross)
    public void clearEditText(View view) {
        etSearch.setText(null);
        imgCross.setVisibility(View.GONE);
        adapter.setItems(followUserList, type);
        adapter.setItems(followUserList, type);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the profile screen that carries SHOULD_REFRESH reloads anything.
        if (requestCode == PROFILE_CODE && resultCode == Activity.RESULT_OK && data != null && data
                .hasExtra("SHOULD_REFRESH")) {
            // With an active search of three or more characters, the same search runs again.
            // Otherwise the list reloads from offset 0, which makes setDataItems clear it first.
            if (etSearch.getText().toString().length() > 2) {
                String searchingString = etSearch.getText().toString();
                if ("mine".equals(type)) {
                    presenter.searchMyFollowers(searchingString);
                } else {

                    presenter.searchOtherFollowers(user.getId(), searchingString);
                }
            } else {
                offsetNumber = 0;
                isLastItem = false;
                if ("mine".equals(type)) {
                    presenter.start(offsetNumber, user.getId(), isFirstPage);
                } else {

                    presenter.startOtherUser(offsetNumber, user.getId(), isFirstPage);
                }
            }

        }
    }
}
