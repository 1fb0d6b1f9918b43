package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CheckoutAttributes
import com.solbevia.fespli.api.CheckoutRelathionships
import com.solbevia.fespli.api.CreateCheckoutParams
import com.solbevia.fespli.api.ReservationIncludedData
import ns.a_2
import ns.o_2

interface CheckoutApi {
    /**
     * The reply carries a single checkout, not a list, and reservation records come in the
     * included list.
     */
    @o_2("v1/my/checkouts")
    fun createCheckout(@a_2 params: CreateCheckoutParams): ij.g<APIResource<APIResourceData<CheckoutAttributes, CheckoutRelathionships>, List<ReservationIncludedData>, APIResourceMeta>>
}
