package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateShopOrderParams
import com.solbevia.fespli.api.ReservationIncludedData
import com.solbevia.fespli.api.ShopOrderAttributes
import com.solbevia.fespli.api.ShopOrderRelationships
import ns.a_2
import ns.f_2
import ns.o_2
import ns.p_2
import ns.s_2

interface ShopOrderApi {
    /**
     * Included data is ReservationIncludedData, shared with carts and checkouts, so changes to
     * that type reach all of them.
     */
    @o_2("v1/my/shop_orders")
    fun createShopOrder(@a_2 params: CreateShopOrderParams): ij.g<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @f_2("v1/my/shop_orders")
    fun getShopOrders(): ij.g<APIResource<List<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Like the other payment intent calls, the reply is the order resource, not an intent.
     */
    @p_2("v1/my/shop_orders/{id}/stripe_payment_intent")
    fun createShopOrderPaymentIntent(@s_2("id") id: Int): ij.g<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * No body is sent, so the id is the only input to the update.
     */
    @p_2("v1/my/shop_orders/{id}")
    fun updateShopOrder(@s_2("id") id: Int): ij.g<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @f_2("v1/my/shop_orders/{id}")
    fun getShopOrder(@s_2("id") id: Int): ij.g<APIResource<APIResourceData<ShopOrderAttributes, ShopOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
