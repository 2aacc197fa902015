/*
 * Lists Facebook pages in a RecyclerView, each row with a name and a checkbox. It records which
 * rows are ticked as a list of adapter positions. Callers read that list through itempositionArray
 * after the user makes a choice.
 */
package com.allelor.sprouter.view.goLive.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.FbPageModel;

import java.util.ArrayList;
import java.util.List;

public class FbPageSelectionAdapter extends RecyclerView.Adapter<FbPageSelectionAdapter.Viewholder> {
    List<FbPageModel> pageModels;
    /**
     * Holds the positions of ticked rows, not the page objects. These positions stay correct only
     * while pageModels keeps its order.
     */
    ArrayList<Integer> itemposition = new ArrayList<>();
    /**
     * Scratch value used only inside the uncheck branch.
     */
    int pos;

    public FbPageSelectionAdapter(List<FbPageModel> pageModels) {
        this.pageModels = pageModels;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fbpage_live, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder viewholder, final int position) {
        viewholder.textView.setText(pageModels.get(position).getName());
        // The listener is cleared before setChecked. Otherwise the listener left on a recycled
        // holder from its old row would fire and add or remove the wrong position.
        viewholder.checkBox.setOnCheckedChangeListener(null);
        viewholder.checkBox.setChecked(itemposition.contains(position));
        viewholder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    itemposition.add(position);
                } else {
                    // The value is looked up first and then removed by index, because remove(int)
                    // on a list of Integer removes by index. For example, if the list is [3, 0]
                    // and row 0 is unticked, indexOf gives 1, and removing index 1 leaves [3].
                    pos = itemposition.indexOf(position);
                    if (pos != -1) {
                        itemposition.remove(pos);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null page list shows no rows instead of failing.
        if (pageModels == null) {
            return 0;
        } else {
            return pageModels.size();
        }
    }

    /**
     * Returns the adapter's own list, so later ticks and unticks show up in it.
     */
    public ArrayList<Integer> itempositionArray() {
        return itemposition;
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        TextView textView;
        CheckBox checkBox;

        public Viewholder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textview);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_fb);
        }
    }
}
