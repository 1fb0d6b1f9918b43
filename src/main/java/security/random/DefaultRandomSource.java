/*
 * Creates a RandomSource with no provider or generator set; both getters return the inherited
 * provider field, which starts out null.
 */
package security.random;

import java.security.Provider;

public final class DefaultRandomSource extends RandomSource {
    public DefaultRandomSource() {
        super(null, null);
    }

    public final Provider getProvider() {
        return this.provider;
    }

    public final Provider getDefaultProvider() {
        return this.provider;
    }
}
