/*
 * Syncs merch orders from the server into the device cache and the app store, with the same
 * RemoteResourceSync flow: fetch through merchOrderAPI, take the timestamp from meta, then convert
 * and save. Unlike the other updaters, this response carries an included list. Order items and
 * pickup dates are parsed from it once and handed to every order. handleEvent is also overridden
 * so that login, logout and order completion each request a forced fetch.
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
import com.solbevia.fespli.api.MerchOrderAttributes
import com.solbevia.fespli.api.MerchOrderRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.MerchOrder
import com.solbevia.fespli.model.MerchOrderItem
import com.solbevia.fespli.model.PickupDate
import app.backgrounds.BackgroundBindingAdapter as Calls
import app.effects.RemoteResourceSync
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import app.dialog.FespliStore
import unnamed.EnumLabels

/**
 * Merch Order Updater
 */
object MerchOrderUpdater : RemoteResourceSync<APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {

    override val resourceType: RemoteResourceType = RemoteResourceType.MERCH_ORDER
    /**
     * Bound to the main looper, so posted work runs on the main thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var store: FespliStore? = null
    override var disposable: Disposable? = null
    override var timer: Timer? = null
    override var task: StoreSubscription? = null

    /**
     * Any null link from store down to merchOrderAPI falls back to EnumLabels.failure instead of
     * throwing.
     */
    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> = store?.state?.api?.merchOrderAPI?.listMerchOrders()
            ?: EnumLabels.failure("FespliApi isn't initialized", "error(Exception(\"FespliApi isn't initialized\"))")

    override fun getTimestamp(resource: APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long {
        // Uses the server's lastModifiedAt in milliseconds, or the current time when meta or the
        // field is missing.
        return resource.meta?.lastModifiedAt?.time ?: Calls.currentTimeMillis()
    }

    override fun saveObservable(resource: APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        return store?.state?.let { state ->
            val included = resource.included ?: emptyList()
            val items = MerchOrderItem.parseItems(included)
            val pickups = PickupDate.createPickupDates(included)
            // Each data entry becomes one MerchOrder built with the same items and pickups lists;
            // for example, three data entries give three MerchOrder objects, each receiving every
            // item and pickup date parsed from included.
            val orders = resource.data.map {
                MerchOrder(it, items, pickups)
            }
            // The orders are written to the device cache before the dispatch, so the store only
            // ever receives orders that have already been saved.
            state.stores.merchOrderStore.save(state.context, orders)
            store?.dispatch(AppAction.LoadMerchOrders(orders))
            Observable.just(resource)
        } ?: Calls.errorObservable("state isn't initialized")
    }

    override fun handleEvent(event: Action, state: AppState) {
        // The inherited handling runs first and the forced fetch comes after it; any other action
        // gets only the inherited handling.
        super.handleEvent(event, state)
        // These events force a reload of the merch orders
        if (event is Action.Login || event is Action.Logout || event is Action.CompleteMerchOrder) {
            requestFetch(true)
        }
    }

    /**
     * These overrides only carry the lifecycle annotations, so an observing lifecycle owner
     * triggers the inherited start and stop handling.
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
