/*
 * Declares Retrofit calls for shop carts: creating a cart, reading one or all, and changing items
 * by increment, decrement or deletion. Every call, read or change, decodes the same cart shape:
 * ShopCartAttributes with ShopCartRelationships plus ReservationIncludedData. That shape is single
 * except in getShopCarts, which returns a list. Item changes address the cart through the cartId
 * path segment.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DecrementCartItemParams
import com.solbevia.fespli.api.IncrementCartItemParams
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopCartAttributes
import com.solbevia.fespli.api.ShopCartParams
import com.solbevia.fespli.api.ShopCartRelationships
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Observable

interface ShopCartApi {
    /**
     * Retrofit serializes ShopCartParams into the POST body. The reply is the single created cart.
     */
    @POST("v1/my/shop_carts")
    fun createShopCart(@Body params: ShopCartParams): Observable<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/shop_carts/{id}")
    fun getShopCart(@Path("id") id: Int): Observable<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @GET("v1/my/shop_carts")
    fun getShopCarts(): Observable<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * cartId fills the path, and the item details travel in the IncrementCartItemParams body. The
     * reply is the whole cart, not just the item.
     */
    @POST("v1/my/shop_carts/{cartId}/items/increment")
    fun incrementCartItem(@Path("cartId") cartId: Int, @Body params: IncrementCartItemParams): Observable<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Mirrors incrementCartItem on the decrement sub-path, with DecrementCartItemParams as the
     * body.
     */
    @POST("v1/my/shop_carts/{cartId}/items/decrement")
    fun decrementItem(@Path("cartId") cartId: Int, @Body params: DecrementCartItemParams): Observable<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Both ids go in the path and no body is sent. The reply is still the full cart rather than
     * the removed item.
     */
    @DELETE("v1/my/shop_carts/{cartId}/items/{itemId}")
    fun deleteItem(@Path("cartId") cartId: Int, @Path("itemId") itemId: Int): Observable<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
