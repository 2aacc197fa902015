package com.allelor.sprouter.utils;

/**
 * Implemented by fragments that want the first say on a back press.
 */
public interface HandleBackPressed {

    /**
     * @return true when the fragment consumed the back press
     */
    boolean handledBackPressed();
}
