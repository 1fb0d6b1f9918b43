package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppAction
import app.action.AppState
import appstore.StoreHolder
import client.defaultJson
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Shop
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.serialization.encodeToString
import reactive.Observable
import redux.StateSaver
import remote.RemoteResource
import storage.writeFile
import java.util.Date
import java.util.Timer

/**
 * Singleton updater for the shop list and its banners. The response has no included section, and
 * its meta is MerchMeta.
 */
object ShopUpdater : RemoteResource<List<ShopData>, Nothing, MerchMeta> {
    override fun handleEvent(event: Action, state: AppState) {
        super.handleEvent(event, state)
    }
    override val handler = Handler(Looper.getMainLooper())

    override fun fetch(): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>> {
        return super.fetch()
    }

    override fun retrieveObservable(): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>> {
        // Without a store or API client this returns an error observable instead of throwing.
        val fespliApi = store?.state?.fespliApi ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return fespliApi.shopAPI.fetch()
    }

    override fun persistResource(resource: APIResource<List<ShopData>, Nothing, MerchMeta>): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        // Shops and banners are both derived from the same response, so they always describe one
        // snapshot.
        val shops = Shop.fromApiResponse(resource)
        val banners = Banner.fromShop(resource)
        val shopStore = state.model.shopStore
        val json = defaultJson()
        // Shops and banners go to two separate files under the shop store's path. Both writes
        // finish before the dispatch below.
        writeFile(context, shopStore.filePath("shops.json"), json.encodeToString(shops))
        writeFile(context, shopStore.filePath("shop_banners.json"), json.encodeToString(banners))
        store?.dispatch(AppAction.LoadShops(shops, banners))
        return Observable.just(resource)
    }

    override fun shouldUpdate(resource: APIResource<List<ShopData>, Nothing, MerchMeta>) = super.shouldUpdate(resource)

    /**
     * Falls back to the current time when meta or its lastModifiedAt is absent.
     */
    override fun getTimestamp(resource: APIResource<List<ShopData>, Nothing, MerchMeta>) = resource.meta?.lastModifiedAt?.time ?: Date().time

    override fun needsRefresh() = super.needsRefresh()

    override fun getResourceType() = RemoteResourceType.SHOP

    override fun getLastRefreshedAt() = super.getLastRefreshedAt()

    override fun getThreshold() = super.getThreshold()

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
