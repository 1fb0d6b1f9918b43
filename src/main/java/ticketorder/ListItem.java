/*
 * Defines the row models that OrderListAdapter renders, as nested subclasses whose runtime type
 * picks the view type and the view holder. SectionHeaderItem, CellItem and TotalPriceItem each
 * wrap a whole TicketOrder, for a date header, a tappable cell or a total price row. OrderableItem
 * carries one orderable with its count and price, and FeeItem and DividerItem carry no data. Each
 * data-bearing type defines value equality over its fields, so two rows built from equal orders
 * compare equal.
 */
package ticketorder;

import com.solbevia.fespli.model.TicketOrder;
import com.solbevia.fespli.model.TicketOrderable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem {

    /**
     * A row showing the order's creation date; the constructor rejects a null order, and hashCode
     * depends on that because it calls order.hashCode().
     */
    public static final class SectionHeaderItem extends ListItem {
        public final TicketOrder order;

        @Override
        public final String toString() {
            return "SectionHeader(order=" + order + ')';
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SectionHeaderItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(order, ((SectionHeaderItem) obj).order)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return order.hashCode();
        }

        public SectionHeaderItem(TicketOrder ticketOrder) {
            Intrinsics.checkNotNullParameter(ticketOrder, "order");
            this.order = ticketOrder;
        }
    }

    /**
     * A row showing the order's total price; its equality and hash depend on the wrapped order
     * alone.
     */
    public static final class TotalPriceItem extends ListItem {
        public final TicketOrder order;

        @Override
        public final String toString() {
            return "TotalPrice(order=" + order + ')';
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TotalPriceItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(order, ((TotalPriceItem) obj).order)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return order.hashCode();
        }

        public TotalPriceItem(TicketOrder ticketOrder) {
            this.order = ticketOrder;
        }
    }

    /**
     * A data-free row: equals compares only constant nulls, so any two FeeItems are equal, and
     * hashCode is fixed at 0 to match; the adapter binds it with a null title and a null value.
     */
    public static final class FeeItem extends ListItem {

        @Override
        public final String toString() {
            return "Fee(title=null, value=null)";
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FeeItem)) {
                return false;
            }
            Objects.requireNonNull((FeeItem) obj);
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return Intrinsics.areEqual((Object) null, (Object) null);
        }

        @Override
        public final int hashCode() {
            return 0;
        }
    }

    /**
     * One line of an order, made of the orderable plus its count and price, and all three take
     * part in equality.
     */
    public static final class OrderableItem extends ListItem {
        public final int count;
        public final int price;
        public final TicketOrderable orderable;

        @Override
        public final String toString() {
            return "Orderable(orderable=" + orderable + ", count=" + count + ", price=" + price + ')';
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OrderableItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(orderable, ((OrderableItem) obj).orderable)) {
                return false;
            }
            if (count != ((OrderableItem) obj).count) {
                return false;
            }
            if (price != ((OrderableItem) obj).price) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A standard 31-multiplier hash; for an orderable hash of 7, count 2 and price 500 it
            // gives (7*31+2)*31+500 = 7289.
            return (((orderable.hashCode() * 31) + Integer.hashCode(count)) * 31) + Integer.hashCode(price);
        }

        public OrderableItem(TicketOrderable ticketOrderable, int count, int price) {
            Intrinsics.checkNotNullParameter(ticketOrderable, "orderable");
            this.orderable = ticketOrderable;
            this.count = count;
            this.price = price;
        }
    }

    /**
     * A clickable order row; the adapter stores the item as the container's view tag and passes
     * item.order to the listener on click.
     */
    public static final class CellItem extends ListItem {
        public final TicketOrder order;

        @Override
        public final String toString() {
            return "Cell(order=" + order + ')';
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CellItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(order, ((CellItem) obj).order)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return order.hashCode();
        }

        public CellItem(TicketOrder ticketOrder) {
            this.order = ticketOrder;
        }
    }

    /**
     * A singleton separator row; equals is not overridden, so equality is identity and rows should
     * reuse INSTANCE.
     */
    public static final class DividerItem extends ListItem {
        public static final DividerItem INSTANCE = new DividerItem();
    }
}
