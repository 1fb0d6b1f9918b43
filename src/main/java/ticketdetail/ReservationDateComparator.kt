/*
 * Orders reservations by descending priority, so higher-priority reservations come first.
 */
package ticketdetail

import com.solbevia.fespli.model.Reservation

internal class ReservationDateComparator : Comparator<Reservation> {
    override fun compare(lhs: Reservation, rhs: Reservation): Int =
        compareValues(rhs.priority, lhs.priority)
}
