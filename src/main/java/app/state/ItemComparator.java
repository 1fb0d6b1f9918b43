/*
 * Orders lineup sections by passing their keys to CategoryOrderComparator, and a null section is
 * passed on as a null key.
 */
package app.state;

import app.analytics.events.CategoryOrderComparator;

import java.util.Comparator;

public final class ItemComparator implements Comparator<LineupSection> {

    public final CategoryOrderComparator collator = new CategoryOrderComparator();

    @Override
    public int compare(LineupSection lhs, LineupSection rhs) {
        return this.collator.compare(lhs == null ? null : lhs.key, rhs != null ? rhs.key : null);
    }
}
