/*
 * Holds one tenant's connection details plus its display and feature settings, and derives that
 * tenant's storage names from its prefix. openDatabase builds a Room database named by
 * getPreferencesName, and getPreferences opens SharedPreferences under the same name.
 * observeDatabase subscribes to openDatabase and hands the database, a new API client, the
 * preferences and a preference store to the callback as one Activated action. updateFrom copies
 * settings from another Tenant onto this instance in place.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.action.AppAction
import app.api.ApiClient2
import app.store.StoreRegistry
import com.solbevia.fespli.data.AppDatabase
import com.solbevia.fespli.reservation.TicketCardinality
import com.solbevia.fespli.reservation.TicketRegistrationAuthType
import kotlinx.serialization.Serializable
import util.applySchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * Any property missing from serialized input takes the default written here.
 */
@Serializable
data class Tenant(
    var label: String? = "Primary",
    var name: String = "primary",
    var prefix: String? = null,
    var baseUrl: String = "https://dev-console.example",
    var basicAuthUsername: String = "<BASIC_AUTH_USERNAME>",
    var basicAuthPassword: String = "<BASIC_AUTH_PASSWORD>",
    var userAgent: String = "FESPLI",

    var artistImageAspectRatio: Float = 4f / 3f,
    var lineupSectionedBy: LineupSectionedBy = LineupSectionedBy.STAGE,
    var lineupNeedsStageFilter: Boolean = false,

    var timetableNumberOfDefaultVisibleStages: Float = 3.5f,
    var timetableNumberOfMaxVisibleStages: Float = 20f,
    var timetableNumberOfMinVisibleStages: Float = 2f,

    var merchOrderEnabled: Boolean = true,

    var ticketRegistrationAuthType: TicketRegistrationAuthType = TicketRegistrationAuthType.REFERENCE_HUMBER,
    var ticketCardinality: TicketCardinality = TicketCardinality.MULTIPLE,

    var partyCanEdit: Boolean = true,
    var logoUrl: String = "",
    var artistImageFallbackUrl: String = "",
    var shopBannerFallbackUrl: String = "",
) {
    fun openDatabase(context: Context): Observable<AppDatabase> {
        // Observable.create runs this block once per subscription, so each subscriber builds its
        // own database instance.
        return Observable.create<AppDatabase> { emitter ->
            val database = Room.databaseBuilder(context, AppDatabase::class.java, getPreferencesName())
                .allowMainThreadQueries() // the API calls run synchronously on the calling (main) thread
                .build()
            // Emits exactly one database and then completes.
            emitter.onNext(database)
            emitter.onComplete()
        }.applySchedulers()
    }

    /**
     * The same name is used for the Room database file and the SharedPreferences, so different
     * prefixes keep tenants' data apart. For example, prefix "eu" gives "eu_fespli", and a null
     * prefix gives "fespli".
     */
    fun getPreferencesName() = prefix?.let { "${it}_fespli" } ?: "fespli"
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE)

    /**
     * A new registry is built on each call, from the prefix and this tenant's preferences.
     */
    fun getPreferenceStore(context: Context): StoreRegistry {
        return StoreRegistry(prefix, getPreferences(context))
    }

    /**
     * The callback runs only after the database has been built. On an error the stack trace is
     * printed and the callback is never called.
     */
    fun observeDatabase(context: Context, callback: (AppAction) -> Unit) {
        openDatabase(context).subscribe({ database ->
            callback(AppAction.Activated(this, database, createClient(context), getPreferences(context), getPreferenceStore(context)))
        }) { error -> error.printStackTrace() }
    }

    /**
     * Only display and feature settings are copied. Name, prefix, baseUrl, credentials and
     * userAgent stay as they were, so storage names and the API connection remain unchanged.
     */
    fun updateFrom(tenant: Tenant) {
        label = tenant.label
        artistImageAspectRatio = tenant.artistImageAspectRatio
        lineupSectionedBy = tenant.lineupSectionedBy
        lineupNeedsStageFilter = tenant.lineupNeedsStageFilter
        timetableNumberOfDefaultVisibleStages = tenant.timetableNumberOfDefaultVisibleStages
        timetableNumberOfMaxVisibleStages = tenant.timetableNumberOfMaxVisibleStages
        timetableNumberOfMinVisibleStages = tenant.timetableNumberOfMinVisibleStages
        merchOrderEnabled = tenant.merchOrderEnabled
        ticketRegistrationAuthType = tenant.ticketRegistrationAuthType
        ticketCardinality = tenant.ticketCardinality
        partyCanEdit = tenant.partyCanEdit
        logoUrl = tenant.logoUrl
        artistImageFallbackUrl = tenant.artistImageFallbackUrl
        shopBannerFallbackUrl = tenant.shopBannerFallbackUrl
    }

    /**
     * Each call builds a new client that receives this tenant and the context.
     */
    fun createClient(context: Context): ApiClient2 {
        return ApiClient2(this, context)
    }
}
