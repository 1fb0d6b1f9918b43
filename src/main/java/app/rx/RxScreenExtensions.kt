package app.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

// Scheduler helpers the screens import from app.rx: work on the io scheduler, results on the main
// thread.

/** An api request that reports on the main thread. */
fun <T : Any> Observable<T>.observe(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** A database load (or any Maybe) run on the io scheduler that reports on the main thread. */
fun <T : Any> Maybe<T>.applyIoSchedulers(): Maybe<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Takes only the first value of a stream, on the main thread, as a Maybe. */
fun <T : Any> Observable<T>.asMaybe(): Maybe<T> =
    firstElement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** A request turned into the stream a screen subscribes to: io scheduler, main-thread results. */
fun <T : Any> Observable<T>.toObservable(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
