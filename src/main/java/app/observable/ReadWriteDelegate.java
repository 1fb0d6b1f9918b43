/*
 * Contract for a delegated property: getValue reads and setValue writes, each given the owner and
 * property metadata.
 */
package app.observable;

import kotlin.reflect.KProperty;

public interface ReadWriteDelegate<T, V> {
    public abstract V getValue(final T thisRef,
                               final KProperty<?> property);

    public abstract void setValue(final T thisRef,
                                  final KProperty<?> property,
                                  final V value);
}
