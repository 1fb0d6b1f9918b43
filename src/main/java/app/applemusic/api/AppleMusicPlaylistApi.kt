package app.applemusic.api

import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistCreationRequest
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistResponse
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistTracksRequest
import ij.g
import ns.a_2
import ns.o_2
import ns.s_2

/**
 * Paths are relative; the {id} placeholder must match the name given on playlistId's annotation.
 */
interface AppleMusicPlaylistApi {
    /**
     * Returns the created playlist. Adding tracks returns no body, so its result type is Unit.
     */
    @o_2("v1/me/library/playlists")
    fun createPlaylist(@a_2 params: AppleMusicLibraryPlaylistCreationRequest): g<AppleMusicLibraryPlaylistResponse>

    @o_2("v1//me/library/playlists/{id}/tracks")
    fun addTracksToPlaylist(
            @s_2("id") playlistId: String,
            @a_2 params: AppleMusicLibraryPlaylistTracksRequest
    ): g<Unit>
}
