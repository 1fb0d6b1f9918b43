/*
 * Turns a request value into an OkHttp body for Retrofit by handing the stored content type,
 * serialization strategy and value to the shared Serializer.
 */
package selvetra;

import kotlinx.serialization.SerializationStrategy;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Converter;

public final class RequestConverter<T> implements Converter<T, RequestBody> {
    public final MediaType contentType;
    public final SerializationStrategy<T> saver;
    public final Serializer serializer;

    public RequestConverter(MediaType contentType, SerializationStrategy<? super T> saver, Serializer serializer) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.contentType = contentType;
        // Narrowed from a strategy for some supertype of T, which can still encode any T.
        this.saver = (SerializationStrategy<T>) saver;
        this.serializer = serializer;
    }

    @Override // Converter
    public RequestBody convert(T value) {
        return this.serializer.serialize(this.contentType, this.saver, value);
    }
}
