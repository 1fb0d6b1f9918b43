package app.spots

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error callbacks of detail fetches whose screens keep what they already show when the request
 * fails: the spot detail sheet keeps the detail built from the Spot in hand, and the party
 * detail keeps its ticket list.
 */
object SpotErrorHandlers {
    @JvmField
    val spotDetailErrorHandler = Consumer<Throwable> { }

    @JvmField
    val ticketDetailErrorHandler = Consumer<Throwable> { }
}
