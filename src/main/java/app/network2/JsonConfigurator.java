/*
 * Kotlin lambda applied to the Json builder. It makes decoding skip unknown keys, accept
 * non-strict JSON, and replace invalid values with defaults where possible. It makes encoding
 * write default values and explicit nulls. The given module is layered on an empty serializers
 * module.
 */
package app.network2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;

public final class JsonConfigurator extends Lambda implements Function1 {
    public final SerializersModule module;

    public JsonConfigurator(SerializersModule module) {
        super(1);
        this.module = module;
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        JsonBuilder jsonBuilder = (JsonBuilder)receiver;
        Intrinsics.checkNotNullParameter(jsonBuilder, "$this$Json");
        jsonBuilder.setIgnoreUnknownKeys(true);
        jsonBuilder.setLenient(true);
        jsonBuilder.setEncodeDefaults(true);
        jsonBuilder.setCoerceInputValues(true);
        jsonBuilder.setExplicitNulls(true);
        jsonBuilder.setSerializersModule(SerializersModuleKt.plus(SerializersModuleKt.getEmptySerializersModule(), this.module));
        return Unit.INSTANCE;
    }
}
