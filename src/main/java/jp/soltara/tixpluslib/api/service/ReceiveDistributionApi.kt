/*
 * Sends a receive-distribution request: getReceiveDistributionResponse builds a fresh ApiClient
 * through receiveDistributionBaseApi, posts userId, uuid, langCode and the optional sId with the
 * inherited projectCode, and returns the decoded body, which may be null.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.ReceiveDistributionError
import jp.soltara.tixpluslib.api.dataclass.ReceiveDistributionPostBody
import jp.soltara.tixpluslib.api.dataclass.ReceiveDistributionResponse
import jp.soltara.tixpluslib.api.dataclass.ReceiveDistributionSuccess

class ReceiveDistributionApi: BaseApi() {
    fun receiveDistributionBaseApi(): ApiClient {
        val baseFactory = Moshi.Builder()
        // Under the "status" key, 0 is registered to ReceiveDistributionError and 1 to
        // ReceiveDistributionSuccess.
        val receiveDistributionResponses = CustomPolymorphicJsonAdapterFactory.of(
            ReceiveDistributionResponse::class.java,
            "status"
        )
            .withSubtype(ReceiveDistributionError::class.java, 0)
            .withSubtype(ReceiveDistributionSuccess::class.java, 1)
        // This must be added before KotlinJsonAdapterFactory: Moshi consults factories in
        // insertion order, and otherwise the reflective factory would be asked first for
        // ReceiveDistributionResponse.
        baseFactory.add(receiveDistributionResponses)
        baseFactory.add(KotlinJsonAdapterFactory())
        return createApiClient(baseFactory.build())
    }

    suspend fun getReceiveDistributionResponse(
        userId: Int,
        uuid: String,
        langCode: String,
        sId: String?
    ): ReceiveDistributionResponse? {
        return receiveDistributionBaseApi().receiveDistribution(projectCode, ReceiveDistributionPostBody(
            userId, uuid, langCode, sId
        )).body()
    }
}
