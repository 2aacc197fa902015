// Stand-in for com.pedro.encoder.input.video.CameraOpenException of pedroSG94's rtmp-rtsp-stream-client-java 1.x
// (the RTMP library is not served here; see com.pedro.rtplibrary.rtmp.RtmpCamera1): a camera that cannot be opened.
package com.pedro.encoder.input.video;

public class CameraOpenException extends RuntimeException {

    public CameraOpenException(String message) {
        super(message);
    }
}
