/*
 * Keeps the shop order list in step with the remote API through the RemoteResourceSync defaults,
 * which most members here only delegate to. retrieveObservable pulls the raw response from
 * shopOrderAPI. saveObservable turns its data and included records into ShopOrder models, stores
 * them and dispatches them. store, task, disposable and timer hold the state those defaults work
 * with, and store must be set before any fetch can succeed.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.dialog.FespliStore as StoreHolder
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderAttributes
import com.solbevia.fespli.api.ShopOrderRelationships
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopOrder
import com.solbevia.fespli.model.ShopOrderItem
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import store.StateStore.StoreSubscription
import app.effects.RemoteResourceSync
import java.util.Date
import java.util.Timer

object ShopOrderUpdater : RemoteResourceSync<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    override fun handleEvent(event: Action, state: AppState) {
        super.handleEvent(event, state)
        // After the default handling, only reset and load events go on to request a fetch with
        // force set to true.
        if (event is Action.ResetEvent || event is Action.LoadEvent) {
            super.requestFetch(true)
        }
    }
    override val handler = Handler(Looper.getMainLooper())

    override fun fetchObservable(): Observable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        return super.fetchObservable()
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // If store, its state or its api is null, the result is an error Observable with this
        // message and no request is made.
        val fespliApi = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return fespliApi.shopOrderAPI.fetch()
    }

    override fun saveObservable(resource: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        // A missing included list becomes empty, so items and shops come out empty while orders
        // are still built from data.
        val included = resource.included ?: listOf()
        val items = ShopOrderItem.fromIncludedData(included)
        val shops = Shop.fromReservationData(included)
        // mapNotNull drops each entry fromApiData returns null for; with three data entries of
        // which one maps to null, two orders are saved and dispatched.
        val orders = resource.data.mapNotNull { ShopOrder.fromApiData(it, items, shops) }
        state.stores.shopOrderStore.save(context, orders)
        store?.dispatch(AppAction.LoadShopOrders(orders))
        return Observable.just(resource)
    }

    override fun isNewer(resource: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>) = super.isNewer(resource)

    /**
     * Uses meta.lastModifiedAt in milliseconds, and falls back to the current time when meta or
     * that field is absent.
     */
    override fun getTimestamp(resource: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>) = resource.meta?.lastModifiedAt?.time ?: Date().time

    override fun isExpired() = super.isExpired()

    override val resourceType = RemoteResourceType.SHOP_ORDER

    override fun getLastUpdatedAt() = super.getLastUpdatedAt()

    override fun getLastModifiedAt() = super.getLastModifiedAt()

    override var store: StoreHolder? = null

    override var task: StoreSubscription? = null

    override var disposable: Disposable? = null

    override fun requestFetch(force: Boolean) {
        super.requestFetch(force)
    }

    override fun refreshIfNeeded() {
        super.refreshIfNeeded()
    }

    override var timer: Timer? = null

    override fun stop() {
        super.stop()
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
