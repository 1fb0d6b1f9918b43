/*
 * Lists the answer kinds of a questionnaire item; each constant decodes from the JSON string in
 * its @SerialName and is Parcelable.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class QuestionnaireItemAnswerType : Parcelable {
  @SerialName("user")
  USER,
  @SerialName("user_property")
  USER_PROPERTY,
  @SerialName("questionnaire_answer")
  QUESTIONNAIRE_ANSWER
}
