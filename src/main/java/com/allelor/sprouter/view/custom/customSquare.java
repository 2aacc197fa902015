package com.allelor.sprouter.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The saturation/value square of the colour pickers (custom link and file text boxes, default icon
 * colours). For the hue set with setHue it shows saturation growing from 0 at the left edge to 1
 * at the right edge and value falling from 1 at the top edge to 0 at the bottom edge, so the point
 * (x, y) of a view of size w x h has the colour HSV(hue, x / w, 1 - y / h). The screens map touches
 * to saturation and value the same way.
 */
public class customSquare extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] color = {1.f, 1.f, 1.f};
    /**
     * Rebuilt when the hue or the size changes; null until then.
     */
    private Shader valueShader;
    private int shaderWidth, shaderHeight;
    private float shaderHue = -1f;

    public customSquare(Context context) {
        super(context);
    }

    public customSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public customSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hue in degrees, 0 to 360; redraws the square.
     */
    public void setHue(float hue) {
        color[0] = hue;
        invalidate();
    }

    public float getHue() {
        return color[0];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (valueShader == null || width != shaderWidth || height != shaderHeight || shaderHue != color[0]) {
            // Top to bottom: white to black (value); left to right: white to the pure hue
            // (saturation). Multiplying the two gives the HSV square.
            Shader value = new LinearGradient(0.f, 0.f, 0.f, height, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
            int hueColor = Color.HSVToColor(color);
            Shader saturation = new LinearGradient(0.f, 0.f, width, 0.f, Color.WHITE, hueColor, Shader.TileMode.CLAMP);
            valueShader = new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY);
            shaderWidth = width;
            shaderHeight = height;
            shaderHue = color[0];
        }
        paint.setShader(valueShader);
        canvas.drawRect(0.f, 0.f, width, height, paint);
    }
}
