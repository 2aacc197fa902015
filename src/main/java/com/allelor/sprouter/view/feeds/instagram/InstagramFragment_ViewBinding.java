/*
 * Binds InstagramFragment's views by id into its fields and wires three text views to the
 * fragment's reconnect, search-follow and verify handlers through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. The findRequired calls throw if an
 * id is missing from the inflated layout or has the wrong type, and the description string names
 * the field in that error. unbind nulls every bound field and detaches the listeners. It must run
 * only once per binding, because the cleared target makes a second call throw.
 */
package com.allelor.sprouter.view.feeds.instagram;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class InstagramFragment_ViewBinding implements Unbinder {
    private InstagramFragment target;

    /**
     * These three fields keep the clickable views so unbind can remove their listeners after the
     * fragment's own fields have been cleared.
     */
    private View view7f090591;

    private View view7f0905d2;

    private View view7f0905fa;

    public InstagramFragment_ViewBinding(final InstagramFragment target, View source) {
        this.target = target;

        View view;
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recyclerView_instagram, "field 'recycler_view'", RecyclerView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'pullToRefresh'", SwipeRefreshLayout.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
        target.progressLoader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progressLoader'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tv_notconnected = Utils.findRequiredViewAsType(source, R.id.tv_notconnected, "field 'tv_notconnected'", TextView.class);
        // findRequiredView and castView are split here because this view needs both a field
        // assignment and a click listener.
        view = Utils.findRequiredView(source, R.id.tv_go_to_social, "field 'tv_go_to_social' and method 'onReconnectClick'");
        target.tv_go_to_social = Utils.castView(view, R.id.tv_go_to_social, "field 'tv_go_to_social'", TextView.class);
        view7f090591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReconnectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_follow, "field 'tvSearchFollow' and method 'onSearchFollowClick'");
        target.tvSearchFollow = Utils.castView(view, R.id.tv_search_follow, "field 'tvSearchFollow'", TextView.class);
        view7f0905d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchFollowClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onVerifyClick'");
        target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
        view7f0905fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVerifyClick();
            }
        });
    }

    @Override
    public void unbind() {
        InstagramFragment target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind fails fast
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.pullToRefresh = null;
        target.loader = null;
        target.progressLoader = null;
        target.tvEmpty = null;
        target.tv_notconnected = null;
        target.tv_go_to_social = null;
        target.tvSearchFollow = null;
        target.tvVerify = null;

        // Removing the listeners releases the anonymous classes that still hold the fragment
        // through the final target parameter.
        view7f090591.setOnClickListener(null);
        view7f090591 = null;
        view7f0905d2.setOnClickListener(null);
        view7f0905d2 = null;
        view7f0905fa.setOnClickListener(null);
        view7f0905fa = null;
    }
}
