/*
 * Sends a stamp operation for a ticket without suspending. getStampTicketResponse builds a fresh
 * client from stampTicketBaseApi, posts a StampTicketPostBody under projectCode and enqueues the
 * call, so the result or failure arrives only through the supplied Retrofit Callback.
 * StampOperation turns the caller's choice into the numeric executableFlag the body carries.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as NullableAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.StampTicketError
import jp.soltara.tixpluslib.api.dataclass.StampTicketPostBody
import jp.soltara.tixpluslib.api.dataclass.StampTicketResponse
import jp.soltara.tixpluslib.api.dataclass.StampTicketSuccess
import retrofit2.Callback

class StampTicketApi : BaseApi() {
    fun stampTicketBaseApi(): ApiClient {
        val builder = Moshi.Builder()
        // Status 0 is registered for StampTicketError and 1 for StampTicketSuccess.
        val polymorphicAdapter = CustomPolymorphicJsonAdapterFactory.of(
            StampTicketResponse::class.java,
            "status"
        )
            .withSubtype(StampTicketError::class.java, 0)
            .withSubtype(StampTicketSuccess::class.java, 1)
        builder.add(polymorphicAdapter).add(NullableAdapterFactory())
        return createApiClient(builder.build())
    }

    fun getStampTicketResponse(
        userId: Int,
        uuid: String?,
        langCode: String?,
        tkids: String,
        stampId: Int?,
        operation: StampOperation,
        executedAt: String?,
        callback: Callback<StampTicketResponse>
    ) {
        // enqueue returns at once; Retrofit runs the request in the background and later calls
        // onResponse or onFailure on the callback.
        stampTicketBaseApi()
            .stampTicket(
                projectCode,
                StampTicketPostBody(
                    userId = userId,
                    uuid = uuid,
                    langCode = langCode,
                    tkids = tkids,
                    stampId = stampId,
                    executableFlag = operation.code,
                    executedAt = executedAt
                )
            )
            .enqueue(callback)
    }

    /**
     * These codes are sent as executableFlag; for example, PASSCODE sends 2 and CANCEL sends 3.
     */
    enum class StampOperation(val code: Int) {
        DEVICE(1),
        PASSCODE(2),
        CANCEL(3)
    }
}
