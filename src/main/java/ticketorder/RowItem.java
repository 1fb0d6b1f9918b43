/*
 * Row variants for a reservation list as value types: a reservation row, an orderable category
 * row, a section header with an optional subtitle, and an action row with no data. Each row with
 * data compares and hashes by its fields, so rows rebuilt from equal data are equal. The toString
 * labels use names such as ReservationItem and OrderableItem that differ from the class names.
 */
package ticketorder;

import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.TicketOrderableCategory;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class RowItem {
    /**
     * Wraps one reservation, rejected when null; equality and hash follow it alone.
     */
    public static final class ReservationRow extends RowItem {
        public final Reservation reservation;

        public ReservationRow(Reservation reservation) {
            Intrinsics.checkNotNullParameter(reservation, "reservation");
            this.reservation = reservation;
        }

        @Override
        public final String toString() {
            return new StringBuilder("ReservationItem(reservation=").append(reservation).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ReservationRow)) {
                return false;
            }
            if (!Intrinsics.areEqual(reservation, ((ReservationRow) other).reservation)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return reservation.hashCode();
        }
    }

    public static final class OrderableRow extends RowItem {
        public final TicketOrderableCategory category;

        /**
         * Rejects a null category through checkNotNullParameter before storing it; equality and
         * hash follow the category alone.
         */
        public OrderableRow(TicketOrderableCategory category) {
            Intrinsics.checkNotNullParameter(category, "category");
            this.category = category;
        }

        @Override
        public final String toString() {
            return new StringBuilder("OrderableItem(category=").append(category).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OrderableRow)) {
                return false;
            }
            if (!Intrinsics.areEqual(category, ((OrderableRow) other).category)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return category.hashCode();
        }
    }

    /**
     * A pair of header texts; equals compares both null-aware, and a null subtitle adds 0 to the
     * hash.
     */
    public static final class SectionHeaderRow extends RowItem {
        public final String title;
        public final String subtitle;

        public SectionHeaderRow(String str, String str2) {
            this.title = str;
            this.subtitle = str2;
        }

        @Override
        public final String toString() {
            return new StringBuilder("SectionHeader(title=").append(this.title).append(", subtitle=").append(this.subtitle).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SectionHeaderRow)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, ((SectionHeaderRow) other).title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subtitle, ((SectionHeaderRow) other).subtitle)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Title hash times 31 plus subtitle hash; title "A" (hash 65) with no subtitle gives
            // 65×31 = 2015.
            String sub = this.subtitle;
            return (this.title.hashCode() * 31) + (sub == null ? 0 : sub.hashCode());
        }
    }

    /**
     * A row with no fields; its toString reports title, message and button title as null.
     */
    public static final class ActionRow extends RowItem {
        @Override
        public final String toString() {
            return "ActionItem(title=null, message=null, buttonTitle=null)";
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionRow)) {
                return false;
            }
            Objects.requireNonNull((ActionRow) other);
            // All three comparisons are of null with null and always pass, so any ActionRow equals
            // any other ActionRow.
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            throw null;
        }
    }
}
