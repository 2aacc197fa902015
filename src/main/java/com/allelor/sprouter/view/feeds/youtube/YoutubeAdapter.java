/*
 * Binds a list of YouTube feed items into RecyclerView rows and handles taps on those rows. Data
 * arrives through setYoutubedata, which replaces the list reference, or is emptied by clearList.
 * For each row, onBindViewHolder reads one item, turns its creation time into a day label via
 * checkDate, and shortens its counts via numberCalculation. Each ViewHolder sends every clickable
 * child to one onClick, which uses the current adapter position to ask the presenter for a user,
 * open the video in a player or app, or toggle the description between a 100-character preview and
 * the full text.
 */
package com.allelor.sprouter.view.feeds.youtube;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.feeds.youtube.model.YoutubeModel;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YoutubeAdapter extends RecyclerView.Adapter<YoutubeAdapter.ViewHolder> {

    Context context;
    List<YoutubeModel> response = new ArrayList<>();
    /**
     * Scratch values written by each onBindViewHolder call and read back within that same call;
     * they carry no per-row state between binds.
     */
    String day;
    String time;
    String likeCount;
    String viewCount;
    String commentCount;

    YoutubePresenter presenter;

    public YoutubeAdapter(Context context, YoutubePresenter presenter){
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later clearList empties that same
     * list; notifyDataSetChanged rebinds every visible row.
     */
    public void setYoutubedata(List<YoutubeModel> data){
        this.response = data;
        notifyDataSetChanged();
    }

    /**
     * Clears the held list in place, which also empties the list the caller passed to
     * setYoutubedata.
     */
    public void clearList(){
        this.response.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public YoutubeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtube_main_layout, parent, false);
        return new YoutubeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YoutubeAdapter.ViewHolder holder, int position) {

        YoutubeModel youtube = response.get(position);
        Date createdDate = null;
        String dateString = youtube.getCreated_at();
        // The creation time must match yyyy-MM-dd HH:mm:ss and is read in the device's default
        // time zone; a null or unparseable value leaves createdDate null, so the row shows an
        // empty date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar postDate = Calendar.getInstance();
        try {
            if (dateString != null) {
                createdDate = sdf.parse(dateString);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (createdDate != null) {
            Timestamp timestamp = new Timestamp(createdDate.getTime());
            postDate.setTimeInMillis(timestamp.getTime());
            day = checkDate(timestamp.getTime());
            time = formatTime(timestamp.getTime());
        } else {
            day = "";
            time = "";
        }
        // Counts are shortened for display, e.g. 1500 views becomes 1.5 K.
        likeCount = numberCalculation(youtube.getLike_count());
        viewCount = numberCalculation(youtube.getViews_count());
        commentCount = numberCalculation(youtube.getComment_count());

        holder.tvDate.setText(day);
        holder.tvYoutubeName.setText(youtube.getChannel_title());
        holder.tvUsername.setText(youtube.getUser());
        holder.tvUsername.setTypeface(holder.tvUsername.getTypeface(), Typeface.BOLD);
        // a recycled holder starts collapsed again
        holder.isTextExpand = false;
        // An empty message hides the description; a non-empty one sets VISIBLE again because a
        // recycled holder may still be GONE from an earlier row.
        if (youtube.getMessage().isEmpty()) {
            holder.tvDesp.setVisibility(View.GONE);
        } else {
            holder.tvDesp.setText(youtube.getMessage());
            String textDesp = youtube.getMessage();
            // Long messages show only their first 100 characters, escaped so any markup in the
            // message stays literal text, followed by an ellipsis and a colored see more tail
            // parsed as HTML; tapping the text later expands it in onClick.
            if (youtube.getMessage().length() > 100) {
                textDesp = Html.escapeHtml(textDesp.substring(0, 100)) + "...";
                holder.tvDesp.setText(Html.fromHtml(textDesp + "<font color='#cfe731'>see more</font>"));
            } else {
                holder.tvDesp.setText(youtube.getMessage());
            }
            holder.tvDesp.setVisibility(View.VISIBLE);
        }
        holder.tvView.setText(viewCount);
        holder.tvLike.setText(likeCount);
        holder.tvComment.setText(commentCount);

        // The avatar is loaded with Picasso through CircleTransform, and the placeholder is shown
        // both while loading and on failure.
        Picasso.get()
                .load(youtube.getAvatar())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(new CircleTransform())
                .into(holder.ivProfile);

        // The media thumbnail is loaded with Glide, and the progress_animation drawable is shown
        // until it arrives.
        Glide.with(context)
                .load(youtube.getMedias())
                .placeholder(R.drawable.progress_animation)
                .into(holder.ivImage);

    }

    @Override
    public int getItemCount() {
        return this.response.size();
    }

    /**
     * Caches the row's views and handles every tap on them; isTextExpand and uri belong to each
     * holder, so each row tracks its own expanded state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView tvUsername;
        TextView tvYoutubeName;
        TextView tvDesp;
        ImageView ivProfile;
        TextView tvComment;
        TextView tvDate;
        TextView tvLike;
        TextView tvView;
        ImageView ivImage;
        FrameLayout layoutMedia;
        RelativeLayout relativeLayout;
        LinearLayout rowLayout;

        boolean isTextExpand = false;
        Uri uri = null;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUsername = itemView.findViewById(R.id.tv_name_youtube);
            tvYoutubeName = itemView.findViewById(R.id.tv_youtube_acc);
            tvDesp = itemView.findViewById(R.id.tv_desp);
            ivProfile = itemView.findViewById(R.id.iv_profile_youtube);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvView = itemView.findViewById(R.id.tv_view);
            ivImage = itemView.findViewById(R.id.iv_image);
            layoutMedia = itemView.findViewById(R.id.layout_media_youtube);
            relativeLayout = itemView.findViewById(R.id.xrelative);
            rowLayout = itemView.findViewById(R.id.main_constraintLayout);

            // All six clickable views share onClick, which tells them apart by view id.
            layoutMedia.setOnClickListener(this::onClick);
            ivProfile.setOnClickListener(this::onClick);
            tvUsername.setOnClickListener(this::onClick);
            relativeLayout.setOnClickListener(this::onClick);
            tvDesp.setOnClickListener(this::onClick);
            rowLayout.setOnClickListener(this::onClick);
        }

        @Override
        public void onClick(View v) {
            // A holder whose item was removed, or that is not yet laid out, has no position, and
            // indexing response with it would fail.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (v.getId()) {
                case R.id.iv_profile_youtube:
                case R.id.tv_name_youtube:
                    // Avatar and name taps both ask the presenter for the poster's user by uuid.
                    presenter.getUserByID(response.get(getAdapterPosition()).getUuid(), true);
                    break;
                case R.id.layout_media_youtube:
                    // Embeddable is checked by substring. A value containing 1 plays in the
                    // YouTube standalone player in lightbox mode, starting at 100 ms without
                    // autoplay, which needs context to be an Activity. Otherwise a value
                    // containing 0 opens the watch URL, and any other value does nothing.
                    if(response.get(getAdapterPosition()).getEmbeddable().contains("1")) {
                        Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) context, context.getString(R.string.yt_clientID), response.get(getAdapterPosition()).getVideo_id(), 100, false, true);
                        context.startActivity(intent);
                    } else if(response.get(getAdapterPosition()).getEmbeddable().contains("0")){
                        uri = Uri.parse("https://www.youtube.com/watch?v=" + response.get(getAdapterPosition()).getVideo_id());
                        try {
                            // getPackageInfo throws if the YouTube app is absent, but both paths
                            // start the same ACTION_VIEW intent, so the system resolves it to the
                            // app or a browser either way.
                            context.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case R.id.xrelative:
                case R.id.main_constraintLayout:
                    // The intent first targets the YouTube app; if starting it throws, as when
                    // that app is not installed, the same URL is sent with no package so another
                    // handler such as a browser can open it.
                    uri = Uri.parse("https://www.youtube.com/watch?v=" + response.get(getAdapterPosition()).getVideo_id());
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.google.android.youtube");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case R.id.tv_desp:
                    uri = Uri.parse("https://www.youtube.com/watch?v=" + response.get(getAdapterPosition()).getVideo_id());
                    // There are three cases. A collapsed long message expands to full text with no
                    // line limit. A collapsed short message has no preview to expand, so the tap
                    // opens the video as a row tap would. An expanded message collapses back to
                    // the 100-character preview.
                    if (!isTextExpand) {
                        if(response.get(getAdapterPosition()).getMessage().length() > 100) {
                            tvDesp.setMaxLines(Integer.MAX_VALUE);
                            tvDesp.setText(response.get(getAdapterPosition()).getMessage());
                            isTextExpand = true;
                        } else{
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setPackage("com.google.android.youtube");
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        // Rebuilds the same preview markup as onBindViewHolder; substring(0, 100)
                        // always has enough characters here because isTextExpand is only set true
                        // for messages longer than 100.
                        String textDesp = response.get(getAdapterPosition()).getMessage();
                        textDesp = Html.escapeHtml(textDesp.substring(0, 100)) + "...";
                        tvDesp.setText(Html.fromHtml(textDesp + "<font color='#cfe731'>see more</font>"));
                        isTextExpand = false;
                    }
                    break;
            }
        }
    }

    /**
     * Values under 1000 print unchanged. Larger ones are divided by the power of 1000 given by the
     * integer part of log base 1000, then get the matching suffix letter: 2500000 gives exp 2, 2.5
     * and M, so 2.5 M. String.format uses the default locale, so the decimal separator may be a
     * comma.
     */
    private String numberCalculation(int number) {
        if (number < 1000) return "" + number;
        int exp = (int) (Math.log(number) / Math.log(1000));
        return String.format("%.1f %c", number / Math.pow(1000, exp), "KMGTPE".charAt(exp - 1));
    }

    /**
     * Follows the device's 12- or 24-hour setting, e.g. 13:05 shows as 13:05 or as 01:05 PM.
     */
    private String formatTime(long timestamp) {
        Boolean is24hours = DateFormat.is24HourFormat(context);
        Calendar cal = Calendar.getInstance(); // get the instance of the Calendar class
        cal.setTimeInMillis(timestamp); // set timestamp in milliseconds
        Date date = cal.getTime(); // convert Calendar object to Date Object
        SimpleDateFormat formatter;
        if (is24hours) {
            formatter = new SimpleDateFormat("HH:mm");
        } else {
            formatter = new SimpleDateFormat("hh:mm a");
        }
        return formatter.format(date);
    }

    /**
     * Compares day numbers only within the same year and month, so a post from the last day of the
     * previous month gets the MMM dd, yyyy form rather than Yesterday.
     */
    public String checkDate(long date) {
        // getting current date
        Calendar current = Calendar.getInstance();
        Calendar post = Calendar.getInstance();

        post.setTimeInMillis(date);

        if (post.get(Calendar.YEAR) == current.get(Calendar.YEAR) && post.get(Calendar.MONTH) == current.get(Calendar.MONTH)) {
            if (current.get(Calendar.DATE) == post.get(Calendar.DATE)) {
                return "Today";
            } else if (current.get(Calendar.DATE) - post.get(Calendar.DATE) == 1) {
                return "Yesterday";
            } else {
                return DateFormat.format("MMM dd, yyyy", post).toString();
            }
        } else {
            return DateFormat.format("MMM dd, yyyy", post).toString();
        }
    }
}
