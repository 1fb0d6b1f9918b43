/*
 * Keeps reservation orders in sync with the server by plugging reservation-specific steps into the
 * shared RemoteResourceSync flow. retrieveObservable fetches the order list from the reservation
 * order API. saveObservable converts and persists those orders, then pushes them, along with any
 * tasks carried in the response meta, into the app store as actions. getTimestamp supplies the
 * response's modification time, while most other members just delegate to the interface defaults.
 * handleEvent forces a new fetch whenever an app event shows that orders, reservations or payments
 * may have changed, and the store field must be set beforehand or save and retrieve return an
 * error Observable.
 */
package com.solbevia.fespli.service

import app.action.ReservationEvent
import app.action.AppAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.Action as AppEvent
import app.action.AppState
import com.stripe.android.paymentsheet.PaymentSheetResult as PaymentStatus
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ReservationOrderAttributes
import com.solbevia.fespli.api.ReservationOrderRelationships
import com.solbevia.fespli.api.TaskData
import com.solbevia.fespli.model.ReservationOrder
import app.dialog.FespliStore as AppStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import app.state.TaskItem as Task
import app.effects.RemoteResourceSync as ResourceUpdater
import java.util.Timer

/**
 * 予約
 */
internal
object ReservationOrderUpdater: ResourceUpdater<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>,
        List<ReservationIncludedData>,
        APIResourceMeta>> {
    /**
     * Handler bound to the main looper, as the base interface requires.
     */
    override val handler =
        Handler(Looper.getMainLooper())
    /**
     * Timer, store, disposable and task all start null; store must hold a value before save or
     * retrieve can succeed.
     */
    override var timer: Timer? = null
    override var store: AppStore? = null
    override var disposable: Disposable? = null
    override var task: StoreSubscription? = null

    override val resourceType: RemoteResourceType = RemoteResourceType.RESERVATION_ORDER
    override fun isExpired(): Boolean = super.isExpired()

    override fun saveObservable(resource: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // A missing state yields an error Observable instead of a throw, so the failure travels
        // down the Rx chain and nothing is saved or dispatched.
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        val reservationOrders = ReservationOrder.listFromResource(resource)
        state.stores.reservationOrderStore.save(state.context, reservationOrders)
        store?.dispatch(AppAction.LoadReservationOrders(reservationOrders))

        // This cast checks only that the value is a list; its elements are taken as TaskData
        // unchecked. With no meta, tasks or data, the result is an empty list, so
        // LoadReservationTasks is still dispatched, just with nothing in it.
        @Suppress("UNCHECKED_CAST")
        val taskDatas = resource.meta?.tasks?.data as List<TaskData>?
        val tasks = taskDatas?.map {
            Task(it)
        } ?: emptyList()
        store?.dispatch(AppAction.LoadReservationTasks(tasks))

        // The response is passed on unchanged, so later steps of the chain can still read it.
        return Observable.just(resource)
    }

    override fun isNewer(resource: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Boolean =
        super.isNewer(resource)

    override fun getLastUpdatedAt(): Long = super.getLastUpdatedAt()

    /**
     * Uses the server's lastModifiedAt in epoch milliseconds; a response without meta or a date is
     * stamped with the current time instead.
     */
    override fun getTimestamp(resource: APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long =
        resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()

    override fun requestFetch(force: Boolean) = super.requestFetch(force)

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // Covers both a null store and a null api with the same error Observable; otherwise the
        // server call is returned as is.
        val api = store?.state?.api
            ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.reservationOrderAPI.getReservationOrders()
    }

    override fun getLastModifiedAt(): Long = super.getLastModifiedAt()

    override fun refreshIfNeeded() = super.refreshIfNeeded()

    override fun fetchObservable(): Observable<APIResource<List<APIResourceData<ReservationOrderAttributes, ReservationOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> =
        super.fetchObservable()

    /**
     * Invoked on ON_START once this object is registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    override fun stop() = super.stop()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()

    override fun handleEvent(event: AppEvent, state: AppState) {
        // The default event handling runs first, then the forced fetches below.
        super.handleEvent(event, state)
        // Every trigger passes force = true to requestFetch; events not listed fall to the empty
        // branch and cause no fetch.
        when (event) {
            is AppEvent.ReservationOrderCreated, is AppEvent.ReservationsChanged -> {
                super.requestFetch(true)
            }
            // Orders made or cancelled in the app come as the reservation store's events.
            is AppEvent.Reservation -> if (event.reservation is ReservationEvent.Created || event.reservation is ReservationEvent.Canceled) {
                super.requestFetch(true)
            }
            is AppEvent.PaymentStatusChanged -> when (event.status) {
                is PaymentStatus.Completed, is PaymentStatus.Canceled, is PaymentStatus.Failed -> {
                    super.requestFetch(true)
                }
                else -> {}
            }
            else -> {}
        }
    }
}
