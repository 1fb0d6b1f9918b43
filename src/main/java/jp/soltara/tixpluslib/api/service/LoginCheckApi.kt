/*
 * Runs a login check: getLoginCheckResponse builds a new ApiClient through loginCheckBaseApi,
 * wraps its seven arguments in a LoginCheckPostBody in the same order, and posts it with the
 * inherited projectCode, returning the decoded body or null.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.LoginCheckError
import jp.soltara.tixpluslib.api.dataclass.LoginCheckPostBody
import jp.soltara.tixpluslib.api.dataclass.LoginCheckResponse
import jp.soltara.tixpluslib.api.dataclass.LoginCheckSuccess

class LoginCheckApi: BaseApi() {
    fun loginCheckBaseApi(): ApiClient {
        val baseFactory = Moshi.Builder()
        // Status 0 maps to LoginCheckError and 1 to LoginCheckSuccess, and this factory is added
        // ahead of KotlinJsonAdapterFactory so Moshi picks it first for LoginCheckResponse.
        val loginCheckResponses = CustomPolymorphicJsonAdapterFactory.of(LoginCheckResponse::class.java, "status")
            .withSubtype(LoginCheckError::class.java, 0)
            .withSubtype(LoginCheckSuccess::class.java, 1)
        baseFactory.add(loginCheckResponses)
        baseFactory.add(KotlinJsonAdapterFactory())
        return createApiClient(baseFactory.build())
    }

    /**
     * userId is the only argument that cannot be null; every other value may be null and is
     * forwarded unchanged.
     */
    suspend fun getLoginCheckResponse(userId: String, uuid: String?, oemUserId: String?, deviceToken: String?, aid: String?, uid: String?, langCode: String?): LoginCheckResponse? {
        return loginCheckBaseApi().loginCheck(projectCode, LoginCheckPostBody(
            userId, uuid, oemUserId, deviceToken, aid, uid, langCode
        )).body()
    }
}
