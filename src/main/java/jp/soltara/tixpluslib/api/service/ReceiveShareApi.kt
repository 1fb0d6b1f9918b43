/*
 * Posts a receive-share request and returns the decoded ReceiveShareResponse. receiveShareBaseApi
 * builds the Moshi setup and API client. getReceiveShareResponse builds a new client on each call,
 * posts the body under projectCode and returns body(), which Retrofit leaves null for a non-2xx
 * reply.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as NullableAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.ReceiveShareError
import jp.soltara.tixpluslib.api.dataclass.ReceiveSharePostBody
import jp.soltara.tixpluslib.api.dataclass.ReceiveShareResponse
import jp.soltara.tixpluslib.api.dataclass.ReceiveShareSuccess

class ReceiveShareApi : BaseApi() {
    fun receiveShareBaseApi(): ApiClient {
        val builder = Moshi.Builder()
        // The status field is the subtype key: 0 is registered for ReceiveShareError and 1 for
        // ReceiveShareSuccess.
        val polymorphicAdapter = CustomPolymorphicJsonAdapterFactory.of(
            ReceiveShareResponse::class.java,
            "status"
        )
            .withSubtype(ReceiveShareError::class.java, 0)
            .withSubtype(ReceiveShareSuccess::class.java, 1)
        // Moshi tries factories in the order added, so the polymorphic one handles
        // ReceiveShareResponse before the reflection factory is consulted.
        builder.add(polymorphicAdapter).add(NullableAdapterFactory())
        return createApiClient(builder.build())
    }

    suspend fun getReceiveShareResponse(
        userId: Int,
        uuid: String?,
        langCode: String?,
        ssId: String?,
    ): ReceiveShareResponse? {
        return receiveShareBaseApi().receiveShare(
            projectCode,
            ReceiveSharePostBody(
                userId = userId,
                uuid = uuid,
                langCode = langCode,
                ssId = ssId
            )
        ).body()
    }
}
