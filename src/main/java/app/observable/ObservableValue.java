/*
 * Holds one value behind the read/write delegate contract and gives subclasses two hooks around
 * each write: beforeChange can veto it, and afterChange sees the old and new values once the field
 * is updated.
 */
package app.observable;

import kotlin.reflect.KProperty;

public abstract class ObservableValue<V> implements ReadWriteDelegate<Object, V> {

    public ObservableValue(final V value) {
        this.value = value;
    }

    @Override
    public V getValue(final Object thisRef,
                      final KProperty<?> property) {
        return this.value;
    }

    @Override
    public void setValue(final Object thisRef,
                         final KProperty<?> property,
                         final V value) {
        final V oldValue = this.value;
        // A false return leaves the stored value unchanged and skips afterChange; the default
        // hooks accept every write and do nothing afterwards.
        if(!this.beforeChange(property, oldValue, value)){
            return;
        }
        this.value = value;
        this.afterChange(property, oldValue, value);
    }

    public void afterChange(final KProperty<?> property,
                            final V oldValue,
                            final V newValue) {
    }

    public boolean beforeChange(final KProperty<?> property,
                                final V oldValue,
                                final V newValue) {
        return true;
    }

    private V value;
}
