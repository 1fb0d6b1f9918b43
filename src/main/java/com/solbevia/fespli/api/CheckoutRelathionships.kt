/*
 * Links a checkout to its orderable and shop resources; either may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutRelathionships(
    val orderable: APIResource<PartialResourceData, Nothing, Nothing>?,
    val shop: APIResource<PartialResourceData, Nothing, Nothing>?
)
