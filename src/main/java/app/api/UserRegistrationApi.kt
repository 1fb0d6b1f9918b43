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
import ns.a_2
import ns.o_2
import ns.p_2
import ns.s_2

interface UserRegistrationApi {
    @o_2("v1/users/provisional_registrations/register")
    fun registerProvisionalUser(@a_2 params: UserRegistrationParams): ij.g<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>

    /**
     * path fills the {path} placeholder, so the caller's string decides which endpoint under
     * v1/users receives the request.
     */
    @o_2("v1/users/{path}")
    fun verifyUser(@s_2("path") path: String, @a_2 params: UserVerificationParams): ij.g<APIResource<APIResourceData<UserVerificationAttributes, Nothing>, Nothing, Nothing>>

    /**
     * Shares UserVerificationConfirmParams with updateUser, so changing that type affects both
     * calls.
     */
    @p_2("v1/users/provisional_registrations/{id}")
    fun confirmProvisionalRegistration(@s_2("id") id: Int, @a_2 params: UserVerificationConfirmParams): ij.g<APIResource<APIResourceData<UserRegistrationAttributes, Nothing>, Nothing, Nothing>>

    /**
     * Both {path} and {id} must be bound. The reply matches registerProvisionalUser's, with user
     * properties in the included list.
     */
    @p_2("v1/users/{path}/{id}")
    fun updateUser(@s_2("path") path: String, @s_2("id") id: Int, @a_2 params: UserVerificationConfirmParams): ij.g<APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>>
}
