package selvetra;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import app.network.f_2;
import retrofit2.Converter;

/**
 * Turns a response body into T by giving the body and this type's loader to the shared Serializer.
 */
public final class ResponseConverter<T> implements f_2<ResponseBody, T> {
    public final ao.a_2<T> loader;
    public final Serializer serializer;

    public ResponseConverter(ao.a_2<T> loader, Serializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.loader = loader;
        this.serializer = serializer;
    }

    @Override // Converter
    public T a(ResponseBody value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return this.serializer.deserialize(this.loader, value);
    }
}
