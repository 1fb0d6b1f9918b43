package selvetra;

import ao.i_2;

import ho.d0_2;
import ho.w_2;

import app.network.f_2;

/**
 * Turns a value of T into a request body with the given content type.
 */
public final class RequestConverter<T> implements f_2<T, d0_2> {
    public final w_2 contentType;
    public final i_2<T> saver;
    public final Serializer serializer;

    public RequestConverter(w_2 contentType, i_2<? super T> saver, Serializer serializer) {
        bl.i_2.f(contentType, "contentType");
        bl.i_2.f(serializer, "serializer");
        this.contentType = contentType;
        // The unchecked cast holds because a saver for a supertype of T can write any T.
        this.saver = (i_2<T>) saver;
        this.serializer = serializer;
    }

    @Override // ks.f_2
    public d0_2 a(T value) {
        return this.serializer.serialize(this.contentType, this.saver, value);
    }
}
