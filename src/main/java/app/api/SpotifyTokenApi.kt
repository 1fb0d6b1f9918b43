package app.api

import com.solbevia.fespli.api.SpotifyToken
import com.solbevia.fespli.api.SpotifyTokenAuth
import com.solbevia.fespli.api.SpotifyTokenRefreshParams
import com.solbevia.fespli.api.SpotifyTokenSwapParams
import ns.a_2
import ns.o_2

interface SpotifyTokenApi {
    /**
     * Authorize takes no arguments and returns SpotifyTokenAuth. Refresh and swap each send params
     * and return a SpotifyToken.
     */
    @o_2("v1/spotify_tokens/authorize")
    fun authorizeSpotifyToken(): ij.g<SpotifyTokenAuth>

    @o_2("v1/spotify_tokens/refresh")
    fun refreshSpotifyToken(@a_2 params: SpotifyTokenRefreshParams): ij.g<SpotifyToken>

    @o_2("v1/spotify_tokens/swap")
    fun swapSpotifyToken(@a_2 params: SpotifyTokenSwapParams): ij.g<SpotifyToken>
}
