package unnamed;

/**
 * Names of the playlist maker's section types (1 target, 2 festival date, 3 stage, 4 tracks per
 * artist, 5 order). A name lowercased after "playlist_maker_" is the section's string key.
 */
public final class TypeNames {
    private static final String[] NAMES = {"TARGET", "FESTIVAL_DATE", "STAGE", "TRACK_NUMBER_PER_ARTIST", "ORDER"};

    private TypeNames() {
    }

    public static String nameOf(int type) {
        return NAMES[type - 1];
    }

    public static String labelOf(int type) {
        return nameOf(type);
    }
}
