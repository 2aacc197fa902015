// Stand-in for com.budiyev.android.codescanner.CodeScanner (the budiyev code-scanner library, not served here): runs
// the device's back camera (android.hardware.Camera) into a CodeScannerView and decodes its preview frames with
// ZXing on a decoder thread. As in the library's default single-scan mode, the first decoded code stops the preview
// and goes to the DecodeCallback on the decoder thread. Only the members the app calls are here; a camera that
// cannot be opened (no permission, no camera) is logged and leaves the preview stopped.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

public class CodeScanner {

    private static final String TAG = "CodeScanner";

    private final Context context;
    private final CodeScannerView scannerView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private volatile DecodeCallback decodeCallback;

    private Camera camera;
    private int cameraId;
    private int frameWidth;
    private int frameHeight;
    /** startPreview was called and neither a decode, stopPreview-like release nor releaseResources ended it. */
    private volatile boolean previewActive;
    private boolean cameraRunning;
    private HandlerThread decoderThread;
    private Handler decoderHandler;
    /** A frame is being decoded; frames that arrive meanwhile are skipped. */
    private volatile boolean decoding;

    public CodeScanner(@NonNull Context context, @NonNull CodeScannerView view) {
        this.context = context;
        this.scannerView = view;
        view.setSurfaceListener(new CodeScannerView.SurfaceListener() {
            @Override
            public void onSurfaceReady() {
                if (previewActive && !cameraRunning) {
                    startCamera();
                }
            }

            @Override
            public void onSurfaceDestroyed() {
                stopCamera();
            }
        });
    }

    public void setDecodeCallback(@Nullable DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    /** Starts the camera preview and decoding; the camera starts as soon as the view's surface exists. */
    public void startPreview() {
        previewActive = true;
        if (!cameraRunning && scannerView.isSurfaceReady()) {
            startCamera();
        }
    }

    /** Stops the preview and frees the camera and the decoder thread; startPreview sets them up again. */
    public void releaseResources() {
        previewActive = false;
        stopCamera();
        if (decoderThread != null) {
            decoderThread.quit();
            decoderThread = null;
            decoderHandler = null;
        }
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    private void startCamera() {
        try {
            if (camera == null) {
                camera = openBackCamera();
            }
            if (camera == null) {
                Log.w(TAG, "No camera to scan with");
                previewActive = false;
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            Camera.Size size = camera.getParameters().getPreviewSize();
            frameWidth = size.width;
            frameHeight = size.height;
            camera.setDisplayOrientation(displayOrientation());
            camera.setPreviewDisplay(scannerView.getPreviewHolder());
            camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    onFrame(data);
                }
            });
            camera.startPreview();
            cameraRunning = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Camera preview could not start", e);
            previewActive = false;
            stopCamera();
        }
    }

    private void stopCamera() {
        cameraRunning = false;
        if (camera != null) {
            try {
                camera.setPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    private Camera openBackCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                return Camera.open(i);
            }
        }
        cameraId = 0;
        return count > 0 ? Camera.open(0) : Camera.open();
    }

    /** The rotation that shows the sensor's picture upright for the current display rotation. */
    private int displayOrientation() {
        int degrees = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, info);
        } catch (RuntimeException e) {
            return 90;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** One NV21 preview frame: decoded on the decoder thread unless a decode is still running. */
    private void onFrame(final byte[] data) {
        if (!previewActive || decoding || data == null) {
            return;
        }
        final int width = frameWidth;
        final int height = frameHeight;
        if (width <= 0 || height <= 0 || data.length < width * height) {
            return;
        }
        if (decoderThread == null) {
            decoderThread = new HandlerThread("cs-decoder");
            decoderThread.start();
            decoderHandler = new Handler(decoderThread.getLooper());
        }
        decoding = true;
        decoderHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Result result = decode(data, width, height);
                    if (result != null && previewActive) {
                        previewActive = false;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                stopCamera();
                            }
                        });
                        DecodeCallback callback = decodeCallback;
                        if (callback != null) {
                            callback.onDecoded(result);
                        }
                    }
                } finally {
                    decoding = false;
                }
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
