/*
 * Links a coin transaction to its record resource; the link may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CoinTransactionRelathionships(
    val record: APIResource<PartialResourceData, Nothing, Nothing>?
)
