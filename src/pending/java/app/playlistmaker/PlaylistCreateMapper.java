/*
 * Rx mapping step in playlist creation whose behaviour is chosen by kind, and each branch returns
 * the result of an API call. Kind 0 turns a received artist list into a request for their Spotify
 * track ids, using the per-artist track count from the parameters. Any other kind takes a Spotify
 * user and requests a new playlist under that user's id, named from the parameters. Both branches
 * read their API client from the owning sync task, whose provider and source must hold the cast
 * client types or a ClassCastException follows.
 */
package app.playlistmaker;

import com.solbevia.fespli.api.ArtistsSpotifyTrackIdsAPIParams;
import com.solbevia.fespli.model.SpotifyPrivateUser;
import com.solbevia.fespli.spotify.api.SpoitfyCreatePlaylistParams;

import java.util.ArrayList;

import app.api.ApiClient2;
import io.reactivex.rxjava3.functions.Function;
import app.state.PlaylistMakerParameters;
import kotlin.jvm.internal.Intrinsics;
import sync.PlaylistSyncTask;

public final class PlaylistCreateMapper implements Function {
    // 0 looks up track ids for the artists; anything else creates the playlist for the user.
    public final int kind;
    public final PlaylistSyncTask owner;
    public final PlaylistMakerParameters parameters;

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0: {
                PlaylistSyncTask playlistSyncTask = this.owner;
                PlaylistMakerParameters playlistMakerParameters = this.parameters;
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(playlistSyncTask, "this$0");
                Intrinsics.checkNotNullParameter(playlistMakerParameters, "$parameters");

                Intrinsics.checkNotNullParameter(arrayList, "it");
                // The artist list is passed on as received, together with the track count per
                // artist taken from the parameters.
                return ((ApiClient2) playlistSyncTask.provider).artistAPI.fetchSpotifyTrackIds(new ArtistsSpotifyTrackIdsAPIParams(arrayList, playlistMakerParameters.numberOfTracksPerArtist.count));
            }
            default: {
                PlaylistSyncTask playlistSyncTask = this.owner;
                PlaylistMakerParameters playlistMakerParameters = this.parameters;
                SpotifyPrivateUser spotifyPrivateUser = (SpotifyPrivateUser) obj;
                Intrinsics.checkNotNullParameter(playlistSyncTask, "this$0");
                Intrinsics.checkNotNullParameter(playlistMakerParameters, "$parameters");

                Intrinsics.checkNotNullParameter(spotifyPrivateUser, "it");
                // The new playlist takes its name from the parameters, its two boolean flags are
                // fixed at true and false, and its last argument is null.
                return ((app.network2.ApiClient2) playlistSyncTask.source).playlistApi.createPlaylist(spotifyPrivateUser.getId(), new SpoitfyCreatePlaylistParams(playlistMakerParameters.name, true, false, null));
            }
        }
    }

    public PlaylistCreateMapper(PlaylistSyncTask owner, PlaylistMakerParameters parameters, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.parameters = parameters;
    }
}
