/*
 * Binds the fragment's four view fields from the inflated layout and attaches a debounced click on
 * the go-to-social text that calls onClickGoSocila. unbind clears those fields and removes the
 * listener. The fragment gets one of these from ButterKnife.bind in onCreateView.
 */
package com.allelor.sprouter.view.profile.user.socialmedia;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.allelor.sprouter.R;

public class ConnectedMediaFragment_ViewBinding implements Unbinder {
    private ConnectedMediaFragment target;

    private View tvGoToSocialView;

    public ConnectedMediaFragment_ViewBinding(final ConnectedMediaFragment target, View source) {
        this.target = target;

        target.flNetworks = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flNetworks'", FlexboxLayout.class);
        target.tvNetworkNotFound = Utils.findRequiredViewAsType(source, R.id.tv_network_not_found, "field 'tvNetworkNotFound'", TextView.class);
        View view;
        // The view is kept in tvGoToSocialView because unbind must remove its listener after the
        // fragment's own field has been set to null.
        view = Utils.findRequiredView(source, R.id.tv_go_to_social, "field 'tvGoToSocial' and method 'onClickGoSocila'");
        target.tvGoToSocial = Utils.castView(view, R.id.tv_go_to_social, "field 'tvGoToSocial'", TextView.class);
        tvGoToSocialView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickGoSocila(clicked);
            }
        });
        target.tvPrivateNetwork = Utils.findRequiredViewAsType(source, R.id.tv_private_network, "field 'tvPrivateNetwork'", TextView.class);
    }

    @Override
    public void unbind() {
        ConnectedMediaFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flNetworks = null;
        target.tvNetworkNotFound = null;
        target.tvGoToSocial = null;
        target.tvPrivateNetwork = null;

        tvGoToSocialView.setOnClickListener(null);
        tvGoToSocialView = null;
    }
}
