// Stand-in for net.ossrs.rtmp.ConnectCheckerRtmp of pedroSG94's rtmp-rtsp-stream-client-java 1.x (the RTMP library
// is not served here; see com.pedro.rtplibrary.rtmp.RtmpCamera1): what a stream reports about its connections.
package net.ossrs.rtmp;

public interface ConnectCheckerRtmp {

    void onConnectionSuccessRtmp();

    void onConnectionFailedRtmp(String reason);

    void onDisconnectRtmp();

    void onAuthErrorRtmp();

    void onAuthSuccessRtmp();
}
