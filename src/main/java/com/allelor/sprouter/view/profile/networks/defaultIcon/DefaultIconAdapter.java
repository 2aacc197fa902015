/*
 * RecyclerView adapter that lists default custom-link icons with their image and name, and opens a
 * bottom-sheet dialog when an item's icon is tapped. The sheet offers two choices: the plain
 * default icon, which is passed to IDefaultIconView.ClickedDefaultIcon, or a custom-coloured
 * version, which opens CustomDefaultIconColorDialog with the presenter and the activity. The
 * adapter hands its context, list, view, presenter and activity to each holder, and the holder
 * finds its item through getAdapterPosition at the moment it needs it. All instances share the
 * static mBottomSheetDialog: a new sheet sets it, and it is cleared when that sheet detaches.
 */
package com.allelor.sprouter.view.profile.networks.defaultIcon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.DefaultCustomLinkIcons;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.custom.CustomDefaultIconColorDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DefaultIconAdapter extends RecyclerView.Adapter<DefaultIconAdapter.CustomDefaultIconItemViewHolder> {


    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until setNetwork supplies data.
     */
    List<DefaultCustomLinkIcons> defaultCustomLinkIconsList = new ArrayList<>();
    IDefaultIconView iDefaultIconView;
    DefaultIconPresenter defaultIconPresenter;
    Activity activity;
    /**
     * Static, so all adapters and holders share one dialog reference, and hideBottomSheet closes
     * whichever sheet was opened last. The reference is cleared once that sheet leaves its window.
     */
    static Dialog mBottomSheetDialog;

    public DefaultIconAdapter(Context mContext, IDefaultIconView iDefaultIconView, DefaultIconPresenter defaultIconPresenter, Activity activity) {
        this.mContext = mContext;
        this.iDefaultIconView = iDefaultIconView;
        this.defaultIconPresenter = defaultIconPresenter;
        this.activity = activity;
        setHasStableIds(true);
    }

    /**
     * Holders are pointed at the new list when they are next bound.
     */
    public void setNetwork(List<DefaultCustomLinkIcons> defaultCustomLinkIconsList) {
        // The caller's list is kept by reference, not copied.
        this.defaultCustomLinkIconsList = defaultCustomLinkIconsList;
        notifyDataSetChanged();
    }

    @Override
    public CustomDefaultIconItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomDefaultIconItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.default_icon_item, parent, false), mContext, defaultCustomLinkIconsList, iDefaultIconView, defaultIconPresenter, activity);
    }

    @Override
    public void onBindViewHolder(CustomDefaultIconItemViewHolder holder, int position) {
        holder.defaultCustomLinkIconsList = defaultCustomLinkIconsList;
        if (defaultCustomLinkIconsList.size() > 0) {
            // The placeholder shows while the image loads and stays if the load fails.
            Picasso.get()
                    .load(defaultCustomLinkIconsList.get(position).getUrl())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.ivDefaultIcon);
            holder.tvDefaultIconName.setText(defaultCustomLinkIconsList.get(position).getName());

        }
    }


    @Override
    public int getItemCount() {
        return defaultCustomLinkIconsList.size();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<DefaultCustomLinkIcons> getDefaultIconList() {
        return defaultCustomLinkIconsList;
    }

    public void hideBottomSheet() {
        // mBottomSheetDialog is null while no sheet is showing. Any exception from dismiss
        // is ignored.
        try {
            mBottomSheetDialog.dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions: the third row has id 2, whatever icon it holds.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the recycler never reuses a holder from row 0
        // for row 1.
        return position;
    }

    /**
     * Holds its own copies of the adapter's references, taken when it is created; onBindViewHolder
     * updates only the list.
     */
    static class CustomDefaultIconItemViewHolder extends AbstractDraggableItemViewHolder {
        TextView tvDefaultIconName;
        ImageView ivDefaultIcon;
        Context mContext;
        List<DefaultCustomLinkIcons> defaultCustomLinkIconsList;
        IDefaultIconView iDefaultIconView;
        DefaultIconPresenter defaultIconPresenter;
        Activity activity;

        public CustomDefaultIconItemViewHolder(View itemView, Context mContext, List<DefaultCustomLinkIcons> defaultCustomLinkIconsList, IDefaultIconView iDefaultIconView, DefaultIconPresenter defaultIconPresenter, Activity activity) {
            super(itemView);
            this.mContext = mContext;
            this.defaultCustomLinkIconsList = defaultCustomLinkIconsList;
            this.iDefaultIconView = iDefaultIconView;
            this.defaultIconPresenter = defaultIconPresenter;
            this.activity = activity;
            this.tvDefaultIconName = (TextView) itemView.findViewById(R.id.tv_default_icon_name);
            this.ivDefaultIcon = (ImageView) itemView.findViewById(R.id.iv_default_icon);
            // The listener is set on the icon image only, not on the whole row.
            ivDefaultIcon.setOnClickListener(this::onClick);

        }

        @OnClick
        public void onClick(View view) {
            // Only the icon image opens the sheet; clicks from any other view are ignored.
            if (view.getId() == R.id.iv_default_icon) {
                showBottomSheet();
            }
        }

        /**
         * Inflates the sheet layout and shows it as a full-width dialog at the bottom of the
         * screen. It then makes one of two layout pairs visible, depending on the API level, loads
         * the item's two icons circle-cropped, and wires both pairs to the same two actions.
         */
        private void showBottomSheet() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View bottomSheetView = inflater.inflate(R.layout.bottom_sheet_default_icon, null);
            LinearLayout defaultIconLayout = bottomSheetView.findViewById(R.id.layout_default_icon);
            LinearLayout customIconLayout = bottomSheetView.findViewById(R.id.layout_custom_icon);
            ImageView ivSelectedDefaultIcon = bottomSheetView.findViewById(R.id.iv_default_icon);
            ImageView ivCutsomIcon = bottomSheetView.findViewById(R.id.iv_custom_icon);

            LinearLayout defaultIconLayoutOld = bottomSheetView.findViewById(R.id.layout_default_icon_old);
            LinearLayout customIconLayoutOld = bottomSheetView.findViewById(R.id.layout_custom_icon_old);
            ImageView ivSelectedDefaultIconOld = bottomSheetView.findViewById(R.id.iv_default_icon_old);
            ImageView ivCutsomIconOld = bottomSheetView.findViewById(R.id.iv_custom_icon_old);

            TextView tvIconName = bottomSheetView.findViewById(R.id.tv_icon_name);
            // A new dialog replaces the shared reference, even if an earlier sheet is still
            // showing.
            mBottomSheetDialog = new Dialog(mContext, R.style.AppBottomSheetDialogTheme);
            mBottomSheetDialog.setContentView(bottomSheetView);
            mBottomSheetDialog.setCancelable(true);
            // Captured so that this sheet's listeners dismiss this sheet, even after the static
            // field points at a newer sheet or has been cleared.
            final Dialog sheet = mBottomSheetDialog;
            bottomSheetView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The identity check keeps an older sheet's detach from clearing the reference
                    // to a newer sheet that is still open.
                    if (mBottomSheetDialog == sheet) {
                        mBottomSheetDialog = null;
                    }
                }
            });
            // Full width, content height and bottom gravity make the plain Dialog look like a
            // bottom sheet.
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();

            // All four layouts are hidden first, then exactly one pair is shown below.
            defaultIconLayoutOld.setVisibility(View.GONE);
            customIconLayoutOld.setVisibility(View.GONE);
            defaultIconLayout.setVisibility(View.GONE);
            customIconLayout.setVisibility(View.GONE);

            // API 27 (O_MR1) and lower get the _old layouts; for example, API 26 shows the old
            // pair and API 28 shows the new one.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                defaultIconLayoutOld.setVisibility(View.VISIBLE);
                customIconLayoutOld.setVisibility(View.VISIBLE);
                // A null transparent_url falls back to the bundled custom_icon drawable, and a
                // null url falls back to default_icon.
                if (defaultCustomLinkIconsList.get(getAdapterPosition()).getTransparent_url() != null) {
                    Picasso.get()
                            .load(defaultCustomLinkIconsList.get(getAdapterPosition()).getTransparent_url())
                            .transform(new CircleTransform())
                            .into(ivCutsomIconOld);

                } else {
                    ivCutsomIconOld.setImageResource(R.drawable.custom_icon);
                }

                if (defaultCustomLinkIconsList.get(getAdapterPosition()).getUrl() != null) {
                    Picasso.get()
                            .load(defaultCustomLinkIconsList.get(getAdapterPosition()).getUrl())
                            .transform(new CircleTransform())
                            .into(ivSelectedDefaultIconOld);
                } else {
                    ivSelectedDefaultIconOld.setImageResource(R.drawable.default_icon);
                }
            } else {
                defaultIconLayout.setVisibility(View.VISIBLE);
                customIconLayout.setVisibility(View.VISIBLE);

                if (defaultCustomLinkIconsList.get(getAdapterPosition()).getTransparent_url() != null) {
                    Picasso.get()
                            .load(defaultCustomLinkIconsList.get(getAdapterPosition()).getTransparent_url())
                            .transform(new CircleTransform())
                            .into(ivCutsomIcon);

                } else {
                    ivCutsomIcon.setImageResource(R.drawable.custom_icon);
                }

                if (defaultCustomLinkIconsList.get(getAdapterPosition()).getUrl() != null) {
                    Picasso.get()
                            .load(defaultCustomLinkIconsList.get(getAdapterPosition()).getUrl())
                            .transform(new CircleTransform())
                            .into(ivSelectedDefaultIcon);
                } else {
                    ivSelectedDefaultIcon.setImageResource(R.drawable.default_icon);
                }
            }

            // The name is wrapped in parentheses, so a name X is shown as "(X)".
            tvIconName.setText("(" + defaultCustomLinkIconsList.get(getAdapterPosition()).getName() + ")");
            defaultIconLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not when the sheet was opened.
                    iDefaultIconView.ClickedDefaultIcon(defaultCustomLinkIconsList.get(getAdapterPosition()));
                    sheet.dismiss();
                }
            });

            customIconLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The new CustomDefaultIconColorDialog is not stored; it receives the context,
                    // the presenter, the current item, the "CUSTOM_LINK" string and the activity.
                    new CustomDefaultIconColorDialog(mContext,
                            defaultIconPresenter, defaultCustomLinkIconsList.get(getAdapterPosition()), "CUSTOM_LINK", activity);
                    sheet.dismiss();
                }
            });

            // The _old layouts trigger exactly the same actions as the newer pair above.
            defaultIconLayoutOld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iDefaultIconView.ClickedDefaultIcon(defaultCustomLinkIconsList.get(getAdapterPosition()));
                    sheet.dismiss();
                }
            });

            customIconLayoutOld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    new CustomDefaultIconColorDialog(mContext,
                            defaultIconPresenter, defaultCustomLinkIconsList.get(getAdapterPosition()), "CUSTOM_LINK", activity);
                    sheet.dismiss();
                }
            });
        }


    }


}
