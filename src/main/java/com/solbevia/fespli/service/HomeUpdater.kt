/*
 * Keeps the home feed in sync with the server by filling in the RemoteResourceSync hooks for the
 * HOME resource type. The base sync drives each cycle: retrieveObservable fetches from the home
 * API of the store's state, saveObservable turns the response into HomeItem objects, persists them
 * and dispatches them, and getTimestamp reports when the response was last modified. Every hook
 * reads the store property, so it must be assigned first; until then fetch and save return failing
 * observables.
 */
package com.solbevia.fespli.service

import app.action.AppAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.backgrounds.BackgroundBindingAdapter
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemRelationships
import com.solbevia.fespli.model.HomeItem
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription

object HomeUpdater: RemoteResourceSync<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Backing field of the store property; it stays null until store is assigned, so every hook
     * null-checks it.
     */
    private var client: FespliStore? = null
    override var task: StoreSubscription? = null
    override var timer: Timer? = null
    override val resourceType = RemoteResourceType.HOME
    override var disposable: Disposable? = null

    override val handler: android.os.Handler
        get() = mainHandler

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> {
        // If the client, its state or its api is null the chain yields null, and the failure
        // observable from unnamed.EnumLabels is returned instead, so no request is made.
        return client?.state?.api
            ?.let { api ->
                api.homeAPI.fetchHome()
            }
        ?: unnamed.EnumLabels.failure<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>>(
            "FespliApi isn't initialized",
            "error(Exception(\"FespliApi isn't initialized\"))"
        )
    }

    override fun saveObservable(
            resource: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>
    ): Observable<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> {
        // With no state, nothing is parsed, saved or dispatched; the caller only gets an error
        // observable.
        val state = client?.state ?:
            kotlin.run {
                return BackgroundBindingAdapter.errorObservable("state isn't initialized")
            }
        val context = state.context
        val items = HomeItem.parseItems(resource)
        // The items are persisted before the action is dispatched, and both steps use the same
        // parsed list.
        state.stores.homeStore.save(context, items)
        client?.dispatch(AppAction.LoadHome(items))
        // The unchanged response is handed back so the caller's chain can carry on with it.
        return Observable.just(resource)
    }


    override fun getTimestamp(
        resource: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>
    ): Long {
        // Falls back to the current time when meta or lastModifiedAt is missing, so an undated
        // response counts as modified just now.
        val timestamp = resource.meta?.lastModifiedAt?.time ?:
        BackgroundBindingAdapter.now()
        return timestamp
    }

    override var store: FespliStore?
        get() = client
        set(store) {
            client = store
        }

    /**
     * The annotation lets a lifecycle this object observes call it on ON_START; the body only
     * defers to the RemoteResourceSync default.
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
