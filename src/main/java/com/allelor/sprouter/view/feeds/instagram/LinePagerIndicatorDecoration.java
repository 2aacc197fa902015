package com.allelor.sprouter.view.feeds.instagram;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one dot per adapter item in a strip under a horizontally paging RecyclerView, and
 * highlights the dot of the first visible item.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * All sizes below are dp values multiplied by the system display density. At density 2.0, for
     * example, the 8dp dot is 16px wide.
     */
    private static final float DP = Resources.getSystem().getDisplayMetrics().density;

    private int colorActive = 0xFFCFE731;
    private int colorInactive = 0xFFB7B4B4;

    /**
     * Height of the space the indicator takes up at the bottom of the view.
     */
    private final int mIndicatorHeight;

    /**
     * Indicator stroke width.
     */
    private final float mIndicatorStrokeWidth;

    /**
     * Indicator width.
     */
    private final float mIndicatorItemLength;

    /**
     * Padding between the indicators.
     */
    private final float mIndicatorItemPadding;

    /**
     * Some more natural animation interpolation
     */
    private final AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();

    private final Paint mPaint;

    public LinePagerIndicatorDecoration() {
        mIndicatorHeight = (int) (DP * 16);

        mIndicatorStrokeWidth = DP * 2;
        mIndicatorItemLength = DP * 8;
        mIndicatorItemPadding = DP * 4;

        mPaint = new Paint();
        mPaint.setStrokeWidth(mIndicatorStrokeWidth);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        //We'll assume that every item has the same width
        final int count = parent.getAdapter().getItemCount();

        //center horizontally, calculate width and subtract margins
        final float itemsLength = count * mIndicatorItemLength + Math.max((count - 1), 0) * mIndicatorItemPadding;
        // Centers the dot row. With 3 items at density 1, itemsLength = 3*8 + 2*4 = 32, so on a
        // 320px-wide list xOff = 144.
        final float xOff = (parent.getWidth() - itemsLength) / 2f;
        // Vertical center of the bottom strip that getItemOffsets reserves.
        final float yOff = parent.getHeight() - ((float) mIndicatorHeight / 2);

        // Inactive dots are painted first so the highlight is drawn on top of them.
        drawInactiveIndicators(c, xOff, yOff, count);

        //Find active page (which should be highlighted)
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // When nothing is laid out there is no active page, so only the inactive dots stay on
        // screen.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        //Find offset of active page (if the user is scrolling)
        final View activeChild = layoutManager.findViewByPosition(activePosition);
        // While the page is swiped out, left runs from 0 to -width. So -left/width gives 0 to 1;
        // for example, left -150 on a 300px page gives 0.5 before interpolation.
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        //on swipe the active item will be positioned from [-width, 0]
        //interpolate offset for smooth animation
        float progress = mInterpolator.getInterpolation((float) (left * -1) / width);

        drawHighlights(c, xOff, yOff, activePosition, progress, count);
    }

    private void drawInactiveIndicators(Canvas c, float xOff, float yOff, int count) {
        mPaint.setColor(colorInactive);

        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;
        float start = xOff + mIndicatorItemLength / 2;
        // No dots are drawn for zero or one item.
        if (count > 1){
            for (int i = 0; i < count; i++) {
                // start is used as the circle's center, and the diameter equals
                // mIndicatorItemLength.
                c.drawCircle(start, yOff, mIndicatorItemLength / 2, mPaint);
                start += itemWidth;
            }
        }
    }

    /**
     * Paints the dot for activePosition in colorActive, using the same spacing as the inactive
     * dots.
     */
    private void drawHighlights(Canvas c, float xOff, float yOff, int activePosition, float progress, int count) {
        mPaint.setColor(colorActive);

        // width of item indicator including padding
        final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

        if (progress == 0F) {
            // no swipe, draw a normal indicator
            float highlightStart = xOff + mIndicatorItemLength / 2 + itemWidth * activePosition;
            if (count > 1){
                c.drawCircle(highlightStart, yOff, mIndicatorItemLength / 2, mPaint);
            }
        } else {
            float highlightStart = xOff + mIndicatorItemLength / 2 + itemWidth * activePosition;
            if (count > 1){
                c.drawCircle(highlightStart, yOff, mIndicatorItemLength / 2, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves mIndicatorHeight (16dp) below every item so the dots never overlap item
        // content.
        outRect.bottom = mIndicatorHeight;
    }
}
