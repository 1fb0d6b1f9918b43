/*
 * Orders ticket types by priority, highest first, by swapping the arguments; a null priority sorts
 * last.
 */
package app.state;

import com.solbevia.fespli.model.TicketType;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TicketTypeSortComparator<T> implements Comparator {
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((TicketType) b).getPriority(), ((TicketType) a).getPriority());
    }
}
