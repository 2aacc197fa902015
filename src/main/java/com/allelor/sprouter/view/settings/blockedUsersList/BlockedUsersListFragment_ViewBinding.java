/*
 * ButterKnife binding for BlockedUsersListFragment. The constructor finds the four views by id in
 * the inflated layout and assigns them to the fragment's fields. unbind sets those fields back to
 * null so the fragment keeps no views after its view is destroyed.
 */
package com.allelor.sprouter.view.settings.blockedUsersList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class BlockedUsersListFragment_ViewBinding implements Unbinder {
    private BlockedUsersListFragment target;

    public BlockedUsersListFragment_ViewBinding(BlockedUsersListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // the quoted field description appears in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BlockedUsersListFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loader = null;
        target.tvEmpty = null;
        target.toolbar = null;
    }
}
