package app.api

import android.util.Base64
import com.solbevia.fespli.api.CreateDirectUploadParams
import com.solbevia.fespli.api.DirectUploadAPIResponse
import com.solbevia.fespli.api.DirectUploadInfo
import ho.a0_2
import ho.c0_2
import ho.e0_2
import ho.w_2
import ho.y_2
import ij.g
import io.c_2
import java.security.MessageDigest
import ns.a_2
import ns.o_2
import tj.e_2

interface DirectUploadService {
    @o_2("v1/storage/direct_uploads")
    fun createDirectUpload(@a_2 params: CreateDirectUploadParams): g<DirectUploadAPIResponse>

    companion object {
        // Sends the bytes to info.url with every header from info.headers, as a PUT whose body is
        // always labelled image/jpeg, whatever the bytes hold.
        fun putDirectUpload(info: DirectUploadInfo, byteArray: ByteArray): g<e0_2> {
            val builder = a0_2.a_2()
            builder.i(info.url)
            info.headers.forEach { entry ->
                builder.a(entry.key, entry.value)
            }
            // The type is fixed here, so non-JPEG data still goes out under image/jpeg.
            val mediaType = w_2.f.a("image/jpeg")
            val length = byteArray.size
            c_2.c(byteArray.size, 0, length)
            val requestBody = c0_2(byteArray, mediaType, length, 0)
            builder.f("PUT", requestBody)

            // A fresh client is built for every upload; the request runs when the result is subscribed to
            val client = y_2(y_2.a_2())
            return e_2(DirectUploadOnSubscribe(client, builder))
        }

        // An MD5 digest is always 16 bytes, so NO_WRAP output is always 24 characters ending in
        // "==", with no line break.
        fun md5Base64(byteArray: ByteArray): String {
            val digest = MessageDigest.getInstance("MD5")
            return Base64.encodeToString(digest.digest(byteArray), Base64.NO_WRAP)
        }
    }
}
