/*
 * A Kotlin one-argument function that returns true when the given pass has the same id as the pass
 * captured at construction; the result is a boxed Boolean.
 */
package app.state;

import com.solbevia.fespli.model.Pass;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PassIdPredicate extends Lambda implements Function1 {
    public final Pass pass;

    public PassIdPredicate(Pass pass) {
        super(1);
        this.pass = pass;
    }

    @Override
    public final Object invoke(Object obj) {
        Pass candidate = (Pass) obj;
        Intrinsics.checkNotNullParameter(candidate, "it");
        return candidate.getId() == this.pass.getId();
    }
}
