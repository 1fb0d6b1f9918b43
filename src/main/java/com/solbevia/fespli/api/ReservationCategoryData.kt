/*
 * Models an included entry with serial name reservation_category, decoded polymorphically as a
 * ReservationIncludedData and carrying an id and attributes.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("reservation_category")
data class ReservationCategoryData(
    override val id: String,
    val attributes: ReservationCategoryAttributes,
) : ReservationIncludedData()
