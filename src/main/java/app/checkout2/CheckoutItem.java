/*
 * Defines the immutable row values that the checkout list shows: a completion header wrapping a
 * Checkout, a title/detail cell, an image row and a spacer. The three kinds that carry data
 * compare by field values through equals and hashCode, so two rows built separately with the same
 * contents are equal. The spacer has no fields and is used through its single INSTANCE.
 */
package app.checkout2;

import com.solbevia.fespli.model.Image;

import app.state.Checkout;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringBuilders;

/**
 * CheckoutAdapter maps each subclass to a view type with instanceof checks, so any new subclass
 * must be added there as well.
 */
public abstract class CheckoutItem {

    public static final class CompleteItem extends CheckoutItem {
        public final Checkout checkout;

        public CompleteItem(Checkout checkout2) {
            this.checkout = checkout2;
        }

        public String toString() {
            StringBuilder n = StringBuilders.start("Complete(checkout=");
            n.append(this.checkout);
            n.append(')');
            return n.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // equals accepts two null checkouts as equal, but hashCode below calls
            // checkout.hashCode(), so hashing requires a non-null checkout.
            if (!(obj instanceof CompleteItem) || !Intrinsics.areEqual(this.checkout, ((CompleteItem) obj).checkout)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.checkout.hashCode();
        }
    }

    public static final class CellItem extends CheckoutItem {
        public final String detail;
        public final Image icon;
        public final boolean needsDivider;

        public final String title;

        public CellItem(String title, Image icon, String detail, boolean needsDivider) {
            this.title = title;
            this.icon = icon;
            this.detail = detail;
            this.needsDivider = needsDivider;
        }

        public String toString() {
            StringBuilder n = StringBuilders.start("Cell(title=");
            n.append(this.title);
            n.append(", icon=");
            n.append(this.icon);
            n.append(", detail=");
            n.append(this.detail);
            n.append(", needsDivider=");
            return StringBuilders.finish(n, this.needsDivider, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CellItem)) {
                return false;
            }
            CellItem cellItem = (CellItem) obj;
            // All four fields must match. The null-safe comparison lets two cells with a null icon
            // or a null detail be equal.
            if (!Intrinsics.areEqual(this.title, cellItem.title) || !Intrinsics.areEqual(this.icon, cellItem.icon) || !Intrinsics.areEqual(this.detail, cellItem.detail) || this.needsDivider != cellItem.needsDivider) {
                return false;
            }
            return true;
        }

        /**
         * Combines the fields in declaration order, multiplying by 31 at each step, with null
         * counted as 0 and the flag as 1 or 0. For example, title, icon and detail all null with
         * needsDivider true gives 0, then 0, then 0, then 0 + 1 = 1.
         */
        public int hashCode() {
            String str = this.title;
            int i = 0;
            int hashCode = (str == null ? 0 : str.hashCode()) * 31;
            Image image = this.icon;
            int hashCode2 = (hashCode + (image == null ? 0 : image.hashCode())) * 31;
            String str2 = this.detail;
            if (str2 != null) {
                i = str2.hashCode();
            }
            int i2 = (hashCode2 + i) * 31;
            boolean z = this.needsDivider;
            if (z) {
                z = true;
            }
            return i2 + (z ? 1 : 0);
        }
    }

    public static final class ImageItem extends CheckoutItem {
        public final Image image;

        public ImageItem(Image image2) {
            this.image = image2;
        }

        public String toString() {
            StringBuilder n = StringBuilders.start("Img(image=");
            n.append(this.image);
            n.append(')');
            return n.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ImageItem) || !Intrinsics.areEqual(this.image, ((ImageItem) obj).image)) {
                return false;
            }
            return true;
        }

        /**
         * A null image hashes to 0, which agrees with equals treating two null images as equal.
         */
        public int hashCode() {
            Image image2 = this.image;
            if (image2 == null) {
                return 0;
            }
            return image2.hashCode();
        }
    }

    public static final class SpaceItem extends CheckoutItem {
        /**
         * No equals is overridden, so spacers compare by identity; using INSTANCE everywhere makes
         * every spacer equal to every other.
         */
        public static final SpaceItem INSTANCE = new SpaceItem();
    }
}
