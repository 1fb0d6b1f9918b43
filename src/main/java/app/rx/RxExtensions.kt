package app.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/** Delivery on the main thread, for results that touch views. */
object RxExtensions {
    @JvmStatic
    fun <T : Any> observeOnMain(observable: Observable<T>): Observable<T> =
        observable.observeOn(AndroidSchedulers.mainThread())
}

/** RxExtensions.observeOnMain, called on the observable. */
fun <T : Any> Observable<T>.observeOnUi(): Observable<T> = RxExtensions.observeOnMain(this)
