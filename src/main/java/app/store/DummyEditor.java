/*
 * A single shared SharedPreferences.Editor that stores nothing. Every put, remove and clear call
 * only logs "This is dummy" and returns the same editor so chained calls still work. commit
 * reports false and apply only logs.
 */
package app.store;

import android.content.SharedPreferences.Editor;

import app.motion.Logger;

import java.util.Set;

public final class DummyEditor implements Editor {
    /**
     * DummyPreferences.edit returns this instance, so edits made through those preferences are
     * dropped.
     */
    public static final DummyEditor instance = new DummyEditor();

    public final Editor putString(final String key, final String value) {
        Logger.log("This is dummy");
        return this;
    }

    public final Editor putStringSet(final String key, final Set<String> values) {
        Logger.log("This is dummy");
        return this;
    }

    public final Editor putInt(final String key, final int value) {
        Logger.log("This is dummy");
        return this;
    }

    public final Editor putLong(final String key, final long value) {
        Logger.log("This is dummy");
        return this;
    }

    public final Editor putFloat(final String key, final float value) {
        Logger.log("This is dummy");
        return this;
    }

    public final Editor putBoolean(final String key, final boolean value) {
        Logger.log("This is dummy");
        return this;
    }

    public final Editor remove(final String key) {
        Logger.log("This is dummy");
        return this;
    }

    public final Editor clear() {
        Logger.log("This is dummy");
        return this;
    }

    /**
     * Returns false, which under the Editor contract means the changes were not written.
     */
    public final boolean commit() {
        Logger.log("This is dummy");
        return false;
    }

    public final void apply() {
        Logger.log("This is dummy");
    }
}
