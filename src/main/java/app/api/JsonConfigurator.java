/*
 * Applies the shared JSON settings to a kotlinx JsonBuilder when used as the builder lambda,
 * merging IncludedSchemas.registry with the module given at construction.
 */
package app.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

// Configures the JSON builder used for API (de)serialization.
public final class JsonConfigurator implements Function1<JsonBuilder, Unit> {

    public final SerializersModule module;

    @Override
    public final Unit invoke(JsonBuilder jsonBuilder) {
        // Defaults are written out, unknown keys are skipped, lenient parsing accepts non-strict
        // JSON such as unquoted strings, and coercion replaces a null for a non-null field, or an
        // unknown enum value, with the property's default.
        jsonBuilder.setEncodeDefaults(true);
        jsonBuilder.setIgnoreUnknownKeys(true);
        jsonBuilder.setPrettyPrint(true);
        jsonBuilder.setLenient(true);
        jsonBuilder.setCoerceInputValues(true);
        // plus throws if both modules register a serializer for the same class.
        jsonBuilder.setSerializersModule(SerializersModuleKt.plus(app.api.IncludedSchemas.registry, this.module));
        return Unit.INSTANCE;
    }

    public JsonConfigurator(SerializersModule serializersModule) {
        super();
        this.module = serializersModule;
    }

}
