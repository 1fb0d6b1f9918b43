/*
 * Rx mapping function that stores a received image list on a captured SpotifyPlaylist and emits
 * that same playlist. The playlist is changed in place, so any other holder of that object also
 * sees the new images.
 */
package app.playlistmaker;

import com.solbevia.fespli.model.SpotifyPlaylist;

import java.util.ArrayList;

import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class SpotifyPlaylistTracksMapper implements Function {
    // Selects the call site; both currently do the same work.
    public final int kind;
    public final SpotifyPlaylist playlist;

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {
                SpotifyPlaylist spotifyPlaylist = this.playlist;

                // The upstream value must be an ArrayList, and both the playlist and the list are
                // null-checked before the assignment.
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(spotifyPlaylist, "$playlist");

                Intrinsics.checkNotNullParameter(arrayList, "it");
                // Returning the captured object, not a new one, lets the chain continue with the
                // updated playlist.
                spotifyPlaylist.images = arrayList;
                return spotifyPlaylist;
            }
            default: {
                SpotifyPlaylist spotifyPlaylist = this.playlist;

                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(spotifyPlaylist, "$playlist");

                Intrinsics.checkNotNullParameter(arrayList, "it");
                spotifyPlaylist.images = arrayList;
                return spotifyPlaylist;
            }
        }
    }

    public SpotifyPlaylistTracksMapper(SpotifyPlaylist playlist, int kind) {
        this.kind = kind;
        this.playlist = playlist;
    }
}
