package com.allelor.sprouter.view.analytics.followersAnalytics;

import android.content.Context;
import android.widget.TextView;

import com.allelor.sprouter.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The bubble over a tapped point or bar of the analytics charts: the count with its unit and the
 * x label of that point, e.g. "3 followers" / "on 05 Mar", or "12 posts" / "in Jan 24" for the
 * six-month range. The x label comes from the same formatter as the chart's x axis.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;
    private final ValueFormatter xAxisValueFormatter;
    private final String unit;
    private final String type;

    /**
     * unit is the plural noun of the counts ("followers", "posts"); type is the range: "week",
     * "month" or "sixmonth".
     */
    public MyMarkerView(Context context, int layoutResource, ValueFormatter xAxisValueFormatter, String unit, String type) {
        super(context, layoutResource);
        this.xAxisValueFormatter = xAxisValueFormatter;
        this.unit = unit;
        this.type = type;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int count = Math.round(e.getY());
        // "1 follower", "2 followers"
        String noun = count == 1 && unit.endsWith("s") ? unit.substring(0, unit.length() - 1) : unit;
        String label = xAxisValueFormatter.getFormattedValue(e.getX());
        String when = "sixmonth".equals(type) ? "in " + label : "on " + label;
        tvContent.setText(count + " " + noun + "\n" + when);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
