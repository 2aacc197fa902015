/*
 * Holds a mutable list of items for a RecyclerView and hands view-type lookup, holder creation and
 * binding to a delegates manager that subclasses fill with delegates. The list is the single
 * source for item count and positions. Each mutating method changes the list first and then sends
 * the matching change notification, so the view redraws only what moved.
 */
package com.allelor.sprouter.view.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<Object> dataItems = new ArrayList<>();
    protected final AdapterDelegatesManager<List<Object>> delegatesManager = new AdapterDelegatesManager<>();

    public final void setItems(List<Object> items) {
        dataItems.clear();
        dataItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new item at the same index by removing and re-inserting, so the size never
     * changes; a position outside the list throws from the list itself.
     */
    public final void updateItem(Object item, int position) {
        dataItems.remove(position);
        dataItems.add(position, item);
        notifyItemChanged(position);
    }

    public final void removeItem(int position) {
        dataItems.remove(position);
        notifyItemRemoved(position);
    }

    public final void appendItems(List<Object> items) {
        // Read before adding so the inserted range starts at the old end: with 5 items and 3
        // appended, this notifies positions 5 to 7.
        int startPosition = getItemCount();
        dataItems.addAll(items);
        notifyItemRangeInserted(startPosition, items.size());
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(dataItems, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(dataItems, position, holder);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

}
