/*
 * Implementers supply the type, store, handler and the three abstract methods, and each default
 * method forwards to RemoteResourceSyncDefaults with this as the receiver. start subscribes
 * handleEvent to the store, schedules a timer that posts refreshIfNeeded to handler, and registers
 * for process start and stop; stop undoes those. requestFetch dispatches a retrieve action.
 * handleEvent answers it by running fetchObservable: retrieve, save if changed, then record the
 * version and timestamp.
 */
package app.effects

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppState
import app.dialog.FespliStore
import com.solbevia.fespli.service.RemoteResourceType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import java.util.Timer

/**
 * Periodic, lifecycle-aware sync of one remote resource type with the store. An updater supplies
 * how to retrieve, save and date its resource; the rest has defaults (RemoteResourceSyncDefaults).
 */
interface RemoteResourceSync<RemoteResource : Any> : LifecycleObserver {
    val resourceType: RemoteResourceType
    /**
     * While this is null, requestFetch does nothing and fetchObservable yields an error.
     */
    var store: FespliStore?
    val handler: Handler
    var task: StoreSubscription?
    var disposable: Disposable?
    var timer: Timer?

    fun retrieveObservable(): Observable<RemoteResource>

    /**
     * Called only when the resource is newer than the stored one or the app version changed; its
     * output is what gets timestamped.
     */
    fun saveObservable(resource: RemoteResource): Observable<RemoteResource>

    fun getTimestamp(resource: RemoteResource): Long

    fun getLastModifiedAt(): Long = RemoteResourceSyncDefaults.getLastModifiedAt(this)

    fun getLastUpdatedAt(): Long = RemoteResourceSyncDefaults.getLastUpdatedAt(this)

    fun fetchObservable(): Observable<RemoteResource> = RemoteResourceSyncDefaults.fetchObservable(this)

    fun subscribeObservable() = RemoteResourceSyncDefaults.subscribeObservable(this)

    fun requestFetch(force: Boolean) = RemoteResourceSyncDefaults.requestFetch(this, force)

    fun refreshIfNeeded() = RemoteResourceSyncDefaults.refreshIfNeeded(this)

    fun handleEvent(event: Action, state: AppState) = RemoteResourceSyncDefaults.handleEvent(this, event, state)

    /**
     * Expired when more than 60 ms have passed since the last update, for example updated at 1000
     * and now 1061.
     */
    fun isExpired(): Boolean = RemoteResourceSyncDefaults.isExpired(this)

    fun isNewer(resource: RemoteResource): Boolean = RemoteResourceSyncDefaults.isNewer(this, resource)

    /**
     * Timer rejects a period of zero or less, and by then the store and subscription are already
     * set.
     */
    fun start(store: FespliStore, period: Long) = RemoteResourceSyncDefaults.start(this, store, period)

    fun stop() = RemoteResourceSyncDefaults.stop(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() = RemoteResourceSyncDefaults.onAppStart(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() = RemoteResourceSyncDefaults.onAppStop(this)

    /** The Java callers' entry point: AppStartAction starts each updater with its period. */
    object Defaults {
        @JvmStatic
        fun <RemoteResource : Any> start(sync: RemoteResourceSync<RemoteResource>, store: FespliStore, period: Long) = sync.start(store, period)

        @JvmStatic
        fun requestFetch(sync: RemoteResourceSync<*>, force: Boolean) = sync.requestFetch(force)
    }

    /** Screens ask an updater for a fetch by name: RemoteResourceSync.requestFetch(PassUpdater, true). */
    companion object {
        fun requestFetch(sync: RemoteResourceSync<*>, fetchFresh: Boolean) = sync.requestFetch(fetchFresh)
    }
}
