package lineup;

import java.util.ArrayList;

/**
 * rowsForArtist uses this to find the row holding a given item index. The int is boxed, so
 * contains compares by value.
 */
public final class LineupAdapter$row$1 extends bl.k_2 implements al.l_2 {
    public final int itemIndex;

    public LineupAdapter$row$1(int i) {
        super(1);
        this.itemIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        bl.i_2.f(arrayList, "it");
        return arrayList.contains(this.itemIndex);
    }
}
