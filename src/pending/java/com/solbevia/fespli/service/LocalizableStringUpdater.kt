package com.solbevia.fespli.service

import app.action.AppAction
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.backgrounds.BackgroundBindingAdapter
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.model.LocalizableStrings
import app.dialog.FespliStore
import app.effects.RemoteResourceSync
import io.reactivex.rxjava3.core.Observable
import java.util.Locale
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import qn.q_2
import store.ClickListener
import util.ViewUtils

/**
 * Process-wide singleton that syncs the STRING resource. Unlike the other updaters, it overrides
 * setLoading to reset its stamps on a language change.
 */
object LocalizableStringUpdater: RemoteResourceSync<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var client: FespliStore? = null
    private var pendingJob: ClickListener? = null
    private var timer: Timer? = null
    override val resourceType = RemoteResourceType.STRING
    private var listener: Disposable? = null

    override val handler: android.os.Handler
        get() = mainHandler

    override fun getTask(): ClickListener? = pendingJob

    override fun retrieveObservable(): Observable<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
        // A null store, state or api gives a failure value instead of a thrown exception.
        return client?.state?.api
                ?.let { api ->
                    api.appAPI.fetchStrings(platform = "android")
                }
                ?: unnamed.EnumLabels.failure<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>>(
                        "FespliApi isn't initialized",
                        "error(Exception(\"FespliApi isn't initialized\"))"
                )
    }

    override fun retrieveObservableFor(
            resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>
    ): Observable<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
        // Non-local return: without store state, the strings are neither saved nor dispatched.
        val state = client?.state ?:
        kotlin.run {
            return BackgroundBindingAdapter.errorObservable("state isn't initialized")
        }
        val context = state.context
        val strings = LocalizableStrings(resource)
        // Saved before LoadStrings is dispatched, so storage and the action hold the same strings.
        state.stores.localizableStrings.save(context, strings)
        client?.dispatch(AppAction.LoadStrings(strings))
        return Observable.just(resource)
    }


    override fun getTimestamp(
        resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>
    ): Long {
        // When meta or lastModifiedAt is missing, now() is used, so a timestamp is always
        // returned.
        val timestamp = resource.meta?.lastModifiedAt?.time ?:
        BackgroundBindingAdapter.now()
        return timestamp
    }

    override fun setLoading(isLoading: Boolean) {
        // With no store, this returns before super.setLoading, so the loading change is not passed
        // on at all.
        val client = client ?: return
        // invalidate cache when the device language differs from the stored strings
        val language = Locale.getDefault().language
        if (!q_2.A0(language, client.state.strings.language)) {
            val preferences: SharedPreferences = client.state.sharedPreferences
            val type = RemoteResourceType.STRING
            // Both the modified and updated stamps for STRING are zeroed. For example, device "fr"
            // against stored "en" sets both to 0L.
            ViewUtils.setLastModifiedAt(preferences, type, 0L)
            ViewUtils.setLastUpdatedAt(client.state.sharedPreferences, type, 0L)
        }
        // Runs whether or not the stamps were reset.
        super.setLoading(isLoading)
    }

    override fun getStore(): FespliStore? = client

    override fun setStore(store: FespliStore?) {
        client = store
    }

    override fun getTimer(): Timer? = timer

    override fun setTimer(timer: Timer?) {
        this.timer = timer
    }

    override fun setTask(task: ClickListener?) {
        pendingJob = task
    }

    override fun setSubscription(subscription: Disposable?) {
        listener = subscription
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
