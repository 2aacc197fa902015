/*
 * Connects a ProfileFragment to its inflated layout. The constructor looks up each view by id in
 * source, casts it and stores it in the fragment's field. For each clickable view it also attaches
 * a listener that calls the matching fragment method. Those clickable views are also kept in this
 * object's own fields so that unbind can later detach their listeners. The object expects one
 * construction followed by at most one unbind; unbind nulls the fragment's view fields, and a
 * second call throws.
 */
package com.allelor.sprouter.view.profile.user;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.allelor.sprouter.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private ProfileFragment target;

  /**
   * These are kept apart from the fragment's fields because unbind nulls those first and still
   * needs these references to remove the listeners. Each one is set once in the constructor.
   */
  private View enlargedImageContainerClickView;
  private View emailClickView;
  private View phoneClickView;
  private View websiteClickView;
  private View followingCountClickView;
  private View followersCountClickView;
  private View btnExpandViewClickView;
  private View buttonFollowClickView;
  private View buttonFollowingClickView;
  private View buttonFollowBackClickView;
  private View buttonRespondClickView;
  private View buttonRequestedClickView;
  private View buttonEditProfileClickView;
  private View ivchatClickView;
  private View acceptClickView;
  private View rejectClickView;
  private View btnExpandViewMyProfileClickView;
  private View layoutUnipostsClickView;

  /**
   * Every id used below must exist in source. Each required lookup throws IllegalStateException
   * when an id is missing or the view has the wrong class. The error names the quoted field or
   * method, so a layout change that drops one of these views fails here rather than later.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is fetched untyped first so the same reference can
    // both be cast into the field and be given a listener.
    View view;
    // Views with no click handler use the one-step find-and-cast lookup.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.xtoolbar, "field 'toolbar'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivAvatar'", ImageView.class);
    target.ivEnlarged = Utils.findRequiredViewAsType(source, R.id.iv_enlarged_profile, "field 'ivEnlarged'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.enlarged_image_container, "field 'enlargedImageContainer' and method 'onEnlargedImageContainerClick'");
    target.enlargedImageContainer = Utils.castView(view, R.id.enlarged_image_container, "field 'enlargedImageContainer'", FrameLayout.class);
    enlargedImageContainerClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables on the next
    // main-thread frame, so a fast double tap normally reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler calls the target captured from the constructor parameter, not this.target. A
        // click arriving after unbind would therefore still reach the fragment, which is why
        // unbind removes every listener.
        target.onEnlargedImageContainerClick();
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onEmailClick'");
    target.tvEmail = Utils.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    emailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhone' and method 'onPhoneClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhone'", TextView.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'website' and method 'onWebsiteClick'");
    target.website = Utils.castView(view, R.id.tv_website, "field 'website'", TextView.class);
    websiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebsiteClick();
      }
    });
    // The whole row layout is the tap target for followingClick. The count itself is shown in the
    // separate following TextView bound further down.
    view = Utils.findRequiredView(source, R.id.ll_following_count, "field 'followingCount' and method 'followingClick'");
    target.followingCount = Utils.castView(view, R.id.ll_following_count, "field 'followingCount'", LinearLayout.class);
    followingCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_followers_count, "field 'followersCount' and method 'followersClick'");
    target.followersCount = Utils.castView(view, R.id.ll_followers_count, "field 'followersCount'", LinearLayout.class);
    followersCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followersClick();
      }
    });
    // These count and label views are display-only; only their container rows above take clicks.
    target.followers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'followers'", TextView.class);
    target.tv_followers_text = Utils.findRequiredViewAsType(source, R.id.tv_followers_text, "field 'tv_followers_text'", TextView.class);
    target.following = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'following'", TextView.class);
    target.tv_following_text = Utils.findRequiredViewAsType(source, R.id.tv_following_text, "field 'tv_following_text'", TextView.class);
    target.bio = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'bio'", TextView.class);
    // Clicks call setBtnExpandView despite its setter-style name. A separate expand button for the
    // own-profile layout is wired to setBtnExpandViewMyProfile further down.
    view = Utils.findRequiredView(source, R.id.btn_expand_view, "field 'btnExpandView' and method 'setBtnExpandView'");
    target.btnExpandView = Utils.castView(view, R.id.btn_expand_view, "field 'btnExpandView'", ImageView.class);
    btnExpandViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnExpandView();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.result_tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pager'", ViewPager.class);
    // Bound as a plain View, so a view of any class with this id is accepted.
    target.expandLayout = Utils.findRequiredView(source, R.id.expand_layout, "field 'expandLayout'");
    target.followingOptions = Utils.findRequiredViewAsType(source, R.id.following_options, "field 'followingOptions'", LinearLayout.class);
    // Follow, following, follow back, respond and requested are five distinct buttons with one
    // handler each. Nothing here chooses which is visible, so matching the buttons to the follow
    // state is left to the fragment.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'buttonFollow' and method 'followUser'");
    target.buttonFollow = Utils.castView(view, R.id.btn_follow, "field 'buttonFollow'", Button.class);
    buttonFollowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_following, "field 'buttonFollowing' and method 'followingButtonClick'");
    target.buttonFollowing = Utils.castView(view, R.id.btn_following, "field 'buttonFollowing'", Button.class);
    buttonFollowingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followingButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_followBack, "field 'buttonFollowBack' and method 'followBackButtonClick'");
    target.buttonFollowBack = Utils.castView(view, R.id.btn_followBack, "field 'buttonFollowBack'", Button.class);
    buttonFollowBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.followBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_respond, "field 'buttonRespond' and method 'respondButtonClick'");
    target.buttonRespond = Utils.castView(view, R.id.btn_respond, "field 'buttonRespond'", Button.class);
    buttonRespondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.respondButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_requested, "field 'buttonRequested' and method 'requestButtonClick'");
    target.buttonRequested = Utils.castView(view, R.id.btn_requested, "field 'buttonRequested'", Button.class);
    buttonRequestedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit_profile, "field 'buttonEditProfile' and method 'onEditProfileClick'");
    target.buttonEditProfile = Utils.castView(view, R.id.btn_edit_profile, "field 'buttonEditProfile'", Button.class);
    buttonEditProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfileClick();
      }
    });
    target.layout_email = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layout_email'", LinearLayout.class);
    target.layout_phonenum = Utils.findRequiredViewAsType(source, R.id.layout_phonenum, "field 'layout_phonenum'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
    // The chat icon's handler is the only one in this class that is passed the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivchat' and method 'onChatClick'");
    target.ivchat = Utils.castView(view, R.id.iv_chat, "field 'ivchat'", ImageView.class);
    ivchatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClick(v);
      }
    });
    target.iv_website = Utils.findRequiredViewAsType(source, R.id.iv_website, "field 'iv_website'", ImageView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.LayoutBlock = Utils.findRequiredViewAsType(source, R.id.layout_block, "field 'LayoutBlock'", LinearLayout.class);
    target.respondLayout = Utils.findRequiredViewAsType(source, R.id.ll_respond_layout, "field 'respondLayout'", LinearLayout.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    // Accept and reject sit with the respond layout bound just above. They call acceptButtonClick
    // and rejecctButtonClick, spelled as the fragment declares them.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'accept' and method 'acceptButtonClick'");
    target.accept = Utils.castView(view, R.id.btn_accept, "field 'accept'", Button.class);
    acceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acceptButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "field 'reject' and method 'rejecctButtonClick'");
    target.reject = Utils.castView(view, R.id.btn_reject, "field 'reject'", Button.class);
    rejectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rejecctButtonClick();
      }
    });
    target.linearlayoutTab = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayoutTab'", LinearLayout.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
    target.layoutEditprofileOnlyMe = Utils.findRequiredViewAsType(source, R.id.layout_editprofile_only_me, "field 'layoutEditprofileOnlyMe'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_expand_view_my_profile, "field 'btnExpandViewMyProfile' and method 'setBtnExpandViewMyProfile'");
    target.btnExpandViewMyProfile = Utils.castView(view, R.id.btn_expand_view_my_profile, "field 'btnExpandViewMyProfile'", ImageView.class);
    btnExpandViewMyProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnExpandViewMyProfile();
      }
    });
    // The uniposts row is the last clickable view. The four toolbar views after it get no
    // listener, so this class attaches no toolbar click handling.
    view = Utils.findRequiredView(source, R.id.layout_uniposts, "field 'layoutUniposts' and method 'onClickUniposts'");
    target.layoutUniposts = Utils.castView(view, R.id.layout_uniposts, "field 'layoutUniposts'", LinearLayout.class);
    layoutUnipostsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUniposts();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_menu_my_profile = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_my_profile, "field 'toolbar_menu_my_profile'", ImageView.class);
    target.toolbar_menu_other_profile = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_other_profile, "field 'toolbar_menu_other_profile'", ImageView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
  }

  /**
   * Drops every reference this binding created between the fragment and the view hierarchy taken
   * from source.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second call finds target already null and throws, so each construction allows exactly one
    // unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest so the binding is marked released, while the fragment is still
    // reached through the local copy.
    this.target = null;

    // Nulling the fragment's fields stops it from holding the old views alive. Any later access
    // through them fails with a NullPointerException instead of touching a detached view.
    target.toolbar = null;
    target.ivAvatar = null;
    target.ivEnlarged = null;
    target.enlargedImageContainer = null;
    target.tvUsername = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.website = null;
    target.followingCount = null;
    target.followersCount = null;
    target.followers = null;
    target.tv_followers_text = null;
    target.following = null;
    target.tv_following_text = null;
    target.bio = null;
    target.btnExpandView = null;
    target.tabs = null;
    target.pager = null;
    target.expandLayout = null;
    target.followingOptions = null;
    target.buttonFollow = null;
    target.buttonFollowing = null;
    target.buttonFollowBack = null;
    target.buttonRespond = null;
    target.buttonRequested = null;
    target.buttonEditProfile = null;
    target.layout_email = null;
    target.layout_phonenum = null;
    target.loader = null;
    target.ivchat = null;
    target.iv_website = null;
    target.pullToRefresh = null;
    target.appBarLayout = null;
    target.LayoutBlock = null;
    target.respondLayout = null;
    target.messageText = null;
    target.accept = null;
    target.reject = null;
    target.linearlayoutTab = null;
    target.ivVerified = null;
    target.layoutEditprofileOnlyMe = null;
    target.btnExpandViewMyProfile = null;
    target.layoutUniposts = null;
    target.toolbar_title = null;
    target.toolbar_menu_my_profile = null;
    target.toolbar_menu_other_profile = null;
    target.toolbar_back = null;

    // Each listener reaches the fragment through its captured target, so clearing the listener
    // breaks the link from the view back to the fragment. The field is then nulled so this binding
    // releases the view as well.
    enlargedImageContainerClickView.setOnClickListener(null);
    enlargedImageContainerClickView = null;
    emailClickView.setOnClickListener(null);
    emailClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    websiteClickView.setOnClickListener(null);
    websiteClickView = null;
    followingCountClickView.setOnClickListener(null);
    followingCountClickView = null;
    followersCountClickView.setOnClickListener(null);
    followersCountClickView = null;
    btnExpandViewClickView.setOnClickListener(null);
    btnExpandViewClickView = null;
    buttonFollowClickView.setOnClickListener(null);
    buttonFollowClickView = null;
    buttonFollowingClickView.setOnClickListener(null);
    buttonFollowingClickView = null;
    buttonFollowBackClickView.setOnClickListener(null);
    buttonFollowBackClickView = null;
    buttonRespondClickView.setOnClickListener(null);
    buttonRespondClickView = null;
    buttonRequestedClickView.setOnClickListener(null);
    buttonRequestedClickView = null;
    buttonEditProfileClickView.setOnClickListener(null);
    buttonEditProfileClickView = null;
    ivchatClickView.setOnClickListener(null);
    ivchatClickView = null;
    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
    rejectClickView.setOnClickListener(null);
    rejectClickView = null;
    btnExpandViewMyProfileClickView.setOnClickListener(null);
    btnExpandViewMyProfileClickView = null;
    layoutUnipostsClickView.setOnClickListener(null);
    layoutUnipostsClickView = null;
  }
}
