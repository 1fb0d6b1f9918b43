package jp.soltara.tixpluslib.api.service

import app.json.adapters.w_2
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.CheckKanaNameError
import jp.soltara.tixpluslib.api.dataclass.CheckKanaNameResponse
import jp.soltara.tixpluslib.api.dataclass.CheckKanaNameSuccess

class CheckKanaNameApi : BaseApi() {
    /**
     * These overrides give this check its own limits: 3 seconds to connect and read, 15 seconds to
     * write.
     */
    override var WRITE_TIMEOUT_SEC = 15
    override var READ_TIMEOUT_SEC = 3
    override var CONNECTION_TIMEOUT_SEC = 3

    private fun checkKanaNameBaseApi(): ApiClient {
        // HTTP client with connect, read and write timeouts in seconds
        val httpClient = OkHttpClient(builder.apply {
            a(CONNECTION_TIMEOUT_SEC.toLong())
            b(READ_TIMEOUT_SEC.toLong())
            c(WRITE_TIMEOUT_SEC.toLong())
        })
        // JSON parser that picks the response subtype from the "status" field
        val moshi = w_2(w_2.a_2().apply {
            a(
                CustomPolymorphicJsonAdapterFactory.of(CheckKanaNameResponse::class.java, "status")
                    .withSubtype(CheckKanaNameError::class.java, 0)
                    .withSubtype(CheckKanaNameSuccess::class.java, 1)
            )
            a(KotlinJsonAdapterFactory())
        })
        return createApiClient(moshi, httpClient)
    }

    suspend fun getCheckKanaNameResponse(
        userId: Int,
        uuid: String
    ): CheckKanaNameResponse? {
        // The language code comes from the instance rather than from the caller.
        return checkKanaNameBaseApi()
            .checkKanaName(projectCode, userId, prefLangCode, uuid).b
    }
}
