/*
 * Orders tickets by their type's priority, highest first, by comparing b's priority to a's; a null
 * priority sorts last.
 */
package app.state;

import com.solbevia.fespli.model.Ticket;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TicketSortComparator<T> implements Comparator {
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Ticket) b).getType().getPriority(), ((Ticket) a).getType().getPriority());
    }
}
