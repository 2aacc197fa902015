package com.allelor.sprouter.utils.StickyHeaderGrid;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter for a grid split into sections, each a header followed by its items.
 * Subclasses give the section and item counts and create and bind the header and item holders;
 * adapter positions are worked out here. Use it with StickyHeaderGridLayoutManager, which gives
 * every header a whole row and keeps the header of the section at the top pinned while that
 * section scrolls, when isSectionHeaderSticky says so.
 */
public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<StickyHeaderGridAdapter.ViewHolder> {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    /**
     * Adapter position of each section's header, plus the item count after the last section;
     * null when it must be worked out again.
     */
    private int[] headerPositions;
    private int itemCount;

    public StickyHeaderGridAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerPositions = null;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int count) {
                headerPositions = null;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int count) {
                headerPositions = null;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int count) {
                headerPositions = null;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int count) {
                headerPositions = null;
            }
        });
    }

    //////////
    // TO BE IMPLEMENTED
    //////////

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder holder, int section);

    public abstract void onBindItemViewHolder(ItemViewHolder holder, int section, int offset);

    /**
     * Whether the section's header stays pinned at the top while the section scrolls under it.
     */
    public boolean isSectionHeaderSticky(int section) {
        return true;
    }

    /**
     * View type of a section header, passed to onCreateHeaderViewHolder; 0 unless overridden.
     */
    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    /**
     * View type of an item, passed to onCreateItemViewHolder; 0 unless overridden.
     */
    public int getSectionItemViewType(int section, int offset) {
        return 0;
    }

    //////////
    // POSITIONS
    //////////

    private void calculateSections() {
        int sections = getSectionCount();
        int[] positions = new int[sections];
        int position = 0;
        for (int s = 0; s < sections; s++) {
            positions[s] = position;
            position += 1 + getSectionItemCount(s);
        }
        itemCount = position;
        headerPositions = positions;
    }

    private int[] headerPositions() {
        if (headerPositions == null) calculateSections();
        return headerPositions;
    }

    /**
     * The section that adapter position belongs to, or -1 when it is outside the adapter.
     */
    public int getAdapterPositionSection(int position) {
        int[] positions = headerPositions();
        if (position < 0 || position >= itemCount) return -1;
        int low = 0;
        int high = positions.length - 1;
        while (low < high) {
            int mid = (low + high + 1) >>> 1;
            if (positions[mid] <= position) low = mid; else high = mid - 1;
        }
        return low;
    }

    /**
     * The offset of an item within its section, or -1 for the section's header.
     */
    public int getItemSectionOffset(int section, int position) {
        return position - getSectionHeaderPosition(section) - 1;
    }

    /**
     * Adapter position of the section's header.
     */
    public int getSectionHeaderPosition(int section) {
        return headerPositions()[section];
    }

    /**
     * Adapter position of an item of a section.
     */
    public int getSectionItemPosition(int section, int offset) {
        return getSectionHeaderPosition(section) + 1 + offset;
    }

    boolean isHeaderPosition(int position) {
        int section = getAdapterPositionSection(position);
        return section >= 0 && getSectionHeaderPosition(section) == position;
    }

    //////////
    // RECYCLERVIEW.ADAPTER
    //////////

    @Override
    public final int getItemCount() {
        headerPositions();
        return itemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        int section = getAdapterPositionSection(position);
        if (section < 0) throw new IndexOutOfBoundsException("position " + position);
        int offset = getItemSectionOffset(section, position);
        int type = offset < 0 ? getSectionHeaderViewType(section) : getSectionItemViewType(section, offset);
        if (type < 0 || type > 0xffff) throw new IllegalArgumentException("view types must be within 0-65535");
        return (type << 1) | (offset < 0 ? TYPE_HEADER : TYPE_ITEM);
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int kind = viewType & 1;
        int type = viewType >>> 1;
        return kind == TYPE_HEADER ? onCreateHeaderViewHolder(parent, type) : onCreateItemViewHolder(parent, type);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int section = getAdapterPositionSection(position);
        int offset = getItemSectionOffset(section, position);
        if (offset < 0) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, section);
        } else {
            onBindItemViewHolder((ItemViewHolder) holder, section, offset);
        }
    }

    //////////
    // HOLDERS
    //////////

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract boolean isHeader();
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final boolean isHeader() {
            return true;
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final boolean isHeader() {
            return false;
        }
    }
}
