/*
 * Posts a seats-info request for a user and the given userTicketIds, and returns the decoded
 * SeatsInfoResponse. seatsInfoBaseApi is private, so a client is built only through
 * getSeatsInfoResponse, which creates a new one per call and posts the body under projectCode.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as NullableAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.SeatsInfoError
import jp.soltara.tixpluslib.api.dataclass.SeatsInfoPostBody
import jp.soltara.tixpluslib.api.dataclass.SeatsInfoResponse
import jp.soltara.tixpluslib.api.dataclass.SeatsInfoSuccess

class SeatsInfoApi : BaseApi() {
    private fun seatsInfoBaseApi(): ApiClient {
        val builder = Moshi.Builder()
        // As in the sibling service classes, status 0 is registered for SeatsInfoError and 1 for
        // SeatsInfoSuccess.
        val polymorphicAdapter = CustomPolymorphicJsonAdapterFactory.of(
            SeatsInfoResponse::class.java,
            "status"
        )
            .withSubtype(SeatsInfoError::class.java, 0)
            .withSubtype(SeatsInfoSuccess::class.java, 1)
        builder.add(polymorphicAdapter).add(NullableAdapterFactory())
        return createApiClient(builder.build())
    }

    suspend fun getSeatsInfoResponse(
        userId: Int,
        uuid: String?,
        langCode: String?,
        userTicketIds: String?,
    ): SeatsInfoResponse? {
        // The first three body arguments are positional and must stay in SeatsInfoPostBody's
        // constructor order, while userTicketIds is named; a non-2xx reply yields null from
        // body().
        return seatsInfoBaseApi().getSeatsInfo(
            projectCode,
            SeatsInfoPostBody(
                userId, uuid, langCode, userTicketIds = userTicketIds
            )
        ).body()
    }
}
