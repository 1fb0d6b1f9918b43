/*
 * Serializable attributes of a questionnaire answer; only the two timestamps and the questionnaire
 * id are non-null.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class QuestionnaireAnswerAttributes(
    val name: String?,
    val value: String?,
    val group: String?,
    @SerialName("created_at") @Serializable(with = DateEpochSerializer::class) val createdAt: Date,
    @SerialName("updated_at") @Serializable(with = DateEpochSerializer::class) val updatedAt: Date,
    val category: String?,
    @SerialName("questionnaire_id") val questionnaireId: Int,
    val image: ImageAttribute?
)
