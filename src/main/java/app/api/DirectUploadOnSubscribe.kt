/*
 * Sends one blocking OkHttp call on the subscribing thread each time the observable is subscribed,
 * then emits the Response, which the receiver must close. Resubscribing builds and sends a new
 * request.
 */
package app.api

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Runs the direct-upload request on subscription and emits its response, or the I/O error.
 */
class DirectUploadOnSubscribe(
    private val client: OkHttpClient,
    private val builder: Request.Builder
) : ObservableOnSubscribe<Response> {
    override fun subscribe(emitter: ObservableEmitter<Response>) {
        try {
            val response = client.newCall(builder.build()).execute()
            // If the subscriber was disposed while the call ran, nothing will read the response,
            // so it is closed here to release the connection.
            if (emitter.isDisposed) {
                response.close()
                return
            }
            emitter.onNext(response)
            emitter.onComplete()
        } catch (e: Exception) {
            // tryOnError drops the error when the emitter is already disposed, instead of passing
            // it to RxJava's global error handler.
            emitter.tryOnError(e)
        }
    }
}
