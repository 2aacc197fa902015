/*
 * Drives a screen listing the people the current user follows who can be chatted with. start or a
 * GetMeEvent asks FollowService for a page of followings. The GetFollowingEvent reply is filtered
 * against the children of the Firebase ChatUser node, which is fetched once and cached in
 * snapshotList, and the matching users go to the view. Tapping a user asks UserService for the
 * full profile, and the GetUserByIDEvent reply opens it. Each EventBus handler removes its sticky
 * event first, so the event is not delivered again when a subscriber registers later.
 */
package com.allelor.sprouter.view.chat.newChatList;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.allelor.module_commons.prefs.StringPreference;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.event.GetFollowingEvent;
import com.allelor.sprouter.data.model.event.GetMeEvent;
import com.allelor.sprouter.data.model.event.GetUserByIDEvent;
import com.allelor.sprouter.data.service.FollowService;
import com.allelor.sprouter.data.service.UserService;
import com.allelor.sprouter.modules.names.CurrentUserId;
import com.allelor.sprouter.utils.ParcelerBundler;
import com.allelor.sprouter.view.BasePresenter;
import com.allelor.sprouter.view.chat.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import icepick.State;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Singleton
public class NewChatListPresenter extends BasePresenter {
    private final INewChatListView view;
    private final FollowService service;
    private final StringPreference currentUserId;
    private final UserService userservice;

    @Inject
    NewChatListPresenter(INewChatListView view, FollowService service, @CurrentUserId StringPreference currentUserId, UserService userservice) {
        this.view = view;
        this.service = service;
        this.currentUserId = currentUserId;
        this.userservice = userservice;
    }

    int offset;
    @State(ParcelerBundler.class)
    String type;
    @State(ParcelerBundler.class)
    User user;
    /**
     * Holds the filtered users of the latest page and is saved by Icepick; it is cleared before
     * each page is filtered, so it never holds more than one page.
     */
    @State(ParcelerBundler.class)
    List<FollowUser> followUsersList = new ArrayList<>();
    List<ChatUser> mFirebaseUsers = new ArrayList<>();
    List<FollowUser> duplicateFollowUserList = new ArrayList<>();
    /**
     * Cached ChatUser snapshot from the first successful fetch; later pages are checked against it
     * without reading Firebase again, so ChatUser entries added after that fetch are not seen.
     */
    private DataSnapshot snapshotList;
    private boolean isFirebaseUsersFetched = false;

    void start(int offset, boolean shouldShowAnimation) {
        this.offset = offset;
        if (shouldShowAnimation)
            view.showLoader();
        // The user id sent here comes from the local Room user record, not from currentUserId.
        service.getMyFollowing(offset, SprouterApplication.roomDatabase.userHolderDao().getUserData().getId());

    }

    @Subscribe(sticky = true)
    public void onGetMe(GetMeEvent response) {
        EventBus.getDefault().removeStickyEvent(response.getClass());
        if (isError(response, view, false))
            return;
        // Once the current user is loaded, the list restarts from offset 0.
        service.getMyFollowing(0, SprouterApplication.roomDatabase.userHolderDao().getUserData().getId());
    }

    public String getCurrentUserId() {
        return currentUserId.get();
    }

    public void onItemClick(FollowUser item) {
        view.sendAnalyticsEvent("chat followings", "view_connection");
        userservice.getUserByID(item.getId());
    }

    @Subscribe(sticky = true)
    public void onFollowingEvent(GetFollowingEvent response) {
        EventBus.getDefault().removeStickyEvent(response.getClass());
        view.hideLoader();
        if (isError(response, view, true))
            return;

        // Only an empty page ends pagination; a non-empty page leaves pagination open even if no
        // user passes the Firebase filter.
        if (response.user.size() > 0) {
            firebaseUserListCheck(response.user);
        } else {
            view.showEmpty();
            view.paginationEnd(true);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(GetUserByIDEvent event) {
        EventBus.getDefault().removeStickyEvent(event.getClass());
        if (isError(event, view, true))
            return;
        // Kept in the Icepick-saved user field so it survives a state restore.
        user = event.getUser();
        view.startProfileActivity(event.getUser());
    }

    private List<FollowUser> createItemList(List<FollowUser> list) {
        // Shallow copy: the view gets its own list, while the FollowUser objects themselves are
        // shared.
        List<FollowUser> copy = new ArrayList<>();
        for (FollowUser followUser : list) {
            copy.add(followUser);
        }
        return copy;
    }


    // Keeps only the followed users that have a "ChatUser" entry in Firebase; the snapshot is fetched once and reused.
    private void firebaseUserListCheck(List<FollowUser> followeUserList) {
        if (!isFirebaseUsersFetched) {
            FirebaseDatabase.getInstance().getReference().child("ChatUser").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    mFirebaseUsers.clear();
                    followUsersList.clear();
                    // The flag is set only on success; after onCancelled, the next page tries the
                    // fetch again.
                    isFirebaseUsersFetched = true;


                    snapshotList = dataSnapshot;
                    try {
                        for (FollowUser item : followeUserList) {
                            // Keeps a user only if its id is a child key of ChatUser; for page
                            // users with ids 7 and 9, where ChatUser has only a child 9, just the
                            // user with id 9 is kept. Any exception ends the loop early and keeps
                            // the users matched so far.
                            if (dataSnapshot.hasChild(item.getId())) {
                                followUsersList.add(item);
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    List<FollowUser> list = createItemList(followUsersList);

                    if (list.size() > 0) {
                        view.setFollowerList(list);
                    } else {
                        view.showEmpty();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    view.showEmpty();
                }
            });
        } else {
            // Unlike the first fetch, an empty result here still goes to setFollowerList as an
            // empty list rather than to showEmpty.
            try {
                followUsersList.clear();
                for (FollowUser item : followeUserList) {
                    if (snapshotList.hasChild(item.getId())) {
                        followUsersList.add(item);
                    }
                }
            } catch (Exception ignored) {
            }
            // One call per page: the fragment appends pages after the first, so a second call
            // would list every user twice. The view gets a copy, which the next page's clear
            // leaves alone.
            view.setFollowerList(createItemList(followUsersList));
        }
    }
}
