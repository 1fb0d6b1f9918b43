/*
 * Predicate that LineupAdapter.rowsForArtist passes to indexOfFirstOrNull to find the
 * itemIndexTable row holding a given item index.
 */
package lineup;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RowContainsItemPredicate extends Lambda implements Function1 {
    public final int itemIndex;

    public RowContainsItemPredicate(int itemIndex) {
        super(1);
        this.itemIndex = itemIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "it");
        // itemIndex is boxed, so contains looks for an equal Integer element rather than a
        // position; a non-ArrayList argument fails the cast.
        return arrayList.contains(this.itemIndex);
    }
}
