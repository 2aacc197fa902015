/*
 * RecyclerView adapter for tweet rows. onBindViewHolder turns each TwitterModel into a relative
 * date label, abbreviated retweet and favourite counts, message text cut at 100 characters with a
 * "see more" marker, an optional location and a nested media grid. setTwitterdata replaces the
 * list and clearList empties it. Each ViewHolder handles its own clicks: the avatar and the name
 * ask TwitterPresenter for the user, the row areas open the tweet's permalink in the Twitter app
 * or any viewer, and the message switches between cut and full text. The fields day, time and the
 * counts are scratch values rewritten on every bind.
 */
package com.allelor.sprouter.view.feeds.twitter;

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
import com.allelor.sprouter.view.feeds.twitter.model.TwitterModel;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TwitterAdpater extends RecyclerView.Adapter<TwitterAdpater.ViewHolder> {
    Context context;
    TwitterPresenter presenter;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives. setTwitterdata swaps the
     * reference, so clearList empties whichever list was passed in last.
     */
    List<TwitterModel> response = new ArrayList<>();
    Activity activity;

    /**
     * Per-bind scratch values shared by all rows; they hold meaning only during the current
     * onBindViewHolder call.
     */
    String day, time, retweetCount, favCount;

    public TwitterAdpater(Context context, TwitterPresenter presenter, Activity activity) {
        this.context = context;
        this.presenter = presenter;
        this.activity=activity;
    }

    //adapter
    @NonNull
    @Override
    public TwitterAdpater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.twitter_main_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TwitterAdpater.ViewHolder holder, int position) {

        TwitterModel model = response.get(position);

        // formateDate

        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();

        Date covertedTimeStamp = null;
        try {
            // created_at must match "yyyy-MM-dd HH:mm:ss" and is read in the device's default time
            // zone. If parsing fails, the date field shows blank.
            covertedTimeStamp = formatter.parse(model.getCreated_at());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        day = "";
        if (covertedTimeStamp != null) {
            Timestamp timestamp = new Timestamp(covertedTimeStamp.getTime());
            calendar.setTimeInMillis(timestamp.getTime());
            day = checkDate(timestamp.getTime());
            time = formatTime(timestamp.getTime());
        }
        // Abbreviated through numberCalculation, so 15300 becomes "15.3 K".
        retweetCount = numberCalculation(model.getRetweet_count());
        favCount = numberCalculation(model.getFavorite_count());


        holder.tvDate.setText(day);

        holder.tvUsername.setText(model.getUser());
        holder.tvUsername.setTypeface(holder.tvUsername.getTypeface(), Typeface.BOLD);

        // a recycled holder starts collapsed again
        holder.isTextExpand = false;
        if (model.getMessage() == null) {
            holder.tvDesp.setVisibility(View.GONE);
        } else {
            // Only tweets with media get clickable, shortened text. For example, a 150-character
            // message shows its first 100 characters, then "..." and a coloured "see more" that
            // the click handler expands. Text-only tweets show in full and are not clickable.
            if (!model.getMedias().isEmpty()) {
                holder.tvDesp.setClickable(true);
                holder.tvDesp.setText(model.getMessage());
                String twitterText = model.getMessage();
                if (model.getMessage().length() > 100) {
                    // Escaping stops characters such as < or & in the tweet from being read as
                    // markup by fromHtml.
                    String section = Html.escapeHtml(twitterText.substring(0, 100)) + "...";
                    holder.tvDesp.setText(Html.fromHtml(section + "<font color='#cfe731'>see more</font>"));
                } else {
                    holder.tvDesp.setText(model.getMessage());
                }
                holder.tvDesp.setVisibility(View.VISIBLE);
            } else {
                holder.tvDesp.setClickable(false);
                holder.tvDesp.setText(model.getMessage());
                holder.tvDesp.setVisibility(View.VISIBLE);

            }

        }
        // The location row depends on the place id but shows the place name, and it is hidden
        // again on a recycled holder when there is no place.
        if (model.getPlace_id() != null) {
            holder.tvLocation.setText(model.getPlace_name());
            holder.layoutLocation.setVisibility(View.VISIBLE);
        } else {
            holder.layoutLocation.setVisibility(View.GONE);
        }


        holder.tvFav.setText(favCount);
        holder.tvTwitterName.setText(model.getScreen_name());
        holder.tvRetweet.setText(retweetCount);

        // Loads the avatar, shows the placeholder while loading and on error, and crops the image
        // into a circle.
        Picasso.get().load(model.getAvatar())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(new CircleTransform())
                .into(holder.ivProfile);

        // One media item uses one vertical column, three use two horizontal rows, and two or four
        // or more use two vertical columns. Each bind creates a fresh nested adapter with the
        // permalink.
        if (model.getMedias().size() > 0) {
            // image place
            if (model.getMedias().size() == 1) {

                holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

            } else if (model.getMedias().size() == 3) {
                holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
            } else {
                holder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            }
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.recyclerView.setAdapter(new ViewRecyclerAdapter(context, model.getMedias(), model.getPermalink(),activity));

        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }


    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setTwitterdata(List<TwitterModel> response) {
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

        TextView tvUsername, tvTwitterName, tvDesp, tvRetweet, tvFav, tvDate, tvLocation;
        ImageView ivProfile, ivLocation;
        /**
         * This belongs to the holder, not the item. onBindViewHolder resets it.
         */
        boolean isTextExpand = false;
        Uri uri = null;
        public RecyclerView recyclerView;
        public CirclePageIndicator indicator;
        RelativeLayout relativeLayout;
        LinearLayout rowLayout;
        LinearLayout layoutLocation;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvUsername = itemView.findViewById(R.id.tv_name_twitter);
            tvTwitterName = itemView.findViewById(R.id.tv_twitter_acc);
            tvDesp = itemView.findViewById(R.id.tv_desp_twitter);
            ivProfile = itemView.findViewById(R.id.iv_profile_twitter);
            tvRetweet = itemView.findViewById(R.id.tv_retweet);
            tvFav = itemView.findViewById(R.id.tv_fav);
            tvDate = itemView.findViewById(R.id.tv_date);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
            relativeLayout = itemView.findViewById(R.id.xrelative_twitter);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.main_constraintLayout);
            tvLocation = itemView.findViewById(R.id.tv_location);
            ivLocation = itemView.findViewById(R.id.iv_location);
            layoutLocation = itemView.findViewById(R.id.layout_location);


            relativeLayout.setOnClickListener(this::onClick);
            tvDesp.setOnClickListener(this::onClick);
            ivProfile.setOnClickListener(this::onClick);
            tvUsername.setOnClickListener(this::onClick);
            rowLayout.setOnClickListener(this::onClick);




                // A default grid is set when the holder is created and stays hidden.
                // onBindViewHolder replaces the layout manager and shows the grid whenever the
                // tweet has media, and it keeps up to 20 off-screen media views cached.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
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
            // NO_POSITION occurs while the holder is being removed or rebound. Returning early
            // avoids calling response.get(-1).
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {

                case R.id.iv_profile_twitter:
                case R.id.tv_name_twitter: {

                    // Avatar and name share this case. True makes the presenter open the profile
                    // when its user event arrives.
                    presenter.getUserByID(response.get(getAdapterPosition()).getUuid(), true);
                }

                break;


                case R.id.xrelative_twitter:
                case R.id.linear_end:
                case R.id.main_constraintLayout:
                    uri = Uri.parse(response.get(getAdapterPosition()).getPermalink());
                    // First tries the Twitter app package. If startActivity throws, for example
                    // when the app is missing, the same URI is sent without a package so any
                    // viewer can open it. NEW_TASK lets a non-Activity context start it.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.twitter.android");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;


                case R.id.tv_desp_twitter:
                    uri = Uri.parse(response.get(getAdapterPosition()).getPermalink());
                    // expand long text, otherwise open the tweet
                    if (!isTextExpand) {
                        if (response.get(getAdapterPosition()).getMessage().length() > 100) {
                            tvDesp.setMaxLines(Integer.MAX_VALUE);
                            tvDesp.setText(response.get(getAdapterPosition()).getMessage());
                            isTextExpand = true;

                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setPackage("com.twitter.android");
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }

                        }
                    } else {
                        String section = Html.escapeHtml(response.get(getAdapterPosition()).getMessage().substring(0, 100)) + "...";
                        tvDesp.setText(Html.fromHtml(section + "<font color='#cfe731'>see more</font>"));
                        isTextExpand = false;
                    }
                    break;


            }
        }
    }


    //formating retweet and favorite counts
    @SuppressLint("DefaultLocale")
    private String numberCalculation(int count) {
        // Counts below 1000, negatives included, print as-is. Otherwise exp is the whole number of
        // thousands: 2,500,000 gives log ratio 2.13, so exp is 2, and 2500000 divided by 1000
        // squared gives "2.5 M", where exp minus 1 picks the suffix letter.
        if (count < 1000) {
            return "" + count;
        } else {
            int exp = (int) (Math.log(count) / Math.log(1000));
            return String.format("%.1f %c", count / Math.pow(1000, exp), "KMGTPE".charAt(exp - 1));
        }
    }


    //time format
    private String formatTime(long time) {
        // Follows the device setting, so 14:05 prints as "14:05" in 24-hour mode or "02:05 PM"
        // otherwise.
        Boolean is24 = DateFormat.is24HourFormat(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = is24 ? new SimpleDateFormat("HH:mm") : new SimpleDateFormat("hh:mm a");
        return simpleDateFormat.format(date);
    }

    //date format
    public String checkDate(long time) {
        // Only calendar fields are compared, not elapsed time. A tweet from the 31st viewed on the
        // 1st of the next month fails the month test and shows a date rather than "Yesterday".
        Calendar now = Calendar.getInstance();
        Calendar checkTime = Calendar.getInstance();
        checkTime.setTimeInMillis(time);
        if (checkTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            if (checkTime.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                if (now.get(Calendar.DAY_OF_MONTH) == checkTime.get(Calendar.DAY_OF_MONTH)) {
                    return "Today";
                } else if (now.get(Calendar.DAY_OF_MONTH) - checkTime.get(Calendar.DAY_OF_MONTH) == 1) {
                    return "Yesterday";


                } else {
                    return DateFormat.format("MMM dd, yyyy", checkTime).toString();
                }
            } else {
                return DateFormat.format("MMM dd, yyyyy", checkTime).toString();
            }
        } else {
            return DateFormat.format("MMM dd, yyyy", checkTime).toString();
        }
    }

}
