package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

/**
 * One row of the medical questionnaire: key names its answer, type picks how the row is asked and
 * summed up (identity, condition, partner, travel, osaka, cocoa or temp).
 */
@Serializable
data class MedicalQuestionnaireItem(
    @JvmField val key: String,
    val type: String? = null
)
