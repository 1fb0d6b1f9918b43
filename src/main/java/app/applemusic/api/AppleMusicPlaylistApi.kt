/*
 * Declares Retrofit endpoints that create a library playlist and add tracks to one. Each returns
 * an RxJava Observable.
 */
package app.applemusic.api

import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistCreationRequest
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistResponse
import com.solbevia.fespli.apple_music.api.AppleMusicLibraryPlaylistTracksRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AppleMusicPlaylistApi {
    @POST("v1/me/library/playlists")
    fun createPlaylist(@Body params: AppleMusicLibraryPlaylistCreationRequest): Observable<AppleMusicLibraryPlaylistResponse>

    /**
     * The playlist id fills the {id} path segment. The Observable emits Unit, not a decoded body.
     */
    @POST("v1/me/library/playlists/{id}/tracks")
    fun addTracksToPlaylist(
            @Path("id") playlistId: String,
            @Body params: AppleMusicLibraryPlaylistTracksRequest
    ): Observable<Unit>
}
