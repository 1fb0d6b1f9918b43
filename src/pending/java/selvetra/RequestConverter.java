package selvetra;

import ao.i_2;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.network.f_2;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Converter;

/**
 * Turns a value of T into a request body with the given content type.
 */
public final class RequestConverter<T> implements f_2<T, RequestBody> {
    public final MediaType contentType;
    public final i_2<T> saver;
    public final Serializer serializer;

    public RequestConverter(MediaType contentType, i_2<? super T> saver, Serializer serializer) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.contentType = contentType;
        // The unchecked cast holds because a saver for a supertype of T can write any T.
        this.saver = (i_2<T>) saver;
        this.serializer = serializer;
    }

    @Override // Converter
    public RequestBody a(T value) {
        return this.serializer.serialize(this.contentType, this.saver, value);
    }
}
