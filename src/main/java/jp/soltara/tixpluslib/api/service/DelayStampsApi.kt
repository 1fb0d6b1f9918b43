/*
 * Sends delayed stamp logs to a caller-supplied host, using a dedicated HTTP client that attaches
 * a basic-auth header to each request. The reply is decoded into an error or success subtype by
 * its numeric "status" field. Every call rebuilds the client, interceptor, parser and Retrofit
 * service, so the host and its auth value can change per call.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Request
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.DelayStampsError
import jp.soltara.tixpluslib.api.dataclass.DelayStampsPostBody
import jp.soltara.tixpluslib.api.dataclass.DelayStampsResponse
import jp.soltara.tixpluslib.api.dataclass.DelayStampsSuccess
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class DelayStampsApi : BaseApi() {
    fun delayStampsBaseApi(host: String): ApiClient {
        // The auth value is computed once per client from the host and reused for each request the
        // interceptor handles.
        val gateAuth = setAuthorization(host)
        // A fresh OkHttpClient builder is used here instead of the inherited one, so only this
        // interceptor and the base timeout values apply.
        val httpClient = OkHttpClient.Builder().apply {
            // Adds the basic auth header to every request
            interceptors().add(Interceptor { chain ->
                val request = chain.request()
                // newBuilder copies the original request, so its URL, method and body stay
                // unchanged and only the header is added.
                val newRequest = request.newBuilder()
                newRequest.addHeader(HTTP_HEADER_BASIC_AUTH, gateAuth)

                chain.proceed(newRequest.build())
            })
            // Connect, read and write timeouts in seconds
            connectTimeout(CONNECTION_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
            readTimeout(READ_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
            writeTimeout(WRITE_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
        }.build()
        // JSON parser that picks the response subtype from the "status" field
        val moshi = Moshi.Builder().apply {
            add(
                CustomPolymorphicJsonAdapterFactory.of(DelayStampsResponse::class.java, "status")
                    .withSubtype(DelayStampsError::class.java, 0)
                    .withSubtype(DelayStampsSuccess::class.java, 1)
            )
            add(KotlinJsonAdapterFactory())
        }.build()
        // Service client on the given host with the client and converter above
        return Retrofit.Builder().apply {
            client(httpClient)
            // Retrofit rejects a base URL whose path does not end in a slash, so a host that
            // includes a path must end with one.
            baseUrl(host)
            addConverterFactory(MoshiConverterFactory.create(moshi))
        }.build().create(ApiClient::class.java)
    }

    suspend fun getDelayStampsResponse(
        host: String,
        projectCode: String,
        userId: Int,
        langCode: String,
        uuid: String,
        stampLogs: List<List<String>>
    ): DelayStampsResponse? {
        val body = DelayStampsPostBody(
            userId,
            langCode,
            uuid,
            stampLogs
        )
        // The projectCode parameter shadows the inherited property, so the caller's value is sent;
        // null comes back when the response has no body.
        return delayStampsBaseApi(host)
            .delayStamps(projectCode, body).body()
    }
}
