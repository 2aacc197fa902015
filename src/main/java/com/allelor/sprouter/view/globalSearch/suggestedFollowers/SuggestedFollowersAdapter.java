/*
 * Shows suggested users as cards in a RecyclerView. setData replaces the whole list, and
 * updateList removes one row. Each card's colours cycle through three gradient pairs by position.
 * A tap on the close icon goes to the view's deleteItem. A tap on the card or on the follow button
 * goes to the presenter, together with that row's user id. Each tap handler first looks up the
 * holder's current adapter position and stops if the row is no longer attached.
 */
package com.allelor.sprouter.view.globalSearch.suggestedFollowers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.SuggestedFollowers;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.DoubleTap;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SuggestedFollowersAdapter extends RecyclerView.Adapter<SuggestedFollowersAdapter.Viewholder> {


    /**
     * Starts empty, so getItemCount is 0 before setData runs. setData stores the caller's list
     * itself, so removals made by updateList also change that list.
     */
    List<SuggestedFollowers> dataList = new ArrayList<>();

    Context context;

    ISuggestedFollowersView iSuggestedFollowersView;

    SuggestedFollowersPresenter presenter;

    /**
     * Goes up by one for rows bound at remainders 0 and 1 and is reset to 0 at remainder 2.
     */
    int count = 0;

    public SuggestedFollowersAdapter(Context context, ISuggestedFollowersView iSuggestedFollowersView, SuggestedFollowersPresenter presenter) {
        this.context = context;
        this.iSuggestedFollowersView = iSuggestedFollowersView;
        this.presenter = presenter;
    }

    public void setData(List<SuggestedFollowers> dataList){
        this.dataList = dataList;

        // Redraws every row, because the new list may differ in any position.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new Viewholder(inflater.inflate(R.layout.suggested_followers_main_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        SuggestedFollowers followers = dataList.get(position);
        // Cycles through three gradient styles for consecutive positions
        switch (position % 3){
            case 0:
                        holder.constraintLayout.setBackgroundResource(R.drawable.suggested_gradient_top_1);
                        holder.tvFollow.setBackgroundResource(R.drawable.suggested_gradient_bottom_1);
                        count++;
                        break;
            // Example: position 7 gives 7 % 3 = 1, so the row gets the second top and bottom
            // gradients.
            case 1:
                        holder.constraintLayout.setBackgroundResource(R.drawable.suggested_gradient_top_2);
                        holder.tvFollow.setBackgroundResource(R.drawable.suggested_gradient_bottom_2);
                        count++;
                        break;
            case 2:
                        holder.constraintLayout.setBackgroundResource(R.drawable.suggested_gradient_top_3);
                        holder.tvFollow.setBackgroundResource(R.drawable.suggested_gradient_bottom_3);
                        count=0;
                        break;
        }

        String name = followers.getFirst_name()+" "+followers.getLast_name();

        holder.tvName.setText(name);
        holder.tvFollowersCount.setText(followers.getTotal_followers());
        holder.tvFollowingCount.setText(followers.getTotal_followings());
        // The button reads "Follow Back" when isfollowed is true, otherwise "Follow".
        if(followers.isfollowed()){
            holder.tvFollow.setText("Follow Back");
        }else{
            holder.tvFollow.setText("Follow");
        }
        // The placeholder shows while the avatar loads and again if loading fails. The loaded
        // image goes through CircleTransform before reaching ivProfile.
        Picasso.get().load(followers.getAvatar()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).transform(new CircleTransform()).into(holder.ivProfile);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Rows after the removed one move up by one. notifyItemRangeChanged rebinds them, so their
     * gradient (position % 3) and click positions match again. Example: removing row 1 of 5
     * rebinds old rows 2 to 4 as rows 1 to 3, each with a new gradient.
     */
    public void updateList(int position){
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataList.size());
    }

    /**
     * Caches one card's views and sends clicks from all three clickable views to the same onClick.
     */
    public class Viewholder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView tvName, tvFollowingCount, tvFollowersCount, tvFollow;
        ImageView ivProfile, ivClose;
        ConstraintLayout constraintLayout;

        public Viewholder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvFollowingCount = itemView.findViewById(R.id.tv_following);
            tvFollowersCount = itemView.findViewById(R.id.tv_followers);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            constraintLayout = itemView.findViewById(R.id.layout_constraint);
            ivProfile = itemView.findViewById(R.id.iv_profile);

            ivClose = itemView.findViewById(R.id.iv_close);

            ivClose.setOnClickListener(this::onClick);
            constraintLayout.setOnClickListener(this::onClick);
            tvFollow.setOnClickListener(this::onClick);
        }


        @Override
        public void onClick(View view) {
            // Each branch calls DoubleTap.handleMultipleClick before acting. It then stops on
            // NO_POSITION, which is what a removed or not-yet-laid-out row reports. Passing -1 to
            // dataList.get would throw.
            switch (view.getId()){
                case R.id.iv_close:
                    DoubleTap.handleMultipleClick(view);
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                    iSuggestedFollowersView.deleteItem(getAdapterPosition());
                    break;

                case R.id.layout_constraint : DoubleTap.handleMultipleClick(view);
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                        presenter.onItemClick(dataList.get(getAdapterPosition()).getId());
                        break;

                case R.id.tv_follow : DoubleTap.handleMultipleClick(view);
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) break;
                        // Passes the row's id, its isViewable_profile flag and its position, so
                        // the presenter can later tell the view which row to update.
                        presenter.followUser(dataList.get(getAdapterPosition()).getId(), dataList.get(getAdapterPosition()).isViewable_profile(), getAdapterPosition());
                        break;
            }
        }
    }
}
