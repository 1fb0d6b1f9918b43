/*
 * Fetches face picture data for a user: getLoadFacePictureResponse builds a new ApiClient through
 * loadFacePictureBaseApi on every call, posts userId, uuid, key and fpid with the inherited
 * projectCode, and returns the decoded body, which may be null.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.LoadFacePictureError
import jp.soltara.tixpluslib.api.dataclass.LoadFacePicturePostBody
import jp.soltara.tixpluslib.api.dataclass.LoadFacePictureResponse
import jp.soltara.tixpluslib.api.dataclass.LoadFacePictureSuccess

class LoadFacePictureApi: BaseApi() {
    fun loadFacePictureBaseApi(): ApiClient {
        val baseFactory = Moshi.Builder()
        // Keyed on the "status" field, value 0 is registered to LoadFacePictureError and 1 to
        // LoadFacePictureSuccess.
        val loadFacePictureResponseResponses = CustomPolymorphicJsonAdapterFactory.of(LoadFacePictureResponse::class.java, "status")
            .withSubtype(LoadFacePictureError::class.java, 0)
            .withSubtype(LoadFacePictureSuccess::class.java, 1)
        // This is added before KotlinJsonAdapterFactory because Moshi consults factories in the
        // order they were added, so the status-keyed adapter is chosen for
        // LoadFacePictureResponse.
        baseFactory.add(loadFacePictureResponseResponses)
        baseFactory.add(KotlinJsonAdapterFactory())
        return createApiClient(baseFactory.build())
    }

    suspend fun getLoadFacePictureResponse(
        userId: Int,
        uuid: String?,
        key: String?,
        fpid: Int?,
    ): LoadFacePictureResponse? {
        return loadFacePictureBaseApi().loadFacePicture(projectCode, LoadFacePicturePostBody(
            userId, uuid, key, fpid
        )).body()
    }
}
