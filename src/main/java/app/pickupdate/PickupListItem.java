/*
 * Models PickupDateAdapter's rows: a header wrapping a PickupDateCategory, or a row wrapping a
 * PickupDate. These items carry no view type of their own; the adapter picks one from the
 * subclass, and ViewType only maps between its constants and RecyclerView's ints. Equality and
 * hashing use only the wrapped object.
 */
package app.pickupdate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.model.PickupDate;
import com.solbevia.fespli.model.PickupDateCategory;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public abstract class PickupListItem {
    /**
     * Package-private, so only classes in app.pickupdate can use it; CategoryViewType is 0 and
     * DateViewType is 1.
     */
    enum ViewType {
        CategoryViewType(0),
        DateViewType(1);

        int typeValue;
        ViewType(int typeValue) { this.typeValue = typeValue;}
        int getTypeValue() { return typeValue; }

        /**
         * Scans the constants in order; 0 gives CategoryViewType, and any int other than 0 or 1
         * throws NoSuchElementException.
         */
        static ViewType valueOfInt(int v) {
            for (ViewType type: ViewType.values()) {
                if (type.getTypeValue() == v) {
                    return type;
                }
            }
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    public static final class DateListItem extends PickupListItem {
        @NonNull public final PickupDate date;

        public DateListItem(@NonNull PickupDate date) {
            this.date = date;
        }

        @NonNull
        public final String toString() {
            String res;
            res = "";
            // Produces Date(date=...), with the date's own toString inside the parentheses.
            res = res + "Date(date=" + date + ")";
            return res;
        }

        /**
         * Matches equals, which compares only date, so equal dates give equal hash codes.
         */
        public final int hashCode() {
            return date.hashCode();
        }

        public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof PickupListItem.DateListItem))return false;
        if (!Intrinsics.areEqual(date, ((PickupListItem.DateListItem)other).date))return false;

        return true;
    }
    }

    public static final class CategoryListItem extends PickupListItem {
        @NonNull public final PickupDateCategory category;

        public CategoryListItem(@NonNull PickupDateCategory category) {
            this.category = category;
        }

        @NonNull
        public final String toString() {
            String res;
            res = "";
            res = res + "Category(category=" + category + ")";
            return res;
        }

        public final int hashCode() {
            return category.hashCode();
        }

        /**
         * Equal only when the other object is also a CategoryListItem with an equal category;
         * Intrinsics.areEqual handles nulls.
         */
        public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof PickupListItem.CategoryListItem))return false;
        if (!Intrinsics.areEqual(category, ((PickupListItem.CategoryListItem)other).category))return false;

        return true;
    }
    }
}
