package selvetra;

import bl.i_2;

import ho.d0_2;
import ho.g0_2;
import ho.w_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import app.network.f_2;
import app.network.z_2;

import util.ViewUtils;

/**
 * Builds request and response converters for any type; both use this one Serializer, and request
 * bodies are tagged with this one media type.
 */
public final class SelveTraFactory extends f_2.a_2 {
    public final w_2 mediaType;
    public final Serializer serializer;

    public SelveTraFactory(w_2 mediaType, Serializer serializer) {
        this.mediaType = mediaType;
        this.serializer = serializer;
    }

    @Override // ks.f_2.a_2
    public f_2<?, d0_2> a(Type type, Annotation[] annotations, Annotation[] methodAnnotations, z_2 retrofit) {
        i_2.f(type, "type");
        i_2.f(methodAnnotations, "methodAnnotations");
        i_2.f(retrofit, "retrofit");
        Serializer serializer = this.serializer;
        Objects.requireNonNull(serializer);
        // The per-type serializer is resolved from the format's module for the declared type; the
        // media type is passed through so request bodies carry it.
        return new RequestConverter(this.mediaType, ViewUtils.serializerFor(serializer.getFormat().a(), type), this.serializer);
    }

    @Override // ks.f_2.a_2
    public f_2<g0_2, ?> b(Type type, Annotation[] annotations, z_2 retrofit) {
        i_2.f(type, "type");
        i_2.f(annotations, "annotations");
        i_2.f(retrofit, "retrofit");
        Serializer serializer = this.serializer;
        Objects.requireNonNull(serializer);
        // Responses need no media type here, because the Serializer alone decodes the body.
        return new ResponseConverter(ViewUtils.serializerFor(serializer.getFormat().a(), type), this.serializer);
    }
}
