/*
 * Wraps the two kinds of carousel entry, a merch order or a banner, as subclasses of one abstract
 * base so a single list can mix them. Each subclass holds one value that its constructor checks
 * for null. Equality, hash and text all come from that value, so two wrappers of the same subclass
 * are equal exactly when their wrapped objects are equal, and wrappers of different subclasses
 * never are.
 */
package app.merch;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.MerchOrder;

import unnamed.StringBuilders;
import kotlin.jvm.internal.Intrinsics;

public abstract class CarouselItem {

    public static final class OrderItem extends CarouselItem {
        public final MerchOrder order;

        public OrderItem(MerchOrder merchOrder) {
            Intrinsics.checkNotNullParameter(merchOrder, "order");
            this.order = merchOrder;
        }

        @Override
        public String toString() {
            return StringBuilders.newBuilder("Order(order=").append(this.order).append(')').toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OrderItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.order, ((OrderItem) obj).order);
        }

        @Override
        public int hashCode() {
            // The constructor rejects a null order, so this can delegate without a null check.
            return this.order.hashCode();
        }
    }

    public static final class BannerItem extends CarouselItem {
        public final Banner banner;

        public BannerItem(Banner banner) {
            Intrinsics.checkNotNullParameter(banner, "banner");
            this.banner = banner;
        }

        @Override
        public String toString() {
            return StringBuilders.newBuilder("BannerItem(banner=").append(this.banner).append(')').toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BannerItem)) {
                return false;
            }
            return Intrinsics.areEqual(this.banner, ((BannerItem) obj).banner);
        }

        @Override
        public int hashCode() {
            return this.banner.hashCode();
        }
    }
}
