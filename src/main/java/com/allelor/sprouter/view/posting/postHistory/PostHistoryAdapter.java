/*
 * Renders a list of post records in a RecyclerView: author name and avatar, optional location, a
 * relative posted date, the message text, a horizontal snapping pager of media, and, for the
 * "mine" type, one success or error icon per social network. setValue must run before the first
 * bind, because onBindViewHolder dereferences type for every row. Each bind first hides every
 * optional view through hideAllView and then shows only what the record has data for. This keeps
 * recycled holders from carrying content over from another post. Tapping a network container shows
 * that network's status in a toast, while the option icon opens a bottom-sheet dialog whose delete
 * button forwards the post id and row position to IPostHistoryView.deletePost; updateList removes
 * a row by position and notifies the adapter.
 */
package com.allelor.sprouter.view.posting.postHistory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.NetworkStatus;
import com.allelor.sprouter.data.model.PostUpdateResponse;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.NetworkUtils;
import com.allelor.sprouter.view.feeds.instagram.LinePagerIndicatorDecoration;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Every row uses the single inner ViewHolder type, and all rows share the same layout.
 */
public class PostHistoryAdapter extends RecyclerView.Adapter<PostHistoryAdapter.ViewHolder> {

    /**
     * setValue assigns the caller's list by reference rather than copying it, so the removal in
     * updateList also shrinks the list the caller holds.
     */
    public List<PostUpdateResponse> postStoreResponsesList = new ArrayList<PostUpdateResponse>();
PostHistoryFragment postHistoryFragment;
    String day;
    /**
     * Selects the rendering branch. "mine" shows the option menu, the stored user's avatar and the
     * network icons. "user" shows the profile passed to setValue. Any other non-null value gets
     * only a placeholder avatar.
     */
    String type;
    /**
     * Read only in the "user" branches, where it must be non-null or the bind throws.
     */
    User user;
    private Context context;
    private int NUM_PAGES = 0;
    Activity activity;
    IPostHistoryView iPostHistoryView;
    private final User roomUser = SprouterApplication.roomDatabase.userHolderDao().getUserData();

    /**
     * context supplies resources and toast text, activity scopes the Glide requests, and the view
     * receives confirmed delete requests.
     */
    public PostHistoryAdapter(Context context, Activity activity, IPostHistoryView postHistoryFragment) {
        this.context = context;
        this.activity = activity;
        this.iPostHistoryView=postHistoryFragment;
    }

    /**
     * Swaps in a new list, type and user, then redraws every row, because no per-item change
     * information is available.
     */
    public void setValue(List<PostUpdateResponse> list, String type, User user) {

        this.postStoreResponsesList = list;
        this.type = type;
        this.user = user;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_feed_mainlayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PostUpdateResponse scheduledPostStoreResponses = postStoreResponsesList.get(position);
        // Must run before anything is shown, because a recycled holder may still have another
        // post's location, media or network icons visible.
        hideAllView(holder);

        // Own posts expose the option menu used for deletion, and the display name comes from the
        // local database on each bind.
        if (type.equals("mine")) {
            holder.ivOptionMenu.setVisibility(View.VISIBLE);
            holder.tvUserName.setText(SprouterApplication.roomDatabase.userHolderDao().getUserData().getFullName());
            String avatarUrl = roomUser.getAvatar();
        } else if (type.equals("user")) {
            holder.ivOptionMenu.setVisibility(View.GONE);
            holder.tvUserName.setText(user.getFullName());
            String avatarUrl = this.user.getAvatar();
        }

// The location row stays hidden for a null or empty address, since hideAllView already set it
// GONE.
if(!TextUtils.isEmpty(scheduledPostStoreResponses.getAddress())){
    holder.tvLocation.setText(scheduledPostStoreResponses.getAddress());
    holder.tvLocation.setVisibility(View.VISIBLE);
}

        // Both Glide branches skip the disk cache and the memory cache, so the avatar is fetched
        // again on every bind instead of showing a cached copy of an old picture.
        if (type.equals("user")) {
            String avatarUrl = user.getAvatar();
            Glide.with(activity)
                    .asBitmap()
                    .load(avatarUrl)
                    .placeholder(R.drawable.placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.ivProfile);
        } else if (type.equals("mine")) {
            // Use the local avatar copy when there is no usable connection
            String avatarUrl = null;
            // The remote avatar URL is used only when both network checks pass. For example,
            // hasNetworkConnection true but isConnected false falls through to the locally stored
            // image path, the same as having no connection at all.
            if (NetworkUtils.hasNetworkConnection(context)){
                if(NetworkUtils.isConnected(context)){
                    avatarUrl = roomUser.getAvatar();
                }else{
                    avatarUrl = roomUser.getLocal_avatar_image();
                }
            }else{
                avatarUrl = roomUser.getLocal_avatar_image();
            }
            Glide.with(activity)
                    .asBitmap()
                    .load(avatarUrl)
                    .placeholder(R.drawable.placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(holder.ivProfile);
        } else {
            // Any type other than "mine" or "user" draws the bundled placeholder, cropped to a
            // circle by Picasso.
            Picasso.get().load(R.drawable.placeholder).transform(new CircleTransform()).into(holder.ivProfile);


        }

        // Posted_on is expected as text such as "yyyy-MM-dd HH:mm:ss". No Locale or TimeZone is
        // set, so it is read in the device's default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();

        Date parsedDate = null;
        // A missing or unparseable posted_on leaves parsedDate null, which keeps the time row
        // hidden.
        try {
            if (scheduledPostStoreResponses.getPosted_on() != null) {
                parsedDate = sdf.parse(scheduledPostStoreResponses.getPosted_on());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parsedDate != null) {
        Timestamp timeStampDate = new Timestamp(parsedDate.getTime());

        cal.setTimeInMillis(timeStampDate.getTime());


        // The shared day field is overwritten on every bind; only its value for this row is put
        // into tvTime.
        day = checkDate(timeStampDate.getTime());

        holder.tvTime.setVisibility(View.VISIBLE);
        holder.tvTime.setText(day);
        }

        if (scheduledPostStoreResponses.getMessage() != null) {
            holder.tvMessage.setVisibility(View.VISIBLE);
            // After trimming, a run of two or more line breaks, including spaces around them,
            // becomes one line break. For example "Hi \n\n  there" becomes "Hi\nthere", while a
            // single "\n" is left unchanged.
            holder.tvMessage.setText(scheduledPostStoreResponses.getMessage().trim().replaceAll("( *\n *){2,}", "\n"));
        }

        // getMediaList must return non-null. Each bind builds a fresh ViewRecyclerAdapter for this
        // post's media, so no adapter state carries over from the holder's previous post.
        if (scheduledPostStoreResponses.getMediaList().size() > 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.recyclerView.setClipToOutline(true);
            }
            holder.recyclerView.setAdapter(new ViewRecyclerAdapter(context, scheduledPostStoreResponses.getMediaList()));
        }


        // Network icons appear only for own posts. Each status makes its container visible and
        // picks ic_success when the status is exactly "sent", and ic_error for any other value.
        // Slugs outside the five listed leave no icon, and if a slug repeats, the last status
        // wins.
        if (type.equals("mine") && scheduledPostStoreResponses.getNetworksList().size() > 0) {
            for (NetworkStatus status : scheduledPostStoreResponses.getNetworksList()) {
                // getSlug and getStatus are compared with equals on the returned value, so both
                // must be non-null.
                if (status.getSlug().equals("facebook")) {

                    holder.facebook_container.setVisibility(View.VISIBLE);
                    holder.ivFacebook.setVisibility(View.VISIBLE);
                    holder.ivFacebookError.setVisibility(View.VISIBLE);
                    if (status.getStatus().equals("sent")) {
                        holder.ivFacebookError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_success));
                    } else {
                        holder.ivFacebookError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_error));
                    }


                } else if (status.getSlug().equals("twitter")) {
                    holder.twitter_container.setVisibility(View.VISIBLE);
                    holder.ivTwitter.setVisibility(View.VISIBLE);
                    holder.ivTwitterError.setVisibility(View.VISIBLE);

                    if (status.getStatus().equals("sent")) {
                        holder.ivTwitterError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_success));
                    } else {
                        holder.ivTwitterError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_error));
                    }
                } else if (status.getSlug().equals("linkedin")) {
                    holder.linkedin_container.setVisibility(View.VISIBLE);
                    holder.ivLinkedIn.setVisibility(View.VISIBLE);
                    holder.ivLinkedInError.setVisibility(View.VISIBLE);

                    if (status.getStatus().equals("sent")) {
                        holder.ivLinkedInError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_success));
                    } else {
                        holder.ivLinkedInError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_error));
                    }
                } else if (status.getSlug().equals("instagram")) {
                    holder.instagram_container.setVisibility(View.VISIBLE);
                    holder.ivInstagram.setVisibility(View.VISIBLE);
                    holder.ivInstagramError.setVisibility(View.VISIBLE);

                    if (status.getStatus().equals("sent")) {
                        holder.ivInstagramError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_success));
                    } else {
                        holder.ivInstagramError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_error));
                    }
                } else if (status.getSlug().equals("pinterest")) {
                    holder.pinterest_container.setVisibility(View.VISIBLE);
                    holder.ivPinterest.setVisibility(View.VISIBLE);
                    holder.ivPinterestError.setVisibility(View.VISIBLE);

                    if (status.getStatus().equals("sent")) {
                        holder.ivPinterestError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_success));
                    } else {
                        holder.ivPinterestError.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.ic_error));
                    }
                }


            }
        }


    }

    /**
     * Formats a time following the device's 12/24-hour setting. For example 14:05 becomes "14:05"
     * with the 24-hour setting and "02:05 PM" (the marker depends on the default locale) without
     * it.
     */
    private String timeFormat(Date thisTime) {
        boolean deviceDateFormat = android.text.format.DateFormat.is24HourFormat(context);
        SimpleDateFormat newDateFormat;
        if (deviceDateFormat) {
            newDateFormat = new SimpleDateFormat("HH:mm");
        } else {
            newDateFormat = new SimpleDateFormat("hh:mm a");
        }
        return newDateFormat.format(thisTime);
    }

    /**
     * Every view that onBindViewHolder may show is hidden here. Any new optional view must be
     * added to this list, or it will leak between recycled rows.
     */
    private void hideAllView(ViewHolder holder) {
        holder.tvTime.setVisibility(View.GONE);
        holder.tvLocation.setVisibility(View.GONE);
        holder.tvMessage.setVisibility(View.GONE);
        holder.recyclerView.setVisibility(View.GONE);
        holder.ivFacebook.setVisibility(View.GONE);
        holder.ivFacebookError.setVisibility(View.GONE);
        holder.ivTwitter.setVisibility(View.GONE);
        holder.ivTwitterError.setVisibility(View.GONE);
        holder.ivLinkedIn.setVisibility(View.GONE);
        holder.ivLinkedInError.setVisibility(View.GONE);
        holder.ivPinterest.setVisibility(View.GONE);
        holder.ivPinterestError.setVisibility(View.GONE);
        holder.ivInstagram.setVisibility(View.GONE);
        holder.ivInstagramError.setVisibility(View.GONE);
        holder.facebook_container.setVisibility(View.GONE);
        holder.twitter_container.setVisibility(View.GONE);
        holder.linkedin_container.setVisibility(View.GONE);
        holder.instagram_container.setVisibility(View.GONE);
        holder.pinterest_container.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        return this.postStoreResponsesList.size();
    }

    /**
     * position must be inside the list, or remove throws. The range change rebinds rows from
     * position onward, so their holders pick up their shifted adapter positions.
     */
    public void updateList(int position) {
        this.postStoreResponsesList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.postStoreResponsesList.size());
    }

    /**
     * Looks up all child views once per holder and acts as the click listener for the five network
     * containers and the option icon.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvLinkedIn, tvPinterest, tvTwitter;
        public ImageView ivProfile, ivFacebook, ivTwitter, ivLinkedIn, ivPinterest, ivInstagram, ivOptionMenu;
        public TextView tvMessage, tvTime, tvUserName,tvLocation;
        public RecyclerView recyclerView;
        public ImageView ivFacebookError, ivTwitterError, ivLinkedInError, ivPinterestError, ivInstagramError;
        public ConstraintLayout facebook_container, twitter_container, linkedin_container, instagram_container, pinterest_container;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProfile = (ImageView) itemView.findViewById(R.id.iv_profile);
            tvMessage = (TextView) itemView.findViewById(R.id.tvMessage);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvLocation=(TextView) itemView.findViewById(R.id.tv_location);
            ivFacebook = (ImageView) itemView.findViewById(R.id.iv_facebook);
            ivTwitter = (ImageView) itemView.findViewById(R.id.iv_twitter);
            ivLinkedIn = (ImageView) itemView.findViewById(R.id.iv_linkedin);
            ivPinterest = (ImageView) itemView.findViewById(R.id.iv_pinterest);
            ivInstagram = (ImageView) itemView.findViewById(R.id.iv_instagram);

            ivFacebookError = (ImageView) itemView.findViewById(R.id.iv_facebook_error);
            ivTwitterError = (ImageView) itemView.findViewById(R.id.iv_twitter_error);
            ivLinkedInError = (ImageView) itemView.findViewById(R.id.iv_linkedin_error);
            ivPinterestError = (ImageView) itemView.findViewById(R.id.iv_pinterest_error);
            ivInstagramError = (ImageView) itemView.findViewById(R.id.iv_instagram_error);

            facebook_container = (ConstraintLayout) itemView.findViewById(R.id.facebook_container);
            twitter_container = (ConstraintLayout) itemView.findViewById(R.id.twitter_container);
            linkedin_container = (ConstraintLayout) itemView.findViewById(R.id.linkedin_container);
            instagram_container = (ConstraintLayout) itemView.findViewById(R.id.instagram_container);
            pinterest_container = (ConstraintLayout) itemView.findViewById(R.id.pinterest_container);

            // The media list scrolls horizontally. PagerSnapHelper settles it on one item at a
            // time, and LinePagerIndicatorDecoration draws its page indicator. It stays hidden
            // until a bind finds media.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Fixed size, a cache of 20 item views and disabled nested scrolling let the inner
            // pager scroll sideways without taking part in the outer list's nested scrolling.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new LinePagerIndicatorDecoration());
            recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                recyclerView.setClipToOutline(true);
            }


            facebook_container.setOnClickListener(this);
            twitter_container.setOnClickListener(this);
            linkedin_container.setOnClickListener(this);
            instagram_container.setOnClickListener(this);
            pinterest_container.setOnClickListener(this);

            ivOptionMenu = (ImageView) itemView.findViewById(R.id.iv_option);
            ivOptionMenu.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            try {


                PostUpdateResponse scheduledPostStoreResponse = postStoreResponsesList.get(getAdapterPosition());

                // Each container scans the post's statuses for its own slug and reacts to the
                // first match only. "sent" gives a success toast; anything else shows the server's
                // error message.
                if (view.getId() == facebook_container.getId()) {
                    for (NetworkStatus status : scheduledPostStoreResponse.getNetworksList()) {
                        if (status.getSlug().equals("facebook")) {
                            if (status.getStatus().equals("sent")) {
                                Toast.makeText(context, "Facebook Post Success ",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                // Building the failure text requires getMessageError and its
                                // message to be non-null; otherwise the catch below makes the tap
                                // silent.
                                Toast.makeText(context, "Failed :" + status.getMessageError().getMessage().toString(),
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                    }
                } else if (view.getId() == twitter_container.getId()) {
                    for (NetworkStatus status : scheduledPostStoreResponse.getNetworksList()) {
                        if (status.getSlug().equals("twitter")) {
                            if (status.getStatus().equals("sent")) {
                                Toast.makeText(context, "Twitter Post Success ",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Failed :" + status.getMessageError().getMessage().toString(),
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                    }

                } else if (view.getId() == linkedin_container.getId()) {
                    for (NetworkStatus status : scheduledPostStoreResponse.getNetworksList()) {
                        if (status.getSlug().equals("linkedin")) {
                            if (status.getStatus().equals("sent")) {
                                Toast.makeText(context, "LinkedIn Post Success ",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Failed :" + status.getMessageError().getMessage().toString(),
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                    }

                } else if (view.getId() == instagram_container.getId()) {
                    for (NetworkStatus status : scheduledPostStoreResponse.getNetworksList()) {
                        if (status.getSlug().equals("instagram")) {
                            if (status.getStatus().equals("sent")) {
                                Toast.makeText(context, "Instagram Post Success ",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Failed :" + status.getMessageError().getMessage().toString(),
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                    }
                } else if (view.getId() == pinterest_container.getId()) {
                    for (NetworkStatus status : scheduledPostStoreResponse.getNetworksList()) {
                        if (status.getSlug().equals("pinterest")) {
                            if (status.getStatus().equals("sent")) {
                                Toast.makeText(context, "Pinterest Post Success ",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Failed :" + status.getMessageError().getMessage().toString(),
                                        Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                    }
                } else if (view.getId() == ivOptionMenu.getId()) {
                    // The id and position are captured now and later passed unchanged to
                    // deletePost from the bottom sheet.
                    int PostId = scheduledPostStoreResponse.getId();
                    openBottomSheet(view, PostId, getAdapterPosition());
                }
            }catch (Exception e){

            }

        }
    }

    /**
     * Labels a timestamp by comparing its calendar year, month and day of month with now. The same
     * day gives "Today". Exactly one day earlier in the same month and year gives "Yesterday".
     * Everything else, including future days and the last day of the previous month, is formatted
     * as "MMM dd, yyyy".
     */
    public String checkDate(long msDate) {
        Calendar cal = Calendar.getInstance();
        Calendar cal1 = Calendar.getInstance();
        String day = "";
        cal1.setTimeInMillis(msDate);


        // Calendar.DATE is the day of the month, so the "Yesterday" check only works inside one
        // month: day 5 against day 4 matches, but day 1 against the previous month's last day does
        // not.
        int currentDate = cal.get(Calendar.DATE);
        int calDate = cal1.get(Calendar.DATE);
        int currentMonth = cal.get(Calendar.MONTH);
        int calMonth = cal1.get(Calendar.MONTH);
        int currentYear = cal.get(Calendar.YEAR);
        int calYear = cal1.get(Calendar.YEAR);


        if (currentYear == calYear) {
            if (currentMonth == calMonth) {
                if (currentDate == calDate) {
                    day = "Today";
                } else if (currentDate - calDate == 1) {
                    day = "Yesterday";
                } else {
                    day = DateFormat.format("MMM dd, yyyy", msDate).toString();
                }
            } else {
                day = DateFormat.format("MMM dd, yyyy", msDate).toString();
            }
        } else {
            day = DateFormat.format("MMM dd, yyyy", msDate).toString();
        }

        return day;
    }


    /**
     * Shows a cancelable, full-width dialog anchored to the bottom of the screen, using the
     * bottom_sheet layout. Delete forwards the captured postId and position and then closes the
     * dialog; Cancel only closes it. If the list changes while the dialog is open, the position is
     * still the one from when it opened.
     */
    private void openBottomSheet(View view, int postId, int position) {

        Context context = view.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = layoutInflater.inflate(R.layout.bottom_sheet, null);
        TextView tvDelete = (TextView) view1.findViewById(R.id.tv_delete);
        TextView tvCancel = (TextView) view1.findViewById(R.id.tv_cancel);

        Dialog mBottomSheetDialog = new Dialog(context, R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view1);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();


        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is notified before the dialog is dismissed, so the delete request goes
                // out even though the sheet then closes.
                iPostHistoryView.deletePost(postId, position);
                mBottomSheetDialog.dismiss();
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });


    }
}
