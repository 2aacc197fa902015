/*
 * Binds each FacebookModel row to the facebook_main_layout item: the creation time becomes a day
 * label, the like, comment and share counts are shortened, and the caption is cut at 100
 * characters behind a "see more" link. The avatar loads as a circle, the location row shows only
 * when a place is set, and the media go into a nested grid served by ViewRecyclerAdapter.
 * ViewHolder.onClick reads the row's model from the shared response list at tap time. Profile taps
 * go to FacebookPresenter.getUserByID, row taps open the post's permalink, and caption taps expand
 * or collapse long text or open the post.
 */
package com.allelor.sprouter.view.feeds.facebook;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.feeds.facebook.model.FacebookModel;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows Facebook feed rows. setFacebookdata keeps the caller's list itself, so clearList also
 * empties that list.
 */
public class FacebookAdapter extends RecyclerView.Adapter<FacebookAdapter.ViewHolder> {
    Context context;
    FacebookPresenter presenter;
    /**
     * Starts empty so getItemCount returns 0 before setFacebookdata replaces it with the caller's
     * list.
     */
    List<FacebookModel> response = new ArrayList<>();
    Activity activity;

    /**
     * Scratch values that each bind overwrites before use, so they hold only the row bound last
     * and carry nothing between rows.
     */
    String day, time, likeCount, commentCount, shareCount;

    public FacebookAdapter(Context context, FacebookPresenter presenter, Activity activity) {
        this.context = context;
        this.presenter = presenter;
        this.activity = activity;
    }

    @NonNull
    @Override
    public FacebookAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.facebook_main_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FacebookAdapter.ViewHolder holder, int position) {

        FacebookModel model = response.get(position);

        // created_at must match this pattern exactly; it is read in the device's default time
        // zone.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();

        Date covertedTimeStamp = null;
        try {
            covertedTimeStamp = formatter.parse(model.getCreated_at());
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // A null created_at or one that does not parse leaves this null, and both labels are then
        // set to empty so a recycled holder does not keep the previous row's date.
        if (covertedTimeStamp != null) {
            Timestamp timestamp = new Timestamp(covertedTimeStamp.getTime());
            calendar.setTimeInMillis(timestamp.getTime());
            day = checkDate(timestamp.getTime());
            time = formatTime(timestamp.getTime());
        } else {
            day = "";
            time = "";
        }
        // Formatted per bind, e.g. a like count of 2,500,000 shows as "2.5 M" (see
        // numberCalculation).
        likeCount = numberCalculation(model.getLike_count());
        commentCount = numberCalculation(model.getComment_count());
        shareCount = numberCalculation(model.getShare_count());

        holder.tvDate.setText(day);

        holder.tvUsername.setText(model.getUser());
        holder.tvUsername.setTypeface(holder.tvUsername.getTypeface(), Typeface.BOLD);
        holder.tvFacebookName.setText(model.getPage_name());

        // a recycled holder starts collapsed again
        holder.isTextExpand = false;
        // The post's text is its message, or the story Facebook writes for posts without one
        // (e.g. a shared link). Text over 100 characters is cut and tapping expands it.
        String caption = caption(model);
        if (caption == null || caption.isEmpty()) {
            holder.tvDesp.setVisibility(View.GONE);
        } else {
            if (caption.length() > 100) {
                // The cut text is escaped because it goes through Html.fromHtml, and a "<" or "&"
                // in the post would otherwise be read as markup; a 250-character caption shows its
                // first 100 characters, "..." and the coloured "see more".
                String section = Html.escapeHtml(caption.substring(0, 100)) + "...";
                holder.tvDesp.setText(Html.fromHtml(section + "<font color='#cfe731'>see more</font>"));
            } else {
                holder.tvDesp.setText(caption);
            }
            holder.tvDesp.setVisibility(View.VISIBLE);
        }

        // The location row is shown only when place_id is set, and shows the place's name.
        if (model.getPlace_id() != null) {
            holder.tvLocation.setText(model.getPlace_name());
            holder.layoutLocation.setVisibility(View.VISIBLE);
        } else {
            holder.layoutLocation.setVisibility(View.GONE);
        }

        holder.tvLike.setText(likeCount);
        holder.tvComment.setText(commentCount);
        holder.tvShare.setText(shareCount);

        // Picasso shows the placeholder while loading and again if the avatar fails, and crops the
        // result to a circle.
        Picasso.get().load(model.getAvatar())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(new CircleTransform())
                .into(holder.ivProfile);

        // Same grid as the Twitter rows: one item gets a single column, three items get two
        // horizontal rows, two or four and more get two vertical columns. The media adapter needs a
        // StaggeredGridLayoutManager for its three-item layout.
        if (model.getMedias() != null && model.getMedias().size() > 0) {
            if (model.getMedias().size() == 1) {
                holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            } else if (model.getMedias().size() == 3) {
                holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
            } else {
                holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            }
            holder.recyclerView.setVisibility(View.VISIBLE);
            // A new media adapter is set on every bind, and it is given the post's permalink along
            // with the media list.
            holder.recyclerView.setAdapter(new ViewRecyclerAdapter(context, model.getMedias(), model.getPermalink(), activity));
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the message when it is non-null and non-empty, otherwise the story, which may itself
     * be null or empty; both callers check for that.
     */
    private static String caption(FacebookModel model) {
        if (model.getMessage() != null && !model.getMessage().isEmpty()) {
            return model.getMessage();
        }
        return model.getStory();
    }

    public void setFacebookdata(List<FacebookModel> response) {
        this.response = response;
        notifyDataSetChanged();
    }

    public void clearList() {
        response.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return response.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvUsername, tvFacebookName, tvDesp, tvLike, tvComment, tvShare, tvDate, tvLocation;
        ImageView ivProfile, ivLocation;
        /**
         * Whether the caption shows in full; reset on every bind.
         */
        boolean isTextExpand = false;
        Uri uri = null;
        public RecyclerView recyclerView;
        RelativeLayout relativeLayout;
        LinearLayout rowLayout;
        LinearLayout layoutLocation;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUsername = itemView.findViewById(R.id.tv_name_facebook);
            tvFacebookName = itemView.findViewById(R.id.tv_facebook_acc);
            tvDesp = itemView.findViewById(R.id.tv_desp_facebook);
            ivProfile = itemView.findViewById(R.id.iv_profile_facebook);
            tvLike = itemView.findViewById(R.id.tv_like);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvShare = itemView.findViewById(R.id.tv_share);
            tvDate = itemView.findViewById(R.id.tv_date);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            relativeLayout = itemView.findViewById(R.id.xrelative_facebook);
            rowLayout = itemView.findViewById(R.id.main_constraintLayout);
            tvLocation = itemView.findViewById(R.id.tv_location);
            ivLocation = itemView.findViewById(R.id.iv_location);
            layoutLocation = itemView.findViewById(R.id.layout_location);

            // All five views share one handler, which tells them apart by view id.
            relativeLayout.setOnClickListener(this::onClick);
            tvDesp.setOnClickListener(this::onClick);
            ivProfile.setOnClickListener(this::onClick);
            tvUsername.setOnClickListener(this::onClick);
            rowLayout.setOnClickListener(this::onClick);

            // Default grid; onBindViewHolder replaces it whenever the row has media, and the list
            // stays hidden until then.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
            // GAP_HANDLING_NONE stops the manager from moving items around to fill gaps after
            // scrolling.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while the row is being removed or the data is changing;
            // returning here keeps response.get from being called with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {

                case R.id.iv_profile_facebook:
                case R.id.tv_name_facebook:
                    // Passes the row's uuid, with the second argument set to true, to the
                    // presenter, which handles opening that user's profile.
                    presenter.getUserByID(response.get(getAdapterPosition()).getUuid(), true);
                    break;

                case R.id.xrelative_facebook:
                case R.id.main_constraintLayout:
                    openPost(response.get(getAdapterPosition()).getPermalink());
                    break;

                case R.id.tv_desp_facebook:
                    // Recomputed from the model at tap time rather than read back from the
                    // TextView, which may hold only the cut text.
                    String caption = caption(response.get(getAdapterPosition()));
                    // expand long text, otherwise open the post
                    if (!isTextExpand) {
                        if (caption != null && caption.length() > 100) {
                            // Lifts any line cap from the layout so the whole caption fits.
                            tvDesp.setMaxLines(Integer.MAX_VALUE);
                            tvDesp.setText(caption);
                            isTextExpand = true;
                        } else {
                            openPost(response.get(getAdapterPosition()).getPermalink());
                        }
                    } else {
                        // Reached only after an expansion, which only happens for text over 100
                        // characters.
                        String section = Html.escapeHtml(caption.substring(0, 100)) + "...";
                        // Restores the same cut text and "see more" link that onBindViewHolder
                        // writes, so collapsing looks like a fresh bind.
                        tvDesp.setText(Html.fromHtml(section + "<font color='#cfe731'>see more</font>"));
                        isTextExpand = false;
                    }
                    break;
            }
        }

        /**
         * The Facebook app is tried first; if starting it throws, any handler for the URL is used.
         */
        private void openPost(String permalink) {
            // Kept on the holder and reused by the fallback intent below.
            uri = Uri.parse(permalink);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Limits the intent to the Facebook app; if it is not installed, startActivity
                // throws and the catch sends the same URL to any app that can view it. NEW_TASK is
                // set because the context need not be an Activity.
                intent.setPackage("com.facebook.katana");
                context.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    //formating like, comment and share counts
    @SuppressLint("DefaultLocale")
    private String numberCalculation(int count) {
        // Counts below 1000 are shown as they are; larger ones are scaled, e.g. 1500 gives "1.5 K".
        if (count < 1000) {
            // Negative counts also end up here and print unchanged.
            return "" + count;
        } else {
            // exp is the whole number of thousands-steps: 1500 gives log(1500)/log(1000) ≈ 1.06,
            // so exp 1, 1500/1000 = 1.5 and the letter "KMGTPE".charAt(0), giving "1.5 K".
            int exp = (int) (Math.log(count) / Math.log(1000));
            return String.format("%.1f %c", count / Math.pow(1000, exp), "KMGTPE".charAt(exp - 1));
        }
    }

    //time format
    private String formatTime(long time) {
        // Follows the device's 12/24-hour setting: 14:05 shows as "14:05" or as "02:05 PM".
        Boolean is24 = DateFormat.is24HourFormat(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = is24 ? new SimpleDateFormat("HH:mm") : new SimpleDateFormat("hh:mm a");
        return simpleDateFormat.format(date);
    }

    //date format
    public String checkDate(long time) {
        // "Today" for the same day, "Yesterday" for one day earlier in the same month, otherwise the
        // full date.
        Calendar now = Calendar.getInstance();
        Calendar checkTime = Calendar.getInstance();
        checkTime.setTimeInMillis(time);
        // The "Yesterday" check compares day numbers only inside the same year and month, so a
        // post from the 31st seen on the 1st of the next month gets the full date.
        if (checkTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && checkTime.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            if (now.get(Calendar.DAY_OF_MONTH) == checkTime.get(Calendar.DAY_OF_MONTH)) {
                return "Today";
            } else if (now.get(Calendar.DAY_OF_MONTH) - checkTime.get(Calendar.DAY_OF_MONTH) == 1) {
                return "Yesterday";
            }
        }
        // Month abbreviation, two-digit day and four-digit year, in the device's locale.
        return DateFormat.format("MMM dd, yyyy", checkTime).toString();
    }
}
