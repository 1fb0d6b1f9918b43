/*
 * A singleton Json builder callback used when reading tags. invoke leaves the JsonBuilder
 * unchanged and returns Unit, so it adds no settings.
 */
package app.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

public final class TagReadConfig extends Lambda<Unit> implements Function1<JsonBuilder, Unit> {
    public static final TagReadConfig INSTANCE;

    @Override
    public final Unit invoke(final JsonBuilder builder) {
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new TagReadConfig();
    }

    public TagReadConfig() {
        // Passes arity 1 to the Kotlin Lambda base, matching Function1.
        super(1);
    }
}
