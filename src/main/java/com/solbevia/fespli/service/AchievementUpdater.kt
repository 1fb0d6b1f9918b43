/*
 * Keeps the server's achievement list in the local store, first sending any achievements recorded
 * offline. retrieveObservable posts each offline achievement with createAchievement and deletes
 * its local copy once that request emits. Only after all the posts have emitted does it fetch the
 * full list. saveObservable then turns that list into Achievement models and saves them to the
 * achievements store. Both methods read the shared store field and return an error Observable
 * while it is null. A reset event, or the single LoadEvent.INSTANCE, forces a new fetch.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import app.action.Action
import app.action.AppState
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.AchievementData
import com.solbevia.fespli.api.CreateAchievementParams
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.Achievement
import io.reactivex.rxjava3.core.Observable
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap

/**
 * Singleton, so every field here is shared app-wide; store stays null until assigned, and
 * until then every fetch and save returns an error instead.
 */
object AchievementUpdater : RemoteResourceSync<APIResource<List<AchievementData>, Nothing, APIResourceMeta>> {

    /**
     * Bound to the main looper when the object is first used, so anything posted through handler
     * runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.ACHIEVEMENT
    override var store: FespliStore? = null
    override var task: StoreSubscription? = null
    override var disposable: Disposable? = null
    override var timer: Timer? = null
    override val handler: Handler
        get() = mainHandler


    override fun retrieveObservable(): Observable<APIResource<List<AchievementData>, Nothing, APIResourceMeta>> {
        val state = store?.state
        val api = state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))

        val appState = store?.state ?: return Observable.error(Exception("FespliApi isn't initialized"))

        val achievementStore = appState.stores.achievements
        val achievements = achievementStore.offlineAchievements(appState.context)
        // post the locally stored achievements before fetching the list
        val posted: Observable<Unit> = if (achievements.isEmpty()) {
            // no pending achievements to post
            Observable.just(Unit)
        } else {
            val params = achievements.map { achievement ->
                val request = api.achievementAPI.createAchievement(achievementParams = CreateAchievementParams(questHashid = achievement.questHashid, code = achievement.code, lat = achievement.lat, lng = achievement.lng))
                // The local copy is removed only after the server request emits. A failed post
                // becomes Unit, so that achievement stays stored for a later sync and does not
                // fail the other posts or the fetch.
                request.map { achievementStore.remove(appState.context, achievement) }.onErrorReturn { Unit }
            }
            // zip emits one Unit only after every post has emitted once. For example, with three
            // offline achievements, the fetch waits for all three results.
            Observable.zip(params) { Unit }
        }
        // flatMap starts getAchievements only after the posts finish, so the fetched list already
        // includes achievements that were just uploaded.
        return posted.flatMap { api.achievementAPI.getAchievements() }

    }


    override fun saveObservable(resource: APIResource<List<AchievementData>, Nothing, APIResourceMeta>): Observable<APIResource<List<AchievementData>, Nothing, APIResourceMeta>> {
        val appState = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        val database = appState.context
        val data = resource.data.map { Achievement(it) }
        appState.stores.achievements.save(database, data)
        return Observable.just(resource)
    }

    /**
     * Uses the server's lastModifiedAt when meta carries one, otherwise the current time.
     */
    override fun getTimestamp(resource: APIResource<List<AchievementData>, Nothing, APIResourceMeta>): Long = resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()

    override fun handleEvent(event: Action, state: AppState) {
        super.handleEvent(event, state)

        // Any ResetEvent matches, but a load only matches when it equals LoadEvent.INSTANCE.
        if (event is Action.ResetEvent || event == Action.LoadEvent.INSTANCE) {
            requestFetch(force = true)
        }
    }

}
