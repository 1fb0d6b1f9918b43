/*
 * A SharedPreferences with no data behind it. The scalar getters ignore their defaults and return
 * null, 0, 0L, 0.0F or false, and contains is always false. edit hands out DummyEditor.instance.
 * getAll, getStringSet and registering a listener throw NotImplementedError, while unregistering
 * does nothing.
 */
package app.store;

import android.content.SharedPreferences;

import kotlin.NotImplementedError;

import java.util.Map;
import java.util.Set;

public final class DummyPreferences implements SharedPreferences {
    public static final DummyPreferences instance = new DummyPreferences();

    @Override
    public final Map<String, ?> getAll() {
        throw new NotImplementedError("An operation is not implemented: This is dummy");
    }

    /**
     * Returns null even when defValue is non-null, so a caller's default never comes back from
     * here.
     */
    public final String getString(final String key, final String defValue) {
        return null;
    }

    public final Set<String> getStringSet(final String key, final Set<String> defValues) {
        throw new NotImplementedError("An operation is not implemented: This is dummy");
    }

    public final int getInt(final String key, final int defValue) {
        return 0;
    }

    public final long getLong(final String key, final long defValue) {
        return 0L;
    }

    public final float getFloat(final String key, final float defValue) {
        return 0.0F;
    }

    public final boolean getBoolean(final String key, final boolean defValue) {
        return false;
    }

    public final boolean contains(final String key) {
        return false;
    }

    public final Editor edit() {
        return DummyEditor.instance;
    }

    /**
     * NotImplementedError is an Error, not an Exception, so a catch of Exception does not stop it.
     */
    public final void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        throw new NotImplementedError("An operation is not implemented: This is dummy");
    }

    public final void unregisterOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
    }
}
