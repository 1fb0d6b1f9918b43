package lineup;

import java.util.ArrayList;

/**
 * True when the index list contains `value`. The int is boxed, so contains compares by value.
 */
public final class IntContainsPredicate extends bl.k_2 implements al.l_2 {
    public final int value;

    public IntContainsPredicate(int i) {
        super(1);
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        bl.i_2.f(arrayList, "it");
        return Boolean.valueOf(arrayList.contains(this.value));
    }
}
