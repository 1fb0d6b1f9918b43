package lineup;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * rowsForArtist uses this to find the row holding a given item index. The int is boxed, so
 * contains compares by value.
 */
public final class LineupAdapter$row$1 extends Lambda implements Function1 {
    public final int itemIndex;

    public LineupAdapter$row$1(int i) {
        super(1);
        this.itemIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "it");
        return arrayList.contains(this.itemIndex);
    }
}
