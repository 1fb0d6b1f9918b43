/*
 * Holds the serializable attributes of one questionnaire, mapping snake_case JSON keys via
 * SerialName and converting start and finish dates with DateEpochSerializer.
 */
package com.solbevia.fespli.api

import app.api.DateEpochSerializer
import com.solbevia.fespli.model.QuestionnaireItem
import com.solbevia.fespli.model.QuestionnaireType
import java.util.Date
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Only group, description, completeMessage and isRequired default to null; the other nullable
 * fields have no default, so default Json decoding needs their keys present.
 */
@Serializable
data class QuestionnaireAttributes(
    val priority: Int,
    @SerialName("questionnaire_type")
    val questionnaireType: QuestionnaireType,
    val title: String?,
    val subtitle: String?,
    val group: String? = null,
    val description: String? = null,
    val message: String?,
    @SerialName("complete_message")
    val completeMessage: String? = null,
    @SerialName("start_at")
    @Serializable(with = DateEpochSerializer::class)
    val startAt: Date?,
    @SerialName("finish_at")
    @Serializable(with = DateEpochSerializer::class)
    val finishAt: Date?,
    @SerialName("is_editable")
    val isEditable: Boolean?,
    @SerialName("is_required")
    val isRequired: Boolean? = null,
    val items: ArrayList<QuestionnaireItem>
)
