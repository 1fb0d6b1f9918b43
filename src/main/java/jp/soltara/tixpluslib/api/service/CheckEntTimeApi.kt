/*
 * Asks the server whether the entry-time check passes and reduces the reply to a single boolean.
 */
package jp.soltara.tixpluslib.api.service

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CheckEntTimeApi : BaseApi() {
    suspend fun getCheckEntTimeResponse(
        projectCode: String,
        dt: Long,
        pmid: String,
        userId: String,
        defineKey: String,
        isNotForced: Boolean,
        userTicketIds: List<Int>?,
    ): Boolean {
        // Uses the default time zone, so epoch 0 becomes 19700101090000 under UTC+9.
        val dtStr = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN).format(Date(dt))
        val notForced = if (isNotForced) "1" else "0"
        // A missing body or any other response value yields false.
        return baseApi.checkEntTime(
            projectCode,
            dtStr,
            pmid,
            "new-sdk",
            userId,
            defineKey,
            notForced,
            userTicketIds?.joinToString(",") ?: ""
        ).body()?.response == "true"
    }
}
