package app.api;

// Configures the JSON builder used for API (de)serialization.
public final class JsonConfigurator extends bl.k_2 implements al.l_2 {

    public final ij.f_2 module;

    @Override
    public final Object invoke(Object obj) {
        eo.c_2 jsonBuilder = (eo.c_2) obj;
        jsonBuilder.a = true;
        jsonBuilder.c = true;
        jsonBuilder.f = true;
        jsonBuilder.d = true;
        jsonBuilder.k = true;
        // Merges the shared IncludedSchemas registry with the module given to the constructor.
        jsonBuilder.m = go.g.a(app.api.IncludedSchemas.registry, this.module);
        return pk.u_2.a;
    }

    public JsonConfigurator(ij.f_2 serializersModule) {
        super(1);
        this.module = serializersModule;
    }

}
