package format;

import android.content.Context;
import android.net.Uri;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import util.ViewUtils;

/**
 * Prices and counts as the screens show them ("¥1,200" for a price, "1,200" for a quantity), with
 * the small list and link helpers the same callers use.
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** The value grouped by thousands: 1200 gives "1,200". */
    public static String formatQuantity(int value, Context context) {
        return NumberFormat.getIntegerInstance(Locale.JAPAN).format(value);
    }

    public static String format(int value, Context context) {
        return formatQuantity(value, context);
    }

    /** A price in yen: 1200 gives "¥1,200". */
    public static String formatPrice(int value) {
        return "¥" + formatQuantity(value, null);
    }

    public static String format(int value) {
        return formatPrice(value);
    }

    public static <T> ArrayList<T> arrayListOf(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }

    public static List<Integer> idsOf(int id) {
        return Collections.singletonList(id);
    }

    public static void openUri(Object owner, Uri uri) {
        if (uri != null) {
            ViewUtils.openUri(owner, uri);
        }
    }

    public static void openLink(Object owner, Uri url) {
        if (url != null) {
            ViewUtils.openUri(owner, url);
        }
    }
}
