package app.callbacks2;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.ViewUtils;

/**
 * Dates as the screens show them, in the device's time zone: "yyyy/MM/dd HH:mm" for a moment,
 * "yyyy/MM/dd" for a day, "HH:mm" for a time. With a context, the server's or bundled text
 * "date_format" (filled with year, month and day) gives the text instead.
 */
public final class DateFormatter {
    static final String DATE_TIME = "yyyy/MM/dd HH:mm";
    static final String DATE = "yyyy/MM/dd";
    static final String TIME = "HH:mm";

    private DateFormatter() {
    }

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(Date date) {
        return format(date, DATE_TIME);
    }

    public static String format(Date date, Context context) {
        String pattern = ViewUtils.findString(context, "date_format");
        // "date_format" takes year, month and day as String.format arguments (as tixplus fills it).
        return pattern == null || pattern.isEmpty() || date == null ? format(date, DATE_TIME)
                : String.format(pattern, format(date, "yyyy"), format(date, "MM"), format(date, "dd"));
    }

    public static String formatDateString(Date date, Context context) {
        return format(date, context);
    }

    public static String formatDate(Date date) {
        return format(date, DATE);
    }

    public static String formatAvailableDate(Date date) { return formatDate(date); }
    public static String formatStatusDate(Date date) { return formatDate(date); }
    public static String formatExpireDate(Date date) { return formatDate(date); }

    public static String formatTime(Date date) {
        return format(date, TIME);
    }
}
