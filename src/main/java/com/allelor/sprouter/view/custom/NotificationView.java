/*
 * Renders one notification row: the sender's name, a message chosen by the notification type, a
 * relative age such as "3 days ago", the sender's avatar, and accept/reject buttons for incoming
 * follow requests. A caller creates the view and then calls setup with the notification, the
 * presenter and the row's adapter position; setup stores all three and redraws. Taps, long presses
 * and the two delete dialogs pass the stored notification and position back to the presenter to
 * open, accept, reject or remove the notification. A long press first asks for confirmation in a
 * bottom-sheet dialog.
 */
package com.allelor.sprouter.view.custom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.Notification;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.notifications.NotificationsPresenter;
import com.squareup.picasso.Picasso;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//Create a view class for list view
public class NotificationView extends FrameLayout
{
    /**
     * NotificationView_ViewBinding fills these fields during init, and each lookup throws if
     * view_notification lacks the id.
     */
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_text_message)
    TextView textMessage;

    @BindView(R.id.tv_text_date)
    TextView textDate;

    @BindView(R.id.iv_notification)
    ImageView ivNotification;

    @BindView(R.id.tv_accept)
    TextView tvaccept;

    @BindView(R.id.tv_reject)
    TextView tvreject;

    @BindView(R.id.linearlayout_acceptreject)
    LinearLayout linearlayoutacceptreject;

    @BindView(R.id.notification_layout)
    ConstraintLayout notification_layout;

    /**
     * These three are set only by setup and read by the click handlers, so they are still unset
     * until setup has run.
     */
    private Notification notification;
    private NotificationsPresenter presenter;
    private  int adapterPosition;

    /**
     * Only the one-argument constructor assigns ctx, and the toast and showRemoveDialog read it.
     */
    Context ctx;

    public NotificationView(@NonNull Context context)
    {
        super(context);
        // A view created from code has no XML layout params, so the row takes the parent's full
        // width and its content's height.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ctx = context;
        init();
    }

    public NotificationView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        // Inflating with this as root attaches the layout as children and returns this, so bind
        // gets this view as both target and source.
        View view = inflate(getContext(), R.layout.view_notification, this);
        // ButterKnife finds NotificationView_ViewBinding by class name and runs its (target,
        // source) constructor, which fills the @BindView fields and attaches the click handlers.
        ButterKnife.bind(view, this);
    }

    public final void setup(Notification notification, NotificationsPresenter presenter, int adapterPosition)
    {
        this.notification = notification;
        this.presenter = presenter;
        this.adapterPosition = adapterPosition;
        redraw();
    }
    public final void setImageTransitionName(String name)
    {
        // The name lets a shared-element transition match this avatar with a view on another
        // screen.
        ivNotification.setTransitionName(name);
    }

    private void redraw()
    {
        // Html.fromHtml turns markup or entities in the name into styled text instead of showing
        // them literally.
        tvName .setText(Html.fromHtml(notification.getUser().getFullName()));

        // The pattern reads the date and time down to seconds. DateFormat.parse ignores any text
        // after that, and it interprets the result in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date fromDate = null;
        Calendar fromCal = Calendar.getInstance();
        try
        {
            fromDate = sdf.parse(notification.getCreatedAt());

        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        // toDate is the moment of redraw, so the age label is fixed at that time and only changes
        // on the next setup.
        Date toDate = new Date();

        String date = getDateDifferenceInDDMMYYYY(fromDate, toDate);
        Timestamp stamp = new Timestamp(fromDate.getTime());
        fromCal.setTimeInMillis(stamp.getTime());

        // Any type other than these three leaves the message text and the button row as an earlier
        // setup left them.
        switch(notification.getType()) {
            case "follow": {
                textMessage.setText("Followed you on Sprouter ");
                linearlayoutacceptreject.setVisibility(View.GONE);
                break;
            }
            case "follow_request": {
                // A follow_request shows the buttons only when is_request_recieved is true;
                // otherwise it reads like a plain follow.
                if(notification.getUser().is_request_recieved()) {
                    textMessage.setText("Sent a request to follow you ");
                    linearlayoutacceptreject.setVisibility(View.VISIBLE);
                }else {
                    textMessage.setText("Followed you on Sprouter ");
                    linearlayoutacceptreject.setVisibility(View.GONE);
                }
                break;
            }
            case "follow_accept": {
                textMessage.setText("Accepted your follow request ");
                linearlayoutacceptreject.setVisibility(View.GONE);
                break;
            }
        }

        textDate.setText(date);

        // Picasso loads the avatar asynchronously and shows the placeholder while it loads or if
        // the load fails. It applies CircleTransform before setting the image.
        Picasso.get()
                .load(notification.getUser().getAvatar())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(new CircleTransform())
                .into(ivNotification);
    }
    @OnClick(R.id.tv_accept)
    void onAcceptClicked(View view){
        // INVISIBLE hides the buttons but keeps their space, so the row height stays the same
        // while the presenter handles the request.
        linearlayoutacceptreject.setVisibility(INVISIBLE);
        // The request pairs the notification's follower id with the sender's user id, and
        // adapterPosition lets the presenter update the matching list item.
        AcceptFollowRequest acceptFriendRequest=new AcceptFollowRequest(notification.getFollower_id(),notification.getUser().getId());
        presenter.onAcceptFollowRequest(acceptFriendRequest,adapterPosition);
    }
    @OnClick(R.id.notification_layout)
    void onNotificationlayout(View view){
        presenter.onItemClick(notification);
    }
    /**
     * Each reject tap builds this again, so it holds the most recent reject request.
     */
    RejectFollowRequest rejectFriendRequest;
    @OnClick(R.id.tv_reject)
    void onRejectClicked(View view){
        linearlayoutacceptreject.setVisibility(INVISIBLE);
        // Unlike accept, the reject request takes the constant "2" and only the follower id.
        rejectFriendRequest=new RejectFollowRequest("2",notification.getFollower_id());
        presenter.onRejectFollowRequest(rejectFriendRequest,adapterPosition);
    }
    /**
     * Subtracts the two dates field by field, like column subtraction, borrowing days from months
     * and months from years, then reports the largest unit that is not zero.
     */
    public static String getDateDifferenceInDDMMYYYY(Date fromDate, Date toDate)
    {
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();

        from.setTime(fromDate);
        to.setTime(toDate);

            /*
             * Describes how long before toDate fromDate lies, in whole years,
             * months or days, e.g. "2 months ago", "Yesterday" or "Today".
             * */
        int fromYear, toYear;
        int fromMonth, toMonth;
        int fromDay, toDay;
        int yearCarryOver, daysCarryOver;

        // calculate carry over in days
        fromDay = from.get(Calendar.DAY_OF_MONTH);
        toDay = to.get(Calendar.DAY_OF_MONTH);
        // When the from day is later in its month than the to day, a whole month of days is
        // borrowed (the length of from's month), and fromMonth starts at 1 to pay it back.
        if (fromDay > toDay)
        {
            daysCarryOver = from.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else
        {
            daysCarryOver = 0;
        }
        if (daysCarryOver != 0)
        {
            toDay += daysCarryOver;
            fromMonth = 1;
        } else
        {
            fromMonth = 0;
        }
        // Example: from day 20 of a 31-day month to day 5 of the next month. Because 20 > 5, toDay
        // becomes 36, fromMonth starts at 1 and days is 16; the month step then gives 0 months, so
        // the result is "16 days ago".
        int days = toDay - from.get(Calendar.DAY_OF_MONTH);

        // calculate carry over in months
        fromMonth += from.get(Calendar.MONTH);
        toMonth = to.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based. If the borrowed month pushes fromMonth past toMonth, 12
        // months are borrowed from the year. Example: from month index 11 to index 0 of the next
        // year on the same day gives toMonth 12 and months 1; fromYear plus 1 equals toYear, so
        // the result is "1 month ago".
        if (fromMonth > toMonth)
        {
            yearCarryOver = 1;
        } else
        {
            yearCarryOver = 0;
        }

        int months;
        if (yearCarryOver != 0)
        {
            toMonth += 12;
            months = toMonth - fromMonth;
        } else
        {
            months = toMonth - fromMonth;
        }

        // apply the month carry over to the year
        fromYear = from.get(Calendar.YEAR);
        toYear = to.get(Calendar.YEAR);
        fromYear += yearCarryOver;
        int years = toYear - fromYear;
        String date = "";
        // Only the largest nonzero unit is reported, so 1 year 11 months reads "1 year ago", and
        // days appear only when years and months are both zero.
        if (years > 0)
        {
            date = (years == 1) ? (years + " year ago") : (years + " years ago");
        } else if (months > 0)
        {
            date = (months == 1) ? (months + " month ago") : (months + " months ago");

        } else if (days == 0)
        {
            date = "Today";
        } else if (days == 1)
        {
            date = "Yesterday";
        }else {
            date= days+" days ago";
        }
        return date;
    }
    /**
     * Returning true consumes the long press, so onNotificationlayout does not also fire when the
     * finger lifts.
     */
    @OnLongClick(R.id.notification_layout)
    public boolean deleteNotification(){

        // A follow_request whose user has is_request_recieved set only shows a toast and cannot be
        // deleted; every other notification opens the delete bottom sheet.
        if (!notification.getType().equals("follow_request")){
            openBottomSheet(getRootView());
        }else {
            if(notification.getUser().is_request_recieved()) {
                 Toast.makeText(ctx, "Cannot delete this notification", Toast.LENGTH_SHORT).show();
            }else {

                openBottomSheet(getRootView());
            }
        }


        return true;
    }
    /**
     * Asks for confirmation in a light AlertDialog: YES removes the notification through the
     * presenter with its adapter position, and Cancel only closes the dialog.
     */
    public void showRemoveDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        //set title for alert dialog
        builder.setTitle("Delete Notification");
        //set message for alert dialog
        builder.setMessage("Do you want to delete this notification?");

        //performing positive action
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which){
               presenter.removeNotification(notification,adapterPosition);
                dialogInterface.dismiss();
            }
        });
        //performing negative action
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        // Set other dialog properties
        builder.setIcon(android.R.drawable.ic_delete);
        // Create the AlertDialog
        AlertDialog alertDialog = builder.create();
        //Display the alert dialog on app interface
        alertDialog.show();

        // getButton returns the buttons only once the dialog has been shown, so the colours are
        // set after show().
        Button buttonbackground = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button btnnegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonbackground.setTextColor(getResources().getColor(R.color.lime));
        btnnegative.setTextColor(getResources().getColor(R.color.lime));
    }
    /**
     * Shows a full-width dialog pinned to the bottom of the screen. Its yes button removes the
     * notification through the presenter, and its no button or the back key only closes it, since
     * the dialog is cancelable.
     */
    private void openBottomSheet(View rootView) {
        Context context=rootView.getContext();
        // The layout is inflated with no parent, so its root layout params are dropped and the
        // window sizing below sets the width.
        final View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bottom_sheet_delete_notification, null);
        TextView yesbtn=view.findViewById(R.id.btn_yes);
        TextView nobtn=view.findViewById(R.id.btn_no);

        //Setup dialog.
        final Dialog dialog = new Dialog(context, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The window takes the full screen width and its content's height, and Gravity.BOTTOM pins
        // it to the bottom edge.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        yesbtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                presenter.removeNotification(notification,adapterPosition);
                dialog.dismiss();
            }
        });

        nobtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });
    }

}
