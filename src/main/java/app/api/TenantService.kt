/*
 * Declares one Retrofit GET that fetches the tenant as a single resource with the common meta.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.TenantData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

interface TenantService {
    @GET("v1/tenant")
    fun fetch(): Observable<APIResource<TenantData, Nothing, APIResourceMeta>>
}
