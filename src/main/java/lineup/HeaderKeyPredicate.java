package lineup;

/**
 * False for every item that is not a HeaderItem. Header items are compared on their key with
 * bl.i_2.a.
 */
public final class HeaderKeyPredicate extends bl.k_2 implements al.l_2 {
    public final String key;

    public HeaderKeyPredicate(String str) {
        super(1);
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        LineupItem lineupItem = (LineupItem) obj;
        boolean z = false;
        bl.i_2.f(lineupItem, "it");
        if (lineupItem instanceof LineupItem.HeaderItem) {
            z = bl.i_2.a(((LineupItem.HeaderItem) lineupItem).key, this.key);
        }
        return Boolean.valueOf(z);
    }
}
