/*
 * Shows a list of Media items in a RecyclerView. Glide loads each item into a main image view and
 * into a tiny background copy, and the preview view is shown only for video items. Tapping an item
 * opens MediaActivity. The click handler first scans the whole list to learn whether it holds
 * videos, images or both. It then passes either the tapped item's url or, for an all-image list,
 * every url plus the tapped position.
 */
package com.allelor.sprouter.view.posting.postHistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.utils.NetworkUtils;
import com.allelor.sprouter.view.media.MediaActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewRecyclerAdapter extends RecyclerView.Adapter<ViewRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, so later changes the caller makes to this list are what the adapter binds
     * and counts.
     */
    private List<Media> imageModelArrayList;
    /**
     * Reused on every all-image click: it is cleared, refilled and then put into the intent
     * bundle.
     */
    private List<Media> separateList = new ArrayList<>();

    public ViewRecyclerAdapter(Context context, List<Media> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingimages_layout, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Media myMedia = imageModelArrayList.get(position);
        // Only names ending in ".mp4" or ".MP4" are treated as video here. The click handler tests
        // contains(".mp4") or contains(".MP4"), so the two checks can classify an item differently.
        if (imageModelArrayList.get(position).getMedia().endsWith(".mp4") || imageModelArrayList.get(position).getMedia().endsWith(".MP4")) {
            try {
                holder.ivPreview.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions();
                // Glide takes the frame time in microseconds, so 0 asks for the first frame.
                requestOptions.frame(0L);
                String urlthumbnail = "";
                // Load the full video only on a usable connection, otherwise fall back to the thumbnail
                if (NetworkUtils.hasNetworkConnection(context)) {
                    if (NetworkUtils.isConnected(context)) {
                        urlthumbnail = imageModelArrayList.get(position).getMedia();
                    } else {
                        urlthumbnail = imageModelArrayList.get(position).getThumbnail_url();
                    }
                } else {
                    urlthumbnail = imageModelArrayList.get(position).getThumbnail_url();
                }

                // asBitmap with frame(0L) makes Glide decode a single still frame, so even the
                // full video url renders as an image.
                Glide.with(context)
                        .asBitmap()
                        .load(urlthumbnail)
                        .placeholder(R.drawable.progress_animation)
                        .apply(requestOptions)
                        .into(holder.imageView);

                // The 15x15 override decodes a tiny copy for the background view. Image items use
                // 10x10 for the same view.
                Glide.with(context)
                        .load(urlthumbnail)
                        .override(15, 15)
                        .into(holder.iv_imageBackground);

            } catch (Throwable e) {
                // Any Throwable from this branch is only logged, so a failed load does not crash
                // the bind.
                e.printStackTrace();
            }
        } else {
            // Rows are recycled, so the preview view must be hidden again here after a video item
            // has shown it.
            holder.ivPreview.setVisibility(View.GONE);
            Glide.with(context)
                    .load(imageModelArrayList.get(position).getMedia())
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.imageView);
            Glide.with(context)
                    .load(imageModelArrayList.get(position).getMedia())
                    .override(10, 10)
                    .into(holder.iv_imageBackground);
        }
    }

    @Override
    public int getItemCount() {
        return imageModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView, ivPreview, iv_imageBackground;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image);
            ivPreview = (ImageView) itemView.findViewById(R.id.videoPreview);
            iv_imageBackground = itemView.findViewById(R.id.image_background);
            imageView.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View view) {
            // This check always passes, because the listener is registered only on the main image
            // view.
            if (view.getId() == R.id.image) {
                Intent intent = new Intent(context, MediaActivity.class);
                Boolean img = false, video = false;

                // One pass sets video if any url contains ".mp4" or ".MP4", and sets img if any
                // url does not. For example, [a.jpg, b.mp4] sets both flags.
                for (int i = 0; i < imageModelArrayList.size(); i++) {

                    if (imageModelArrayList.get(i).getMedia().contains(".mp4") || imageModelArrayList.get(i).getMedia().contains(".MP4")) {
                        video = true;
                    } else {
                        img = true;
                    }
                }
                // For a mixed list only the tapped item is passed, under "video" or "image"
                // depending on its own extension.
                if (video && img) {
                    if (imageModelArrayList.get(getAdapterPosition()).getMedia().contains(".mp4") || imageModelArrayList.get(getAdapterPosition()).getMedia().contains(".MP4")) {
                        intent.putExtra("video", imageModelArrayList.get(getAdapterPosition()).getMedia());
                    } else {
                        intent.putExtra("image", imageModelArrayList.get(getAdapterPosition()).getMedia());
                    }
                } else if (video) {
                    intent.putExtra("video", imageModelArrayList.get(getAdapterPosition()).getMedia());
                } else if (img) {
                    // For an all-image list, each url is copied into a new Media object. The whole
                    // list goes in as "imageList", with the tapped index under "position", so the
                    // viewer can page through every image.
                    separateList.clear();
                    Bundle bundle = new Bundle();
                    for (int i = 0; i < imageModelArrayList.size(); i++) {
                        Media media = new Media(imageModelArrayList.get(i).getMedia());
                        separateList.add(media);
                    }
                    // ArrayList is Serializable, so the cast holds. The Media elements must also
                    // be Serializable for the bundle to be written out.
                    bundle.putSerializable("imageList", (Serializable) separateList);
                    bundle.putInt("position", getAdapterPosition());
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        }
    }
}
