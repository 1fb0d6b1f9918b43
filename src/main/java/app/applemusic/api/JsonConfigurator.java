/*
 * Configures the kotlinx JSON instance that backs the Retrofit converter, acting as a one-argument
 * builder callback. It makes the JSON lenient and pretty-printed, encodes defaults, skips unknown
 * keys and allows special floating-point values.
 */
package app.applemusic.api;

import kotlinx.serialization.modules.SerializersModuleKt;

import kotlinx.serialization.modules.SerializersModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigurator extends Lambda implements Function1 {
    public final SerializersModule serializersModule;

    @Override
    public final Object invoke(Object obj) {
        JsonBuilder json = (JsonBuilder)obj;

        json.setEncodeDefaults(true);
        json.setIgnoreUnknownKeys(true);
        json.setPrettyPrint(true);
        json.setLenient(true);
        json.setAllowSpecialFloatingPointValues(true);
        // Merges the supplied module into an empty one, so the result holds just the given
        // serializers.
        json.setSerializersModule(SerializersModuleKt.plus(SerializersModuleKt.getEmptySerializersModule(), this.serializersModule));

        return Unit.INSTANCE;
    }

    public JsonConfigurator(SerializersModule serializersModule) {
        super(1);
        this.serializersModule = serializersModule;
    }
}
