package com.quarizo.fes

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.APIResponse
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.SoltaraParams
import com.solbevia.fespli.service.TicketUpdater
import io.reactivex.rxjava3.core.Observable
import jp.soltara.tixpluslib.helper.SoltaraHelper
import app.action.AppState

class QuariZoTicketUpdater : TicketUpdater() {
    override fun retrieveObservable(): Observable<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {
        // Without a store, state is null, so the method returns before any request is made.
        val state = store?.state as AppState?
        val api = state?.api ?: return Observable.error(Exception("FespliApi isn't initialized"))
        // Registers the Soltara tickets first, then loads the user's tickets
        return (state.context?.let { context ->
            SoltaraHelper(null, context).let {
                // Soltara registration is skipped when the helper has no user ID or UUID, and
                // myTickets is still requested.
                val userID: String = it.userID() ?: return@let Observable.just(APIResponse())
                val uuid: String = it.UUID() ?: return@let Observable.just(APIResponse())
                api.soltaraAPI.createSoltaraTicket(
                    SoltaraParams(userID, uuid)
                )
            }
        } ?: Observable.just(APIResponse())).flatMap {
            api.ticketAPI.getTickets()
        }
    }
}
