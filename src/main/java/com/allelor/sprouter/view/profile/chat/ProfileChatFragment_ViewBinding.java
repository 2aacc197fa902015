/*
 * Wires ProfileChatFragment to its inflated layout with Butter Knife. The constructor looks up
 * each needed view in source by resource id and stores it on the fragment. findRequiredView throws
 * if an id is absent from the layout, and castView throws if the view has the wrong class. Each
 * clickable view is also kept in a private field and given a debouncing listener that forwards to
 * a fragment method. unbind reverses all of this and may run only once after construction; a
 * second call throws.
 */
package com.allelor.sprouter.view.profile.chat;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.allelor.sprouter.R;

public class ProfileChatFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ProfileChatFragment target;

  /**
   * Each of these keeps a clickable view apart from the fragment's fields, so unbind can still
   * clear its listener after the fragment's references are nulled.
   */
  private View boundEnlargedImageContainer;

  private View boundEmail;

  private View boundPhone;

  private View boundWebsite;

  private View boundFollowingCount;

  private View boundFollowersCount;

  private View boundFollowButton;

  private View boundFollowingButton;

  private View boundFollowBackButton;

  private View boundRespondButton;

  private View boundRequestedButton;

  private View boundExpandViewButton;

  private View boundChat;

  private View boundUniposts;

  public ProfileChatFragment_ViewBinding(final ProfileChatFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup: the untyped view is found first, then cast
    // for the fragment field, then stored for unbind.
    View view;
    // Views without a click handler use the one-step lookup that checks the type and needs no
    // bound field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.xtoolbar, "field 'toolbar'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivAvatar'", ImageView.class);
    target.ivEnlarged = Utils.findRequiredViewAsType(source, R.id.iv_enlarged_profile, "field 'ivEnlarged'", ImageView.class);
    // The description string names both the field and the handler, and it is used only in the
    // exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.enlarged_image_container, "field 'enlargedImageContainer' and method 'onEnlargedImageContainerClick'");
    target.enlargedImageContainer = Utils.castView(view, R.id.enlarged_image_container, "field 'enlargedImageContainer'", FrameLayout.class);
    boundEnlargedImageContainer = view;
    // Butter Knife's debouncing listener drops further clicks on any debounced view until its
    // posted re-enable runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEnlargedImageContainerClick();
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // The email text view is both stored on the fragment and clickable, which routes to
    // onEmailClick.
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onEmailClick'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    boundEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEmailClick();
      }
    });
    // The phone number view is handled the same way, routing taps to onPhoneClick.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhone' and method 'onPhoneClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhone'", TextView.class);
    boundPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhoneClick();
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.result_tabs, "field 'tabs'", TabLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    target.bio = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'bio'", TextView.class);
    // The website text routes to onWebsiteClick; its surrounding layoutWebsite below is stored
    // without a listener.
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'website' and method 'onWebsiteClick'");
    target.website = Utils.castView(view, R.id.tv_website, "field 'website'", TextView.class);
    boundWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWebsiteClick();
      }
    });
    target.layoutWebsite = Utils.findRequiredViewAsType(source, R.id.layout_website, "field 'layoutWebsite'", LinearLayout.class);
    // The whole following-count row is the tap target, not just its number text, which is bound
    // separately below.
    view = Utils.findRequiredView(source, R.id.ll_following_count, "field 'followingCount' and method 'followingClick'");
    target.followingCount = Utils.castView(view, R.id.ll_following_count, "field 'followingCount'", LinearLayout.class);
    boundFollowingCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.followingClick();
      }
    });
    // The followers-count row is the tap target in the same way, routing to followersClick.
    view = Utils.findRequiredView(source, R.id.ll_followers_count, "field 'followersCount' and method 'followersClick'");
    target.followersCount = Utils.castView(view, R.id.ll_followers_count, "field 'followersCount'", LinearLayout.class);
    boundFollowersCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.followersClick();
      }
    });
    target.followers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'followers'", TextView.class);
    target.tv_followers_text = Utils.findRequiredViewAsType(source, R.id.tv_followers_text, "field 'tv_followers_text'", TextView.class);
    target.following = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'following'", TextView.class);
    target.tv_following_text = Utils.findRequiredViewAsType(source, R.id.tv_following_text, "field 'tv_following_text'", TextView.class);
    // One follow button drives two handlers, as the description notes.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'buttonFollow', method 'connectToUser', and method 'followUser'");
    target.buttonFollow = Utils.castView(view, R.id.btn_follow, "field 'buttonFollow'", Button.class);
    boundFollowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every tap calls connectToUser and then followUser, in that order; a debounced double tap
        // still triggers each only once.
        target.connectToUser();
        target.followUser();
      }
    });
    // The following, follow-back, respond and requested buttons each route to their own single
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_following, "field 'buttonFollowing' and method 'followingButtonClick'");
    target.buttonFollowing = Utils.castView(view, R.id.btn_following, "field 'buttonFollowing'", Button.class);
    boundFollowingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.followingButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_followBack, "field 'buttonFollowBack' and method 'followBackButtonClick'");
    target.buttonFollowBack = Utils.castView(view, R.id.btn_followBack, "field 'buttonFollowBack'", Button.class);
    boundFollowBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.followBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_respond, "field 'buttonRespond' and method 'respondButtonClick'");
    target.buttonRespond = Utils.castView(view, R.id.btn_respond, "field 'buttonRespond'", Button.class);
    boundRespondButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.respondButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_requested, "field 'buttonRequested' and method 'requestButtonClick'");
    target.buttonRequested = Utils.castView(view, R.id.btn_requested, "field 'buttonRequested'", Button.class);
    boundRequestedButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.requestButtonClick();
      }
    });
    // followingOptions is stored only; it has no listener.
    target.followingOptions = Utils.findRequiredViewAsType(source, R.id.following_options, "field 'followingOptions'", LinearLayout.class);
    // btnExpandView is clickable, unlike btnExpandViewMyProfile further down, which is only
    // stored.
    view = Utils.findRequiredView(source, R.id.btn_expand_view, "field 'btnExpandView' and method 'setBtnExpandView'");
    target.btnExpandView = Utils.castView(view, R.id.btn_expand_view, "field 'btnExpandView'", ImageView.class);
    boundExpandViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBtnExpandView();
      }
    });
    // Only findRequiredView is used here, so no class check is made before expandLayout is
    // assigned.
    target.expandLayout = Utils.findRequiredView(source, R.id.expand_layout, "field 'expandLayout'");
    // The chat icon opens the chat page through goToChatPage.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivchat' and method 'goToChatPage'");
    target.ivchat = Utils.castView(view, R.id.iv_chat, "field 'ivchat'", ImageView.class);
    boundChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToChatPage();
      }
    });
    // These layouts and images are bound for display only and receive no listeners.
    target.layout_email = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layout_email'", LinearLayout.class);
    target.layout_phonenum = Utils.findRequiredViewAsType(source, R.id.layout_phonenum, "field 'layout_phonenum'", LinearLayout.class);
    target.ivWebsite = Utils.findRequiredViewAsType(source, R.id.iv_website, "field 'ivWebsite'", ImageView.class);
    target.linearlayoutTab = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayoutTab'", LinearLayout.class);
    target.LayoutBlock = Utils.findRequiredViewAsType(source, R.id.layout_block, "field 'LayoutBlock'", LinearLayout.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
    target.layoutEditprofileOnlyMe = Utils.findRequiredViewAsType(source, R.id.layout_editprofile_only_me, "field 'layoutEditprofileOnlyMe'", LinearLayout.class);
    target.btnExpandViewMyProfile = Utils.findRequiredViewAsType(source, R.id.btn_expand_view_my_profile, "field 'btnExpandViewMyProfile'", ImageView.class);
    // The whole uniposts layout is the tap target and routes to onClickUniposts.
    view = Utils.findRequiredView(source, R.id.layout_uniposts, "field 'layoutUniposts' and method 'onClickUniposts'");
    target.layoutUniposts = Utils.castView(view, R.id.layout_uniposts, "field 'layoutUniposts'", LinearLayout.class);
    boundUniposts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickUniposts();
      }
    });
    // The toolbar title, both menu icons and the back icon are bound without listeners here.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_menu_my_profile = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_my_profile, "field 'toolbar_menu_my_profile'", ImageView.class);
    target.toolbar_menu_other_profile = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_other_profile, "field 'toolbar_menu_other_profile'", ImageView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProfileChatFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a later call hits the check above.
    this.target = null;

    // Every fragment field the constructor set is nulled, in the same order, so the fragment stops
    // referring to views of a destroyed layout.
    target.toolbar = null;
    target.ivAvatar = null;
    target.ivEnlarged = null;
    target.enlargedImageContainer = null;
    target.tvUsername = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.pager = null;
    target.tabs = null;
    target.loader = null;
    target.bio = null;
    target.website = null;
    target.layoutWebsite = null;
    target.followingCount = null;
    target.followersCount = null;
    target.followers = null;
    target.tv_followers_text = null;
    target.following = null;
    target.tv_following_text = null;
    target.buttonFollow = null;
    target.buttonFollowing = null;
    target.buttonFollowBack = null;
    target.buttonRespond = null;
    target.buttonRequested = null;
    target.followingOptions = null;
    target.btnExpandView = null;
    target.expandLayout = null;
    target.ivchat = null;
    target.layout_email = null;
    target.layout_phonenum = null;
    target.ivWebsite = null;
    target.linearlayoutTab = null;
    target.LayoutBlock = null;
    target.ivVerified = null;
    target.layoutEditprofileOnlyMe = null;
    target.btnExpandViewMyProfile = null;
    target.layoutUniposts = null;
    target.toolbar_title = null;
    target.toolbar_menu_my_profile = null;
    target.toolbar_menu_other_profile = null;
    target.toolbar_back = null;

    // Removing each listener drops the anonymous classes, which hold a reference to the fragment,
    // from the views; the bound fields are needed because the fragment's own references are
    // already null at this point.
    boundEnlargedImageContainer.setOnClickListener(null);
    boundEnlargedImageContainer = null;
    boundEmail.setOnClickListener(null);
    boundEmail = null;
    boundPhone.setOnClickListener(null);
    boundPhone = null;
    boundWebsite.setOnClickListener(null);
    boundWebsite = null;
    boundFollowingCount.setOnClickListener(null);
    boundFollowingCount = null;
    boundFollowersCount.setOnClickListener(null);
    boundFollowersCount = null;
    boundFollowButton.setOnClickListener(null);
    boundFollowButton = null;
    boundFollowingButton.setOnClickListener(null);
    boundFollowingButton = null;
    boundFollowBackButton.setOnClickListener(null);
    boundFollowBackButton = null;
    boundRespondButton.setOnClickListener(null);
    boundRespondButton = null;
    boundRequestedButton.setOnClickListener(null);
    boundRequestedButton = null;
    boundExpandViewButton.setOnClickListener(null);
    boundExpandViewButton = null;
    boundChat.setOnClickListener(null);
    boundChat = null;
    boundUniposts.setOnClickListener(null);
    boundUniposts = null;
  }
}
