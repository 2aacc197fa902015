/*
 * Binds each InstagramModel to a feed row: a day label, user and account names, a circular avatar,
 * a caption cut to 100 characters with a see-more link, and a horizontal snap-paging media
 * carousel backed by ViewRecyclerAdapter. setInstagramdata replaces the whole list and clearList
 * empties it, and both then refresh every row. Taps reach ViewHolder.onClick. The name or avatar
 * asks the presenter to load that user, and the row opens the post permalink. The caption either
 * toggles between short and full text or, when it is short, opens the post.
 */
package com.allelor.sprouter.view.feeds.instagram;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.R;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.feeds.instagram.model.InstagramModel;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InstagramAdapter extends RecyclerView.Adapter<InstagramAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount and clearList work before any data arrives.
     * setInstagramdata then stores the caller's list object itself, so clearList empties that same
     * list.
     */
    List<InstagramModel> response = new ArrayList<>();
    Context context;
    String time;
    /**
     * Scratch values shared by every row; day is rewritten on each bind before it is shown, so it
     * holds no per-row state between binds.
     */
    String day;


    InstagramPresenter presenter;

    public InstagramAdapter(Context context, InstagramPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setInstagramdata(List<InstagramModel> response) {
        this.response = response;
        notifyDataSetChanged();
    }

    public void clearList() {
        response.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.instagram_main_layout, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        InstagramModel model = response.get(position);
        String dateStr = model.getCreated_at();

        SimpleDateFormat formatter;
        // Parses created_at in the device's default time zone. A string in another shape throws
        // ParseException, the stack trace is printed and date stays null, so the row shows an
        // empty day label instead of failing the bind.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        Calendar calendar = Calendar.getInstance();

        try {
            date = formatter.parse(dateStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
        Timestamp l = new Timestamp(date.getTime());

        calendar.setTimeInMillis(l.getTime());

        // checkDate turns the millisecond value into Today, Yesterday or an abbreviated month, day
        // and year label.
        day = checkDate(l.getTime());
        time = formatTime(l.getTime());
        } else {
            day = "";
        }
        holder.tvDate.setText(day);
        holder.tvUsername.setText(model.getUser());
        holder.tvUsername.setTypeface(holder.tvUsername.getTypeface(), Typeface.BOLD);

        // a recycled holder starts collapsed again
        holder.isTextExpand = false;
        // A null caption hides the caption view so a recycled row cannot keep showing the previous
        // post's text.
        if (model.getMessage() == null) {
            holder.tvDesp.setVisibility(View.GONE);
        } else {
            holder.tvDesp.setText(model.getMessage());
            String text = model.getMessage();
            // A 150-character caption shows characters 0 to 99, then "..." and a coloured see more
            // link; a caption of exactly 100 characters is shown in full.
            if (model.getMessage().length() > 100) {
                text = Html.escapeHtml(text.substring(0, 100)) + "...";
                // The caption text is escaped, so Html.fromHtml interprets only the added markup.
                holder.tvDesp.setText(Html.fromHtml(text + "<font color='#cfe731'>see more</font>"));
            } else {
                holder.tvDesp.setText(model.getMessage());
            }

            holder.tvDesp.setVisibility(View.VISIBLE);
        }
        holder.tvInstagramName.setText(model.getAccount_name());

        Picasso.get()
                .load(model.getAvatar())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(new CircleTransform())
                .into(holder.ivProfile);

        // Each bind creates a new ViewRecyclerAdapter for this post's media and permalink; a post
        // without media hides the carousel, undoing a visible one left on a recycled holder.
        if (model.getMedias().size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.recyclerView.setAdapter(new ViewRecyclerAdapter(context, model.getMedias(), model.getPermalink()));

        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return response.size();
    }

    /**
     * isTextExpand belongs to the holder, not the post; onBindViewHolder resets it when rows are
     * recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        Uri uri = null;
        LinearLayout rowLayout;
        TextView tvUsername, tvDesp, tvInstagramName, tvDate;
        public RecyclerView recyclerView;
        ImageView ivProfile;
        RelativeLayout relativeLayout;
        boolean isTextExpand = false;

        public ViewHolder(View v) {
            super(v);
            tvUsername = v.findViewById(R.id.tv_name_instagram);
            tvInstagramName = v.findViewById(R.id.tv_instagram_acc);
            tvDesp = v.findViewById(R.id.tv_desp_instagram);
            ivProfile = v.findViewById(R.id.iv_profile_instagram);
            tvDate = v.findViewById(R.id.tv_date);
            recyclerView = v.findViewById(R.id.recyclerview);
            relativeLayout = v.findViewById(R.id.xrelative_instagram);
            rowLayout = v.findViewById(R.id.main_constraintLayout);

            // All five tappable views route to the single onClick below, which tells them apart by
            // view id.
            relativeLayout.setOnClickListener(this::onClick);
            tvDesp.setOnClickListener(this::onClick);
            ivProfile.setOnClickListener(this::onClick);
            tvUsername.setOnClickListener(this::onClick);
            rowLayout.setOnClickListener(this::onClick);


            // Sets up the carousel once per holder: horizontal scrolling, no overscroll effect, a
            // page indicator from LinePagerIndicatorDecoration, and a PagerSnapHelper so each
            // fling settles on a single media item; it stays hidden until a bind finds media.
            recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.addItemDecoration(new LinePagerIndicatorDecoration());
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
            recyclerView.setVisibility(View.GONE);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while a row is being removed or awaiting
            // layout, and indexing response with it would throw, so such taps are ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_name_instagram:
                case R.id.iv_profile_instagram:
                    // Passing true sets the presenter's isVisible flag, so its GetUserByIDEvent
                    // handler opens the profile when the lookup returns.
                    presenter.getUserByID(response.get(getAdapterPosition()).getUuid(), true);
                    break;

                case R.id.xrelative_instagram:
                case R.id.main_constraintLayout:
                    uri = Uri.parse(response.get(getAdapterPosition()).getPermalink());

                    try {
                        // prefer the Instagram app, fall back to any handler
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context
                        // is not an activity; with the package set, a missing Instagram app makes
                        // startActivity throw, which sends control to the catch.
                        intent.setPackage("com.instagram.android");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;

                case R.id.tv_desp_instagram:
                    uri = Uri.parse(response.get(getAdapterPosition()).getPermalink());

                    // Caption taps per holder work like this. A collapsed caption over 100
                    // characters expands to the full text with no line cap. A collapsed caption of
                    // 100 characters or fewer opens the post instead. An expanded caption
                    // collapses back to the 100-character form. isTextExpand becomes true only for
                    // captions over 100 characters, so the substring in the collapse branch always
                    // has 100 characters to take.
                    if (!isTextExpand) {
                        if (response.get(getAdapterPosition()).getMessage().length() > 100) {
                            tvDesp.setMaxLines(Integer.MAX_VALUE);
                            tvDesp.setText(response.get(getAdapterPosition()).getMessage());
                            isTextExpand = true;
                        } else {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setPackage("com.instagram.android");
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    } else {

                        String text = response.get(getAdapterPosition()).getMessage();
                        text = Html.escapeHtml(text.substring(0, 100)) + "...";
                        tvDesp.setText(Html.fromHtml(text + "<font color='#cfe731'>see more</font>"));
                        isTextExpand = false;
                    }


                    break;

            }
        }
    }


    /**
     * Follows the device's 12/24-hour setting; 13:05 comes out as 13:05 in 24-hour mode and as
     * 01:05 PM otherwise.
     */
    private String formatTime(long date) {
        Boolean is24H = android.text.format.DateFormat.is24HourFormat(context);
        String time;

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        Date temp = cal.getTime();

        SimpleDateFormat sdf;

        if (is24H)
            sdf = new SimpleDateFormat("HH:mm");
        else
            sdf = new SimpleDateFormat("hh:mm a");


        time = sdf.format(temp);

        return time;

    }

    /**
     * Compares calendar fields in the default time zone. The same year, month and day gives Today.
     * The same year and month with the day of month one lower gives Yesterday. Anything else falls
     * back to the MMM dd, yyyy pattern. On the 1st, a post from the previous month's last day
     * therefore gets the formatted date, because the month check fails first.
     */
    public String checkDate(long date) {
        Calendar today = Calendar.getInstance();
        Calendar timeToCheck = Calendar.getInstance();
        timeToCheck.setTimeInMillis(date);

        String chatday;

        if (timeToCheck.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            if (timeToCheck.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                if (today.get(Calendar.DAY_OF_MONTH) == timeToCheck.get(Calendar.DAY_OF_MONTH)) {
                    chatday = "Today";
                } else if ((today.get(Calendar.DAY_OF_MONTH) - timeToCheck.get(Calendar.DAY_OF_MONTH)) == 1) {

                    chatday = "Yesterday";
                } else {

                    chatday = android.text.format.DateFormat.format("MMM dd, yyyy", timeToCheck).toString();
                }
            } else {
                chatday = android.text.format.DateFormat.format("MMM dd, yyyy", timeToCheck).toString();
            }
        } else {
            chatday = android.text.format.DateFormat.format("MMM dd, yyyy", timeToCheck).toString();
        }


        return chatday;

    }
}
