// Stand-in for com.pedro.encoder.input.video.CameraHelper of pedroSG94's rtmp-rtsp-stream-client-java 1.x (the RTMP
// library is not served here; see com.pedro.rtplibrary.rtmp.RtmpCamera1): which camera to use, and the rotation
// that the video needs for the way the screen is turned.
package com.pedro.encoder.input.video;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public final class CameraHelper {

    public enum Facing {
        BACK,
        FRONT
    }

    private CameraHelper() {
    }

    /** Degrees to turn the camera's picture by so that it stands upright for the screen's rotation. */
    public static int getCameraOrientation(Context context) {
        WindowManager windowManager = context == null ? null
                : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return 90;
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
                return 270;
            case Surface.ROTATION_270:
                return 180;
            default:
                return 0;
        }
    }
}
