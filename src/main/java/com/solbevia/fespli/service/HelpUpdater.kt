/*
 * Keeps help entries and their categories in sync with the remote API, acting as the
 * RemoteResourceSync for HELP. The fetched APIResource carries help records in its first type
 * parameter and category records in its second. saveObservable builds the categories first, links
 * the help items to them, saves both together through helpStore and dispatches them in a single
 * LoadHelp action. getTimestamp gives the server's last-modified time for version comparison, and
 * every other override only calls the interface default. Until store is assigned, both the fetch
 * and save hooks return an error Observable.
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
import com.solbevia.fespli.api.HelpAttributes
import com.solbevia.fespli.api.HelpCategoryAttributes
import com.solbevia.fespli.api.HelpRelationships
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Help
import com.solbevia.fespli.model.HelpCategory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Timer
import app.dialog.FespliStore
import store.StateStore.StoreSubscription
import app.effects.RemoteResourceSync

object HelpUpdater : RemoteResourceSync<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> {
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType = RemoteResourceType.HELP
    override var store: FespliStore? = null
    override var disposable: Disposable? = null
    override var task: StoreSubscription? = null
    override var timer: Timer? = null

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> {
        // A missing store, state or api produces an error Observable rather than a thrown
        // exception.
        val fespli = store?.state?.api
            ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return fespli.helpAPI.fetch()
    }

    override fun saveObservable(resource: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> {
        val state = store?.state
        state ?: return Observable.error(Exception("state isn't initialized"))
        // Categories have to be built before the helps, because Help.fromResponse takes them as
        // input.
        val categories = HelpCategory.fromResponse(resource)
        val helps = Help.fromResponse(resource, categories)
        // Helps and categories are saved in one call, so the store receives both lists from the
        // same response.
        state.stores.helpStore.save(state.context, helps, categories)
        // Both lists go out in a single action, so state never holds helps from one response next
        // to categories from another.
        store?.dispatch(AppAction.LoadHelp(helps, categories))
        // Emits the untouched response, so the caller still has its meta and raw data.
        return Observable.just(resource)
    }

    override fun getTimestamp(resource: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>): Long {
        // Uses the server's lastModifiedAt in epoch milliseconds, or the current time when meta or
        // that field is null.
        return resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()
    }

    /**
     * This override and those below only forward to the RemoteResourceSync defaults.
     */
    override fun fetchObservable() = super.fetchObservable()

    override fun isNewer(resource: APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>) = super.isNewer(resource)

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
     * The annotation marks this method for ON_START of a lifecycle that this object observes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()
}
