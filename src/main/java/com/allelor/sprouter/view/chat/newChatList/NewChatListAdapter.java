/*
 * Backs the new-chat list: it holds the full set of followed users sorted by first name and a
 * filtered copy that the RecyclerView actually shows. setFollowItems replaces both lists.
 * updateText, called by the search view, rebuilds the visible list from the full one and reports
 * empty results to the view. onBindViewHolder marks a row as a section start whenever its first
 * letter differs from the row above. Binding, counting and the fast-scroll bubble all index the
 * visible list, so every change to it is followed by notifyDataSetChanged.
 */
package com.allelor.sprouter.view.chat.newChatList;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelor.searchview.MMSearchView;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.view.custom.FirebaseNewChatView;
import com.viethoa.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

class NewChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MMSearchView.ISearchListener, RecyclerViewFastScroller.BubbleTextGetter {
    private final NewChatListPresenter presenter;
    private final INewChatListView chatConnectionsView;
    /**
     * Complete sorted list as last set; it is never filtered, so clearing a search restores all of
     * it.
     */
    private final List<FollowUser> followingItems = new ArrayList<>();
    /**
     * Subset shown on screen; getItemCount, binding and the bubble text all read this list.
     */
    private final List<FollowUser> visibleFollowing = new ArrayList<>();
    private String previousAlpha = "";
    private String currentAlpha = "";

    public final void setFollowItems(final List<FollowUser> items) {
        followingItems.clear();
        visibleFollowing.clear();
        // Sorts the caller's list in place, case-insensitively by first name; a null first name
        // throws. Any search text in effect is dropped, because both lists are reset to all items.
        Collections.sort(items, (FollowUser a, FollowUser b) -> a.getFirst_name().compareToIgnoreCase(b.getFirst_name()));

        followingItems.addAll(items);
        visibleFollowing.addAll(items);
        notifyDataSetChanged();

    }

    @Override
    public void updateText(String text) {
        Timber.i(text);
        visibleFollowing.clear();
        // Only a non-empty query can report not found; an empty query always clears the message.
        if (TextUtils.isEmpty(text)) {
            visibleFollowing.addAll(followingItems);
            chatConnectionsView.connectionSearchNotFound(false);
        } else {
            for (FollowUser follow : followingItems) {
                // Matches a case-insensitive substring of first and last name joined by a space,
                // so a query spanning both works: "ann s" matches Ann Smith.
                if ((follow.getFirst_name() + " " + follow.getLast_name()).toLowerCase().contains(text.toLowerCase())) {
                    visibleFollowing.add(follow);
                }
            }
            if (visibleFollowing.isEmpty()) {
                chatConnectionsView.connectionSearchNotFound(true);
            } else {
                chatConnectionsView.connectionSearchNotFound(false);
            }
        }
        notifyDataSetChanged();
    }


    static class ConnectionItemViewHolder extends RecyclerView.ViewHolder {
        FirebaseNewChatView connectionView;

        ConnectionItemViewHolder(View itemView) {
            super(itemView);
            this.connectionView = (FirebaseNewChatView) itemView;
        }
    }


    NewChatListAdapter(NewChatListPresenter presenter, INewChatListView chatConnectionsView) {
        this.presenter = presenter;
        this.chatConnectionsView = chatConnectionsView;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is not consulted; every row is a FirebaseNewChatView, which the holder
        // casts back from itemView.
        return new ConnectionItemViewHolder(new FirebaseNewChatView(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // previousAlpha is taken from the row at the previous position in the visible list.
        // An empty first name throws here.
        currentAlpha = visibleFollowing.get(position).getFirst_name().substring(0, 1).toUpperCase();
        previousAlpha = position > 0 ? visibleFollowing.get(position - 1).getFirst_name().substring(0, 1).toUpperCase() : "";
        // Example: first names amy, Ben, bob give headers at amy (A vs empty) and Ben (B vs A) but
        // not at bob (B vs B).
        boolean isNewSectionTitle = !currentAlpha.equals(previousAlpha);

        ConnectionItemViewHolder userHolder = ((ConnectionItemViewHolder) holder);
        userHolder.connectionView.setupFollowers(visibleFollowing.get(position),presenter,isNewSectionTitle);
        previousAlpha = currentAlpha;

        userHolder.connectionView.setupFollowers(visibleFollowing.get(position),presenter,isNewSectionTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Names are unique per position, so each row's image can be told apart in a
            // shared-element transition; this call exists only from Lollipop on.
            userHolder.connectionView.setImageTransitionName("image_" + position);
        }
    }

    @Override
    public int getItemCount() {
        return visibleFollowing.size();
    }


    @Override
    public String getTextToShowInBubble(int pos) {
        // Out-of-range positions and null or empty first names return null. Indexes the filtered
        // visibleFollowing.
        if (pos < 0 || pos >= visibleFollowing.size()) {

            return null;
        } else {
            String tv = visibleFollowing.get(pos).getFirst_name();
            if (tv != null && tv.length() >= 1) {
                // Returns the first letter in its stored case, unlike the section headers, which
                // uppercase it.
                return visibleFollowing.get(pos).getFirst_name().substring(0, 1);
            }
            return null;
        }
    }

    /**
     * Empties both lists; the fragment calls this before adding the page of an offset-0 load.
     */
    public void clearList() {
        followingItems.clear();
        visibleFollowing.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 reports type 2 and all others type 1.
        if (position == 0) {
            return 2;
        } else {
            return 1;
        }

    }
}
