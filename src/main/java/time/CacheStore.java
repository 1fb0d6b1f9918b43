package time;

/** The shared store whose presence ExpiryChecker requires before it reads the clock. */
public final class CacheStore {
    public static CacheStore instance;
}
