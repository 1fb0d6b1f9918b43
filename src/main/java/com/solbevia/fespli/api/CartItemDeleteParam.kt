/*
 * Cart item entry that marks the item with this id for removal through "_destroy".
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartItemDeleteParam(
    @SerialName("id")
    val id: Int,
    @SerialName("_destroy")
    val _destroy: String
) : CartItemParam()
