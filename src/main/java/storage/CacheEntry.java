package storage;

/**
 * A cached token with the time it was stored and how long it lives, both in seconds; ExpiryChecker
 * decides from these whether it may still be used.
 */
public final class CacheEntry {
    private final String token;
    private final long createdAt;
    private final long ttl;

    public CacheEntry(String token, long createdAt, long ttl) {
        this.token = token;
        this.createdAt = createdAt;
        this.ttl = ttl;
    }

    public String getToken() {
        return token;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getTtl() {
        return ttl;
    }
}
