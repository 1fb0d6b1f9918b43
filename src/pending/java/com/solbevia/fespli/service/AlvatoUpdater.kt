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
import common.TimeUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Timer
import app.dialog.FespliStore
import store.ClickListener
import app.effects.RemoteResourceSync

/**
 * Process-wide singleton, so the store, subscription and timer set here are shared by every
 * caller. The type argument is the congestion list response with no included data.
 */
object AlvatoUpdater : RemoteResourceSync<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing?, APIResourceMeta?>> {
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.CONGESTION
    override var stateHolder: FespliStore? = null
    override var subscription: Disposable? = null
    override var callback: ClickListener? = null
    override var timer: Timer? = null

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing?, APIResourceMeta?>> {
        // A missing store or API comes back as an error Observable rather than a throw, so the
        // failure travels down the same stream as a network error.
        val fespli = stateHolder?.currentState?.api
            ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return fespli.congestionAPI.fetch()
    }

    override fun saveResource(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing?, APIResourceMeta?>): Observable<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing?, APIResourceMeta?>> {
        val state = stateHolder?.currentState
        state ?: return Observable.error(Exception("state isn't initialized"))
        val alvato = Congestion.asAlvato(resource)
        // The list is saved locally before it is dispatched, so the stored copy already matches
        // what the state receives.
        state.stores.alvato.save(state.context, alvato)
        stateHolder?.dispatch(AppAction.LoadAlvato(alvato))
        // The response is passed on unchanged so the rest of the chain can still read its meta.
        return Observable.just(resource)
    }

    override fun getResourceTime(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing?, APIResourceMeta?>): Long {
        // A response without meta or lastModifiedAt falls back to TimeUtils.defaultTime() instead
        // of failing.
        return resource.meta?.lastModifiedAt?.time ?: TimeUtils.defaultTime()
    }

    /**
     * These overrides only forward to the RemoteResourceSync defaults.
     */
    override fun fetchObservable() = super.fetchObservable()

    override fun isFresh(resource: APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing?, APIResourceMeta?>) = super.isFresh(resource)

    override fun needsRefresh() = super.needsRefresh()

    override fun getThreshold() = super.getThreshold()

    override fun getLastRefreshedAt() = super.getLastRefreshedAt()

    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
    }

    override fun stop() = super.stop()

    override fun refresh() = super.refresh()

    override fun handleEvent(action: Action, state: AppState) {
        super.handleEvent(action, state)
    }

    /**
     * Runs on ON_START of whatever lifecycle this object is registered with.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()
}
