/*
 * Shows default custom-link icons as grid cells, each with a Picasso-loaded image and a name, and
 * opens a bottom-sheet dialog when an icon is tapped. The fragment supplies the list through
 * setNetwork. The adapter and every holder share that same list reference, and onBindViewHolder
 * reassigns it to each holder. In the sheet, choosing the default icon reports the item to
 * IFileDefaultIconView.ClickedDefaultIcon. Choosing the custom icon opens a
 * CustomDefaultIconColorDialog with the presenter, the item and the tag FILE_UPLOAD. There are two
 * pairs of sheet rows, and the API level decides which pair is shown.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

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

public class FileDefaultIconAdapter extends RecyclerView.Adapter<FileDefaultIconAdapter.CustomDefaultIconItemViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until the first setNetwork; setNetwork replaces this
     * reference rather than copying into it.
     */
    List<DefaultCustomLinkIcons> defaultCustomLinkIconsList = new ArrayList<>();
    private Context mContext;
    IFileDefaultIconView iFileDefaultIconView;
    FileDefaultIconPresenter fileDefaultIconPresenter;
    Activity activity;
    // Provide a suitable constructor (depends on the kind of dataset)
    public FileDefaultIconAdapter(Context mContext, IFileDefaultIconView iFileDefaultIconView, FileDefaultIconPresenter fileDefaultIconPresenter, Activity activity) {
        this.mContext = mContext;
        this.iFileDefaultIconView=iFileDefaultIconView;
        this.fileDefaultIconPresenter = fileDefaultIconPresenter;
        this.activity = activity;
        // The ids are the positions themselves (see getItemId), so an item's id follows its slot,
        // not the item.
        setHasStableIds(true);

    }

    /**
     * Keeps the caller's list as is and redraws every row; later changes to that list show only
     * after another notify.
     */
    public void setNetwork(List<DefaultCustomLinkIcons> defaultCustomLinkIcons) {
        this.defaultCustomLinkIconsList = defaultCustomLinkIcons;
        notifyDataSetChanged();
    }
    // Create new views (invoked by the layout manager)
    @Override
    public FileDefaultIconAdapter.CustomDefaultIconItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                                                     int viewType) {
        // create a new view

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.default_icon_item, parent, false);
        // Each holder gets the adapter's collaborators and the list as it is at creation time.
        FileDefaultIconAdapter.CustomDefaultIconItemViewHolder vh = new FileDefaultIconAdapter.CustomDefaultIconItemViewHolder(v,
                mContext, defaultCustomLinkIconsList, iFileDefaultIconView, fileDefaultIconPresenter, activity);

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(FileDefaultIconAdapter.CustomDefaultIconItemViewHolder holder, int position) {
        // Refreshing the list here matters because a holder created before setNetwork would
        // otherwise still point at the old list.
        holder.defaultCustomLinkIconsList = defaultCustomLinkIconsList;

        // Nothing is loaded for an empty list; when getItemCount matches the list size, no bind is
        // requested in that case anyway.
        if(defaultCustomLinkIconsList.size() > 0) {
            // The placeholder shows while the image loads and stays if the load fails.
            Picasso.get().load(defaultCustomLinkIconsList.get(position).getUrl())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder).into(holder.ivDefaultIcon);

            holder.tvDefaultIconName.setText(defaultCustomLinkIconsList.get(position).getName());
        }


    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return defaultCustomLinkIconsList.size();
    }

    /**
     * Holds one grid cell and owns the bottom-sheet logic. It reads its item through
     * getAdapterPosition at the moment of each click, not the position it was bound at.
     */
    static class CustomDefaultIconItemViewHolder extends AbstractDraggableItemViewHolder {

        TextView tvDefaultIconName;
        ImageView ivDefaultIcon;
        Context mContext;
        List<DefaultCustomLinkIcons> defaultCustomLinkIconsList;
        IFileDefaultIconView iFileDefaultIconView;
        FileDefaultIconPresenter fileDefaultIconPresenter;

        Activity activity;
        public CustomDefaultIconItemViewHolder(View view, Context mContext, List<DefaultCustomLinkIcons> defaultCustomLinkIconsList, IFileDefaultIconView iFileDefaultIconView, FileDefaultIconPresenter fileDefaultIconPresenter, Activity activity) {
            super(view);
            this.mContext = mContext;
            this.defaultCustomLinkIconsList = defaultCustomLinkIconsList;
            this.iFileDefaultIconView = iFileDefaultIconView;
            this.fileDefaultIconPresenter = fileDefaultIconPresenter;
            this.activity = activity;
            tvDefaultIconName = view.findViewById(R.id.tv_default_icon_name);
            ivDefaultIcon = view.findViewById(R.id.iv_default_icon);
            // onClick acts only on a view with the icon's id, so clicks that the generated binding
            // routes from the root view are ignored unless they carry that id.
            ivDefaultIcon.setOnClickListener(this::onClick);

        }

        @OnClick
        public void onClick(View view){
            if(view.getId() == R.id.iv_default_icon){
                showBottomSheet();
            }
        }

        /**
         * Builds a dialog that spans the width at the bottom of the window and fills it from the
         * item at the holder's current adapter position.
         */
        private void showBottomSheet(){

            LayoutInflater layoutInflater = (LayoutInflater)mContext.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View sheetView = layoutInflater.inflate(R.layout.bottom_sheet_default_icon, null);

            LinearLayout defaultIconClick = sheetView.findViewById(R.id.layout_default_icon);
            LinearLayout customIconClick = sheetView.findViewById(R.id.layout_custom_icon);
            ImageView ivDefaultIconItem = sheetView.findViewById(R.id.iv_default_icon);
            ImageView ivCustomItem = sheetView.findViewById(R.id.iv_custom_icon);
            LinearLayout defaultIconClickOld = sheetView.findViewById(R.id.layout_default_icon_old);
            LinearLayout customIconClickOld = sheetView.findViewById(R.id.layout_custom_icon_old);
            ImageView ivDefaultIconItemOld = sheetView.findViewById(R.id.iv_default_icon_old);
            ImageView ivCustomItemOld = sheetView.findViewById(R.id.iv_custom_icon_old);
            TextView tvCustomItem = sheetView.findViewById(R.id.tv_icon_name);
            Dialog mBottomSheetDialog = new Dialog (mContext, R.style.AppBottomSheetDialogTheme);
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.setCancelable(true);
            // Width and gravity are set on the dialog's window so that it spans the screen and
            // sits at the bottom like a sheet.
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();

            // All four rows start hidden, and exactly one pair is made visible below.
            defaultIconClickOld.setVisibility(View.GONE);
            customIconClickOld.setVisibility(View.GONE);
            defaultIconClick.setVisibility(View.GONE);
            customIconClick.setVisibility(View.GONE);

            // API 27 and lower use the "_old" rows and images, and later levels use the others;
            // for example, SDK_INT 27 shows the old pair and 28 shows the new one.
            if(Build.VERSION.SDK_INT <= 27){

                defaultIconClickOld.setVisibility(View.VISIBLE);
                customIconClickOld.setVisibility(View.VISIBLE);

                // The custom preview is the transparent URL cropped to a circle, with the bundled
                // custom_icon drawable when there is no URL.
                if(defaultCustomLinkIconsList.get(getAdapterPosition()).getTransparent_url() != null) {
                    Picasso.get().load(defaultCustomLinkIconsList
                            .get(getAdapterPosition()).getTransparent_url())
                            .transform(new CircleTransform())
                            .into(ivCustomItemOld);

                }
                else{

                    ivCustomItemOld.setImageResource(R.drawable.custom_icon);
                }
                // The default preview is the regular URL cropped to a circle, with the
                // default_icon drawable when there is no URL.
                if(defaultCustomLinkIconsList.get(getAdapterPosition()).getUrl() != null) {
                    Picasso.get().load(defaultCustomLinkIconsList
                            .get(getAdapterPosition()).getUrl())
                            .transform(new CircleTransform())
                            .into(ivDefaultIconItemOld);

                }
                else{
                    ivDefaultIconItemOld.setImageResource(R.drawable.default_icon);

                }

            }else{

                defaultIconClick.setVisibility(View.VISIBLE);
                customIconClick.setVisibility(View.VISIBLE);
                if(defaultCustomLinkIconsList.get(getAdapterPosition()).getTransparent_url() != null) {
                    Picasso.get().load(defaultCustomLinkIconsList
                            .get(getAdapterPosition()).getTransparent_url())
                            .transform(new CircleTransform())
                            .into(ivCustomItem);

                }
                else{

                    ivCustomItem.setImageResource(R.drawable.custom_icon);
                }
                if(defaultCustomLinkIconsList.get(getAdapterPosition()).getUrl() != null) {
                    Picasso.get().load(defaultCustomLinkIconsList
                            .get(getAdapterPosition()).getUrl())
                            .transform(new CircleTransform())
                            .into(ivDefaultIconItem);

                }
                else{

                    ivDefaultIconItem.setImageResource(R.drawable.default_icon);
                }

            }

            // Shows the item's name in parentheses; for example, the name Work becomes (Work).
            tvCustomItem.setText("(" +defaultCustomLinkIconsList.get(getAdapterPosition()).getName()+")");

            // Listeners go on all four rows even though only one pair is visible. The two pairs
            // act the same way, so the outcome does not depend on the API branch.
            defaultIconClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up again at click time, so it follows the holder's
                    // current adapter position.
                    iFileDefaultIconView.ClickedDefaultIcon(defaultCustomLinkIconsList.get(getAdapterPosition()));
                    mBottomSheetDialog.dismiss();


                }
            });
            customIconClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The color dialog receives the presenter, the item and the FILE_UPLOAD tag,
                    // and this sheet closes as soon as the dialog is created.
                    new CustomDefaultIconColorDialog(mContext, fileDefaultIconPresenter, defaultCustomLinkIconsList.get(getAdapterPosition()), "FILE_UPLOAD", activity);
                    mBottomSheetDialog.dismiss();

                }
            });
            defaultIconClickOld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iFileDefaultIconView.ClickedDefaultIcon(defaultCustomLinkIconsList.get(getAdapterPosition()));
                    mBottomSheetDialog.dismiss();


                }
            });
            customIconClickOld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CustomDefaultIconColorDialog(mContext, fileDefaultIconPresenter, defaultCustomLinkIconsList.get(getAdapterPosition()), "FILE_UPLOAD", activity);
                    mBottomSheetDialog.dismiss();

                }
            });

        }

    }
    /**
     * Returns the list the adapter is showing, not a copy.
     */
    public List<DefaultCustomLinkIcons> getDefaultIconList() {
        return defaultCustomLinkIconsList;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is recycled only for the same position;
        // onCreateViewHolder ignores the type and inflates the same layout for every cell.
        return position;
    }
}
