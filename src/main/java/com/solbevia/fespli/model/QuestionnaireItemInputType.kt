/*
 * Lists the input kinds a questionnaire item can use; JSON values map to constants only through
 * @SerialName, so renaming a constant leaves decoding unchanged.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class QuestionnaireItemInputType : Parcelable {
  @SerialName("select_inline")
  SELECT_INLINE,
  @SerialName("select_dialog")
  SELECT_DIALOG,
  @SerialName("text_field")
  TEXT_FIELD,
  @SerialName("textarea")
  TEXTAREA,
  @SerialName("checkbox")
  CHECKBOX,
  @SerialName("date_picker")
  DATE_PICKER,
  @SerialName("area_picker")
  AREA_PICKER;
}
