/*
 * Holds help entries and help categories as two public, mutable list fields. Both start as
 * Kotlin's shared empty list, which is read-only, so callers fill the state by assigning new lists
 * rather than adding to the defaults. Equality, hashing and toString all cover both lists.
 */
package app.state;

import com.solbevia.fespli.model.Help;
import com.solbevia.fespli.model.HelpCategory;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class HelpState {
    @NotNull
    public List<Help> items;
    @NotNull
    public List<HelpCategory> categories;

    public HelpState() {
        items = EmptyList.INSTANCE;
        categories = EmptyList.INSTANCE;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HelpState(items=");
        sb.append(items);
        sb.append(", categories=");
        sb.append(categories);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HelpState)) return false;

        HelpState helpState = (HelpState) o;

        if (!Intrinsics.areEqual(items, helpState.items)) return false;
        if (!Intrinsics.areEqual(categories, helpState.categories)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int h = items.hashCode() * 31;
        h += categories.hashCode();
        return h;
    }
}
