/*
 * Declares POST calls under v1/twitter_tokens. requestToken and retrieveTwitterToken return token
 * objects directly, while connect, invalidate and sign-in return the same user envelope that
 * UserService uses. Connect, retrieve and sign-in all take TwitterConnectTokenParams, so they
 * differ only by path and response type.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.TwitterConnectTokenParams
import com.solbevia.fespli.api.TwitterInvalidateTokenParams
import com.solbevia.fespli.api.TwitterRequestToken
import com.solbevia.fespli.api.TwitterRequestTokenParams
import com.solbevia.fespli.api.TwitterToken
import com.solbevia.fespli.api.UserAttributes
import com.solbevia.fespli.api.UserRelationships
import com.solbevia.fespli.model.UserProperty
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface TwitterTokenService {

    @POST("v1/twitter_tokens/request_token")
    fun requestToken(@Body twitterRequestTokenParams: TwitterRequestTokenParams): Observable<TwitterRequestToken>

    /**
     * The included slot holds UserProperty records from com.solbevia.fespli.model, not from the
     * api package like the other types.
     */
    @POST("v1/twitter_tokens/connect")
    fun connectTwitter(@Body twitterConnectTokenParams: TwitterConnectTokenParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    @POST("v1/twitter_tokens/invalidate_token")
    fun invalidateTwitterToken(@Body twitterInvalidateTokenParams: TwitterInvalidateTokenParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * Same body type as connectTwitter, but returns a bare TwitterToken.
     */
    @POST("v1/twitter_tokens/retrieve")
    fun retrieveTwitterToken(@Body twitterConnectTokenParams: TwitterConnectTokenParams): Observable<TwitterToken>

    @POST("v1/twitter_tokens/signin")
    fun signInWithTwitter(@Body twitterConnectTokenParams: TwitterConnectTokenParams): Observable<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
