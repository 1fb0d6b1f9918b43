/*
 * Bundles what a spot list shows: featured groups, all groups and the spot items. It has value
 * equality and a readable string form over the three lists.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import app.format.CollectionFormatter;
import unnamed.StringBuilders;

import java.util.List;

public final class SpotListDetail {
    public final List<MapGroup> featuredGroups;
    public final List<MapGroup> groups;
    public final List<SpotListItem> spots;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpotListDetail)) return false;
        SpotListDetail spotListDetail = (SpotListDetail) o;
        if (!Intrinsics.areEqual(this.featuredGroups, spotListDetail.featuredGroups)) return false;
        if (!Intrinsics.areEqual(this.groups, spotListDetail.groups)) return false;
        if (!Intrinsics.areEqual(this.spots, spotListDetail.spots)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each list feeds into a running hash with multiplier 31, so list order and contents both
        // matter.
        int hashCode = this.featuredGroups.hashCode() * 31;
        int hashCode2 = CollectionFormatter.combineHash(this.groups, hashCode, 31);
        return this.spots.hashCode() + hashCode2;
    }

    @Override
    public final String toString() {
        return CollectionFormatter.appendAndClose(StringBuilders.newBuilder("SpotListDetail(featuredGroups=")
                .append(this.featuredGroups).append(", groups=").append(this.groups).append(", spots="), this.spots, ')');
    }

    /**
     * The lists are cast and stored as given, not copied, so later changes to the caller's lists
     * show through here.
     */
    public SpotListDetail(List<? extends MapGroup> list, List<? extends MapGroup> list2, List<? extends SpotListItem> list3) {
        this.featuredGroups = (List<MapGroup>) list;
        this.groups = (List<MapGroup>) list2;
        this.spots = (List<SpotListItem>) list3;
    }
}
