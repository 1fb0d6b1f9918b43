/*
 * Tests whether a Pass has the same id as the pass captured at construction, returning the boolean
 * result boxed as an Object.
 */
package app.action;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.solbevia.fespli.model.Pass;

public final class PassEqualityPredicate extends Lambda implements Function1 {
    public final Pass pass;

    @Override
    public final Object invoke(Object obj) {
        return ((Pass) obj).getId() == this.pass.getId();
    }

    public PassEqualityPredicate(Pass pass) {
        super(1);
        this.pass = pass;
    }
}
