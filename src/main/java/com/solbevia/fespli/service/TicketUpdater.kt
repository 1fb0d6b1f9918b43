/*
 * Keeps the user's tickets in step with the server through the RemoteResourceSync contract. Before
 * each fetch, retrieveObservable reports the tickets recorded locally as used through
 * useTicketBundle and only then reads the current tickets through CacheWriter. saveObservable
 * converts the response with Ticket.fromResource, saves the tickets in the ticket store and
 * dispatches LoadTickets. Being an open class rather than an object, each instance has its own
 * store, timer and subscription. Ready, Refresh and Reset actions request a forced fetch.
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
import app.effects.CacheWriter
import app.effects.RemoteResourceSync
import store.StateStore.StoreSubscription as Subscription
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.UseTicketBundleParams
import com.solbevia.fespli.model.Ticket
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Timer

typealias TicketResource = APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>

open class TicketUpdater : RemoteResourceSync<TicketResource> {
    override var store: FespliStore? = null
    override var task: Subscription? = null
    override var timer: Timer? = null
    override var disposable: Disposable? = null
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.TICKET

    // Fails with an error observable when the store, its state or the api is null.
    override fun retrieveObservable(): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {
        store?.state?.run {
            api?.let { api ->
                // Locally stored tickets are reported as used before the current tickets are fetched
                val localTickets = stores.ticketStore.readUsedTickets(context)
                // With no used tickets a single Unit goes straight on to the fetch. Otherwise one
                // call carries all their ids, e.g. [3, 5], and its reply is mapped to Unit and
                // discarded. If that call errors, the fetch below never runs and the error is
                // passed on.
                val observables = if (localTickets.isEmpty()) Observable.just(Unit) else {
                    api.ticketAPI.useTicketBundle(UseTicketBundleParams(ids = localTickets.map { it.id }))
                            .map { return@map }
                }
                // CacheWriter gets the state, the api and 2, is applied to the Unit, and its
                // result is cast to the ticket resource type.
                return observables.flatMap { CacheWriter(this, api, 2).apply(it) as Observable<TicketResource> }
            }
            // Reached when the state exists but has no api.
            return Observable.error(Exception("FespliApi isn't initialized"))
        }
        return Observable.error(Exception("FespliApi isn't initialized"))
    }

    override fun saveObservable(remoteResource: TicketResource): Observable<TicketResource> {
        val resource = remoteResource as APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>
        store?.state?.run {
            // The whole response, data and included, goes to Ticket.fromResource; the result is
            // saved first, then dispatched, and the unchanged response is emitted.
            val tickets = Ticket.fromResource(resource)
            stores.ticketStore.save(context, tickets)
            store?.dispatch(AppAction.LoadTickets(tickets))
            return Observable.just(remoteResource)
        }
        return Observable.error(Exception("state isn't initialized"))
    }

    override fun isNewer(remoteResource: TicketResource): Boolean {
        return super.isNewer(remoteResource)
    }

    override fun getLastModifiedAt(): Long {
        return super.getLastModifiedAt()
    }

    override fun getTimestamp(remoteResource: TicketResource): Long {
        val resource = remoteResource as APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>
        // Falls back to the current time when meta or lastModifiedAt is absent.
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
        super.handleEvent(event, state)
        when (event) {
            is Action.Ready, Action.Refresh.INSTANCE, Action.Reset.INSTANCE -> {
                requestFetch(true)
            }
        }
    }

    override fun fetchObservable(): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {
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
