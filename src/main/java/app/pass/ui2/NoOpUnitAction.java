/*
 * Provides a shared zero-argument Kotlin function whose invoke does nothing but return Unit, for
 * callers needing an empty callback.
 */
package app.pass.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitAction extends Lambda implements Function0 {
    public static final NoOpUnitAction instance = new NoOpUnitAction();

    public NoOpUnitAction() {
        super(0);
    }

    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
