/*
 * Keeps the user's rewards in sync with the server, first claiming a reward for each rally that
 * has just been completed. retrieveObservable works out from the cached, offline and claimed
 * achievements which rallies have every quest achieved and no reward of their type yet. It creates
 * a reward for each of those rallies, and only then downloads the full reward list. saveObservable
 * turns that list into Reward models, stores them and dispatches them to the app store.
 * handleEvent forces a new fetch on sign-in, sign-out, rally or quest updates and achievement
 * refreshes, and the store field must be set or save and retrieve return an error Observable.
 */
package com.solbevia.fespli.service

import app.action.AppAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.Action as AppEvent
import app.action.AppState
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateRewardParams
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.RewardData
import com.solbevia.fespli.model.QuestStatus
import com.solbevia.fespli.model.Reward
import app.dialog.FespliStore as AppStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import app.effects.RemoteResourceSync as ResourceUpdater
import java.util.Timer

internal
object RewardUpdater : ResourceUpdater<APIResource<List<RewardData>, Nothing, APIResourceMeta>> {
    override val handler =
        Handler(Looper.getMainLooper())
    override val resourceType: RemoteResourceType = RemoteResourceType.REWARD
    override var timer: Timer? = null
    override var store: AppStore? = null
    override var disposable: Disposable? = null
    override var task: StoreSubscription? = null

    override fun isExpired(): Boolean = super.isExpired()

    override fun saveObservable(resource: APIResource<List<RewardData>, Nothing, APIResourceMeta>): Observable<APIResource<List<RewardData>, Nothing, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))

        // An empty data list is still saved and dispatched, as an empty reward list.
        val rewards = resource.data
        val models = rewards.map {
            Reward(it)
        }
        state.stores.rewardStore.save(state.context, models)
        store?.dispatch(AppAction.LoadRewards(models))
        return Observable.just(resource)
    }

    override fun isNewer(resource: APIResource<List<RewardData>, Nothing, APIResourceMeta>): Boolean =
        super.isNewer(resource)

    override fun getLastUpdatedAt(): Long = super.getLastUpdatedAt()

    /**
     * Server lastModifiedAt in epoch milliseconds, or the current time when the response carries
     * none.
     */
    override fun getTimestamp(resource: APIResource<List<RewardData>, Nothing, APIResourceMeta>): Long =
        resource.meta?.lastModifiedAt?.time ?: System.currentTimeMillis()

    override fun requestFetch(force: Boolean) = super.requestFetch(force)

    override fun retrieveObservable(): Observable<APIResource<List<RewardData>, Nothing, APIResourceMeta>> {
        // State and api are checked separately, but both failures return the same error
        // Observable.
        val state = store?.state
            ?: return Observable.error(Exception("FespliApi isn't initialized"))
        val api = state.api
            ?: return Observable.error(Exception("FespliApi isn't initialized"))
        val context = state.context

        // Three achievement sources, read once here and passed to every quest's status check.
        val cachedAchievements = state.stores.achievements.achievements(context)
        val pendingAchievements = state.stores.achievements.offlineAchievements(context)
        val syncedAchievements = state.stores.achievements.claimed(context)

        // Rallies whose quests are all achieved and that have no reward yet get one created
        val rallies =
            state.rally.rallies.filter {
                // all returns true for a rally with no quests, so such a rally counts as
                // completed.
                it.quests.all {
                    val questStatus =
                        it.resolveStatus(
                            cachedAchievements,
                            pendingAchievements,
                            syncedAchievements
                        )
                    questStatus == QuestStatus.ACHIEVED
                }
            }
        // A rally counts as rewarded when any existing reward has its reward type id. For example,
        // with rallies A and B complete and a reward matching only A's type, createReward runs for
        // B alone.
        val unrewardedRallies =
            rallies
                .filter { rally ->
                    !state.rewards.any {
                        rally.rewardType.id == it.rewardTypeId
                    }
                }

        // Both branches emit Unit, so the chain moves on to fetchAll whether or not rewards were
        // created.
        return if (unrewardedRallies.isEmpty()) {
            Observable.just(Unit)
        } else {
            // zip emits only once every createReward call has emitted; if any call errors, the
            // whole chain errors and fetchAll is never reached.
            Observable.zip(
                unrewardedRallies.map {
                    api.rewardAPI.createReward(
                        CreateRewardParams(it.id)
                    )
                },
                { Unit }
            )
        }.flatMap {
            Observable.just(Unit)
        }.flatMap {
            // The result of fetchAll, not the createReward responses, is what the base flow
            // receives as the resource.
            api.rewardAPI.fetchAll()
        }
    }

    override fun getLastModifiedAt(): Long = super.getLastModifiedAt()

    override fun refreshIfNeeded() = super.refreshIfNeeded()

    override fun fetchObservable(): Observable<APIResource<List<RewardData>, Nothing, APIResourceMeta>> =
        super.fetchObservable()

    /**
     * Invoked on ON_START once this object is registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onAppStart() = super.onAppStart()

    override fun stop() = super.stop()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onAppStop() = super.onAppStop()

    override fun handleEvent(event: AppEvent, state: AppState) {
        super.handleEvent(event, state)
        // SignedOut is matched by equality against its single INSTANCE, the other events by type.
        when (event) {
            is AppEvent.SignedIn, AppEvent.SignedOut.INSTANCE,
            is AppEvent.RallyUpdated, is AppEvent.QuestUpdated -> {
                super.requestFetch(true)
            }
            is AppEvent.ResourceUpdated -> when (event.resourceType) {
                RemoteResourceType.ACHIEVEMENT -> {
                    super.requestFetch(true)
                }
                else -> {}
            }
            else -> {}
        }
    }
}
