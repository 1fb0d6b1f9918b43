/*
 * Builds a select-dialog questionnaire row that offers areas grouped into sections. The bundled
 * raw resource `R.raw.prefectures` is read as text, decoded as a JSON list of `PrefectureSection`
 * through the registry from `IncludedSchemas`, and each section and choice name is looked up as a
 * localized string. The resulting choice sections are returned alongside a fixed
 * `QuestionnaireItem` inside `QuestionnaireRow.ChoicesDialog`.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.quarizo.fes.R
import util.getStringByName
import app.api.IncludedSchemas
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import app.state.QuestionnaireRow

@Serializable
data class Prefecture(var value: String) {
    companion object {
        fun buildQuestionnaire(context: Context, question: String): QuestionnaireRow.ChoicesDialog {
            // The item's own `choices` list stays empty; the selectable options reach the dialog
            // only through the sections passed next to it.
            val questionnaire = QuestionnaireItem(
                id = 0,
                priority = 0,
                name = "dummy",
                inputType = QuestionnaireItemInputType.SELECT_DIALOG,
                answerType = QuestionnaireItemAnswerType.USER,
                isRequired = false,
                metadata = null,
                choices = arrayListOf(),
                section = null,
            )
            // The whole resource is read into one string before decoding, and `use` closes the
            // reader even if reading throws.
            val sections = context.resources.openRawResource(R.raw.prefectures).bufferedReader().use {
                it.readText()
            }.let {
                IncludedSchemas.createRegistry().decodeFromString(ListSerializer(PrefectureSection.serializer()), it)
            }.map { section ->
                val name = context.getStringByName("questionnaire_area_${section.name}")
                val choices = section.choices.map {
                    // Fall back to the raw value when no localized area name exists
                    val choiceTitle =
                        context.getStringByName("questionnaire_area_${it.value}")
                            ?: it.value
                    // Each choice carries only its display title; the other two fields are null.
                    QuestionnaireChoice(choiceTitle, null, null)
                }
                QuestionnaireChoiceSection(
                    name = name,
                    choices = ArrayList(choices),
                )
            }
            return QuestionnaireRow.ChoicesDialog(
                questionnaire,
                ArrayList(sections),
            )
        }
    }
}
