/*
 * Wraps a spot category as a view event named "spot_category_view". The three analytics parameters
 * are built from its id and name in the constructor. Equality and hashing depend only on the
 * category field.
 */
package app.analytics.events;

import com.solbevia.fespli.model.SpotCategory;

import java.util.Map;

import collections.MapUtils;
import kotlin.jvm.internal.Intrinsics;
import tuples.Pair2;

/**
 * Event when a customer viewed spot category
 *
 * @property category   category entity to view
 * @property name       always "spot_category_view"
 * @property parameters parameters for analytics
 */
public final class SpotCategoryViewEvent implements EventData {

    public final Map<String, String> parameters;
    /**
     * Not final: equals and hashCode read the current category, but parameters were fixed when the
     * event was built.
     */
    public SpotCategory category;
    public final String name;

    public SpotCategoryViewEvent(SpotCategory category) {
        // A null category throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        this.name = "spot_category_view";
        Pair2<String, String>[] pairArr = new Pair2[3];
        // The id becomes text with String.valueOf; for example, 3 gives "3".
        String itemId = String.valueOf(category.getId());
        Pair2 pair2 = new Pair2("item_id", itemId);
        pairArr[0] = pair2;
        // The name is stored as returned; no fallback such as the questionnaire event's "NO NAME"
        // is applied.
        String categoryName = this.category.getName();
        Pair2 itemNamePair = new Pair2("item_name", categoryName);
        pairArr[1] = itemNamePair;
        Pair2 contentTypePair = new Pair2("content_type", "spot_category");
        pairArr[2] = contentTypePair;
        // The map is built once, so renaming the category afterwards does not change item_name.
        this.parameters = MapUtils.mapOf(pairArr);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SpotCategoryViewEvent(category=");
        stringBuilder.append(category);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes only the category, consistent with equals.
        return category.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof SpotCategoryViewEvent)) {
            return false;
        }

        SpotCategoryViewEvent equals = (SpotCategoryViewEvent) other;
        if (!Intrinsics.areEqual(category, equals.category)) {
            return false;
        }

        return true;
    }

    // SpotCategoryViewEvent has no URL, so this always returns `null`.
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Map<String, String> getParameters() {
        return parameters;
    }
}
