/*
 * Sorts orderables by descending priority by comparing the arguments in swapped order.
 */
package ticketorder

import com.solbevia.fespli.model.TicketOrderable

class OrderableComparator : Comparator<TicketOrderable> {
    override fun compare(p0: TicketOrderable, p1: TicketOrderable): Int {
        return compareValues(p1.priority, p0.priority)
    }
}
