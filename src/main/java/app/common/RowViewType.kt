package app.common

/**
 * Row kinds of the date questionnaire list (app.questionnaire2.QuestionnaireAdapter), in the order
 * of the view-type codes its getItemViewType returns.
 */
enum class RowViewType {
    HEADER, TITLE, TEXT_FIELD, HELPER_TEXT, CHOICES, CHECKBOXES;

    companion object
}
