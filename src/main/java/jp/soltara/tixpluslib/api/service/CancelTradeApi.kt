/*
 * Posts a cancel-trade request built from the user, artist, tour and order fields, and decodes the
 * reply into an error or success subtype chosen by its status field.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.CancelTradeError
import jp.soltara.tixpluslib.api.dataclass.CancelTradePostBody
import jp.soltara.tixpluslib.api.dataclass.CancelTradeResponse
import jp.soltara.tixpluslib.api.dataclass.CancelTradeSuccess

class CancelTradeApi: BaseApi() {
    private fun cancelTradeBaseApi(): ApiClient {
        val moshi = Moshi.Builder()
        // A status of 0 decodes to CancelTradeError and 1 to CancelTradeSuccess. This factory is
        // added ahead of the Kotlin adapter factory so it takes CancelTradeResponse first.
        val cancelDistributionBuilder = CustomPolymorphicJsonAdapterFactory.of(CancelTradeResponse::class.java, "status")
            .withSubtype(CancelTradeError::class.java, 0)
            .withSubtype(CancelTradeSuccess::class.java, 1)
        moshi.add(cancelDistributionBuilder)
        moshi.add(KotlinJsonAdapterFactory())

        return createApiClient(moshi.build())
    }

    suspend fun getCancelTradeResponse(userId: Int, uuid: String?, langCode: String?, artistId: String?, tourId: Int?, ownerTguardId: String?, cid: Int?, precedeId: String?, orderNo: String?): CancelTradeResponse?{
        val cancelTradePostBody = CancelTradePostBody(userId, uuid, langCode, artistId, tourId, ownerTguardId, cid, precedeId, orderNo)
        // A new Retrofit client is built per call on the shared host and OkHttp client. The shared
        // project code goes with the body, and body() is null for an unsuccessful response.
        val cancelTrade = cancelTradeBaseApi()
        val projectCode = projectCode
        return cancelTrade.cancelTrade(projectCode, cancelTradePostBody).body()

    }
}
