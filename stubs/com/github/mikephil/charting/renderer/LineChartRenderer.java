// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): draws each line series through its points
// (straight, stepped or as a cubic / horizontal Bezier curve, up to where the x animation has reached), the circles
// on the points, the values above them, and cross-hair lines through a selected point.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineChart mChart;
    private final Path mPath = new Path();
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStyle(Paint.Style.FILL);
        // Highlight lines here are always 0.5 dp wide and both are drawn, whereas the library
        // takes the width, the dash effect and which lines to draw from each data set.
        mHighlightPaint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
    }

    /** The pixels of the points drawn so far: all of them once the x animation is over. */
    private float[] points(LineDataSet set) {
        int count = set.getEntryCount();
        int last = (int) ((count - 1) * mAnimator.getPhaseX());
        float[] pts = new float[(last + 1) * 2];
        for (int i = 0; i <= last; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    /**
     * The whole line is drawn in the colour from getColor(), and there is no fill under it and no
     * dashing, unlike the library, which applies the set's colours, fill and dash settings.
     */
    protected void drawDataSet(Canvas c, LineDataSet set) {
        float[] p = points(set);
        int n = p.length / 2;
        mPath.reset();
        mPath.moveTo(p[0], p[1]);
        float intensity = set.getCubicIntensity();
        for (int j = 1; j < n; j++) {
            float prevX = p[(j - 1) * 2];
            float prevY = p[(j - 1) * 2 + 1];
            float curX = p[j * 2];
            float curY = p[j * 2 + 1];
            switch (set.getMode()) {
                case CUBIC_BEZIER: {
                    int pp = Math.max(j - 2, 0);
                    int nx = Math.min(j + 1, n - 1);
                    float prevDx = (curX - p[pp * 2]) * intensity;
                    float prevDy = (curY - p[pp * 2 + 1]) * intensity;
                    float curDx = (p[nx * 2] - prevX) * intensity;
                    float curDy = (p[nx * 2 + 1] - prevY) * intensity;
                    mPath.cubicTo(prevX + prevDx, prevY + prevDy, curX - curDx, curY - curDy, curX, curY);
                    break;
                }
                case HORIZONTAL_BEZIER: {
                    float midX = prevX + (curX - prevX) / 2f;
                    mPath.cubicTo(midX, prevY, midX, curY, curX, curY);
                    break;
                }
                case STEPPED:
                    mPath.lineTo(curX, prevY);
                    mPath.lineTo(curX, curY);
                    break;
                default:
                    mPath.lineTo(curX, curY);
                    break;
            }
        }
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        c.drawPath(mPath, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            float[] p = points(set);
            float above = (set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f) + Utils.convertDpToPixel(4f);
            for (int j = 0; j < p.length / 2; j++) {
                if (!mViewPortHandler.isInBoundsX(p[j * 2])) continue;
                String text = set.getValueFormatter().getFormattedValue(set.getEntryForIndex(j).getY());
                c.drawText(text, p[j * 2], p[j * 2 + 1] - above, mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        LineData data = mChart.getData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            float[] p = points(set);
            for (int j = 0; j < p.length / 2; j++) {
                if (!mViewPortHandler.isInBoundsX(p[j * 2])) continue;
                mCirclePaint.setColor(set.getCircleColor(j));
                c.drawCircle(p[j * 2], p[j * 2 + 1], set.getCircleRadius(), mCirclePaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mCirclePaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(p[j * 2], p[j * 2 + 1], set.getCircleHoleRadius(), mCirclePaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getData();
        if (data == null || indices == null) return;
        for (Highlight high : indices) {
            LineDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            // Unlike the library, nothing checks that the entry lies within the animated x range
            // before it is marked and highlighted.
            float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            high.setDraw(pt[0], pt[1]);
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            c.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mHighlightPaint);
        }
    }
}
