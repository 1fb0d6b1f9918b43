/*
 * Posts a return-distribution request carrying one user and a list of tkids, and returns the
 * decoded ReturnDistributionResponse. returnDistributionBaseApi configures Moshi so the status
 * field selects the error or success subtype. getReturnDistributionResponse builds that client
 * anew on every call, sends the body under projectCode and hands back body().
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as NullableAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionError
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionPostBody
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionResponse
import jp.soltara.tixpluslib.api.dataclass.ReturnDistributionSuccess

class ReturnDistributionApi : BaseApi() {
    fun returnDistributionBaseApi(): ApiClient {
        val builder = Moshi.Builder()
        // Status 0 is registered for ReturnDistributionError and 1 for ReturnDistributionSuccess.
        val polymorphicAdapter = CustomPolymorphicJsonAdapterFactory.of(
            ReturnDistributionResponse::class.java,
            "status"
        )
            .withSubtype(ReturnDistributionError::class.java, 0)
            .withSubtype(ReturnDistributionSuccess::class.java, 1)
        builder.add(polymorphicAdapter).add(NullableAdapterFactory())
        return createApiClient(builder.build())
    }

    suspend fun getReturnDistributionResponse(
        userId: Int,
        uuid: String?,
        langCode: String?,
        tkids: List<String>?,
    ): ReturnDistributionResponse? {
        // tkids and the other nullable arguments go into the body unchanged; body() is null when
        // Retrofit reports an unsuccessful HTTP status.
        return returnDistributionBaseApi().returnDistribution(
            projectCode,
            ReturnDistributionPostBody(
                userId = userId,
                uuid = uuid,
                langCode = langCode,
                tkids = tkids
            )
        ).body()
    }
}
