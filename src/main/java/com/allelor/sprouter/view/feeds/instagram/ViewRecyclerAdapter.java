/*
 * Shows one post's media items in a RecyclerView and opens the tapped item in MediaActivity.
 * onBindViewHolder treats an item as a video when its URL contains ".mp4" or its type is "VIDEO".
 * It then loads either a still frame or the image with Glide and shows or hides the videoPreview
 * overlay to match. ViewHolder.onClick reads the same list by adapter position to build the launch
 * intent, so the list given to the constructor must stay index-aligned with the rows shown.
 */
package com.allelor.sprouter.view.feeds.instagram;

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
import com.allelor.sprouter.view.feeds.instagram.model.MediaInstagramModel;
import com.allelor.sprouter.view.media.MediaActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewRecyclerAdapter extends RecyclerView.Adapter<ViewRecyclerAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up here.
     * getItemCount, binding and clicks all read it by position.
     */
    private List<MediaInstagramModel> imageModelArrayList;
    /**
     * Scratch list rebuilt on each image-only click; it is cleared first so repeated taps don't
     * pile up earlier entries.
     */
    private List<Media> separateList = new ArrayList<>();
    String permalink;


    public ViewRecyclerAdapter(Context context, List<MediaInstagramModel> imageModelArrayList, String permalink) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
        this.permalink = permalink;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_media_adapter_layout, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaInstagramModel listModel = imageModelArrayList.get(position);
        try {
            // A null media_image, or a null media_type on a URL without ".mp4", throws here and
            // lands in the outer catch, which loads the item as a plain image.
            if (listModel.getMedia_image().contains(".mp4") || listModel.getMedia_type().equals("VIDEO")) {
                try {
                    // Visibility is set in both branches because holders are recycled; a holder
                    // last bound to a video would otherwise keep its overlay on an image.
                    holder.ivPreview.setVisibility(View.VISIBLE);
                    // Glide's frame() takes microseconds, so this asks for the still at
                    // 0 µs, the first frame of the video.
                    RequestOptions options = new RequestOptions().frame(0L);
                    // Uses the thumbnail URL when present; otherwise Glide takes the frame from
                    // the media URL itself.
                    if (imageModelArrayList.get(position).getThumbnail_url() != null) {
                        Glide.with(context).asBitmap()
                                .load(imageModelArrayList.get(position).getThumbnail_url())
                                .placeholder(R.drawable.progress_animation)
                                .apply(options)
                                .into(holder.imageView);
                    } else {
                        Glide.with(context).asBitmap()
                                .load(imageModelArrayList.get(position).getMedia_image())
                                .placeholder(R.drawable.progress_animation)
                                .apply(options)
                                .into(holder.imageView);
                    }

                } catch (Throwable e) {
                    // Anything thrown while setting up the video load is only logged, so no
                    // fallback image is requested for this row.
                    e.printStackTrace();
                }
            } else {
                holder.ivPreview.setVisibility(View.GONE);
                Glide.with(context).load(imageModelArrayList.get(position).getMedia_image())
                        .placeholder(R.drawable.progress_animation)
                        .into(holder.imageView);
            }
        } catch (Exception e) {
            // Reached when the video checks above throw; the item is shown as an image with the
            // overlay hidden.
            holder.ivPreview.setVisibility(View.GONE);
            Glide.with(context).load(imageModelArrayList.get(position).getMedia_image())
                    .placeholder(R.drawable.progress_animation)
                    .into(holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        return imageModelArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView, ivPreview;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            ivPreview = itemView.findViewById(R.id.videoPreview);
            // Only the image view gets a listener, so onClick's switch handles just that id.
            imageView.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.image:
                    Intent intent = new Intent(context, MediaActivity.class);
                    Boolean isImageHave = false;
                    Boolean isVideoHave = false;
                    // Scans the whole list to learn whether it holds images, videos or both. Here
                    // ".mp4" or a "VIDEO" media type marks a video.
                    for (int i = 0; i < imageModelArrayList.size(); i++) {
                        if (imageModelArrayList.get(i).getMedia_image().contains(".mp4") || "VIDEO".equals(imageModelArrayList.get(i).getMedia_type())) {
                            isVideoHave = true;
                        } else {
                            isImageHave = true;
                        }
                    }
                    // Mixed list: only the tapped item is sent, as "video" or "image" by the same
                    // test used in binding. For [photo, clip], tapping position 0 sends the photo
                    // URL under "image".
                    if (isVideoHave && isImageHave) {
                        if (imageModelArrayList.get(getAdapterPosition()).getMedia_image().contains(".mp4") || "VIDEO".equals(imageModelArrayList.get(getAdapterPosition()).getMedia_type())) {
                            intent.putExtra("video", imageModelArrayList.get(getAdapterPosition()).getMedia_image());
                        } else {
                            intent.putExtra("image", imageModelArrayList.get(getAdapterPosition()).getMedia_image());
                        }
                    } else if (isVideoHave) {
                        // All-video list: the tapped item's URL goes under "video".
                        intent.putExtra("video", imageModelArrayList.get(getAdapterPosition()).getMedia_image());
                    } else if (isImageHave) {
                        // All-image list: every URL is wrapped in a Media and sent as "imageList"
                        // along with the tapped "position". For three photos with the second one
                        // tapped, that gives a list of 3 and position 1.
                        separateList.clear();
                        Bundle bundle = new Bundle();
                        for (int i = 0; i < imageModelArrayList.size(); i++) {
                            separateList.add(new Media(imageModelArrayList.get(i).getMedia_image()));
                        }
                        bundle.putSerializable("imageList", (Serializable) separateList);
                        bundle.putInt("position", getAdapterPosition());
                        intent.putExtras(bundle);
                    }
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
