/*
 * Models the entries of the congestion list: a single statuses entry that holds a list of
 * CongestionStatus, or an entry that wraps one Congestion. Each subclass fixes its ViewType in its
 * constructor. The enum's int values are what the adapter exchanges with RecyclerView as view
 * types. Equality and hashing use only the wrapped value, so two entries that wrap equal data
 * compare equal.
 */
package app.alvato;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.model.Congestion;
import com.solbevia.fespli.model.CongestionStatus;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

abstract public class CongestionListItem {
    /**
     * Maps each row kind to a stable int for RecyclerView; the ints must stay distinct for
     * valueOfInt to return a single match.
     */
    static public enum ViewType {
        ViewTypeStatus(0),
        ViewTypeItem(1);

        private int typeValue;
        ViewType(int v) { this.typeValue = v; }
        public int getTypeValue() {
            return typeValue;
        }
        /**
         * Scans the constants in order; for example, 1 gives ViewTypeItem, while 2 matches nothing
         * and throws NoSuchElementException.
         */
        static public ViewType valueOfInt(int v) {
            for (ViewType type: ViewType.values()) {
                if (type.getTypeValue() == v) {
                    return type;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    @NonNull abstract public ViewType getViewType();

    static public final class StatusesItem extends CongestionListItem {
        @NonNull public final List<CongestionStatus> statuses;
        @NonNull public final ViewType viewType;

        @SuppressWarnings("unchecked")
        public StatusesItem(@NonNull List<? extends CongestionStatus> statuses) {
            // The caller's list is kept by reference, not copied.
            this.statuses = (List<CongestionStatus>) statuses;
            this.viewType = ViewType.ViewTypeStatus;
        }
        @NonNull @Override
        public final ViewType getViewType() {
            return viewType;
        }

        @NonNull @Override
        public final String toString() {
            return "Statuses(statuses=" + statuses + ")";
        }

        /**
         * Hashing and equality both leave out viewType, which is the same constant for every
         * StatusesItem.
         */
        @Override
        public final int hashCode() {
            return statuses.hashCode();
        }
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof StatusesItem)) return false;

            // Intrinsics.areEqual accepts nulls on either side before it calls equals.
            if (!Intrinsics.areEqual(statuses, ((StatusesItem)other).statuses)) return false;

            return true;
        }
    }
    static public final class CongestionItem extends CongestionListItem {
        @NonNull public final Congestion congestion;
        @NonNull public final ViewType viewType;

        public CongestionItem(@NonNull Congestion congestion) {
            this.congestion = congestion;
            this.viewType = ViewType.ViewTypeItem;
        }

        @NonNull @Override
        public final ViewType getViewType() {
            return viewType;
        }


        @NonNull @Override
        public final String toString() {
            return "Item(item=" + congestion + ")";
        }

        @Override
        public final int hashCode() {
            // Agrees with equals, which compares only congestion, so items wrapping equal
            // congestions hash alike.
            return congestion.hashCode();
        }
        @Override
        public final boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof CongestionItem)) return false;

            if (!Intrinsics.areEqual(congestion, ((CongestionItem)other).congestion)) return false;

            return true;
        }

    }
}
