/*
 * Serializable questionnaire answer: a name-value pair with optional group and image.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAnswerParam(
    val name: String,
    val value: String,
    val group: String? = null,
    val image: String? = null
)
