/*
 * Holds an optional security provider and SecureRandom for callers that need randomness. Both
 * fields are public, may be null, and can be replaced at any time.
 */
package security.random;

import java.security.Provider;
import java.security.SecureRandom;

public class RandomSource {
    public Provider provider;
    public SecureRandom random;

    public RandomSource() {
        this.provider = null;
        this.random = null;
    }

    public RandomSource(Provider provider, SecureRandom random) {
        this.provider = provider;
        this.random = random;
    }

    // Falls back to a fresh SecureRandom when none has been set.
    public final SecureRandom getRandom() {
        SecureRandom secureRandom = this.random;
        if (secureRandom == null) {
            // The new generator is not stored in the field, so each call made while random is null
            // creates another instance.
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }
}
