package app.backgrounds;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Set;

/**
 * A set of options represented by key-value pairs.
 */
public class OptionsMap {
    /**
     * An empty configuration.
     */
    public static final OptionsMap EMPTY = new OptionsMap(new ArrayMap<>());

    public final Map<String, Object> values;

    public OptionsMap(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Retrieve an option.
     */
    public final Object retrieveOption(String key) {
        return values.get(key);
    }

    /**
     * List the keys of all backed options.
     */
    public final Set<String> listKeys() {
        return values.keySet();
    }
}
