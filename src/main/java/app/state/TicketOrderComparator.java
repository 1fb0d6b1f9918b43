/*
 * Compares TicketBundle objects by their leading ticket; a bundle with no tickets counts as id 0,
 * and arguments that are not bundles fail the cast.
 */
package app.state;

import com.solbevia.fespli.model.Ticket;

import java.util.Comparator;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

// Descending by the id of each bundle's first ticket
public final class TicketOrderComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        TicketBundle bundleB = (TicketBundle) b; Ticket ticketA;

        Ticket ticketB = CollectionsKt.firstOrNull(bundleB.tickets);
        Integer idB = ticketB == null ? 0 : ticketB.getId();
        TicketBundle bundleA = (TicketBundle) a;
        ticketA = CollectionsKt.firstOrNull(bundleA.tickets);

        // Since b's id is passed first, first ids 7 and 3 put the bundle with 7 ahead, and an
        // empty bundle, counted as 0, falls behind any bundle with a positive id.
        return ComparisonsKt.compareValues(idB, ticketA != null ? ticketA.getId() : 0);
    }
}
