/*
 * Posts a face-picture check built from a user ID, uuid and optional fpid, and returns the reply
 * decoded as an error or success subtype chosen by its numeric "status" field. Each call to the
 * getter builds a new parser and client before sending.
 */
package jp.soltara.tixpluslib.api.service

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.soltara.tixpluslib.api.ApiClient
import jp.soltara.tixpluslib.api.CustomPolymorphicJsonAdapterFactory
import jp.soltara.tixpluslib.api.dataclass.CheckFacePictureError
import jp.soltara.tixpluslib.api.dataclass.CheckFacePicturePostBody
import jp.soltara.tixpluslib.api.dataclass.CheckFacePictureResponse
import jp.soltara.tixpluslib.api.dataclass.CheckFacePictureSuccess

class CheckFacePictureApi : BaseApi() {
    fun checkFacePictureBaseApi(): ApiClient {
        // JSON parser that picks the response subtype from the "status" field
        val moshi = Moshi.Builder().apply {
            add(
                CustomPolymorphicJsonAdapterFactory.of(CheckFacePictureResponse::class.java, "status")
                    .withSubtype(CheckFacePictureError::class.java, 0)
                    .withSubtype(CheckFacePictureSuccess::class.java, 1)
            )
            // Added after the polymorphic factory because Moshi tries factories in the order they
            // were added, so the status-based adapter claims the response type first.
            add(KotlinJsonAdapterFactory())
        }.build()
        return createApiClient(moshi)
    }

    suspend fun getCheckFacePictureResponse(
        userId: Int,
        uuid: String,
        fpid: Int?
    ): CheckFacePictureResponse? {
        val body = CheckFacePicturePostBody(
            userId,
            uuid,
            fpid
        )
        // Yields null when the HTTP response carries no body, as Retrofit does for non-success
        // status codes.
        return checkFacePictureBaseApi()
            .checkFacePicture(projectCode, body).body()
    }
}
