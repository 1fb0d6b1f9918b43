/*
 * Holds a mutable map from integer keys to LineupItem values, and hands equality, hashing and the
 * string form to that map.
 */
package app.state;

import java.util.HashMap;
import java.util.Objects;

public final class LineupMaster {

    /**
     * Callers add and remove entries on this public map directly, and any change alters later
     * equals and hashCode results.
     */
    public final HashMap<Integer, LineupItem> items;

    public LineupMaster() {
        items = new HashMap<>();
    }

    @Override
    public String toString() {
        return new StringBuilder("LineupMaster(items=").append(items).append(')').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LineupMaster)) {
            return false;
        }
        LineupMaster other = (LineupMaster) o;
        if (!Objects.equals(items, other.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

}
