/*
 * Answer outcomes that serialize as the lowercase strings "ok" and "ng".
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class QuestionnaireAnswerStatus {
    @SerialName("ok")
    OK,
    @SerialName("ng")
    NG,
}
