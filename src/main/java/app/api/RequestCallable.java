/*
 * Wraps one blocking OkHttp call in a Callable whose result is an Observable that either emits the
 * response or errors with the IOException the call threw.
 */
package app.api;

import java.io.IOException;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.core.Observable;

public final class RequestCallable implements Callable {

    public final okhttp3.OkHttpClient client;
    public final okhttp3.Request.Builder request;

    public RequestCallable(okhttp3.OkHttpClient client, okhttp3.Request.Builder request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Only IOException is caught and returned wrapped by Observable.error instead of thrown. Any other
     * exception escapes call().
     */
    @Override
    public final Object call() {
        okhttp3.OkHttpClient client = this.client;
        okhttp3.Request.Builder request = this.request;
        try {
            // A new Request is built from the shared builder on each call(), and execute() blocks
            // the calling thread until a response arrives.
            return io.reactivex.rxjava3.core.Observable.just(client.newCall(request.build()).execute());
        } catch (IOException e) {
            return io.reactivex.rxjava3.core.Observable.error(e);
        }
    }
}
