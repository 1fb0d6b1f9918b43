/*
 * Defines four timetable actions as final subclasses of the abstract TimetableAction. Each keeps
 * its payload in public final fields and implements value equality with an identity shortcut, an
 * exact-class check and null-safe Intrinsics.areEqual comparison. hashCode is derived from the
 * same fields. Lists are stored as passed, so their element order and any later changes affect
 * both equality and hash.
 */
package app.action;

import app.format.CollectionFormatter;
import app.state.LineupFilter;
import app.state.LineupItem;
import com.solbevia.fespli.model.TimetableItem;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

import java.util.List;

public abstract class TimetableAction {

    public static final class AddedToFavorite extends TimetableAction {
        /**
         * List equality and hash depend on element order; an empty list hashes to 1.
         */
        public final List<TimetableItem> items;

        public AddedToFavorite(List<TimetableItem> list) {
            Intrinsics.checkNotNullParameter(list, "items");
            this.items = list;
        }

        @Override
        public final String toString() {
            return CollectionFormatter.appendListAndClose(StringBuilders.newBuilder("AddedToFavorite(items="), this.items, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AddedToFavorite)) {
                return false;
            }
            AddedToFavorite addedToFavorite = (AddedToFavorite) obj;
            if (!Intrinsics.areEqual(this.items, addedToFavorite.items)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.items.hashCode();
        }
    }

    public static final class ItemLikeChanged extends TimetableAction {
        /**
         * item may be null and timetableItem may not. Both fields take part in equals and
         * hashCode.
         */
        public final LineupItem item;
        public final TimetableItem timetableItem;

        public ItemLikeChanged(LineupItem lineupItem, TimetableItem timetableItem) {
            Intrinsics.checkNotNullParameter(timetableItem, "timetableItem");
            this.item = lineupItem;
            this.timetableItem = timetableItem;
        }

        @Override
        public final String toString() {
            // The printed label is LikedChanged rather than the class name.
            StringBuilder n = StringBuilders.newBuilder("LikedChanged(item=");
            n.append(this.item);
            n.append(", timetableItem=");
            n.append(this.timetableItem);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ItemLikeChanged)) {
                return false;
            }
            ItemLikeChanged itemLikeChanged = (ItemLikeChanged) obj;
            // item is compared first; timetableItem decides only when the items match.
            if (!Intrinsics.areEqual(this.item, itemLikeChanged.item)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timetableItem, itemLikeChanged.timetableItem)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A null item counts as 0. For example, an item hash of 2 and a timetableItem hash of
            // 5 give 5+2*31 = 67, and a null item gives just 5.
            int hashCode = this.item == null ? 0 : this.item.hashCode();
            return this.timetableItem.hashCode() + (hashCode * 31);
        }
    }

    public static final class LineupFilterUpdated extends TimetableAction {
        public final LineupFilter filter;

        public LineupFilterUpdated(LineupFilter lineupFilter) {
            Intrinsics.checkNotNullParameter(lineupFilter, "filter");
            this.filter = lineupFilter;
        }

        @Override
        public final String toString() {
            // The printed label is UpdatedLineupFilter, with the words in the reverse order of the
            // class name.
            StringBuilder n = StringBuilders.newBuilder("UpdatedLineupFilter(filter=");
            n.append(this.filter);
            n.append(')');
            return n.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LineupFilterUpdated)) {
                return false;
            }
            // This casts inline instead of through a local variable, but the check is the same
            // null-safe comparison as the other cases.
            if (!Intrinsics.areEqual(this.filter, ((LineupFilterUpdated) obj).filter)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.filter.hashCode();
        }
    }

    /**
     * Has the same payload type as AddedToFavorite, but the exact-class checks mean the two are
     * never equal.
     */
    public static final class RemovedFromFavorite extends TimetableAction {
        public final List<TimetableItem> items;

        public RemovedFromFavorite(List<TimetableItem> list) {
            Intrinsics.checkNotNullParameter(list, "items");
            this.items = list;
        }

        @Override
        public final String toString() {
            return CollectionFormatter.appendListAndClose(StringBuilders.newBuilder("RemovedFromFavorite(items="), this.items, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RemovedFromFavorite)) {
                return false;
            }
            RemovedFromFavorite removedFromFavorite = (RemovedFromFavorite) obj;
            if (!Intrinsics.areEqual(this.items, removedFromFavorite.items)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // This is the List hash of the items, so the same items in another order usually hash
            // differently.
            return this.items.hashCode();
        }
    }
}
