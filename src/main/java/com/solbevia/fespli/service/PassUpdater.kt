/*
 * Synchronises the user's passes by reporting the passes stored as used on the device, then
 * fetching through CacheWriter, saving the result to the pass store and dispatching it into app
 * state. The report and the fetch form one chain, so a failed report ends the retrieval with that
 * error and nothing is fetched. handleEvent adds forced refetches on load, reset, user change and
 * some reservation changes, after the shared RemoteResourceSync handling. Like the other updaters,
 * it needs store set before any of this runs.
 */
package com.solbevia.fespli.service

import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.action.ReservationEvent as ReservationStatus
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.dialog.FespliStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.PassAttributes
import com.solbevia.fespli.api.PassBundleParams
import com.solbevia.fespli.api.PassRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.Pass
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import app.effects.CacheWriter
import app.effects.RemoteResourceSync

object PassUpdater : RemoteResourceSync<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>,
        List<ReservationIncludedData>, APIResourceMeta>> {
    override val resourceType: RemoteResourceType = RemoteResourceType.PASS

    override val handler: Handler = Handler(Looper.getMainLooper())

    override var store: FespliStore? = null

    override var timer: Timer? = null

    override var task: StoreSubscription? = null

    override var disposable: Disposable? = null

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>,
            List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("FespliApi isn't initialized"))
        val api = state.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        val bundleApi = store?.state?.api
                ?: return Observable.error(Exception("FespliApi isn't initialized"))
        // These are the passes used on this device that are kept in local storage
        // (used_passes.json). Their ids are reported before the new fetch.
        val passes = state.stores.passStore.loadUsedPasses(state.context)
        // Reports the locally stored passes before the passes are fetched again
        val usedPasses = if (passes.isEmpty()) {
            // With nothing to report, a single Unit starts the chain straight away and the fetch
            // follows immediately.
            Observable.just(Unit)
        } else {
            // Sends every stored used-pass id in one request, so passes with ids a and b become
            // one PassBundleParams of two ids. The response body is dropped by mapping to Unit, so
            // both branches share one type.
            bundleApi.passAPI.useBundle(PassBundleParams(passes.map { it.id }))
                    .map { }
        }
        // Each emission of the report step starts the CacheWriter fetch, whose result is cast to
        // this sync's resource type.
        return usedPasses.flatMap { CacheWriter(state, api, 0).apply(it) as Observable<APIResource<List<APIResourceData<PassAttributes, PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> }
    }

    override fun saveObservable(resource: APIResource<List<APIResourceData<PassAttributes,
            PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<PassAttributes,
            PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        val passes = Pass.fromResourceList(resource)
        // Saved before the dispatch, so the next start reads these passes back.
        state.stores.passStore.savePasses(context, passes)
        store?.dispatch(AppAction.LoadPasses(passes))
        // Returns the input resource unchanged once storage and dispatch are done.
        return Observable.just(resource)
    }

    override fun getTimestamp(resource: APIResource<List<APIResourceData<PassAttributes,
            PassRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun handleEvent(event: Action, state: AppState) {
        // The shared handling runs first, and the checks below only add forced fetches.
        super.handleEvent(event, state)
        // Load, reset and user-change events each request a forced fetch without looking at the
        // state argument.
        when (event) {
            is Action.LoadEvent,
            is Action.ResetEvent,
            is Action.UserChanged -> requestFetch(force = true)
            is Action.Reservation -> {
                val status = event.reservation
                // Only these four reservation statuses force a refetch (Created: a new order's pass).
                // Any other status leaves the passes alone.
                if (status is ReservationStatus.Started ||
                        status is ReservationStatus.Created ||
                        status is ReservationStatus.Canceled ||
                        status is ReservationStatus.Finished) {
                    requestFetch(force = true)
                }
            }
            else -> {}
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }
}
