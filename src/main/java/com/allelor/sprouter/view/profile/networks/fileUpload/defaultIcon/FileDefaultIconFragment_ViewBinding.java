/*
 * Puts the fragment's toolbar, icon list and progress image into its fields, using views found by
 * id in the given layout, and unbind sets those fields back to null. Unbind works once per
 * binding.
 */
package com.allelor.sprouter.view.profile.networks.fileUpload.defaultIcon;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class FileDefaultIconFragment_ViewBinding implements Unbinder {
    private FileDefaultIconFragment target;

    public FileDefaultIconFragment_ViewBinding(FileDefaultIconFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'loader'", ImageView.class);
    }

    @Override
    public void unbind() {
        FileDefaultIconFragment target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.loader = null;
    }
}
