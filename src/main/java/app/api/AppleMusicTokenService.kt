/*
 * Declares two POST calls that return an AppleMusicToken directly, without the APIResource
 * envelope that most services here use.
 */
package app.api

import com.solbevia.fespli.api.AppleMusicToken
import com.solbevia.fespli.api.AppleMusicUserTokenParams
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AppleMusicTokenService {

    @POST("v1/apple_music_tokens")
    fun createAppleMusicUserToken(@Body appleMusicUserTokenParams: AppleMusicUserTokenParams): Observable<AppleMusicToken>

    /**
     * Sends a POST with no body.
     */
    @POST("v1/apple_music_tokens/developer")
    fun getToken(): Observable<AppleMusicToken>
}
