package app.state;

import com.solbevia.fespli.model.Ticket;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TicketSortComparator<T> implements Comparator {
    public final int compare(Object obj, Object obj2) {
        // Arguments are swapped, giving descending type priority.
        return ComparisonsKt.compareValues(((Ticket) obj2).getType().getPriority(), ((Ticket) obj).getType().getPriority());
    }
}
