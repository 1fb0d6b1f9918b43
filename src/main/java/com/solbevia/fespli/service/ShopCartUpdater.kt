/*
 * Keeps the user's shop carts in sync with the server. retrieveObservable fetches the carts from
 * the shop cart API. saveObservable rebuilds them from the response: it derives orderables, cart
 * items and shops from the included data, assembles each cart from its data entry, stores the
 * result and dispatches it to the app store. getTimestamp gives the base logic the response's
 * modification time, and most other members delegate to the RemoteResourceSync defaults.
 * handleEvent forces a fetch on sign-in and sign-out only, and the store field must be set or save
 * and retrieve return an error Observable.
 */
package com.solbevia.fespli.service

import app.action.AppAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopCartAttributes
import com.solbevia.fespli.api.ShopCartRelationships
import com.solbevia.fespli.model.Shop
import com.solbevia.fespli.model.ShopCart
import com.solbevia.fespli.model.ShopCartItem
import com.solbevia.fespli.model.ShopOrderable
import app.dialog.FespliStore as AppStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import app.effects.RemoteResourceSync as ResourceUpdater
import java.util.Timer

/**
 * カート
 */
internal
object ShopCartUpdater:
    ResourceUpdater<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
    /**
     * Handler bound to the main looper, as the base interface requires.
     */
    override val handler =
        Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.SHOP_CART
    /**
     * These fields all start null; store must hold a value before save or retrieve can succeed.
     */
    override var timer: Timer? = null
    override var store: AppStore? = null
    override var disposable: Disposable? = null
    override var task: StoreSubscription? = null

    override fun saveObservable(resource: APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // A missing state yields an error Observable, so nothing is saved or dispatched.
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        // A missing included list is treated as empty at each use. Orderables are built first
        // because item creation takes them as input.
        val orderables = ShopOrderable.fromReservationIncluded(resource.included ?: emptyList())
        val items = ShopCartItem.fromIncludedData(resource.included ?: emptyList(), orderables)
        val shops = Shop.fromReservationData(resource.included ?: emptyList())
        // create may return null for an entry, and mapNotNull drops those carts, so the saved list
        // can be shorter than resource.data.
        val shopCarts = resource.data.mapNotNull {
            ShopCart.create(it, items, shops)
        }
        state.stores.shopCartStore.save(state.context, shopCarts)
        store?.dispatch(AppAction.LoadShopCarts(shopCarts))

        // The response is passed on unchanged for the rest of the chain.
        return Observable.just(resource)
    }

    override fun isNewer(resource: APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Boolean =
        super.isNewer(resource)

    override fun getLastUpdatedAt(): Long = super.getLastUpdatedAt()

    /**
     * Server lastModifiedAt in epoch milliseconds, or the current time when the response carries
     * none.
     */
    override fun getTimestamp(resource: APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long =
        resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()

    override fun requestFetch(force: Boolean) = super.requestFetch(force)

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        // A null store or api returns an error Observable; otherwise the server call is returned
        // as is.
        val api = store?.state?.api
            ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return api.shopCartAPI.getShopCarts()
    }

    override fun getLastModifiedAt(): Long = super.getLastModifiedAt()

    override fun refreshIfNeeded() = super.refreshIfNeeded()

    override fun fetchObservable(): Observable<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> =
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
        // The default event handling runs before the forced fetch.
        super.handleEvent(event, state)
        // Both sign-in and sign-out are matched by type and force a fetch; any other event leaves
        // the carts untouched.
        when (event) {
            is AppEvent.SignedIn, is AppEvent.SignedOut -> {
                super.requestFetch(true)
            }
            else -> {}
        }
    }
}
