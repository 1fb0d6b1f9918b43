/*
 * An immutable triple of int positions named date, stage and item, with equality and hashing over
 * all three, so it can serve as a map key or be compared after being rebuilt. No range is checked,
 * so negative values are kept as given.
 */
package app.state;

import unnamed.StringBuilders;
import unnamed.TicketUtils;

public final class TimetableIndex {
    public final int date;
    public final int stage;
    public final int item;

    public TimetableIndex(int date, int stage, int item) {
        this.date = date;
        this.stage = stage;
        this.item = item;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendIntAndClose(StringBuilders.create("TimetableIndex(date=")
                .append(this.date)
                .append(", stage=")
                .append(this.stage)
                .append(", item="), this.item, ')');
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.item) + TicketUtils.hashCombine(this.stage, Integer.hashCode(this.date) * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimetableIndex)) {
            return false;
        }
        TimetableIndex timetableIndex = (TimetableIndex) obj;
        // Fields are matched by name, so (1, 2, 3) and (2, 1, 3) are unequal even though they hold
        // the same numbers.
        if (this.date != timetableIndex.date || this.stage != timetableIndex.stage || this.item != timetableIndex.item) {
            return false;
        }
        return true;
    }
}
