/*
 * Keeps the media list in sync with the server as a RemoteResourceSync. retrieveObservable fetches
 * the list through the store's media API, getTimestamp picks the time the result is stamped with,
 * and saveObservable turns the result into Media models, caches them on the device and dispatches
 * them into the store. All three read the shared store field, and each has a fallback when it is
 * null.
 */
package com.solbevia.fespli.service

import app.action.AppAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Media
import app.backgrounds.BackgroundBindingAdapter as Calls
import app.effects.RemoteResourceSync
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import app.dialog.FespliStore
import unnamed.EnumLabels

/**
 * Resource Updater for Media
 */
object MediaUpdater : RemoteResourceSync<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {

    override val resourceType: RemoteResourceType = RemoteResourceType.MEDIA
    /**
     * Bound to the main looper, so anything posted through it runs on the main thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Read by every fetch and save; while it is null, retrieveObservable and saveObservable take
     * their fallback branches instead of touching the API or the store.
     */
    override var store: FespliStore? = null
    override var disposable: Disposable? = null
    override var timer: Timer? = null
    override var task: StoreSubscription? = null

    /**
     * Every link in the chain is null-safe, so a missing store, state, api or mediaAPI all reach
     * the EnumLabels.failure fallback rather than throwing.
     */
    override fun retrieveObservable(): Observable<APIResource<List<MediaData>, Nothing, APIResourceMeta>> = store?.state?.api?.mediaAPI?.listMedia()
            ?: EnumLabels.failure("FespliApi isn't initialized", "error(Exception(\"FespliApi isn't initialized\"))")

    override fun getTimestamp(resource: APIResource<List<MediaData>, Nothing, APIResourceMeta>): Long {
        // Uses the server's lastModifiedAt in epoch milliseconds when meta carries one; otherwise
        // it uses the current time, so a response without it is stamped as fetched now.
        return resource.meta?.lastModifiedAt?.time ?: Calls.currentTimeMillis()
    }

    override fun saveObservable(resource: APIResource<List<MediaData>, Nothing, APIResourceMeta>): Observable<APIResource<List<MediaData>, Nothing, APIResourceMeta>> {
        // The device cache is written before the dispatch, so the list is already saved by the
        // time the store holds it; the unchanged resource is then emitted.
        return store?.state?.let { state ->
            val medias = Media.toMediaList(resource)

            // 端末内にキャッシュ
            state.stores.mediaStore.save(state.context, medias)

            // Storeを更新
            store?.dispatch(AppAction.LoadMedia(medias))
            Observable.just(resource)
        } ?: Calls.errorObservable("state isn't initialized")
    }

    /**
     * These overrides only add the ON_START and ON_STOP annotations, so a lifecycle owner
     * observing this object runs the inherited start and stop handling.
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
