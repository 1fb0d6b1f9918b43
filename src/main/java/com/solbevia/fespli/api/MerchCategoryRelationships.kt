package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * No default is given, so a payload without an artists relationship fails decoding.
 */
@Serializable
data class MerchCategoryRelationships(
    // Nothing here is this package's serializable placeholder type, not kotlin.Nothing
    val artists: APIResource<List<PartialResourceData>, Nothing, Nothing>,
)
