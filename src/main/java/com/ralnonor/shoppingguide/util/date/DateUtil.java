/*
 * Builds a new SimpleDateFormat on each call, so no formatter is shared between threads; the date
 * is read in the default time zone.
 */
package com.ralnonor.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Server times: "yyyy-MM-dd HH:mm:ss" to a timestamp in seconds, "HH:mm:ss" to a duration in seconds.
 */
public class DateUtil {

    public static long toTimestamp(String time) {
        try {
            // The parsed milliseconds are divided down to whole seconds, and malformed text
            // becomes an IllegalArgumentException carrying the text and the parse error.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    public static long toDuration(String duration) {
        long seconds = 0;
        for (String part : duration.split(":")) {
            // Each part shifts the total one base-60 place: "01:02:03" gives (1 × 60 + 2) × 60 + 3
            // = 3723, and a shorter string such as "05:00" gives 300.
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }
}
