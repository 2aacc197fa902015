/*
 * Feeds a RecyclerView of follower rows. Each row is a FollowersView wrapped in
 * FollowerItemViewHolder and bound to one FollowUser, the presenter, its position and the list
 * type. Callers replace the whole list with setItems, empty it with clearList, or swap one entry
 * with updateList. getItemCount and binding read only visibleItems.
 */
package com.allelor.sprouter.view.followList.followers;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.view.custom.FollowersView;

import java.util.ArrayList;
import java.util.List;

public class FollowersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setItems fills both lists by copying from the same input list. Later changes to the caller's
     * list are not seen here until setItems runs again.
     */
    List<FollowUser> dataItems = new ArrayList<>();
    List<FollowUser> visibleItems = new ArrayList<>();
    String type;
    FollowersPresenter presenter;

    public FollowersAdapter(FollowersPresenter presenter) {
        this.presenter = presenter;

    }

    public final void setItems(List<FollowUser> items, String type) {
        dataItems.clear();
        visibleItems.clear();
        this.dataItems.addAll(items);
        this.visibleItems.addAll(items);
        this.type = type;

        this.notifyDataSetChanged();

    }

    public void clearList() {
        visibleItems.clear();
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowerItemViewHolder(new FollowersView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // A recycled holder may have been hidden by an earlier failed bind, so its visibility
            // is restored before setup.
            holder.itemView.setVisibility(View.VISIBLE);
            ((FollowerItemViewHolder) holder).followersView.setup(visibleItems.get(position), presenter, position, type);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Each row's image gets a name built from its position; for example, row 3 becomes
                // "image_3". The call is made only on Lollipop and later.
                String imageViewTrasnsitionName = "image_" + position;
                ((FollowerItemViewHolder) holder).followersView.setImageTransitionName(imageViewTrasnsitionName);
            }
        } catch (Exception e) {
            // A failing bind is logged, and the row is hidden so it shows nothing from an earlier bind.
            e.printStackTrace();
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    public void updateList(FollowUser followUser, int position) {
        visibleItems.set(position, followUser);
        notifyItemRangeChanged(position, visibleItems.size());

    }

    static class FollowerItemViewHolder extends RecyclerView.ViewHolder {
        FollowersView followersView;

        public FollowerItemViewHolder(View itemView) {
            super(itemView);
            followersView = (FollowersView) itemView;
        }

    }


}
