package companion;

/**
 * The companion object that several merged holders share; it carries no state.
 */
public final class SharedCompanion {
}
