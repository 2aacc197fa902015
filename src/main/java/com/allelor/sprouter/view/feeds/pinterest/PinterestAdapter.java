/*
 * Renders Pinterest pins in a RecyclerView. Each bind turns created_at into a day label, shortens
 * the save and comment counts, truncates long messages with a "see more" link, and loads the
 * avatar with Picasso and the pin media with Glide. ViewHolder.onClick routes taps by view id:
 * profile taps go to the presenter, the media opens MediaActivity, the row opens the pin's
 * permalink, and the description toggles between collapsed and expanded. The expansion flag lives
 * on the holder and is reset on every bind, so it never leaks between items.
 */
package com.allelor.sprouter.view.feeds.pinterest;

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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.feeds.pinterest.model.pinterestModel;
import com.allelor.sprouter.view.media.MediaActivity;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PinterestAdapter extends RecyclerView.Adapter<PinterestAdapter.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before setPinterestdata is first called.
     */
    List<pinterestModel> response = new ArrayList<>();
    Context context;
    /**
     * Scratch fields overwritten on every bind; they hold no state from one item to the next.
     */
    String day, time;
    String savesCount, commentCount;
    PinterestPresenter presenter;

    public PinterestAdapter(Context context, PinterestPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Keeps the caller's list by reference, so clearList empties that same list object; both calls
     * redraw every row.
     */
    public void setPinterestdata(List<pinterestModel> response) {
        this.response = response;
        notifyDataSetChanged();
    }

    public void clearList() {
        response.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pinterest_main_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final pinterestModel pojo = response.get(position);


        // Date format implementation
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        Date date = null;
        try {
            // created_at must match "yyyy-MM-dd HH:mm:ss" and is read in the device's default time
            // zone.
            date = sdf.parse(pojo.getCreated_at());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Timestamp timeStamp = new Timestamp(date.getTime());
        cal.setTimeInMillis(timeStamp.getTime());
        // day is what the row shows; checkDate explains how the label is chosen.
        day = checkDate(timeStamp.getTime());
        time = formatTime(timeStamp.getTime());

        // Set Number formatting
        savesCount = numberCalculation(pojo.getSaves_count());
        // numberCalculation shortens counts of 1000 and up, so 1500 shows as "1.5 K".
        commentCount = numberCalculation(pojo.getComments_count());

        holder.tvDate.setText(day);
        holder.tvUsername.setText(pojo.getUser());
        holder.tvPinterestName.setText(pojo.getBoard_name());
        holder.tvUsername.setTypeface(holder.tvUsername.getTypeface(), Typeface.BOLD);

        // a recycled holder starts collapsed again
        holder.isTextExpand = false;
        String text;
        // An empty message hides the description. The other branch sets VISIBLE again because a
        // recycled holder may have been hidden.
        if (pojo.getMessage().isEmpty()) {
            holder.tvDesp.setVisibility(View.GONE);
        } else {
            holder.tvDesp.setText(pojo.getMessage());
            text = pojo.getMessage();
            // Over 100 chars, only the first 100 are shown, followed by "..." and a colored "see
            // more". That slice is HTML-escaped so characters such as < or & in the message
            // display literally through fromHtml. A 150-char message thus shows chars 0–99 plus
            // the link.
            if (pojo.getMessage().length() > 100) {
                text = Html.escapeHtml(text.substring(0, 100)) + "...";
                holder.tvDesp.setText(
                        Html.fromHtml(
                                text + "<font color='#cfe731'>see more</font>"));
            } else {
                holder.tvDesp.setText(pojo.getMessage());
            }
            holder.tvDesp.setVisibility(View.VISIBLE);
        }
        holder.tvComment.setText(commentCount);
        holder.tvSave.setText(savesCount);

        // The avatar is clipped to a circle, and the same placeholder is used while loading and on
        // error.
        Picasso
                .get()
                .load(pojo.getAvatar())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(new CircleTransform())
                .into(holder.ivProfile);

        // getMedias is a single URL string, the same one onClick checks for an mp4 suffix.
        Glide.with(context)
                .load(pojo.getMedias())
                .placeholder(R.drawable.progress_animation)
                .into(holder.ivImage);


    }

    @Override
    public int getItemCount() {
        return response.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvUsername, tvPinterestName, tvDate, tvDesp, tvSave, tvComment;
        ImageView ivProfile, ivImage;
        FrameLayout layoutMedia;
        RelativeLayout relativeLayout;
        LinearLayout rowLayout;
        /**
         * Set only by description taps; true means the full message is showing.
         */
        boolean isTextExpand = false;
        Uri uri = null;

        public ViewHolder(View itemView) {
            super(itemView);

            tvUsername = itemView.findViewById(R.id.tv_name);
            tvPinterestName = itemView.findViewById(R.id.tv_pinterest_acc);
            tvDesp = itemView.findViewById(R.id.tv_desp);
            ivProfile = itemView.findViewById(R.id.iv_profile);
            tvComment = itemView.findViewById(R.id.tv_comment);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvSave = itemView.findViewById(R.id.tv_saves);
            ivImage = itemView.findViewById(R.id.iv_image);
            layoutMedia = itemView.findViewById(R.id.layout_media);
            rowLayout = itemView.findViewById(R.id.main_constraintLayout);
            relativeLayout = itemView.findViewById(R.id.xrelative);

            // All clickable views share one onClick that switches on the view id. tvDesp has its
            // own listener, so a tap on the text isn't handled as a row tap.
            relativeLayout.setOnClickListener(this::onClick);

            tvDesp.setOnClickListener(this::onClick);

            ivProfile.setOnClickListener(this::onClick);

            layoutMedia.setOnClickListener(this::onClick);

            tvUsername.setOnClickListener(this::onClick);

            rowLayout.setOnClickListener(this::onClick);

        }

        @Override
        public void onClick(View view) {
            // A holder whose item was removed or not yet laid out has no position, and indexing
            // response with -1 would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_profile:
                case R.id.tv_name:
                    // Avatar and name taps both pass the pin's uuid to the presenter.
                    presenter.getUserByID(response.get(getAdapterPosition()).getUuid(), true);
                    break;
                case R.id.layout_media:
                    Intent intent = new Intent(context, MediaActivity.class);
                    // Only the ".mp4" and ".MP4" suffixes count as video here; every other URL
                    // opens under "image".
                    if (response.get(getAdapterPosition()).getMedias().endsWith(".mp4")
                            || response.get(getAdapterPosition()).getMedias().endsWith(".MP4")) {
                        intent.putExtra("video", response.get(getAdapterPosition()).getMedias());
                    } else {
                        intent = new Intent(context, MediaActivity.class);
                        intent.putExtra("image", response.get(getAdapterPosition()).getMedias());
                    }
                    context.startActivity(intent);
                    break;
                case R.id.main_constraintLayout:
                case R.id.xrelative:
                    // setPackage limits the intent to the Pinterest app. If startActivity throws,
                    // for example ActivityNotFoundException when that app is absent, the catch
                    // resends the same URI without a package so any handler can open it.
                    // FLAG_ACTIVITY_NEW_TASK lets the launch work from a Context that isn't an
                    // Activity.
                    uri = Uri.parse(response.get(getAdapterPosition()).getPermalink());
                    try {
                        Intent socialIntent = new Intent(Intent.ACTION_VIEW, uri);
                        socialIntent.setPackage("com.pinterest");
                        socialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(socialIntent);
                    } catch (Exception ex) {
                        Intent socialIntent = new Intent(Intent.ACTION_VIEW, uri);
                        socialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(socialIntent);
                    }
                    break;
                case R.id.tv_desp:
                    uri = Uri.parse(response.get(getAdapterPosition()).getPermalink());

                    // A tap on a collapsed message over 100 chars expands it to the full text. A
                    // tap on a collapsed short message opens the permalink, as a row tap does. A
                    // tap on an expanded message collapses it again.
                    if (!isTextExpand) {
                        if (response.get(getAdapterPosition()).getMessage().length() > 100) {
                            tvDesp.setMaxLines(Integer.MAX_VALUE);
                            tvDesp.setText(response.get(getAdapterPosition()).getMessage());
                            isTextExpand = true;
                        } else {
                            try {
                                Intent socialIntent = new Intent(Intent.ACTION_VIEW, uri);
                                socialIntent.setPackage("com.pinterest");
                                socialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(socialIntent);
                            } catch (Exception ex) {
                                Intent socialIntent = new Intent(Intent.ACTION_VIEW, uri);
                                socialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(socialIntent);
                            }
                        }
                    } else {
                        // Rebuilds the same truncated HTML as onBindViewHolder, so the collapsed
                        // form looks identical whether it came from a bind or a second tap.
                        String text = Html.escapeHtml(response.get(getAdapterPosition()).getMessage().substring(0, 100)) + "...";
                        tvDesp.setText(
                                Html.fromHtml(
                                        text + "<font color='#cfe731'>see more</font>"));
                        isTextExpand = false;
                    }
                    break;
            }
        }
    }

    /**
     * Below 1000 the count is printed as is. Otherwise exp is the whole power of 1000 below the
     * count and picks the suffix. 1500 gives log(1500)/log(1000) ≈ 1.06, so exp is 1, 1500/1000 =
     * 1.5 and the result is "1.5 K". 2,500,000 gives exp 2 and "2.5 M". %.1f follows the default
     * locale, so the decimal mark may be a comma.
     */
    private String numberCalculation(int getCount) {
        String calculatedCount;
        if (getCount < 1000) {
            calculatedCount = "" + getCount;
        } else {
            int exp = (int) (Math.log(getCount) / Math.log(1000));
            calculatedCount = String.format("%.1f %c", getCount / Math.pow(1000, exp),
                    "KMGTPE".charAt(exp - 1));
        }
        return calculatedCount;
    }

    /**
     * Chooses "HH:mm" or "hh:mm a" from the device's 24-hour setting, in the default time zone, so
     * 15:05 shows as "15:05" or, in an English locale, "03:05 PM".
     */
    private String formatTime(long timestamp) {
        String time;
        String DATE_FORMAT_24 = "HH:mm";
        String DATE_FORMAT_12 = "hh:mm a";
        Boolean Is24Hour = DateFormat.is24HourFormat(this.context);
        SimpleDateFormat formatter;
        if (Is24Hour) {
            formatter = new SimpleDateFormat(DATE_FORMAT_24);
        } else {
            formatter = new SimpleDateFormat(DATE_FORMAT_12);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        Date currenTimeZone = calendar.getTime();
        time = formatter.format(currenTimeZone);

        return time;
    }

    /**
     * Returns "Today" for the same calendar date and "Yesterday" when the day of month is one less
     * within the same year and month. Anything else gets "MMM dd, yyyy", including a post from the
     * last day of the previous month. On the 10th, a post from the 9th shows "Yesterday" and one
     * from the 8th shows its full date.
     */
    public String checkDate(long timeStamp) {
        String finalDate;

        Calendar smsTime = Calendar.getInstance();
        smsTime.setTimeInMillis(timeStamp);

        Calendar now = Calendar.getInstance();
        if (smsTime.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || smsTime.get(Calendar.MONTH) != now.get(Calendar.MONTH)) {
            finalDate = DateFormat.format("MMM dd, yyyy", smsTime).toString();
        } else if (now.get(Calendar.DATE) == smsTime.get(Calendar.DATE)) {
            finalDate = "Today";
        } else if (now.get(Calendar.DATE) - smsTime.get(Calendar.DATE) == 1) {
            finalDate = "Yesterday";
        } else {
            finalDate = DateFormat.format("MMM dd, yyyy", smsTime).toString();
        }
        return finalDate;
    }
}
