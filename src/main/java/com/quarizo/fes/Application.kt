/*
 * Boots the app process. onCreate sets global constants, loads four tenant definitions bundled as
 * raw JSON, picks the active tenant from preferences, and builds one AppState in which every list
 * starts empty and every remote resource starts as waiting. That state is wrapped in a single
 * FespliStore, which is handed to the reservation handler, StoreBinder, Session and the store
 * property before beginSession runs. Music clients and notification channels are created after
 * that. Last, the active tenant's database is observed, with AppStartAction as the callback.
 */
package com.quarizo.fes

import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.model.AdmissionTarget
import com.solbevia.fespli.model.Congestion
import com.solbevia.fespli.model.Home
import com.solbevia.fespli.model.Notice
import com.solbevia.fespli.model.NoticeBoard
import com.solbevia.fespli.model.RallyState
import com.solbevia.fespli.model.Tenant
import com.solbevia.fespli.service.FespliFirebaseMessagingService
import com.solbevia.fespli.service.MyResourceType
import com.solbevia.fespli.service.RemoteResourceType
import com.solbevia.fespli.service.TicketUpdater
import java.util.ArrayList
import java.util.HashMap
import kotlinx.serialization.decodeFromString
import app.dialog.AppConstants
import app.dialog.FespliStore
import app.dialog.AppStartAction
import binding.StoreBinder
import app.state.LineupFilter
import app.state.LineupMaster
import app.state.LineupState
import app.state.MainTab
import app.state.MapState
import app.state.MerchState
import app.state.SyncState as MyResourceState
import app.state.HelpState
import app.state.PhotoState
import app.state.InformationState
import app.state.Timetable
import app.applemusic.api.AppleMusicClient
import app.api.IncludedSchemas
import app.network2.ApiClient2 as SpotifyClient
import prefs.PreferenceUtils
import app.store.DummyPreferences
import app.store.StoreRegistry
import app.reservations.ReservationActionHandler
import app.effects.LoadState as RemoteResourceState
import session.Session
import app.action.AppState
import app.action.ReservationState
import app.action.TicketOrderState
import app.action.UserListState
import app.theme.StageColors
import app.soltara.SoltaraActionHandler
import soltara.AppImageLoader
import app.soltara.SoltaraViewFactory
import util.ViewUtils

/**
 * Selects the development or production raw tenant files and the Soltara base URL, and is copied
 * into appEnv. Any value other than "development" falls through to the production branches.
 */
private const val ENV = "production"

class Application : FespliApplication() {
    /**
     * Exposed as a plain Java field. provideTicketUpdater returns this same instance, so code
     * reaching it through either path shares one updater.
     */
    @JvmField
    var ticketUpdater: QuariZoTicketUpdater = QuariZoTicketUpdater()

    override fun provideTicketUpdater(): TicketUpdater {
        return ticketUpdater
    }

    /**
     * super.onCreate runs first, so the base application is initialised before any constant here
     * is overwritten.
     */
    override fun onCreate() {
        super.onCreate()
        // Starts with the rally module off. MainActivity.onTenantChanged sets it again for each
        // tenant, so this value holds only until a tenant is applied.
        AppConstants.openRallyModule = false
        // Clears any pending state before the new store is built.
        pendingState = null
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // appType and appTag are process-wide statics, so they must be set before anything that
        // reads them is created further down.
        AppConstants.appType = 1
        AppConstants.appTag = "quarizo"

        // Stage colors are replaced only when "orange" resolves; otherwise StageColors.DEFAULT
        // keeps its earlier value.
        ViewUtils.getColorsOrNull(applicationContext, "orange")?.let {
            StageColors.DEFAULT = it
        }

        // A JVM system property overrides the base URL. Without it, the URL follows ENV, and with
        // ENV set to "production" the else branch is used.
        SoltaraViewFactory.baseURL = System.getProperty("fespli.soltaraBaseUrl") ?: when (ENV) {
            "development" -> "https://dev.api.example/"
            else -> "https://api.example/"
        }

        // 一回だけundefinedからtenant_merryrock2023に移動させる
        if (!ViewUtils.getPreferences(this).getBoolean("tenant_merryock2023", false)) {
            // This block is guarded by a boolean flag written right after it, so saveTenant(null)
            // runs only on the first launch that lacks the flag. Later launches skip it.
            PreferenceUtils.saveTenant(ViewUtils.getPreferences(this), null)
            ViewUtils.getPreferences(this).edit()
                .putBoolean("tenant_merryock2023", true)
                .apply()
        }

        // Each tenant comes from a bundled raw resource chosen by ENV. loadTenant's nullable
        // return is forced with !!, and a malformed file makes the decoder throw, which stops
        // onCreate.
        val quarizoTenant = loadTenant(when (ENV) {
            "development" -> R.raw.quarizo_development
            else -> R.raw.quarizo_production
        })!!
        val merryrock2023Tenant = loadTenant(when (ENV) {
            "development" -> R.raw.merryrock2023_development
            else -> R.raw.merryrock2023_production
        })!!
        val treasure05x2023Tenant = loadTenant(when (ENV) {
            "development" -> R.raw.treasure05x2023_development
            else -> R.raw.treasure05x2023_production
        })!!
        val merryrock2022Tenant = loadTenant(when (ENV) {
            "development" -> R.raw.merryrock2022_development
            else -> R.raw.merryrock2022_production
        })!!
        // The home tab is the initial menu stored in AppState.
        val mainMenu = MainTab.HomeTab.INSTANCE
        // The active tenant is the JSON saved under "tenant". If that key is missing or decodes to
        // null, merryrock2023Tenant is used instead.
        val json = ViewUtils.getPreferences(this).getString("tenant", null)
        val tenant = json?.let { IncludedSchemas.createRegistry().decodeFromString<Tenant?>(it) }
            ?: merryrock2023Tenant
        // quarizoTenant is not in this switchable list. It is passed separately and supplies
        // the shared user store and the API for UserListState.
        val tenants = listOf(merryrock2023Tenant, treasure05x2023Tenant, merryrock2022Tenant)
        // Built with DummyPreferences, the same instance passed to AppState and MapState below.
        val storeRegistry = StoreRegistry(null, DummyPreferences.instance)
        // The arguments are positional, so their order must match AppState's constructor exactly.
        // Strings, colors, drawables and home data are loaded from the active tenant's preference
        // store. The current user is loaded twice, once from quarizoTenant's store and once from
        // the active tenant's. Every entry in the remote-resource map starts as WAITING and both
        // local resource types start as WAIT.
        val appState = AppState(
            this,
            quarizoTenant,
            tenant,
            tenants,
            null,
            null,
            DummyPreferences.instance,
            storeRegistry,
            mainMenu,
            tenant.getPreferenceStore(this).stringsStore.load(this),
            tenant.getPreferenceStore(this).colorStore.load(this),
            tenant.getPreferenceStore(this).drawableStore.load(this),
            quarizoTenant.getPreferenceStore(this).preferenceStore.loadCurrentUser(),
            tenant.getPreferenceStore(this).preferenceStore.loadCurrentUser(),
            UserListState(quarizoTenant.createClient(this), HashMap(), HashMap(), HashMap()),
            emptyList(),
            MerchState(emptyList(), emptyList(), emptyList()),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            Home(tenant.getPreferenceStore(this).homeStore.load(this)),
            InformationState(),
            HelpState(),
            LineupState(this, LineupMaster(), ArrayList(), ArrayList(), LineupFilter()),
            Timetable(ArrayList()),
            emptyList(),
            MapState(
                DummyPreferences.instance, null, null, ArrayList(), null, HashMap(), null,
                ArrayList(), ArrayList(), ArrayList(), ArrayList(), ArrayList()
            ),
            ReservationState(null, HashMap<Any?, Any?>(), 1, null),
            TicketOrderState(null, emptyList<Any?>(), 1),
            emptyList(),
            NoticeBoard(null, ArrayList<Notice>(), ArrayList<Congestion>()),
            emptyList(),
            emptyList(),
            emptyList(),
            RallyState(emptyList(), emptyList()),
            emptyList(),
            hashMapOf(
                RemoteResourceType.TENANT to RemoteResourceState.WAITING,
                RemoteResourceType.STRING to RemoteResourceState.WAITING,
                RemoteResourceType.COLOR to RemoteResourceState.WAITING,
                RemoteResourceType.DRAWABLE to RemoteResourceState.WAITING,
                RemoteResourceType.APP to RemoteResourceState.WAITING,
                RemoteResourceType.TIMETABLE to RemoteResourceState.WAITING,
                RemoteResourceType.MAP to RemoteResourceState.WAITING,
                RemoteResourceType.HOME to RemoteResourceState.WAITING,
                RemoteResourceType.MERCH to RemoteResourceState.WAITING,
                RemoteResourceType.SHOP to RemoteResourceState.WAITING,
                RemoteResourceType.MEDIA to RemoteResourceState.WAITING,
                RemoteResourceType.INFORMATION to RemoteResourceState.WAITING,
                RemoteResourceType.HELP to RemoteResourceState.WAITING,
                RemoteResourceType.NOTIFICATION to RemoteResourceState.WAITING,
                RemoteResourceType.NOTICE to RemoteResourceState.WAITING,
                RemoteResourceType.CONGESTION to RemoteResourceState.WAITING,
                RemoteResourceType.QUESTIONNAIRE to RemoteResourceState.WAITING,
                RemoteResourceType.CART to RemoteResourceState.WAITING,
                RemoteResourceType.MERCH_ORDER to RemoteResourceState.WAITING,
                RemoteResourceType.SHOP_CART to RemoteResourceState.WAITING,
                RemoteResourceType.SHOP_ORDER to RemoteResourceState.WAITING,
                RemoteResourceType.RESERVATION_ORDER to RemoteResourceState.WAITING,
                RemoteResourceType.TICKET to RemoteResourceState.WAITING,
                RemoteResourceType.TICKET_ORDER to RemoteResourceState.WAITING,
                RemoteResourceType.PASS to RemoteResourceState.WAITING,
                RemoteResourceType.PHOTO to RemoteResourceState.WAITING,
                RemoteResourceType.RALLY to RemoteResourceState.WAITING,
                RemoteResourceType.REWARD to RemoteResourceState.WAITING,
                RemoteResourceType.ACHIEVEMENT to RemoteResourceState.WAITING
            ),
            hashMapOf(
                MyResourceType.SPOT to MyResourceState.WAIT,
                MyResourceType.USER_SPOT to MyResourceState.WAIT
            ),
            0,
            PhotoState(emptySet(), emptyList(), emptyList(), emptyList()),
            MyResourceState.WAIT,
            MyResourceState.WAIT,
            emptyList(),
            true,
            true,
            null,
            null
        )
        // The one store for the process. Every holder assigned below receives this same instance.
        val store = FespliStore(appState, SoltaraActionHandler())

        reservationActionHandler = ReservationActionHandler(store)
        // Resets the static admission selection to the first entry on every process start.
        AdmissionTarget.selectedIndex = 0
        storeBinder = StoreBinder(store)
        session = Session(store)
        AppConstants.imageLoader = AppImageLoader()
        appEnv = ENV
        this.store = store
        // Runs only after store, storeBinder, session and the image loader are assigned.
        beginSession(appState)

        // Both music clients are static singletons built on the application context, so they
        // outlive any activity.
        AppleMusicClient.instance = AppleMusicClient(applicationContext)
        SpotifyClient.instance = SpotifyClient(applicationContext)

        // Notification channels exist only from Android O (API 26), so older versions skip this
        // block. Channel ids "all", "news" and "my_timetable_reminder" are fixed, and only their
        // names come from string resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            with(applicationContext) {
                FespliFirebaseMessagingService.createChannel(this, "all", getString(R.string.channel_all))
                FespliFirebaseMessagingService.createChannel(this, "news", getString(R.string.channel_news))
                FespliFirebaseMessagingService.createChannel(this, "my_timetable_reminder", getString(R.string.channel_my_timetable_reminder))
            }
        }

        (store.state as AppState).tenant.observeDatabase(this, AppStartAction(store, this)::invoke)
    }

    /**
     * Reads the whole raw resource as UTF-8 text, closing the reader through use, then decodes it
     * with Tenant's serializer. That serializer produces a non-null Tenant, so failure shows up as
     * a thrown exception, not as null.
     */
    fun loadTenant(id: Int): Tenant? {
        val resources = this.resources
        val inputStream = resources.openRawResource(id)
        val tenant = inputStream.bufferedReader(Charsets.UTF_8).use {
            it.readText()
        }
        return IncludedSchemas.createRegistry().decodeFromString(Tenant.serializer(), tenant)
    }
}
