/*
 * Sends a cancel request on the Default dispatcher and stores the API result in a reference the
 * caller owns; a string resource id picks the kind of request. Trade cancels go to cancelTrade
 * with seat and barcode details. Shared and distribution cancels go to cancelDistribution with the
 * user list.
 */
package jp.soltara.tixpluslib.ticket.repository

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TicketCommonRepository.cancelSendCoroutine(
    type: Int,
    tradeId: Int,
    ticketId: String,
    screenId: String,
    seatTypeDetail: String,
    seatsGroupId: Int?,
    seats: String,
    seatsNumberId: Int?,
    barcode: String,
    barcodeTrim: String,
    userArray: List<Int>,
    res: Ref.ObjectRef<ApiResult?>,
) = withContext(Dispatchers.Default) {
    // An unknown cancel type leaves the previous result untouched
    res.element = when (type) {
        // The trailing elvis covers the whole when, so a null from either call also skips the
        // assignment.
        R.string.blur_button_trading_cancel -> this@cancelSendCoroutine.cancelTrade(
            tradeId = tradeId,
            ticketId = ticketId,
            screenId = screenId,
            seatTypeDetail = seatTypeDetail,
            seatsGroupId = seatsGroupId,
            seats = seats,
            seatsNumberId = seatsNumberId,
            barcode = barcode,
            barcodeTrim = barcodeTrim
        )

        // Here tradeId is reused as the distribution users id.
        R.string.blur_button_shared_cancel,
        R.string.blur_button_distribution_cancel -> this@cancelSendCoroutine.cancelDistribution(
            distributionUsersId = tradeId,
            ticketId = ticketId,
            screenId = screenId,
            users = userArray
        )

        else -> null
    } ?: return@withContext
}
