package app.rx.functions

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.functions.Functions

/** Stock rx actions the screens pass where a callback is required but nothing is to be done. */
object Actions {
    /** Does nothing (an observer's onComplete that needs no work). */
    @JvmField
    val EMPTY: Action = Functions.EMPTY_ACTION
}
