package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

/**
 * The medical questionnaire's definition, read from R.raw.medical_questionnaire: its rows in the
 * order they are shown.
 */
@Serializable
data class MedicalQuestionnaire(
    val items: List<MedicalQuestionnaireItem>
)
