package reservation

/** A screen that lists reservation orders; onCleared tells it its reservation list was cleared. */
interface ReservationsCallback {
    fun onCleared()
}
