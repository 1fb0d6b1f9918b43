/*
 * Declares Retrofit calls for artist data: two POSTs that send artist parameters and get back
 * track-id attributes, one artist detail lookup, and two artist lists. Every method returns a cold
 * Observable, so no request goes out until it is subscribed, and each new subscription sends the
 * request again.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.AppleMusicTrackIdsAttributes
import com.solbevia.fespli.api.ArtistData
import com.solbevia.fespli.api.ArtistDetailAttributes
import com.solbevia.fespli.api.ArtistDetailIncludedData
import com.solbevia.fespli.api.ArtistDetailRelationships
import com.solbevia.fespli.api.ArtistsAppleMusicTrackIdsAPIParams
import com.solbevia.fespli.api.ArtistsSpotifyTrackIdsAPIParams
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.SpotifyTrackIdsAttributes
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST

interface ArtistService {

    @POST("v1/artists/spotify_track_ids")
    fun fetchSpotifyTrackIds(@Body artistsSpotifyTrackIdsAPIParams: ArtistsSpotifyTrackIdsAPIParams): Observable<APIResource<APIResourceData<SpotifyTrackIdsAttributes, Nothing>, Nothing, Nothing>>

    /**
     * The query string in the path is fixed and sent on every call, and the Int id needs no
     * encoding. The header value is passed through exactly as the caller gives it.
     */
    @GET("v1/artists/{id}?support_html=true&include_related_artists=true")
    fun loadTimetable(@Path("id") id: Int, @Header("X-Api-Request-Mode") apiRequestMode: String): Observable<APIResource<APIResourceData<ArtistDetailAttributes, ArtistDetailRelationships>, List<ArtistDetailIncludedData>, Nothing>>

    @POST("v1/artists/apple_music_track_ids")
    fun createAppleMusicTrackIds(@Body artistsAppleMusicTrackIdsAPIParams: ArtistsAppleMusicTrackIdsAPIParams): Observable<APIResource<APIResourceData<AppleMusicTrackIdsAttributes, Nothing>, Nothing, Nothing>>

    @GET("v1/my/recommended/artists")
    fun getRecommendedArtists(): Observable<APIResource<List<ArtistData>, List<ArtistDetailIncludedData>, Nothing>>

    /**
     * Unlike loadTimetable, the id here is a String, so Retrofit URL-encodes it before
     * substitution.
     */
    @GET("v1/users/{id}/artists")
    fun getArtists(@Path("id") id: String): Observable<APIResource<List<ArtistData>, List<ArtistDetailIncludedData>, Nothing>>
}
