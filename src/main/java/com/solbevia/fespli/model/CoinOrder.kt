/*
 * Holds one coin purchase order with its status, amounts, dates and payment details, built from an
 * API resource whose included list supplies the orderable. fromResource resolves the orderable
 * first, then hands the primary data to the secondary constructor. That constructor copies each
 * attribute field across and parses the string id.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CoinOrderData
import com.solbevia.fespli.api.CoinOrderIncludedData
import kotlinx.serialization.Serializable
import app.api.DateEpochSerializer
import java.util.Date

/**
 * createdAt and expireAt go through DateEpochSerializer when this class is serialized, and either
 * may be null.
 */
@Serializable
data class CoinOrder(
    public var id: Int,

    public var status: CoinOrderStatus,

    public var quantity: Int,

    public var price: Int?,

    public var fee: Int?,

    public var konbiniPaymentFee: Int?,

    @Serializable(with = DateEpochSerializer::class)
    public var createdAt: Date?,

    @Serializable(with = DateEpochSerializer::class)
    public var expireAt: Date?,

    public var stripePaymentIntentId: String?,

    public var stripePaymentIntentClientSecret: String?,

    public var voucherUrl: String?,

    public var paymentMethodType: PaymentMethodType?,

    public var paymentMethodId: String?,

    public var orderable: CoinOrderable
) {
    companion object {
        public fun fromResource(resp: APIResource<CoinOrderData, List<CoinOrderIncludedData>, APIResourceMeta>): CoinOrder? {
            // Only the first orderable that CoinOrderable.fromIncluded extracts is used. A null or
            // empty included list, or one that yields no orderables, makes the whole result null
            // instead of an order without an orderable.
            val orderable = CoinOrderable.fromIncluded(resp.included ?: listOf()).firstOrNull() ?: return null
            return CoinOrder(resp.data, orderable)
        }
    }

    /**
     * data.id.toInt() throws NumberFormatException on a non-numeric id such as "abc", so callers
     * get an exception here rather than null.
     */
    public constructor(data: CoinOrderData, orderable: CoinOrderable): this(
        id = data.id.toInt(),
        status = data.attributes.status,
        quantity = data.attributes.quantity,
        price = data.attributes.price,
        fee = data.attributes.fee,
        konbiniPaymentFee = data.attributes.konbiniPaymentFee,
        createdAt = data.attributes.createdAt,
        expireAt = data.attributes.expireAt,
        stripePaymentIntentId = data.attributes.stripePaymentIntentId,
        stripePaymentIntentClientSecret = data.attributes.stripePaymentIntentClientSecret,
        voucherUrl = data.attributes.voucherUrl,
        paymentMethodType = data.attributes.paymentMethodType,
        paymentMethodId = data.attributes.paymentMethodId,
        orderable = orderable
    )
}
