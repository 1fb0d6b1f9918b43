/*
 * Immutable value key made of four int coordinates named lineup, section, row and item. Two
 * instances are equal only when all four fields match, and hashCode mixes the same four fields in
 * the same order, so equal keys always hash alike.
 */
package app.state;

import unnamed.StringBuilders;
import unnamed.TicketUtils;

public final class LineupIndex {

    public final int lineup;
    public final int section;
    public final int row;
    public final int item;

    public LineupIndex(int lineup, int section, int row, int item) {
        super();
        this.lineup = lineup;
        this.section = section;
        this.row = row;
        this.item = item;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineupIndex)) {
            return false;
        }
        LineupIndex other = (LineupIndex) obj;
        if (lineup != other.lineup) {
            return false;
        }
        if (section != other.section) {
            return false;
        }
        if (row != other.row) {
            return false;
        }
        return item == other.item;

    }

    /**
     * Starts from lineup times 31, folds section and then row in through TicketUtils.hashCombine,
     * and adds item last, so it uses exactly the fields that equals compares.
     */
    public int hashCode() {
        int i = Integer.hashCode(lineup) * 31;
        i = TicketUtils.hashCombine(section, i, 31);
        i = TicketUtils.hashCombine(row, i, 31);
        return Integer.hashCode(item) + i;
    }

    public String toString() {

        return StringBuilders.appendIntAndChar(StringBuilders.newBuilder("LineupIndex(lineup=")
                .append(lineup).append(", section=").append(section).append(", row=").append(row)
                .append(", item="), item, ')');
    }

}
