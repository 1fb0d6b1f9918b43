/*
 * Synchronises the photo catalog of photos, albums and banners. A fetch first registers any album
 * reference numbers kept in the photo store, then retrieves the photos. Saving turns the response
 * and its meta into model lists, stores them as one catalog and dispatches them into app state.
 * Album and photo change events force an extra fetch on top of the shared handling.
 */
package com.solbevia.fespli.service

import app.action.Action
import app.action.AppAction
import app.action.AppState
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.dialog.FespliStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.AlbumData
import com.solbevia.fespli.api.MyAlbumParams
import com.solbevia.fespli.api.PhotoData
import com.solbevia.fespli.api.PhotoMeta
import com.solbevia.fespli.model.Album
import com.solbevia.fespli.model.Banner
import com.solbevia.fespli.model.Photo
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import app.effects.RemoteResourceSync

object PhotoUpdater : RemoteResourceSync<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>> {
    override val resourceType: RemoteResourceType = RemoteResourceType.PHOTO

    override val handler: Handler = Handler(Looper.getMainLooper())

    override var store: FespliStore? = null

    override var timer: Timer? = null

    override var task: StoreSubscription? = null

    override var disposable: Disposable? = null

    override fun retrieveObservable(): Observable<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>> {
        val api = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        // A null anywhere along this chain counts as having no reference numbers, which takes the
        // plain retrieval path.
        val refNumbers = store?.state?.stores?.photoStore?.loadAlbumRefNumbers() ?: emptyList()
        return if (refNumbers.isEmpty()) {
            api.photoAPI.retrievePhotos()
        } else {
            // The createMyAlbum result is discarded and only orders the two calls. If it fails,
            // the photos are not retrieved and its error is passed on.
            api.photoAPI.createMyAlbum(MyAlbumParams(refNumbers)).flatMap { api.photoAPI.retrievePhotos() }
        }
    }

    override fun saveObservable(resource: APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>): Observable<APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        val photos = Photo.fromResource(resource)
        // Maps each album entry to an Album. The id string is parsed with toInt, so "7" becomes 7,
        // while a non-numeric id throws NumberFormatException out of this method instead of
        // returning an error Observable.
        val albums = resource.meta?.albums?.data?.map {
            it.let {
                Album(
                        it.id.toInt(),
                        it.attributes.albumType,
                        it.attributes.priority,
                        it.attributes.refNumber,
                        it.attributes.title,
                        it.attributes.subtitle,
                        it.attributes.description
                )
            }
        } ?: emptyList()
        val banners = resource.meta?.banners?.data?.map {
            Banner(it)
        } ?: emptyList()
        // Missing meta, album or banner data leave those lists empty, so the catalog is still
        // saved and dispatched with the photos alone.
        state.stores.photoStore.saveCatalog(context, photos, albums, banners)
        store?.dispatch(AppAction.LoadPhotos(photos, albums, banners))
        return Observable.just(resource)
    }

    override fun getTimestamp(resource: APIResource<List<PhotoData>, List<AlbumData>, PhotoMeta>): Long {
        // Falls back to the current time when meta carries no lastModifiedAt.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
    }

    override fun handleEvent(event: Action, state: AppState) {
        super.handleEvent(event, state)
        // Adding or removing an album, or a photo change, forces a refetch once the shared
        // handling has run.
        when (event) {
            is Action.AlbumAdded,
            is Action.AlbumRemoved,
            is Action.PhotosChanged -> requestFetch(force = true)
            else -> {}
        }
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
