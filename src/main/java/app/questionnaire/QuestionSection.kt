package app.questionnaire

import com.solbevia.fespli.model.QuestionnaireItem

/**
 * The items of a questionnaire that share one section name (null for items without a section).
 */
data class QuestionSection(
    val name: String?,
    val items: ArrayList<QuestionnaireItem>
)
