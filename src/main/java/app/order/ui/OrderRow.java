/*
 * Models the kinds of row an order screen can list: two stateless singleton markers, plus four
 * rows that carry data (an order header, one order item, a titled integer price and an order
 * total). OrderRow itself declares nothing, so code that consumes rows tells them apart by
 * subclass. Each data row overrides equals and hashCode over its own payload, so two separately
 * built rows with equal content compare equal. Each data row's toString renders a label followed
 * by the payload in parentheses.
 */
package app.order.ui;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.model.ShopOrder;
import com.solbevia.fespli.model.ShopOrderItem;

import unnamed.StringBuilders;

public abstract class OrderRow {
    public static final class SpacerRow extends OrderRow {
        /**
         * There is no equals override, so a SpacerRow equals only itself; share INSTANCE rather
         * than building new ones so that comparisons hold.
         */
        public static final SpacerRow INSTANCE = new SpacerRow();
    }

    public static final class BlankRow extends OrderRow {
        public static final BlankRow INSTANCE = new BlankRow();
    }

    public static final class OrderHeaderRow extends OrderRow {
        /**
         * The constructor does not check this field, so it may be null; equals and hashCode below
         * both handle that case.
         */
        public final ShopOrder shopOrder;

        public OrderHeaderRow(ShopOrder shopOrder) {
            this.shopOrder = shopOrder;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.newBuilder("Header(shopOrder=");
            builder.append(this.shopOrder);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OrderHeaderRow)) {
                return false;
            }
            // areEqual treats two nulls as equal and otherwise defers to ShopOrder.equals.
            return Intrinsics.areEqual(this.shopOrder, ((OrderHeaderRow)obj).shopOrder);
        }

        @Override
        public final int hashCode() {
            return this.shopOrder == null ? 0 : this.shopOrder.hashCode();
        }
    }

    public static final class ItemRow extends OrderRow {
        public final ShopOrderItem shopOrderItem;

        public ItemRow(ShopOrderItem shopOrderItem) {
            // A null item throws here, which is why hashCode below can call shopOrderItem.hashCode
            // without a null guard.
            Intrinsics.checkNotNullParameter(shopOrderItem, "shopOrderItem");
            this.shopOrderItem = shopOrderItem;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.newBuilder("ItemCell(shopOrderItem=");
            builder.append(this.shopOrderItem);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ItemRow)) {
                return false;
            }
            return Intrinsics.areEqual(this.shopOrderItem, ((ItemRow)obj).shopOrderItem);
        }

        @Override
        public final int hashCode() {
            return this.shopOrderItem.hashCode();
        }
    }

    public static final class PriceRow extends OrderRow {
        public final String title;
        public final int value;

        public PriceRow(String title, int value) {
            this.title = title;
            this.value = value;
        }

        @Override
        public final String toString() {
            // The builder holds the text up to "value=", and the helper receives the value and the
            // closing parenthesis to finish it.
            return StringBuilders.appendAndBuild(StringBuilders.newBuilder("Price(title=").append(this.title).append(", value="), this.value, ')');
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PriceRow)) {
                return false;
            }
            PriceRow priceRow = (PriceRow)obj;
            // Both fields must match, and the title comparison is null-safe.
            return Intrinsics.areEqual(this.title, priceRow.title) && this.value == priceRow.value;
        }

        @Override
        public final int hashCode() {
            String str = this.title;
            // The hash is the title's hash times 31 plus the value's hash, with a null title
            // counting as 0; for example, a null title with value 500 hashes to 500.
            return Integer.hashCode(this.value) + ((str == null ? 0 : str.hashCode()) * 31);
        }
    }

    public static final class TotalPriceRow extends OrderRow {
        public final ShopOrder shopOrder;

        public TotalPriceRow(ShopOrder shopOrder) {
            this.shopOrder = shopOrder;
        }

        @Override
        public final String toString() {
            StringBuilder builder = StringBuilders.newBuilder("TotalPrice(shopOrder=");
            builder.append(this.shopOrder);
            builder.append(')');
            return builder.toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TotalPriceRow)) {
                return false;
            }
            return Intrinsics.areEqual(this.shopOrder, ((TotalPriceRow)obj).shopOrder);
        }

        @Override
        public final int hashCode() {
            return this.shopOrder == null ? 0 : this.shopOrder.hashCode();
        }
    }
}
