/*
 * Immutable value holding a license's name, url and content. Equality compares the fields one by
 * one, and the hash combines the same fields, so two items with equal fields compare and hash
 * alike.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class LicenseItem {
    public final String name;
    public final String url;
    public final String content;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("License(name=");
        builder.append(this.name);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", content=");
        builder.append(this.content);
        builder.append(')');
        return builder.toString();
    }

    public LicenseItem(String name, String url, String content) {
        this.name = name;
        this.url = url;
        this.content = content;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LicenseItem)) {
            return false;
        } else {
            LicenseItem license = (LicenseItem)other;
            // Intrinsics.areEqual treats two nulls as equal, so null fields compare without
            // throwing.
            if (!Intrinsics.areEqual(this.name, license.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, license.url)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.content, license.content);
            }
        }
    }

    @Override
    public int hashCode() {
        // name is hashed with no null check, so an item with a null name throws
        // NullPointerException here; a null url or content hashes as 0.
        int nameHash = this.name.hashCode();
        String value = this.url;
        int contentHash = 0;
        int urlHash;
        if (value == null) {
            urlHash = 0;
        } else {
            urlHash = value.hashCode();
        }

        // The usual 31-multiplier combination, (nameHash*31 + urlHash)*31 + contentHash; field
        // hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        int result = (nameHash * 31 + urlHash) * 31;
        value = this.content;
        if (value != null) {
            contentHash = value.hashCode();
        }

        return result + contentHash;
    }
}
