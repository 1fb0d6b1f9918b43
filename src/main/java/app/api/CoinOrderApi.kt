package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CoinOrderData
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinOrderableCategoryData
import com.solbevia.fespli.api.CoinOrderableData
import com.solbevia.fespli.api.CreateCoinOrderParams
import ns.a_2
import ns.b_2
import ns.f_2
import ns.o_2
import ns.p_2
import ns.s_2
import ns.t_2

interface CoinOrderApi {
    @o_2("v1/my/coin_orders")
    fun createCoinOrder(@a_2 params: CreateCoinOrderParams): ij.g<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    /**
     * name fills the path and code is sent under its own key. Both are required Strings.
     */
    @f_2("v1/coin_orderables/{name}")
    fun getCoinOrderable(@s_2("name") name: String, @t_2("code") code: String): ij.g<APIResource<CoinOrderableData, List<CoinOrderableCategoryData>, APIResourceMeta>>

    /**
     * The declared reply is the order resource, so the result of a delete is read the same way as
     * a fetch.
     */
    @b_2("/v1/my/coin_orders/{id}")
    fun deleteCoinOrder(@s_2("id") id: Int): ij.g<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    /**
     * Creating and confirming the payment intent both address the order by id. Both return the
     * order resource rather than an intent type.
     */
    @p_2("v1/my/coin_orders/{id}/stripe_payment_intent")
    fun createStripePaymentIntent(@s_2("id") id: Int): ij.g<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    @f_2("v1/my/coin_orders/{id}")
    fun getCoinOrder(@s_2("id") id: Int): ij.g<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>

    @f_2("v1/coin_orderables")
    fun getCoinOrderables(): ij.g<APIResource<List<CoinOrderableData>, List<CoinOrderableCategoryData>, APIResourceMeta>>

    @p_2("v1/my/coin_orders/{id}/stripe_payment_intent/confirm")
    fun confirmStripePaymentIntent(@s_2("id") id: Int): ij.g<APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>>
}
