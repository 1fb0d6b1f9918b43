/*
 * Declares the Retrofit endpoints for Spotify playlists: creating one for a user, uploading and
 * listing its images, and adding tracks. Each call returns an RxJava Observable, and each {id}
 * path segment is filled from the @Path argument.
 */
package app.network2

import com.solbevia.fespli.model.SpotifyImage
import com.solbevia.fespli.model.SpotifyPlaylist
import com.solbevia.fespli.model.SpotifySnapshot
import com.solbevia.fespli.spotify.api.SpoitfyCreatePlaylistParams
import com.solbevia.fespli.spotify.api.SpotifyAddTracksToPlaylistAPIParams
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.GET
import retrofit2.http.Path
import okhttp3.RequestBody

internal interface SpotifyPlaylistApi {
    @POST("v1/users/{id}/playlists")
    fun createPlaylist(
            @Path("id") userId: String,
            @Body params: SpoitfyCreatePlaylistParams
    ): Observable<SpotifyPlaylist>

    /**
     * Retrofit sends the RequestBody exactly as the caller built it, so its content type and bytes
     * are chosen there; the Unit result carries no response data.
     */
    @PUT("v1/playlists/{id}/images")
    fun uploadPlaylistImage(
            @Path("id") playlistId: String,
            @Body requestBody: RequestBody
    ): Observable<Unit>

    @GET("v1/playlists/{id}/images")
    fun getPlaylistImages(
            @Path("id") playlistId: String
    ): Observable<ArrayList<SpotifyImage>>

    /**
     * The returned snapshot describes the playlist state after the tracks are added.
     */
    @POST("v1/playlists/{id}/tracks")
    fun addTracksToPlaylist(
            @Path("id") playlistId: String,
            @Body params: SpotifyAddTracksToPlaylistAPIParams
    ): Observable<SpotifySnapshot>
}
