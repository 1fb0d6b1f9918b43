/*
 * Moves the user sync state out of WAIT and fetches one device location. On app start, the
 * lifecycle hook calls syncUserIfNeeded, which reads the store's state and dispatches one of three
 * user-update actions. startLocationTracking replaces any earlier tracker with one that reports
 * back to this object. onLocationResult dispatches the last fix as CurrentLocation and then stops
 * updates. userStateStore must be set first, since both entry points return early while it is
 * null.
 */
package com.solbevia.fespli.service

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.action.AppAction
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.solbevia.fespli.model.Location
import java.util.Timer
import app.spots.LocationTracker as TrackLocationProvider
import app.spots.LocationListener as TrackLocationResultCallback
import store.StateStore as Store
import app.dialog.FespliStore as AppStore
import app.state.SyncState as UserUpdateState

object UserUpdater: LifecycleObserver, TrackLocationResultCallback {

    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    @JvmField var retryTimer: Timer? = null
    @JvmField var refreshTimer: Timer? = null
    @JvmField var updateIntervalMs: Long = 0
    /**
     * Holds the active tracker so that a later start, or the first result, can remove its updates.
     */
    @JvmField var locationProvider: TrackLocationProvider? = null
    @JvmField var userStateStore: AppStore? = null
    @JvmField var pendingCallback: Store.StoreSubscription? = null

    fun syncUserIfNeeded() {
        val state = userStateStore?.state ?: return

        // 動作中であれば何もしない
        if (state.userUpdateState != UserUpdateState.WAIT) {
            return
        }

        userStateStore?.dispatch(
            if (state.user.isEmpty()) {
                AppAction.UserUpdateUnavailable.INSTANCE
            } else {
                // Preferences are read again from the store rather than from the captured state,
                // and null preferences mean no update is required.
                val sharedPreferences = userStateStore?.state?.sharedPreferences
                // 最終更新日時が最終同期日時より新しければ更新が必要
                val updateRequired = sharedPreferences?.let {
                    // Example: modified at 2000 and updated at 1500 gives UserUpdateRequired,
                    // while equal values or both keys missing (each read as 0) give
                    // UserUpdateNotRequired.
                    it.getLong("user_last_modified_at", 0) > it.getLong("user_last_updated_at", 0)
                } ?: false
                if (updateRequired) {
                    AppAction.UserUpdateRequired.INSTANCE
                } else {
                    AppAction.UserUpdateNotRequired.INSTANCE
                }
            }
        )
    }

    fun startLocationTracking() {
        // Without a context no new tracker is created, and any existing tracker keeps running
        // because the removal below is skipped.
        val context = userStateStore?.state?.context ?: return

        // 端末位置情報取得中の場合位置情報取得を切る
        locationProvider?.removeLocationUpdates()

        val locationProvider =
            TrackLocationProvider(
                context,
                null,
                this
            )
        // Stored before updates start, so that onLocationResult removes updates on this same
        // instance.
        this.locationProvider = locationProvider
        // 端末位置情報の権限をチェック
        if (context.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationProvider.resumeLocationUpdates()
        } else {
            locationProvider.startLocationUpdates()
        }
    }

    override fun onLocationEmpty() {
    }

    override fun onLocationResult(locationResult: LocationResult) {
        val location = locationResult.lastLocation
        // lastLocation may be null, in which case CurrentLocation is still dispatched, carrying
        // null.
        val frespliLocation = location?.let {
            Location(
                it.latitude,
                it.longitude
            )
        }
        userStateStore?.dispatch(
            AppAction.CurrentLocation(
                frespliLocation
            )
        )
        // 位置情報は1回でOKとする
        locationProvider?.removeLocationUpdates()
    }

    override fun onLocationAvailability(availability: LocationAvailability) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        syncUserIfNeeded()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
    }
}
