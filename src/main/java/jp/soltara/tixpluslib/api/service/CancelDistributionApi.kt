/*
 * Posts a cancel-distribution request for a user and decodes the reply into an error or success
 * subtype, chosen by its status field.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.CancelDistributionError
import jp.soltara.tixpluslib.api.dataclass.CancelDistributionPostBody
import jp.soltara.tixpluslib.api.dataclass.CancelDistributionResponse
import jp.soltara.tixpluslib.api.dataclass.CancelDistributionSuccess

class CancelDistributionApi : BaseApi() {
    fun cancelDistributionBaseApi(): ApiClient {
        val moshi = Moshi.Builder()
        // A status of 0 decodes to CancelDistributionError and 1 to CancelDistributionSuccess.
        // This factory is added before the Kotlin adapter factory so it handles
        // CancelDistributionResponse first.
        val cancelDistributionBuilder = CustomPolymorphicJsonAdapterFactory.of(CancelDistributionResponse::class.java, "status")
            .withSubtype(CancelDistributionError::class.java, 0)
            .withSubtype(CancelDistributionSuccess::class.java, 1)
        moshi.add(cancelDistributionBuilder)
        moshi.add(KotlinJsonAdapterFactory())

        return createApiClient(moshi.build())
    }

    suspend fun getCancelDistributionResponse(userId: Int, uuid: String?, langCode: String?, tkids: List<String>?): CancelDistributionResponse?{
        val cancelDistributionPostBody = CancelDistributionPostBody(userId, uuid, langCode, tkids)
        // Each call builds a new Retrofit client on the shared host and OkHttp client, and sends
        // the shared project code with the body. body() is null when the response is not
        // successful.
        val cancelDistribution = cancelDistributionBaseApi()
        val projectCode = projectCode
        return cancelDistribution.cancelDistribution(projectCode, cancelDistributionPostBody).body()

    }
}
