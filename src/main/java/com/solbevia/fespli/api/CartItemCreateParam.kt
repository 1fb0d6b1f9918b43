package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Entry in items_attributes adding a new item: the orderable and how many of it.
 */
@Serializable
data class CartItemCreateParam(
    @SerialName("orderable_id")
    val orderableId: Int,
    val quantity: Int
) : CartItemParam()
