/*
 * Draws bars and highlighted bars through one routine, drawRoundedTop, instead of the library's
 * own bar drawing. Both drawDataSet and drawHighlighted first fill the base renderer's mBarRect
 * through prepareBarHighlight: the bar runs from zero up to the entry's value, half the bar width
 * either side, in pixels. drawRoundedTop then draws that rectangle with the shared path.
 */
package com.allelor.sprouter.view.analytics.postsAnalytics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the bars of the posts chart with rounded tops (half the bar width, or less for a low bar)
 * and a flat base. Bars of zero height are not drawn. A tapped bar is covered with the same
 * rounded shape in the highlight colour.
 */
public class RoundedBarChart extends BarChartRenderer {

    /**
     * Reused for every bar so no new Path is made per bar; drawRoundedTop resets it before each
     * use.
     */
    private final Path path = new Path();

    public RoundedBarChart(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            prepareBarHighlight(e.getX(), e.getY(), 0f, barWidthHalf, trans);
            // Bars are walked in entry order. A bar wholly left of the view is skipped, and the
            // first bar past the right edge ends the loop, which assumes entries ascend by x.
            if (!mViewPortHandler.isInBoundsLeft(mBarRect.right)) continue;
            if (!mViewPortHandler.isInBoundsRight(mBarRect.left)) break;
            // Each entry takes its own colour from the data set, by index.
            mRenderPaint.setColor(dataSet.getColor(j));
            drawRoundedTop(c, mBarRect, mRenderPaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) return;
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            prepareBarHighlight(e.getX(), e.getY(), 0f, barData.getBarWidth() / 2f,
                    mChart.getTransformer(set.getAxisDependency()));
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            // Records the bar's position on the highlight so the chart can place its marker over
            // this bar.
            setHighlightDrawPos(high, mBarRect);
            drawRoundedTop(c, mBarRect, mHighlightPaint);
        }
    }

    private void drawRoundedTop(Canvas c, RectF bar, Paint paint) {
        if (bar.height() < 0.5f) return;
        // The radius is the smaller of half the width and the height. A 40 px wide bar that is 12
        // px tall gets 12; one that is 100 px tall gets 20, a full half-circle top.
        float radius = Math.min(bar.width() / 2f, bar.height());
        path.reset();
        // The eight radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top corners are rounded.
        path.addRoundRect(bar, new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f}, Path.Direction.CW);
        c.drawPath(path, paint);
    }
}
