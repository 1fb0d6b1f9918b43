/*
 * Orders lineup items by a sort key, using valueForSort when it is set and falling back to name,
 * then passes the two keys to a CategoryOrderComparator. A null item yields a null key.
 */
package app.state;

import app.analytics.events.CategoryOrderComparator;

import java.util.Comparator;

/**
 * Name順で並び替える[Comparator]
 */
public final class NameSortComparator implements Comparator<LineupItem> {

    public final CategoryOrderComparator collator = new CategoryOrderComparator();

    @Override
    public int compare(LineupItem o1, LineupItem o2) {
        String nameA = o1 == null ? null : o1.valueForSort;
        if (nameA == null) {
            nameA = o1 == null ? null : o1.name;
        }
        String nameB = o2 == null ? null : o2.valueForSort;
        if (nameB == null) {
            nameB = o2 == null ? null : o2.name;
        }
        return collator.compare(nameA, nameB);
    }
}
