package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.Pair2;

/** Maps built from pairs, in the order given; a later pair replaces an earlier one of the same key. */
public final class MapUtils {
    private MapUtils() {
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair2<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Pair2<? extends K, ? extends V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
