/*
 * Tests whether a LineupSection's key equals the name field, for use as a one-argument Kotlin
 * function returning a boxed Boolean.
 */
package app.state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NameEqualsPredicate extends Lambda implements Function1 {
    public final String name = "";

    public NameEqualsPredicate() {
        super(1);
    }

    @Override
    public final Boolean invoke(Object obj) {
        LineupSection lineupSection = (LineupSection) obj;
        Intrinsics.checkNotNullParameter(lineupSection, "it");
        // areEqual is null-safe, so a null key gives false instead of throwing.
        return Boolean.valueOf(Intrinsics.areEqual(lineupSection.key, this.name));
    }
}
