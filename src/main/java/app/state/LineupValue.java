/*
 * Groups the lineup master, the lineup list and the filter sections into one value that is
 * compared field by field. equals, toString and hashCode each use the three fields in the order
 * master, lineups, filterSections.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LineupValue {
    public final ArrayList<Lineup> lineups;
    public final LineupMaster master;
    public final ArrayList<LineupFilterSection> filterSections;

    public LineupValue(LineupMaster master, ArrayList<Lineup> lineups, ArrayList<LineupFilterSection> filterSections) {
        this.master = master;
        this.lineups = lineups;
        this.filterSections = filterSections;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LineupValue)) {
            return false;
        }
        LineupValue lineupValue = (LineupValue) other;
        if (!Intrinsics.areEqual(this.master, lineupValue.master)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lineups, lineupValue.lineups)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterSections, lineupValue.filterSections)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        LineupMaster masterState = this.master;
        ArrayList<Lineup> arrayList = this.lineups;
        return "LineupValue(master=" + masterState + ", lineups=" + arrayList + ", filterSections=" + this.filterSections + ')';
    }

    @Override
    public final int hashCode() {
        // The result is (master*31 + lineups)*31 + filterSections; for field hashes 1, 2 and 3
        // that gives (31+2)*31+3 = 1026. Unlike equals, which uses null-tolerant areEqual, this
        // needs all three fields to be non-null.
        return this.filterSections.hashCode() + ((this.master.hashCode() * 31) + this.lineups.hashCode()) * 31;
    }
}
