package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.ShopData
import com.solbevia.fespli.api.ShopOrderableData
import ns.f_2
import ns.i_2
import ns.s_2

interface ShopApi {
    @f_2("v1/shops")
    fun getShops(): ij.g<APIResource<List<ShopData>, Nothing, MerchMeta>>

    /**
     * mode is bound to the key X-Api-Request-Mode and has no default. This reply carries no meta,
     * unlike getShops.
     */
    @f_2("v1/shops/{id}")
    fun getShop(@s_2("id") id: Int, @i_2("X-Api-Request-Mode") mode: String): ij.g<APIResource<ShopData, List<ShopOrderableData>, Nothing>>

    @f_2("v1/shop_orderables/{id}")
    fun getShopOrderable(@s_2("id") id: Int): ij.g<APIResource<ShopOrderableData, List<ShopData>, MerchMeta>>
}
