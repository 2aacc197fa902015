/*
 * Renders one row of global search in one of two modes. In recent mode the row shows a
 * RecentSearchedUser with a remove icon, and the first row also shows a header. In result mode it
 * shows a User with the follow-state button chosen the same way as in FollowingView. The caller
 * picks the mode by calling setup or setupRecent. Either one stores the data, the presenter, the
 * current user id and the row position, then calls redraw. Click handlers then go through the
 * presenter or a CustomUnfollowDialog, using whichever object was stored.
 */
package com.allelor.sprouter.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.RecentSearchedUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchPresenter;
import com.squareup.picasso.Picasso;

public class GlobalSearchView extends FrameLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_username)
    TextView userName;


    @BindView(R.id.ll_recent_searched_user)
    LinearLayout layoutRecenSearchedUser;
    @BindView(R.id.ll_searched_user)
    LinearLayout layoutSearchedUser;
    @BindView(R.id.ll_recent_list)
    LinearLayout layoutRecentList;

    @BindView(R.id.iv_connection)
    ImageView ivConnection;

    @BindView(R.id.tv_follow_back)
    TextView tvFollow_back;
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_requested)
    TextView tvRequested;
    @BindView(R.id.tv_respond)
    TextView tvRespond;
    @BindView(R.id.iv_verified)
    ImageView ivVerified;
    @BindView(R.id.ll_recent_header)
    LinearLayout LayoutRecentHeader;
    @BindView(R.id.iv_rs_avatar)
    ImageView ivRecentSearchAvatar;
    @BindView(R.id.tv_rs_name)
    TextView tvRsName;
    @BindView(R.id.tv_rs_username)
    TextView tvRsUserName;
    @BindView(R.id.iv_recent_verified)
    ImageView ivRecentVerified;
    @BindView(R.id.iv_remove)
    ImageView ivRemove;
    @BindView(R.id.tv_clear_all)
    TextView tvClearAll;


    /**
     * Set only by setup. Result-mode redraw and the result handlers read it.
     */
    private User connection;
    private CustomUnfollowDialog customUnfollowDialog;

    private int adapterPosition;
    private WindowManager.LayoutParams lp;
    private String currentUserId;
    private boolean isChatUser = false;
    /**
     * Set only by setupRecent. Recent-mode redraw and the recent handlers read it.
     */
    private RecentSearchedUser recentSearchedUser;
    /**
     * Chooses the branch in redraw and guards the recent-only handlers.
     */
    private boolean isRecentSearch;
    private User otherUser;
    private GlobalSearchPresenter presenter;

    // Firebase
    private DatabaseReference mDatabase;
    private FirebaseAuth mAuth;
    private Activity activity;

    /**
     * Constructor used when inflating from layout XML. It inflates and binds like the other
     * constructor but leaves activity null.
     */
    public GlobalSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * For rows built in code: keeps the activity and sizes the row to full width and content
     * height.
     */
    public GlobalSearchView(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        init();
    }

    private void init() {
        FrameLayout rootView = (FrameLayout) inflate(getContext(), R.layout.view_global_search_list, this);
        ButterKnife.bind(rootView, this);

        // Firebase
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * redraw reads recentSearchedUser when isRecentSearch is true and connection otherwise, so the
     * flag passed here must match the object given. Example: setup with isRecentSearch true would
     * leave redraw reading an unset recentSearchedUser.
     */
    public final void setup(User connection, GlobalSearchPresenter presenter, int adapterPosition, boolean isRecentSearch) {
        this.connection = connection;
        this.presenter = presenter;
        this.currentUserId = presenter.getCurrentUserId();
        this.adapterPosition = adapterPosition;
        this.isRecentSearch = isRecentSearch;

        redraw();
    }

    public final void setupRecent(RecentSearchedUser recentSearchedUser, GlobalSearchPresenter presenter, int adapterPosition, boolean isRecentSearch) {

        this.recentSearchedUser = recentSearchedUser;
        this.presenter = presenter;
        this.currentUserId = presenter.getCurrentUserId();
        this.adapterPosition = adapterPosition;
        this.isRecentSearch = isRecentSearch;

        redraw();
    }


    public final void setImageTransitionName(String transitionName) {
        ivConnection.setTransitionName(transitionName);
    }

    private void redraw() {
        // All three sections are reset before choosing, so a view set up again for another mode or
        // position keeps no leftover section.
        layoutRecentList.setVisibility(GONE);
        layoutSearchedUser.setVisibility(GONE);
        LayoutRecentHeader.setVisibility(GONE);
        if (isRecentSearch) {
            layoutRecentList.setVisibility(VISIBLE);
            // Only position 0 shows the recent header, so it appears once, above the first recent
            // entry.
            if (adapterPosition == 0) {
                LayoutRecentHeader.setVisibility(VISIBLE);
            }
            tvRsName.setText(recentSearchedUser.getFullName());
            tvRsUserName.setText(recentSearchedUser.getUsername());
            try {
                if (Boolean.TRUE.equals(recentSearchedUser.getVerified_user())) {
                    ivRecentVerified.setVisibility(VISIBLE);
                } else {
                    ivRecentVerified.setVisibility(GONE);
                }
            } catch (Exception e) {

            }
            Picasso.get().load(recentSearchedUser.getAvatar()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).transform(new CircleTransform()).into(ivRecentSearchAvatar);
        } else {


            layoutSearchedUser.setVisibility(VISIBLE);
            tvName.setText(connection.getFullName());
            userName.setText(connection.getUsername());
            try {
                if (Boolean.TRUE.equals(connection.getVerified_user())) {
                    ivVerified.setVisibility(VISIBLE);
                } else {
                    ivVerified.setVisibility(GONE);
                }
            } catch (Exception e) {

            }
            Picasso.get().load(connection.getAvatar()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).transform(new CircleTransform()).into(ivConnection);
            // Same choice as the follow list. The user's own row shows no button. Otherwise Follow
            // when no flag is set, then Respond, Requested, Follow back and Following, in that
            // order of priority.
            if (!SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(connection.getId())) {

                if (!connection.is_request_recieved() && !connection.is_request_sent() && !connection.is_followed() && !connection.is_following()) {
                    showButton(tvFollow);
                }
                else if (connection.is_request_recieved()) {
                    showButton(tvRespond);
                }
                else if (connection.is_request_sent()) {
                    showButton(tvRequested);
                }
                else if(connection.is_followed() && !connection.is_following()) {
                    showButton(tvFollow_back);
                }
                else {
                    showButton(tvFollowing);
                }
            } else {
                tvFollowing.setVisibility(GONE);
                tvFollow.setVisibility(GONE);
                tvFollow_back.setVisibility(GONE);
                tvRequested.setVisibility(GONE);
                tvRespond.setVisibility(GONE);
            }
        }
    }

    private void showButton(TextView textView) {
        tvFollowing.setVisibility(GONE);
        tvFollow.setVisibility(GONE);
        tvFollow_back.setVisibility(GONE);
        tvRequested.setVisibility(GONE);
        tvRespond.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
    }

    /**
     * Unlike the follow list, followUser is called here with only the id and the position.
     */
    @OnClick({R.id.tv_follow}) void OnFollowClick(View view) {
        presenter.followUser(connection.getId(),adapterPosition);
    }


    @OnClick({R.id.tv_follow_back}) void OnClickFollowBack(View view) {
        presenter.followUser(connection.getId(),adapterPosition);
    }

    @OnClick({R.id.tv_following}) void OnClickFollowing(View view) {
        customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, connection, "DIALOG_UNFOLLOW", adapterPosition);
    }
    @OnClick({R.id.tv_requested}) void OnRequestedClick(View view) {
        customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, connection, "DIALOG_CANCEL_REQUEST", adapterPosition);
    }
    @OnClick({R.id.tv_respond}) void OnRespondClick(View view) {
        customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, connection, "DIALOG_REQUEST", adapterPosition);
    }

    /**
     * A tap on the user's own result row does nothing beyond the DoubleTap call. An exception
     * while checking ids is logged, not rethrown.
     */
    @OnClick(R.id.ll_searched_user) void globalSearchedUserItemClick(View view) {
        DoubleTap.handleMultipleClick(view);
        try {
            if (!SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(connection.getId())) {
                // Result taps pass the User and a null recent entry; recent taps pass the reverse.
                presenter.onItemClick(connection, isRecentSearch, null);
            }
        } catch (Exception me) {
            Log.e("Error",me.getMessage());
        }
    }

    @OnClick(R.id.ll_recent_searched_user) void recentSearchedUserItemClick(View view) {
        DoubleTap.handleMultipleClick(view);
        try {
            // Acts only on recent rows that are not the user's own. Any exception raised while
            // checking is caught and dropped.
            if (!SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(recentSearchedUser.getId()) && isRecentSearch) {
                presenter.onItemClick(null, isRecentSearch, recentSearchedUser);
            }
        } catch (Exception me) {

        }
    }

    /**
     * Removing one entry and clearing all are left to the presenter. Both do nothing outside
     * recent mode.
     */
    @OnClick({R.id.iv_remove}) void OnRemoveRecentListItem(View view) {
        if (isRecentSearch) {
            presenter.RemoveRecentListItem(recentSearchedUser);
        }
    }
    @OnClick(R.id.tv_clear_all) void OnClearAllRecentItem(View view) {
            if (isRecentSearch) {
                presenter.ClearAllRecentItem();
            }
    }





}
