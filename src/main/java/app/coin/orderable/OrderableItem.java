/*
 * Models the rows the coin orderable list can show: a header that carries a coin quantity and a
 * description, and a cell that wraps one CoinOrderable. Both are value types whose equality, hash
 * and string forms come only from their fields, so two items with equal fields compare equal.
 */
package app.coin.orderable;

import com.solbevia.fespli.model.CoinOrderable;

import kotlin.jvm.internal.Intrinsics;

public abstract class OrderableItem {

    public static final class HeaderItem extends OrderableItem {
        public final int myCoinsQuantity;
        public final String description;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HeaderItem)) {
                return false;
            }
            HeaderItem headerItem = (HeaderItem) obj;
            return this.myCoinsQuantity == headerItem.myCoinsQuantity && Intrinsics.areEqual(this.description, headerItem.description);
        }

        @Override
        public final int hashCode() {
            // Example: a quantity of 5 with a null description gives 5 * 31 + 0 = 155.
            int hashCode = Integer.hashCode(this.myCoinsQuantity) * 31;
            String str = this.description;
            return hashCode + (str != null ? str.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "Header(myCoinsQuantity=" + this.myCoinsQuantity + ", description=" + this.description + ')';
        }

        /**
         * The description is not checked and may be null; equals and hashCode both handle that
         * case.
         */
        public HeaderItem(int num, String str) {
            this.myCoinsQuantity = num;
            this.description = str;
        }
    }

    public static final class CellItem extends OrderableItem {
        public final CoinOrderable orderable;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CellItem)) {
                return false;
            }
            CellItem cellItem = (CellItem) obj;
            return Intrinsics.areEqual(this.orderable, cellItem.orderable);
        }

        @Override
        public final int hashCode() {
            // This works without a null check because the constructor rejects a null orderable.
            return this.orderable.hashCode();
        }

        @Override
        public final String toString() {
            return "Cell(orderable=" + this.orderable + ')';
        }

        public CellItem(CoinOrderable orderable) {
            // A null orderable throws here, so no cell can exist without one.
            Intrinsics.checkNotNullParameter(orderable, "orderable");
            this.orderable = orderable;
        }
    }
}
