/*
 * Keeps local user-spot rows and the user-spot API in step through the ResourceSync contract,
 * adding photo uploads to the sync. Reads come from myUserSpotDao, server changes come from
 * getUserSpots, and postEntities uploads each row's stored image before sending all rows in one
 * create request. toEntity wraps an app-state UserSpot in a stored row and inserts it. Everything
 * goes through session, and a SpotLikeChanged map event starts the inherited timer.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppState
import app.action.MapEvent
import app.backgrounds.BackgroundBindingAdapter
import app.dialog.FespliStore
import app.effects.ResourceSync
import app.effects.Schedulable
import app.effects.SelectableItem
import app.effects.UploadMapper
import app.analytics.events.BitmapUtils
import app.api.DirectUploadService
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadBlob
import entity.UserSpotEntity as MyUserSpot
import app.state.UserSpot
import store.StateStore.StoreSubscription
import com.solbevia.fespli.api.UserSpotParam
import com.solbevia.fespli.api.UserSpotParams
import com.solbevia.fespli.api.UserSpotsAPIResponse
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Syncs MyUserSpot rows between the local DAO and the user-spot API. A null session gives empty
 * lists, error observables or skipped writes.
 */
object MyUserSpotsUpdater : ResourceSync<UserSpot, UserSpotsAPIResponse, MyUserSpot> {
    override var session: FespliStore? = null

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    override val handler = Handler(Looper.getMainLooper())
    override var worker: StoreSubscription? = null
    override var timer: Timer? = null

    // Assigning a value always clears the stored one.
    override var disposable: Disposable? = null
        set(value) {
            field = null
        }
    override var updateDelay: Long = 0L
    override val resourceType = MyResourceType.USER_SPOT
    override val entities: List<MyUserSpot>
        get() = session?.state?.database?.myUserSpotDao()?.getAll() ?: emptyList()

    /**
     * Server time is passed in seconds (date.time / 1000), while getEntitiesSince gives the DAO
     * milliseconds.
     */
    override fun fetchResourcesSince(date: Date): Observable<UserSpotsAPIResponse> =
        session?.state?.api?.userSpotAPI?.getUserSpots(date.time / 1000)
            ?: BackgroundBindingAdapter.errorObservable("FespliApi isn't initialized")

    /**
     * All entities go in one createUserSpot request, each with the signed id of its stored photo
     * (direct upload first). An empty list still makes the call when the API is available.
     */
    override fun postEntities(entities: List<MyUserSpot>) : Observable<*> {
        val state = session?.state
        val api = state?.api ?: return BackgroundBindingAdapter.errorObservable<Any>("FespliApi isn't initialized")
        val params = entities.map {
            // Null when no store or no saved image is found for the row's name, which sends the
            // row without a photo.
            val bytes = state.stores?.userSpotStore?.loadUserSpotImage(state.context, it.name)?.let { BitmapUtils.toByteArray(it) }
            // Rows without bytes emit an empty string; otherwise a direct upload is created from
            // the file name, byte count and checksum, and UploadMapper turns its response into the
            // value used as the image.
            val image: Observable<String> = if (bytes == null) Observable.just("") else
                api.storageAPI.createDirectUpload(CreateDirectUploadParams(DirectUploadBlob("user_spot_image.jpg", bytes.size, DirectUploadService.checksum(bytes)), true))
                    .flatMap(UploadMapper(bytes, 1))
            // An empty image string becomes null, so a row without a photo sends null for the
            // image.
            image.map { image ->
                UserSpotParam(it.name, it.title, it.description, it.lat, it.lng, !it.isLiked, it.updatedAt, image.ifEmpty { null })
            }
        }
        // concat subscribes to the per-row observables one after another, keeping entity order and
        // running uploads in sequence; toList waits for all of them, so one failed upload errors
        // the whole post and createUserSpot is never called.
        return Observable.concat(params).toList().toObservable()
            .flatMap { api.userSpotAPI.createUserSpot(UserSpotParams(it)) }
    }

    /**
     * The cast throws ClassCastException for anything but MyUserSpot. With no session or
     * database, nothing is deleted.
     */
    override fun removeEntity(item: SelectableItem) {
        val spot = item as MyUserSpot
        session?.state?.database?.myUserSpotDao()?.let { dao ->
            dao.delete(spot)
        }
    }

    override fun getEntitiesSince(date: Date): List<MyUserSpot> =
        session?.state?.database?.myUserSpotDao()?.getUpdatedSince(date.time) ?: emptyList()

    override fun toEntity(item: Schedulable): SelectableItem? =
        when (item) {
            is UserSpot -> {
                // The new row is inserted as a side effect and returned even when no database is
                // reachable, in which case nothing is stored.
                MyUserSpot(item, !item.isActive).also {
                    session?.state?.database?.myUserSpotDao()?.insertAll(it)
                }
            }
            else -> null
        }

    override fun removeItem(item: Schedulable) {
    }

    override fun handleEvent(event: Action, state: AppState) {
        super.handleEvent(event, state)
        // The inherited handling runs first; only a like change then starts the timer.
        if (event is Action.Map && event.map is MapEvent.SpotLikeChanged) {
            startTimer()
        }
    }

    override fun resetState() {
        // Sets the delay to 10, unlike the initial 0.
        updateDelay = 10
    }

    /**
     * Both hooks delegate unchanged to the ResourceSync defaults; the annotations let a lifecycle
     * owner deliver ON_START and ON_STOP to them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()
}
