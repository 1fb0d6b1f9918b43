package app.reservation

/** A parent fragment told when OrderCompleteDialog has been dismissed. */
interface DismissListener {
    fun onDismissed()
}
