/*
 * Maps the serialized festival_date relationship to a resource whose single data entry may be
 * null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class QuestionnaireRelationships(
    @SerialName("festival_date")
    val festivalDate: APIResource<PartialResourceData?, Nothing, Nothing>
)
