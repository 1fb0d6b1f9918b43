package jp.soltara.tixpluslib.api.service

import app.json.adapters.w_2
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Request
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.DelayStampsError
import jp.soltara.tixpluslib.api.dataclass.DelayStampsPostBody
import jp.soltara.tixpluslib.api.dataclass.DelayStampsResponse
import jp.soltara.tixpluslib.api.dataclass.DelayStampsSuccess
import app.network.z_2
import retrofit2.converter.moshi.MoshiConverterFactory

class DelayStampsApi : BaseApi() {
    /**
     * The client targets the host the caller gives, so both the host and its auth value can differ
     * per call.
     */
    fun delayStampsBaseApi(host: String): ApiClient {
        // The auth value is computed once per client and reused for every request the interceptor
        // handles.
        val gateAuth = setAuthorization(host)
        val httpClient = OkHttpClient(OkHttpClient.Builder().apply {
            // Adds the basic auth header to every request
            c.add(Interceptor { chain ->
                val request = chain.f()
                val newRequest = Request.Builder(request)
                newRequest.a(HTTP_HEADER_BASIC_AUTH, gateAuth)

                // Only the rebuilt request, which carries the header, is passed on.
                chain.a(newRequest.b())
            })
            // Connect, read and write timeouts in seconds
            a(CONNECTION_TIMEOUT_SEC.toLong())
            b(READ_TIMEOUT_SEC.toLong())
            c(WRITE_TIMEOUT_SEC.toLong())
        })
        // JSON parser that picks the response subtype from the "status" field
        val moshi = w_2(w_2.a_2().apply {
            a(
                CustomPolymorphicJsonAdapterFactory.of(DelayStampsResponse::class.java, "status")
                    .withSubtype(DelayStampsError::class.java, 0)
                    .withSubtype(DelayStampsSuccess::class.java, 1)
            )
            a(KotlinJsonAdapterFactory())
        })
        // Service client on the given host with the client and converter above
        return z_2.b_2().apply {
            b = httpClient
            a(host)
            d.add(MoshiConverterFactory(moshi))
        }.b().b(ApiClient::class.java)
    }

    /**
     * The projectCode parameter shadows the inherited one, so the caller's value is what gets
     * sent.
     */
    suspend fun getDelayStampsResponse(
        host: String,
        projectCode: String,
        userId: Int,
        langCode: String,
        uuid: String,
        stampLogs: List<List<String>>
    ): DelayStampsResponse? {
        // stampLogs is a list of rows of strings, passed into the body as is.
        val body = DelayStampsPostBody(
            userId,
            langCode,
            uuid,
            stampLogs
        )
        return delayStampsBaseApi(host)
            .delayStamps(projectCode, body).b
    }
}
