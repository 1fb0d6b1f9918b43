/*
 * Defines the row models of a merch-order detail list: an address line, a header and a total that
 * each carry a MerchOrder, an item cell carrying a MerchOrderItem, a titled price with an int
 * value, and the shared EMPTY and SPACER placeholders. Rows with data compare by value through
 * Intrinsics.areEqual, which treats two nulls as equal, and hash in step with that, so two rows
 * built from equal data are equal. EmptyItem and SpacerItem override neither equals nor hashCode,
 * so they compare by identity and only their static instances equal themselves.
 */
package app.merch.order;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.MerchOrderItem;

public abstract class MerchOrderDetailItem {

    public static final class AddressItem extends MerchOrderDetailItem {
        /**
         * May be null; equals and hashCode both accept that.
         */
        public final String address;

        public AddressItem(String address) {
            this.address = address;
        }

        public String toString() {
            return "Address(address=" + this.address + ')';
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AddressItem)) {
                return false;
            }
            AddressItem addressItem = (AddressItem) other;
            return Intrinsics.areEqual(this.address, addressItem.address);
        }

        public int hashCode() {
            String str = this.address;
            // A null address hashes to 0, consistent with equals treating two null addresses as
            // equal.
            if (str == null) {
                return 0;
            }
            return str.hashCode();
        }
    }

    public static final class EmptyItem extends MerchOrderDetailItem {

        public static final EmptyItem EMPTY = new EmptyItem();
    }

    public static final class HeaderItem extends MerchOrderDetailItem {
        public final MerchOrder merchOrder;

        /**
         * The constructor accepts any value, but hashCode dereferences merchOrder, so a header
         * that will be hashed needs a non-null order.
         */
        public HeaderItem(MerchOrder merchOrder) {
            this.merchOrder = merchOrder;
        }

        public String toString() {
            return "Header(merchOrder=" + this.merchOrder + ')';
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof HeaderItem)) {
                return false;
            }
            HeaderItem headerItem = (HeaderItem) other;
            return Intrinsics.areEqual(this.merchOrder, headerItem.merchOrder);
        }

        public int hashCode() {
            return this.merchOrder.hashCode();
        }
    }

    public static final class ItemCellDetailItem extends MerchOrderDetailItem {
        public final MerchOrderItem merchOrderItem;

        public ItemCellDetailItem(MerchOrderItem merchOrderItem) {
            // A null item is rejected here, so hashCode below always has an object to call.
            Intrinsics.checkNotNullParameter(merchOrderItem, "merchOrderItem");
            this.merchOrderItem = merchOrderItem;
        }

        public String toString() {
            return "ItemCell(merchOrderItem=" + this.merchOrderItem + ')';
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ItemCellDetailItem)) {
                return false;
            }
            ItemCellDetailItem itemCellDetailItem = (ItemCellDetailItem) other;
            return Intrinsics.areEqual(this.merchOrderItem, itemCellDetailItem.merchOrderItem);
        }

        public int hashCode() {
            return this.merchOrderItem.hashCode();
        }
    }

    public static final class PriceItem extends MerchOrderDetailItem {
        public final String title;
        public final int value;

        public PriceItem(String title, int value) {
            this.title = title;
            this.value = value;
        }

        public String toString() {
            return "Price(title=" + this.title + ", value=" + this.value + ')';
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PriceItem)) {
                return false;
            }
            PriceItem priceItem = (PriceItem) other;
            return Intrinsics.areEqual(this.title, priceItem.title) && this.value == priceItem.value;
        }

        public int hashCode() {
            String str = this.title;
            // Combines as 31 × title hash + value, with Integer.hashCode returning the int itself;
            // for a null title and value 500 the hash is 0 × 31 + 500 = 500.
            return Integer.hashCode(this.value) + ((str == null ? 0 : str.hashCode()) * 31);
        }
    }

    public static final class SpacerItem extends MerchOrderDetailItem {

        public static final SpacerItem SPACER = new SpacerItem();
    }

    public static final class TotalItem extends MerchOrderDetailItem {
        public final MerchOrder merchOrder;

        /**
         * Same rule as HeaderItem: hashCode needs a non-null merchOrder.
         */
        public TotalItem(MerchOrder merchOrder) {
            this.merchOrder = merchOrder;
        }

        public String toString() {
            return "TotalPrice(merchOrder=" + this.merchOrder + ')';
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TotalItem)) {
                return false;
            }
            TotalItem totalItem = (TotalItem) other;
            return Intrinsics.areEqual(this.merchOrder, totalItem.merchOrder);
        }

        public int hashCode() {
            return this.merchOrder.hashCode();
        }
    }
}
