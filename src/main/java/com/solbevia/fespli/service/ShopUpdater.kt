/*
 * Keeps the shop list and its banners in step with the remote API, delegating most of the sync
 * cycle to the RemoteResourceSync defaults. retrieveObservable fetches from shopAPI.
 * saveObservable derives shops and banners from one response, writes each as JSON to a file, then
 * dispatches LoadShops. Both steps return an error Observable while store or its state is unset.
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
import serialization.appJson as defaultJson
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.serialization.encodeToString
import io.reactivex.rxjava3.core.Observable
import store.StateStore.StoreSubscription
import app.effects.RemoteResourceSync
import util.ViewUtils
import java.util.Date
import java.util.Timer

object ShopUpdater : RemoteResourceSync<APIResource<List<ShopData>, Nothing, MerchMeta>> {
    /**
     * Adds nothing beyond the default handling, so no event here triggers a fetch of its own.
     */
    override fun handleEvent(event: Action, state: AppState) {
        super.handleEvent(event, state)
    }
    override val handler = Handler(Looper.getMainLooper())

    override fun fetchObservable(): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>> {
        return super.fetchObservable()
    }

    override fun retrieveObservable(): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>> {
        val fespliApi = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return fespliApi.shopAPI.fetch()
    }

    override fun saveObservable(resource: APIResource<List<ShopData>, Nothing, MerchMeta>): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        // Shops and banners are both derived from the same response, so the two files always
        // describe one fetch.
        val shops = Shop.fromApiResponse(resource)
        val banners = Banner.fromShop(resource)
        val shopStore = state.stores.shopStore
        // One encoder serves both files, and each file name goes through shopStore.prefixedName
        // rather than being used as given.
        val json = defaultJson()
        ViewUtils.writeFile(context, shopStore.prefixedName("shops.json"), json.encodeToString(shops))
        ViewUtils.writeFile(context, shopStore.prefixedName("shop_banners.json"), json.encodeToString(banners))
        // Dispatch comes only after both files are written, and the resource is returned
        // unchanged.
        store?.dispatch(AppAction.LoadShops(shops, banners))
        return Observable.just(resource)
    }

    override fun isNewer(resource: APIResource<List<ShopData>, Nothing, MerchMeta>) = super.isNewer(resource)

    /**
     * Falls back to the current time in milliseconds when meta or its lastModifiedAt is missing.
     */
    override fun getTimestamp(resource: APIResource<List<ShopData>, Nothing, MerchMeta>) = resource.meta?.lastModifiedAt?.time ?: Date().time

    override fun isExpired() = super.isExpired()

    override val resourceType = RemoteResourceType.SHOP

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

    /**
     * The annotations run onAppStart and onAppStop on the ON_START and ON_STOP events of a
     * Lifecycle this object observes; both only delegate to the defaults.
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
