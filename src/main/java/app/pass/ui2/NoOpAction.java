/*
 * Supplies one shared zero-argument function that does nothing and returns Unit, for places that
 * need a callback but no action.
 */
package app.pass.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction instance = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
