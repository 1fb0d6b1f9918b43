/*
 * Holds a three-part numeric version as an immutable value whose equality and hash both use major,
 * minor and patch, so equal versions can serve as map keys. No ordering is defined here, so
 * comparing versions means reading the fields directly.
 */
package app.state;

import unnamed.StringBuilders;
import unnamed.TicketUtils;

public final class AppVersion {
    public final int major;
    public final int minor;
    public final int patch;

    public AppVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendIntAndClose(StringBuilders.create("AppVersion(major=")
                .append(this.major)
                .append(", minor=")
                .append(this.minor)
                .append(", patch="), this.patch, ')');
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.patch) + TicketUtils.hashCombine(this.minor, Integer.hashCode(this.major) * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersion)) {
            return false;
        }
        AppVersion appVersion = (AppVersion) obj;
        // Any one differing part makes the versions unequal, for example 1.2.3 against 1.2.4.
        if (this.major != appVersion.major || this.minor != appVersion.minor || this.patch != appVersion.patch) {
            return false;
        }
        return true;
    }
}
