/*
 * Carries a status, optional extra text and a CommonErrorJson body as one load outcome.
 */
package jp.soltara.tixpluslib.api.dataclass

data class TicketListLoadError(var status: Int, var extra: String?, var response: CommonErrorJson) :
    jp.soltara.tixpluslib.api.dataclass.TicketListLoadResponse()
