package com.allelor.sprouter.view.notifications;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.Notification;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.custom.NotificationView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Adapter of the notifications list. Each row is a {@link NotificationView} that talks to the
 * presenter with its own position, so rows after a removed one are bound again.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final NotificationsPresenter presenter;
    private final INotificationsView view;
    private final List<Notification> items = new ArrayList<>();

    @Inject
    NotificationsAdapter(NotificationsPresenter presenter, INotificationsView view) {
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Replaces the rows; null shows an empty list.
     */
    public void setItems(List<Notification> notifications) {
        items.clear();
        if (notifications != null) {
            items.addAll(notifications);
        }
        notifyDataSetChanged();
    }

    /**
     * A follow request at this position was answered. An accepted request stays as a row whose
     * user now follows the signed-in user, so the row reads as a follow; a rejected request is
     * gone and its row is removed.
     */
    public void updateNotificationsList(FollowUser followUser, int position, boolean isAccepted) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (isAccepted) {
            User user = items.get(position).getUser();
            if (user != null) {
                if (followUser != null) {
                    user.setIs_followed(followUser.is_followed());
                    user.setIs_following(followUser.is_following());
                    user.setIs_request_recieved(followUser.is_request_recieved());
                    user.set_is_request_sent(followUser.is_request_sent());
                } else {
                    user.setIs_request_recieved(false);
                    user.setIs_followed(true);
                }
            }
            notifyItemChanged(position);
        } else {
            removeNotification(position);
        }
    }

    /**
     * Removes the row at this position; the last removed row brings up the empty view.
     */
    public void removeNotification(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        // The rows below move up, and each keeps its position for its clicks.
        notifyItemRangeChanged(position, items.size() - position);
        if (items.isEmpty()) {
            view.showEmpty();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationItemViewHolder(new NotificationView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            holder.itemView.setVisibility(View.VISIBLE);
            ((NotificationItemViewHolder) holder).notificationView.setup(items.get(position), presenter, position);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((NotificationItemViewHolder) holder).notificationView.setImageTransitionName("image_" + position);
            }
        } catch (Exception e) {
            // A row that cannot be drawn (e.g. an unreadable date) is logged and hidden.
            e.printStackTrace();
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NotificationItemViewHolder extends RecyclerView.ViewHolder {
        NotificationView notificationView;

        NotificationItemViewHolder(@NonNull View itemView) {
            super(itemView);
            notificationView = (NotificationView) itemView;
        }
    }
}
