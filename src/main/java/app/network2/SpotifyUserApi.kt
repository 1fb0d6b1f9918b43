/*
 * Declares a Retrofit GET for the signed-in user's private profile.
 */
package app.network2

import com.solbevia.fespli.model.SpotifyPrivateUser
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

internal interface SpotifyUserApi {
    @GET("v1/me")
    fun getCurrentUser(): Observable<SpotifyPrivateUser>
}
