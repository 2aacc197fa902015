/*
 * Renders one row of a follow list: the user's name, username, verified badge and circular avatar,
 * plus one relationship button picked from the user's request and follow flags. The caller builds
 * the view and then calls setup. setup stores the user, the presenter, the row position and the
 * list type, then redraws. Taps on the buttons and on the row go back to the presenter, or open a
 * CustomUnfollowDialog, using those stored values. Every handler reads follower and presenter, so
 * setup must run before any tap.
 */
package com.allelor.sprouter.view.custom;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.view.followList.following.FollowingPresenter;
import com.squareup.picasso.Picasso;

public class FollowingView extends FrameLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_username)
    TextView userName;
    @BindView(R.id.iv_following)
    ImageView ivFollowing;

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


    private FollowUser follower;
    /**
     * Row index in the owning list, passed unchanged to the presenter and the dialogs so they can
     * refer back to this row.
     */
    private int adapterPosition;
    /**
     * List type, compared with "mine" in OnRespondClick to choose between opening the request
     * dialog and the plain item click.
     */
    private String type;
    private FollowingPresenter presenter;

    public FollowingView(Context context) {
        super(context);
        // Full width with content height, so the rows stack in a vertical list.
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        init();
    }

    private void init() {
        FrameLayout rootView = (FrameLayout) inflate(getContext(), R.layout.view_following, this);
        // Binds the annotated fields and click handlers to views inside the inflated layout, so it
        // must run before redraw touches any of them.
        ButterKnife.bind(rootView, this);
    }

    public final void setup(FollowUser follower, FollowingPresenter presenter, int adapterPosition, String type) {
        this.follower = follower;
        this.presenter = presenter;
        this.adapterPosition = adapterPosition;
        this.type = type;
        redraw();
    }

    private void redraw() {
        tvName.setText(follower.getFirst_name() + " " + follower.getLast_name());
        userName.setText(follower.getUsername());
        try {
            if (Boolean.TRUE.equals(follower.getVerified_user())) {
                ivVerified.setVisibility(VISIBLE);
            } else {
                ivVerified.setVisibility(GONE);
            }
        } catch (Exception e) {

        }
        Picasso.get().load(follower.getAvatar()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).transform(new CircleTransform()).into(ivFollowing);

        // Compares the id of the user record held in the local Room database with this row's id.
        // On a match the row is the user's own, and all five relationship buttons are hidden.
        if (!SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(follower.getId())) {

            // Branch order sets the priority. With no flag set the row shows Follow. A received
            // request beats a sent one, and both beat the follow flags. Example: is_followed true
            // and is_following false gives Follow back; is_following true gives Following whatever
            // is_followed is.
            if (!follower.is_request_recieved() && !follower.is_request_sent() && !follower.is_followed() && !follower.is_following()) {
                showButton(tvFollow);
            }
            else if (follower.is_request_recieved()) {
                showButton(tvRespond);
            }
            else if (follower.is_request_sent()) {
                showButton(tvRequested);
            }
            else if(follower.is_followed() && !follower.is_following()) {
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

    /**
     * Hides all five relationship buttons and then shows the given one, so only that button stays
     * visible after a redraw.
     */
    private void showButton(TextView textView) {
        tvFollowing.setVisibility(GONE);
        tvFollow.setVisibility(GONE);
        tvFollow_back.setVisibility(GONE);
        tvRequested.setVisibility(GONE);
        tvRespond.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
    }

    public final void setImageTransitionName(String transitionName) {
        ivFollowing.setTransitionName(transitionName);
    }

    /**
     * Follow and Follow back make the same presenter call, with true as the third argument.
     */
    @OnClick({R.id.tv_follow}) void OnFollowClick(View view) {
        presenter.followUser(follower.getId(),adapterPosition,true);
    }


    @OnClick({R.id.tv_follow_back}) void OnClickFollowBack(View view) {
        presenter.followUser(follower.getId(),adapterPosition,true);
    }

    @OnClick({R.id.tv_following}) void OnClickFollowing(View view) {
        CustomUnfollowDialog customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, follower, "DIALOG_UNFOLLOW", adapterPosition);
    }
    @OnClick({R.id.tv_requested}) void OnRequestedClick(View view) {
        CustomUnfollowDialog customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, follower, "DIALOG_CANCEL_REQUEST", adapterPosition);
    }
    @OnClick({R.id.tv_respond}) void OnRespondClick(View view) {
        // A received request opens the request dialog only in a "mine" list. In any other list the
        // tap passes the id to onItemClick with "user", the same call a row tap makes.
        if (type.equals("mine")) {
            CustomUnfollowDialog customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, follower, "DIALOG_REQUEST", adapterPosition);
        } else {
            presenter.onItemClick(follower.getId(),"user");
        }
    }

    @OnClick(R.id.ll_following) void createClickListener(View view) {
        // DoubleTap.handleMultipleClick runs on the tapped view first. A tap on the user's own row
        // does nothing further.
        DoubleTap.handleMultipleClick(view);
        if (!SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(follower.getId())) {
            presenter.onItemClick(follower.getId(), "user");
        }
    }
}
