/*
 * Keeps the congestion data from the remote API in step with the local store, acting as the
 * RemoteResourceSync for the CONGESTION resource type. retrieveObservable requests the data.
 * saveObservable turns the response into a Congestion model, saves it, and dispatches it into app
 * state. getTimestamp supplies the time that is used to compare versions. The remaining overrides
 * only call the interface defaults. store must be assigned before any fetch; while it is null,
 * both hooks emit an error instead of data.
 */
package com.solbevia.fespli.service

import app.action.Action
import app.action.AppAction
import app.action.AppState
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CongestionAttributes
import com.solbevia.fespli.api.CongestionRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Congestion
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Timer
import app.dialog.FespliStore
import store.StateStore.StoreSubscription
import app.effects.RemoteResourceSync

object AlvatoUpdater : RemoteResourceSync<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.CONGESTION
    /**
     * Null until it is set from outside. retrieveObservable and saveObservable read the API and
     * the state through it on every call.
     */
    override var store: FespliStore? = null
    override var disposable: Disposable? = null
    override var task: StoreSubscription? = null
    override var timer: Timer? = null

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
        // A null store, state or api ends the call with an error Observable, not with an exception
        // thrown at the caller.
        val fespli = store?.state?.api
            ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return fespli.congestionAPI.fetch()
    }

    override fun saveObservable(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>): Observable<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>> {
        val state = store?.state
        state ?: return Observable.error(Exception("state isn't initialized"))
        val alvato = Congestion.fromResponse(resource)
        // The model is saved before the dispatch, so the stored copy already exists when the new
        // state is sent out.
        state.stores.congestionStore.save(state.context, alvato)
        store?.dispatch(AppAction.LoadAlvato(alvato))
        // Emits the unchanged response, not the Congestion model, so any later step in the chain
        // still gets the raw resource.
        return Observable.just(resource)
    }

    override fun getTimestamp(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>): Long {
        // When meta or lastModifiedAt is absent, the response is stamped with the current time.
        // Otherwise the Date is turned into epoch milliseconds.
        return resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()
    }

    /**
     * This override and the ones below only forward to the RemoteResourceSync defaults and add no
     * behavior.
     */
    override fun fetchObservable() = super.fetchObservable()

    override fun isNewer(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>) = super.isNewer(resource)

    override fun isExpired() = super.isExpired()

    override fun getLastModifiedAt() = super.getLastModifiedAt()

    override fun getLastUpdatedAt() = super.getLastUpdatedAt()

    override fun requestFetch(force: Boolean) {
        super.requestFetch(force)
    }

    override fun stop() = super.stop()

    override fun refreshIfNeeded() = super.refreshIfNeeded()

    override fun handleEvent(action: Action, state: AppState) {
        super.handleEvent(action, state)
    }

    /**
     * The annotation marks this method for the ON_START event of any androidx lifecycle that this
     * object is added to as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()
}
