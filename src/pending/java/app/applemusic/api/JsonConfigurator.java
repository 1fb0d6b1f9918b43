package app.applemusic.api;

import go.g;

import ij.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.json.JsonBuilder;

/**
 * Configures the JSON builder used for the Retrofit converter in AppleMusicClient.
 */
public final class JsonConfigurator extends Lambda implements Function1 {
    public final f_2 serializersModule;

    @Override
    public final Object invoke(Object obj) {
        JsonBuilder json = (JsonBuilder)obj;

        json.a = true;
        json.c = true;
        json.f = true;
        json.d = true;
        json.k = true;
        // Combines JsonModule.module with the module given to the constructor.
        json.m = g.a(JsonModule.module, this.serializersModule);

        return Unit.a;
    }

    public JsonConfigurator(f_2 serializersModule) {
        super(1);
        this.serializersModule = serializersModule;
    }
}
