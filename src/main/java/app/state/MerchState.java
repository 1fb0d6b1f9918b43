/*
 * Holds merch items, banners and categories as three required lists and compares, hashes and
 * prints them as one value.
 */
package app.state;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.MerchCategory;
import com.solbevia.fespli.model.MerchItem;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MerchState {
    public final List<MerchItem> items;
    public final List<Banner> banners;
    public final List<MerchCategory> categories;

    /**
     * Each list is checked for null and throws at once, so every field is non-null.
     */
    public MerchState(List<MerchItem> items, List<Banner> banners, List<MerchCategory> categories) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(banners, "banners");
        Intrinsics.checkNotNullParameter(categories, "categories");

        this.items = items;
        this.banners = banners;
        this.categories = categories;
    }

    @Override
    public final int hashCode() {
        // The lists are folded in field order, items first and categories last, so the hash
        // depends on the order of both the fields and the elements.
        int result = items.hashCode() * 31;
        result = unnamed.StringBuilders.combineHash(banners, result, 31);
        return result + categories.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("MerchState(items=");
        sb2.append(items);
        sb2.append(", banners=");
        sb2.append(banners);
        sb2.append(", categories=");
        return unnamed.StringBuilders.finish(sb2, categories, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        // A mismatch here clears b and falls through instead of returning early, with the same
        // result; list equality goes element by element and depends on order, so the same items in
        // another order are unequal.
        boolean b = true;
        if (this != obj) {
            if (!(obj instanceof MerchState)) {
                return false;
            }
            MerchState o = (MerchState) obj;
            if (!Intrinsics.areEqual(items, o.items)) {
                b = false;
            } else if (!Intrinsics.areEqual(banners, o.banners)) {
                b = false;
            } else if (!Intrinsics.areEqual(categories, o.categories)) {
                b = false;
            }
        }
        return b;
    }
}
