/*
 * Keeps the adapter it lays out in the adapter field, set on every adapter change and on attach,
 * and reads section positions from it for two jobs: giving each header the full row width through
 * the span lookup, and drawing the pinned header through the item decoration. The decoration is
 * added on attach and removed on detach. It caches one header holder, binding it again only when
 * the section at the top changes, the header's view type changes, or invalidate runs on each
 * layout pass or adapter swap.
 */
package com.allelor.sprouter.utils.StickyHeaderGrid;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical grid for a StickyHeaderGridAdapter: each section header takes a whole row and each
 * section's items start on a new row, spanCount to a row. While a section whose header is
 * sticky (StickyHeaderGridAdapter.isSectionHeaderSticky) scrolls under the top edge, a copy of
 * its header is drawn pinned there, pushed up by the next section's header as that arrives.
 * The pinned copy is drawn only; touches go to the list beneath it.
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    private StickyHeaderGridAdapter adapter;
    private final StickyHeaderDecoration decoration = new StickyHeaderDecoration();

    public StickyHeaderGridLayoutManager(int spanCount) {
        // LinearLayoutManager does not use the context it is given.
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span every column, so each starts and fills its own row. Before an
                // adapter is set, every position counts as one cell.
                return adapter != null && adapter.isHeaderPosition(position) ? getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        setAdapter(newAdapter);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setAdapter(view.getAdapter());
        // Removing first keeps a second attach from adding the same decoration twice.
        view.removeItemDecoration(decoration);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(decoration);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The data may have changed: bind the pinned header again on the next draw.
        decoration.invalidate();
        super.onLayoutChildren(recycler, state);
    }

    private void setAdapter(RecyclerView.Adapter newAdapter) {
        if (newAdapter != null && !(newAdapter instanceof StickyHeaderGridAdapter)) {
            throw new IllegalArgumentException("StickyHeaderGridLayoutManager needs a StickyHeaderGridAdapter");
        }
        // The cached holder was bound from the old adapter, so a new adapter forces a fresh bind.
        if (newAdapter != adapter) decoration.invalidate();
        adapter = (StickyHeaderGridAdapter) newAdapter;
    }

    /**
     * Draws the pinned header over the list.
     */
    private final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

        /**
         * The one holder reused for every pinned header. headerSection is the section it was last
         * bound to, and headerViewType is the type it was created with; -1 means none.
         */
        private StickyHeaderGridAdapter.ViewHolder header;
        private int headerSection = -1;
        private int headerViewType = -1;

        void invalidate() {
            headerSection = -1;
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (adapter == null || getChildCount() == 0) return;
            int first = findFirstVisibleItemPosition();
            if (first == RecyclerView.NO_POSITION) return;
            int section = adapter.getAdapterPositionSection(first);
            if (section < 0 || !adapter.isSectionHeaderSticky(section)) return;

            int top = parent.getPaddingTop();
            int headerPosition = adapter.getSectionHeaderPosition(section);
            View inPlace = findViewByPosition(headerPosition);
            // While the real header still sits at or below the top padding edge, nothing is
            // pinned. For example, with top 0 and the header's top at 12, it is still in place; at
            // -5 it has scrolled off.
            if (inPlace != null && inPlace.getTop() >= top) return;

            View view = headerView(parent, section, headerPosition);
            int headerHeight = view.getHeight();

            // Negative offset moves the pinned copy up as the next header arrives. With top 0, a
            // header height of 40 and the next header's top at 25, offset is 25 - 0 - 40 = -15, so
            // the copy is drawn 15 px higher. Once the next header's top reaches 40 or more,
            // offset stays 0.
            int offset = 0;
            if (section + 1 < adapter.getSectionCount()) {
                View next = findViewByPosition(adapter.getSectionHeaderPosition(section + 1));
                if (next != null && next.getTop() < top + headerHeight) {
                    offset = next.getTop() - top - headerHeight;
                }
            }

            int save = canvas.save();
            // Clipping to the padded area keeps a copy pushed above top from drawing into the top
            // padding.
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
            canvas.translate(parent.getPaddingLeft(), top + offset);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }

        private View headerView(RecyclerView parent, int section, int headerPosition) {
            int viewType = adapter.getItemViewType(headerPosition);
            // A holder made for one view type cannot show another, so it is recreated and its
            // section reset to force a bind below.
            if (header == null || viewType != headerViewType) {
                header = adapter.onCreateViewHolder(parent, viewType);
                headerViewType = viewType;
                headerSection = -1;
            }
            if (headerSection != section) {
                adapter.onBindViewHolder(header, headerPosition);
                headerSection = section;
            }
            View view = header.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // A positive fixed height in the layout params is used exactly. Wrap content or match
            // parent give negative values and are measured unconstrained instead.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            // Laid out at the origin; onDrawOver places it on screen by translating the canvas.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            return view;
        }
    }
}
