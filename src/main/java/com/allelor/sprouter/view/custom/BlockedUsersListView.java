/*
 * Shows one blocked user as a list row. The constructor inflates the row layout into this
 * FrameLayout and binds its child views, then setup stores the user, presenter and position and
 * redraws the full name, username and a circular avatar loaded by Picasso. Tapping the row passes
 * the user's id to the presenter unless that id equals the id of the user read from the app's Room
 * database. setup must run before any tap, because the click handler reads the stored user and
 * presenter.
 */
package com.allelor.sprouter.view.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.SprouterApplication;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.view.settings.blockedUsersList.BlockedUsersListPresenter;
import com.squareup.picasso.Picasso;

public class BlockedUsersListView extends FrameLayout {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_username)
    TextView userName;
    @BindView(R.id.iv_follower)
    ImageView ivFollower;
    @BindView(R.id.ll_blocked_users)
    LinearLayout blockedUserTile;
    private FollowUser follower;
    private BlockedUsersListPresenter presenter;
    private int adapterPosition;

    public BlockedUsersListView(Context context) {
        super(context);

        // The row fills the parent's width and takes its height from the inflated layout.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        init();
    }

    private void init() {
        // Passing this as root attaches the layout's children to this FrameLayout and returns
        // this, so the bind below finds tv_name and the other ids among them; the bound fields
        // stay null until it runs.
        View view = inflate(getContext(), R.layout.view_blocked_users_list, this);
        ButterKnife.bind(view, this);
    }

    public final void setup(FollowUser follower, BlockedUsersListPresenter presenter, int adapterPosition) {
        this.follower = follower;
        this.presenter = presenter;
        this.adapterPosition = adapterPosition;
        redraw();
    }

    private void redraw() {
        // Joins first and last name with one space, e.g. first "A" and last "B" give "A B".
        tvName.setText(follower.getFirst_name() + " " + follower.getLast_name());
        userName.setText(follower.getUsername());
        // The placeholder shows while loading and also when the load fails, and CircleTransform
        // crops the image before it lands in ivFollower.
        Picasso.get().load(follower.getAvatar()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).transform(new CircleTransform()).into(ivFollower);
    }

    @OnClick(R.id.ll_blocked_users)
    void createClickListener(View view) {
        DoubleTap.handleMultipleClick(view);
        // The logged-in user's own entry is not opened
        if (!SprouterApplication.roomDatabase.userHolderDao().getUserData().getId().equals(follower.getId())) {
            presenter.onItemClick(follower.getId());
        }
    }

    /**
     * Naming the avatar lets a shared-element transition pair it with a view of the same
     * transition name.
     */
    public final void setImageTransitionName(String transitionName) {
        ivFollower.setTransitionName(transitionName);
    }
}
