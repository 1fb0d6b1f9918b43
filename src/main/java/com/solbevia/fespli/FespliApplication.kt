package com.solbevia.fespli

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.action.AppState
import app.dialog.NotificationReceiver
import app.dialog.FespliStore
import app.reservations.ReservationActionHandler
import binding.StoreBinder
import com.solbevia.fespli.model.Walkthrough
import com.solbevia.fespli.service.CartUpdater
import com.solbevia.fespli.service.MerchOrderUpdater
import com.solbevia.fespli.service.PassUpdater
import com.solbevia.fespli.service.ReservationOrderUpdater
import com.solbevia.fespli.service.TicketOrderUpdater
import com.solbevia.fespli.service.TicketUpdater
import session.Session

/**
 * The application object every screen and service reaches through its context. The subclass
 * builds the store and the handlers in onCreate; AppStartAction reads them once the tenant's
 * database is open.
 */
open class FespliApplication : Application() {
    lateinit var store: FespliStore

    /** "production" or "development"; names the FCM topics. */
    lateinit var appEnv: String

    var reservationActionHandler: ReservationActionHandler? = null
    var storeBinder: StoreBinder? = null
    var session: Session? = null
    var pendingState: Any? = null

    /** Updaters that need a signed-in user (tickets, passes, orders) start only when this is set. */
    @JvmField
    var userSession: Any? = null

    /** Merch order and cart updaters start only when this is set. */
    @JvmField
    var tenantSession: Any? = null

    @JvmField
    var walkthrough: Walkthrough? = null

    /** How many minutes before a my-timetable item its reminder fires. */
    var reminderMinutes: Int = 15

    var isFree: Boolean = false

    fun getStateStore(): FespliStore = store

    /** The store, or null while onCreate has not built it yet. */
    fun storeOrNull(): FespliStore? = if (::store.isInitialized) store else null

    override fun onCreate() {
        super.onCreate()
        app.effects.BillingManager.context = this
        // NotificationReceiver acts only when its context is this application, so it is
        // registered here for the broadcasts the messaging service sends.
        val filter = IntentFilter()
        filter.addAction("OPEN_URL")
        filter.addAction("NEW_FCM_TOKEN")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(NotificationReceiver(), filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(NotificationReceiver(), filter)
        }
    }

    /**
     * A signed-in user's session begins (a stored user at start, a sign-in, a registration): the
     * sessions are set from the state's users and the updaters AppStartAction starts for them start
     * now; before the tenant's API is there, AppStartAction starts them on activation.
     */
    fun beginSession(state: AppState) {
        if (userSession == null && state.primaryUser?.isGuest == false) {
            userSession = state.primaryUser
            if (state.api != null) listOf(ReservationOrderUpdater, PassUpdater, provideTicketUpdater(), TicketOrderUpdater).forEach { it.start(store, 3600000L) }
        }
        if (tenantSession == null && state.user?.isGuest == false) {
            tenantSession = state.user
            if (state.api != null) listOf(MerchOrderUpdater, CartUpdater).forEach { it.start(store, 1800000L) }
        }
    }

    /** The session ended (signed out, left): those updaters stop. */
    fun endSession() {
        userSession = null
        tenantSession = null
        listOf(ReservationOrderUpdater, PassUpdater, provideTicketUpdater(), TicketOrderUpdater, MerchOrderUpdater, CartUpdater).forEach { it.stop() }
    }

    /** The ticket updater; a flavour overrides it to fetch tickets its own way. */
    open fun provideTicketUpdater(): TicketUpdater = defaultTicketUpdater

    private val defaultTicketUpdater by lazy { TicketUpdater() }
}
