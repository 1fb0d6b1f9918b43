/*
 * Turns a Retrofit response body into a value of T by passing the body and the stored
 * deserialization strategy to the shared Serializer.
 */
package selvetra;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import kotlinx.serialization.DeserializationStrategy;

public final class ResponseConverter<T> implements Converter<ResponseBody, T> {
    public final DeserializationStrategy<T> loader;
    public final Serializer serializer;

    public ResponseConverter(DeserializationStrategy<T> loader, Serializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.loader = loader;
        this.serializer = serializer;
    }

    @Override // Converter
    public T convert(ResponseBody value) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(value, "value");
        // Reading and decoding are left to the Serializer, which may throw IOException.
        return this.serializer.deserialize(this.loader, value);
    }
}
