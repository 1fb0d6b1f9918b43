/*
 * Loads a user's vaccine certificate: getLoadVaccineCertificateResponse builds a fresh ApiClient
 * through loadVaccineCertificateBaseApi on every call, posts userId, uuid and key with the
 * inherited projectCode, and returns the decoded body, which may be null.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.LoadVaccineCertificateError
import jp.soltara.tixpluslib.api.dataclass.LoadVaccineCertificatePostBody
import jp.soltara.tixpluslib.api.dataclass.LoadVaccineCertificateResponse
import jp.soltara.tixpluslib.api.dataclass.LoadVaccineCertificateSuccess

class LoadVaccineCertificateApi: BaseApi() {
    fun loadVaccineCertificateBaseApi(): ApiClient {
        val baseFactory = Moshi.Builder()
        // This is registered against the "status" key, with 0 for LoadVaccineCertificateError and
        // 1 for LoadVaccineCertificateSuccess, so those are the only two subtypes set up here.
        val loadVaccineCertificateResponses = CustomPolymorphicJsonAdapterFactory.of(
            LoadVaccineCertificateResponse::class.java,
            "status"
        )
            .withSubtype(LoadVaccineCertificateError::class.java, 0)
            .withSubtype(LoadVaccineCertificateSuccess::class.java, 1)
        // Order matters: Moshi tries factories in the order they were added, so the status-keyed
        // factory must come before KotlinJsonAdapterFactory.
        baseFactory.add(loadVaccineCertificateResponses)
        baseFactory.add(KotlinJsonAdapterFactory())
        return createApiClient(baseFactory.build())
    }

    suspend fun getLoadVaccineCertificateResponse(
        userId: Int,
        uuid: String,
        key: String
    ): LoadVaccineCertificateResponse? {
        return loadVaccineCertificateBaseApi().loadVaccineCertificate(projectCode, LoadVaccineCertificatePostBody(
            userId, uuid, key
        )).body()
    }
}
