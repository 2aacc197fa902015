/*
 * Shows a one-to-one chat between the current user, whose id comes from the local Room database,
 * and the user in userid, using Firebase Realtime Database listeners. Two pair keys,
 * "<myId>---<userid>" and the reverse, address the conversation under ChatNew and Status.
 * ChatUser/<userid> fills the header, UserStatus/<userid> turns the input on or off, and Status
 * supplies the IsConnected and IsTyping flags of both sides. The presenter loads the messages and
 * returns them through setUserList. Listeners are added in onCreateView and getPrivateUserinfo,
 * the presenter starts in onViewCreated or onResume, and onStop and onDestroyView remove the
 * listeners.
 */
package com.allelor.sprouter.view.chat.privte;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.StatusBarColor;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.chat.model.Chat;
import com.allelor.sprouter.view.chat.model.ChatUser;
import com.allelor.sprouter.view.profile.ProfileActivity;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class PrivateChatFragment extends BaseFragment implements IPrivateChatView {

    @Inject
    PrivateChatPresenter presenter;

    @Inject
    IPrivateChatView iPrivateChatView;

    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.text_send)
    EditText text_send;

    @BindView(R.id.btn_send)
    ImageButton btn_send;

    @BindView(R.id.bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Made in onCreate so checkSelected calls have a target before the first list arrives;
     * setUserList replaces it with each new list.
     */
    ChatUserMessageAdapter chatUserMessageAdapter;
    List<Chat> mchat;

    DatabaseReference databaseReference;
    String userid;
    /**
     * Current user's id, passed to presenter.start; stays null if reading it from Room throws.
     */
    private String fuser;
    /**
     * Set in onViewCreated so the onResume that follows does not start the presenter a second
     * time; onPause clears it so the next onResume restarts it.
     */
    private boolean isStarted = false;
    /**
     * Gates enabling the input, starting the presenter and marking messages seen; every one of
     * those paths needs it to be true.
     */
    private boolean isUpdated = true;
    private String privateChatUserName;
    private String privateChatUserImageUrl;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_off)
    CircleImageView img_off;

    @BindView(R.id.img_on)
    CircleImageView img_on;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.profile_relative_layout)
    RelativeLayout profile_relative_layout;

    private DatabaseReference newMessageReference;
    private ValueEventListener connectionStatusListener;
    private ValueEventListener userStatusListener;
    private ChildEventListener newMessageListener;
    private ChildEventListener senderMessageListener;
    private DatabaseReference referenceUserInfo;
    DatabaseReference userStatusReference;

    DatabaseReference statusReference;
    /**
     * Mirrors UserStatus/<userid>/IsActivated; read by checkStatus and openUserProfile.
     */
    private boolean isActivated;
    /**
     * Set by checkStatus from the IsConnected flags; hides the online indicator in
     * getPrivateUserinfo and stops openUserProfile.
     */
    private boolean isBlocked;
    /**
     * Milliseconds between the last keystroke and the check that clears IsTyping.
     */
    long delay = 3000;
    long last_text_edit = 0;
    Handler handler = new Handler();
    ChatUser user = null;
    boolean isUpdatedMessage = false;
    /**
     * Conversation keys for both directions; for my id A and other user B they are "A---B" and
     * "B---A".
     */
    private String sender_and_reciever, reciever_and_sender;
    ValueEventListener listenerUserInfo;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.temp_img)
    ImageView imgTest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Recent chat History");
        chatUserMessageAdapter = new ChatUserMessageAdapter(getContext(), mchat, "default", getActivity(), appBarLayout);
        databaseReference = FirebaseDatabase.getInstance().getReference();
        statusReference = FirebaseDatabase.getInstance().getReference().child("Status");

    }

    // Clears the typing flag once the user has stopped typing for a while
    private Runnable input_finish_checker = new Runnable() {
        // Each non-empty edit posts one run, and a run clears the flag only if more than delay
        // minus 500 ms has passed since the latest edit. Example: edits at 0 and 1000 ms post runs
        // at 3000 and 4000; at 3000 the limit is 1000 + 3000 - 500 = 3500, so nothing happens, and
        // at 4000 the flag is set to "false".
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                // The flag is written under whichever pair key begins with the current user's id,
                // judged by the key's first 36 characters.
                if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(sender_and_reciever.substring(0, 36))) {
                    statusReference.child(sender_and_reciever).child("IsTyping").setValue("false");
                } else if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(reciever_and_sender.substring(0, 36))) {
                    statusReference.child(reciever_and_sender).child("IsTyping").setValue("false");
                }
            }
        }


    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_chat, container, false);
        setUnbinder(ButterKnife.bind(this, view));

        int statusBarColor = StatusBarColor.setStatusBarColor(getActivity());

        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(statusBarColor);
        }

        recycler_view.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Stacks items from the bottom, so the newest messages sit next to the input field.
        linearLayoutManager.setStackFromEnd(true);
        recycler_view.setLayoutManager(linearLayoutManager);
        getPrivateUserinfo();
        try {
            if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId() != null) {
                fuser = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A single try covers every registration below, so one exception skips the remaining
        // listeners and the view is still returned.
        try {

            sender_and_reciever = SprouterApplication.roomDatabase.userHolderDao().getUserData().getId() + "---" + userid;
            reciever_and_sender = userid + "---" + SprouterApplication.roomDatabase.userHolderDao().getUserData().getId();
            userStatusReference = FirebaseDatabase.getInstance().getReference().child("UserStatus").child(userid);
            userStatusListener = userStatusReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        // Compared as a string; a missing IsActivated child makes getValue null,
                        // and the exception is swallowed, leaving the UI as it was and checkStatus
                        // uncalled.
                        if (dataSnapshot.child("IsActivated").getValue().toString().equals("true")) {

                            // The hint and the send button are restored whatever isUpdated is, but
                            // the text field is enabled only when isUpdated is true.
                            if (isUpdated) {
                                text_send.setEnabled(true);
                            }
                            text_send.setHint("Message...");
                            btn_send.setClickable(true);
                            isActivated = true;
                            // The online indicator comes back only if the ChatUser data has
                            // already loaded and reports "online".
                            if (user != null) {
                                if (user.getStatus().equals("online")) {
                                    img_on.setVisibility(View.VISIBLE);
                                    status.setVisibility(View.VISIBLE);
                                }
                            }


                        } else {
                            // Deactivation clears any draft, and the indicator stays hidden until
                            // activation returns.
                            text_send.setEnabled(false);
                            text_send.setText("");
                            text_send.setHint("This User is no longer available.");
                            btn_send.setClickable(false);
                            isActivated = false;
                            img_on.setVisibility(View.GONE);
                            status.setVisibility(View.GONE);
                        }


                        // Re-registers the Status listener with the activation state just read,
                        // because that listener captures the value when it is created.
                        checkStatus(isActivated);

                    } catch (Exception e) {

                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            newMessageReference = FirebaseDatabase.getInstance().getReference();
            // Both directions of the conversation are watched; an added or changed message
            // refreshes the adapter's selection state, and removals and moves are ignored.
            senderMessageListener = newMessageReference.child("ChatNew").child(sender_and_reciever).addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    chatUserMessageAdapter.checkSelected();
                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    chatUserMessageAdapter.checkSelected();
                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            newMessageListener = newMessageReference.child("ChatNew").child(reciever_and_sender).addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    chatUserMessageAdapter.checkSelected();
                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    chatUserMessageAdapter.checkSelected();
                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            text_send.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The selection state is refreshed on every keystroke, including deletions.
                    chatUserMessageAdapter.checkSelected();


                    // Writes to the same Status node as statusReference; only non-empty text marks
                    // the user as typing.
                    if (s.length() > 0) {
                        if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(sender_and_reciever.substring(0, 36))) {
                            databaseReference.child("Status").child(sender_and_reciever).child("IsTyping").setValue("true");
                        } else if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(reciever_and_sender.substring(0, 36))) {
                            databaseReference.child("Status").child(reciever_and_sender).child("IsTyping").setValue("true");
                        }
                    }


                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Every edit records its time and posts another checker; earlier posts are not
                    // removed, they simply fail the time test in run.
                    if (s.length() > 0) {
                        last_text_edit = System.currentTimeMillis();
                        handler.postDelayed(input_finish_checker, delay);
                    }

                    // Emptying the field clears the typing flag at once, without waiting for the
                    // checker.
                    if (s.length() == 0) {
                        if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(sender_and_reciever.substring(0, 36))) {
                            databaseReference.child("Status").child(sender_and_reciever).child("IsTyping").setValue("false");
                        } else if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(reciever_and_sender.substring(0, 36))) {
                            databaseReference.child("Status").child(reciever_and_sender).child("IsTyping").setValue("false");
                        }
                    }
                }

            });


            text_send.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    chatUserMessageAdapter.checkSelected();


                    // Returning false leaves the touch unconsumed, so the EditText still handles
                    // focus and the cursor.
                    return false;
                }
            });
        } catch (Exception e) {

        }


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs removeListerner with start, the same order onResume uses.
        presenter.removeListerner();
        if (isUpdated) {
            presenter.start(fuser, userid);
        }

        isStarted = true;
    }

    /**
     * Removes the previous listener first so only one listener stays on Status. The activation
     * state is captured when the listener is created, and with false the callback changes nothing.
     * Input is unblocked only if both pair keys have IsConnected equal to "true"; any other value
     * blocks it.
     */
    private void checkStatus(boolean responce) {
        if (connectionStatusListener != null) {
            statusReference.removeEventListener(connectionStatusListener);
        }
        connectionStatusListener = statusReference.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (responce) {
                    try {

                        // A missing IsConnected or IsTyping child throws inside the try, so
                        // neither the block state nor the typing text changes for that snapshot.
                        if (dataSnapshot.child(sender_and_reciever).child("IsConnected").getValue().equals("true") && dataSnapshot.child(reciever_and_sender).child("IsConnected").getValue().equals("true")) {


                            // If the user is deactivated or isUpdated is false, this branch leaves
                            // isBlocked as it was and the input stays disabled.
                            if (isUpdated && isActivated) {
                                text_send.setEnabled(true);
                                text_send.setHint("Message...");
                                btn_send.setClickable(true);
                                isBlocked = false;
                                if (user != null) {
                                    if (user.getStatus().equals("online")) {
                                        img_on.setVisibility(View.VISIBLE);
                                        status.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        } else {


                            text_send.setEnabled(false);
                            text_send.setHint("This User is no longer available.");
                            text_send.setText("");
                            btn_send.setClickable(false);
                            isBlocked = true;
                            img_on.setVisibility(View.GONE);
                            status.setVisibility(View.GONE);


                        }

                        // The typing text comes from the other side's key: with my id A, the first
                        // branch reads "B---A"/IsTyping.
                        if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(sender_and_reciever.substring(0, 36))) {


                            Log.e("HSN", "sender");
                            if (dataSnapshot.child(reciever_and_sender).child("IsTyping").getValue().equals("true")) {


                                status.setText("typing...");
                            } else {
                                status.setText("online");
                            }
                        } else if (SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(reciever_and_sender.substring(0, 36))) {

                            Log.e("HSN", "receiver");
                            if (dataSnapshot.child(sender_and_reciever).child("IsTyping").getValue().equals("true")) {


                                status.setText("typing...");


                            } else {
                                status.setText("online");
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Keeps the header in step with ChatUser/<userid>. A missing node leaves everything unchanged.
     * A null or failing image URL falls back to the placeholder. An online user gets the green dot
     * unless blocked, and img_off stays hidden in both branches.
     */
    private void getPrivateUserinfo() {

        referenceUserInfo = FirebaseDatabase.getInstance().getReference("ChatUser").child(userid);
        listenerUserInfo = referenceUserInfo.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Stored for the status listeners, which show the online dot only once this is
                // non-null.
                user = dataSnapshot.getValue(ChatUser.class);
                if (user == null) {
                    return;
                }
                privateChatUserName = user.getName();
                username.setText(user.getName());
                try {

                    if (user.getImageURL().equals("default")) {
                        privateChatUserImageUrl = "default";
                        profile_image.setImageResource(R.drawable.placeholder);
                    } else {
                        privateChatUserImageUrl = user.getImageURL();
                        Picasso.get().load(user.getImageURL())
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .transform(new CircleTransform())
                                .into(profile_image);
                    }
                } catch (Exception e) {
                    profile_image.setImageResource(R.drawable.placeholder);
                }

                if (user.getStatus().equals("online")) {

                    if (!isBlocked) {
                        img_on.setVisibility(View.VISIBLE);
                        status.setVisibility(View.VISIBLE);
                    } else {
                        img_on.setVisibility(View.GONE);
                        status.setVisibility(View.GONE);
                    }
                    
                    img_off.setVisibility(View.GONE);
                    status.setText("online");
                } else {
                    img_on.setVisibility(View.GONE);
                    img_off.setVisibility(View.GONE);
                    status.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }

    /**
     * Only the two ids reach the presenter; imageurl is not passed on.
     */
    private void readMesagges(String myid, String userid, String imageurl) {
        presenter.readMessagges(myid, userid);
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The toolbar's back arrow returns the same refresh result as the back button.
        toolbar.setNavigationOnClickListener(v -> {
            goBackWithSuccess();
        });
    }


    /**
     * The host activity finishes with RESULT_OK and SHOULD_REFRESH set to true, so the caller can
     * tell the chat was closed normally.
     */
    private void goBackWithSuccess() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("SHOULD_REFRESH", true);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }


    @Override
    protected List<Object> getModules() {
        // The module receives this fragment, and injection through it fills presenter and
        // iPrivateChatView.
        return Arrays.asList(
                new PrivateChatModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (checkForInternetConnectivity()) {
            // The presenter is told which user's chat is open here, and onPause replaces it with
            // "none".
            presenter.currentUser(userid, getContext());
            if (!isStarted && isUpdated) {
                presenter.removeListerner();
                presenter.start(fuser, userid);
                isStarted = true;
            }
        } else {
            OfflineMessageShow();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When offline, the presenter keeps its listener and isStarted stays set, so the next
        // onResume does not restart it.
        if (checkForInternetConnectivity()) {
            presenter.removeListerner();
            isStarted = false;
            presenter.currentUser("none", getContext());
        } else {
            OfflineMessageShow();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Status listener that `onStop` dropped is added again.
        if (connectionStatusListener != null) {
            // Uses the last activation state stored by the UserStatus listener; before that
            // listener first reports, nothing is added.
            checkStatus(isActivated);
        }
        if (checkForInternetConnectivity()) {
            if (isUpdated) {
                // Messages are marked seen on each start only while online.
                presenter.seenMessageChatNewTable(userid);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes each listener added in onCreateView and getPrivateUserinfo, using the same child
        // paths built from the pair keys so the matching registrations are dropped.
        if (statusReference != null && connectionStatusListener != null) {
            statusReference.removeEventListener(connectionStatusListener);
        }

        if (userStatusReference != null && userStatusListener != null) {
            userStatusReference.removeEventListener(userStatusListener);
        }
        if (newMessageReference != null && newMessageListener != null) {
            newMessageReference.child("ChatNew").child(reciever_and_sender).removeEventListener(newMessageListener);
        }
        if (newMessageReference != null && senderMessageListener != null) {
            newMessageReference.child("ChatNew").child(sender_and_reciever).removeEventListener(senderMessageListener);
        }
        if (referenceUserInfo != null && listenerUserInfo != null) {
            referenceUserInfo.removeEventListener(listenerUserInfo);
        }
        presenter.removeSeenListener();
        presenter.removeListerner();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the Status listener and the presenter's listeners are dropped here; the header,
        // UserStatus and ChatNew listeners stay active until onDestroyView.
        if (statusReference != null && connectionStatusListener != null) {
            statusReference.removeEventListener(connectionStatusListener);
        }
        if (referenceUserInfo != null && listenerUserInfo != null) {
            presenter.removeSeenListener();
        }
        presenter.removeListerner();
    }

    @OnClick(R.id.btn_send)
    public void sendMessage() {

        // Offline, the draft is kept and only the offline message is shown; online, the field is
        // cleared whatever the outcome.
        if (checkForInternetConnectivity()) {
            chatUserMessageAdapter.checkSelected();
            if ((text_send.getText().toString().trim()).equals("")) {
                Toast.makeText(getContext(), "You can't send empty message", Toast.LENGTH_SHORT).show();
            } else {
                // Line breaks become HTML breaks, so "hi\nthere" is sent as "hi<br />there".
                String msg = text_send.getText().toString().replaceAll("\\n", "<br />");
                if (!msg.trim().equals("") && msg.length() > 0) {
                    presenter.sendMessage(SprouterApplication.roomDatabase.userHolderDao().getUserData().getId(), userid, msg, true);
                } else {
                    Toast.makeText(getContext(), "You can't send empty message", Toast.LENGTH_SHORT).show();
                }
            }

            text_send.setText("");
        } else {
            OfflineMessageShow();
        }


    }


    @Override
    public void setUserList(List<Chat> chatList) {
        // Skipped when the views are not bound; otherwise each delivered list gets a fresh adapter
        // and the view scrolls to its last item.
        if (recycler_view != null) {
            chatUserMessageAdapter = new ChatUserMessageAdapter(getContext(), chatList, "default", getActivity(), appBarLayout);
            recycler_view.setAdapter(chatUserMessageAdapter);
            recycler_view.scrollToPosition(chatList.size() - 1);
        }
    }

    @OnClick(R.id.iv_back)
    public void backPressed() {
        goBackWithSuccess();
    }

    @OnClick(R.id.profile_relative_layout)
    public void openUserProfile() {

        // A blocked but active user gets no response; only deactivation shows an alert.
        if (isActivated && !isBlocked) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra("USERID", userid);
            startActivity(intent);
        } else if (!isActivated) {
            Alert.showAlert(getActivity(),"User is Deactivated");
        }

    }
}
