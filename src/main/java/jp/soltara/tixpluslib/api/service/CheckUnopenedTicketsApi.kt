/*
 * Posts an unopened-tickets check for a user, uuid and language code, and returns the reply
 * decoded as an error or success subtype picked by the numeric "status" field. A new parser and
 * client are built on every call to the getter.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.CheckUnopenedTicketsError
import jp.soltara.tixpluslib.api.dataclass.CheckUnopenedTicketsPostBody
import jp.soltara.tixpluslib.api.dataclass.CheckUnopenedTicketsResponse
import jp.soltara.tixpluslib.api.dataclass.CheckUnopenedTicketsSuccess

class CheckUnopenedTicketsApi : BaseApi() {
    fun checkUnopenedTicketsBaseApi(): ApiClient {
        // JSON parser that picks the response subtype from the "status" field
        val moshi = Moshi.Builder().apply {
            add(
                CustomPolymorphicJsonAdapterFactory.of(CheckUnopenedTicketsResponse::class.java, "status")
                    .withSubtype(CheckUnopenedTicketsError::class.java, 0)
                    .withSubtype(CheckUnopenedTicketsSuccess::class.java, 1)
            )
            add(KotlinJsonAdapterFactory())
        }.build()
        return createApiClient(moshi)
    }

    suspend fun getCheckUnopenedTicketsResponse(
        userId: Int,
        uuid: String,
        langCode: String
    ): CheckUnopenedTicketsResponse? {
        // Unlike the kana-name check, the language code comes from the caller and travels in the
        // POST body.
        val body = CheckUnopenedTicketsPostBody(
            userId,
            uuid,
            langCode
        )
        // Null when the response has no body, such as on a non-success status code.
        return checkUnopenedTicketsBaseApi()
            .checkUnopenedTickets(projectCode, body).body()
    }
}
