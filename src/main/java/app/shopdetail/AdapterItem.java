/*
 * Wraps either a Banner or a ShopOrder so both can share one item list, and ShopListAdapter builds
 * such a list for the header carousel with all orders first. Each wrapper's equality and hash come
 * only from the wrapped value. Two BannerItems over equal banners are therefore equal, and a
 * BannerItem never equals an OrderItem. Both constructors reject null through
 * checkNotNullParameter before anything is stored.
 */
package app.shopdetail;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.ShopOrder;
import kotlin.jvm.internal.Intrinsics;

public abstract class AdapterItem {

    public static final class BannerItem extends AdapterItem {
        public final Banner banner;

        public BannerItem(Banner banner) {
            super();
            // A null banner throws here, so the field is never null and hashCode below cannot fail
            // on it.
            Intrinsics.checkNotNullParameter(banner, "banner");
            this.banner = banner;
        }

        public final String toString() {
            return "BannerItem(banner=" + this.banner + ')';
        }

        public final int hashCode() {
            return this.banner.hashCode();
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The exact subclass check keeps a BannerItem from ever matching an OrderItem, even
            // though both extend AdapterItem.
            if (!(other instanceof BannerItem)) {
                return false;
            }
            if (Intrinsics.areEqual(this.banner, ((BannerItem) other).banner)) {
                return true;
            }
            return false;
        }
    }

    public static final class OrderItem extends AdapterItem {
        public final ShopOrder order;

        public OrderItem(ShopOrder order) {
            super();
            // As with BannerItem, a null order throws before assignment, so hashCode and toString
            // may read the field unguarded.
            Intrinsics.checkNotNullParameter(order, "order");
            this.order = order;
        }

        public final String toString() {
            return "Order(order=" + this.order + ')';
        }

        public final int hashCode() {
            return this.order.hashCode();
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OrderItem)) {
                return false;
            }
            if (Intrinsics.areEqual(this.order, ((OrderItem) other).order)) {
                return true;
            }
            return false;
        }
    }
}
