/*
 * RecyclerView adapter for the media of one Facebook post, showing at most four tiles, with a "+N"
 * badge on the fourth tile when there are more. Each tile loads through Glide. A video shows one
 * still frame, taken from the thumbnail URL if there is one and otherwise from the media URL, with
 * the ivPreview overlay visible; an image loads directly. A post with exactly three items gets two
 * half-width tiles above one tile that spans both columns. Tapping a tile opens MediaActivity with
 * the tapped URL, or with every URL and the tapped position when the post has only images.
 */
package com.allelor.sprouter.view.feeds.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.view.feeds.facebook.model.MediaFacebookModel;
import com.allelor.sprouter.view.media.MediaActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewRecyclerAdapter extends RecyclerView.Adapter<ViewRecyclerAdapter.ViewHolder> {

    private Context context;


    /**
     * Heights in dp, turned into pixels by getPixelFromDips: the bottom banner of a three-item
     * grid and each small tile.
     */
    private static final float FULL_BANNER_HEIGHT_IN_DP = 280.5f;
    private static final float SMALL_BOX_HEIGHT_IN_DP = 136.5f;
    private int screenWidth;
    private List<MediaFacebookModel> imageModelArrayList;
    Activity activity;
    String permalink;
    /**
     * Reused on every click and cleared before it is filled, so it matches the list at the moment
     * of the tap.
     */
    private List<Media> separateList=new ArrayList<>();
    public ViewRecyclerAdapter(Context ctx, List<MediaFacebookModel> imageModelArrayList, String permalink, Activity act) {
        context = ctx;
        this.imageModelArrayList = imageModelArrayList;
        this.permalink = permalink;
        activity = act;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_media_fb_tw_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        MediaFacebookModel myListData = imageModelArrayList.get(position);
        // A single item is shown whole; when there are several, each is cropped to fill its tile.
        if (imageModelArrayList.size() > 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        try {
            // If the URL lacks ".mp4" and the media type is null, equals throws, and the outer
            // catch loads the item as a plain image.
            if (myListData.getMedia().contains(".mp4") || myListData.getMedia_type().equals("video")) {
                try {
                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.ivPreview.setVisibility(View.VISIBLE);
                    // frame(0L) asks Glide for the frame at time zero when the source is a video.
                    RequestOptions requestOptions = new RequestOptions()
                            .frame(0L);
                    // Uses the thumbnail when there is one; otherwise the frame is decoded from
                    // the media URL itself.
                    if (imageModelArrayList.get(position).getThumbnail_url() !=null) {
                        ((RequestBuilder) Glide.with(context)
                                .asBitmap()
                                .load(imageModelArrayList.get(position).getThumbnail_url())
                                .placeholder(R.drawable.progress_animation))
                                .apply(requestOptions)
                                .into(holder.imageView);
                    } else {
                        ((RequestBuilder) Glide.with(context)
                                .asBitmap()
                                .load(imageModelArrayList.get(position).getMedia())
                                .placeholder(R.drawable.progress_animation))
                                .apply(requestOptions)
                                .into(holder.imageView);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                holder.ivPreview.setVisibility(View.GONE);
                ((RequestBuilder) Glide.with(context).load(imageModelArrayList.get(position).getMedia()).placeholder(R.drawable.progress_animation)).into(holder.imageView);
            }
        } catch (Exception e) {
            holder.ivPreview.setVisibility(View.GONE);
            ((RequestBuilder) Glide.with(context).load(imageModelArrayList.get(position).getMedia()).placeholder(R.drawable.progress_animation)).into(holder.imageView);
        }
        // Only the fourth tile gets the badge, counting the items past the four shown; seven items
        // give "+3".
        if (position == 3 && imageModelArrayList.size() > 4) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText("+" + (imageModelArrayList.size() - 4));
        }
        // Only a post with exactly three items uses the custom grid; other counts keep the
        // layout's own sizes.
        if (imageModelArrayList.size() == 3) {
            // image height
            holder.imageView.getLayoutParams().height = getPixelFromDips(context, SMALL_BOX_HEIGHT_IN_DP);
            // lay out the three-item grid
            cellForItemsOdd(position, holder);
        }
    }

    @Override
    public int getItemCount() {
        // At most four tiles are shown; items past the fourth are counted only in the badge.
        if (imageModelArrayList.size() > 4) {
            return 4;
        }
        return imageModelArrayList.size();
    }


    /**
     * Positions 0 and 1 become half-width tiles at the small height the caller has just set;
     * position 2 gets the banner height and spans the whole row.
     */
    private void cellForItemsOdd(int position, ViewHolder cell) {
        cell.frameLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // calculate screen width
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Half the screen width minus 14dp. On a 1080px-wide screen at density 3, this gives 540 -
        // 42 = 498px.
        screenWidth = metrics.widthPixels/2 - getPixelFromDips(context, 14.0f);
        if (position == 0) {
            cell.frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //Left
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, cell.imageView.getLayoutParams().height);
            setItemsMargin(params, 0, 0, 0, 0);
            cell.imageView.setLayoutParams(params);
        } else if (position == 1) {
            cell.frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //Right
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, cell.imageView.getLayoutParams().height);
            setItemsMargin(params, 0, 0, 0, 0);
            cell.imageView.setLayoutParams(params);
        } else if (position == 2) {
            // The cast needs a StaggeredGridLayoutManager; full span puts the third item alone on
            // its own row.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) cell.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            //Centered Odd
            cell.frameLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            cell.frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, getPixelFromDips(context, FULL_BANNER_HEIGHT_IN_DP));
            setItemsMargin(params, 0, 0, 0, 0);
            cell.imageView.setLayoutParams(params);
        }
    }

    /**
     * Converts dp to pixels, rounding by adding 0.5 before the cast truncates; 136.5dp at density
     * 2 gives 273.5, which becomes 273.
     */
    private int getPixelFromDips(Context context, float pixels) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }

    private void setItemsMargin(FrameLayout.LayoutParams params, int left, int top, int right, int bottom) {
        // Margins are given in dp and converted here, so zero stays zero at any density.
        params.setMargins(getPixelFromDips(context, left), getPixelFromDips(context, top), getPixelFromDips(context, right), getPixelFromDips(context, bottom));
    }

    private boolean isVideo(MediaFacebookModel item) {
        // Same test as in onBindViewHolder, but putting the literal first means a null media type
        // does not throw; a null media URL still does.
        return item.getMedia().contains(".mp4") || "video".equals(item.getMedia_type());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView tvCount;
        FrameLayout frameLayout;
        ImageView ivPreview;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.layout_main);
            ivPreview = (ImageView) itemView.findViewById(R.id.videoPreview);
            imageView.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.image) {
                Intent intent = new Intent(context, MediaActivity.class);
                Boolean hasImages=false;
                Boolean hasVideos=false;
                // Checks every item, including any past the fourth tile, to sort the post into
                // images only, videos only, or both.
                for (int x = 0; x < imageModelArrayList.size(); x++) {
                    if (isVideo(imageModelArrayList.get(x))) {
                        hasVideos=true;
                    } else {
                        hasImages=true;
                    }
                }

                // A post with both kinds sends only the tapped item, under a key chosen by that
                // item's own type.
                if (hasVideos && hasImages) {
                    if (isVideo(imageModelArrayList.get(getAdapterPosition()))) {
                        intent.putExtra("video", imageModelArrayList.get(getAdapterPosition()).getMedia());
                    } else {
                        intent.putExtra("image", imageModelArrayList.get(getAdapterPosition()).getMedia());
                    }
                } else if (hasVideos) {
                    intent.putExtra("video", imageModelArrayList.get(getAdapterPosition()).getMedia());

                } else if (hasImages) {
                    // A post with only images sends every URL and the tapped position, so the
                    // viewer can page through them.
                    separateList.clear();
                    Bundle bundle = new Bundle();
                    for (int y = 0; y < imageModelArrayList.size(); y++) {
                            separateList.add(new Media(imageModelArrayList.get(y).getMedia()));
                    }
                    bundle.putSerializable("imageList", (Serializable) separateList);
                    bundle.putInt("position",getAdapterPosition());
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        }

    }

}
