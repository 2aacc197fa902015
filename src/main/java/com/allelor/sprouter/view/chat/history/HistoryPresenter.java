package com.allelor.sprouter.view.chat.history;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.allelor.module_commons.prefs.BooleanPreference;
import com.allelor.sprouter.modules.names.ChatHistoryFabTabTooltip;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.chat.model.Chat;
import com.allelor.sprouter.view.chat.model.ChatUser;
import com.allelor.sprouter.view.chat.model.UserNew;
import com.allelor.sprouter.view.chat.newChatList.NewChatListFragment;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the chat history of the signed-in user: every Recent/{me---partner} entry (the last
 * message of each chat, which sending, seeing and deleting messages keep up to date) joined with
 * the partner's ChatUser/{partner} profile, newest first. Firebase answers on the main thread, so
 * the view is called from there. No EventBus subscriptions: the fragment does not resume it.
 */
@Singleton
public class HistoryPresenter extends BasePresenter {
    private static final String SEPARATOR = "---";

    private final IHistoryView view;
    private final BooleanPreference chatHistoryFabTabTooltip;

    private DatabaseReference recentReference;
    private ValueEventListener recentListener;
    /**
     * Raised by removeLister, so a profile read that was still running when the listener was
     * removed does not deliver a list any more.
     */
    private int generation;
    private Activity activity;

    @Inject
    HistoryPresenter(IHistoryView view, @ChatHistoryFabTabTooltip BooleanPreference chatHistoryFabTabTooltip) {
        this.view = view;
        this.chatHistoryFabTabTooltip = chatHistoryFabTabTooltip;
    }

    /**
     * Starts listening to the chats of myUserId; every change delivers the whole list again. A
     * listener left from an earlier start is removed first.
     */
    public void start(String myUserId, Activity act) {
        removeLister();
        this.activity = act;
        final int started = generation;
        final String prefix = myUserId + SEPARATOR;
        recentReference = FirebaseDatabase.getInstance().getReference().child("Recent");
        recentListener = recentReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // channel id -> last message, for my side of each chat only
                final Map<String, Chat> lastMessages = new LinkedHashMap<>();
                for (DataSnapshot channel : dataSnapshot.getChildren()) {
                    String key = channel.getKey();
                    if (key == null || !key.startsWith(prefix) || key.length() == prefix.length()) {
                        continue;
                    }
                    Chat chat = readChat(channel);
                    if (chat != null) {
                        lastMessages.put(key, chat);
                    }
                }
                if (lastMessages.isEmpty()) {
                    deliver(started, new ArrayList<UserNew>());
                    return;
                }
                FirebaseDatabase.getInstance().getReference().child("ChatUser").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot users) {
                        List<UserNew> list = new ArrayList<>();
                        for (Map.Entry<String, Chat> e : lastMessages.entrySet()) {
                            String partnerId = e.getKey().substring(prefix.length());
                            ChatUser partner = readUser(users.child(partnerId));
                            // A chat whose partner has no chat profile cannot be shown or opened.
                            if (partner == null) {
                                continue;
                            }
                            if (partner.getId() == null) {
                                partner.setId(partnerId);
                            }
                            list.add(new UserNew(partner, e.getKey(), e.getValue()));
                        }
                        Collections.sort(list, (a, b) -> Long.compare(b.getTimestamp(), a.getTimestamp()));
                        deliver(started, list);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    private void deliver(int started, List<UserNew> list) {
        if (started != generation || (activity != null && activity.isFinishing())) {
            return;
        }
        view.setUserList(list);
    }

    /**
     * A Recent entry as a message, or null when it is not a whole one.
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

    private static ChatUser readUser(DataSnapshot snapshot) {
        try {
            return snapshot.getValue(ChatUser.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Stops the history listener; safe to call when nothing is listening.
     */
    public void removeLister() {
        generation++;
        if (recentReference != null && recentListener != null) {
            recentReference.removeEventListener(recentListener);
        }
        recentReference = null;
        recentListener = null;
        activity = null;
    }

    /**
     * The fab tooltip is shown once: the preference is set before it shows.
     */
    public void checkTooltip() {
        chatHistoryFabTabTooltip.set(true);
        view.showFabToolTip();
    }

    /**
     * Deletes the chat channelId ("{me}---{partner}") for me only: my copy of the messages and my
     * last-message entry go, the partner's copy stays. The row goes at once; the history listener
     * then delivers the list without it.
     */
    public void performChatUserDeletion(String channelId, int position) {
        Map<String, Object> removal = new HashMap<>();
        removal.put("ChatNew/" + channelId, null);
        removal.put("Recent/" + channelId, null);
        FirebaseDatabase.getInstance().getReference().updateChildren(removal);
        view.deleteUserChannel(position);
    }

    /**
     * Opens the list of followed users to start a new chat with.
     */
    public void onConnectionList() {
        startFragment(new NewChatListFragment());
    }
}
