/*
 * Keeps the timetable in step with the server through the RemoteResourceSync contract.
 * retrieveObservable reads it from the timetable API. saveObservable parses the response, together
 * with the ids of liked slots from the local database, into lineups and sheets, then passes them
 * through TimetableEmitter and TimetableBuilder. For each built pair it writes the meta's banners
 * to the timetable store's file and dispatches LoadTimetable, and it dispatches
 * RetrievedRemoteResource on completion. loadTimetable builds the same kind of pair without going
 * through the save path. Unlike the ticket updaters, handleEvent adds no forced fetch.
 */
package com.solbevia.fespli.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppState
import app.callback2.TimetableEmitter
import app.action.AppAction
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import app.effects.TimetableBuilder
import app.state.LineupFilter
import app.state.LineupState
import com.solbevia.fespli.model.Banner
import kotlinx.serialization.encodeToString
import serialization.appJson
import util.ViewUtils
import app.state.LineupValue
import app.state.Timetable
import store.StateStore.StoreSubscription as Subscription
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.TimetableData
import com.solbevia.fespli.api.TimetableIncludedData
import com.solbevia.fespli.api.TimetableMeta
import com.solbevia.fespli.model.LineupSectionedBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import java.util.Timer

typealias TimetableResource = APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>

object TimetableUpdater : RemoteResourceSync<TimetableResource> {
    override var store: FespliStore? = null
    override var task: Subscription? = null
    override var timer: Timer? = null
    override val handler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.TIMETABLE
    override var disposable: Disposable? = null

    override fun retrieveObservable(): Observable<APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>> {
        // Each link is a safe call, so a null state, api or timetableAPI leads to the error below.
        store?.state?.api?.timetableAPI?.getTimetable()?.let {
            return it
        }
        return Observable.error(Exception("FespliApi isn't initialized"))
    }

    override fun saveObservable(remoteResource: TimetableResource): Observable<TimetableResource> {
        val resource = remoteResource as APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>
        store?.state?.run {
            // parseTimetable returns a pair that is destructured into lineups and sheets, which
            // seed the emitter.
            return Timetable.Companion().parseTimetable(resource, getFavoriteIds(this), context).let { (lineups, sheets) ->
                Observable.create(TimetableEmitter(this, lineups, sheets))
                        .flatMap(TimetableBuilder(this, tenant.lineupSectionedBy, context))
                        .flatMap { (lineup, timetable) ->
                            // The meta's banners (none when absent) are written to the timetable
                            // store's file, then the new lineup and timetable are dispatched.
                            val banners = resource.meta?.banners?.data?.map { Banner(it) } ?: emptyList()
                            ViewUtils.writeFile(context, stores.timetableStore.fileName(), appJson().encodeToString(banners))
                            // Each load builds its LineupState with a new LineupFilter rather than
                            // the one in the current state.
                            store?.dispatch(AppAction.LoadTimetable(LineupState(context, lineup.master, lineup.lineups, lineup.filterSections, LineupFilter()), timetable, banners))
                            // Every built pair emits the original response once more downstream.
                            Observable.just(resource)
                        }
                        .doOnComplete { store?.dispatch(AppAction.RetrievedRemoteResource(resourceType)) }
            }
        }
        return Observable.error(Exception("state isn't initialized"))
    }

    override fun isNewer(remoteResource: TimetableResource): Boolean {
        return super.isNewer(remoteResource)
    }

    override fun getLastModifiedAt(): Long {
        return super.getLastModifiedAt()
    }

    override fun getTimestamp(remoteResource: TimetableResource): Long {
        val resource = remoteResource as APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>
        // Missing meta or lastModifiedAt gives the current time.
        return resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()
    }

    override fun fetchObservable(): Observable<APIResource<List<TimetableData>, List<TimetableIncludedData>, TimetableMeta>> {
        return super.fetchObservable()
    }

    private fun getFavoriteIds(state: AppState) = state.run {
        // Keeps only rows with isLiked set, e.g. rows 4 (liked) and 9 (not) give [4]; a null
        // database or dao gives an empty list.
        database?.timetableDao()?.getAllTimetables()?.filter { it.isLiked }?.map { it.id } ?: emptyList()
    }

    /** The liked slots' ids, as the my-timetables upload sends them (TimetableUpdateHandler). */
    fun collectMyTimetables(state: AppState): List<Int> = getFavoriteIds(state)

    // Wraps TimetableBuilder, using its (state, context, sectionedBy) argument order, as the
    // source of an ObservableCreate. It never calls retrieveObservable or saveObservable, so
    // nothing is saved or dispatched here, and state and context may be null.
    fun loadTimetable(state: AppState?, sectionedBy: LineupSectionedBy, context: Context?): Observable<kotlin.Pair<LineupValue, Timetable>> {
        return ObservableCreate(TimetableBuilder(state, context, sectionedBy))
    }

    override fun isExpired(): Boolean {
        return super.isExpired()
    }

    override fun requestFetch(force: Boolean) {
        super.requestFetch(force)

    }

    override fun refreshIfNeeded() {
        super.refreshIfNeeded()
    }

    override fun handleEvent(event: Action, state: AppState) {
        // Only the base handling runs, so no action here forces a fetch.
        super.handleEvent(event, state)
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
