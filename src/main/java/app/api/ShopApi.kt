/*
 * Declares shop reads: the list of shops, one shop with its orderables, and one orderable with its
 * shops. The meta types differ per call.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.api.ShopOrderableData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

interface ShopApi {
    @GET("v1/shops")
    fun fetch(): Observable<APIResource<List<ShopData>, Nothing, MerchMeta>>

    /**
     * mode is sent as the X-Api-Request-Mode header. The meta slot here is Nothing, while fetch
     * and orderableById use MerchMeta.
     */
    @GET("v1/shops/{id}")
    fun getShop(@Path("id") id: Int, @Header("X-Api-Request-Mode") mode: String): Observable<APIResource<ShopData, List<ShopOrderableData>, Nothing>>

    /**
     * Included data here is a list of ShopData, the inverse of getShop, which includes
     * ShopOrderableData.
     */
    @GET("v1/shop_orderables/{id}")
    fun orderableById(@Path("id") id: Int): Observable<APIResource<ShopOrderableData, List<ShopData>, MerchMeta>>
}
