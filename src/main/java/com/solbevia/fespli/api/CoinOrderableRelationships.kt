/*
 * Links an orderable to its category resource; the link may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CoinOrderableRelationships(
    val category: APIResource<PartialResourceData, Nothing, Nothing>?
)
