// Stand-in for com.budiyev.android.codescanner.CodeScannerView (the budiyev code-scanner library, not served here):
// the camera preview surface with a square viewfinder frame drawn over it. The CodeScanner that owns the view puts
// the camera preview on the surface once it exists.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CodeScannerView extends FrameLayout implements SurfaceHolder.Callback {

    /** Told when the preview surface comes and goes. */
    interface SurfaceListener {
        void onSurfaceReady();

        void onSurfaceDestroyed();
    }

    private final SurfaceView previewView;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path framePath = new Path();
    private boolean surfaceReady;
    private SurfaceListener surfaceListener;

    public CodeScannerView(@NonNull Context context) {
        this(context, null);
    }

    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeScannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        previewView = new SurfaceView(context);
        previewView.getHolder().addCallback(this);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(0x77000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
        setClickable(true);
    }

    SurfaceHolder getPreviewHolder() {
        return previewView.getHolder();
    }

    /** Whether the preview surface exists, so the camera can draw on it. */
    boolean isSurfaceReady() {
        if (surfaceReady) {
            return true;
        }
        SurfaceHolder holder = previewView.getHolder();
        return holder.getSurface() != null && holder.getSurface().isValid();
    }

    void setSurfaceListener(SurfaceListener listener) {
        this.surfaceListener = listener;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        if (surfaceListener != null) {
            surfaceListener.onSurfaceReady();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed();
        }
    }

    /** Dims the area around a centred square (the viewfinder) and outlines the square. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float side = Math.min(width, height) * 0.75f;
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        float right = left + side;
        float bottom = top + side;
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, width, bottom, maskPaint);
        float corner = side / 6f;
        framePath.reset();
        framePath.moveTo(left, top + corner);
        framePath.lineTo(left, top);
        framePath.lineTo(left + corner, top);
        framePath.moveTo(right - corner, top);
        framePath.lineTo(right, top);
        framePath.lineTo(right, top + corner);
        framePath.moveTo(right, bottom - corner);
        framePath.lineTo(right, bottom);
        framePath.lineTo(right - corner, bottom);
        framePath.moveTo(left + corner, bottom);
        framePath.lineTo(left, bottom);
        framePath.lineTo(left, bottom - corner);
        canvas.drawPath(framePath, framePaint);
    }
}
