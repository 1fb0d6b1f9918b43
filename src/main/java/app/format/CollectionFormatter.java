package app.format;

import android.os.Parcel;

import com.solbevia.fespli.api.APIResource;

import java.util.Collection;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Reads an API document into an APIResource of the given type arguments, and the list pieces of the
 * generated toString, hashCode and writeToParcel methods.
 */
public final class CollectionFormatter {
    public static final CollectionFormatter Companion = new CollectionFormatter();
    public static final CollectionFormatter noticeViewTypes = Companion;

    private CollectionFormatter() {
    }

    /** Decodes text as APIResource<arguments...> with the serializers that module knows. */
    public static Object parse(KTypeProjection[] arguments, SerializersModule module, Json json, String text) {
        return json.decodeFromString(SerializersKt.serializer(module, Reflection.typeOf(APIResource.class, arguments)), text);
    }

    public static Object parseApiResource(KTypeProjection[] arguments, SerializersModule module, Json json, String text) {
        return parse(arguments, module, json, text);
    }

    public static Object decode(KTypeProjection[] arguments, SerializersModule module, Json json, String text) {
        return parse(arguments, module, json, text);
    }

    /** Appends the last value and the closing character and gives the text. */
    public static String appendListAndClose(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendList(StringBuilder b, Object value, char end) { return appendListAndClose(b, value, end); }
    public static String format(StringBuilder b, Object value, char end) { return appendListAndClose(b, value, end); }
    public static String appendAndClose(StringBuilder b, Object value, char end) { return appendListAndClose(b, value, end); }
    public static String finishWithValue(StringBuilder b, Object value, char end) { return appendListAndClose(b, value, end); }

    /** One step of a data class hash: (hash + collection's hash) * factor. */
    public static int combineHash(Collection<?> collection, int hash, int factor) {
        return (hash + collection.hashCode()) * factor;
    }

    public static int hashList(Collection<?> collection, int hash, int factor) { return combineHash(collection, hash, factor); }

    /** Writes the marker (non-zero: a value follows) and then the value. */
    public static void writeMarkedInt(Parcel dest, int marker, int value) {
        dest.writeInt(marker);
        dest.writeInt(value);
    }
}
