/*
 * Declares calls that create, read, update and delete the user. Five calls share v1/me: one GET,
 * one DELETE and three PUTs that differ only in body type. Every method returns the same user
 * envelope, so one handler can process the result of any of them.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.SignUpParams
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserProfileUpdateParams
import com.solbevia.fespli.api.UserProfileWithImageUpdateParams
import com.solbevia.fespli.api.UserRelationships
import com.solbevia.fespli.api.UserUpdateParams
import com.solbevia.fespli.model.UserProperty
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserService {

    /**
     * The header value is sent exactly as given, so the caller must pass the full value including
     * any scheme prefix; Retrofit adds nothing.
     */
    @POST("v1/users")
    fun createUser(@Body signUpParams: SignUpParams, @Header("Authorization") basicAuth: String): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * A PUT with no body.
     */
    @PUT("v1/users/devices")
    fun updateUserDevices(): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @PUT("v1/me")
    fun updateProfile(@Body userProfileUpdateParams: UserProfileUpdateParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @GET("v1/me")
    fun fetchUser(): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * How the image reaches the server depends on how the configured converter serializes
     * UserProfileWithImageUpdateParams, since no multipart annotation is used.
     */
    @PUT("v1/me")
    fun updateProfileWithImage(@Body userProfileWithImageUpdateParams: UserProfileWithImageUpdateParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @PUT("v1/me")
    fun updateUser(@Body userUpdateParams: UserUpdateParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @DELETE("v1/me")
    fun deleteUser(): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
