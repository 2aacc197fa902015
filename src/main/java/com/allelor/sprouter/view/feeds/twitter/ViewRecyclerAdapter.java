/*
 * Shows up to four media thumbnails of one tweet in a grid and opens MediaActivity when one is
 * tapped. Binding chooses between a video frame, a thumbnail or a plain image load through Glide,
 * and marks the fourth cell with the count of hidden items. For exactly three items it resizes the
 * cells into two half-width boxes above a full-width banner. The click handler looks at the whole
 * list, not only the visible cells, to decide whether to pass one item or every image with the
 * tapped position.
 */
package com.allelor.sprouter.view.feeds.twitter;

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
import com.bumptech.glide.request.RequestOptions;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.view.feeds.twitter.model.MediaTwitterModel;
import com.allelor.sprouter.view.media.MediaActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewRecyclerAdapter extends RecyclerView.Adapter<ViewRecyclerAdapter.ViewHolder> {

    /**
     * The full media list, which may be longer than the four cells getItemCount allows.
     */
    private List<MediaTwitterModel> imageModelArrayList;
    private Context context;
    private static final float SMALL_BOX_HEIGHT_IN_DP = 136.5f;
    private static final float FULL_BANNER_HEIGHT_IN_DP = 280.5f;
    /**
     * Recomputed on every three-item bind as half the display width minus 14 dp.
     */
    private int screenWidth;
    /**
     * Reused for each image-only click: cleared, then refilled with every item's URL before it is
     * put into the intent.
     */
    private List<Media> separateList = new ArrayList<>();
    String permalink;
    Activity activity;

    public ViewRecyclerAdapter(Context ctx, List<MediaTwitterModel> imageModelArrayList, String permalink, Activity activity) {
        this.context = ctx;
        this.imageModelArrayList = imageModelArrayList;
        this.permalink = permalink;
        this.activity = activity;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_media_fb_tw_layout, parent, false);
        return new ViewHolder(v);
    }

    public void onBindViewHolder(ViewHolder viewHolder, final int i) {

        final MediaTwitterModel model = imageModelArrayList.get(i);

        // A lone item is shown whole with FIT_CENTER, while grid cells are cropped to fill; videos
        // override this below.
        if (imageModelArrayList.size() > 1)
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        else
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);


        try {
            // A null media image or media type throws here and lands in the outer catch, which
            // loads the item the plain way.
            if (model.getMedia_image().contains(".mp4") || model.getMedia_type().equals("video")) {
                try {
                    viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    viewHolder.ivPreview.setVisibility(View.VISIBLE);
                    // frame(0L) asks Glide for the frame at time zero, so a video URL decodes to
                    // its first frame. A thumbnail URL, when present, is preferred over the video
                    // itself.
                    RequestOptions requestOptions = new RequestOptions().frame(0L);
                    if (imageModelArrayList.get(i).getThumbnail_url() != null)
                        Glide.with(context)
                                .asBitmap()
                                .load(imageModelArrayList.get(i).getThumbnail_url())
                                .placeholder(R.drawable.progress_animation)
                                .apply(requestOptions)
                                .into(viewHolder.imageView);
                    else
                        Glide.with(context)
                                .asBitmap()
                                .load(imageModelArrayList.get(i).getMedia_image())
                                .placeholder(R.drawable.progress_animation)
                                .apply(requestOptions)
                                .into(viewHolder.imageView);

                } catch (Throwable e) {
                    // Errors while setting up the video load are only printed, and no fallback
                    // load is made.
                    e.printStackTrace();
                }

            } else {
                viewHolder.ivPreview.setVisibility(View.GONE);
                Glide.with(context)
                        .load(imageModelArrayList.get(i).getMedia_image())
                        .placeholder(R.drawable.progress_animation)
                        .into(viewHolder.imageView);
            }
        } catch (Exception e) {
            viewHolder.ivPreview.setVisibility(View.GONE);
            Glide.with(context)
                    .load(imageModelArrayList.get(i).getMedia_image())
                    .placeholder(R.drawable.progress_animation)
                    .into(viewHolder.imageView);
        }

        // show how many items are hidden beyond the fourth cell
        if (i == 3 && imageModelArrayList.size() > 4) {
            viewHolder.tvCount.setVisibility(View.VISIBLE);
            // With 7 items, cell 3 shows "+3", since items 4 to 6 are never bound.
            int remainingImage = imageModelArrayList.size() - 4;
            String count = "+" + remainingImage;
            viewHolder.tvCount.setText(count);
        }


        // Only the three-item layout is resized. The height set here, 136.5 dp, is read back by
        // cellForItemsOdd for the first two cells.
        if (imageModelArrayList.size() == 3) {
            viewHolder.imageView.getLayoutParams().height = getPixelFromDips(context, SMALL_BOX_HEIGHT_IN_DP);
            cellForItemsOdd(i, viewHolder);
        }

    }

    @Override
    public int getItemCount() {
        // Caps the grid at four cells; the rest are represented by the count on the fourth.
        if (imageModelArrayList.size() > 4)
            return 4;
        else
            return imageModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView, ivPreview;
        TextView tvCount;
        FrameLayout frameLayout;

        public ViewHolder(View view) {
            super(view);


            imageView = (ImageView) view.findViewById(R.id.image);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            frameLayout = (FrameLayout) view.findViewById(R.id.layout_main);
            ivPreview = (ImageView) view.findViewById(R.id.videoPreview);

            imageView.setOnClickListener(this::onClick);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.image:

                    Intent intent = new Intent(context, MediaActivity.class);

                    // Both flags are needed to tell a mixed list from an all-video or all-image
                    // one. The scan covers every item, including those past the fourth cell.
                    Boolean contains_image = false,contains_video = false;

                    for (int x = 0; x < imageModelArrayList.size(); x++) {
                        if (imageModelArrayList.get(x).getMedia_image().contains(".mp4") || "video".equals(imageModelArrayList.get(x).getMedia_type())) {
                            contains_video=true;
                        } else {
                            contains_image=true;

                        }
                    }

                    // For mixed media, only the tapped item is passed, under the extra key that
                    // matches its kind.
                    if (contains_video && contains_image) {
                        if (imageModelArrayList.get(getAdapterPosition()).getMedia_image().contains(".mp4") || "video".equals(imageModelArrayList.get(getAdapterPosition()).getMedia_type())) {
                            intent.putExtra("video", imageModelArrayList.get(getAdapterPosition()).getMedia_image());
                        }
                        else
                            {
                                intent.putExtra("image",  imageModelArrayList.get(getAdapterPosition()).getMedia_image());
                        }
                    }
                    else if(contains_video){
                            intent.putExtra("video", imageModelArrayList.get(getAdapterPosition()).getMedia_image());
                    }
                    else if(contains_image)
                        {separateList.clear();
                        int pos = this.getAdapterPosition();
                        Bundle args = new Bundle();
                        for (int x = 0; x < imageModelArrayList.size(); x++) {
                            separateList.add(new Media(imageModelArrayList.get(x).getMedia_image()));
                        }
                        args.putSerializable("imageList", (Serializable) separateList);
                        args.putInt("position", pos);
                        intent.putExtras(args);}
                    context.startActivity(intent);

                    break;

            }
        }


    }


    /**
     * Requires the RecyclerView to use a StaggeredGridLayoutManager, since item 2 casts its item
     * layout params to that type. Items 0 and 1 become half-screen boxes, and item 2 spans all
     * columns with a 280.5 dp tall image. Example: a display 1080 px wide at density 3 gives 540 −
     * 42 = 498 px per box.
     */
    private void cellForItemsOdd(final int i, ViewHolder viewHolder) {
        viewHolder.frameLayout.getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = (displayMetrics.widthPixels / 2) - getPixelFromDips(context, 14);

        if (i == 0) {
            viewHolder.frameLayout.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            // Reuses the height set in onBindViewHolder just before this call.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, viewHolder.imageView.getLayoutParams().height);
            setItemsMargin(lp, 0, 0, 0, 0);
            viewHolder.imageView.setLayoutParams(lp);

        } else if (i == 1) {
            viewHolder.frameLayout.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, viewHolder.imageView.getLayoutParams().height);
            setItemsMargin(lp, 0, 0, 0, 0);
            viewHolder.imageView.setLayoutParams(lp);


        } else if (i == 2) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            // Full span puts the third item on its own row beneath the first two, though its image
            // stays screenWidth wide.
            layoutParams.setFullSpan(true);

            viewHolder.frameLayout.getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;
            viewHolder.frameLayout.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, getPixelFromDips(context, FULL_BANNER_HEIGHT_IN_DP));
            setItemsMargin(lp, 0, 0, 0, 0);
            viewHolder.imageView.setLayoutParams(lp);


        }
    }


    /**
     * Rounds to the nearest pixel: 136.5 dp at density 2.0 gives 273.0 + 0.5 = 273.5, truncated to
     * 273.
     */
    private int getPixelFromDips(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Margins are given in dp and converted here. Every call in this class passes zeros, which
     * resets any margin.
     */
    private void setItemsMargin(FrameLayout.LayoutParams lp, int left, int top, int right, int bottom) {
        lp.setMargins(getPixelFromDips(context, left), getPixelFromDips(context, top), getPixelFromDips(context, right), getPixelFromDips(context, bottom));
    }


}
