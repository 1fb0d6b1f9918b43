/*
 * Declares user registration and verification calls. Registration and confirmVerification decode a
 * user with UserProperty records as included data. requestVerification and confirmVerificationById
 * decode a single record with Nothing included. Every call uses Nothing as its meta type.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserRegistrationAttributes
import com.solbevia.fespli.api.UserRegistrationParams
import com.solbevia.fespli.api.UserRelationships
import com.solbevia.fespli.api.UserVerificationAttributes
import com.solbevia.fespli.api.UserVerificationConfirmParams
import com.solbevia.fespli.api.UserVerificationParams
import com.solbevia.fespli.model.UserProperty
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

interface UserRegistrationApi {
    /**
     * Posts UserRegistrationParams and decodes a user record with UserRelationships, including
     * UserProperty records.
     */
    @POST("v1/users/provisional_registrations/register")
    fun register(@Body params: UserRegistrationParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * path is one segment after v1/users. Retrofit URL-encodes it by default, so a value
     * containing a slash is encoded rather than adding a segment.
     */
    @POST("v1/users/{path}")
    fun requestVerification(@Path("path") path: String, @Body params: UserVerificationParams): Observable<APIResource<APIResourceData<UserVerificationAttributes, Nothing>, Nothing, Nothing>>

    /**
     * Targets provisional_registrations directly by id and decodes UserRegistrationAttributes, not
     * a full user.
     */
    @PUT("v1/users/provisional_registrations/{id}")
    fun confirmVerificationById(@Path("id") id: Int, @Body params: UserVerificationConfirmParams): Observable<APIResource<APIResourceData<UserRegistrationAttributes, Nothing>, Nothing, Nothing>>

    /**
     * Takes the same path segment as requestVerification plus an id. Unlike
     * confirmVerificationById, this decodes a user with UserProperty records included.
     */
    @PUT("v1/users/{path}/{id}")
    fun confirmVerification(@Path("path") path: String, @Path("id") id: Int, @Body params: UserVerificationConfirmParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
