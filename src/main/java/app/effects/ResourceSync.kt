package app.effects

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppState
import app.dialog.FespliStore
import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.service.MyResourceType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import java.util.Date
import java.util.Timer

/**
 * Periodic sync of one resource type between the local entities and the API. It also observes app
 * start and stop through the annotated methods. The shared bodies live in ResourceSyncDefaults.
 */
interface ResourceSync<ResourceItem : Schedulable, Resource : ItemSource<ResourceItem>, Entity : SelectableItem> : LifecycleObserver {
    val resourceType: MyResourceType
    var session: FespliStore?
    val handler: Handler
    var worker: StoreSubscription?
    var disposable: Disposable?
    var timer: Timer?
    var updateDelay: Long
    val entities: List<Entity>

    fun fetchResourcesSince(date: Date): Observable<Resource>

    fun getEntitiesSince(date: Date): List<Entity>

    fun postEntities(entities: List<Entity>): Observable<*>

    fun removeEntity(item: SelectableItem)

    fun toEntity(item: Schedulable): SelectableItem?

    fun removeItem(item: Schedulable)

    fun resetState()

    fun getLastRefreshedAt(): Long = app.effects.ResourceSyncDefaults.readLastRetrievedAt(this)

    fun setLastRetrievedAt(time: Long) = app.effects.ResourceSyncDefaults.writeLastRetrievedAt(this, time)

    fun getLastUpdatedAt(): Long = app.effects.ResourceSyncDefaults.readLastUpdatedAt(this)

    fun setLastUpdatedAt(time: Long) = app.effects.ResourceSyncDefaults.writeLastUpdatedAt(this, time)

    /** Uploads the rows changed since the last upload. */
    fun fetchResources(state: AppState): Observable<APIResponse> = app.effects.ResourceSyncDefaults.uploadPending(this, state)

    fun loadEntities(state: AppState): Observable<Pair<List<Entity>, List<Entity>>> = app.effects.ResourceSyncDefaults.loadEntities(this, state)

    fun uploadIfNotEmpty(entities: List<Entity>): Observable<APIResponse> = app.effects.ResourceSyncDefaults.uploadIfNotEmpty(this, entities)

    fun handleEvent(event: Action, state: AppState) = app.effects.ResourceSyncDefaults.dispatchEvent(this, event, state)

    /** Asks the store for a sync when none is running. */
    fun refresh() = app.effects.ResourceSyncDefaults.requestIfWaiting(this)

    /** The store marked this type as updating: upload, then fetch. */
    fun onResourceChanged() = app.effects.ResourceSyncDefaults.subscribeToFetch(this)

    fun startTimer() = app.effects.ResourceSyncDefaults.startTimer(this)

    fun attach(store: FespliStore) {
        session = store
    }

    fun stop() = app.effects.ResourceSyncDefaults.release(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() = app.effects.ResourceSyncDefaults.onAppStart(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() = app.effects.ResourceSyncDefaults.onAppStop(this)

    /** The Java callers' entry point: AppStartAction starts each sync with the store. */
    object ResourceSyncDefaults {
        @JvmStatic
        fun start(sync: ResourceSync<*, *, *>, store: FespliStore) = app.effects.ResourceSyncDefaults.start(sync, store)
    }
}
