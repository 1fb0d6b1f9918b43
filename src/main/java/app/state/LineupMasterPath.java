/*
 * Identifies a lineup entry by an artist id and an index, as an immutable value compared and
 * hashed on both ints.
 */
package app.state;

import unnamed.StringBuilders;

public final class LineupMasterPath {
    public final int artistId;
    public final int index;

    public LineupMasterPath(int artistId, int index) {
        this.artistId = artistId;
        this.index = index;
    }

    public int hashCode() {
        // For artistId 7 and index 2 the hash is 7 * 31 + 2 = 219; swapping them gives 2 * 31 + 7
        // = 69, so order matters.
        return (Integer.hashCode(this.artistId) * 31) + Integer.hashCode(this.index);
    }

    public String toString() {
        StringBuilder append = StringBuilders.start("LineupMasterPath(artistId=").append(this.artistId).append(", index=");
        append.append(this.index);
        append.append(')');
        return append.toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LineupMasterPath)) {
            return false;
        }
        if (this.artistId != ((LineupMasterPath) other).artistId) {
            return false;
        }
        if (this.index != ((LineupMasterPath) other).index) {
            return false;
        }
        return true;
    }
}
