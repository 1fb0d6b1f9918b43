package app.cache;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import storage.CacheEntry;

import time.CacheStore;

/**
 * Decides whether a cache entry's token has expired.
 * A shared instance is available through getInstance().
 */
public final class ExpiryChecker {

    /** Margin of 1 hour, in seconds, before the stored expiry at which an entry already counts as expired. */
    public static final long CACHE_TTL_SECONDS = TimeUnit.HOURS.toSeconds(1);

    /**
     * Pattern "\\AA[\\w-]{38}\\z": starts with 'A', followed by exactly 38
     * word or dash characters, and nothing else.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    // --- Singleton ---

    public final CacheStore store;
    public static ExpiryChecker instance;

    /**
     * Creates the shared CacheStore if absent. Once set, the same checker is returned even if
     * CacheStore.instance is replaced later.
     */
    public static ExpiryChecker getInstance() {
        if (CacheStore.instance == null) {
            CacheStore.instance = new CacheStore();
        }
        CacheStore s = CacheStore.instance;
        if (instance == null) {
            instance = new ExpiryChecker(s);
        }
        return instance;
    }

    public ExpiryChecker(CacheStore store) {
        this.store = store;
    }

    /**
     * Returns the current time in milliseconds since epoch.
     */
    public final long nowMillis() {
        // A checker built with a null store fails here on every clock read, though the returned
        // time does not use the store.
        Objects.requireNonNull(store);
        return System.currentTimeMillis();
    }

    /**
     * Returns the current time in seconds since epoch (derived from milliseconds).
     */
    public final long nowSeconds() {
        // Truncates: 1999 ms gives 1 s.
        return TimeUnit.MILLISECONDS.toSeconds(nowMillis());
    }

    /**
     * Returns true if the given cache entry has expired and should not be reused.
     * An entry is considered expired when:
     * - It has no token
     * - Its lifetime ends less than CACHE_TTL_SECONDS from now
     */
    public final boolean isExpired(CacheEntry entry) {
        // A null or empty token counts as expired without looking at the timestamps.
        if (TextUtils.isEmpty(entry.getToken())) {
            return true;
        }
        // createdAt and ttl are taken as seconds, matching nowSeconds(). Example: 1000 + 5000 =
        // 6000; at now 2500 the threshold is 6100, so the entry counts as expired.
        long expiryTimestamp = entry.getCreatedAt() + entry.getTtl();
        long thresholdTimestamp = nowSeconds() + CACHE_TTL_SECONDS;
        return expiryTimestamp < thresholdTimestamp;
    }
}
