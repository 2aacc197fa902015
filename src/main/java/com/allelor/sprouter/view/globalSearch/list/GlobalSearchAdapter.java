/*
 * Drives the search screen's user list in one of two modes, recent searches or search results,
 * chosen by isRecentListShow, which getItemCount and onBindViewHolder both read. updateText
 * receives each query from the search view and stores it in searchedText. For the "mine" and
 * "mine_connection" types, it shows recent searches for short text and asks the presenter to
 * search for longer text. For other types it filters dataItems into visible locally. setItems
 * fills the lists and reads searchedText, so updateText must already have stored the current
 * query.
 */
package com.allelor.sprouter.view.globalSearch.list;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelor.searchview.MMSearchView;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.RecentSearchedUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.NetworkUtils;
import com.allelor.sprouter.view.custom.GlobalSearchView;
import com.viethoa.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

class GlobalSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MMSearchView.ISearchListener, RecyclerViewFastScroller.BubbleTextGetter {
    private GlobalSearchPresenter presenter;
    private String type;
    private IGlobalSearchView connectionsView;
    /**
     * Full result set; visible is the subset on screen, and only dataItems can refill visible
     * after a filter.
     */
    private List<User> dataItems = new ArrayList<>();
    private List<User> visible = new ArrayList<>();
    private String searchedText = "";

    private List<RecentSearchedUser> visibleRecentSearchedList = new ArrayList<>();
    private boolean isRecentListShow = false;
    Activity activity;

    GlobalSearchAdapter(Activity activity, GlobalSearchPresenter presenter, String type, IGlobalSearchView connectionsView) {
        this.presenter = presenter;
        this.type = type;
        this.connectionsView = connectionsView;
        this.activity = activity;
    }

    /**
     * With a query of two or more characters, this sorts the caller's own list in place, so
     * followed users come first. Collections.sort is stable, so order within each group is kept.
     * Shorter queries switch to recent mode and leave dataItems and visible untouched.
     */
    public void setItems(List<User> dataItems, boolean isRecentCall, List<RecentSearchedUser> recentSerchedList) {
        if(searchedText.length()>1) {
            isRecentListShow = isRecentCall;
            this.dataItems.clear();
            this.visible.clear();
            // Followed users come first
            Collections.sort(dataItems, new Comparator<User>() {
                public int compare(User u1, User u2) {
                    // Example: u1 not following and u2 following gives compare(true,false) = 1, so
                    // u1 sorts after u2.
                    return Boolean.compare(u2.is_following(), u1.is_following());
                }
            });


            this.dataItems.addAll(dataItems);
            visible.addAll(dataItems);
            notifyDataSetChanged();
        } else {
            // A null recent list leaves recent mode showing zero rows.
            isRecentListShow = true;
            visibleRecentSearchedList.clear();
            if (recentSerchedList != null) {
                visibleRecentSearchedList.addAll(recentSerchedList);
            }
            notifyDataSetChanged();
        }
    }
    private List<RecentSearchedUser> sortList(List<RecentSearchedUser> recentSerchedList) {
        Collections.sort(recentSerchedList,(u1,u2)->u1.getFirstName().compareTo(u2.getLastName()));
        return recentSerchedList;
    }




    /**
     * Only one list is cleared per call: visible if it has rows, otherwise the recent list when in
     * recent mode. dataItems is kept.
     */
    public void clearlist() {
        if (!visible.isEmpty()) {
            visible.clear();
        } else if(isRecentListShow) {
            visibleRecentSearchedList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void updateText(String searchText) {
        connectionsView.showSearchList();
        this.searchedText = searchText;
        // Every keystroke first cancels the presenter's pending search, before any new search
        // starts.
        presenter.cancelSearch(searchText);
        if (type.equals("mine") || type.equals("mine_connection")) {
            // Example: "a" (length 1) shows recent searches and allows pull-to-refresh. "ab"
            // (length 2) takes the next branch.
            if (searchText.length() >= 0 && searchText.length() < 2) {
                connectionsView.showRecentSearchList();
                connectionsView.enableSwipeRefresh(true);
            } else if (searchText.length() > 1) {
                connectionsView.enableSwipeRefresh(false);
                // Offline, no search is sent and only the offline message shows.
                if (NetworkUtils.isConnected(activity.getApplicationContext())) {
                    connectionsView.showLoader(); presenter.search(searchText, false);} else  {
                    connectionsView.showOfflineMessage();  }

            } else {
                connectionsView.enableSwipeRefresh(false);
                connectionsView.showQrCode();
                dataItems.clear();
                visible.clear();
                connectionsView.showEmptyGlobalSearch(false);
                notifyDataSetChanged();
            }
        } else {
            Timber.i(searchText);
            connectionsView.enableSwipeRefresh(false);
            visible.clear();
            if (!TextUtils.isEmpty(searchText)) {
                connectionsView.showLoader();
                for (User user : dataItems) {
                    // Case-insensitive substring match on the full name. For example, "AN" matches
                    // "Joanna Smith".
                    if (user.getFullName().toLowerCase().contains(searchText.toLowerCase()))
                        visible.add(user);
                }
                if (visible.isEmpty()) {
                    connectionsView.connectionSearchNotFound(true);
                } else {
                    connectionsView.connectionSearchNotFound(false);
                }
            } else {
                // Empty text restores every loaded user and clears the not-found state.
                connectionsView.hideLoader();
                visible.addAll(dataItems);
                connectionsView.connectionSearchNotFound(false);
            }
        }
        notifyDataSetChanged();
    }

    public String getSearchedText() {
        return searchedText;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only recycles a
        // holder back into the same position.
        return position;
    }
    @Override
    public int getItemCount() {
        try {
            // Picks the list that matches the current mode. This must agree with onBindViewHolder,
            // or binding reads past the end of the list.
            if (isRecentListShow) {
                return visibleRecentSearchedList.size();
            } else {
                return visible.size();
            }
        }catch (NullPointerException e) {
            return visible.size();
        }
    }


    static class ConnectionItemViewHolder extends RecyclerView.ViewHolder {
        GlobalSearchView globalSearchView;

        ConnectionItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a GlobalSearchView.
            globalSearchView = (GlobalSearchView) itemView;
        }
    }



    /**
     * Takes the bubble letter from visible, the list the rows show. Returns null for an out-of-range
     * position or an empty first name.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        if (pos < 0 || pos >= visible.size())
            return null;
        else {
            String name = visible.get(pos).getFirstName();
            if (name == null || name.length() < 1)
                return null;
            else
                return visible.get(pos).getFirstName().substring(0, 1);
        }
    }

    /**
     * The position indexes visible, not the recent list. The method copies all four follow flags
     * from followUser, then redraws only that row.
     */
    public void updateItem(FollowUser followUser, int position){
        visible.get(position).setIs_followed(followUser.is_followed());
        visible.get(position).setIs_following(followUser.is_following());
        visible.get(position).setIs_request_recieved(followUser.is_request_recieved());
        visible.get(position).set_is_request_sent(followUser.is_request_sent());

        notifyItemChanged(position);
    };
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored. Every holder wraps a new GlobalSearchView that is given the
        // activity.
        return new GlobalSearchAdapter.ConnectionItemViewHolder(new GlobalSearchView(parent.getContext(), activity));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isRecentListShow) {
            try {
                ((GlobalSearchAdapter.ConnectionItemViewHolder) holder).globalSearchView.setupRecent(visibleRecentSearchedList.get(position), presenter, position, isRecentListShow);
                // Transition names exist only from Lollipop. Row 3, for example, gets "image_3".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((GlobalSearchAdapter.ConnectionItemViewHolder) holder).globalSearchView.setImageTransitionName("image_"  + position);
                }
            } catch (Exception e) {
                // A failed bind is printed and the row is left as it was.
                e.printStackTrace();
            }
        } else {
            try {
                ((GlobalSearchAdapter.ConnectionItemViewHolder) holder).globalSearchView.setup(visible.get(position),presenter,position,isRecentListShow);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((GlobalSearchAdapter.ConnectionItemViewHolder) holder).globalSearchView.setImageTransitionName("image_"  + position);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }


}
