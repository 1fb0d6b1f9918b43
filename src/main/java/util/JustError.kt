package util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

/** A request that could not be made: each subscriber gets an IllegalStateException(message). */
class JustError<T : Any>(private val message: String) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        EmptyDisposable.error(IllegalStateException(message), observer)
    }
}
