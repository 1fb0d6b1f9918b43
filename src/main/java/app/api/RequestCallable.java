package app.api;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class RequestCallable implements Callable {

    public final ho.y_2 client;
    public final ho.a0_2.a_2 request;

    public RequestCallable(ho.y_2 client, ho.a0_2.a_2 request) {
        this.client = client;
        this.request = request;
    }

    /**
     * Only IOException is caught and returned wrapped by ij.g.l instead of thrown. Any other
     * exception escapes call().
     */
    @Override
    public final Object call() {
        ho.y_2 client = this.client;
        ho.a0_2.a_2 request = this.request;
        try {
            return ij.g.n(((lo.e_2) client.a(request.b())).d());
        } catch (IOException e) {
            return ij.g.l(e);
        }
    }
}
