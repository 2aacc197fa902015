package com.allelor.sprouter.utils;

import android.content.Context;

import androidx.annotation.LayoutRes;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter over a list of labels, drawn with the same layout in the closed spinner and in
 * its drop-down. Every label is a selectable item: the callers' lists (e.g. "Wall" followed by
 * the Facebook page names) hold no separate hint entry, and their selected position indexes the
 * list directly.
 */
public class HintAdapter extends ArrayAdapter<String> {

    public HintAdapter(Context context, @LayoutRes int layout, List<String> items) {
        super(context, layout, items);
        setDropDownViewResource(layout);
    }
}
