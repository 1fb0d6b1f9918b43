/*
 * Builds an immutable app record (numeric id, name, version string) from an API resource, with
 * value equality over those three fields. It also carries a shared parser that turns a dotted
 * version string into an AppVersion. The constructor reads data.id and data.attributes directly,
 * so a resource without attributes fails before any null check runs.
 */
package app.state;

import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.AppAttributes;
import com.solbevia.fespli.api.Nothing;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.EnumLabels;
import unnamed.Helpers;
import unnamed.StringBuilders;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AppInfo {
    public final int appId;
    public final String appName;
    public final String appVersion;
    public static final VersionParser Companion = new VersionParser();

    public AppInfo(APIResourceData<AppAttributes, Nothing> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // parseInt throws NumberFormatException for a non-numeric or out-of-int-range id such as
        // "12a". That failure comes before the name and version null checks are reached.
        int parseInt = Integer.parseInt(data.id);
        String name = data.attributes.name;
        String version = data.attributes.version;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(version, "version");
        this.appId = parseInt;
        this.appName = name;
        this.appVersion = version;
    }

    @Override
    public final String toString() {
        return Helpers.appendCharToString(StringBuilders.create("App(id=")
                .append(this.appId)
                .append(", name=")
                .append(this.appName)
                .append(", version="), this.appVersion, ')');
    }

    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares, so equal records always hash the
        // same.
        return this.appVersion.hashCode() + EnumLabels.hashStringWithInt(this.appName, Integer.hashCode(this.appId) * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) obj;
        // The id is compared by value and the strings by content, so a differing version alone
        // makes two records unequal.
        if (this.appId == appInfo.appId && Intrinsics.areEqual(this.appName, appInfo.appName) && Intrinsics.areEqual(this.appVersion, appInfo.appVersion)) {
            return true;
        }
        return false;
    }

    public static final class VersionParser {
        /** Parses "major.minor.patch"; missing or non-numeric parts become 0. */
        public final AppVersion parse(String str) {
            Intrinsics.checkNotNullParameter(str, "str");
            List parts = StringsKt.split(str, new String[]{"."}, false, 0);
            String majorPart = (String) CollectionsKt.getOrNull(parts, 0);
            int patch = 0;
            Integer majorValue;
            // "1.2" gives major 1, minor 2 and, since index 2 is absent, patch 0. An empty string
            // splits into one empty piece, which toIntOrNull rejects, giving 0, 0, 0.
            int major = (majorPart == null || (majorValue = StringsKt.toIntOrNull(majorPart)) == null) ? 0 : majorValue.intValue();
            String minorPart = (String) CollectionsKt.getOrNull(parts, 1);
            Integer minorValue;
            // A non-numeric middle piece zeroes only that field: "1.x.3" parses as 1, 0, 3.
            int minor = (minorPart == null || (minorValue = StringsKt.toIntOrNull(minorPart)) == null) ? 0 : minorValue.intValue();
            String patchPart = (String) CollectionsKt.getOrNull(parts, 2);
            if (patchPart != null) {
                Integer patchValue = StringsKt.toIntOrNull(patchPart);
                if (patchValue != null) {
                    patch = patchValue.intValue();
                }
            }
            return new AppVersion(major, minor, patch);
        }
    }
}
