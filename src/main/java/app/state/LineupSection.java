/*
 * Groups lineup items under a string key; withItems derives a section with the same key and a new
 * item list, leaving the original untouched.
 */
package app.state;

import unnamed.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LineupSection {
    /**
     * The key is not final, so it can change after construction; changing it while the section
     * sits in a hash-based collection changes its hash.
     */
    public String key;
    public final ArrayList<LineupItem> items;

    public LineupSection(String key, ArrayList<LineupItem> items) {
        this.key = key;
        this.items = items;
    }

    // Copies the section's key onto a new section with the given items.
    public static LineupSection withItems(LineupSection lineupSection, ArrayList<LineupItem> items) {
        String key = lineupSection.key;
        // The items list is stored as passed, not copied.
        return new LineupSection(key, items);
    }

    public int hashCode() {
        // key and items must both be non-null here.
        return (this.key.hashCode() * 31) + this.items.hashCode();
    }

    public String toString() {
        StringBuilder start = StringBuilders.start("LineupSection(key=");
        start.append(this.key);
        start.append(", items=");
        return StringBuilders.appendList(start, this.items, ')');
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LineupSection)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, ((LineupSection) other).key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, ((LineupSection) other).items)) {
            return false;
        }
        return true;
    }
}
