/*
 * Sets up networking shared by every API class. initialize reads stored preferences and picks the
 * host. It then builds one OkHttp client, whose interceptor adds Authorization and User-Agent
 * headers to each request, and stores a default ApiClient. Subclasses pass their own Moshi to
 * createApiClient and get a Retrofit client on that host and OkHttp client, so initialize must run
 * first.
 */
package jp.soltara.tixpluslib.api.service

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

open class BaseApi {
    companion object{
        /**
         * Companion state is shared by all instances, and every lateinit field throws if it is
         * read before initialize assigns it.
         */
        lateinit var baseApi : ApiClient
        var mHost = ""
        lateinit var preferences: SharedPreferences
        lateinit var prefLangCode : String

        lateinit var mOkHttpClient : OkHttpClient
        lateinit var builder : OkHttpClient.Builder
        lateinit var projectCode: String
        lateinit var ua : String
    }

    /**
     * These timeouts are read only inside initialize, so a subclass override affects only the
     * client built when initialize runs on that subclass.
     */
    open var CONNECTION_TIMEOUT_SEC: Int = 30
    open var READ_TIMEOUT_SEC: Int = 15
    open var WRITE_TIMEOUT_SEC: Int = 15

    val HTTP_HEADER_BASIC_AUTH = "Authorization"

    // Credentials are only sent to dev and staging hosts
    fun setAuthorization(hostName: String): String {
        return if(hostName.contains("dev") || hostName.contains("stg")) "BASIC_AUTH_USER:BASIC_AUTH_PASSWORD"
        else ""
    }


    fun createApiClient(moshi: Moshi, okHttpClient: OkHttpClient? = null): ApiClient{
        // Falls back to the shared client from initialize, and this read throws if initialize has
        // not run.
        val mOkHttpClient = okHttpClient ?: Companion.mOkHttpClient
        val retClient   = Retrofit.Builder()
        val retroFit    = retClient.client(mOkHttpClient)
        retroFit.baseUrl(mHost)
        val mMoshiConverterFactory = MoshiConverterFactory.create(moshi)
        retroFit.addConverterFactory(mMoshiConverterFactory)

        return retroFit.build().create(ApiClient::class.java)
    }

    fun initialize(context: Context, host: String, isDebug: Boolean = false) {
        preferences = context.getSharedPreferences(
            "EmtgPreferences", Context.MODE_PRIVATE
        )
        // Appending an empty string turns the nullable getString result into a non-null String; a
        // missing key gives the empty default.
        prefLangCode = preferences.getString("emtg_key_lang_code", "")+""
        projectCode = preferences.getString("emtg_project_code", "")+""
        ua = preferences.getString("OverrideUserAgent", "")+""

        // A run or test points the SDK at another backend with the system property tixplus.sdkHost.
        mHost = System.getProperty("tixplus.sdkHost") ?: host
        val authValue = setAuthorization(mHost)




        builder = OkHttpClient.Builder()
        builder.interceptors().add(Interceptor { chain ->
            val request = chain.request()
            val builder = request.newBuilder()
            // addHeader appends rather than replaces, so an earlier Authorization header stays. On
            // hosts without "dev" or "stg" the value sent is empty. header replaces any User-Agent
            // already set.
            builder.addHeader(HTTP_HEADER_BASIC_AUTH, authValue)
            builder.header("User-Agent", ua)
            chain.proceed(builder.build())
        }
        )

        builder.connectTimeout(CONNECTION_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(READ_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(WRITE_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
        mOkHttpClient = builder.build()

        val moshi = Moshi.Builder()
        moshi.add(KotlinJsonAdapterFactory())
        baseApi = createApiClient(moshi.build())
    }
}
