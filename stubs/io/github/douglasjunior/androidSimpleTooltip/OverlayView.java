// Stand-in for io.github.douglasjunior.androidSimpleTooltip.OverlayView (Android-SimpleTooltip is not served here):
// the dimmed layer a tooltip lays over the screen, with the anchor view left uncovered (rectangle or oval).
package io.github.douglasjunior.androidSimpleTooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

@SuppressLint("ViewConstructor")
public class OverlayView extends View {

    public static final int HIGHLIGHT_SHAPE_OVAL = 0;
    public static final int HIGHLIGHT_SHAPE_RECTANGULAR = 1;

    /** How much of the overlay colour covers the screen (the library's default dimming). */
    private static final float OVERLAY_ALPHA = 0.6f;

    private final View anchorView;
    private final int highlightShape;
    private final int overlayColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    OverlayView(Context context, View anchorView, int highlightShape, int overlayColor) {
        super(context);
        this.anchorView = anchorView;
        this.highlightShape = highlightShape;
        this.overlayColor = overlayColor;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The hole is cut with CLEAR, which needs an offscreen layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int alpha = Math.round(Color.alpha(overlayColor) * OVERLAY_ALPHA);
        paint.setColor(Color.argb(alpha, Color.red(overlayColor), Color.green(overlayColor), Color.blue(overlayColor)));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        if (anchorView == null || anchorView.getWindowToken() == null) {
            return;
        }
        int[] anchor = new int[2];
        int[] self = new int[2];
        anchorView.getLocationOnScreen(anchor);
        getLocationOnScreen(self);
        float left = anchor[0] - self[0];
        float top = anchor[1] - self[1];
        RectF hole = new RectF(left, top, left + anchorView.getWidth(), top + anchorView.getHeight());
        if (highlightShape == HIGHLIGHT_SHAPE_RECTANGULAR) {
            canvas.drawRect(hole, clearPaint);
        } else {
            canvas.drawOval(hole, clearPaint);
        }
    }
}
