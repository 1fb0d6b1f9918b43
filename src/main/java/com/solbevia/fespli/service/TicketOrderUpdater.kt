/*
 * Keeps the ticket order list in step with the server through the RemoteResourceSync contract.
 * retrieveObservable lists orders through the API held in the store's state. saveObservable turns
 * the response into TicketOrder models, saves them in the ticket order store and dispatches them.
 * getTimestamp gives the response's modification time. The singleton's mutable fields are shared
 * state, and store must be set before any fetch, or both observables end in an error. Ready and
 * Refresh actions request a forced fetch, and the other overrides defer to the interface defaults.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import store.StateStore.StoreSubscription as Subscription
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketOrderData
import com.solbevia.fespli.api.TicketOrderableIncludedData
import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderItem
import com.solbevia.fespli.model.TicketOrderableCategory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Timer

/**
 * The response shape: a list of order data, the included records and the meta.
 */
typealias TicketOrderResource = APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>

object TicketOrderUpdater : RemoteResourceSync<TicketOrderResource> {
    // The store whose state holds the API and the stores; while null, retrieve and save return
    // error observables.
    override var store: FespliStore? = null
    override var task: Subscription? = null
    override var timer: Timer? = null
    // Bound to the main looper, so anything posted through it runs on the main thread.
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.TICKET_ORDER
    override var disposable: Disposable? = null

    override fun retrieveObservable(): Observable<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>> {
        // A null store, state or api falls through to the error below.
        store?.state?.api?.let {
            return it.ticketOrderAPI.list()
        }
        return Observable.error(Exception("FespliApi isn't initialized"))
    }

    override fun saveObservable(remoteResource: TicketOrderResource): Observable<TicketOrderResource> {
        val resource = remoteResource as APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>
        store?.state?.run {
            val context = context
            // Categories and items are both read from the same included list. With no included
            // records both lists are empty, so no category matches and every order is dropped.
            val orderCategories = TicketOrderableCategory.fromIncludedData(resource.included ?: emptyList())
            val includedTicketOrderItems = TicketOrderItem.fromIncludedData(resource.included ?: emptyList())
            // An order is kept only if its category relationship id parses to an Int equal to an
            // included category's id, e.g. "7" matches category 7, while "x" gives null and
            // matches none. Each kept order gets only the included items whose id equals one of
            // its item relationship ids.
            val newTicketOrders = resource.data.mapNotNull {
                orderCategories.find { category -> category.id == it.relationships.category.data.id.toIntOrNull() }?.let { category ->
                    TicketOrder.fromData(it, includedTicketOrderItems.filter { item -> it.relationships.items.data.any { it.id.toIntOrNull() == item.id } }, category)
                }
            }
            // Saved before the dispatch; the unchanged response is then emitted.
            stores.ticketOrderStore.save(context, newTicketOrders)
            store?.dispatch(AppAction.LoadTicketOrders(newTicketOrders))
            return Observable.just(remoteResource)
        }
        return Observable.error(Exception("state isn't initialized"))
    }

    override fun isNewer(remoteResource: TicketOrderResource): Boolean {
        return super.isNewer(remoteResource)
    }

    override fun getLastModifiedAt(): Long {
        return super.getLastModifiedAt()
    }

    override fun getTimestamp(remoteResource: TicketOrderResource): Long {
        val resource = remoteResource as APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>
        // A missing meta or lastModifiedAt falls back to the current time, so such a response is
        // stamped as just modified.
        return resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()
    }

    override fun isExpired(): Boolean {
        return super.isExpired()
    }

    override fun requestFetch(force: Boolean) {
        super.requestFetch(force)
    }

    override fun refreshIfNeeded() {
        super.refreshIfNeeded()
    }

    override fun handleEvent(event: Action, state: AppState) {
        // Base handling runs first, then Ready and Refresh request a fetch with force set.
        super.handleEvent(event, state)
        when (event) {
            is Action.Ready, is Action.Refresh -> {
                requestFetch(true)
            }
        }
    }

    override fun fetchObservable(): Observable<APIResource<List<TicketOrderData>, List<TicketOrderableIncludedData>, APIResourceMeta>> {
        return super.fetchObservable()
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
