/*
 * Shows one private conversation in a RecyclerView: each row takes a sender or receiver layout and
 * gets a bubble, message text, time, an optional date header and a seen label. A long press
 * highlights the row, hides the app bar and opens a contextual action menu to copy or delete the
 * message. Deleting works on a Firebase Realtime Database. Each user's copy of the conversation
 * lives under "ChatNew" at a key joined from the two user ids, and the conversation summary lives
 * under "Recent". "Delete for me" removes the entry from the current user's copy, while "delete
 * for both" rewrites matching entries with removal markers. Shared fields carry state between the
 * long press, the menu, the dialog and the asynchronous database callbacks: isSelected,
 * previousView, actionMode, ref_one/ref_two and isLastSender/isLastReceiver.
 */
package com.allelor.sprouter.view.chat.privte;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.view.chat.model.Chat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every database path is built from the sender and receiver of mChat.get(0), so the list must be
 * non-empty before any row is selected or deleted.
 */
public class ChatUserMessageAdapter extends RecyclerView.Adapter<ChatUserMessageAdapter.ViewHolder> {

    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;

    private Context mContext;
    private List<Chat> mChat;
    private String imageurl;
    private String copyText;
    private ViewHolder holder;
    private Activity activity;
    /**
     * True while a row is highlighted and its menu is open; long presses do nothing until copy,
     * cancel, a delete path, menu close or a rebind clears it.
     */
    public Boolean isSelected = false;
    /**
     * Set once the seen label has been shown for one message; nothing in this class clears it, so
     * later binds show no new label.
     */
    public Boolean isSeenShowing = false;
    /**
     * The contextual menu that is open now, or null; only onDestroyActionMode sets it back to
     * null, which lets a later long press start a new one.
     */
    private ActionMode actionMode;
    private ActionMode createdActionMode;
    private AppBarLayout appBarLayout;
    private int listSize = 0;
    /**
     * Root of the per-user conversation copies under "ChatNew"; its children used here are
     * ref_one, the current user's copy, and ref_two, the other user's copy.
     */
    DatabaseReference deleteMessageReference;
    /**
     * Conversation summaries under "Recent", keyed the same way as the copies, holding the fields
     * of the last message.
     */
    private DatabaseReference lastMessageReference;
    /**
     * Set by a long-press read when the selected message's timestamp equals the one in the current
     * user's Recent entry; it decides whether a delete also rewrites or rebuilds that summary.
     */
    Boolean isLastSender = false;
    /**
     * The row view that carries the selection highlight; it is taken on the first long press after
     * a reset and set back to null when the selection ends.
     */
    View previousView = null;
    private String chat_ref_one;
    private String chat_ref_two;
    private Boolean isLastReceiver = false;
    /**
     * Filled by getSenderReceiverIds: ref_one is "<current user>---<other user>" and ref_two is
     * the reverse.
     */
    String ref_one;
    String ref_two;
    /**
     * Set during a delete-for-both scan when the other user's copy holds an entry with the
     * selected message's timestamp.
     */
    boolean isMessageExist;

    public ChatUserMessageAdapter(Context context, List<Chat> mChat, String url, Activity activity, AppBarLayout appBarLayout) {
        this.mChat = mChat;
        this.mContext = context;
        imageurl = url;
        this.activity = activity;
        this.appBarLayout = appBarLayout;
        deleteMessageReference = FirebaseDatabase.getInstance().getReference().child("ChatNew");
        lastMessageReference = FirebaseDatabase.getInstance().getReference().child("Recent");

        // With an empty list or a first message that lacks either id, these fields stay null and
        // listSize stays 0.
        if (mChat != null && mChat.size() > 0 && mChat.get(0).getSender() != null && mChat.get(0).getReceiver() != null) {
            chat_ref_one = mChat.get(0).getSender() + "---" + mChat.get(0).getReceiver();
            chat_ref_two = mChat.get(0).getReceiver() + "---" + mChat.get(0).getSender();
            listSize = mChat.size();
        }

    }

    /**
     * getItemViewType returns the position, so viewType here is the row index and can be used to
     * read mChat. The sender layout is used when the message's sender is the signed-in user from
     * the Room database, and the receiver layout otherwise.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mChat.get(viewType).getSender().equals(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId())) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_sender_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_receiver_item, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Fills the row's bubble, text, time, date header and seen label, then attaches a long-press
     * handler bound to this row's message.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        //get message object
        Chat chat = mChat.get(position);

        //create layout params for layout bubble
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //if true the message was sent by the current user
        if (chat.getSender().equals(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId())) {
            holder.outgoingChatBubble.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gradient_sender_text_tile));
            params.setMargins(0, 2, 0, 10);

        } else {

            holder.incomingChatBubble.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gradient_receiver_text_tile));
            params.setMargins(0, 2, 0, 10);
        }
        holder.layerLayout.setLayoutParams(params);

        // Two marker strings stand for removed messages and are shown as fixed notices in smaller
        // italic text; any other value is the user's own text.
        switch (chat.getMessage()) {

            case "00_DM_Del_Msg_S":
                holder.textview_message.setText(Html.fromHtml("This message was removed by you&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;"));
                holder.textview_message.setTextSize(12);
                holder.textview_message.setTypeface(null, Typeface.ITALIC);
                holder.textview_time.setText(formatTime(chat.getTimestamp()));
                break;

            case "11_DM_Del_Msg_R":
                holder.textview_message.setText(Html.fromHtml("This message was removed&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;"));
                holder.textview_message.setTextSize(12);
                holder.textview_message.setTypeface(null, Typeface.ITALIC);
                holder.textview_time.setText(formatTime(chat.getTimestamp()));
                break;

            default:
                // The user's text is HTML-encoded first, so Html.fromHtml shows it literally
                // instead of parsing tags; only the line breaks that sending made of newlines
                // stay breaks. The padding is written as &#160; because HTML collapses ordinary
                // spaces.
                holder.textview_message.setText(Html.fromHtml(TextUtils.htmlEncode(chat.getMessage()).replace("&lt;br /&gt;", "<br />") + "&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;"));
                holder.textview_time.setText(formatTime(chat.getTimestamp()));
        }

        //create objects from 2 Calendar classes
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();

        //get current message
        Chat previousChat = mChat.get(position);
        //get position
        int previousIndex = position;

        //get previous message
        long previousTimeStamp = (previousIndex >= 1) ? mChat.get(previousIndex - 1).getTimestamp() : 0;

        //set objects with time
        c1.setTimeInMillis(mChat.get(position).getTimestamp());
        // For position 0 the previous timestamp is 0, the epoch, so the first row gets a header
        // unless its message falls on that same calendar day.
        c2.setTimeInMillis(previousTimeStamp);

        //compare date
        boolean isSameDate = c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);

        //if not same show header for date
        if (!isSameDate) {
            String date = checkName(mChat.get(position).getTimestamp());
            holder.textview_header_layout.setVisibility(View.VISIBLE);
            holder.textview_header.setText(date.toUpperCase());

        } else {

            holder.textview_header_layout.setVisibility(View.GONE);
        }

        if (chat.getSender().equals(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId())) {
            // Only the current user's own messages can show the seen label, and checkSeen lets
            // only the first seen message bound show it.
            if (checkSeen(chat)) {

                holder.textview_seen.setVisibility(View.VISIBLE);
            }
        }
        // Each bind clears the flag that the long-press handler checks before it opens a menu.
        isSelected = false;

        //attach the long-click menu for copying or deleting this message
        holder.copyTextmethod(mChat.get(position));

    }

    //the seen label is shown only once, for the first seen message
    private boolean checkSeen(Chat chat) {

        if (!isSeenShowing) {

            if (chat.isIsseen()) {

                isSeenShowing = true;
                return true;
            } else {

                return false;
            }
        } else {

            return false;
        }
    }

    /**
     * Uses the device's clock style: a message at 13:05 local time gives "13:05" with 24-hour
     * format on and "01:05 PM" otherwise, with the AM/PM text taken from the default locale.
     */
    private String formatTime(long timestamp) {

        Boolean is24Hour = DateFormat.is24HourFormat(mContext);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = is24Hour ? new SimpleDateFormat("HH:mm") : new SimpleDateFormat("hh:mm a");
        return simpleDateFormat.format(date);
    }

    /**
     * Holds the row's views; both the sender and receiver layouts are bound through the same set
     * of ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textview_message, textview_header, textview_time, textview_seen;
        public FrameLayout outgoingChatBubble, incomingChatBubble;
        public LinearLayout layerLayout;
        public RelativeLayout textview_header_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            textview_message = itemView.findViewById(R.id.textview_message);
            textview_time = itemView.findViewById(R.id.textview_time);
            textview_seen = itemView.findViewById(R.id.textview_seen);
            outgoingChatBubble = itemView.findViewById(R.id.outgoing_layout_bubble);
            incomingChatBubble = itemView.findViewById(R.id.incoming_layout_bubble);
            textview_header_layout = itemView.findViewById(R.id.textview_header_layout);
            textview_header = itemView.findViewById(R.id.textview_header);
            layerLayout = itemView.findViewById(R.id.layer_layout);

        }

        /**
         * Replaces the row's long-click listener with one bound to the given message, so after
         * each bind the menu and delete actions act on the message now shown.
         */
        void copyTextmethod(Chat chat) {

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    //get holder for target item
                    holder = new ViewHolder(itemView);
                    //get selected item view
                    if (previousView == null) {

                        previousView = itemView;
                    }

                    //open the menu only if nothing is selected yet
                    if (!isSelected) {

                        appBarLayout.setVisibility(View.INVISIBLE);
                        previousView.setBackgroundColor(Color.parseColor("#33d8d8d8"));
                        isSelected = true;
                        // Resolves ref_one and ref_two before the Recent lookups below use them.
                        getSenderReceiverIds();
                        isLastSender = false;
                        isLastReceiver = false;

                        // Both reads are asynchronous, so each flag becomes true only when its
                        // callback runs, which can be after the menu is already open.
                        lastMessageReference.child(ref_one).child("timestamp").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                // Comparing as text lets a stored number match the long timestamp;
                                // a missing entry becomes "null" and never matches.
                                if (String.valueOf(snapshot.getValue()).equals(String.valueOf(chat.getTimestamp()))) {

                                    // This flag is cleared on each long-click before the read,
                                    // so it reflects only the message selected last.
                                    isLastSender = true;
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });

                        lastMessageReference.child(ref_two).child("timestamp").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {

                                // A missing Recent entry for the other user yields null here, and
                                // the check skips calling toString on it.
                                if (snapshot.getValue() != null) {
                                    if (snapshot.getValue().toString().equals(String.valueOf(chat.getTimestamp()))) {

                                        isLastReceiver = true;
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });

                        // When a menu is already open, the long press is left unconsumed, although
                        // the highlight and the Recent reads above have already run.
                        if (actionMode != null) {
                            return false;
                        }

                        // Kept in an adapter field for the menu callbacks; the next long press
                        // overwrites it.
                        copyText = chat.getMessage();

                        //start the contextual action menu
                        actionMode = activity.startActionMode(new ActionMode.Callback() {

                            @Override
                            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                                mode.getMenuInflater().inflate(R.menu.menu_chat, menu);

                                //deleted messages can't be copied, so remove the copy button
                                if (copyText.equals("00_DM_Del_Msg_S") || copyText.equals("11_DM_Del_Msg_R")) {

                                    menu.removeItem(R.id.option_copy);
                                    createdActionMode = actionMode;
                                }
                                return true;
                            }

                            @Override
                            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                                // The menu does not change after it is created, so this returns
                                // false to report no update.
                                return false;
                            }

                            @Override
                            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                                switch (item.getItemId()) {

                                    case R.id.option_copy:
                                        setClipboard(mContext, copyText);
                                        isSelected = false;
                                        // Clears the highlight and restores the app bar before
                                        // finishing the menu, the same reset that
                                        // onDestroyActionMode performs.
                                        previousView.setBackgroundColor(Color.TRANSPARENT);
                                        appBarLayout.setVisibility(View.VISIBLE);
                                        actionMode.finish();
                                        previousView = null;
                                        return true;

                                    case R.id.option_delete:
                                        String sender = chat.getSender();
                                        String message = chat.getMessage();
                                        long timestamp = chat.getTimestamp();
                                        // Opens the delete dialog; the menu stays open until a
                                        // dialog button or a database callback finishes it.
                                        DeleteMessage(sender, message, timestamp, holder);
                                        isSelected = false;
                                        return true;

                                    default:
                                        return false;

                                }
                            }

                            @Override
                            public void onDestroyActionMode(ActionMode mode) {

                                // Runs however the menu closes, including the finish() calls on
                                // the copy, cancel and delete paths, and resets the whole
                                // selection.
                                isSelected = false;
                                previousView.setBackgroundColor(Color.TRANSPARENT);
                                appBarLayout.setVisibility(View.VISIBLE);
                                previousView = null;
                                actionMode = null;
                            }
                        });

                    } else {
                        return true;
                    }
                    return true;
                }

                //deleting for both is offered only for own, not yet deleted messages sent within the last 60 minutes
                private void DeleteMessage(final String sender, final String message, final long timestamp, ViewHolder holder) {

                    // Sixty minutes converts to 3,600,000 ms. A message the current user sent 45
                    // minutes ago (2,700,000 ms) gets the delete-for-both option. One sent 61
                    // minutes ago, or one sent by the other user, gets delete-for-me only.
                    long timeDiff = System.currentTimeMillis() - timestamp;
                    long setTimeDiff = TimeUnit.MILLISECONDS.convert(60, TimeUnit.MINUTES);

                    // A message that already carries a removal marker only ever gets the
                    // delete-for-me option.
                    if (!message.equals("00_DM_Del_Msg_S") && !message.equals("11_DM_Del_Msg_R")) {

                        if (timeDiff <= setTimeDiff && SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(sender)) {

                            showDialog(true, chat);
                        } else {
                            showDialog(false, chat);
                        }
                    } else {
                        showDialog(false, chat);
                    }
                }
            });
        }


        /**
         * Builds a dialog from delete_message_dialog that the back key cannot dismiss, so one of
         * its three buttons must close it; b decides whether the delete-for-both button is shown.
         */
        private void showDialog(Boolean b, Chat chat) {

            LayoutInflater inflater = activity.getLayoutInflater();
            View alertLayout = inflater.inflate(R.layout.delete_message_dialog, null);
            TextView btn_delete_for_me = alertLayout.findViewById(R.id.btn_delete_for_me);
            LinearLayout btn_delete_for_both = alertLayout.findViewById(R.id.btn_delete_for_both);
            LinearLayout btn_cancel = alertLayout.findViewById(R.id.btn_cancel);

            //create alert dialog builder
            AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
            AlertDialog alertDialog = alert.create();

            alertDialog.setCancelable(false);
            alertDialog.setView(alertLayout);

            // Sets ref_one and ref_two so the button handlers below address this conversation.
            getSenderReceiverIds();

            if (!b) {

                btn_delete_for_both.setVisibility(View.GONE);
            }

            btn_delete_for_me.setOnClickListener(view -> {

                //remove the message from the current user's copy of the chat
                deleteMessageReference.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        for (DataSnapshot dataSnapshot : snapshot.child(ref_one).getChildren()) {

                            if (dataSnapshot.child("message").getValue().toString().equals(chat.getMessage())
                                    && dataSnapshot.child("timestamp").getValue().toString().equals(String.valueOf(chat.getTimestamp()))) {

                                deleteMessageReference.child(ref_one).child(dataSnapshot.getKey()).removeValue();
                                previousView = null;
                                isSelected = false;
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

                // Firebase calls onChildAdded once for each existing child when this listener
                // attaches, so the open action mode finishes right away. A new listener is
                // attached on every "delete for me" click and removes itself once a child is removed.
                deleteMessageReference.child(ref_one).addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {
                        checkSelected();
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                        // When the removed message was the last one in the current user's Recent
                        // entry, the summary is rebuilt from the new last entry.
                        if (isLastSender)
                            fetchLastChild();
                        deleteMessageReference.child(ref_one).removeEventListener(this);
                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildName) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

                // The menu and app bar are reset at once, without waiting for the database calls
                // above.
                if (actionMode != null) actionMode.finish();
                appBarLayout.setVisibility(View.VISIBLE);
                alertDialog.dismiss();
            });

            btn_cancel.setOnClickListener(view -> {

                // Cancel only undoes the selection; no database data is touched.
                if (previousView != null) previousView.setBackgroundColor(Color.TRANSPARENT);
                isSelected = false;
                appBarLayout.setVisibility(View.VISIBLE);
                if (actionMode != null) actionMode.finish();
                alertDialog.dismiss();
            });

            // Looks in the other user's copy for an entry with the same timestamp. If one is
            // found, both copies get removal markers. If the copy is empty or holds no such entry,
            // only the current user's copy is marked.
            btn_delete_for_both.setOnClickListener(view -> {
                isMessageExist = false;

                deleteMessageReference.child(ref_two).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        long count = snapshot.getChildrenCount();
                        int i = 0;

                        // With three children and a match at the second (i = 1), isMessageExist
                        // becomes true, so at the third (i = 2, count == i + 1) the sender-only
                        // update is skipped. With no match at all, the third child triggers
                        // updateChatMessage(chat, true).
                        if (count > 0) {

                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                                if (dataSnapshot.child("timestamp").getValue().toString().equals(String.valueOf(chat.getTimestamp()))) {

                                    isMessageExist = true;

                                    // The snapshot from this read is not used; updateChatMessage
                                    // reads the root again on its own.
                                    deleteMessageReference.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            updateChatMessage(chat, false);
                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {

                                        }
                                    });

                                } else {

                                    if (count == i + 1) {

                                        if (!isMessageExist) {
                                            updateChatMessage(chat, true);
                                        }
                                    }
                                }

                                i++;
                            }
                        } else {
                            updateChatMessage(chat, true);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
                // The dialog closes right away while the read above is still pending.
                alertDialog.dismiss();
            });
            alertDialog.show();
        }
    }

    /**
     * Rewrites matching entries in place instead of removing them. The current user's copy gets
     * the sender marker, and unless updateOnlySender is set, the other user's copy gets the
     * receiver marker; onBindViewHolder shows both markers as removal notices.
     */
    public void updateChatMessage(Chat value, boolean updateOnlySender) {

        deleteMessageReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                for (DataSnapshot dataSnapshot : snapshot.child(ref_one).getChildren()) {

                    // Unlike the delete-for-me scan, values are compared as objects here: the
                    // stored message against the String and the stored timestamp against the boxed
                    // long.
                    if (dataSnapshot.child("message").getValue().equals(value.getMessage()) && dataSnapshot.child("timestamp").getValue().equals(value.getTimestamp())) {

                        // Each field is written by its own setValue call; the original seen flag,
                        // receiver, sender and timestamp are written back, so only the message
                        // text changes.
                        deleteMessageReference.child(ref_one).child(dataSnapshot.getKey()).child("isseen").setValue(value.isIsseen());
                        deleteMessageReference.child(ref_one).child(dataSnapshot.getKey()).child("message").setValue("00_DM_Del_Msg_S");
                        deleteMessageReference.child(ref_one).child(dataSnapshot.getKey()).child("receiver").setValue(value.getReceiver());
                        deleteMessageReference.child(ref_one).child(dataSnapshot.getKey()).child("sender").setValue(value.getSender());
                        deleteMessageReference.child(ref_one).child(dataSnapshot.getKey()).child("timestamp").setValue(value.getTimestamp());

                        if (isLastSender) {

                            // The Recent summary gets the marker only when the long-press read
                            // found this message to be the last one in it.
                            lastMessageReference.child(ref_one).child("message").setValue("00_DM_Del_Msg_S");
                        }
                    }
                }

                //mark the message as removed in the receiver's copy of the chat too
                if (!updateOnlySender) {

                    for (DataSnapshot dataSnapshot : snapshot.child(ref_two).getChildren()) {

                        if (dataSnapshot.child("message").getValue().equals(value.getMessage()) && (dataSnapshot.child("timestamp").getValue().equals(value.getTimestamp()))) {

                            deleteMessageReference.child(ref_two).child(dataSnapshot.getKey()).child("isseen").setValue(value.isIsseen());
                            deleteMessageReference.child(ref_two).child(dataSnapshot.getKey()).child("message").setValue("11_DM_Del_Msg_R");
                            deleteMessageReference.child(ref_two).child(dataSnapshot.getKey()).child("receiver").setValue(value.getReceiver());
                            deleteMessageReference.child(ref_two).child(dataSnapshot.getKey()).child("sender").setValue(value.getSender());
                            deleteMessageReference.child(ref_two).child(dataSnapshot.getKey()).child("timestamp").setValue(value.getTimestamp());

                            if (isLastReceiver) {
                                lastMessageReference.child(ref_two).child("message").setValue("11_DM_Del_Msg_R");
                            }
                        }
                    }
                }
                // Clearing the selection is wrapped because previousView or actionMode may already
                // be null when this callback runs; any exception raised here is ignored.
                try {
                    isSelected = false;
                    previousView.setBackgroundColor(Color.TRANSPARENT);
                    appBarLayout.setVisibility(View.VISIBLE);
                    actionMode.finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Finishing the menu triggers onDestroyActionMode, which resets the selection; nothing happens
     * when no menu is open.
     */
    public void checkSelected() {

        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public int getItemCount() {
        return mChat != null ? mChat.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Copies the entry with the greatest key in the current user's copy into the Recent summary,
     * or removes the summary when that copy is empty.
     */
    final void fetchLastChild() {

        deleteMessageReference.child(ref_one).orderByKey().limitToLast(1).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                if (snapshot.getChildrenCount() > 0) {

                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                        String key = dataSnapshot.getKey();
                        Chat chat = dataSnapshot.getValue(Chat.class);

                        // Every branch stores the entry's own message text, whether it is a marker
                        // or not.
                        switch (chat.getMessage()) {

                            case "11_DM_Del_Msg_R":
                                lastMessageReference.child(ref_one).child("message").setValue("11_DM_Del_Msg_R");
                                break;

                            case "00_DM_Del_Msg_S":
                                lastMessageReference.child(ref_one).child("message").setValue("00_DM_Del_Msg_S");
                                break;

                            default:
                                lastMessageReference.child(ref_one).child("message").setValue(chat.getMessage());
                        }
                        // The remaining fields are written one by one, so the summary mirrors the
                        // chosen entry field for field.
                        lastMessageReference.child(ref_one).child("isseen").setValue(chat.isIsseen());
                        lastMessageReference.child(ref_one).child("receiver").setValue(chat.getReceiver());
                        lastMessageReference.child(ref_one).child("sender").setValue(chat.getSender());
                        lastMessageReference.child(ref_one).child("timestamp").setValue(chat.getTimestamp());
                    }
                } else if (snapshot.getChildrenCount() == 0) {
                    lastMessageReference.child(ref_one).removeValue();

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void getSenderReceiverIds() {

        // If the first message is from "a" to "b" and the current user is "b", then ref_one
        // becomes "b---a" and ref_two becomes "a---b"; if the current user is "a", the order
        // flips. Either way ref_one starts with the current user.
        if (!SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(mChat.get(0).getSender())) {

            ref_one = mChat.get(0).getReceiver() + "---" + mChat.get(0).getSender();
            ref_two = mChat.get(0).getSender() + "---" + mChat.get(0).getReceiver();
        } else {

            ref_one = mChat.get(0).getSender() + "---" + mChat.get(0).getReceiver();
            ref_two = mChat.get(0).getReceiver() + "---" + mChat.get(0).getSender();
        }
    }


    /**
     * Compares calendar fields directly. If today is the 15th of a month, a message on the 15th
     * gives "TODAY", one on the 14th gives "YESTERDAY", and one on the 3rd gives a day, full month
     * name and year string. A message from the last day of the previous month fails the month test
     * and gets the formatted date; onBindViewHolder then upper-cases the result.
     */
    public String checkName(long Milli) {

        Calendar today = Calendar.getInstance();
        Calendar messageDate = Calendar.getInstance();
        messageDate.setTimeInMillis(Milli);

        if (messageDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {

            if (messageDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {

                if ((today.get(Calendar.DATE) == messageDate.get(Calendar.DATE))) {

                    return "TODAY";
                } else if (today.get(Calendar.DATE) - messageDate.get(Calendar.DATE) == 1) {

                    return "YESTERDAY";
                } else {
                    CharSequence s = android.text.format.DateFormat.format("dd MMMM yyyy", messageDate);
                    return s.toString();
                }

            } else {

                CharSequence s = android.text.format.DateFormat.format("dd MMMM yyyy", messageDate);
                return s.toString();
            }
        } else {
            CharSequence s = android.text.format.DateFormat.format("dd MMMM yyyy", messageDate);
            return s.toString();
        }
    }

    private void setClipboard(Context context, String text) {
        // API levels below 11 only have the text ClipboardManager; newer levels store a plain-text
        // ClipData labelled "Copied Text". Both branches show the same toast.
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                    .getSystemService(context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(mContext, "Message copied", Toast.LENGTH_SHORT).show();
        } else {

            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(mContext, "Message copied", Toast.LENGTH_SHORT).show();
        }
    }
}
