/*
 * A lifecycle observer that requests an unforced update when the app starts and a forced one on
 * Login or Logout. forceUpdate is an empty open hook, so subclasses supply the actual work.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppState
import app.dialog.FespliStore
import store.StateStore
import java.util.Timer

open class UpdaterService : LifecycleObserver {

    /**
     * JvmField exposes these as plain Java fields with no getters or setters.
     */
    @JvmField var subscription: StateStore.StoreSubscription? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var store: FespliStore? = null
    @JvmField var timer: Timer? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        forceUpdate(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStop() {
    }

    open fun handleEvent(event: Action, state: AppState) {
        when (event) {
            is Action.Login, is Action.Logout -> {
                forceUpdate(true)
            }
        }
    }

    /**
     * Does nothing here; the flag is false on app start and true on Login and Logout.
     */
    open fun forceUpdate(forceUpdate: Boolean) {
    }
}
