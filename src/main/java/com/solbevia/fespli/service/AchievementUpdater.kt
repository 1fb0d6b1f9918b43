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
import helpers.ResourceDefaults
import ij.g
import java.util.Timer
import rx.disposables.b_2
import store.ClickListener
import tj.n_2
import tj.p_2

/**
 * Singleton, so every field here is shared app-wide; stateHolder stays null until assigned, and
 * until then every fetch and save returns an error instead.
 */
object AchievementUpdater : RemoteResourceSync<APIResource<List<AchievementData>, Nothing, APIResourceMeta>> {

    /**
     * Bound to the main looper, so anything posted through handler runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.ACHIEVEMENT
    override var stateHolder: FespliStore? = null
    override var task: ClickListener? = null
    override var subscription: b_2? = null
    override var timer: Timer? = null
    override val handler: Handler
        get() = mainHandler


    override fun retrieveObservable2(): g<APIResource<List<AchievementData>, Nothing, APIResourceMeta>> {
        val state = stateHolder?.state
        val api = state?.api ?: return g.l(Exception("FespliApi isn't initialized"))

        // State is read a second time here; a missing state and a missing api both give the same
        // message.
        val appState = stateHolder?.state ?: return g.l(Exception("FespliApi isn't initialized"))

        val achievementStore = appState.stores.achievements
        val achievements = achievementStore.load(appState.context)
        // post the locally stored achievements before fetching the list
        val posted: g<Unit> = if (achievements.isEmpty()) {
            // no pending achievements to post
            g.n(Unit)
        } else {
            val params = achievements.map { achievement ->
                val request = api.achievementApi.createAchievement(achieve = CreateAchievementParams(questHashid = achievement.questHashid, code = achievement.code, lat = achievement.lat, lng = achievement.lng))
                // Each stored achievement gets its own request, and the lambda removes exactly
                // that entry from the local store.
                p_2(n_2(request) { achievementStore.remove(appState.context, achievement) }) { Unit }
            }
            g.u(params) { Unit }
        }
        return posted.m { api.fetchAchievements() }

    }


    override fun saveResource(resource: APIResource<List<AchievementData>, Nothing, APIResourceMeta>): g<APIResource<List<AchievementData>, Nothing, APIResourceMeta>> {
        val appState = stateHolder?.state ?: return g.l(Exception("state isn't initialized"))

        val database = appState.context
        val data = resource.data.map { Achievement(it) }
        appState.stores.achievements.save(database, data)
        return g.n(resource)
    }

    /**
     * Uses the server's lastModifiedAt in epoch milliseconds, falling back to the default when
     * meta or the date is null.
     */
    override fun getThreshold(resource: APIResource<List<AchievementData>, Nothing, APIResourceMeta>): Long = resource.meta?.lastModifiedAt?.time ?: ResourceDefaults.defaultLastModifiedTime()

    override fun handleEvent2(event: Action, state: AppState) {
        super.handleEvent2(event, state)

        // ResetEvent is matched by type and LoadEvent by equality; the base handling runs first.
        if (event is Action.ResetEvent || event == Action.LoadEvent) {
            requestFetch(immediate = true)
        }
    }

}
