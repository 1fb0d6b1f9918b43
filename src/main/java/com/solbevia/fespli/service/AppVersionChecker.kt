/*
 * Fetches the server's app record named "android" for RemoteResourceSync. Nothing is stored:
 * saveObservable just re-emits the resource it is given, and the timestamp comes from the
 * resource's meta. Fetching needs the shared store and its api. Without them, retrieveObservable
 * returns an error Observable instead.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import app.api.ApiClient2
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.AppAttributes
import com.solbevia.fespli.api.Nothing
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription

object AppVersionChecker : RemoteResourceSync<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {

    private val mainHandler = Handler(Looper.getMainLooper())
    override var task: StoreSubscription? = null
    override var store: FespliStore? = null
    override val resourceType: RemoteResourceType = RemoteResourceType.APP
    override var disposable: Disposable? = null
    override var timer: Timer? = null
    override val handler: Handler
        get() = mainHandler


    override fun retrieveObservable(): Observable<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> {
        val api: ApiClient2? = store?.state?.api
        // The map returns each element unchanged. If store, state or api is null, the whole
        // safe-call chain is null and the run block supplies the error.
        return api?.appAPI?.fetchApp(name = "android")?.map {
            return@map it
        } ?: run {
            Observable.error(Exception("FespliApi isn't initialized"))
        }
    }

    /**
     * The app record is passed on as is, with nothing written locally and no action dispatched.
     */
    override fun saveObservable(resource: APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>): Observable<APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>> = Observable.just(resource)


    /**
     * Falls back to the current time when meta or lastModifiedAt is absent.
     */
    override fun getTimestamp(resource: APIResource<APIResourceData<AppAttributes, Nothing>, Nothing, APIResourceMeta>): Long = resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()
}
