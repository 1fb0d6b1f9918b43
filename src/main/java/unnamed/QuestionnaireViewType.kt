package unnamed

/**
 * Row kinds of the survey list (app.questionnaire.QuestionnaireAdapter), in the order of the
 * view-type codes its getItemViewType returns; BLANK is the fallback row.
 */
enum class QuestionnaireViewType {
    HEADER, CHOICES_INLINE, CHOICES_DIALOG, TEXT_FIELD, TEXTAREA, FOOTER, BLANK;

    companion object
}
