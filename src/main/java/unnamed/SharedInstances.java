package unnamed;

/**
 * Shared singletons the list adapters check before they build their rows. bindingB stands for the
 * reservation dates list's row-type table (three row kinds, numbered 0 to 2); the
 * adapter only checks that it is there.
 */
public final class SharedInstances {
    public static final Object bindingB = new Object();

    private SharedInstances() {
    }
}
