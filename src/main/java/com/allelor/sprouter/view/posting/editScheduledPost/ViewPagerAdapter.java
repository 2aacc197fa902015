package com.allelor.sprouter.view.posting.editScheduledPost;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.view.media.MediaActivity;

import java.util.ArrayList;

/**
 * Pages of the scheduled post's media (URLs of media already saved, paths of new picks), each
 * with a delete button. The list is static, so the edit scheduled post screen reads what the pager
 * holds through getList(); it is never null, and empty until media is added.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    IEditSchedulePostView iEditSchedulePostView;

    private static ArrayList<String> list = new ArrayList<>();

    /**
     * Every screen that makes a pager starts with an empty list.
     */
    public ViewPagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * The adapter keeps its own copy of the paths; a deleted page is reported through
     * iEditSchedulePostView.itemRemove so the screen drops the same item from its list.
     */
    public void addImage(ArrayList<String> paths, IEditSchedulePostView iEditSchedulePostView) {
        list = new ArrayList<>(paths);
        this.iEditSchedulePostView = iEditSchedulePostView;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        if (list.contains(object)) {
            return list.indexOf(object);
        } else {
            // Pages are rebuilt on notifyDataSetChanged, so their click handlers get the positions
            // of the shortened list after a delete.
            return POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.customizepost_adapter_layout, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        ImageView imageDelete = imageLayout.findViewById(R.id.btn_delete_profile_image);
        ImageView videoPreview = imageLayout.findViewById(R.id.videoPreview);
        imageDelete.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= 21) {
            imageView.setClipToOutline(true);
        }

        String selectedPath = list.get(position);
        if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
            videoPreview.setVisibility(View.VISIBLE);
            // Thumbnail frame time in microseconds
            RequestOptions options = new RequestOptions()
                    .frame(0L);
            Glide.with(context)
                    .asBitmap()
                    .load(selectedPath)
                    .placeholder(R.drawable.progress_animation)
                    .apply(options)
                    .into(imageView);
        } else {
            videoPreview.setVisibility(View.GONE);
            Glide.with(context)
                    .asBitmap()
                    .load(selectedPath)
                    .placeholder(R.drawable.progress_animation)
                    .into(imageView);
        }

        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleTap.handleMultipleClick(v);
                try {
                    list.remove(position);
                    iEditSchedulePostView.itemRemove(position);
                } catch (Exception e) {
                    Log.e("Exception", String.valueOf(e.getMessage()));
                }
                notifyDataSetChanged();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(context, MediaActivity.class);
                    if (selectedPath.contains(".mp4") || selectedPath.contains(".MP4")) {
                        intent.putExtra("video", list.get(position));
                    } else {
                        intent.putExtra("image", list.get(position));
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e("Exception", String.valueOf(e.getMessage()));
                }
            }
        });

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    /**
     * The live list the pager shows, not a copy.
     */
    public static ArrayList<String> getList() {
        return list;
    }

    public void clearListData() {
        list.clear();
        notifyDataSetChanged();
    }
}
