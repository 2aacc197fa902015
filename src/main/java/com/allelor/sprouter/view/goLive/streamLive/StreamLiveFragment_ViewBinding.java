/*
 * Wires a StreamLiveFragment to the views of an inflated layout. The constructor finds each
 * required view by id under source and stores it in the fragment's fields. It also attaches
 * debounced click listeners that call the fragment's stop, cancel and camera-switch handlers. The
 * three clickable views are kept here so unbind can detach their listeners. unbind may run only
 * once after construction; a second call throws.
 */
package com.allelor.sprouter.view.goLive.streamLive;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allelor.sprouter.R;

public class StreamLiveFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private StreamLiveFragment target;

    /**
     * Held only so unbind can remove the stop view's listener.
     */
    private View view7f0905dc;

    private View view7f090548;

    private View view7f0904d6;

    public StreamLiveFragment_ViewBinding(final StreamLiveFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view has another
        // type, so a mismatched layout fails here rather than on first use.
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target.tv_streamtime = Utils.findRequiredViewAsType(source, R.id.tv_stream_time, "field 'tv_streamtime'", TextView.class);
        // This view both fills a field and gets a click handler, so it is looked up once as a
        // plain View and then cast.
        view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvstop' and method 'onStopStreaming'");
        target.tvstop = Utils.castView(view, R.id.tv_stop, "field 'tvstop'", TextView.class);
        view7f0905dc = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a double
        // tap does not call onStopStreaming twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStopStreaming();
            }
        });
        target.loader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'loader'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onCancelClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        view7f090548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancelClick();
            }
        });
        // switch_camera has no field in the fragment; only the listener's view reference is kept.
        view = Utils.findRequiredView(source, R.id.switch_camera, "method 'onSwitchCamera'");
        view7f0904d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSwitchCamera();
            }
        });
    }

    @Override
    public void unbind() {
        StreamLiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.surfaceView = null;
        target.tv_streamtime = null;
        target.tvstop = null;
        target.loader = null;
        target.tv_cancel = null;

        // Clearing the listeners drops the anonymous listeners, which hold the fragment, so the
        // views no longer keep it reachable.
        view7f0905dc.setOnClickListener(null);
        view7f0905dc = null;
        view7f090548.setOnClickListener(null);
        view7f090548 = null;
        view7f0904d6.setOnClickListener(null);
        view7f0904d6 = null;
    }
}
