package com.allelor.sprouter.view.analytics.followersAnalytics;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Counts as whole numbers: the charts plot followers and posts, which have no fractions.
 */
public class YAxisFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
