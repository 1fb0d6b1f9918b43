/*
 * Holds one questionnaire question decoded from JSON and carried between Android components as a
 * Parcelable. Its display texts come from string keys built from name, and its choices can be
 * regrouped by section.
 */
package com.solbevia.fespli.model

import android.content.Context
import android.os.Parcelable
import util.localizedString
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class QuestionnaireItem (
  val id: Int,
  val priority: Int,
  val name: String,
  @SerialName("input_type")
  val inputType: QuestionnaireItemInputType,
  @SerialName("answer_type")
  val answerType: QuestionnaireItemAnswerType,
  @SerialName("is_required")
  val isRequired: Boolean? = null,
  val metadata: QuestionnaireItemMetadata?,
  val choices: ArrayList<QuestionnaireChoice>,
  val section: String?
) : Parcelable {
  /**
   * The key is questionnaire_<name>; unlike the three resolvers below, a null lookup result is
   * returned as is rather than turned into an empty string.
   */
  fun resolveTitle(context: Context): String? = context.localizedString("questionnaire_$name")

  fun resolveLabel(context: Context): String = "questionnaire_${name}_label".let {
    context.localizedString(it)
  }.orEmpty()

  fun resolvePlaceholder(context: Context): String = "questionnaire_${name}_placeholder".let {
    context.localizedString(it)
  }.orEmpty()

  fun resolveMessage(context: Context): String = "questionnaire_${name}_message".let {
    context.localizedString(it)
  }.orEmpty()

  /**
   * groupBy keeps the order in which sections first appear and the choice order within each group,
   * and a null section forms its own group: sections [a, null, a] give a:[1st, 3rd], null:[2nd].
   */
  fun groupChoicesBySection(): ArrayList<QuestionnaireChoiceSection> {
    return ArrayList(choices.groupBy { it.section }.map {
      QuestionnaireChoiceSection(it.key, ArrayList(it.value))
    })
  }

  companion object
}

/** Kotlin callers read the @Parcelize CREATOR through this (see parcelCreator). */
val QuestionnaireItem.Companion.CREATOR: Parcelable.Creator<QuestionnaireItem> get() = parcelCreator()
