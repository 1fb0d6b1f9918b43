/*
 * Predicate that is true when an ArrayList of integers contains the stored value.
 */
package lineup;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntContainsPredicate extends Lambda implements Function1 {
    public final int value;

    public IntContainsPredicate(int i) {
        super(1);
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "it");
        // The int is boxed to an Integer, so contains(Object) looks for an element equal to value,
        // not for a position.
        return Boolean.valueOf(arrayList.contains(this.value));
    }
}
