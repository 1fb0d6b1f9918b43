/*
 * Keeps the tenant configuration in step with the remote API, delegating most of the sync cycle to
 * the RemoteResourceSync defaults. retrieveObservable fetches from tenantAPI. saveObservable
 * builds a Tenant from the response attributes, writes it as JSON and dispatches LoadTenant. When
 * the lineup stage filter flag or sectioning differs from the tenant held before, it also starts a
 * timetable reload through TimetableUpdater.
 */
package com.solbevia.fespli.service

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.action.Action
import app.action.AppAction
import app.action.AppState
import app.dialog.FespliStore as StoreHolder
import app.state.LineupFilter
import app.state.LineupState
import serialization.appJson as defaultJson
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.TenantAttributes
import com.solbevia.fespli.api.TenantData
import com.solbevia.fespli.model.Tenant
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.serialization.encodeToString
import io.reactivex.rxjava3.core.Observable
import store.StateStore.StoreSubscription
import app.effects.RemoteResourceSync
import util.applySchedulers
import util.ViewUtils
import java.util.Date
import java.util.Timer

object TenantUpdater : RemoteResourceSync<APIResource<TenantData, Nothing, APIResourceMeta>> {
    override fun handleEvent(event: Action, state: AppState) {
        super.handleEvent(event, state)
    }
    override val handler = Handler(Looper.getMainLooper())

    override fun fetchObservable(): Observable<APIResource<TenantData, Nothing, APIResourceMeta>> {
        return super.fetchObservable()
    }

    override fun retrieveObservable(): Observable<APIResource<TenantData, Nothing, APIResourceMeta>> {
        // If store, its state or its api is null, an error Observable with this message is
        // returned and no request is made.
        val fespliApi = store?.state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        return fespliApi.tenantAPI.fetch()
    }

    override fun saveObservable(resource: APIResource<TenantData, Nothing, APIResourceMeta>): Observable<APIResource<TenantData, Nothing, APIResourceMeta>> {
        val state = store?.state ?: return Observable.error(Exception("state isn't initialized"))
        val context = state.context
        // data is a single record here, not a list, so one Tenant is built per response.
        val attrs: TenantAttributes = resource.data.attributes
        // The logo, artist image fallback and shop banner fallback URLs are set to empty strings
        // rather than taken from attrs; every other field is copied straight from attrs.
        val tenant = Tenant(
                label = attrs.label,
                name = attrs.name,
                prefix = attrs.prefix,
                baseUrl = attrs.baseUrl,
                logoUrl = "",
                artistImageFallbackUrl = "",
                shopBannerFallbackUrl = "",
                artistImageAspectRatio = attrs.artistImageAspectRatio,
                lineupSectionedBy = attrs.lineupSectionedBy,
                lineupNeedsStageFilter = attrs.lineupNeedsStageFilter,
                timetableNumberOfDefaultVisibleStages = attrs.timetableNumberOfDefaultVisibleStages,
                timetableNumberOfMaxVisibleStages = attrs.timetableNumberOfMaxVisibleStages,
                timetableNumberOfMinVisibleStages = attrs.timetableNumberOfMinVisibleStages,
                merchOrderEnabled = attrs.merchOrderEnabled,
                ticketRegistrationAuthType = attrs.ticketRegistrationAuthType,
                ticketCardinality = attrs.ticketCardinality,
                partyCanEdit = attrs.partyCanEdit
        )
        // Read before LoadTenant is dispatched, so the comparison below is made against the tenant
        // held before this save.
        val tenantBefore = state.tenant
        val tenantStore = state.stores.tenantStore
        val json = defaultJson()

        // The tenant is written as JSON under tenantStore.fileName before it is dispatched.
        ViewUtils.writeFile(context, tenantStore.fileName, json.encodeToString(tenant))

        store?.dispatch(AppAction.LoadTenant(tenant))

        // Lineup settings changed: reload the timetable
        if (tenantBefore.lineupNeedsStageFilter != tenant.lineupNeedsStageFilter ||
                tenantBefore.lineupSectionedBy != tenant.lineupSectionedBy) {
            val lineupSectionedBy = state.tenant.lineupSectionedBy
            // Banners are loaded through shopStore with the context so they can be sent along with
            // the reloaded timetable.
            val shopBanners = state.stores.shopStore.loadBanners(context)
            // The reload is subscribed here and not awaited. This method returns the resource
            // before the timetable finishes loading, and the result is dispatched as LoadTimetable.
            applySchedulers(TimetableUpdater.loadTimetable(state, lineupSectionedBy, context)).subscribe({ (lineup, timetable) -> store?.dispatch(AppAction.LoadTimetable(LineupState(context, lineup.master, lineup.lineups, lineup.filterSections, LineupFilter()), timetable, shopBanners)) }, { it.printStackTrace() })
        }
        // Returned straight away whether or not a timetable reload was started.
        return Observable.just(resource)
    }

    override fun isNewer(resource: APIResource<TenantData, Nothing, APIResourceMeta>) = super.isNewer(resource)

    /**
     * Falls back to the current time in milliseconds when meta or its lastModifiedAt is missing.
     */
    override fun getTimestamp(resource: APIResource<TenantData, Nothing, APIResourceMeta>) = resource.meta?.lastModifiedAt?.time ?: Date().time

    override fun isExpired() = super.isExpired()

    override val resourceType = RemoteResourceType.TENANT

    override fun getLastUpdatedAt() = super.getLastUpdatedAt()

    override fun getLastModifiedAt() = super.getLastModifiedAt()

    /**
     * Stays null until assigned, and while it is null both retrieveObservable and saveObservable
     * return an error Observable.
     */
    override var store: StoreHolder? = null

    override var task: StoreSubscription? = null

    override var disposable: Disposable? = null

    override fun requestFetch(force: Boolean) {
        super.requestFetch(force)
    }

    override fun refreshIfNeeded() {
        super.refreshIfNeeded()
    }

    override var timer: Timer? = null

    override fun stop() {
        super.stop()
    }

    /**
     * The annotations run onAppStart and onAppStop on the ON_START and ON_STOP events of a
     * Lifecycle this object observes; both only delegate to the defaults.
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
