/*
 * Shows scheduled posts in a RecyclerView. Each row displays the scheduled time as a day label
 * plus a clock time, the message, and a thumbnail of the first media item, with an overlay icon
 * for video or for several images. Tapping a row's option icon opens a bottom-sheet dialog. Its
 * delete and post-now actions hand the post id and row position back to IScheduledPostsView, and
 * its edit action swaps in EditSchedulePostFragment with the post. Tapping the thumbnail starts
 * MediaActivity with either the video URL or the whole media list. setValue replaces the list,
 * while clearList and updateList shrink it, each sending the matching RecyclerView notification.
 */
package com.allelor.sprouter.view.posting.scheduledPostList;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Media;
import com.allelor.sprouter.data.model.response.ScheduledPostResponse;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.view.media.MediaActivity;
import com.allelor.sprouter.view.posting.editScheduledPost.EditSchedulePostFragment;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduledPostAdapter extends RecyclerView.Adapter<ScheduledPostAdapter.ViewHolder> {
    /**
     * setValue stores the caller's list object itself, so clearList, updateList and getList all
     * act on that same object.
     */
    public List<ScheduledPostResponse> scheduledPostResponsesList = new ArrayList<>();
    Context context;
    /**
     * Overwritten on every bind and read only within that bind.
     */
    String day, time;
    FragmentManager fragmentManager;
    /**
     * Holds the most recently opened sheet. Before any sheet has been opened it is null, and
     * closeBottomSheet's catch absorbs the resulting exception.
     */
    Dialog mBottomSheetDialog;
    /**
     * Rebuilt on each image-thumbnail click and handed to MediaActivity.
     */
    private List<Media> separateList;
    IScheduledPostsView iScheduledPostsView;

    public ScheduledPostAdapter(Context context, FragmentManager fragmentManager, IScheduledPostsView iScheduledPostsView) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.iScheduledPostsView = iScheduledPostsView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scheduled_post_mainlayout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so optional views are hidden first and shown again only when this
        // post has that content.
        holder.ivMedia.setVisibility(View.GONE);
        holder.tvDescription.setVisibility(View.GONE);
        ScheduledPostResponse p = scheduledPostResponsesList.get(position);


        // getScheduled_at must match this pattern. Only then is parsed non-null for the Timestamp
        // below. The string is read in the device's default time zone.
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar startCal = Calendar.getInstance();
        Date parsed = null;
        try {
            parsed = parseFormat.parse(p.getScheduled_at());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Timestamp date = new Timestamp(parsed.getTime());
        startCal.setTimeInMillis(date.getTime());
        // Produces labels such as "TODAY, 14:05" or, with a 12-hour device setting, "TODAY, 02:05
        // PM".
        day = checkDate(date.getTime());
        time = formatTime(date.getTime());
        holder.tvDate.setText(day + ", " + time);
        if (p.getMessage() != null) {
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(p.getMessage());
        }

        holder.layoutMedia.setVisibility(View.GONE);
        holder.ivMedia.setVisibility(View.GONE);
        holder.ivMediaPreview.setVisibility(View.GONE);
        // getMediaList must not be null. Only the first item is shown as the thumbnail, with the
        // progress animation as a placeholder while Glide loads.
        if (p.getMediaList().size() > 0) {
            holder.layoutMedia.setVisibility(View.VISIBLE);
            holder.ivMedia.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(p.getMediaList().get(0).getMedia()).placeholder(R.drawable.progress_animation).into(holder.ivMedia);
            int i = 0;
            holder.ivMediaPreview.setVisibility(View.GONE);
            // Overlay a play icon for videos, or a stack icon when there is more than one image
            for (Media m : p.getMediaList()) {
                // The loop stops at the first video, or at the second image. For [a.jpg, b.png,
                // c.mp4] it breaks at b.png with the stack icon, so the video never gets the play
                // icon. For [a.jpg, b.gif] i only reaches 1 and no overlay is shown.
                if (m.getMedia().endsWith(".mp4") || m.getMedia().endsWith(".MP4")) {
                    holder.ivMediaPreview.setVisibility(View.VISIBLE);
                    holder.ivMediaPreview.setImageResource(R.drawable.ic_play_video);
                    break;
                } else if (m.getMedia().endsWith(".png") || m.getMedia().endsWith(".PNG") ||
                        m.getMedia().endsWith(".jpeg") || m.getMedia().endsWith(".JPEG") || m.getMedia().endsWith(".jpg")) {
                    i++;
                    if (i > 1) {
                        holder.ivMediaPreview.setVisibility(View.VISIBLE);
                        holder.ivMediaPreview.setImageResource(R.drawable.ic_multiple_images);
                        break;
                    }
                }
            }

            // setClipToOutline exists only from API 21. It clips the thumbnail to its view
            // outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.ivMedia.setClipToOutline(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return scheduledPostResponsesList.size();
    }

    /**
     * Full refresh, because the new list may share nothing with the old one.
     */
    public void setValue(List<ScheduledPostResponse> list) {
        scheduledPostResponsesList = list;
        notifyDataSetChanged();
    }

    public void clearList() {
        scheduledPostResponsesList.clear();
        notifyDataSetChanged();
    }

    /**
     * After notifyItemRemoved, the range-changed call rebinds the rows from position onward, so
     * their holders report their new shifted positions. With 5 items and position 2, the list
     * drops to 4 and the rows from index 2 are rebound.
     */
    public void updateList(int position) {
        scheduledPostResponsesList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, scheduledPostResponsesList.size());

    }

    public List<ScheduledPostResponse> getList() {
        return scheduledPostResponsesList;
    }

    public void closeBottomSheet() {
        try {
            mBottomSheetDialog.dismiss();
        } catch (Exception ex) {

        }
    }

    /**
     * id and position are captured when the sheet opens, and every action uses those values. Each
     * action dismisses the sheet after it runs.
     */
    private void openBottomSheet(View root, int id, int position) {
        final Context context = root.getContext();
        final View view;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.bottomsheet_scheduled_posts, null);

        TextView tvDelete = view.findViewById(R.id.tv_delete);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvEditPost = view.findViewById(R.id.tv_editpost);
        TextView tvPostNow = view.findViewById(R.id.tv_postnow);

        mBottomSheetDialog = new Dialog(context, R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // Full width, content height and bottom gravity make a plain Dialog sit like a bottom
        // sheet.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter removes nothing here. Deleting the row is left to the view.
                iScheduledPostsView.deletePost(id, position);
                mBottomSheetDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        tvEditPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditSchedulePostFragment editSchedulePostFragment = new EditSchedulePostFragment();
                Bundle bundle = new Bundle();
                // The post at the captured position is passed under the key
                // "scheduledPostResponsesList". The fragment replaces frame_container and is added
                // to the back stack, so Back returns to this list.
                bundle.putSerializable("scheduledPostResponsesList", (scheduledPostResponsesList.get(position)));
                editSchedulePostFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.frame_container, editSchedulePostFragment).addToBackStack(null).commit();
                mBottomSheetDialog.dismiss();
            }
        });

        tvPostNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iScheduledPostsView.postNow(id, position);
                mBottomSheetDialog.dismiss();
            }
        });
    }

    /**
     * Compares year, then month, then day of month. "YESTERDAY" is returned only within the same
     * month when the difference is exactly 1. With today the 15th, the 14th gives "YESTERDAY",
     * while the 16th gives -1 and falls to the formatted date. The last day of the previous month
     * also gets the formatted date: month abbreviation, two-digit day, four-digit year.
     */
    public String checkDate(long dt) {

        Calendar now = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dt);

        if (cal.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            if (cal.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                if (now.get(Calendar.DAY_OF_MONTH) == cal.get(Calendar.DAY_OF_MONTH)) {
                    return "TODAY";
                } else if (now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH) == 1) {
                    return "YESTERDAY";
                } else {
                    return DateFormat.format("MMM dd yyyy", cal).toString();
                }
            } else
                return DateFormat.format("MMM dd yyyy", cal).toString();
        } else {
            return DateFormat.format("MMM dd yyyy", cal).toString();

        }

    }

    /**
     * Follows the device's 24-hour setting. For the same instant, "HH:mm" gives 14:05 and "hh:mm
     * a" gives 02:05 PM.
     */
    private String formatTime(long timestamp) {
        Boolean Is24hour = DateFormat.is24HourFormat(context);
        SimpleDateFormat simpleDateFormat;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timestamp);
        Date d1 = cal1.getTime();

        if (Is24hour) {
            simpleDateFormat = new SimpleDateFormat("HH:mm");
        } else {
            simpleDateFormat = new SimpleDateFormat("hh:mm a");
        }
        return simpleDateFormat.format(d1);

    }

    /**
     * Listens only on the option icon and the media thumbnail. The rest of the row ignores taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivOptionMenu, ivMedia,ivMediaPreview;
        FrameLayout layoutMedia;
        TextView tvDate, tvDescription;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvDescription = itemView.findViewById(R.id.tv_desp);
            ivMedia = itemView.findViewById(R.id.iv_media);
            ivOptionMenu = itemView.findViewById(R.id.iv_option);
            ivMediaPreview = itemView.findViewById(R.id.iv_media_Preview);
            layoutMedia = itemView.findViewById(R.id.layout_media);
            ivOptionMenu.setOnClickListener(this::onClick);
            ivMedia.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View view) {
            try {
                // While a row is being removed, getAdapterPosition returns NO_POSITION (-1). The
                // get call then throws, and the catch at the end ignores the click.
                final ScheduledPostResponse obj = scheduledPostResponsesList.get(getAdapterPosition());
                if (view.getId() == ivOptionMenu.getId()) {
                    int id = obj.getId();
                    openBottomSheet(view, id, getAdapterPosition());
                } else if (view.getId() == ivMedia.getId()) {
                    DoubleTap.handleMultipleClick(view);
                    Intent intent = new Intent(context, MediaActivity.class);
                    // Only the first media item decides. If it ends with .Mp4, .mp4 or .MP4, just
                    // that URL goes under "video". Otherwise every media item, videos included, is
                    // copied into "imageList".
                    if (scheduledPostResponsesList.get(getAdapterPosition()).getMediaList().get(0).getMedia().endsWith(".Mp4") || scheduledPostResponsesList.get(getAdapterPosition()).getMediaList().get(0).getMedia().endsWith(".mp4") || scheduledPostResponsesList.get(getAdapterPosition()).getMediaList().get(0).getMedia().endsWith(".MP4")) {
                        intent.putExtra("video", scheduledPostResponsesList.get(getAdapterPosition()).getMediaList().get(0).getMedia());
                    } else {
                        separateList = new ArrayList<>();
                        Bundle bundle = new Bundle();
                        for (Media m : scheduledPostResponsesList.get(getAdapterPosition()).getMediaList()) {
                            separateList.add(m);
                        }
                        // The cast compiles because ArrayList implements Serializable. Putting it
                        // in the bundle also needs each Media to be serializable.
                        bundle.putSerializable("imageList", (Serializable) separateList);
                        intent.putExtras(bundle);
                    }
                    context.startActivity(intent);
                }
            } catch (Exception ex) {

            }
        }
    }
}
