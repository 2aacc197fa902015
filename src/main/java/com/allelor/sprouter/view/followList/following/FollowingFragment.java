/*
 * Shows the users that one user follows, either "mine" or another user's, loaded page by page
 * through the presenter, which reports back through the IFollowingView methods. followUserList
 * caches every loaded page. The flags offsetNumber, isLoading, isLastItem and isRefresh decide
 * whether a scroll, refresh or reply adds to that cache or replaces it. Search text of three or
 * more characters is sent to the presenter, and clearing the text restores the cache. type and
 * user must be set before the view is created, because onViewCreated reads user.getId().
 */
package com.allelor.sprouter.view.followList.following;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.followList.followers.FollowersFragmentBuilder;
import com.allelor.sprouter.view.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class FollowingFragment extends BaseFragment implements IFollowingView,SwipeRefreshLayout.OnRefreshListener{
    /**
     * Request code for the profile screen. onActivityResult acts only on results carrying this
     * code.
     */
    public static final int PROFILE_CODE = 2222;
    @Inject
    FollowingPresenter presenter;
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
    FollowingAdapter adapter;
    /**
     * Cache of every page loaded so far. Search results never go in here, so it can restore the
     * full list.
     */
    List<FollowUser> followUserList;

    String type;
    User user;
    /**
     * Set by paginationEnd. While true, scrolling asks for no more pages.
     */
    private Boolean isLastItem = false;
    /**
     * Passed to the presenter on every request. It becomes false after the first delivery, and
     * from then on the bottom spinner is shown while a page loads.
     */
    private boolean isFirstPage = true;
    /**
     * Marks a pull-to-refresh in progress, so setDataItems replaces the cache and turns swiping
     * back on.
     */
    private boolean isRefresh = false;
    /**
     * Offset of the most recent page request. It goes up by 100 per scroll-triggered page and
     * returns to 0 on create, refresh or profile reload.
     */
    private int offsetNumber=0;
    /**
     * Blocks repeat page requests while one is in flight. It is cleared by setDataItems,
     * paginationEnd, hideLoader and error.
     */
    private boolean isLoading = false;
    String searchString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_following, container, false);
        setUnbinder(ButterKnife.bind(this, view));
        // The adapter gets the presenter so each row's setup receives it.
        adapter = new FollowingAdapter(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pullToRefresh.setOnRefreshListener(this);
        etSearch.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("SVB", "onViewCreated: ");
        // State is reset whenever the view is rebuilt, and the first page at offset 0 is requested
        // for the list type.
        offsetNumber=0;
        isRefresh = false;
        followUserList = new ArrayList<>();
        if ("mine".equals(type)) {
            presenter.start(offsetNumber,user.getId(),isFirstPage);
        }else {
            presenter.startOtherUser(offsetNumber,user.getId(),isFirstPage);
        }
        // Touching the list hides the keyboard. Returning false lets the RecyclerView still handle
        // the touch as a scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(view);
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                hideProgressLoader();
                // Once the last page has been reported, scrolling triggers no request.
                if (isLastItem) {
                    try {
                        hideProgressLoader();
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        int totalItemCount = adapter.getItemCount();

                    } catch (Exception e) {
                    }
                } else {
                    // load the next page once the list can't scroll further down
                    if (!recyclerView.canScrollVertically(1)&&dy!=0&&!isLoading) {
                        // Before the first delivery only the full loader is shown, not the bottom
                        // spinner.
                        if (!isFirstPage) {
                            showProgressLoader();
                        }
                        // For example, offsets go 0, 100, 200 as the user reaches the bottom three
                        // times.
                        offsetNumber+=100;
                        // Set before the request, so further scroll events during the fetch do not
                        // send it again.
                        isLoading = true;
                        if ("mine".equals(type)) {
                            presenter.start(offsetNumber,user.getId(),isFirstPage);
                        }else {
                            presenter.startOtherUser(offsetNumber,user.getId(),isFirstPage);

                        }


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

            // Also runs on text changes made in code, such as setText("") in onRefresh and clear()
            // in setDataItems, which restore the cached list.
            @Override
            public void afterTextChanged(Editable s) {
                imgCross.setVisibility(View.VISIBLE);
                searchString = etSearch.getText().toString();
                // A search starts at three characters. "ab" changes nothing, and "abc" calls the
                // presenter.
                if (searchString.length() > 2) {
                    if ("mine".equals(type)) {
                        presenter.searchMyFollowings(searchString);
                    } else {
                        presenter.searchOtherFollowings(user.getId(), searchString);
                    }
                } else if(searchString.length() == 0){
                    imgCross.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                    adapter.setItems(followUserList,type);
                }
            }
        });
    }

    /**
     * Sets a 100-pixel bottom margin on the refresh layout's params object and gives that same
     * object to the list, leaving room for the spinner below it.
     */
    public void showProgressLoader() {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        params.setMargins(0, 0, 0, 100);
        recyclerView.setLayoutParams(params);
        progressLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showProgressLoader but with a zero margin. It runs on every scroll event as well as
     * after loads.
     */
    public void hideProgressLoader() {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) pullToRefresh.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(params);
        progressLoader.setVisibility(View.GONE);
    }

    @Override
    protected List<Object> getModules() {
        // Supplies the module that offers this fragment as the IFollowingView for injection.
        return Arrays.asList((Object) new FollowingModule(this));
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    /**
     * Paging restarts from offset 0. Clearing the text fires afterTextChanged, which shows the
     * cache until the new page arrives.
     */
    @Override
    public void onRefresh() {
        offsetNumber=0;
        isLastItem = false;
        isLoading = false;
        isRefresh = true;
        etSearch.clearFocus();
        etSearch.setText("");
        if ("mine".equals(type)) {
            presenter.start(offsetNumber,user.getId(),isFirstPage);
        }else {
            presenter.startOtherUser(offsetNumber,user.getId(),isFirstPage);
        }
        // The spinner is dismissed at once, and swiping stays off until setDataItems handles the
        // refreshed data.
        pullToRefresh.setRefreshing(false);
        pullToRefresh.setEnabled(false);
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
    public void setDataItems(List<FollowUser> items) {
        // Clearing the search text fires afterTextChanged, which runs setItems with the cache.
        etSearch.getText().clear();
        etSearch.setVisibility(View.VISIBLE);
        if(tvEmpty.isShown()){
            tvEmpty.setVisibility(View.GONE);
        }
        // There are three outcomes. A refresh replaces the cache with the delivered list. A page
        // at an offset above 0 is appended, so 100 cached rows plus a page of 100 show 200. Offset
        // 0 rebuilds the cache from scratch.
        if(!isRefresh) {
            if (offsetNumber != 0) {

                for(FollowUser followUser : items){
                    followUserList.add(followUser);
                }
                adapter.setItems(followUserList, type);
            } else {
                adapter.clearList();
                followUserList.clear();
                for(FollowUser followUser : items){
                    followUserList.add(followUser);
                }
                adapter.setItems(followUserList, type);
            }
        }else{
            followUserList.clear();
            // The cache becomes the presenter's list object itself, so later pages are appended to
            // that list.
            followUserList = items;
            if(tvEmpty.isShown()){
                tvEmpty.setVisibility(View.GONE);
            }
            adapter.setItems(followUserList, type);
            isRefresh = false;
            pullToRefresh.setEnabled(true);
        }
        // After any delivery, later page loads show the bottom spinner and new scroll requests are
        // allowed.
        isFirstPage = false;
        isLoading = false;
        hideProgressLoader();
    }

    /**
     * Records whether the final page was reached and scrolls to the last cached row. With 250 rows
     * that is position 249.
     */
    @Override
    public void paginationEnd(Boolean paginationStatus) {
        hideProgressLoader();
        isLastItem = paginationStatus;
        isLoading = false;
        recyclerView.scrollToPosition(followUserList.size()-1);
    }

    @Override
    public void showEmpty() {
        // Decides from the cache, not the adapter, so a search with no results does not trigger
        // this empty state.
        if (followUserList.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            tvOtherUserEmpty.setVisibility(View.GONE);
            etSearch.setVisibility(View.VISIBLE);
        } else {
            etSearch.setVisibility(View.GONE);
            // Unlike the other type checks, this one needs type to be non-null. Your own list and
            // another user's list use different empty messages.
            if(type.equals("mine")) {
                tvEmpty.setVisibility(View.VISIBLE);
                tvOtherUserEmpty.setVisibility(View.GONE);
            }else{
                tvEmpty.setVisibility(View.GONE);
                tvOtherUserEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoader() {
        // After the bindings are cleared, loader is null, and the catch absorbs the resulting
        // exception.
        try {
            loader.setVisibility(View.VISIBLE);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void hideLoader() {
        // Clears isLoading too, so a finished load always lets the next scroll request a page.
        isLoading = false;
        try {
            loader.setVisibility(View.GONE);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void sendAnalytics(String action, String itemValue) {
        sendAnalyticsEvent(action,itemValue);
    }

    /**
     * Clears isLoading, so the next scroll to the bottom can send another request.
     */
    @Override
    public void error(String error) {
        isLoading = false;
        Toast.makeText(getContext(),error,Toast.LENGTH_SHORT).show();
    }

    /**
     * Updates the cache and the row at the same position, which must be valid in both lists. It
     * then swaps a new followers fragment, built with this type and user, into view_pager.
     */
    @Override
    public void updateList(FollowUser user, int position) {
        followUserList.set(position,user);
        adapter.updateList(user,position);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.view_pager,new FollowersFragmentBuilder(type).user(this.user).build()).commit();

    }

    @Override
    public void startProfileActivity(User user) {
        // The chosen user goes under the "CONNECTION" key, and the result returns through
        // PROFILE_CODE.
        Intent intent = new Intent(getActivity(), ProfileActivity.class);
        intent.putExtra("CONNECTION",user);
        startActivityForResult(intent,PROFILE_CODE);
    }

    @Override
    public void showEmptyFollowingsSearch(Boolean isEmptyFollowingsSearch) {
        // "No user found" appears only while search text is present, so a result arriving after
        // the box was cleared shows nothing.
        if(isEmptyFollowingsSearch){
            if(searchString.length() != 0) {
            tvEmpty.setText("No user found");
            tvEmpty.setVisibility(View.VISIBLE);
            }
        }else
            tvEmpty.setVisibility(View.GONE);

    }

    /**
     * The parameter hides the field, and this.followUserList is the cache. If the box was cleared
     * before results arrived, the cache is shown instead.
     */
    @Override
    public void setSearchedFollowings(List<FollowUser> followUserList){
        if(searchString.length() != 0) {
            adapter.clearList();
        adapter.setItems(followUserList, type);
    }
        else {
            adapter.setItems(this.followUserList, type);
            tvEmpty.setVisibility(View.GONE);
        }
}

    /**
     * setText(null) also fires afterTextChanged. This method then sets the cached items directly
     * as well.
     */
    @OnClick(R.id.img_cross)
    public void clearEditText(View view){
        etSearch.setText(null);
        imgCross.setVisibility(View.GONE);
        adapter.setItems(followUserList,type);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads only when the profile returns OK with a SHOULD_REFRESH extra. Search
        // text of three or more characters reruns that search. Otherwise paging restarts at offset
        // 0.
        if(requestCode == PROFILE_CODE) {
            if ( resultCode == Activity.RESULT_OK) {
                if(data!=null) {
                    if (data.hasExtra("SHOULD_REFRESH") ) {
                        if(etSearch.getText().toString().length()>2) {
                            String searchStr = etSearch.getText().toString();
                            if ("mine".equals(type)) {
                                presenter.searchMyFollowings(searchStr);
                            } else {
                                presenter.searchOtherFollowings(user.getId(), searchStr);
                            }
                        }else {
                            offsetNumber=0;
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
        }
    }
}
