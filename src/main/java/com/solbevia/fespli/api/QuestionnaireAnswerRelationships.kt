package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * A non-numeric meta gives a null ticket id rather than throwing.
 */
@Serializable
data class QuestionnaireAnswerRelationships(
    val customer: APIResource<PartialResourceData, Nothing, Nothing>
) {
    // Only a "ticket" customer carries a numeric id
    fun getTicketId() =
        if (customer.data.type == "ticket") customer.data.id.toIntOrNull() else null
}
