/*
 * Maps a timetable item to the label of its artist: the artist's phonetic name when it is set,
 * otherwise the result of getName. INSTANCE is one shared, stateless one-argument function, and a
 * null item fails the parameter check.
 */
package app.state;

import com.solbevia.fespli.model.Artist;
import com.solbevia.fespli.model.TimetableItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArtistNameExtractor extends Lambda implements Function1 {
    public static final ArtistNameExtractor INSTANCE = new ArtistNameExtractor();

    public ArtistNameExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        TimetableItem it = (TimetableItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        Artist artist = it.artist;
        return artist.phoneticName == null ? artist.getName() : artist.phoneticName;
    }
}
