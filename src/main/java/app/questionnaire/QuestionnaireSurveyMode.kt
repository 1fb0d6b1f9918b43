package app.questionnaire

/**
 * How the survey screen is shown: NORMAL inside the questionnaire dialog, with a footer whose Done
 * submits; SETTINGS from the settings screen, without a footer, saving the answers when it closes.
 */
enum class QuestionnaireSurveyMode {
    NORMAL, SETTINGS
}
