/*
 * Declares Retrofit calls that create, read and change carts under v1/my/carts. Every call that
 * changes a cart returns the same single-cart envelope as getCart. This covers creating it,
 * setting or clearing the pickup date, and adding or removing items, so one handler can process
 * the result of any of them. fetchCarts is the one call that returns a list of carts.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CartAttributes
import com.solbevia.fespli.api.CartParams
import com.solbevia.fespli.api.CartRelationships
import com.solbevia.fespli.api.DecrementCartItemParams
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.UpdateCartPickupDateParams
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT

interface CartService {

    @POST("v1/my/carts")
    fun createCart(@Body cartParams: CartParams): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * PUT sets the pickup date from the body; the DELETE at the same path clears it and sends no
     * body.
     */
    @PUT("v1/my/carts/{cartId}/pickup_date")
    fun updatePickupDate(@Path("cartId") cartId: Int, @Body updateCartPickupDateParams: UpdateCartPickupDateParams): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @DELETE("v1/my/carts/{cartId}/pickup_date")
    fun clearPickupDate(@Path("cartId") cartId: Int): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/carts/{id}")
    fun getCart(@Path("id") id: Int): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/carts")
    fun fetchCarts(): Observable<APIResource<List<APIResourceData<CartAttributes, CartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Increment and decrement are POSTs to separate sub-paths with the item chosen in the body,
     * whereas removeCartItem names the item in the path.
     */
    @POST("v1/my/carts/{cartId}/items/increment")
    fun incrementCartItem(@Path("cartId") cartId: Int, @Body incrementCartItemParams: IncrementCartItemParams): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @POST("v1/my/carts/{cartId}/items/decrement")
    fun decrementItem(@Path("cartId") cartId: Int, @Body decrementCartItemParams: DecrementCartItemParams): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Both ids are Ints substituted into the path, e.g. cartId 7 and itemId 3 give
     * v1/my/carts/7/items/3.
     */
    @DELETE("v1/my/carts/{cartId}/items/{itemId}")
    fun removeCartItem(@Path("cartId") cartId: Int, @Path("itemId") itemId: Int): Observable<APIResource<APIResourceData<CartAttributes, CartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
