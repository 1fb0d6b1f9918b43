/*
 * Item model for the lineup list in three kinds, each giving an id and a fixed type code:
 * ArtistItem 3, HeaderItem 2, SectionItem 1. LineupAdapter groups items into rows by these types
 * and uses getId as the header id.
 */
package lineup;


import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class LineupItem {

    public static final class ArtistItem extends LineupItem {
        /**
         * Returned by getId. It is separate from artist.artistId, which is the value rowsForArtist
         * matches on.
         */
        public final int artistId;
        /**
         * Written with its package because its simple name is the same as this class. The field is
         * not final, so it can be replaced after construction.
         */
        public app.state.LineupItem artist;

        public ArtistItem(int i, app.state.LineupItem lineupArtist) {
            super();
            this.artistId = i;
            this.artist = lineupArtist;
        }

        @Override
        public final int getId() {
            return this.artistId;
        }

        @Override
        public final int getType() {
            return 3;
        }
    }

    public static final class HeaderItem extends LineupItem {
        public final int headerId;
        /**
         * Shown as the header text by LineupAdapter and matched by HeaderKeyPredicate.
         */
        public final String key;

        public HeaderItem(int i, String str) {
            super();
            Intrinsics.checkNotNullParameter(str, "key");
            this.headerId = i;
            this.key = str;
        }

        @Override
        public final int getId() {
            return this.headerId;
        }

        @Override
        public final int getType() {
            return 2;
        }
    }

    public static final class SectionItem extends LineupItem {
        /**
         * Artists handed to the carousel adapter built when this section's row is bound.
         */
        public final ArrayList<app.state.LineupItem> artists;
        public final int sectionId;

        public SectionItem(int i, ArrayList<app.state.LineupItem> arrayList) {
            super();
            this.sectionId = i;
            this.artists = arrayList;
        }

        @Override
        public final int getId() {
            return this.sectionId;
        }

        @Override
        public final int getType() {
            return 1;
        }
    }

    public abstract int getId();

    public abstract int getType();
}
