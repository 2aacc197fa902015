/*
 * Shows one entry of a followers or following list: name, username, verified badge, avatar and a
 * single relationship button chosen from five. setup stores the user, presenter, list position and
 * list type and then redraws. Each button's handler sends a follow request, builds a
 * CustomUnfollowDialog, or opens the profile through the presenter, passing the stored
 * adapterPosition for follow and dialog actions. The current user's own entry shows no button and
 * does not open on tap.
 */
package com.allelor.sprouter.view.custom;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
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
import com.allelor.sprouter.view.followList.followers.FollowersPresenter;
import com.squareup.picasso.Picasso;

public class FollowersView extends FrameLayout {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_username)
    TextView userName;
    @BindView(R.id.iv_follower)
    ImageView ivFollower;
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
    private FollowersPresenter presenter;
    private int adapterPosition;
    private String type;
    private WindowManager.LayoutParams layoutParams;
    private CustomUnfollowDialog customUnfollowDialog;

    public FollowersView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_followers, this);
        ButterKnife.bind(view, this);
    }


    /**
     * Must run before any click, because every handler reads follower and presenter.
     */
    public final void setup(FollowUser follower, FollowersPresenter presenter, int adapterPosition, String type) {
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
            // Boolean.TRUE.equals treats a null verified flag as unverified instead of unboxing
            // it.
            if (Boolean.TRUE.equals(follower.getVerified_user())) {
                ivVerified.setVisibility(VISIBLE);
            } else {
                ivVerified.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        Picasso.get()
                .load(follower.getAvatar())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(new CircleTransform())
                .into(ivFollower);

        // Reads the stored current user from the Room database; when its id equals this row's id,
        // every relationship button is hidden.
        if (!SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(follower.getId())) {
            // Order sets priority: a received request wins over all else, then a sent request,
            // then follow-back. Example: is_followed true and the other three false gives Follow
            // back; is_following true alone falls through to Following.
            if (!follower.is_request_recieved() && !follower.is_request_sent() && !follower.is_followed() && !follower.is_following()) {
                showButton(tvFollow);
            } else if (follower.is_request_recieved()) {
                showButton(tvRespond);
            } else if (follower.is_request_sent()) {
                showButton(tvRequested);
            } else if (follower.is_followed() && !follower.is_following()) {
                showButton(tvFollow_back);
            } else {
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
     * Hides all five before showing one, so a reused row never keeps the previous button visible.
     */
    private void showButton(TextView button) {
        tvFollowing.setVisibility(GONE);
        tvFollow.setVisibility(GONE);
        tvFollow_back.setVisibility(GONE);
        tvRequested.setVisibility(GONE);
        tvRespond.setVisibility(GONE);
        button.setVisibility(VISIBLE);
    }

    @OnClick(R.id.tv_follow)
    void OnFollowClick(View view){
        // Follow and Follow back send the same request, passing true and this row's position.
        presenter.followUser(follower.getId(), adapterPosition, true);
    }

    @OnClick(R.id.tv_follow_back)
    void OnClickFollowBack(View view){
        presenter.followUser(follower.getId(), adapterPosition, true);
    }

    @OnClick(R.id.tv_following)
    void OnClickFollowing(View view){
        // Builds the dialog with the unfollow mode string; the instance is kept in
        // customUnfollowDialog.
        customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, follower, "DIALOG_UNFOLLOW", adapterPosition);
    }

    @OnClick(R.id.tv_requested)
    void OnRequestedClick(View view){
        customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, follower, "DIALOG_CANCEL_REQUEST", adapterPosition);
    }


    @OnClick(R.id.tv_respond)
    void OnRespondClick(View view){
        // Type "mine" with a non-null follower_id builds the request dialog; every other case
        // opens the user's profile. A null type throws NullPointerException.
        if (type.equals("mine")) {
            if (follower.getFollower_id() != null) {
                customUnfollowDialog = new CustomUnfollowDialog(getContext(), presenter, follower, "DIALOG_REQUEST", adapterPosition);
            } else {
                presenter.onItemClick(follower.getId(), "user");
            }
        }else {
            presenter.onItemClick(follower.getId(), "user");
        }
    }


    @OnClick(R.id.ll_followers)
    void createClickListener(View view) {
        DoubleTap.handleMultipleClick(view);
        // The current user's own entry is never opened.
        if (!SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(follower.getId())) {
            presenter.onItemClick(follower.getId(), "user");
        }
    }

    public final void setImageTransitionName(String name) {
        ivFollower.setTransitionName(name);
    }

}
