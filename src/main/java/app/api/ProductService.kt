/*
 * Declares one call that lists products filtered by the record_type query parameter, which
 * Retrofit URL-encodes before sending.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ProductData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductService {

    @GET("v1/products")
    fun getProducts(@Query("record_type") recordType: String): Observable<APIResource<List<ProductData>, Nothing, APIResourceMeta>>
}
