/*
 * Lets Retrofit read and write HTTP bodies through a Serializer. For each body type, both methods
 * look up a serializer for the reflected Type in the format's serializers module and wrap it in a
 * converter that shares this factory's Serializer; the media type is used only for request bodies.
 */
package selvetra;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import retrofit2.Retrofit;

import util.ViewUtils;
import retrofit2.Converter;

public final class SelveTraFactory extends Converter.Factory {
    public final MediaType mediaType;
    public final Serializer serializer;

    public SelveTraFactory(MediaType mediaType, Serializer serializer) {
        this.mediaType = mediaType;
        this.serializer = serializer;
    }

    @Override // Converter.Factory
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Serializer serializer = this.serializer;
        // A null serializer, which the constructor accepts, fails here with a NullPointerException
        // when Retrofit first asks for a converter.
        Objects.requireNonNull(serializer);
        return new RequestConverter(this.mediaType, ViewUtils.serializerFor(serializer.getFormat().getSerializersModule(), type), this.serializer);
    }

    @Override // Converter.Factory
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Serializer serializer = this.serializer;
        Objects.requireNonNull(serializer);
        // This method never returns null, so Retrofit treats this factory as able to convert any
        // response type it is asked about.
        return new ResponseConverter(ViewUtils.serializerFor(serializer.getFormat().getSerializersModule(), type), this.serializer);
    }
}
