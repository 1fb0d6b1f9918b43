/*
 * Submits a passcode check: getMirrorCheckPasscodeResponse builds a fresh ApiClient through
 * mirrorCheckPasscodeBaseApi, packs its arguments into a MirrorPostBody and posts it with the
 * inherited projectCode, returning the decoded MirrorCheckPasscodeResponse or null.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.MirrorCheckPasscodeError
import jp.soltara.tixpluslib.api.dataclass.MirrorCheckPasscodeResponse
import jp.soltara.tixpluslib.api.dataclass.MirrorCheckPasscodeSuccess
import jp.soltara.tixpluslib.api.dataclass.MirrorPostBody

class MirrorCheckPasscodeApi: BaseApi() {
    fun mirrorCheckPasscodeBaseApi(): ApiClient {
        val baseFactory = Moshi.Builder()
        // Keyed on "status", 0 is registered to MirrorCheckPasscodeError and 1 to
        // MirrorCheckPasscodeSuccess. It is added before KotlinJsonAdapterFactory so that Moshi
        // tries it first.
        val mirrorCheckPasscodeResponses = CustomPolymorphicJsonAdapterFactory.of(
            MirrorCheckPasscodeResponse::class.java,
            "status"
        )
            .withSubtype(MirrorCheckPasscodeError::class.java, 0)
            .withSubtype(MirrorCheckPasscodeSuccess::class.java, 1)
        baseFactory.add(mirrorCheckPasscodeResponses)
        baseFactory.add(KotlinJsonAdapterFactory())
        return createApiClient(baseFactory.build())
    }

    // forced is accepted but not sent with the request
    suspend fun getMirrorCheckPasscodeResponse(
        userId: Int,
        uuid: String,
        langCode: String,
        tourId: Int?,
        passcode: String,
        tkids: List<String>,
    ): MirrorCheckPasscodeResponse? {
        // MirrorPostBody takes its values in a different order from the parameters: the joined
        // tkids come before passcode, and tourId comes last. tkids is sent as one comma-separated
        // string, so ["A1", "B2"] becomes "A1,B2".
        return mirrorCheckPasscodeBaseApi().mirrorCheckPasscode(projectCode, MirrorPostBody(
            userId, uuid, langCode, tkids.joinToString(","), passcode, tourId
        )).body()
    }
}
