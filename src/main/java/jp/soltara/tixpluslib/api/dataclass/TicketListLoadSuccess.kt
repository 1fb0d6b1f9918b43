/*
 * Load outcome with status, optional extra text and a ResponseJsonList that may be null.
 */
package jp.soltara.tixpluslib.api.dataclass

data class TicketListLoadSuccess(
    var status: Int,
    var extra: String?,
    var response: ResponseJsonList?
) : jp.soltara.tixpluslib.api.dataclass.TicketListLoadResponse()
