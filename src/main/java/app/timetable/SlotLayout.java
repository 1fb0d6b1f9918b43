/*
 * Accumulates slots in start-row order, tracking the overall row range and the distinct column ids
 * in use. minStart and maxEnd begin at 0, so minStart never rises above 0 and maxEnd never drops
 * below 0: slots covering rows 3 to 5 leave minStart 0 and maxEnd 5.
 */
package app.timetable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public final class SlotLayout {
    public final ArrayList<Slot> slots = new ArrayList<>();
    public int minStart;
    public int maxEnd;
    public final TreeSet uniqueIds;

    public SlotLayout() {
        // The empty array is copied into a new TreeSet, so the set starts empty.
        Integer[] integers = new Integer[0];
        TreeSet set = new TreeSet<>();
        ArraysKt.toCollection(integers, set);
        this.uniqueIds = set;
    }

    public final void add(Slot slot) {
        this.slots.add(slot);
        // The whole list is re-sorted on every add; the sort is stable, so slots with the same
        // start keep their insertion order.
        CollectionsKt.sortWith(this.slots, new SlotComparator<>());
        int i = slot.start;
        if (i < this.minStart) {
            this.minStart = i;
        }
        int i2 = slot.end;
        if (i2 > this.maxEnd) {
            this.maxEnd = i2;
        }
        // The TreeSet drops repeated column ids and keeps them in ascending order.
        this.uniqueIds.add(Integer.valueOf(slot.id));
    }

    // Orders slots by their start row
    public static final class SlotComparator<T> implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            return ComparisonsKt.compareValues(((Slot) obj).start, ((Slot) obj2).start);
        }
    }
}
