/*
 * Orders TicketOrder objects by their createdAt dates, comparing the Date objects directly through
 * compareValues, which places a null date before any non-null one.
 */
package app.action;

import com.solbevia.fespli.model.TicketOrder;
import java.util.Comparator;
import java.util.Date;
import kotlin.comparisons.ComparisonsKt;

public final class TicketOrderDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        Date date = ((TicketOrder) o).createdAt;
        Date date1 = ((TicketOrder) o1).createdAt;
        return ComparisonsKt.compareValues(date, date1);
    }
}
