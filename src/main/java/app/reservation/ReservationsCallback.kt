package app.reservation

/** A batch order screen: told when the user's reservation orders changed, and asked to close. */
interface ReservationsCallback {
    fun onOrdersUpdated()
    fun close()
}
