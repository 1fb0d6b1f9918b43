/*
 * Defines the row kinds of a list as value types: a text message, a photo cell with an int-coded
 * status, an album section, a banner, one shared placeholder and a cart summary. Every kind except
 * the placeholder overrides equals and hashCode over its fields, so two rows built from equal data
 * count as the same row. The placeholder has no such overrides and is meant to be used through its
 * single instance. ItemListener's banner and cell callbacks take these row types directly.
 */
package app.velsarix;

import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Album;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Photo;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem {
    /**
     * A row that shows only a text; equality compares the text null-aware through
     * Intrinsics.areEqual.
     */
    public static final class MessageItem extends ListItem {
        public final String message;

        public MessageItem(String message) {
            this.message = message;
        }

        @Override
        public final String toString() {
            return new StringBuilder("MessageItem(message=").append(message).append(')').toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MessageItem)) {
                return false;
            }
            MessageItem messageItem = (MessageItem) obj;
            if (!Intrinsics.areEqual(message, messageItem.message)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return message.hashCode();
        }
    }

    /**
     * A photo cell whose status is an int code, not an enum object; the constructor rejects a null
     * photo and passes the status to checkNotNullEnum before storing it.
     */
    public static final class CellItem extends ListItem {
        public final Photo photo;
        public final int status;

        public CellItem(Photo photo, int i) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            BackgroundBindingAdapter.checkNotNullEnum(i, "status");
            this.photo = photo;
            this.status = i;
        }

        @Override
        public final String toString() {
            // The status is printed through TicketUtils.orderTypeName rather than as the raw int.
            return new StringBuilder("CellItem(photo=").append(photo).append(", status=").append(TicketUtils.orderTypeName(status)).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CellItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(photo, ((CellItem) other).photo)) {
                return false;
            }
            // Status codes are compared as plain ints, which keeps equality consistent with the
            // hash below.
            return status == ((CellItem) other).status;
        }

        @Override
        public final int hashCode() {
            // Adds the photo hash times 31 to the status converted by EnumUtils.toCode, so equal
            // photo and status give equal hashes.
            return EnumUtils.toCode(status) + photo.hashCode() * 31;
        }
    }

    /**
     * A header row for one album; the album must be non-null, and equality and hash follow it
     * alone.
     */
    public static final class SectionItem extends ListItem {
        public final Album album;

        public SectionItem(Album album) {
            Intrinsics.checkNotNullParameter(album, "album");
            this.album = album;
        }

        @Override
        public final String toString() {
            return new StringBuilder("SectionItem(album=").append(album).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SectionItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(album, ((SectionItem) other).album)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return album.hashCode();
        }
    }

    /**
     * A row for one banner; equality and hash follow the banner alone.
     */
    public static final class BannerItem extends ListItem {
        public final Banner banner;

        public BannerItem(Banner banner) {
            this.banner = banner;
        }

        @Override
        public final String toString() {
            return new StringBuilder("BannerItem(banner=").append(banner).append(')').toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BannerItem)) {
                return false;
            }
            if (!Intrinsics.areEqual(banner, ((BannerItem) obj).banner)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return banner.hashCode();
        }
    }

    /**
     * A row with no content; use the shared instance, since without equals overrides two
     * separately built placeholders compare unequal.
     */
    public static final class PlaceholderItem extends ListItem {
        public static final PlaceholderItem instance = new PlaceholderItem();
    }

    /**
     * A cart summary row holding the item count, an alert text that may be null and a registration
     * flag.
     */
    public static final class CartItem2 extends ListItem {
        public final int totalNumberOfItems;
        public final String total;
        public final String alertMessage;
        public final boolean needRegistration;

        public CartItem2(int i, String alertMessage, boolean needRegistration2) {
            this.totalNumberOfItems = i;
            // The total is not a constructor parameter, so every CartItem2 carries "-" as its
            // total.
            this.total = "-";
            this.alertMessage = alertMessage;
            this.needRegistration = needRegistration2;
        }

        @Override
        public final int hashCode() {
            // Folds the four fields in declaration order, multiplying by 31 between steps; a null
            // alert adds 0 and the flag adds 1 or 0. For 2 items, total "-" (hash 45), no alert
            // and needRegistration true: ((2×31+45)×31+0)×31+1 = 102828.
            int numberHash = Integer.hashCode(totalNumberOfItems) * 31;
            int totalHash = (numberHash + total.hashCode()) * 31;
            String alert = alertMessage;
            int b = (totalHash + (alert == null ? 0 : alert.hashCode())) * 31;
            boolean z = needRegistration;
            int i = z ? 1 : 0;
            if (z) {
                i = 1;
            }
            return b + i;
        }

        @Override
        public final String toString() {
            // Labels itself CartItem and prints the count as number=, so the text differs from the
            // class and field names.
            return new StringBuilder("CartItem(number=").append(totalNumberOfItems).append(", total=").append(total).append(", alertMessage=").append((Object) alertMessage).append(", needRegistration=").append(needRegistration).append(')').toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CartItem2)) {
                return false;
            }
            CartItem2 cartItem2 = (CartItem2) obj;
            // Checks run in the same field order as hashCode; two null alerts compare equal
            // through areEqual.
            if (totalNumberOfItems != cartItem2.totalNumberOfItems) {
                return false;
            }
            if (!Intrinsics.areEqual(total, cartItem2.total)) {
                return false;
            }
            if (!Intrinsics.areEqual(alertMessage, cartItem2.alertMessage)) {
                return false;
            }
            if (needRegistration != cartItem2.needRegistration) {
                return false;
            }
            return true;
        }
    }
}
