/*
 * Cart item entry that sets an item's orderable and quantity, with orderableId sent as
 * "orderable_id".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItemUpdateParam(
    @SerialName("id")
    val id: Int,
    @SerialName("orderable_id")
    val orderableId: Int,
    val quantity: Int
) : CartItemParam()
