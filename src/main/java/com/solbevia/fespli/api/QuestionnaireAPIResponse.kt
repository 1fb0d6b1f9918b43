/*
 * Deserializes a response body consisting of a single message string.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireAPIResponse(val message: String)
