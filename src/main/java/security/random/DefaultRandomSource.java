package security.random;

import java.security.Provider;

/**
 * Both getters return the inherited provider field unchanged, which may be null.
 */
public final class DefaultRandomSource extends RandomSource {
    public DefaultRandomSource() {
        super(null, null);
    }

    public final Provider getProvider() {
        Provider provider = this.provider;
        return provider;
    }

    public final Provider getDefaultProvider() {
        Provider provider = this.provider;
        return provider;
    }
}
