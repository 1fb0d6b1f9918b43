/*
 * Syncs the merch list from the server and derives three views from one response: merch items,
 * banners and categories. The three are bundled into a single MerchState, which is cached on the
 * device and dispatched to the store as one LoadMerches action. Fetching, timestamping and the
 * null-store fallbacks follow the same pattern as the other RemoteResourceSync updaters.
 */
package com.solbevia.fespli.service

import app.action.AppAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.MerchCategory
import com.solbevia.fespli.model.MerchItem
import app.backgrounds.BackgroundBindingAdapter as Calls
import app.effects.RemoteResourceSync
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import app.state.MerchState
import app.dialog.FespliStore
import unnamed.EnumLabels

/**
 * Resource Updater for Merches
 */
object MerchesUpdater : RemoteResourceSync<APIResource<List<MerchData>, Nothing, MerchMeta>> {

    override val resourceType: RemoteResourceType = RemoteResourceType.MERCH
    override val handler: Handler = Handler(Looper.getMainLooper())
    override var store: FespliStore? = null
    override var disposable: Disposable? = null
    override var timer: Timer? = null
    override var task: StoreSubscription? = null

    /**
     * A null store, state, api or merchAPI leads to the EnumLabels.failure fallback rather than an
     * exception.
     */
    override fun retrieveObservable(): Observable<APIResource<List<MerchData>, Nothing, MerchMeta>> = store?.state?.api?.merchAPI?.listMerches()
            ?: EnumLabels.failure("FespliApi isn't initialized", "error(Exception(\"FespliApi isn't initialized\"))")

    override fun getTimestamp(resource: APIResource<List<MerchData>, Nothing, MerchMeta>): Long {
        // Takes lastModifiedAt from MerchMeta when present, or the current time when meta or the
        // field is missing.
        return resource.meta?.lastModifiedAt?.time ?: Calls.currentTimeMillis()
    }

    override fun saveObservable(resource: APIResource<List<MerchData>, Nothing, MerchMeta>): Observable<APIResource<List<MerchData>, Nothing, MerchMeta>> {
        return store?.state?.let { state ->
            val items = MerchItem.parseItems(resource)
            val banners = Banner.fromMerch(resource)
            val categories = MerchCategory.parseCategories(resource)

            // Bundling them means the cache and the store always receive items, banners and
            // categories from the same response together.
            val merchState = MerchState(items, banners, categories)

            // 端末内にキャッシュ
            state.stores.merchesStore.save(state.context, merchState)

            // Storeを更新
            store?.dispatch(AppAction.LoadMerches(merchState))
            // Emits the unchanged resource after caching and dispatch, so downstream subscribers
            // still see the raw API result.
            Observable.just(resource)
        } ?: Calls.errorObservable("state isn't initialized")
    }

    /**
     * These overrides only add the ON_START and ON_STOP annotations that run the inherited
     * lifecycle handling.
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
