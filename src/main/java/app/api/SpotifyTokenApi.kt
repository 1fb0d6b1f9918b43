/*
 * Declares the three Spotify token calls: authorize, refresh and swap. All three POST to
 * v1/spotify_tokens and decode plain token types rather than an APIResource envelope.
 */
package app.api

import com.solbevia.fespli.api.SpotifyToken
import com.solbevia.fespli.api.SpotifyTokenAuth
import com.solbevia.fespli.api.SpotifyTokenRefreshParams
import com.solbevia.fespli.api.SpotifyTokenSwapParams
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.rxjava3.core.Observable

interface SpotifyTokenApi {
    /**
     * Posts with no body and decodes SpotifyTokenAuth, while refresh and swap send params and
     * decode SpotifyToken.
     */
    @POST("v1/spotify_tokens/authorize")
    fun getToken(): Observable<SpotifyTokenAuth>

    @POST("v1/spotify_tokens/refresh")
    fun refreshSpotifyToken(@Body params: SpotifyTokenRefreshParams): Observable<SpotifyToken>

    @POST("v1/spotify_tokens/swap")
    fun swapSpotifyToken(@Body params: SpotifyTokenSwapParams): Observable<SpotifyToken>
}
