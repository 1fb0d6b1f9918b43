/*
 * One-argument function that tells whether a LineupItem is an ArtistItem and returns a boxed
 * Boolean; INSTANCE is shared because the function holds no state.
 */
package lineup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArtistItemPredicate extends Lambda implements Function1 {
    public static final ArtistItemPredicate INSTANCE = new ArtistItemPredicate();

    public ArtistItemPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws here, before the type test runs.
        Intrinsics.checkNotNullParameter((LineupItem) obj, "it");
        return Boolean.valueOf(obj instanceof LineupItem.ArtistItem);
    }
}
