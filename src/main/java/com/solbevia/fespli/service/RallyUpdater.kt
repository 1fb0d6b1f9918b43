/*
 * Supplies the rally-specific steps for RemoteResourceSync. retrieveObservable fetches rallies
 * from the rally API. saveObservable builds a RallyState from both the rallies and the banners in
 * the same response, persists it in rallyStore and dispatches LoadRallies. getTimestamp reads the
 * response's last-modified time. Apart from the types and stores, it mirrors the questionnaire
 * updater.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import app.action.AppAction
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import store.StateStore.StoreSubscription
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.RallyData
import com.solbevia.fespli.api.RallyIncludedData
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Rally
import com.solbevia.fespli.model.RallyState
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable

object RallyUpdater : RemoteResourceSync<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>> {

    override var store: FespliStore? = null
    override var disposable: Disposable? = null
    override var task: StoreSubscription? = null
    override var timer: Timer? = null
    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.RALLY
    override fun retrieveObservable(): Observable<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>> {
        // A missing API yields an error Observable rather than a thrown exception.
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.rallyAPI.getRallies()
    }

    override fun saveObservable(resource: APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>): Observable<APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        val context = state.context
        // Rallies and banners both come from the one response, so they are always saved together.
        val rallies = Rally.fromResponse(resource)
        val banners = Banner.fromRally(resource)
        val result = RallyState(rallies, banners)

        // Saving and dispatch happen at call time, in this order.
        state.stores.rallyStore.save(context, result)
        store?.dispatch(AppAction.LoadRallies(result))

        return Observable.just(resource)
    }

    override fun getTimestamp(resource: APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>): Long {
        // Falls back to the current time when meta or lastModifiedAt is absent.
        return resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()
    }

    /**
     * Each lifecycle hook only delegates to the interface's implementation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }
}
