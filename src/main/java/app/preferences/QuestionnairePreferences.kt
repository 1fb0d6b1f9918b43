package app.preferences

import android.content.SharedPreferences

/** The id of the survey the user last skipped (0: none). */
var SharedPreferences.surveySkipped: Int
    get() = getInt("surveySkipped", 0)
    set(value) = edit().putInt("surveySkipped", value).apply()

/** Keeps the id of a questionnaire whose completion screen the user closed. */
fun SharedPreferences.saveQuestionnaireId(id: Int) =
    edit().putInt("questionnaireId", id).apply()
