/*
 * Keeps lineup data in two shapes: a master map of per-day rows, and lineups nested into sections,
 * rows and timetable items, alongside filter sections and an optional filter. findIndices walks
 * the nested lineups to every position of a timetable item id. setItemsSelected uses those
 * positions, then the matching master entries, to set the liked flag in both places. applyPasses
 * turns timetable passes into the reserved flag on the master items. Flags are changed in place on
 * the wrapped TimetableItem objects, so the state is mutated rather than rebuilt.
 */
package app.state;

import android.content.Context;

import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

public final class LineupState {
    @NotNull
    public final Context context;
    /**
     * Per-day rows in a map keyed by an int day; getDay, applyPasses and setItemsSelected all go
     * through its items map.
     */
    @NotNull
    public final LineupMaster master;
    /**
     * Lineups nest sections, sections nest rows (LineupItem), and rows nest timetable items; a
     * LineupIndex records one position at each of these four levels.
     */
    @NotNull
    public final ArrayList<Lineup> lineups;
    @NotNull
    public final ArrayList<LineupFilterSection> filterSections;
    /**
     * May be null; hashCode then counts it as 0.
     */
    @Nullable
    public final LineupFilter filter;

    /**
     * Returns every position where the id appears, ordered by lineup, then section, row and item.
     * An item listed in several rows or lineups yields one index per occurrence, and an unknown id
     * yields an empty list. The walk visits every timetable item, so its cost grows with the size
     * of the whole lineup.
     */
    @NotNull
    public final ArrayList<LineupIndex> findIndices(int timetableItemId) {
        ArrayList<LineupIndex> ret = new ArrayList<>();

        for (IndexedValue indexedValue : CollectionsKt.withIndex(lineups)) {
            int lineupPosition = indexedValue.getIndex();
            Lineup lineup = (Lineup) indexedValue.getValue();

            for (IndexedValue indexedValue1 : CollectionsKt.withIndex(lineup.sections)) {
                int sectionPosition = indexedValue1.getIndex();
                LineupSection section = (LineupSection) indexedValue1.getValue();

                for (IndexedValue indexedValue2 : CollectionsKt.withIndex(section.items)) {
                    int rowPosition = indexedValue2.getIndex();
                    LineupItem row = (LineupItem) indexedValue2.getValue();

                    for (IndexedValue indexedValue3 : CollectionsKt.withIndex(row.timetableItems)) {
                        int itemPosition = indexedValue3.getIndex();
                        LineupTimetableItem timetableItem = (LineupTimetableItem) indexedValue3.getValue();

                        if (timetableItem.itemId == timetableItemId) {
                            ret.add(new LineupIndex(lineupPosition, sectionPosition, rowPosition, itemPosition));
                        }
                    }
                }
            }
        }

        return ret;
    }

    @NotNull
    public final LineupItem getDay(int day) {
        // Looks up the master map by key, not by list position, so day must be a key present in
        // the map.
        return master.items.get(day);
    }

    @NotNull
    public final LineupItem getItem(@NotNull LineupIndex lineupIndex) {
        // Stops at the row level: index.item is not read, so every item position in the same row
        // returns the same LineupItem. An out-of-range position makes one of the list get calls
        // throw.
        LineupItem item = lineups.get(lineupIndex.lineup).sections.get(lineupIndex.section).items.get(lineupIndex.row);
        // Throws NullPointerException if the row slot holds null.
        Intrinsics.checkNotNullExpressionValue(item, "lineups[index.lineup].se…section].items[index.row]");
        return item;
    }

    // Marks every master timetable item that is covered by one of the given timetable passes.
    public final void applyPasses(@NotNull List<Pass> passes) {
        Intrinsics.checkNotNullParameter(passes, "passes");
        // The first loop keeps only passes whose record type is exactly "timetable"; passes
        // without a record are dropped.
        ArrayList<Pass> list = new ArrayList<>();
        for (Pass element : passes) {
            PassRecord passRecord = element.getRecord();
            String str = passRecord == null ? null : passRecord.getType();
            if (Intrinsics.areEqual(str, "timetable")) {
                list.add(element);
            }
        }

        // Collects the record ids of the kept passes and skips null ids. Duplicates do no harm
        // because the list is only used with contains.
        ArrayList ids = new ArrayList();
        for (Pass pass : list) {
            PassRecord record = pass.getRecord();
            Integer id = record == null ? null : record.getId();
            if (id != null) ids.add(id);
        }

        // Every master item is assigned, not only the matched ones. With pass ids [5, 9], item 5
        // becomes reserved and item 7 is set to unreserved, so an item whose pass has gone loses
        // its flag.
        for (Map.Entry<Integer, LineupItem> entry : master.items.entrySet()) {
            int day = entry.getKey();
            LineupItem dayItem = entry.getValue();

            for (IndexedValue indexedValue : CollectionsKt.withIndex(dayItem.timetableItems)) {
                int index = indexedValue.getIndex();
                LineupTimetableItem masterItem = (LineupTimetableItem) indexedValue.getValue();

                LineupTimetableItem timetableItem = null;
                // Re-reads the same entry by day and index, so timetableItem is the same slot as
                // masterItem.
                LineupItem lineupItem = master.items.get(day);
                if (lineupItem != null) {
                    ArrayList<LineupTimetableItem> dayTimetableItems =
                            lineupItem.timetableItems;
                    if (dayTimetableItems != null) {
                        timetableItem = dayTimetableItems.get(index);
                    }
                }

                if (timetableItem == null) continue;

                // itemId is boxed to an Integer here, so contains compares by value against the
                // collected Integer ids.
                boolean hasPass = ids.contains(masterItem.itemId);
                timetableItem.timetableItem.setReserved(hasPass);
            }
        }
    }

    public final void setItemsSelected(int itemId, boolean selected) {
        // First updates every occurrence in the nested lineups, using the positions found by
        // findIndices.
        for (LineupIndex lineupIndex : findIndices(itemId)) {
            ((LineupTimetableItem)
                    (lineups.get(lineupIndex.lineup).sections.get(lineupIndex.section).items
                            .get(lineupIndex.row).timetableItems.get(lineupIndex.item)))
                    .timetableItem.setLiked(selected);
        }

        // Master matches are first gathered as (day, index) paths, and setLiked runs in a separate
        // loop after the map iteration has finished.
        ArrayList<LineupMasterPath> paths = new ArrayList<>();

        Iterator<Map.Entry<Integer, LineupItem>> iterator = master.items.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LineupItem> entry = iterator.next();
            int day = entry.getKey();
            LineupItem dayItem = entry.getValue();

            Iterator<IndexedValue<LineupTimetableItem>> itemIterator = CollectionsKt.withIndex(dayItem.timetableItems).iterator();
            while (itemIterator.hasNext()) {
                IndexedValue<LineupTimetableItem> indexedValue = itemIterator.next();
                int index = indexedValue.getIndex();
                LineupTimetableItem masterItem = indexedValue.getValue();

                // Only exact id matches are recorded. An id missing from the master leaves paths
                // empty, and the second loop then does nothing.
                if (masterItem.itemId != itemId) continue;

                paths.add(new LineupMasterPath(day, index));
            }
        }

        for (LineupMasterPath path : paths) {
            LineupTimetableItem lineupTimetableItem = null;

            // path.artistId serves as the day key here. A missing day or a null list skips the
            // path.
            LineupItem lineupItem =
                    master.items.get(path.artistId);
            if (lineupItem != null) {
                ArrayList<LineupTimetableItem> dayTimetableItems = lineupItem.timetableItems;
                if (dayTimetableItems != null) {
                    lineupTimetableItem = dayTimetableItems.get(path.index);
                }
            }


            if (lineupTimetableItem == null) continue;

            lineupTimetableItem.timetableItem.setLiked(selected);
        }
    }

    @Override
    public final int hashCode() {
        // Mixes all five fields with the multiplier 31, the same fields that equals compares; a
        // null filter contributes 0.
        int hash = context.hashCode();
        hash = hash * 31 + master.hashCode();
        hash = hash * 31 + lineups.hashCode();
        hash = hash * 31 + filterSections.hashCode();
        hash = hash * 31 + (filter == null ? 0 : filter.hashCode());
        return hash;
    }

    @Override
    public final String toString() {
        return "LineupState(context=" + context +
                ", master=" + master +
                ", lineups=" + lineups +
                ", filterSections=" + filterSections +
                ", filter=" + filter +
                ')';
    }

    /**
     * Rejects null for every argument except filter, throwing an exception that names the
     * parameter.
     */
    public LineupState(@NotNull Context context,
                       @NotNull LineupMaster master,
                       @NotNull ArrayList<Lineup> lineups,
                       @NotNull ArrayList<LineupFilterSection> filterSections,
                       @Nullable LineupFilter filter) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(master, "master");
        Intrinsics.checkNotNullParameter(lineups, "lineups");
        Intrinsics.checkNotNullParameter(filterSections, "filterSections");
        this.context = context;
        this.master = master;
        this.lineups = lineups;
        this.filterSections = filterSections;
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LineupState)) return false;

        LineupState lineupState = (LineupState) o;

        // Context takes part in equality, so two states with identical data but different contexts
        // are unequal.
        if (!Intrinsics.areEqual(context, lineupState.context)) return false;
        if (!Intrinsics.areEqual(master, lineupState.master)) return false;
        if (!Intrinsics.areEqual(lineups, lineupState.lineups)) return false;
        if (!Intrinsics.areEqual(filterSections, lineupState.filterSections)) return false;
        if (!Intrinsics.areEqual(filter, lineupState.filter)) return false;

        return true;
    }
}
