/*
 * Declares a read and an update of the address at v1/my/address, both returning the same
 * single-record envelope.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.UserAddressAttributes
import com.solbevia.fespli.api.UserAddressParams
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserAddressService {

    /**
     * The Boolean is sent as its string form, so needsAddress false gives
     * v1/my/address?needs_address=false.
     */
    @PUT("v1/my/address")
    fun updateAddress(@Body userAddressParams: UserAddressParams, @Query("needs_address") needsAddress: Boolean): Observable<APIResource<APIResourceData<UserAddressAttributes, Nothing>, Nothing, Nothing>>

    @GET("v1/my/address")
    fun getAddresses(): Observable<APIResource<APIResourceData<UserAddressAttributes, Nothing>, Nothing, Nothing>>
}
