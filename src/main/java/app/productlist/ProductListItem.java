/*
 * Two immutable row models for the product list: a header that holds a message string and a cell
 * that holds a ProductDetail. Each rejects a null argument in its constructor and bases equality,
 * hashing and toString on that single field, so two items with equal content compare equal whether
 * or not they are the same object.
 */
package app.productlist;

import app.state.ProductDetail;

import kotlin.jvm.internal.Intrinsics;

import unnamed.Helpers;
import unnamed.StringBuilders;

public abstract class ProductListItem {

    public static final class HeaderItem extends ProductListItem {
        public final String message;

        public HeaderItem(String message) {
            super();
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        public String toString() {
            return Helpers.appendCharToString(StringBuilders.newBuilder("Header(message="), this.message, ')');
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HeaderItem)) {
                return false;
            }
            HeaderItem headerItem = (HeaderItem) obj;
            // areEqual tolerates null, although the constructor has already ruled null out.
            if (!Intrinsics.areEqual(this.message, headerItem.message)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // message can be dereferenced directly because the constructor rejected null.
            return this.message.hashCode();
        }
    }

    public static final class CellItem extends ProductListItem {
        public final ProductDetail detail;

        public CellItem(ProductDetail productDetail) {
            super();
            Intrinsics.checkNotNullParameter(productDetail, "detail");
            this.detail = productDetail;
        }

        public String toString() {
            return StringBuilders.newBuilder("Cell(detail=").append(this.detail).append(')').toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CellItem)) {
                return false;
            }
            CellItem cellItem = (CellItem) obj;
            if (!Intrinsics.areEqual(this.detail, cellItem.detail)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Equal details give equal hashes, which keeps hashCode consistent with equals.
            return this.detail.hashCode();
        }
    }

}
