/*
 * Callbacks from questionnaire rows to their host: finishing or skipping, text and choice answers,
 * text input views, and lookups of the current choice or answer for a row.
 */
package app.questionnaire;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.QuestionnaireAnswer;
import com.solbevia.fespli.model.QuestionnaireChoice;

import app.state.QuestionnaireRow;

public interface QuestionnaireListener {
    void onDone();

    void onSkip();

    void onTextAnswer(QuestionnaireRow question, String answer);

    void onChoiceSelected(QuestionnaireRow.ChoicesDialog question);

    void onTextInput(TextInputEditText view, QuestionnaireRow question);

    QuestionnaireChoice getSelectedChoice(QuestionnaireRow question);

    QuestionnaireAnswer getAnswer(QuestionnaireRow question);
}
