/*
 * Fetches the user's carts and stores them as Cart models. saveObservable reads the resource's
 * included list and builds merch orderables from it. It then builds cart items from those
 * orderables and the list, and pickup dates from the list. Every cart is built with those same
 * items and pickup dates. The carts are saved to cartStore and then dispatched as LoadCarts. Both
 * methods return an error Observable while store is null. Any reset, load or refresh event forces
 * a new fetch.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CartAttributes
import com.solbevia.fespli.api.CartRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.model.Cart
import com.solbevia.fespli.model.CartItem
import com.solbevia.fespli.model.MerchOrderable
import com.solbevia.fespli.model.PickupDate
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription

object CartUpdater : RemoteResourceSync<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {

    private val mainHandler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.CART
    override var store: FespliStore? = null
    override var task: StoreSubscription? = null
    override var disposable: Disposable? = null
    override var timer: Timer? = null
    override val handler: Handler
        get() = mainHandler


    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val api = store?.state?.api
                ?: return Observable.error(Exception("FespliApi isn't initialized"))

        return api.cartAPI.fetchCarts()
    }

    override fun saveObservable(resource: APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Observable<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>> {
        val appState = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        // A resource without included data still saves its carts, just with no items or pickup
        // dates.
        val included = resource.included ?: emptyList<ReservationIncludedData>()
        val merchOrderables = MerchOrderable.fromIncludedData(included)
        // Needs the merch orderables built from the same included list.
        val cartItems = CartItem.toCartItems(included, merchOrderables)
        val pickupDates = PickupDate.createPickupDates(included)
        val cartData = resource.data
                .map { Cart(data = it, cartItems = cartItems, pickupDates = pickupDates) }
        val context = appState.context
        // Saved before the dispatch, so the local copy is written first.
        appState.stores.cartStore.save(context, cartData)
        // store is read again here; if it has been cleared since, the dispatch is skipped
        // without error.
        store?.dispatch(AppAction.LoadCarts(cartData))
        return Observable.just(resource)
    }

    /**
     * Uses the server's lastModifiedAt when present, otherwise the current time.
     */
    override fun getTimestamp(resource: APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>): Long = resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()

    override fun handleEvent(event: Action, state: AppState) {
        super.handleEvent(event, state)

        // Matches any LoadEvent instance by type, not only a single instance.
        if (event is Action.ResetEvent || event is Action.LoadEvent || event is Action.RefreshEvent) {
            requestFetch(force = true)
        }
    }
}
