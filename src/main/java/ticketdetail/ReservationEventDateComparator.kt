/*
 * Orders reservations by their category's priority, descending, so higher-priority categories come
 * first.
 */
package ticketdetail

import com.solbevia.fespli.model.Reservation

internal class ReservationEventDateComparator : Comparator<Reservation> {
    override fun compare(lhs: Reservation, rhs: Reservation): Int =
        compareValues(rhs.category.priority, lhs.category.priority)
}
