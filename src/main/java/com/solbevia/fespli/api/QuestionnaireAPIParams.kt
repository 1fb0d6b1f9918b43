/*
 * Request body for submitting questionnaire answer items; ids serialize under snake_case keys, and
 * category and ticket id may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAPIParams(
    @SerialName("questionnaire_id") val questionnaireId: Int,
    val category: String?,
    @SerialName("ticket_id") val ticketId: Int?,
    val items: ArrayList<QuestionnaireAnswerParam>
)
