package app.analytics.events;

import java.util.Objects;

/**
 * Holds a value that may be absent, with null meaning empty. Instances are immutable because value
 * is final.
 */
public final class OptionalValue<T> {

    /**
     * Shared empty instance.
     */
    public static final OptionalValue<?> EMPTY = new OptionalValue<>();

    /**
     * If non-null, the value; if null, indicates no value is present
     */
    public final T value;

    /**
     * Constructs an empty instance.
     */
    public OptionalValue() {
        this.value = null;
    }

    /**
     * Constructs an instance with the described value.
     *
     * @param value the non-null value to describe
     * @throws NullPointerException if value is null
     */
    public OptionalValue(T value) {
        this.value = Objects.requireNonNull(value);
    }

    /**
     * If a value is present in this {@code OptionalValue}, returns the value,
     * otherwise throws {@code NullPointerException}.
     *
     * @return the non-null value held by this {@code OptionalValue}
     * @throws NullPointerException if there is no value present
     * @see OptionalValue#isPresent()
     */
    public T get() {
        return Objects.requireNonNull(value, "value is not present.");
    }

    /**
     * If a value is present, returns {@code true}, otherwise {@code false}.
     *
     * @return {@code true} if a value is present, otherwise {@code false}
     */
    public boolean isPresent() {
        return value != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OptionalValue)) {
            return false;
        }

        OptionalValue<?> other = (OptionalValue<?>) obj;
        // Objects.equals treats two nulls as equal, so EMPTY equals any instance built with the
        // no-arg constructor.
        return Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }

    @Override
    public String toString() {
        // The output follows the format of java.util.Optional, e.g. "Optional[42]" or
        // "Optional.empty".
        return value == null
                ? "Optional.empty"
                : String.format("Optional[%s]", value);
    }
}
