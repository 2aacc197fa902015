/*
 * Shows a list of page names as rows, each with a radio button, and keeps at most one row checked.
 * onBindViewHolder checks the row whose position equals fbLastCheckedPosition. A tap handled in
 * ViewHolder records the tapped position, copies it into fbSelectedPostion and redraws every row
 * so the old check clears. itemPosition hands that copied position to callers.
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

import java.util.List;

/**
 * FacebookPageAdapter.java - Adapter for Facebook page section
 */


public class FacebookPageAdapter extends RecyclerView.Adapter<FacebookPageAdapter.ViewHolder> {

    List<String> fbPageNameList;
    int fbSelectedPostion;
    /**
     * Starts at 0, so the first row shows as checked before any tap.
     */
    private int fbLastCheckedPosition = 0;


    /**
     * Keeps the caller's list itself rather than a copy, and the context argument is not stored.
     */
    public FacebookPageAdapter(Context context, List<String> fbPageNameList) {
        this.fbPageNameList = fbPageNameList;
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
        holder.tvPageName.setText(fbPageNameList.get(position));
        // Set on every bind because holders are reused, otherwise a recycled row would keep the
        // checked state of the position it showed before.
        holder.rdButton.setChecked(position == fbLastCheckedPosition);

    }

    @Override
    public int getItemCount() {

        return this.fbPageNameList.size();


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPageName;
        RadioButton rdButton;


        public ViewHolder(View view) {

            super(view);

            tvPageName = (TextView) view.findViewById(R.id.tv_page_name);
            rdButton = (RadioButton) view.findViewById(R.id.rd_fb_pinterest);

            rdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has
                    // no current position; then no row matches on rebind and every button shows
                    // unchecked.
                    fbLastCheckedPosition = getAdapterPosition();
                    fbSelectedPostion = fbLastCheckedPosition;
                    // Rebinding every row is what unchecks the button that was checked before this
                    // tap.
                    notifyDataSetChanged();
                }
            });

        }


    }

    /**
     * Returns the last tapped position, or 0 (the int default) before any tap.
     */
    public int itemPosition() {
        return fbSelectedPostion;

    }
}
