/*
 * Wraps another Moshi adapter so that the delegate never sees a JSON null. Reading a null token
 * yields null, writing a null value emits a JSON null, and every other value passes through to the
 * delegate unchanged.
 */
package app.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

/** Wraps an adapter so that JSON nulls are read and written as null. */
public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    @Nullable
    public final T fromJson(JsonReader reader) throws IOException {
        // token 9 is a JSON null
        if (reader.peek() == JsonReader.Token.NULL) {
            // Consuming the null moves the reader past the token; returning without it would leave
            // the stream still sitting on the null.
            reader.nextNull();
            return null;
        }
        return delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonWriter writer, @Nullable T value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        return delegate + ".nullSafe()";
    }
}
