package app.state;

import com.solbevia.fespli.model.Ticket;

import java.util.Comparator;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

// Descending by the id of each bundle's first ticket
public final class TicketOrderComparator<T> implements Comparator {

    /**
     * If the lookup on a bundle's tickets yields null, 0 stands in for the id. Both arguments must
     * be TicketBundle.
     */
    @Override
    public final int compare(Object pub, Object sub) {
        TicketBundle it = (TicketBundle) sub; Ticket otherItem2;

        Ticket it2 = CollectionsKt.firstOrNull(it.tickets);
        Integer v1 = it2 == null ? 0 : it2.getId();
        TicketBundle it3 = (TicketBundle) pub;
        otherItem2 = CollectionsKt.firstOrNull(it3.tickets);

        return ComparisonsKt.compareValues(v1, otherItem2 != null ? otherItem2.getId() : 0);
    }
}
