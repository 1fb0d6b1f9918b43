package lineup;

/**
 * Holds no state, so the single INSTANCE can be shared. It is true only for ArtistItem.
 */
public final class ArtistItemPredicate extends bl.k_2 implements al.l_2 {
    public static final ArtistItemPredicate INSTANCE = new ArtistItemPredicate();

    public ArtistItemPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        bl.i_2.f((LineupItem) obj, "it");
        return Boolean.valueOf(obj instanceof LineupItem.ArtistItem);
    }
}
