/*
 * Keeps the spot map in sync with the server for the MAP resource type, and offers a helper that
 * marks spots as liked. retrieveObservable fetches from the map API, saveObservable builds
 * MapStateData from the response and saves it right away, and the LoadMap dispatch waits until the
 * returned observable is subscribed. getTimestamp reads the modification time from the MapMeta.
 * setSpotFlags does not use the store; it changes the isLiked field of the given spots in place.
 * The other hooks need the store property to be assigned first.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.backgrounds.BackgroundBindingAdapter
import app.action.AppAction
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.MapMeta
import com.solbevia.fespli.api.SpotAttributes
import com.solbevia.fespli.api.SpotIncludedData
import com.solbevia.fespli.api.SpotRelationships
import com.solbevia.fespli.model.Spot
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import entity.MySpot
import app.state.MapStateData
import store.StateStore.StoreSubscription

object MapUpdater: RemoteResourceSync<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>> {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Backing field for the store property; every sync hook null-checks it before use.
     */
    private var client: FespliStore? = null
    override var task: StoreSubscription? = null
    override var timer: Timer? = null
    override val resourceType = RemoteResourceType.MAP
    override var disposable: Disposable? = null

    override val handler: android.os.Handler
        get() = mainHandler

    override fun retrieveObservable(): Observable<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>> {
        // If the client, state or api is missing, the failure observable from unnamed.EnumLabels
        // is returned and no request is made.
        return client?.state?.api
            ?.let { api ->
                api.mapAPI.fetchMap()
            }
        ?: unnamed.EnumLabels.failure<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>>(
            "FespliApi isn't initialized",
            "error(Exception(\"FespliApi isn't initialized\"))"
        )
    }

    override fun saveObservable(
            resource: APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>
    ): Observable<APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>> {
        // With no state attached nothing is built or saved; an error observable is returned.
        val state = client?.state ?:
        kotlin.run {
            return BackgroundBindingAdapter.errorObservable("state isn't initialized")
        }
        val context = state.context
        val newMapData = MapStateData.Companion.fromResponse(resource)
        // The save runs eagerly when saveObservable is called, before anyone subscribes.
        state.stores.mapStore.save(context, newMapData)
        // the emitter publishes the new map data and completes
        return Observable.create { emitter ->
            client?.dispatch(AppAction.LoadMap(newMapData))
            emitter.onNext(resource)
            emitter.onComplete()
        }
    }


    override fun getTimestamp(
        resource: APIResource<List<APIResourceData<SpotAttributes, SpotRelationships>>, List<SpotIncludedData>, MapMeta>
    ): Long {
        // Uses the current time when MapMeta or its lastModifiedAt is absent.
        val timestamp = resource.meta?.lastModifiedAt?.time ?:
        BackgroundBindingAdapter.now()
        return timestamp
    }

    override var store: FespliStore?
        get() = client
        set(store) {
            client = store
        }

    // clears the flag on spots matching the first list, then sets it on spots matching the second
    fun setSpotFlags(
            spots: List<Spot>,
            checkedSpots: List<MySpot>,
            likedSpots: List<MySpot>
    ) {
        // Each pass filters the whole spots list, so every spot with a matching id is changed,
        // including duplicates; empty lists change nothing.
        checkedSpots.forEach { mySpot ->
            spots.filter { return@filter it.id == mySpot.id }.forEach { spot ->
                spot.isLiked = false
            }
        }
        // Runs after the clearing pass, so a spot found in both lists ends up liked: id 5 in both
        // lists is set to false and then to true.
        likedSpots.forEach { mySpot ->
            spots.filter { return@filter it.id == mySpot.id }.forEach { spot ->
                spot.isLiked = true
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() {
        super.onAppStart()
    }

    /**
     * The ON_STOP hook when this object observes a lifecycle; it only defers to
     * RemoteResourceSync.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() {
        super.onAppStop()
    }
}
