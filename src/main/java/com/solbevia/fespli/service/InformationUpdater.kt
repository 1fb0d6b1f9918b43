/*
 * Keeps the information articles and their categories in sync with the server for the INFORMATION
 * resource type, through the hooks that RemoteResourceSync calls. retrieveObservable fetches from
 * the information API, saveObservable builds the categories and then the articles that refer to
 * them, persists both and dispatches both, and getTimestamp supplies the response's modification
 * time. The main-thread handler is handed to the base sync. All hooks depend on the store property
 * being assigned before a sync runs.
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
import com.solbevia.fespli.api.InformationAttributes
import com.solbevia.fespli.api.InformationCategoryAttributes
import com.solbevia.fespli.api.InformationRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Information
import com.solbevia.fespli.model.InformationCategory
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription

object InformationUpdater: RemoteResourceSync<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set only through the store property; null means no store is attached, and each hook then
     * fails or does nothing.
     */
    private var client: FespliStore? = null
    override var task: StoreSubscription? = null
    override var timer: Timer? = null
    override val resourceType = RemoteResourceType.INFORMATION
    override var disposable: Disposable? = null

    override val handler: android.os.Handler
        get() = mainHandler

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> {
        // A null client, state or api yields the failure observable from unnamed.EnumLabels, so
        // the base sync sees an error rather than a request.
        return client?.state?.api
            ?.let { api ->
                api.informationAPI.fetchInformation()
            }
        ?: unnamed.EnumLabels.failure<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>>(
            "FespliApi isn't initialized",
            "error(Exception(\"FespliApi isn't initialized\"))"
        )
    }

    override fun saveObservable(
            resource: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>
    ): Observable<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> {
        // Returning early keeps the stores and the state untouched when no state is attached.
        val state = client?.state ?:
        kotlin.run {
            return BackgroundBindingAdapter.errorObservable("state isn't initialized")
        }
        val context = state.context
        // Categories are built first because Information.fromResponse takes them as input for the
        // articles.
        val categories = InformationCategory.fromResponse(resource)
        val items = Information.fromResponse(resource, categories)
        // commit result
        state.stores.informationStore.save(context, items, categories)
        // The same items and categories that were just saved are dispatched, so the saved data and
        // the dispatched data match.
        client?.dispatch(AppAction.LoadInformation(items, categories))
        return Observable.just(resource)
    }


    override fun getTimestamp(
        resource: APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>
    ): Long {
        // When the response has no meta or no lastModifiedAt, the current time is used instead.
        val timestamp = resource.meta?.lastModifiedAt?.time ?:
        BackgroundBindingAdapter.now()
        return timestamp
    }

    override var store: FespliStore?
        get() = client
        set(store) {
            client = store
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    /**
     * Called on ON_STOP when this object observes a lifecycle; it only forwards to the base
     * implementation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }
}
