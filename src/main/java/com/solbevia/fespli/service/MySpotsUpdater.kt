/*
 * Keeps local MySpot rows and the my-spot API in step through the ResourceSync contract. The
 * entities property and getEntitiesSince read the DAO, fetchResourcesSince pulls server changes,
 * postEntities pushes local rows, and toEntity turns app-model spots into stored rows. Each path
 * reaches the database or API through session, so session must be assigned before any work
 * happens. A SpotLikeChanged map event starts the inherited timer, and the lifecycle hooks hand
 * start and stop to the inherited implementations.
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
import entity.MySpot
import app.model.MySpot as MySpotSource
import store.StateStore.StoreSubscription
import com.solbevia.fespli.api.MySpotAttributes
import com.solbevia.fespli.api.MySpotParams
import com.solbevia.fespli.api.MySpotsAPIResponse
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import unnamed.EnumLabels

/**
 * Syncs MySpot rows between the local DAO and the my-spot API. Every access goes through session,
 * so a null session leads to empty lists, error observables or skipped writes.
 */
object MySpotsUpdater : ResourceSync<MySpotSource, MySpotsAPIResponse, MySpot> {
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
    override val resourceType = MyResourceType.SPOT
    override val entities: List<MySpot>
        get() = session?.state?.database?.mySpotDao()?.getAll() ?: emptyList()

    /**
     * The API takes seconds: date.time / 1000 drops the milliseconds, so 5_500 ms becomes 5.
     */
    override fun fetchResourcesSince(date: Date): Observable<MySpotsAPIResponse> =
        session?.state?.api?.mySpotAPI?.listMySpots(date.time / 1000)
            ?: BackgroundBindingAdapter.errorObservable("FespliApi isn't initialized")

    /**
     * All rows go in one updateMySpots request, each sending its id, negated isLiked and
     * updatedAt; with no API, a failure observable is returned and no request is made.
     */
    override fun postEntities(entities: List<MySpot>): Observable<*> {
        return session?.state?.api?.mySpotAPI?.updateMySpots(
            MySpotParams(entities.map {
                MySpotAttributes(it.id, !it.isLiked, it.updatedAt)
            }))
            ?: EnumLabels.failure<Any>("FespliApi isn't initialized", "error(Exception(\"FespliApi isn't initialized\"))")
    }

    /**
     * The cast throws ClassCastException for anything but MySpot. With no session or database,
     * nothing is deleted.
     */
    override fun removeEntity(item: SelectableItem) {
        val spot = item as MySpot
        session?.state?.database?.mySpotDao()?.let { dao ->
            dao.deleteAll(spot)
        }
    }

    /**
     * Unlike fetchResourcesSince, the DAO query gets milliseconds, not seconds.
     */
    override fun getEntitiesSince(date: Date): List<MySpot> =
        session?.state?.database?.mySpotDao()?.getUpdatedSince(date.time) ?: emptyList()

    override fun toEntity(item: Schedulable): SelectableItem? =
        when (item) {
            is MySpotSource -> {
                // The new row is inserted as a side effect and returned even when no database is
                // reachable, in which case nothing is stored.
                MySpot(item.spotId, !item.isActive, Date(), item.getDate()).also {
                    session?.state?.database?.mySpotDao()?.insertAll(it)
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
