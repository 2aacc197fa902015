package com.allelor.sprouter.view.chat.privte;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.chat.model.Chat;
import com.allelor.sprouter.view.chat.notifications.APIService;
import com.allelor.sprouter.view.chat.notifications.Client;
import com.allelor.sprouter.view.chat.notifications.DataNew;
import com.allelor.sprouter.view.chat.notifications.MyResponse;
import com.allelor.sprouter.view.chat.notifications.NotificationNew;
import com.allelor.sprouter.view.chat.notifications.SenderNew;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One-to-one chat in the Firebase database. Each user keeps an own copy of the messages under
 * ChatNew/{owner---partner} (a message goes into both copies under the same key) and the last
 * message of the copy under Recent/{owner---partner}. The receiver's devices get a push through
 * the push service's send API with the tokens under Tokens/{receiver}/token. No EventBus
 * subscriptions: the fragment does not resume it.
 */
@Singleton
public class PrivateChatPresenter extends BasePresenter {
    private static final String TAG = "PrivateChatPresenter";
    private static final String SEPARATOR = "---";
    /**
     * Where the push service's send API lives; Client points it at the setting's address.
     */
    private static final String PUSH_URL = "https://fcm.googleapis.com/";
    /**
     * The preferences file and key of the chat that is open on this device ("none" when none).
     */
    static final String PREFS = "PREFS";
    static final String CURRENT_USER = "currentuser";

    private final IPrivateChatView view;

    private DatabaseReference chatReference;
    private ValueEventListener chatListener;
    private DatabaseReference seenReference;
    private ValueEventListener seenListener;

    @Inject
    PrivateChatPresenter(IPrivateChatView view) {
        this.view = view;
    }

    private static DatabaseReference root() {
        return FirebaseDatabase.getInstance().getReference();
    }

    /**
     * Follows my copy of the chat with otherId; each change delivers all messages in the order
     * they were sent. A listener left from an earlier start is removed first.
     */
    public void start(String myId, String otherId) {
        removeListerner();
        if (myId == null || otherId == null) {
            return;
        }
        chatReference = root().child("ChatNew").child(myId + SEPARATOR + otherId);
        chatListener = chatReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                view.setUserList(messages(dataSnapshot));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Stops following the chat; safe to call when nothing is followed.
     */
    public void removeListerner() {
        if (chatReference != null && chatListener != null) {
            chatReference.removeEventListener(chatListener);
        }
        chatReference = null;
        chatListener = null;
    }

    /**
     * Reads my copy of the chat with userid once and delivers its messages.
     */
    public void readMessagges(String myid, String userid) {
        if (myid == null || userid == null) {
            return;
        }
        root().child("ChatNew").child(myid + SEPARATOR + userid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                view.setUserList(messages(dataSnapshot));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * The whole messages of a chat copy, in key (sending) order.
     */
    private static List<Chat> messages(DataSnapshot dataSnapshot) {
        List<Chat> chats = new ArrayList<>();
        for (DataSnapshot child : dataSnapshot.getChildren()) {
            Chat chat = readChat(child);
            if (chat != null) {
                chats.add(chat);
            }
        }
        return chats;
    }

    /**
     * A stored message, or null when the node is not a whole message.
     */
    private static Chat readChat(DataSnapshot snapshot) {
        try {
            Chat chat = snapshot.getValue(Chat.class);
            if (chat == null || chat.getSender() == null || chat.getReceiver() == null || chat.getMessage() == null) {
                return null;
            }
            return chat;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * While the chat with otherId is on screen, marks the messages otherId sent me as seen: in my
     * copy, in otherId's copy (which shows "Seen" to the sender) and in both last-message entries
     * when the last message is one of them. Messages that arrive meanwhile are marked too, until
     * removeSeenListener.
     */
    public void seenMessageChatNewTable(String otherId) {
        removeSeenListener();
        final String me = myId();
        if (me == null || otherId == null) {
            return;
        }
        final String mine = me + SEPARATOR + otherId;
        final String theirs = otherId + SEPARATOR + me;
        seenReference = root().child("ChatNew").child(mine);
        seenListener = seenReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Map<String, Object> seen = new HashMap<>();
                collectUnseen(dataSnapshot, "ChatNew/" + mine, me, otherId, seen);
                if (!seen.isEmpty()) {
                    root().updateChildren(seen);
                }
                markTheirCopySeen(theirs, mine, me, otherId);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Adds "path/{key}/isseen" = true to seen for each message from sender to me that is unseen.
     */
    private static void collectUnseen(DataSnapshot copy, String path, String me, String sender, Map<String, Object> seen) {
        for (DataSnapshot child : copy.getChildren()) {
            Chat chat = readChat(child);
            if (chat != null && me.equals(chat.getReceiver()) && sender.equals(chat.getSender()) && !chat.isIsseen()) {
                seen.put(path + "/" + child.getKey() + "/isseen", true);
            }
        }
    }

    /**
     * Only messages that exist are changed, so a message the partner deleted is not brought back
     * as a bare "isseen" node.
     */
    private void markTheirCopySeen(String theirs, String mine, String me, String otherId) {
        root().child("ChatNew").child(theirs).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Map<String, Object> seen = new HashMap<>();
                collectUnseen(dataSnapshot, "ChatNew/" + theirs, me, otherId, seen);
                if (!seen.isEmpty()) {
                    root().updateChildren(seen);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
        for (final String channel : new String[]{mine, theirs}) {
            root().child("Recent").child(channel).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    Chat last = readChat(dataSnapshot);
                    if (last != null && me.equals(last.getReceiver()) && otherId.equals(last.getSender()) && !last.isIsseen()) {
                        root().child("Recent").child(channel).child("isseen").setValue(true);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                }
            });
        }
    }

    /**
     * Stops marking messages as seen; safe to call when nothing is marked.
     */
    public void removeSeenListener() {
        if (seenReference != null && seenListener != null) {
            seenReference.removeEventListener(seenListener);
        }
        seenReference = null;
        seenListener = null;
    }

    /**
     * Records which chat is open on this device: the partner's id, or "none".
     */
    public void currentUser(String userid, Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(CURRENT_USER, userid);
        editor.apply();
    }

    /**
     * Sends msg from sender to receiver: the message goes into both copies of the chat under one
     * new key and becomes the last message of both, in one write. With notify, the receiver's
     * devices also get a push.
     */
    public void sendMessage(String sender, String receiver, String msg, boolean notify) {
        if (sender == null || receiver == null || TextUtils.isEmpty(msg)) {
            return;
        }
        String senderCopy = sender + SEPARATOR + receiver;
        String receiverCopy = receiver + SEPARATOR + sender;

        Chat chat = new Chat();
        chat.setSender(sender);
        chat.setReceiver(receiver);
        chat.setMessage(msg);
        chat.setTimestamp(System.currentTimeMillis());
        chat.setIsseen(false);

        DatabaseReference root = root();
        // Push keys grow with time, so the copies stay in sending order.
        String key = root.child("ChatNew").child(senderCopy).push().getKey();
        Map<String, Object> update = new HashMap<>();
        update.put("ChatNew/" + senderCopy + "/" + key, chat);
        update.put("ChatNew/" + receiverCopy + "/" + key, chat);
        update.put("Recent/" + senderCopy, chat);
        update.put("Recent/" + receiverCopy, chat);
        root.updateChildren(update);

        if (notify) {
            sendNotification(sender, receiver, msg);
        }
    }

    /**
     * Pushes the message to every token the receiver registered. The data part carries the
     * sender's id (moredataId), which opens this chat on the receiver's device.
     */
    private void sendNotification(final String sender, final String receiver, final String msg) {
        root().child("Tokens").child(receiver).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<String> tokens = new ArrayList<>();
                for (DataSnapshot token : dataSnapshot.child("token").getChildren()) {
                    Object value = token.getValue();
                    if (value != null && !TextUtils.isEmpty(value.toString()) && !tokens.contains(value.toString())) {
                        tokens.add(value.toString());
                    }
                }
                if (tokens.isEmpty()) {
                    return;
                }
                User me = null;
                try {
                    me = SprouterApplication.roomDatabase.userHolderDao().getUserData();
                } catch (Exception e) {
                    Log.e(TAG, "No signed-in user", e);
                }
                String name = senderName(me);
                String avatar = me != null ? me.getAvatar() : null;
                String username = me != null ? me.getUsername() : null;
                String body = msg.replace("<br />", "\n");

                DataNew data = new DataNew(sender, name, avatar, username, body, name, "default");
                NotificationNew notification = new NotificationNew(name, body, "default");
                APIService apiService = Client.getClient(PUSH_URL).create(APIService.class);
                apiService.sendNotification(new SenderNew(notification, data, tokens)).enqueue(new Callback<MyResponse>() {
                    @Override
                    public void onResponse(Call<MyResponse> call, Response<MyResponse> response) {
                        if (!response.isSuccessful() || response.body() == null || response.body().success == 0) {
                            Log.e(TAG, "Push not delivered: " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<MyResponse> call, Throwable t) {
                        Log.e(TAG, "Push failed", t);
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * "First Last" of the sender, or the username when the names are missing.
     */
    private static String senderName(User me) {
        if (me == null) {
            return "Sprouter";
        }
        String first = me.getFirstName() == null ? "" : me.getFirstName();
        String last = me.getLastName() == null ? "" : me.getLastName();
        String name = (first + " " + last).trim();
        if (name.isEmpty()) {
            name = me.getUsername() == null ? "Sprouter" : me.getUsername();
        }
        return name;
    }

    private static String myId() {
        try {
            return SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
        } catch (Exception e) {
            return null;
        }
    }
}
