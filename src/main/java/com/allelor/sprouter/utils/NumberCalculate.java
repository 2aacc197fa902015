package com.allelor.sprouter.utils;

/**
 * Short form of counts for display (the same rule as ViewAnalyticsFragment's private copy).
 */
public final class NumberCalculate {

    private NumberCalculate() {
    }

    /**
     * "999" stays "999"; larger numbers get one decimal and a unit, e.g. "1234" gives "1.2 K" and
     * "2500000" gives "2.5 M". Throws NumberFormatException for text that is not a number.
     */
    public static String numberCalculation(String number) {
        long value = Long.parseLong(number.trim());
        if (value < 1000) return "" + value;

        int exp = (int) (Math.log(value) / Math.log(1000));
        return String.format("%.1f %c", value / Math.pow(1000, exp), "KMGTPE".charAt(exp - 1));
    }
}
