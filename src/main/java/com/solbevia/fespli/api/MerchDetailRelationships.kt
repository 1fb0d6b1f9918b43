/*
 * Decodes the orderables and category related to a detail record.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Both keys are required, though category's data may be null.
 */
@Serializable
data class MerchDetailRelationships (
        val orderables: APIResource<List<PartialResourceData>, Nothing, Nothing>,
        val category: APIResource<PartialResourceData?, Nothing, Nothing>
)
