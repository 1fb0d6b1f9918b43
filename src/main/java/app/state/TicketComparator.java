/*
 * Orders tickets by id ascending, using null-tolerant comparison in which a null id sorts first.
 */
package app.state;

import com.solbevia.fespli.model.Ticket;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class TicketComparator<T> implements Comparator {
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((Ticket) a).getId(), ((Ticket) b).getId());
    }
}
