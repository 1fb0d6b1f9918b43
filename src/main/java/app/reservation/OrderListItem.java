/*
 * Row models for OrderListAdapter: a shared spacer, a section header, an order cell, a fee row and
 * a total price row. The adapter maps each subclass to its own view type. equals and hashCode
 * compare rows by their order, so two rows of the same class holding equal orders are equal.
 */
package app.reservation;

import com.solbevia.fespli.model.ReservationOrder;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class OrderListItem {
    public static final class SpacerItem extends OrderListItem {
        /**
         * The single shared instance. SpacerItem declares no equals, so it compares by identity
         * and every use should take this instance.
         */
        public static final SpacerItem INSTANCE = new SpacerItem();
    }

    public static final class SectionHeaderItem extends OrderListItem {
        public final ReservationOrder order;

        public SectionHeaderItem(ReservationOrder order) {
            // Only the header rejects a null order. CellItem and TotalPriceItem accept null, and
            // their hashCode then throws NullPointerException.
            Intrinsics.checkNotNullParameter(order, "order");
            this.order = order;
        }

        @Override
        public String toString() {
            return new StringBuilder("SectionHeader(order=").append(this.order).append(')').toString();
        }

        @Override
        public boolean equals(Object obj) {
            // Returns true for the same instance, or for another SectionHeaderItem whose order is
            // equal by areEqual. Anything else, including null, returns false.
            generate:
            {
                if (this != obj) {

                if (obj instanceof SectionHeaderItem) {
                    SectionHeaderItem other = (SectionHeaderItem) obj;
                    if (Intrinsics.areEqual(order, other.order)) {
                        break generate;
                    }
                }

                return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Agrees with equals: equal orders give equal hashes.
            return order.hashCode();
        }
    }

    public static final class CellItem extends OrderListItem {
        public final ReservationOrder order;

        public CellItem(ReservationOrder reservationOrder) {
            this.order = reservationOrder;
        }

        @Override
        public String toString() {
            return new StringBuilder("Cell(order=").append(this.order).append(')').toString();
        }

        @Override
        public boolean equals(Object obj) {
            generate:
            {
                if (this != obj) {

                if (obj instanceof CellItem) {
                    CellItem other = (CellItem) obj;
                    if (Intrinsics.areEqual(order, other.order)) {
                        break generate;
                    }
                }

                return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return order.hashCode();
        }
    }

    public static final class FeeItem extends OrderListItem {
        @Override
        public String toString() {
            // FeeItem holds no fields, so its text is constant.
            return "Fee(title=null, value=null)";
        }

        @Override
        public boolean equals(Object obj) {
            generate:
            {
                if (this != obj) {

                if (obj instanceof FeeItem) {
                    Objects.requireNonNull((FeeItem) obj);
                    // Both comparisons are between nulls and always pass, so any two FeeItems are
                    // equal, consistent with the constant hash of 0.
                    if (
                                    Intrinsics.areEqual((Object) null, (Object) null) &&
                                    Intrinsics.areEqual((Object) null, (Object) null)
                    ) {
                        break generate;
                    }
                }

                return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 0;
        }
    }

    public static final class TotalPriceItem extends OrderListItem {
        /**
         * Not null-checked; onBindViewHolder calls getPrice on it when binding a total row.
         */
        public final ReservationOrder order;

        public TotalPriceItem(ReservationOrder order) {
            this.order = order;
        }

        @Override
        public String toString() {
            return new StringBuilder("TotalPrice(order=").append(this.order).append(')').toString();
        }

        @Override
        public boolean equals(Object obj) {
            generate:
            {
                if (this != obj) {

                if (obj instanceof TotalPriceItem) {
                    TotalPriceItem other = (TotalPriceItem) obj;
                    if (Intrinsics.areEqual(order, other.order)) {
                        break generate;
                    }
                }

                return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return order.hashCode();
        }
    }
}
