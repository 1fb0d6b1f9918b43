/*
 * Fetches the "android" color set from the server. The whole resource is wrapped in a Colors
 * model, saved to colorStore, and dispatched as LoadColors. The save comes before the dispatch.
 * Both methods read the shared store field and return an error Observable while it is null, so
 * store must be assigned before any sync. The timestamp comes from the server's lastModifiedAt
 * when available.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import app.action.AppAction
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Colors
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription

object ColorUpdater : RemoteResourceSync<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {

    /**
     * Created on the main looper when the object is first used, and returned by the handler
     * property.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.COLOR

    override var store: FespliStore? = null

    override var task: StoreSubscription? = null

    override var disposable: Disposable? = null

    override var timer: Timer? = null
    override val handler: Handler
        get() = mainHandler


    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        val api = store?.state?.api
                ?: return Observable.error(Exception("FespliApi isn't initialized"))

        return api.appAPI.fetchColors(name = "android")
    }

    override fun saveObservable(resource: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>): Observable<APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>> {
        val appState = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        val context = appState.context
        // Colors is built from the full resource, including its meta, not just the data list.
        val colors = Colors(resource)
        appState.stores.colorStore.save(context, colors)
        // If store has been cleared since the check above, this dispatch is skipped without error,
        // even though the colors were already saved.
        store?.dispatch(AppAction.LoadColors(colors))

        return Observable.just(resource)
    }

    /**
     * Falls back to the current time when meta or lastModifiedAt is missing.
     */
    override fun getTimestamp(resource: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>): Long = resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()
}
