/*
 * Defines the five row kinds that MerchOrderAdapter2 shows, each with its own view type there: a
 * divider, a section header and a total price carrying a MerchOrder, an item cell carrying a
 * MerchOrderItem with its order, and a fee row with no data. Data rows compare and hash by
 * content. DividerItem has no equals override and compares by identity, so reusing the shared
 * DIVIDER instance keeps divider rows equal to each other.
 */
package app.merch.order;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.MerchOrderItem;

public abstract class MerchOrderListItem {

    public static final class DividerItem extends MerchOrderListItem {

        public static final DividerItem DIVIDER = new DividerItem();
    }

    public static final class SectionHeaderItem extends MerchOrderListItem {
        public final MerchOrder merchOrder;

        public SectionHeaderItem(MerchOrder merchOrder) {
            // The order must be non-null, as the adapter reads its creation date to bind the
            // header.
            Intrinsics.checkNotNullParameter(merchOrder, "merchOrder");
            this.merchOrder = merchOrder;
        }

        public String toString() {
            return "SectionHeader(merchOrder=" + this.merchOrder + ')';
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SectionHeaderItem)) {
                return false;
            }
            SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) other;
            return Intrinsics.areEqual(this.merchOrder, sectionHeaderItem.merchOrder);
        }

        public int hashCode() {
            return this.merchOrder.hashCode();
        }
    }

    public static final class ItemCellItem extends MerchOrderListItem {
        public final MerchOrderItem merchOrderItem;
        /**
         * Not null-checked, unlike merchOrderItem; it goes as is to the click listener, while
         * hashCode dereferences it.
         */
        public final MerchOrder merchOrder;

        public ItemCellItem(MerchOrderItem merchOrderItem, MerchOrder merchOrder) {
            Intrinsics.checkNotNullParameter(merchOrderItem, "merchOrderItem");
            this.merchOrderItem = merchOrderItem;
            this.merchOrder = merchOrder;
        }

        public String toString() {
            return "ItemCell(merchOrderItem=" + this.merchOrderItem + ", merchOrder=" + this.merchOrder + ')';
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ItemCellItem)) {
                return false;
            }
            ItemCellItem itemCellItem = (ItemCellItem) other;
            return Intrinsics.areEqual(this.merchOrderItem, itemCellItem.merchOrderItem) && Intrinsics.areEqual(this.merchOrder, itemCellItem.merchOrder);
        }

        public int hashCode() {
            // Computed as 31 × item hash + order hash, so a change to either the item or the order
            // changes the hash.
            return this.merchOrder.hashCode() + (this.merchOrderItem.hashCode() * 31);
        }
    }

    /**
     * Has no fields, so all FeeItem instances are equal and share hash 0, keeping equals and
     * hashCode consistent.
     */
    public static final class FeeItem extends MerchOrderListItem {

        public String toString() {
            return "Fee(title=null, detail=null)";
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FeeItem)) {
                return false;
            }
            // title and detail are always null
            return Intrinsics.areEqual((Object) null, (Object) null) && Intrinsics.areEqual((Object) null, (Object) null);
        }

        public int hashCode() {
            return 0;
        }
    }

    public static final class TotalPriceItem extends MerchOrderListItem {
        public final MerchOrder merchOrder;

        public TotalPriceItem(MerchOrder merchOrder) {
            // No null check here, yet the adapter reads merchOrder.getPrice() when binding and
            // hashCode dereferences it.
            this.merchOrder = merchOrder;
        }

        public String toString() {
            return "TotalPrice(merchOrder=" + this.merchOrder + ')';
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TotalPriceItem)) {
                return false;
            }
            TotalPriceItem totalPriceItem = (TotalPriceItem) other;
            return Intrinsics.areEqual(this.merchOrder, totalPriceItem.merchOrder);
        }

        public int hashCode() {
            return this.merchOrder.hashCode();
        }
    }
}
