package com.allelor.sprouter.utils.compress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for media files the app writes.
 */
public final class GetPathFromUri {

    private GetPathFromUri() {
    }

    /**
     * A file name for a new video, unique per second of creation: "VID_yyyyMMdd_HHmmss.mp4".
     */
    public static String getVideoFileName() {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return "VID_" + stamp + ".mp4";
    }
}
