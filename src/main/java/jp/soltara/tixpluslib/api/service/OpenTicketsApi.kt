/*
 * Sends an open-tickets request: getOpenTicketsResponse builds a new ApiClient through
 * openTicketsBaseApi, sends userId, uuid, langCode, tkids and force in an OpenTicketsPostBody with
 * the inherited projectCode, and returns the decoded body or null.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.OpenTicketsPostBody
import jp.soltara.tixpluslib.api.dataclass.OpenTicketsResponse
import jp.soltara.tixpluslib.api.dataclass.OpenTicketsResponseError
import jp.soltara.tixpluslib.api.dataclass.OpenTicketsResponseSuccess

class OpenTicketsApi: BaseApi() {
    fun openTicketsBaseApi(): ApiClient {
        val baseFactory = Moshi.Builder()
        // Status 0 selects OpenTicketsResponseError and 1 selects OpenTicketsResponseSuccess. It
        // is registered before KotlinJsonAdapterFactory because Moshi uses the first factory that
        // returns an adapter.
        val openTicketsResponses = CustomPolymorphicJsonAdapterFactory.of(OpenTicketsResponse::class.java, "status")
            .withSubtype(OpenTicketsResponseError::class.java, 0)
            .withSubtype(OpenTicketsResponseSuccess::class.java, 1)
        baseFactory.add(openTicketsResponses)
        baseFactory.add(KotlinJsonAdapterFactory())
        return createApiClient(baseFactory.build())
    }

    suspend fun getOpenTicketsResponse(
        userId: Int,
        uuid: String,
        langCode: String,
        tkids: List<String>?,
        force: Int
    ): OpenTicketsResponse? {
        // tkids goes into the body as a List and may be null, whereas MirrorCheckPasscodeApi joins
        // its ids into one string.
        return openTicketsBaseApi().openTickets(projectCode, OpenTicketsPostBody(
            userId, uuid, langCode, tkids, force
        )).body()
    }
}
