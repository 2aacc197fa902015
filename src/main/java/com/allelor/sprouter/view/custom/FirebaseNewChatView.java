/*
 * Displays one followed user in a new-chat list with full name, username and an avatar loaded by
 * Picasso, and passes taps on the row to the chat-list presenter. setupFollowers must run before
 * the row is tapped, because it stores the user and presenter that both redraw and the click
 * handler read.
 */
package com.allelor.sprouter.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.utils.DoubleTap;
import com.allelor.sprouter.view.chat.newChatList.NewChatListPresenter;
import com.squareup.picasso.Picasso;

public class FirebaseNewChatView extends FrameLayout {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.iv_connection)
    ImageView ivConnection;

    private FollowUser following;
    private NewChatListPresenter presenter;
    private String currentUserId;

    public FirebaseNewChatView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        init();
    }

    public FirebaseNewChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_connection, this);
        // inflate attaches the layout to this view and returns it, so ButterKnife binds fields and
        // the click method through FirebaseNewChatView_ViewBinding.
        ButterKnife.bind(view, this);
    }

    public final void setupFollowers(FollowUser connections, NewChatListPresenter presenter, Boolean clickable) {
        this.following = connections;
        this.presenter = presenter;
        this.currentUserId = presenter.getCurrentUserId();
        redraw(clickable);
    }

    public final void setImageTransitionName(String name) {
        ivConnection.setTransitionName(name);
    }

    private void redraw(Boolean clickable) {
        // String concatenation turns a null first or last name into the text null; for example, a
        // missing last name shows as the first name followed by " null".
        tvName.setText(following.getFirst_name() + " " + following.getLast_name());
        tvUserName.setText(following.getUsername());
        // Loads asynchronously, showing the placeholder while loading and again if the load fails.
        Picasso.get()
                .load(following.getAvatar())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .transform(new CircleTransform())
                .into(ivConnection);
    }

    @OnClick(R.id.ll_followers)
    void createClickListener(View view) {
        DoubleTap.handleMultipleClick(view);
        // Only users this account follows are forwarded to the presenter; taps on other rows do
        // nothing beyond the DoubleTap call.
        if (following.is_following()) {
            presenter.onItemClick(following);
        }
    }

}
