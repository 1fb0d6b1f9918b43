package selvetra;

import bl.i_2;

import ho.g0_2;

import app.network.f_2;

/**
 * Turns a response body into T by giving the body and this type's loader to the shared Serializer.
 */
public final class ResponseConverter<T> implements f_2<g0_2, T> {
    public final ao.a_2<T> loader;
    public final Serializer serializer;

    public ResponseConverter(ao.a_2<T> loader, Serializer serializer) {
        i_2.f(serializer, "serializer");
        this.loader = loader;
        this.serializer = serializer;
    }

    @Override // ks.f_2
    public T a(g0_2 value) {
        i_2.f(value, "value");
        return this.serializer.deserialize(this.loader, value);
    }
}
