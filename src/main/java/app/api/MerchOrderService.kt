package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CreateMerchOrderParams
import com.solbevia.fespli.api.MerchOrderAttributes
import com.solbevia.fespli.api.MerchOrderRelationships
import com.solbevia.fespli.api.ReservationIncludedData
import ij.g
import ns.a_2
import ns.f_2
import ns.o_2
import ns.p_2
import ns.s_2

interface MerchOrderService {
    /**
     * All four order calls share one response shape, with reservations as the included data.
     */
    @f_2("v1/my/merch_orders")
    fun listMerchOrders(): g<APIResource<List<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>>, List<ReservationIncludedData>, APIResourceMeta>>

    @f_2("v1/my/merch_orders/{id}")
    fun getMerchOrder(@s_2("id") id: Int): g<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    @o_2("v1/my/merch_orders")
    fun createMerchOrder(@a_2 params: CreateMerchOrderParams): g<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>

    /**
     * Targets the payment intent of the order with this id. It takes no body, only the id in the
     * path.
     */
    @p_2("v1/my/merch_orders/{id}/stripe_payment_intent")
    fun updateStripePaymentIntent(@s_2("id") id: Int): g<APIResource<APIResourceData<MerchOrderAttributes, MerchOrderRelationships>, List<ReservationIncludedData>, APIResourceMeta>>
}
