/*
 * Holds one custom settings row with a title, a detail text and a url, all nullable. The only
 * constructor takes title and detail and sets url to null. Equality, hashing and toString cover
 * all three fields.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class SettingCustomItem {
    public final String title;
    public final String detail;
    public final String url;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SettingCustomItem(title=");
        sb.append(title);
        sb.append(", detail=");
        sb.append(detail);
        sb.append(", url=");
        sb.append(url);
        sb.append(')');
        return sb.toString();
    }

    public SettingCustomItem(String title, String detail) {
        this.title = title;
        this.detail = detail;
        this.url = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SettingCustomItem)) return false;

        SettingCustomItem settingCustomItem = (SettingCustomItem) o;

        if (!Intrinsics.areEqual(title, settingCustomItem.title)) return false;
        if (!Intrinsics.areEqual(detail, settingCustomItem.detail)) return false;
        if (!Intrinsics.areEqual(url, settingCustomItem.url)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        String title = this.title;
        // Null-safe hash with the multiplier 31, computed as (title*31 + detail)*31 + url, with
        // each null counting 0; for example, all three null gives 0.
        int h = (title == null ? 0 : title.hashCode()) * 31;
        String detail = this.detail;
        h = (h + (detail == null ? 0 : detail.hashCode())) * 31;
        String url = this.url;
        h += url != null ? url.hashCode() : 0;
        return h;
    }
}
