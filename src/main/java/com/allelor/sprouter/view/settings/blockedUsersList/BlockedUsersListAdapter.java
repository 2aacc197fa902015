/*
 * Supplies the rows of the blocked-users list. Each row is a BlockedUsersListView built in code,
 * and binding passes it the FollowUser at that position, the shared presenter and the index.
 * setItems replaces the list and clearList empties it; both redraw every row.
 */
package com.allelor.sprouter.view.settings.blockedUsersList;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.view.custom.BlockedUsersListView;

import java.util.ArrayList;
import java.util.List;

public class BlockedUsersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<FollowUser> dataItems = new ArrayList<>();
    BlockedUsersListPresenter presenter;

    public BlockedUsersListAdapter(BlockedUsersListPresenter presenter) {
        this.presenter = presenter;
    }

    public final void setItems(final List<FollowUser> dataItems) {
        // The caller's list object is stored as it is, so a later clearList empties that same list
        // for the caller too.
        this.dataItems = dataItems;
        notifyDataSetChanged();
    }

    public void clearList() {
        dataItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows are the same kind, so viewType is ignored and no layout is inflated.
        return new BlockedUserItemViewHolder(new BlockedUsersListView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Any failure while binding, such as a bad cast or an index out of range, is printed,
            // and the row keeps whatever it showed before.
            BlockedUserItemViewHolder itemHolder = (BlockedUserItemViewHolder) holder;
            itemHolder.blockedUsersListView.setup(dataItems.get(position), presenter, position);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Gives each row its own transition name, for example "image_3" at position 3.
                // Transition names need Lollipop or later.
                itemHolder.blockedUsersListView.setImageTransitionName("image_" + position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    static class BlockedUserItemViewHolder extends RecyclerView.ViewHolder {
        BlockedUsersListView blockedUsersListView;

        public BlockedUserItemViewHolder(View view) {
            super(view);
            blockedUsersListView = ((BlockedUsersListView) view);
        }
    }
}
