/*
 * Keeps the app's localized strings in sync with the server for the STRING resource type.
 * retrieveObservable asks the app API for the strings named "android", saveObservable wraps the
 * response in LocalizableStrings, saves it and dispatches it, and getTimestamp gives its
 * modification time. requestFetch adds a step before the base fetch: if the device language
 * differs from the locale of the strings held in state, it resets the stored timestamps for
 * STRING. All hooks need the store property to be assigned first.
 */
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
import store.StateStore.StoreSubscription
import util.ViewUtils

object LocalizableStringUpdater: RemoteResourceSync<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The store that the hooks read state from and dispatch to; null until store is set.
     */
    private var client: FespliStore? = null
    override var task: StoreSubscription? = null
    override var timer: Timer? = null
    override val resourceType = RemoteResourceType.STRING
    override var disposable: Disposable? = null

    override val handler: android.os.Handler
        get() = mainHandler

    override fun retrieveObservable(): Observable<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
        // The API is asked for the strings named "android"; with no client, state or api the
        // failure observable from unnamed.EnumLabels is returned instead.
        return client?.state?.api
                ?.let { api ->
                    api.appAPI.fetchStrings(name = "android")
                }
                ?: unnamed.EnumLabels.failure<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>>(
                        "FespliApi isn't initialized",
                        "error(Exception(\"FespliApi isn't initialized\"))"
                )
    }

    override fun saveObservable(
            resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>
    ): Observable<APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>> {
        // With no state there is nowhere to save, so an error observable is returned and nothing
        // is dispatched.
        val state = client?.state ?:
        kotlin.run {
            return BackgroundBindingAdapter.errorObservable("state isn't initialized")
        }
        val context = state.context
        // The whole response becomes one LocalizableStrings object, which is both saved and
        // dispatched.
        val strings = LocalizableStrings(resource)
        state.stores.stringsStore.save(context, strings)
        client?.dispatch(AppAction.LoadStrings(strings))
        return Observable.just(resource)
    }


    override fun getTimestamp(
        resource: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>
    ): Long {
        // Uses the current time when the response carries no lastModifiedAt.
        val timestamp = resource.meta?.lastModifiedAt?.time ?:
        BackgroundBindingAdapter.now()
        return timestamp
    }

    override fun requestFetch(force: Boolean) {
        // With no store attached the call returns here and super.requestFetch is never reached.
        val client = client ?: return
        // invalidate cache when the device language differs from the stored strings
        val language = Locale.getDefault().language
        // Example: strings stored for "en" on a device now set to "fr" differ, so both timestamps
        // for STRING are reset to 0L; when they match, the stored timestamps stay as they are.
        if (language != client.state.strings.locale) {
            val preferences: SharedPreferences = client.state.sharedPreferences
            val type = RemoteResourceType.STRING
            ViewUtils.setLastModifiedAt(preferences, type, 0L)
            ViewUtils.setLastUpdatedAt(client.state.sharedPreferences, type, 0L)
        }
        // The base fetch runs after any reset, so it sees the zeroed timestamps.
        super.requestFetch(force)
    }

    override var store: FespliStore?
        get() = client
        set(store) {
            client = store
        }

    /**
     * On ON_START the lifecycle calls this override, which only runs the RemoteResourceSync
     * default.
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
