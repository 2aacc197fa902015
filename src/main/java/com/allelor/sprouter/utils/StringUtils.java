package com.allelor.sprouter.utils;

/**
 * Small text helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The text with its first letter in upper case ("facebook" gives "Facebook"); null and empty
     * text are returned unchanged.
     */
    public static String capFirstLetter(String text) {
        if (text == null || text.isEmpty()) return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
