package com.garnetec.base_library.kegel.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for saved patterns and creations, and the mm:ss text of a duration.
 */
public class TimeTools {

    /** Save date of a touch pattern, e.g. "2024-05-01 13:45". */
    public static String getBY_DataStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /** Save date of a custom creation, e.g. "2024-05-01". */
    public static String getDataStr() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** A duration in milliseconds as "mm:ss", e.g. 65000 gives "01:05"; negatives count as 0. */
    public static String getCountTimeByLong(float millis) {
        long totalSeconds = Math.max(0L, (long) (millis / 1000f));
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
