package app.helpers;

/**
 * Checks on states kept as numbers (1, 2, 3, ...), where 0 stands for a missing state.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws when the state is missing (0), naming the parameter, like a null non-null argument. */
    public static void requireState(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
