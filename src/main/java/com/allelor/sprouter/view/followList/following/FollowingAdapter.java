/*
 * Feeds a RecyclerView with FollowUser rows, each drawn by a FollowingView. setItems swaps in a
 * whole list, clearList empties the rows, and updateList replaces one row in place. Each row's
 * setup gets the user, the shared presenter, its position and the list type, so a row can call
 * back into the presenter with its own index.
 */
package com.allelor.sprouter.view.followList.following;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.view.custom.FollowingView;

import java.util.ArrayList;
import java.util.List;

public class FollowingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    FollowingPresenter presenter;
    List<FollowUser> dataItems = new ArrayList<>();
    List<FollowUser> visibleItems = new ArrayList<>();
    String type;

    public FollowingAdapter(FollowingPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Copies the given items instead of keeping the caller's list, so later changes to that list
     * show only after the next setItems. The type string set here is passed to every row on bind.
     */
    public final void setItems(List<FollowUser> items, String type) {
        dataItems.clear();
        this.visibleItems.clear();
        this.dataItems.addAll(items);
        this.visibleItems.addAll(items);
        this.type = type;
        notifyDataSetChanged();
    }
    /**
     * Empties only the visible rows. dataItems is left as it was.
     */
    public void clearList() {
        visibleItems.clear();
        notifyDataSetChanged();
    }

    /**
     * The position must lie in 0..size-1, or set throws IndexOutOfBoundsException.
     */
    public void updateList(FollowUser followUser, int position){
        visibleItems.set(position,followUser);
        notifyItemRangeChanged(position,visibleItems.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowingAdapter.FollowingItemViewHolder(new FollowingView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any failure while binding, such as a bad index or a setup error, hides that row instead
        // of crashing the list.
        try {
            // Holders are recycled, so a row hidden by an earlier failed bind must be shown again
            // here.
            holder.itemView.setVisibility(View.VISIBLE);
            ((FollowingAdapter.FollowingItemViewHolder) holder).followingView.setup(visibleItems.get(position), presenter, position, type);
            // Transition names need API 21. The name is made unique per row, so row 3 gets
            // "image_3".
            if (Build.VERSION.SDK_INT >= 21) {
                //noinspection NewApi
                ((FollowingItemViewHolder) holder).followingView.setImageTransitionName("image_" + position);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    /**
     * The item view must be a FollowingView, because the constructor casts it to one.
     */
    static class FollowingItemViewHolder extends RecyclerView.ViewHolder {
        FollowingView followingView;

        public FollowingItemViewHolder(View itemView) {
            super(itemView);
            followingView = (FollowingView) itemView;
        }
    }
}
