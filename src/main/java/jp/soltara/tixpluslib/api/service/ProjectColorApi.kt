/*
 * Fetches a project's colours with its own timeouts: the overridden values are applied to the
 * inherited HTTP client builder, and the built client and a plain Kotlin-reflection Moshi, with no
 * status-keyed adapter, are both passed to createApiClient.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.TimeUnit
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.dataclass.ProjectColorResponse

class ProjectColorApi: BaseApi() {
    /**
     * Writes may take 15 seconds (5 * 3), while connecting and reading get 3 seconds each.
     */
    override var WRITE_TIMEOUT_SEC = 5 * 3
    override var READ_TIMEOUT_SEC = 3
    override var CONNECTION_TIMEOUT_SEC = 3

    private fun getProjectColorBaseApi(): ApiClient {
        val baseOKHttpclient = builder.apply {
            connectTimeout(CONNECTION_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
            readTimeout(READ_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
            writeTimeout(WRITE_TIMEOUT_SEC.toLong(), TimeUnit.SECONDS)
        }.build()
        val baseFactory = Moshi.Builder()
        baseFactory.add(KotlinJsonAdapterFactory())
        return createApiClient(baseFactory.build(), baseOKHttpclient)
    }

    suspend fun getProjectColorResponse(projectCode: String): ProjectColorResponse? {
        // The projectCode parameter shadows the inherited property, so the code supplied by the
        // caller is the one that gets sent.
        return getProjectColorBaseApi().getProjectColor(projectCode = projectCode).body()
    }
}
