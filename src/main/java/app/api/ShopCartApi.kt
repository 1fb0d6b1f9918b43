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
import ns.a_2
import ns.b_2
import ns.f_2
import ns.o_2
import ns.s_2

interface ShopCartApi {
    /**
     * Carts use ReservationIncludedData as their included type, the same as orders and checkouts.
     */
    @o_2("v1/my/shop_carts")
    fun createShopCart(@a_2 params: ShopCartParams): ij.g<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @f_2("v1/my/shop_carts/{id}")
    fun getShopCart(@s_2("id") id: Int): ij.g<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @f_2("v1/my/shop_carts")
    fun getShopCarts(): ij.g<APIResource<List<APIResourceData<ShopCartAttributes, ShopCartRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Increment and decrement reply with the whole cart rather than the changed item.
     */
    @o_2("v1/my/shop_carts/{cartId}/items/increment")
    fun incrementCartItem(@s_2("cartId") cartId: Int, @a_2 params: IncrementCartItemParams): ij.g<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @o_2("v1/my/shop_carts/{cartId}/items/decrement")
    fun decrementCartItem(@s_2("cartId") cartId: Int, @a_2 params: DecrementCartItemParams): ij.g<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Both ids are path placeholders, so the item is addressed within its cart. The reply is again
     * the whole cart.
     */
    @b_2("v1/my/shop_carts/{cartId}/items/{itemId}")
    fun deleteCartItem(@s_2("cartId") cartId: Int, @s_2("itemId") itemId: Int): ij.g<APIResource<APIResourceData<ShopCartAttributes, ShopCartRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
