/*
 * Lists board names taken from PinterestBoardModel items as rows with radio buttons, keeping at
 * most one row checked. onBindViewHolder checks the row equal to pinterestlastCheckedPosition, and
 * a tap on a row's button stores that row's position and redraws every row so the earlier check
 * clears. itemPosition returns selectedBoardPostion to callers.
 */
package com.allelor.sprouter.view.posting.uniPost;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.PinterestBoardModel;

import java.util.List;

/**
 * PinterestBoardAdapter.java -Adapter for Pinterest  Section
 */


public class PinterestBoardAdapter extends RecyclerView.Adapter<PinterestBoardAdapter.ViewHolder> {

       /**
        * Held by reference, so row count and labels read whatever the list holds at each bind.
        */
       List<PinterestBoardModel> pinterestPageModelList;
    /**
     * Starts at 0, so the first board appears checked before any tap.
     */
    private int pinterestlastCheckedPosition = 0;
    int selectedBoardPostion;

    public PinterestBoardAdapter(Context context,  List<PinterestBoardModel> pinterestPageModelList) {
        this.pinterestPageModelList = pinterestPageModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_recyclerview_fb_pt, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Initialize the list values
        holder.tvPageName.setText(pinterestPageModelList.get(position).getBoard());
        // Reset on every bind because holders are reused and would otherwise keep an old row's
        // checked state.
        holder.rdButton.setChecked(position == pinterestlastCheckedPosition);

    }

    @Override
    public int getItemCount() {

        return this.pinterestPageModelList.size();


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPageName;
        RadioButton rdButton;


        public ViewHolder(View view) {

            super(view);

            tvPageName = (TextView) view.findViewById(R.id.tv_page_name);
            // Uses the same layout and ids as FacebookPageAdapter, so both lists share one row
            // design.
            rdButton = (RadioButton) view.findViewById(R.id.rd_fb_pinterest);

            rdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stores -1 (RecyclerView.NO_POSITION) if the holder has no current position,
                    // which leaves every row unchecked after the redraw.
                    pinterestlastCheckedPosition = getAdapterPosition();
                    // Rebinding all rows is what clears the previously checked button.
                    notifyDataSetChanged();
                }
            });

        }
    }

    public int itemPosition() {
        return selectedBoardPostion;

    }
}
