/*
 * A one-argument Kotlin function object that returns Boolean true when its argument, cast to
 * ReservationOrderable, is null, and false otherwise.
 */
package app.state;

import com.solbevia.fespli.model.ReservationOrderable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsNullOrderable extends Lambda implements Function1 {
    public static final IsNullOrderable INSTANCE = new IsNullOrderable();

    public IsNullOrderable() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((ReservationOrderable) obj) == null);
    }
}
