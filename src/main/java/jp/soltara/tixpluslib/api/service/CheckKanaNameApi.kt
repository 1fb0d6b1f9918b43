/*
 * Fetches a kana-name check for a user and uuid, using its own timeouts and a parser that decodes
 * the reply into an error or success subtype by the numeric "status" field. The private builder
 * runs on every call of the public getter, so a new HTTP client and parser are made each time. The
 * project code and preferred language code come from the base class.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.CheckKanaNameError
import jp.soltara.tixpluslib.api.dataclass.CheckKanaNameResponse
import jp.soltara.tixpluslib.api.dataclass.CheckKanaNameSuccess

class CheckKanaNameApi : BaseApi() {
    /**
     * These overrides give this request 15 seconds to write but only 3 seconds each to connect and
     * to read.
     */
    override var WRITE_TIMEOUT_SEC = 15
    override var READ_TIMEOUT_SEC = 3
    override var CONNECTION_TIMEOUT_SEC = 3

    private fun checkKanaNameBaseApi(): ApiClient {
        // HTTP client with connect, read and write timeouts in seconds
        val httpClient = builder.apply {
            connectTimeout(CONNECTION_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
            readTimeout(READ_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
            writeTimeout(WRITE_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
        }.build()
        // JSON parser that picks the response subtype from the "status" field
        val moshi = Moshi.Builder().apply {
            add(
                CustomPolymorphicJsonAdapterFactory.of(CheckKanaNameResponse::class.java, "status")
                    .withSubtype(CheckKanaNameError::class.java, 0)
                    .withSubtype(CheckKanaNameSuccess::class.java, 1)
            )
            add(KotlinJsonAdapterFactory())
        }.build()
        // Passes the HTTP client built above so that these timeouts take effect for this request.
        return createApiClient(moshi, httpClient)
    }

    suspend fun getCheckKanaNameResponse(
        userId: Int,
        uuid: String
    ): CheckKanaNameResponse? {
        // Returns null when the response has no body, for example on a non-success status code.
        return checkKanaNameBaseApi()
            .checkKanaName(projectCode, userId, prefLangCode, uuid).body()
    }
}
