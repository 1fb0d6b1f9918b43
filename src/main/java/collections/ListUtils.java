package collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

/** List look-ups that give null instead of failing, and a sorted copy. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** The first item; an empty list fails with NoSuchElementException. */
    public static <T> T first(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> Iterable<T> asIterable(Iterable<T> items) {
        return items;
    }

    /** A sorted copy; the given list stays as it is. */
    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> copy = new ArrayList<>();
        for (T item : items) {
            copy.add(item);
        }
        Collections.sort(copy, comparator);
        return copy;
    }

    /** items joined by separator between prefix and postfix (null gives the defaults ", " and ""). */
    public static String joinToString$default(Iterable<?> items, CharSequence separator, CharSequence prefix,
                                              CharSequence postfix, Object transform, int mask) {
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator == null ? ", " : separator);
            }
            builder.append(item);
            first = false;
        }
        return builder.append(postfix == null ? "" : postfix).toString();
    }

    /** The collection's size, else (for other iterables) defaultSize. */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof java.util.Collection ? ((java.util.Collection<?>) items).size() : defaultSize;
    }
}
