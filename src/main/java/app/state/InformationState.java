/*
 * Holds the information items and their categories as one value object. equals compares items and
 * then categories, and toString and hashCode use both lists.
 */
package app.state;

import com.solbevia.fespli.model.Information;
import com.solbevia.fespli.model.InformationCategory;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InformationState {
    public List<InformationCategory> categories;
    public List<Information> items;

    public InformationState() {
        // Both fields start as Kotlin's read-only EmptyList, so assign new lists to them rather
        // than adding to the initial ones.
        List s = EmptyList.INSTANCE;
        this.items = s;
        this.categories = s;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InformationState)) {
            return false;
        }
        InformationState informationState = (InformationState) other;
        if (!Intrinsics.areEqual(this.items, informationState.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categories, informationState.categories)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        List<Information> list = this.items;
        List<InformationCategory> list2 = this.categories;
        return "InformationState(items=" + list + ", categories=" + list2 + ')';
    }

    @Override
    public final int hashCode() {
        // Computed as items hash times 31 plus categories hash; with both lists empty, EmptyList
        // hashes to 1, giving 1*31+1 = 32.
        return this.categories.hashCode() + (this.items.hashCode() * 31);
    }
}
