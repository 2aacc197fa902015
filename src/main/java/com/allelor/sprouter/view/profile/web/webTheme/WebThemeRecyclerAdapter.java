/*
 * Shows theme preview images from one of two lists, plain web themes or gradient themes, and keeps
 * at most one row selected. setThemes swaps in both lists, clears the selection and redraws, while
 * getItemCount and onBindViewHolder read only the list chosen by isGradient. Tapping an image
 * toggles that row's selection, redraws the old and new rows, and reports the tap's position and
 * mode to IWebThemeView.themeSelected. mExpandedPosition and previousExpandedPosition hold the
 * selection and are -1 when nothing is selected.
 */
package com.allelor.sprouter.view.profile.web.webTheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allelor.sprouter.R;
import com.allelor.sprouter.view.profile.web.webTheme.model.GradientThemeModel;
import com.allelor.sprouter.view.profile.web.webTheme.model.ThemeModel;
import com.allelor.sprouter.view.profile.web.webTheme.model.WebThemeModel;

import java.util.ArrayList;
import java.util.List;

public class WebThemeRecyclerAdapter extends RecyclerView.Adapter<WebThemeRecyclerAdapter.ViewHolder> {
    ThemeModel model;
    List<WebThemeModel> webThemeModels = new ArrayList<>();
    List<GradientThemeModel> gradientThemeModels = new ArrayList<>();
    Context context;
    IWebThemeView webThemeView;
    boolean isGradient;

    public WebThemeRecyclerAdapter(Context context, IWebThemeView webThemeView) {
        this.context = context;
        this.webThemeView = webThemeView;
    }

    /**
     * Both positions go back to -1 because an old index may not exist in the new lists, or may
     * point to a different theme. A null isGradient throws when it is unboxed.
     */
    public void setThemes(Boolean isGradient, List<WebThemeModel> webThemeModels, List<GradientThemeModel> gradientThemeModels) {
        this.isGradient = isGradient;
        this.webThemeModels = webThemeModels;
        this.gradientThemeModels = gradientThemeModels;
        mExpandedPosition = -1;
        previousExpandedPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_web_theme, parent, false);
        return new ViewHolder(view);
    }

    public int previousExpandedPosition = -1;
    public int mExpandedPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Empty defaults keep both models non-null when one list is shorter than the position and
        // its get fails inside the try; only the list chosen by isGradient is shown.
        WebThemeModel webThemeModel = new WebThemeModel();
        GradientThemeModel gradiant = new GradientThemeModel();

        try {
            webThemeModel = webThemeModels.get(position);
        } catch (Exception e) {

        }
        try {
            gradiant = gradientThemeModels.get(position);
        } catch (Exception e) {

        }

        // Glide shows progress_animation until the image at getUrl() has loaded into ivWebTheme.
        if (isGradient) {
            Glide.with(context).load(gradiant.getUrl()).placeholder(R.drawable.progress_animation).into(holder.ivWebTheme);
        } else {
            Glide.with(context).load(webThemeModel.getUrl()).placeholder(R.drawable.progress_animation).into(holder.ivWebTheme);
        }

        // The click listener below uses this value from bind time, so a row must be rebound
        // through notifyItemChanged before its next tap toggles correctly.
        final boolean isSelect = holder.getAdapterPosition() == mExpandedPosition;

        holder.ivSelect.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(isSelect);

        // Remembers the selected row so that the next tap can redraw it and hide its tick.
        if (isSelect)
            previousExpandedPosition = holder.getAdapterPosition();

        holder.ivWebTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the selected row deselects it (-1), and a tap on any other row selects
                // that row. For example, with row 2 selected, a tap on row 5 sets 5, redraws rows
                // 2 and 5, and sends themeSelected(true, 5, ...) because row 5's tick was hidden.
                mExpandedPosition = isSelect ? -1 : holder.getAdapterPosition();
                notifyItemChanged(previousExpandedPosition);
                notifyItemChanged(holder.getAdapterPosition());

                // The tick's visibility at tap time shows whether this tap deselected the row
                // (visible, so false is sent) or selected it.
                if (holder.ivSelect.getVisibility() == View.VISIBLE) {
                    webThemeView.themeSelected(false, holder.getAdapterPosition(), isGradient);
                } else {
                    webThemeView.themeSelected(true, holder.getAdapterPosition(), isGradient);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that the binder loads images from.
        if (isGradient) {
            return gradientThemeModels.size();
        } else {
            return webThemeModels.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivSelect;
        ImageView ivWebTheme;

        boolean isSelect = true;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivWebTheme = itemView.findViewById(R.id.iv_web_theme);
            ivSelect = itemView.findViewById(R.id.iv_select);

            ivWebTheme.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
