/*
 * Predicate that matches the HeaderItem whose key equals the key given at construction; every
 * other item gives false.
 */
package lineup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeaderKeyPredicate extends Lambda implements Function1 {
    public final String key;

    public HeaderKeyPredicate(String key) {
        super(1);
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        LineupItem lineupItem = (LineupItem) obj;
        boolean isHeaderWithKey = false;
        Intrinsics.checkNotNullParameter(lineupItem, "it");
        // An item that isn't a HeaderItem stays false without any key being read. Keys are
        // compared with equals, not by reference.
        if (lineupItem instanceof LineupItem.HeaderItem) {
            isHeaderWithKey = Intrinsics.areEqual(((LineupItem.HeaderItem) lineupItem).key, this.key);
        }
        return Boolean.valueOf(isHeaderWithKey);
    }
}
