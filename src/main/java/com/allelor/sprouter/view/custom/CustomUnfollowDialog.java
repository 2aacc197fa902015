/*
 * Builds and immediately shows a bottom-anchored confirmation dialog for one social action on one
 * user (unfollow, cancel a sent request, remove a follower, answer a follow request, block or
 * unblock), then forwards the choice to the screen presenter that was supplied. Each constructor
 * stores one presenter field plus either a User or a FollowUser, then calls init. init inflates
 * the layout, binds its views, fills in the name and avatar, shows the dialog and reveals the
 * button row that matches dialogType. The instance then acts as the click listener for all twelve
 * buttons. onClick picks the action from the button id and the receiving presenter from whichever
 * presenter field is non-null, and most branches dismiss the dialog afterwards.
 */
package com.allelor.sprouter.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.FollowUser;
import com.allelor.sprouter.data.model.User;
import com.allelor.sprouter.data.model.response.AcceptFollowRequest;
import com.allelor.sprouter.data.model.response.RejectFollowRequest;
import com.allelor.sprouter.utils.CircleTransform;
import com.allelor.sprouter.view.followList.followers.FollowersPresenter;
import com.allelor.sprouter.view.followList.following.FollowingPresenter;
import com.allelor.sprouter.view.globalSearch.list.GlobalSearchPresenter;
import com.allelor.sprouter.view.profile.chat.ProfileChatPresenter;
import com.allelor.sprouter.view.profile.pager.ProfilePagerPresenter;
import com.allelor.sprouter.view.profile.user.ProfilePresenter;
import com.squareup.picasso.Picasso;

public class CustomUnfollowDialog extends FrameLayout implements View.OnClickListener {

    private Context ctx;
    /**
     * Selects the message and button row that init shows. It must not be null, because switching
     * on a null String throws NullPointerException, and a value matching none of the six case
     * labels leaves the dialog unshown.
     */
    private String dialogType;
    /**
     * Created in init and given the inflated layout, so the bound views below live in this
     * dialog's window rather than inside this FrameLayout.
     */
    Dialog mBottomSheetDialog = null;
    /**
     * init only ever sets the row matching dialogType to VISIBLE and never hides the others, so
     * each row's starting visibility comes from the layout.
     */
    @BindView(R.id.ll_unfollow_layout) LinearLayout unfollowLayout;
    @BindView(R.id.ll_cancel_request_buttons) LinearLayout cancelRequestButtons;
    @BindView(R.id.ll_remove_follower_buttons) LinearLayout removeFollowerButtons;
    @BindView(R.id.ll_request_buttons) LinearLayout requestButtons;
    @BindView(R.id.ll_block_user_buttons) LinearLayout blockUserButtons;
    @BindView(R.id.ll_unblock_user_buttons) LinearLayout unblockUserButtons;
    @BindView(R.id.tv_alert_message) TextView textMessage;
    @BindView(R.id.tv_alert_title) TextView textTitle;
    @BindView(R.id.iv_profile_image) ImageView profileImage;
    /**
     * Each action has a yes/no or confirm/reject pair, and init wires every one of them to this
     * object's onClick.
     */
    @BindView(R.id.btn_unfollow_yes) TextView unfollowYes;
    @BindView(R.id.btn_unfollow_no) TextView unfollowNo;
    @BindView(R.id.btn_cancel_request_yes) TextView caancelRequestYes;
    @BindView(R.id.btn_cancel_request_no) TextView caancelRequestNo;
    @BindView(R.id.btn_remove_follower_yes) TextView removeFollowerYes;
    @BindView(R.id.btn_remove_follower_no) TextView removeFolloweNo;
    @BindView(R.id.btn_request_confirm) TextView confirmRequest;
    @BindView(R.id.btn_request_reject) TextView rejectRequest;
    @BindView(R.id.btn_block_user_yes) TextView blockUserYes;
    @BindView(R.id.btn_block_user_no) TextView blockUserNo;
    @BindView(R.id.btn_unblock_user_yes) TextView unblockUserYes;
    @BindView(R.id.btn_unblock_user_no) TextView unblockUserNo;


    // Presenter Class
    private FollowersPresenter followersPresenter;
    /**
     * Each constructor assigns just one of these, and the null checks in init and onClick rely on
     * that to tell which screen opened the dialog.
     */
    private GlobalSearchPresenter globalSearchPresenter;
    private ProfileChatPresenter profileChatPresenter;
    private FollowingPresenter followingPresenter;
    private ProfilePagerPresenter profilePagerPresenter;
    private ProfilePresenter profilePresenter;

    // Model Class
    private User user;
    /**
     * Follower and following lists pass a FollowUser, while the other screens pass a User, so each
     * branch reads from the model that matches its presenter.
     */
    private FollowUser followUser;

    //Index Value
    private int adapterPosition;

    /**
     * The followers-list variant; adapterPosition is handed back to the presenter with each
     * action. Like every constructor it ends in init, so constructing the object is what displays
     * the dialog.
     */
    public CustomUnfollowDialog(Context context, FollowersPresenter followersPresenter, FollowUser followUser, String dialogType, int adapterPosition) {
        super(context);
        this.ctx = context;
        this.followUser = followUser;
        this.followersPresenter = followersPresenter;
        this.dialogType = dialogType;
        this.adapterPosition = adapterPosition;
        init();
    }

    public CustomUnfollowDialog(Context context, FollowingPresenter followingPresenter, FollowUser followUser, String dialogType, int adapterPosition) {
        super(context);
        this.ctx = context;
        this.followUser = followUser;
        this.followingPresenter = followingPresenter;
        this.dialogType = dialogType;
        this.adapterPosition = adapterPosition;
        init();
    }

    /**
     * The global-search variant takes a User, and its presenter calls pass adapterPosition without
     * the trailing boolean that the list presenters receive.
     */
    public CustomUnfollowDialog(Context context, GlobalSearchPresenter globalSearchPresenter, User user, String dialogType, int adapterPosition) {
        super(context);
        this.ctx = context;
        this.user = user;
        this.globalSearchPresenter = globalSearchPresenter;
        this.dialogType = dialogType;
        this.adapterPosition = adapterPosition;
        init();
    }

    /**
     * The profile-screen variants take no position, so for them adapterPosition stays at its
     * default of 0.
     */
    public CustomUnfollowDialog(Context context, ProfileChatPresenter profileChatPresenter, User user, String dialogType) {
        super(context);
        this.ctx = context;
        this.user = user;
        this.profileChatPresenter = profileChatPresenter;
        this.dialogType = dialogType;
        init();
    }
    public CustomUnfollowDialog(Context context, ProfilePagerPresenter profilePagerPresenter, User user, String dialogType) {
        super(context);
        this.ctx = context;
        this.user = user;
        this.profilePagerPresenter = profilePagerPresenter;
        this.dialogType = dialogType;
        init();
    }
    public CustomUnfollowDialog(Context context, ProfilePresenter profilePresenter, User user, String dialogType) {
        super(context);
        this.ctx = context;
        this.user = user;
        this.profilePresenter = profilePresenter;
        this.dialogType = dialogType;
        init();
    }

    /**
     * Must run only after the constructor has assigned the presenter, the model and dialogType,
     * since it reads all three. A second call would inflate another layout, rebind the fields to
     * it, and create and show a second Dialog.
     */
    public void init(){
        View view = View.inflate(getContext(), R.layout.custom_unfollow_dialog, null);
        // Binds the annotated fields from the inflated view, not from this FrameLayout, which this
        // class never adds children to.
        ButterKnife.bind(this, view);

        // These stay empty when no presenter field is set.
        String username = "";
        String imageUrl = "";

        mBottomSheetDialog = new Dialog(getContext(), R.style.AppBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // A full-width, content-height window pinned to the bottom edge gives the dialog its
        // bottom-sheet placement.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Each constructor sets one presenter, so exactly one branch runs. The profile, pager,
        // chat and search cases read the User, and the two list cases read the FollowUser.
        if(profilePresenter != null ){
            username = user.getUsername();
            imageUrl = user.getAvatar();
        } else if( profilePagerPresenter != null){
            username = user.getUsername();
            imageUrl = user.getAvatar();
        }else if(profileChatPresenter != null){
            username = user.getUsername();
            imageUrl = user.getAvatar();
        } else if( followersPresenter != null){
            username = followUser.getUsername();
            imageUrl = followUser.getAvatar();
        } else if(followingPresenter != null){
            username = followUser.getUsername();
            imageUrl = followUser.getAvatar();
        } else if( globalSearchPresenter != null){
            username = user.getUsername();
            imageUrl = user.getAvatar();
        }

        // show() is called before the texts and row visibility are set, so the views update while
        // already on screen. An unmatched type skips every case, but the avatar and listeners
        // below are still set on the unshown dialog.
        switch(dialogType){
            case "DIALOG_UNFOLLOW":
                mBottomSheetDialog.show();
                textTitle.setText("Unfollow");
                // Html.fromHtml renders the <b> tags, so the username appears in bold inside the
                // sentence.
                textMessage.setText(Html.fromHtml("Are you sure you want to unfollow <b>" + username + "</b>?"));
                unfollowLayout.setVisibility(View.VISIBLE);
                break;

            case "DIALOG_CANCEL_REQUEST":
                mBottomSheetDialog.show();
                textTitle.setText("Cancel Request");
                textMessage.setText(Html.fromHtml("Are you sure you want to cancel request sent to <b>" + username + "</b>?"));
                cancelRequestButtons.setVisibility(View.VISIBLE);
                break;
            case "DIALOG_REMOVE_FOLLOWERS":
                mBottomSheetDialog.show();
                textTitle.setText("Remove Follower");
                textMessage.setText(Html.fromHtml("Are you sure you want to remove <b>" + username + "</b> from your followers?"));
                removeFollowerButtons.setVisibility(View.VISIBLE);
                break;

            case "DIALOG_REQUEST":
                mBottomSheetDialog.show();
                textTitle.setText("Follow Request");
                textMessage.setText(Html.fromHtml("You have a follower request from <b>" + username + "</b>"));
                requestButtons.setVisibility(View.VISIBLE);
                break;
            case "BLOCK_USER":
                mBottomSheetDialog.show();
                textTitle.setText("Block User");
                textMessage.setText(Html.fromHtml("Are you sure you want to block <b>" + username + "</b>?"));
                blockUserButtons.setVisibility(View.VISIBLE);
                break;

            case "UNBLOCK_USER":
                mBottomSheetDialog.show();
                textTitle.setText("Unblock User");
                textMessage.setText(Html.fromHtml("Do you want to unblock <b>" + username + "</b>?"));
                unblockUserButtons.setVisibility(View.VISIBLE);
                break;
            }

            // A null avatar goes straight to the placeholder. A non-null URL is loaded
            // asynchronously by Picasso, passed through CircleTransform, and replaced by the
            // placeholder if the load fails.
            if (imageUrl != null) {
                Picasso.get()
                        .load(imageUrl)
                        .error(R.drawable.placeholder)
                        .transform(new CircleTransform())
                        .into(profileImage);
            } else {
                profileImage.setImageResource(R.drawable.placeholder);
            }


        // All twelve buttons get this listener regardless of which row init made visible.
        unfollowYes.setOnClickListener(this);
        unfollowNo.setOnClickListener(this);
        caancelRequestYes.setOnClickListener(this);
        caancelRequestNo.setOnClickListener(this);
        removeFollowerYes.setOnClickListener(this);
        removeFolloweNo.setOnClickListener(this);
        confirmRequest.setOnClickListener(this);
        rejectRequest.setOnClickListener(this);
        blockUserYes.setOnClickListener(this);
        blockUserNo.setOnClickListener(this);
        unblockUserYes.setOnClickListener(this);
        unblockUserNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked button's id. Within an action it calls the first non-null
        // presenter in a fixed order and dismisses afterwards, so an exception thrown by the
        // presenter call leaves the dialog open.
        switch (view.getId()){
            case R.id.btn_unfollow_yes:
                if(profilePresenter != null){
                    profilePresenter.unfollowUser();
                } else if(profileChatPresenter != null){
                    profileChatPresenter.unfollowUser();

                } else if( followersPresenter != null){
                    // List presenters receive the row position and a trailing true, the search
                    // presenter receives the position only, and the profile presenters take no
                    // arguments.
                    followersPresenter.unfollowUser(followUser.getId(), adapterPosition, true);
                } else if(followingPresenter != null){
                    followingPresenter.unfollowUser(followUser.getId(), adapterPosition, true);
                } else if( globalSearchPresenter != null){
                    globalSearchPresenter.unfollowUser(user.getId(), adapterPosition);
                }
                mBottomSheetDialog.dismiss();
                break;

            case R.id.btn_unfollow_no:
                mBottomSheetDialog.dismiss();
                break;

            // Cancelling a sent request goes through the same unfollow calls as the unfollow
            // button, with identical arguments for each presenter.
            case R.id.btn_cancel_request_yes:
                if(profilePresenter != null){
                    profilePresenter.unfollowUser();
                } else if(profileChatPresenter != null){
                    profileChatPresenter.unfollowUser();
                } else if( followersPresenter != null){
                    followersPresenter.unfollowUser(followUser.getId(), adapterPosition, true);
                } else if(followingPresenter != null){
                    followingPresenter.unfollowUser(followUser.getId(), adapterPosition, true);
                } else if( globalSearchPresenter != null){
                    globalSearchPresenter.unfollowUser(user.getId(), adapterPosition);
                }
                mBottomSheetDialog.dismiss();
                break;

            case R.id.btn_cancel_request_no:
                mBottomSheetDialog.dismiss();
                break;

            case R.id.btn_remove_follower_yes:
                break;

            case R.id.btn_remove_follower_no:
                mBottomSheetDialog.dismiss();
                break;

            case R.id.btn_request_confirm:
                if(profilePresenter != null){
                        // AcceptFollowRequest is built from the follower id followed by the user
                        // id of whichever model this screen supplied.
                        profilePresenter.onAcceptFollowRequest(new AcceptFollowRequest(user.getFollower_id(),  user.getId()));
                } else if(profileChatPresenter != null){
                        profileChatPresenter.onAcceptFollowRequest(new AcceptFollowRequest(user.getFollower_id(),  user.getId()));
                } else if( followersPresenter != null){
                        followersPresenter.onAcceptFollowRequest(new AcceptFollowRequest(followUser.getFollower_id(),  followUser.getId()), adapterPosition, true);
                } else if(followingPresenter != null){
                        followingPresenter.onAcceptFollowRequest(new AcceptFollowRequest(followUser.getFollower_id(), followUser.getId()), adapterPosition, true);
                } else if( globalSearchPresenter != null){
                    globalSearchPresenter.onAcceptFollowRequest(new AcceptFollowRequest(user.getFollower_id(),  user.getId()), adapterPosition);
                }
                mBottomSheetDialog.dismiss();
                break;

            case R.id.btn_request_reject:
                if(profilePresenter != null){
                    // RejectFollowRequest receives the literal "2" and then the follower id;
                    // unlike accept, the user id is not included.
                    profilePresenter.onRejectFollowRequest(new RejectFollowRequest("2",  user.getFollower_id()));
                } else if(profileChatPresenter != null){
                        profileChatPresenter.onRejectFollowRequest(new RejectFollowRequest("2",  user.getFollower_id()));
                } else if( followersPresenter != null){
                        followersPresenter.onRejectFollowRequest(new RejectFollowRequest("2", followUser.getFollower_id()), adapterPosition, true);
                } else if(followingPresenter != null){
                        followingPresenter.onRejectFollowRequest(new RejectFollowRequest("2", followUser.getFollower_id()), adapterPosition, true);
                } else if( globalSearchPresenter != null){
                    globalSearchPresenter.onRejectFollowRequest(new RejectFollowRequest("2", user.getFollower_id()), adapterPosition);
                }
                mBottomSheetDialog.dismiss();
                break;

            // Only the profile presenters handle blocking (the pager presenter blocks but does not
            // unblock). For any other instance this button just dismisses the dialog, and the same
            // holds for unblocking.
            case R.id.btn_block_user_yes:
                if(profilePresenter != null){
                    profilePresenter.blockUser(user);

                } else if(profileChatPresenter != null){
                    profileChatPresenter.blockUser(user);
                } else if(profilePagerPresenter != null){
                    profilePagerPresenter.blockUser(user);
                }
                mBottomSheetDialog.dismiss();
                break;

            case R.id.btn_block_user_no:
                mBottomSheetDialog.dismiss();
                break;
            case R.id.btn_unblock_user_yes:
                if(profilePresenter != null){
                    profilePresenter.unBlockUser(user);

                } else if(profileChatPresenter != null){
                    profileChatPresenter.unBlockUser(user);
                }
                mBottomSheetDialog.dismiss();
                break;

            case R.id.btn_unblock_user_no:
                mBottomSheetDialog.dismiss();
                break;


        }
    }
}
