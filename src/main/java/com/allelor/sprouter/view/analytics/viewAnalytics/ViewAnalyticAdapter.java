/*
 * Lists top users in a RecyclerView, either by web views or by QR scans, using one row layout for
 * both. The adapter holds both lists, and the click string decides which one sets the row count,
 * fills the rows and answers taps. setWebAnalyticsData replaces both lists and the selection
 * together, then redraws every row. A tap on a row's profile area sends that user's uuid to the
 * presenter's getUserByID.
 */
package com.allelor.sprouter.view.analytics.viewAnalytics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.NumberCalculate;
import com.allelor.sprouter.view.analytics.viewAnalytics.model.TopUsersQRScan;
import com.allelor.sprouter.view.analytics.viewAnalytics.model.TopUsersWeb;

import java.util.ArrayList;
import java.util.List;

public class ViewAnalyticAdapter extends RecyclerView.Adapter<ViewAnalyticAdapter.ViewHolder> {

    /**
     * Both lists start empty and are replaced by setWebAnalyticsData, which stores the caller's
     * list objects as they are.
     */
    List<TopUsersWeb> topUsersdataWeb = new ArrayList<>();
    List<TopUsersQRScan> topUsersdataQRScan = new ArrayList<>();

    /**
     * click is "web" or "qr" and stays null until setWebAnalyticsData runs, so that call has to
     * come before the adapter is attached to a RecyclerView. count only keeps the last formatted
     * value.
     */
    String click,count;
    Context context;
    ViewAnalyticsPresenter presenter;

    public ViewAnalyticAdapter(Context context,ViewAnalyticsPresenter presenter) {
        this.context = context;
        this.presenter =presenter;
    }

    /**
     * Takes both lists on every call, so switching tabs needs no new fetch; notifyDataSetChanged
     * then redraws all rows for the new selection.
     */
    public void setWebAnalyticsData(List<TopUsersWeb> topUsersData,List<TopUsersQRScan> topUsersdataQRScan,String clickType) {
        this.topUsersdataWeb = topUsersData;
        this.topUsersdataQRScan = topUsersdataQRScan;
        click = clickType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.analytic_webview_sub_layout, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if(click.equals("web")){
            TopUsersWeb model = topUsersdataWeb.get(position);
            String name1 = model.getFirst_name()+" "+model.getLast_name();
            holder.tvName.setText(name1);
            // The raw count string is trimmed before it is formatted, so leading or trailing
            // whitespace in the data does not reach NumberCalculate.
            count = NumberCalculate.numberCalculation(model.getWeb_view_count().trim());
            holder.tvViewCount.setText(count);
            Glide.with(context).
                    asBitmap().load(model.getAvatar())
                    .placeholder(R.drawable.placeholder)
                    .circleCrop()
                    .into(holder.ivProfile);

            // Both branches set visibility because holders are reused: without the GONE branch, a
            // badge bound for an earlier verified user would stay on a recycled row. Only the
            // exact string "1" counts as verified.
            if(model.getVerified_user().equals("1")){
                holder.ivVerified.setVisibility(View.VISIBLE);
            }else {
                holder.ivVerified.setVisibility(View.GONE);
            }

        }else if(click.equals("qr")){
            // Same steps as the web branch, but the count comes from the QR scan figure.
            TopUsersQRScan modelQR = topUsersdataQRScan.get(position);
            String name1 = modelQR.getFirst_name()+" "+modelQR.getLast_name();
            holder.tvName.setText(name1);
            count = NumberCalculate.numberCalculation(modelQR.getQrscan_count().trim());
            holder.tvViewCount.setText(count);

            Glide.with(context)
            .asBitmap().load(modelQR.getAvatar())
                    .placeholder(R.drawable.placeholder)
                    .circleCrop()
                    .into(holder.ivProfile);

            if(modelQR.getVerified_user().equals("1")){
                holder.ivVerified.setVisibility(View.VISIBLE);
            }else {
                holder.ivVerified.setVisibility(View.GONE);
            }

        }

    }



    @Override
    public int getItemCount() {
        // Any click value other than "web" takes its size from the QR list.
        if(click.equals("web")) {
            return topUsersdataWeb.size();
        }else {
            return topUsersdataQRScan.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tvName;
        TextView tvViewCount;
        ImageView ivProfile;
        LinearLayout layoutProfile;
        ImageView ivVerified;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvViewCount = itemView.findViewById(R.id.tv_viewcount);
            ivProfile = itemView.findViewById(R.id.iv_profile);
            layoutProfile = itemView.findViewById(R.id.layout_profile);
            ivVerified = itemView.findViewById(R.id.iv_verified);

            // Only the profile area of a row listens for taps, not the whole item.
            layoutProfile.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.layout_profile:
                    // getAdapterPosition returns NO_POSITION while an item is being removed or a
                    // layout is pending, so such taps are dropped rather than used as a list
                    // index.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        break;
                    }
                    // The uuid comes from the list that matches the current click, so the user
                    // requested is the one shown in the tapped row.
                    if(click.equals("web")) {
                        presenter.getUserByID(topUsersdataWeb.get(adapterPosition).getUuid());
                    }else {
                        presenter.getUserByID(topUsersdataQRScan.get(adapterPosition).getUuid());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
