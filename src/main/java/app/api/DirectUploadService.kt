/*
 * Asks the server for a direct-upload target through Retrofit, then sends the raw bytes there with
 * OkHttp, outside Retrofit. The `url` and `headers` from the returned `DirectUploadInfo` feed
 * `upload`, which sends a PUT of the whole byte array as image/jpeg. `upload` is lazy: no network
 * work starts until the returned Observable is subscribed to. `checksum` is a standalone helper
 * that digests the same bytes.
 */
package app.api

import android.util.Base64
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadAPIResponse
import com.solbevia.fespli.api.DirectUploadInfo
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.rxjava3.core.Observable
import java.security.MessageDigest
import retrofit2.http.Body
import retrofit2.http.POST

interface DirectUploadService {
    @POST("v1/storage/direct_uploads")
    fun createDirectUpload(@Body params: CreateDirectUploadParams): Observable<DirectUploadAPIResponse>

    companion object {
        // Every entry in `info.headers` is copied onto the request unchanged, and the content type
        // is always image/jpeg, whatever the bytes hold.
        fun upload(info: DirectUploadInfo, byteArray: ByteArray): Observable<Response> {
            val builder = Request.Builder()
            builder.url(info.url)
            info.headers.forEach { entry ->
                builder.addHeader(entry.key, entry.value)
            }
            val mediaType = "image/jpeg".toMediaType()
            val length = byteArray.size
            // Offset 0 and the array's full size send the whole array, and an empty array gives a
            // zero-length body.
            val requestBody: RequestBody = byteArray.toRequestBody(mediaType, 0, length)
            builder.method("PUT", requestBody)

            // A fresh client is built for every upload; the request runs when the result is subscribed to
            val client = OkHttpClient.Builder().build()
            return Observable.create(DirectUploadOnSubscribe(client, builder))
        }

        // MD5 always yields 16 bytes, so the NO_WRAP Base64 result is always 24 characters ending
        // in "==", with no line breaks.
        fun checksum(byteArray: ByteArray): String {
            val digest = MessageDigest.getInstance("MD5")
            return Base64.encodeToString(digest.digest(byteArray), Base64.NO_WRAP)
        }
    }
}
