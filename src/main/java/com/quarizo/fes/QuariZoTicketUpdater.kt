package com.quarizo.fes

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.TicketData
import com.solbevia.fespli.api.TicketIncludedData
import com.solbevia.fespli.api.SoltaraParams
import com.solbevia.fespli.service.TicketUpdater
import ij.g
import jp.soltara.tixpluslib.helper.SoltaraHelper
import app.action.AppState

class QuariZoTicketUpdater : TicketUpdater() {
    override fun fetchTickets(): g<APIResource<List<TicketData>, List<TicketIncludedData>, APIResourceMeta>> {
        // Without a store, state is null, so the method returns before any request is made.
        val state = store?.state as AppState?
        val api = state?.api ?: return a0.i_2.j("FespliApi isn't initialized")
        // Registers the Soltara tickets first, then loads the user's tickets
        return (state.context?.let { context ->
            SoltaraHelper(null, context).let {
                // Soltara registration is skipped when the helper has no user ID or UUID, and
                // myTickets is still requested.
                val userID: String = it.userID() ?: return@let tj.i_2.c
                val uuid: String = it.UUID() ?: return@let tj.i_2.c
                api.ticketApi.createSoltaraTickets(
                    SoltaraParams(userID, uuid)
                )
            }
        } ?: tj.i_2.c).m {
            api.ticketApi.myTickets()
        }
    }
}
