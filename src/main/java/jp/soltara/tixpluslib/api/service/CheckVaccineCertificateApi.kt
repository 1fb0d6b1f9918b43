/*
 * Posts a vaccine-certificate check for a user and uuid and returns only the lkey from a
 * successful reply. The reply is decoded by the numeric "status" field into an error or success
 * subtype before the key is extracted.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.CheckVaccineCertificateError
import jp.soltara.tixpluslib.api.dataclass.CheckVaccineCertificatePostBody
import jp.soltara.tixpluslib.api.dataclass.CheckVaccineCertificateResponse
import jp.soltara.tixpluslib.api.dataclass.CheckVaccineCertificateSuccess

class CheckVaccineCertificateApi : BaseApi() {
    fun checkVaccineCertificateBaseApi(): ApiClient {
        // JSON parser that picks the response subtype from the "status" field
        val moshi = Moshi.Builder().apply {
            add(
                CustomPolymorphicJsonAdapterFactory.of(CheckVaccineCertificateResponse::class.java, "status")
                    .withSubtype(CheckVaccineCertificateError::class.java, 0)
                    .withSubtype(CheckVaccineCertificateSuccess::class.java, 1)
            )
            add(KotlinJsonAdapterFactory())
        }.build()
        return createApiClient(moshi)
    }

    suspend fun getCheckVaccineCertificateResponse(
        userId: Int,
        uuid: String
    ): String? {
        val body = CheckVaccineCertificatePostBody(
            userId,
            uuid
        )
        // A null body, an error subtype, or a success with no response all give null, so callers
        // get the same result for each; only a success with a response returns its lkey.
        return checkVaccineCertificateBaseApi()
            .checkVaccineCertificate(projectCode, body).body().let { (it as? CheckVaccineCertificateSuccess)?.response?.lkey }
    }
}
