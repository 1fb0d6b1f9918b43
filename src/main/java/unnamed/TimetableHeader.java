/*
 * Holds the top-level list of timetable items and answers two questions about the whole tree: the
 * row offset at which a stage appears, found by walking items in order and adding each one's
 * height, and the deepest nesting count, taken as the maximum getItemCount over the items.
 * Equality and hashing depend only on the items list.
 */
package unnamed;

import com.solbevia.fespli.model.Stage;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TimetableHeader {
    public ArrayList<TimetableItem2> items;

    public TimetableHeader(ArrayList<TimetableItem2> items) {
        this.items = items;
    }

    public final Integer findPosition(Stage stage) {
        // i is the first row of the current item; with heights 3 and 2, a stage in the second
        // item's first row gives 3. Returns null when no item holds a stage with the same id.
        int i = 0;
        for (TimetableItem2 timetableItem2 : this.items) {
            Integer findPosition = timetableItem2.findPosition(stage, i);
            if (findPosition != null) {
                return findPosition;
            }
            i += timetableItem2.getHeight();
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimetableHeader)) {
            return false;
        }
        TimetableHeader timetableHeader = (TimetableHeader) other;
        return Intrinsics.areEqual(this.items, timetableHeader.items);
    }

    public final int getCount() {
        Iterable<TimetableItem2> iterable = this.items;
        Collection counts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TimetableItem2 timetableItem2 : iterable) {
            counts.add(timetableItem2.getItemCount());
        }
        // maxOrNull yields null for an empty list, so a header with no items counts as 0.
        Integer num = (Integer) CollectionsKt.maxOrNull((Iterable<Integer>) counts);
        return num == null ? 0 : num.intValue();
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "TimetableHeader(items=" + this.items + ')';
    }
}
