/*
 * Models the rows of the shop detail list as five item classes, each with one final field: a shop,
 * a duration, a list of orders, an orderable product or a section title. Each class compares and
 * hashes by that field, so two items built from equal values are equal, and prints itself as
 * Name(field=value). ShopDetailAdapter picks a view type from the subclass and reads the field to
 * fill the row.
 */
package app.shopdetail;

import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.ShopOrder;
import com.solbevia.fespli.model.ShopOrderable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.format.CollectionFormatter;

import unnamed.Helpers;
import unnamed.StringBuilders;

/**
 * ShopDetailAdapter knows exactly these five subclasses; an added subclass makes its
 * getItemViewType throw.
 */
public abstract class ShopListItem {
    
    public static final class DurationItem extends ShopListItem {
        /**
         * Passed as the single argument of the shop_duration_format string when the row is bound.
         */
        public final int duration;
        
        public DurationItem(int duration) {
            this.duration = duration;
        }
        
        @Override
        public final String toString() {
            // Built from the prefix Duration(duration=, the number and a closing parenthesis.
            return StringBuilders.appendIntAndChar(StringBuilders.startBuilder("Duration(duration="), this.duration, ')');
        }
        
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShopListItem.DurationItem)) {
                return false;
            }
            ShopListItem.DurationItem item = (ShopListItem.DurationItem) other;
            return this.duration == item.duration;
        }
        
        @Override
        public final int hashCode() {
            // Integer.hashCode returns the value itself, so a duration of 90 hashes to 90, which
            // matches equals on the same field.
            return Integer.hashCode(this.duration);
        }
    }
    
    public static final class HeaderItem extends ShopListItem {
        /**
         * The title, subtitle and description of this shop fill the header row.
         */
        public final Shop shop;
        
        public HeaderItem(Shop shop) {
            this.shop = shop;
        }
        
        @Override
        public final String toString() {
            return StringBuilders.startBuilder("Header(shop=").append(this.shop).append(')').toString();
        }
        
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShopListItem.HeaderItem)) {
                return false;
            }
            ShopListItem.HeaderItem item = (ShopListItem.HeaderItem) other;
            // Intrinsics.areEqual is null-safe: it treats two null shops as equal and otherwise
            // calls equals.
            if (!Intrinsics.areEqual(this.shop, item.shop)) {
                return false;
            }
            return true;
        }
        
        @Override
        public final int hashCode() {
            // Calls shop.hashCode directly, so the item can be hashed only when shop is non-null.
            return this.shop.hashCode();
        }
    }
    
    public static final class OrderableItem extends ShopListItem {
        /**
         * Supplies title, subtitle, price and availability to the orderable row, and is what the
         * listener receives on selection.
         */
        public final ShopOrderable orderable;
        
        public OrderableItem(ShopOrderable orderable) {
            this.orderable = orderable;
        }
        
        @Override
        public final String toString() {
            return StringBuilders.startBuilder("Orderable(orderable=").append(this.orderable).append(')').toString();
        }
        
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShopListItem.OrderableItem)) {
                return false;
            }
            ShopListItem.OrderableItem item = (ShopListItem.OrderableItem) other;
            if (!Intrinsics.areEqual(this.orderable, item.orderable)) {
                return false;
            }
            return true;
        }
        
        @Override
        public final int hashCode() {
            return this.orderable.hashCode();
        }
    }
    
    public static final class OrdersItem extends ShopListItem {
        /**
         * Each order becomes one card of the horizontal carousel row.
         */
        public final List<ShopOrder> orders;
        
        public OrdersItem(List<ShopOrder> orders) {
            this.orders = orders;
        }
        
        @Override
        public final String toString() {
            return CollectionFormatter.appendList(StringBuilders.startBuilder("Orders(orders="), this.orders, ')');
        }
        
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShopListItem.OrdersItem)) {
                return false;
            }
            ShopListItem.OrdersItem item = (ShopListItem.OrdersItem) other;
            // List equality compares elements in order, so two items holding different list
            // instances with equal orders are equal; hashCode uses List.hashCode to match.
            if (!Intrinsics.areEqual(this.orders, item.orders)) {
                return false;
            }
            return true;
        }
        
        @Override
        public final int hashCode() {
            return this.orders.hashCode();
        }
    }
    
    public static final class SectionHeaderItem extends ShopListItem {
        /**
         * Set as the only text of a section header row.
         */
        public final String title;
        
        public SectionHeaderItem(String title) {
            this.title = title;
        }
        
        @Override
        public final String toString() {
            return Helpers.appendCharToString(StringBuilders.startBuilder("SectionHeader(title="), this.title, ')');
        }
        
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShopListItem.SectionHeaderItem)) {
                return false;
            }
            ShopListItem.SectionHeaderItem item = (ShopListItem.SectionHeaderItem) other;
            if (!Intrinsics.areEqual(this.title, item.title)) {
                return false;
            }
            return true;
        }
        
        @Override
        public final int hashCode() {
            // As in the other items, hashing dereferences the field, so title must be non-null for
            // the item to be hashed.
            return this.title.hashCode();
        }
    }
}
