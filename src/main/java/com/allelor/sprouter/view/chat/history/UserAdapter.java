/*
 * Shows the chat history rows and filters them by a search text: users holds every chat from
 * setItems, and visibleUsers holds the ones that match the current query. Positions from
 * onBindViewHolder, long clicks and removedItem all refer to visibleUsers. Each bound row also
 * listens to its chat's messages and rewrites the name with the unseen count. rowListeners maps a
 * holder to its listener, so rebinding, recycling and removeLister can detach it again. The user
 * id that decides "mine" and "to me" is read once from the local database and cached.
 */
package com.allelor.sprouter.view.chat.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allelor.searchview.MMSearchView;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.chat.MessageActivity;
import com.allelor.sprouter.view.chat.model.UserNew;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rows of the chat history: the partner's avatar and name, and the last message with its time.
 * A chat whose last message is to me and not yet seen is drawn bold, and its name carries the
 * number of my unseen messages, which each shown row follows under ChatNew/{channel} until
 * removeLister. The search bar filters the rows by name or username.
 */
public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> implements MMSearchView.ISearchListener {

    /**
     * Message texts compared against the last message to show a removal note instead of the text
     * and to draw it in italics.
     */
    private static final String REMOVED_BY_ME = "00_DM_Del_Msg_S";
    private static final String REMOVED_BY_PARTNER = "11_DM_Del_Msg_R";

    private final Context context;
    private final HistoryFragment fragment;
    private final IHistoryView historyView;
    /**
     * Every chat in the order given by setItems; filter rebuilds visibleUsers from it.
     */
    private final List<UserNew> users = new ArrayList<>();
    private final List<UserNew> visibleUsers = new ArrayList<>();
    /**
     * The unseen-count listener of each bound row.
     */
    private final Map<ViewHolder, ValueEventListener> rowListeners = new HashMap<>();
    /**
     * Kept across setItems, so a new list from the listener stays filtered by an open search.
     */
    private String query = "";
    /**
     * Read lazily by myId(); null until a read succeeds.
     */
    private String myId;

    public UserAdapter(Context context, List<UserNew> users, HistoryFragment fragment, IHistoryView historyView) {
        this.context = context;
        this.fragment = fragment;
        this.historyView = historyView;
        if (users != null) {
            this.users.addAll(users);
            // With a null list both lists stay empty and the adapter shows no rows.
            filter();
        }
    }

    /**
     * Replaces the rows; an open search keeps filtering them. null means no rows.
     */
    public void setItems(List<UserNew> items) {
        users.clear();
        if (items != null) {
            users.addAll(items);
        }
        filter();
        notifyDataSetChanged();
    }

    /**
     * Drops the row at the shown position (the caller redraws the list).
     */
    public void removedItem(int position) {
        // A position that is out of range, for example after the list was replaced, is ignored.
        if (position < 0 || position >= visibleUsers.size()) {
            return;
        }
        UserNew removed = visibleUsers.remove(position);
        // Removed from the full list as well, so the next filter does not bring the row back.
        users.remove(removed);
    }

    /**
     * Stops every row's listener; safe to call when there are none.
     */
    public void removeLister() {
        for (Map.Entry<ViewHolder, ValueEventListener> e : rowListeners.entrySet()) {
            if (e.getKey().unseenReference != null) {
                e.getKey().unseenReference.removeEventListener(e.getValue());
                // The reference is cleared so a later rebind or recycle does not try to detach the
                // same listener again.
                e.getKey().unseenReference = null;
            }
        }
        rowListeners.clear();
    }

    @Override
    public void updateText(String text) {
        // A null text counts as an empty query. For example "  Ann " becomes "ann", which matches
        // a name "Anna".
        query = text == null ? "" : text.trim();
        filter();
        // Reports "not found" only for a non-empty query with no match; clearing the search always
        // reports false.
        historyView.connectionSearchNotFound(!TextUtils.isEmpty(query) && visibleUsers.isEmpty());
        notifyDataSetChanged();
    }

    private void filter() {
        visibleUsers.clear();
        // The query and each name are lower-cased with the same default locale, so the match
        // ignores case.
        String q = query.toLowerCase(Locale.getDefault());
        for (UserNew user : users) {
            // A user matches on either the name or the username; an empty query keeps every user.
            if (q.isEmpty() || contains(user.getName(), q) || contains(user.getUsername(), q)) {
                visibleUsers.add(user);
            }
        }
    }

    private static boolean contains(String value, String q) {
        return value != null && value.toLowerCase(Locale.getDefault()).contains(q);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_connection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserNew user = visibleUsers.get(position);
        String me = myId();
        // Unseen only when the last message was addressed to me and is not marked seen; without a
        // known id nothing is unseen.
        boolean unseen = me != null && me.equals(user.getReceiver()) && !user.isIsseen();

        holder.user = user;
        holder.tvName.setText(user.getName());
        // The name is always bold; followUnseen may later replace its text with the count.
        holder.tvName.setTypeface(null, Typeface.BOLD);
        holder.tvMessage.setText(preview(user, me));
        boolean removed = REMOVED_BY_ME.equals(user.getMessage()) || REMOVED_BY_PARTNER.equals(user.getMessage());
        // Holders are reused, so the style is set on every bind: italic for removal notes, bold
        // for an unseen message, normal otherwise.
        holder.tvMessage.setTypeface(null, removed ? Typeface.ITALIC : (unseen ? Typeface.BOLD : Typeface.NORMAL));

        // An empty URL or the literal "default" shows the placeholder without a network load.
        if (TextUtils.isEmpty(user.getImageURL()) || "default".equals(user.getImageURL())) {
            holder.ivAvatar.setImageResource(R.drawable.placeholder);
        } else {
            Picasso.get().load(user.getImageURL())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .transform(new CircleTransform())
                    .into(holder.ivAvatar);
        }

        // The click reads holder.user at click time, so a rebound holder opens its current chat.
        holder.itemView.setOnClickListener(v -> openChat(holder.user));
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // The position is taken at click time; a row being removed returns false, so the long
            // press is not consumed.
            return pos != RecyclerView.NO_POSITION && historyView.longClick(pos, holder.user.getChannelId());
        });

        followUnseen(holder, me);
    }

    /**
     * The last message as one line: "You: " before my own, the removal notes for removed ones,
     * then the time it was sent.
     */
    private String preview(UserNew user, String me) {
        String text;
        if (REMOVED_BY_ME.equals(user.getMessage())) {
            text = "This message was removed by you";
        } else if (REMOVED_BY_PARTNER.equals(user.getMessage())) {
            text = "This message was removed";
        } else {
            // Line breaks stored as "<br />" are flattened to spaces. For example my own "hi<br
            // />there" sent today at 09:05 in 24-hour mode reads "You: hi there · 09:05".
            text = user.getMessage() == null ? "" : user.getMessage().replace("<br />", " ");
            if (me != null && me.equals(user.getSender())) {
                text = "You: " + text;
            }
        }
        return text + " \u00b7 " + when(user.getTimestamp());
    }

    /**
     * The time for today's messages (in the device's 12/24-hour format), "Yesterday", or the date.
     */
    private String when(long timestamp) {
        Calendar sent = Calendar.getInstance();
        sent.setTimeInMillis(timestamp);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Subtracting a day through Calendar crosses year ends, so on 1 January "yesterday" is 31
        // December of the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Date date = sent.getTime();
        if (sameDay(sent, today)) {
            // Today's messages show the time only, as "HH:mm" or "hh:mm a" following the device
            // setting; older ones other than yesterday show a date such as "05 Mar 2021".
            return new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a", Locale.getDefault()).format(date);
        }
        if (sameDay(sent, yesterday)) {
            return "Yesterday";
        }
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Two times fall on the same day when both year and day of year match, in the device's
        // time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Follows how many messages to me in the row's chat are still unseen and shows the count
     * after the partner's name.
     */
    private void followUnseen(ViewHolder holder, String me) {
        // A rebound holder first drops the listener it had for its previous chat, so each holder
        // follows at most one chat.
        ValueEventListener previous = rowListeners.remove(holder);
        if (previous != null && holder.unseenReference != null) {
            holder.unseenReference.removeEventListener(previous);
        }
        holder.unseenReference = null;
        // Without my id or a channel id the row keeps the plain name and follows nothing.
        if (me == null || holder.user.getChannelId() == null) {
            return;
        }
        // Captured so that an answer for an earlier binding is ignored once the holder shows
        // another chat.
        final UserNew bound = holder.user;
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference().child("ChatNew").child(bound.getChannelId());
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (holder.user != bound) {
                    return;
                }
                int unseen = 0;
                for (DataSnapshot message : dataSnapshot.getChildren()) {
                    Object receiver = message.child("receiver").getValue();
                    Object seen = message.child("isseen").getValue();
                    // Counts only messages whose receiver is me and whose isseen is exactly false;
                    // a message without isseen is not counted. For example three messages to me,
                    // two with isseen false, show "Ann (2)".
                    if (receiver != null && me.equals(receiver.toString()) && Boolean.FALSE.equals(seen)) {
                        unseen++;
                    }
                }
                holder.tvName.setText(unseen > 0 ? bound.getName() + " (" + unseen + ")" : bound.getName());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        };
        holder.unseenReference = reference;
        // The reference is stored on the holder so the same listener can be detached from it
        // later.
        rowListeners.put(holder, reference.addValueEventListener(listener));
    }

    /**
     * A row that scrolled away stops following its chat.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycling detaches the listener, so only rows that are currently bound keep listening.
        ValueEventListener listener = rowListeners.remove(holder);
        if (listener != null && holder.unseenReference != null) {
            holder.unseenReference.removeEventListener(listener);
        }
        holder.unseenReference = null;
    }

    private void openChat(UserNew user) {
        // A detached fragment has no activity to start from, so the click does nothing.
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), MessageActivity.class);
        // MessageActivity is opened with the partner's id under the key "userid".
        intent.putExtra("userid", user.getId());
        fragment.startActivity(intent);
    }

    private String myId() {
        if (myId == null) {
            try {
                // A failed read returns null without caching, so the next bind tries again.
                myId = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
            } catch (Exception e) {
                return null;
            }
        }
        return myId;
    }

    @Override
    public int getItemCount() {
        return visibleUsers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvMessage;
        UserNew user;
        /**
         * Set by followUnseen and cleared whenever the holder's listener is detached.
         */
        DatabaseReference unseenReference;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_connection);
            tvName = itemView.findViewById(R.id.tv_name);
            // The layout's second text view carries the message preview.
            tvMessage = itemView.findViewById(R.id.tv_username);
        }
    }
}
