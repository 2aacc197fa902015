/*
 * Connects a GlobalSearchView to its child views. The constructor finds each required child in the
 * source view, casts it and stores it in the target's fields. For nine of those children it also
 * installs a click listener that forwards to a handler method on the target. Those clickable views
 * are kept in this object's own fields so unbind can later detach their listeners. Construction
 * comes first and unbind may run only once; after unbind every bound field on the target is null
 * and this object no longer references the target.
 */
package com.allelor.sprouter.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release all views and listeners through the
 * single unbind call.
 */
public class GlobalSearchView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private GlobalSearchView target;

    /**
     * Clickable views held only so unbind can remove their click listeners; each is assigned in
     * the constructor right after its listener's view is found.
     */
    private View view7f090588;
    private View view7f09058c;
    private View view7f090587;
    private View view7f0905c4;
    private View view7f0905c6;
    private View view7f090385;
    private View view7f0902c8;
    private View view7f090381;
    private View view7f09054e;

    /**
     * Uses the target itself as the root to search, so the target's own inflated layout must
     * already contain every id looked up below.
     */
    public GlobalSearchView_ViewBinding(GlobalSearchView target) {
        this(target, target);
    }

    /**
     * Each findRequired call throws an IllegalStateException naming the field if the id is missing
     * from source, and castView throws if the view is not of the expected class. A layout lacking
     * any of these views therefore fails here rather than later with a null field.
     */
    public GlobalSearchView_ViewBinding(final GlobalSearchView target, View source) {
        this.target = target;

        // Reused holder for each view that needs both a field and a listener, so it is found once
        // and then both cast and wired.
        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userName'", TextView.class);
        target.ivConnection = Utils.findRequiredViewAsType(source, R.id.iv_connection, "field 'ivConnection'", ImageView.class);
        // The description string is used only in the error message when the lookup fails.
        view = Utils.findRequiredView(source, R.id.tv_follow_back, "field 'tvFollow_back' and method 'OnClickFollowBack'");
        target.tvFollow_back = Utils.castView(view, R.id.tv_follow_back, "field 'tvFollow_back'", TextView.class);
        view7f090588 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the final target parameter, not this.target, so it keeps
                // calling the handler even after unbind nulls this.target; that is why unbind also
                // removes the listener from the view.
                target.OnClickFollowBack(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_following, "field 'tvFollowing' and method 'OnClickFollowing'");
        target.tvFollowing = Utils.castView(view, R.id.tv_following, "field 'tvFollowing'", TextView.class);
        view7f09058c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickFollowing(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'OnFollowClick'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        view7f090587 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnFollowClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_requested, "field 'tvRequested' and method 'OnRequestedClick'");
        target.tvRequested = Utils.castView(view, R.id.tv_requested, "field 'tvRequested'", TextView.class);
        view7f0905c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnRequestedClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_respond, "field 'tvRespond' and method 'OnRespondClick'");
        target.tvRespond = Utils.castView(view, R.id.tv_respond, "field 'tvRespond'", TextView.class);
        view7f0905c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnRespondClick(v);
            }
        });
        // Views bound without a listener are looked up and cast in one step.
        target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'ivVerified'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_searched_user, "field 'layoutSearchedUser' and method 'globalSearchedUserItemClick'");
        target.layoutSearchedUser = Utils.castView(view, R.id.ll_searched_user, "field 'layoutSearchedUser'", LinearLayout.class);
        view7f090385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.globalSearchedUserItemClick(v);
            }
        });
        target.layoutRecentList = Utils.findRequiredViewAsType(source, R.id.ll_recent_list, "field 'layoutRecentList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_recent_searched_user, "field 'layoutRecenSearchedUser' and method 'recentSearchedUserItemClick'");
        target.layoutRecenSearchedUser = Utils.castView(view, R.id.ll_recent_searched_user, "field 'layoutRecenSearchedUser'", LinearLayout.class);
        view7f090381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.recentSearchedUserItemClick(v);
            }
        });
        target.ivRecentSearchAvatar = Utils.findRequiredViewAsType(source, R.id.iv_rs_avatar, "field 'ivRecentSearchAvatar'", ImageView.class);
        target.tvRsName = Utils.findRequiredViewAsType(source, R.id.tv_rs_name, "field 'tvRsName'", TextView.class);
        target.tvRsUserName = Utils.findRequiredViewAsType(source, R.id.tv_rs_username, "field 'tvRsUserName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_remove, "field 'ivRemove' and method 'OnRemoveRecentListItem'");
        target.ivRemove = Utils.castView(view, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
        view7f0902c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnRemoveRecentListItem(v);
            }
        });
        target.LayoutRecentHeader = Utils.findRequiredViewAsType(source, R.id.ll_recent_header, "field 'LayoutRecentHeader'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_all, "field 'tvClearAll' and method 'OnClearAllRecentItem'");
        target.tvClearAll = Utils.castView(view, R.id.tv_clear_all, "field 'tvClearAll'", TextView.class);
        view7f09054e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClearAllRecentItem(v);
            }
        });
        target.ivRecentVerified = Utils.findRequiredViewAsType(source, R.id.iv_recent_verified, "field 'ivRecentVerified'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the field can be cleared before the target's members are
        // released.
        GlobalSearchView target = this.target;
        // A second call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the target outlives its layout;
        // any target code touching them afterwards sees null.
        target.tvName = null;
        target.userName = null;
        target.ivConnection = null;
        target.tvFollow_back = null;
        target.tvFollowing = null;
        target.tvFollow = null;
        target.tvRequested = null;
        target.tvRespond = null;
        target.ivVerified = null;
        target.layoutSearchedUser = null;
        target.layoutRecentList = null;
        target.layoutRecenSearchedUser = null;
        target.ivRecentSearchAvatar = null;
        target.tvRsName = null;
        target.tvRsUserName = null;
        target.ivRemove = null;
        target.LayoutRecentHeader = null;
        target.tvClearAll = null;
        target.ivRecentVerified = null;

        // Each listener holds the target directly, so removing it drops the view's reference to
        // the target; the cached view is then cleared as well.
        view7f090588.setOnClickListener(null);
        view7f090588 = null;
        view7f09058c.setOnClickListener(null);
        view7f09058c = null;
        view7f090587.setOnClickListener(null);
        view7f090587 = null;
        view7f0905c4.setOnClickListener(null);
        view7f0905c4 = null;
        view7f0905c6.setOnClickListener(null);
        view7f0905c6 = null;
        view7f090385.setOnClickListener(null);
        view7f090385 = null;
        view7f090381.setOnClickListener(null);
        view7f090381 = null;
        view7f0902c8.setOnClickListener(null);
        view7f0902c8 = null;
        view7f09054e.setOnClickListener(null);
        view7f09054e = null;
    }
}
