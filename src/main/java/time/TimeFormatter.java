/*
 * Formats epoch milliseconds as a date and time in the device's default time zone and locale.
 */
package time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns an epoch time in milliseconds into the text the lists and titles show.
 */
public class TimeFormatter {

    /** For example 1700000000000L gives "2023-11-15 06:13:20" in UTC+8. */
    public static String format(Long millis) {
        // A new SimpleDateFormat on each call, because instances are not safe to share across
        // threads; a null millis throws when unboxed.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
