// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served here): the base chart View. It keeps the data, the x
// axis, description, legend, marker and renderer, runs the animations, and selects the entry nearest a tap
// (tapping it again clears the selection); the marker is drawn over the selected entry. With no data it shows
// "No chart data available.".
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData = null;
    protected XAxis mXAxis;
    protected Description mDescription;
    protected Legend mLegend;
    protected IMarker mMarker;
    protected DataRenderer mRenderer;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected Paint mInfoPaint;
    protected Paint mDescPaint;
    private String mNoDataText = "No chart data available.";
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mXAxis = new XAxis();
        mDescription = new Description();
        mLegend = new Legend();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** Shows this data (the selection is cleared). */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Computes the ranges again from the data; call after the data changed. */
    public abstract void notifyDataSetChanged();

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) mRenderer = renderer;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    /** Selects this entry (null clears the selection). */
    public void highlightValue(Highlight high) {
        // Any highlight is stored here, even one whose entry is not in the data; MPAndroidChart
        // looks the entry up and clears the selection when it finds none.
        mIndicesToHighlight = high == null ? null : new Highlight[]{high};
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    protected boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** The entry nearest a touch, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (h == null || valuesToHighlight() && h.equalTo(mIndicesToHighlight[0])) {
                        highlightValue(null);
                    } else {
                        highlightValue(h);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected void drawNoData(Canvas canvas) {
        if (mNoDataText != null && !mNoDataText.isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
    }

    protected void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) return;
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        float x = getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset();
        float y = getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset();
        canvas.drawText(mDescription.getText(), x, y, mDescPaint);
    }

    /** The marker over each selected entry that has been drawn (renderers set where). */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !valuesToHighlight() || mData == null) return;
        for (Highlight highlight : mIndicesToHighlight) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(highlight);
            if (set == null || e == null) continue;
            if (set.getEntryIndex(e) > set.getEntryCount() * mAnimator.getPhaseX()) continue;
            if (!mViewPortHandler.isInBounds(highlight.getDrawX(), highlight.getDrawY())) continue;
            mMarker.refreshContent(e, highlight);
            mMarker.draw(canvas, highlight.getDrawX(), highlight.getDrawY());
        }
    }
}
