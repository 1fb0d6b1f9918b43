/*
 * Builds parcelable, serializable cart lines from a reservation's included resources by pairing
 * each cart-item record with a matching MerchOrderable from a separately supplied list. Any record
 * that cannot be paired is dropped rather than causing a failure.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import com.solbevia.fespli.api.CartItemData
import com.solbevia.fespli.api.ReservationIncludedData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CartItem(
    var id: Int,

    var orderable: MerchOrderable,

    var quantity: Int,

    var price: Int,

    var canIncrement: Boolean
) : Parcelable {
    companion object {
        /**
         * Output keeps the input order. Any entry in included that is not CartItemData is skipped,
         * so a list holding only other resource types yields an empty list.
         */
        fun toCartItems(included: List<ReservationIncludedData>, orderables: List<MerchOrderable>): List<CartItem> {
            return included.mapNotNull {
                when (it) {
                    is CartItemData -> {
                        // A non-numeric id such as "abc" makes toIntOrNull return null, and the
                        // record is dropped.
                        val id = it.id.toIntOrNull()
                        if (id == null) {
                            null
                        } else {
                            // The match uses the orderable relationship id parsed to Int. A
                            // missing relationship or a non-numeric id gives null, which never
                            // equals an Int id, so there is no match. If several orderables share
                            // the id, find takes the first.
                            val orderable = orderables.find { merchOrderable ->
                                it.relationships?.orderable?.data?.id?.toIntOrNull() == merchOrderable.id
                            }
                            if (orderable == null) {
                                null
                            } else {
                                // Quantity, price and canIncrement are copied as-is from the
                                // record's attributes, not derived from the orderable.
                                CartItem(
                                    id = id,
                                    orderable = orderable,
                                    quantity = it.attributes.quantity,
                                    price = it.attributes.price,
                                    canIncrement = it.attributes.canIncrement
                                )
                            }
                        }
                    }
                    else -> null
                }
            }
        }
    }
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val CartItem.Companion.CREATOR: Parcelable.Creator<CartItem> get() = parcelCreator()
