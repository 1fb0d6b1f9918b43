/*
 * Loads a user's ticket list and returns the decoded TicketListLoadResponse, or null when body()
 * has nothing. getTicketListLoadResponse packs the device and user identifiers into a
 * ListPostBody. It then builds a new client through ticketListLoadBaseApi on each call and posts
 * the body under projectCode.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as NullableAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.ListPostBody
import jp.soltara.tixpluslib.api.dataclass.TicketListLoadError
import jp.soltara.tixpluslib.api.dataclass.TicketListLoadResponse
import jp.soltara.tixpluslib.api.dataclass.TicketListLoadSuccess

class TicketListLoadApi : BaseApi() {

    suspend fun getTicketListLoadResponse(
        userId: Int,
        uuid: String?,
        oemUserId: String?,
        deviceToken: String?,
        aid: String?,
        uid: String?,
        langCode: String?,
        pastFlg: Int?,
        delTicketFlg: Boolean,
    ): TicketListLoadResponse? {
        // ListPostBody takes positional arguments, so their order here must match its constructor;
        // delTicketFlg is turned into an Int, with true sending 1 and false sending 0.
        return ticketListLoadBaseApi()
            .getTicketList(
                projectCode,
                ListPostBody(
                    userId, uuid, oemUserId, deviceToken, aid, uid,
                    langCode, pastFlg, if (delTicketFlg) 1 else 0
                )
            ).body()
    }

    fun ticketListLoadBaseApi(): ApiClient {
        val builder = Moshi.Builder()
        // Status 0 is registered for TicketListLoadError and 1 for TicketListLoadSuccess.
        val polymorphicAdapter = CustomPolymorphicJsonAdapterFactory.of(
            TicketListLoadResponse::class.java,
            "status"
        )
            .withSubtype(TicketListLoadError::class.java, 0)
            .withSubtype(TicketListLoadSuccess::class.java, 1)
        builder.add(polymorphicAdapter).add(NullableAdapterFactory())
        return createApiClient(builder.build())
    }
}
