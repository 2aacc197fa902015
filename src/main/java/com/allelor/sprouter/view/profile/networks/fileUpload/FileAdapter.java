/*
 * Shows a user's file slots as a grid of tiles and opens the connect screen for the slot that is
 * tapped. The fragment hands over three lists through setNetwork: the connected slugs, one Network
 * per tile with an "Add" tile last, and all candidate slot slugs in order. onBindViewHolder passes
 * each row's Network and slug to the holder, which sets the icon, the name or the "Add" counter. A
 * tap on a file tile sends that tile's Network and slug to FilePresenter.openFileConnectScreen. A
 * tap on the "Add" tile sends null and the first slot that is not yet connected.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Network;
import com.allelor.sprouter.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileItemViewHolder> {

    /**
     * The constructor reads the enclosing adapter's activity field, so the adapter must be built
     * with a non-null Activity before any holder is created.
     */
    public class FileItemViewHolder extends AbstractDraggableItemViewHolder {
        TextView tvFileName;
        ImageView ivFileIcon;
        LinearLayout layoutFile;


        public FileItemViewHolder(View itemView) {
            super(itemView);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            ivFileIcon = itemView.findViewById(R.id.iv_file);
            layoutFile = itemView.findViewById(R.id.layout_files);
            // The minimum width is a quarter of the screen, for example 1080 px wide gives 270 px,
            // which matches the four-column grid the fragment sets up.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int width = screenWidth / 4;
            layoutFile.setMinimumWidth(width);
        }

        /**
         * Binds one tile by its slug. The ten file slugs follow the same steps, each with its own
         * drawable: set the slot icon, load the avatar if there is one, then set the name. "Add"
         * ignores network and uses only the size of connectedLinks. A slug that matches no case
         * leaves every view as it was.
         */
        public void setNetwork(Network network, String slug, List<String> connectedLinks) {
            switch (slug) {
                case "file":
                    // The slot drawable is set first, so the tile shows it right away and keeps it
                    // when network is null or has no avatar.
                    ivFileIcon.setImageResource(R.drawable.file);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                // Picasso loads the image asynchronously, shows the same slot
                                // drawable as a placeholder until the image arrives, and passes
                                // the result through CircleTransform.
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file);
                            }
                        } catch (Exception e) {
                            // Any exception on the avatar path falls back to the slot drawable.
                            ivFileIcon.setImageResource(R.drawable.file);
                        }
                    }
                    try {
                        // The name replaces the text only when it is non-empty; otherwise the
                        // TextView keeps its current text. The "File" label in the catch is used
                        // only when a getter throws.
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch (Exception e) {
                        tvFileName.setText("File");
                    }
                    break;
                // The file1 to file9 cases repeat the "file" case step for step, changing only the
                // drawable and the fallback label.
                case "file1":
                    ivFileIcon.setImageResource(R.drawable.file1);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file1).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file1);
                            }
                        } catch (Exception e) {
                            ivFileIcon.setImageResource(R.drawable.file1);
                        }
                    }
                    try {
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch (Exception e) {
                        tvFileName.setText("File1");
                    }
                    break;
                case "file2":
                    ivFileIcon.setImageResource(R.drawable.file2);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file2).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file2);
                            }
                        } catch (Exception e) {
                            ivFileIcon.setImageResource(R.drawable.file2);
                        }

                    }
                    try {
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch (Exception e) {
                        tvFileName.setText("File2");
                    }
                    break;
                case "file3":
                    ivFileIcon.setImageResource(R.drawable.file3);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file3).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file3);
                            }
                        } catch (Exception e) {
                            ivFileIcon.setImageResource(R.drawable.file3);
                        }
                    }
                    try {
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch (Exception e) {
                        tvFileName.setText("File3");
                    }
                    break;
                case "file4":
                    ivFileIcon.setImageResource(R.drawable.file4);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file4).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file4);
                            }
                        } catch (Exception e) {
                            ivFileIcon.setImageResource(R.drawable.file4);
                        }
                    }
                    try {
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch (Exception e) {
                        tvFileName.setText("File4");
                    }
                    break;
                case "file5":
                    ivFileIcon.setImageResource(R.drawable.file5);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file5).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file5);
                            }
                        } catch (Exception e) {
                            ivFileIcon.setImageResource(R.drawable.file5);
                        }
                    }
                    try {
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch (Exception e) {
                        tvFileName.setText("File5");
                    }
                    break;
                case "file6":
                    ivFileIcon.setImageResource(R.drawable.file6);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file6).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file6);
                            }
                        } catch (Exception e) {
                            ivFileIcon.setImageResource(R.drawable.file6);
                        }
                    }
                    try {
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch (Exception e) {
                        tvFileName.setText("File6");
                    }
                    break;
                case "file7":
                    ivFileIcon.setImageResource(R.drawable.file7);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file7).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file7);
                            }
                        } catch (Exception e) {
                            ivFileIcon.setImageResource(R.drawable.file7);
                        }
                    }
                    try {
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch(Exception e) {
                        tvFileName.setText("File7");
                    }
                    break;
                case "file8":
                    ivFileIcon.setImageResource(R.drawable.file8);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file8).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file8);
                            }
                        } catch (Exception e) {
                            ivFileIcon.setImageResource(R.drawable.file8);
                        }
                    }
                    try{
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch (Exception e) {
                        tvFileName.setText("File8");
                    }
                    break;
                case "file9":
                    ivFileIcon.setImageResource(R.drawable.file9);
                    if (network != null) {
                        try{
                            if (network.getAvatar() != null) {
                                Picasso.get().load(network.getAvatar()).placeholder(R.drawable.file9).transform(new CircleTransform()).into(ivFileIcon);
                            }
                            else
                            {
                                ivFileIcon.setImageResource(R.drawable.file9);
                            }
                        } catch (Exception e) {
                            ivFileIcon.setImageResource(R.drawable.file9);
                        }
                    }
                    try
                    {
                        if ( network != null && network.getName() != null && !network.getName().isEmpty()) {
                            tvFileName.setText(network.getName());
                        }
                    } catch (Exception e) {
                        tvFileName.setText("File9");
                    }
                    break;
                case "Add":
                    // The count comes from connectedLinks, which is the highlight list of
                    // connected slugs passed to the adapter's setNetwork.
                    int listsize = connectedLinks.size();
                    // Two lines let the "Add" label and its counter sit one above the other.
                    tvFileName.setMaxLines(2);
                    try{
                        // Example: 0 connected gives "Add\n(0/10)" and 3 gives "Add\n(3/10)"; both
                        // branches produce the same format. At 10 or more the tile's views are
                        // hidden.
                        if (connectedLinks.size() == 0) {
                            ivFileIcon.setImageResource(R.drawable.add);
                            tvFileName.setText(String.format("Add\n(%d/10)",0));
                        } else if (listsize < 10) {
                            ivFileIcon.setImageResource(R.drawable.add);
                            tvFileName.setText(String.format("Add\n(%d/10)",listsize));
                        } else {
                            // Once ten or more slots are connected, the tile's layout, icon and
                            // label are all set to GONE, so this tile can no longer be used to add
                            // a slot.
                            layoutFile.setVisibility(View.GONE);
                            ivFileIcon.setVisibility(View.GONE);
                            tvFileName.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Only the exception message is logged; the tile keeps whatever state it
                        // reached before the failure.
                        Log.e("listsize", e.getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * Used only by the holder constructor to read the screen width.
     */
    Activity activity;
    /**
     * Slugs that are already connected. The "Add" tile shows their count, and a tap on it skips
     * these slugs when choosing a slot.
     */
    List<String> connectedCustomFiles = new ArrayList<>();
    /**
     * One Network per tile, with the "Add" entry last; its size is the item count.
     */
    List<Network> customFilesNetworkList = new ArrayList<>();
    /**
     * Candidate slot slugs in preference order; a tap on "Add" picks the first one not in
     * connectedCustomFiles.
     */
    List<String> allFileList = new ArrayList<>();
    Context mContext;
    FilePresenter filePresenter;
    IFileView iFileView;

    /**
     * setHasStableIds must run before any observer is registered, because RecyclerView rejects the
     * change once the adapter is attached. Calling it in the constructor meets that rule.
     */
    public FileAdapter(Context context, IFileView iFileView, FilePresenter filePresenter, Activity activity) {
        mContext = context;
        this.iFileView = iFileView;
        this.filePresenter = filePresenter;
        this.activity = activity;
        setHasStableIds(true);
    }

    @Override
    public FileItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View oItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_files_new, parent, false);
        return new FileItemViewHolder(oItemView);
    }

    /**
     * Stores the three lists by reference, not as copies, so later changes the caller makes to
     * them show up here. notifyDataSetChanged then rebinds every tile.
     */
    public void setNetwork(List<String> highlightList, List<Network> customFilesNetworkList, List<String> allFileList) {
        this.connectedCustomFiles = highlightList;
        this.customFilesNetworkList = customFilesNetworkList;
        this.allFileList = allFileList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final FileItemViewHolder fileItemViewHolder, final int position) {
        // The guard skips binding when there are no rows; getItemCount is zero in that case
        // anyway.
        if (customFilesNetworkList.size() > 0) {
            fileItemViewHolder.setNetwork(customFilesNetworkList.get(position), customFilesNetworkList.get(position).getSlug(), connectedCustomFiles);
        }

        // The listener is set again on every bind and replaces the one from the previous bind of
        // this holder.
        fileItemViewHolder.layoutFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read at the position captured when the tile was bound, and the
                    // lookup happens at tap time.
                    String fileSlug = customFilesNetworkList.get(position).getSlug();
                    Network network = customFilesNetworkList.get(position);
                    // Each file slug maps to itself, and network stays the row's own Network. Only
                    // "Add" changes either value.
                    switch (fileSlug) {
                        case "file":
                            fileSlug = "file";
                            break;
                        case "file1":
                            fileSlug = "file1";
                            break;
                        case "file2":
                            fileSlug = "file2";
                            break;
                        case "file3":
                            fileSlug = "file3";
                            break;
                        case "file4":
                            fileSlug = "file4";
                            break;
                        case "file5":
                            fileSlug = "file5";
                            break;
                        case "file6":
                            fileSlug = "file6";
                            break;
                        case "file7":
                            fileSlug = "file7";
                            break;
                        case "file8":
                            fileSlug = "file8";
                            break;
                        case "file9":
                            fileSlug = "file9";
                            break;
                        case "Add":
                            // Pick the first slot not yet connected
                            network = null;
                            // Example: with allFileList file…file9 and connected ["file",
                            // "file2"], the chosen slug is "file1". If every slot is connected,
                            // fileSlug stays "Add".
                            for (String slug : allFileList) {
                                if (!connectedCustomFiles.contains(slug)) {
                                    fileSlug = slug;
                                    break;
                                }
                            }
                            break;
                    }
                    // The presenter receives null as the network for an "Add" tap and the tile's
                    // Network for a file tap.
                    filePresenter.openFileConnectScreen(network, fileSlug);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes the trailing "Add" tile.
        return customFilesNetworkList.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so an ID stays tied to a row only while the order of the rows
        // does not change.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so RecyclerView reuses a holder only for the same
        // position and never shares one across rows.
        return position;
    }
}
