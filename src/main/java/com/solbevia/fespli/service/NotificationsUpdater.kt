/*
 * Keeps notifications in step with the server by supplying the fetch, save and timestamp steps
 * that RemoteResourceSync drives. retrieveObservable picks a per-user or general endpoint.
 * saveObservable turns the response into Notification models, writes them to the notification
 * store and dispatches them into app state. getTimestamp gives the resource's modification time.
 * The store field must be set before a fetch, or both steps return an error Observable instead.
 */
package com.solbevia.fespli.service

import app.action.AppAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.dialog.FespliStore
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.NotificationData
import com.solbevia.fespli.model.Notification
import io.reactivex.rxjava3.core.Observable
import java.util.Date
import java.util.Timer
import io.reactivex.rxjava3.disposables.Disposable
import store.StateStore.StoreSubscription
import app.effects.RemoteResourceSync

object NotificationsUpdater : RemoteResourceSync<APIResource<List<NotificationData>, Nothing, APIResourceMeta>> {
    override val resourceType: RemoteResourceType = RemoteResourceType.NOTIFICATION

    /**
     * Handler bound to the main looper, so work posted through it runs on the UI thread.
     */
    override val handler: Handler = Handler(Looper.getMainLooper())

    override var store: FespliStore? = null

    override var timer: Timer? = null

    override var task: StoreSubscription? = null

    override var disposable: Disposable? = null

    override fun retrieveObservable(): Observable<APIResource<List<NotificationData>, Nothing, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val api = state.api
                ?: return Observable.error(Exception("FespliApi isn't initialized"))
        // A user with a non-empty id gets their own notifications, while an empty id falls back to
        // the general list.
        return if (state.user.id.isNotEmpty()) {
            api.notificationAPI.getUserNotifications(state.user.id)
        } else {
            api.notificationAPI.getNotifications()
        }
    }

    override fun saveObservable(resource: APIResource<List<NotificationData>, Nothing, APIResourceMeta>): Observable<APIResource<List<NotificationData>, Nothing, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context

        val notifications = Notification.fromResponse(resource)
        state.stores.notificationStore.save(context, notifications)
        store?.dispatch(AppAction.LoadNotifications(notifications))

        // Emits the input unchanged, so the caller gets the same resource after the store write
        // and dispatch have already happened.
        return Observable.just(resource)
    }

    override fun getTimestamp(resource: APIResource<List<NotificationData>, Nothing, APIResourceMeta>): Long {
        // Without meta or a lastModifiedAt date the current time is used, so such a response reads
        // as modified just now.
        return resource.meta?.lastModifiedAt?.time ?: Date().time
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
