package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppAction
import app.action.AppState
import appstore.StoreHolder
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
import reactive.Observable
import redux.StateSaver
import remote.RemoteResource
import java.util.Date
import java.util.Timer

/**
 * Singleton updater for shop orders: the data list holds the orders, and the included list
 * supplies both their items and their shops.
 */
object ShopOrderUpdater : RemoteResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta> {
    override fun handleEvent(event: Action, state: AppState) {
        super.handleEvent(event, state)
        // Reset and load events switch this resource to loading after the base class has handled
        // them. Other events leave the loading flag as the base class set it.
        if (event is Action.ResetEvent || event is Action.LoadEvent) {
            super.setLoading(true)
        }
    }
    override val handler = Handler(Looper.getMainLooper())

    override fun fetch(): Observable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        return super.fetch()
    }

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // A missing store or API client ends in an error observable rather than a throw, so
        // subscribers see it through their error path.
        val fespliApi = store?.state?.fespliApi ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return fespliApi.shopOrderAPI.fetch()
    }

    override fun persistResource(resource: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        // A response without an included section is treated as empty, so orders are still built,
        // just without items or shops to link.
        val included = resource.included ?: listOf()
        val items = ShopOrderItem.fromIncludedData(included)
        val shops = Shop.fromReservationData(included)
        // Entries that fromApiData cannot turn into an order are dropped rather than failing the
        // whole batch.
        val orders = resource.data.mapNotNull { ShopOrder.fromApiData(it, items, shops) }
        // The same list is saved to the order store and then dispatched, so stored and in-memory
        // orders match.
        state.model.shopOrderStore.save(context, orders)
        store?.dispatch(AppAction.LoadShopOrders(orders))
        return Observable.just(resource)
    }

    override fun shouldUpdate(resource: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>) = super.shouldUpdate(resource)

    /**
     * Without a server lastModifiedAt the current time is used. A response with
     * meta.lastModifiedAt at 1000 ms yields 1000. One without it yields now.
     */
    override fun getTimestamp(resource: APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>) = resource.meta?.lastModifiedAt?.time ?: Date().time

    override fun needsRefresh() = super.needsRefresh()

    override fun getResourceType() = RemoteResourceType.SHOP_ORDER

    override fun getLastRefreshedAt() = super.getLastRefreshedAt()

    override fun getThreshold() = super.getThreshold()

    /**
     * Stays null until setStore is called. Until then, fetching and persisting both return an
     * error observable.
     */
    private var store: StoreHolder? = null

    override fun getStore() = store

    override fun setStore(store: StoreHolder?) {
        this.store = store
    }

    override fun getTask(): StateSaver? {
        return task
    }

    private var task: StateSaver? = null

    override fun setTask(task: StateSaver?) {
        this.task = task
    }

    override fun setSubscription(subscription: Disposable?) {
        listener = subscription
    }

    private var listener: Disposable? = null

    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
    }

    override fun refresh() {
        super.refresh()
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
