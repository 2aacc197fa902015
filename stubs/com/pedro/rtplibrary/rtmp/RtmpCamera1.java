// Stand-in for com.pedro.rtplibrary.rtmp.RtmpCamera1 of pedroSG94's rtmp-rtsp-stream-client-java 1.x (not served
// here; the app used a modified copy with startStream1, which pushes one encode to several URLs). The camera preview
// is android.hardware.Camera drawing into the given SurfaceView (nothing shows where there is no camera). There is no
// encoder and no RTMP: the ingest servers a stream goes to cannot be reached from here, so "pushing" to a URL means
// announcing the stream to the ingest that stands in for it on this machine - an HTTP POST to the URL's address
// (DELETE when the stream stops). A URL on this machine (127.0.0.1, localhost) is reached at its own host and port;
// an outside host is reached the way the app reaches outside services (its outside_api_url setting, see the app's
// Client: rtmp://a.rtmp.youtube.com/live2/KEY becomes <outside_api_url>a.rtmp.youtube.com/live2/KEY) when that
// setting points at this machine. Any other URL fails. The results go to the ConnectCheckerRtmp on the main thread.
package com.pedro.rtplibrary.rtmp;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.encoder.input.video.CameraOpenException;

import net.ossrs.rtmp.ConnectCheckerRtmp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RtmpCamera1 {

    private static final String TAG = "RtmpCamera1";
    private static final Pattern ENDPOINT = Pattern.compile("^(rtmps?)://([^/:]+)(?::(\\d+))?/(.+)$");
    private static final int TIMEOUT_MS = 5000;
    /** One connection at a time, in the order asked, as the library's sender thread does (one for all cameras). */
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "rtmp-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final SurfaceView surfaceView;
    private final ConnectCheckerRtmp connectChecker;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Camera camera;
    private CameraHelper.Facing facing = CameraHelper.Facing.BACK;
    private boolean onPreview;
    private float fingerSpacing;

    private boolean videoPrepared;
    private int width = 640;
    private int height = 480;
    private int fps = 30;
    private int videoBitrate = 1200 * 1024;
    private int rotation;
    private boolean audioPrepared;
    private int audioBitrate = 64 * 1024;
    private int sampleRate = 32000;
    private boolean stereo = true;

    private volatile boolean streaming;
    /** The ingest addresses that took the current stream; guarded by itself. */
    private final List<String> published = new ArrayList<>();

    public RtmpCamera1(SurfaceView surfaceView, ConnectCheckerRtmp connectChecker) {
        this.surfaceView = surfaceView;
        this.connectChecker = connectChecker;
    }

    // ---------------------------------------------------------------- camera preview

    public void startPreview() {
        startPreview(facing);
    }

    /** Opens the camera facing that way into the SurfaceView; waits for the surface when it is not there yet. */
    public void startPreview(CameraHelper.Facing facing) {
        if (onPreview) {
            return;
        }
        this.facing = facing;
        SurfaceHolder holder = surfaceView.getHolder();
        Surface surface = holder == null ? null : holder.getSurface();
        if (surface == null || !surface.isValid()) {
            // the SurfaceHolder.Callback asks again once the surface exists
            return;
        }
        int id = cameraId(facing);
        if (id < 0) {
            Log.w(TAG, "no " + facing + " camera");
            return;
        }
        try {
            camera = Camera.open(id);
            if (camera == null) {
                return;
            }
            camera.setDisplayOrientation(displayOrientation(id));
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            onPreview = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "camera preview failed", e);
            releaseCamera();
        }
    }

    public void stopPreview() {
        releaseCamera();
    }

    /** Turns to the other camera, keeping the preview on if it was. */
    public void switchCamera() throws CameraOpenException {
        CameraHelper.Facing other = facing == CameraHelper.Facing.BACK
                ? CameraHelper.Facing.FRONT : CameraHelper.Facing.BACK;
        if (cameraId(other) < 0) {
            throw new CameraOpenException("There is no " + other.name().toLowerCase() + " camera on this device");
        }
        boolean wasOnPreview = onPreview;
        releaseCamera();
        facing = other;
        if (wasOnPreview) {
            startPreview(other);
        }
    }

    /** Pinch zoom: fingers moving apart zoom in one step, together zoom out one step. */
    public void setZoom(MotionEvent event) {
        if (camera == null || event.getPointerCount() < 2) {
            return;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        float spacing = (float) Math.sqrt(dx * dx + dy * dy);
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.isZoomSupported() && fingerSpacing != 0) {
                int zoom = parameters.getZoom();
                if (spacing > fingerSpacing && zoom < parameters.getMaxZoom()) {
                    zoom++;
                } else if (spacing < fingerSpacing && zoom > 0) {
                    zoom--;
                }
                parameters.setZoom(zoom);
                camera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "zoom failed", e);
        }
        fingerSpacing = spacing;
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.release();
            } catch (RuntimeException e) {
                Log.w(TAG, "camera release failed", e);
            }
            camera = null;
        }
        onPreview = false;
        fingerSpacing = 0;
    }

    private static int cameraId(CameraHelper.Facing facing) {
        int wanted = facing == CameraHelper.Facing.FRONT
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == wanted) {
                    return i;
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "no camera information", e);
        }
        return -1;
    }

    /** The turn that makes the preview upright on the screen as it is turned now. */
    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        WindowManager windowManager = (WindowManager) surfaceView.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            degrees = windowManager.getDefaultDisplay().getRotation() * 90;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    // ---------------------------------------------------------------- encoders

    public boolean prepareVideo() {
        return prepareVideo(640, 480, 30, 1200 * 1024, false, CameraHelper.getCameraOrientation(surfaceView.getContext()));
    }

    public boolean prepareVideo(int width, int height, int fps, int bitrate, boolean hardwareRotation, int rotation) {
        videoPrepared = width > 0 && height > 0 && fps > 0 && bitrate > 0 && rotation % 90 == 0;
        if (videoPrepared) {
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.videoBitrate = bitrate;
            this.rotation = rotation;
        }
        return videoPrepared;
    }

    public boolean prepareAudio(int bitrate, int sampleRate, boolean isStereo, boolean echoCanceler,
                                boolean noiseSuppressor) {
        audioPrepared = bitrate > 0 && sampleRate > 0;
        if (audioPrepared) {
            this.audioBitrate = bitrate;
            this.sampleRate = sampleRate;
            this.stereo = isStereo;
        }
        return audioPrepared;
    }

    // ---------------------------------------------------------------- stream

    /** Starts one stream and pushes it to every URL; each URL reports its own connection result. */
    public void startStream1(List<String> urls) {
        if (streaming) {
            return;
        }
        streaming = true;
        for (final String url : new ArrayList<>(urls)) {
            NETWORK.execute(() -> connect(url));
        }
    }

    public void stopStream() {
        if (!streaming) {
            return;
        }
        List<String> toClose;
        synchronized (published) {
            streaming = false;
            toClose = new ArrayList<>(published);
            published.clear();
        }
        for (final String address : toClose) {
            NETWORK.execute(() -> send(address, "DELETE", null));
        }
        mainHandler.post(connectChecker::onDisconnectRtmp);
    }

    public boolean isStreaming() {
        return streaming;
    }

    /** The stand-in does not record to a file. */
    public boolean isRecording() {
        return false;
    }

    private void connect(String url) {
        if (!streaming) {
            return;
        }
        if (!videoPrepared) {
            failed("Video encoder is not prepared");
            return;
        }
        String address;
        try {
            address = ingestAddress(url);
        } catch (IllegalArgumentException e) {
            failed(e.getMessage());
            return;
        }
        String problem = send(address, "POST", description());
        if (problem != null) {
            failed(problem);
            return;
        }
        boolean keep;
        synchronized (published) {
            keep = streaming;
            if (keep) {
                published.add(address);
            }
        }
        if (keep) {
            mainHandler.post(connectChecker::onConnectionSuccessRtmp);
        } else {
            // stopped while connecting
            send(address, "DELETE", null);
        }
    }

    private void failed(String reason) {
        mainHandler.post(() -> connectChecker.onConnectionFailedRtmp(reason));
    }

    /** The HTTP address of the ingest that stands in for the RTMP URL on this machine. */
    private String ingestAddress(String url) {
        Matcher matcher = ENDPOINT.matcher(url == null ? "" : url.trim());
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Endpoint malformed, should be: rtmp://ip:port/appname/streamname");
        }
        String host = matcher.group(2);
        String path = matcher.group(4);
        String address;
        if (isThisMachine(host)) {
            int port = matcher.group(3) != null ? Integer.parseInt(matcher.group(3))
                    : "rtmps".equals(matcher.group(1)) ? 443 : 1935;
            address = "http://" + host + ":" + port + "/" + path;
        } else {
            String outside = outsideSetting();
            address = TextUtils.isEmpty(outside) ? null
                    : outside + (outside.endsWith("/") ? "" : "/") + host + "/" + path;
        }
        if (address == null || !isThisMachine(hostOf(address))) {
            throw new IllegalArgumentException("Unable to connect to " + host + ": only this machine can be reached here");
        }
        return address;
    }

    /** The app's outside_api_url setting (a string resource), or null when it has none. */
    private String outsideSetting() {
        Context context = surfaceView.getContext();
        int id = context.getResources().getIdentifier("outside_api_url", "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    private static String hostOf(String address) {
        try {
            return new URL(address).getHost();
        } catch (IOException e) {
            return "";
        }
    }

    private static boolean isThisMachine(String host) {
        return host != null && (host.equals("localhost") || host.startsWith("127.") || host.equals("::1")
                || host.equals("[::1]"));
    }

    private String description() {
        try {
            return new JSONObject()
                    .put("video", new JSONObject().put("width", width).put("height", height).put("fps", fps)
                            .put("bitrate", videoBitrate).put("rotation", rotation))
                    .put("audio", audioPrepared
                            ? new JSONObject().put("bitrate", audioBitrate).put("sampleRate", sampleRate)
                            .put("stereo", stereo)
                            : JSONObject.NULL)
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** Sends one request to the ingest; null when it answered 2xx, otherwise why not. */
    private static String send(String address, String method, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 == 2) {
                return null;
            }
            return "Error configure stream, " + code + " " + connection.getResponseMessage();
        } catch (IOException e) {
            return e.getMessage() == null ? e.toString() : e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
