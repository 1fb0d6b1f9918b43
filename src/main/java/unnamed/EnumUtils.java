package unnamed;

/**
 * The enums that lists and states hold as plain ints: a value is its position counted from 1
 * (0 is none). values(n) gives every value of an n-entry enum; ordinal and its kin give the
 * position counted from 0, which is also the view type and the code of the value.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    /** {1, 2, ..., count}: every value of an enum of count entries, in declaration order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] viewTypes(int count) { return values(count); }
    public static int[] entries(int count) { return values(count); }
    public static int[] indices(int count) { return values(count); }
    public static int[] constants(int count) { return values(count); }
    public static int[] viewTypeValues(int count) { return values(count); }
    public static int[] codesOf(int count) { return values(count); }
    public static int[] getAllValues(int count) { return values(count); }
    public static int[] allViewTypes(int count) { return values(count); }
    public static int[] codes(int count) { return values(count); }
    public static int[] range(int count) { return values(count); }
    public static int[] typesOf(int count) { return values(count); }

    /** The value's position counted from 0. */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }

    public static int viewTypeOf(int value) { return ordinal(value); }
    public static int code(int value) { return ordinal(value); }
    public static int toCode(int value) { return ordinal(value); }
    public static int toViewType(int value) { return ordinal(value); }
    public static int typeAt(int value) { return ordinal(value); }
    public static int toIndex(int value) { return ordinal(value); }
    public static int viewTypeFor(int value) { return ordinal(value); }
    public static int getCode(int value) { return ordinal(value); }
    public static int viewType(int value) { return ordinal(value); }
    public static int ordinalOf(int value) { return ordinal(value); }
    public static int getViewType(int value) { return ordinal(value); }

    /** The hash of a value: its position counted from 0, and 0 for none. */
    public static int hashOf(int value) {
        return value == 0 ? 0 : ordinal(value);
    }

    public static int ordinalHash(int value) { return hashOf(value); }
}
